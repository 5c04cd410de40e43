/*
 * Declares empty nested types, GoodsDetailBean and GoodsSkuBean inside it; neither holds any
 * state.
 */
package com.norsalia.qiqi.users.beans;

public class QueryGoodsDetailResult {
    public static class GoodsDetailBean {
        public static class GoodsSkuBean {
        }
    }
}
