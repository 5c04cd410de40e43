/*
 * Carries resultcode, resultdesc and a Result holding a count and a list of ListInfoBean items.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;
import java.util.List;

public class KShopGoodsListBean implements Serializable {

    public String resultcode;
    public String resultdesc;
    public Result result;

    /**
     * An inner, non-static class, so each Result keeps a reference to its enclosing
     * KShopGoodsListBean, and serializing a Result serializes that object too.
     */
    public class Result implements Serializable {

        public int count;
        public List<ListInfoBean> list;

    }
}
