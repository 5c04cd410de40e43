/*
 * Shows the user's cash and coupon account entries as a paged message list with pull-to-refresh
 * and load-more. getMessageList posts a paged request through OkHttpUtils. Its OkHttp callback
 * parses the reply into MessageListResult and passes it, or a failure code, to mHandler, which
 * fills or extends the list on the main thread. The page field is shared by both: a refresh resets
 * it to 1 and each non-empty reply advances it, so its value after that increase tells the Handler
 * whether a new adapter is needed. Tapping an entry opens the cash account screen, with login
 * first if needed, or the coupon screen.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.MyCashListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.MessageBean;
import com.norsalia.qiqi.users.beans.MessageListResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 我的现金
 */
public class MyCashAct extends BaseActivity {
    ImageView backIv ;
    TextView backTv ;
    TextView titleTv ;
    RecyclerView messageRv ;
    DefineErrorLayout errorLayout ;
    SpringView refreshSv ;

    /**
     * Number of the next page to request. It is set back to 1 on refresh and raised only after a
     * page with items, so once page 1 has loaded it is 2.
     */
    private int page = 1 ;
    private MyCashListAdapter myCashAdapter ;

    private static final int GET_MESSAGE_LIST_SUCCESS = 1 ;
    private static final int GET_MESSAGE_LIST_FAIL = 2 ;


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_MESSAGE_LIST_SUCCESS :
                    hideLoading();
                    refreshSv.onFinishFreshAndLoad();
                    MessageListResult listResult = (MessageListResult) msg.obj ;
                    // A result code other than "0" shows the server's description as a toast and
                    // switches to the error state.
                    if (TextUtils.equals("0",listResult.getResultcode())){
                        if (listResult.getResult() != null) {
                            final List<MessageBean> messageBeen = listResult.getResult().getList() ;
                            if (messageBeen != null && messageBeen.size()>0){
                                errorLayout.showSuccess();
                                page++ ;
                                // A non-empty page 1 creates the adapter and the click
                                // listener. Every later page is appended through loadMore.
                                if (myCashAdapter == null || page == 2){
                                    myCashAdapter = new MyCashListAdapter(messageBeen) ;
                                    messageRv.setAdapter(myCashAdapter);
                                    myCashAdapter.setMessageItemClickListener(new MyCashListAdapter.MessageItemClickListener() {
                                        @Override
                                        public void onClick(View view, int position) {
                                            // The listener reads from messageBeen, the list of the
                                            // page that built the adapter, at the clicked
                                            // position. Type "35" opens the cash account: with no
                                            // user key, or a key of "0", it starts LoginByCodeAct
                                            // for a result with request code 6; otherwise it
                                            // passes the logged-in user's account to ZhyeAct.
                                            // Every other type opens MyCouponAct.
                                            if (TextUtils.equals("35",messageBeen.get(position).getMessageType())){   //现金账户
                                                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                                                    startActivityForResult(LoginByCodeAct.class, 6);
                                                } else {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("account",ContactUtils.baseUserInfoBean.getAccount());
                                                    startActivityIfLogined(ZhyeAct.class,bundle);
                                                }
                                            }else {   //优惠券账户
                                                startActivityIfLogined(MyCouponAct.class,null);
                                            }
                                        }
                                    });
                                }else
                                    myCashAdapter.loadMore(messageBeen);
                            }else{
                                // page is still 1 here only when this reply was for the first
                                // page, so only an empty first page shows the empty state; an
                                // empty later page leaves the list as it is.
                                if (page == 1){
                                    errorLayout.showEmpty();
                                }
                            }
                        }else {
                            errorLayout.showError();
                        }

                    }else {
                        toast(listResult.getResultdesc());
                        errorLayout.showError();
                    }
                    break;

                // Network errors, non-2xx replies, empty bodies and exceptions thrown while
                // reading or parsing all end here.
                case GET_MESSAGE_LIST_FAIL:
                    hideLoading();
                    refreshSv.onFinishFreshAndLoad();
                    errorLayout.showError();
                    break;

            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.act_message_list;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        titleTv.setText(R.string.my_money);
        backIv.setOnClickListener(this);
        // The error layout covers the list, and its button retries with a refresh from page 1.
        errorLayout.bindView(messageRv);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMessageList(true,true);
            }
        });
        messageRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), Tools.dip2px(mContext, 10)));
        messageRv.setLayoutManager(new LinearLayoutManager(this));
        refreshSv.setHeader(new DefaultHeader(this));
        refreshSv.setFooter(new DefaultFooter(this));
        refreshSv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getMessageList(true,true);
            }

            @Override
            public void onLoadmore() {
                getMessageList(false,false);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        getMessageList(true,true);
    }

    /**
     * 获取消息列表
     * @param isRefresh
     */
    private void getMessageList(boolean isRefresh,boolean dissLayout) {
        // When dissLayout is true, showLoading is skipped. The first load, refresh and retry pass
        // true and load-more passes false, and both Handler cases call hideLoading either way.
        if (isRefresh)
            page = 1 ;
        HashMap<String,String> parms = new HashMap<>() ;
        // Every request carries the same fixed type value together with the page number.
        parms.put("type","4");
        parms.put("page",String.valueOf(page));
        if (!dissLayout)
            showLoading();
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "message", "queryAppMessageList", parms, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_MESSAGE_LIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any exception while reading or parsing is printed and reported to the Handler
                // as a failure.
                try{
                    if (response.isSuccessful()){
                        String body = response.body().string();
                        if (!TextUtils.isEmpty(body)){
                            Message message = mHandler.obtainMessage();
                            message.what = GET_MESSAGE_LIST_SUCCESS ;
                            // parseObject runs inside the try, so malformed JSON is caught below
                            // and reported as a failure.
                            message.obj = JSON.parseObject(body,MessageListResult.class);
                            message.sendToTarget();
                        }else {
                            mHandler.sendEmptyMessage(GET_MESSAGE_LIST_FAIL);
                        }
                    }else {
                        // An unsuccessful reply is never read, so its body is closed here before
                        // the failure is reported.
                        response.body().close();
                        mHandler.sendEmptyMessage(GET_MESSAGE_LIST_FAIL);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(GET_MESSAGE_LIST_FAIL);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv :
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind finds MyCashAct_ViewBinding and fills the view fields that initView and
        // the Handler use.
        ButterKnife.bind(this);
    }
}
