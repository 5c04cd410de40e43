/*
 * Runs the app's launch screen. On first launch it asks for consent to the user agreement and
 * privacy policy, then requests permissions, checks for a version update, signs the user in again
 * from stored credentials, and then shows the guide screen or a startup ad before opening
 * MainTabAct. Network calls answer through callbacks that post to mHandler, whose message codes
 * drive each next step on the handler's thread: 0 and 1 for login, 10000 for the version result
 * and 10001 for a failed request. The version result is kept in mUpdateResultBean and read later
 * by the update dialog, tab icon setup, ad display and ad clicks. A deep link in the launch intent
 * also opens MainTabAct with the link's remainder.
 */
package com.norsalia.qiqi.users.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanShopDetailAct;
import com.norsalia.qiqi.users.base.AppStatusManager;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.CommonApplication;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.beans.AuthLogin;
import com.norsalia.qiqi.users.beans.AuthLoginResult;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.HomeTabBean;
import com.norsalia.qiqi.users.beans.LoginResultBean;
import com.norsalia.qiqi.users.beans.UpdateResultBean;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.exception.InterfaceFailException;
import com.norsalia.qiqi.users.fragments.pintuan.PintuanGoodsDetailAct;
import com.norsalia.qiqi.users.interfaces.CountDownListener;
import com.norsalia.qiqi.users.interfaces.PermissionListener;
import com.norsalia.qiqi.users.net.GeneralOnSubscribe;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.services.DownLoadImgService;
import com.norsalia.qiqi.users.tools.LocationUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.UpdateDialog;
import com.norsalia.qiqi.users.ui.XieYiDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WelcomeAct extends BaseActivity {
    /**
     * These views receive clicks through initView. The ad container, image and skip label are made
     * visible only after the ad image loads.
     */
    FrameLayout adFl;
    FrameLayout contentLl;
    ImageView adImg;
    TextView jumpTv;
    /**
     * Set when the handler processes message 10000 and null until then. The later update, tab icon
     * and ad steps read their data from it.
     */
    private UpdateResultBean mUpdateResultBean;
    /**
     * These are the what codes for mHandler. The password-login callback also sends the literals 0
     * and 1, which equal these values.
     */
    private final static int LOGIN_SUCCESS = 0;
    private final static int LOGIN_FAIL = 1;
    /**
     * Created on the first call to showUpdateDialog and reused on later calls.
     */
    private UpdateDialog ud;
    /**
     * Fixed values sent as port and appType with the version check.
     */
    private static final String APP_PORT = "5";
    private static final String APP_TYPE = "1";


    /**
     * Holds the third-party login subscription so that onDestroy can dispose of it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The deep link is handled in addition to the normal launch flow; nothing here stops this
        // activity from continuing.
        doScheme();
    }

    /**
     * Passes the part of the launch URI after the scheme and its separator to MainTabAct as
     * schemeUrl. When the intent carries no data URI, nothing happens.
     */
    private void doScheme() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null){
            String uriString = data.toString();
            int len = data.getScheme().length();

            String schemeUrl = uriString.substring(len + 3, uriString.length());
            Bundle bundle = new Bundle();
            bundle.putString("schemeUrl",schemeUrl);
            startActivity(MainTabAct.class,bundle);
        }
    }


    /**
     * Window features are set here because requestWindowFeature only takes effect before the
     * content view is set. The returned id is the layout to inflate.
     */
    @Override
    public int getLayout() {
        //无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.act_welcome;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        // The activity itself listens to both views, and widgetClick tells them apart by id.
        adImg.setOnClickListener(this);
        jumpTv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(final Context mContext) {
        // Cleared at the start of each launch, before the consent dialog or loadData runs.
        ContactUtils.isStartCompleted = false;
        showXieyiDialog();
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ad_img:
                // Taps do nothing unless the ad has a link type. The click is reported first, then
                // the numeric type picks the page, with MainTabAct started before the target. For
                // example, type "3" with linkId "88" opens WShopAct with shopId "88". Types that
                // are not listed only get the click report.
                if (!TextUtils.isEmpty(mUpdateResultBean.getResult().getInfo().getAdvertisingLinkType())) {
                    adClick(mUpdateResultBean.getResult().getInfo().getAdvertisingPicAddress());
                    int type = Integer.parseInt(mUpdateResultBean.getResult().getInfo().getAdvertisingLinkType());
                    String linkId = mUpdateResultBean.getResult().getInfo().getLinkId();
                    String title = mUpdateResultBean.getResult().getInfo().getTitle();
                    Bundle bundle;
                    switch (type) {
                        case 1:
                            if (!TextUtils.isEmpty(mUpdateResultBean.getResult().getInfo().getAdvertisingLink())) {
                                bundle = new Bundle();
                                bundle.putString("title", title);
                                bundle.putBoolean("isShowShare", false);
                                // Type 1 turns the link into a web address through
                                // getWebViewWapUrl, while type 2 passes the link unchanged. Both
                                // types require a non-empty link.
                                bundle.putString("url", ContactUtils.getWebViewWapUrl( mUpdateResultBean.getResult().getInfo().getAdvertisingLink()));
                                bundle.putString("sharePic", mUpdateResultBean.getResult().getInfo().getAdvertisingLink());
                                startActivityFinishThis(MainTabAct.class);
                                startActivity(WebViewAct.class, bundle);
                            }
                            break;
                        case 2:
                            if (!TextUtils.isEmpty(mUpdateResultBean.getResult().getInfo().getAdvertisingLink())) {
                                bundle = new Bundle();
                                bundle.putString("title", title);
                                bundle.putBoolean("isShowShare", false);
                                bundle.putString("url", mUpdateResultBean.getResult().getInfo().getAdvertisingLink());
                                bundle.putString("sharePic", mUpdateResultBean.getResult().getInfo().getAdvertisingLink());
                                startActivityFinishThis(MainTabAct.class);
                                startActivity(WebViewAct.class, bundle);
                            }
                            break;
                        // Types 3, 5, 9 and 12 pass linkId as shopId, and types 11 and 14 pass it
                        // as goodsId.
                        case 3:
                            bundle = new Bundle();
                            bundle.putString("shopId", linkId);
                            startActivityFinishThis(MainTabAct.class);
                            startActivity(WShopAct.class, bundle);
                            break;
                        case 5:
                            bundle = new Bundle();
                            bundle.putString("shopId", linkId);
                            bundle.putString("shopName", title);
                            startActivityFinishThis(MainTabAct.class);
                            startActivity(TShopDetailAct.class, bundle);
                            break;
                        case 9:
                            bundle = new Bundle();
                            bundle.putString("shopId", linkId);
                            startActivityFinishThis(MainTabAct.class);
                            startActivity(PinTuanShopDetailAct.class, bundle);
                            break;
                        case 11:
                            bundle = new Bundle();
                            bundle.putString("goodsId", linkId);
                            startActivityFinishThis(MainTabAct.class);
                            startActivity(PintuanGoodsDetailAct.class, bundle);
                            break;
                        case 12:
                            bundle = new Bundle();
                            bundle.putString("shopId", linkId);
                            startActivityFinishThis(MainTabAct.class);
                            startActivity(BargainGroupShopInfoAct.class, bundle);
                            break;
                        case 14:
                            bundle = new Bundle();
                            bundle.putString("goodsId", linkId);
                            startActivityFinishThis(MainTabAct.class);
                            startActivity(BargainGroupInfoAct.class, bundle);
                            break;
                        case 15:
                            // Types 15, 17 and 18 open their page without extras.
                            startActivityFinishThis(MainTabAct.class);
                            startActivity(AreaModularMainAct.class);
                            break;
                        case 17:
                            startActivityFinishThis(MainTabAct.class);
                            startActivity(TCKJMainTabAct.class);
                            break;
                        case 18:
                            startActivityFinishThis(MainTabAct.class);
                            startActivity(YouXuanAct.class);
                        default:
                            break;
                    }
                }
                break;
            case R.id.jump_tv:
                // Skipping the ad goes straight to the main tabs.
                startActivityFinishThis(MainTabAct.class);
                break;
        }
    }


    /**
     * Restores the cart saved as JSON under shopCart and installs it as the ShopCar instance.
     */
    private void loadShopCart() {
        ShopCar intance = JSON.parseObject((String) SPreUtils.getParam(WelcomeAct.this, "shopCart", String.class), ShopCar.class);
        ShopCar.setInstance(intance);
    }

    /**
     * Runs the step that follows each network reply on the thread that created the handler, which
     * is the main thread during activity construction. This is why views and dialogs can be
     * touched here.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOGIN_SUCCESS:
                    LoginResultBean loginResultBean = (LoginResultBean) msg.obj;
                    // Resultcode "0" means the login succeeded, so the user key is kept globally
                    // and registered as the push alias. Either way, and also on LOGIN_FAIL, the
                    // flow continues to loadGlide.
                    if ("0".equals(loginResultBean.getResultcode())) {
                        ContactUtils.USERKEY = loginResultBean.getResult().getUserKey();
                        JPushInterface.setAlias(WelcomeAct.this, 1, ContactUtils.USERKEY);
                      } else {
                        toast(loginResultBean.getResultdesc());
                    }
                    loadGlide();
                    break;
                case LOGIN_FAIL:
                    loadGlide();
                    break;
                case 10000:
                    mUpdateResultBean = (UpdateResultBean) msg.obj;
                    // A missing or failed version result skips the update prompt and goes straight
                    // to auto-login, showing the server's message when there is a result.
                    if (mUpdateResultBean != null && mUpdateResultBean.getResultcode().equals("0")) {
                        UpdateResultBean.UpdateResult.InfoBean infoBean = mUpdateResultBean.getResult().getInfo();
                        // The balance and audit flags are copied into global ContactUtils fields.
                        ContactUtils.isHaveBalance = infoBean.getIsHaveBalance();
                        //初始化底部主页图标
                        initMainTabImg();
                        //微信分享信息
                        String wxKprimevalId = infoBean.getWxKPrimevalId();
                        // Absent ids are stored as empty strings instead of null.
                        String wxKPRimevalId = TextUtils.isEmpty(wxKprimevalId) ? "" : wxKprimevalId;
                        String wxPprimevalId = infoBean.getWxPPrimevalId();
                        String wxPPRimevalId = TextUtils.isEmpty(wxPprimevalId) ? "" : wxPprimevalId;
                        ContactUtils.isAndroidTbkAudit = infoBean.getIsAndroidTbkAudit();
                        SPreUtils.setParam(mContext, "wxkPRimevalId", wxKPRimevalId);
                        SPreUtils.setParam(mContext, "wxPPRimevalId", wxPPRimevalId);
                        //2强制更新，3可选更新，其他不更新
                        String isForced = infoBean.getIsForced();
                        String updateContent = infoBean.getDescription();
                        // Line breaks become <br> for the HTML-rendered dialog text. The \r\n pair
                        // is replaced first so it yields one tag: "a\r\nb" becomes "a<br>b".
                        // Replacing \n first would give "a\r<br>b" and then "a<br><br>b".
                        if (updateContent.contains("\r\n")) {
                            updateContent = updateContent.replace("\r\n", "<br>");
                        }
                        if (updateContent.contains("\n")) {
                            updateContent = updateContent.replace("\n", "<br>");
                        }
                        if (updateContent.contains("\r")) {
                            updateContent = updateContent.replace("\r", "<br>");
                        }

                        // Both update notices use dialogBtnClickListener, so auto-login waits
                        // until the user answers. The forced notice passes 0 where the optional
                        // one passes a cancel label.
                        if (isForced.equals("2")) {
                            String content = "检测到重要版本更新，请升级，更新内容：<br>" + updateContent;
                            showNoticeDialog(0, 0, R.string.update_now, 0, "重要版本更新", 0, Tools.getHtmlStr(content).toString(), 0, 3, dialogBtnClickListener);
                        } else if (isForced.equals("3")) {
                            String content = "检测到最新版本，请升级，更新内容：<br>" + updateContent;
                            showNoticeDialog(R.string.cancel_str, 0, R.string.update_now, 0, "版本更新", 0, Tools.getHtmlStr(content).toString(), 0, 3, dialogBtnClickListener );
                        } else {
                            doAutoLogin();
                        }
                    } else {
                        if (mUpdateResultBean != null) {
                            toast(mUpdateResultBean.getResultdesc());
                        }
                        doAutoLogin();
                    }
                    break;
                case 10001:
                    // Shown when the version check fails. Reloading runs loadData again, and
                    // cancelling leaves the screen as it is.
                    showNoticeDialog(getString(R.string.bad_network), R.string.reload_str, R.color.color_34AEFF, new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            loadData();
                        }

                        @Override
                        public void cancelBtn() {

                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Picks the device id for the version check. On first launch the listed permissions are
     * requested; on grant the id is read, and on denial an empty id is used. Later launches reuse
     * the id stored under device_no.
     */
    private void loadData() {
        Boolean isFirstLogin = (Boolean) SPreUtils.getParam(mContext, "isfirst_login", true);
        if (isFirstLogin) {
            requestPermissions(new PermissionListener() {
                @Override
                public void onGranted() {
                    String deviceId = Tools.getDeviceId(WelcomeAct.this);
                    toJump(deviceId);
                }

                @Override
                public void onDenied() {
                    toJump("");
                }
            }, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            toJump((String) SPreUtils.getParam(this, "device_no", ""));
        }
    }

    /**
     * Starts locating, stores the device id for later logins, restores the cart and posts the
     * version check. A request failure or a non-success HTTP code sends 10001, and a success posts
     * the parsed result as 10000 for mHandler.
     */
    private void toJump(String deviceId) {
        getLocation();
        SPreUtils.setParam(WelcomeAct.this, "device_no", deviceId);
        loadShopCart();
        String versionCode = Tools.getVersion(getApplicationContext());
        String url = "https://read.service.example/read_interface/cmd/";
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("custId", ContactUtils.CUSTOMER_ID);
        paramsMap.put("code", versionCode);
        paramsMap.put("port", APP_PORT);
        paramsMap.put("appType", APP_TYPE);
        paramsMap.put("deviceNum", deviceId);
        OkHttpUtils.getInstance().doPost(url, "version", "checkVersionUpdate", paramsMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(10001);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    UpdateResultBean updateResultBean = JSON.parseObject(response.body().string(), UpdateResultBean.class);
                    Message msg = new Message();
                    msg.what = 10000;
                    msg.obj = updateResultBean;
                    mHandler.sendMessage(msg);
                } else {
                    // Only this branch closes the response explicitly; the success branch reads
                    // the body with string(), which closes it.
                    response.close();
                    mHandler.sendEmptyMessage(10001);
                }
            }
        });
    }

    /**
     * 获取定位信息
     */
    private void getLocation() {
        // An error code of 0 means a valid fix, which is kept in ContactUtils.baseLocation. Other
        // codes are logged and toasted, and a null location is ignored.
        LocationUtils.getInstance().startLocation(false, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        ContactUtils.baseLocation = amapLocation;
                        Log.i("poiName", amapLocation.getPoiName());
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息
                        Log.e("locationError", "errCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                       toast("定位获取失败");
                    }
                }
            }
        });
    }
    /**
     * 加载广告图
     */
    private void loadAd() {
        // The ad is shown only when the version check succeeded and returned a picture address.
        // Otherwise, and also when the image fails to load, the app moves on to MainTabAct.
        if (mUpdateResultBean != null && mUpdateResultBean.getResultcode().equals("0")) {
            String imgUrl = mUpdateResultBean.getResult().getInfo().getAdvertisingPicAddress();
            if (!TextUtils.isEmpty(imgUrl)) {
                Tools.loadImg(mContext, imgUrl, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        adFl.setVisibility(View.VISIBLE);
                        adImg.setImageBitmap(resource);
                        jumpTv.setVisibility(View.VISIBLE);
                        // The countdown shows the remaining whole seconds plus one and disables
                        // skipping near the end. With 4300 ms left, temp is 4 and the label reads
                        // 5s. With 1500 ms left, temp is 1, so the label reads 2s and becomes
                        // unclickable. On finish the label hides and MainTabAct opens.
                        Tools.startCountDownTime(5, new CountDownListener() {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The cast applies to millisUntilFinished before the division,
                                // which is integer division.
                                int temp = (int) millisUntilFinished / 1000;
                                if (temp <= 1) {
                                    jumpTv.setClickable(false);
                                }
                                jumpTv.setText((temp + 1) + "s " + getString(R.string.skip_str));
                            }

                            @Override
                            public void onFinish() {
                                jumpTv.setVisibility(View.GONE);
                                startActivityFinishThis(MainTabAct.class);
                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        startActivityFinishThis(MainTabAct.class);
                    }
                });
            } else {
                startActivityFinishThis(MainTabAct.class);
            }
        } else {
            startActivityFinishThis(MainTabAct.class);
        }
    }

    /**
     * 加载启动页
     */
    private void loadGlide() {
        // Any value other than 0, including the default -1 when nothing is stored, opens the guide
        // screen GlideAct instead of the ad.
        int flag = (int) SPreUtils.getParam(this, "glide_flag", -1);
        if (flag != 0) {//跳转引导页
            startActivityFinishThis(GlideAct.class);
        } else {
            loadAd();
        }
    }

    /**
     * 自动登录
     */
    private void doAutoLogin() {
        // Chooses a login method. A stored account and password come first; otherwise a QQ open
        // id, then a WeChat open id, goes through authLogin. With none of these, the flow moves to
        // loadGlide without logging in.
        String username = (String) SPreUtils.getParam(WelcomeAct.this, "account", "");
        String psw = (String) SPreUtils.getParam(WelcomeAct.this, "password", "");
        String deviceId = (String) SPreUtils.getParam(this, "device_no", "");
        String qqOpenId = (String) SPreUtils.getParam(this, SPreUtils.QQ_WAY, "");//QQ的OpenId
        String wechatOpenId = (String) SPreUtils.getParam(this, SPreUtils.WECHAT_WAY, "");//微信的OpenId

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(psw)) {
            if(TextUtils.isEmpty(qqOpenId)&&TextUtils.isEmpty(wechatOpenId)) {
                loadGlide();
            }else{
                //使用三方微信或QQ  自动登录
                HashMap<String, Object> way = new HashMap<>(15);
                if (!TextUtils.isEmpty(qqOpenId)) {
                    way.put("way", AuthLogin.QQ.getWay());
                    way.put("openId", qqOpenId);
                } else if (!TextUtils.isEmpty(wechatOpenId)) {
                    way.put("way", AuthLogin.WECHAT.getWay());
                    way.put("openId", wechatOpenId);
                }
                // This path reads a fresh device id, while the password path sends the one stored
                // under device_no.
                way.put("deviceNo", Tools.getDeviceId(this));
                authLogin(way);
            }
        } else {
            String url = "https://write.service.example/write_interface/cmd/";
            Map<String, String> paramsMap = new HashMap();
            paramsMap.put("account", username);
            paramsMap.put("password", psw);
            paramsMap.put("deviceNo", deviceId);
            OkHttpUtils.getInstance().doPost(url, "login", "userAppLogin", paramsMap, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The literal 1 equals LOGIN_FAIL, so the handler skips the login and
                    // continues.
                    mHandler.sendEmptyMessage(1);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        LoginResultBean loginResultBean;
                        // A body that fastjson cannot parse is treated like a failed login instead
                        // of being passed on.
                        try {
                            loginResultBean = JSON.parseObject(response.body().string(), LoginResultBean.class);
                        } catch (Exception e) {
                            loginResultBean = null;
                        }
                        if (loginResultBean == null) {
                            mHandler.sendEmptyMessage(LOGIN_FAIL);
                            return;
                        }
                        // obtainMessage takes the message from the handler's pool, and
                        // sendToTarget delivers it to mHandler. A what of 0 equals LOGIN_SUCCESS.
                        Message msg = mHandler.obtainMessage();
                        msg.what = 0;
                        msg.obj = loginResultBean;
                        msg.sendToTarget();
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(1);
                    }
                }
            });
        }
    }

    /**
     * 授权登陆
     * @param paramsMap way,openId,deviceNo
     */
    private void authLogin(HashMap<String, Object> paramsMap) {
        // The request runs on the io scheduler and its callbacks run on the main thread. onNext
        // keeps the user key and sets the push alias. onError and onComplete both continue to
        // loadGlide; RxJava delivers at most one of them, so the next step starts once.
        Observable<GeneralResultBean<AuthLoginResult>> authLoginObservable = Observable.create(new GeneralOnSubscribe<AuthLoginResult>("https://write.service.example/write_interface/cmd/", "login", "ThirdLogin", paramsMap, AuthLoginResult.class));
        authLoginObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<AuthLoginResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GeneralResultBean<AuthLoginResult> authLoginResultGeneralResultBean) {
                        ContactUtils.USERKEY = authLoginResultGeneralResultBean.getResult().getUserKey();
                        JPushInterface.setAlias(WelcomeAct.this, 1, ContactUtils.USERKEY);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only network errors and interface failures show a toast; other errors
                        // move on silently.
                        if(e instanceof IOException) {
                            toast(R.string.bad_network);
                        }else if(e instanceof InterfaceFailException){
                            toast(e.getMessage());
                        }
                        loadGlide();
                    }

                    @Override
                    public void onComplete() {
                        loadGlide();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // clear disposes of the pending login subscription so its callbacks do not reach a
        // destroyed activity, and the container stays usable.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * 版本更新
     */
    private void showUpdateDialog() {
        // Cancel on the download dialog reads isForced again. A forced update ("2") closes this
        // screen, an optional one ("3") continues with auto-login, and any other value does
        // nothing.
        if (ud == null) {
            ud = new UpdateDialog(this, R.style.ActionSheetDialogStyle);
            ud.setCancelBtnClickListener(new UpdateDialog.CancelBtnClickListener() {
                @Override
                public void cancelClick() {
                    String isForced = mUpdateResultBean.getResult().getInfo().getIsForced();
                    if (isForced.equals("2")) {
                        finish();
                    } else if (isForced.equals("3")) {
                        doAutoLogin();
                    }
                }
            });
        }
        ud.show();
        // Each call shows the dialog and starts downloading the package from the result's url.
        ud.startDownload(mUpdateResultBean.getResult().getInfo().getUrl());
    }



    /**
     * 版本更新
     */
    private NoticeDialog.DialogBtnClickListener dialogBtnClickListener = new NoticeDialog.DialogBtnClickListener() {
        // Shared by the forced and optional update notices: cancel continues with auto-login, and
        // confirm opens the download dialog.
        @Override
        public void cancelBtn() {
            doAutoLogin();
        }

        @Override
        public void sureBtn() {
            showUpdateDialog();
        }
    };

    /**
     * 初始化底部栏主页等图标
     */
    private void initMainTabImg() {
        // Runs only when the server sends exactly four tabs, stored in the order home, bbs, order
        // and mine. Their titles and icon URLs go to preferences. The cached icon files are then
        // checked, and if any is missing, the whole list is handed to DownLoadImgService.
        List<HomeTabBean> list = mUpdateResultBean.getResult().getList();
        if (list != null && list.size() == 4) {
            boolean isNeedDownLoad = false;
            //首页
            SPreUtils.setParam(this, "home_tab_name", list.get(0).getTitle());
            SPreUtils.setParam(this, "home_tab_unsel_url", list.get(0).getPicture());
            SPreUtils.setParam(this, "home_tab_sel_url", list.get(0).getCheckedPicture());
            SPreUtils.setParam(this, "bbs_tab_name", list.get(1).getTitle());
            SPreUtils.setParam(this, "bbs_tab_unsel_url", list.get(1).getPicture());
            SPreUtils.setParam(this, "bbs_tab_sel_url", list.get(1).getCheckedPicture());
            //订单
            SPreUtils.setParam(this, "order_tab_name", list.get(2).getTitle());
            SPreUtils.setParam(this, "order_tab_unsel_url", list.get(2).getPicture());
            SPreUtils.setParam(this, "order_tab_sel_url", list.get(2).getCheckedPicture());
            //我的
            SPreUtils.setParam(this, "mine_tab_name", list.get(3).getTitle());
            SPreUtils.setParam(this, "mine_tab_unsel_url", list.get(3).getPicture());
            SPreUtils.setParam(this, "mine_tab_sel_url", list.get(3).getCheckedPicture());

            int i = 0;
            for (int p = 0; p < list.size(); p++) {
                HomeTabBean homeTabBean = list.get(p);
                // The counter i rises twice per tab, so tab p uses 2p for its plain icon and 2p+1
                // for its selected one; tab 2, for example, uses 4 and 5. The loop stops at the
                // first missing file.
                String picturePath = ContactUtils.getTabImgDir() + (i++) + Tools.getNameFromUrl(homeTabBean.getPicture(), homeTabBean.getTitle());
                String checkedPicturePath = ContactUtils.getTabImgDir() + (i++) + Tools.getNameFromUrl(homeTabBean.getCheckedPicture(), homeTabBean.getTitle());
                File picture = new File(picturePath);
                File checkedPicture = new File(checkedPicturePath);
                if (!picture.exists() || !checkedPicture.exists()) {
                    isNeedDownLoad = true;
                    break;
                }
            }
            if (isNeedDownLoad) {
                Intent it = new Intent(this, DownLoadImgService.class);
                it.putExtra("homeTabBeen", (Serializable) list);
                startService(it);
            }
        }

    }


    /**
     * 广告数据点击统计
     */
    private void adClick(String picMd5){
        // Reports an ad tap and ignores both replies and failures. The ad's picture address is
        // sent under picMd5.
        String url = "https://write.service.example/write_interface/cmd/";
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("picMd5", picMd5);
        OkHttpUtils.getInstance().doPost(url, "baseAdvertise", "updateAdvertiseClick", paramsMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //广告数据点击统计 无需处理

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

            }
        });
    }

    /*---用户协议和隐私政策---*/

    private void showXieyiDialog(){
        // Only the first launch shows the consent dialog; later launches go straight to loadData.
        Boolean isFirstLogin = (Boolean) SPreUtils.getParam(mContext, "isfirst_login", true);
        if (isFirstLogin) {
            String topText = "亲爱的用户，"+getString(R.string.app_name)+"感谢您一直以来的支持！\n\n为给您提供优质的服务，控制业务风险、保障信息安全，本应用使用过程中，需要联网，需要在必要范围内收集、使用或共享您的个人信息。请您仔细阅读";
            String buttomText = "，同意后开启我们的服务。我们特向您说明如下:\n\n本应用使用期间，我们需要申请获取您的系统权限，我们将在首次调用时逐项询问您是否允许该权限。您可以在我们询问时开启相关权限，也可以在设备系统\"设置\"里管理相关权限：\n\n1.获取设备的mac地址：我们会获取您的设备信息(包括但不限于IMEI、IMSI、设备MAC地址、软件列表、设备序列号、android ID)，用于极光推送，详情请参考极光推送隐私政策\n\n2.获取您的软件安装列表：在软件登录界面，我们会获取您的软件安装列表，来判断当前您手机中微信或者QQ是否安装，如果已安装，您可以使用微信或者QQ来进行便捷登录，如果未安装，我们会给您相应提示\n\n3.读取电话状态权限：正常识别您的本机识别码，以便完成安全风控，进行统计和服务推送\n\n4.读写外部存储权限：向您提供扫一扫、头像设置、客服、评论或分享、下载打开文件时，您可以通过开启存储权限使用或保存图片、视频或文件\n\n5.位置权限：基于您当前位置为您推荐周边商家，优惠信息，您可以开启位置权限以便查看或获取当前所在区域的服务。\n\n6.后台定时获取您的位置：为了最大程度的确保您位置的实时性，我们会在后台每隔3分钟定位您的位置，以便我们在总首页以及外卖首页为您更精确的推荐您周边的商家和商品\n\n7.蓝牙权限：获取室内定位时，我们需要借助蓝牙，来获取更精确的位置\n\n8.相机权限：向您提供扫一扫、头像设置、客服、评论或者分享等服务时，您可以通过开通相机权限以便进行实时拍摄图片\n\n9.相册权限：向您提供扫一扫、头像设置、客服、评论或者分享等服务时，您可以通过开通相册权限来快捷的访问系统相册内图片\n\n10.录音权限：在拍摄视频上传时，我们需要获取您的录音权限\n\n11、未经您的授权同意，我们不会将您的信息共享给第三方或用于您未授权的其他用途\n\n12、您可以查询、更正、删除您的个人信息，您可以在APP中\"我的\"界面中，查看详细的完整的隐私政策，我们也提供账户注销的渠道\n\n13、为了获取您的实时位置和信息，我们会在后台获取您的信息(包括但不限于IMEI、IMSI、设备MAC地址、软件列表、设备序列号、android ID)，用来为您推荐附近的商家或者商品信息\n\n14、获取您的联系人权限，在使用Glide图片框架SDK时，我们需要获取您的通讯录权限\n\n";
            String endText = getString(R.string.app_name) + "将一如既往坚守使命，服务大家，祝大家生活越来越美好";

            // The two bracketed titles sit between the top and bottom text, so the span offsets
            // below can be computed from topText alone.
            String showText = topText + "《用户协议》和《隐私政策》" + buttomText+endText;
            SpannableString spannableString = new SpannableString(showText);
            // Both links use the blue color without an underline. With topText length T, the first
            // span covers the 6 characters of 《用户协议》 from T to T+6. The second skips the one
            // character 和 and covers 《隐私政策》 from T+7 to T+13. Changing the inserted titles means
            // changing these offsets.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(WelcomeAct.this, R.color.color_34AEFF));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    Bundle bundleXieyi = new Bundle();
                    bundleXieyi.putString("title", getString(R.string.user_xieyi));
                    bundleXieyi.putString("sharePic", "");
                    bundleXieyi.putString("url", ContactUtils.getProtocolWapUrl());
                    bundleXieyi.putBoolean("isShowShare", false);
                    startActivity(NoX5WebViewAct.class,bundleXieyi);
                }
            }, topText.length(), topText.length()+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(WelcomeAct.this, R.color.color_34AEFF));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    Bundle bundleYszc = new Bundle();
                    bundleYszc.putString("title", "隐私政策");
                    bundleYszc.putString("sharePic","");
                    bundleYszc.putString("url", ContactUtils.getYszcUrl());
                    bundleYszc.putBoolean("isShowShare",false);
                    startActivity(NoX5WebViewAct.class,bundleYszc);
                }
            },topText.length()+6+1, topText.length()+6+1+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            XieYiDialog xieyiDialog = new XieYiDialog(WelcomeAct.this,R.style.CommonDialogStyle);
            xieyiDialog.setDialogBtnClick(new XieYiDialog.DialogBtnClickListener() {
                @Override
                public void cancelBtn() {
                    //不同意，再次提示
                    showXieyiSecondDialog();
                }

                @Override
                public void sureBtn() {
                    //开始正常进行定位，登录等操作
                    CommonApplication.getInstance().init();
                    // loadData reads isfirst_login before the flag is set false below, so this
                    // first run still goes through the permission request.
                    loadData();
                    SPreUtils.setParam(mContext, "isfirst_login", false);
                }
            });
            xieyiDialog.setShowText(spannableString);
            xieyiDialog.show();

        } else {
            loadData();
        }
        // Runs in both branches, right after the consent dialog is shown and not after the user
        // answers.
        AppStatusManager.getInstance().setAppStatus(1);
    }

    /**
     * Second prompt after a refusal. Confirming shows the full consent dialog again, since
     * isfirst_login is still true, and cancelling closes this screen.
     */
    private void showXieyiSecondDialog(){
        XieYiDialog xieyiSecondDialog = new XieYiDialog(WelcomeAct.this,R.style.CommonDialogStyle);
        xieyiSecondDialog.setDialogBtnClick(new XieYiDialog.DialogBtnClickListener() {
            @Override
            public void cancelBtn() {
                //不同意，退出APP
                finish();
            }

            @Override
            public void sureBtn() {
                //重新展示协议弹窗
                showXieyiDialog();
            }
        });
        xieyiSecondDialog.setBtnText("去同意","退出应用");
        xieyiSecondDialog.setShowText("您需要同意《用户协议》和《隐私政策》，才能继续使用我们的服务哦");
        xieyiSecondDialog.show();
    }
    /*--------------*/
}
