/*
 * Shows the message centre: four rows for activity, order helper, notification and asset messages,
 * each with its latest title, send time and an unread badge. Every onResume posts the customer id
 * to the message/messageCenter command. The callback parses the JSON and hands it to mHandler,
 * which fills in and reveals the row matching each entry's messageType. Clicking a row opens
 * MessageListAct with a type number, or MyCashAct for the asset row, and coming back to this
 * screen triggers the reload again.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.MessageCenterResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息首页
 */
public class MyMessageAct extends BaseActivity {
    /**
     * Bound by ButterKnife in onCreate through MyMessageAct_ViewBinding. The *ReddotIv and
     * zichanNewIv fields are TextViews that show a message count as a badge.
     */
    ImageView backIv;
    TextView titleTv;
    TextView hdxxReddotIv;
    TextView hdxxTimeStr;
    TextView hdxxDescTv;
    LinearLayout hdxxLl;
    TextView ddzsReddotIv;
    TextView ddzsTimeStr;
    TextView ddzsDescTv;
    LinearLayout ddzsLl;
    TextView tzxxReddotIv;
    TextView tzxxTimeStr;
    TextView tzxxDescTv;
    LinearLayout tzxxLl;
    TextView zichanNewIv;
    TextView zichanTimeTv;
    TextView zichanDescTv;
    LinearLayout zichanLl;
    View zichanLine;

    /**
     * 获取消息中心成功标识
     */
    private static final int GET_MESSAGE_CENTER_SUCCESS = 0;
    /**
     * 获取消息中心失败标识
     */
    private static final int GET_MESSAGE_CENTER_FAIL = 1;
    /**
     * Created along with the activity, so it runs on the main thread; views change only here,
     * never in the network callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_MESSAGE_CENTER_SUCCESS:
                    hideLoading();
                    MessageCenterResult bean = (MessageCenterResult) msg.obj;
                    // Any result code other than "0" shows the server's description as a toast and
                    // leaves the rows as they were.
                    if ("0".equals(bean.getResultcode())) {
                        MessageCenterResult.MessageCenterBean messageData = bean.getResult();
                        if (messageData != null) {
                            List<MessageCenterResult.MessageCenterBean.MessageCenterListBean> messageList = messageData.getList();
                            // A missing or empty list changes nothing, so the rows keep whatever
                            // the previous load showed.
                            if (messageList != null && messageList.size() > 0) {
                                // Entries are matched on the string messageType, and unknown types
                                // are skipped. If one type appears twice, the later entry
                                // overwrites the earlier one's text.
                                for (MessageCenterResult.MessageCenterBean.MessageCenterListBean bean1 : messageList) {
                                    if (TextUtils.equals("1", bean1.getMessageType())) {
                                        //活动消息
                                        hdxxLl.setVisibility(View.VISIBLE);
                                        hdxxDescTv.setText(bean1.getTitle());
                                        hdxxTimeStr.setText(bean1.getSendTime());
                                        // The badge becomes INVISIBLE rather than GONE when
                                        // isNewMessage is not "1", so it keeps its space in the
                                        // row.
                                        hdxxReddotIv.setVisibility(TextUtils.equals("1", bean1.getIsNewMessage()) ? View.VISIBLE : View.INVISIBLE);
                                        hdxxReddotIv.setText(bean1.getMessageCount());
                                    } else if (TextUtils.equals("3", bean1.getMessageType())) {
                                        //订单助手
                                        ddzsLl.setVisibility(View.VISIBLE);
                                        ddzsDescTv.setText(bean1.getTitle());
                                        ddzsTimeStr.setText(bean1.getSendTime());
                                        ddzsReddotIv.setVisibility(TextUtils.equals("1", bean1.getIsNewMessage()) ? View.VISIBLE : View.INVISIBLE);
                                        ddzsReddotIv.setText(bean1.getMessageCount());
                                    } else if (TextUtils.equals("2", bean1.getMessageType())) {
                                        //通知消息
                                        tzxxLl.setVisibility(View.VISIBLE);
                                        tzxxDescTv.setText(bean1.getTitle());
                                        tzxxTimeStr.setText(bean1.getSendTime());
                                        tzxxReddotIv.setVisibility(TextUtils.equals("1", bean1.getIsNewMessage()) ? View.VISIBLE : View.INVISIBLE);
                                        tzxxReddotIv.setText(bean1.getMessageCount());
                                    } else if (TextUtils.equals("4", bean1.getMessageType())) {
                                        //资产消息
                                        zichanLl.setVisibility(View.VISIBLE);
                                        zichanDescTv.setText(bean1.getTitle());
                                        zichanTimeTv.setText(bean1.getSendTime());
                                        zichanNewIv.setVisibility(TextUtils.equals("1", bean1.getIsNewMessage()) ? View.VISIBLE : View.INVISIBLE);
                                        zichanNewIv.setText(bean1.getMessageCount());

                                    }
                                }
                            }
                        }
                    }else {
                        toast(bean.getResultdesc());
                    }
                    break;
                case GET_MESSAGE_CENTER_FAIL:
                    // On failure only hideLoading runs: no error is shown, and the rows keep their
                    // previous content.
                    hideLoading();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_message;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.message_title_str);
        hdxxLl.setOnClickListener(this);
        ddzsLl.setOnClickListener(this);
        tzxxLl.setOnClickListener(this);
        zichanLl.setOnClickListener(this);
    }

    /**
     * Nothing loads here; the first request comes from onResume, which also runs when the screen
     * is first shown.
     */
    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // The three list rows pass messageType 1, 2 and 3 to MessageListAct in the order
            // activity, order helper, notification.
            case R.id.hdxx_ll:
                Bundle hdBundle = new Bundle();
                hdBundle.putInt("messageType", 1);
                startActivity(MessageListAct.class, hdBundle);
                break;
            case R.id.ddzs_ll:
                Bundle ddBundle = new Bundle();
                ddBundle.putInt("messageType", 2);
                startActivity(MessageListAct.class, ddBundle);
                break;
            case R.id.tzxx_ll:
                Bundle tzBundle = new Bundle();
                tzBundle.putInt("messageType", 3);
                startActivity(MessageListAct.class, tzBundle);
                break;
            // The asset row opens MyCashAct instead of a message list.
            case R.id.zichan_ll:
                startActivity(MyCashAct.class);
                break;
        }
    }

    /**
     * Sends only the customer id from ContactUtils; the handler receives the response as a parsed
     * MessageCenterResult.
     */
    private void getMessageCenterInfo(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        OkHttpUtils.getInstance().doPost("https://api.reader.example/xtwl_read_interface/cmd/", "message", "messageCenter", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_MESSAGE_CENTER_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    // string() reads the whole body and closes it.
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)){
                        MessageCenterResult bean = JSON.parseObject(result, MessageCenterResult.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_MESSAGE_CENTER_SUCCESS;
                        msg.obj = bean;
                        msg.sendToTarget();
                    }else {
                        mHandler.sendEmptyMessage(GET_MESSAGE_CENTER_FAIL);
                    }
                }else {
                    // Non-successful responses are closed without reading the body and reported as
                    // failures.
                    response.close();
                    mHandler.sendEmptyMessage(GET_MESSAGE_CENTER_FAIL);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings the badges up to date after the user comes back from a
        // list screen.
        getMessageCenterInfo();
    }
}
