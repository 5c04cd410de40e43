package com.norsalia.qiqi.users.base;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.db.SPreUtils;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The takeout cart, one for the app, across shops. It is kept as JSON (SPreUtils "shopCart"):
 * MainTabAct saves it when it stops and WelcomeAct reads it back, so all state is in public
 * fields. Shops keep the order in which they were first filled.
 * <p>
 * A shop holds its goods, a goods its specs (SkuItem, keyed by goods id and spec text). Prices
 * are recomputed from the specs on every change: a spec's discount price applies to at most
 * discountLimit units (and at most stockLimit when that is set), the rest cost the normal price,
 * and every unit adds its box fee. Changes are announced with the events below.
 */
public class ShopCar {

    private static ShopCar instance;

    /** Shops by shop id. */
    public LinkedHashMap<String, ShopStat> shops = new LinkedHashMap<>();

    public static synchronized ShopCar getInstance() {
        if (instance == null) {
            instance = new ShopCar();
        }
        if (instance.shops == null) {
            instance.shops = new LinkedHashMap<>();
        }
        return instance;
    }

    /** Puts back a cart read from storage; null starts an empty one. */
    public static synchronized void setInstance(ShopCar shopCar) {
        instance = shopCar;
    }

    public static void saveShopCart(Context context) {
        SPreUtils.setParam(context, SPreUtils.SHOPCART, JSON.toJSONString(getInstance()));
    }

    // ------------------------------------------------------------------ changes

    /**
     * Adds one unit of the spec (the first add of a spec takes its minimum order count).
     * from tells where the change was made (1 the shop page, 2 the cart list); fromModel is passed
     * on as the event's isRefresh.
     */
    public void addGoods(SkuItem skuItem, int from, boolean fromModel) {
        SkuKey key = skuItem.key;
        ShopStat shop = shops.get(key.shopId);
        if (shop == null) {
            shop = new ShopStat();
            shop.shopId = key.shopId;
            shops.put(key.shopId, shop);
        }
        if (!TextUtils.isEmpty(skuItem.shopName)) shop.shopName = skuItem.shopName;
        if (!TextUtils.isEmpty(skuItem.shopPic)) shop.shopPic = skuItem.shopPic;
        if (skuItem.startPrice > 0) shop.startPrice = skuItem.startPrice;

        GoodsStat goods = shop.goods.get(key.goodsId);
        if (goods == null) {
            goods = new GoodsStat();
            shop.goods.put(key.goodsId, goods);
        }
        SkuItem stored = goods.skus.get(key.id());
        if (stored == null) {
            stored = skuItem;
            stored.count = Math.max(1, skuItem.minCount);
            goods.skus.put(key.id(), stored);
        } else {
            stored.key = key;
            stored.count++;
        }
        recompute(shop);
        EventBus.getDefault().post(new AddFinishEvent(from, fromModel));
    }

    /**
     * Takes one unit of the spec off; at its minimum order count the spec goes. A spec that is
     * not in the cart changes nothing, but the event is still posted.
     */
    public void minusGoods(SkuItem skuItem, int from, boolean fromModel) {
        SkuKey key = skuItem.key;
        ShopStat shop = shops.get(key.shopId);
        GoodsStat goods = shop == null ? null : shop.goods.get(key.goodsId);
        SkuItem stored = goods == null ? null : goods.skus.get(key.id());
        if (stored != null) {
            if (stored.count <= Math.max(1, stored.minCount)) {
                goods.skus.remove(key.id());
            } else {
                stored.count--;
            }
            if (goods.skus.isEmpty()) shop.goods.remove(key.goodsId);
            recompute(shop);
            if (shop.goods.isEmpty()) shops.remove(key.shopId);
        }
        EventBus.getDefault().post(new MinusFinishEvent(from, fromModel));
    }

    /** Drops every spec of the goods from the shop (goods the server no longer sells). */
    public void removeGoods(String shopId, String goodsId) {
        ShopStat shop = shops.get(shopId);
        if (shop == null) return;
        shop.goods.remove(goodsId);
        recompute(shop);
        if (shop.goods.isEmpty()) shops.remove(shopId);
    }

    /**
     * Empties one shop. saveNow writes the cart to storage at once (after an order, so the
     * ordered goods cannot come back if the app ends before it saves by itself).
     */
    public void clearShop(String shopId, boolean saveNow) {
        shops.remove(shopId);
        if (saveNow && CommonApplication.getInstance() != null) {
            saveShopCart(CommonApplication.getInstance());
        }
        EventBus.getDefault().post(new OneShopClearFinishEvent(shopId));
    }

    public void clearShopCar() {
        shops.clear();
        EventBus.getDefault().post(new AllClearFinishEvent());
    }

    // ------------------------------------------------------------------ reading

    /** Units of goods (box fees not counted) of the shop in the cart. */
    public int getGoodsCountInShop(String shopId) {
        ShopStat shop = shopId == null ? null : shops.get(shopId);
        return shop == null ? 0 : shop.count;
    }

    public boolean hasGoods() {
        for (ShopStat shop : shops.values()) {
            if (shop.count > 0) return true;
        }
        return false;
    }

    /** The shop's cart as list rows for the shop page; null when the shop has nothing. */
    public ShopCarListWrapper getShopCarListWrapper(String shopId) {
        ShopStat shop = shops.get(shopId);
        if (shop == null) return null;
        return toWrapper(shopId, shop);
    }

    /** The shop's cart as list rows for the cart of all shops; empty rows when it has nothing. */
    public ShopCarListWrapper getShopCarListWrapperForTotalShopCart(String shopId) {
        ShopStat shop = shops.get(shopId);
        if (shop == null) {
            ShopCarListWrapper empty = new ShopCarListWrapper();
            empty.shopId = shopId;
            return empty;
        }
        return toWrapper(shopId, shop);
    }

    private static ShopCarListWrapper toWrapper(String shopId, ShopStat shop) {
        ShopCarListWrapper wrapper = new ShopCarListWrapper();
        wrapper.shopId = shopId;
        wrapper.shopName = shop.shopName;
        wrapper.shopPic = shop.shopPic;
        wrapper.startPrice = shop.startPrice;
        wrapper.totalPrice = shop.totalPrice;
        wrapper.count = shop.count;
        for (GoodsStat goods : shop.goods.values()) {
            for (SkuItem sku : goods.skus.values()) {
                ShopCarListItem item = new ShopCarListItem();
                item.skuKey = sku.key;
                item.desc = sku.key.desc == null ? "" : sku.key.desc;
                item.goodsPic = sku.goodsPic;
                item.count = sku.count;
                item.oldPriceCount = sku.count - discountedCount(sku);
                item.totalPrice = skuGoodsPrice(sku).doubleValue();
                wrapper.list.add(item);
            }
        }
        // The box fees of all units form one last row, marked by having no spec.
        if (shop.boxPrice > 0) {
            ShopCarListItem box = new ShopCarListItem();
            box.desc = "";
            box.count = 1;
            box.totalPrice = shop.boxPrice;
            wrapper.list.add(box);
        }
        return wrapper;
    }

    private static BigDecimal money(String value) {
        if (TextUtils.isEmpty(value)) return BigDecimal.ZERO;
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Units of the spec charged at its discount price. */
    private static int discountedCount(SkuItem sku) {
        SkuKey key = sku.key;
        int discounted = 0;
        if (!TextUtils.isEmpty(key.discountPrice)) {
            discounted = sku.count;
            if (key.discountLimit > 0) discounted = Math.min(discounted, key.discountLimit);
            if (key.stockLimit > 0) discounted = Math.min(discounted, key.stockLimit);
        }
        return discounted;
    }

    /** Price of the spec's units without box fees. */
    private static BigDecimal skuGoodsPrice(SkuItem sku) {
        SkuKey key = sku.key;
        int discounted = discountedCount(sku);
        return money(key.discountPrice).multiply(BigDecimal.valueOf(discounted))
                .add(money(key.price).multiply(BigDecimal.valueOf(sku.count - discounted)));
    }

    private static void recompute(ShopStat shop) {
        int count = 0;
        BigDecimal goodsTotal = BigDecimal.ZERO;
        BigDecimal boxTotal = BigDecimal.ZERO;
        BigDecimal fullTotal = BigDecimal.ZERO;
        for (Iterator<Map.Entry<String, GoodsStat>> it = shop.goods.entrySet().iterator(); it.hasNext(); ) {
            GoodsStat goods = it.next().getValue();
            int goodsCount = 0;
            for (SkuItem sku : goods.skus.values()) {
                goodsCount += sku.count;
                goodsTotal = goodsTotal.add(skuGoodsPrice(sku));
                fullTotal = fullTotal.add(money(sku.key.price).multiply(BigDecimal.valueOf(sku.count)));
                boxTotal = boxTotal.add(money(sku.key.boxPrice).multiply(BigDecimal.valueOf(sku.count)));
            }
            goods.count = goodsCount;
            if (goodsCount == 0) it.remove();
            count += goodsCount;
        }
        shop.count = count;
        shop.boxPrice = boxTotal.doubleValue();
        shop.totalPrice = goodsTotal.add(boxTotal).doubleValue();
        shop.totalPriceWithoutDiscount = fullTotal.add(boxTotal).doubleValue();
    }

    // ------------------------------------------------------------------ stored state

    public static class ShopStat {
        public String shopId;
        public String shopName;
        public String shopPic;
        /** Minimum order amount of the shop. */
        public double startPrice;
        /** Units of goods. */
        public int count;
        /** Sum of the box fees. */
        public double boxPrice;
        /** Goods and box fees. */
        public double totalPrice;
        /** Goods at their normal prices and box fees. */
        public double totalPriceWithoutDiscount;
        /** Goods by goods id. */
        public LinkedHashMap<String, GoodsStat> goods = new LinkedHashMap<>();

        /** Whether some units are charged at a discount price. */
        public boolean hasDiscount() {
            return totalPrice < totalPriceWithoutDiscount;
        }
    }

    public static class GoodsStat {
        /** Units over all specs. */
        public int count;
        /** Specs by SkuKey.id(). */
        public LinkedHashMap<String, SkuItem> skus = new LinkedHashMap<>();
    }

    /** What identifies a spec of goods and prices it. */
    public static class SkuKey {
        public String shopId;
        public String goodsId;
        public String goodsName;
        /** Id of the chosen spec, empty for goods without specs. */
        public String skuId;
        /** Chosen spec values joined with "+", "" for goods without specs. */
        public String desc = "";
        public String price;
        /** Empty when the goods has no discount. */
        public String discountPrice;
        /** Units per order at the discount price, 0 for no limit. */
        public int discountLimit;
        /** Discounted units left, 0 for no limit. */
        public int stockLimit;
        /** Box fee per unit. */
        public String boxPrice;
        public int isNewUser;
        public String newUserActivityRule;
        public int hasActivityForNewUser;
        public int actChance;
        public String isMultiDiscount;

        String id() {
            return goodsId + "|" + (skuId == null ? "" : skuId) + "|" + (desc == null ? "" : desc);
        }
    }

    /** A spec put into the cart, with what the cart shows about it and its shop. */
    public static class SkuItem {
        public SkuKey key;
        /** Units in the cart. */
        public int count;
        /** Minimum order count of the goods. */
        public int minCount;
        public String goodsPic;
        public String shopName;
        public String shopPic;
        public double startPrice;
    }

    // ------------------------------------------------------------------ list rows

    /** One row of a shop's cart list. skuKey is null for the row of box fees. */
    public static class ShopCarListItem {
        public SkuKey skuKey;
        public String desc;
        public String goodsPic;
        public int count;
        /** Units charged at the normal price; less than count when some get the discount. */
        public int oldPriceCount;
        public double totalPrice;
    }

    public static class ShopCarListWrapper {
        public String shopId;
        public String shopName;
        public String shopPic;
        public double startPrice;
        public double totalPrice;
        public int count;
        private final List<ShopCarListItem> list = new ArrayList<>();

        public List<ShopCarListItem> getList() {
            return list;
        }
    }

    // ------------------------------------------------------------------ events

    public static class AddFinishEvent {
        public final int from;
        public final boolean isRefresh;

        AddFinishEvent(int from, boolean isRefresh) {
            this.from = from;
            this.isRefresh = isRefresh;
        }
    }

    public static class MinusFinishEvent {
        public final int from;
        public final boolean isRefresh;

        MinusFinishEvent(int from, boolean isRefresh) {
            this.from = from;
            this.isRefresh = isRefresh;
        }
    }

    public static class OneShopClearFinishEvent {
        private final String shopId;

        OneShopClearFinishEvent(String shopId) {
            this.shopId = shopId;
        }

        public String getShopId() {
            return shopId;
        }
    }

    public static class AllClearFinishEvent {
    }

    /** Goods of the shop were dropped because the server no longer sells them. */
    public static class RemoveInvalidGoodsEvent {
        private final String shopId;

        public RemoveInvalidGoodsEvent(String shopId) {
            this.shopId = shopId;
        }

        public String getShopId() {
            return shopId;
        }
    }
}
