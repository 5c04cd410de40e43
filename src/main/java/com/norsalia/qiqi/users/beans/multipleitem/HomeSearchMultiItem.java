/*
 * Represents one row of a search result list shown by a multi-item adapter. The adapter calls
 * getItemType to choose a row layout from the type codes declared here. The shop bean, group bean
 * and keyword are optional payload fields, each set on its own. Nothing in this class ties a field
 * to a type, so the code that builds the rows must fill in whatever its layout reads.
 */
package com.norsalia.qiqi.users.beans.multipleitem;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norsalia.qiqi.users.beans.GroupListBean;
import com.norsalia.qiqi.users.beans.ShopListBean;

public class HomeSearchMultiItem implements MultiItemEntity {

    /**
     * These are the row type codes. The constructor and setItemType accept any int, and neither
     * checks that the value is one of these codes.
     */
    public static final int SEE_ALL_WAIMAI = 1;
    public static final int WAIMAI_ITEM = 2;
    public static final int BLOCK_DIVIDER = 3;
    public static final int TUANGOU_ITEM = 4;
    public static final int YOUXUAN_TITLE = 5;
    public static final int EMPTY_RESULT = 6;
    public static final int SEE_ALL_WAIMAI_BOTTOM = 7;

    private int itemType;

    private ShopListBean shopListBean;
    private GroupListBean groupListBean;
    private String keyword;

    /**
     * The type is set at construction and can be changed later; the bean and keyword fields start
     * as null until their setters are called.
     */
    public HomeSearchMultiItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ShopListBean getShopListBean() {
        return shopListBean;
    }

    public void setShopListBean(ShopListBean shopListBean) {
        this.shopListBean = shopListBean;
    }

    public GroupListBean getGroupListBean() {
        return groupListBean;
    }

    public void setGroupListBean(GroupListBean groupListBean) {
        this.groupListBean = groupListBean;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
