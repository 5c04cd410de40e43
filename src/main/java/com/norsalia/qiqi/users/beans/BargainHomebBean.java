/*
 * Public-field reply describing a layout of link and goods data. Result holds a list of ListInfo
 * blocks; each block holds rows (Linelist), and each row holds cells (Columnlist) whose values are
 * strings. Info attaches custId and workspaceType to a block.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;
import java.util.List;

public class BargainHomebBean implements Serializable {


    public String resultcode;
    public String resultdesc;
    public Result result;

    /**
     * Static nested, unlike the Result classes in BargainBean and BargainGoodsListBean, so it can
     * be built on its own. orderId and hasOrder are Strings.
     */
    public static class Result  {

        public List<ListInfo> list;
        public int count;
        public String orderId;
        public String hasOrder;

        public static class ListInfo {


            /**
             * Each block is a grid: reading one cell takes
             * list.get(i).linelist.get(r).columnlist.get(c), and any level may be null.
             */
            public List<Linelist> linelist;
            public Info info;

            public int count;

            public static class Linelist  {

                public List<Columnlist> columnlist;

                /**
                 * Every value is a String, including prices and counts such as quantity and
                 * groupNumber, so callers must parse them before numeric comparison.
                 */
                public static class Columnlist  {
                    public String linkId;
                    public String contentSort;
                    public String linkType;
                    public String linkContent;//商品id
                    public String contentId;
                    public String contentType;
                    public String numberOfRows;

                    public String singlePrice;//原价
                    public String quantity;//已参加的人数
                    public String picture;//图片
                    public String title;//标题
                    public String secondTitle;
                    public String alreadyRate;
                    public String alreadyMoney;
                    public String groupNumber;//分组的人数
                    public String groupPrice;//摩尔瓜分价格
                }
            }

            public static class Info  {

                public String custId;
                public String workspaceType;
            }
        }
    }
}
