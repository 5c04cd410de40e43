/*
 * Customer service screen. On start it requests the service configuration for the current customer
 * and fills in the QR code image, the WeChat number and the service phone number. The user can
 * copy the displayed WeChat number, call the service line after a confirmation dialog, or save the
 * displayed QR image into the public Pictures folder. View fields are bound in onCreate, before
 * the base class callbacks use them.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.WechatResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.ToastUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.PhoneNoticeDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 微信客服页
 */

public class WeiChatServiceAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.weichat_tv)
    TextView weiChatTv;
    @BindView(R.id.weichat_copy)
    TextView weiChatCopy;
    @BindView(R.id.service_tv)
    TextView serviceTv;
    @BindView(R.id.service_call)
    TextView serviceCall;
    @BindView(R.id.erwei_iv)
    ImageView ewmIv;
    @BindView(R.id.save)
    TextView save;

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        backIv.setOnClickListener(this);
        titleTv.setText("人工客服");
        weiChatCopy.setOnClickListener(this);
        serviceCall.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        queryCustomerData();
    }

    /**
     * Posts custId to the read interface. The listener runs success with the raw response text,
     * fail with a server code and message, or connectFail with a network message; start, end and
     * logout do nothing here.
     */
    private void queryCustomerData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "baseAdvertise", "queryCityconfigApp", params, new OkHttpListener() {

            @Override
            public void success(String t) {
                WechatResultBean wechatResultBean = JSON.parseObject(t, WechatResultBean.class);
                // When the response has no result object, the three views keep their layout
                // defaults and no error is shown.
                if (wechatResultBean.getResult() != null) {
                    Tools.loadImg(mContext, wechatResultBean.getResult().getWechatCode(), ewmIv);
                    weiChatTv.setText(wechatResultBean.getResult().getWechatNo());
                    serviceTv.setText(wechatResultBean.getResult().getServiceTel());
                }
            }

            @Override
            public void fail(String code, String message) {
                toast(message);
            }

            @Override
            public void connectFail(String message) {
                toast(message);
            }

            @Override
            public void start() {

            }

            @Override
            public void end() {

            }

            @Override
            public void logout() {

            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.act_weichat_service;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.weichat_copy:
                // Copies whatever the number view currently shows, which is still the layout's
                // initial text if the query has not succeeded yet.
                ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                mClipboardManager.setText(weiChatTv.getText());
                toast("复制成功");
                break;
            case R.id.service_call:
                // The number dialed comes from ContactUtils.SERVICE_TEL, not from the serviceTel
                // value fetched into serviceTv. An empty constant shows the phone error notice
                // instead of the dialog.
                final String phone = ContactUtils.SERVICE_TEL;
                if (!TextUtils.isEmpty(phone)) {
                    showPhoneNoticeDialog(R.string.call, phone, new PhoneNoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            Tools.callPhone(WeiChatServiceAct.this, ContactUtils.SERVICE_TEL);
                        }

                        @Override
                        public void cancelBtn() {
                        }
                    });
                } else {
                    showNoticeDialog(getString(R.string.phone_error), null);
                }
                break;
            case R.id.save:
                // The bitmap is taken from the drawable currently shown in the QR image view, so
                // the saved file is whatever image was loaded into it.
                BitmapDrawable drawable = (BitmapDrawable) ewmIv.getDrawable();
                Bitmap bitmap = drawable.getBitmap();
                saveImageToGallery(mContext, bitmap);
                break;
        }
    }

    /**
     * 保存图片到手机
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        //生成路径
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        // The folder is created under the public Pictures directory. mkdir creates only this last
        // level, and its result is not checked; a failure shows up later when the file cannot be
        // opened.
        String dirName = "幸福城市";
        File appDir = new File(root, dirName);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        //文件名为时间
        String fileName = System.currentTimeMillis() + ".png";

        //获取文件
        File file = new File(appDir, fileName);
        // The file name is the current time in milliseconds, e.g. 1500000000000.png. Errors while
        // writing are printed, a failure message is shown, and the steps below are skipped.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 100 for this format.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.getInstance(context).showMessage("保存失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.getInstance(context).showMessage("保存失败");
            return;
        }
        //通知图库更新
        try {
            // insertImage adds a further copy of the file to the MediaStore images table. If it
            // fails, the error is only printed and the method goes on.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The scanner broadcast makes the gallery index the new file. The success toast is shown
        // whether or not insertImage succeeded.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        ToastUtils.getInstance(context).showMessage("保存成功");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
