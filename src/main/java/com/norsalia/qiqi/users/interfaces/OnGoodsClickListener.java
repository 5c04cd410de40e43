package com.norsalia.qiqi.users.interfaces;

import com.norsalia.qiqi.users.beans.QueryGoodsListResult;

/**
 * Taps on a goods row of the shop page lists. The boolean tells the shop page whether the tap
 * came from the search or recommendation list (true) or from the goods list (false).
 */
public interface OnGoodsClickListener {

    void onGoodsClick(QueryGoodsListResult.GoodsBean goodsBean, boolean isShowDialog);

    void onChooseSpecClick(QueryGoodsListResult.GoodsBean bean, boolean isSearch);

    void onAddClick(QueryGoodsListResult.GoodsBean bean, boolean isSearch);

    void onMinusClick(QueryGoodsListResult.GoodsBean bean, boolean isSearch);
}
