/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, phone, password,
 * signature, WeChat and QQ bindings, and the Tbk and pdd authorizations. Each resume fetches the
 * profile from the read service. The reply arrives on an OkHttp thread, is posted to mHandler,
 * replaces userInfoBean and is drawn by initUserInfo. Edits change userInfoBean in place, then
 * changeUserInfo posts the whole profile, and a successful reply triggers another fetch.
 * Third-party bindings go through UMShareAPI and an RxJava call. The Taobao code comes back as a
 * GetTbkCodeEvent on EventBus, so registration must last from initView until onDestroy.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AuthLogin;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.PddRecordResultBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.SheetItemBean;
import com.norsalia.qiqi.users.beans.UserInfoResultBean;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.event.GetTbkCodeEvent;
import com.norsalia.qiqi.users.exception.InterfaceFailException;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.GeneralOnSubscribe;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.NoticeWithEditDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserInfoAct extends BaseActivity {

    TextView textView8;
    /**
     * The Taobao authorization row. shouquanTv shows when authorized and starts cancellation when
     * clicked; shouquanBtn shows when not authorized and starts authorization. tbkArrow follows
     * shouquanTv. initUserInfo, addPermit and cancelPermit always switch these three views
     * together, so keep them in step if one is changed.
     */
    TextView shouquanTv;

    LinearLayout signLl;
    TextView signTv;
    /**
     * The WeChat row. initUserInfo shows oprWecatTv and weichatArrow when a wechatId is bound and
     * shows oprWecatBtn when it is not.
     */
    LinearLayout wechatLayout;
    TextView oprWecatTv;
    TextView oprWecatBtn;
    ImageView weichatArrow;
    LinearLayout qqLayout;
    TextView oprQqTv;
    LinearLayout accountLayout;
    /**
     * Shows the masked account number. initUserInfo makes it invisible when the profile has no
     * account.
     */
    TextView phoneNumberTv;
    TextView oprPhoneTv;
    LinearLayout passLl;
    TextView oprPassTv;
    TextView oprBirthdayTv;
    LinearLayout addressLl;
    TextView oprSexTv;
    TextView oprNicknameTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    ImageView backIv;
    TextView backTv;
    RoundedImageView userHeadIv;
    TextView shouquanBtn;
    ImageView tbkArrow;
    LinearLayout taoShouquan;
    /**
     * The pdd row, driven by getIsOpenPdd in initUserInfo. Only pddShouquanBtn has a click
     * listener, and it calls addPddPermit.
     */
    LinearLayout pddShouquan;
    TextView pddShouquanTv;
    TextView pddShouquanBtn;
    ImageView pddArrow;
    /**
     * Shared profile state. It is seeded from the launching bundle, replaced by each successful
     * fetch, and changed in place by the pickers and dialogs before changeUserInfo sends it. Most
     * click branches read it directly.
     */
    UserInfoResultBean.ResultInfoBean userInfoBean;

    /**
     * Values of Message.what for mHandler. Each background callback posts exactly one of these
     * codes, and each maps to one branch of handleMessage. They are a different number space from
     * the activity request code BIND_ACCOUNT, even though both hold 1.
     */
    private static final int UPLOAD_HEADPORT_SUCCESS = 1;
    private static final int UPLOAD_HEADPORT_FAIL = 2;

    private static final int CHANGE_USERINFO_SUCCESS = 3;
    private static final int CHANGE_USERINFO_FAIL = 4;

    private String code;
    private final int GET_USER_INFO_SUCCESS = 5;
    private final int GET_USER_INFO_FAIL = 6;
    /**
     * Copies taken in initUserInfo and forwarded to ChangePhoneAct and ChangePassAct. They stay
     * empty strings until the first fetch succeeds.
     */
    private String phone = "";
    private String pass = "";
    private List<String> path = new ArrayList<>();

    /**
     * Request code for RegisterAct. When it returns RESULT_OK, onActivityResult fetches the
     * profile again so the newly bound account shows.
     */
    private final int BIND_ACCOUNT = 1;
    /**
     * Taobao OAuth authorize page, built once when the activity is constructed from
     * ContactUtils.CLIENT_ID. Both the post-login path in widgetClick and the retry in failDialog
     * open it in TbkAuthWebViewAct.
     */
    private String permitUrl = "https://oauth.taobao.com/authorize?response_type=code&client_id=" + ContactUtils.CLIENT_ID + "&redirect_uri=https://m.redirect.example&state=1212&view=wap";

    @Override
    public void initParms(Bundle parms) {
        // Seeds userInfoBean from the caller's extras so the rows can be used before the first
        // getUserInfo reply arrives.
        userInfoBean = (UserInfoResultBean.ResultInfoBean) parms.getSerializable("userInfoBean");
    }

    @Override
    public void initView(View view) {
        // Registered here and unregistered in onDestroy, so a GetTbkCodeEvent posted while the
        // auth web view is in front still reaches this activity.
        EventBus.getDefault().register(this);
        setSheetStatusBar();
    }

    @Override
    public void doBusiness(Context mContext) {
        // The activity itself is the listener for each row. The view ids handled in widgetClick
        // match the views registered here.
        titleTv.setText(R.string.user_info);
        backIv.setOnClickListener(this);
        userHeadIv.setOnClickListener(this);
        oprNicknameTv.setOnClickListener(this);
        oprSexTv.setOnClickListener(this);
        oprBirthdayTv.setOnClickListener(this);
        oprPhoneTv.setOnClickListener(this);
        oprWecatTv.setOnClickListener(this);
        oprQqTv.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        signLl.setOnClickListener(this);
        oprPassTv.setOnClickListener(this);
        passLl.setOnClickListener(this);
        shouquanTv.setOnClickListener(this);
        shouquanBtn.setOnClickListener(this);

        addressLl.setOnClickListener(this);
        pddShouquanBtn.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        // Fetching on every resume makes changes made in screens opened from here, such as phone,
        // password, signature or account binding, appear after returning.
        super.onResume();
        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and disposing before super means no pending event or Rx binding callback
        // reaches the views of a finished activity.
        EventBus.getDefault().unregister(this);
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void widgetClick(View view) {
        // Dispatches every row click by view id. Several ids share a branch so that tapping either
        // the row or its value text does the same thing.
        switch (view.getId()) {
            case R.id.address_ll:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 2);

                // Opened only through startActivityIfLogined, unlike the other screens, with type
                // 2 passed in the bundle.
                startActivityIfLogined(AddressListAct.class, bundle1);

                break;
            case R.id.account_layout:
            case R.id.opr_phone_tv:
                Bundle bundle = new Bundle();
                // phone holds the raw account copied in initUserInfo, not the masked text. Before
                // the first fetch it is an empty string.
                bundle.putString("phone", phone);
                startActivity(ChangePhoneAct.class, bundle);
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.pass_ll:
            case R.id.opr_pass_tv:
                // If an account exists, the password can be changed. Otherwise RegisterAct is
                // opened for a result so an account can be bound first.
                if (!TextUtils.isEmpty(userInfoBean.getAccount())) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("pass", pass);
                    startActivity(ChangePassAct.class, bundle2);
                } else {
                    Bundle bundle3 = new Bundle();

                    bundle3.putInt("jumpType", 2);
                    // Started for BIND_ACCOUNT so that onActivityResult refreshes the profile when
                    // registration succeeds.
                    startActivityForResult(RegisterAct.class, bundle3, BIND_ACCOUNT);

                }

                break;
            case R.id.opr_birthday_tv:
                chooseBirthday();
                break;
            case R.id.opr_sex_tv:
                chooseSex();
                break;
            case R.id.opr_nickname_tv:
                showChangeNickNameDialog();
                break;
            case R.id.user_head_iv:
                chooseHeadPhoto();
                break;
            case R.id.wechat_layout:
            case R.id.opr_wecat_tv:
                // Guards against a missing profile, because both the bind and unbind paths read
                // userInfoBean.
                if (userInfoBean == null) {
                    return;
                }
                // An empty wechatId means not bound, so the tap starts binding. A non-empty one
                // means the tap offers to unbind.
                if (TextUtils.isEmpty(userInfoBean.getWechatId())) {
                    // UMShareAPI authorization needs the client installed. Without it, the browser
                    // opens the client's download page instead.
                    if (this.isWechatInstalled()) {
                        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                                // The "uid" entry of the platform info map is the id stored as
                                // wechatId. isUpdate true marks this as a bind. Errors and cancels
                                // are ignored, so nothing is sent.
                                updateThirdAccount(AuthLogin.WECHAT.getWay(), map.get("uid"), true);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {

                            }
                        });
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://weixin.qq.com"));
                        startActivity(intent);
                    }
                } else {
                    // Unbinding asks for confirmation first. The dialog has no title, a warning
                    // message, and cancel and unbind buttons.
                    NoticeDialog dialog = new NoticeDialog(this, R.style.MyDialogStyle);
                    dialog.setTitleContent("", 0, "确定要解除账号与微信的关联吗？解绑后将无法使用微信登录此账号", 0);
                    dialog.setBtnTv(R.string.cancel_str, 0, R.string.unbind, 0);
                    dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            // Unbinding sends the currently bound id with isUpdate false, so
                            // updateThirdAccount clears the saved WECHAT_WAY key on success.
                            updateThirdAccount(AuthLogin.WECHAT.getWay(), userInfoBean.getWechatId(), false);
                        }

                        @Override
                        public void cancelBtn() {

                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.qq_layout:
            case R.id.opr_qq_tv:
                if (userInfoBean == null) {
                    return;
                }
                // Same flow as the WeChat branch, applied to qqId, the QQ client check and QQ_WAY.
                if (TextUtils.isEmpty(userInfoBean.getQqId())) {
                    if (this.isQQInstalled()) {
                        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                // Binds the QQ "uid" from the platform info map as qqId.
                                updateThirdAccount(AuthLogin.QQ.getWay(), map.get("uid"), true);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {

                            }
                        });
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://im.qq.com/mobileqq"));
                        startActivity(intent);
                    }
                } else {
                    NoticeDialog dialog = new NoticeDialog(this, R.style.MyDialogStyle);
                    dialog.setTitleContent("", 0, "确定要解除账号与QQ的关联吗？解绑后将无法使用QQ登录此账号", 0);
                    dialog.setBtnTv(R.string.cancel_str, 0, R.string.unbind, 0);
                    dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            // Unbinds the current qqId and clears the saved QQ_WAY key on success.
                            updateThirdAccount(AuthLogin.QQ.getWay(), userInfoBean.getQqId(), false);
                        }

                        @Override
                        public void cancelBtn() {

                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.sign_ll:
                Bundle bundle2 = new Bundle();
                // Passes the current signature so SignAct can prefill it. The new value shows
                // after the resume fetch.
                bundle2.putString("sign", userInfoBean.getAutograph());
                startActivity(SignAct.class, bundle2);
                break;
            case R.id.shouquan_btn:

                // A confirmation dialog comes first. Only its confirm button starts the AlibcLogin
                // flow.
                NoticeDialog dialog2 = new NoticeDialog(this, R.style.MyDialogStyle);
                dialog2.setTitleContent("请完成淘宝授权", 0, "淘宝授权后才可获得收益哦", 0);
                dialog2.setBtnTv(R.string.cancel_str, 0, R.string.go_permit, 0);
                dialog2.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void sureBtn() {

                        // The Taobao login has to succeed before the authorize page is opened.
                        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {

                            @Override
                            public void onSuccess(int loginResult, String openId, String userNick) {

                                // Reads the session access token after a successful login.
                                String token = AlibcLogin.getInstance().getSession().topAccessToken;

                                Bundle bundle = new Bundle();
                                bundle.putString("title", "淘宝授权");
                                bundle.putString("sharePic", "");
                                bundle.putBoolean("isShowShare", false);
                                bundle.putString("url", permitUrl);
                                // The "UserInfoAct" tag is handed back in GetTbkCodeEvent.getAct,
                                // and onEventMainThread uses it to accept only codes meant for
                                // this screen.
                                bundle.putString("act", "UserInfoAct");
                                Intent intent = new Intent(mContext, TbkAuthWebViewAct.class);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }

                            //登录失败，返回错误码和错误描述
                            @Override
                            public void onFailure(int code, String msg) {

                                // On a failed login, shows the SDK's own error message and opens
                                // no page.
                                Toast.makeText(UserInfoAct.this, msg, Toast.LENGTH_SHORT).show();
                            }

                        });
                    }

                    @Override
                    public void cancelBtn() {

                    }
                });
                dialog2.show();

                break;

            case R.id.pdd_shouquan_btn:
                addPddPermit();
                break;

            case R.id.shouquan_tv:
                // Cancelling authorization asks for confirmation first.
                NoticeDialog dialog1 = new NoticeDialog(this, R.style.MyDialogStyle);
                dialog1.setTitleContent("", 0, "确认取消授权吗？", 0);
                dialog1.setBtnTv(R.string.cancel_str, 0, R.string.sure_str, 0);
                dialog1.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void sureBtn() {

                        // Both calls start right away. cancelPermit does not wait for the logout
                        // callback, and the views change only when the server reply says success.
                        whcatLogout();//登出

                        cancelPermit();//请求本地服务器
                    }

                    @Override
                    public void cancelBtn() {

                    }
                });
                dialog1.show();

                break;

            default:
                break;
        }
    }

    /**
     * Logs out of the AlibcLogin session. Only a failure is reported to the user; success is
     * silent.
     */
    private void whcatLogout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onFailure(int code, String msg) {

                Toast.makeText(UserInfoAct.this, "登出失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {

            }
        });

    }

    /**
     * Sends the authorization code from the auth web view to the write service. On resultcode "0"
     * it switches the Taobao row to the authorized state, and the loading indicator is hidden in
     * end.
     */
    private void addPermit(String code) {
        HashMap<String, String> param = new HashMap<>();
        param.put("code", code);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://write.service.example/xtwl_write_interface/cmd/", "writeTbk", "keepOnRecord", param, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String data) {
                ResultBean response = JSON.parseObject(data, ResultBean.class);
                // The string "0" is the only success code here. Any other code leaves the row
                // unchanged and shows no message.
                if ("0".equals(response.getResultcode())) {
                    toast("授权成功");
                    shouquanTv.setVisibility(View.VISIBLE);
                    shouquanBtn.setVisibility(View.GONE);
                    tbkArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(String errorcode, String resultdesc) {
                // The server's description is shown as is when the service reports a failure.
                toast(resultdesc);
            }

            @Override
            public void connectFail(String erro) {

            }

            @Override
            public void logout() {

            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    /**
     * Asks the read service for a pdd authorization page and opens the returned URL in WebViewAct.
     * The request carries an empty parameter map.
     */
    private void addPddPermit() {
        HashMap<String, String> param = new HashMap<>();
        showLoading();
        OkHttpUtils.getInstance().doPost("https://read.service.example/xtwl_read_interface/cmd/", "pdd", "keepOnRecord", param, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String data) {
                PddRecordResultBean response = JSON.parseObject(data, PddRecordResultBean.class);
                if ("0".equals(response.getResultcode())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "拼多多授权");
                    bundle.putString("sharePic", "");
                    bundle.putBoolean("isShowShare", false);
                    // The page URL comes from the response's result object and is not stored
                    // anywhere. After authorizing, the row's state updates on the next resume
                    // fetch.
                    bundle.putString("url", response.getResult().getUrl());
                    Intent intent = new Intent(mContext, WebViewAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void fail(String errorcode, String resultdesc) {

                toast(resultdesc);
            }

            @Override
            public void connectFail(String erro) {
                toast(erro);
            }

            @Override
            public void logout() {

            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    /**
     * Retry dialog after a failed Taobao authorization. Confirming reopens permitUrl in
     * TbkAuthWebViewAct with the same "UserInfoAct" tag, so the returned code is again routed to
     * addPermit.
     */
    private void failDialog() {
        NoticeDialog dialog2 = new NoticeDialog(this, R.style.MyDialogStyle);
        dialog2.setTitleContent("授权失败！", 0, "淘宝授权后才可获得收益哦", 0);
        dialog2.setBtnTv(R.string.cancel_str, 0, R.string.permit_again, 0);
        dialog2.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {
                Bundle bundle = new Bundle();
                bundle.putString("title", "粉丝福利购");
                bundle.putString("sharePic", "");
                bundle.putBoolean("isShowShare", false);
                bundle.putString("url", permitUrl);
                bundle.putString("act", "UserInfoAct");
                Intent intent = new Intent(mContext, TbkAuthWebViewAct.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }

            @Override
            public void cancelBtn() {

            }
        });
        dialog2.show();
    }

    /**
     * Removes the Taobao authorization on the server for ContactUtils.USERKEY. On resultcode "0"
     * it shows the server message and switches the row back to its unauthorized state.
     */
    private void cancelPermit() {
        HashMap<String, String> param = new HashMap<>();
        param.put("userKey", ContactUtils.USERKEY);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://write.service.example/xtwl_write_interface/cmd/", "wuseraccount", "deleteTbk", param, new OkHttpListener() {
            @Override
            public void start() {
            }

            @Override
            public void success(String data) {

                ResultBean response = JSON.parseObject(data, ResultBean.class);
                if ("0".equals(response.getResultcode())) {
                    toast(response.getResultdesc());
                    // The reverse of the visibility switch in addPermit.
                    shouquanTv.setVisibility(View.GONE);
                    shouquanBtn.setVisibility(View.VISIBLE);
                    tbkArrow.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String errorcode, String resultdesc) {

            }

            @Override
            public void connectFail(String erro) {

            }

            @Override
            public void logout() {

            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    /**
     * Draws every row from userInfoBean and refreshes the phone and pass copies. It runs only
     * after a successful fetch.
     */
    private void initUserInfo() {
        // The avatar is loaded only when a path exists, so an empty value keeps whatever image is
        // already shown.
        if (!TextUtils.isEmpty(userInfoBean.getHeadPortrait())) {
            Tools.loadRoundImg(mContext, userInfoBean.getHeadPortrait(), userHeadIv);
        }
        oprNicknameTv.setText(userInfoBean.getName());
        if (!TextUtils.isEmpty(userInfoBean.getSex())) {
            // Exactly "1" shows as male. Any other non-empty value, such as "2" written by
            // chooseSex, shows as female.
            oprSexTv.setText(TextUtils.equals("1", userInfoBean.getSex()) ? "男" : "女");
        } else {
            oprSexTv.setText(getString(R.string.nosetting_str));
        }
        if (!TextUtils.isEmpty(userInfoBean.getBirthday())) {
            oprBirthdayTv.setText(userInfoBean.getBirthday());
        } else {
            oprBirthdayTv.setText(getString(R.string.nosetting_str));
        }

        // An empty password and the value "0000" both display as not set. Any other value shows
        // the change password label.
        if (TextUtils.isEmpty(userInfoBean.getPassword()) || TextUtils.equals("0000", userInfoBean.getPassword())) {
            oprPassTv.setText(getString(R.string.nosetting_str));
        } else {
            oprPassTv.setVisibility(View.VISIBLE);
            oprPassTv.setText(getString(R.string.change_password));
        }
        pass = userInfoBean.getPassword();
        if (!TextUtils.isEmpty(userInfoBean.getAccount())) {
            phoneNumberTv.setVisibility(View.VISIBLE);
            oprPhoneTv.setText(getString(R.string.go_change));
            phone = userInfoBean.getAccount();
            // The middle four digits are masked. For example, "12345678901" becomes "123" + "****"
            // + "8901". Accounts of seven characters or fewer leave the text view unchanged.
            if (phone.length() > 7) {
                String showText = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                phoneNumberTv.setText(showText);
            }
        } else {
            phoneNumberTv.setVisibility(View.INVISIBLE);
            oprPhoneTv.setText(getString(R.string.nobind_str));
        }

        if (!TextUtils.isEmpty(userInfoBean.getQqId())) {
            oprQqTv.setText(getString(R.string.binded_str));
        } else {
            oprQqTv.setText(getString(R.string.nobind_str));
        }

        if (!TextUtils.isEmpty(userInfoBean.getWechatId())) {
            oprWecatTv.setVisibility(View.VISIBLE);
            oprWecatBtn.setVisibility(View.GONE);
            weichatArrow.setVisibility(View.VISIBLE);
        } else {
            oprWecatTv.setVisibility(View.GONE);
            oprWecatBtn.setVisibility(View.VISIBLE);
            weichatArrow.setVisibility(View.GONE);
        }

        // Only the exact value "1" counts as authorized. Null, empty or any other value shows the
        // authorize button.
        if (!TextUtils.isEmpty(userInfoBean.getIsOpenTbk()) && userInfoBean.getIsOpenTbk().equals("1")) {
            shouquanTv.setVisibility(View.VISIBLE);
            shouquanBtn.setVisibility(View.GONE);
            tbkArrow.setVisibility(View.VISIBLE);
        } else {
            shouquanTv.setVisibility(View.GONE);
            shouquanBtn.setVisibility(View.VISIBLE);
            tbkArrow.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(userInfoBean.getIsOpenPdd()) && userInfoBean.getIsOpenPdd().equals("1")) {
            pddShouquanTv.setVisibility(View.VISIBLE);
            pddShouquanBtn.setVisibility(View.GONE);
            pddArrow.setVisibility(View.VISIBLE);
        } else {
            pddShouquanTv.setVisibility(View.GONE);
            pddShouquanBtn.setVisibility(View.VISIBLE);
            pddArrow.setVisibility(View.GONE);
        }

        // An empty signature shows the not-set label instead of a blank row.
        if (TextUtils.isEmpty(userInfoBean.getAutograph())) {
            signTv.setText(getString(R.string.nosetting_str));
        } else {
            signTv.setText(userInfoBean.getAutograph());
        }

    }

    /**
     * 选择头像
     */
    private void chooseHeadPhoto() {

        // Sheet positions are 1-based and follow the order of the SheetItemBean arguments: 1 is
        // take photo, 2 is pick from album. The chosen image comes back through onActivityResult.
        showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int position) {
                switch (position) {
                    case 1://拍照
                        Tools.takePhotoWithRoundCrop(UserInfoAct.this);
                        break;
                    case 2://从相册选取
                        Tools.choosePhotoWithRoundCorp(UserInfoAct.this);
                        break;
                }

            }
        }, new SheetItemBean("拍照"), new SheetItemBean("从相册选取"));
    }

    /**
     * 选择性别
     */
    private void chooseSex() {
        // Skips showing the sheet while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int position) {
                // Position 1 is the first item (male, stored as "1") and position 2 the second
                // (female, stored as "2"). The label is updated before the server replies.
                switch (position) {
                    case 1:
                        userInfoBean.setSex("1");
                        oprSexTv.setText("男");
                        break;
                    case 2:
                        userInfoBean.setSex("2");
                        oprSexTv.setText("女");
                        break;
                }
                // Sends the whole profile with the new sex. If the request fails, the local value
                // stays until the next fetch replaces it.
                changeUserInfo(4);
            }
        }, new SheetItemBean("男"), new SheetItemBean("女"));
    }

    /**
     * 选择生日
     */
    private void chooseBirthday() {
        Tools.showChooseDateDialog(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The date is formatted by Tools, and that text is both shown and sent as
                // birthday.
                String birthday = Tools.getDateFormatText(date);

                userInfoBean.setBirthday(birthday);
                oprBirthdayTv.setText(userInfoBean.getBirthday());
                changeUserInfo(4);
            }
        });
    }

    /**
     * 修改昵称
     */
    private void showChangeNickNameDialog() {
        NoticeWithEditDialog editDialog = new NoticeWithEditDialog(this, R.style.ActionSheetDialogStyle);
        editDialog.setDialogTitleTv(R.string.nickname_dialog_str);
        editDialog.setDialogContentTv(userInfoBean.getName());
        editDialog.setDialogBtnClick(new NoticeWithEditDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn(String text) {
                // The dialog text is applied as is, both locally and in the request sent by
                // changeUserInfo.
                userInfoBean.setName(text);
                oprNicknameTv.setText(text);
                changeUserInfo(4);
            }

            @Override
            public void cancelBtn() {

            }
        });
        editDialog.show();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Fetches the profile for ContactUtils.USERKEY. This callback runs off the main thread, so
        // it only parses the body and posts GET_USER_INFO_SUCCESS or GET_USER_INFO_FAIL to
        // mHandler, which touches the views.
        HashMap<String, String> param = new HashMap<>();
        param.put("userKey", ContactUtils.USERKEY);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://read.service.example/xtwl_read_interface/cmd/", "useraccount", "queryUserInfo", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_USER_INFO_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                UserInfoResultBean result = null;
                // An HTTP error status and a body that fastjson cannot parse both leave result
                // null, so both lead to the same failure message.
                if (response.isSuccessful()) {
                    try {
                        result = JSON.parseObject(response.body().string(), UserInfoResultBean.class);
                    } catch (Exception e) {
                        result = null;
                    }
                }
                if (result == null) {
                    response.close();
                    mHandler.sendEmptyMessage(GET_USER_INFO_FAIL);
                    return;
                }
                // The parsed bean travels in msg.obj. Its resultcode is checked on the main
                // thread, not here.
                Message obtainMessage = mHandler.obtainMessage();
                obtainMessage.what = GET_USER_INFO_SUCCESS;
                obtainMessage.obj = result;
                obtainMessage.sendToTarget();
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so it runs on that thread's
     * looper. This lets the OkHttp callbacks above hand results to the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case UPLOAD_HEADPORT_SUCCESS:
                    hideLoading();
                    // The upload reply body is used directly as the new avatar path. It is shown
                    // right away, then saved to the profile through changeUserInfo.
                    String headPort = (String) msg.obj;
                    Tools.loadRoundImg(UserInfoAct.this, headPort, userHeadIv);
                    userInfoBean.setHeadPortrait(headPort);
                    changeUserInfo(4);
                    break;
                case UPLOAD_HEADPORT_FAIL:
                    hideLoading();
                    toast(R.string.upload_img_fail_str);
                    break;
                case CHANGE_USERINFO_SUCCESS:
                    hideLoading();
                    ResultBean result = (ResultBean) msg.obj;
                    // On success the profile is fetched again rather than trusted locally, so the
                    // screen shows what the server actually stored.
                    if (result.getResultcode().equals("0")) {

                        getUserInfo();

                    } else {
                        toast(result.getResultdesc());
                    }
                    break;
                case CHANGE_USERINFO_FAIL:
                    hideLoading();
                    toast(getString(R.string.change_userinfo_fail_str));
                    break;
                case GET_USER_INFO_SUCCESS:
                    hideLoading();
                    UserInfoResultBean userInfoResultBean = (UserInfoResultBean) msg.obj;
                    if ("0".equals(userInfoResultBean.getResultcode())) {
                        // Replaces the shared bean with the server copy, which drops any local
                        // edits that were never saved.
                        userInfoBean = userInfoResultBean.getResult();
                        initUserInfo();
                    } else {
                        toast(userInfoResultBean.getResultdesc());
                    }
                    break;
                case GET_USER_INFO_FAIL:
                    hideLoading();
                    // Used both for network errors and for replies that could not be parsed.
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.act_user_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to the Alibaba login CallbackContext and to UMShareAPI first, so
        // their login and authorization flows receive what they started, whatever the request
        // code.
        CallbackContext.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    List<LocalMedia> images;
                    images = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected image is used.
                    LocalMedia localMedia = images.get(0);
                    // Only the compressed copy is uploaded. An uncompressed pick is ignored
                    // without any message.
                    if (localMedia.isCompressed()) {
                        uploadImg(localMedia.getCompressPath());
                    }
                    break;
                // Returning from RegisterAct with RESULT_OK refreshes the profile so the bound
                // account and password rows update.
                case BIND_ACCOUNT:
                    getUserInfo();
            }
        }
    }

    /**
     * Uploads the cropped image file. A non-empty response body is treated as the stored image
     * path, while an empty body or a non-2xx status counts as failure.
     */
    private void uploadImg(String src) {
        showLoading();
        OkHttpUtils.getInstance().doFile("https://comm.service.example/xtwl_universal_interface/upload/", src, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(UPLOAD_HEADPORT_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String data = response.body().string();
                    if (!TextUtils.isEmpty(data)) {
                        Message message = mHandler.obtainMessage();
                        message.what = UPLOAD_HEADPORT_SUCCESS;
                        message.obj = data;
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(UPLOAD_HEADPORT_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(UPLOAD_HEADPORT_FAIL);
                }

            }
        });

    }

    /**
     * 修改资料
     */
    public void changeUserInfo(int type) {
        // Posts a full snapshot of the profile fields, so every save resends values the user did
        // not touch. The type value is passed through from the caller; every call in this activity
        // uses 4.
        showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("type", String.valueOf(type));
        // Null fields in userInfoBean are put into the map as null values. How they are sent
        // depends on OkHttpUtils.
        param.put("account", userInfoBean.getAccount());
        param.put("name", userInfoBean.getName());
        param.put("headPortrait", userInfoBean.getHeadPortrait());
        param.put("birthday", userInfoBean.getBirthday());
        param.put("sex", userInfoBean.getSex());
        param.put("wechatId", userInfoBean.getWechatId());
        param.put("qqId", userInfoBean.getQqId());
        OkHttpUtils.getInstance().doPost("https://write.service.example/xtwl_write_interface/cmd/", "wuseraccount",
                "updateAccountByUserKey", param, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(CHANGE_USERINFO_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            Message message = mHandler.obtainMessage();
                            // Any 2xx body is parsed and handed to mHandler, which checks
                            // resultcode and shows the server's message when it is not "0".
                            ResultBean result = JSON.parseObject(response.body().string(),
                                    ResultBean.class);
                            message.what = CHANGE_USERINFO_SUCCESS;
                            message.obj = result;
                            message.sendToTarget();
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(CHANGE_USERINFO_FAIL);
                        }

                    }
                });

    }

    /**
     * Holds the subscriptions from updateThirdAccount so onDestroy can dispose any pending ones.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 更新第三方账号
     *
     * @param way      账号类型
     * @param openId   第三方账号ID
     * @param isUpdate 是否执行更新操作（绑定还是解绑）
     */
    private void updateThirdAccount(final int way, final String openId,
                                    final boolean isUpdate) {
        // Binds or unbinds a QQ or WeChat id through updateAccountByUserKey. The request runs on
        // the io scheduler, its result is delivered on the main thread, and on success the id is
        // stored in or cleared from SPreUtils. way is sent as type, and only the matching id field
        // is added.
        Map<String, String> param = new HashMap<>(10);
        param.put("type", String.valueOf(way));
        if (way == AuthLogin.QQ.getWay()) {
            param.put("qqId", openId);
        } else if (way == AuthLogin.WECHAT.getWay()) {
            param.put("wechatId", openId);
        }

        // GeneralOnSubscribe performs the request. Its success is delivered to onNext and its
        // failures to onError.
        Observable.create(new GeneralOnSubscribe<>("https://write.service.example/xtwl_write_interface/cmd/",
                "wuseraccount",
                "updateAccountByUserKey", param, Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracking the Disposable here lets onDestroy cancel a request that is
                        // still running.
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(GeneralResultBean<Object> value) {
                        // Refreshes the profile so the bound or unbound state is drawn from the
                        // server copy, and shows the server message.
                        getUserInfo();
                        toast(value.getResultdesc());
                        // isUpdate true stores openId under the platform's preference key; false
                        // removes that key. A way that is neither QQ nor WeChat leaves the
                        // preferences alone.
                        if (isUpdate) {
                            if (way == AuthLogin.QQ.getWay()) {
                                SPreUtils.setParam(getApplicationContext(), SPreUtils.QQ_WAY,
                                        openId);
                            } else if (way == AuthLogin.WECHAT.getWay()) {
                                SPreUtils.setParam(getApplicationContext(), SPreUtils.WECHAT_WAY,
                                        openId);
                            }
                        } else {
                            if (way == AuthLogin.QQ.getWay()) {
                                SPreUtils.clearDataByKey(getApplicationContext(),
                                        SPreUtils.QQ_WAY);
                            } else if (way == AuthLogin.WECHAT.getWay()) {
                                SPreUtils.clearDataByKey(getApplicationContext(),
                                        SPreUtils.WECHAT_WAY);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // The loading indicator is hidden here because onComplete does not run
                        // after an error.
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof InterfaceFailException) {
                            // Error code "2002" is shown in a dialog with a single confirm button
                            // so the user must acknowledge it. Other interface errors appear as a
                            // toast.
                            if ("2002".equals(((InterfaceFailException) e).getErrorCode())) {
                                NoticeDialog dialog = new NoticeDialog(UserInfoAct.this, R.style.MyDialogStyle);
                                dialog.setTitleContent("", 0, e.getMessage(), 0);
                                dialog.setBtnTv(0, 0, R.string.sure, 0);
                                dialog.show();
                            } else {
                                toast(e.getMessage());
                            }
                        } else {
                            toast(R.string.change_userinfo_fail_str);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hides the loading indicator after a successful call. Note that onNext
                        // has already started another fetch with its own indicator.
                        hideLoading();
                    }
                });
    }

    /**
     * 判断微信是否安装
     *
     * @return true 已安装 false 未安装
     */
    private boolean isWechatInstalled() {
        // Scans every installed package for an exact package name match. It returns false when the
        // list is null or has no match.
        PackageManager packageManager = getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (PackageInfo info : pinfo) {
                if ("com.tencent.mm".equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断QQ是否安装
     *
     * @return true 已安装 false 未安装
     */
    private boolean isQQInstalled() {
        // The same scan as isWechatInstalled, for the QQ client's package name.
        PackageManager packageManager = getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (PackageInfo info : pinfo) {
                if ("com.tencent.mobileqq".equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds annotated views to this activity after the base onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Receives every object posted to the default EventBus, but acts only on a GetTbkCodeEvent
     * tagged "UserInfoAct". Its words are passed to addPermit as the authorization code.
     */
    @Subscribe
    public void onEventMainThread(Object event) {

        Log.e("授权", "onEventMainThread userinfoact");
        if (event instanceof GetTbkCodeEvent) {
            GetTbkCodeEvent full = (GetTbkCodeEvent) event;
            // The tag check keeps codes requested by other screens from being recorded from here.
            if (full.getAct().equals("UserInfoAct")) {
                addPermit(full.getWords());
            }
        }
    }
}
