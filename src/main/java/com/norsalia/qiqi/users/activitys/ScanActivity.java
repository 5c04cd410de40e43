/*
 * Runs a camera QR-code scanner and tries to open each decoded text as a link. The ZXingView's
 * camera is started in onStart and stopped in onStop. Each decoded result vibrates the phone,
 * starts an ACTION_VIEW intent for non-empty text, and then restarts spotting for the next code.
 * flashlightIsOpen mirrors the torch so the button can toggle it and swap its icon.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;

public class ScanActivity extends BaseActivity {

    /**
     * Set back to false in onStop, where the camera is stopped, so the next press after returning
     * turns the light on.
     */
    private boolean flashlightIsOpen = false;// 手电筒是否已打开
    private String codeStr;// 二维码字符串
    ImageView backIv;
    TextView titleTv;
    ZXingView zxingview;
    ImageView flashlightIv;

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int getLayout() {
        return R.layout.act_qrcode_scan;
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.scan_str);
        flashlightIv.setOnClickListener(this);
        zxingview.setDelegate(new QRCodeView.Delegate() {

            @Override
            public void onScanQRCodeSuccess(String result) {
                vibrator();
                // The text is parsed as a URI whatever it holds; if no installed app can view it,
                // the ActivityNotFoundException is caught and scanning simply goes on.
                if (!TextUtils.isEmpty(result)) {
                    Intent intent = new Intent();//创建Intent对象
                    intent.setAction(Intent.ACTION_VIEW);//设置Intent对象的动作为ACTION_VIEW
                    Uri content_url = Uri.parse(result);//创建Uri对象
                    intent.setData(content_url);//为Intent设置Uri地址
                    try {
                        startActivity(intent);//打开扫描到的地址
                    } catch (ActivityNotFoundException e) {
                        // 没有能打开该内容的应用，继续扫描
                    }

                }

                // Spotting is restarted after every result, whether or not a link was opened, so
                // the scanner keeps reading codes.
                zxingview.startSpot();
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                // The screen cannot work without the camera, so it shows an error and closes.
                toast(R.string.open_camera_error);
                finish();
            }
        });
    }

    /**
     * 震动一下手机
     */
    private void vibrator() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A single 200 ms vibration signals a successful read.
        vibrator.vibrate(200);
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
            case R.id.flashlight_iv:
                // The field decides the direction of the toggle, so it has to stay in step with
                // the real torch and the icon.
                if (flashlightIsOpen) {
                    zxingview.closeFlashlight();
                    flashlightIsOpen = false;
                    flashlightIv.setImageResource(R.drawable.flashlight_close);
                } else {
                    zxingview.openFlashlight();
                    flashlightIsOpen = true;
                    flashlightIv.setImageResource(R.drawable.flashlight_open);
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Camera start, scan frame and spotting run on every return to the screen, because onStop
        // stops the camera each time it is hidden.
        zxingview.startCamera();
        zxingview.showScanRect();
        zxingview.startSpot();

    }

    @Override
    protected void onStop() {
        zxingview.stopCamera();
        flashlightIsOpen = false;
        // The icon is reset together with the flag so the button shows the light as off after the
        // camera stops.
        flashlightIv.setImageResource(R.drawable.flashlight_close);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The scanner view is released before the activity's own teardown runs.
        zxingview.onDestroy();
        super.onDestroy();
    }


}
