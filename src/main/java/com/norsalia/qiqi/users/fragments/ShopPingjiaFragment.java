/*
 * Shows a shop's reviews as a paged list. The first page loads lazily, only once the fragment is
 * both visible to the user and has its views ready, and further pages load when the user pulls up
 * at the bottom. requestData sends the POST on an IO thread with RxJava, parses the JSON into
 * AppriseReturnBean, and updates the list on the main thread, switching between the loading,
 * content and error layouts. A MoveEvent posted on EventBus changes the review type filter and
 * restarts from page 1. pageIndex and type are shared by every request, and each subscription is
 * kept in disposables so that a filter change or onDestroy can cancel it.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.WShopAppriseAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.AppriseReturnBean;
import com.norsalia.qiqi.users.event.MoveEvent;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.WShopAppriseItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopPingjiaFragment extends BaseFragment {

    RecyclerView appriseListRv;
    SmartRefreshLayout refreshLayout;
    Button reloadBtn;
    NestedScrollView errorLayout;
    NestedScrollView loadingLayout;
    FrameLayout contentLayout;
    private String shopId;
    /**
     * isViewInitiated becomes true in onActivityCreated, and isDataLoaded becomes true after the
     * first request. prepareRequestData needs both plus visibility, so the first page is fetched
     * once, whichever of setUserVisibleHint or onActivityCreated happens last.
     */
    private boolean isDataLoaded = false;
    private boolean isViewInitiated = false;

    /**
     * The next page to ask for. It starts at 1 and advances only after a page that contains items
     * arrives.
     */
    private int pageIndex = 1;
    /**
     * A value of -1 means no type filter.
     */
    private int type = -1;

    /**
     * Holds every live request. clear cancels them but leaves the container usable, so later
     * requests can still be added.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The shop id travels in the arguments and is read back in onCreate, so it is still there when
     * the system recreates the fragment.
     */
    public static ShopPingjiaFragment newInstance(String shopId) {
        ShopPingjiaFragment shopPingjiaFragment = new ShopPingjiaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        shopPingjiaFragment.setArguments(bundle);

        return shopPingjiaFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_pingjia;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to an empty string when the key is absent; if there are no arguments at
            // all, shopId stays null.
            this.shopId = bundle.getString("shopId", "");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are ready now, so a fragment that is already visible requests its first page here.
        isViewInitiated = true;
        prepareRequestData();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // 注册Eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Pull-down refresh is off and its listener is empty. Only pull-up load-more is enabled;
        // it is triggered manually rather than automatically, and it is allowed even when the list
        // is shorter than the screen.
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more appends to the current adapter and does not cover the list with the
                // loading layout.
                requestData(true);
            }
        });

        appriseListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        appriseListRv.addItemDecoration(new WShopAppriseItemDecoration());
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onActivityCreated; in that case isViewInitiated blocks the request
        // until the views are ready.
        prepareRequestData();
    }

    private boolean prepareRequestData() {
        return prepareRequestData(false);
    }

    /**
     * forceUpdate bypasses the already-loaded check. The return value says whether a request was
     * started: for example, visible before the views are ready gives false, the later
     * onActivityCreated call starts the request and gives true, and any further visibility change
     * gives false.
     */
    private boolean prepareRequestData(boolean forceUpdate) {
        if (getUserVisibleHint() && isViewInitiated && (!isDataLoaded || forceUpdate)) {
            requestData(false);
            isDataLoaded = true;
            return true;
        }
        return false;
    }

    private void requestData(final boolean isLoadMore) {
        Observable.create(new ObservableOnSubscribe<AppriseReturnBean>() {
            @Override
            public void subscribe(ObservableEmitter<AppriseReturnBean> emitter) throws Exception {
                Map<String, Object> paramMap = new HashMap<>(15);
                paramMap.put("shopId", shopId);
                // pageIndex and type are read when this runs on the IO thread, not when
                // requestData is called.
                paramMap.put("page", pageIndex);
                // An unfiltered request sends an empty string; otherwise the type number itself is
                // sent.
                paramMap.put("type", type != -1 ? type : "");
                Response response = OkHttpUtils.getInstance().doPostExcute("https://api.example/read_interface/cmd/", "commect", "queryShopCommectList", paramMap);
                // A non-2xx response is closed and turned into an IOException, which reaches
                // onError and shows the error layout.
                if (response.isSuccessful()) {
                    ResponseBody responseBody = null;
                    try {
                        responseBody = response.body();
                        AppriseReturnBean result = JSON.parseObject(responseBody.string(), AppriseReturnBean.class);
                        emitter.onNext(result);
                        emitter.onComplete();
                    } finally {
                        if (responseBody != null) {
                            responseBody.close();
                        }
                    }
                } else {
                    response.close();
                    throw new IOException();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppriseReturnBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The request is registered before it runs so that a later clear can
                        // cancel it. Only first-page loads cover the list with the loading layout.
                        disposables.add(d);
                        if (!isLoadMore) {
                            showLoadingLayout();
                        }
                    }

                    @Override
                    public void onNext(AppriseReturnBean appriseReturnBean) {
                        // Result code "0" means success. A first page builds a fresh adapter; if
                        // it has no items, load-more is switched off, otherwise pageIndex moves
                        // on. A load-more page is appended, and pageIndex advances only when items
                        // arrived, so an empty page leaves it unchanged.
                        if ("0".equals(appriseReturnBean.getResultcode())) {
                            AppriseReturnBean.AppriseBean resultApprise = appriseReturnBean.getResult();
                            if (resultApprise != null) {
                                if (!isLoadMore) {
                                    showSuccess();
                                    WShopAppriseAdapter adapter = new WShopAppriseAdapter(getContext(), resultApprise.getList(), resultApprise, type);
                                    appriseListRv.setAdapter(adapter);
                                    if (resultApprise.getList() == null || resultApprise.getList().size() == 0) {
                                        refreshLayout.setEnableLoadmore(false);
                                    } else {
                                        pageIndex++;
                                    }
                                } else {
                                    WShopAppriseAdapter adapter = (WShopAppriseAdapter) appriseListRv.getAdapter();
                                    if (resultApprise.getList() != null && resultApprise.getList().size() > 0) {
                                        adapter.loadMore(resultApprise.getList());
                                        pageIndex++;
                                    }
                                }
                            } else {
                                // A success code with no result body leaves an empty adapter on a
                                // first load and switches off load-more before showing the failure
                                // toast.
                                if (!isLoadMore) {
                                    showSuccess();
                                    WShopAppriseAdapter adapter = new WShopAppriseAdapter(getContext(), null, null, type);
                                    appriseListRv.setAdapter(adapter);
                                    refreshLayout.setEnableLoadmore(false);
                                }
                                toast(R.string.operate_fail);
                            }
                        } else {
                            // Any other code is handled the same way, except that the toast shows
                            // the server's description.
                            if (!isLoadMore) {
                                showSuccess();
                                WShopAppriseAdapter adapter = new WShopAppriseAdapter(getContext(), null, null, type);
                                appriseListRv.setAdapter(adapter);
                                refreshLayout.setEnableLoadmore(false);
                            }
                            toast(appriseReturnBean.getResultdesc());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onNext never stops the load-more spinner, so both onError and onComplete
                        // stop it.
                        if (isLoadMore) {
                            refreshLayout.finishLoadmore();
                        }
                        showError();
                    }

                    @Override
                    public void onComplete() {
                        if (isLoadMore) {
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    /**
     * The three state layouts exclude each other: each helper makes one visible and the other two
     * INVISIBLE.
     */
    private void showError() {
        errorLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    private void showSuccess() {
        refreshLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    private void showLoadingLayout() {
        loadingLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.INVISIBLE);
        errorLayout.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void doEvent(Object object) {
        if (object instanceof MoveEvent) {
            type = ((MoveEvent) object).type;
            pageIndex = 1;
            disposables.clear();
            refreshLayout.finishLoadmore();
            refreshLayout.setEnableLoadmore(true);
            requestData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // drop pending requests so their callbacks never touch released views
        disposables.clear();
        // Unregistering is guarded, so it is skipped when initView never registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
