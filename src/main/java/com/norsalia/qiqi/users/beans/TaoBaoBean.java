/*
 * Holds one listing's values as plain text: prices, coupon details, a picture link, shop and title
 * text, and counts. Each field has a getter and a setter, and nothing is parsed or checked.
 * Callers convert numbers themselves and must expect null for any unset field.
 */
package com.norsalia.qiqi.users.beans;

public class TaoBaoBean {
    /**
     * couponPrice and returnPrice use camel case while the other fields keep underscores. Each
     * accessor pair copies its field's spelling, as getCoupon_click_url, so renaming a field means
     * renaming that pair too.
     */
    private String couponPrice;
    private String coupon_click_url;
    private String coupon_info;
    private String num_iid;
    private String pict_url;
    private String presale_discount_fee_text;
    /**
     * reserve_price, zk_final_price, couponPrice and returnPrice are all strings. Comparing or
     * subtracting two of them needs both parsed first, with null and non-numeric text handled by
     * the caller.
     */
    private String reserve_price;
    private String returnPrice;
    private String shop_dsr;
    private String shop_title;
    private String title;
    private String user_type;
    /**
     * volume is a count kept as text, not as an int, so sorting by it as a string puts 100 before
     * 20.
     */
    private String volume;
    private String zk_final_price;

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getPresale_discount_fee_text() {
        return presale_discount_fee_text;
    }

    public void setPresale_discount_fee_text(String presale_discount_fee_text) {
        this.presale_discount_fee_text = presale_discount_fee_text;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public String getReturnPrice() {
        return returnPrice;
    }

    public void setReturnPrice(String returnPrice) {
        this.returnPrice = returnPrice;
    }

    public String getShop_dsr() {
        return shop_dsr;
    }

    public void setShop_dsr(String shop_dsr) {
        this.shop_dsr = shop_dsr;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

}
