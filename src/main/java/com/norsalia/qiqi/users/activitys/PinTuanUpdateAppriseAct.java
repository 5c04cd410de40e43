/*
 * Edits an existing review of an order. doBusiness loads the saved review from the read service,
 * and setCommentDetail fills in the star ratings, the text and the pictures. The user can change
 * the ratings, edit the text and add or remove pictures, up to 3 in total. Each newly picked
 * picture is uploaded on its own, and mHandler adds it to selectList on the main thread once it
 * has a cloud URL. On submit, pictureParams joins the cloud URLs into goodsPic and updatePComment
 * posts the change to the write service. State shared across these steps: selectList,
 * uploadingCount, shopScore/dispatchScore and goodsPic. setCommentDetail needs gridImageAdapter,
 * which initView creates.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.GridImageAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.DelOrderBean;
import com.norsalia.qiqi.users.beans.LocalMedia;
import com.norsalia.qiqi.users.beans.PictureListBean;
import com.norsalia.qiqi.users.beans.UpdateCommentResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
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

public class PinTuanUpdateAppriseAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.pf_rb1)
    RatingBar pfRb1;
    @BindView(R.id.tv_evaluate1)
    TextView tv_evaluate1;
    @BindView(R.id.et_count)
    EditText et_count;
    @BindView(R.id.user_head_iv)
    RoundedImageView user_head_iv;
    @BindView(R.id.apprise_img_rv)
    MaxRecyclerView appriseImgRv;
    @BindView(R.id.lin_dispatch)
    LinearLayout lin_dispatch;
    /**
     * Sent both in the detail query and in the update.
     */
    private String orderId;
    /**
     * Only "1" shows the second rating row and adds dispatchScore to the update request.
     */
    private String dispatchMode;
    /**
     * Comma-joined cloud URLs of selectList, rebuilt by pictureParams; an empty string when there
     * are no pictures.
     */
    private String goodsPic;
    private GridImageAdapter gridImageAdapter;
    /**
     * Holds only pictures that already have a cloud URL: prefilled ones from the saved review, or
     * ones whose upload succeeded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Uploads in flight, counted together with selectList against the 3-picture limit.
     */
    private int uploadingCount = 0;
    /**
     * Both scores stay at 5 until a rating listener or the saved review changes them.
     */
    private int shopScore = 5;
    private int dispatchScore = 5;
    @BindView(R.id.pf_rb)
    RatingBar pfRb;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.tv_number)
    TextView tv_number;
    private List<PictureListBean> pictureList=new ArrayList<>();
    private String picture;
    private String evaluateId;

    @Override
    public void initParms(Bundle parms) {
        orderId=parms.getString("orderId");
        dispatchMode=parms.getString("dispatchMode");
        picture=parms.getString("picture");
        evaluateId=parms.getString("evaluateId");
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        titleTv.setText("发表评价");
        rightTv.setText("发表");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setTextColor(getResources().getColor(R.color.color_ff314a));

        // A rating below 1 is pushed back to 1 with a toast. RatingBar.setRating notifies this
        // listener again with 1, and that call sets the label through setScore.
        pfRb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if(rating<1){
                    ratingBar.setRating(1);
                    toast(R.string.min_score_str);
                    shopScore=1;
                }
                setScore(rating,1);
            }
        });
        // Same rule for the dispatch row; setScore type 2 writes tv_evaluate1 and dispatchScore.
        pfRb1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if(rating<1){
                    ratingBar.setRating(1);
                    toast(R.string.min_score_str);
                    dispatchScore=1;
                }
                setScore(rating,2);
            }
        });
        // This must match the condition in updatePComment, so a hidden row never sends a score.
        if("1".equals(dispatchMode)){
            lin_dispatch.setVisibility(View.VISIBLE);
        }else{
            lin_dispatch.setVisibility(View.GONE);
        }
        //获取输入框的内容
        et_count.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 140, e.g. 12 characters gives "12/140".
                tv_number.setText(s.length()+"/140");
            }
            @Override public void afterTextChanged(Editable editable) {
            }
        });
        // 4-column vertical grid; the 5dp gap is converted to pixels for the decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(PinTuanUpdateAppriseAct.this, 4, GridLayoutManager.VERTICAL, false);
        appriseImgRv.setLayoutManager(layoutManager);
        appriseImgRv.addItemDecoration(new GridSpacingItemDecoration(4, Tools.dip2px(this, 5), true));
        gridImageAdapter = new GridImageAdapter(PinTuanUpdateAppriseAct.this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // At most 3 pictures, counting those still uploading. The picker is asked only for
                // the free slots, e.g. 1 already chosen allows 2 more.
                if (selectList.size() + uploadingCount >= 3) {
                    toast("最多上传3张图片");
                } else {
                    Tools.chooseMutiPhotoWithTakeIconAndMaxNum(PinTuanUpdateAppriseAct.this, selectList != null ? 3-selectList.size()-uploadingCount : 3);
                }
            }
        },true);
        gridImageAdapter.setDelImgClickListener(new GridImageAdapter.delImgClickListener() {
            @Override
            public void delImgClick(LocalMedia localMedia, int position) {
                // Removes by adapter position. Removing a prefilled picture only drops its URL
                // from the next goodsPic.
                selectList.remove(position);
                gridImageAdapter.setList(selectList);
                gridImageAdapter.notifyItemRemoved(position);
                // Rebinds the items after the removed one so their positions shift down by one.
                gridImageAdapter.notifyItemRangeChanged(position, selectList.size());
            }
        });
        appriseImgRv.setAdapter(gridImageAdapter);
    }
    /**
     * Maps whole ratings to a label and score. 1 is the lowest label, 2 and 3 share the middle
     * label, and 4 and 5 share the top label. type 1 updates the shop row and shopScore; any other
     * type updates the dispatch row and dispatchScore. A value such as 2.5 matches no branch and
     * leaves both unchanged.
     */
    private void setScore(float rating, int type) {
        if(rating==1){
            if(type==1){
                tv_evaluate.setText("差评");
                shopScore=1;
            }else{
                tv_evaluate1.setText("差评");
                dispatchScore=1;
            }
        }else if(rating==2){
            if(type==1){
                tv_evaluate.setText("中评");
                shopScore=2;
            }else{
                tv_evaluate1.setText("中评");
                dispatchScore=2;
            }
        }else if(rating==3){
            if(type==1){
                tv_evaluate.setText("中评");
                shopScore=3;
            }else{
                tv_evaluate1.setText("中评");
                dispatchScore=3;
            }
        }else if(rating==4){
            if(type==1){
                tv_evaluate.setText("好评");
                shopScore=4;
            }else{
                tv_evaluate1.setText("好评");
                dispatchScore=4;
            }
        }else if(rating==5){
            if(type==1){
                tv_evaluate.setText("好评");
                shopScore=5;
            }else{
                tv_evaluate1.setText("好评");
                dispatchScore=5;
            }
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Shows the image passed in as "picture", then requests the saved review.
        Tools.loadRoundImg(mContext,picture,user_head_iv);
        getCommentDetail();
    }

    @Override
    public int getLayout() {
        return R.layout.act_pintuan_wirte_apprise;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                // Rebuilt before validation so goodsPic reflects the current selectList, including
                // deletions.
                pictureParams();
                String content=et_count.getText().toString();
                // Fewer than 3 characters, e.g. "ab", stops here with a toast and sends nothing.
                if(content.length()<3){
                    toast("输入文字不少于3个字");
                    return;
                }
                updatePComment(content, shopScore,dispatchScore,goodsPic);
                break;
        }
    }
    private void pictureParams() {
        // With URLs u1 and u2 the loop builds "u1,u2,", and the last comma is removed to give
        // "u1,u2". An empty list leaves goodsPic as "".
        StringBuffer sb=new StringBuffer();
        goodsPic="";
        if(selectList.size()>0){
            for(int i=0;i<selectList.size();i++){
                sb.append(selectList.get(i).getCloudUrl());
                sb.append(",");
            }
            if(sb.length()>0){
                sb.deleteCharAt(sb.length()-1);
                goodsPic=sb.toString();
            }
        }
    }
    private void getCommentDetail(){
        Map<String,String> parmsMap=new HashMap<>();
        // Query type "3" for this order. Only result code "0" with a non-null result fills the
        // form. Every other outcome leaves the defaults, because the remaining callbacks are
        // empty.
        parmsMap.put("type","3");
        parmsMap.put("orderId",orderId);
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "commect", "queryCommentDetails", parmsMap, new OkHttpListener() {
            @Override
            public void logout() {

            }

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                UpdateCommentResultBean apprise = JSON.parseObject(response, UpdateCommentResultBean.class);
                if("0".equals(apprise.getResultcode())){
                    if(apprise.getResult() != null){
                        setCommentDetail(apprise);
                    }
                }
            }

            @Override
            public void fail(String errorCode, String resultMsg) {

            }

            @Override
            public void connectFail(String e) {

            }

            @Override
            public void end() {

            }
        });
    }

    private void setCommentDetail(UpdateCommentResultBean apprise) {
        if(!TextUtils.isEmpty(apprise.getResult().getShopScore())){
            float f=Float.parseFloat(apprise.getResult().getShopScore());
            pfRb.setRating(f);
            setScore(f,1);
        }
        // Setting the text also fires the TextWatcher; the counter is set here as well, from the
        // final text.
        et_count.setText(apprise.getResult().getContent());
        tv_number.setText(et_count.getText().toString().length() + "/140");
        if(!TextUtils.isEmpty(apprise.getResult().getDispatchScore())){
            float f=Float.parseFloat(apprise.getResult().getDispatchScore());
            pfRb1.setRating(f);
            setScore(f,2);
        }
        //图片默认信息
        if(apprise.getResult().getPictureList()!=null){
            // Prefilled pictures use the server URL as both path and cloudUrl, so the grid can
            // show them and pictureParams sends them back unchanged.
            pictureList=apprise.getResult().getPictureList();
            for(int i=0;i<pictureList.size();i++){
                LocalMedia media=new LocalMedia();
                media.setPath(pictureList.get(i).getPicture());
                media.setCloudUrl(pictureList.get(i).getPicture());
                selectList.add(media);
            }
            gridImageAdapter.setList(selectList);
            gridImageAdapter.notifyDataSetChanged();
            // Keeps goodsPic in step with the prefilled list even before the user edits anything.
            pictureParams();
        }
    }

    /**
     * 修改评价
     */
    private void updatePComment(String content, int score, int dispatch, String pic) {
        showLoading();
        Map<String, String> parms = new HashMap<>();
        parms.put("evaluateId", evaluateId);
        parms.put("content", content);
        parms.put("shopScore", score + "");
        parms.put("orderId", orderId);
        // Same "1" check that shows lin_dispatch in initView.
        if("1".equals(dispatchMode)){
            parms.put("dispatchScore", dispatch + "");
        }
        // The picture key is left out entirely when there are no pictures.
        if(!TextUtils.isEmpty(pic)){
            parms.put("picture", pic);
        }

        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "commect", "updatePComment", parms, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String response) {
                DelOrderBean updateCommentResultBean = JSON.parseObject(response, DelOrderBean.class);
                // Only code "0" shows the success toast and closes the screen. fail and
                // connectFail show a toast, and end hides the loading view.
                if ("0".equals(updateCommentResultBean.resultcode)) {
                    toast("修改评价成功！");
                    finish();
                }
            }

            @Override
            public void fail(String errorCode, String resultMsg) {
                toast(resultMsg);
            }

            @Override
            public void connectFail(String e) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }
        });
    }
    private static final int UPLOAD_IMG_SUCCESS = 1;
    private static final int UPLOAD_IMG_FAIL = 2;
    /**
     * Created during field initialisation on the activity's thread, so messages posted from the
     * OkHttp callback thread run where views and selectList may be touched. Each message
     * decrements uploadingCount and hides the loading view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_IMG_SUCCESS:
                    uploadingCount--;
                    hideLoading();
                    LocalMedia media = (LocalMedia) msg.obj;
                    // A picture enters selectList only here, after its cloud URL is set, so
                    // pictureParams never joins a missing URL.
                    selectList.add(media);
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();
                    break;
                case UPLOAD_IMG_FAIL:
                    uploadingCount--;
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };
    /**
     * 上传图片
     */
    private void uploadImg(LocalMedia media) {
        // Counted before the request starts, so the limit check in onAddPicClick already includes
        // this picture. Each branch of both callbacks below sends one message that decrements the
        // count.
        uploadingCount++;
        showLoading();
        // Uploads the compressed file; a successful response body is taken as the picture's cloud
        // URL.
        OkHttpUtils.getInstance().doFile("https://comm.shop.example/xtwl_universal_interface/upload/", media.getCompressPath(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println(e.toString());
                mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String imgUrl = response.body().string();
                    if (!android.text.TextUtils.isEmpty(imgUrl)) {
                        media.setCloudUrl(imgUrl);
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPLOAD_IMG_SUCCESS;
                        msg.obj = media;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                    }
                } else {
                    // Only this branch closes the response explicitly; the other branches read the
                    // body with string().
                    response.close();
                    mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepts camera or chooser results with RESULT_OK. Each picked item is copied by
        // JSON field names into the app's own LocalMedia bean and uploaded separately, so picking
        // 2 pictures starts 2 uploads and raises uploadingCount by 2.
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.REQUEST_CAMERA || requestCode == PictureConfig.CHOOSE_REQUEST)) {
            for (int i = 0; i < PictureSelector.obtainMultipleResult(data).size(); i++) {
                String json = JSON.toJSONString(PictureSelector.obtainMultipleResult(data).get(i));
                LocalMedia localMedia = JSON.parseObject(json, LocalMedia.class);
                uploadImg(localMedia);
            }
        }
    }
}
