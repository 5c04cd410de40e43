/*
 * BaseQuickAdapter that renders ShopListBean rows for a shop list. convert fills one ShopHolder
 * with several pieces: the cart badge from the ShopCar singleton, the new or brand tags, delivery
 * and freight text, formatted distance, rating, business state and an expandable list of
 * activities. ShopHolder fields are injected by ButterKnife.bind through the matching _ViewBinding
 * class.
 */
package com.norsalia.qiqi.users.adapters;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.library.ExpandableLinearLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.beans.ShopListBean;
import com.norsalia.qiqi.users.beans.ShopListBean.ActivityListBean;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ExpandLinearLayout;

import java.text.DecimalFormat;
import java.util.List;

public class SimpleWShopAdapter extends BaseQuickAdapter<ShopListBean, SimpleWShopAdapter.ShopHolder> {

    public SimpleWShopAdapter(List<ShopListBean> data) {
        // Every row inflates item_recommend_shop_list_copy, and the data list is handed to
        // BaseQuickAdapter.
        super(R.layout.item_recommend_shop_list_copy, data);
    }

    @Override
    protected void convert(final ShopHolder shopHolder, ShopListBean item) {
        // The cart badge is hidden when the shop has no goods in ShopCar and caps its text at
        // "99". For example, a count of 150 shows "99".
        int goodsCountInShop =ShopCar.getInstance().getGoodsCountInShop(item.getShopId());
        shopHolder.shopcartNumTv.setVisibility(goodsCountInShop > 0 ? View.VISIBLE : View.INVISIBLE);
        if (goodsCountInShop > 99) {
            shopHolder.shopcartNumTv.setText("99");
        } else {
            shopHolder.shopcartNumTv.setText(String.valueOf(goodsCountInShop));
        }

        // A new-shop tag takes precedence. sloganTv is shown only when isNew is not "1".
        if(item.getIsNew().equals("1")){
            shopHolder.newshopTv.setVisibility(View.VISIBLE);
            shopHolder.sloganTv.setVisibility(View.GONE);
        }else {
            shopHolder.newshopTv.setVisibility(View.GONE);
            // For non-new shops, the slogan appears only when isBrand is "1".
            if(item.getIsBrand().equals("1")){
                shopHolder.sloganTv.setVisibility(View.VISIBLE);
            }else {
                shopHolder.sloganTv.setVisibility(View.GONE);
            }
        }
        Tools.loadRoundImg(mContext, item.getLogo(), shopHolder.roundedImageView);
        shopHolder.nameTv.setText(item.getShopName());
        if(item.getDeliveryType().equals("1")){ //平台配送
            shopHolder.ptpsTv.setVisibility(View.VISIBLE);
        }else {
            shopHolder.ptpsTv.setVisibility(View.GONE);
        }

        String freight = "";
        // An empty freight or "0" reads as free delivery. Otherwise the text is the rmb string
        // followed by the amount, and it is appended after the start price.
        if(TextUtils.isEmpty(item.getFreight()) || "0".equals(item.getFreight())){
            freight = "免配送费";
        }else {
            freight = "配送"+mContext.getString(R.string.rmb_str) + item.getFreight() ;
        }
        shopHolder.serviceDescTv.setText("起送" + mContext.getString(R.string.rmb_str) + item.getStartPrice() + " | " + freight);
        shopHolder.saleNumTv.setText("30天售" + item.getSellCount() + "单");
        shopHolder.ratingTv.setText(item.getAvgShopScore());
        // Distance is in metres. Up to 1000 it shows as whole metres, so 850.7 gives "850m" and
        // exactly 1000 gives "1000m". Above that it is converted to km with one decimal: 2345
        // gives "2.3km" and 2000 gives "2km" once the ".0" is dropped. Anything above 9.9 km shows
        // "9.9+km", and non-numeric text makes parseDouble throw.
        if (!TextUtils.isEmpty(item.getDistince())) {
            shopHolder.distanceTv.setVisibility(View.VISIBLE);
            double distanceDouble = Double.parseDouble(item.getDistince());
            if(distanceDouble>1000){
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                double dDis = distanceDouble/1000;
                if (dDis > 9.9) {
                    shopHolder.distanceTv.setText("9.9+km");
                }else {
                    String formatDis = decimalFormat.format(dDis); //新的距离
                    // The split accepts both "." and "," because DecimalFormat uses the locale's
                    // decimal separator. split[1] is the single digit after it.
                    String[] split = formatDis.split("[.,]");
                    if("0".equals(split[1])){
                        formatDis = split[0];
                    }
                    shopHolder.distanceTv.setText(formatDis + "km");
                }
            }else {
                shopHolder.distanceTv.setText((int) distanceDouble + "m");
            }
        } else {
            shopHolder.distanceTv.setVisibility(View.INVISIBLE);
        }

        // The rating bar shows the score, or no stars when none exists. parseFloat throws on
        // non-numeric text.
        if(!TextUtils.isEmpty(item.getAvgShopScore())){
            shopHolder.scoreRb.setRating(Float.parseFloat(item.getAvgShopScore()));
        }else {
            shopHolder.scoreRb.setRating(0f);
        }
        // A business status of "0" shows the not-open text. Otherwise a shop not in business shows
        // its start-send text, and an open shop hides the label.
        if (item.getBusinessStatus().equals("0")) {
            shopHolder.businessStateTv.setVisibility(View.VISIBLE);
            shopHolder.businessStateTv.setText(R.string.noopen_str);
        } else if (!item.getIsInBusiness().equals("1")) {
                shopHolder.businessStateTv.setVisibility(View.VISIBLE);
                shopHolder.businessStateTv.setText(item.getStartSend());
        } else {
            shopHolder.businessStateTv.setVisibility(View.GONE);
        }
        final List<ActivityListBean> iconList = item.getIconList();
        // The "N个活动" counter and the expand toggle appear only for more than two activities. Their
        // listeners are set again on each bind, so they capture the current holder.
        if(iconList != null && iconList.size()>2){
            shopHolder.moreLayout.setVisibility(View.VISIBLE);
            shopHolder.activityNumTv.setText(iconList.size()+"个活动");
            shopHolder.activityContentLl.setOnStateChangeListener(new ExpandableLinearLayout.OnStateChangeListener() {
                @Override
                public void onStateChanged(boolean isOpen) {
                    if (isOpen) {
                        // The arrow turns to 180° when the list opens and back to 0° when it
                        // closes.
                        ObjectAnimator.ofFloat(shopHolder.arrowImg, "rotation", 0f, 180f).start();
                    } else {
                        ObjectAnimator.ofFloat(shopHolder.arrowImg, "rotation", -180f, 0f).start();
                    }
                }
            });
            shopHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shopHolder.activityContentLl.toggle();
                }
            });
        }else {
            shopHolder.moreLayout.setVisibility(View.INVISIBLE);
        }

        if(iconList !=null && iconList.size() >0){
            shopHolder.activityLl.setVisibility(View.VISIBLE);
            // reset() clears the items left from the previous bind of a recycled holder before the
            // current shop's activities are added.
            shopHolder.activityContentLl.reset();
            for (int i = 0; i < iconList.size(); i++) {
                ActivityListBean activityListBean = iconList.get(i);
                // Each activity row is inflated without a parent and then handed to addItem.
                View view = mLayoutInflater.inflate(R.layout.include_activity_list_item, null);
                TextView activityDescTv = (TextView)view.findViewById(R.id.activity_desc_tv);
                ImageView activityImg = (ImageView)view.findViewById(R.id.activity_img);
                activityDescTv.setText(activityListBean.getContent());
                Tools.loadImg(mContext,activityListBean.getIcon(),activityImg);
                shopHolder.activityContentLl.addItem(view);
            }

        }else {
            shopHolder.activityLl.setVisibility(View.GONE);
        }

    }

    /**
     * The fields stay package-private, because the generated _ViewBinding class assigns them
     * directly.
     */
    public class ShopHolder extends BaseViewHolder {
        @BindView(R.id.roundedImageView)
        RoundedImageView roundedImageView;
        @BindView(R.id.business_state_tv)
        TextView businessStateTv;
        @BindView(R.id.shopcart_num_tv)
        TextView shopcartNumTv;
        @BindView(R.id.slogan_tv)
        TextView sloganTv;
        @BindView(R.id.newshop_tv)
        TextView newshopTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.score_rb)
        RatingBar scoreRb;
        @BindView(R.id.rating_tv)
        TextView ratingTv;
        @BindView(R.id.sale_num_tv)
        TextView saleNumTv;
        @BindView(R.id.service_desc_tv)
        TextView serviceDescTv;
        @BindView(R.id.distance_tv)
        TextView distanceTv;
        @BindView(R.id.activity_content_ll)
        ExpandLinearLayout activityContentLl;
        @BindView(R.id.activity_num_tv)
        TextView activityNumTv;
        @BindView(R.id.arrow_img)
        ImageView arrowImg;
        @BindView(R.id.more_layout)
        LinearLayout moreLayout;
        @BindView(R.id.activity_ll)
        LinearLayout activityLl;
        @BindView(R.id.ptps_tv)
        TextView ptpsTv;

        public ShopHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);

        }
    }
}
