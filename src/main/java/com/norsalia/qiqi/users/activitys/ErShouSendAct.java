package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.GridImageAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.ErShouDetailResult;
import com.norsalia.qiqi.users.beans.LocalMedia;
import com.norsalia.qiqi.users.beans.PublicResultBean;
import com.norsalia.qiqi.users.beans.RefreshErShouList;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DecimalEditText;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 发布闲置. From ErShouTypeListAct (extras typeName, typeId, doType 1) it posts a new second-hand
 * article of that category; with an "id" extra it loads that article and changes it. Pictures are
 * uploaded as soon as they are picked; the post sends their addresses.
 */
public class ErShouSendAct extends BaseActivity {

    private static final int MAX_PICTURES = 9;

    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    LinearLayout linTitle;
    RecyclerView imgRv;
    EditText titleEt;
    EditText contentEt;
    DecimalEditText salePriceEt;
    DecimalEditText buyPriceEt;
    EditText phoneEt;
    TextView addressTv;
    TextView submitTv;
    TextView saleRmbTv;
    TextView buyRmbTv;

    private String typeId = "";
    private String typeName = "";
    /** The article being changed; empty for a new one. */
    private String id = "";
    private final List<LocalMedia> pictures = new ArrayList<>();
    private GridImageAdapter gridImageAdapter;

    @Override
    public int getLayout() {
        return R.layout.act_ershou_send;
    }

    @Override
    public void initParms(Bundle parms) {
        typeId = parms.getString("typeId", "");
        typeName = parms.getString("typeName", "");
        id = parms.getString("id", "");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        backTv.setVisibility(View.GONE);
        rightIv.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        titleTv.setText(TextUtils.isEmpty(id) ? "发布闲置" + (TextUtils.isEmpty(typeName) ? "" : "·" + typeName) : "编辑闲置");
        backIv.setOnClickListener(this);
        submitTv.setOnClickListener(this);
        if (ContactUtils.baseUserInfoBean != null) {
            phoneEt.setText(ContactUtils.baseUserInfoBean.getAccount());
        }
        if (ContactUtils.baseLocation != null) {
            addressTv.setText(ContactUtils.baseLocation.getPoiName());
        }
        imgRv.setLayoutManager(new GridLayoutManager(this, 4));
        gridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                Tools.chooseMutiPhotoWithTakeIconAndMaxNum(ErShouSendAct.this, MAX_PICTURES - pictures.size());
            }
        }, true);
        gridImageAdapter.setList(pictures);
        gridImageAdapter.setDelImgClickListener(new GridImageAdapter.delImgClickListener() {
            @Override
            public void delImgClick(LocalMedia media, int position) {
                pictures.remove(position);
                gridImageAdapter.notifyDataSetChanged();
            }
        });
        imgRv.setAdapter(gridImageAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        if (!TextUtils.isEmpty(id)) {
            getDetail();
        }
    }

    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtils.getInstance().doPost("http://read.example/read_interface/cmd/", "readSquareSay", "appQuerySecondGoodsDetail", params, new Listener() {
            @Override
            public void success(String result) {
                ErShouDetailResult.ErShouDetailBean bean = JSON.parseObject(result, ErShouDetailResult.class).getResult();
                if (bean == null) return;
                titleEt.setText(bean.getTitle());
                contentEt.setText(bean.getDescription());
                salePriceEt.setText(bean.getPrice());
                buyPriceEt.setText(bean.getBuyPrice());
                phoneEt.setText(bean.getPhone());
                pictures.clear();
                if (!TextUtils.isEmpty(bean.getPicture())) {
                    for (String url : bean.getPicture().split(",")) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(url);
                        media.setCloudUrl(url);
                        pictures.add(media);
                    }
                }
                gridImageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            for (com.luck.picture.lib.entity.LocalMedia picked : PictureSelector.obtainMultipleResult(data)) {
                if (pictures.size() >= MAX_PICTURES) break;
                LocalMedia media = JSON.parseObject(JSON.toJSONString(picked), LocalMedia.class);
                pictures.add(media);
                uploadImg(media);
            }
            gridImageAdapter.notifyDataSetChanged();
        }
    }

    /** Uploads one picked picture; the answer is its address on the server. */
    private void uploadImg(final LocalMedia media) {
        showLoading();
        String file = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        OkHttpUtils.getInstance().doFile("http://comm.api.example/universal_interface/upload/", file, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                uploaded(media, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                uploaded(media, response.isSuccessful() ? response.body().string() : null);
            }
        });
    }

    private void uploaded(final LocalMedia media, final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if (TextUtils.isEmpty(url)) {
                    pictures.remove(media);
                    gridImageAdapter.notifyDataSetChanged();
                    toast("图片上传失败");
                } else {
                    media.setCloudUrl(url);
                }
            }
        });
    }

    private void submit() {
        String title = titleEt.getText().toString().trim();
        String content = contentEt.getText().toString().trim();
        String price = salePriceEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        StringBuilder picture = new StringBuilder();
        for (LocalMedia media : pictures) {
            if (TextUtils.isEmpty(media.getCloudUrl())) {
                toast("图片正在上传，请稍候");
                return;
            }
            picture.append(picture.length() == 0 ? "" : ",").append(media.getCloudUrl());
        }
        if (TextUtils.isEmpty(title)) {
            toast("请输入标题");
        } else if (TextUtils.isEmpty(content)) {
            toast("请描述一下您的宝贝");
        } else if (pictures.isEmpty()) {
            toast("请至少上传一张图片");
        } else if (TextUtils.isEmpty(price)) {
            toast("请输入价格");
        } else if (phone.length() != 11) {
            toast("请输入正确的手机号码");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("type", TextUtils.isEmpty(id) ? "1" : "2");
            params.put("id", id);
            params.put("secondType", typeId);
            params.put("title", title);
            params.put("description", content);
            params.put("picture", picture.toString());
            params.put("price", price);
            params.put("buyPrice", buyPriceEt.getText().toString().trim());
            params.put("phone", phone);
            params.put("address", addressTv.getText().toString());
            if (ContactUtils.baseLocation != null) {
                params.put("longitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
                params.put("latitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
            }
            OkHttpUtils.getInstance().doPost("http://write.example/write_interface/cmd/", "writeSquareSay", "addSecondGoods", params, new Listener() {
                @Override
                public void success(String result) {
                    toast(TextUtils.isEmpty(id) ? "发布成功" : "修改成功");
                    EventBus.getDefault().post(new RefreshErShouList());
                    PublicResultBean bean = JSON.parseObject(result, PublicResultBean.class);
                    // Posts the city checks first go to the submitted page.
                    if (bean.getResult() != null && TextUtils.equals("1", bean.getResult().getIsSquaresayAudit())) {
                        startActivityFinishThis(SubmitSuccessAct.class);
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    private void leave() {
        showNoticeDialog("信息尚未发布，确认离开吗？", new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {
                finish();
            }

            @Override
            public void cancelBtn() {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                leave();
                break;
            case R.id.submit_tv:
                submit();
                break;
        }
    }

    /** Loading while the request runs, the server's message on failure. */
    private abstract class Listener implements OkHttpListener {
        @Override
        public void start() {
            showLoading();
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
            hideLoading();
        }

        @Override
        public void logout() {
        }
    }
}
