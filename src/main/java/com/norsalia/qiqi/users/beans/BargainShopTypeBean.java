/*
 * Public-field reply carrying category entries (ListInfo) plus an info string, a count and a
 * display flag.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;
import java.util.List;

public class BargainShopTypeBean implements Serializable {


    public String resultcode;
    public String resultdesc;
    public Result result;

    public static class Result {

        public String info;
        public int count;

        /**
         * Testing with "1".equals(isShowTbkNavbar) also treats null as no.
         */
        public String isShowTbkNavbar;// 是否显示TBK   1 - 是 0 - 否

        public List<ListInfo> list;

        /**
         * Only ListInfo and the outer class implement Serializable; Result does not.
         */
        public static class ListInfo implements Serializable {
            public String pkTypeLevel;
            public String parentId;
            public String typeId;
            public String name;
            public String picture;//URL

            public String code;//标识
        }
    }
}
