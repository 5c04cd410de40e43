/*
 * Models a search response as a tree of mutable holders. The outer object extends the
 * package-level ResultBean and adds a result field typed by its own nested ResultBean, which
 * carries two int counters, a logo string and three shop lists. oneList and twoList both hold
 * TwoListBean entries, and each entry nests its own GoodListBean and ActivityListBean lists, while
 * threeList holds ShopListBean entries. Nothing here fills, copies or validates data. Every
 * reference starts null and every int starts at 0 until a setter runs, so readers must null-check
 * each level.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * The superclass is written fully qualified so it plainly names the package-level ResultBean. The
 * simple name ResultBean in this class's field and accessors means the nested class declared
 * below, which is a different type.
 */
public class WaimaiSearchResult extends com.norsalia.qiqi.users.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Nested payload reached through getResult(). Setters store the list references they receive
     * without copying, so a caller that later changes a list it handed over also changes what the
     * getters return.
     */
    public static class ResultBean {
        /**
         * count and outCount are independent ints. Nothing ties either to the size of any list, so
         * a count of 30 beside a twoList of 10 entries is stored as given.
         */
        private int count;
        /**
         * oneList uses the same element type as twoList, so code that handles TwoListBean entries
         * serves both lists.
         */
        private List<TwoListBean> oneList;
        /**
         * When never set, outCount reads 0, which cannot be told apart from a zero that was set on
         * purpose.
         */
        private int outCount;
        private String outLogo;
        /**
         * threeList is the only list here whose elements are ShopListBean rather than TwoListBean.
         * Code written for oneList or twoList entries does not apply to it.
         */
        private List<ShopListBean> threeList;
        private List<TwoListBean> twoList;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<TwoListBean> getOneList() {
            return oneList;
        }

        public void setOneList(List<TwoListBean> oneList) {
            this.oneList = oneList;
        }

        public int getOutCount() {
            return outCount;
        }

        public void setOutCount(int outCount) {
            this.outCount = outCount;
        }

        public String getOutLogo() {
            return outLogo;
        }

        public void setOutLogo(String outLogo) {
            this.outLogo = outLogo;
        }

        public List<ShopListBean> getThreeList() {
            return threeList;
        }

        public void setThreeList(List<ShopListBean> threeList) {
            this.threeList = threeList;
        }

        public List<TwoListBean> getTwoList() {
            return twoList;
        }

        public void setTwoList(List<TwoListBean> twoList) {
            this.twoList = twoList;
        }

        /**
         * One shop entry in oneList or twoList. Every field is a String, including the
         * numeric-looking ones, so any arithmetic or ordering needs parsing first. Compared as
         * text, a sellCount of "10" sorts before "9" because '1' precedes '9'.
         */
        public static class TwoListBean {
            private String avgShopScore;
            private String businessStatus;
            private String deliveryType;
            private String dispatchTime;
            /**
             * distince and the other text fields are kept exactly as set, with no unit, format or
             * trimming applied.
             */
            private String distince;
            /**
             * freight and oldFreight are separate strings, and nothing here computes a difference
             * between them. Parsing either as a number fails when it is null or empty.
             */
            private String freight;
            /**
             * goodList is a per-shop nested list that starts null. A shop whose goods were never
             * set yields null, not an empty list.
             */
            private List<GoodListBean> goodList;
            /**
             * iconList holds ActivityListBean elements, whose only field is content. The field
             * name and element type differ, so trace both names when following this data.
             */
            private List<ActivityListBean> iconList;
            /**
             * The is-prefixed flags are Strings, not booleans, so any check must compare text.
             * This class does not fix which values they may take.
             */
            private String isInArea;
            private String isInBusiness;
            private String isPickup;
            private String isPreDelivery;
            private String isShowPT;
            private String isTShop;
            private String logo;
            private String oldFreight;
            private String rebateRate;
            private String secondTitle;
            private String sellCount;
            /**
             * This shopId is stored independently of the shopId inside each GoodListBean, and
             * nothing checks that the two agree.
             */
            private String shopId;
            private String shopName;
            private String shopTypeName;
            /**
             * startPrice and startSend are both kept as text and are neither compared nor linked
             * by this class.
             */
            private String startPrice;
            private String startSend;

            public String getAvgShopScore() {
                return avgShopScore;
            }

            public void setAvgShopScore(String avgShopScore) {
                this.avgShopScore = avgShopScore;
            }

            public String getBusinessStatus() {
                return businessStatus;
            }

            public void setBusinessStatus(String businessStatus) {
                this.businessStatus = businessStatus;
            }

            public String getDeliveryType() {
                return deliveryType;
            }

            public void setDeliveryType(String deliveryType) {
                this.deliveryType = deliveryType;
            }

            public String getDispatchTime() {
                return dispatchTime;
            }

            public void setDispatchTime(String dispatchTime) {
                this.dispatchTime = dispatchTime;
            }

            public String getDistince() {
                return distince;
            }

            public void setDistince(String distince) {
                this.distince = distince;
            }

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public List<GoodListBean> getGoodList() {
                return goodList;
            }

            public void setGoodList(List<GoodListBean> goodList) {
                this.goodList = goodList;
            }

            public List<ActivityListBean> getIconList() {
                return iconList;
            }

            public void setIconList(List<ActivityListBean> iconList) {
                this.iconList = iconList;
            }

            public String getIsInArea() {
                return isInArea;
            }

            public void setIsInArea(String isInArea) {
                this.isInArea = isInArea;
            }

            public String getIsInBusiness() {
                return isInBusiness;
            }

            public void setIsInBusiness(String isInBusiness) {
                this.isInBusiness = isInBusiness;
            }

            public String getIsPickup() {
                return isPickup;
            }

            public void setIsPickup(String isPickup) {
                this.isPickup = isPickup;
            }

            public String getIsPreDelivery() {
                return isPreDelivery;
            }

            public void setIsPreDelivery(String isPreDelivery) {
                this.isPreDelivery = isPreDelivery;
            }

            public String getIsShowPT() {
                return isShowPT;
            }

            public void setIsShowPT(String isShowPT) {
                this.isShowPT = isShowPT;
            }

            public String getIsTShop() {
                return isTShop;
            }

            public void setIsTShop(String isTShop) {
                this.isTShop = isTShop;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getOldFreight() {
                return oldFreight;
            }

            public void setOldFreight(String oldFreight) {
                this.oldFreight = oldFreight;
            }

            public String getRebateRate() {
                return rebateRate;
            }

            public void setRebateRate(String rebateRate) {
                this.rebateRate = rebateRate;
            }

            public String getSecondTitle() {
                return secondTitle;
            }

            public void setSecondTitle(String secondTitle) {
                this.secondTitle = secondTitle;
            }

            public String getSellCount() {
                return sellCount;
            }

            public void setSellCount(String sellCount) {
                this.sellCount = sellCount;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShopTypeName() {
                return shopTypeName;
            }

            public void setShopTypeName(String shopTypeName) {
                this.shopTypeName = shopTypeName;
            }

            public String getStartPrice() {
                return startPrice;
            }

            public void setStartPrice(String startPrice) {
                this.startPrice = startPrice;
            }

            public String getStartSend() {
                return startSend;
            }

            public void setStartSend(String startSend) {
                this.startSend = startSend;
            }

            /**
             * Holds a single content string for one iconList entry.
             */
            public static class ActivityListBean {
                private String content;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

            }

            /**
             * One goods item under a shop entry, with all six fields as Strings. goodPrice and
             * goodSaleNumber need parsing before any math: "12.5" + "3" as text gives "12.53", not
             * 15.5.
             */
            public static class GoodListBean {
                private String goodId;
                private String goodName;
                private String goodPicture;
                private String goodPrice;
                private String goodSaleNumber;
                /**
                 * This shopId copy is not synchronised with the enclosing TwoListBean's shopId.
                 */
                private String shopId;

                public String getGoodId() {
                    return goodId;
                }

                public void setGoodId(String goodId) {
                    this.goodId = goodId;
                }

                public String getGoodName() {
                    return goodName;
                }

                public void setGoodName(String goodName) {
                    this.goodName = goodName;
                }

                public String getGoodPicture() {
                    return goodPicture;
                }

                public void setGoodPicture(String goodPicture) {
                    this.goodPicture = goodPicture;
                }

                public String getGoodPrice() {
                    return goodPrice;
                }

                public void setGoodPrice(String goodPrice) {
                    this.goodPrice = goodPrice;
                }

                public String getGoodSaleNumber() {
                    return goodSaleNumber;
                }

                public void setGoodSaleNumber(String goodSaleNumber) {
                    this.goodSaleNumber = goodSaleNumber;
                }

                public String getShopId() {
                    return shopId;
                }

                public void setShopId(String shopId) {
                    this.shopId = shopId;
                }

            }
        }
    }
}
