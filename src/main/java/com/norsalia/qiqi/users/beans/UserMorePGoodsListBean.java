/*
 * Response for a goods list with a total count, whose entries reuse
 * UserPKGroupInfo.Result.ListInfo.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class UserMorePGoodsListBean {
    public String resultcode;
    public String resultdesc;
    public Result result;
    public class Result {
        public int count;//总条数
        public List<UserPKGroupInfo.Result.ListInfo> list;//商品数据
    }
}
