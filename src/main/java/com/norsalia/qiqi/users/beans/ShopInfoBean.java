/*
 * Name, price and url strings for a shop entry; price is text, so parse it before any arithmetic.
 */
package com.norsalia.qiqi.users.beans;

public class ShopInfoBean {
    private String name;
    private String price;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
