/*
 * Groups a named set meal with the TaoCanBean goods it contains; the list is stored and returned
 * as given, without copying.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class TaoCanListbean {


    /**
     * tName : 套餐1
     * zId : 1001
     * goodsList : [{"gName":"圣女果","goodsCount":"66","gPrice":"55","goodsId":"1001","unit":"份"}]
     */

    private String tName;
    private String zId;
    private List<TaoCanBean> goodsList;

    /**
     * gettName and getzId use a lowercase letter after get so the bean properties come out as
     * tName and zId.
     */
    public String gettName() {
        return tName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }

    public String getzId() {
        return zId;
    }

    public void setzId(String zId) {
        this.zId = zId;
    }

    public List<TaoCanBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<TaoCanBean> goodsList) {
        this.goodsList = goodsList;
    }


}
