/*
 * Wraps one QueryGoodsListResult.GoodsBean, set by the constructor and replaceable through
 * setDetail. getDetail hands back the held reference itself, so changes to that bean reach every
 * holder.
 */
package com.norsalia.qiqi.users.event;

import com.norsalia.qiqi.users.beans.QueryGoodsListResult;

public class DetailDialogToSpecDialogEvent {

    private QueryGoodsListResult.GoodsBean detail;

    public DetailDialogToSpecDialogEvent(QueryGoodsListResult.GoodsBean detail) {
        this.detail = detail;
    }

    public QueryGoodsListResult.GoodsBean getDetail() {
        return detail;
    }

    public void setDetail(QueryGoodsListResult.GoodsBean detail) {
        this.detail = detail;
    }
}
