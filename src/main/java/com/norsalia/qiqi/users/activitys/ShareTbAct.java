/*
 * Fills the share card inherited from SharePddAct with a commission link and asks the server what
 * sharing earns. initParms takes the goods id and the link. initView hides the price lines, puts
 * the link text and its QR code on the card and shows the picture panel. doBusiness runs the
 * parent's setup before queryTbkReturnPrice writes the earning into tipTv. Copying is handled
 * here, and every other click goes to the parent.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.TbkCommBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.ZXingUtils;

import java.util.HashMap;

/**
 * 淘宝商品分享: the goods (num_iid) is shared by its commission link ("url", from readTbk
 * queryHighCommissionChain in TaoBaoH5Act) as text or as a picture with its QR code. What a share
 * earns comes from readTbk queryTbkReturnPrice. It is SharePddAct's card with the Taobao link.
 */

public class ShareTbAct extends SharePddAct {
    private String num_iid;  //商品id
    private String url;  //分享链接
    /**
     * Starts empty so a copy without a link still works; the copied text is then only the trailer.
     */
    private String pickOrderStr = "";

    @Override
    public void initParms(Bundle parms) {
        // Read through getSerializable and cast, so the extra must hold a String.
        num_iid = (String) parms.getSerializable("num_iid");
        url = parms.getString("url");
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        copyBtn.setOnClickListener(this);
        weiCircleTv.setOnClickListener(this);
        weiFriendTv.setOnClickListener(this);
        saveTv.setOnClickListener(this);

        // Only the link is known here; the price lines of the Pinduoduo card stay hidden.
        oldPriceTv.setVisibility(View.GONE);
        newPriceTv.setVisibility(View.GONE);
        oldPrice.setVisibility(View.GONE);
        youhuiTv.setVisibility(View.GONE);
        newPrice.setVisibility(View.GONE);

        // Without a link, the order line and QR code stay as the layout has them.
        if (!TextUtils.isEmpty(url)) {
            //淘宝下单链接
            pickOrderStr = "【下单链接】" + url;
            pickOrderTv.setText(pickOrderStr);
            // The QR code encodes the bare link at 200 by 200 pixels.
            ewmIv.setImageBitmap(ZXingUtils.createQRImage(url, 200, 200));
        }

        // Only the picture panel is shown; the text panel stays hidden.
        shareTxtLl.setVisibility(View.GONE);
        shareImgLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The parent's doBusiness runs first, then the earning query.
        super.doBusiness(mContext);
        queryTbkReturnPrice();
    }

    /**
     * 查询分享佣金
     */
    private void queryTbkReturnPrice() {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("num_iid", num_iid);
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "readTbk",
                "queryTbkReturnPrice", parms, new OkHttpListener() {
                    @Override
                    public void success(String resultJson) {
                        TbkCommBean commBean = JSON.parseObject(resultJson, TbkCommBean.class);
                        // The tip changes only when both the result and its returnPrice are
                        // present. A returnPrice of "3.5" shows "…您将获得：3.5元"; anything else leaves
                        // tipTv as it was.
                        if (commBean.getResult() != null && !TextUtils.isEmpty(commBean.getResult().getReturnPrice())) {
                            tipTv.setText("分享链接购买成功，您将获得：" + commBean.getResult().getReturnPrice() + "元");
                        }
                    }

                    @Override
                    public void fail(String errorCode, String failInfo) {
                        // Server errors and connection errors are both only shown as a toast, and
                        // the tip stays unchanged.
                        toast(failInfo);
                    }

                    @Override
                    public void connectFail(String connectFailInfo) {
                        toast(connectFailInfo);
                    }

                    @Override
                    public void start() {

                    }

                    @Override
                    public void end() {

                    }

                    @Override
                    public void logout() {
                        startActivity(LoginByCodeAct.class);
                    }
                });
    }

    @Override
    public void widgetClick(View v) {
        // Saving and sharing the picture are the Pinduoduo card's; only the copied text differs.
        if (v.getId() == R.id.copy_btn) {
            // With url "u", the copied text is "【下单链接】u", then a dashed line, then the buy hint,
            // each on its own line.
            String contentTxtStr = pickOrderStr + "\n------------\n点击链接即可购买\n";
            ClipboardManager cmb =
                    (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", contentTxtStr));
            Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
        } else {
            super.widgetClick(v);
        }
    }
}
