/*
 * Binds a search result list that shows matching shops first and, when there are any, one trailing
 * block of recommended shops. The item count and view type both come from the size of the shop
 * list: positions below that size are shop rows, and the position equal to it is the
 * recommendation block. Each shop row builds its own tags, its delivery and distance text, its
 * status line and an expandable list of matching goods. Tapping a shop or a good opens the shop
 * screen with the address held in a static field of the main fragment. loadMore appends pages to
 * the same list the caller passed in.
 */
package com.norsalia.qiqi.users.adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chaychan.library.ExpandableLinearLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.beans.ShopListBean;
import com.norsalia.qiqi.users.beans.WaimaiSearchResult;
import com.norsalia.qiqi.users.fragments.WaimaiMainFragment;
import com.norsalia.qiqi.users.tools.Tools;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Serves two view types from two lists. The shop rows come from listBeen. A single extra row at
 * the end hosts every recommended shop, stacked vertically inside one layout.
 */
public class WaimaiSearchListTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used for inflating, resolving colours and strings, and starting the shop screen from click
     * handlers, so it has to be able to start activities.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * View type for a search-result shop row. Any position below listBeen.size() gets this type.
     */
    private static final int SHOP_TYPE_FLAG = 2;
    /**
     * View type for the single recommendation row. It is used only for the position equal to
     * listBeen.size().
     */
    private static final int RECOMMEND_TYPE_FLAG = 1;
    /**
     * The caller's list, stored by reference and not copied. loadMore adds to it, so the caller
     * sees the appended items too.
     */
    private List<WaimaiSearchResult.ResultBean.TwoListBean> listBeen;
    /**
     * Drives both getItemCount and the recommendation row. When it is null or empty, no extra
     * position exists, so the recommendation row is never requested.
     */
    private List<ShopListBean> recommendListBeen;
    /**
     * Search keyword passed to the keyword highlighter for each good's name.
     */
    private String mSearchKey;
    /**
     * Full width with an 8dp top margin; it is built once here so every row can share it.
     */
    private LinearLayout.LayoutParams activityLp;

    public WaimaiSearchListTwoAdapter(Context context,String searchKey,List<WaimaiSearchResult.ResultBean.TwoListBean> listBeen,List<ShopListBean> recommendListBeen){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.listBeen = listBeen;
        this.recommendListBeen = recommendListBeen;
        mSearchKey = searchKey;
        // Width matches the parent and height wraps the content. Only the top margin is set below,
        // so left, right and bottom stay 0.
        activityLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        int top = Tools.dp2px(mContext,8);
        activityLp.setMargins(0,top,0,0);
    }


    /**
     * Inflates the layout for the requested type. Only the two type flags are handled; any other
     * value would leave holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // The cases must match the values returned by getItemViewType, which only ever returns one
        // of these two flags.
        switch (viewType){
            case RECOMMEND_TYPE_FLAG :
                view = mInflater.inflate(R.layout.item_wntj_layout, parent, false);
                holder = new RecommendViewHolder(view);
                break;

            case SHOP_TYPE_FLAG:
                view = mInflater.inflate(R.layout.item_shop_goods_list, parent, false);
                holder = new ShopGoodsViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 shops, positions 0 to 2 are shop rows and position 3 is the
        // recommendation row. Position 3 only exists when getItemCount added the extra slot.
        int type = SHOP_TYPE_FLAG;
        if(position == listBeen.size()){
            type = RECOMMEND_TYPE_FLAG;
        }else{
            type = SHOP_TYPE_FLAG;
        }

        return type;
    }

    /**
     * Number of search-result shops only, without the trailing recommendation row. It stays 3 in
     * the example above even when getItemCount returns 4.
     */
    public int getTwoListCount(){
        return listBeen.size();
    }

    @Override
    public int getItemCount() {
        // Adds one position for the recommendation block only when there is at least one
        // recommended shop. For example, 5 shops and 2 recommendations give 6 items; 5 shops and
        // none give 5.
        if (recommendListBeen != null && recommendListBeen.size()> 0) {
            return listBeen.size() + 1;
        } else {
            return listBeen.size();
        }

    }

    /**
     * Chooses the branch by holder class, not by position. The shop branch reads listBeen at the
     * raw position, which works because shop rows occupy positions 0 to listBeen.size()-1. Holders
     * are recycled, so every view whose state varies is set explicitly in both branches of each
     * check.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ShopGoodsViewHolder){
            final ShopGoodsViewHolder shopGoodsViewHolder = (ShopGoodsViewHolder) holder;
            // The position maps directly into listBeen, because the recommendation row is always
            // placed after every shop row.
            final WaimaiSearchResult.ResultBean.TwoListBean listBean = listBeen.get(position);

            Tools.loadImgWithRoundCorners(mContext,listBean.getLogo(),shopGoodsViewHolder.roundedImageView,Tools.dip2px(mContext,5));

            shopGoodsViewHolder.nameTv.setText(listBean.getShopName());

            shopGoodsViewHolder.shoptypeName.setText(listBean.getShopTypeName());

            // The cart count is capped for display. For example, 120 goods in this shop's cart
            // show as 99, and 0 hides the badge while keeping its space (INVISIBLE, not GONE).
            int goodCount = 0;
            if(ShopCar.getInstance().getGoodsCountInShop(listBean.getShopId()) > 99){
                goodCount = 99;
            }else {
                goodCount = ShopCar.getInstance().getGoodsCountInShop(listBean.getShopId());
            }
            if(goodCount > 0){
                shopGoodsViewHolder.shopcartNumTv.setVisibility(View.VISIBLE);
            }else{
                shopGoodsViewHolder.shopcartNumTv.setVisibility(View.INVISIBLE);
            }
            shopGoodsViewHolder.shopcartNumTv.setText(String.valueOf(goodCount));

            // A value of "1" marks the group-buy badge and the group-deal badge as shown. Any
            // other value, including null, hides them, because equals is called on the literal.
            if("1".equals(listBean.getIsTShop())){
                shopGoodsViewHolder.tuangouSupportTv.setVisibility(View.VISIBLE);
            }else{
                shopGoodsViewHolder.tuangouSupportTv.setVisibility(View.GONE);
            }
            if("1".equals(listBean.getIsShowPT())){
                shopGoodsViewHolder.pintuanSupportTv.setVisibility(View.VISIBLE);
            }else{
                shopGoodsViewHolder.pintuanSupportTv.setVisibility(View.GONE);
            }
            // This badge is hidden for every row regardless of data.
            shopGoodsViewHolder.kanjiaSupportTv.setVisibility(View.GONE);

            shopGoodsViewHolder.saleNumTv.setText("销售" + listBean.getSellCount()+"单");

            shopGoodsViewHolder.ratingTv.setText(listBean.getAvgShopScore());

            // An empty score leaves the bar at 0 so a recycled row does not keep the previous
            // shop's stars. A non-numeric score would throw NumberFormatException from parseFloat.
            if(!TextUtils.isEmpty(listBean.getAvgShopScore())){
                shopGoodsViewHolder.scoreRb.setRating(Float.parseFloat(listBean.getAvgShopScore()));
            }else{
                shopGoodsViewHolder.scoreRb.setRating(0f);
            }

            List<WaimaiSearchResult.ResultBean.TwoListBean.ActivityListBean> activityIconListBeen = listBean.getIconList();

            // One LayoutParams object is shared by every tag added below. Each tag sets the same
            // 5dp top and right margins, so sharing gives them identical spacing.
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int hGap = Tools.dip2px(mContext, 5);
            int vGap = Tools.dip2px(mContext, 5);

            // Clears tags from a previous bind of this recycled holder. Without it, tags would
            // pile up across rebinds.
            shopGoodsViewHolder.activityFbl.removeAllViews();

            // A rebate tag is shown only when the rate is non-empty and not the string "0". It is
            // added first, so it always leads the tag row. For example, rate "5" gives the text
            // 下单返5% with the accent border and colour.
            if (!TextUtils.isEmpty(listBean.getRebateRate()) && !"0".equals(listBean.getRebateRate())) {
                shopGoodsViewHolder.fanyongIv.setVisibility(View.VISIBLE);
                Tools.loadGifDrawable(mContext, R.drawable.wm_fanyong, shopGoodsViewHolder.fanyongIv);
                // Inflated with a null parent, so the layout params are assigned by hand on the
                // next lines instead of coming from the XML root.
                View activityView = mInflater.inflate(R.layout.item_grid_activity, null);
                lp.setMargins(0, vGap, hGap, 0);

                LinearLayout itemLl = activityView.findViewById(R.id.ll);
                itemLl.setBackgroundResource(R.drawable.shape_round3_a35725_stoke_bg);

                activityView.setLayoutParams(lp);
                TextView activityTv = activityView.findViewById(R.id.activity_name_tv);
                int color_a35725 = ContextCompat.getColor(mContext, R.color.color_a35725);
                activityTv.setTextColor(color_a35725);

                if (!TextUtils.isEmpty(listBean.getRebateRate())) {
                    activityTv.setText("下单返" + listBean.getRebateRate() + "%");
                } else {
                    activityTv.setVisibility(View.GONE);
                }

                shopGoodsViewHolder.activityFbl.addView(activityView);
            } else {
                shopGoodsViewHolder.fanyongIv.setVisibility(View.GONE);
            }


            // Plain tags from the icon list, in list order, use the default style of the tag
            // layout. The list is used without a null check, so it must not be null.
            for (int j = 0; j < activityIconListBeen.size(); j++) {
                WaimaiSearchResult.ResultBean.TwoListBean.ActivityListBean activityListBean = activityIconListBeen.get(j);
                View activityView = mInflater.inflate(R.layout.item_grid_activity, null);
                lp.setMargins(0, vGap, hGap, 0);
                activityView.setLayoutParams(lp);
                TextView activityTv = activityView.findViewById(R.id.activity_name_tv);
                activityTv.setText(activityListBean.getContent());
                shopGoodsViewHolder.activityFbl.addView(activityView);
            }

            // The pickup tag comes last in the tag row and reuses the rebate tag's accent style.
            // getIsPickup must not be null here, because equals is called on it.
            if (listBean.getIsPickup().equals("1")) {
                View activityView = mInflater.inflate(R.layout.item_grid_activity, null);
                lp.setMargins(0, vGap, hGap, 0);
                LinearLayout itemLl = activityView.findViewById(R.id.ll);
                itemLl.setBackgroundResource(R.drawable.shape_round3_a35725_stoke_bg);
                activityView.setLayoutParams(lp);
                TextView activityTv = activityView.findViewById(R.id.activity_name_tv);
                int color_a35725 = ContextCompat.getColor(mContext, R.color.color_a35725);
                activityTv.setTextColor(color_a35725);
                activityTv.setText("支持自取");
                shopGoodsViewHolder.activityFbl.addView(activityView);
            }


            // Shows the platform-delivery badge only when the delivery type is "1". The value must
            // not be null.
            if(listBean.getDeliveryType().equals("1")){//平台配送
                shopGoodsViewHolder.ptpsTv.setVisibility(View.VISIBLE);
            }else{
                shopGoodsViewHolder.ptpsTv.setVisibility(View.GONE);
            }


            String freightStr = null;
            // A freight that is empty or "0" counts as free delivery and hides the struck-through
            // old price. Otherwise, for example freight "3" and startPrice "20", the line becomes
            // 起送 plus the currency string, 20, a separator, then 配送, the currency string and 3.
            if(!TextUtils.isEmpty(listBean.getFreight()) && !"0".equals(listBean.getFreight())){
                freightStr = "配送"+mContext.getString(R.string.rmb_str) +listBean.getFreight();
                if(!TextUtils.isEmpty(listBean.getOldFreight())){
                    shopGoodsViewHolder.oldfeightTv.setVisibility(View.VISIBLE);
                    shopGoodsViewHolder.oldfeightTv.setText("¥"+listBean.getOldFreight());
                    // setFlags replaces the paint's flags outright, so anti-aliasing is re-added
                    // next to the strike-through.
                    shopGoodsViewHolder.oldfeightTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }else{
                    shopGoodsViewHolder.oldfeightTv.setVisibility(View.GONE);
                }
            }else{
                shopGoodsViewHolder.oldfeightTv.setVisibility(View.GONE);
                freightStr = "免配送费";
            }

            String startSendStr = listBean.getStartPrice();

            shopGoodsViewHolder.serviceDescTv.setText("起送"+mContext.getString(R.string.rmb_str) +startSendStr+" | "+freightStr);

            String dispatchTimeStr = listBean.getDispatchTime();
            String aboutDisdance = null;
            if(!TextUtils.isEmpty(listBean.getDistince())){
                shopGoodsViewHolder.distanceTv.setVisibility(View.VISIBLE);

                // The distance is taken to be metres. At 1000 or below it is truncated to whole
                // metres, so 850.7 becomes 850m and exactly 1000 becomes 1000m. The string must
                // parse as a double.
                double disdance = Double.parseDouble(listBean.getDistince());
                if(disdance > 1000){
                    // Locale.US fixes the decimal separator as a dot, which the split on the next
                    // lines depends on. A comma separator would leave a one-element array and
                    // strs[1] would throw.
                    DecimalFormat decimalFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
                    double newDisdance = disdance/1000;
                    // Anything over 9.9 km is capped. For example, 12500 gives 12.5, which shows
                    // as 9.9+km.
                    if(newDisdance > 9.9){
                        aboutDisdance = "9.9+km";
                    }else{
                        // A trailing ".0" is dropped. For example, 1500 gives "1.5", shown as
                        // 1.5km, while 2000 gives "2.0", which splits to "2" and shows as 2km.
                        aboutDisdance = decimalFormat.format(newDisdance);
                        String[] strs = aboutDisdance.split("\\.");
                        if("0".equals(strs[1])){
                            aboutDisdance = strs[0];
                        }
                        aboutDisdance = aboutDisdance+"km";
                    }


                }else{
                    aboutDisdance = (int) disdance+"m";
                }

                // A dispatch time that is present and not "0" is put in front of the distance. For
                // example, 30 and 1.5km give 30分钟 | 1.5km. Otherwise only the distance is shown.
                if(!TextUtils.isEmpty(dispatchTimeStr) && !dispatchTimeStr.equals("0")){
                    aboutDisdance = dispatchTimeStr+"分钟 | "+aboutDisdance;
                    shopGoodsViewHolder.distanceTv.setText(aboutDisdance);
                }else{
                    shopGoodsViewHolder.distanceTv.setText(aboutDisdance);
                }

            }else{
                // With no distance, the raw dispatch time is shown without a minutes suffix. With
                // neither value, the view is hidden but keeps its space.
                if(!TextUtils.isEmpty(dispatchTimeStr)){
                    shopGoodsViewHolder.distanceTv.setVisibility(View.VISIBLE);
                    shopGoodsViewHolder.distanceTv.setText(dispatchTimeStr);
                }else{
                    shopGoodsViewHolder.distanceTv.setVisibility(View.INVISIBLE);
                }
            }


            // The status label is hidden first, and the status block further down shows it again
            // where needed.
            shopGoodsViewHolder.businessStateTv.setVisibility(View.GONE);
            final List<WaimaiSearchResult.ResultBean.TwoListBean.GoodListBean> goodListBeen = listBean.getGoodList();
            if(goodListBeen != null && goodListBeen.size() > 0){
                shopGoodsViewHolder.goodsLayout.setVisibility(View.VISIBLE);
                // The expander appears only when there are more than 2 goods. For example, 5 goods
                // give the text 展开更多商品3个, counting the goods beyond the first two.
                if (goodListBeen.size() > 2){
                    shopGoodsViewHolder.moreLl.setVisibility(View.VISIBLE);
                    shopGoodsViewHolder.expanableTv.setText("展开更多商品"+(goodListBeen.size() - 2)+"个");
                    // Keeps the arrow and label in step with the expand state. Opening rotates the
                    // arrow 0 to 180 degrees and shows 收起. Closing rotates it -180 to 0 and
                    // restores the count text.
                    shopGoodsViewHolder.goodsContentLl.setOnStateChangeListener(new ExpandableLinearLayout.OnStateChangeListener() {
                        @Override
                        public void onStateChanged(boolean open) {
                            ObjectAnimator animator;
                            if(open){
                                animator = ObjectAnimator.ofFloat(shopGoodsViewHolder.arrowImg,"rotation",0f,180f);
                                animator.start();
                                shopGoodsViewHolder.expanableTv.setText("收起");
                            }else{
                                animator = ObjectAnimator.ofFloat(shopGoodsViewHolder.arrowImg,"rotation",-180f,0f);
                                animator.start();
                                shopGoodsViewHolder.expanableTv.setText("展开更多商品"+(goodListBeen.size() - 2)+"个");
                            }
                        }
                    });
                    // Tapping the expander row only toggles the goods layout. The state listener
                    // above then updates the arrow and label.
                    shopGoodsViewHolder.moreLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shopGoodsViewHolder.goodsContentLl.toggle();
                        }
                    });
                }else{
                    shopGoodsViewHolder.moreLl.setVisibility(View.GONE);
                }
                // Clears goods from a previous bind before re-adding them. Otherwise a recycled
                // row would list the earlier shop's goods as well.
                shopGoodsViewHolder.goodsContentLl.removeAllViews();
                for(final WaimaiSearchResult.ResultBean.TwoListBean.GoodListBean goodListBean : goodListBeen){
                    View item = mInflater.inflate(R.layout.item_goods_list,null);
                    RoundedImageView logoIv = item.findViewById(R.id.goods_img);
                    TextView nameTv = item.findViewById(R.id.name_tv);
                    TextView saleNumTv = item.findViewById(R.id.sale_num_tv);
                    TextView priceTv = item.findViewById(R.id.price_tv);
                    Tools.loadRoundImg(mContext,goodListBean.getGoodPicture(),logoIv);
                    // Colours the parts of the good's name that match the search key, using the
                    // red colour resource.
                    nameTv.setText(Tools.matcherKeyWord(ContextCompat.getColor(mContext,R.color.color_ff2422),goodListBean.getGoodName(),mSearchKey));
                    saleNumTv.setText("销售"+goodListBean.getGoodSaleNumber()+"单");
                    priceTv.setText(goodListBean.getGoodPrice());
                    shopGoodsViewHolder.goodsContentLl.addItem(item);
                    // Opens the shop screen focused on this good. It passes both shopId and
                    // goodId, plus the currently chosen address read from the fragment's static
                    // field at click time.
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("shopId",goodListBean.getShopId());
                            bundle.putString("goodId",goodListBean.getGoodId());
                            bundle.putSerializable("choosedAddress", WaimaiMainFragment.mChoosedAddressBean);
                            Intent intent = new Intent(mContext, WShopAct.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                }
            }else{
                shopGoodsViewHolder.goodsLayout.setVisibility(View.GONE);
            }

            // The status is resolved in a fixed order. A business status of "0" wins first. Next,
            // a shop inside the delivery area either offers booking or shows 商家休息 when it is not
            // in business hours, and shows its second title when it is. Any shop outside the area
            // shows 不在配送范围内.
            if("0".equals(listBean.getBusinessStatus())){
                shopGoodsViewHolder.businessStateTv.setVisibility(View.VISIBLE);
                shopGoodsViewHolder.businessStateTv.setText(R.string.noopen_str);
                shopGoodsViewHolder.yudingLl.setVisibility(View.GONE);
                shopGoodsViewHolder.secondTitleTv.setVisibility(View.GONE);
            }else if("1".equals(listBean.getIsInArea())){
                // getIsInBusiness must not be null here, since equals is called on it.
                if(listBean.getIsInBusiness().equals("0")){
                    shopGoodsViewHolder.secondTitleTv.setVisibility(View.GONE);

                    // Pre-delivery shops outside business hours show the booking row with its
                    // start-send text, instead of a resting label.
                    if ("1".equals(listBean.getIsPreDelivery())) {
                        shopGoodsViewHolder.secondTitleTv.setVisibility(View.GONE);
                        //提示预定
                        shopGoodsViewHolder.yudingLl.setVisibility(View.VISIBLE);
                        shopGoodsViewHolder.businessStateTv.setVisibility(View.GONE);
                        shopGoodsViewHolder.startSendTv.setText(listBean.getStartSend());
                    } else {
                        shopGoodsViewHolder.yudingLl.setVisibility(View.GONE);
                        shopGoodsViewHolder.secondTitleTv.setVisibility(View.GONE);
                        shopGoodsViewHolder.businessStateTv.setText("商家休息");
                        shopGoodsViewHolder.businessStateTv.setVisibility(View.VISIBLE);
                    }
                }else{
                    shopGoodsViewHolder.businessStateTv.setVisibility(View.GONE);
                    shopGoodsViewHolder.yudingLl.setVisibility(View.GONE);
                    // An empty second title hides the line rather than leaving a blank gap.
                    if(!TextUtils.isEmpty(listBean.getSecondTitle())){
                        shopGoodsViewHolder.secondTitleTv.setVisibility(View.VISIBLE);
                        shopGoodsViewHolder.secondTitleTv.setText(listBean.getSecondTitle());
                    }else{
                        shopGoodsViewHolder.secondTitleTv.setVisibility(View.GONE);
                    }
                }
            }else{
                shopGoodsViewHolder.businessStateTv.setVisibility(View.VISIBLE);
                shopGoodsViewHolder.yudingLl.setVisibility(View.GONE);
                shopGoodsViewHolder.secondTitleTv.setVisibility(View.GONE);
                shopGoodsViewHolder.businessStateTv.setText("不在配送范围内");
                shopGoodsViewHolder.secondTitleTv.setVisibility(View.GONE);
            }

            ((ShopGoodsViewHolder) holder).itemView.setTag(listBean);
            ((ShopGoodsViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the shop screen with only shopId and the chosen address. Unlike a
                    // goods tap, it sets no goodId.
                    WaimaiSearchResult.ResultBean.TwoListBean dataBean = (WaimaiSearchResult.ResultBean.TwoListBean) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", dataBean.getShopId());
                    bundle.putSerializable("choosedAddress", WaimaiMainFragment.mChoosedAddressBean);
                    Intent intent = new Intent(mContext, WShopAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }else if(holder instanceof RecommendViewHolder){
            // Rebuilds the whole recommendation block on each bind. Every recommended shop gets a
            // freshly inflated child view, and no per-shop holders are kept.
            RecommendViewHolder recommendViewHolder = (RecommendViewHolder)holder;
            // Clears children from a previous bind so shops are not appended twice.
            recommendViewHolder.recommendLl.removeAllViews();
            for(int i=0;i<recommendListBeen.size();i++){
                final ShopListBean listBean = recommendListBeen.get(i);

                // Inflated with a null parent. The child is then added to the vertical layout at
                // the end of this iteration.
                View view = mInflater.inflate(R.layout.item_recommend_shop_list1,null);

                ImageView roundedImageView = view.findViewById(R.id.roundedImageView);

                TextView nameTv = view.findViewById(R.id.name_tv);
                RatingBar scoreRb = view.findViewById(R.id.score_rb);
                TextView ratingTv = view.findViewById(R.id.rating_tv);
                TextView saleNumTv = view.findViewById(R.id.sale_num_tv);
                TextView serviceDescTv = view.findViewById(R.id.service_desc_tv);
                TextView distanceTv = view.findViewById(R.id.distance_tv);
                ExpandableLinearLayout expandableLinearLayout = view.findViewById(R.id.activity_content_ll);
                TextView shopTypeName = view.findViewById(R.id.shoptype_name);

                FlexboxLayout activityFbl = view.findViewById(R.id.activity_fbl);
                TextView shopcartNumTv = view.findViewById(R.id.shopcart_num_tv);

                TextView newshopTv = view.findViewById(R.id.newshop_tv);
                TextView ptpsTv = view.findViewById(R.id.ptps_tv);
                TextView sloganTv = view.findViewById(R.id.slogan_tv);

                TextView tuangouSupportTv = view.findViewById(R.id.tuangou_support_tv);
                TextView pintuanSupportTv = view.findViewById(R.id.pintuan_support_tv);
                TextView kanjiaSupportTv = view.findViewById(R.id.kanjia_support_tv);

                TextView dispatchTime = view.findViewById(R.id.dispatchTime);

                Tools.loadImgWithRoundCorners(mContext,listBean.getLogo(),roundedImageView,Tools.dip2px(mContext,5));

                // The same 99 cap as shop rows applies: 150 goods in the cart show 99, and 0 hides
                // the badge but keeps its space.
                int goodCount = 0;
                if(ShopCar.getInstance().getGoodsCountInShop(listBean.getShopId()) > 99){
                    goodCount = 99;
                }else {
                    goodCount = ShopCar.getInstance().getGoodsCountInShop(listBean.getShopId());
                }
                shopTypeName.setText(listBean.getShopTypeName());
                if(goodCount > 0){
                    shopcartNumTv.setVisibility(View.VISIBLE);
                }else{
                    shopcartNumTv.setVisibility(View.INVISIBLE);
                }
                shopcartNumTv.setText(String.valueOf(goodCount));

                if("1".equals(listBean.getIsTShop())){
                    tuangouSupportTv.setVisibility(View.VISIBLE);
                }else{
                    tuangouSupportTv.setVisibility(View.GONE);
                }
                if("1".equals(listBean.getIsShowPT())){
                    pintuanSupportTv.setVisibility(View.VISIBLE);
                }else{
                    pintuanSupportTv.setVisibility(View.GONE);
                }
                kanjiaSupportTv.setVisibility(View.GONE);

                nameTv.setText(listBean.getShopName());

                // getDeliveryType must not be null, since equals is called on it.
                if(listBean.getDeliveryType().equals("1")){//平台配送
                    ptpsTv.setVisibility(View.VISIBLE);
                }else{
                    ptpsTv.setVisibility(View.GONE);
                }


                String freightStr = null;
                // Free-delivery text is used when the freight is empty or "0". Unlike shop rows,
                // recommended shops show no struck-through old freight.
                if(!TextUtils.isEmpty(listBean.getFreight()) && !"0".equals(listBean.getFreight())){
                    freightStr = "配送"+mContext.getString(R.string.rmb_str) +listBean.getFreight();
                }else{
                    freightStr = "免配送费";
                }

                // The new-shop badge takes priority. The slogan visibility is only set when the
                // shop is not new, so a new shop's slogan keeps the visibility from its layout.
                if(listBean.getIsNew().equals("1")){
                    newshopTv.setVisibility(View.VISIBLE);
                }else{
                    newshopTv.setVisibility(View.GONE);
                    if(listBean.getIsBrand().equals("1")){
                        sloganTv.setVisibility(View.VISIBLE);
                    }else{
                        sloganTv.setVisibility(View.GONE);
                    }
                }

                // The dispatch time gets the minutes suffix and a trailing separator so it reads
                // in front of the separate distance view. For example, 25 gives 25分钟 | and an
                // empty value clears the text.
                String dispatchTimeStr = "";
                if(!TextUtils.isEmpty(listBean.getDispatchTime())){
                    dispatchTimeStr = listBean.getDispatchTime()+"分钟 | ";
                    dispatchTime.setText(dispatchTimeStr);
                }else{
                    dispatchTime.setText("");
                }



                serviceDescTv.setText("起送"+mContext.getString(R.string.rmb_str) +listBean.getStartPrice()+" | "+freightStr);

                saleNumTv.setText("销售" + listBean.getSellCount()+"单");

                // Prepending an empty string turns a null score into the text "null" instead of
                // passing null to setText.
                ratingTv.setText(""+listBean.getAvgShopScore());


                // Uses the same metre-to-kilometre rules as shop rows. For example, 3000 shows
                // 3km, 3450 shows 3.5km (HALF_EVEN on 3.45 is not guaranteed to round up, since
                // the double is inexact), and 900.4 shows 900m. Without a distance the view is
                // hidden but keeps its space.
                if(!TextUtils.isEmpty(listBean.getDistince())){
                    distanceTv.setVisibility(View.VISIBLE);
                    double disdance = Double.parseDouble(listBean.getDistince());
                    if(disdance > 1000){
                        DecimalFormat decimalFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
                        double newDisdance = disdance/1000;
                        if(newDisdance > 9.9){
                            distanceTv.setText("9.9+km");
                        }else{
                            String formatted = decimalFormat.format(newDisdance);
                            String[] strs = formatted.split("\\.");
                            if("0".equals(strs[1])){
                                formatted = strs[0];
                            }
                            distanceTv.setText(formatted+"km");
                        }
                    }else{
                        distanceTv.setText((int)disdance+"m");
                    }
                }else{
                    distanceTv.setVisibility(View.INVISIBLE);
                }

                // The bar is set only for a non-empty score. Because each child view is newly
                // inflated, it otherwise keeps its layout default.
                if(!TextUtils.isEmpty(listBean.getAvgShopScore())){
                    scoreRb.setRating(Float.parseFloat(listBean.getAvgShopScore()));
                }


                final TextView businessStateTv = view.findViewById(R.id.business_state_tv);
                TextView secondTitleTv = view.findViewById(R.id.second_title_tv);

                LinearLayout yudingLl = view.findViewById(R.id.yuding_ll);
                LinearLayout rootLl = view.findViewById(R.id.root_ll);
                TextView startSendTv = view.findViewById(R.id.start_send_tv);

                // Same status order as shop rows: closed first, then in-area booking, resting or
                // second title, then out of area.
                if("0".equals(listBean.getBusinessStatus())){
                    businessStateTv.setVisibility(View.VISIBLE);
                    businessStateTv.setText(R.string.noopen_str);
                    yudingLl.setVisibility(View.GONE);
                    secondTitleTv.setVisibility(View.GONE);
                }else if("1".equals(listBean.getIsInArea())){
                    if(listBean.getIsInBusiness().equals("0")){
                        secondTitleTv.setVisibility(View.GONE);
                        if ("1".equals(listBean.getIsPreDelivery())) {
                            secondTitleTv.setVisibility(View.GONE);
                            //提示预定
                            yudingLl.setVisibility(View.VISIBLE);
                            businessStateTv.setVisibility(View.GONE);
                            startSendTv.setText(listBean.getStartSend());
                        } else {
                            yudingLl.setVisibility(View.GONE);
                            secondTitleTv.setVisibility(View.GONE);
                            businessStateTv.setText("商家休息");
                            businessStateTv.setVisibility(View.VISIBLE);
                        }
                    }else{
                        businessStateTv.setVisibility(View.GONE);
                        if(!TextUtils.isEmpty(listBean.getSecondTitle())){
                            secondTitleTv.setVisibility(View.VISIBLE);
                            secondTitleTv.setText(listBean.getSecondTitle());
                        }else{
                            secondTitleTv.setVisibility(View.GONE);
                        }
                    }
                }else{
                    businessStateTv.setVisibility(View.VISIBLE);
                    yudingLl.setVisibility(View.GONE);
                    secondTitleTv.setVisibility(View.GONE);
                    businessStateTv.setText("不在配送范围内");
                    secondTitleTv.setVisibility(View.GONE);
                }


                // The icon list is read without a null check, so it must not be null.
                List<ShopListBean.ActivityListBean> activityIconListBeen = listBean.getIconList();

                // One LayoutParams object is shared by every tag of this recommended shop, each
                // with 5dp top and right margins.
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                int hGap = Tools.dip2px(mContext, 5);
                int vGap = Tools.dip2px(mContext, 5);

                activityFbl.removeAllViews();

                ImageView fanyong_iv = view.findViewById(R.id.fanyong_iv);

                // The rebate tag leads the tag row only when the rate is non-empty and not "0".
                // For example, "8" gives 下单返8% in the accent style, along with the animated rebate
                // icon.
                if (!TextUtils.isEmpty(listBean.getRebateRate()) && !"0".equals(listBean.getRebateRate())) {
                    fanyong_iv.setVisibility(View.VISIBLE);
                    Tools.loadGifDrawable(mContext, R.drawable.wm_fanyong, fanyong_iv);
                    View activityView = mInflater.inflate(R.layout.item_grid_activity, null);
                    lp.setMargins(0, vGap, hGap, 0);

                    LinearLayout itemLl = activityView.findViewById(R.id.ll);
                    itemLl.setBackgroundResource(R.drawable.shape_round3_a35725_stoke_bg);

                    activityView.setLayoutParams(lp);
                    TextView activityTv = activityView.findViewById(R.id.activity_name_tv);
                    int color_a35725 = ContextCompat.getColor(mContext, R.color.color_a35725);
                    activityTv.setTextColor(color_a35725);
                    activityTv.setText("下单返" + listBean.getRebateRate() + "%");

                    activityFbl.addView(activityView);

                } else {
                    fanyong_iv.setVisibility(View.GONE);
                }


                // Plain tags follow in icon-list order, in the layout's default style.
                for (int j = 0; j < activityIconListBeen.size(); j++) {
                    ShopListBean.ActivityListBean activityListBean = activityIconListBeen.get(j);
                    View activityView = mInflater.inflate(R.layout.item_grid_activity, null);
                    lp.setMargins(0, vGap, hGap, 0);
                    activityView.setLayoutParams(lp);
                    TextView activityTv = activityView.findViewById(R.id.activity_name_tv);
                    activityTv.setText(activityListBean.getContent());
                    activityFbl.addView(activityView);
                }

                // The pickup tag, styled like the rebate tag, comes last. getIsPickup must not be
                // null.
                if (listBean.getIsPickup().equals("1")) {
                    View activityView = mInflater.inflate(R.layout.item_grid_activity, null);
                    lp.setMargins(0, vGap, hGap, 0);
                    LinearLayout itemLl = activityView.findViewById(R.id.ll);
                    itemLl.setBackgroundResource(R.drawable.shape_round3_a35725_stoke_bg);
                    activityView.setLayoutParams(lp);
                    TextView activityTv = activityView.findViewById(R.id.activity_name_tv);
                    int color_a35725 = ContextCompat.getColor(mContext, R.color.color_a35725);
                    activityTv.setTextColor(color_a35725);
                    activityTv.setText("支持自取");
                    activityFbl.addView(activityView);
                }

                // As in shop rows, the tag carries the bean so the click handler opens the shop
                // that was tapped.
                view.setTag(listBean);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the shop screen with shopId and the currently chosen address.
                        ShopListBean dataBean = (ShopListBean) v.getTag();
                        Bundle bundle = new Bundle();
                        bundle.putString("shopId", dataBean.getShopId());
                        bundle.putSerializable("choosedAddress", WaimaiMainFragment.mChoosedAddressBean);
                        Intent intent = new Intent(mContext, WShopAct.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

                recommendViewHolder.recommendLl.addView(view);

                // A gray divider goes between recommended shops but not after the last. For
                // example, 3 shops produce 3 views and 2 dividers.
                if(i != (recommendListBeen.size() - 1)){
                    View grayFg = mInflater.inflate(R.layout.include_gray_fg,null);
                    recommendViewHolder.recommendLl.addView(grayFg);
                }

            }
        }
    }


    /**
     * Appends each new item to the list shared with the caller and rebinds everything. The
     * recommendation row therefore moves to the new end position, since it always sits at
     * listBeen.size().
     */
    public void loadMore(List<WaimaiSearchResult.ResultBean.TwoListBean> list){
        for (WaimaiSearchResult.ResultBean.TwoListBean item : list) {
            listBeen.add(item);
        }
        // A full data-set change is signalled instead of a range insert, so every visible row,
        // including the recommendation block, is rebound.
        notifyDataSetChanged();
    }

    /**
     * Views of one search-result shop row are bound by ButterKnife from the shop goods layout.
     * Every id listed must exist in that layout, or binding fails.
     */
    static class ShopGoodsViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.roundedImageView)
        ImageView roundedImageView;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.activity_fbl)
        FlexboxLayout activityFbl;
        @BindView(R.id.rating_tv)
        TextView ratingTv;
        @BindView(R.id.sale_num_tv)
        TextView saleNumTv;
        @BindView(R.id.dispatchTime)
        TextView dispatchTime;
        @BindView(R.id.service_desc_tv)
        TextView serviceDescTv;
        @BindView(R.id.distance_tv)
        TextView distanceTv;
        @BindView(R.id.arrow_img)
        ImageView arrowImg;
        @BindView(R.id.expanable_tv)
        TextView expanableTv;
        @BindView(R.id.more_ll)
        LinearLayout moreLl;
        /**
         * Holds the shop's goods rows. Goods are added through addItem, and toggle opens and
         * closes it.
         */
        @BindView(R.id.goods_content_ll)
        ExpandableLinearLayout goodsContentLl;
        @BindView(R.id.goods_layout)
        LinearLayout goodsLayout;

        @BindView(R.id.shoptype_name)
        TextView shoptypeName;
        @BindView(R.id.shopcart_num_tv)
        TextView shopcartNumTv;

        @BindView(R.id.newshop_tv)
        TextView newshopTv;
        @BindView(R.id.ptps_tv)
        TextView ptpsTv;
        @BindView(R.id.slogan_tv)
        TextView sloganTv;

        @BindView(R.id.tuangou_support_tv)
        TextView tuangouSupportTv;
        @BindView(R.id.pintuan_support_tv)
        TextView pintuanSupportTv;
        @BindView(R.id.kanjia_support_tv)
        TextView kanjiaSupportTv;

        @BindView(R.id.oldfeight_tv)
        TextView oldfeightTv;
        @BindView(R.id.second_title_tv)
        TextView secondTitleTv;
        @BindView(R.id.fanyong_iv)
        ImageView fanyongIv;
        @BindView(R.id.score_rb)
        RatingBar scoreRb;
        @BindView(R.id.business_state_tv)
        TextView businessStateTv;

        @BindView(R.id.state_info_ll)
        LinearLayout stateInfoLl;
        @BindView(R.id.yuding_ll)
        LinearLayout yudingLl;
        @BindView(R.id.start_send_tv)
        TextView startSendTv;


        /**
         * Binds all annotated fields against the row view so onBindViewHolder can use them
         * directly.
         */
        public ShopGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holder for the single recommendation row. Its only bound view is the vertical container that
     * receives one child per recommended shop.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.recommend_ll)
        LinearLayout recommendLl;

        /**
         * itemView has already been set by super to this view, so binding against it finds the
         * recommendation container.
         */
        RecommendViewHolder(View view){
            super(view);
            ButterKnife.bind(this,itemView);
        }
    }
}
