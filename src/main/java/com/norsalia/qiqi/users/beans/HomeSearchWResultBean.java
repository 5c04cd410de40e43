/*
 * Holds a search reply in public fields, like the other search beans, but its Result carries three
 * ListW lists instead of two, plus isOpenRun and two counts.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class HomeSearchWResultBean {

    public String resultcode;

    public String resultdesc;

    public Result result;

    public static class Result {
        public int isOpenRun = 0;

        public int count;

        public int outCount;

        public List<AllHomeSearchResultBean.Result.ListW> oneList;

        public List<AllHomeSearchResultBean.Result.ListW> twoList;

        public List<AllHomeSearchResultBean.Result.ListW> threeList;

    }

}
