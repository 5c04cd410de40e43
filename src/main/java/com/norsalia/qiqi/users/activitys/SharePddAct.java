/*
 * Shows a share screen for one goods item passed in the launch Bundle. initData fills a text panel
 * and an image panel from that bean, then queryPddExtensionUrl posts the goods id to a remote
 * command endpoint. The OkHttp callback parses the reply and passes it to mHandler, which sets the
 * order-link text and a QR code on the main thread. The radio group switches which panel is
 * visible. Copy joins the stored name, price and link strings into clipboard text, while save and
 * share render imgLl to a bitmap and pass it to the gallery or to ShareUtils.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.PddGoodsListBean;
import com.norsalia.qiqi.users.beans.PddShareUrlBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.ToastUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.tools.ZXingUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 拼多多商品分享
 */

public class SharePddAct extends BaseActivity {
    /**
     * The network callback uses this what value to mark a parsed share-link reply; handleMessage
     * acts on no other value, so the 10001 messages sent on failure cause no change.
     */
    private static final int QUERY_SHARE_URL_SUCCESS = 0x5;
    ImageView backIv;
    RadioButton radioImg;
    RadioButton radioTxt;
    RadioGroup rgPx;
    TextView tipTv;
    TextView contentTv;
    Button copyBtn;
    LinearLayout shareTxtLl;
    RoundedImageView contentIv;
    TextView weiFriendTv;
    TextView weiCircleTv;
    TextView saveTv;
    LinearLayout shareImgLl;
    TextView oldPriceTv;
    TextView newPriceTv;
    TextView pickOrderTv;
    TextView nameTv;
    TextView oldPrice;
    TextView youhuiTv;
    TextView newPrice;
    ImageView ewmIv;
    LinearLayout imgLl;

    private String nameStr;
    private String oldPriceStr;
    private String nowPriceStr;
    /**
     * Starts empty, so copying before the link reply arrives still builds text, with an empty link
     * line.
     */
    private String pickOrderStr = "";
    /**
     * Rebuilt from the other strings on every copy click.
     */
    private String contentTxtStr = "";

    /**
     * Read from the launch Bundle in initParms; initData leaves every view untouched when it is
     * null.
     */
    private PddGoodsListBean shareGoodsBean = null;//分享商品bean

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, so
     * handleMessage runs there and may touch views even though messages are sent from OkHttp's
     * callback thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == QUERY_SHARE_URL_SUCCESS) {

                PddShareUrlBean bean = (PddShareUrlBean) msg.obj;
                // Only result code "0" with a non-null result updates the views; any other reply
                // leaves the link text as it was.
                if ("0".equals(bean.getResultcode()) && bean.getResult() != null) {
                    //拼多多分享口令
                    pickOrderStr = "【下单链接】" + bean.getResult().getWxUrl();

                    ewmIv.setImageBitmap(ZXingUtils.createQRImage(bean.getResult().getWxUrl(), 200, 200));

                    pickOrderTv.setText(pickOrderStr);
                }
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {
        // A missing "shareBean" key yields null; a value of another serializable type makes the
        // cast throw ClassCastException.
        shareGoodsBean = (PddGoodsListBean) parms.getSerializable("shareBean");
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        copyBtn.setOnClickListener(this);
        weiCircleTv.setOnClickListener(this);
        weiFriendTv.setOnClickListener(this);
        saveTv.setOnClickListener(this);
        // initData must run before the query, which reads the goods id from the same bean.
        initData();


        queryPddExtensionUrl();
    }

    private void initData() {

        if (shareGoodsBean != null) {
            //商品名称
            nameStr = shareGoodsBean.getGoodsName();

            //商品原价
            oldPriceStr = "【原价】" + shareGoodsBean.getOriginalPrice();

            //商品价格
            nowPriceStr = "【现价】" + shareGoodsBean.getAfterPrice();

            tipTv.setText("分享链接购买成功，您将获得：" + shareGoodsBean.getReturnPrice() + "元");

            contentTv.setText(shareGoodsBean.getGoodsName());
            oldPriceTv.setText(oldPriceStr);
            newPriceTv.setText(nowPriceStr);
            Tools.loadRoundImg(mContext, shareGoodsBean.getGoodsThumbnailUrl(), contentIv);

            nameTv.setText(shareGoodsBean.getGoodsName());
            oldPrice.setText("¥" + shareGoodsBean.getOriginalPrice());
            // setFlags replaces every paint flag with strike-through alone, so anti-aliasing has
            // to be switched back on afterwards.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldPrice.getPaint().setAntiAlias(true);
            // Only a discount string exactly equal to "0" hides the coupon view; any other value
            // is shown with a yen prefix, so "5" appears as ¥5.
            if (!TextUtils.equals("0", shareGoodsBean.getCouponDiscount())) {
                youhuiTv.setText("¥" + shareGoodsBean.getCouponDiscount());
            } else {
                youhuiTv.setVisibility(View.GONE);
            }
            newPrice.setText("¥" + shareGoodsBean.getAfterPrice());

            // The image panel is shown first; the radio listener in doBusiness switches between
            // the two panels.
            shareTxtLl.setVisibility(View.GONE);
            shareImgLl.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public void doBusiness(Context mContext) {
        rgPx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than radio_img, including -1 when the group is cleared,
                // shows the text panel.
                if (checkedId == R.id.radio_img) {
                    shareImgLl.setVisibility(View.VISIBLE);
                    shareTxtLl.setVisibility(View.GONE);
                } else {
                    shareTxtLl.setVisibility(View.VISIBLE);
                    shareImgLl.setVisibility(View.GONE);
                }
            }
        });


    }


    /**
     * 查询分享口令
     */
    private void queryPddExtensionUrl() {
        // The body carries type "9" and a one-element goodsIdList; the "pdd" and method strings go
        // to doPostWithObject beside the map.
        List<Object> list = new ArrayList<>();
        list.add(shareGoodsBean.getGoodsId());
        String method = "queryPddExtensionUrl";
        String wait_de = "pdd";
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "9");
        map.put("goodsIdList", list);

        OkHttpUtils
                .getInstance()
                .doPostWithObject("https://read.example/read_interface/cmd/", wait_de, method, map, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // 网络错误
                        mHandler.sendEmptyMessage(10001);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        try {
                            // A non-2xx response is closed and reported with the same 10001 code
                            // as a network failure.
                            if (response.isSuccessful()) {
                                // The body is read and parsed on OkHttp's worker thread; views are
                                // updated only after the bean is handed to mHandler.
                                String result = response.body().string();
                                PddShareUrlBean bean = JSON.parseObject(result, PddShareUrlBean.class);
                                Message message = mHandler.obtainMessage();
                                message.obj = bean;
                                message.what = QUERY_SHARE_URL_SUCCESS;
                                message.sendToTarget();

                            } else {

                                response.close();
                                mHandler.sendEmptyMessage(10001);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(10001);
                        }

                    }
                });

    }


    @Override
    public int getLayout() {
        return R.layout.act_share_pdd;
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.copy_btn:
                // Five lines are joined: name, original price, current price, link, then a dashed
                // separator and a closing line; before the link arrives the fourth line is empty.
                contentTxtStr = nameStr + "\n" + oldPriceStr + "\n" + nowPriceStr + "\n" + pickOrderStr +
                        "\n------------\n点击链接即可购买\n";
                ClipboardManager cmb =
                        (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", contentTxtStr));
                Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                break;
            case R.id.save_tv:
                // Saving and both share actions draw imgLl at its current on-screen size.
                saveImageToGallery(mContext, loadBitmapFromView(imgLl));
                break;
            case R.id.wei_circle_tv:
                if (Tools.isWeixinAvilible(this)) {
                    ShareUtils.WxBitmapShare(this, loadBitmapFromView(imgLl), SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    toast("请安装微信客户端");
                }
                break;
            case R.id.wei_friend_tv:
                if (Tools.isWeixinAvilible(this)) {
                    ShareUtils.WxBitmapShare(this, loadBitmapFromView(imgLl), SHARE_MEDIA.WEIXIN);
                } else {
                    toast("请安装微信客户端");
                }
                break;
        }
    }

    //获取View的bigmap
    private Bitmap loadBitmapFromView(View v) {
        // Uses the laid-out size; if the view has not been measured, width or height is 0 and
        // Bitmap.createBitmap throws IllegalArgumentException.
        final int w = v.getWidth();
        final int h = v.getHeight();
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bm);
        // Fills with white first, so transparent parts of the view come out white in the saved
        // PNG.
        canvas.drawColor(Color.WHITE);
        // Laying out at the origin makes drawing start at the canvas's top-left corner, whatever
        // the view's position in its parent.
        v.layout(0, 0, w, h);
        v.draw(canvas);
        return bm;
    }


    /**
     * 保存图片到相册
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "幸福城市");
        // mkdir creates only the final folder level under the public Pictures directory.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Names files by the current time in milliseconds plus ".png", so saves made in different
        // milliseconds do not collide.
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 is ignored by the compressor.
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

        // 其次把文件插入到系统图库
        try {
            // insertImage adds the written file to the MediaStore; a FileNotFoundException here is
            // only logged, and the success toast still appears.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast asks the media scanner to index the saved file by its path.
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);

        ToastUtils.getInstance(context).showMessage("保存成功");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through SharePddAct_ViewBinding.
        ButterKnife.bind(this);
    }
}
