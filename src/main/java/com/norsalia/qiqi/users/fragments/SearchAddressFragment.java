/*
 * Searches points of interest with the AMap POI search service and lists the hits as
 * AddressItemBean rows, passing a tapped row to a registered AddressItemClickListener. The
 * starting point comes from the AddressItemBean given to newInstance, or from ContactUtils
 * defaults when none is given. initData builds the list and runs a first search, and setSearchKey
 * runs later searches with new text and area. Each search replaces the shared query field. The
 * asynchronous callback accepts only results whose query equals it, then rebuilds addressModels
 * from the returned POIs and refreshes the adapter.
 */
package com.norsalia.qiqi.users.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the starting address and onCreate reads it back.
     */
    private static final String KEY = "key1";
    private AddressItemBean baseAddressItemBean = null;
    private int currentPage = 0;// 当前页面，从0开始计数
    RecyclerView addressRv;
    /**
     * POI搜索
     */
    private PoiSearch.Query query;// 搜索查询
    private PoiSearch poiSearch;// POI搜索
    private PoiResult poiResult; // poi返回的结果
    private List<PoiItem> poiItems;// poi数据

    // 筛选出的数据
    private ArrayList<AddressItemBean> addressModels = new ArrayList<>();
    private CommonAdapter<AddressItemBean> commonAdapter;
    /**
     * Search text from the last setSearchKey call; when non-empty, rows highlight it in their
     * names, and when empty the search becomes a nearby one bounded around lp.
     */
    private String keyword = "";
    /**
     * Holds the search area passed to setSearchKey, not the search text; doSearchQuery falls back
     * to ContactUtils.SEARCH_AREA_NAME when it is empty.
     */
    private String searchKey = "";

    Unbinder unbinder;
    /**
     * Centre point for nearby searches; it stays null until initData runs, so a search started
     * earlier gets no distance bound.
     */
    private LatLonPoint lp;
    private AddressItemClickListener addressItemClickListener;

    /**
     * Stores the address as a Serializable argument so the fragment can be recreated with it; a
     * null address is allowed and makes initData use the default coordinates.
     */
    public static SearchAddressFragment newInstance(AddressItemBean addressItemBean) {
        SearchAddressFragment fragment = new SearchAddressFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY, addressItemBean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_address;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to be created through newInstance, since getArguments() returns
        // null when no arguments were set.
        baseAddressItemBean = (AddressItemBean) getArguments().getSerializable(KEY);
    }


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Centres nearby searches on the given address, or on ContactUtils.DEFAULT_LAT and
        // DEFAULT_LNG when none was passed.
        if (baseAddressItemBean != null) {
            lp = new LatLonPoint(baseAddressItemBean.getLatitude(), baseAddressItemBean.getLongitude());
        } else {
            lp = new LatLonPoint(ContactUtils.DEFAULT_LAT, ContactUtils.DEFAULT_LNG);
        }

        addressRv.setLayoutManager(new LinearLayoutManager(mContext));
        addressRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 0));
        // The adapter shares addressModels with the search callback, which clears and refills that
        // same list before notifying it.
        commonAdapter = new CommonAdapter<AddressItemBean>(mContext, R.layout.item_search_address, addressModels) {
            @Override
            public void convert(ViewHolder holder, final AddressItemBean addressItemBean) {
                // The choose and edit icons of the row layout are hidden for every search result.
                holder.setVisible(R.id.choose_iv, false);
                holder.setVisible(R.id.edit_address_iv, false);
                TextView nameTv = holder.getView(R.id.name_tv);
                // With keyword "park", the name, "park" and the colour parsed from "#ff2422" go to
                // Tools.matcherSearchTitle; with an empty keyword the plain name is shown.
                if (!"".equals(keyword)) {
                    nameTv.setText(Tools.matcherSearchTitle(Color.parseColor("#ff2422"), addressItemBean.getName(), keyword));
                } else {
                    nameTv.setText(addressItemBean.getName());
                }
                holder.setText(R.id.address_tv, addressItemBean.getAddress());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so a listener set after rows are
                        // bound still gets clicks; while it is null, taps do nothing.
                        if (getAddressItemClickListener() != null) {
                            getAddressItemClickListener().itemClick(addressItemBean);
                        }
                    }
                });
            }
        };
        addressRv.setAdapter(commonAdapter);
        // The first search uses the current keyword as text and searchKey as area, normally both
        // empty, which gives a bounded nearby search in the default area.
        doSearchQuery(keyword, searchKey);
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery(String searchKey, String searchArea) {
        String area = "";
        // An empty or null area falls back to ContactUtils.SEARCH_AREA_NAME.
        if (TextUtils.isEmpty(searchArea)) {
            area = ContactUtils.SEARCH_AREA_NAME;
        } else {
            area = searchArea;
        }
        // Every search asks for page 0 with up to 100 results, and no later page is ever
        // requested, so at most 100 rows appear.
        currentPage = 0;
        // The second argument, the POI type, is left empty, so the search is not filtered by type.
        query = new PoiSearch.Query(searchKey, "", area);// 第一个参数表示搜索字符串
        query.setPageSize(100);
        query.setPageNum(currentPage);
        poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(poiSearchListener);
        // Only a search with empty text is limited to a radius of 5000 around lp; a search with
        // text covers the whole area.
        if (TextUtils.isEmpty(searchKey) && lp != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
        }
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * POI信息查询回调方法
     */
    private PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult result, int rCode) {
            // Only code 1000 is handled; any other code, a null result or a result without a query
            // leaves the list unchanged.
            if (rCode == 1000) {
                if (result != null && result.getQuery() != null) {// 搜索poi的结果
                    // Each doSearchQuery replaces query, so a slower result from an earlier search
                    // fails this check and is dropped.
                    if (result.getQuery().equals(query)) {// 是否是同一条
                        poiResult = result;
                        poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                        // Clearing first makes each accepted result replace the rows instead of
                        // appending to them.
                        addressModels.clear();
                        for (int i = 0; i < poiItems.size(); i++) {
                            AddressItemBean itemBean = new AddressItemBean();
                            // The POI title serves as both display name and lbsName, and the
                            // snippet becomes the address line.
                            itemBean.setName(poiItems.get(i).getTitle());
                            itemBean.setProvinceName(poiItems.get(i).getProvinceName());
                            itemBean.setCity(poiItems.get(i).getCityName());
                            itemBean.setAreaName(poiItems.get(i).getAdName());
                            itemBean.setAddress(poiItems.get(i).getSnippet());
                            itemBean.setLbsName(poiItems.get(i).getTitle());
                            itemBean.setLatitude(poiItems.get(i).getLatLonPoint().getLatitude());
                            itemBean.setLongitude(poiItems.get(i).getLatLonPoint().getLongitude());
                            addressModels.add(itemBean);
                        }
                        // Hands the adapter the same list it was built with, so the refill above
                        // is what it shows after the notify.
                        commonAdapter.setDatas(addressModels);
                        commonAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int rCode) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, and unbinding here clears the views bound there.
        unbinder.unbind();
    }

    /**
     * Stores the text for highlighting and the area for later use, then searches at once; a call
     * before initData runs without the location bound and before the adapter exists.
     */
    public void setSearchKey(String key, String searchArea) {
        keyword = key;
        this.searchKey = searchArea;
        doSearchQuery(key, searchArea);
    }

    public AddressItemClickListener getAddressItemClickListener() {
        return addressItemClickListener;
    }

    public void setAddressItemClickListener(AddressItemClickListener addressItemClickListener) {
        this.addressItemClickListener = addressItemClickListener;
    }

    public interface AddressItemClickListener {
        void itemClick(AddressItemBean itemBean);
    }
}
