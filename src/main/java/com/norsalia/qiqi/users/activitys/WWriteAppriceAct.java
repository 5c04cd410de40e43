/*
 * Collects a takeout order's evaluation and posts it. Each hedgehog rating bar stores its score in
 * an int field and mirrors it onto the matching platform RatingBar. Each picture chosen in the
 * picker is uploaded at once by uploadImg, and only pictures whose upload returned a URL join
 * selectList, which the grid shows. Commit requires a shop score, joins those URLs and calls
 * addWComment. Network callbacks only post messages; mHandler, created with the activity on the
 * main thread, does every view update and list change and lowers uploadingCount.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nex3z.flowlayout.FlowLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.GridImageAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.DelOrderBean;
import com.norsalia.qiqi.users.beans.LocalMedia;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.GridSpacingItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 外卖评价: scores for the shop, its packing and taste, a text of at most 140 characters, up to
 * three pictures and an anonymous choice, sent as commect/addWComment for the order. The takeout
 * evaluation has no rider part, so that part stays hidden.
 */
public class WWriteAppriceAct extends BaseActivity {

    /**
     * Enforced by afterTextChanged trimming the text, not by an input filter. Also shown as "/140"
     * beside the counter.
     */
    private static final int MAX_LENGTH = 140;
    /**
     * Counts uploaded pictures plus uploads still running, so a slow upload already takes a slot.
     */
    private static final int MAX_PICS = 3;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.shoplogo_iv)
    RoundedImageView shoplogoIv;
    @BindView(R.id.shopname_tv)
    TextView shopnameTv;
    @BindView(R.id.shop_pf_rb)
    RatingBar shopPfRb;
    @BindView(R.id.package_pf_rb)
    RatingBar packagePfRb;
    @BindView(R.id.taste_pf_rb)
    RatingBar tastePfRb;
    @BindView(R.id.dispatch_pf_rb)
    RatingBar dispatchPfRb;
    @BindView(R.id.apprise_content_et)
    EditText appriseContentEt;
    @BindView(R.id.dispatch_content_et)
    EditText dispatch_content_et;
    @BindView(R.id.current_length_tv)
    TextView currentLengthTv;
    @BindView(R.id.dispatch_current_length_tv)
    TextView dispatch_current_length_tv;
    @BindView(R.id.apprise_img_rv)
    RecyclerView appriseImgRv;
    @BindView(R.id.image_ll)
    LinearLayout imageLl;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.dispatchtime_tv)
    TextView dispatchtime_tv;
    @BindView(R.id.shoptime_tv)
    TextView shoptime_tv;
    @BindView(R.id.dispatchname_tv)
    TextView dispatchname_tv;
    @BindView(R.id.rl_dispatch)
    RelativeLayout rl_dispatch;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.shopbname_tv)
    TextView shopbname_tv;
    @BindView(R.id.ll_package)
    LinearLayout ll_package;
    @BindView(R.id.ll_taste)
    LinearLayout ll_taste;
    @BindView(R.id.ll_dispatch_content)
    LinearLayout ll_dispatch_content;
    @BindView(R.id.dispatch_pf_rb1)
    com.hedgehog.ratingbar.RatingBar dispatchPfRb1;
    @BindView(R.id.shop_pf_rb1)
    com.hedgehog.ratingbar.RatingBar shopPfRb1;
    @BindView(R.id.package_pf_rb1)
    com.hedgehog.ratingbar.RatingBar packagePfRb1;
    @BindView(R.id.taste_pf_rb1)
    com.hedgehog.ratingbar.RatingBar tastePfRb1;
    @BindView(R.id.goods_ll)
    LinearLayout goodsLl;
    @BindView(R.id.limit_txt_length)
    TextView limitTxtLength;
    @BindView(R.id.good_flow_ll)
    FlowLayout goodFlowLl;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.choose_good_ll)
    ScrollView chooseGoodLl;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;

    private String shopId;
    private String orderId;
    private String shopName;
    private String shopLogo;
    private String goodName;
    /** No score until the user gives the shop one; packing and taste follow the shop's when left out. */
    private int shopScore = 0;
    /**
     * Stays 0 when not rated, and addWComment then leaves the key out.
     */
    private int packingScore = 0;
    private int tasteScore = 0;
    /**
     * Holds only uploaded pictures, in the order their uploads finished, each carrying its cloud
     * URL. It is also the list the grid adapter shows.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Uploads started and not yet answered. uploadImg raises it, and mHandler lowers it on either
     * upload outcome.
     */
    private int uploadingCount = 0;
    private GridImageAdapter gridImageAdapter;

    @Override
    public int getLayout() {
        return R.layout.act_w_write_apprise;
    }

    @Override
    public void initParms(Bundle parms) {
        shopId = parms.getString("shopId");
        orderId = parms.getString("orderId");
        shopName = parms.getString("shopName");
        shopLogo = parms.getString("shopLogo");
        goodName = parms.getString("goodName");
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        titleTv.setText("评价");
        rightTv.setVisibility(View.GONE);
        backIv.setOnClickListener(this);
        commitTv.setOnClickListener(this);
        rl_dispatch.setVisibility(View.GONE);
        ll_dispatch_content.setVisibility(View.GONE);
        shopnameTv.setText(shopName);
        shopbname_tv.setText(shopName);
        // The counter starts at "0" next to "/140"; e.g. 12 typed characters show "12" and "/140".
        limitTxtLength.setText("/" + MAX_LENGTH);
        currentLengthTv.setText("0");
        shopPfRb1.setOnRatingChangeListener(new com.hedgehog.ratingbar.RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The cast drops any fraction: 3.5 stars store 3, and 0.5 stores 0, which commit
                // treats as no shop score.
                shopScore = (int) ratingCount;
                shopPfRb.setRating(ratingCount);
            }
        });
        packagePfRb1.setOnRatingChangeListener(new com.hedgehog.ratingbar.RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // Same truncation as the shop score; a 0 here is left out of the request.
                packingScore = (int) ratingCount;
                packagePfRb.setRating(ratingCount);
            }
        });
        tastePfRb1.setOnRatingChangeListener(new com.hedgehog.ratingbar.RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                tasteScore = (int) ratingCount;
                tastePfRb.setRating(ratingCount);
            }
        });
        appriseContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the raw length before trimming. Pasting up to 150 characters briefly shows
                // 150, until the delete below fires the watcher again with 140.
                currentLengthTv.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting re-enters this watcher, and the second pass finds exactly MAX_LENGTH
                // and stops.
                if (s.length() > MAX_LENGTH) {
                    s.delete(MAX_LENGTH, s.length());
                }
            }
        });
        // Four pictures per row, with 5dp gaps.
        appriseImgRv.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        appriseImgRv.addItemDecoration(new GridSpacingItemDecoration(4, Tools.dip2px(this, 5f), true));
        gridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Example: 2 uploaded and 1 still uploading make 3, so the picker is refused. 1
                // uploaded and none running lets it open for 2 more.
                if (selectList.size() + uploadingCount >= MAX_PICS) {
                    toast("最多上传3张图片");
                    return;
                }
                // The picker limit is the number of slots left, so a full selection in the picker
                // still cannot pass MAX_PICS.
                Tools.chooseMutiPhotoWithTakeIconAndMaxNum(WWriteAppriceAct.this, MAX_PICS - selectList.size() - uploadingCount);
            }
        }, true);
        gridImageAdapter.setDelImgClickListener(new GridImageAdapter.delImgClickListener() {
            @Override
            public void delImgClick(LocalMedia bean, int position) {
                // position indexes selectList directly because the adapter shows that list. The
                // range notification rebinds the rows that shifted up.
                selectList.remove(position);
                gridImageAdapter.setList(selectList);
                gridImageAdapter.notifyItemRemoved(position);
                gridImageAdapter.notifyItemRangeChanged(position, selectList.size());
            }
        });
        appriseImgRv.setAdapter(gridImageAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The logo comes straight from the launch bundle.
        Tools.loadRoundImg(mContext, shopLogo, shoplogoIv);
        // The order's first goods, when the list gave it.
        goodFlowLl.removeAllViews();
        // Only the one goods name passed in is shown, and the more button is always hidden here.
        if (TextUtils.isEmpty(goodName)) {
            goodsLl.setVisibility(View.GONE);
        } else {
            TextView goodTv = new TextView(mContext);
            goodTv.setText(goodName);
            goodFlowLl.addView(goodTv);
            goodsLl.setVisibility(View.VISIBLE);
        }
        moreTv.setVisibility(View.GONE);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.commit_tv:
                // Only the shop score is required; packing and taste may stay 0.
                if (shopScore < 1) {
                    toast("请给商家打分");
                    return;
                }
                // URLs are joined with commas in selectList order, e.g. two pictures give "u1,u2".
                // No pictures give an empty string, and then the picture key is left out.
                StringBuilder pics = new StringBuilder();
                for (LocalMedia media : selectList) {
                    if (pics.length() > 0) pics.append(",");
                    pics.append(media.getCloudUrl());
                }
                // The text is trimmed and may be empty; only the shop score is checked before
                // sending.
                addWComment(appriseContentEt.getText().toString().trim(), pics.toString());
                break;
        }
    }

    /**
     * Message codes for mHandler: 1 and 2 come from uploadImg, 3 and 4 from addWComment.
     */
    private static final int UPLOAD_IMG_SUCCESS = 1;
    private static final int UPLOAD_IMG_FAIL = 2;
    private static final int COMMENT_SUCCESS = 3;
    private static final int COMMENT_FAIL = 4;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each request shows loading before it starts, so every answer of any kind hides it.
            hideLoading();
            // Only upload answers lower the count, and they do so before the switch, so a failed
            // upload frees its slot just as a finished one does.
            if (msg.what == UPLOAD_IMG_SUCCESS || msg.what == UPLOAD_IMG_FAIL) uploadingCount--;
            switch (msg.what) {
                case UPLOAD_IMG_SUCCESS:
                    // The uploaded picture joins the list and the whole grid is redrawn.
                    selectList.add((LocalMedia) msg.obj);
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();
                    break;
                case COMMENT_SUCCESS:
                    DelOrderBean bean = (DelOrderBean) msg.obj;
                    // Result code "0" means accepted: the success screen gets the shop score and
                    // logo, and this screen closes. Any other code shows the server's description.
                    if ("0".equals(bean.resultcode)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("starNum", shopScore);
                        bundle.putString("shopLogo", shopLogo);
                        bundle.putString("showContent", getString(R.string.acts2_apprise_thanks));
                        startActivityFinishThis(WAppriseSuccessAct.class, bundle);
                    } else {
                        toast(bean.resultdesc);
                    }
                    break;
                case UPLOAD_IMG_FAIL:
                case COMMENT_FAIL:
                    // Upload and comment failures share one network toast; a failed upload adds
                    // nothing to the list.
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * Builds the form from the current fields; orderId and shopId come from the launch bundle.
     */
    private void addWComment(String content, String picture) {
        showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("shopId", shopId);
        param.put("shopScore", String.valueOf(shopScore));
        // Unrated packing or taste is omitted rather than sent as 0.
        if (packingScore > 0) param.put("packingScore", String.valueOf(packingScore));
        if (tasteScore > 0) param.put("tasteScore", String.valueOf(tasteScore));
        param.put("content", content);
        if (!TextUtils.isEmpty(picture)) param.put("picture", picture);
        // Anonymous is sent as "1" when the box is ticked, otherwise "0".
        param.put("isAnonymous", checkBox.isChecked() ? "1" : "0");
        OkHttpUtils.getInstance().doPost("https://write.example/xtwl_write_interface/cmd/", "commect", "addWComment", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(COMMENT_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the response is closed. A non-success status and an
                // empty body both count as failure.
                String json = response.isSuccessful() ? response.body().string() : null;
                response.close();
                if (TextUtils.isEmpty(json)) {
                    mHandler.sendEmptyMessage(COMMENT_FAIL);
                    return;
                }
                DelOrderBean bean = new DelOrderBean();
                // JsonHelper fills the bean from the reply, and mHandler then judges it by
                // resultcode.
                JsonHelper.JSON(bean, json);
                mHandler.obtainMessage(COMMENT_SUCCESS, bean).sendToTarget();
            }
        });
    }

    private void uploadImg(final LocalMedia bean) {
        // Raised before the request, so onAddPicClick counts the picture at once while it is still
        // in flight.
        uploadingCount++;
        showLoading();
        // Uploads the compressed file, not the original.
        OkHttpUtils.getInstance().doFile("https://comm.example/xtwl_universal_interface/upload/", bean.getCompressPath(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply body itself is taken as the picture's URL.
                String url = response.isSuccessful() ? response.body().string() : null;
                response.close();
                if (TextUtils.isEmpty(url)) {
                    mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                    return;
                }
                // The URL is set on the same LocalMedia object that mHandler then adds to
                // selectList.
                bean.setCloudUrl(url);
                mHandler.obtainMessage(UPLOAD_IMG_SUCCESS, bean).sendToTarget();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 and 909: picture selection request codes
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.REQUEST_CAMERA || requestCode == PictureConfig.CHOOSE_REQUEST)) {
            // Camera and gallery results are handled alike, with one upload per picked item.
            for (Object media : PictureSelector.obtainMultipleResult(data)) {
                // The JSON round trip copies the picker's item into the app's own LocalMedia type
                // by matching field names.
                uploadImg(JSON.parseObject(JSON.toJSONString(media), LocalMedia.class));
            }
        }
    }
}
