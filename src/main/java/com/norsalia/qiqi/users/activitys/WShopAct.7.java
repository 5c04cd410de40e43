package com.norsalia.qiqi.users.activitys;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.ShopCarListRecyclerAdapter;
import com.norsalia.qiqi.users.adapters.WGoodsAppriseAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.CheckOrderResult;
import com.norsalia.qiqi.users.beans.CollectShopResult;
import com.norsalia.qiqi.users.beans.CommitGoodsBean;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.IsCollectResult;
import com.norsalia.qiqi.users.beans.WaimaiShopInfoResult;
import com.norsalia.qiqi.users.exception.InterfaceFailException;
import com.norsalia.qiqi.users.fragments.ShopGoodsFragment;
import com.norsalia.qiqi.users.interfaces.OnGoodsClickListener;
import com.norsalia.qiqi.users.net.GeneralOnSubscribe;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class WShopAct extends BaseActivity implements
        OnGoodsClickListener, ShopGoodsFragment.onTypesAndGoods {

    private WGoodsAppriseAdapter adapter;

    private AddressItemBean address;

    private String goodsId;

    private String shopId;

    private WaimaiShopInfoResult.WaimaiShopInfoBean shopInfo;

    RecyclerView shopcarListRv;

    private CompositeDisposable disposables;

    // 去结算
    private void tryCommitOrder() {

        ShopCar.ShopStat shopStat = ShopCar.getInstance().shops.get(shopId);

        if (shopStat == null) {
            return;
        }
        if(shopStat.totalPrice==0){
            toast("订单价格不能为0");
            return;
        }
        if (shopStat == null || shopInfo == null) {
            return;
        }

        // 计算起送价
        String startPriceStr = shopInfo.getStartPrice();
        BigDecimal startPrice = new BigDecimal(startPriceStr);
        BigDecimal ttprice = BigDecimal.valueOf(shopStat.totalPrice);

        if (ttprice.compareTo(startPrice) == -1) {
            return;
        }

        // 判断是否登录
        if (TextUtils.isEmpty(ContactUtils.USERKEY) || "0".equals(ContactUtils.USERKEY)) {
            //未登录,跳转登录界面
            startActivityForResult(LoginByCodeAct.class, null, 3);
        } else {

            commitOrder();
        }

    }

    // 提交订单
    private void commitOrder() {

        if (shopcarListRv.getAdapter() == null) {
            return;
        }

        ShopCarListRecyclerAdapter adapter1 = (ShopCarListRecyclerAdapter) shopcarListRv.getAdapter();

        if (adapter1.getShopCarListWrapper() == null) {
            return;
        }

        List<ShopCar.ShopCarListItem> shopCarLis = adapter1.getShopCarListWrapper().getList();

        //封装需要提交到checkOrder 购物车中的数据
        ArrayList<CommitGoodsBean> goodsItemArrayList = new ArrayList<>();
        String boxFee = "";
        for (ShopCar.ShopCarListItem item : shopCarLis) {
            if (item.skuKey == null) {
                boxFee = String.valueOf(item.totalPrice);
            } else {
                CommitGoodsBean commitGoodsBean = new CommitGoodsBean();
                commitGoodsBean.setGoodId(item.skuKey.goodsId);
                commitGoodsBean.setGoodsName(item.skuKey.goodsName);
                commitGoodsBean.setGoodPrice(String.valueOf(item.totalPrice));
                commitGoodsBean.setGoodNumber(String.valueOf(item.count));
                commitGoodsBean.setSkuAttributes(item.desc.replaceAll("[+]", ","));
                if (!TextUtils.isEmpty(item.skuKey.discountPrice)) {
                    if (item.oldPriceCount != item.count) {
                        commitGoodsBean.setIsDiscount("1");
                        commitGoodsBean.setGoodOriginalPrice(item.skuKey.price);
                        commitGoodsBean.setLimitedNumber(String.valueOf(item.skuKey.discountLimit));
                    } else {
                        commitGoodsBean.setIsDiscount("0");
                    }
                } else {
                    commitGoodsBean.setIsDiscount("0");
                }
                if (TextUtils.isEmpty(item.skuKey.skuId)) {
                    commitGoodsBean.setSkuId("");
                } else {
                    commitGoodsBean.setSkuId(item.skuKey.skuId);
                }

                goodsItemArrayList.add(commitGoodsBean);
            }
        }

        HashMap<String, Object> params = new HashMap<String, Object>(20);

        //回传给商家提交页面的数据
        final Bundle bundleParams = new Bundle();

        params.put("shopId", shopId);
        bundleParams.putString("shopId", shopId);

        params.put("boxFee", boxFee);
        bundleParams.putString("boxFee", boxFee);

        params.put("userId", ContactUtils.USERKEY);
        bundleParams.putString("userId", ContactUtils.USERKEY);

        params.put("goods", goodsItemArrayList);
        bundleParams.putParcelableArrayList("goods", goodsItemArrayList);

        String phoneIMEI = Tools.getDeviceId(getApplicationContext());
        params.put("phoneImei", phoneIMEI);
        bundleParams.putString("phoneImei", phoneIMEI);

        bundleParams.putString("deliveryType", shopInfo.getDeliveryType());


        params.put("flag", "0");

        if (null == address) {
            if (null != ContactUtils.baseLocation) {
                params.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
                params.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            } else {
                params.put("userLatitude", String.valueOf(ContactUtils.DEFAULT_LAT));
                params.put("userLongitude", String.valueOf(ContactUtils.DEFAULT_LNG));
            }
        } else {
            if (address.getAddressId() != null) {
                params.put("addressId", address.getAddressId());
            } else {
                params.put("userLatitude", String.valueOf(address.getLatitude()));
                params.put("userLongitude", String.valueOf(address.getLongitude()));
            }
        }

        Observable.create(new GeneralOnSubscribe<CheckOrderResult>(
                "http://read.shop.example/xtwl_read_interface/cmd/",
                "apporder",
                "checkOrder",
                params,
                CheckOrderResult.class
        ))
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
                        String resultCode = checkOrderResultGeneralResultBean.getResultdesc();
                        if ("success".equals(resultCode)) {
                            jump(bundleParams, checkOrderResultGeneralResultBean.getResult());
                        } else if ("fail".equals(resultCode)) {
                            final CheckOrderResult checkOrder = checkOrderResultGeneralResultBean.getResult();
                            final NoticeDialog dialog = new NoticeDialog(WShopAct.this, R.style.CommonDialogStyle);
                            dialog.setBtnTv(0, R.color.color_34AEFF, R.string.sure, R.color.color_34AEFF);
                            dialog.setTitleContent("", 0, checkOrder.getChangeInfo(), 0);
                            dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                                @Override
                                public void sureBtn() {

                                    List<CheckOrderResult.GoodsBean> goodsChanges = checkOrder.getGoodsChange();
                                    if (goodsChanges == null || goodsChanges.size() <= 0) {
                                        return;
                                    }

                                    // 删除购物车中失效的商品
                                    for (CheckOrderResult.GoodsBean changeItem : goodsChanges) {
                                        ShopCar.getInstance().removeGoods(shopId, changeItem.getGoodsId());
                                    }
                                    // 发送一个删除事件
                                    EventBus.getDefault().post(new ShopCar.RemoveInvalidGoodsEvent(shopId));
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

                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof InterfaceFailException) {
                            InterfaceFailException ex = (InterfaceFailException) e;
                            if ("0002".equals(ex.getErrorCode())) {

                                final NoticeDialog dialog = new NoticeDialog(WShopAct.this, R.style.CommonDialogStyle);
                                dialog.setBtnTv(0, R.color.color_34AEFF, R.string.sure, R.color.color_34AEFF);
                                dialog.setTitleContent("", 0, e.getMessage(), 0);
                                dialog.setBtnVisiable(false, true);
                                dialog.show();
                            } else if ("1002".equals(ex.getErrorCode())) {
                                final NoticeDialog dialog = new NoticeDialog(WShopAct.this, R.style.CommonDialogStyle);
                                dialog.setBtnTv(0, R.color.color_34AEFF, R.string.sure, R.color.color_34AEFF);
                                dialog.setTitleContent("只可以享受一次新用户立减优惠", 0, "将为你取消上笔享受新用户立减的待支付订单", 0);
                                dialog.setBtnVisiable(false, true);
                                dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                                    @Override
                                    public void sureBtn() {
                                        closeLastNewUserOrder();
                                    }

                                    @Override
                                    public void cancelBtn() {

                                    }
                                });
                                dialog.show();
                            } else {
                                toast(e.getMessage());
                            }
                        } else if (e instanceof NullPointerException) {
                            toast(R.string.operate_fail);
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });


    }

    // 关闭待支付的新用户订单
    private void closeLastNewUserOrder() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("shopId", shopId);
        params.put("userId", ContactUtils.USERKEY);
        params.put("phoneImei", Tools.getDeviceId(getApplicationContext()));
        Observable.create(new GeneralOnSubscribe<Object>(
                "http://write.shop.example/xtwl_write_interface/cmd/", "order", "closePreNewUserOrder", params, Object.class
        ))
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
                        tryCommitOrder();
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
                    }
                });
    }

    private void jump(Bundle bundle, CheckOrderResult result) {
        result.getCoupons();
        Bundle bundleParams = new Bundle();
        bundleParams.putParcelable("checkOrder", result);

        // 店铺位置信息
        bundleParams.putString("shopAddress", result.getShopAddress());
        String shopLon = result.getShopLongitude();
        String shopLat = result.getShopLatitude();
        bundleParams.putString("longitude", shopLon);
        bundleParams.putString("latitude", shopLat);

        //收货方式
        bundleParams.putString("isPickup", result.getIsPickup());
        //商家logo
        bundleParams.putString("shopLogo", result.getShopLogo());
        bundleParams.putString("actualDistance", result.getActualDistance());

        // 如果选择的地址就是用户选择的收货地址，则传回去
        if (address != null && address.getAddressId() != null && "0".equals(result.getIsAddressFailure())) {
            if (result.getIsOutScope().equals("1")) {
                bundleParams.putSerializable("addressBean", address);
            }
        }
        // 表单提交
        bundleParams.putBundle("bundleParams", bundle);
        startActivityForResult(CommitOrderAct.class, bundleParams, 241);
    }


    // 加入收藏
    private void collect() {
        if (shopInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(ContactUtils.USERKEY) || "0".equals(ContactUtils.USERKEY)) {
            // 去登陆
            startActivityForResult(LoginByCodeAct.class, null, 2);
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>(10);
        params.put("shopId", shopId);
        params.put("shopType", "1");

        Observable.create(new ObservableOnSubscribe<GeneralResultBean>() {
            @Override
            public void subscribe(ObservableEmitter<GeneralResultBean> e) throws Exception {

                Response response = OkHttpUtils.getInstance().doPostExcute("http://write.shop.example/xtwl_write_interface/cmd/", "collect", "addShopCollect", params);
                if (!response.isSuccessful()) {
                    throw new IOException();
                }

                ResponseBody body = null;
                try {
                    body = response.body();
                    String bodyStr = body.string();
                    GeneralResultBean result = JsonUtils.parseGeneralResult(bodyStr, CollectShopResult.class);
                    if (result == null) {
                        e.onError(new NullPointerException());
                    } else if (!"0".equals(result.getResultcode())) {
                        e.onError(new InterfaceFailException(result.getResultcode(), result.getResultdesc()));
                    } else {
                        e.onNext(result);
                        e.onComplete();
                    }
                } finally {
                    if (body != null) {
                        body.close();
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(GeneralResultBean generalResultBean) {
                        toast(generalResultBean.getResultdesc());
                        setIsCollect(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof NullPointerException) {
                            toast("操作失败");
                        } else if (e instanceof InterfaceFailException) {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    // 取消收藏
    private void cancelCollect() {
        if (shopInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(ContactUtils.USERKEY) || "0".equals(ContactUtils.USERKEY)) {
            // 去登陆
            startActivityForResult(LoginByCodeAct.class, null, 2);
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>(10);
        params.put("shopId", shopId);
        params.put("shopType", "1");

        Observable.create(new ObservableOnSubscribe<GeneralResultBean>() {
            @Override
            public void subscribe(ObservableEmitter<GeneralResultBean> e) throws Exception {

                Response response = OkHttpUtils.getInstance().doPostExcute("http://write.shop.example/xtwl_write_interface/cmd/", "collect", "delShopCollect", params);
                if (!response.isSuccessful()) {
                    throw new IOException();
                }

                ResponseBody body = null;
                try {
                    body = response.body();
                    String bodyStr = body.string();
                    GeneralResultBean result = JsonUtils.parseGeneralResult(bodyStr, Object.class);
                    if (result == null) {
                        e.onError(new NullPointerException());
                    } else if (!"0".equals(result.getResultcode())) {
                        e.onError(new InterfaceFailException(result.getResultcode(), result.getResultdesc()));
                    } else {
                        e.onNext(result);
                        e.onComplete();
                    }
                } finally {
                    if (body != null) {
                        body.close();
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(GeneralResultBean generalResultBean) {
                        toast(generalResultBean.getResultdesc());
                        setIsCollect(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof NullPointerException) {
                            toast("操作失败");
                        } else if (e instanceof InterfaceFailException) {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    // 是否已经收藏该商家
    private void getIsCollect() {
        if (shopInfo == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>(10);
        params.put("shopId", shopId);
        params.put("type", "1");

        Observable.create(new ObservableOnSubscribe<GeneralResultBean>() {
            @Override
            public void subscribe(ObservableEmitter<GeneralResultBean> e) throws Exception {
                Response response = OkHttpUtils.getInstance().doPostExcute("http://read.shop.example/xtwl_read_interface/cmd/", "readShop", "queryUserCollection", params);
                if (!response.isSuccessful()) {
                    throw new IOException();
                }

                ResponseBody body = null;
                try {
                    body = response.body();
                    String bodyStr = body.string();
                    GeneralResultBean result = JsonUtils.parseGeneralResult(bodyStr, IsCollectResult.class);
                    if (result == null) {
                        e.onError(new NullPointerException());
                    } else if (!"0".equals(result.getResultcode())) {
                        e.onError(new InterfaceFailException(result.getResultcode(), result.getResultdesc()));
                    } else {
                        e.onNext(result);
                        e.onComplete();
                    }
                } finally {
                    if (body != null) {
                        body.close();
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(GeneralResultBean generalResultBean) {
                        IsCollectResult isCollectResult = (IsCollectResult) generalResultBean.getResult();
                        if (isCollectResult != null) {
                            if ("1".equals(isCollectResult.getCollect())) {
                                setIsCollect(true);
                            } else {
                                setIsCollect(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof NullPointerException) {
                            toast("操作失败");
                        } else if (e instanceof InterfaceFailException) {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

}
