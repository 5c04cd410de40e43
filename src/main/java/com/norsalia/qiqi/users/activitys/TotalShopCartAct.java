/*
 * Shows every shop's cart from the ShopCar singleton and sends a chosen shop's cart to the server
 * for an order check. The list is rebuilt from ShopCar.shops on each resume, in reverse map order.
 * EventBus events from the list rows drive settling, and another event empties the list after a
 * full clear. A successful check opens CommitOrderAct with both the request fields and the server
 * result. Error code "1002" closes the previous new-user order and then reruns the same check.
 * Both requests add their subscriptions to one CompositeDisposable, which onDestroy disposes.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.TotalShopCartAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.beans.CheckOrderResult;
import com.norsalia.qiqi.users.beans.CommitGoodsBean;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.event.TotalShopCartSettleEvent;
import com.norsalia.qiqi.users.exception.InterfaceFailException;
import com.norsalia.qiqi.users.net.GeneralOnSubscribe;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TotalShopCartAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.totalShopCartGoodsListRv)
    RecyclerView totalShopCartGoodsListRv;

    /**
     * Created on the first getDataList call and reused after that; onAllClearFinishEvent assumes
     * it already exists.
     */
    private TotalShopCartAdapter adapter;
    /**
     * Rebuilt in place by getDataList, and set to null after a full clear; it can stay null when
     * the cart has no shops.
     */
    private List<ShopCar.ShopCarListWrapper> list;

    /**
     * Holds the subscriptions of both network calls so they can be cancelled together when the
     * activity is destroyed.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        titleTv.setText("购物车");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("清空");

        // Both listeners point at this activity, so clicks reach widgetClick through the base
        // class.
        rightTv.setOnClickListener(this);
        backIv.setOnClickListener(this);

        totalShopCartGoodsListRv.setLayoutManager(new LinearLayoutManager(this));
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.transparent)
                .size(Tools.dip2px(this, 15))
                .build();
        totalShopCartGoodsListRv.addItemDecoration(decoration);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                // The confirm dialog appears only when the adapter already shows at least one
                // shop; otherwise a toast says the cart is empty.
                if (adapter != null && adapter.getData().size() > 0) {
                    NoticeDialog dialog = new NoticeDialog(mContext, R.style.SpecDialog);
                    dialog.setContentStr("确认清空购物车所有商品");
                    dialog.setBtnTv(R.string.cancel_str, 0, R.string.delete, R.color.color_ff2422);
                    dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            // Only ShopCar is cleared here. This screen's list is emptied when a
                            // ShopCar.AllClearFinishEvent is received.
                            ShopCar.getInstance().clearShopCar();
                        }

                        @Override
                        public void cancelBtn() {
                        }
                    });
                    dialog.show();
                } else {
                    toast("购物车空空如也哦");
                }
                break;
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Registration happens here and unregistration happens in onDestroy, so the @Subscribe
        // methods receive events only while the activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Disposing cancels any checkOrder or closePreNewUserOrder request still in flight, so
        // their callbacks do not touch a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume makes changes made to ShopCar on other screens appear when
        // the user returns.
        getDataList();
    }

    /**
     * Converts the shop map into one wrapper per shop and hands the result to the adapter. For
     * example, keys iterated as A, B, C give a list ordered C, B, A.
     */
    private void getDataList() {
        ShopCar shopCar = ShopCar.getInstance();
        Map<String, ?> shops = shopCar.shops;
        // When shops is null, nothing is rebuilt and the adapter is given the list as it was
        // before.
        if (shops != null) {
            Set<? extends Map.Entry<String, ?>> entrySet = shops.entrySet();
            // The entries are copied into a separate list, so reversing that copy leaves the map
            // itself unchanged.
            ArrayList<Map.Entry<String, ?>> entryList = new ArrayList<Map.Entry<String, ?>>(entrySet);
            // newest shops first
            Collections.reverse(entryList);
            // A non-null list is cleared whether or not shops remain, so stale shops never linger.
            // With no shops and no list, list stays null and the adapter gets null.
            if (entrySet.size() > 0) {
                if (list == null) {
                    list = new ArrayList<>();
                } else {
                    list.clear();
                }
            } else if (list != null) {
                list.clear();
            }
            // The loop runs only when entries exist, and in that case the branch above has already
            // made list non-null.
            for (Map.Entry<String, ?> entry : entryList) {
                //数据结构转换
                ShopCar.ShopCarListWrapper shopCarListWrapper = shopCar.getShopCarListWrapperForTotalShopCart(entry.getKey());
                list.add(shopCarListWrapper);
            }
        }
        // The empty-state layout is attached once, when the adapter is first bound; later
        // refreshes only swap the data.
        if (adapter == null) {
            adapter = new TotalShopCartAdapter(R.layout.item_total_shop_cart_shops, list);
            View emptyView = getLayoutInflater().inflate(R.layout.view_total_shopcart_empty, (ViewGroup) adapter.getEmptyView(), false);
            adapter.setEmptyView(emptyView);
            adapter.bindToRecyclerView(totalShopCartGoodsListRv);
        } else {
            adapter.setNewData(list);
        }
    }

    @Subscribe
    public void onAllClearFinishEvent(ShopCar.AllClearFinishEvent event) {
        if (list != null) {
            list.clear();
        }
        list = null;
        // Setting null data leaves the adapter with no items, so the empty-state view shows.
        adapter.setNewData(null);
    }

    @Subscribe
    public void onSettleClick(TotalShopCartSettleEvent event) {
        // An empty user key, or the value "0", is treated as not logged in, so the login screen
        // opens instead.
        if (TextUtils.isEmpty(ContactUtils.USERKEY) || "0".equals(ContactUtils.USERKEY)) {
            startActivity(LoginByCodeAct.class);
        } else {
            // A cart that can be settled goes to the order check. Otherwise the shop's page opens
            // with its shopId so the user can keep adding goods.
            if (event.isCouldBeSettled()) {
                if (event.getWrapper() != null) {
                    commitOrder(event.getWrapper());
                }
            } else {
                if (event.getWrapper() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", event.getWrapper().shopId);
                    startActivity(WShopAct.class, bundle);
                }
            }
        }
    }

    /**
     * Turns a shop's cart into the checkOrder request and keeps a matching Bundle for the next
     * screen. Loading is shown on subscribe and hidden on complete or error.
     */
    private void commitOrder(ShopCar.ShopCarListWrapper wrapper) {
        List<ShopCar.ShopCarListItem> list = wrapper.getList();
        List<CommitGoodsBean> goodsList = new ArrayList<>();
        // Stays empty when the cart has no box-fee row. If several rows have a null skuKey, the
        // last one's price is used.
        String boxFee = "";
        for (ShopCar.ShopCarListItem item : list) {
            if (item.skuKey == null) { //购物车用null表示餐盒费
                boxFee = String.valueOf(item.totalPrice);
            } else {
                CommitGoodsBean bean = new CommitGoodsBean();
                bean.setGoodId(item.skuKey.goodsId);
                bean.setGoodsName(item.skuKey.goodsName);
                bean.setGoodPrice(String.valueOf(item.totalPrice));
                bean.setGoodNumber(String.valueOf(item.count));
                // Every "+" in the description becomes a comma, so "large+spicy" is sent as
                // "large,spicy".
                bean.setSkuAttributes(item.desc.replaceAll("[+]", ","));
                // An empty discountPrice marks the goods as not discounted. Otherwise the original
                // price and the discount limit are sent with it.
                if (TextUtils.isEmpty(item.skuKey.discountPrice)) {
                    bean.setIsDiscount("0");
                } else {
                    bean.setIsDiscount("1");
                    bean.setGoodOriginalPrice(item.skuKey.price);
                    bean.setLimitedNumber(String.valueOf(item.skuKey.discountLimit));
                }
                // A missing skuId is sent as an empty string rather than null.
                if (TextUtils.isEmpty(item.skuKey.skuId)) {
                    bean.setSkuId("");
                } else {
                    bean.setSkuId(item.skuKey.skuId);
                }
                goodsList.add(bean);
            }
        }
        Map<String, Object> map = new HashMap<>(20);
        final Bundle bundleParams = new Bundle();
        // Each field is written to both the request map and bundleParams, so the next screen
        // receives the same values that were checked. The cast holds because goodsList was built
        // as an ArrayList.
        map.put("shopId", wrapper.shopId);
        bundleParams.putString("shopId", wrapper.shopId);
        map.put("boxFee", boxFee);
        bundleParams.putString("boxFee", boxFee);
        map.put("userId", ContactUtils.USERKEY);
        bundleParams.putString("userId", ContactUtils.USERKEY);
        map.put("goods", goodsList);
        bundleParams.putParcelableArrayList("goods", (ArrayList<? extends Parcelable>) goodsList);
        String deviceId = Tools.getDeviceId(getApplicationContext());
        map.put("phoneImei", deviceId);
        bundleParams.putString("phoneImei", deviceId);
        // The flag and the user's coordinates go only to the request. Coordinates are added only
        // when a location is known.
        map.put("flag", "0");
        if (ContactUtils.baseLocation != null) {
            map.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
            map.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
        }
        // The request runs on the io scheduler, and the callbacks run on the main thread, so they
        // may touch views and show dialogs.
        Observable.create(new GeneralOnSubscribe<CheckOrderResult>("https://read.shop.example/xtwl_read_interface/cmd/", "apporder", "checkOrder", map, CheckOrderResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<CheckOrderResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(GeneralResultBean<CheckOrderResult> checkOrderResultGeneralResultBean) {
                        String result = checkOrderResultGeneralResultBean.getResultdesc();
                        // A "success" result opens the order page. A "fail" result shows the
                        // server's change info; any other result value does nothing.
                        if ("success".equals(result)) {
                            jump(bundleParams, checkOrderResultGeneralResultBean.getResult());
                        } else if ("fail".equals(result)) {
                            final CheckOrderResult result1 = checkOrderResultGeneralResultBean.getResult();
                            NoticeDialog dialog = new NoticeDialog(TotalShopCartAct.this, R.style.CommonDialogStyle);
                            dialog.setBtnTv(0, R.color.color_34AEFF, R.string.sure, R.color.color_34AEFF);
                            dialog.setTitleContent("", 0, result1.getChangeInfo(), 0);
                            dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                                @Override
                                public void sureBtn() {
                                    // Confirming removes every changed item from this shop's cart,
                                    // then posts an event so views showing the cart can refresh.
                                    for (CheckOrderResult.GoodsBean goods : result1.getGoodsChange()) {
                                        ShopCar.getInstance().removeGoods(wrapper.shopId, goods.getGoodsId());
                                    }
                                    //商品变动，通知更新购物车列表
                                    EventBus.getDefault().post(new ShopCar.RemoveInvalidGoodsEvent(wrapper.shopId));
                                }

                                @Override
                                public void cancelBtn() {
                                }
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Network failures, interface errors carrying a code, and all other errors
                        // each get their own message.
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof InterfaceFailException) {
                            InterfaceFailException ife = (InterfaceFailException) e;
                            // Code "0002" shows the dialog saying the shop has stopped taking
                            // orders. Code "1002" offers to cancel the earlier unpaid
                            // new-user-discount order.
                            if ("0002".equals(ife.getErrorCode())) {
                                NoticeDialog dialog = new NoticeDialog(TotalShopCartAct.this, R.style.CommonDialogStyle);
                                dialog.setBtnTv(0, R.color.color_34AEFF, R.string.sure, R.color.color_34AEFF);
                                dialog.setTitleContent("店铺已暂停接单", 0, "商家已经停止接单", 0);
                                dialog.setBtnVisiable(false, true);
                                dialog.show();
                            } else if ("1002".equals(ife.getErrorCode())) {
                                NoticeDialog dialog = new NoticeDialog(TotalShopCartAct.this, R.style.CommonDialogStyle);
                                dialog.setBtnTv(0, R.color.color_34AEFF, R.string.sure, R.color.color_34AEFF);
                                dialog.setTitleContent("只可以享受一次新用户立减优惠", 0,
                                        "将为你取消上笔享受新用户立减的待支付订单", 0);
                                dialog.setBtnVisiable(false, true);
                                dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                                    @Override
                                    public void sureBtn() {
                                        // Closing that order is followed by commitOrder for the
                                        // same wrapper, so the check is sent again.
                                        closeLastNewUserOrder(wrapper);
                                    }

                                    @Override
                                    public void cancelBtn() {
                                    }
                                });
                                dialog.show();
                            } else {
                                // Any other interface error code shows the exception's own
                                // message.
                                toast(e.getMessage());
                            }
                        } else {
                            toast(R.string.operate_fail);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden here rather than in onNext, so it stays up until the
                        // stream ends, even after the page jump.
                        hideLoading();
                    }
                });
    }

    /**
     * Packs the checkOrder result, a few of its shop fields and the original request bundle for
     * CommitOrderAct.
     */
    private void jump(Bundle bundleParams, CheckOrderResult result) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("checkOrder", result);
        bundle.putString("isPickup", result.getIsPickup());
        bundle.putBundle("bundleParams", bundleParams);
        bundle.putString("shopAddress", result.getShopAddress());
        bundle.putString("longitude", result.getShopLongitude());
        bundle.putString("latitude", result.getShopLatitude());
        bundle.putString("shopLogo", result.getShopLogo());
        bundle.putString("actualDistance", result.getActualDistance());
        startActivity(CommitOrderAct.class, bundle);
    }

    /**
     * Asks the server to close the user's previous new-user order for this shop. On success it
     * resubmits the cart.
     */
    private void closeLastNewUserOrder(ShopCar.ShopCarListWrapper wrapper) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", wrapper.shopId);
        map.put("userId", ContactUtils.USERKEY);
        map.put("phoneImei", Tools.getDeviceId(getApplicationContext()));
        // The response body is ignored; only the stream completing without error triggers the
        // resubmit.
        Observable.create(new GeneralOnSubscribe<>("https://write.shop.example/xtwl_write_interface/cmd/", "order", "closePreNewUserOrder", map, Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(GeneralResultBean<Object> objectGeneralResultBean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof NullPointerException) {
                            toast(R.string.operate_fail);
                        } else if (e instanceof InterfaceFailException) {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        // The check is rerun with the same wrapper, so it goes through the whole
                        // checkOrder handling again.
                        commitOrder(wrapper);
                    }
                });
    }

    @Override
    public int getLayout() {
        return R.layout.act_total_shop_cart;
    }
}
