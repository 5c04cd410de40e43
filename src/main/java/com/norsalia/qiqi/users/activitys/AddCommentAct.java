/*
 * Runs the screen for posting a follow-up comment on an earlier evaluation, using an evaluation
 * id, goods name and avatar passed in the launch bundle. Each image the user picks is uploaded at
 * once, and the server's reply text is kept on that image as its cloud URL. On publish, the
 * uploaded URLs are joined with commas and posted with the text and evalId. All OkHttp callbacks
 * hand their results to mHandler, which updates selectList, uploadingCount and the grid on the
 * thread that created the activity. uploadingCount keeps in-flight uploads inside the three-image
 * cap.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * 添加追评
 */
public class AddCommentAct extends BaseActivity {

    /**
     * Message codes sent from the network callbacks; each one selects a case in
     * mHandler.handleMessage.
     */
    private static final int UPLOAD_IMG_SUCCESS = 1;//上传图片成功
    private static final int UPLOAD_IMG_FAIL = 2;//上传图片失败
    private static final int COMMENT_SUCCESS = 3;//评论成功
    private static final int COMMENT_FAIL = 4;//评论失败

    /**
     * These view fields are assigned by AddCommentAct_ViewBinding by resource id before initView
     * reads them.
     */
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.user_head_iv)
    RoundedImageView user_head_iv;
    @BindView(R.id.et_count)
    EditText et_count;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_goodsname)
    TextView tv_goodsname;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.apprise_img_rv)
    MaxRecyclerView appriseImgRv;

    /**
     * Sent as the evalId parameter of the follow-up request; Bundle.getString leaves it null when
     * the key is absent.
     */
    private String evalId;
    private String goodsName;
    private String picture;//头像
    private GridImageAdapter gridImageAdapter;
    private LocalMedia[] array = new LocalMedia[10];
    /**
     * Images whose upload succeeded, in the order their results arrived; it backs the grid adapter
     * and supplies the URLs sent on publish.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Uploads started but not yet reported. It is incremented in uploadImg and decremented on both
     * the success and the failure message, so pending images count against the cap.
     */
    private int uploadingCount = 0;

    @Override
    public void initParms(Bundle parms) {
        evalId = parms.getString("evalId");
        goodsName = parms.getString("goodsName");
        picture = parms.getString("picture");
    }

    @Override
    public void initView(View view) {
        // Both listeners pass this activity, and widgetClick tells the two views apart by id.
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        titleTv.setText("发表追评");
        rightTv.setText("发表");
        rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
        rightTv.setVisibility(View.VISIBLE);
    }


    @Override
    public void doBusiness(Context mContext) {
        Tools.loadRoundImg(mContext,picture,user_head_iv);
        tv_goodsname.setText(goodsName);
        // Four-column vertical grid with 5dp spacing between image cells.
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        appriseImgRv.setLayoutManager(manager);
        int spacingInPixels = Tools.dip2px(AddCommentAct.this, 5);
        appriseImgRv.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, true));
        gridImageAdapter = new GridImageAdapter(AddCommentAct.this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // The cap counts finished and pending uploads together. With 2 uploaded and 1
                // pending, 2 + 1 >= 3 and a toast is shown. With 1 uploaded and 0 pending, the
                // picker is opened allowing 3 - 1 - 0 = 2 more.
                int selectMaxNumber = 3;
                if (selectList.size() + uploadingCount >= selectMaxNumber) {
                    toast("最多上传3张图片");
                    return;
                }
                // selectList is created at declaration and never reassigned, so the non-null
                // branch is the one taken.
                Tools.chooseMutiPhotoWithTakeIconAndMaxNum(AddCommentAct.this, selectList != null ? selectMaxNumber - selectList.size() - uploadingCount : selectMaxNumber);
            }
        }, true);
        gridImageAdapter.setDelImgClickListener(new GridImageAdapter.delImgClickListener() {
            @Override
            public void delImgClick(LocalMedia media, int position) {
                // The adapter position is used directly as the selectList index. The range-changed
                // call rebinds the items after the removed one so their positions refresh.
                selectList.remove(position);
                gridImageAdapter.setList(selectList);
                gridImageAdapter.notifyItemRemoved(position);
                gridImageAdapter.notifyItemRangeChanged(position, selectList.size());
            }
        });

        appriseImgRv.setAdapter(gridImageAdapter);

        // Shows the current length against a fixed 140; this watcher only displays the count.
        et_count.addTextChangedListener(new TextWatcher() {//输入字数统计

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_number.setText(s.length()+"/"+"140");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.act_add_comment;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                // Each uploaded image contributes its URL followed by a comma, so two images give
                // "u1,u2," and no images give an empty string.
                StringBuffer stringBuffer = new StringBuffer();
                for (LocalMedia li:selectList) {
                    stringBuffer.append(li.getCloudUrl());
                    stringBuffer.append(",");
                }
                String et_contentStr = et_count.getText().toString();
                // Texts shorter than 3 characters are refused before any request; spaces count
                // toward the length.
                if(et_contentStr.length()<3){
                    toast("输入文字不少于3个字");
                    return;
                }
                addPEvalappend(et_contentStr,evalId,stringBuffer.toString());
                break;
            default:
                break;
        }

    }

    /**
     * Posts the text, evalId and comma-joined picture URLs as a module/action command. The result
     * reaches the UI only as a COMMENT_SUCCESS or COMMENT_FAIL message.
     */
    private void addPEvalappend(String content, String evalId, String picture) {
        showLoading();
        String url = "https://write.api.example/write_interface/cmd/";
        String srvModule = "commect";
        String srvAction = "addPEvalappend";
        Map<String, String> parameter = new HashMap<>();
        parameter.put("content", content);
        parameter.put("evalId", evalId);
        parameter.put("picture", ""+picture);
        OkHttpUtils.getInstance().doPost(url, srvModule, srvAction, parameter, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(COMMENT_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    hideLoading();
                    // The body can be read only once, so it is parsed here and the filled bean
                    // travels to the handler as msg.obj.
                    String json = response.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        DelOrderBean bean=new DelOrderBean();
                        JsonHelper.JSON(bean, json);
                        Message msg = mHandler.obtainMessage();
                        msg.what = COMMENT_SUCCESS;
                        msg.obj = bean;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(COMMENT_FAIL);
                    }
                } else {
                    // This branch never reads the body, so the response is closed explicitly to
                    // release it.
                    response.close();
                    mHandler.sendEmptyMessage(COMMENT_FAIL);
                }
            }
        });
    }

    /**
     * Counts the upload as pending before the request starts, so a second tap on add during the
     * upload already sees it in the cap. The compressed file path is what gets sent.
     */
    private void uploadImg(final LocalMedia localMedia) {
        uploadingCount++;
        showLoading();
        OkHttpUtils.getInstance().doFile("https://comm.api.example/universal_interface/upload/", localMedia.getCompressPath(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println(e.toString());
                mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    Log.i("test2", json);
                    if (!TextUtils.isEmpty(json)) {
                        // The whole response text becomes the image's cloud URL. It is set before
                        // the message is sent, so the handler receives the media already carrying
                        // it.
                        localMedia.setCloudUrl(json);
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPLOAD_IMG_SUCCESS;
                        msg.obj = localMedia;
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

    /**
     * Built with the no-argument constructor, this Handler uses the looper of the thread that
     * creates the activity. Its cases are where selectList, uploadingCount and the views are
     * changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_IMG_SUCCESS:
                    // Success and failure both decrement, so every started upload is counted off
                    // exactly once.
                    uploadingCount--;
                    hideLoading();
                    LocalMedia localMedia = (LocalMedia) msg.obj;
                    selectList.add(localMedia);
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();
                    break;
                case UPLOAD_IMG_FAIL:
                    uploadingCount--;
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case COMMENT_SUCCESS:
                    DelOrderBean bean = (DelOrderBean) msg.obj;
                    // Result code "0" closes the screen. The server's description is toasted in
                    // either case.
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

    /**
     * Handles results from both the camera and the gallery picker. Each chosen item is copied into
     * the app's own LocalMedia by serialising it to JSON and parsing it back, which matches fields
     * by name. Each copy then gets its own upload, so picking three images starts three concurrent
     * requests.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.REQUEST_CAMERA:
                case PictureConfig.CHOOSE_REQUEST:
                    for (int i = 0; i < PictureSelector.obtainMultipleResult(data).size(); i++) {
                        LocalMedia localMedia = JSON.parseObject(JSON.toJSONString(PictureSelector.obtainMultipleResult(data).get(i)), LocalMedia.class);
                        uploadImg(localMedia);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
