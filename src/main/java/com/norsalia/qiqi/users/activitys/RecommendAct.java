/*
 * Shows the invite-a-friend screen. On start it fires two independent background POSTs: one for
 * the customer's invite code and one for the invitation reward config. Each OkHttp callback parses
 * the JSON with fastjson and posts a Message to mHandler, so results are applied on the main
 * thread. The config response fills the banner, the background colour and up to four reward rows,
 * or shows the empty layout when it is missing or fails. The share button does nothing until the
 * invite code has arrived; after that it opens a share sheet that either posts to the in-app feed
 * or shares a web link through a social platform.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.ShareInoResultBean;
import com.norsalia.qiqi.users.beans.ShareResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.SharePopupWindow;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的推荐
 */
public class RecommendAct extends BaseActivity {

    /**
     * Message codes for mHandler: the response callbacks put one of these in what, so
     * handleMessage can tell which request finished and how.
     */
    private static final int GET_CODE_SUCCESS = 0;
    private static final int GET_SHARE_INFO_SUCCESS = 1;
    private static final int GET_SHARE_INFO_FAIL = 2;
    /**
     * View fields are package-private and not final because RecommendAct_ViewBinding assigns them
     * directly when ButterKnife.bind runs in onCreate, and clears them again on unbind.
     */
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    ImageView bannerIv;
    TextView jifenTv1;
    TextView jifenDesc1;
    LinearLayout shareLl1;
    TextView jifenTv2;
    TextView jifenDesc2;
    LinearLayout shareLl2;
    TextView jifenTv3;
    TextView jifenDesc3;
    LinearLayout shareLl3;
    TextView jifenTv4;
    TextView jifenDesc4;
    LinearLayout shareLl4;
    LinearLayout emptyLl;
    Button shareBtn;
    LinearLayout shareBgLl;

    /**
     * Set only by a successful invite-code response; widgetClick treats an empty or null value as
     * not yet loaded.
     */
    private String shareCode;
    private String shareBg;
    /**
     * ingId and pic come from the invitation config in setShareInfo and are passed on when sharing
     * to the in-app feed; they stay null until that request succeeds.
     */
    private String ingId;
    private String pic;

    @Override
    public int getLayout() {
        return R.layout.act_my_recommend;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread, so handleMessage may touch views even though the messages are sent from
     * OkHttp worker threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_CODE_SUCCESS:
                    ShareResultBean shareResultBean = (ShareResultBean) msg.obj;
                    // A resultcode of "0" means success; any other code shows the server's
                    // description as a toast and leaves shareCode unchanged.
                    if (TextUtils.equals("0", shareResultBean.getResultcode())) {
                        if (shareResultBean.getResult() != null) {
                            try {
                                // The result field holds a JSON string that is parsed again here.
                                // A missing inviteCode key throws JSONException, which is only
                                // printed, so shareCode stays unset and sharing remains blocked.
                                JSONObject jsonObject = new JSONObject(shareResultBean.getResult());
                                shareCode = jsonObject.getString("inviteCode");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        toast(shareResultBean.getResultdesc());
                    }
                    break;
                case GET_SHARE_INFO_SUCCESS:
                    ShareInoResultBean shareInoResultBean = (ShareInoResultBean) msg.obj;
                    // The empty layout is shown for a non-zero code, a null result or a network
                    // failure, and is hidden only when a result is applied.
                    if (TextUtils.equals("0", shareInoResultBean.getResultcode())) {
                        if (shareInoResultBean.getResult() != null) {
                            emptyLl.setVisibility(View.GONE);
                            setShareInfo(shareInoResultBean.getResult());
                        } else {
                            emptyLl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        emptyLl.setVisibility(View.VISIBLE);
                        toast(shareInoResultBean.getResultdesc());
                    }
                    break;
                case GET_SHARE_INFO_FAIL:
                    emptyLl.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Fills the screen from the invitation config. All four rows follow the same pattern: decide
     * visibility from the description and amount, shrink the amount text from 13 to 10 once the
     * amount parses to 1000 or more, then hide the row anyway if the amount itself is empty.
     */
    private void setShareInfo(ShareInoResultBean.ResultBean result) {
        ingId = result.getIngId();
        pic = result.getBanner();
        if (result.getBackColor() != null) {
            shareBg = result.getBackColor();
            // shareBg is kept only when a colour string is present; otherwise the layout's
            // background is left as it is.
            int color1 = Color.parseColor(shareBg);
            shareBgLl.setBackgroundColor(color1);
        }

        Tools.loadImg(mContext, Tools.getPngUrl(result.getBanner()), bannerIv);
        if (TextUtils.isEmpty(result.getDescSend()) && TextUtils.isEmpty(result.getValue())) {
            shareLl2.setVisibility(View.GONE);
        } else {
            shareLl2.setVisibility(View.VISIBLE);
            // An amount that does not parse as an integer falls back to 0 and so gets the larger
            // size. For example, "1500" gives size 10 and the text "1500分", while "abc" gives size
            // 13.
            int valueInt = 0;
            try {
                valueInt = Integer.parseInt(result.getValue());
            } catch (Exception e) {
            }
            if (valueInt < 1000) {
                jifenTv2.setTextSize(13);
            } else {
                jifenTv2.setTextSize(10);
            }
            jifenTv2.setText(result.getValue() + "分");
            jifenDesc2.setText(result.getDescSend());
        }
        // Overrides the branch above: a row with a description but no amount is still hidden, so
        // only a non-empty value keeps it visible.
        if (TextUtils.isEmpty(result.getValue())) {
            shareLl2.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(result.getDescGet()) && TextUtils.isEmpty(result.getbValue())) {
            shareLl1.setVisibility(View.GONE);
        } else {
            int valueInt = 0;
            try {
                valueInt = Integer.parseInt(result.getbValue());
            } catch (Exception e) {
            }
            if (valueInt < 1000) {
                jifenTv1.setTextSize(13);
            } else {
                jifenTv1.setTextSize(10);
            }
            shareLl1.setVisibility(View.VISIBLE);
            jifenTv1.setText(result.getbValue() + "分");
            jifenDesc1.setText(result.getDescGet());
        }
        if (TextUtils.isEmpty(result.getbValue())) {
            shareLl1.setVisibility(View.GONE);
        }

        // Coupon rows are hidden here only when the wording is empty and the amount is exactly
        // "0". An amount of "0" with wording still shows as "0元", and an empty amount is hidden by
        // the check after this block.
        if (TextUtils.isEmpty(result.getCouponWordsSend()) && "0".equals(result.getCouponAmountSend())) {
            shareLl3.setVisibility(View.GONE);
        } else {
            int valueInt = 0;
            try {
                valueInt = Integer.parseInt(result.getCouponAmountSend());
            } catch (Exception e) {
            }
            if (valueInt < 1000) {
                jifenTv3.setTextSize(13);
            } else {
                jifenTv3.setTextSize(10);
            }
            shareLl3.setVisibility(View.VISIBLE);
            jifenTv3.setText(result.getCouponAmountSend() + "元");
            jifenDesc3.setText(result.getCouponWordsSend());
        }
        if (TextUtils.isEmpty(result.getCouponAmountSend())) {
            shareLl3.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(result.getCouponWordsGet()) && "0".equals(result.getCouponAmountGet())) {
            shareLl4.setVisibility(View.GONE);
        } else {
            int valueInt = 0;
            try {
                valueInt = Integer.parseInt(result.getCouponAmountGet());
            } catch (Exception e) {
            }
            if (valueInt < 1000) {
                jifenTv4.setTextSize(13);
            } else {
                jifenTv4.setTextSize(10);
            }
            shareLl4.setVisibility(View.VISIBLE);
            jifenTv4.setText(result.getCouponAmountGet() + "元");
            jifenDesc4.setText(result.getCouponWordsGet());
        }
        if (TextUtils.isEmpty(result.getCouponAmountGet())) {
            shareLl4.setVisibility(View.GONE);
        }
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.share_title);
        shareBtn.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Both requests start together and may finish in either order; each writes its own fields,
        // so neither depends on the other.
        getShareCode();
        getShareInfo();
    }


    private void getShareCode() {
        Map<String, String> parms = new HashMap<>();
        // The invite code is looked up for the customer id held in ContactUtils.
        parms.put("custId", ContactUtils.CUSTOMER_ID);
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "home", "queryInviteCode", parms, new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(10001);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx response is parsed; the body is read fully here on the OkHttp thread
                // before the parsed bean is handed to mHandler.
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    ShareResultBean shareResultBean = JSON.parseObject(json, ShareResultBean.class);
                    // obtainMessage takes a Message from the shared pool that is already targeted
                    // at mHandler, so sendToTarget delivers it to handleMessage.
                    Message msg = mHandler.obtainMessage();
                    msg.what = GET_CODE_SUCCESS;
                    msg.obj = shareResultBean;
                    msg.sendToTarget();
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(10001);
                }
            }
        });
    }

    private void getShareInfo() {
        // The config request sends no parameters.
        HashMap<String, String> parms = new HashMap<String, String>();
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "useraccount", "queryInvitationconfig", parms, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure and a non-2xx status both end in GET_SHARE_INFO_FAIL, which
                // only shows the empty layout.
                mHandler.sendEmptyMessage(GET_SHARE_INFO_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    ShareInoResultBean shareInoResultBean = JSON.parseObject(json, ShareInoResultBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = GET_SHARE_INFO_SUCCESS;
                    msg.obj = shareInoResultBean;
                    msg.sendToTarget();
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_SHARE_INFO_FAIL);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.share_btn:
                // The share sheet opens only after the invite-code request has succeeded; before
                // that, or after it has failed, a toast asks the user to try again later.
                if (!TextUtils.isEmpty(shareCode)) {
                    doShare();
                } else {
                    toast("暂未获取到邀请码，请稍后再试");
                }
                break;
        }
    }

    /**
     * Opens the share sheet and maps its choice: 0 posts to the in-app feed, and 1 to 4 share the
     * same web page to WeChat chat, WeChat Moments, QQ and Qzone.
     */
    private void doShare() {
        showShareActionSheet(this, true, false, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int type) {
                switch (type) {
                    case 0:
                        // A user key that is empty or "0" counts as not logged in, so the login
                        // screen opens with request code 6 instead of the post screen.
                        if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("activityName", "送你一份新人好礼");
                            bundle.putString("activityDesc", "新用户注册就送豪礼，快来领取吧~幸福生活，触手可及");
                            // Carries the activity id and banner image saved by setShareInfo, so
                            // the post has no activity data if the config request never succeeded.
                            bundle.putString("activityId", ingId);
                            bundle.putString("activityPic", pic);
                            bundle.putBoolean("isShare", true);
                            bundle.putSerializable("enlosureType", EnlosureType.ACTIVITY);
                            startActivity(PublicSayAct.class, bundle);
                        } else {
                            startActivityForResult(LoginByCodeAct.class, 6);
                        }
                        break;
                    case 1:
                        ShareUtils.shareWeb(RecommendAct.this,
                                ContactUtils.getShareUrl(),
                                getString(R.string.recommend_share_title_str),
                                getString(R.string.recommend_share_content_str),
                                "",
                                R.drawable.share_app_logo,
                                SHARE_MEDIA.WEIXIN);
                        break;
                    case 2:
                        ShareUtils.shareWeb(RecommendAct.this,
                                ContactUtils.getShareUrl(),
                                getString(R.string.recommend_share_title_str),
                                getString(R.string.recommend_share_content_str),
                                "",
                                R.drawable.share_app_logo,
                                SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3:
                        ShareUtils.shareWeb(RecommendAct.this,
                                ContactUtils.getShareUrl(),
                                getString(R.string.recommend_share_title_str),
                                getString(R.string.recommend_share_content_str),
                                "",
                                R.drawable.share_app_logo,
                                SHARE_MEDIA.QQ);
                        break;
                    case 4:
                        ShareUtils.shareWeb(RecommendAct.this,
                                ContactUtils.getShareUrl(),
                                getString(R.string.recommend_share_title_str),
                                getString(R.string.recommend_share_content_str),
                                "",
                                R.drawable.share_app_logo,
                                SHARE_MEDIA.QZONE);
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind finds RecommendAct_ViewBinding for this class and fills the view fields
        // from the window, so those fields are null before this call.
        ButterKnife.bind(this);
    }
}
