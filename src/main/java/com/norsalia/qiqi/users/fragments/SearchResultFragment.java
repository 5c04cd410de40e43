/*
 * Shows the results of a shop search. It posts the keyword or category id, the user's coordinates,
 * the page number and the sort order to a search endpoint, then routes the parsed reply into one
 * of two child list fragments that share one container. OkHttp callbacks only post a message to
 * mHandler, and the handler updates the views, advances pageIndex and picks which child to show.
 * The children call back into queryData for pull-to-refresh (page 1) and load-more (the next
 * page). The sort bar re-runs the query from page 1 whenever the chosen order changes.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.WaimaiSearchResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SearchResultFragment extends BaseFragment {
    /**
     * Message codes passed from the network callback to mHandler.
     */
    private static final int QUERY_SUCCESS = 1;
    private static final int QUERY_FAIL = 2;

    /**
     * Values sent as the sort parameter; currentSort holds one of them and starts at SORT_ZONGHE
     * (0).
     */
    private static final int SORT_ZONGHE = 0;
    private static final int SORT_PFZG = 1;
    private static final int SORT_QSZD = 2;
    private static final int SORT_PSZD = 3;
    private static final int SORT_XLZG = 4;
    private static final int SORT_JLZJ = 5;

    /**
     * Page number sent with the next request; reset to 1 on refresh and raised by one after each
     * page that fills the second child's list.
     */
    private int pageIndex = 1;

    private int currentSort = 0;
    private String mLat, mLng;
    private String typeId;//分类 一级 二级 id
    private String choosedKeyword;//传过来的关键字，自动搜索
    private boolean searchWhenFirstVisible;//打开页面是否立即搜索

    /**
     * Keyword of the last query; refresh, load-more and sort changes all search again with it.
     */
    private String mSearchWords;

    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.search_result_ll)
    LinearLayout searchResultLl;
    @BindView(R.id.filter_zhpx_tv)
    TextView filterZhpxTv;
    @BindView(R.id.px_iv)
    ImageView pxIv;
    @BindView(R.id.filter_xlzg_tv)
    TextView filterXlzgTv;
    @BindView(R.id.filter_zlzj_tv)
    TextView filterZlzjTv;
    @BindView(R.id.filter_list_zhpx_tv)
    TextView filterListZhpxTv;
    @BindView(R.id.filter_list_pfzg_tv)
    TextView filterListPfzgTv;
    @BindView(R.id.filter_list_qsjzd_tv)
    TextView filterListQsjzdTv;
    @BindView(R.id.filter_list_psfzd_tv)
    TextView filterListPsfzdTv;
    @BindView(R.id.menu_layout)
    LinearLayout menuLayout;
    @BindView(R.id.filter_list_ll)
    LinearLayout filterListLl;
    @BindView(R.id.filter_ll)
    LinearLayout filterLl;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * bound view fields.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    /**
     * Refresh layout of the child that last asked for data, so its spinners can be stopped when a
     * reply arrives; keeps its previous value, or null, when the query came from this fragment's
     * own controls.
     */
    private SmartRefreshLayout mSv;

    /**
     * Both children are added to the search_result_ll container; showWhichFragment keeps only one
     * of them visible.
     */
    SearchListOneFragment slof;
    SearchListTwoFragment sltf;

    /**
     * Created with no looper argument, so it runs on the looper of the thread that constructs the
     * fragment rather than on the OkHttp callback thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case QUERY_SUCCESS:
                    hideLoading();
                    // Both finish calls are made because the reply may answer either a
                    // pull-to-refresh or a load-more.
                    if (mSv != null) {
                        mSv.finishLoadmore();
                        mSv.finishRefresh();
                    }
                    // filterLl is nulled by unbind in onDestroyView, so a reply that arrives after
                    // the view is gone stops here without touching any view.
                    if (filterLl == null) {
                        break;
                    }
                    WaimaiSearchResult result = (WaimaiSearchResult) msg.obj;
                    String resultcode = result.getResultcode();
                    // A resultcode of "0" marks success; any other code shows the server's
                    // resultdesc as a toast.
                    if ("0".equals(resultcode)) {
                        if (result.getResult() != null) {
                            // Captured before pageIndex is incremented, so it tells the child
                            // whether to replace its list or append to it.
                            boolean isFirstPage = pageIndex == 1 ? true : false;
                            WaimaiSearchResult.ResultBean resultBean = result.getResult();
                            // The lists are checked in the order one, two, three, and the first
                            // non-empty one decides the display. Example: a first page with an
                            // empty oneList and 8 items in twoList calls sltf.setShowList(true,
                            // ..., false), shows sltf and moves pageIndex from 1 to 2.
                            if (resultBean.getOneList() != null && resultBean.getOneList().size() > 0) {
                                filterLl.setVisibility(View.VISIBLE);
                                errorLayout.showSuccess();
                                sltf.setShowList(isFirstPage, resultBean, mSearchWords, true);
                                showWhichFragment(sltf);
                                pageIndex++;
                            } else if (resultBean.getTwoList() != null && resultBean.getTwoList().size() > 0) {
                                filterLl.setVisibility(View.VISIBLE);
                                errorLayout.showSuccess();
                                sltf.setShowList(isFirstPage, resultBean, mSearchWords, false);
                                showWhichFragment(sltf);
                                pageIndex++;
                            } else if (resultBean.getThreeList() != null && resultBean.getThreeList().size() > 0) {
                                filterLl.setVisibility(View.GONE);
                                errorLayout.showSuccess();
                                if (isFirstPage) {
                                    slof.setShowList(isFirstPage, resultBean, mSearchWords);
                                    showWhichFragment(slof);
                                }
                            } else {
                                errorLayout.showEmpty();
                            }
                        }
                    } else {
                        toast(result.getResultdesc());
                    }
                    break;
                case QUERY_FAIL:
                    hideLoading();
                    if (mSv != null) {
                        mSv.finishLoadmore();
                        mSv.finishRefresh();
                    }
                    // Reached both on an IOException and on a non-2xx response.
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    protected void initView(View mRootView, Bundle savedInstanceState) {
        errorLayout.bindView(searchResultLl);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Children restored with this fragment (after a rotation) are removed, so that only the
        // pair added below shows.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof SearchListOneFragment || f instanceof SearchListTwoFragment) ft.remove(f);
        }
        if (slof == null) {
            slof = new SearchListOneFragment();
            // Pull-to-refresh restarts from page 1 and load-more asks for the current pageIndex,
            // both with the last keyword; the child's refresh layout is kept in mSv so its spinner
            // can be stopped.
            slof.setRefreshClickListener(new SearchListOneFragment.refreshClickListener() {
                @Override
                public void refreshList(SmartRefreshLayout v) {
                    mSv = v;
                    queryData(true, mSearchWords);
                }

                @Override
                public void loadList(SmartRefreshLayout v) {
                    mSv = v;
                    queryData(false, mSearchWords);
                }
            });
            ft.add(R.id.search_result_ll, slof);
        }
        if (sltf == null) {
            sltf = new SearchListTwoFragment();
            // Same wiring as for slof, so either child drives paging in the same way.
            sltf.setRefreshClickListener(new SearchListTwoFragment.refreshClickListener() {
                @Override
                public void refreshList(SmartRefreshLayout v) {
                    mSv = v;
                    queryData(true, mSearchWords);
                }

                @Override
                public void loadList(SmartRefreshLayout v) {
                    mSv = v;
                    queryData(false, mSearchWords);
                }
            });
            ft.add(R.id.search_result_ll, sltf);
        }
        ft.commit();
    }

    /**
     * Hides both children and shows the chosen one in a single transaction; slof and sltf must
     * already exist, so initView has to run first.
     */
    private void showWhichFragment(Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.hide(slof).hide(sltf);
        ft.show(fragment);
        ft.commit();
    }

    @Override
    protected void initData() {
        // Each control registers this fragment as its listener; widgetClick switches on these ids.
        filterZhpxTv.setOnClickListener(this);
        filterListLl.setOnClickListener(this);
        filterXlzgTv.setOnClickListener(this);
        filterZlzjTv.setOnClickListener(this);
        filterListZhpxTv.setOnClickListener(this);
        filterListPfzgTv.setOnClickListener(this);
        filterListQsjzdTv.setOnClickListener(this);
        filterListPsfzdTv.setOnClickListener(this);

        // Highlights the default entry, matching currentSort's starting value of 0.
        setCheckedColor(filterListZhpxTv);

        if (searchWhenFirstVisible) {
            queryData(true, choosedKeyword);
        }
    }

    @Override
    public void initParms(Bundle parms) {
        mLat = parms.getString("lat");
        mLng = parms.getString("lng");
        typeId = parms.getString("typeId");
        choosedKeyword = parms.getString("keyword");
        // A missing key defaults to true. lat and lng are sent as the user's coordinates, and a
        // non-empty typeId makes queryData search by category instead of by keyword.
        searchWhenFirstVisible = parms.getBoolean("searchWhenFirstVisible", true);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.filter_zhpx_tv:
                // The header toggles the drop-down, while tapping the overlay itself
                // (filter_list_ll) only closes it.
                if (filterListLl.getVisibility() == View.VISIBLE) {
                    hideFilterList();
                } else {
                    showFilterList();
                }
                break;
            case R.id.filter_list_ll:
                hideFilterList();
                break;
            case R.id.filter_xlzg_tv:
                hideFilterList();
                // Each sort choice closes the menu and re-queries only when the order actually
                // changes. Example: with currentSort at 4, tapping filter_zlzj_tv sets 5,
                // refetches page 1 and highlights that label; tapping it again just closes the
                // menu.
                if (currentSort != SORT_XLZG) {
                    currentSort = SORT_XLZG;
                    queryData(true, mSearchWords);//重置店铺显示列表
                    setCheckedColor(filterXlzgTv);
                }
                break;
            case R.id.filter_zlzj_tv:
                hideFilterList();
                if (currentSort != SORT_JLZJ) {
                    currentSort = SORT_JLZJ;
                    queryData(true, mSearchWords);//重置店铺显示列表
                    setCheckedColor(filterZlzjTv);
                }
                break;
            case R.id.filter_list_zhpx_tv:
                hideFilterList();
                if (currentSort != SORT_ZONGHE) {
                    currentSort = 0;
                    queryData(true, mSearchWords);//重置店铺显示列表
                    // Choices inside the drop-down also relabel its header, so the bar shows the
                    // active order.
                    filterZhpxTv.setText(R.string.zhpx_str);
                    setCheckedColor(filterListZhpxTv);
                }
                break;
            case R.id.filter_list_pfzg_tv:
                hideFilterList();
                if (currentSort != SORT_PFZG) {
                    currentSort = SORT_PFZG;
                    queryData(true, mSearchWords);//重置店铺显示列表
                    filterZhpxTv.setText(R.string.pfzg_str);
                    setCheckedColor(filterListPfzgTv);
                }
                break;
            case R.id.filter_list_qsjzd_tv:
                hideFilterList();
                if (currentSort != SORT_QSZD) {
                    currentSort = SORT_QSZD;
                    queryData(true, mSearchWords);//重置店铺显示列表
                    filterZhpxTv.setText(R.string.qsjzd_str);
                    setCheckedColor(filterListQsjzdTv);
                }
                break;
            case R.id.filter_list_psfzd_tv:
                hideFilterList();
                if (currentSort != SORT_PSZD) {
                    currentSort = SORT_PSZD;
                    queryData(true, mSearchWords);//重置店铺显示列表
                    filterZhpxTv.setText(R.string.psfzd_str);
                    setCheckedColor(filterListPsfzdTv);
                }
                break;
        }

    }

    /**
     * Resets all seven sort labels, the header included, to grey before highlighting tv, so only
     * tv stays highlighted.
     */
    private void setCheckedColor(TextView tv) {
        filterXlzgTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        filterZlzjTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        filterListZhpxTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        filterZhpxTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        filterListPfzgTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        filterListQsjzdTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        filterListPsfzdTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffb80c));
    }

    private void showFilterList() {
        // The visibility guard stops a repeated call from replaying the animation; the menu slide
        // and the overlay fade run together.
        if (filterListLl.getVisibility() == View.GONE) {
            menuLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.filter_menu_in));
            menuLayout.setVisibility(View.VISIBLE);
            filterListLl.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alaph_in));
            filterListLl.setVisibility(View.VISIBLE);
        }
    }

    private void hideFilterList() {
        // Every sort choice calls this, so the guard turns it into a no-op when the menu is
        // already closed.
        if (filterListLl.getVisibility() == View.VISIBLE) {
            menuLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.filter_menu_out));
            menuLayout.setVisibility(View.GONE);
            filterListLl.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alaph_out));
            filterListLl.setVisibility(View.GONE);
        }
    }


    public void queryData(boolean isRefresh, String key) {
        // Load-more keeps pageIndex, which the last successful reply already advanced to the next
        // page.
        if (isRefresh) {
            pageIndex = 1;
        }
        // Stored before the request so that later refreshes, load-mores and sort changes reuse
        // this keyword.
        mSearchWords = key;
        showLoading(mActivity);
        Map<String, String> parms = new HashMap<>();
        parms.put("custId", ContactUtils.CUSTOMER_ID);
        parms.put("userLongitude", mLng);
        parms.put("userLatitude", mLat);
        parms.put("stype", "1");
        parms.put("page", String.valueOf(pageIndex));
        // Keyword and category are exclusive: when typeId is set, the key is not sent at all.
        // Example: typeId "12" with key "noodles" sends typeId=12 and no searchValue.
        if (TextUtils.isEmpty(typeId)) {
            parms.put("searchValue", mSearchWords);
        } else {
            parms.put("typeId", typeId);
        }
        // Sends the numeric code held in currentSort, e.g. "4" after the filter_xlzg_tv choice.
        parms.put("sort", String.valueOf(currentSort));
        // OkHttp invokes this callback on a background thread, so both branches only post to
        // mHandler.
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "home", "allHomeSearch", parms, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(QUERY_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the body as a string and parses it with fastjson into WaimaiSearchResult;
                // the message carries that object to the handler.
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    WaimaiSearchResult result = JSON.parseObject(json, WaimaiSearchResult.class);
                    Message msg = mHandler.obtainMessage();
                    msg.obj = result;
                    msg.what = QUERY_SUCCESS;
                    msg.sendToTarget();
                } else {
                    // An unsuccessful response is closed unread and reported in the same way as a
                    // network failure.
                    response.close();
                    mHandler.sendEmptyMessage(QUERY_FAIL);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by the base class.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why mHandler checks filterLl before using any
        // view.
        unbinder.unbind();
    }
}
