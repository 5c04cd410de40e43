/*
 * Shows one category's goods as RecyclerView rows, each with a styled price and either a quantity
 * stepper or a choose-spec button, depending on shop status, stock and the goods flags. The
 * constructor and notify both take the first category's goods list as the row data.
 * onBindViewHolder tags each clickable view with its GoodsBean, and the shared onClick reads that
 * tag back to check pre-sale, stock and count limits. It then forwards the action to the
 * OnGoodsClickListener, which must be set first because every branch is skipped when it is null.
 * Successful plain adds also post an AddGoodsAnimEvent carrying the tapped icon's window position.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopRightTopAdapter extends RecyclerView.Adapter<ShopRightTopAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * The full category list is stored, but only element 0 feeds the rows through mDatas.
     */
    private List<QueryGoodsListResult.TypeBean> typesAndGoods;
    /**
     * These are the goods of the first category; they are the adapter's only row source, so
     * getItemCount and onBindViewHolder index into this list.
     */
    private List<GoodsBean> mDatas;
    private OnGoodsClickListener mListener;
    /**
     * The shop's status fields decide in every bind whether the cart controls are shown at all.
     */
    private WaimaiShopInfoResult.WaimaiShopInfoBean shopInfo;

    private String formatPrice;
    private int discountPriceSizeBig;
    private int discountPriceSizeSmall;

    /**
     * typesAndGoods must hold at least one category, since get(0) throws on an empty list.
     */
    public ShopRightTopAdapter(Context context, List<QueryGoodsListResult.TypeBean> typesAndGoods, WaimaiShopInfoResult.WaimaiShopInfoBean shopInfo) {
        this.typesAndGoods = typesAndGoods;
        mDatas = typesAndGoods.get(0).getGoodsList();
        this.mContext = context;
        this.shopInfo = shopInfo;
        // The format string and both pixel sizes are read once here so that getSpanPrice does no
        // resource lookups per row.
        formatPrice = context.getString(R.string.format_price);
        discountPriceSizeSmall = mContext.getResources().getDimensionPixelSize(R.dimen.sp_9);
        discountPriceSizeBig = mContext.getResources().getDimensionPixelSize(R.dimen.sp_16);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_w_shop_goods_top, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // A non-empty discount price wins over the regular price, and the formatted span is cached
        // back on the bean.
        GoodsBean goodsBean = mDatas.get(i);
        viewHolder.goods_name_tv.setText(goodsBean.getName());

        //格式化 显示价格
        String goodsPrice = TextUtils.isEmpty(goodsBean.getDiscountPrice()) ? goodsBean.getPrice() : goodsBean.getDiscountPrice();
        SpannableString spPrice = getSpanPrice(goodsPrice);
        goodsBean.setSpanPrice(spPrice);
        viewHolder.goods_price_tv.setText(goodsBean.getSpanPrice());

        // Cart controls appear only when the shop is open or taking pre-orders and its business
        // status is "1"; otherwise the whole cart area is removed from layout.
        if ((shopInfo.getIsPreDelivery().equals("1") || shopInfo.getIsInBusiness().equals("1")) && shopInfo.getBusinessStatus().equals("1")) {
            //判断是否选规格
            if (1 == goodsBean.getIsShow()) {
                //选择规格
                viewHolder.goods_number_layout.setVisibility(View.INVISIBLE);
                viewHolder.choose_spec_layout.setVisibility(View.VISIBLE);
            } else if (goodsBean.getIsShow() == 0) {
                viewHolder.goods_number_layout.setVisibility(View.VISIBLE);
                viewHolder.choose_spec_layout.setVisibility(View.INVISIBLE);
            }

            // isShow 1 means the goods needs a spec choice, so the stepper is hidden and only the
            // spec badge count is shown. isShow 0 shows the plus/minus stepper instead.
            if (1 == goodsBean.getIsShow()) {
                //选择规格
                viewHolder.goods_number_layout.setVisibility(View.INVISIBLE);
                viewHolder.choose_spec_layout.setVisibility(View.VISIBLE);
                int goodsNumber = goodsBean.getCount();
                viewHolder.choose_spec_number_tv.setText(String.valueOf(goodsNumber));
                // A zero or negative count hides the badge rather than showing "0".
                if (goodsNumber <= 0) {
                    viewHolder.choose_spec_number_tv.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.choose_spec_number_tv.setVisibility(View.VISIBLE);
                }
            } else if (goodsBean.getIsShow() == 0) {
                //加减数量
                viewHolder.goods_number_layout.setVisibility(View.VISIBLE);
                viewHolder.choose_spec_layout.setVisibility(View.INVISIBLE);
                int goodsNumber = goodsBean.getCount();
                viewHolder.goods_number_tv.setText(String.valueOf(goodsNumber));
                // With nothing in the cart, minus and the number are hidden, leaving only the plus
                // icon.
                if (goodsNumber <= 0) {
                    viewHolder.minus_iv.setVisibility(View.INVISIBLE);
                    viewHolder.goods_number_tv.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.minus_iv.setVisibility(View.VISIBLE);
                    viewHolder.goods_number_tv.setVisibility(View.VISIBLE);
                }
            }
        } else {
            viewHolder.shopcar_ll.setVisibility(View.GONE);
        }

        // Pre-sale goods get the grey button and grey plus icon so they look unavailable. Their
        // taps still reach onClick, which explains when the goods can be bought.
        if (goodsBean.getIsPreSale() == 1) {
            viewHolder.choose_spec_tv.setBackgroundResource(R.drawable.shape_unchoose_spec_bg);
            viewHolder.choose_spec_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            viewHolder.add_iv.setImageResource(R.drawable.ic_add_grey);
        } else {
            viewHolder.choose_spec_tv.setBackgroundResource(R.drawable.shape_choose_spec_bg);
            viewHolder.choose_spec_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            viewHolder.add_iv.setImageResource(R.drawable.ic_add);
        }

        // Zero stock overrides the visibility chosen above, hiding both the stepper and the spec
        // button.
        if (goodsBean.getQty() == 0) {
            //无库存
            viewHolder.choose_spec_layout.setVisibility(View.INVISIBLE);
            viewHolder.goods_number_layout.setVisibility(View.INVISIBLE);
        }

        // For in-stock goods that are not pre-sale, not new and not isFacia 1, the normal
        // white-on-colour style is applied again.
        if ((goodsBean.getQty() != 0) && !(goodsBean.getIsPreSale() == 1) && !(goodsBean.getIsNew() == 1) && (goodsBean.getIsFacia() != 1)) {
            viewHolder.choose_spec_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            viewHolder.choose_spec_tv.setBackgroundResource(R.drawable.shape_choose_spec_bg);
            viewHolder.add_iv.setImageResource(R.drawable.ic_add);
        }

        // One listener instance serves every row; onClick tells the rows apart only through the
        // tags set below.
        viewHolder.minus_iv.setOnClickListener(this);
        viewHolder.add_iv.setOnClickListener(this);
        viewHolder.choose_spec_tv.setOnClickListener(this);
        viewHolder.itemView.setOnClickListener(this);

        // The tags are set on every bind, so a recycled view always carries its current row's
        // bean.
        viewHolder.add_iv.setTag(goodsBean);
        viewHolder.minus_iv.setTag(goodsBean);
        viewHolder.choose_spec_tv.setTag(goodsBean);
        viewHolder.itemView.setTag(goodsBean);
    }

    /**
     * For example, if String.format yields a four-character string, span 0..1 gets the small size
     * and span 1..4 is bold and large. A one-character result leaves the bold and large range
     * empty.
     */
    private SpannableString getSpanPrice(String goodsPrice) {
        String finalGoodsPrice = String.format(formatPrice, goodsPrice);
        SpannableString finalSpPrice = new SpannableString(finalGoodsPrice);
        //首字符用小号字体,其余加粗放大
        finalSpPrice.setSpan(new AbsoluteSizeSpan(discountPriceSizeSmall), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        finalSpPrice.setSpan(new StyleSpan(Typeface.BOLD), 1, finalGoodsPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        finalSpPrice.setSpan(new AbsoluteSizeSpan(discountPriceSizeBig), 1, finalGoodsPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return finalSpPrice;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // All four registered views carry a GoodsBean tag. The row root reaches a case only if its
        // id equals one of the ids below, so an unmatched root falls to default.
        GoodsBean goodsBean = (GoodsBean) v.getTag();
        switch (v.getId()) {
            case R.id.goods_layout:
                if (mListener != null) {
                    mListener.onGoodsClick(goodsBean, true);
                }
                break;
            case R.id.add_iv:
                //判断是否为预售
                if (goodsBean.getIsPreSale() == 1) {
                    StringBuffer sb = new StringBuffer();
                    String saleWeek = goodsBean.getSaleWeek();
                    // The full-week value skips the weekday list. Otherwise digits 2 to 7 map to
                    // Monday through Saturday and 1 to Sunday, each followed by a separator.
                    if (!saleWeek.equals("2,3,4,5,6,7,1")) {
                        sb.append("每周");
                        sb.append(saleWeek.contains("2") ? "一、" : "");
                        sb.append(saleWeek.contains("3") ? "二、" : "");
                        sb.append(saleWeek.contains("4") ? "三、" : "");
                        sb.append(saleWeek.contains("5") ? "四、" : "");
                        sb.append(saleWeek.contains("6") ? "五、" : "");
                        sb.append(saleWeek.contains("7") ? "六、" : "");
                        sb.append(saleWeek.contains("1") ? "日、" : "");
                        // This drops the separator after the last day listed.
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    sb.append(TextUtils.isEmpty(goodsBean.getSaleHours()) ? "" : goodsBean.getSaleHours());
                    // Example: saleWeek "2,4" with empty sale hours gives "每周一、三可买". A full week
                    // with empty hours leaves the buffer empty, so the toast text is empty.
                    if (sb.length() != 0) {
                        sb.append("可买");
                    }
                    ToastUtils.getInstance(mContext).showMessage(sb.toString());
                    return;
                }

                //判断商品是否打满
                if (goodsBean.getCount() == 999) {
                    // A count of 999 is treated as the per-goods ceiling, so further adds are
                    // ignored.
                    return;
                }
                //判断是否有库存
                if (goodsBean.getQty() == 0) {
                    // Out-of-stock goods ignore the add tap, matching the hidden controls from
                    // binding.
                    return;
                }

                // Goods that need a spec open the spec chooser with false, while the choose-spec
                // button below passes true.
                if (1 == goodsBean.getIsShow()) {
                    //选择规格
                    if (mListener != null) {
                        mListener.onChooseSpecClick(goodsBean, false);
                    }
                } else {
                    //加
                    if (mListener != null) {
                        mListener.onAddClick(goodsBean, false);
                        // The location is taken after onAddClick and is posted only when a
                        // listener exists, so the add animation never plays without a listener.
                        int[] flightPosition = new int[2];
                        v.getLocationInWindow(flightPosition);
                        EventBus.getDefault().post(new AddGoodsAnimEvent(flightPosition));
                    }
                }
                break;
            case R.id.minus_iv:
                //减
                if (mListener != null) {
                    // Minus does no pre-sale or stock checks here; any limits are left to the
                    // listener.
                    mListener.onMinusClick(goodsBean, false);
                }
                break;
            case R.id.choose_spec_tv:
                //判断是否为预售
                if (goodsBean.getIsPreSale() == 1) {
                    // Pre-sale goods show the same sale-window message as the add branch and never
                    // open the chooser.
                    StringBuffer sb = new StringBuffer();
                    String saleWeek = goodsBean.getSaleWeek();
                    if (!saleWeek.equals("2,3,4,5,6,7,1")) {
                        sb.append("每周");
                        sb.append(saleWeek.contains("2") ? "一、" : "");
                        sb.append(saleWeek.contains("3") ? "二、" : "");
                        sb.append(saleWeek.contains("4") ? "三、" : "");
                        sb.append(saleWeek.contains("5") ? "四、" : "");
                        sb.append(saleWeek.contains("6") ? "五、" : "");
                        sb.append(saleWeek.contains("7") ? "六、" : "");
                        sb.append(saleWeek.contains("1") ? "日、" : "");
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    sb.append(TextUtils.isEmpty(goodsBean.getSaleHours()) ? "" : goodsBean.getSaleHours());
                    if (sb.length() != 0) {
                        sb.append("可买");
                    }
                    ToastUtils.getInstance(mContext).showMessage(sb.toString());
                    return;
                }

                //选择规格
                if (mListener != null) {
                    // The chooser is opened with true here, while the add icon path passes false
                    // for the same call.
                    mListener.onChooseSpecClick(goodsBean, true);
                }
                break;
            default:
                break;
        }
    }

    public void setOnGoodsClickListener(OnGoodsClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The views are looked up once per holder, and onBindViewHolder and onClick rely on these ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout goods_layout;
        TextView goods_name_tv;
        TextView goods_price_tv;
        TextView choose_spec_number_tv;
        LinearLayout goods_number_layout;
        TextView goods_number_tv;
        ImageView minus_iv;
        ImageView add_iv;
        TextView choose_spec_tv;
        FrameLayout choose_spec_layout;
        FrameLayout shopcar_ll;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            goods_name_tv = itemView.findViewById(R.id.goods_name_tv);
            goods_price_tv = itemView.findViewById(R.id.goods_price_tv);
            goods_number_tv = itemView.findViewById(R.id.goods_number_tv);
            minus_iv = itemView.findViewById(R.id.minus_iv);
            add_iv = itemView.findViewById(R.id.add_iv);
            goods_number_layout = itemView.findViewById(R.id.goods_number_layout);
            shopcar_ll = itemView.findViewById(R.id.shopcar_ll);
            choose_spec_layout = itemView.findViewById(R.id.choose_spec_layout);
            choose_spec_tv = itemView.findViewById(R.id.choose_spec_tv);
            choose_spec_number_tv = itemView.findViewById(R.id.choose_spec_number_tv);
            // goods_layout is stored but not read in onBindViewHolder. Row clicks are registered
            // on itemView instead.
            goods_layout = itemView.findViewById(R.id.goods_layout);
        }
    }

    /**
     * This replaces the data with the first category of the new list and redraws every row. It has
     * the same non-empty requirement as the constructor.
     */
    public void notify(List<QueryGoodsListResult.TypeBean> typesAndGoods) {
        this.typesAndGoods = typesAndGoods;
        mDatas = typesAndGoods.get(0).getGoodsList();
        notifyDataSetChanged();
    }
}
