/*
 * Wraps a single QueryLastAddressByShop record under result, which is null when none was set.
 */
package com.norsalia.qiqi.users.beans;

public class QueryLastAddressByShopReuslt {
    private QueryLastAddressByShop result;

    public QueryLastAddressByShop getResult() {
        return result;
    }

    public void setResult(QueryLastAddressByShop result) {
        this.result = result;
    }

}
