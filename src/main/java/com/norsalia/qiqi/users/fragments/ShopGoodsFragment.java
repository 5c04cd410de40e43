/*
 * Shows a shop's goods in two lists, fed by events and by the host. initView builds the left type
 * list and registers for EventBus. initData asks WShopAct to load the goods, which come back
 * through onGoodsList. showGoods needs both the goods types and the shop info, so the goods list
 * is built by whichever of onGoodsList and setShopInfo arrives second. Cart actions are forwarded
 * to WShopAct, either directly or, for goods with specs, after a chosen spec is turned into a
 * ShopCar.SkuItem.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.adapters.ShopLeftRecyclerAdapter;
import com.norsalia.qiqi.users.adapters.ShopRightTopAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.beans.QueryGoodsListResult;
import com.norsalia.qiqi.users.beans.WaimaiShopInfoResult;
import com.norsalia.qiqi.users.interfaces.OnGoodsClickListener;
import com.norsalia.qiqi.users.tools.MoneyUtils;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商品 tab of the takeout shop: goods types on the left, the goods of the chosen type on the
 * right. The list is the one WShopAct loads and posts (GoodsListResultBean); the host hears it
 * back through onTypesAndGoods. Cart taps go to the host, which keeps the cart.
 */
public class ShopGoodsFragment extends BaseFragment {

    private static final String KEY_SHOP_ID = "shopId";

    /**
     * The host that keeps the whole type/goods list for its search and cart.
     */
    public interface onTypesAndGoods {
        void setTypesAndGoods(QueryGoodsListResult.GoodsListResultBean goodsListResultBean);
    }

    RecyclerView typeRv;
    RecyclerView goodsRv;

    private String shopId;
    private WaimaiShopInfoResult.WaimaiShopInfoBean shopInfo;
    private List<QueryGoodsListResult.TypeBean> types = new ArrayList<>();
    private ShopLeftRecyclerAdapter typeAdapter;
    private ShopRightTopAdapter goodsAdapter;
    /**
     * Index into types of the type shown on the right. Every new goods list resets it to 0.
     */
    private int currentType;
    private int[] shopCartPosition;

    public static ShopGoodsFragment newInstance(String shopId) {
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SHOP_ID, shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_shop_goods;
    }

    @Override
    public void initParms(Bundle parms) {
        shopId = parms.getString(KEY_SHOP_ID);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        typeRv = view.findViewById(R.id.type_rv);
        goodsRv = view.findViewById(R.id.goods_rv);
        typeRv.setLayoutManager(new LinearLayoutManager(mContext));
        goodsRv.setLayoutManager(new LinearLayoutManager(mContext));
        typeAdapter = new ShopLeftRecyclerAdapter(mContext);
        // The type adapter starts with an empty list, so it has data to draw before the goods
        // arrive.
        typeAdapter.setTypes(new ArrayList<QueryGoodsListResult.TypeBean>());
        typeAdapter.setOnTypeClickListener(new ShopLeftRecyclerAdapter.OnTypeClickListener() {
            @Override
            public void onTypeClick(int position) {
                currentType = position;
                showGoods();
            }
        });
        typeRv.setAdapter(typeAdapter);
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        // Only a WShopAct host is asked to load. Under any other host, no goods request is made
        // from here.
        if (mActivity instanceof WShopAct) {
            ((WShopAct) mActivity).getGoodsListData();
        }
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in initView, so a fragment whose view is rebuilt registers again
        // rather than staying subscribed without views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The shop's goods list, posted by WShopAct.
     */
    @Subscribe
    public void onGoodsList(QueryGoodsListResult.GoodsListResultBean bean) {
        // A null list becomes an empty one, so showGoods can simply test isEmpty.
        types = bean.getList() != null ? bean.getList() : new ArrayList<QueryGoodsListResult.TypeBean>();
        // The host receives the whole bean before the lists are redrawn.
        if (mActivity instanceof onTypesAndGoods) {
            ((onTypesAndGoods) mActivity).setTypesAndGoods(bean);
        }
        typeAdapter.setTypes(types);
        typeAdapter.notifyDataSetChanged();
        // The selection returns to the first type on each new list. For example, if index 3 was
        // chosen and the new list has 2 types, keeping 3 would show nothing.
        currentType = 0;
        showGoods();
    }

    private void showGoods() {
        // Nothing is drawn until there is at least one type, the index is in range and shopInfo is
        // known.
        if (types.isEmpty() || currentType >= types.size() || shopInfo == null) {
            return;
        }
        // The right list gets a one-element list holding only the chosen type.
        List<QueryGoodsListResult.TypeBean> shown = Collections.singletonList(types.get(currentType));
        if (goodsAdapter == null) {
            // The adapter is built once, with the shopInfo known at that moment. Later type
            // changes only pass the new one-element list to notify.
            goodsAdapter = new ShopRightTopAdapter(mContext, shown, shopInfo);
            if (mActivity instanceof OnGoodsClickListener) {
                goodsAdapter.setOnGoodsClickListener((OnGoodsClickListener) mActivity);
            }
            goodsRv.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notify(shown);
        }
    }

    public void setShopInfo(WaimaiShopInfoResult.WaimaiShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
        // Before initView, typeAdapter is null, so the info is only stored and is used by the next
        // onGoodsList.
        if (typeAdapter != null && shopInfo != null) {
            // The shop counts as closed unless its business status is exactly "1"; a null status
            // also counts as closed.
            typeAdapter.setIsShopClosed(!"1".equals(shopInfo.getBusinessStatus()));
            // When goods arrived before the shop info, this is the call that finally shows them.
            // Once the adapter exists, a new shopInfo does not rebuild it.
            if (goodsAdapter == null) {
                showGoods();
            }
        }
    }

    /**
     * Where the cart icon sits on screen (the end of the add-to-cart animation).
     */
    public void setShopCartPosition(int[] location) {
        shopCartPosition = location;
    }

    /**
     * The cart changed: the counts shown are redrawn (update) or the list is shown again.
     */
    public void notifyDataSetChanged(boolean update) {
        // The goods list is always redrawn. The type list is redrawn only when update is true.
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
        if (update && typeAdapter != null) {
            typeAdapter.notifyDataSetChanged();
        }
    }

    public void onAddClick(QueryGoodsListResult.GoodsBean bean, boolean isSearch) {
        if (mActivity instanceof WShopAct) {
            ((WShopAct) mActivity).onAdd(bean, null, isSearch);
        }
    }

    public void onMinusClick(QueryGoodsListResult.GoodsBean bean, boolean isSearch) {
        if (mActivity instanceof WShopAct) {
            ((WShopAct) mActivity).onMinus(bean, null, isSearch);
        }
    }

    /**
     * Goods with specs: the user picks one of its specs, which goes into the cart at its own price.
     */
    public void onChooseSpecClick(final QueryGoodsListResult.GoodsBean bean, final boolean isSearch) {
        // Goods with a null or empty spec list skip the sheet and are added like plain goods.
        if (bean.getSkuList() == null || bean.getSkuList().isEmpty()) {
            onAddClick(bean, isSearch);
            return;
        }
        ActionSheetDialog sheet = new ActionSheetDialog(mContext).setTitle(bean.getName());
        for (final QueryGoodsListResult.SkuBean sku : bean.getSkuList()) {
            // Each sheet row reads as the spec name, a space, ¥ and the spec price. The spec is
            // captured per loop iteration, so each row adds its own spec.
            sheet.addSheetItem(sku.getName() + " ¥" + sku.getPrice(), new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    addSpec(bean, sku, isSearch);
                }
            });
        }
        sheet.show();
    }

    private void addSpec(QueryGoodsListResult.GoodsBean bean, QueryGoodsListResult.SkuBean sku, boolean isSearch) {
        ShopCar.SkuItem item = new ShopCar.SkuItem();
        // The key carries the shop, goods, spec, spec name, spec price and box price. The cart
        // item adds the picture, the minimum count and, when known, shop details.
        item.key = new ShopCar.SkuKey();
        item.key.shopId = bean.getShopId();
        item.key.goodsId = bean.getGoodsId();
        item.key.goodsName = bean.getName();
        item.key.skuId = sku.getSkuId();
        item.key.desc = sku.getName();
        item.key.price = sku.getPrice();
        item.key.boxPrice = bean.getBoxPrice();
        item.goodsPic = bean.getPicture();
        // intValue drops any fraction of startSale; for example, "1.9" gives a minimum of 1.
        item.minCount = MoneyUtils.getBigDecimal(bean.getStartSale()).intValue();
        // Without shopInfo, the shop name, logo and start price are left unset on the item.
        if (shopInfo != null) {
            item.shopName = shopInfo.getShopName();
            item.shopPic = shopInfo.getLogo();
            item.startPrice = MoneyUtils.getBigDecimal(shopInfo.getStartPrice()).doubleValue();
        }
        if (mActivity instanceof WShopAct) {
            ((WShopAct) mActivity).onAdd(bean, item, isSearch);
        }
    }
}
