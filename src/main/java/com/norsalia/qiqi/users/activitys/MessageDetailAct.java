/*
 * Shows one message in detail. doBusiness posts the message id from the launch bundle, and the
 * OkHttp callback parses the JSON reply with fastjson and hands it to mHandler, which fills the
 * title, time and content views or shows a toast. The content is HTML whose image tags are
 * downloaded by getImageFromNetwork, so it is converted to styled text on a worker thread. The
 * result comes back through textHandler, so the TextView is updated on the main thread. initParms
 * must set msgId before doBusiness runs, since it is the only request parameter.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.MessageBean;
import com.norsalia.qiqi.users.beans.MessageDetailResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MessageDetailAct extends BaseActivity {
    ImageView backIv;
    TextView titleTv;
    TextView messageTitleTv;
    TextView messageContentTv;
    TextView messageTimeTv;

    /**
     * Created anew in each setMessageDetail call, which runs on the main thread, so the worker
     * thread's Spanned result is applied there.
     */
    private Handler textHandler;
    private String msgId;
    private final static int GET_SUCCESS=0;
    private final static int GET_FAIL=1;
    /**
     * Receives the network outcome from the OkHttp callback thread, and views are touched only
     * here. Both cases hide the loading dialog first. A result code of "0" means success, and any
     * other code shows the server's description as a toast.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case GET_SUCCESS:
                    hideLoading();
                    MessageDetailResult result= (MessageDetailResult) msg.obj;
                    if ("0".equals(result.getResultcode())){
                        MessageBean messageBean=result.getResult();
                        // A success reply without a message body leaves the screen as laid out.
                        if (messageBean!=null){
                            setMessageDetail(messageBean);
                        }
                    }else {
                        toast(result.getResultdesc());
                    }
                    break;
                case GET_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.act_message_detail;
    }

    @Override
    public void initParms(Bundle parms) {
        // The key matches the one MessageListAct puts in the bundle when an item is tapped.
        msgId=parms.getString("msgId");
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        backIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        getMsgDetailById();
    }

    private void setMessageDetail(MessageBean bean) {
        // The header falls back to the generic notice title when the message has none, while the
        // body title below is set even if empty.
        if (!TextUtils.isEmpty(bean.getTitle())){
            titleTv.setText(bean.getTitle());
        }else {
            titleTv.setText(R.string.tzxx_str);
        }
        messageTitleTv.setText(bean.getTitle());
        messageTimeTv.setText(bean.getSendTime());
        // Lets long content scroll inside the TextView itself.
        messageContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        textHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if(msg.what==0x101){
                    messageContentTv.setText((CharSequence)msg.obj);
                }
                return false;
            }
        });
        final String html=bean.getContent();
        // Html.fromHtml calls the ImageGetter synchronously for each image tag, and each call does
        // blocking network I/O, which Android does not allow on the main thread.
        new Thread(new Runnable() {
            // One Message is obtained for this thread and sent once, with 0x101 being the code
            // textHandler checks for.
            Message msg = Message.obtain();
            @Override
            public void run() {
                Html.ImageGetter imageGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable = getImageFromNetwork(source);
                        // An image that fails to download or decode yields null for that tag.
                        if (drawable == null) {
                            return null;
                        }
                        // Draws each image at three times its intrinsic size; for example, a
                        // 100x40 image gets bounds 0,0,300,120.
                        drawable.setBounds(0, 0, 3*drawable.getIntrinsicWidth(), 3*drawable.getIntrinsicHeight());
                        return drawable;
                    }
                };
                Spanned span = Html.fromHtml(html, imageGetter, null);
                msg.what = 0x101;
                msg.obj = span;
                textHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Blocking download of one image. Returns null for a malformed URL, an I/O error, or data
     * Drawable.createFromStream cannot decode, and the stream and connection are released in
     * finally on every path.
     */
    Drawable getImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        URL url;
        try {
            url = new URL(imageUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            url = null;
        }
        if (url == null) {
            return null;
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            drawable = Drawable.createFromStream(is, null);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return drawable;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 根据ID查询消息详情
     */
    private void getMsgDetailById(){
        showLoading();
        Map<String,String> map=new HashMap<>();
        map.put("messageId",msgId);
        // The callback runs off the main thread, so each outcome is forwarded to mHandler rather
        // than touching views.
        OkHttpUtils.getInstance().doPost("https://read.app.example/xtwl_read_interface/cmd/", "message",
                "appQueryMessageById", map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()){
                            String jsonString=response.body().string();
                            // An empty body is treated as a failure.
                            if (!TextUtils.isEmpty(jsonString)){
                                Message msg=mHandler.obtainMessage();
                                msg.what=GET_SUCCESS;
                                try {
                                    // A JSON parse error turns the same message into GET_FAIL, so
                                    // the user sees the network toast and handleMessage never
                                    // casts a missing result.
                                    msg.obj=JSON.parseObject(jsonString,MessageDetailResult.class);
                                } catch (RuntimeException e) {
                                    msg.what=GET_FAIL;
                                }
                                msg.sendToTarget();
                            }else {
                                mHandler.sendEmptyMessage(GET_FAIL);
                            }
                        }else {
                            // Closes the unread response so its connection is released.
                            response.close();
                            mHandler.sendEmptyMessage(GET_FAIL);
                        }

                    }
                });
    }
}
