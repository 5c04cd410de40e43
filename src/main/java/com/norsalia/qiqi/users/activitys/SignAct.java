/*
 * Lets the user edit and save a personal signature. The current value arrives in the "sign" extra
 * and prefills the field, and a counter plus the Save action follow the field's length as the user
 * types. Tapping Save posts the text to a remote account-update command. The OkHttp callback runs
 * off the main thread, so it only turns the outcome into a message for mHandler. mHandler hides
 * the loading indicator, shows a toast and closes the screen when the result code is "0".
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SignAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.say_content_et)
    EditText sayContentEt;
    @BindView(R.id.current_length_tv)
    TextView currentLengthTv;
    /**
     * Existing signature from the launching extras; it is used only to prefill the field, the
     * counter and the initial Save state.
     */
    private String sign;
    /**
     * Message codes for mHandler: SUCCESS carries the parsed ResultBean in obj, while FAIL carries
     * nothing.
     */
    private static final int CHANGE_USERINFO_SUCCESS = 0;
    private static final int CHANGE_USERINFO_FAIL = 1;
    /**
     * The text captured when Save is tapped; the request is built from this snapshot, so edits
     * made while the request is in flight are not sent.
     */
    private String sayStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_sign;
    }

    @Override
    public void initParms(Bundle parms) {
        // parms is dereferenced directly, so this screen expects a non-null extras bundle; a
        // missing "sign" key simply leaves sign null.
        sign = parms.getString("sign");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText(R.string.set_sign);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.save_str);
        rightTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        // With an existing signature, Save starts enabled so the unchanged text can be
        // resubmitted. With null or "" it starts disabled and uses the grey colour resource.
        if (!TextUtils.isEmpty(sign)) {
            sayContentEt.setText(sign);
            currentLengthTv.setText(String.valueOf(sign.length()));
            rightTv.setEnabled(true);
            rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2422));
        } else {
            rightTv.setEnabled(false);
            rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_dadada));
        }
    }

    @Override
    public void widgetClick(View v) {
        // Only the back icon and the Save text were given this activity as click listener in
        // initView, so these are the only two ids handled.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                setSign();
                break;
        }
    }

    @Override
    public void doBusiness(final Context mContext) {
        sayContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every edit. For example, deleting the last character gives length
                // 0, which disables Save and greys it, so an empty signature cannot be submitted
                // from the button.
                int length = s.length();
                currentLengthTv.setText(String.valueOf(length));
                if (length > 0) {
                    rightTv.setEnabled(true);
                    rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2422));
                } else {
                    rightTv.setEnabled(false);
                    rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_dadada));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setSign() {
        sayStr = sayContentEt.getEditableText().toString();
        HashMap<String, String> params = new HashMap<>();
        // The form carries a fixed "type" value of "4" and the signature under "autograph". The
        // service and method names passed to doPost select the remote command.
        params.put("type", "4");
        params.put("autograph", sayStr);
        // Both handler cases hide this indicator. Each callback path below that completes normally
        // sends exactly one message.
        showLoading();
        OkHttpUtils
                .getInstance()
                .doPost("https://write.service.example/xtwl_write_interface/cmd/", "wuseraccount", "updateAccountByUserKey",
                        params, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // Called on OkHttp's worker thread for network errors; UI work is
                                // handed to mHandler instead of being done here.
                                mHandler.sendEmptyMessage(CHANGE_USERINFO_FAIL);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                ResultBean resultBean;
                                // A body that fastjson cannot parse, or one that parses to null,
                                // ends in the same FAIL message as a network error.
                                try {
                                    resultBean = JSON.parseObject(
                                            response.body().string(),
                                            ResultBean.class);
                                } catch (JSONException e) {
                                    resultBean = null;
                                }
                                if (resultBean == null) {
                                    mHandler.sendEmptyMessage(CHANGE_USERINFO_FAIL);
                                    return;
                                }
                                // obtainMessage makes mHandler the target, so sendToTarget
                                // delivers the bean to handleMessage on the handler's thread.
                                Message m = mHandler.obtainMessage();
                                m.what = CHANGE_USERINFO_SUCCESS;
                                m.obj = resultBean;
                                m.sendToTarget();
                            }
                        });
    }

    /**
     * Built during field initialization, so it binds to the looper of the thread constructing the
     * activity, which is the main thread. That is how results from the worker thread reach the
     * views safely.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHANGE_USERINFO_SUCCESS:
                    hideLoading();
                    ResultBean result = (ResultBean) msg.obj;
                    // Only result code "0" counts as success and closes the screen. Any other code
                    // shows the server's description and keeps the screen open with the text
                    // intact, so the user can retry.
                    if ("0".equals(result.getResultcode())) {
                        toast(result.getResultdesc());
                        finish();
                    } else {
                        toast(result.getResultdesc());
                    }
                    break;
                case CHANGE_USERINFO_FAIL:
                    hideLoading();
                    // Covers both network failures and replies that did not parse into a
                    // ResultBean.
                    toast(getString(R.string.change_userinfo_fail_str));
                    break;
            }
        }
    };
}
