/*
 * Drives one RecyclerView list with a fixed order: a header of home-page modules, then a sticky
 * filter bar, then shop cards. A hot-search grid is spliced in at adapter position 12, and a
 * placeholder or empty-state row follows when there are fewer than five shops. getItemCount and
 * getItemViewType share one position scheme, and onBindViewHolder reverses it to find each shop's
 * index, so all three must change together. Filter, pick-up and badge state arrive through setters
 * and are read only while binding the filter row. Header modules are rebuilt from listBeen on
 * every header bind, and their taps go through click, which picks an activity by link type.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

import com.google.android.flexbox.FlexboxLayout;
import com.jay.widget.StickyHeaders;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.AreaModularMainAct;
import com.norsalia.qiqi.users.activitys.SingleAreaModularMainAct;
import com.norsalia.qiqi.users.activitys.TShopDetailAct;
import com.norsalia.qiqi.users.activitys.TShopListAct;
import com.norsalia.qiqi.users.activitys.WMainAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.activitys.WShopListAct;
import com.norsalia.qiqi.users.activitys.WebViewAct;
import com.norsalia.qiqi.users.activitys.tuangou.TMainAct;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.beans.GoodsBean;
import com.norsalia.qiqi.users.beans.HomeDataBean;
import com.norsalia.qiqi.users.beans.MainTabEvent;
import com.norsalia.qiqi.users.beans.ModelHomeEntrance;
import com.norsalia.qiqi.users.beans.ShopListBean;
import com.norsalia.qiqi.users.beans.WaimaiShopListResult;
import com.norsalia.qiqi.users.fragments.WaimaiMainFragment;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.IndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 店铺列表适配器
 */
public class RecommendShopListAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, StickyHeaders {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. Any code
     * other than the five special ones falls through to a shop card there, so NORMAL_SHOP works
     * only as the default.
     */
    private static final int ZHANWEI_VIEW = 5;
    private static final int FILTER_VIEW = 4;
    private static final int HEAD_VIEW = 3;
    private static final int NORMAL_SHOP = 2;
    private static final int HOT_SEARCH_STR = 1;
    private static final int EMPTY_VIEW = 6;

    /**
     * Number of entrance icons per ViewPager page in addTypeMenu. With GRID_ROW_NUM columns, a
     * full page of 10 fills two rows of 5.
     */
    private static final int HOME_ENTRANCE_PAGE_SIZE = 10;
    /**
     * Backing shop list, held by reference from the constructor and appended to by refreshShopList
     * and loadMore. getItemViewType for positions past 1 and clear both call methods on it without
     * a null check, so it must be non-null by then.
     */
    private List<ShopListBean> mShopList;
    /**
     * Hot-search words. The grid row appears only when exactly six are present, and the binder
     * reads indexes 0 through 5 directly.
     */
    private List<WaimaiShopListResult.ResultBean.HotSearchBean> hotSearchStrs;
    private Context mContext;
    private LayoutInflater mInflater;
    private ShopItemClickListener shopItemClickListener;
    private HotWordsItemClickListener hotWordsItemClickListener;
    private GoodsClickListener goodsClickListener;
    /**
     * Pick-up filter flag. Only the value 1 highlights the pick-up chip; any other value draws it
     * unselected.
     */
    private int isPickUp = 0;

    /**
     * When above zero, the filter row swaps the filter icon for a badge showing this number.
     */
    private int checkedNum = 0;//选项中被选中了几个

    /**
     * Active sort tab. The values 0, 1 and 2 each recolour the three sort labels; any other value
     * leaves the row's text and colours as the layout or a previous bind left them.
     */
    private int checkFilterPos;
    /**
     * Text for the sort dropdown label. At position 0 an empty value falls back to the default
     * label; at 1 and 2 it is shown as given.
     */
    private String checkFilterText;

    /**
     * Quick-filter chip states. A true value draws the chip with the highlighted background and
     * red text.
     */
    private boolean yhsjCheck = false;
    private boolean jdlqCheck = false;
    private boolean mjyhCheck = false;
    /**
     * Column count of the entrance grid on each ViewPager page.
     */
    private static final int GRID_ROW_NUM = 5;
    /**
     * The header and filter rows come first, so this position falls right after the first ten
     * shops. onBindViewHolder subtracts one more for shop positions past it.
     */
    private static final int HOTWORDS_SHOW_POS = 12;//第13个item
    /**
     * Home module data drawn into the header row; refreshMoudle replaces it as a whole.
     */
    private List<HomeDataBean.ResultBean.ListBean> listBeen;

    /**
     * The three lists are kept by reference, not copied, so changes the caller makes to them show
     * up on the next bind or notify.
     */
    public RecommendShopListAdapter1(Context mContext, List<HomeDataBean.ResultBean.ListBean> listBeen, List<ShopListBean> mShopList, List<WaimaiShopListResult.ResultBean.HotSearchBean> hotSearchStrs) {
        this.mContext = mContext;
        this.mShopList = mShopList;
        this.hotSearchStrs = hotSearchStrs;
        this.listBeen = listBeen;
        // The inflater is taken once from the given context and reused for every row, module and
        // chip.
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Swaps in the header data and rebinds every row. The header then rebuilds its module views
     * from scratch in loadMoudles.
     */
    public void refreshMoudle(List<HomeDataBean.ResultBean.ListBean> listBeen) {
        this.listBeen = listBeen;
        notifyDataSetChanged();
    }

    /**
     * Empties both lists in place without notifying, so the caller must trigger a refresh. After
     * refreshShopList has replaced hotSearchStrs, this clears the list object the caller passed
     * in.
     */
    public void clear() {
        mShopList.clear();
        hotSearchStrs.clear();
    }

    /**
     * Counts shops only, not the header, filter or filler rows.
     */
    public int getShopListSize() {
        return mShopList.size();
    }

    /**
     * Appends shops instead of replacing them. Hot words are replaced only when the new list is
     * non-empty, so a page without hot words keeps the previous ones.
     */
    public void refreshShopList(List<ShopListBean> list, List<WaimaiShopListResult.ResultBean.HotSearchBean> hotSearchStrs) {
        mShopList.addAll(list);
        if (hotSearchStrs != null && hotSearchStrs.size() > 0) {
            this.hotSearchStrs = hotSearchStrs;
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the badge count and rebinds every row so the filter bar redraws.
     */
    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
        notifyDataSetChanged();
    }

    @Override
    public boolean isStickyHeader(int position) {
        // Only position 1 yields FILTER_VIEW, so the filter bar is the single sticky header.
        return getItemViewType(position) == FILTER_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates against parent without attaching, and RecyclerView adds the view
        // itself. An unrecognised type ends up as a shop card.
        RecyclerView.ViewHolder holder = null;
        if (viewType == HEAD_VIEW) {
            View view = mInflater.inflate(R.layout.head_view, parent, false);
            holder = new HeadView(view);
        } else if (viewType == FILTER_VIEW) {
            View filterView = mInflater.inflate(R.layout.filter_view, parent, false);
            holder = new FilterViewHolder(filterView);
        } else if (viewType == ZHANWEI_VIEW) {
            View view = mInflater.inflate(R.layout.zhanwei_layout, parent, false);
            holder = new ZhanweiViewHolder(view);
        } else if (viewType == HOT_SEARCH_STR) {
            View view = mInflater.inflate(R.layout.include_waimai_hotsearch_layout, parent, false);
            holder = new HotSearchView(view);
        } else if (viewType == EMPTY_VIEW) {
            View view = mInflater.inflate(R.layout.waimai_empty_layout, parent, false);
            holder = new EmptyViewHolder(view);
        } else {
            View shopView = mInflater.inflate(R.layout.item_recommend_shop_list2, parent, false);
            holder = new ShopListViewHolder(shopView);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are always the header and filter rows, whatever the data. That is why
        // getItemCount never returns fewer than two and why shop indexes start at position - 2.
        if (position == 0) {
            return HEAD_VIEW;
        } else if (position == 1) {
            return FILTER_VIEW;
        }

        // The slot after the last shop holds a filler row only when there are fewer than five
        // shops: the empty-state row for zero shops, otherwise a placeholder. With 3 shops,
        // positions 2 to 4 are shops and position 5 is the placeholder, matching getItemCount's
        // size + 3.
        if (position == mShopList.size() + 2 && mShopList.size() < 5) {
            if (mShopList.size() == 0) {
                return EMPTY_VIEW;
            }
            return ZHANWEI_VIEW;
        }

        // Position 12 becomes the hot-search row only with exactly six words. With 10 shops and
        // six words, shops fill positions 2 to 11 and the grid is position 12, the last of 13
        // rows. Without the words, position 12 stays a shop card.
        if (position == HOTWORDS_SHOW_POS) {
            if (hotSearchStrs != null && hotSearchStrs.size() > 0 && hotSearchStrs.size() == 6) {
                return HOT_SEARCH_STR;
            }
        }

        return NORMAL_SHOP;
    }

    /**
     * Records the sort state without notifying, so the change appears only after a later notify,
     * such as one from setFastCheckStatus or setPickUp.
     */
    public void setCurrentChecked(int checkFilterPos, String checkFilterText) {
        this.checkFilterPos = checkFilterPos;
        this.checkFilterText = checkFilterText;
    }

    /**
     * Stores all three chip states together and rebinds once, so the chips redraw in the same
     * pass.
     */
    public void setFastCheckStatus(boolean yhsjCheck, boolean jdlqCheck, boolean mjyhCheck) {
        this.yhsjCheck = yhsjCheck;
        this.jdlqCheck = jdlqCheck;
        this.mjyhCheck = mjyhCheck;

        notifyDataSetChanged();
    }


    /**
     * Stores the pick-up flag and rebinds every row so the pick-up chip redraws.
     */
    public void setPickUp(int isPickUp) {
        this.isPickUp = isPickUp;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The header is rebuilt on every bind, so its modules always match the latest listBeen.
        if (holder instanceof HeadView) {
            HeadView headView = (HeadView) holder;
            loadMoudles(headView.waimaiContentLl, listBeen);
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The empty row's button posts a MainTabEvent instead of acting itself; the adapter
            // keeps no reference to whoever handles it.
            emptyViewHolder.clearTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MainTabEvent(14));
                }
            });
        } else if (holder instanceof FilterViewHolder) {
            FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
            // Each filter control posts a MainTabEvent with its own code and changes nothing
            // locally. The row's look is drawn only from the fields set through the setters, read
            // below on each bind.
            filterViewHolder.zhpxTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MainTabEvent(6));
                }
            });
            filterViewHolder.xlzgTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    EventBus.getDefault().post(new MainTabEvent(7));
                }
            });
            filterViewHolder.zlzjTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MainTabEvent(8));
                }
            });
            filterViewHolder.sxLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MainTabEvent(9));
                }
            });
            filterViewHolder.yhsjTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MainTabEvent(10));
                }
            });
            filterViewHolder.jdlqTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MainTabEvent(11));

                }
            });
            filterViewHolder.ddzqTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MainTabEvent(12));
                }
            });
            filterViewHolder.mjyhTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MainTabEvent(13));
                }
            });

            // 设置过滤的文本
            switch (checkFilterPos) {
                // At position 0 the dropdown label turns red and both other sort tabs go grey.
                case 0:
                    filterViewHolder.zhpxTv.setText(TextUtils.isEmpty(checkFilterText) ? "综合排序" : checkFilterText);
                    filterViewHolder.zhpxTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                    filterViewHolder.zlzjTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                    filterViewHolder.xlzgTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                    break;
                // At positions 1 and 2 the dropdown label goes grey and shows checkFilterText as
                // given, while the tab matching the position turns red.
                case 1:
                    filterViewHolder.zhpxTv.setText(checkFilterText);
                    filterViewHolder.zhpxTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                    filterViewHolder.zlzjTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                    filterViewHolder.xlzgTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                    break;
                case 2:
                    filterViewHolder.zhpxTv.setText(checkFilterText);
                    filterViewHolder.zhpxTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                    filterViewHolder.xlzgTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                    filterViewHolder.zlzjTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                    break;
            }

            // Each chip sets both background and text colour in both branches, because a recycled
            // filter row may still show the other state from an earlier bind.
            if (yhsjCheck) {
                filterViewHolder.yhsjTv.setBackgroundResource(R.drawable.shape_round3_fef4f4_bg);
                filterViewHolder.yhsjTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
            } else {
                filterViewHolder.yhsjTv.setBackgroundResource(R.drawable.shape_round3_ededed_bg);
                filterViewHolder.yhsjTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
            }

            if (jdlqCheck) {
                filterViewHolder.jdlqTv.setBackgroundResource(R.drawable.shape_round3_fef4f4_bg);
                filterViewHolder.jdlqTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
            } else {
                filterViewHolder.jdlqTv.setBackgroundResource(R.drawable.shape_round3_ededed_bg);
                filterViewHolder.jdlqTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
            }

            if (isPickUp == 1) {
                filterViewHolder.ddzqTv.setBackgroundResource(R.drawable.shape_round3_fef4f4_bg);
                filterViewHolder.ddzqTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
            } else {
                filterViewHolder.ddzqTv.setBackgroundResource(R.drawable.shape_round3_ededed_bg);
                filterViewHolder.ddzqTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
            }

            if (mjyhCheck) {
                filterViewHolder.mjyhTv.setBackgroundResource(R.drawable.shape_round3_fef4f4_bg);
                filterViewHolder.mjyhTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
            } else {
                filterViewHolder.mjyhTv.setBackgroundResource(R.drawable.shape_round3_ededed_bg);
                filterViewHolder.mjyhTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
            }

            // 设置筛选选中数量
            if (checkedNum > 0) {
                // Badge and icon are swapped so exactly one shows. With checkedNum 3, the icon
                // hides and the badge reads "3".
                filterViewHolder.sxIv.setVisibility(View.GONE);
                filterViewHolder.checkedNumTv.setVisibility(View.VISIBLE);
                filterViewHolder.checkedNumTv.setText(String.valueOf(checkedNum));
            } else {
                filterViewHolder.sxIv.setVisibility(View.VISIBLE);
                filterViewHolder.checkedNumTv.setVisibility(View.GONE);
            }
        } else if (holder instanceof ShopListViewHolder) {
            ShopListViewHolder shopHolder = (ShopListViewHolder) holder;

            // Maps the adapter position back to a shop index. Two rows sit above the shops, plus
            // the hot-search row above shops past position 12. With 15 shops and six words,
            // position 13 gives 13 - 2 - 1 = 10, the eleventh shop, while position 11 gives 9.
            int shopPos = position - 2;
            // The extra offset applies under the same conditions getItemCount uses to add the
            // hot-search row: at least ten shops and exactly six words. This keeps the two in
            // step.
            if (mShopList.size() >= 10) {
                if (hotSearchStrs != null && hotSearchStrs.size() > 0 && hotSearchStrs.size() == 6) {
                    if (position > HOTWORDS_SHOW_POS) {
                        shopPos = position - 2 - 1;
                    }
                }
            }

            // The bean is final so the click listeners below can capture it. The fields
            // deliveryType, isNew, isBrand, isPickup and isInBusiness are compared by calling
            // equals on the value itself, so each must be non-null.
            final ShopListBean shopListBean = mShopList.get(shopPos);

            // The badge shows this shop's cart count capped at 99. At zero or below it is made
            // invisible but keeps its space.
            int shopcartNum = ShopCar.getInstance().getGoodsCountInShop(shopListBean.getShopId());
            shopcartNum = shopcartNum > 99 ? 99 : ShopCar.getInstance().getGoodsCountInShop(shopListBean.getShopId());
            shopHolder.shopcartNumTv.setVisibility(shopcartNum > 0 ? View.VISIBLE : View.INVISIBLE);
            shopHolder.shopcartNumTv.setText(String.valueOf(shopcartNum));

            // Loads the logo with 5 dp rounded corners, converted to pixels for the screen
            // density.
            Tools.loadImgWithRoundCorners(mContext, shopListBean.getLogo(), shopHolder.roundedImageView, Tools.dip2px(mContext, 5));
            shopHolder.shopTypeName.setText(shopListBean.getShopTypeName());
            shopHolder.nameTv.setText(shopListBean.getShopName());
            // 判断等于1的时候 就能够配送
            if (shopListBean.getDeliveryType().equals("1")) {
                shopHolder.ptpsTv.setVisibility(View.VISIBLE);
            } else {
                shopHolder.ptpsTv.setVisibility(View.GONE);
            }

            //设置配送费
            String feightTxt;
            // An empty or "0" freight reads as free delivery and hides the old price. Otherwise
            // the fee follows the currency symbol from resources, and an old freight, when
            // present, is shown struck through beside it.
            if (!TextUtils.isEmpty(shopListBean.getFreight()) && !"0".equals(shopListBean.getFreight())) {
                feightTxt = "配送" + mContext.getString(R.string.rmb_str) + shopListBean.getFreight();
                if (!TextUtils.isEmpty(shopListBean.getOldFreight())) {
                    shopHolder.oldFeightTv.setVisibility(View.VISIBLE);
                    shopHolder.oldFeightTv.setText("¥" + shopListBean.getOldFreight());
                    //加删除线
                    shopHolder.oldFeightTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    shopHolder.oldFeightTv.setVisibility(View.GONE);
                }
            } else {
                shopHolder.oldFeightTv.setVisibility(View.GONE);
                feightTxt = "免配送费";
            }

            // Joins the minimum order and the freight text with " | ". A start price of 20 and
            // freight of 3 give the minimum-order text with 20, then " | ", then the delivery text
            // with 3.
            shopHolder.serviceDescTv.setText("起送" + mContext.getString(R.string.rmb_str) + shopListBean.getStartPrice() + " | " + feightTxt);
            shopHolder.saleNumTv.setText("销售" + shopListBean.getSellCount() + "单");
            shopHolder.ratingTv.setText(shopListBean.getAvgShopScore());

            // A new-shop tag suppresses the brand slogan. Only shops that are not new and have
            // isBrand "1" show the slogan.
            if (shopListBean.getIsNew().equals("1")) {
                shopHolder.newShopTv.setVisibility(View.VISIBLE);
                shopHolder.sloganTv.setVisibility(View.GONE);
            } else {
                shopHolder.newShopTv.setVisibility(View.GONE);
                // 品牌入驻   新店有新店标签，就没有品牌标签
                if (shopListBean.getIsBrand().equals("1")) {
                    shopHolder.sloganTv.setVisibility(View.VISIBLE);
                } else {
                    shopHolder.sloganTv.setVisibility(View.GONE);
                }
            }

            // The distance is a numeric string in metres, and parseDouble throws on anything else.
            // An empty value is screened first, and then only the dispatch time can be shown.
            String dispatchTime = shopListBean.getDispatchTime();
            if (!TextUtils.isEmpty(shopListBean.getDistince())) {
                shopHolder.distanceTv.setVisibility(View.VISIBLE);

                double distanceNum = Double.parseDouble(shopListBean.getDistince());
                String distanceTextStr = "";
                // Above 1000 m the value becomes kilometres with one decimal, using US symbols so
                // the separator is always the dot the split below expects. 2340 m gives 2.34,
                // formatted "2.3", shown "2.3km". 3000 m gives "3.0", which splits into "3" and
                // "0", so the zero decimal is dropped for "3km". Above 9.9 km, for example 12000
                // m, the text is fixed at "9.9+km".
                if (distanceNum > 1000) {
                    DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                    //格式化小数，不足的补0
                    double distance = distanceNum / 1000;
                    if (distance > 9.9) {
                        distanceTextStr = "9.9+km";
                    } else {
                        String distanceStr = df.format(distance);

                        String[] strs = distanceStr.split("\\.");
                        if ("0".equals(strs[1])) {
                            distanceStr = strs[0];
                            distanceTextStr = distanceStr + "km";
                        } else {
                            distanceTextStr = distanceStr + "km";
                        }
                    }
                } else {
                    // At 1000 m and below, whole metres show, so 850 shows as "850m".
                    distanceTextStr = (int) distanceNum + "m";
                }

                // Dispatch minutes are put in front only when the value is non-empty and not "0".
                // For example, "30" with 850 m gives 30分钟 | 850m.
                if (!TextUtils.isEmpty(dispatchTime) && !dispatchTime.equals("0")) {
                    shopHolder.distanceTv.setText(dispatchTime + "分钟" + " | " + distanceTextStr);
                } else {
                    shopHolder.distanceTv.setText(distanceTextStr);
                }
            } else {
                // Without a distance, the raw dispatch text is shown alone. With neither value,
                // the view is made invisible so the row keeps its height.
                if (TextUtils.isEmpty(dispatchTime)) {
                    shopHolder.distanceTv.setVisibility(View.INVISIBLE);
                } else {
                    shopHolder.distanceTv.setVisibility(View.VISIBLE);
                    shopHolder.distanceTv.setText(dispatchTime);
                }
            }

            // The score is set on the rating bar only when non-empty, and it must parse as a
            // float.
            if (!TextUtils.isEmpty(shopListBean.getAvgShopScore()))
                shopHolder.scoreRb.setRating(Float.parseFloat(shopListBean.getAvgShopScore()));

            //商家休息0，营业1
            if ("0".equals(shopListBean.getBusinessStatus())) {
                // Every branch below sets the state label, booking row, second title and
                // background explicitly, because holders are reused for other shops.
                shopHolder.businessStateTv.setVisibility(View.VISIBLE);
                shopHolder.businessStateTv.setText(R.string.noopen_str);
                shopHolder.yudingLl.setVisibility(View.GONE);
                shopHolder.secondTitleTv.setVisibility(View.GONE);
                shopHolder.rootLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ededed));
            } else {
                // Open shops are split by delivery area first, then by current hours. In the area
                // but outside hours, pre-delivery "1" shows the booking row with its start-send
                // text, otherwise a rest label. In the area and open gives a white card with the
                // optional second title. Outside the area gives a grey card with the out-of-range
                // label.
                if ("1".equals(shopListBean.getIsInArea())) {
                    if (shopListBean.getIsInBusiness().equals("0")) {
                        // 不营业
                        shopHolder.secondTitleTv.setVisibility(View.GONE);

                        if ("1".equals(shopListBean.getIsPreDelivery())) {
                            shopHolder.secondTitleTv.setVisibility(View.GONE);
                            // 预订单
                            shopHolder.yudingLl.setVisibility(View.VISIBLE);
                            shopHolder.businessStateTv.setVisibility(View.GONE);
                            shopHolder.startSendTv.setText(shopListBean.getStartSend());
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

                        if (!TextUtils.isEmpty(shopListBean.getSecondTitle())) {
                            shopHolder.secondTitleTv.setVisibility(View.VISIBLE);
                            shopHolder.secondTitleTv.setText(shopListBean.getSecondTitle());
                        } else {
                            shopHolder.secondTitleTv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    shopHolder.businessStateTv.setVisibility(View.VISIBLE);
                    shopHolder.yudingLl.setVisibility(View.GONE);
                    shopHolder.businessStateTv.setText("不在配送范围内");
                    shopHolder.secondTitleTv.setVisibility(View.GONE);
                    shopHolder.rootLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ededed));
                }
            }

            // The tap passes the whole bean to the shop listener, read at click time, so a
            // listener set after binding still receives it.
            shopHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getShopItemClickListener() != null)
                        getShopItemClickListener().onClick(shopListBean);
                }
            });

            // 设置活动和佣金
            List<ShopListBean.ActivityListBean> iconList = shopListBean.getIconList();
            // One LayoutParams instance is shared by every chip in this card. Each chip sets the
            // same margins on it: 5 dp above and 5 dp to the right.
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int horizontalSpace = Tools.dip2px(mContext, 5.0f);
            int verticalSpace = Tools.dip2px(mContext, 5.0f);

            // Chips are removed first because the holder may still carry chips from another shop.
            // The order is then: rebate chip, activity icons in list order, pick-up chip.
            shopHolder.activityFbl.removeAllViews();

            // 是否有返佣
            if (TextUtils.isEmpty(shopListBean.getRebateRate()) || "0".equals(shopListBean.getRebateRate())) {
                shopHolder.fanyongIv.setVisibility(View.GONE);
            } else {
                shopHolder.fanyongIv.setVisibility(View.VISIBLE);
                // 开启动画
                Tools.loadGifDrawable(mContext, R.drawable.wm_fanyong, shopHolder.fanyongIv);

                View gridItemView = mInflater.inflate(R.layout.item_grid_activity, null);
                params.setMargins(0, verticalSpace, horizontalSpace, 0);

                LinearLayout layout = (LinearLayout) gridItemView.findViewById(R.id.ll);
                layout.setBackgroundResource(R.drawable.shape_round3_a35725_stoke_bg);
                gridItemView.setLayoutParams(params);
                TextView activityNameTv = (TextView) gridItemView.findViewById(R.id.activity_name_tv);

                activityNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_a35725));
                activityNameTv.setText("下单返" + shopListBean.getRebateRate() + "%");
                shopHolder.activityFbl.addView(gridItemView);
            }

            // iconList must be non-null. Each entry becomes a chip in the default style, showing
            // its content text.
            for (int j = 0; j < iconList.size(); j++) {
                ShopListBean.ActivityListBean activityListBean = iconList.get(j);

                View gridItemView = mInflater.inflate(R.layout.item_grid_activity, null);
                params.setMargins(0, verticalSpace, horizontalSpace, 0);

                gridItemView.setLayoutParams(params);
                TextView activityNameTv = (TextView) gridItemView.findViewById(R.id.activity_name_tv);
                activityNameTv.setText(activityListBean.getContent());

                shopHolder.activityFbl.addView(gridItemView);
            }

            // 支持自提
            if (shopListBean.getIsPickup().equals("1")) {
                View gridItemView = mInflater.inflate(R.layout.item_grid_activity, null);
                params.setMargins(0, verticalSpace, horizontalSpace, 0);

                LinearLayout layout = (LinearLayout) gridItemView.findViewById(R.id.ll);
                layout.setBackgroundResource(R.drawable.shape_round3_a35725_stoke_bg);
                gridItemView.setLayoutParams(params);
                TextView activityNameTv = (TextView) gridItemView.findViewById(R.id.activity_name_tv);
                activityNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_a35725));
                activityNameTv.setText("支持自取");
                shopHolder.activityFbl.addView(gridItemView);
            }

            // tuangou
            if ("1".equals(shopListBean.getIsTShop())) {
                shopHolder.tuangouSupportTv.setVisibility(View.VISIBLE);
            } else {
                shopHolder.tuangouSupportTv.setVisibility(View.GONE);
            }

            // pintuan
            if ("1".equals(shopListBean.getIsShowPT())) {
                shopHolder.pintuanSupportTv.setVisibility(View.VISIBLE);
            } else {
                shopHolder.pintuanSupportTv.setVisibility(View.GONE);
            }

            // kanjia
            shopHolder.kanjiaSupportTv.setVisibility(View.GONE);

            // 设置推荐的商品
            if (shopListBean.getRecommendGoodsList() == null || shopListBean.getRecommendGoodsList().size() == 0) {
                // Null or empty recommended goods hide the strip. Otherwise each bind attaches a
                // new horizontal layout manager and GoodsAdapter, and both goods taps and shop
                // taps are forwarded with this card's shop id.
                shopHolder.recommend_goods_ll.setVisibility(View.GONE);
            } else {
                shopHolder.recommend_goods_ll.setVisibility(View.VISIBLE);

                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                shopHolder.recommend_goods_rv.setLayoutManager(layoutManager);
                shopHolder.recommend_goods_rv.setHasFixedSize(false);

                GoodsAdapter gAdapter = new GoodsAdapter(mContext, shopListBean.getRecommendGoodsList(), false);
                shopHolder.recommend_goods_rv.setAdapter(gAdapter);
                gAdapter.setListener(new GoodsAdapter.OnGoodsClickListener() {
                    @Override
                    public void onClick(GoodsBean good) {
                        if (getGoodsClickListener() != null)
                            getGoodsClickListener().onClick(good, shopListBean.getShopId());
                    }

                    @Override
                    public void onShopClick() {
                        if (getGoodsClickListener() != null)
                            getGoodsClickListener().onShopClick(shopListBean.getShopId());
                    }
                });
            }
        }
        //热门搜索布局的设置
        else if (holder instanceof HotSearchView){
            // Reached only when getItemViewType chose the hot-search type, which needs exactly six
            // words, so indexes 0 to 5 exist. Each name is stored as its view's tag, and the
            // adapter itself is the click listener, reading the tag back in onClick.
            final HotSearchView hotSearchView = (HotSearchView) holder;
            hotSearchView.leftTopTv.setText(hotSearchStrs.get(0).getName());
            hotSearchView.centerTopTv.setText(hotSearchStrs.get(1).getName());
            hotSearchView.rightTopTv.setText(hotSearchStrs.get(2).getName());
            hotSearchView.leftBottomTv.setText(hotSearchStrs.get(3).getName());
            hotSearchView.centerBottomTv.setText(hotSearchStrs.get(4).getName());
            hotSearchView.rightBottomTv.setText(hotSearchStrs.get(5).getName());

            hotSearchView.leftTopTv.setTag(hotSearchStrs.get(0).getName());
            hotSearchView.centerTopTv.setTag(hotSearchStrs.get(1).getName());
            hotSearchView.rightTopTv.setTag(hotSearchStrs.get(2).getName());
            hotSearchView.leftBottomTv.setTag(hotSearchStrs.get(3).getName());
            hotSearchView.centerBottomTv.setTag(hotSearchStrs.get(4).getName());
            hotSearchView.rightBottomTv.setTag(hotSearchStrs.get(5).getName());

            hotSearchView.leftTopTv.setOnClickListener(this);
            hotSearchView.centerTopTv.setOnClickListener(this);
            hotSearchView.rightTopTv.setOnClickListener(this);
            hotSearchView.leftBottomTv.setOnClickListener(this);
            hotSearchView.centerBottomTv.setOnClickListener(this);
            hotSearchView.rightBottomTv.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // Mirrors getItemViewType. Under 5 shops, the count adds the header, filter and one filler
        // row: 0 shops give 3 rows, 4 give 7. From 5 to 9 shops it adds only the header and
        // filter: 7 shops give 9. At 10 or more it adds a third row only for exactly six hot
        // words: 12 shops give 15, or 14 without them.
        if (mShopList != null) {
            // 数量少于5家显示占位布局
            if (mShopList.size() < 5) {
                return mShopList.size() + 3;
            } else if (mShopList.size() >= 5 && mShopList.size() < 10) {
                return mShopList.size() + 2;
            } else {
                // 数据不少于10家时，热门搜索显示在第13位
                if (hotSearchStrs != null && hotSearchStrs.size() > 0 && hotSearchStrs.size() == 6) {
                    return mShopList.size() + 3;
                }else
                    return mShopList.size() + 2;
            }
        }
        // Without a shop list, only the header and filter rows exist.
        return 2;
    }

    @Override
    public void onClick(View v) {
        // The tag is the hot word set in onBindViewHolder. Only the six hot-search views register
        // this adapter as their listener, so the cast to String holds for them.
        String tag = (String) v.getTag();
        if (getHotWordsItemClickListener() != null)
            getHotWordsItemClickListener().onClick(tag);
    }

    /**
     * Read at click time by the card's listener, so replacing the listener takes effect without a
     * rebind.
     */
    public ShopItemClickListener getShopItemClickListener() {
        return shopItemClickListener;
    }

    public void setShopItemClickListener(ShopItemClickListener shopItemClickListener) {
        this.shopItemClickListener = shopItemClickListener;
    }

    public HotWordsItemClickListener getHotWordsItemClickListener() {
        return hotWordsItemClickListener;
    }

    public void setHotWordsItemClickListener(HotWordsItemClickListener hotWordsItemClickListener) {
        this.hotWordsItemClickListener = hotWordsItemClickListener;
    }

    /**
     * Receives the full bean of the tapped shop card.
     */
    public interface ShopItemClickListener {
        void onClick(ShopListBean bean);
    }

    /**
     * Receives the hot word stored as the tapped view's tag.
     */
    public interface HotWordsItemClickListener {
        void onClick(String keyStr);
    }

    /**
     * onClick carries the tapped goods and its shop id; onShopClick carries the shop id alone.
     */
    public interface GoodsClickListener {
        void onClick(GoodsBean good, String shopId);

        void onShopClick(String shopId);
    }

    /**
     * 加载更多数据
     *
     * @param list
     */
    public void loadMore(List<ShopListBean> list) {
        // Appends and notifies like refreshShopList, but leaves the hot words untouched.
        mShopList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Holds the container into which loadMoudles inflates all header modules.
     */
    class HeadView extends RecyclerView.ViewHolder {
        @BindView(R.id.waimai_content_ll)
        LinearLayout waimaiContentLl;

        HeadView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    //热门搜索布局的viewholder
    class HotSearchView extends RecyclerView.ViewHolder {
        @BindView(R.id.left_top_tv)
        TextView leftTopTv;
        @BindView(R.id.center_top_tv)
        TextView centerTopTv;
        @BindView(R.id.right_top_tv)
        TextView rightTopTv;
        @BindView(R.id.left_bottom_tv)
        TextView leftBottomTv;
        @BindView(R.id.center_bottom_tv)
        TextView centerBottomTv;
        @BindView(R.id.right_bottom_tv)
        TextView rightBottomTv;

        /**
         * The six views make up the two rows of the grid, filled from hot-word indexes 0 to 5 in
         * order.
         */
        public HotSearchView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Card for one shop. ButterKnife binds every field from item_recommend_shop_list2, so each id
     * must exist in that layout.
     */
    class ShopListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.roundedImageView)
        ImageView roundedImageView;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.scoreRb)
        RatingBar scoreRb;
        @BindView(R.id.score_ll)
        LinearLayout scoreLl;
        @BindView(R.id.sale_num_tv)
        TextView saleNumTv;
        @BindView(R.id.service_desc_tv)
        TextView serviceDescTv;
        @BindView(R.id.shop_type_name)
        TextView shopTypeName;
        @BindView(R.id.new_shop_tv)
        TextView newShopTv;
        @BindView(R.id.distance_tv)
        TextView distanceTv;
        @BindView(R.id.bottom_ll)
        LinearLayout bottomLl;

        @BindView(R.id.activity_fbl)
        FlexboxLayout activityFbl;

        @BindView(R.id.business_state_tv)
        TextView businessStateTv;
        @BindView(R.id.second_title_tv)
        TextView secondTitleTv;

        @BindView(R.id.yuding_ll)
        LinearLayout yudingLl;
        @BindView(R.id.start_send_tv)
        TextView startSendTv;

        @BindView(R.id.root_ll)
        LinearLayout rootLl;

        @BindView(R.id.shopcart_num_tv)
        TextView shopcartNumTv;
        @BindView(R.id.slogan_tv)
        TextView sloganTv;
        @BindView(R.id.kanjia_support_tv)
        TextView kanjiaSupportTv;
        @BindView(R.id.tuangou_support_tv)
        TextView tuangouSupportTv;
        @BindView(R.id.pintuan_support_tv)
        TextView pintuanSupportTv;
        @BindView(R.id.ratingTv)
        TextView ratingTv;
        @BindView(R.id.old_feight_tv)
        TextView oldFeightTv;
        @BindView(R.id.fanyong_iv)
        ImageView fanyongIv;
        @BindView(R.id.ptps_tv)
        TextView ptpsTv;
        @BindView(R.id.recommend_goods_rv)
        RecyclerView recommend_goods_rv;
        @BindView(R.id.recommend_goods_ll)
        LinearLayout recommend_goods_ll;

        public ShopListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Filter bar views: three sort tabs, the filter entry with its icon and count badge, and four
     * quick-filter chips.
     */
    class FilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.zhpx_tv)
        TextView zhpxTv;
        @BindView(R.id.xlzg_tv)
        TextView xlzgTv;
        @BindView(R.id.zlzj_tv)
        TextView zlzjTv;
        @BindView(R.id.px_iv)
        ImageView pxIv;
        @BindView(R.id.sx_tv)
        TextView sxTv;
        @BindView(R.id.sx_iv)
        ImageView sxIv;
        @BindView(R.id.sx_ll)
        LinearLayout sxLl;
        @BindView(R.id.checkedNum_tv)
        TextView checkedNumTv;
        @BindView(R.id.yhsj_tv)
        TextView yhsjTv;
        @BindView(R.id.jdlq_tv)
        TextView jdlqTv;
        @BindView(R.id.ddzq_tv)
        TextView ddzqTv;
        @BindView(R.id.mjyh_tv)
        TextView mjyhTv;

        FilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ZhanweiViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.zhanwei_ll)
        LinearLayout zhanweiLl;

        ZhanweiViewHolder(View itemView) {
            super(itemView);
            // Height is fixed at half the screen height, replacing the params from inflation.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.getScreenHeight(mContext) / 2));
            ButterKnife.bind(this, itemView);
        }
    }


    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_iv)
        ImageView emptyImageView;
        @BindView(R.id.emptyTextView)
        TextView emptyTextView;
        @BindView(R.id.clear_tv)
        TextView clearTv;

        EmptyViewHolder(View itemView) {
            super(itemView);
            // The empty state fills its parent with a 150 dp top margin, replacing the params from
            // inflation.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = Tools.dip2px(mContext, 150);
            itemView.setLayoutParams(params);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Read at click time inside each goods adapter listener, so a listener set later still
     * receives taps.
     */
    public GoodsClickListener getGoodsClickListener() {
        return goodsClickListener;
    }

    public void setGoodsClickListener(GoodsClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

    /**
     * 动态加载模块
     */

    private void loadMoudles(LinearLayout contentLl, List<HomeDataBean.ResultBean.ListBean> modules) {
        // All module views are removed first so repeated header binds do not stack copies. The
        // child count read next is therefore zero.
        contentLl.removeAllViews();//清除所有的控件

        int childRow = contentLl.getChildCount();

        // Each module is handled by its workspace type. "4" builds one mixed block from all its
        // lines. "1", "3" and "6" call the matching builder once per line with that line's
        // columns, so a banner module with two lines adds two banners. Other types add nothing.
        // getInfo and getLinelist must be non-null for each module.
        if (childRow == 0 && modules != null && modules.size() > 0) {
            for (int i = 0; i < modules.size(); i++) {
                HomeDataBean.ResultBean.ListBean modular = modules.get(i);
                List<HomeDataBean.ResultBean.ListBean.LinelistBean> linelistBeen = modular.getLinelist();
                if ("4".equals(modules.get(i).getInfo().getWorkspaceType())) {
                    addModuleTopics(contentLl, linelistBeen);
                } else {
                    for (int j = 0; j < linelistBeen.size(); j++) {
                        List<HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlistBeen = linelistBeen.get(j).getColumnlist();
                        //Banner
                        if ("1".equals(modules.get(i).getInfo().getWorkspaceType())) {
                            addBanner(contentLl, columnlistBeen);
                        }
                        //金刚区
                        else if ("3".equals(modules.get(i).getInfo().getWorkspaceType())) {
                            addTypeMenu(contentLl, columnlistBeen);
                        }
                        //品质优选
                        else if ("6".equals(modules.get(i).getInfo().getWorkspaceType())) {
                            addPZYX(contentLl, columnlistBeen);
                        }
                    }
                }
            }
        }
    }


    //品质优选模块
    private void addPZYX(LinearLayout contentLl, final List<HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlistBeen) {
        // Expects at least four columns and reads indexes 0 to 3; extra columns are ignored. The
        // block is added with a 10 dp top margin.
        View viewPzyx = mInflater.inflate(R.layout.include_waimai_pinzhiyouxuan_moudle, null);
        LinearLayout.LayoutParams layoutParamspzyx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamspzyx.setMargins(0, Tools.dp2px(mContext, 10), 0, 0);
        ImageView pzyxOneImg = (ImageView) viewPzyx.findViewById(R.id.pzyx_one_img);
        TextView pzyxOneTv = (TextView) viewPzyx.findViewById(R.id.pzyx_one_tv);

        ImageView pzyxTwoImg = (ImageView) viewPzyx.findViewById(R.id.pzyx_two_img);
        TextView pzyxTwoTv = (TextView) viewPzyx.findViewById(R.id.pzyx_two_tv);

        ImageView pzyxThreeImg = (ImageView) viewPzyx.findViewById(R.id.pzyx_three_img);
        TextView pzyxThreeTv = (TextView) viewPzyx.findViewById(R.id.pzyx_three_tv);

        ImageView pzyxFourImg = (ImageView) viewPzyx.findViewById(R.id.pzyx_four_img);
        TextView pzyxFourTv = (TextView) viewPzyx.findViewById(R.id.pzyx_four_tv);

        Tools.loadImg(mContext, Tools.getPngUrl(columnlistBeen.get(0).getPicture()), pzyxOneImg);
        Tools.loadImg(mContext, Tools.getPngUrl(columnlistBeen.get(1).getPicture()), pzyxTwoImg);
        Tools.loadImg(mContext, Tools.getPngUrl(columnlistBeen.get(2).getPicture()), pzyxThreeImg);
        Tools.loadImg(mContext, Tools.getPngUrl(columnlistBeen.get(3).getPicture()), pzyxFourImg);

        pzyxOneTv.setText(columnlistBeen.get(0).getTitle());
        pzyxTwoTv.setText(columnlistBeen.get(1).getTitle());
        pzyxThreeTv.setText(columnlistBeen.get(2).getTitle());
        pzyxFourTv.setText(columnlistBeen.get(3).getTitle());


        // Each of the four images opens the shop screen with its column's link id and the address
        // currently held in WaimaiMainFragment.
        pzyxOneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", columnlistBeen.get(0).getLinkId());
                bundle.putSerializable("choosedAddress", WaimaiMainFragment.mChoosedAddressBean);

                Intent intent = new Intent();
                intent.setClass(mContext, WShopAct.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        pzyxTwoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", columnlistBeen.get(1).getLinkId());
                bundle.putSerializable("choosedAddress", WaimaiMainFragment.mChoosedAddressBean);

                Intent intent = new Intent();
                intent.setClass(mContext, WShopAct.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        pzyxThreeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", columnlistBeen.get(2).getLinkId());
                bundle.putSerializable("choosedAddress", WaimaiMainFragment.mChoosedAddressBean);

                Intent intent = new Intent();
                intent.setClass(mContext, WShopAct.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        pzyxFourImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", columnlistBeen.get(3).getLinkId());
                bundle.putSerializable("choosedAddress", WaimaiMainFragment.mChoosedAddressBean);

                Intent intent = new Intent();
                intent.setClass(mContext, WShopAct.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        contentLl.addView(viewPzyx, layoutParamspzyx);
    }

    //添加混合模块
    private void addModuleTopics(LinearLayout contentLl, List<HomeDataBean.ResultBean.ListBean.LinelistBean> linelistBeen) {
        /**
         * 融合模块
         */
        LinearLayout moduleRl = new LinearLayout(mContext);
        // Rows stack vertically inside one grey block, which is added to the header once all lines
        // are processed.
        moduleRl.setOrientation(LinearLayout.VERTICAL);
        //为热点模块添加画布
        LinearLayout.LayoutParams canvasLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        canvasLayoutParams.setMargins(0, Tools.dp2px(mContext, 5), 0, 0);
        moduleRl.setLayoutParams(canvasLayoutParams);
        moduleRl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f2f2f2));

        // The column count of each line picks the layout: one wide image, two side by side, or
        // three. Lines with a null column list or any other count are skipped. Each added row is
        // preceded by a blank spacer, and a closing spacer follows when the last line is one of
        // those three kinds.
        for (int k = 0; k < linelistBeen.size(); k++) {
            HomeDataBean.ResultBean.ListBean.LinelistBean linelistBean = linelistBeen.get(k);
            if (linelistBean.getColumnlist() == null) {
                continue;
            }
            switch (linelistBean.getColumnlist().size()) {
                case 1: {
                    moduleRl.addView(mInflater.inflate(R.layout.include_white_moudle, null));
                    final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean = linelistBean.getColumnlist().get(0);

                    View views = mInflater.inflate(R.layout.include_homesingle_image_moudle, null);
                    ImageView module_img = (ImageView) views.findViewById(R.id.module_img);
                    RoundedImageView module_img1 = (RoundedImageView) views.findViewById(R.id.module_img1);
                    Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean.getPicture()), module_img1);
                    // In the one-image case the whole inflated view takes the tap; in the two- and
                    // three-image cases each image has its own listener.
                    views.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps go through click with the column's link fields. The link
                            // content is passed as shareDesc, which click uses as a URL or a name
                            // depending on the link type.
                            click(columnlistBean.getLinkType(), columnlistBean.getLinkId(), columnlistBean.getTitle(), columnlistBean.getLinkContent(), columnlistBean.getPicture());
                        }
                    });
                    LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The single image gets 8 dp side margins; two- and three-image rows are added
                    // without margins.
                    LayoutParams.setMargins(Tools.dp2px(mContext, 8), 0, Tools.dp2px(mContext, 8), 0);
                    moduleRl.addView(views, LayoutParams);

                    if (k == linelistBeen.size() - 1) {//最后一行的热门模块底部留白，不紧挨着店铺列表
                        moduleRl.addView(mInflater.inflate(R.layout.include_white_moudle, null));
                    }

                    break;
                }
                case 2: {
                    moduleRl.addView(mInflater.inflate(R.layout.include_white_moudle, null));

                    final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean0 = linelistBean.getColumnlist().get(0);
                    final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean1 = linelistBean.getColumnlist().get(1);


                    View views = mInflater.inflate(R.layout.include_homedouble_image_moudle, null);

                    ImageView left_img = (ImageView) views.findViewById(R.id.double_left_img);
                    ImageView center_img = (ImageView) views.findViewById(R.id.double_right_img);
                    Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean0.getPicture()), left_img);
                    Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean1.getPicture()), center_img);
                    left_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            click(columnlistBean0.getLinkType(), columnlistBean0.getLinkId(), columnlistBean0.getTitle(), columnlistBean0.getLinkContent(), columnlistBean0.getPicture());
                        }
                    });
                    center_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            click(columnlistBean1.getLinkType(), columnlistBean1.getLinkId(), columnlistBean1.getTitle(), columnlistBean1.getLinkContent(), columnlistBean1.getPicture());
                        }
                    });

                    moduleRl.addView(views, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    if (k == linelistBeen.size() - 1) {//最后一行的热门模块底部留白，不紧挨着店铺列表
                        moduleRl.addView(mInflater.inflate(R.layout.include_white_moudle, null));
                    }

                    break;
                }
                case 3: {
                    moduleRl.addView(mInflater.inflate(R.layout.include_white_moudle, null));
                    final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean0 = linelistBean.getColumnlist().get(0);
                    final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean1 = linelistBean.getColumnlist().get(1);
                    final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean2 = linelistBean.getColumnlist().get(2);

                    View imgAndtextView;

                    ImageView leftImg;
                    ImageView centerImg;
                    ImageView rightImg;
                    // Only the first column's content type chooses the variant: "6" uses the
                    // layout with captions under each image. contentType must be non-null.
                    if (columnlistBean0.getContentType().equals("6")) { //带标题的三图模块
                        imgAndtextView = mInflater.inflate(R.layout.include_homethree_imagetxt_moudle, null);
                        leftImg = (ImageView) imgAndtextView.findViewById(R.id.three_left_img);
                        centerImg = (ImageView) imgAndtextView.findViewById(R.id.three_center_img);
                        rightImg = (ImageView) imgAndtextView.findViewById(R.id.three_right_img);
                        TextView three_left_title_txt = (TextView) imgAndtextView.findViewById(R.id.three_left_txt);
                        TextView three_center_title_txt = (TextView) imgAndtextView.findViewById(R.id.three_center_txt);
                        TextView three_right_title_txt = (TextView) imgAndtextView.findViewById(R.id.three_right_txt);
                        three_left_title_txt.setText(columnlistBean0.getTitle());
                        three_center_title_txt.setText(columnlistBean1.getTitle());
                        three_right_title_txt.setText(columnlistBean2.getTitle());
                    } else { //普通的几种模块
                        imgAndtextView = mInflater.inflate(R.layout.include_homethree_image_moudle, null);
                        leftImg = (ImageView) imgAndtextView.findViewById(R.id.three_left_img);
                        centerImg = (ImageView) imgAndtextView.findViewById(R.id.three_center_img);
                        rightImg = (ImageView) imgAndtextView.findViewById(R.id.three_right_img);
                    }

                    Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean0.getPicture()), leftImg);
                    Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean1.getPicture()), centerImg);
                    Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean2.getPicture()), rightImg);
                    leftImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            click(columnlistBean0.getLinkType(), columnlistBean0.getLinkId(), columnlistBean0.getTitle(), columnlistBean0.getLinkContent(), columnlistBean0.getPicture());
                        }
                    });
                    centerImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            click(columnlistBean1.getLinkType(), columnlistBean1.getLinkId(), columnlistBean1.getTitle(), columnlistBean1.getLinkContent(), columnlistBean1.getPicture());
                        }
                    });
                    rightImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            click(columnlistBean2.getLinkType(), columnlistBean2.getLinkId(), columnlistBean2.getTitle(), columnlistBean2.getLinkContent(), columnlistBean2.getPicture());
                        }
                    });

                    moduleRl.addView(imgAndtextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    if (k == linelistBeen.size() - 1) {//最后一行的热门模块底部留白，不紧挨着店铺列表
                        moduleRl.addView(mInflater.inflate(R.layout.include_white_moudle, null));
                    }

                    break;
                }
                default:
                    break;
            }
        }
        // The params set on the block earlier are passed again here, keeping its 5 dp top margin.
        contentLl.addView(moduleRl, canvasLayoutParams);
    }

    //金刚区
    private void addTypeMenu(LinearLayout contentLl, List<HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlistBeen) {
                /*
         * 构造金刚区的实体
         */
        List<ModelHomeEntrance> hlist = new ArrayList<>();

        // Each column becomes a ModelHomeEntrance with its title, picture, link and content
        // fields, in column order.
        for (HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean : columnlistBeen) {
            hlist.add(new ModelHomeEntrance(columnlistBean.getTitle(), columnlistBean.getPicture(), columnlistBean.getLinkType(),
                    columnlistBean.getLinkContent(), columnlistBean.getLinkId(), columnlistBean.getContentType(), columnlistBean.getContentId()));
        }

        /*
         * 加载金刚区
         */
        View typeMenuView = mInflater.inflate(R.layout.include_typemenu_layout_new, null);
        contentLl.addView(typeMenuView);
        LinearLayout typeContainer = (LinearLayout) typeMenuView.findViewById(R.id.home_entrance);
        ViewPager homeEntranceVp = (ViewPager) typeMenuView.findViewById(R.id.main_home_entrance_vp);
        final IndicatorView entranceIndicatorView = (IndicatorView) typeMenuView.findViewById(R.id.entrance_indicator);

        LayoutInflater inflater = LayoutInflater.from(mContext);


        // The page count rounds up: 23 entries over pages of 10 give ceil(2.3) = 3 pages, and 10
        // entries give 1. The indicator shows only for more than one page. With no entries the
        // count is 0 and no pages are built.
        int pageCount = (int) Math.ceil(hlist.size() * 1.0 / HOME_ENTRANCE_PAGE_SIZE);
        int width = Tools.getScreenWidth(mContext) / 2;
        if (pageCount > 1) {
            entranceIndicatorView.setVisibility(View.VISIBLE);
        } else {
            entranceIndicatorView.setVisibility(View.GONE);
        }
        // Fixed heights: 201 dp for the whole block, and 180 dp for the pager and for each page.
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2px(mContext, 201.0f));
        typeMenuView.setLayoutParams(rootParams);

        LinearLayout.LayoutParams adLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2px(mContext, 180.0f));
        homeEntranceVp.setLayoutParams(adLp);

        List<View> viewList = new ArrayList<View>();
        //根据页数动态增加页面
        for (int i = 0; i < pageCount; i++) {
            // Each page is a grid RecyclerView with nested scrolling off. Its adapter gets the
            // full entrance list plus the page index and page size.
            RecyclerView r = (RecyclerView) inflater.inflate(R.layout.item_home_entrance_vp, homeEntranceVp, false);
            r.setNestedScrollingEnabled(false);
            r.setFocusableInTouchMode(false);
            r.requestFocus();

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2px(mContext, 180.0f));
            r.setLayoutParams(lp);

            GridLayoutManager gmanager = new GridLayoutManager(mContext, GRID_ROW_NUM);
            r.setLayoutManager(gmanager);
            //首页功能区适配器
            EntranceAdapter mHomeEntranceAdapter = new EntranceAdapter(mContext, hlist, i, HOME_ENTRANCE_PAGE_SIZE);
            // Entrance taps go through click with the entry's link fields, the same way as the
            // other header modules.
            mHomeEntranceAdapter.setOnItemClickListener(new EntranceAdapter.OnItemClickListener() {
                @Override
                public void onClick(ModelHomeEntrance modular, int pos) {
                    click(modular.getLinkType(), modular.getLinkId(), modular.getTitle(), modular.getLinkContent(), modular.getPicture());
                }
            });
            r.setAdapter(mHomeEntranceAdapter);
            viewList.add(r);
        }

        CagegoryViewPagerAdapter adapter = new CagegoryViewPagerAdapter(viewList);
        homeEntranceVp.setAdapter(adapter);
        // The indicator count is taken from the pager adapter once it is set, and each page change
        // moves the indicator to the selected page.
        entranceIndicatorView.setIndicatorCount(homeEntranceVp.getAdapter().getCount());
        entranceIndicatorView.setCurrentIndicator(homeEntranceVp.getCurrentItem());
        homeEntranceVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                entranceIndicatorView.setCurrentIndicator(pos);
            }
        });
    }

    //Banner
    private void addBanner(LinearLayout contentLl, final List<HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlistBeen) {
        // Image URLs and titles are built as parallel lists in column order, so a banner click
        // position indexes straight back into columnlistBeen.
        final List<String> mImageUrlList = new ArrayList<>();
        final List<String> titles = new ArrayList<>();

        for (HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean : columnlistBeen) {
            mImageUrlList.add(columnlistBean.getPicture());
            titles.add(columnlistBean.getTitle());
        }
        View bannerView = mInflater.inflate(R.layout.include_banner_modular_layout, null);

        // The banner view is added at a fixed 170 dp height before it is configured and started.
        contentLl.addView(bannerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dp2px(mContext, 170)));
        Banner banner = (Banner) bannerView.findViewById(R.id.home_banner);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean = columnlistBeen.get(position);
                click(columnlistBean.getLinkType(), columnlistBean.getLinkId(), columnlistBean.getTitle(), columnlistBean.getLinkContent(), columnlistBean.getPicture());
            }
        });
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(mImageUrlList);
        //设置指示器下的标题集合
        banner.setBannerTitles(titles);
        //设置是否自动轮播（不设置则默认自动）
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }


    /**
     * Banner image loader. Each path must be a String URL, and images are stretched to fill the
     * view's bounds.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Tools.loadImg(context, (String) path, imageView);
        }
    }

    //首页点击模块跳转
    public void click(String linkType, String linkId, String title, String shareDesc, String sharePic) {
        //"1": "h5类型"  "2" :"原生店铺:  "3" : "原生品类:" "4" : "原生团店铺："  "5" ： "原生团品类：" "6" : "web详情" "15" : "区域模块"
        switch (linkType) {
            // Link content arrives as shareDesc. For "1" it is wrapped through
            // ContactUtils.getWebViewWapUrl; "6" uses it unchanged; both do nothing when it is
            // empty. linkType must be non-null, since a switch on a null String throws
            // NullPointerException. Types with no case do nothing.
            case "1":
                if (!TextUtils.isEmpty(shareDesc)) {
                    //shareDesc是跳转的链接
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("sharePic", sharePic);
                    bundle.putString("url", ContactUtils.getWebViewWapUrl(shareDesc));

                    Intent intent = new Intent(mContext, WebViewAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
            case "6":
                if (!TextUtils.isEmpty(shareDesc)) {
                    //shareDesc是跳转的链接
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("sharePic", sharePic);
                    bundle.putString("url", shareDesc);

                    Intent intent = new Intent(mContext, WebViewAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
            // Opens the shop screen with only the shop id, unlike the quality-pick block, which
            // also passes the chosen address.
            case "2":
                Bundle shopBundle = new Bundle();
                shopBundle.putString("shopId", linkId);
                Intent shopItent = new Intent(mContext, WShopAct.class);
                shopItent.putExtras(shopBundle);
                mContext.startActivity(shopItent);
                break;
            // With a category id, the shop list opens only when ContactUtils.baseLocation is
            // non-null. Coordinates and address are read from
            // WaimaiMainFragment.mChoosedAddressBean, so it must be non-null too. Without an id,
            // WMainAct opens instead.
            case "3":
                if (!TextUtils.isEmpty(linkId)) {
                    if (ContactUtils.baseLocation != null) {
                        Bundle typebundle = new Bundle();
                        typebundle.putString("lat", String.valueOf(WaimaiMainFragment.mChoosedAddressBean.getLatitude()));
                        typebundle.putString("lng", String.valueOf(WaimaiMainFragment.mChoosedAddressBean.getLongitude()));
                        typebundle.putString("typeid", linkId);
                        typebundle.putString("typename", title);
                        typebundle.putSerializable("chooseAddressBean", WaimaiMainFragment.mChoosedAddressBean);

                        Intent typeintent = new Intent(mContext, WShopListAct.class);
                        typeintent.putExtras(typebundle);
                        mContext.startActivity(typeintent);
                    }
                } else {
                    Intent intenta = new Intent(mContext, WMainAct.class);
                    mContext.startActivity(intenta);
                }
                break;
            // Opens the group-buy shop detail, passing the title as the shop name.
            case "4":
                Bundle tuangouBundle = new Bundle();
                tuangouBundle.putString("shopId", linkId);
                tuangouBundle.putString("shopName", title);
                Intent tshopItent = new Intent(mContext, TShopDetailAct.class);
                tshopItent.putExtras(tuangouBundle);
                mContext.startActivity(tshopItent);
                break;
            // For a group-buy category the name comes from shareDesc, not title. An empty id opens
            // TMainAct instead.
            case "5":
                if (!TextUtils.isEmpty(linkId)) {
                    Bundle typebundle = new Bundle();
                    typebundle.putString("typeid", linkId);
                    typebundle.putString("typename", shareDesc);
                    Intent typeintent = new Intent(mContext, TShopListAct.class);
                    typeintent.putExtras(typebundle);
                    mContext.startActivity(typeintent);
                } else {
                    Intent intenta = new Intent(mContext, TMainAct.class);
                    mContext.startActivity(intenta);
                }
                break;
            // An empty area id opens the area overview. Otherwise the single-area screen gets the
            // id, with shareDesc as the area name.
            case "15":
                if (TextUtils.isEmpty(linkId)) {
                    Intent intent = new Intent(mContext, AreaModularMainAct.class);
                    mContext.startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("areaId", linkId);
                    bundle.putString("areaName", shareDesc);

                    Intent intent = new Intent(mContext, SingleAreaModularMainAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
        }
    }
}
