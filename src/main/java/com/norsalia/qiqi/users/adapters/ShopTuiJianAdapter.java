/*
 * RecyclerView adapter for a shop's recommended goods, with add and minus buttons on each row.
 * setTypesAndGoods supplies the goods list and the shop info, and every bind reads both of them.
 * onBindViewHolder stores the GoodsBean as the tag of the add button, the minus button and the
 * row. The adapter itself is the single click listener: onClick reads that tag back and, depending
 * on the view id and the goods flags, shows a pre-sale toast, calls the OnGoodsClickListener or
 * posts an AddGoodsAnimEvent.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.QueryGoodsListResult;
import com.norsalia.qiqi.users.beans.QueryGoodsListResult.GoodsBean;
import com.norsalia.qiqi.users.beans.WaimaiShopInfoResult;
import com.norsalia.qiqi.users.event.AddGoodsAnimEvent;
import com.norsalia.qiqi.users.interfaces.OnGoodsClickListener;
import com.norsalia.qiqi.users.tools.ToastUtils;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopTuiJianAdapter extends RecyclerView.Adapter<ShopTuiJianAdapter.ViewHolder> implements View.OnClickListener{
    private Context mContext;
    /**
     * Pixel sizes for the small first character and the large remaining characters of a span
     * price, read once from sp_9 and sp_16.
     */
    private int discountPriceSizeSmall;
    private int discountPriceSizeBig;
    private LayoutInflater mInflater;
    /**
     * Format string from R.string.format_price, used both for the struck-through old price and for
     * the span price text.
     */
    private String formatPrice;

    QueryGoodsListResult.GoodsListResultBean resultBean;
    /**
     * Starts empty, so getItemCount is 0 and no row is bound before setTypesAndGoods supplies
     * shopInfo.
     */
    List<GoodsBean> recommendList = new ArrayList<>();
    private WaimaiShopInfoResult.WaimaiShopInfoBean shopInfo;

    public ShopTuiJianAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        formatPrice = mContext.getString(R.string.format_price);
        discountPriceSizeSmall = mContext.getResources().getDimensionPixelSize(R.dimen.sp_9);
        discountPriceSizeBig = mContext.getResources().getDimensionPixelSize(R.dimen.sp_16);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_shop_tuijian, viewGroup, false);
        ViewHolder vh = new ViewHolder(itemView);
        // The strike-through flag is set once per holder, because the oldprice view only ever
        // shows the original price.
        vh.oldprice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //设置删除线

        // All three clickable views share this adapter as listener, and onClick tells them apart
        // by view id.
        vh.addIv.setOnClickListener(this);
        vh.minusIv.setOnClickListener(this);
        vh.itemView.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder,  int i) {
        final GoodsBean entity = recommendList.get(i);
        String name = "";
        // Names longer than 8 characters are cut to their first 8 characters plus "...". A
        // 10-character name therefore shows 8 characters followed by the ellipsis.
        if (entity.getName().length() > 8) {
            name = entity.getName().substring(0, 8) + "...";
        } else {
            name = entity.getName();
        }
        viewHolder.name.setText(name);
        // With no discount price, only the span of the regular price is shown. Otherwise the
        // struck-through old price shows the regular price and the span shows the discount price.
        // The span is cached on the bean through setSpanPrice.
        if (TextUtils.isEmpty(entity.getDiscountPrice()))
        {
            viewHolder.oldprice.setVisibility(View.GONE);
            entity.setSpanPrice(getSpanPrice(entity.getPrice()));
        } else {
            viewHolder.oldprice.setVisibility(View.VISIBLE);
            viewHolder.oldprice.setText(String.format(formatPrice, entity.getPrice()));
            entity.setSpanPrice(getSpanPrice(entity.getDiscountPrice()));

        }
        viewHolder.price.setText(entity.getSpanPrice());
        // The oldprice text is set to the regular price on every bind, even when the view is
        // hidden.
        viewHolder.oldprice.setText(String.format(formatPrice, entity.getPrice()));
        viewHolder.sale.setText("销售" + entity.getSaleNum() + "份");
        int count = entity.getCount();
        viewHolder.goodsNumberTv.setText(String.valueOf(count));
        //商品数量大于0则显示减号按钮
        if (count <= 0) {
            viewHolder.minusIv.setVisibility(View.INVISIBLE);
            viewHolder.goodsNumberTv.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.minusIv.setVisibility(View.VISIBLE);
            viewHolder.goodsNumberTv.setVisibility(View.VISIBLE);
        }

        // Pre-sale goods get the grey add icon, and their whole count layout is removed.
        if (entity.getIsPreSale() == 1) { //是预售商品，显示灰色(不能直接添加时)
            viewHolder.addIv.setImageResource(R.drawable.ic_add_grey);
            viewHolder.goods_number_layout.setVisibility(View.GONE);
        } else {
            viewHolder.addIv.setImageResource(R.drawable.ic_add);
            viewHolder.goods_number_layout.setVisibility(View.VISIBLE);
        }

        // 既不营业也不预定外送，或店铺休息时隐藏购物车
        if((!shopInfo.getIsPreDelivery().equals("1") && !shopInfo.getIsInBusiness().equals("1"))
                || !shopInfo.getBusinessStatus().equals("1")){
            // Reached when the shop neither delivers ahead of time nor is in business, or when its
            // business status is not "1". shopInfo must be non-null here, which setTypesAndGoods
            // ensures.
            viewHolder.shopcar_ll.setVisibility(View.GONE);
        } else {
            viewHolder.shopcar_ll.setVisibility(View.VISIBLE);
        }
        // The same bean is tagged onto all three clickable views, and onClick casts each tag back
        // to GoodsBean.
        viewHolder.addIv.setTag(entity);
        viewHolder.minusIv.setTag(entity);
        viewHolder.itemView.setTag(entity);

        Tools.loadImg(mContext, entity.getOriginalPicture(), viewHolder.pic);
    }

    /**
     * Formats the price through formatPrice and styles its characters. Character 0 gets the small
     * size, and characters 1 to the end get bold at the large size. The formatted text must be at
     * least one character long, or the first setSpan call throws.
     */
    private SpannableString getSpanPrice(String price) {
        String priceStr = String.format(formatPrice, price);
        SpannableString spanPrice = new SpannableString(priceStr);
        spanPrice.setSpan(new AbsoluteSizeSpan(discountPriceSizeSmall), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanPrice.setSpan(new StyleSpan(Typeface.BOLD), 1, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanPrice.setSpan(new AbsoluteSizeSpan(discountPriceSizeBig), 1, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanPrice;
    }

    @Override
    public int getItemCount() {
        return recommendList.size();
    }

    /**
     * Stores the list by reference and replaces shopInfo, then redraws every row. It must be
     * called before any row is bound, because onBindViewHolder reads shopInfo unconditionally.
     */
    public void setTypesAndGoods(List<GoodsBean> recommendList, WaimaiShopInfoResult.WaimaiShopInfoBean resultBean) {
        this.recommendList = recommendList;
        this.shopInfo = resultBean;
        notifyDataSetChanged();
    }

    /**
     * Caches the row views once per inflated item. goods_number_layout wraps the count controls
     * and shopcar_ll wraps the cart controls; both are shown or hidden as a unit.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView pic;
        TextView name;
        TextView sale;
        TextView oldprice;
        TextView price;
        ImageView addIv;
        ImageView minusIv;
        TextView goodsNumberTv;
        LinearLayout goods_number_layout;
        FrameLayout shopcar_ll;
        public ViewHolder(View view) {
            super(view);
            pic = (ImageView) view.findViewById(R.id.good_pic_iv);
            name = (TextView) view.findViewById(R.id.goods_name_tv);
            sale = (TextView) view.findViewById(R.id.goods_sales_tv);
            oldprice = (TextView) view.findViewById(R.id.goods_old_price_tv);
            price = (TextView) view.findViewById(R.id.goods_price_tv);
            addIv = (ImageView) view.findViewById(R.id.add_iv);
            minusIv = (ImageView) view.findViewById(R.id.minus_iv);
            goodsNumberTv = view.findViewById(R.id.goods_number_tv);
            goods_number_layout = view.findViewById(R.id.goods_number_layout);
            shopcar_ll = view.findViewById(R.id.shopcar_ll);

        }
    }


    public void setOnGoodsClickListener(OnGoodsClickListener listener){
        // With no listener set, the minus, spec and add clicks do nothing beyond the pre-sale
        // toast and the early returns.
        this.mListener = listener;
    }
    private OnGoodsClickListener mListener;

    @Override
    public void onClick(View view) {
        // The tag is the GoodsBean that onBindViewHolder set on this view.
        GoodsBean tag = (GoodsBean) view.getTag();
        switch (view.getId()) {
            case R.id.minus_iv:
                if (mListener != null) {
                    // Goods with isShow == 1 open the spec chooser instead of decrementing
                    // directly.
                    if (1 == tag.getIsShow()) {
                        mListener.onChooseSpecClick(tag,true);
                    }else{
                        mListener.onMinusClick(tag,true);
                    }
                }
                break;
            case R.id.choose_spec_tv:
                if (mListener != null) { //显示选择规格界面
                    mListener.onChooseSpecClick(tag,true);
                }
                break;
            case R.id.add_iv:
                // For pre-sale goods, a toast shows when the item can be bought and the click
                // ends. The digits in saleWeek map to days, with 2 as Monday through 7 as Saturday
                // and 1 as Sunday. For example, "2,4" with sale hours H gives "每周一、三" + H + "可买".
                // The trailing "、" is removed by deleteCharAt, and the full-week string
                // "2,3,4,5,6,7,1" skips the day list.
                if (tag.getIsPreSale() == 1) { //预售
                    StringBuffer preTime = new StringBuffer();
                    String saleWeek = tag.getSaleWeek();
                    if(!saleWeek.equals("2,3,4,5,6,7,1")){ //不是每天都可买
                        preTime.append("每周");
                        preTime.append(saleWeek.contains("2") ? "一、" : "");
                        preTime.append(saleWeek.contains("3") ? "二、" : "");
                        preTime.append(saleWeek.contains("4") ? "三、" : "");
                        preTime.append(saleWeek.contains("5") ? "四、" : "");
                        preTime.append(saleWeek.contains("6") ? "五、" : "");
                        preTime.append(saleWeek.contains("7") ? "六、" : "");
                        preTime.append(saleWeek.contains("1") ? "日、" : "");
                        preTime.deleteCharAt(preTime.length()-1);
                    }
                    preTime.append(TextUtils.isEmpty(tag.getSaleHours()) ? "" : tag.getSaleHours());
                    if(preTime.length() > 0){
                        preTime.append("可买");
                    }
                    ToastUtils.getInstance(mContext).showMessage(preTime.toString());
                    return;
                }
                // A count of 999 is the cap, so further add clicks are ignored.
                if (tag.getCount() == 999) {
                    //已达到最大数量不响应
                    return;
                }
                // Nothing is added when getQty() returns 0.
                if (tag.getQty() == 0) {
                    return;
                }

                if (mListener != null) { //显示选择规格界面
                    if (1 == tag.getIsShow()) {
                        mListener.onChooseSpecClick(tag,true);
                    } else {
                        //动画
                        mListener.onAddClick(tag,true);
                        // The add button's position in window coordinates is sent over EventBus,
                        // so a subscriber can start the add-to-cart animation from that point.
                        int[] location = new int[2];
                        view.getLocationInWindow(location);
                        EventBus.getDefault().post(new AddGoodsAnimEvent(location));
                    }
                }
                break;
            case R.id.goods_layout:
                if (mListener != null) {
                    mListener.onGoodsClick(tag,true);
                }
                break;
        }
    }

}
