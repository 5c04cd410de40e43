/*
 * Lets the user edit an existing review of an order. doBusiness builds the picture grid and the
 * rating listener, then getCommentDetail loads the saved review by orderId, and setCommentDetail
 * fills in the rating, average price, text and pictures. Pictures returned by the picker are
 * uploaded one at a time. The OkHttp callback posts the result to mHandler, which appends the
 * uploaded media to selectList on the main thread and lowers uploadingCount. The send button runs
 * updateApprise, which validates the text and rating, joins every picture's cloud URL and posts
 * the edit under evaluateId. selectList is the shared state that the grid, the picker limit, the
 * back check and the submit all read.
 */
package com.norsalia.qiqi.users.activitys.tuangou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.GridImageAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.AppriseResult;
import com.norsalia.qiqi.users.beans.LocalMedia;
import com.norsalia.qiqi.users.beans.PictureListBean;
import com.norsalia.qiqi.users.beans.UpdateCommentResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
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

/**
 * 修改评论
 */
public class TUpdateAppriseAct extends BaseActivity {

    /**
     * Assigned by TUpdateAppriseAct_ViewBinding; null before binding and after unbind.
     */
    ImageView backIv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    ImageView statusImg;
    EditText rjEt;
    EditText appriseContentEt;
    RecyclerView appriseImgRv;
    RatingBar pfRb;

    /**
     * Every picture in the grid, both loaded from the saved review and newly uploaded; its order
     * matches grid positions, which delete-by-position relies on.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Cap on pictures; the picker is offered maxSelectNum minus pictures held minus uploads in
     * flight, e.g. 9 - 5 - 2 = 2.
     */
    private int maxSelectNum = 9;
    /**
     * Raised when an upload starts and lowered by mHandler on success or failure, so in-flight
     * uploads count against the cap.
     */
    private int uploadingCount = 0;
    private GridImageAdapter gridImageAdapter;
    private List<PictureListBean> pictureList = new ArrayList<>();
    private static final int UPLOAD_IMG_SUCCESS = 1;
    private static final int UPLOAD_IMG_FAIL = 2;
    private String orderId;
    private String shopName;
    // evaluateId 评论ID
    private String evaluateId;

    /**
     * Created with the activity on the main thread, so handleMessage runs there. Upload callbacks
     * arrive on an OkHttp thread and must come through here before touching views or selectList.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_IMG_SUCCESS:
                    // Lowered in both branches, so a failed upload frees its slot in the picker
                    // cap.
                    uploadingCount--;
                    hideLoading();
                    LocalMedia localMedia = (LocalMedia) msg.obj;
                    selectList.add(localMedia);
                    // The adapter gets the updated list and redraws, so the new picture appears at
                    // the end of the grid.
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();
                    break;
                case UPLOAD_IMG_FAIL:
                    uploadingCount--;
                    hideLoading();
                    toast(R.string.upload_img_fail_str);
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.act_write_apprise;
    }

    @Override
    public void initParms(Bundle parms) {
        // Missing keys leave the matching field null.
        orderId = parms.getString("orderId");
        shopName = parms.getString("shopName");
        evaluateId = parms.getString("evaluateId");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText(shopName);
        rightIv.setVisibility(View.GONE);
        rightTv.setText(R.string.send_str);
        rightTv.setTextColor(ContextCompat.getColor(this,R.color.color_ff2422));
        // The activity is the click listener; widgetClick dispatches on the view id.
        rightTv.setOnClickListener(this);
        rightTv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        // Hidden until a rating value selects an image.
        statusImg.setVisibility(View.GONE);


        // Four-column grid with 5dp item spacing converted to pixels.
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        appriseImgRv.setLayoutManager(manager);
        appriseImgRv.addItemDecoration(new GridSpacingItemDecoration(4, Tools.dip2px(this, 5), true));
    }

    @Override
    public void doBusiness(Context mContext) {
        // Built here, not in initView, and before getCommentDetail, because setCommentDetail
        // writes loaded pictures into this adapter.
        gridImageAdapter = new GridImageAdapter(TUpdateAppriseAct.this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Remaining quota, e.g. with 3 pictures and 1 uploading the picker allows 9 - 3 -
                // 1 = 5.
                Tools.chooseMutiPhotoWithTakeIconAndMaxNum(TUpdateAppriseAct.this, maxSelectNum - selectList.size() - uploadingCount);
            }
        },true);
        gridImageAdapter.setDelImgClickListener(new GridImageAdapter.delImgClickListener() {
            @Override
            public void delImgClick(LocalMedia media, int position) {
                // Removes by grid position, then re-binds items from that position on so each
                // keeps a correct position for later deletes.
                selectList.remove(position);
                gridImageAdapter.setList(selectList);
                gridImageAdapter.notifyItemRemoved(position);
                gridImageAdapter.notifyItemRangeChanged(position, selectList.size());
            }
        });
        appriseImgRv.setAdapter(gridImageAdapter);

        pfRb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating under 1 is reset to 1 with a toast.
                if (rating < 1) {
                    ratingBar.setRating(1);
                    toast(R.string.min_score_str);
                }

                // Only the whole values 1 to 5 choose an image; any other value hides statusImg.
                if (rating == 1) {
                    statusImg.setVisibility(View.VISIBLE);
                    statusImg.setImageResource(R.drawable.yx);
                } else if (rating == 2) {
                    statusImg.setVisibility(View.VISIBLE);
                    statusImg.setImageResource(R.drawable.ex);
                } else if (rating == 3) {
                    statusImg.setVisibility(View.VISIBLE);
                    statusImg.setImageResource(R.drawable.sx);
                } else if (rating == 4) {
                    statusImg.setVisibility(View.VISIBLE);
                    statusImg.setImageResource(R.drawable.fx);
                } else if (rating == 5) {
                    statusImg.setVisibility(View.VISIBLE);
                    statusImg.setImageResource(R.drawable.wx);
                } else {
                    statusImg.setVisibility(View.GONE);
                }
            }
        });

        // Loads the saved review into the already-built views and adapter.
        getCommentDetail();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // Back goes through checkEdit instead of finishing directly.
                checkEdit();
                break;
            case R.id.right_tv:
                updateApprise();
                break;
        }
    }

    //检测当前页面是否编辑
    private void checkEdit() {
        // Finishes at once only when there is no rating, no content, no average price and no
        // picture; otherwise a confirm dialog is shown.
        if (pfRb.getRating() == 0 &&
                TextUtils.isEmpty(appriseContentEt.getText().toString()) &&
                TextUtils.isEmpty(rjEt.getText().toString()) &&
                selectList.size() == 0) {
            finish();
        } else {
            showEditNoticeDialog("您有正在编辑的评论，返回后编辑的\n内容将清空", new NoticeDialog.DialogBtnClickListener
                    () {
                // Confirm does nothing, so the user stays on the page; cancel closes it.
                @Override
                public void sureBtn() {

                }

                @Override
                public void cancelBtn() {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.REQUEST_CAMERA:
                // Camera and gallery results share one path.
                case PictureConfig.CHOOSE_REQUEST:
                    // The JSON round trip turns each picked item into the app's own LocalMedia
                    // bean.
                    for (int i = 0; i < PictureSelector.obtainMultipleResult(data).size(); i++) {
                        LocalMedia localMedia =
                                JSON.parseObject(JSON.toJSONString(PictureSelector.obtainMultipleResult(data).get(i)), LocalMedia.class);
                        // Each picture gets its own one-thread executor, whose task only hands
                        // uploadImg back to the UI thread. uploadImg and its counter change
                        // therefore run on the main thread.
                        MyThreadPoolExecutor executor = new MyThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                        executor.execute(new AbstractPriorityRunnable(android.R.attr.priority) {
                            @Override
                            public void doSth() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadImg(localMedia);
                                    }
                                });
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * 上传图片获取图片的地址
     */
    private void uploadImg(LocalMedia localMedia) {
        // Counted before the request starts so the picker cap already includes this upload.
        uploadingCount++;
        showLoading();

        // Sends the file at the compressed path; the okhttp3 callback runs off the main thread, so
        // it reports only through mHandler.
        OkHttpUtils.getInstance().doFile("https://comm.service.example/xtwl_universal_interface/upload/", localMedia.getCompressPath(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println(e.toString());
                mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The response body text is taken as the picture URL; an empty body counts as
                    // a failure.
                    String url = response.body().string();
                    if (!TextUtils.isEmpty(url)) {
                        localMedia.setCloudUrl(url);
                        Message message = mHandler.obtainMessage();
                        message.what = UPLOAD_IMG_SUCCESS;
                        message.obj = localMedia;
                        message.sendToTarget();
                    }  else {
                        mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                    }

                } else {
                    // Closes the unsuccessful response, whose body is never read.
                    response.close();
                    mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                }
            }
        });
    }

    //查询评价详情
    private void getCommentDetail() {
        Map<String, String> params = new HashMap<>();
        // The detail is looked up by orderId with type "2", not by evaluateId.
        params.put("type", "2");
        params.put("orderId", orderId);

        OkHttpUtils.getInstance().doPost("https://read.service.example/xtwl_read_interface/cmd/", "commect", "queryCommentDetails", params,
                new OkHttpListener() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void success(String msg) {
                        UpdateCommentResultBean updateCommentResultBean = JSON.parseObject(msg, UpdateCommentResultBean.class);
                        // Only resultcode "0" with a non-null result fills the page; other answers
                        // are silently ignored.
                        if ("0".equals(updateCommentResultBean.getResultcode())) {
                            if (updateCommentResultBean.getResult() != null) {
                                setCommentDetail(updateCommentResultBean);
                            }
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void connectFail(String msg) {
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void end() {

                    }

                    @Override
                    public void logout() {

                    }
                });
    }

    private void setCommentDetail(UpdateCommentResultBean updateCommentResultBean) {
        if (!TextUtils.isEmpty(updateCommentResultBean.getResult().getShopScore())) {
            // Float.parseFloat throws NumberFormatException if shopScore is not numeric. setRating
            // also fires the rating listener, so a loaded whole score shows its image.
            float score = Float.parseFloat(updateCommentResultBean.getResult().getShopScore());
            pfRb.setRating(score);
        }

        rjEt.setText(updateCommentResultBean.getResult().getAvgPrice());
        appriseContentEt.setText(updateCommentResultBean.getResult().getContent());

        if (updateCommentResultBean.getResult().getPictureList() != null){
            // Each server picture gets its path set and is added to selectList, so it counts
            // toward the nine-picture cap and can be deleted like a new one.
            pictureList = updateCommentResultBean.getResult().getPictureList();
            for (int i = 0; i < pictureList.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(pictureList.get(i).getPicture());
                // 已上传的图片，提交时沿用原地址
                localMedia.setCloudUrl(pictureList.get(i).getPicture());
                selectList.add(localMedia);
                gridImageAdapter.setList(selectList);
                gridImageAdapter.notifyDataSetChanged();
            }
        }
    }

    //修改评价
    private void updateApprise() {
        // Checks run in order: empty content, content under 3 characters, zero rating. The first
        // failure shows a toast and nothing is sent.
        String content = appriseContentEt.getText().toString();
        String rj = rjEt.getText().toString();
        float pf = pfRb.getRating();

        if (TextUtils.isEmpty(content)) {
            toast(R.string.apprise_error_str1);
        } else if (content.length() < 3) {
            toast(R.string.apprise_error_str2);
        } else if (pf == 0) {
            toast(R.string.choose_score);
        } else {
            showLoading();
            // Each cloud URL is followed by a comma, e.g. two pictures a and b give "a,b,"; no
            // pictures give an empty string.
            StringBuffer picString = new StringBuffer();
            for (LocalMedia localMedia : selectList) {
                picString.append(localMedia.getCloudUrl());
                picString.append(",");
            }

            Map<String, String> params = new HashMap<>();
            // 修改评价传评论ID
            params.put("evaluateId", evaluateId);
            params.put("content", appriseContentEt.getText().toString());
            // The float rating is sent as text, e.g. 4.0 becomes "4.0".
            params.put("shopScore", String.valueOf(pfRb.getRating()));
            params.put("picture", picString.toString());
            // An empty average price is sent as "0".
            params.put("avgPrice", TextUtils.isEmpty(rj) ? "0" : rj);


            OkHttpUtils.getInstance().doPost("https://write.service.example/xtwl_write_interface/cmd/", "commect", "updateTComment", params, new
                    OkHttpListener() {
                        @Override
                        public void start() {
                            showLoading();
                        }

                        @Override
                        public void success(String msg) {
                            AppriseResult result = JSON.parseObject(msg, AppriseResult.class);
                            // Only resultcode "0" shows the toast and closes the page; other codes
                            // leave the page open without a message.
                            if ("0".equals(result.getResultcode())) {
                                toast("修改评价成功");
                                finish();
                            }
                        }

                        @Override
                        public void fail(String code, String msg) {
                            toast(msg);
                        }

                        @Override
                        public void connectFail(String msg) {
                            toast(R.string.bad_network);
                        }

                        @Override
                        public void end() {
                            // end hides the loading shown both before the request and in start.
                            hideLoading();
                        }

                        @Override
                        public void logout() {

                        }
                    });
        }
    }
}
