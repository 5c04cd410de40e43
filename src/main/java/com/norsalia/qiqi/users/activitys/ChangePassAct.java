/*
 * Changes the account password. The current password string arrives as the "pass" extra and
 * decides whether the old-password field is a real old password or a first-time entry.
 * changeUserInfo checks both fields, then posts MD5 hashes through OkHttpUtils. The OkHttp
 * callback never touches views; it sends a message to mHandler, which handles it on the main
 * thread. That handler hides the loading indicator and, on result code "0", stores the new hash
 * via SPreUtils. Two TextWatchers show or hide the eye and clear icons for each field and keep the
 * confirm button enabled only while both fields hold text.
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 修改密码界面
 */
public class ChangePassAct extends BaseActivity {
    /**
     * Message codes for mHandler: SUCCESS carries the parsed ResultBean in obj, and FAIL carries
     * nothing and always shows the bad_network text.
     */
    private static final int CHANGE_USERINFO_SUCCESS = 1;
    private static final int CHANGE_USERINFO_FAIL = 2;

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
    @BindView(R.id.new_password_et)
    EditText newPasswordEt;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.clear_password_iv)
    ImageView clearPasswordIv;
    @BindView(R.id.show_password_iv)
    ImageView showPasswordIv;
    @BindView(R.id.old_password_et)
    EditText oldPasswordEt;
    @BindView(R.id.clear_old_iv)
    ImageView clearOldIv;
    @BindView(R.id.show_old_iv)
    ImageView showOldIv;
    /**
     * False when "pass" was empty or "0000"; then "0000" is sent as the old password and the hints
     * and empty-field toast change.
     */
    private boolean havePass = true;
    /**
     * Built with no Looper argument on the thread creating the activity, so handleMessage runs
     * there and may update views and show toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHANGE_USERINFO_FAIL:
                    hideLoading();
                    toast(getString(R.string.bad_network));
                    break;
                case CHANGE_USERINFO_SUCCESS:
                    hideLoading();
                    ResultBean bean = (ResultBean) msg.obj;
                    // Result code "0" means the change was accepted; any other code only shows the
                    // server's description and keeps the screen open.
                    if ("0".equals(bean.getResultcode())) {
                        //数据修改成功,更新数据
                        SPreUtils.setParam(getApplicationContext(), "password", Tools.md5(newPassword));
                        toast("修改成功");
                        finish();
                    } else {
                        toast(bean.getResultdesc());
                    }
                    break;
            }
        }
    };
    /**
     * Raw "pass" extra; null when the key is absent, which initView treats like an empty password.
     */
    private String pass;
    /**
     * Set on each valid submit and read later by the handler, because the request completes after
     * changeUserInfo returns.
     */
    private String newPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_change_password;
    }

    @Override
    public void initParms(Bundle parms) {
        pass = parms.getString("pass");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setVisibility(View.VISIBLE);
        titleTv
                .setText(getString(R.string.change_password));

        backIv.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        clearOldIv.setOnClickListener(this);
        showOldIv.setOnClickListener(this);
        clearPasswordIv.setOnClickListener(this);
        showPasswordIv.setOnClickListener(this);
        // The old-password field starts masked, and showAndHidePassword1 toggles from this state.
        oldPasswordEt
                .setTransformationMethod(PasswordTransformationMethod.getInstance());

        // Examples: pass null, "" or "0000" gives havePass false, while "a1b2c3" gives true.
        if (TextUtils.isEmpty(pass) || TextUtils.equals("0000", pass)) {
            oldPasswordEt.setHint(R.string.pass_tip2);
            newPasswordEt.setHint(R.string.pass_tip3);
            havePass = false;
        } else {
            havePass = true;
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        oldPasswordEt.addTextChangedListener(new EditChangedListener());
        newPasswordEt.addTextChangedListener(new EditChangedListener1());

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.clear_old_iv:
                oldPasswordEt.setText("");
                break;
            case R.id.clear_password_iv:
                newPasswordEt.setText("");
                break;
            case R.id.show_old_iv:
                showAndHidePassword1();
                break;
            case R.id.show_password_iv:
                showAndHidePassword();
                break;
            case R.id.sure_btn:
                // Type 1 is the value sent as the "type" parameter for this screen.
                changeUserInfo(1);
                break;
        }
    }


    /**
     * Does nothing when the field is empty. Otherwise, a masked field switches to plain text with
     * the ic_show_password icon, and a plain field switches back to masked with the grey icon.
     */
    private void showAndHidePassword() {
        int length = newPasswordEt.getText().length();
        if (length == 0) {
            return;
        }
        if (newPasswordEt.getTransformationMethod() instanceof PasswordTransformationMethod) {
            //显示密码
            newPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPasswordIv.setImageResource(R.drawable.ic_show_password);
        } else {
            //隐藏密码
            newPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPasswordIv.setImageResource(R.drawable.ic_show_password_grey);
        }
    }

    /**
     * Same toggle as showAndHidePassword, applied to the old-password field and its eye icon.
     */
    private void showAndHidePassword1() {
        int length = oldPasswordEt.getText().length();
        if (length == 0) {
            return;
        }
        if (oldPasswordEt.getTransformationMethod() instanceof PasswordTransformationMethod) {
            //显示密码
            oldPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showOldIv.setImageResource(R.drawable.ic_show_password);
        } else {
            //隐藏密码
            oldPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showOldIv.setImageResource(R.drawable.ic_show_password_grey);
        }
    }

    /**
     * Checks run in order, and only the first failure is shown. An empty old field gives pass_tip2
     * when there is no password, or change_pass_error1 otherwise. An empty new field gives
     * change_pass_error2. A new password shorter than 6 characters, such as "abc12" with length 5,
     * gives change_pass_error3. Only after all checks pass is the request sent.
     */
    public void changeUserInfo(int type) {
        if (TextUtils.isEmpty(oldPasswordEt.getText().toString())) {
            if (!havePass) {
                toast(getString(R.string.pass_tip2));
            } else {
                toast(getString(R.string.change_pass_error1));
            }
        } else if (TextUtils.isEmpty(newPasswordEt.getText().toString())) {
            toast(getString(R.string.change_pass_error2));
        } else if (newPasswordEt.getText().toString().length() < 6) {
            toast(getString(R.string.change_pass_error3));
        } else {
            newPassword = newPasswordEt.getText().toString();
            // Loading starts here and is hidden in mHandler on both the success and failure
            // messages.
            showLoading();
            Map<String, String> params = new HashMap<>();
            params.put("type", String.valueOf(type));
            params.put("password", Tools.md5(newPasswordEt.getText().toString()));
            if (havePass) {
                // The old password is hashed the same way as the new one, so the server compares
                // MD5 values.
                params.put("oldPassword", Tools.md5(oldPasswordEt.getText().toString()));
            } else {
                // With no existing password, the literal "0000" is sent unhashed in place of an
                // old hash.
                params.put("oldPassword", "0000");
            }
            OkHttpUtils.getInstance().doPost("https://api.example/write_interface/cmd/", "wuseraccount",
                    "updateAccountByUserKey", params, new Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Runs on an OkHttp thread, so it only posts FAIL and leaves the UI to
                            // the handler.
                            mHandler.sendEmptyMessage(CHANGE_USERINFO_FAIL);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // isSuccessful covers HTTP codes 200 to 299; any other status goes to
                            // the else branch.
                            if (response.isSuccessful()) {
                                ResultBean bean;
                                try {
                                    // Reading the body and parsing the JSON share one try, so an
                                    // I/O error or malformed JSON both leave bean null and end in
                                    // FAIL.
                                    String result = response.body().string();
                                    bean = JSON.parseObject(result, ResultBean.class);
                                } catch (Exception e) {
                                    bean = null;
                                }
                                if (bean == null) {
                                    mHandler.sendEmptyMessage(CHANGE_USERINFO_FAIL);
                                    return;
                                }
                                // obtainMessage takes a pooled Message already targeted at
                                // mHandler, and sendToTarget queues it there.
                                Message message = mHandler.obtainMessage();
                                message.what = CHANGE_USERINFO_SUCCESS;
                                message.obj = bean;
                                message.sendToTarget();
                            } else {
                                // The unread response is closed before reporting failure so its
                                // connection is released.
                                response.close();
                                mHandler.sendEmptyMessage(CHANGE_USERINFO_FAIL);
                            }
                        }
                    });
        }
    }

    /**
     * Watches the old-password field. INVISIBLE rather than GONE keeps the icons' space so the
     * layout does not shift as text appears.
     */
    private class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                showOldIv.setVisibility(View.VISIBLE);
                clearOldIv.setVisibility(View.VISIBLE);
            } else {
                showOldIv.setVisibility(View.INVISIBLE);
                clearOldIv.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Re-checks the confirm button from both fields after every edit.
            setSureBtnStatus();
        }

    }

    /**
     * Same watcher as EditChangedListener, driving the new-password field's eye and clear icons.
     */
    private class EditChangedListener1 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                showPasswordIv.setVisibility(View.VISIBLE);
                clearPasswordIv.setVisibility(View.VISIBLE);
            } else {
                showPasswordIv.setVisibility(View.INVISIBLE);
                clearPasswordIv.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            setSureBtnStatus();
        }

    }

    /**
     * Enabled only when both fields are non-empty. The six-character minimum is checked in
     * changeUserInfo, not here, so a short password still enables the button.
     */
    private void setSureBtnStatus() {
        if (!TextUtils.isEmpty(oldPasswordEt.getText()
                .toString())
                && !TextUtils.isEmpty(newPasswordEt.getText()
                .toString())) {
            sureBtn.setEnabled(true);
            sureBtn
                    .setBackgroundResource(R.drawable.shape_btn_focus_bg);
            sureBtn.setTextColor(ContextCompat.getColor(mContext,
                    R.color.color_333333));
        } else {
            sureBtn
                    .setBackgroundResource(R.drawable.shape_btn_noclick_bg);
            sureBtn.setTextColor(getResources().getColor(
                    R.color.color_999999));
            sureBtn.setEnabled(false);
        }
    }

}
