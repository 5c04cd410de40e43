/*
 * Holds the detail of one goods item as a tree of beans. The outer result points to a
 * PGoodsDetailBean, which groups comment, discount, goods, group and shop sections, and each
 * section has its own nested item lists. Values pass through plain setters and getters; the only
 * setter that does more is setPictureList, which copies its argument. Every type below the outer
 * wrapper implements Serializable, so a whole PGoodsDetailBean can be written with Java
 * serialization as long as each List it holds, and each element in it, is serializable.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;
import java.io.Serializable;
import java.util.ArrayList;

public class PGoodsDetailResult {
    /**
     * This field is null until setResult is called. The wrapper itself is not Serializable; only
     * the bean it points to is.
     */
    private PGoodsDetailBean result;

    public PGoodsDetailBean getResult() {
        return result;
    }

    public void setResult(PGoodsDetailBean result) {
        this.result = result;
    }

    /**
     * Each section field is null until its setter runs, so a chain such as
     * getShopInfo().getShopName() must handle a missing section first.
     */
    public static class PGoodsDetailBean implements Serializable {
        private CommentListBean commentInfo;
        private DiscountInfoBean discountInfo;
        private GoodsInfoBean goodsInfo;
        /**
         * This field is typed GroupListBean, not the GroupInfoBean declared further down. Both
         * carry groupId and isSelfLeadGroup, but only GroupListBean adds a count and a list of
         * groups.
         */
        private GroupListBean groupInfo;
        private ShopInfoBean shopInfo;

        public CommentListBean getCommentInfo() {
            return commentInfo;
        }

        public void setCommentInfo(CommentListBean commentInfo) {
            this.commentInfo = commentInfo;
        }

        public DiscountInfoBean getDiscountInfo() {
            return discountInfo;
        }

        public void setDiscountInfo(DiscountInfoBean discountInfo) {
            this.discountInfo = discountInfo;
        }

        public GoodsInfoBean getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(GoodsInfoBean goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public GroupListBean getGroupInfo() {
            return groupInfo;
        }

        public void setGroupInfo(GroupListBean groupInfo) {
            this.groupInfo = groupInfo;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public void setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
        }

        /**
         * count is a separate int and is not derived from list. Setting one never updates the
         * other, so count can differ from list.size(), and it reads 0 when never set.
         */
        public static class CommentListBean implements Serializable {
            private int count;
            private List<CommentBean> list;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public List<CommentBean> getList() {
                return list;
            }

            public void setList(List<CommentBean> list) {
                this.list = list;
            }

        }

        /**
         * Holds the discount entries and mostIntegral as text, and nothing here totals or checks
         * the entries' amounts.
         */
        public static class DiscountInfoBean implements Serializable {
            private List<ListBean> list;
            /**
             * mostIntegral is a string that is independent of list, and it stays null until set.
             */
            private String mostIntegral;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public String getMostIntegral() {
                return mostIntegral;
            }

            public void setMostIntegral(String mostIntegral) {
                this.mostIntegral = mostIntegral;
            }

            /**
             * One discount entry, holding an amount string and a coupon name exactly as given.
             */
            public static class ListBean implements Serializable {
                private String amount;
                private String couponName;

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getCouponName() {
                    return couponName;
                }

                public void setCouponName(String couponName) {
                    this.couponName = couponName;
                }

            }
        }

        /**
         * The int fields here, including the is-prefixed flags, read 0 when never set, so an unset
         * value cannot be told apart from an explicit 0. The String and List fields read null
         * instead.
         */
        public static class GoodsInfoBean implements Serializable {
            private String bargainId;
            /**
             * countdown is a String here but an int in GroupBean, so a value cannot move between
             * the two without conversion.
             */
            private String countdown;
            private List<DeclareListBean> declareList;
            /**
             * deliveryType is an int code that this class gives no meaning to, and it reads 0
             * until set.
             */
            private int deliveryType;
            private String goodsId;
            private String goodsName;
            private int groupNumber;
            private String groupPrice;
            private String id;
            private List<ImageTxtBean> imgTxtContent;
            private int isCollect;
            private int isFree;
            private int isPickup;
            private int isSamePrice;
            private int isShopAddress;
            private int isSingle;
            private String limitedNumber;
            private String name;
            private String nowPrice;
            private String pickAddress;
            private String picture;
            /**
             * The field is declared as ArrayList rather than List, so getPictureList returns an
             * ArrayList and the stored list is always of a Serializable type.
             */
            private ArrayList<String> pictureList;
            private String qty;
            private String rewardAmount;
            /**
             * saleNumber is an int here, a String in ShopInfoBean and an Integer in
             * RecommendListBean, and only the Integer can hold null.
             */
            private int saleNumber;
            private String shareAmount;
            private String singlePrice;
            /**
             * skuList and specList are separate lists, and no code here links a SkuListBean to a
             * SpecListBean.
             */
            private List<SkuListBean> skuList;
            private List<SpecListBean> specList;
            private String startSaleNumber;

            /**
             * Copies the argument into a new ArrayList, so later changes to the caller's list do
             * not reach this bean, and whatever List type was passed, the stored list is
             * serializable. A null argument stores null. For example, passing Arrays.asList("a",
             * "b") stores a fresh two-element ArrayList.
             */
            public void setPictureList(List<String> pictureList) {
                this.pictureList = pictureList == null ? null : new ArrayList<>(pictureList);
            }

            public void setBargainId(String bargainId) {
                this.bargainId = bargainId;
            }

            public String getCountdown() {
                return countdown;
            }

            public void setCountdown(String countdown) {
                this.countdown = countdown;
            }

            public List<DeclareListBean> getDeclareList() {
                return declareList;
            }

            public void setDeclareList(List<DeclareListBean> declareList) {
                this.declareList = declareList;
            }

            public int getDeliveryType() {
                return deliveryType;
            }

            public void setDeliveryType(int deliveryType) {
                this.deliveryType = deliveryType;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public int getGroupNumber() {
                return groupNumber;
            }

            public void setGroupNumber(int groupNumber) {
                this.groupNumber = groupNumber;
            }

            public String getGroupPrice() {
                return groupPrice;
            }

            public void setGroupPrice(String groupPrice) {
                this.groupPrice = groupPrice;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public List<ImageTxtBean> getImgTxtContent() {
                return imgTxtContent;
            }

            public void setImgTxtContent(List<ImageTxtBean> imgTxtContent) {
                this.imgTxtContent = imgTxtContent;
            }

            public int getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
            }

            public int getIsFree() {
                return isFree;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }

            public int getIsPickup() {
                return isPickup;
            }

            public void setIsPickup(int isPickup) {
                this.isPickup = isPickup;
            }

            public int getIsSamePrice() {
                return isSamePrice;
            }

            public void setIsSamePrice(int isSamePrice) {
                this.isSamePrice = isSamePrice;
            }

            public int getIsShopAddress() {
                return isShopAddress;
            }

            public void setIsShopAddress(int isShopAddress) {
                this.isShopAddress = isShopAddress;
            }

            public int getIsSingle() {
                return isSingle;
            }

            public void setIsSingle(int isSingle) {
                this.isSingle = isSingle;
            }

            public String getLimitedNumber() {
                return limitedNumber;
            }

            public void setLimitedNumber(String limitedNumber) {
                this.limitedNumber = limitedNumber;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNowPrice(String nowPrice) {
                this.nowPrice = nowPrice;
            }

            public String getPickAddress() {
                return pickAddress;
            }

            public void setPickAddress(String pickAddress) {
                this.pickAddress = pickAddress;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            /**
             * Returns the stored ArrayList itself, not a copy, so changes made through the
             * returned list change this bean.
             */
            public ArrayList<String> getPictureList() {
                return pictureList;
            }

            public String getQty() {
                return qty;
            }

            public void setQty(String qty) {
                this.qty = qty;
            }

            public String getRewardAmount() {
                return rewardAmount;
            }

            public void setRewardAmount(String rewardAmount) {
                this.rewardAmount = rewardAmount;
            }

            public int getSaleNumber() {
                return saleNumber;
            }

            public void setSaleNumber(int saleNumber) {
                this.saleNumber = saleNumber;
            }

            public String getShareAmount() {
                return shareAmount;
            }

            public void setShareAmount(String shareAmount) {
                this.shareAmount = shareAmount;
            }

            public String getSinglePrice() {
                return singlePrice;
            }

            public void setSinglePrice(String singlePrice) {
                this.singlePrice = singlePrice;
            }

            public List<SkuListBean> getSkuList() {
                return skuList;
            }

            public void setSkuList(List<SkuListBean> skuList) {
                this.skuList = skuList;
            }

            public List<SpecListBean> getSpecList() {
                return specList;
            }

            public void setSpecList(List<SpecListBean> specList) {
                this.specList = specList;
            }

            public String getStartSaleNumber() {
                return startSaleNumber;
            }

            public void setStartSaleNumber(String startSaleNumber) {
                this.startSaleNumber = startSaleNumber;
            }

            /**
             * One declaration entry, holding content, name and title text as given.
             */
            public static class DeclareListBean implements Serializable {
                private String content;
                private String name;
                private String title;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

            }

            /**
             * One entry of imgTxtContent, holding a type string and a content string. Nothing here
             * checks type or chooses behaviour from it.
             */
            public static class ImageTxtBean implements Serializable {
                private String content;
                private String type;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

            }

            /**
             * One SKU row with its own group price, single price and quantity strings. These are
             * separate from the GoodsInfoBean fields of the same names, and nothing keeps the two
             * in step.
             */
            public static class SkuListBean implements Serializable {
                private String groupPrice;
                private String qty;
                private String singlePrice;
                private String skuId;
                /**
                 * specValues is a single string, whereas SpecListBean keeps its values as a List
                 * of strings, and nothing here splits or parses it.
                 */
                private String specValues;

                public String getGroupPrice() {
                    return groupPrice;
                }

                public void setGroupPrice(String groupPrice) {
                    this.groupPrice = groupPrice;
                }

                public String getQty() {
                    return qty;
                }

                public void setQty(String qty) {
                    this.qty = qty;
                }

                public String getSinglePrice() {
                    return singlePrice;
                }

                public void setSinglePrice(String singlePrice) {
                    this.singlePrice = singlePrice;
                }

                public String getSkuId() {
                    return skuId;
                }

                public void setSkuId(String skuId) {
                    this.skuId = skuId;
                }

                public String getSpecValues() {
                    return specValues;
                }

                public void setSpecValues(String specValues) {
                    this.specValues = specValues;
                }

            }

            /**
             * One specification: a name and the list of its values, with the list stored by
             * reference as passed in.
             */
            public static class SpecListBean implements Serializable {
                private String specName;
                private List<String> specs;

                public String getSpecName() {
                    return specName;
                }

                public void setSpecName(String specName) {
                    this.specName = specName;
                }

                public List<String> getSpecs() {
                    return specs;
                }

                public void setSpecs(List<String> specs) {
                    this.specs = specs;
                }

            }
        }

        /**
         * Has the same two fields as the head of GroupListBean, without the count or the list.
         * isSelfLeadGroup reads 0 when never set.
         */
        public static class GroupInfoBean implements Serializable {
            private String groupId;
            private int isSelfLeadGroup;

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public int getIsSelfLeadGroup() {
                return isSelfLeadGroup;
            }

            public void setIsSelfLeadGroup(int isSelfLeadGroup) {
                this.isSelfLeadGroup = isSelfLeadGroup;
            }

        }

        /**
         * count is stored apart from list and is not recomputed from it, so the two can disagree.
         * An unset count reads 0 and an unset list reads null.
         */
        public static class GroupListBean implements Serializable {
            private int count;
            private String groupId;
            private int isSelfLeadGroup;
            private List<GroupBean> list;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public int getIsSelfLeadGroup() {
                return isSelfLeadGroup;
            }

            public void setIsSelfLeadGroup(int isSelfLeadGroup) {
                this.isSelfLeadGroup = isSelfLeadGroup;
            }

            public List<GroupBean> getList() {
                return list;
            }

            public void setList(List<GroupBean> list) {
                this.list = list;
            }

            /**
             * One group entry. countdown is an int while lackNumber is a String, so only countdown
             * can be used in arithmetic without parsing.
             */
            public static class GroupBean implements Serializable {
                private int countdown;
                private String groupId;
                private String headPortrait;
                private String lackNumber;
                private String nickName;

                public int getCountdown() {
                    return countdown;
                }

                public void setCountdown(int countdown) {
                    this.countdown = countdown;
                }

                public String getGroupId() {
                    return groupId;
                }

                public void setGroupId(String groupId) {
                    this.groupId = groupId;
                }

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public void setHeadPortrait(String headPortrait) {
                    this.headPortrait = headPortrait;
                }

                public String getLackNumber() {
                    return lackNumber;
                }

                public void setLackNumber(String lackNumber) {
                    this.lackNumber = lackNumber;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

            }

            public static class ListBean implements Serializable {
            }
        }

        /**
         * The shop section. Coordinates, phone numbers and counts are all strings that nothing
         * here parses, while isShowT and isShowW are ints that read 0 when never set.
         */
        public static class ShopInfoBean implements Serializable {
            private String address;
            private String goodsCount;
            /**
             * hotList and recommendList share the RecommendListBean element type but are separate
             * lists, so setting one leaves the other unchanged.
             */
            private List<RecommendListBean> hotList;
            private int isShowT;
            private int isShowW;
            private String latitude;
            private String linkmanTel;
            private String logo;
            private String longitude;
            private List<RecommendListBean> recommendList;
            private String saleNumber;
            private String shopAddress;
            private String shopId;
            private String shopName;
            private String shopServiceTel;
            /**
             * The T and W groups each pair an icon list with an order count and an isShow flag.
             * Each of these is set on its own, and nothing ties them together.
             */
            private List<String> tIcons;
            private String tOrderCount;
            private List<String> wIcons;
            private String wOrderCount;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(String goodsCount) {
                this.goodsCount = goodsCount;
            }

            public List<RecommendListBean> getHotList() {
                return hotList;
            }

            public void setHotList(List<RecommendListBean> hotList) {
                this.hotList = hotList;
            }

            public int getIsShowT() {
                return isShowT;
            }

            public void setIsShowT(int isShowT) {
                this.isShowT = isShowT;
            }

            public int getIsShowW() {
                return isShowW;
            }

            public void setIsShowW(int isShowW) {
                this.isShowW = isShowW;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLinkmanTel() {
                return linkmanTel;
            }

            public void setLinkmanTel(String linkmanTel) {
                this.linkmanTel = linkmanTel;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public List<RecommendListBean> getRecommendList() {
                return recommendList;
            }

            public void setRecommendList(List<RecommendListBean> recommendList) {
                this.recommendList = recommendList;
            }

            public String getSaleNumber() {
                return saleNumber;
            }

            public void setSaleNumber(String saleNumber) {
                this.saleNumber = saleNumber;
            }

            public String getShopAddress() {
                return shopAddress;
            }

            public void setShopAddress(String shopAddress) {
                this.shopAddress = shopAddress;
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

            public void setShopServiceTel(String shopServiceTel) {
                this.shopServiceTel = shopServiceTel;
            }

            public List<String> gettIcons() {
                return tIcons;
            }

            public void setTIcons(List<String> tIcons) {
                this.tIcons = tIcons;
            }

            public String gettOrderCount() {
                return tOrderCount;
            }

            public void setTOrderCount(String tOrderCount) {
                this.tOrderCount = tOrderCount;
            }

            public List<String> getwIcons() {
                return wIcons;
            }

            public void setWIcons(List<String> wIcons) {
                this.wIcons = wIcons;
            }

            public String getwOrderCount() {
                return wOrderCount;
            }

            public void setWOrderCount(String wOrderCount) {
                this.wOrderCount = wOrderCount;
            }

            /**
             * The element type of hotList and recommendList. Its saleNumber is an Integer, so
             * unlike the int fields elsewhere it stays null when never set.
             */
            public static class RecommendListBean implements Serializable {
                private String groupPrice;
                private String id;
                private String name;
                private String picture;
                private Integer saleNumber;

                public void setGroupPrice(String groupPrice) {
                    this.groupPrice = groupPrice;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }

                public void setSaleNumber(Integer saleNumber) {
                    this.saleNumber = saleNumber;
                }

            }
        }
    }
}
