/*
 * Public-field reply holding a count and a list of ListInfoBean rows.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;
import java.util.List;

public class BargainGoodsListBean implements Serializable {

    public String resultcode;
    public String resultdesc;
    public Result result;

    /**
     * Non-static inner class, so serializing a Result also serializes its enclosing
     * BargainGoodsListBean through the hidden outer reference.
     */
    public  class Result implements Serializable {

        public int count;
        public List<ListInfoBean> list;

    }
}
