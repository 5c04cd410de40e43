/*
 * Binds the combined shopping cart screen: one card per shop wrapper, each holding an expandable
 * list of its goods rows, the order total and a settle button. convert rebuilds the card on each
 * bind, restoring the expanded state from the shop ids in expandShops, inflating one goods row per
 * cart item and checking the total against the start price to decide whether the shop can be
 * settled. ShopHolder owns all listeners; when fired they look up the current shop by adapter
 * position, then open the shop page, delete a shop or a single item through the ShopCar singleton
 * and remove or replace the card, or post a settle event.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.library.ExpandableLinearLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.event.TotalShopCartSettleEvent;
import com.norsalia.qiqi.users.tools.MoneyUtils;
import com.norsalia.qiqi.users.tools.ToastUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ExpandLinearLayout;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("all")
public class TotalShopCartAdapter extends BaseQuickAdapter<ShopCar.ShopCarListWrapper, TotalShopCartAdapter.ShopHolder> {

    /**
     * Gray is used for label text and red for money amounts in the spans built by convert.
     */
    private int color_999999
            = Color.parseColor("#ff999999");
    private  int color_ff2422
            = Color.parseColor("#ffff2422");
    /**
     * Shop ids whose goods list the user expanded; kept on the adapter because holders are
     * recycled, and read by convert to restore each card. The 20 is only a starting capacity.
     */
    private HashSet<String> expandShops = new HashSet<>(20);
    public TotalShopCartAdapter(int layoutResId) {
        super(layoutResId);
    }

    public TotalShopCartAdapter(int layoutResId, List<ShopCar.ShopCarListWrapper> data) {
        super(layoutResId, data);
    }

    /**
     * Fills a shop card from item in three steps: expand state, then the goods rows, then the
     * total and the start-price check.
     */
    @Override
    protected void convert(ShopHolder helper, ShopCar.ShopCarListWrapper item) {
        ShopHolder shopHolder = helper;
        shopHolder.shopNameTv.setText(item.shopName);
        // Reset comes before any rows are added; the second flag is true only for shop ids in
        // expandShops, so a shop the user never expanded starts collapsed.
        if(expandShops.contains(item.shopId)) {
            shopHolder.goodsListExpandLayout.reset(false,true);
        }else {
            shopHolder.goodsListExpandLayout.reset(false,false);
        }
        List<ShopCar.ShopCarListItem> list = item.getList();
        if (list != null && !list.isEmpty()) {
            //商品展示列表
            for (ShopCar.ShopCarListItem shopCarListItem : list) {
                // Inflated with attachToRoot false, so the parent only supplies layout params; the
                // row is attached by addItem on the expandable layout instead.
                View shopGoodsView = mLayoutInflater.inflate(R.layout.item_total_shop_cart_shops_goods, shopHolder.expandOperateLayout,false);
                GoodsHolder goodsHolder = new GoodsHolder(shopGoodsView);
                // Items without a sku key become the fixed fee row: only name and price are set,
                // and count, sku text and image keep what the layout inflates. They are still
                // added as rows, so list indexes match row positions, which the long-click handler
                // relies on.
                if(shopCarListItem.skuKey==null){
                    goodsHolder.goodsNameTv.setText("餐盒费");
                    goodsHolder.priceTv.setText(MoneyUtils.formatMoneyWithSymbol(shopCarListItem.totalPrice));
                    shopHolder.goodsListExpandLayout.addItem(shopGoodsView);
                }else{
                    ShopCar.SkuKey key = shopCarListItem.skuKey;
                    goodsHolder.goodsNameTv.setText(key.goodsName);
                    // The character class escapes the regex plus sign, so a desc of A+B+C becomes
                    // A,B,C; desc must be non-null for sku items.
                    String desc = shopCarListItem.desc.replaceAll("[+]", ",");
                    goodsHolder.skuNameTv.setText(desc);
                    goodsHolder.priceTv.setText(MoneyUtils.formatMoneyWithSymbol(shopCarListItem.totalPrice));
                    // A count of 3 shows as x3; the fixed locale keeps the digits the same
                    // whatever the device locale.
                    goodsHolder.countTv.setText(String.format(Locale.CHINA,"x%d", shopCarListItem.count));
                    Tools.loadImg(mContext, shopCarListItem.goodsPic, goodsHolder.goodsPicIv);
                    shopHolder.goodsListExpandLayout.addItem(shopGoodsView);
                }
            }
        }

        shopHolder.shopNameTv.setText(item.shopName);

        // The label prefix is three characters, so the spans are 0 to 3 gray, 3 to 3 plus the
        // amount length red, and the rest gray; with a six-character amount the text is nine long,
        // red covers 3 to 9 and the last span is empty.
        String totalPriceStr = MoneyUtils.formatMoneyWithSymbol(item.totalPrice);
        SpannableString totalSp = new SpannableString(String.format("合计：%s", totalPriceStr));
        totalSp.setSpan(new ForegroundColorSpan(color_999999), 0, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalSp.setSpan(new ForegroundColorSpan(color_ff2422), 3, totalPriceStr.length() + 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalSp.setSpan(new ForegroundColorSpan(color_999999), totalPriceStr.length() + 3, totalSp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        shopHolder.totalPriceTv.setText(totalSp);

        // A total below the start price shows the shortfall: with start price 20 and total 15, the
        // formatted 5 is red after the two-character prefix and the trailing text is gray. A total
        // equal to the start price counts as settleable.
        if(item.totalPrice<item.startPrice){
            String deliverStr = MoneyUtils.formatMoney(item.startPrice - item.totalPrice);
            SpannableString deliverSp = new SpannableString(String.format("还差%s元起送", deliverStr));
            deliverSp.setSpan(new ForegroundColorSpan(color_999999), 0, 2
                    , SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            deliverSp.setSpan(new ForegroundColorSpan(color_ff2422), 2, deliverStr.length() + 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            deliverSp.setSpan(new ForegroundColorSpan(color_999999), deliverStr.length() + 2, deliverSp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            shopHolder.needMoneyTv.setText(deliverSp);
            shopHolder.settlementTv.setText("去凑单");
            // Read by the settle click and passed in the event; the button posts either way, only
            // its label changes.
            shopHolder.couldBeSettled = false;
        }else{
            shopHolder.needMoneyTv.setText("");
            shopHolder.settlementTv.setText("去结算");
            shopHolder.couldBeSettled = true;
        }
    }

    static class ViewHolder{
        ViewHolder(View rootView){
            ButterKnife.bind(this,rootView);
        }
    }

    /**
     * Holds the shop card's views and installs every card listener once per holder. No listener
     * captures an item; each looks it up through getAdapterPosition when it fires, so it follows
     * the card after moves, removals and setData.
     */
    class ShopHolder extends BaseViewHolder {

        TextView shopNameTv;
        ImageView clearIv;

        ExpandLinearLayout goodsListExpandLayout;
        TextView expandTipTv;
        FrameLayout expandOperateLayout;
        TextView needMoneyTv;
        TextView totalPriceTv;
        TextView settlementTv;
        /**
         * Set by convert on each bind from the start-price check.
         */
        boolean couldBeSettled = false;

        ShopHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            // A tap anywhere on the card opens the shop page for its shop id; the new-task flag
            // lets mContext start the activity even when it is not itself an Activity.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopCar.ShopCarListWrapper item = getItem(getAdapterPosition());
                    if (item != null) {
                        Intent intent = new Intent(mContext, WShopAct.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putString("shopId", item.shopId);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });
            clearIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoticeDialog noticeDialog = new NoticeDialog(mContext,R.style.SpecDialog);
                    noticeDialog.setTitleContent("删除商家",0,"确认删除该商家所有商品?",0);
                    noticeDialog.setBtnTv(R.string.cancel_str,0,R.string.delete,R.color.color_ff2422);
                    noticeDialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            // Position is read again on confirm, since the card may have moved
                            // while the dialog was open; -1 means it is no longer in the list.
                            int pos = getAdapterPosition();
                            if (pos >= 0) {
                                ShopCar.ShopCarListWrapper item = getItem(pos);
                                if (item != null) {
                                    ShopCar instance = ShopCar.getInstance();
                                    // The shop is cleared from the shared cart before the card
                                    // goes, keeping both in step; the card is removed even if no
                                    // item was found at pos.
                                    instance.clearShop(item.shopId, false);
                                }
                                remove(pos);
                            }
                        }

                        @Override
                        public void cancelBtn() {

                        }
                    });
                    noticeDialog.show();
                }
            });
            // Shows or hides the expand bar as the layout reports; when collapsed the hint counts
            // hidden goods, e.g. 5 items with 3 shown by default gives 还有2个商品.
            goodsListExpandLayout.setBottomChangeListener(new ExpandLinearLayout.OnBottomChangeListener() {
                @Override
                public void onBottomShow(boolean show,boolean shopExpand) {
                    ShopCar.ShopCarListWrapper item = getItem(getAdapterPosition());
                    if(item!=null){
                        List<ShopCar.ShopCarListItem> list = item.getList();
                        if(show){
                            if(shopExpand){
                                expandOperateLayout.setVisibility(View.VISIBLE);
                                expandTipTv.setText("收起");
                                expandTipTv.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.up_arrow,0);
                            }else{
                                expandOperateLayout.setVisibility(View.VISIBLE);
                                expandTipTv.setText(String.format(Locale.CHINA,"还有%d个商品", list.size() - goodsListExpandLayout.getDefaultItemCount()));
                                expandTipTv.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.down_arrow,0);
                            }
                        }else{
                            expandOperateLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });

            goodsListExpandLayout.setOnItemClickListener(new ExpandLinearLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    ShopCar.ShopCarListWrapper item = getItem(getAdapterPosition());
                    if (item != null) {
                        Intent intent = new Intent(mContext, WShopAct.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putString("shopId", item.shopId);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });
            goodsListExpandLayout.setOnItemLLongClickListener(new ExpandLinearLayout.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View v, int position) {
                    // Long press offers deletion only for sku items; the fee row and positions
                    // outside the list do nothing. The item is final so the dialog callback can
                    // read it.
                    final ShopCar.ShopCarListWrapper item = getItem(getAdapterPosition());
                    if (item != null) {
                        List<ShopCar.ShopCarListItem> list = item.getList();
                        if (list != null && position >=0 && position < list.size()) {
                            final ShopCar.ShopCarListItem shopCarListItem = list.get(position);
                            if (shopCarListItem.skuKey!=null) {
                                NoticeDialog noticeDialog = new NoticeDialog(mContext,R.style.SpecDialog);
                                noticeDialog.setTitleContent("删除商品",0,"确认删除该商品?",0);
                                noticeDialog.setBtnTv(R.string.cancel_str,0,R.string.delete,R.color.color_ff2422);
                                noticeDialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                                    @Override
                                    public void sureBtn() {
                                        ShopCar instance = ShopCar.getInstance();
                                        ShopCar.SkuItem skuItem = new ShopCar.SkuItem();
                                        skuItem.key = shopCarListItem.skuKey;
                                        // Each call removes one unit, so an item with count 3
                                        // takes three calls before the wrapper is rebuilt from the
                                        // cart.
                                        for(int i=0;i<shopCarListItem.count;i++){
                                            instance.minusGoods(skuItem, 2,true);
                                        }
                                        // The card is refreshed from the cart rather than edited
                                        // in place: an empty list drops the card, otherwise
                                        // setData replaces it and convert redraws it.
                                        ShopCar.ShopCarListWrapper wrapper = instance.getShopCarListWrapperForTotalShopCart(item.shopId);
                                        if (wrapper.getList() == null || wrapper.getList().size() == 0) {
                                            remove(getAdapterPosition());
                                        } else {
                                            setData(getAdapterPosition(), wrapper);
                                        }
                                    }

                                    @Override
                                    public void cancelBtn() {
                                    }
                                });
                                noticeDialog.show();
                            }
                        }
                    }
                }
            });
            goodsListExpandLayout.setOnStateChangeListener(new ExpandableLinearLayout.OnStateChangeListener() {
                @Override
                public void onStateChanged(boolean shopExpand) {
                    // Records the user's choice in expandShops so the next bind of this shop
                    // restores it; on collapse the hint changes only when some goods are hidden.
                    ShopCar.ShopCarListWrapper item = getItem(getAdapterPosition());
                    if(item!=null){
                        if(shopExpand) {
                            expandShops.add(item.shopId);
                            expandTipTv.setText("收起");
                            expandTipTv.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.up_arrow,0);
                        }else {
                            expandShops.remove(item.shopId);
                            List<ShopCar.ShopCarListItem> list = item.getList();
                            if(list!=null && list.size()>goodsListExpandLayout.getDefaultItemCount()){
                                expandTipTv.setText(String.format(Locale.CHINA,"还有%d个商品", list.size() - goodsListExpandLayout.getDefaultItemCount()));
                                expandTipTv.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.down_arrow,0);
                            }
                        }
                    }
                }
            });
            expandOperateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goodsListExpandLayout.toggle();
                }
            });
            settlementTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A zero total is caught by comparing the displayed text with the exact string
                    // convert would build, so this depends on the label prefix and money format
                    // staying as they are.
                    if(totalPriceTv.getText().toString().equals("合计：￥0")){
                        ToastUtils.getInstance(mContext).showMessage("订单价格不能为0");
                    }else {
                        ShopCar.ShopCarListWrapper item = getItem(getAdapterPosition());
                        if (item != null) {
                            // Subscribers get the shop and whether it reached its start price, and
                            // decide how to treat a shop that has not.
                            EventBus.getDefault().post(new TotalShopCartSettleEvent(item, couldBeSettled));
                        }
                    }
                }
            });
        }
    }

    /**
     * Plain, non-recycled holder for one goods row: convert creates one per inflated row, fills it
     * and keeps no reference afterwards.
     */
    class GoodsHolder {
        ImageView goodsPicIv;
        TextView goodsNameTv;
        TextView skuNameTv;
        TextView countTv;
        TextView priceTv;

        GoodsHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
