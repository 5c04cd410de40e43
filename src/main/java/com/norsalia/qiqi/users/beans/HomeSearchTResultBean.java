/*
 * Holds a search reply in public fields: result code, description, and a Result with isOpenRun,
 * two counts and two lists of AllHomeSearchResultBean.Result.ListT entries.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class HomeSearchTResultBean {

    public String resultcode;

    public String resultdesc;

    public Result result;

    public static class Result {
        public int isOpenRun = 0;

        public int count;

        public int outCount;

        public List<AllHomeSearchResultBean.Result.ListT> oneList;

        public List<AllHomeSearchResultBean.Result.ListT> twoList;

    }

}
