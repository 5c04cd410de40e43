/*
 * Runs a screen for reviewing an order: two star bars set a shop score and a dispatch score, a
 * text box takes the review, and a grid holds up to three photos. Photos returned by the picker in
 * onActivityResult go one by one to uploadImg, and each upload callback posts to mHandler. On the
 * main thread, mHandler adds the photo, now carrying its cloud URL, to selectList and refreshes
 * the grid. Tapping rightTv joins those URLs with commas and calls addPComment, whose reply also
 * comes back through mHandler and closes the screen when the result code is "0". uploadingCount is
 * shared by uploadImg, mHandler and the add-photo check, so the three-photo cap also counts
 * uploads still running.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.GridImageAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.DelOrderBean;
import com.norsalia.qiqi.users.beans.LocalMedia;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.MaxRecyclerView;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.GridSpacingItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 发表评论页
 */
public class PinTuanWriteAppriseAct extends BaseActivity {

    ImageView backIv;
    TextView titleTv;
    TextView rightTv;
    RatingBar pfRb;
    TextView tv_evaluate;
    RatingBar pfRb1;
    TextView tv_evaluate1;
    EditText et_count;
    TextView tv_number;
    LinearLayout lin_dispatch;
    RoundedImageView user_head_iv;
    MaxRecyclerView appriseImgRv;
    /**
     * Starts at 5 and changes only when pfRb reports a whole rating from 1 to 5, or a rating below
     * 1. A fractional value such as 2.5 matches no branch and leaves the previous score in place.
     */
    private int shopScore = 5;
    /**
     * Set from pfRb1 the same way as shopScore, but addPComment sends it only when dispatchMode is
     * "1".
     */
    private int dispatchScore = 5;
    private LocalMedia[] array = new LocalMedia[10];
    /**
     * Photos whose upload has finished, each holding its cloud URL. The grid adapter is given this
     * list, so a delete position from the adapter indexes straight into it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> tempList = new ArrayList<>();
    /**
     * Raised in uploadImg before each request and lowered in mHandler on success or failure, so it
     * counts uploads not yet answered.
     */
    private int uploadingCount = 0;
    private GridImageAdapter gridImageAdapter;
    private String orderId;
    private String dispatchMode;
    private String picture;
    private String goodsPic;

    @Override
    public void initParms(Bundle parms) {
        // These bundle keys supply the order sent with the comment, the dispatch mode that decides
        // whether dispatchScore is sent, and the image shown in user_head_iv.
        orderId = parms.getString("orderId");
        dispatchMode = parms.getString("dispatchMode");
        picture = parms.getString("picture");
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);

        titleTv.setText("发表评价");
        rightTv.setText("发表");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setTextColor(getResources().getColor(R.color.color_ff314a));

        //设置rating 变化时监听事件
        pfRb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating below 1 is forced back up to 1, so the shop score is never 0.
                if (rating < 1f) {
                    //当评价值少于1时，让其还等于1
                    ratingBar.setRating(1);
                    toast(R.string.min_score_str);
                    shopScore = 1;
                }
                // Mapping: 1 star gives "差评", 2 or 3 stars give "中评", and 4 or 5 stars give "好评".
                // The score always equals the star count.
                if (rating == 1f) {
                    tv_evaluate.setText("差评");
                    shopScore = 1;
                } else if (rating == 2f) {
                    tv_evaluate.setText("中评");
                    shopScore = 2;
                } else if (rating == 3f) {
                    tv_evaluate.setText("中评");
                    shopScore = 3;
                } else if (rating == 4f) {
                    tv_evaluate.setText("好评");
                    shopScore = 4;
                } else if (rating == 5f) {
                    tv_evaluate.setText("好评");
                    shopScore = 5;
                }
            }
        });
        // Same clamp and labels as the shop bar, but this one writes tv_evaluate1 and
        // dispatchScore.
        pfRb1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating < 1f) {
                    //当评价值少于1时，让其还等于1
                    ratingBar.setRating(1);
                    toast(R.string.min_score_str);
                    dispatchScore = 1;
                }
                if (rating == 1f) {
                    tv_evaluate1.setText("差评");
                    dispatchScore = 1;
                } else if (rating == 2f) {
                    tv_evaluate1.setText("中评");
                    dispatchScore = 2;
                } else if (rating == 3f) {
                    tv_evaluate1.setText("中评");
                    dispatchScore = 3;
                } else if (rating == 4f) {
                    tv_evaluate1.setText("好评");
                    dispatchScore = 4;
                } else if (rating == 5f) {
                    tv_evaluate1.setText("好评");
                    dispatchScore = 5;
                }
            }
        });

        et_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 140, for example 25 characters gives "25/140". The
                // watcher only updates this label and does not limit the input.
                tv_number.setText(s.length()+"/140");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Four columns, with 5dp gaps converted to pixels for the spacing decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        appriseImgRv.setLayoutManager(layoutManager);
        appriseImgRv.addItemDecoration(new GridSpacingItemDecoration(4, Tools.dip2px(this, 5f), true));
        gridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // selectList grows only when an upload completes, so the cap of 3 counts finished
                // uploads plus those still in flight. The picker is asked for the remainder, e.g.
                // 1 image already held leaves 2.
                if (selectList.size() + uploadingCount >= 3) {
                    toast("最多上传3张图片");
                    return;
                }
                Tools.chooseMutiPhotoWithTakeIconAndMaxNum(PinTuanWriteAppriseAct.this, selectList != null ? 3 - selectList.size() - uploadingCount : 3);
            }
        }, true);
        gridImageAdapter.setDelImgClickListener(new GridImageAdapter.delImgClickListener() {
            @Override
            public void delImgClick(LocalMedia bean, int position) {
                // Removes the photo at the adapter position. notifyItemRangeChanged then rebinds
                // the items after it, so their stored positions shift down by one.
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
        Tools.loadRoundImg(mContext, picture, user_head_iv);
    }

    @Override
    public int getLayout() {
        return R.layout.act_pintuan_wirte_apprise;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;

            case R.id.right_tv:
                // Reset on every submit so URLs from an earlier tap are not carried over.
                goodsPic = "";
                StringBuffer goodPicStr = new StringBuffer();
                if (selectList.size() > 0) {
                    // Example: URLs a and b build "a,b,", and deleting the last character gives
                    // "a,b". With no photos goodsPic stays "", and addPComment then leaves picture
                    // out.
                    for (int i = 0; i < selectList.size(); i++) {
                        goodPicStr.append(selectList.get(i).getCloudUrl()).append(",");
                    }
                    if (goodPicStr.length() > 0) {
                        goodsPic = goodPicStr.deleteCharAt(goodPicStr.length() - 1).toString();
                    }
                }
                String content = et_count.getText().toString();
                // The text is not trimmed, so spaces count toward the minimum. For example, "ab"
                // is rejected.
                if (content.length() < 3) {
                    toast("输入文字不少于3个字");
                } else {
                    addPComment(content, shopScore, dispatchScore, goodsPic);
                }
                break;
        }

    }

    private static final int UPLOAD_IMG_SUCCESS = 1;
    private static final int UPLOAD_IMG_FAIL = 2;
    private static final int COMMENT_SUCCESS = 3;
    private static final int COMMENT_FAIL = 4;


    /**
     * Created with the looper of the thread that builds the activity, which is the main thread.
     * OkHttp callbacks use it to reach the views and the lists.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_IMG_SUCCESS:
                    // The count drops before the photo is added, so selectList.size() +
                    // uploadingCount stays the number of photos held or pending.
                    uploadingCount--;
                    hideLoading();
                    LocalMedia bean = (LocalMedia) msg.obj;
                    selectList.add(bean);
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();
                    break;
                case UPLOAD_IMG_FAIL:
                    uploadingCount--;
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case COMMENT_SUCCESS:
                    DelOrderBean bean1 = (DelOrderBean) msg.obj;
                    // The server's resultdesc is shown whether or not the code is "0". Only "0"
                    // closes the screen.
                    if ("0".equals(bean1.resultcode)){
                        finish();
                    }
                    toast(bean1.resultdesc);
                    break;
                case COMMENT_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };


    /**
     * Sends orderId, content and shopScore as strings. dispatchScore is added only when
     * dispatchMode is "1", and picture only when it is not empty.
     */
    private void addPComment(String content,int shopScore,int dispatchScore,String picture){
        showLoading();
        Map param=new HashMap<>();
        param.put("orderId",orderId);
        param.put("content",content);
        param.put("shopScore",shopScore+"");
        if ("1".equals(dispatchMode)){
            param.put("dispatchScore",dispatchScore+"");
        }
        if(!TextUtils.isEmpty(picture)){
            param.put("picture",picture);
        }
        OkHttpUtils.getInstance().doPost("https://write.example/xtwl_write_interface/cmd/", "commect", "addPComment", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(COMMENT_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status is closed and reported as COMMENT_FAIL. A success with an
                // empty body is also reported as COMMENT_FAIL.
                if (response.isSuccessful()){
                    hideLoading();
                    String JsonResult=response.body().string();
                    if(!TextUtils.isEmpty(JsonResult)){
                        DelOrderBean bean=new DelOrderBean();
                        JsonHelper.JSON(bean,JsonResult);
                        Message msg=mHandler.obtainMessage();
                        msg.what=COMMENT_SUCCESS;
                        msg.obj=bean;
                        msg.sendToTarget();
                    }else{
                        mHandler.sendEmptyMessage(COMMENT_FAIL);
                    }
                }else{
                    response.close();
                    mHandler.sendEmptyMessage(COMMENT_FAIL);

                }
            }
        });
    }


    /**
     * Each selected photo is uploaded on its own, and the count and loading indicator start before
     * the request is made.
     */
    private void uploadImg(final LocalMedia bean){
        uploadingCount++;
        showLoading();
        OkHttpUtils.getInstance().doFile("https://comm.example/xtwl_universal_interface/upload/", bean.getCompressPath(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println(e.toString());
                mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String JsonResult=response.body().string();
                    Log.i("test2",JsonResult);
                    if (!TextUtils.isEmpty(JsonResult)){
                        // The response body is stored as the cloud URL exactly as received. It is
                        // later joined into goodsPic.
                        bean.setCloudUrl(JsonResult);
                        Message msg=mHandler.obtainMessage();
                        msg.what=UPLOAD_IMG_SUCCESS;
                        msg.obj=bean;
                        msg.sendToTarget();
                    }else{
                        mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                    }
                }else{
                    response.close();
                    mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 188 and 909: picture selection request codes
            if (requestCode == PictureConfig.REQUEST_CAMERA || requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Each picker result is turned into this app's LocalMedia by converting it to JSON
                // and back, then uploaded. Picking three photos starts three uploads and raises
                // uploadingCount by three.
                for (int i = 0; i < PictureSelector.obtainMultipleResult(data).size(); i++) {
                    LocalMedia bean = JSON.parseObject(JSON.toJSONString(PictureSelector.obtainMultipleResult(data).get(i)), LocalMedia.class);
                    uploadImg(bean);
                }
            }
        }
    }
}
