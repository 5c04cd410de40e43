/*
 * Shows up to three bargain-group goods from a JSON list passed in the arguments, each with
 * picture, name, group price and a bargained-quantity label. initParms parses the "jsonbean"
 * string into GoodsList, and initData later calls setdata, which reads that list. setdata inflates
 * a single three-slot row and fills one slot for each of the first three items, so any further
 * items are not shown. Each filled slot is made visible and opens BargainGroupInfoAct with that
 * item's goodId. The finished row is appended to content_ll.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.BargainGroupInfoAct;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.ShopDetailApp;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class BargainGroupGoodsFragment extends BaseFragment {
    /**
     * Container that setdata appends the inflated three-slot row to.
     */
    LinearLayout content_ll;
    /**
     * Raw JSON array text read from the "jsonbean" argument; it is only kept for parsing in
     * initParms.
     */
    private String jsonbean;
    /**
     * Filled by initParms and read by setdata at indexes 0, 1 and 2 only.
     */
    List<ShopDetailApp.Result.GoodsList>GoodsList =new ArrayList<>();

    @Override
    protected void initData() {
        setdata();
    }

    @Override
    public void initParms(Bundle parms) {
            // Bundle.getString returns null when the key is absent, and the parse on the next line
            // then receives null.
            jsonbean = parms.getString("jsonbean");
            // Parses the JSON text and adds each element to GoodsList as a
            // ShopDetailApp.Result.GoodsList.
            JsonHelper.JSON(GoodsList, ShopDetailApp.Result.GoodsList.class,jsonbean);
    }
    public void setdata(){
        // Inflated with a null parent, so the view is attached only when content_ll.addView runs
        // at the end of this method.
        View inflate = mInflater.inflate(R.layout.include_shopthree_imagetxt_moudel, null);
        ImageView three_left_iv = (ImageView)inflate.findViewById(R.id.three_left_img);
        ImageView three_center_iv = (ImageView)inflate.findViewById(R.id.three_center_img);
        ImageView three_right_iv = (ImageView)inflate.findViewById(R.id.three_right_img);
        TextView three_left_txt = (TextView)inflate.findViewById(R.id.three_left_txt);
        TextView three_center_txt = (TextView)inflate.findViewById(R.id.three_center_txt);
        TextView three_right_txt = (TextView)inflate.findViewById(R.id.three_right_txt);
        TextView tv_price = (TextView)inflate.findViewById(R.id.tv_price);
        TextView tv_price1 = (TextView)inflate.findViewById(R.id.tv_price1);
        TextView tv_price2 = (TextView)inflate.findViewById(R.id.tv_price2);
        TextView tv_number = (TextView)inflate.findViewById(R.id.tv_number);
        TextView tv_number1 = (TextView)inflate.findViewById(R.id.tv_number1);
        TextView tv_number2 = (TextView)inflate.findViewById(R.id.tv_number2);
        LinearLayout lin_one = (LinearLayout)inflate.findViewById(R.id.lin_one);
        LinearLayout lin_two = (LinearLayout)inflate.findViewById(R.id.lin_two);
        LinearLayout lin_three = (LinearLayout)inflate.findViewById(R.id.lin_three);
        // Indexes are matched one by one against 0, 1 and 2. A list of two items fills only the
        // left and center slots, and a third slot stays as inflated.
        for(int i=0;i<GoodsList.size();i++) {
            if (i == 0) {//设置第一个图片文字商品
                lin_one.setVisibility(View.VISIBLE);
                // Each slot splits goodPicture on commas and loads the first URL.
                Tools.loadImg(mContext, GoodsList.get(i).goodPicture.split(",")[0], three_left_iv);
                three_left_txt.setText(GoodsList.get(i).goodName);
                // groupPrice is shown as the raw string from the JSON, with no formatting.
                tv_price.setText(GoodsList.get(i).groupPrice);
                // The label is shown only for a non-empty quantity other than "0". For example,
                // "5" shows "已砍5件", while null, "" or "0" clears the text.
                if (!TextUtils.isEmpty(GoodsList.get(i).quantity)&&!"0".equals(GoodsList.get(i).quantity))
                     tv_number.setText("已砍"+GoodsList.get(i).quantity+"件");
                else
                    tv_number.setText("");
                // The listener uses the fixed index 0 rather than i because an anonymous class
                // cannot capture the non-final loop variable.
                lin_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bun= new Bundle();
                        bun.putString("goodsId",GoodsList.get(0).goodId);
                        startActivity(BargainGroupInfoAct.class,bun);
                    }
                });
            }

            // Same steps as the first slot, using the center views and item 1.
            if (i==1) {//设置第二个图片文字商品
                lin_two.setVisibility(View.VISIBLE);
                Tools.loadImg(mContext, GoodsList.get(i).goodPicture.split(",")[0], three_center_iv);
                three_center_txt.setText(GoodsList.get(i).goodName);
                tv_price1.setText(GoodsList.get(i).groupPrice);
                if (!TextUtils.isEmpty(GoodsList.get(i).quantity)&&!"0".equals(GoodsList.get(i).quantity))
                    tv_number1.setText("已砍"+GoodsList.get(i).quantity+"件");
                else
                    tv_number1.setText("");
                lin_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bun= new Bundle();
                        // Fixed index 1 for the same capture reason as the first slot.
                        bun.putString("goodsId",GoodsList.get(1).goodId);
                        startActivity(BargainGroupInfoAct.class,bun);
                    }
                });
            }
           // Same steps again for the right slot and item 2.
           if (i==2) {//设置第三个图片文字商品
                lin_three.setVisibility(View.VISIBLE);
                Tools.loadImg(mContext, GoodsList.get(i).goodPicture.split(",")[0], three_right_iv);
                three_right_txt.setText(GoodsList.get(i).goodName);
                tv_price2.setText(GoodsList.get(i).groupPrice);
                if (!TextUtils.isEmpty(GoodsList.get(i).quantity)&&!"0".equals(GoodsList.get(i).quantity))
                    tv_number2.setText("已砍"+GoodsList.get(i).quantity+"件");
                else
                    tv_number2.setText("");
                lin_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bun= new Bundle();
                        bun.putString("goodsId",GoodsList.get(2).goodId);
                        startActivity(BargainGroupInfoAct.class,bun);
                    }
                });
            }

        }
        // Each call appends a new row, so calling setdata twice would show two rows.
        content_ll.addView(inflate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bargain_group_goods;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }
}
