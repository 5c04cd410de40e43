/*
 * Provides the screen where a user reviews an order. Two rating bars set a shop score and a
 * dispatch score from 1 to 5, a text box shows a running character count, and up to 3 photos are
 * picked and uploaded one at a time. Upload and comment requests answer on network callbacks,
 * which post their results to mHandler. mHandler then updates the photo list, the in-flight
 * counter and the loading state. Publishing joins the uploaded photos' cloud URLs into one
 * comma-separated string and posts it with the text and scores, using the orderId, dispatchMode
 * and picture that initParms read from the launch bundle.
 */
package com.norsalia.qiqi.users.activitys;

import android.annotation.SuppressLint;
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

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//发表评价
public class QqyxWriteAppriseAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.pf_rb)
    RatingBar pfRb;
    @BindView(R.id.pf_rb1)
    RatingBar pfRb1;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.tv_evaluate1)
    TextView tv_evaluate1;
    @BindView(R.id.user_head_iv)
    RoundedImageView user_head_iv;
    @BindView(R.id.et_count)
    EditText et_count;
    @BindView(R.id.lin_dispatch)
    LinearLayout lin_dispatch;
    @BindView(R.id.apprise_img_rv)
    MaxRecyclerView appriseImgRv;
    @BindView(R.id.tv_number)  TextView tv_number;

    /**
     * selectList holds only photos whose upload succeeded, in the order the uploads finished; it
     * backs the grid adapter and supplies the cloud URLs on publish. uploadingCount counts uploads
     * started but not yet answered: uploadImg raises it and both upload outcomes in mHandler lower
     * it.
     */
    private LocalMedia[] array = new LocalMedia[10];
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> tempList = new ArrayList<>();
    private int uploadingCount = 0;
    private GridImageAdapter gridImageAdapter;

    private String orderId,goodsPic;
    /**
     * Only the value "1" makes addPComment send dispatchScore; any other value, including null,
     * leaves it out.
     */
    private String dispatchMode;//商家是否提供配送
    private String picture;
    /**
     * Both scores start at 5, so a bar the user never touches still sends 5.
     */
    private int shopScore=5;
    private int dispatchScore=5;

    @Override
    public void initParms(Bundle parms) {
        orderId=parms.getString("orderId");
        dispatchMode=parms.getString("dispatchMode");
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



        //服务评价
        pfRb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating under 1 is forced back to 1 with a toast, so a score of 0 is never
                // stored.
                if (rating < 1) {
                    ratingBar.setRating(1);
                    toast(R.string.min_score_str);
                    shopScore = 1;
                }
                // The labels map 1 to 差评, 2 and 3 to 中评, and 4 and 5 to 好评. A half value such as
                // 2.5 matches no branch, so the label and score keep their previous values.
                if (rating == 1) {
                    tv_evaluate.setText("差评");
                    shopScore = 1;
                } else if (rating == 2) {
                    tv_evaluate.setText("中评");
                    shopScore = 2;
                } else if (rating == 3) {
                    tv_evaluate.setText("中评");
                    shopScore = 3;
                } else if (rating == 4) {
                    tv_evaluate.setText("好评");
                    shopScore = 4;
                } else if (rating == 5) {
                    tv_evaluate.setText("好评");
                    shopScore = 5;
                }
            }
        });

        //配送评价
        pfRb1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Same clamping and label mapping as the shop bar, but it writes tv_evaluate1 and
                // dispatchScore.
                if (rating < 1) {
                    ratingBar.setRating(1);
                    toast(R.string.min_score_str);
                    dispatchScore = 1;
                }
                if (rating == 1) {
                    tv_evaluate1.setText("差评");
                    dispatchScore = 1;
                } else if (rating == 2) {
                    tv_evaluate1.setText("中评");
                    dispatchScore = 2;
                } else if (rating == 3) {
                    tv_evaluate1.setText("中评");
                    dispatchScore = 3;
                } else if (rating == 4) {
                    tv_evaluate1.setText("好评");
                    dispatchScore = 4;
                } else if (rating == 5) {
                    tv_evaluate1.setText("好评");
                    dispatchScore = 5;
                }
            }
        });

        //显示已输入字数(共140字)
        et_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 140; for example, 12 characters shows "12/140".
                // This listener only displays the count and does not cut the text.
                tv_number.setText(s.length()+"/140");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The grid has 4 columns, with 5dp of spacing converted to pixels for the item decoration.
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        appriseImgRv.setLayoutManager(manager);
        appriseImgRv.addItemDecoration(new GridSpacingItemDecoration(4, Tools.dip2px(this, 5), true));
        gridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Total cap is 3 images, counting those still uploading. The picker is only asked
                // for the remaining slots, so with 1 image already in selectList it allows 2 more.
                // The size check runs before the picker opens, so a full list shows the toast
                // instead.
                int num = 3;
                if (selectList.size() + uploadingCount >= num) {
                    toast("最多上传" + num + "张图片");
                } else {
                    Tools.chooseMutiPhotoWithTakeIconAndMaxNum(QqyxWriteAppriseAct.this, selectList != null ? (num - selectList.size() - uploadingCount) : num);
                }
            }
        }, true);
        gridImageAdapter.setDelImgClickListener(new GridImageAdapter.delImgClickListener() {
            @Override
            public void delImgClick(LocalMedia imgUrl, int position) {
                // Removes by adapter position from selectList and passes the same list back to the
                // adapter. notifyItemRangeChanged then rebinds the items after the removed one so
                // they pick up their shifted positions.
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
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                // goodsPic is reset on every press, so URLs from an earlier attempt never carry
                // over. Example: cloud URLs a and b build "a,b,", and the trailing comma is
                // dropped to give "a,b". With no photos it stays empty and the picture parameter
                // is skipped.
                goodsPic="";
                StringBuffer buffer = new StringBuffer();
                if (selectList.size()>0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        buffer.append(selectList.get(i).getCloudUrl());
                        buffer.append(",");
                    }
                    if (buffer.length()>0) {
                        goodsPic=buffer.deleteCharAt(buffer.length() - 1).toString();
                    }

                }

                String content = et_count.getText().toString();
                // Fewer than 3 characters, spaces included, stops the post with a toast; otherwise
                // the current scores and the photo string are sent.
                if (content.length() < 3) {
                    toast("输入文字不少于3个字");
                } else {
                    addPComment(content, shopScore, dispatchScore, goodsPic);
                }
                break;
        }
    }

    /**
     * These four codes share mHandler, so they must stay distinct.
     */
    private static final int UPLOAD_IMG_SUCCESS = 0x01;
    private static final int UPLOAD_IMG_FAIL = 0x02;

    private static final int COMMENT_SUCCESS = 3;
    private static final int COMMENT_FAIL = 4;

    //发表评论
    private void addPComment(String comment, int qualityPoint, int serPoint, String goodsPic) {
        // shopScore is always sent; dispatchScore is sent only for dispatchMode "1", and picture
        // only when non-empty. The response body is parsed into a DelOrderBean and handed to
        // mHandler. A network error, a non-2xx status or an empty body all become COMMENT_FAIL.
        showLoading();
        String interName = "commect";
        String cmd = "addPComment";
        String url = "https://write.shop.example/xtwl_write_interface/cmd/";

        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("content", comment);
        params.put("shopScore", qualityPoint+"");
        if ("1".equals(dispatchMode)) {
            params.put("dispatchScore", serPoint+"");
        }
        if (!TextUtils.isEmpty(goodsPic)) {
            params.put("picture", goodsPic);
        }

        OkHttpUtils.getInstance().doPost(url, interName, cmd, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(COMMENT_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // On this path the loading view is hidden here, because the COMMENT_SUCCESS
                    // handler does not hide it; the failure codes hide it in mHandler.
                    hideLoading();
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        DelOrderBean bean = new DelOrderBean();
                        JsonHelper.JSON(bean, result);
                        Message message = mHandler.obtainMessage();
                        message.obj = bean;
                        message.what = COMMENT_SUCCESS;
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(COMMENT_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(COMMENT_FAIL);
                }
            }

        });


    }


    //上传图片
    private void uploadImg(final LocalMedia media) {
        // The count is raised before the request starts so the 3-photo cap in onAddPicClick
        // already includes this photo while it uploads.
        uploadingCount++;
        showLoading();
          // Sends the compressed file path. A non-empty response body is taken as the photo's
          // cloud URL and stored on the same LocalMedia object, which is then passed to mHandler.
          OkHttpUtils.getInstance().doFile("https://comm.shop.example/xtwl_universal_interface/upload/", media.getCompressPath(), new Callback() {


          @Override
            public void onFailure(Call call, IOException e) {
                System.out.println(e.toString());
                mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.i("test2",result);
                    if (!TextUtils.isEmpty(result)) {
                        media.setCloudUrl(result);
                        Message message = mHandler.obtainMessage();
                        message.obj = media;
                        message.what = UPLOAD_IMG_SUCCESS;
                        message.sendToTarget();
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

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //上传图片(晒图)成功
                case UPLOAD_IMG_SUCCESS:
                    // Each finished upload appends to the end of selectList, so photos appear in
                    // the order their uploads complete, not the order they were picked.
                    uploadingCount--;
                    hideLoading();
                    LocalMedia media = (LocalMedia) msg.obj;
                    selectList.add(media);
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();

                    break;
                //上传图片(晒图)失败
                case UPLOAD_IMG_FAIL:
                    uploadingCount--;
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case COMMENT_SUCCESS:
                    DelOrderBean bean = (DelOrderBean) msg.obj;
                    // Only resultcode "0" closes the screen, but resultdesc is shown as a toast in
                    // both cases.
                    if ("0".equals(bean.resultcode)) {
                        finish();
                    }
                    toast(bean.resultdesc);
                    break;
                case COMMENT_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results take the same path. Each returned item is turned into the
        // app's own LocalMedia type by converting it to JSON and back, then uploaded on its own,
        // so picking 2 photos starts 2 concurrent uploads.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.REQUEST_CAMERA:
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频选择结果回调，逐张上传
                    for (int m = 0; m < PictureSelector.obtainMultipleResult(data).size(); m++) {
                        uploadImg(JSON.parseObject(JSON.toJSONString(PictureSelector.obtainMultipleResult(data).get(m)),LocalMedia.class));
                    }

                    break;
            }
        }
    }

    @Override
    public int getLayout() {
        // Supplies the layout whose views the @BindView fields point to.
        return R.layout.act_pintuan_wirte_apprise;
    }


}
