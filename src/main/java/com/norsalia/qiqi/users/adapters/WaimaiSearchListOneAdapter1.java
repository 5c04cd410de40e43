/*
 * Feeds a RecyclerView of shop search results with four row kinds: an optional header counting
 * shops outside the delivery range, one row per matching shop, one row that stacks every
 * recommended shop, and an empty-result row. getItemCount and getItemViewType work out positions
 * from the shop list size, the out-of-range count and whether recommendations exist.
 * onBindViewHolder shifts shop indexes down by one when the header holds position 0. Shop rows and
 * recommended entries are filled from ShopListBean with much the same text, distance and
 * promotion-tag rules, and read cart counts from the ShopCar singleton. Tapping a shop opens
 * WShopAct with its id and the address held in WaimaiMainFragment, and loadMore appends further
 * shops to the list the caller passed in.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.RunHomePageAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.beans.ShopListBean;
import com.norsalia.qiqi.users.fragments.WaimaiMainFragment;
import com.norsalia.qiqi.users.tools.Tools;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Row layout depends on three inputs: listBeen, mOutCount and recommendListBeen. If the list
 * changes without a notify call, positions and view types fall out of step with the data.
 */
public class WaimaiSearchListOneAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type values returned by getItemViewType and switched on in onCreateViewHolder. They
     * must stay distinct, because the switch picks the layout and holder class by value.
     */
    private static final int RECOMMEND_TYPE_FLAG = 1;//推荐标识
    private static final int SHOP_TYPE_FLAG = 2;//商家类型标识
    private static final int OUT_RANGE_FLAG = 3;//超出配送范围标识
    private static final int EMPTY_FLAG = 4;//空标识
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Matching shops, one row each. The list is held by reference, so loadMore also grows the
     * caller's list.
     */
    private List<ShopListBean> listBeen;
    /**
     * Shops drawn together inside a single recommendation row; null or empty means that row is
     * left out.
     */
    private List<ShopListBean> recommendListBeen;
    private LinearLayout.LayoutParams activityLp;
    /**
     * Any value above zero adds the header at position 0 and moves every shop row down by one.
     */
    private int mOutCount = 0;
    /**
     * Highlighted in shop names and, once HTML-escaped, placed in the out-of-range header text.
     */
    private String mSearchKey;
    /**
     * Image shown in the out-of-range header.
     */
    private String mOutLogo;

    /**
     * The lists are stored as given, not copied, so changes made through loadMore or by the caller
     * appear on the next bind.
     */
    public WaimaiSearchListOneAdapter1(Context context, String searchKey, List<ShopListBean> list, List<ShopListBean> recommendList, int outCount, String outLogo) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.listBeen = list;
        this.recommendListBeen = recommendList;
        this.mOutCount = outCount;
        this.mSearchKey = searchKey;
        this.mOutLogo = outLogo;
        activityLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activityLp.setMargins(0, Tools.dp2px(mContext, 8), 0, 0);
    }

    //是否加载更多商店，去除推荐列表后的真实商家列表数
    public int getOneListCount() {
        // Counts shop rows only. With 3 shops, an out-of-range header and recommendations,
        // getItemCount is 5 while this returns 3.
        return listBeen.size();
    }

    /**
     * Appends in order and rebinds every row, which also rebuilds the recommendation row. That row
     * sits right after the last shop, so its position moves with each append.
     */
    public void loadMore(List<ShopListBean> algorithmsShopBaseInfoBeen) {
        for (ShopListBean algorithmsShopBaseInfoBean : algorithmsShopBaseInfoBeen) {
            listBeen.add(algorithmsShopBaseInfoBean);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only these four flags, so each type it produces has a case here.
        // Inflating with the parent and false takes the parent's layout params without attaching
        // the view, since RecyclerView attaches it itself.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case RECOMMEND_TYPE_FLAG:	//猜你想吃
                View recommendView = mInflater.inflate(R.layout.item_wntj_layout, parent, false);
                RecommendViewHolder recommendHolder = new RecommendViewHolder(recommendView);
                holder = recommendHolder;
                break;
            case SHOP_TYPE_FLAG:	//商家类型
                View shopListView = mInflater.inflate(R.layout.item_recommend_shop_list, parent, false);
                ShopListViewHolder shopListViewHolder = new ShopListViewHolder(shopListView);
                holder = shopListViewHolder;
                break;
            case OUT_RANGE_FLAG:    //超出范围
                View outRangeView = mInflater.inflate(R.layout.item_out_range, parent, false);
                OutRangeViewHolder outRangeViewHolder = new OutRangeViewHolder(outRangeView);
                holder = outRangeViewHolder;
                break;
            case EMPTY_FLAG:
                View emptyView = mInflater.inflate(R.layout.item_group_search_empty1, parent, false);
                EmptyViewHolder emptyViewHolder = new EmptyViewHolder(emptyView);
                holder = emptyViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i("test2","000");
        int count = 0;
        if (holder instanceof ShopListViewHolder) {
            ShopListViewHolder shopHolder = (ShopListViewHolder) holder;
            // count is the index into listBeen. With the header at position 0, position 1 maps to
            // shop 0; otherwise positions and indexes match.
            if (mOutCount > 0){
                count = position - 1;
            }else {
                count = position;
            }
            ShopListBean dataBean = listBeen.get(count);
            Tools.loadRoundImg(mContext, dataBean.getLogo(), shopHolder.roundedImageView);
            // Caps the badge at 99, so 120 items from this shop in the cart shows 99. Zero hides
            // the badge with INVISIBLE, which keeps its space in the row.
            int cartNum = ShopCar.getInstance().getGoodsCountInShop(dataBean.getShopId()) >99?99:ShopCar.getInstance().getGoodsCountInShop(dataBean.getShopId());
            shopHolder.shopcartNumTv.setVisibility(cartNum > 0 ? View.VISIBLE : View.INVISIBLE);
            shopHolder.shopcartNumTv.setText(String.valueOf(cartNum));
            // Passes the highlight color, the shop name and the search key to Tools.matcherKeyWord
            // and shows the result as the name. Recommended entries show the plain name instead.
            shopHolder.nameTv.setText(Tools.matcherKeyWord(ContextCompat.getColor(mContext, R.color.color_ff2422), dataBean.getShopName(), mSearchKey));
            // Visibility is set on both paths here and below because shop holders are recycled and
            // would otherwise keep the state of the shop they last showed.
            if (dataBean.getDeliveryType().equals("1")){
                shopHolder.ptps_tv.setVisibility(View.VISIBLE);
            }else {
                shopHolder.ptps_tv.setVisibility(View.GONE);
            }
            // Empty or "0" freight shows the free-delivery text. Any other value, such as "5",
            // becomes the delivery label followed by the currency string resource and 5.
            String serviceDesStr = "免配送费";
            if (TextUtils.isEmpty(dataBean.getFreight()) || "0".equals(dataBean.getFreight())) {
                serviceDesStr = "免配送费";
            } else {
                serviceDesStr = "配送" + mContext.getString(R.string.rmb_str) + dataBean.getFreight();
            }
            // The brand tag is only shown when the shop is not new.
            if (dataBean.getIsNew().equals("1")){
                shopHolder.newShopTv.setVisibility(View.VISIBLE);
                shopHolder.sloganTv.setVisibility(View.GONE);
            }else {
                shopHolder.newShopTv.setVisibility(View.GONE);  //是否新店的状态
                if (dataBean.getIsBrand().equals("1")){
                    shopHolder.sloganTv.setVisibility(View.VISIBLE);
                }else {
                    shopHolder.sloganTv.setVisibility(View.GONE); //是否品牌的标签
                }
            }
            // One line: the minimum order amount, then " | ", then the delivery text chosen above.
            shopHolder.serviceDescTv.setText("起送" + mContext.getString(R.string.rmb_str) + dataBean.getStartPrice() + " | " + serviceDesStr);
            shopHolder.saleNumTv.setText("销售" + dataBean.getSellCount() + "单");
            shopHolder.ratingTv.setText(dataBean.getAvgShopScore() + "");
            shopHolder.shopTypeName.setText(dataBean.getShopTypeName());
            // A dispatch time of 30 becomes "30分钟 | " in front of the other text. An empty value
            // clears the field so a recycled row shows no stale time.
            if (!TextUtils.isEmpty(dataBean.getDispatchTime())){
                shopHolder.dispatchTime.setText(dataBean.getDispatchTime()+"分钟 | ");
            }else {
                shopHolder.dispatchTime.setText("");
            }
            // The distance is read as meters and shown in km above 1000. For example, "2500" gives
            // 2.5km, "3000" formats as "3.0" and drops the ".0" to give 3km, "12000" is above 9.9
            // and shows 9.9+km, "850.7" is truncated to 850m, and exactly "1000" stays 1000m.
            if (!TextUtils.isEmpty(dataBean.getDistince())) {
                shopHolder.distanceTv.setVisibility(View.VISIBLE);
                double dis = Double.parseDouble(dataBean.getDistince());
                if (dis > 1000){
                    // Locale.US makes the decimal separator a dot, which the split on "\\." below
                    // needs to find the fraction digit.
                    DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
                    double disTemp = dis/1000;
                    if (disTemp > 9.9){
                        shopHolder.distanceTv.setText("9.9+km" );
                    }else {
                        String dist = df.format(disTemp);
                        String[] stemp = dist.split("\\.");
                        if ("0".equals(stemp[1])){
                            dist = stemp[0];
                        }
                        shopHolder.distanceTv.setText(dist + "km");
                    }
                }else {
                    int distint = (int) dis;
                    shopHolder.distanceTv.setText(distint + "m");
                }
            } else {
                shopHolder.distanceTv.setVisibility(View.INVISIBLE);
            }
            // The rating bar shows the score when present, and is cleared when the score is empty.
            if (!TextUtils.isEmpty(dataBean.getAvgShopScore())) {
                shopHolder.scoreRb.setRating(Float.parseFloat(dataBean.getAvgShopScore()));
            } else {
                shopHolder.scoreRb.setRating(0);
            }
            // Checks run in this order: closed status "0" first, then in-area shops outside hours,
            // then in-area shops open for business, then shops outside the area. Every branch sets
            // the state label, the reservation block, the second title and the background, so a
            // recycled row keeps none of the previous shop's state.
            if ("0".equals(dataBean.getBusinessStatus())) {
                shopHolder.businessStateTv.setVisibility(View.VISIBLE);
                shopHolder.businessStateTv.setText(R.string.noopen_str);
                shopHolder.yudingLl.setVisibility(View.GONE);
                shopHolder.secondTitleTv.setVisibility(View.GONE);
                // A gray background marks a shop that can't take an order now; white marks one
                // that can.
                shopHolder.rootLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ededed));
            } else {
                if ("1".equals(dataBean.getIsInArea())) {
                    if (dataBean.getIsInBusiness().equals("0")) {
                        shopHolder.secondTitleTv.setVisibility(View.GONE);
                        // An in-area shop outside hours that accepts pre-delivery keeps the white
                        // background. It shows its start-send text in the reservation block
                        // instead of a closed label.
                        if ("1".equals(dataBean.getIsPreDelivery())) {
                            shopHolder.secondTitleTv.setVisibility(View.GONE);
                            shopHolder.yudingLl.setVisibility(View.VISIBLE);
                            shopHolder.businessStateTv.setVisibility(View.GONE);
                            shopHolder.startSendTv.setText(dataBean.getStartSend());
                            shopHolder.rootLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                        } else {
                            shopHolder.yudingLl.setVisibility(View.GONE);
                            shopHolder.secondTitleTv.setVisibility(View.GONE);
                            shopHolder.rootLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ededed));
                            shopHolder.businessStateTv.setText("商家休息");
                            shopHolder.businessStateTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        shopHolder.businessStateTv.setVisibility(View.GONE);
                        shopHolder.yudingLl.setVisibility(View.GONE);
                        shopHolder.rootLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                        // The second title appears only for an in-area shop that is open for
                        // business and has a non-empty title.
                        if (!TextUtils.isEmpty(dataBean.getSecondTitle())) {
                            shopHolder.secondTitleTv.setVisibility(View.VISIBLE);
                            shopHolder.secondTitleTv.setText(dataBean.getSecondTitle());
                        } else {
                            shopHolder.secondTitleTv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    shopHolder.businessStateTv.setVisibility(View.VISIBLE);
                    shopHolder.yudingLl.setVisibility(View.GONE);
                    shopHolder.secondTitleTv.setVisibility(View.GONE);
                    shopHolder.businessStateTv.setText("不在配送范围内");
                    shopHolder.secondTitleTv.setVisibility(View.GONE);
                    shopHolder.rootLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ededed));
                }
            }
            List<ShopListBean.ActivityListBean> iconList = dataBean.getIconList();
            // One LayoutParams instance is shared by every tag in this row, and each tag gets a
            // 5dp top and right margin.
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int iTemp = Tools.dip2px(mContext, 5);
            int jTemp = Tools.dip2px(mContext, 5);
            // Clearing first is needed because the holder may be recycled; without it, tags from
            // earlier shops would pile up.
            shopHolder.activityFbl.removeAllViews();
            // A non-empty rebate rate other than "0" shows the animated rebate icon and adds a
            // first tag with the color_a35725 text color and outlined background. For example, "8"
            // gives "下单返8%". The icon-list tags follow after it.
            if (!TextUtils.isEmpty(dataBean.getRebateRate()) && !"0".equals(dataBean.getRebateRate())) {
                shopHolder.fanyongIv.setVisibility(View.VISIBLE);
                Tools.loadGifDrawable(mContext, R.drawable.wm_fanyong, shopHolder.fanyongIv);
                // Inflated with no parent, so it gets no layout params of its own; the shared
                // Flexbox params are set on it explicitly.
                View activityView = mInflater.inflate(R.layout.item_grid_activity, null);
                layoutParams.setMargins(0, jTemp, iTemp, 0);
                LinearLayout activityItemLl = activityView.findViewById(R.id.ll);
                activityItemLl.setBackgroundResource(R.drawable.shape_round3_a35725_stoke_bg);
                activityView.setLayoutParams(layoutParams);
                TextView activityTv = activityView.findViewById(R.id.activity_name_tv);
                activityTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_a35725));
                if (!TextUtils.isEmpty(dataBean.getRebateRate())) {
                    activityTv.setText("下单返" + dataBean.getRebateRate() + "%");
                }else {
                    activityTv.setVisibility(View.GONE);
                }
                shopHolder.activityFbl.addView(activityView);
            }else {
                shopHolder.fanyongIv.setVisibility(View.GONE);
            }
            // Icon-list tags keep the layout's default style and appear in list order after any
            // rebate tag.
            for (int i = 0; i < iconList.size(); i++) {
                ShopListBean.ActivityListBean itemBean = iconList.get(i);
                View activityView = mInflater.inflate(R.layout.item_grid_activity, null);
                layoutParams.setMargins(0, jTemp, iTemp, 0);
                activityView.setLayoutParams(layoutParams);
                TextView activityTv = activityView.findViewById(R.id.activity_name_tv);
                activityTv.setText(itemBean.getContent());
                shopHolder.activityFbl.addView(activityView);
            }
            // The listener reads the shop back from the view tag set here instead of from the
            // bound position.
            shopHolder.itemView.setTag(dataBean);
            shopHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopListBean dataBean = (ShopListBean) v.getTag();
                    Bundle data = new Bundle();
                    data.putString("shopId", dataBean.getShopId());
                    // The address is read from a static field on WaimaiMainFragment when the row
                    // is tapped, not when it was bound.
                    data.putSerializable("choosedAddress", WaimaiMainFragment.mChoosedAddressBean);
                    Intent intent = new Intent(mContext, WShopAct.class);
                    intent.putExtras(data);
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof RecommendViewHolder) {
            RecommendViewHolder recommendHolder = (RecommendViewHolder) holder;
            // Every recommended shop is inflated into one LinearLayout on each bind, so the layout
            // is emptied first. Each entry reuses the shop-row layout but finds its views by id,
            // without a holder.
            recommendHolder.recommendLl.removeAllViews();
            for (int i = 0; i < recommendListBeen.size(); i++) {
                ShopListBean dataBean = recommendListBeen.get(i);
                View shopListView = mInflater.inflate(R.layout.item_recommend_shop_list, null);
                RoundedImageView logoImg = shopListView.findViewById(R.id.roundedImageView);
                TextView stateTv = shopListView.findViewById(R.id.business_state_tv);
                TextView nameTv = shopListView.findViewById(R.id.name_tv);
                RatingBar scoreRb = shopListView.findViewById(R.id.score_rb);
                TextView ratingTv = shopListView.findViewById(R.id.rating_tv);
                TextView saleNumTv = shopListView.findViewById(R.id.sale_num_tv);
                TextView serviceDescTv = shopListView.findViewById(R.id.service_desc_tv);
                TextView distanceTv = shopListView.findViewById(R.id.distance_tv);
                TextView shopcartNumTv = shopListView.findViewById(R.id.shopcart_num_tv);
                TextView shopTypeName = shopListView.findViewById(R.id.shoptype_name);
                TextView newShopTv = shopListView.findViewById(R.id.newshop_tv);
                TextView sloganTv = shopListView.findViewById(R.id.slogan_tv);
                TextView ptps_tv = shopListView.findViewById(R.id.ptps_tv);
                TextView dispatchTime = shopListView.findViewById(R.id.dispatchTime);
                FlexboxLayout activityFbl = shopListView.findViewById(R.id.activity_fbl);
                Tools.loadRoundImg(mContext, dataBean.getLogo(), logoImg);
                int cartNum = ShopCar.getInstance().getGoodsCountInShop(dataBean.getShopId())>99?99:ShopCar.getInstance().getGoodsCountInShop(dataBean.getShopId());
                shopcartNumTv.setVisibility(cartNum > 0 ? View.VISIBLE : View.INVISIBLE);
                shopcartNumTv.setText(String.valueOf(cartNum));
                // No keyword highlight here, unlike shop rows.
                nameTv.setText(dataBean.getShopName());
                shopTypeName.setText(dataBean.getShopTypeName());
                if (dataBean.getDeliveryType().equals("1")){
                    ptps_tv.setVisibility(View.VISIBLE);
                }else {
                    ptps_tv.setVisibility(View.GONE);
                }
                String serviceDesStr = "免配送费";
                if (TextUtils.isEmpty(dataBean.getFreight()) || "0".equals(dataBean.getFreight())) {
                    serviceDesStr = "免配送费";
                } else {
                    serviceDesStr = "配送" + mContext.getString(R.string.rmb_str) + dataBean.getFreight();
                }
                // Entries are freshly inflated, so a new shop leaves the slogan at the layout's
                // default visibility.
                if (dataBean.getIsNew().equals("1")){
                    newShopTv.setVisibility(View.VISIBLE);
                }else {
                    newShopTv.setVisibility(View.GONE);  //是否新店的状态
                    if (dataBean.getIsBrand().equals("1")){
                        sloganTv.setVisibility(View.VISIBLE);
                    }else {
                        sloganTv.setVisibility(View.GONE); //是否品牌的标签
                    }
                }
                if (!TextUtils.isEmpty(dataBean.getDispatchTime())){
                    dispatchTime.setText(dataBean.getDispatchTime()+"分钟 | ");
                }else {
                    dispatchTime.setText("");
                }
                serviceDescTv.setText("起送" + mContext.getString(R.string.rmb_str) + dataBean.getStartPrice() + " | " + serviceDesStr);
                saleNumTv.setText("销售" + dataBean.getSellCount() + "单");
                ratingTv.setText(dataBean.getAvgShopScore() + "");
                if (!TextUtils.isEmpty(dataBean.getDistince())) {
                    distanceTv.setVisibility(View.VISIBLE);
                    double dis = Double.parseDouble(dataBean.getDistince());
                    if (dis > 1000){
                        DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
                        double disTemp = dis/1000;
                        if (disTemp > 9.9){
                            distanceTv.setText("9.9+km" );
                        }else {
                            String dist = df.format(disTemp);
                            String[] stemp = dist.split("\\.");
                            if ("0".equals(stemp[1])){
                                dist = stemp[0];
                            }
                            distanceTv.setText(dist + "km");
                        }
                    }else {
                        int distint = (int) dis;
                        distanceTv.setText(distint + "m");
                    }

                } else {
                    distanceTv.setVisibility(View.INVISIBLE);
                }
                // An empty score leaves the rating bar at the value of the freshly inflated
                // layout.
                if (!TextUtils.isEmpty(dataBean.getAvgShopScore())) {
                    scoreRb.setRating(Float.parseFloat(dataBean.getAvgShopScore()));
                }
                // Unlike shop rows, the area is checked before business status and only the state
                // label changes. Outside hours it shows the start-send text, and the background is
                // never changed.
                if (dataBean.getIsInArea().equals("1")) {
                    //判断店铺是否营业
                    if (dataBean.getBusinessStatus().equals("0")) {
                        stateTv.setVisibility(View.VISIBLE);
                        stateTv.setText(R.string.noopen_str);
                    } else {

                        if (dataBean.getIsInBusiness().equals("0")) {
                            stateTv.setVisibility(View.VISIBLE);
                            stateTv.setText(dataBean.getStartSend());
                        } else {
                            stateTv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText("不在配送范围内 ");
                }
                List<ShopListBean.ActivityListBean> iconList = dataBean.getIconList();
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int iTemp = Tools.dip2px(mContext, 5);
                int jTemp = Tools.dip2px(mContext, 5);
                activityFbl.removeAllViews();
                ImageView fanyong_iv = shopListView.findViewById(R.id.fanyong_iv);
                // Same rebate-tag rule as in shop rows, but the label is always set because the
                // rate is known to be non-empty here.
                if (!TextUtils.isEmpty(dataBean.getRebateRate()) && !"0".equals(dataBean.getRebateRate())) {
                    fanyong_iv.setVisibility(View.VISIBLE);
                    Tools.loadGifDrawable(mContext, R.drawable.wm_fanyong, fanyong_iv);
                    View activityView = mInflater.inflate(R.layout.item_grid_activity, null);
                    layoutParams.setMargins(0, jTemp, iTemp, 0);
                    LinearLayout ll = activityView.findViewById(R.id.ll);
                    ll.setBackgroundResource(R.drawable.shape_round3_a35725_stoke_bg);
                    activityView.setLayoutParams(layoutParams);
                    TextView activityTv = activityView.findViewById(R.id.activity_name_tv);
                    activityTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_a35725));
                    activityTv.setText("下单返" + dataBean.getRebateRate() + "%");
                    activityFbl.addView(activityView);
                }else {
                    fanyong_iv.setVisibility(View.GONE);
                }
                for (int j = 0; j < iconList.size(); j++) {
                    ShopListBean.ActivityListBean itemBean = iconList.get(j);
                    View activityView = mInflater.inflate(R.layout.item_grid_activity, null);
                    layoutParams.setMargins(0, jTemp, iTemp, 0);
                    activityView.setLayoutParams(layoutParams);
                    TextView activityTv = activityView.findViewById(R.id.activity_name_tv);
                    activityTv.setText(itemBean.getContent());
                    activityFbl.addView(activityView);
                }
                recommendHolder.recommendLl.addView(shopListView);
                // Dividers go between entries but not after the last one, so 3 recommendations add
                // 2 dividers.
                if (i != recommendListBeen.size() - 1) {
                    View line = mInflater.inflate(R.layout.include_gray_fg, null);
                    recommendHolder.recommendLl.addView(line);
                }
                // Same click handling as shop rows: the shop is read back from the entry's tag
                // when tapped.
                shopListView.setTag(dataBean);
                shopListView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopListBean dataBean = (ShopListBean) v.getTag();
                        Bundle data = new Bundle();
                        data.putString("shopId", dataBean.getShopId());
                        data.putSerializable("choosedAddress", WaimaiMainFragment.mChoosedAddressBean);
                        Intent intent = new Intent(mContext, WShopAct.class);
                        intent.putExtras(data);
                        mContext.startActivity(intent);
                    }
                });
            }
        } else if (holder instanceof OutRangeViewHolder) {
            OutRangeViewHolder outRangeViewHolder = (OutRangeViewHolder) holder;
            //搜索词需转义后再拼入HTML
            String searchKeyHtml = mSearchKey != null ? TextUtils.htmlEncode(mSearchKey) : null;
            // With mOutCount 2 the text reads 有2家, then the key in #ff2422, then 超出配送范围.
            String outDescStr = "有" + mOutCount + "家<font color='#ff2422'>" + searchKeyHtml + "</font>超出配送范围";
            outRangeViewHolder.outRangeDescTv.setText(Html.fromHtml(outDescStr));
            Tools.loadRoundImg(mContext, mOutLogo, outRangeViewHolder.outRangeImg);
        } else if (holder instanceof EmptyViewHolder) {
            // Only a click handler is bound. It opens LoginByCodeAct when ContactUtils.USERKEY is
            // empty or "0", and RunHomePageAct otherwise.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(ContactUtils.USERKEY) || TextUtils.equals("0", ContactUtils.USERKEY)) {
                        mContext.startActivity(new Intent(mContext, LoginByCodeAct.class));
                    } else {
                        mContext.startActivity(new Intent(mContext, RunHomePageAct.class));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 shops with mOutCount 2 and recommendations give 3 + 1 + 1 = 5. No shops,
        // no out-of-range count and recommendations give 0 + 1 + 1 = 2: the empty row, then the
        // recommendation row.
        int oneListCount = listBeen != null ? listBeen.size() : 0;
        //超出配送范围或列表为空时，多一个头部或空视图
        if (mOutCount > 0 || oneListCount == 0) {
            oneListCount++;
        }
        if (recommendListBeen != null && recommendListBeen.size() > 0) {
            oneListCount++;
        }
        return oneListCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header when mOutCount is above zero, otherwise the first shop. If
        // listBeen is present but empty, it is the empty row.
        if (position == 0) {
            if (mOutCount > 0) {
                return OUT_RANGE_FLAG;
            }
            if (listBeen != null && listBeen.size() > 0) {
                return SHOP_TYPE_FLAG;
            } else if ((mOutCount == 0 && listBeen != null) || listBeen.size() > 0) {
                return EMPTY_FLAG;
            } else if (recommendListBeen != null && recommendListBeen.size() > 0) {    //猜你想吃标题
                return RECOMMEND_TYPE_FLAG;
            } else {
                return EMPTY_FLAG;
            }
        } else {
            // After position 0, the recommendation row comes right after the last shop, and every
            // other position is a shop. With the header, 3 shops take positions 1 to 3 and
            // recommendations take 4. Without it, 3 shops take 0 to 2 and recommendations take 3.
            int shopSize = listBeen != null ? listBeen.size() : 0;
            if (mOutCount > 0) {    //超出配送范围的商家
                if (position == (shopSize + 1)) {    //猜你想吃标题
                    return RECOMMEND_TYPE_FLAG;
                } else {
                    return SHOP_TYPE_FLAG;
                }
            } else {
                // With no shops the empty row holds position 0, so ++shopSize moves the
                // recommendation row to position 1.
                if (position == (shopSize > 0 ? shopSize : ++shopSize)) {    //猜你想吃标题
                    return RECOMMEND_TYPE_FLAG;
                } else {
                    return SHOP_TYPE_FLAG;
                }
            }
        }
    }

    /**
     * Holds only the container that the bind fills with every recommended shop.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recommend_ll)
        LinearLayout recommendLl;

        RecommendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife binds these fields by id from item_recommend_shop_list, the layout inflated for
     * SHOP_TYPE_FLAG. Each bound id must exist in that layout.
     */
    class ShopListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.roundedImageView)
        RoundedImageView roundedImageView;
        @BindView(R.id.business_state_tv)
        TextView businessStateTv;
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
        @BindView(R.id.slogan_tv)
        TextView sloganTv;
        @BindView(R.id.startsend_tv)
        TextView startSendTv;
        @BindView(R.id.yuding_ll)
        LinearLayout yudingLl;
        @BindView(R.id.state_info_ll)
        LinearLayout stateInfoLl;
        @BindView(R.id.secondtitle_tv)
        TextView secondTitleTv;
        @BindView(R.id.ll_root)
        LinearLayout rootLl;
        @BindView(R.id.distance_tv)
        TextView distanceTv;
        @BindView(R.id.shopcart_num_tv)
        TextView shopcartNumTv;
        @BindView(R.id.activity_fbl)
        FlexboxLayout activityFbl;
        @BindView(R.id.shoptype_name)
        TextView shopTypeName;
        @BindView(R.id.newshop_tv)
        TextView newShopTv;
        @BindView(R.id.fanyong_iv)
        ImageView fanyongIv;
        @BindView(R.id.dispatchTime)
        TextView dispatchTime;
        @BindView(R.id.ptps_tv)
        TextView ptps_tv;//是否是平台配送  1平台  0商家
        ShopListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Filled on bind with the escaped header text and the mOutLogo image.
     */
    class OutRangeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.out_desc_tv)
        TextView outRangeDescTv;
        @BindView(R.id.out_desc_img)
        RoundedImageView outRangeImg;

        OutRangeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The image is bound here, but the bind only attaches a click handler to the whole row.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pt_empty)
        ImageView pt;

        EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
