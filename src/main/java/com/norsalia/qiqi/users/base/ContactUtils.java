package com.norsalia.qiqi.users.base;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.norsalia.qiqi.users.beans.CityEntity;
import com.norsalia.qiqi.users.beans.UserInfoResultBean;

import java.io.File;

/**
 * The app's session state and fixed values: who is signed in, which city and service area is
 * chosen, where the user is, the switches the server's city config sends, and the addresses of
 * the web pages the app opens or shares. The state fields are set by the screens that learn
 * them (login, city choice, location, config) and read everywhere.
 */
public class ContactUtils {

    // ------------------------------------------------------------------ fixed values

    /** Signing secret of every command (see Tools.getSecretKey). */
    public static final String APP_SECRET = "qiqi-app-secret";
    /** Signing secret of picture uploads (see OkHttpUtils.doFile). */
    public static final String PIC_SECRET = "qiqi-pic-secret";
    /** Taobao open platform app key used in the authorization page address. */
    public static final String CLIENT_ID = "qiqi-tbk-client";

    /** Web pages of the app (shares, agreements, rules). */
    private static final String WAP_HOST = "https://wap.example/";

    // ------------------------------------------------------------------ session

    /** Key of the signed-in user; "0" when nobody is signed in. */
    public static String USERKEY = "0";
    /** Service area (operator) of the chosen city; "" until the city is known. */
    public static String CUSTOMER_ID = "";
    public static String NICKNAME = "";
    public static UserInfoResultBean.ResultInfoBean baseUserInfoBean;

    // ------------------------------------------------------------------ place

    /** Last fix of the location client; null until one arrives. */
    public static AMapLocation baseLocation;
    /** Map centre when there is no fix: the chosen city's centre point once it is known. */
    public static double DEFAULT_LNG = 118.596;
    public static double DEFAULT_LAT = 24.903;
    public static CityEntity choosedCityEntity;
    /** Area code and name of the district used for the area modules. */
    public static String AREA_CODE = "";
    public static String AREA_NAME = "";
    /** Area in which address searches look when the caller names none; "" is the whole country. */
    public static final String SEARCH_AREA_NAME = "";

    // ------------------------------------------------------------------ city config switches

    public static String SERVICE_TEL = "";
    public static boolean IS_SHOWBBS = false;
    public static String IS_OFFICIAL = "";
    public static String IsShareRedPacket = "";
    public static String IsShareGroupP = "";
    public static String IsShareGroupK = "";
    public static String isShopenter = "";
    public static String isCustenter = "";
    public static String isRiderenter = "";
    public static String isSearchTb = "";
    public static String wechatNo = "";
    public static String wechatCode = "";
    public static String isAndroidTbkAudit = "";
    public static int isHaveBalance;
    /** False from the welcome screen until the main tabs are up. */
    public static boolean isStartCompleted;

    // ------------------------------------------------------------------ local folders

    /** Folder of the downloaded tab icons, ending in "/". */
    public static String getTabImgDir() {
        return CommonApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "tabImg" + File.separator;
    }

    // ------------------------------------------------------------------ web pages

    private static String page(String path) {
        return WAP_HOST + path;
    }

    private static String enc(String value) {
        return value == null ? "" : android.net.Uri.encode(value);
    }

    /** Invite code of the signed-in user, naming them as the inviter in shared pages; "" until their info is loaded. */
    private static String inviteCode() {
        return baseUserInfoBean == null ? "" : baseUserInfoBean.getInviteCode();
    }

    /**
     * A web page opened inside the app, with the user's key and service area added so the page
     * knows who is looking. "" for an empty address.
     */
    public static String getWebViewWapUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        return url + (url.contains("?") ? "&" : "?") + "userKey=" + enc(USERKEY) + "&custId=" + enc(CUSTOMER_ID);
    }

    /** Invitation page carrying the user's invite code as the inviter. */
    public static String getShareUrl() {
        return page("share/invite.html?shareCode=" + enc(inviteCode()) + "&custId=" + enc(CUSTOMER_ID));
    }

    public static String getShareNewUrl() {
        return page("share/newUser.html?shareCode=" + enc(USERKEY) + "&custId=" + enc(CUSTOMER_ID));
    }

    public static String getNewGiftUrl(String deviceId) {
        return page("activity/newGift.html?deviceNumber=" + enc(deviceId) + "&userKey=" + enc(USERKEY) + "&custId=" + enc(CUSTOMER_ID));
    }

    public static String getRedMoneyWapUrl(String typeId) {
        return page("activity/redMoney.html?typeId=" + enc(typeId) + "&userKey=" + enc(USERKEY) + "&custId=" + enc(CUSTOMER_ID));
    }

    public static String getSayListUrl(String sayId, String userId) {
        return page("circle/say.html?sayId=" + enc(sayId) + "&userId=" + enc(userId));
    }

    public static String getWaimaiShopWapUrl(String shopId) {
        return page("takeout/shop.html?shopId=" + enc(shopId));
    }

    public static String getWaimaiGoodsWapUrl(String shopId, String goodsId, double userLongitude, double userLatitude) {
        return page("takeout/goods.html?shopId=" + enc(shopId) + "&goodsId=" + enc(goodsId)
                + "&userLongitude=" + userLongitude + "&userLatitude=" + userLatitude);
    }

    public static String getShareOrderUrl(String orderId) {
        return page("takeout/order.html?orderId=" + enc(orderId) + "&shareCode=" + enc(inviteCode()));
    }

    public static String getGroupShopUrl(String shopId) {
        return page("group/shop.html?shopId=" + enc(shopId));
    }

    public static String getMealDetailWapUrl(String shopId, String tgId) {
        return page("group/meal.html?shopId=" + enc(shopId) + "&tgId=" + enc(tgId));
    }

    public static String getCouponDetailWapUrl(String shopId, String tgId) {
        return page("group/coupon.html?shopId=" + enc(shopId) + "&tgId=" + enc(tgId));
    }

    /** Pintuan group a user invites friends into. */
    public static String getPUrl(String groupId) {
        return page("pintuan/group.html?groupId=" + enc(groupId) + "&shareCode=" + enc(inviteCode()));
    }

    public static String getPinGoodsDetailUrl(String goodsId) {
        return page("pintuan/goods.html?goodsId=" + enc(goodsId) + "&shareCode=" + enc(inviteCode()));
    }

    public static String getPinShopDetailUrl(String shopId) {
        return page("pintuan/shop.html?shopId=" + enc(shopId));
    }

    /** Bargain group goods. */
    public static String getKdetailUrl(String goodsId) {
        return page("bargain/goods.html?goodsId=" + enc(goodsId) + "&shareCode=" + enc(inviteCode()));
    }

    public static String getKshopUrl(String shopId) {
        return page("bargain/shop.html?shopId=" + enc(shopId));
    }

    /** Same-city bargain goods in the bargain the user started. */
    public static String getTCUrl(String goodsId, String bargainId) {
        return page("tckj/goods.html?goodsId=" + enc(goodsId) + "&bargainId=" + enc(bargainId) + "&shareCode=" + enc(inviteCode()));
    }

    public static String getJobOfferUrl(String squareId) {
        return page("circle/jobOffer.html?squareId=" + enc(squareId));
    }

    public static String getApplyJobUrl(String squareId) {
        return page("circle/applyJob.html?squareId=" + enc(squareId));
    }

    public static String getErShouDetailUrl(String id) {
        return page("circle/secondHand.html?id=" + enc(id));
    }

    public static String getShunfengcheDetailUrl(String id) {
        return page("circle/rideShare.html?id=" + enc(id));
    }

    public static String getSellHouseDetailUrl(String id) {
        return page("circle/houseSell.html?id=" + enc(id));
    }

    public static String getRentHouseDetailUrl(String id) {
        return page("circle/houseRent.html?id=" + enc(id));
    }

    public static String getHandyDetailUrl(String entId) {
        return page("yellowPages/detail.html?entId=" + enc(entId));
    }

    public static String getOtherProtocolWapUrl(String name) {
        return page("agreement/other.html?name=" + enc(name) + "&custId=" + enc(CUSTOMER_ID));
    }

    public static String getProtocolWapUrl() {
        return page("agreement/user.html");
    }

    public static String getProtocolContentWapUrl() {
        return page("agreement/content.html");
    }

    /** Privacy policy. */
    public static String getYszcUrl() {
        return page("agreement/privacy.html");
    }

    /** In-store service agreement. */
    public static String getZqfwxyUrl() {
        return page("agreement/storeService.html");
    }

    public static String getYXRulesUrl() {
        return page("rules/youxuan.html?custId=" + enc(CUSTOMER_ID));
    }

    public static String getRuleDescUrl() {
        return page("rules/bargain.html?custId=" + enc(CUSTOMER_ID));
    }

    /** Invitation rules. */
    public static String getJsgzUrl() {
        return page("rules/invite.html?custId=" + enc(CUSTOMER_ID));
    }

    public static String getJifenUrl() {
        return page("rules/points.html?custId=" + enc(CUSTOMER_ID));
    }

    public static String getFanstipsUrl() {
        return page("rules/fans.html?custId=" + enc(CUSTOMER_ID));
    }

    public static String getSmsHelpUrl() {
        return page("help/sms.html");
    }
}
