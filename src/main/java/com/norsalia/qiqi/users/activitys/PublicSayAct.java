/*
 * Lets the user write and publish a post ("say"), either with picked images or with an attached
 * card for a shop, activity or other item chosen by enlosureType. initParms reads the extras,
 * initView decides which card or image grid to show, and doBusiness wires the picker, delete and
 * text listeners and fetches the tag info that controls the integral tip. Pressing send uploads
 * every picked image through uploadImg. mHandler collects the results on the main thread in
 * selectList and array, and once each image has a cloud URL it calls addSay, which posts the text
 * plus type-specific fields. Every network callback reports back only through mHandler messages,
 * which drive the loading indicator, toasts and screen changes.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.GridImageAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.LocalMedia;
import com.norsalia.qiqi.users.beans.PublicResultBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.TagResultBean;
import com.norsalia.qiqi.users.event.PublicSayEvent;
import com.norsalia.qiqi.users.net.AbstractPriorityRunnable;
import com.norsalia.qiqi.users.net.MyThreadPoolExecutor;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.GridSpacingItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PublicSayAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.say_content_et)
    EditText sayContentEt;
    @BindView(R.id.current_length_tv)
    TextView currentLengthTv;
    @BindView(R.id.tag_tv)
    TextView tagTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.report_ll)
    LinearLayout reportLl;
    @BindView(R.id.shop_iv)
    RoundedImageView shopIv;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.shop_desc_tv)
    TextView shopDescTv;
    @BindView(R.id.shop_info_ll)
    LinearLayout shopInfoLl;
    @BindView(R.id.appriseImgRv)
    RecyclerView appriseImgRv;
    @BindView(R.id.tag_grid)
    RecyclerView tagGrid;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.image_ll)
    LinearLayout imageLl;

    /**
     * Bundle key under which the caller passes a Serializable EnlosureType; if it is absent,
     * initParms falls back to EnlosureType.DEFAULT.
     */
    public final static String KEY_ENLOSURE_TYPE = "enlosureType";
    private String shopName;
    private String shopLogo;
    private String shopDesc;
    private String shopId;
    /**
     * Sent to the server as "1" or "0" in addSay; read from the "isShare" extra, which defaults to
     * false when missing.
     */
    private boolean isShare = false;
    /**
     * Chooses the whole screen mode: which views initView shows, whether text changes toggle the
     * send button, and which fields addSay sends.
     */
    private EnlosureType enlosureType;
    private String activityId;
    private String activityPic;
    private String activityDesc;
    private String activityName;
    /**
     * Integral amount shown in the tip; when it is empty the tip row stays hidden even if the
     * server says to show it.
     */
    private String integral;
    // 九宫格图片Adapter
    private GridImageAdapter gridImageAdapter;
    /**
     * What-codes for mHandler; each network callback posts one of these so the handling runs on
     * the handler's thread, not the HTTP callback thread.
     */
    private final static int UPLOAD_IMG_SUCCESS = 1;
    private final static int UPLOAD_IMG_FAIL = 2;
    private final static int ADD_COMMENT_SUCCESS = 3;
    private final static int ADD_COMMENT_FAIL = 4;
    private final static int GET_TAG_LIST = 5;
    private final static int CLOSE_TIP_SUCCESS = 6;
    private final static int CLOSE_TIP_FAIL = 7;
    /**
     * Uploaded images stored by their index in tempList (msg.arg1), so the URL order in addSay
     * follows the picked order, not the order in which uploads finish.
     */
    private LocalMedia[] array = new LocalMedia[10];
    /**
     * Images whose upload has finished in the current send; its size is compared with tempList to
     * know when every upload is done.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Images the user has picked and not deleted; this list backs the grid adapter and is what
     * gets uploaded on send.
     */
    private List<LocalMedia> tempList = new ArrayList<>();
    /**
     * Server flag from the tag query; "1" means show the integral tip row.
     */
    private String isShow = "1";

    /**
     * Created without a Looper, so it binds to the thread that builds the activity (the main
     * thread), making the view and toast calls below run there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_IMG_SUCCESS:
                    hideLoading();
                    LocalMedia localMedia = (LocalMedia) msg.obj;
                    selectList.add(localMedia);
                    // Example: three images with the upload of index 2 finishing first gives
                    // array[2] set and selectList size 1, so addSay waits until the size reaches
                    // 3.
                    array[msg.arg1] = localMedia;
                    // A failed upload never adds to selectList, so the count never matches and
                    // addSay is not called; the next send clears selectList and uploads everything
                    // again.
                    if (selectList.size() == tempList.size()) {
                        addSay();
                    }

                    break;
                case UPLOAD_IMG_FAIL:
                    hideLoading();
                    toast(R.string.upload_img_fail_str);

                    break;
                case ADD_COMMENT_SUCCESS:
                    hideLoading();
                    PublicResultBean result = (PublicResultBean) msg.obj;
                    if ("0".equals(result.getResultcode())) {
                        toast(R.string.public_success);
                        // Posts a PublicSayEvent through EventBus so any subscribers can react to
                        // the new post.
                        EventBus.getDefault().post(new PublicSayEvent());
                        // With no text the screen just closes; otherwise the server's
                        // isSquaresayAudit flag picks between opening SubmitSuccessAct and
                        // returning RESULT_OK to the caller.
                        if (TextUtils.isEmpty(sayContentEt.getText().toString())){
                            finish();
                        } else {
                            if (result.getResult()!= null && TextUtils.equals("1",result.getResult().getIsSquaresayAudit())){

                                startActivityFinishThis(SubmitSuccessAct.class);

                            } else {

                                setResult(RESULT_OK);
                                finish();

                            }

                        }

                    } else {
                        toast(result.getResultdesc());
                    }
                    break;
                case ADD_COMMENT_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case GET_TAG_LIST:

                    TagResultBean tagResultBean = (TagResultBean) msg.obj;
                    // Only the info object's isShow is read here; a non-zero resultcode or null
                    // info leaves the tip row as it is.
                    if ("0".equals(tagResultBean.getResultcode()) && tagResultBean.getResult().getInfo() != null) {

                        isShow = tagResultBean.getResult().getInfo().getIsShow();
                        if ("1".equals(isShow) && !TextUtils.isEmpty(integral)) {

                            reportLl.setVisibility(View.VISIBLE);
                            tipTv.setText("发布说说即可获得" + integral + "积分奖励，超值好礼等你兑换！");

                        } else {

                            reportLl.setVisibility(View.GONE);

                        }

                    }

                    break;
                case CLOSE_TIP_SUCCESS:

                    ResultBean resultBean = (ResultBean) msg.obj;
                    // Only a "0" resultcode hides the tip; other codes leave it visible with no
                    // message.
                    if ("0".equals(resultBean.getResultcode())) {

                        reportLl.setVisibility(View.GONE);

                    }

                    break;
                case CLOSE_TIP_FAIL:

                    toast(R.string.close_fail);

                    break;
                default:

                    break;
            }
        }
    };


    @Override
    public void initParms(Bundle parms) {
        // getSerializable returns null when the key is missing, hence the DEFAULT fallback.
        enlosureType = (EnlosureType) parms.getSerializable(KEY_ENLOSURE_TYPE);
        if (enlosureType == null) {
            enlosureType = EnlosureType.DEFAULT;
        }
        shopName = parms.getString("shopName");
        shopLogo = parms.getString("shopLogo");
        shopDesc = parms.getString("shopDesc");
        shopId = parms.getString("shopId");
        isShare = parms.getBoolean("isShare");
        integral = parms.getString("integral");
        activityId = parms.getString("activityId");
        activityPic = parms.getString("activityPic");
        activityDesc = parms.getString("activityDesc");
        activityName = parms.getString("activityName");
    }

    @Override
    public int getLayout() {
        return R.layout.act_add_say;
    }

    @Override
    public void initView(View view) {
        // Sets up the title bar with a send button, whose initial enabled state depends on
        // enlosureType below.
        setSheetStatusBar();

        titleTv.setText(R.string.publish_say);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.send_str);
        rightTv.setTextSize(15.0f);
        rightTv.setOnClickListener(this);

        backIv.setOnClickListener(this);
        closeIv.setOnClickListener(this);

        // 图片列表的网格布局
        GridLayoutManager layoutManager = new GridLayoutManager(PublicSayAct.this, 4, GridLayoutManager.VERTICAL, false);
        appriseImgRv.setLayoutManager(layoutManager);
        int spanCount = 4;
        int spacing = Tools.dip2px(this, 5);
        boolean includeEdge = true;
        appriseImgRv.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));

        // Card types show a read-only card of the item being shared and hide the image area, so
        // send is enabled at once; only DEFAULT and any type not listed shows the image grid and
        // needs content first.
        switch (enlosureType) {
            case KANSHOP:
            case PINSHOP:
            case PINGOOD:
            case KANGOOD:
            case SHARETCKJ:
            case PINGROUP:
            case PINDUODUO:

                shopInfoLl.setVisibility(View.VISIBLE);
                imageLl.setVisibility(View.GONE);
                shopNameTv.setText(shopName);
                // In this group the description row is always hidden, only name and logo are
                // shown.
                shopDescTv.setVisibility(View.GONE);

                Tools.loadImg(mContext, Tools.getPngUrl(shopLogo), shopIv);

                rightTv.setEnabled(true);
                rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));

                break;
            case CARREN:
            case RENCAR:
            case ZHAOPIN:
            case QIUZHI:
            case YELLOWPAGE:
            case SHOUFANG:
            case ZUFANG:
            case ERSHOU:
            case WAIMAI:
            case WAIMAIGOODS:
            case TUANGOU:
                shopInfoLl.setVisibility(View.VISIBLE);
                imageLl.setVisibility(View.GONE);
                shopNameTv.setText(shopName);
                if (!TextUtils.isEmpty(shopDesc)){

                    // Commas in the description become bars, e.g. "a,b,c" shows as "a|b|c".
                    shopDescTv.setText(shopDesc.replace(',', '|'));

                } else{

                    shopDescTv.setVisibility(View.GONE);

                }

                if (!TextUtils.isEmpty(shopLogo)){
                    Tools.loadImg(mContext, Tools.getPngUrl(shopLogo), shopIv);
                } else {

                    // Falls back to the app logo when no image is passed.
                    shopIv.setImageResource(R.drawable.app_logo);

                }


                rightTv.setEnabled(true);
                rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                break;
            case ACTIVITY:

                shopInfoLl.setVisibility(View.VISIBLE);
                imageLl.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(activityName)){

                    shopNameTv.setText(activityName);

                } else {

                    shopNameTv.setVisibility(View.GONE);

                }

                if (!TextUtils.isEmpty(activityDesc)) {

                    shopDescTv.setText(activityDesc);

                } else {

                    shopDescTv.setVisibility(View.GONE);

                }

                // When both are present the name row shows the description and the description row
                // is hidden, e.g. name "N" with description "D" shows only "D".
                if (!TextUtils.isEmpty(activityName) && !TextUtils.isEmpty(activityDesc)) {

                    shopNameTv.setVisibility(View.VISIBLE);
                    shopNameTv.setText(activityDesc);
                    shopDescTv.setVisibility(View.GONE);

                }

                Tools.loadImg(mContext, Tools.getPngUrl(activityPic), shopIv);

                rightTv.setEnabled(true);
                rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                break;
            case MONEY:
                shopInfoLl.setVisibility(View.VISIBLE);
                imageLl.setVisibility(View.GONE);
                shopNameTv.setText(shopName);
                shopDescTv.setText(shopDesc);

                Tools.loadImg(mContext, Tools.getPngUrl(shopLogo), shopIv);

                rightTv.setEnabled(true);
                rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                break;
            default:
                shopInfoLl.setVisibility(View.GONE);
                imageLl.setVisibility(View.VISIBLE);

                // Send starts disabled in image mode; the text watcher, delete listener and picker
                // result enable it once there is text or an image.
                rightTv.setEnabled(false);
                rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff7e8d));
                break;
        }

        // 标签
        tagGrid.setLayoutManager(new GridLayoutManager(this, 4));

    }

    @Override
    public void doBusiness(Context mContext) {
        // 创建九宫格图片Adapter，并添加到RecycleView
        gridImageAdapter = new GridImageAdapter(PublicSayAct.this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // 调用选择照片
                int maxCount;

                if (tempList != null) {
                    // Caps the next pick so picked images total nine, e.g. 4 already picked allows
                    // 5 more.
                    maxCount = 9 - tempList.size();
                } else {
                    maxCount = 9;
                }
                // Picker results come back through onActivityResult with a PictureConfig request
                // code.
                Tools.chooseMutiPhotoWithTakeIconAndMaxNum(PublicSayAct.this, maxCount);
            }
        }, true);

        gridImageAdapter.setDelImgClickListener(new GridImageAdapter.delImgClickListener() {
            @Override
            public void delImgClick(LocalMedia replaceImg, int position) {
                // Removes by adapter position, which assumes the adapter list and tempList stay in
                // the same order; setList hands the same list back.
                tempList.remove(position);
                gridImageAdapter.setList(tempList);
                gridImageAdapter.notifyItemRemoved(position);
                // Rebinds the items after the removed one so their positions match tempList again.
                gridImageAdapter.notifyItemRangeChanged(position, tempList.size());

                // Here untrimmed text is checked, so whitespace-only text with no images still
                // keeps send enabled.
                if (tempList.size() == 0 && TextUtils.isEmpty(sayContentEt.getText().toString())) {
                    rightTv.setEnabled(false);
                    rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff7e8d));
                } else {
                    rightTv.setEnabled(true);
                    rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                }
            }
        });

        sayContentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Card types keep send enabled whatever the text; only image mode needs trimmed
                // text or at least one image.
                switch (enlosureType){
                    case KANSHOP:
                    case PINSHOP:
                    case PINGOOD:
                    case KANGOOD:
                    case PINGROUP:
                    case CARREN:
                    case RENCAR:
                    case ZHAOPIN:
                    case QIUZHI:
                    case YELLOWPAGE:
                    case SHOUFANG:
                    case ZUFANG:
                    case ERSHOU:
                    case WAIMAI:
                    case WAIMAIGOODS:
                    case TUANGOU:
                    case ACTIVITY:
                    case SHARETCKJ:
                    case PINDUODUO:
                    case MONEY:

                        break;

                    default:

                        if (s.toString().trim().length() == 0 && tempList.size() == 0) {
                            rightTv.setEnabled(false);
                            rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff7e8d));
                        } else {
                            rightTv.setEnabled(true);
                            rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                        }

                        break;
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Shows the raw character count, spaces included, after every edit.
                currentLengthTv.setText(sayContentEt.getText().toString().length() + "");
            }
        });
        appriseImgRv.setAdapter(gridImageAdapter);

        // 获取标签列表
        getSayTag();

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:

                finishThis();

                break;
            case R.id.right_tv:

                // With images, uploads come first and addSay runs from mHandler once all finish;
                // clearing selectList makes a retry start counting from zero.
                if (tempList.size() != 0) {

                    selectList.clear();
                    addPic();

                } else {

                    addSay();

                }

                break;
            case R.id.close_iv:

                // Asks the server to close the tip; the row is hidden only when the server answers
                // with code "0".
                closeTip();

                break;
            default:

                break;
        }
    }

    private void closeTip() {


        // Sent with no parameters; the request depends only on what OkHttpUtils adds.
        Map<String, String> maps = new HashMap<>();
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "writeSquareSay", "closeSquareInform", maps, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                mHandler.sendEmptyMessage(CLOSE_TIP_FAIL);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {

                    String res = response.body().string();
                    if (!TextUtils.isEmpty(res)) {

                        ResultBean resultBean = JSON.parseObject(res, ResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = CLOSE_TIP_SUCCESS;
                        msg.obj = resultBean;
                        msg.sendToTarget();

                    } else {

                        mHandler.sendEmptyMessage(CLOSE_TIP_FAIL);

                    }

                } else {

                    // An unsuccessful response is closed here because its body is never read.
                    response.close();
                    mHandler.sendEmptyMessage(CLOSE_TIP_FAIL);

                }

            }
        });

    }

    /**
     * 添加图片
     */
    private void addPic() {

        // Starts one upload per picked image, passing its index so the result lands in the
        // matching array slot.
        for (int i = 0; i < tempList.size(); i++) {
            LocalMedia localMedia = tempList.get(i);
            // Copies the loop index into an effectively final local so the anonymous classes can
            // capture it.
            int finalI = i;

            // Each image gets its own single-thread executor with an unbounded queue, holding only
            // that one task.
            MyThreadPoolExecutor myThreadPoolExecutor = new MyThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            myThreadPoolExecutor.execute(new AbstractPriorityRunnable(android.R.attr.priority) {
                @Override
                public void doSth() {
                    // The task hands uploadImg back to the UI thread, so showLoading and the
                    // upload call both start from the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadImg(localMedia, finalI);
                        }
                    });
                }
            });
        }

    }

    private void getSayTag() {

        Map<String, String> maps = new HashMap<>();
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "readSquareSay", "querySayTypeList", maps, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                // Code 10001 has no case in mHandler and falls to default, so a failed tag fetch
                // changes nothing on screen.
                mHandler.sendEmptyMessage(10001);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {

                    String res = response.body().string();

                    if (!TextUtils.isEmpty(res)) {

                        TagResultBean tagResultBean = JSON.parseObject(res, TagResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_TAG_LIST;
                        msg.obj = tagResultBean;
                        msg.sendToTarget();

                    } else {

                        mHandler.sendEmptyMessage(10001);

                    }

                } else {

                    response.close();
                    mHandler.sendEmptyMessage(10001);

                }

            }
        });

    }

    /**
     * 发布说说
     */
    private void addSay() {

        // Builds a comma-separated list of cloud URLs, e.g. "u0,", "u0,u1," and then trimmed to
        // "u0,u1".
        String relServicePictureUrl = "";
        if (selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {

                // Reads array slots 0 to size minus one, which holds because every index of
                // tempList has reported before addSay is reached from mHandler.
                relServicePictureUrl += array[i].getCloudUrl() + ",";

            }
        }
        if (relServicePictureUrl.endsWith(",")) {
           relServicePictureUrl =  relServicePictureUrl.substring(0, relServicePictureUrl.length() - 1);
        }


        Map<String, String> parms = new HashMap<>();
        parms.put("content", sayContentEt.getText().toString());
        // The user key comes from ContactUtils, and the device model from Build.MODEL is sent as
        // deviceType.
        parms.put("userId", ContactUtils.USERKEY);
        parms.put("deviceType", Build.MODEL);

        if (isShare){
            parms.put("isShare", "1");
        } else {
            parms.put("isShare", "0");
        }

        // Each card type sends its own enlosureType code and relId; most also send the name and
        // logo under the activity field names.
        switch (enlosureType) {
            case KANSHOP:
            case PINSHOP:
            case PINGOOD:
            case KANGOOD:
            case SHARETCKJ:
            case PINGROUP:
            case CARREN:
            case RENCAR:
            case ZHAOPIN:
            case QIUZHI:
            case YELLOWPAGE:
            case SHOUFANG:
            case ZUFANG:
            case ERSHOU:
                parms.put("enlosureType", enlosureType.getType());
                parms.put("relId", shopId);
                parms.put("activityDescription", shopName);
                parms.put("activityBanner", shopLogo);

                break;
            case PINDUODUO:

                parms.put("enlosureType", enlosureType.getType());
                parms.put("relId", shopId);
                parms.put("activityDescription", shopName);
                // This type sends the logo under "picture" rather than "activityBanner".
                parms.put("picture", shopLogo);

                break;
            case WAIMAI:
            case WAIMAIGOODS:
            case TUANGOU:

                parms.put("enlosureType", enlosureType.getType());
                parms.put("relId", shopId);

                break;
            case ACTIVITY:

                parms.put("enlosureType", enlosureType.getType());
                parms.put("relId", activityId);
                parms.put("activityDescription", activityDesc);
                parms.put("activityBanner", activityPic);

                break;
            case MONEY:

                parms.put("enlosureType", enlosureType.getType());
                parms.put("relId", shopId);

                break;
            default:

                // Image mode sends enlosureType "1" with the URL list when images were uploaded,
                // otherwise "0" for a text-only post.
                if (!TextUtils.isEmpty(relServicePictureUrl)) {
                    parms.put("enlosureType", "1");
                    parms.put("picture", relServicePictureUrl);
                } else {
                    parms.put("enlosureType", "0");
                }

                break;
        }



        // Hidden again by the ADD_COMMENT_SUCCESS or ADD_COMMENT_FAIL message.
        showLoading();
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "writeSquareSay", "addSquareSay", parms, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {


                mHandler.sendEmptyMessage(ADD_COMMENT_FAIL);


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {

                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {

                        // A blank body counts as a failure; otherwise the parsed bean goes to
                        // mHandler, which checks its resultcode.
                        PublicResultBean resultBean = JSON.parseObject(result, PublicResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = ADD_COMMENT_SUCCESS;
                        msg.obj = resultBean;
                        msg.sendToTarget();

                    } else {

                        mHandler.sendEmptyMessage(ADD_COMMENT_FAIL);

                    }

                } else {

                    response.close();
                    mHandler.sendEmptyMessage(ADD_COMMENT_FAIL);

                }

            }
        });

    }

    /**
     * Only typed text triggers the discard prompt; picked images alone close the screen at once.
     */
    private void finishThis() {
        if (sayContentEt.getText().toString().length() > 0){
            showNoticeDialog("确定放弃此次编辑？", new NoticeDialog.DialogBtnClickListener() {
                @Override
                public void sureBtn() {
                    finish();
                }

                @Override
                public void cancelBtn() {

                }
            });
        } else {
            finish();
        }

    }

    /**
     * 选择图片回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the picker or camera request is handled; cancelled picks change
        // nothing.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                    case PictureConfig.REQUEST_CAMERA:
                        for (int i = 0; i < PictureSelector.obtainMultipleResult(data).size(); i++) {
                            // Converts the picker's media object to the app's LocalMedia bean by
                            // writing it to JSON and parsing it back, copying the fields whose
                            // names match.
                            String jsonDriverString = JSON.toJSONString(PictureSelector.obtainMultipleResult(data).get(i));
                            LocalMedia outUser = JSON.parseObject(jsonDriverString, LocalMedia.class);
                            tempList.add(outUser);

                            // Since an item was just added, the list is non-empty here and the
                            // send button ends up enabled.
                            if (tempList.size() == 0 && sayContentEt.getText().length() == 0) {
                                rightTv.setEnabled(false);
                                rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff7e8d));
                            } else {
                                rightTv.setEnabled(true);
                                rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                            }
                        }
                        // Refreshes the whole grid after new images are appended to the end of
                        // tempList.
                        gridImageAdapter.setList(tempList);
                        gridImageAdapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    /**
     * 上传服务图片到云端
     */
    private void uploadImg(final LocalMedia localMedia, final int i) {

        showLoading();
        // Uploads the compressed file path, not the original picked path.
        String fileName = localMedia.getCompressPath();

        OkHttpUtils.getInstance().doFile("https://comm.api.example/universal_interface/upload/", fileName, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println(e.toString());

                mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {

                    String res = response.body().string();
                    if (!TextUtils.isEmpty(res)) {

                        // The whole response body is stored as the image's cloud URL with no
                        // parsing.
                        localMedia.setCloudUrl(res);
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPLOAD_IMG_SUCCESS;
                        msg.obj = localMedia;
                        // arg1 carries the tempList index so mHandler can store the result in the
                        // matching array slot.
                        msg.arg1 = i;
                        msg.sendToTarget();


                    } else {

                        mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);

                    }

                } else {

                    response.close();
                    mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);

                }

            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same discard prompt as the title-bar back button,
        // and returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishThis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }
}
