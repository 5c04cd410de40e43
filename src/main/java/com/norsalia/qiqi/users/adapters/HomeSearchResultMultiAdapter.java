/*
 * Renders mixed search-result rows: see-all prompts, delivery shops, dividers, group-buy shops, a
 * title and an empty-result notice. The constructor maps each item type to a layout, and convert
 * fills the row by type. Prompt texts embed the keyword set by setKeyword. Delivery-shop rows are
 * built in convertShop, which formats score, sales, fees, distance and activity chips.
 */
package com.norsalia.qiqi.users.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.GroupListBean;
import com.norsalia.qiqi.users.beans.ShopListBean;
import com.norsalia.qiqi.users.beans.multipleitem.HomeSearchMultiItem;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ExpandLinearLayout;

import java.util.List;

/**
 * 首页搜索结果：外卖店铺、"查看全部"、分隔、团购店铺、优选标题、无结果，按 HomeSearchMultiItem 的类型分行
 */
public class HomeSearchResultMultiAdapter extends BaseMultiItemQuickAdapter<HomeSearchMultiItem, BaseViewHolder> {
    /**
     * Inserted between curly quotes in the prompts. A null keyword shows as empty quotes.
     */
    private String keyword;

    public HomeSearchResultMultiAdapter(List<HomeSearchMultiItem> data) {
        super(data);
        // Both see-all types share one layout and are bound identically in convert.
        addItemType(HomeSearchMultiItem.SEE_ALL_WAIMAI, R.layout.item_home_search_see_all);
        addItemType(HomeSearchMultiItem.WAIMAI_ITEM, R.layout.item_recommend_shop_list_copy);
        addItemType(HomeSearchMultiItem.BLOCK_DIVIDER, R.layout.item_home_search_divider);
        addItemType(HomeSearchMultiItem.TUANGOU_ITEM, R.layout.item_group_shop);
        addItemType(HomeSearchMultiItem.YOUXUAN_TITLE, R.layout.item_home_search_title);
        addItemType(HomeSearchMultiItem.EMPTY_RESULT, R.layout.item_home_search_empty);
        addItemType(HomeSearchMultiItem.SEE_ALL_WAIMAI_BOTTOM, R.layout.item_home_search_see_all);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchMultiItem item) {
        // BLOCK_DIVIDER has no case here, so its layout is shown as inflated.
        switch (item.getItemType()) {
            case HomeSearchMultiItem.SEE_ALL_WAIMAI:
            case HomeSearchMultiItem.SEE_ALL_WAIMAI_BOTTOM:
                helper.setText(R.id.see_all_tv, "查看全部\u201c" + (keyword == null ? "" : keyword) + "\u201d相关外卖商家");
                break;
            case HomeSearchMultiItem.WAIMAI_ITEM:
                convertShop(helper, item.getShopListBean());
                break;
            case HomeSearchMultiItem.TUANGOU_ITEM:
                // For group-buy rows only the logo and shop name are filled. A null bean leaves
                // the row's views unchanged.
                GroupListBean group = item.getGroupListBean();
                if (group != null) {
                    Tools.loadImg(mContext, Tools.getPngUrl(group.getLogo()), (ImageView) helper.getView(R.id.logo_iv));
                    helper.setText(R.id.shop_name_tv, group.getShopName());
                }
                break;
            case HomeSearchMultiItem.YOUXUAN_TITLE:
                helper.setText(R.id.title_tv, "优选商家");
                break;
            case HomeSearchMultiItem.EMPTY_RESULT:
                helper.setText(R.id.empty_tv, "没有找到\u201c" + (keyword == null ? "" : keyword) + "\u201d相关的商家");
                break;
        }
    }

    private void convertShop(BaseViewHolder helper, ShopListBean shop) {
        if (shop == null) {
            return;
        }
        Tools.loadImg(mContext, Tools.getPngUrl(shop.getLogo()), (ImageView) helper.getView(R.id.roundedImageView));
        helper.setText(R.id.name_tv, shop.getShopName());
        // The score text is shown as received, and its parsed value drives the rating bar. An
        // empty or null score sets the bar to 0.
        helper.setText(R.id.rating_tv, shop.getAvgShopScore());
        if (!TextUtils.isEmpty(shop.getAvgShopScore())) {
            ((RatingBar) helper.getView(R.id.score_rb)).setRating(Float.parseFloat(shop.getAvgShopScore()));
        } else {
            ((RatingBar) helper.getView(R.id.score_rb)).setRating(0f);
        }
        helper.setText(R.id.sale_num_tv, "30天售" + shop.getSellCount() + "单");
        // Delivery is shown as free when freight is empty, null or "0". For example, start price
        // "20" with freight "5" shows "起送¥20 | 配送¥5".
        String freight = TextUtils.isEmpty(shop.getFreight()) || "0".equals(shop.getFreight()) ? "免配送费" : "配送¥" + shop.getFreight();
        helper.setText(R.id.service_desc_tv, "起送¥" + shop.getStartPrice() + " | " + freight);
        // 距离单位是米，1000 米以上按公里显示一位小数
        if (!TextUtils.isEmpty(shop.getDistince())) {
            double meters = Double.parseDouble(shop.getDistince());
            // For example, "1530" shows "1.5km", "1000" shows "1000m" because the test is strictly
            // greater than 1000, and "850.7" shows "850m" because the cast truncates. Locale.CHINA
            // fixes '.' as the decimal mark.
            helper.setText(R.id.distance_tv, meters > 1000 ? String.format(java.util.Locale.CHINA, "%.1fkm", meters / 1000) : (int) meters + "m");
        } else {
            helper.setText(R.id.distance_tv, "");
        }
        List<ShopListBean.ActivityListBean> iconList = shop.getIconList();
        ExpandLinearLayout content = helper.getView(R.id.activity_content_ll);
        // reset runs on every bind, before this shop's activities are added.
        content.reset();
        boolean hasActivity = iconList != null && iconList.size() > 0;
        // setGone shows activity_ll only when there is at least one activity, and sets it to GONE
        // otherwise.
        helper.setGone(R.id.activity_ll, hasActivity);
        if (hasActivity) {
            for (ShopListBean.ActivityListBean activity : iconList) {
                // Each activity gets its own newly inflated view, created without a parent and
                // then added to content.
                View view = mLayoutInflater.inflate(R.layout.include_activity_list_item, null);
                ((TextView) view.findViewById(R.id.activity_desc_tv)).setText(activity.getContent());
                Tools.loadImg(mContext, activity.getIcon(), (ImageView) view.findViewById(R.id.activity_img));
                content.addItem(view);
            }
        }
        // 活动超过 2 个时可展开，点击交给调用方（onItemChildClick）切换
        helper.getView(R.id.more_layout).setVisibility(hasActivity && iconList.size() > 2 ? View.VISIBLE : View.INVISIBLE);
        // For example, 3 activities make more_layout visible (2 or fewer leave it INVISIBLE,
        // keeping its space), and the count reads "3个活动". With no activities the count is empty.
        helper.setText(R.id.activity_num_tv, hasActivity ? iconList.size() + "个活动" : "");
        // Registers more_layout as a child-click view, so the adapter's item-child-click listener
        // receives its taps.
        helper.addOnClickListener(R.id.more_layout);
    }
}
