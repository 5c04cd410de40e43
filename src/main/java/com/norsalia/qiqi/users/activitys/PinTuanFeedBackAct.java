/*
 * Runs an after-sale feedback screen for a group order, where the user types a complaint and
 * attaches up to nine pictures. Each picked picture is uploaded right away, and its returned cloud
 * URL is stored on the LocalMedia. The OkHttp callbacks run off the main thread, so they post a
 * message to mHandler, which then updates the image grid or closes the screen. On submit, the
 * uploaded URLs are joined with commas and posted with the order and shop ids from the "info"
 * extra. initParms must run before submit, because bean supplies those ids.
 */
package com.norsalia.qiqi.users.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.GridImageAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.DelOrderBean;
import com.norsalia.qiqi.users.beans.LocalMedia;
import com.norsalia.qiqi.users.beans.UserOrderPInfo;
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

public class PinTuanFeedBackAct extends BaseActivity {

    ImageView backIv;
    TextView titleTv;
    TextView rightTv;
    TextView et_count;
    MaxRecyclerView appriseImgRv;

    /**
     * These are the message codes the network callbacks send to mHandler: 1 and 2 report a picture
     * upload, 3 and 4 report the feedback submission.
     */
    private static final int UPLOAD_IMG_SUCCESS = 1;
    private static final int UPLOAD_IMG_FAIL = 2;
    private static final int COMMENT_SUCCESS = 3;
    private static final int COMMENT_FAIL = 4;

    /**
     * This is the order passed in under "info"; addPComment reads its orderId and shopId.
     */
    private UserOrderPInfo.Result bean;
    private GridImageAdapter gridImageAdapter;
    /**
     * Holds only pictures whose upload succeeded, in grid order, and submit reads its cloud URLs.
     * A picture whose upload failed is never added.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> tempList = new ArrayList<>();
    private String goodsPic;

    // 主线程handler
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COMMENT_SUCCESS:
                    hideLoading();
                    DelOrderBean addPkOrderAfterBean = (DelOrderBean) msg.obj;
                    // A resultcode of "0" means the server accepted the feedback, so the screen
                    // closes. Any other code shows the server's own description.
                    if ("0".equals(addPkOrderAfterBean.resultcode)) {
                        finish();
                        toast("反馈已提交");
                    } else {
                        toast(addPkOrderAfterBean.resultdesc);
                    }
                    break;
                case COMMENT_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case UPLOAD_IMG_SUCCESS:
                    hideLoading();
                    // Each finished upload appends one picture. When several uploads are in
                    // flight, each one calls hideLoading as it ends.
                    LocalMedia localMedia = (LocalMedia) msg.obj;
                    selectList.add(localMedia);
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();
                    break;
                case UPLOAD_IMG_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {
        bean = (UserOrderPInfo.Result) parms.getSerializable("info");
    }

    @Override
    public void initView(View mainView) {
        setWhiteBar();
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        titleTv.setText("售后反馈");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("提交");
        rightTv.setTextColor(getResources().getColor(R.color.color_ff2422));
        // Lays the pictures out in four columns with 5dp spacing, including the outer edges.
        GridLayoutManager manager = new GridLayoutManager(PinTuanFeedBackAct.this, 4, GridLayoutManager.VERTICAL, false);
        appriseImgRv.setLayoutManager(manager);
        appriseImgRv.addItemDecoration(new GridSpacingItemDecoration(4, Tools.dip2px(PinTuanFeedBackAct.this, 5.0F), true));
        gridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // The cap is nine pictures. For example, with 6 already uploaded, len becomes 3,
                // so the picker allows at most 3 more.
                if (selectList.size() >= 9) {
                    toast("最多只能上传9张图片");
                    return;
                }
                int len = 9;
                if (null != selectList) {
                    len = 9 - selectList.size();
                }
                Tools.chooseMutiPhotoWithTakeIconAndMaxNum(PinTuanFeedBackAct.this, len);
            }

        }, true);
        gridImageAdapter.setDelImgClickListener(new GridImageAdapter.delImgClickListener() {
            @Override
            public void delImgClick(LocalMedia localMedia, int position) {
                // Removing by adapter position keeps selectList and the grid in step.
                // notifyItemRangeChanged rebinds the later items so their stored positions shift
                // down by one.
                selectList.remove(position);
                gridImageAdapter.setList(selectList);
                gridImageAdapter.notifyItemRemoved(position);
                gridImageAdapter.notifyItemRangeChanged(position, selectList.size());
            }
        });
        appriseImgRv.setAdapter(gridImageAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.act_pintuan_feedback;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                // goodsPic is reset on every submit so an earlier attempt's value is not reused.
                goodsPic = "";
                StringBuffer goodsPicSb = new StringBuffer();
                if (selectList.size() > 9) {
                    toast("最多只能上传9张图片");
                    return;
                }
                if (selectList.size() > 0){
                    // Each URL is followed by a comma, so uploads a, b and c give "a,b,c,", and
                    // deleteCharAt trims this to "a,b,c". With no pictures, goodsPic stays empty
                    // and no picture parameter is sent.
                    for (int i = 0; i < selectList.size(); i++) {
                        goodsPicSb.append(selectList.get(i).getCloudUrl());
                        goodsPicSb.append(",");
                    }
                    //如果包含逗号，截取掉最后一个逗号
                    if (goodsPicSb.length() > 0) {
                        goodsPic = goodsPicSb.deleteCharAt(goodsPicSb.length() - 1).toString();
                    }
                }
                String count = et_count.getText().toString();
                // An empty entry and a short entry get different messages. For example, 4
                // characters passes the first check and fails the second.
                if (count.length() == 0) {
                    toast("请输入要反馈的问题");
                    return;
                }
                if (count.length() < 5){
                    toast("最少输入5个字");
                    return;
                }
                addPComment(count,goodsPic);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the feedback with orderType fixed at "4". The outcome returns to the main thread only
     * through mHandler, as COMMENT_SUCCESS with the parsed bean or as COMMENT_FAIL.
     */
    private void addPComment(String cause,String picture) {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", bean.orderId);
        params.put("shopId", bean.shopId);
        params.put("cause", "" + cause);
        params.put("orderType", "4");
        if(!TextUtils.isEmpty(picture)) {
            params.put("picture", picture);
        }
        OkHttpUtils.getInstance().doPost("https://write.example/app_write_interface/cmd/", "orderafter", "addPKOrderAfter", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(COMMENT_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read and parsed into DelOrderBean on the callback thread, so
                    // only the finished bean crosses to the main thread.
                    String result = response.body().string();
                    if(!TextUtils.isEmpty(result)) {
                        DelOrderBean bean = new DelOrderBean();
                        JsonHelper.JSON(bean, result);
                        Message message = mHandler.obtainMessage();
                        message.what = COMMENT_SUCCESS;
                        message.obj = bean;
                        message.sendToTarget();
                    } else {
                        // An empty body counts as a network failure, not a server refusal.
                        mHandler.sendEmptyMessage(COMMENT_FAIL);
                    }
                } else {
                    // The body is closed on a non-2xx reply so the connection is released even
                    // though it is not read.
                    response.body().close();
                    mHandler.sendEmptyMessage(COMMENT_FAIL);
                }
            }
        });
    }

    /**
     * Uploads the compressed file for one picture. The plain text of the response body is taken as
     * that picture's cloud URL.
     */
    private void uploadImg(LocalMedia localMedia){
        showLoading();
        OkHttpUtils.getInstance().doFile("https://comm.example/app_universal_interface/upload/", localMedia.getCompressPath(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println(e.toString());
                mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    if(!TextUtils.isEmpty(result)) {
                        // The URL is set here on the callback thread. The object reaches
                        // selectList only later, on the main thread, through the message.
                        localMedia.setCloudUrl(result);
                        Message message = mHandler.obtainMessage();
                        message.what = UPLOAD_IMG_SUCCESS;
                        message.obj = localMedia;
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                    }
                } else {
                    response.body().close();
                    mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera returns a result other than RESULT_OK and is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // request codes used by the picture selector
                case PictureConfig.REQUEST_CAMERA:
                case PictureConfig.CHOOSE_REQUEST:
                    // Each selected item is copied through JSON into the app's LocalMedia type,
                    // then uploaded on its own. The uploads run concurrently, so the grid order
                    // follows the order in which they finish, not the order in which they were
                    // picked.
                    for (int i = 0; i < PictureSelector.obtainMultipleResult(data).size(); i++) {
                        LocalMedia localMedia = JSON.parseObject(JSON.toJSONString(PictureSelector.obtainMultipleResult(data).get(i)), LocalMedia.class);
                        uploadImg(localMedia);
                    }
                    break;
            }
        }
    }
}
