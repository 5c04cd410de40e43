/*
 * Shows the form to post a second-hand article, or to change one when an "id" is given. initParms
 * reads the start extras into typeId, typeName and the inherited id, and an empty id means a new
 * post. initView sets the title, fills the phone and address from the signed-in account and
 * current location, and binds the picture grid through initPictures. doBusiness loads the stored
 * article only when id is set. submit then checks the fields, in order, and posts them together
 * with the picture addresses from pictureUrls.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.ErShouDetailResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DecimalEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布闲置. From ErShouTypeListAct (extras typeName, typeId, doType 1) it posts a new second-hand
 * article of that category; with an "id" extra it loads that article and changes it. Pictures are
 * uploaded as soon as they are picked; the post sends their addresses.
 */
public class ErShouSendAct extends PicturePostAct {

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

    /**
     * Category sent as secondType. It stays empty when the start bundle lacks "typeId", and is
     * then sent as an empty string.
     */
    private String typeId = "";
    private String typeName = "";

    @Override
    public int getLayout() {
        return R.layout.act_ershou_send;
    }

    @Override
    public void initParms(Bundle parms) {
        // The "" defaults keep these fields non-null, so the TextUtils.isEmpty checks on id treat
        // a missing extra as a new post.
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
        // Example: a new post with typeName "手机" is titled "发布闲置·手机", one without a typeName
        // "发布闲置", and any set id gives "编辑闲置".
        titleTv.setText(TextUtils.isEmpty(id) ? "发布闲置" + (TextUtils.isEmpty(typeName) ? "" : "·" + typeName) : "编辑闲置");
        backIv.setOnClickListener(this);
        submitTv.setOnClickListener(this);
        // Only a starting value: getDetail later overwrites the phone with the one stored on the
        // article.
        if (ContactUtils.baseUserInfoBean != null) {
            phoneEt.setText(ContactUtils.baseUserInfoBean.getAccount());
        }
        if (ContactUtils.baseLocation != null) {
            // The address label is what submit sends as "address", so it starts as the current
            // location's POI name.
            addressTv.setText(ContactUtils.baseLocation.getPoiName());
        }
        // Binds the picture grid to imgRv. showPictures fills the same grid when an article is
        // loaded.
        initPictures(imgRv);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Only the edit case has stored fields to load.
        if (!TextUtils.isEmpty(id)) {
            getDetail();
        }
    }

    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "readSquareSay", "appQuerySecondGoodsDetail", params, new Listener() {
            @Override
            public void success(String result) {
                ErShouDetailResult.ErShouDetailBean bean = JSON.parseObject(result, ErShouDetailResult.class).getResult();
                // A reply without a result leaves the form as initView set it.
                if (bean == null) return;
                titleEt.setText(bean.getTitle());
                contentEt.setText(bean.getDescription());
                salePriceEt.setText(bean.getPrice());
                buyPriceEt.setText(bean.getBuyPrice());
                phoneEt.setText(bean.getPhone());
                // Puts the stored picture addresses back into the grid, so an unchanged edit
                // resends them.
                showPictures(bean.getPicture());
            }
        });
    }

    private void submit() {
        String title = titleEt.getText().toString().trim();
        String content = contentEt.getText().toString().trim();
        String price = salePriceEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        String picture = pictureUrls();
        // When pictureUrls() yields null, the method ends here, before any field check and without
        // a toast from this class.
        if (picture == null) return;
        // Checks run in this order and only the first failing one shows its toast, e.g. an empty
        // title hides a bad phone number.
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
            // "1" asks for a new article and "2" for a change of the one named by id. id is sent
            // even when empty.
            params.put("type", TextUtils.isEmpty(id) ? "1" : "2");
            params.put("id", id);
            params.put("secondType", typeId);
            params.put("title", title);
            params.put("description", content);
            params.put("picture", picture);
            params.put("price", price);
            // The original purchase price is optional and goes out as typed, possibly empty.
            params.put("buyPrice", buyPriceEt.getText().toString().trim());
            params.put("phone", phone);
            params.put("address", addressTv.getText().toString());
            // Coordinates are sent only when a current location is known. The address text is sent
            // either way.
            if (ContactUtils.baseLocation != null) {
                params.put("longitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
                params.put("latitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
            }
            OkHttpUtils.getInstance().doPost("https://write.example/write_interface/cmd/", "writeSquareSay", "addSecondGoods", params, new Listener() {
                @Override
                public void success(String result) {
                    // The inherited posted() handles the server reply to the save.
                    posted(result);
                }
            });
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // Goes through the inherited leave() rather than finish().
                leave();
                break;
            case R.id.submit_tv:
                submit();
                break;
        }
    }
}
