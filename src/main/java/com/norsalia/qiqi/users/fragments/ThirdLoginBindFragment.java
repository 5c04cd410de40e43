/*
 * Asks the user for a phone number to bind to a third-party login and checks it with the server.
 * "Next" accepts only exactly 11 characters, then posts the account. The OkHttp callback runs off
 * the main thread, so it passes every outcome to `mHandler` as a Message. Result "0" goes straight
 * on with `sendClick(1, …)`, "0002" asks for confirmation before doing the same, and failures
 * toast a network error. `phoneStr`, set on the click, is what the handler forwards as
 * "phone_number".
 */
package com.norsalia.qiqi.users.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ThirdLoginBindFragment extends BaseFragment {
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
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.clear_account_iv)
    ImageView clearAccountIv;
    @BindView(R.id.next_btn)
    Button nextBtn;
    Unbinder unbinder;
    /**
     * Written in `widgetClick` when Next passes validation and read later in `mHandler` to build
     * the outgoing Bundle.
     */
    private String phoneStr;

    @Override
    protected int getLayoutId() {
        return R.layout.act_third_bind;
    }

    @Override
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        titleTv.setText(R.string.third_login);
        tipTv.setText("为了您的账户安全，请绑定手机号");
        // The fragment itself is the click listener; `widgetClick` below switches on these four
        // ids.
        backIv.setOnClickListener(this);
        backTv.setOnClickListener(this);
        clearAccountIv.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        initEditText();
    }

    private void initEditText() {
        phoneEt.setFocusable(true);
        phoneEt.setFocusableInTouchMode(true);
        phoneEt.requestFocus();
        // Runs on the Timer's background thread about 200 ms after focus is requested. It does
        // nothing if the fragment is no longer attached by then.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // Cancelling inside the task ends the Timer thread after this single run.
                timer.cancel();
                Context context = getActivity();
                if (context == null)
                    return;
                InputMethodManager inputManager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // `toggleSoftInput` toggles rather than forces, so if the keyboard were already
                // visible this would hide it.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // `INVISIBLE` keeps the clear icon's space in the layout, so the input field does
                // not shift as text appears or disappears.
                if (TextUtils.isEmpty(s))
                    clearAccountIv.setVisibility(View.INVISIBLE);
                else
                    clearAccountIv.setVisibility(View.VISIBLE);
                // Next is enabled for any non-empty text; the exact length check waits until it is
                // tapped.
                if (s.length() > 0) {
                    nextBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
                    nextBtn.setEnabled(false);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initParms(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
            case R.id.back_tv:
                getActivity().finish();
                break;
            case R.id.clear_account_iv:
                phoneEt.setText("");
                break;
            case R.id.next_btn:
                phoneStr = phoneEt.getEditableText().toString();
                // Only the length is checked. For example, 10 characters toasts the correct-number
                // hint and sends no request.
                if (TextUtils.isEmpty(phoneStr) || phoneStr.length() != 11) {
                    toast(getResources().getString(R.string.input_correct_phone));
                    return;
                }
                queryWechatByAccount();
                break;
        }
    }

    /**
     * `what` codes the OkHttp callback posts to `mHandler`: one carries the parsed result and one
     * signals any failure.
     */
    private final static int QUERY_ACCOUNT_ISEXIST = 1;
    private final static int QUERY_ACCOUNT_ISEXIST_FAIL = 2;
    /**
     * Built without a Looper argument, the Handler uses the looper of the thread that creates the
     * fragment, which lets the background callback reach the views through it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case QUERY_ACCOUNT_ISEXIST:
                    hideLoading();
                    ResultBean bean = (ResultBean) msg.obj;
                    String resultcode = bean.getResultcode();
                    // Any result code other than "0" or "0002" only hides the loading dialog,
                    // showing nothing else.
                    if ("0".equals(resultcode)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone_number", phoneStr);
                        sendClick(1, bundle);
                    } else if (TextUtils.equals("0002", resultcode)) {
                        // Confirming proceeds exactly as a "0" result does; cancelling leaves the
                        // user on this screen.
                        showNoticeDialog("该手机号已绑定其它微信帐号，是否解绑原微信账号并绑定当前微信", true, true, new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                Bundle bundle = new Bundle();
                                bundle.putString("phone_number", phoneStr);
                                sendClick(1, bundle);
                            }

                            @Override
                            public void cancelBtn() {

                            }
                        });
                    }
                    break;
                case QUERY_ACCOUNT_ISEXIST_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    private void queryWechatByAccount() {
        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        // This reads the field again rather than `phoneStr`; with no edit in between, it is the
        // value just validated.
        params.put("account", phoneEt.getEditableText().toString());
        params.put("way", "2");
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "login", "queryWechatByAccount", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(QUERY_ACCOUNT_ISEXIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success response is closed here. On success, reading the body as a string
                // consumes it.
                if (response.isSuccessful()) {
                    String jsonData = response.body().string();
                    if (!TextUtils.isEmpty(jsonData)) {
                        //对请求后返回的数据进行处理
                        ResultBean bean;
                        try {
                            // Malformed JSON is reported the same way as a network failure.
                            bean = JSON.parseObject(jsonData, ResultBean.class);
                        } catch (JSONException e) {
                            mHandler.sendEmptyMessage(QUERY_ACCOUNT_ISEXIST_FAIL);
                            return;
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = QUERY_ACCOUNT_ISEXIST;
                        msg.obj = bean;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(QUERY_ACCOUNT_ISEXIST_FAIL);
                    }
                } else {
                    response.close();
                    //请求失败
                    mHandler.sendEmptyMessage(QUERY_ACCOUNT_ISEXIST_FAIL);
                }
            }
        });
    }
}
