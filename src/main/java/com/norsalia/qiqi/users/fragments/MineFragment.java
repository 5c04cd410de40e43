/*
 * Drives the account screen: it shows login state, profile, counters, account bindings and member
 * offers, and sends taps to other screens. refreshData is the central refresh and runs on resume,
 * on becoming visible and from refresh(). It resets the logged-out UI and then fires several
 * backend requests. Plain OkHttp callbacks hand parsed beans to mHandler, while OkHttpListener and
 * RxJava callbacks write to views directly; the handler and several listeners return early once
 * getView() is null. ContactUtils.USERKEY being empty or "0" means logged out, and last-seen
 * counts kept in SPreUtils decide the red badges.
 */
package com.norsalia.qiqi.users.fragments;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ali.auth.third.core.context.KernelContext;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.AddressListAct;
import com.norsalia.qiqi.users.activitys.ChangePhoneAct;
import com.norsalia.qiqi.users.activitys.FeedBackAct;
import com.norsalia.qiqi.users.activitys.JifenExchangeAct;
import com.norsalia.qiqi.users.activitys.LevelAct;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.MemberOpenAct;
import com.norsalia.qiqi.users.activitys.MyAppriseAct;
import com.norsalia.qiqi.users.activitys.MyCollectAct;
import com.norsalia.qiqi.users.activitys.MyCouponAct;
import com.norsalia.qiqi.users.activitys.MyJifenAct;
import com.norsalia.qiqi.users.activitys.MyMessageAct;
import com.norsalia.qiqi.users.activitys.MyPublicAct;
import com.norsalia.qiqi.users.activitys.MyYaoQingAct;
import com.norsalia.qiqi.users.activitys.SettingAct;
import com.norsalia.qiqi.users.activitys.TbkAuthWebViewAct;
import com.norsalia.qiqi.users.activitys.UserInfoAct;
import com.norsalia.qiqi.users.activitys.WebViewAct;
import com.norsalia.qiqi.users.activitys.WeiChatServiceAct;
import com.norsalia.qiqi.users.activitys.YaoQingNewAct;
import com.norsalia.qiqi.users.activitys.ZhyeAct;
import com.norsalia.qiqi.users.activitys.taobao.MyFansAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AuthLogin;
import com.norsalia.qiqi.users.beans.CustomBeanResult;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.MemberConfigResultBean;
import com.norsalia.qiqi.users.beans.MessageBeanResult;
import com.norsalia.qiqi.users.beans.MyInfoBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.UserInfoResultBean;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.event.GetTbkCodeEvent;
import com.norsalia.qiqi.users.exception.InterfaceFailException;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.GeneralOnSubscribe;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.GridSpacingItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.NoticeWithEditDialog;
import com.norsalia.qiqi.users.ui.PhoneNoticeDialog;
import com.norsalia.qiqi.users.ui.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment {

    /**
     * View references written by the update methods and callbacks below. They belong to the
     * current view, so late network results either check getView() first or are dropped in
     * onDestroyView.
     */
    TextView addressTv;
    TextView appriseNumTv;
    TextView changeNumTv;
    LinearLayout code_ll;
    TextView collectNumTv;
    LinearLayout custom_ll;
    RelativeLayout fansLayout;
    TextView fansMakeTv;
    ImageView fans_no_read_iv;
    TextView feedbackLl;
    TextView fensiNumTv;
    LinearLayout fensi_layout;
    LinearLayout jifenExchangeLl;
    LinearLayout jifenLl;
    View jifen_line;
    TextView levelTv;
    ImageView level_img;
    LinearLayout loginNameLayout;
    TextView loginTv;
    TextView lxkfLl;
    ImageView messageIv;
    ImageView mine_bg;
    LinearLayout myActivityLl;
    LinearLayout myRecommendLl;
    TextView nicknameTv;
    TextView noReadTv;
    LinearLayout otherLl;
    RecyclerView otherRecycleView;
    TextView phoneBind;
    LinearLayout phoneBindLl;
    LinearLayout pingjiaLl;
    TextView pingjiaTv;
    TextView pointsNumTv;
    ImageView points_no_read_iv;
    LinearLayout receiveAddressLl;
    LinearLayout recommendCodeLayout;
    LinearLayout remainLl;
    TextView sayNumTv;
    ImageView settingIv;
    LinearLayout shoucangLl;
    TextView shoucangTv;
    LinearLayout shuoshuoLl;
    TextView shuoshuoTv;
    TextView singleAmountTv;
    TextView taobaoBind;
    LinearLayout taobaoLl;
    /**
     * unbinder1 holds the ButterKnife binding made in onCreateView and is released in
     * onDestroyView; unbinder is not assigned in this class.
     */
    Unbinder unbinder;
    Unbinder unbinder1;
    RoundedImageView userHeadIv;
    LinearLayout userInfoLayout;
    TextView valueNumTv;
    ImageView value_no_read_iv;
    TextView viewDetailTv;
    TextView wechatBind;
    LinearLayout wechatLl;
    TextView weichatTv;
    TextView yeNumTv;
    LinearLayout youhuiLl;
    TextView youhuiTv;
    TextView yueTv;
    LinearLayout zhyeLl;
    /**
     * The what codes for mHandler messages. GET_USER_INFO_FAIL is sent by both getMyInfo and
     * getUserInfo when they fail, and it only hides the loading indicator.
     */
    private final int GET_USER_INFO_SUCCESS = 1;
    private final int GET_USER_INFO_FAIL = 2;
    private final int GET_MY_INFO_SUCCESS = 3;
    private static final int GET_MESSAGE_NUMER_SUCCESS = 4;
    private static final int GET_MESSAGE_NUMER_FAIL = 5;
    /**
     * inviteCode is filled by setMyInfo and prefills the edit dialog. phone holds the bound
     * account from setUserInfo and is passed to ChangePhoneAct; it keeps its previous value when
     * the server sends an empty account.
     */
    private String inviteCode = "";
    private String phone = "";

    /**
     * 授权url
     */
    private String permitUrl = "https://oauth.taobao.com/authorize?response_type=code&" +
            "client_id=" + ContactUtils.CLIENT_ID + "&" +
            "redirect_uri=https://m.shop.example&" +
            "state=1212&view=wap";
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. That is how results from OkHttp worker threads reach the UI thread. Messages
     * are ignored once getView() is null, and onDestroyView removes any that are still pending.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                case GET_MESSAGE_NUMER_SUCCESS:
                    // The counter badge shows only when the result code is "0", the user is logged
                    // in and isNewMessage is "1". In every other case the icon is reset, and the
                    // count is hidden only in the logged-in branch.
                    MessageBeanResult resultBean = (MessageBeanResult) msg.obj;
                    if ("0".equals(resultBean.getResultcode())) {
                        MessageBeanResult.MessageCountBean messageCountBean = resultBean.getResult();
                        if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")) {
                            if (TextUtils.equals("1", messageCountBean.getIsNewMessage())) {
                                messageIv.setImageResource(R.drawable.msg);
                                noReadTv.setText(messageCountBean.getMessageCount());
                                noReadTv.setVisibility(View.VISIBLE);
                            } else {
                                messageIv.setImageResource(R.drawable.msg);
                                noReadTv.setVisibility(View.GONE);
                            }
                        } else {
                            messageIv.setImageResource(R.drawable.msg);
                        }
                    }
                    break;
                case GET_MESSAGE_NUMER_FAIL:
                    break;
                case GET_MY_INFO_SUCCESS:
                    // getMyInfo showed the loading indicator, so it is hidden here whatever the
                    // result code is. A successful result replaces userBean, which the member
                    // entries in widgetClick read.
                    hideLoading();
                    MyInfoBean myInfoBean = (MyInfoBean) msg.obj;
                    if ("0".equals(myInfoBean.getResultcode())) {
                        if (myInfoBean.getResult() != null) {
                            userBean = myInfoBean.getResult();
                            setMyInfo(userBean);
                        }
                    } else {
                        toast(myInfoBean.getResultdesc());
                    }
                    break;
                case GET_USER_INFO_SUCCESS:
                    hideLoading();
                    UserInfoResultBean userInfoResultBean = (UserInfoResultBean) msg.obj;
                    // ContactUtils.baseUserInfoBean is static, so it outlives this fragment. The
                    // setting, nickname, head, wechat and yue taps read it, and it is stored
                    // before the labels are rendered.
                    if (userInfoResultBean != null) {
                        if ("0".equals(userInfoResultBean.getResultcode())) {
                            ContactUtils.baseUserInfoBean = userInfoResultBean.getResult();
                            setUserInfo(ContactUtils.baseUserInfoBean);
                        } else {
                            toast(userInfoResultBean.getResultdesc());
                        }
                    } else {
                        // A null bean gives a generic network error toast instead of a server
                        // message.
                        toast("网络异常");
                    }
                    break;
                case GET_USER_INFO_FAIL:
                    hideLoading();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Both branches set the same drawable, and the unread count view is left as it is.
     */
    public void refreshMessagCount(MessageBeanResult.MessageCountBean messageCountBean) {
        if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
            messageIv.setImageResource(R.drawable.msg);
        } else {
            messageIv.setImageResource(R.drawable.msg);
        }
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroyView, so a GetTbkCodeEvent posted while the view
        // exists reaches onEventMainThread.
        EventBus.getDefault().register(this);
        setClick();
        // Loads the animated drawable into level_img; queryMemberConfig later decides whether it
        // is visible.
        Tools.loadGifDrawable(mContext, R.drawable.chaojihuiyuan, level_img);
    }

    @Override
    protected void initData() {
        RequestOptions options = new RequestOptions();
        options.optionalFitCenter();
        options.placeholder(R.drawable.bg_red);
        options.error(R.drawable.bg_red);
        // The label follows the same rule as the lxkf tap. If either ContactUtils.wechatNo or
        // wechatCode is set, the tap opens WeiChatServiceAct; otherwise it falls back to the
        // service phone.
        if (TextUtils.isEmpty(ContactUtils.wechatNo) && TextUtils.isEmpty(ContactUtils.wechatCode)) {
            weichatTv.setText("联系客服");
        } else {
            weichatTv.setText("客服微信");
        }
    }

    /**
     * Asks the read endpoint for the unread message count with no parameters. OkHttp calls back on
     * its own thread, so the parsed bean is posted to mHandler rather than applied here.
     */
    private void qUserNewMessage() {
        HashMap<String, String> maps = new HashMap<>();
        OkHttpUtils.getInstance().doPost("https://read.backend.example/read_interface/cmd/", "message", "qUserNewMessage", maps, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_MESSAGE_NUMER_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read once, and an empty body counts the same as a failed
                    // request.
                    String data = response.body().string();
                    if (!TextUtils.isEmpty(data)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_MESSAGE_NUMER_SUCCESS;
                        msg.obj = JSON.parseObject(data, MessageBeanResult.class);
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_MESSAGE_NUMER_FAIL);
                    }
                } else {
                    // Unsuccessful responses are closed explicitly because their body is never
                    // read.
                    response.close();
                    mHandler.sendEmptyMessage(GET_MESSAGE_NUMER_FAIL);
                }
            }
        });
    }

    /**
     * Fetches the configurable entry list for this screen. Only result code "0" rebuilds the
     * entries; failures leave the previous entries in place.
     */
    private void getCustomLl() {
        HashMap<String, String> maps = new HashMap<>();
        OkHttpUtils.getInstance().doPost("https://read.backend.example/read_interface/cmd/", "configurationfile", "queryAppMineConfigListApp", maps, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String strDate) {
                if (getView() == null) {
                    return;
                }
                CustomBeanResult beanResult = JSON.parseObject(strDate, CustomBeanResult.class);
                if ("0".equals(beanResult.getResultcode())) {
                    addView(beanResult.getResult());
                }
            }

            @Override
            public void fail(String code, String msg) {

            }

            @Override
            public void end() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String message) {

            }
        });
    }

    /**
     * Renders the configured entries twice: as inflated rows in custom_ll and as a four-column
     * grid in otherRecycleView. Both use the same item layout and the same click action.
     * getCount() drives the loop and list.get(i), so it must not exceed the list size.
     */
    private void addView(final CustomBeanResult.CustomBean customBean) {
        // Clearing first keeps repeated refreshes from adding duplicate rows.
        custom_ll.removeAllViews();
        // A count of zero or less hides the whole otherLl section.
        if (customBean.getCount() > 0) {
            otherLl.setVisibility(View.VISIBLE);
            for (int i = 0; i < customBean.getCount(); i++) {
                // Inflated with a null parent, so the root layout params of item_custom are not
                // resolved against custom_ll.
                View view = mInflater.inflate(R.layout.item_custom, null);
                LinearLayout layout = view.findViewById(R.id.layout);
                TextView nameTv = view.findViewById(R.id.name_tv);
                ImageView icon = view.findViewById(R.id.icon);
                final CustomBeanResult.CustomBean.Custom custom = customBean.getList().get(i);
                nameTv.setText(TextUtils.isEmpty(custom.getName()) ? "" : custom.getName());

                Tools.loadImg(mContext, custom.getIcon(), icon);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each entry opens WebViewAct with sharing turned off. A missing name or
                        // url is passed as an empty string rather than null.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isShowShare", false);
                        bundle.putString("title", TextUtils.isEmpty(custom.getName()) ? "" : custom.getName());
                        String url = !TextUtils.isEmpty(custom.getUrl()) ? custom.getUrl() : "";
                        bundle.putString("url", url);
                        startActivity(WebViewAct.class, bundle);
                    }
                });

                custom_ll.addView(view);
            }

            // refreshData runs on every resume, so the spacing decoration is added only when none
            // exists; otherwise the 20dp gaps would stack up. The span of 4 matches the
            // GridLayoutManager below.
            GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(4, Tools.dip2px(mContext, 20), false);
            if (otherRecycleView.getItemDecorationCount() == 0) {
                otherRecycleView.addItemDecoration(gridSpacingItemDecoration);
            }
            otherRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
            // A new adapter is set on every call, so the grid always shows the list from the
            // latest response.
            otherRecycleView.setAdapter(new CommonAdapter<CustomBeanResult.CustomBean.Custom>(mContext, R.layout.item_custom, customBean.getList()) {
                @Override
                public void convert(ViewHolder viewHolder, final CustomBeanResult.CustomBean.Custom custom) {
                    LinearLayout layout = viewHolder.getView(R.id.layout);
                    TextView nameTv = viewHolder.getView(R.id.name_tv);
                    ImageView icon = viewHolder.getView(R.id.icon);

                    nameTv.setText(TextUtils.isEmpty(custom.getName()) ? "" : custom.getName());

                    Tools.loadImg(mContext, custom.getIcon(), icon);

                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isShowShare", false);
                            bundle.putString("title", TextUtils.isEmpty(custom.getName()) ? "" : custom.getName());
                            String url = !TextUtils.isEmpty(custom.getUrl()) ? custom.getUrl() : "";
                            bundle.putString("url", url);
                            startActivity(WebViewAct.class, bundle);
                        }
                    });
                }
            });

        } else {
            otherLl.setVisibility(View.GONE);
        }

    }

    /**
     * Downloads and decodes an image synchronously on the calling thread, so it must run off the
     * main thread, where Android refuses network access. It returns null when the connection or
     * the decoding fails, because an IOException is only logged.
     */
    Drawable getImageFromNetwork(String url)

    {

        Drawable drawable = null;

        URL imgUrl = null;

        try {
            imgUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {

            HttpURLConnection conn = (HttpURLConnection) imgUrl

                    .openConnection();

            conn.setDoInput(true);

            conn.connect();

            InputStream is = conn.getInputStream();

            drawable = Drawable.createFromStream(is, null);

            is.close();

        } catch (IOException e) {

            e.printStackTrace();

        }
        return drawable;
    }


    /**
     * Loads counters and profile extras for the logged-in user. When logged out it returns before
     * showLoading, so no indicator is left open. The result is applied on the main thread through
     * GET_MY_INFO_SUCCESS, and a failure posts GET_USER_INFO_FAIL.
     */
    private void getMyInfo() {
        if (TextUtils.isEmpty(ContactUtils.USERKEY) || "0".equals(ContactUtils.USERKEY)) {
            return;
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userKey", ContactUtils.USERKEY);
        maps.put("custId", ContactUtils.CUSTOMER_ID);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://read.backend.example/read_interface/cmd/", "useraccount", "queryUserInfoByUserKey", maps, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_USER_INFO_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Parsed on the OkHttp thread; the handler checks the result code and updates
                    // the views.
                    MyInfoBean myInfoBean = JSON.parseObject(response.body().string(), MyInfoBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = GET_MY_INFO_SUCCESS;
                    msg.obj = myInfoBean;
                    msg.sendToTarget();
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_USER_INFO_FAIL);
                }
            }
        });
    }


    /**
     * Uses the same login guard and the same loading pairing as getMyInfo, but calls queryUserInfo
     * with only the user key. The handler stores the result in ContactUtils.baseUserInfoBean.
     */
    private void getUserInfo() {
        if (TextUtils.isEmpty(ContactUtils.USERKEY) || "0".equals(ContactUtils.USERKEY)) {
            return;
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userKey", ContactUtils.USERKEY);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://read.backend.example/read_interface/cmd/", "useraccount", "queryUserInfo", maps, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_USER_INFO_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Returning early keeps the closed response from being read.
                if (!response.isSuccessful()) {
                    response.close();
                    mHandler.sendEmptyMessage(GET_USER_INFO_FAIL);
                    return;
                }
                UserInfoResultBean userInfoResultBean = JSON.parseObject(response.body().string(), UserInfoResultBean.class);
                Message msg = mHandler.obtainMessage();
                msg.what = GET_USER_INFO_SUCCESS;
                msg.obj = userInfoResultBean;
                msg.sendToTarget();
            }
        });
    }

    /**
     * 设置用户后登陆状态
     */
    private void setUserLoginState() {

        // Logged out: counters, badges and avatar are reset locally to zero or defaults, because
        // no request will refill them. Logged in: only visibility changes and both profile
        // requests start. refreshData calls both requests again right after this, so a logged-in
        // refresh sends each of them twice.
        if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
            messageIv.setVisibility(View.VISIBLE);
            loginNameLayout.setVisibility(View.GONE);
            loginTv.setVisibility(View.VISIBLE);
            noReadTv.setVisibility(View.INVISIBLE);
            collectNumTv.setVisibility(View.GONE);
            appriseNumTv.setVisibility(View.GONE);
            sayNumTv.setVisibility(View.GONE);
            pointsNumTv.setText("0");
            valueNumTv.setText("0张抵用券");
            fensiNumTv.setText("0");
            yeNumTv.setText("每月领券0元");
            userHeadIv.setImageResource(R.drawable.default_icon);
            value_no_read_iv.setVisibility(View.INVISIBLE);
            points_no_read_iv.setVisibility(View.INVISIBLE);
            fans_no_read_iv.setVisibility(View.INVISIBLE);
        } else {
            messageIv.setVisibility(View.VISIBLE);
            loginNameLayout.setVisibility(View.VISIBLE);
            loginTv.setVisibility(View.GONE);
            valueNumTv.setVisibility(View.VISIBLE);
            yeNumTv.setVisibility(View.VISIBLE);
            getMyInfo();
            getUserInfo();
        }
    }

    /**
     * Applies the basic profile: name and avatar first, then the phone, wechat and taobao binding
     * labels. A null bean changes nothing.
     */
    private void setUserInfo(UserInfoResultBean.ResultInfoBean userBaseBean) {
        if (userBaseBean != null) {
            if (!TextUtils.isEmpty(userBaseBean.getName())) {
                loginNameLayout.setVisibility(View.VISIBLE);
                nicknameTv.setText(userBaseBean.getName());
                // The name and avatar URL are saved only when the name is non-empty, but
                // ContactUtils.NICKNAME below is overwritten even with an empty name.
                SPreUtils.setParam(mContext, "userName", userBaseBean.getName());
                SPreUtils.setParam(mContext, "userHead", userBaseBean.getHeadPortrait());
            } else {
                loginNameLayout.setVisibility(View.GONE);
            }

            ContactUtils.NICKNAME = userBaseBean.getName();
            if (!TextUtils.isEmpty(userBaseBean.getHeadPortrait())) {
                Tools.loadRoundImg(mContext, userBaseBean.getHeadPortrait(), userHeadIv);
            } else {
                userHeadIv.setImageResource(R.drawable.app_logo);
            }


            /**
             * 处理绑定账号显示
             */
            if (!TextUtils.isEmpty(userBaseBean.getAccount())) {
                // phone changes only when an account exists, so an empty account keeps the
                // previous value for the phone-change screen.
                phoneBind.setText(getString(R.string.binded_str));
                phone = userBaseBean.getAccount();
            } else {
                phoneBind.setText(getString(R.string.nobind_str));
            }
            if (!TextUtils.isEmpty(userBaseBean.getWechatId())) {
                wechatBind.setText(getString(R.string.binded_str));
            } else {
                wechatBind.setText(getString(R.string.nobind_str));
            }


            // Only the exact string "1" counts as bound. Null, empty or any other value shows the
            // unbound label, which the taobao_ll tap compares against.
            if (TextUtils.isEmpty(userBaseBean.getIsOpenTbk()) || !userBaseBean.getIsOpenTbk().equals("1")) {
                taobaoBind.setText(getString(R.string.nobind_str));
            } else {
                taobaoBind.setText(getString(R.string.binded_str));
            }
        }
    }

    /**
     * Applies counters and badges from queryUserInfoByUserKey. Each badge compares the current
     * count with the last-seen count that widgetClick saved to SPreUtils when the matching entry
     * was tapped; a higher current count shows the badge. The counts go through Integer.parseInt,
     * so server and stored values must be decimal strings.
     */
    private void setMyInfo(MyInfoBean.UserBean userBean) {
        if (userBean != null) {
            inviteCode = userBean.getInviteCode();
            ContactUtils.SERVICE_TEL = userBean.getServiceTel();
            // The count views are made visible and then hidden again when their text is exactly
            // "0".
            collectNumTv.setText(String.valueOf(userBean.getCollectCount()));
            appriseNumTv.setText(String.valueOf(userBean.getEveluateCount()));
            sayNumTv.setText(userBean.getTalkCount());

            collectNumTv.setVisibility(View.VISIBLE);
            appriseNumTv.setVisibility(View.VISIBLE);
            sayNumTv.setVisibility(View.VISIBLE);

            if (collectNumTv.getText().toString().equals("0")) {
                collectNumTv.setVisibility(View.GONE);
            }
            if (appriseNumTv.getText().toString().equals("0")) {
                appriseNumTv.setVisibility(View.GONE);
            }
            if (sayNumTv.getText().toString().equals("0")) {
                sayNumTv.setVisibility(View.GONE);
            }
            pointsNumTv.setText(TextUtils.isEmpty(userBean.getIntegralCount()) ? "0" : userBean.getIntegralCount());
            String points_count = (String) SPreUtils.getParam(KernelContext.getApplicationContext(), "points_num", String.class);
            points_count = TextUtils.isEmpty(points_count) ? "0" : points_count;
            // Example: a stored points_num of "3" and a server count of "5" give 3 < 5, so the
            // badge shows. Tapping jifen_ll stores "5", and the next refresh gives 5 < 5, which
            // hides it. A missing stored value counts as "0".
            if (Integer.parseInt(points_count) < Integer.parseInt(pointsNumTv.getText().toString())) {
                points_no_read_iv.setVisibility(View.VISIBLE);
            } else {
                points_no_read_iv.setVisibility(View.INVISIBLE);
            }
            // An empty or "0" points count hides the badge regardless of the comparison above.
            if (TextUtils.isEmpty(pointsNumTv.getText().toString()) || pointsNumTv.getText().toString().equals("0")) {
                points_no_read_iv.setVisibility(View.INVISIBLE);
            }
            // The coupon text is reset to zero first, so an empty couponCount still leaves a
            // number to parse below.
            valueNumTv.setText("0张抵用券");
            if (!TextUtils.isEmpty(userBean.getCouponCount())) {
                if (!userBean.getCouponCount().equals("0")) {
                    valueNumTv.setText(userBean.getCouponCount() + "张抵用券");
                } else {
                    valueNumTv.setText("0张抵用券");
                }
            }
            String youhui_num = (String) SPreUtils.getParam(KernelContext.getApplicationContext(), "youhui_num", String.class);
            youhui_num = TextUtils.isEmpty(youhui_num) ? "0" : youhui_num;
            // The count is recovered by stripping the suffix from the label. For example, a label
            // of "2张抵用券" and a stored youhui_num of "1" give 1 < 2, so the badge shows.
            if (Integer.parseInt(youhui_num) < Integer.parseInt(valueNumTv.getText().toString().replace("张抵用券", ""))) {
                value_no_read_iv.setVisibility(View.VISIBLE);
            } else {
                value_no_read_iv.setVisibility(View.INVISIBLE);
            }
            // When the server sends couponIsLook, it overrides the comparison: "1" shows the badge
            // and any other value hides it.
            if (!TextUtils.isEmpty(userBean.getCouponIsLook())) {
                if (userBean.getCouponIsLook().equals("1")) {
                    value_no_read_iv.setVisibility(View.VISIBLE);
                } else {
                    value_no_read_iv.setVisibility(View.INVISIBLE);
                }
            }
            // An empty or "0" amount hides the exchange hint completely.
            if (!TextUtils.isEmpty(userBean.getAmount()) && !userBean.getAmount().equals("0")) {
                changeNumTv.setVisibility(View.VISIBLE);
                changeNumTv.setText("最高可兑" + userBean.getAmount() + "元");
            } else {
                changeNumTv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(userBean.getFansNum())) {
                fensiNumTv.setText(userBean.getFansNum() + "");
            } else {
                fensiNumTv.setText("0");
            }
            String fens_num = (String) SPreUtils.getParam(KernelContext.getApplicationContext(), "fans_num", String.class);
            fens_num = TextUtils.isEmpty(fens_num) ? "0" : fens_num;
            // Uses the same last-seen rule as points, keyed by fans_num, except that the badge is
            // hidden with GONE instead of INVISIBLE.
            if (Integer.parseInt(fens_num) < Integer.parseInt(fensiNumTv.getText().toString())) {
                fans_no_read_iv.setVisibility(View.VISIBLE);
            } else {
                fans_no_read_iv.setVisibility(View.GONE);
            }
            String title = userBean.getGradeName();
            if (!TextUtils.isEmpty(userBean.getFansGrade())) {
                switch (userBean.getFansGrade()) {
                    case "1":
                        break;
                    case "2":
                        break;
                    case "3":
                        break;
                    case "4":
                        break;
                }
            }
            // The level label shows the server gradeName as it arrives.
            levelTv.setText(title);
            // The earned text appears only for a logged-in user whose fansAmount is non-zero;
            // otherwise the generic promotion text shows.
            if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")) {
                if (!TextUtils.isEmpty(userBean.getFansAmount()) && !userBean.getFansAmount().equals("0")) {
                    fansMakeTv.setText("已赚" + userBean.getFansAmount() + "元");
                } else {
                    fansMakeTv.setText("推广赚钱");
                }
            } else {
                fansMakeTv.setText("推广赚钱");
            }

        }

    }

    /**
     * Last non-null result from queryUserInfoByUserKey. It stays null until the first success, so
     * until then the member entries do nothing when tapped.
     */
    private MyInfoBean.UserBean userBean;

    /**
     * Registers the fragment as the click listener for these views; widgetClick below has cases
     * for their ids.
     */
    private void setClick() {
        zhyeLl.setOnClickListener(this);
        nicknameTv.setOnClickListener(this);
        lxkfLl.setOnClickListener(this);
        messageIv.setOnClickListener(this);
        noReadTv.setOnClickListener(this);
        userHeadIv.setOnClickListener(this);
        loginTv.setOnClickListener(this);
        remainLl.setOnClickListener(this);
        youhuiLl.setOnClickListener(this);
        feedbackLl.setOnClickListener(this);
        youhuiTv.setOnClickListener(this);
        myActivityLl.setOnClickListener(this);
        myRecommendLl.setOnClickListener(this);
        receiveAddressLl.setOnClickListener(this);
        pingjiaLl.setOnClickListener(this);
        shoucangLl.setOnClickListener(this);
        settingIv.setOnClickListener(this);
        shuoshuoLl.setOnClickListener(this);
        jifenLl.setOnClickListener(this);
        jifenExchangeLl.setOnClickListener(this);
        shoucangTv.setOnClickListener(this);
        pingjiaTv.setOnClickListener(this);
        levelTv.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        shuoshuoTv.setOnClickListener(this);
        recommendCodeLayout.setOnClickListener(this);
        addressTv.setOnClickListener(this);
        viewDetailTv.setOnClickListener(this);
        phoneBindLl.setOnClickListener(this);
        wechatLl.setOnClickListener(this);
        taobaoLl.setOnClickListener(this);
        yueTv.setOnClickListener(this);
        fensi_layout.setOnClickListener(this);

    }

    @Override
    public void widgetClick(View v) {
        // Several entries gate on login the same way: when USERKEY is empty or "0" they open
        // LoginByCodeAct with request code 6 and return. The other entries go through
        // startActivityIfLogined instead.
        switch (v.getId()) {
            case R.id.address_tv:
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                    return;
                }
                Bundle addressBundle = new Bundle();
                addressBundle.putInt("type", 2);
                startActivityIfLogined(AddressListAct.class, addressBundle);
                break;
            case R.id.fans_ll:
                // The last-seen fans count is saved before the login check, so the badge clears on
                // the next refresh even when the tap only leads to login.
                SPreUtils.setParam(KernelContext.getApplicationContext(), "fans_num", fensiNumTv.getText().toString());
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                    return;
                }
                startActivity(MyFansAct.class);
                break;
            case R.id.feedback_tv:
                startActivityIfLogined(FeedBackAct.class);
                break;
            case R.id.fensi_layout:
            case R.id.view_detail:
            case R.id.zhye_ll:
                // The three member entries share one path. A logged-in tap does nothing until
                // userBean has loaded, and the membership end time is passed only when isMember is
                // "1".
                Bundle dataBundle = new Bundle();
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                } else {
                    if (userBean != null) {
                        dataBundle.putString("headPortrait", userBean.getHeadPortrait());
                        dataBundle.putString("name", userBean.getName());
                        if (TextUtils.equals(userBean.getIsMember(), "1")) {
                            dataBundle.putString("isMember", userBean.getIsMember());
                            dataBundle.putString("memberEndTime", userBean.getMemberEndTime());
                        }
                        startActivity(MemberOpenAct.class, dataBundle);
                    }
                }

                break;

            case R.id.jifen_exchange_ll:
                startActivityIfLogined(JifenExchangeAct.class);
                break;
            case R.id.jifen_ll:
                // Saves the shown points count as last seen, which clears the points badge on the
                // next setMyInfo.
                SPreUtils.setParam(KernelContext.getApplicationContext(), "points_num", pointsNumTv.getText().toString());
                startActivityIfLogined(MyJifenAct.class, null);
                break;
            case R.id.level_tv:
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                    return;
                }
                Bundle bundle = new Bundle();
                startActivityIfLogined(LevelAct.class, bundle);
                break;
            case R.id.login_tv:
                startActivityForResult(LoginByCodeAct.class, 6);
                break;
            case R.id.lxkf_tv:
                // Opens WeiChatServiceAct when either ContactUtils.wechatNo or wechatCode is set.
                // Otherwise it uses ContactUtils.SERVICE_TEL, which setMyInfo fills. The local
                // phone shadows the field of the same name.
                if (!TextUtils.isEmpty(ContactUtils.wechatNo) || !TextUtils.isEmpty(ContactUtils.wechatCode)) {
                    startActivity(WeiChatServiceAct.class);
                } else {
                    String phone = ContactUtils.SERVICE_TEL;
                    // An empty service number shows an error notice instead of a call dialog.
                    if (TextUtils.isEmpty(phone)) {
                        showNoticeDialog(getString(R.string.phone_error), null);
                    } else {
                        showPhoneNoticeDialog(R.string.call, phone, new PhoneNoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                Tools.callPhone(mActivity, ContactUtils.SERVICE_TEL);
                            }

                            @Override
                            public void cancelBtn() {
                            }
                        });
                    }
                }
                break;
            case R.id.message_iv:
                startActivityIfLogined(MyMessageAct.class);
                break;
            case R.id.my_recommend_ll:
                startActivityIfLogined(YaoQingNewAct.class);
                break;
            case R.id.nickname_tv:
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("userInfoBean", ContactUtils.baseUserInfoBean);
                startActivityIfLogined(UserInfoAct.class, bundle1);
                break;

            case R.id.phone_bind_ll:
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("phone", phone);
                startActivity(ChangePhoneAct.class, bundle2);
                break;
            case R.id.pingjia_ll:
            case R.id.pingjia_tv:
                startActivityIfLogined(MyAppriseAct.class);
                break;

            case R.id.receive_address_ll:
                Bundle dataBundle1 = new Bundle();
                dataBundle1.putInt("type", 2);
                startActivityIfLogined(AddressListAct.class, dataBundle1);
                break;
            case R.id.recommend_code_ll:
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                    return;
                }
                startActivity(MyYaoQingAct.class);
                break;
            case R.id.setting_iv:
                Bundle bundle4 = new Bundle();
                bundle4.putSerializable("userInfoBean", ContactUtils.baseUserInfoBean);
                startActivity(SettingAct.class, bundle4);
                break;
            case R.id.shoucang_ll:
            case R.id.shoucang_tv:
                startActivityIfLogined(MyCollectAct.class);
                break;
            case R.id.shuoshuo_ll:
            case R.id.shuoshuo_tv:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("showPos", 0);
                startActivityIfLogined(MyPublicAct.class, bundle3);
                break;
            case R.id.taobao_ll:
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                    return;
                }
                // The branch is chosen by comparing the label text with this literal, so it
                // assumes R.string.nobind_str has exactly this text.
                if (taobaoBind.getText().toString().equals("未绑定")) {
                    NoticeDialog noticeDialog = new NoticeDialog(mContext, R.style.MyDialogStyle);
                    noticeDialog.setTitleContent("请完成淘宝授权", 0, "淘宝授权后才可获得收益哦", 0);
                    noticeDialog.setBtnTv(R.string.cancel_str, 0, R.string.go_permit, 0);
                    noticeDialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            // After AlibcLogin succeeds, TbkAuthWebViewAct opens permitUrl with
                            // act set to "MineFragment". onEventMainThread matches a
                            // GetTbkCodeEvent by that same act string before calling addPermit, so
                            // the two strings must stay equal.
                            AlibcLogin alibcLogin = AlibcLogin.getInstance();
                            alibcLogin.showLogin(new AlibcLoginCallback() {
                                @Override
                                public void onSuccess(int loginResult, String openId, String nickname) {
                                    //拿到登录的授权code
                                    String code = AlibcLogin.getInstance().getSession().topAccessToken;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", "淘宝授权");
                                    bundle.putString("sharePic", "");
                                    bundle.putBoolean("isShowShare", false);
                                    bundle.putString("url", permitUrl);
                                    bundle.putString("act", "MineFragment");
                                    Intent intent = new Intent(mContext, TbkAuthWebViewAct.class);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    // A failed login only shows the message from AlibcLogin and
                                    // does not open the web view.
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void cancelBtn() {

                        }
                    });
                    noticeDialog.show();

                } else {
                    NoticeDialog serviceDialog = new NoticeDialog(mContext, R.style.MyDialogStyle);
                    serviceDialog.setTitleContent("", 0, "确认取消授权吗？", 0);
                    serviceDialog.setBtnTv(R.string.cancel_str, 0, R.string.sure_str, 0);
                    serviceDialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            // Both calls start at once: cancelPermit sends deleteTbk without
                            // waiting for the result of the AlibcLogin logout.
                            whcatLogout();
                            cancelPermit();
                        }

                        @Override
                        public void cancelBtn() {

                        }
                    });
                    serviceDialog.show();
                }

                break;
            case R.id.user_head_iv:
                Bundle bundle5 = new Bundle();
                bundle5.putSerializable("userInfoBean", ContactUtils.baseUserInfoBean);
                startActivityIfLogined(UserInfoAct.class, bundle5);
                break;
            case R.id.wechat_ll:
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                    return;
                }
                // The binding state comes from baseUserInfoBean, so taps are ignored until
                // getUserInfo has succeeded once.
                if (ContactUtils.baseUserInfoBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(ContactUtils.baseUserInfoBean.getWechatId())) {
                    // When the package is found, UMShareAPI authorizes the WEIXIN platform and the
                    // returned uid is bound. Otherwise the site is opened with an ACTION_VIEW
                    // intent.
                    if (isWechatInstalled()) {
                        UMShareAPI mShareAPI = UMShareAPI.get(mContext);
                        /**begin invoke umeng api**/
                        mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                                //授权成功的回调
                                updateThirdAccount(AuthLogin.WECHAT.getWay(), data.get("uid"), true);
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform, int action) {
                            }
                        });
                    } else {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        Uri uri = Uri.parse("http://weixin.qq.com");
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    NoticeDialog wechatDialog = new NoticeDialog(mContext, R.style.MyDialogStyle);
                    wechatDialog.setTitleContent("", 0, "确定要解除账号与微信的关联吗？解绑后将无法使用微信登录此账号", 0);
                    wechatDialog.setBtnTv(R.string.cancel_str, 0, R.string.unbind, 0);
                    wechatDialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            // Unbinding sends the stored wechat id with isBind set to false, which
                            // also clears the locally saved id on success.
                            updateThirdAccount(AuthLogin.WECHAT.getWay(), ContactUtils.baseUserInfoBean.getWechatId(), false);
                        }

                        @Override
                        public void cancelBtn() {

                        }
                    });
                    wechatDialog.show();
                }

                break;
            case R.id.youhui_ll:
            case R.id.youhui_tv:
                // Saves the coupon count, with its suffix stripped, as the last-seen value for the
                // coupon badge.
                SPreUtils.setParam(KernelContext.getApplicationContext(), "youhui_num", valueNumTv.getText().toString().replace("张抵用券", ""));
                startActivityIfLogined(MyCouponAct.class);
                break;
            case R.id.yue_tv1:

                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                    return;
                }
                // The account passed to ZhyeAct comes from baseUserInfoBean, so the tap is ignored
                // until that bean has loaded.
                if (ContactUtils.baseUserInfoBean == null) {
                    return;
                }
                Bundle bundle6 = new Bundle();
                bundle6.putString("account", ContactUtils.baseUserInfoBean.getAccount());
                startActivityIfLogined(ZhyeAct.class, bundle6);

                break;
            default:
                break;
        }
    }

    /**
     * Loads member settings for the offer block whether or not the user is logged in. Its success
     * callback sets the monthly coupon text and the single price hint, and decides whether
     * fensi_layout and level_img show.
     */
    private void queryMemberConfig() {

        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils.getInstance().doPost("https://read.backend.example/read_interface/cmd/", "readUser", "queryMemberConfig", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String strDate) {
                if (getView() == null) {
                    return;
                }
                MemberConfigResultBean bean = JSON.parseObject(strDate, MemberConfigResultBean.class);
                if (bean.getResult() != null) {
                    if (!TextUtils.isEmpty(bean.getResult().getCouponAmountPerXday()) && !TextUtils.isEmpty(bean.getResult().getCouponCountPerXday())) {
                        // Example: a couponCountPerXday of "4" and a couponAmountPerXday of "5"
                        // give 4 * 5 = 20 in the monthly text. Both must be decimal integers for
                        // parseInt.
                        int couponCount = Integer.parseInt(bean.getResult().getCouponCountPerXday());
                        int couponAmountPerXday = Integer.parseInt(bean.getResult().getCouponAmountPerXday());
                        yeNumTv.setText("每月领券" + couponCount * couponAmountPerXday + "元");
                    } else {
                        yeNumTv.setText("每月领券0元");
                    }
                    if (bean.getResult().getSingleAmount() != null) {
                        // The price hint shows for a logged-out user (USERKEY "0") or a
                        // non-member, and only when the amount is non-empty; members never see it.
                        if (ContactUtils.USERKEY.equals("0") || bean.getResult().getIsMember().equals("0")) {
                            if (!TextUtils.isEmpty(bean.getResult().getSingleAmount())) {
                                singleAmountTv.setVisibility(View.VISIBLE);
                                singleAmountTv.setText("每月仅需" + bean.getResult().getSingleAmount() + "元");
                            }
                        } else {
                            singleAmountTv.setVisibility(View.GONE);
                        }
                    } else {
                        singleAmountTv.setVisibility(View.GONE);
                    }
                    // This block runs after the price hint, so a closed member feature, or a
                    // non-member in a city where the feature is closed, hides singleAmountTv
                    // again.
                    if (bean.getResult().getIsOpenMember() != null && bean.getResult().getIsOpenMember().equals("1")) {
                        if (bean.getResult().getIsMember().equals("0") && bean.getResult().getIsCityOpenMember().equals("0")) {
                            fensi_layout.setVisibility(View.GONE);
                            level_img.setVisibility(View.GONE);
                            singleAmountTv.setVisibility(View.GONE);
                        } else {
                            fensi_layout.setVisibility(View.VISIBLE);
                            // A logged-out user sees the free-coupon offer without the level
                            // image. A logged-in member (isMember "1") sees the benefits text and
                            // the level image. Other logged-in users see the offer.
                            if (TextUtils.isEmpty(ContactUtils.USERKEY) || TextUtils.equals(ContactUtils.USERKEY, "0")) {//没登录
                                level_img.setVisibility(View.GONE);
                                viewDetailTv.setText("领" + bean.getResult().getCouponCountPerXday() + "张无门槛券");
                            } else {
                                if (bean.getResult().getIsMember().equals("1")) {//超级会员
                                    viewDetailTv.setText("查看权益");
                                    level_img.setVisibility(View.VISIBLE);
                                } else {
                                    level_img.setVisibility(View.GONE);
                                    viewDetailTv.setText("领" + bean.getResult().getCouponCountPerXday() + "张无门槛券");
                                }
                            }
                        }
                    } else {
                        level_img.setVisibility(View.GONE);
                        fensi_layout.setVisibility(View.GONE);
                        singleAmountTv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void fail(String code, String msg) {
                // Server failures show the server message, and connection failures show the bad
                // network string.
                toast(msg);
            }

            @Override
            public void end() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String message) {
                toast(R.string.bad_network);
            }
        });
    }

    /**
     * 取消淘宝授权
     */
    private void cancelPermit() {
        // Removes the taobao authorization through the write endpoint. On result code "0" the
        // label changes to unbound at once, and getUserInfo then reloads the server state. Loading
        // is hidden in end(), not in success.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userKey", ContactUtils.USERKEY);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://write.backend.example/write_interface/cmd/", "wuseraccount", "deleteTbk", maps, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String strDate) {
                if (getView() == null) {
                    return;
                }
                ResultBean baseResultBean = JSON.parseObject(strDate, ResultBean.class);
                if ("0".equals(baseResultBean.getResultcode())) {
                    toast(baseResultBean.getResultdesc());
                    taobaoBind.setText("未绑定");
                    getUserInfo();
                }
            }

            @Override
            public void fail(String code, String msg) {

            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void connectFail(String message) {

            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * 账户登出
     */
    private void whcatLogout() {
        // Logs out the AlibcLogin session. Success is silent and failure only shows a toast, so
        // cancelPermit goes ahead either way.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nickname) {

            }

            @Override
            public void onFailure(int errCode, String msg) {
                Toast.makeText(mContext, "登出失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showEditCodeDialog() {
        // The dialog is prefilled with inviteCode from the last setMyInfo, and its confirm button
        // passes the edited text to editInviteCode.
        NoticeWithEditDialog dialog = new NoticeWithEditDialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setDialogTitleTv(R.string.edit_code_str);
        dialog.setDialogContentTv(inviteCode);
        dialog.setDialogBtnClick(new NoticeWithEditDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn(String str) {
                editInviteCode(str);
            }

            @Override
            public void cancelBtn() {

            }
        });
        dialog.show();
    }

    private void editInviteCode(String code) {
        Map<String, String> maps = new HashMap<>();
        maps.put("inviteCode", code);
        // Loading is shown in start() and hidden in end(). On success the toast comes first, and
        // the screen is refreshed only if the view still exists.
        OkHttpUtils.getInstance().doPost("https://write.backend.example/write_interface/cmd/", "wuseraccount", "editUserInviteCode", maps, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String strDate) {
                toast("更新成功");
                if (getView() == null) {
                    return;
                }
                refreshData();
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void connectFail(String message) {

            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * Holds the subscriptions from updateThirdAccount. onDestroyView clears it, which disposes
     * pending requests so their callbacks do not run against a view that is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 更新第三方账号
     *
     * @param isBind 是否绑定
     */
    private void updateThirdAccount(final int way, final String openId, final boolean isBind) {
        // way decides which id key is sent: the QQ way sends qqId, the WECHAT way sends wechatId,
        // and any other way sends only type.
        HashMap<String, String> params = new HashMap<>(10);
        params.put("type", String.valueOf(way));
        if (way == AuthLogin.QQ.getWay()) {
            params.put("qqId", openId);
        } else if (way == AuthLogin.WECHAT.getWay()) {
            params.put("wechatId", openId);
        }
        // GeneralOnSubscribe runs the request on the io scheduler and results are observed on the
        // main thread, so the callbacks below can touch views.
        Observable.create(new GeneralOnSubscribe<>("https://write.backend.example/write_interface/cmd/",
                "wuseraccount",
                "updateAccountByUserKey",
                params,
                Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to disposables before loading shows, so onDestroyView can cancel
                        // the request.
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(GeneralResultBean<Object> bean) {
                        // Reloads the binding labels from the server, then mirrors the change
                        // locally: binding stores the id under QQ_WAY or WECHAT_WAY, and unbinding
                        // clears that key.
                        getUserInfo();
                        toast(bean.getResultdesc());
                        if (isBind) {
                            if (way == AuthLogin.QQ.getWay()) {
                                SPreUtils.setParam(KernelContext.getApplicationContext(), SPreUtils.QQ_WAY, openId);
                            } else if (way == AuthLogin.WECHAT.getWay()) {
                                SPreUtils.setParam(KernelContext.getApplicationContext(), SPreUtils.WECHAT_WAY, openId);
                            }
                        } else {
                            if (way == AuthLogin.QQ.getWay()) {
                                SPreUtils.clearDataByKey(KernelContext.getApplicationContext(), SPreUtils.QQ_WAY);
                            } else if (way == AuthLogin.WECHAT.getWay()) {
                                SPreUtils.clearDataByKey(KernelContext.getApplicationContext(), SPreUtils.WECHAT_WAY);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onComplete, so loading must be hidden
                        // here as well. Network errors give the bad network toast. Error code
                        // "2002" opens a modal notice with the server message, other interface
                        // errors give a toast, and any other exception only hides loading.
                        hideLoading();
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof InterfaceFailException) {
                            if ("2002".equals(((InterfaceFailException) e).getErrorCode())) {
                                NoticeDialog dialog = new NoticeDialog(mContext, R.style.MyDialogStyle);
                                dialog.setTitleContent("", 0, e.getMessage(), 0);
                                dialog.setBtnTv(0, 0, R.string.sure, 0);
                                dialog.show();
                            } else {
                                toast(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * 判断微信是否安装
     */
    private boolean isWechatInstalled() {
        // Scans the installed package list for the package name below; a null list counts as not
        // installed.
        PackageManager pm = KernelContext.getApplicationContext().getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo pInfo : packages) {
                if ("com.tencent.mm".equals(pInfo.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code, not the request code, so any activity that returns 6
        // re-runs setUserLoginState. When logged in, that also reloads the profile data.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 6:
                setUserLoginState();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when a hidden fragment is shown again. It does not reload the custom entries, and
        // getMyInfo runs only through setUserLoginState.
        if (!hidden) {
            setUserLoginState();
            qUserNewMessage();
            getUserInfo();
            queryMemberConfig();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Becoming visible triggers the full refresh, as onResume does, so both can issue the same
        // requests.
        refreshData();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    private void refreshData() {
        // setUserLoginState comes first so a logged-out screen is reset before any request
        // returns. The profile requests return early when logged out, while the message, entry and
        // member requests run in either state.
        setUserLoginState();
        getUserInfo();
        getMyInfo();
        qUserNewMessage();
        getCustomLl();
        queryMemberConfig();
    }

    /**
     * With no threadMode set, EventBus delivers on the posting thread, whatever the method name
     * suggests. The Object parameter receives every posted event type, so the instanceof check and
     * the act match keep only this screen's authorization code.
     */
    @Subscribe
    public void onEventMainThread(Object obj) {
        if (obj instanceof GetTbkCodeEvent) {
            GetTbkCodeEvent event = (GetTbkCodeEvent) obj;
            if (event.getAct().equals("MineFragment")) {
                addPermit(event.getWords());
            }
        }
    }

    /**
     * Sends the authorization code from the web view to keepOnRecord. On result code "0" it shows
     * a success toast, and getUserInfo then reloads isOpenTbk, which sets the final binding label.
     */
    private void addPermit(String words) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", words);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://write.backend.example/write_interface/cmd/", "writeTbk", "keepOnRecord", map, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String strDate) {
                if (getView() == null) {
                    return;
                }
                ResultBean result = JSON.parseObject(strDate, ResultBean.class);
                if ("0".equals(result.getResultcode())) {
                    toast("授权成功");
                    taobaoBind.setText("未绑定");
                    getUserInfo();
                }
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void connectFail(String message) {

            }

            @Override
            public void logout() {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class creates the view; binding happens afterwards, and the Unbinder is kept
        // for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Teardown order: dispose the Rx requests, then drop queued handler messages so late
        // OkHttp results are not applied. After that, unregister from EventBus to match initView,
        // and finally release the ButterKnife binding.
        super.onDestroyView();
        disposables.clear();
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        unbinder1.unbind();
    }

    /**
     * Public entry point that runs the full refresh from outside the fragment.
     */
    public void refresh() {
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reloads everything, so returning from any screen opened here shows updated
        // counts and badges.
        refreshData();
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
