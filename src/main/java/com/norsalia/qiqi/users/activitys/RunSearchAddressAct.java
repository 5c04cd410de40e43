/*
 * Lets the user search for a place by keyword with the AMap POI search and pick one result to
 * return to the caller. getLayout reads the starting address and any preset search text from the
 * intent extras. doBusiness wires the listeners and may start a first search, and every text
 * change or search-key press after that goes through doSearchQuery. The asynchronous reply arrives
 * in onPoiSearched, which skips replies whose query is not the current one, turns the POIs into
 * AddressItemBean rows and shows either the list or the empty view. Tapping a row sends that bean
 * back with setResult and closes the screen.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.SearchAddressAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑腿服务地点搜索界面
 */

public class RunSearchAddressAct extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher, PoiSearch.OnPoiSearchListener {
    ImageView backIv;
    EditText inputSearchEt;
    ListView addressListView;
    ImageView clearIv;
    TextView searchIv;
    LinearLayout emptyLl;
    TextView emptyTv;
    TextView emptyTv1;
    TextView emptyTv2;
    /**
     * Built anew on every non-empty result set, so it holds only the rows of the latest accepted
     * reply.
     */
    SearchAddressAdapter searchAddressAdapter = null;

    /**
     * Replaced on every search; onPoiSearched compares each reply's query with this one to tell
     * current replies from older ones.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private PoiResult poiResult; // poi返回的结果
    private String keyword = "";
    private String searchStr = "";
    private ArrayList<AddressItemBean> addressModels; // 地址实体类
    /**
     * Centre for a radius search, taken from the passed address or, when none was passed, the
     * ContactUtils default coordinates.
     */
    private LatLonPoint lp;
    private List<PoiItem> poiItems;

    private AddressItemBean baseAddressItemBean = null;

    private int currentPage = 0;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        // Reads the caller's address under "addressItemBean" and the preset text under
        // "searchStr"; onItemClick returns its result under the same "addressItemBean" key.
        Bundle bundle = getIntent().getExtras();
        baseAddressItemBean = (AddressItemBean) bundle.getSerializable("addressItemBean");
        searchStr = bundle.getString("searchStr");

        if (baseAddressItemBean != null) {
            lp = new LatLonPoint(baseAddressItemBean.getLatitude(), baseAddressItemBean.getLongitude());
        } else {
            lp = new LatLonPoint(ContactUtils.DEFAULT_LAT, ContactUtils.DEFAULT_LNG);
        }

        return R.layout.act_new_search_address;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
    }

    @Override
    public void doBusiness(Context mContext) {
        backIv.setOnClickListener(this);
        searchIv.setOnClickListener(this);
        clearIv.setOnClickListener(this);

        inputSearchEt.addTextChangedListener(this);
        inputSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false lets the editor's
                // default handling of the key go on as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(inputSearchEt.getText().toString())) {
                        doSearchQuery(inputSearchEt.getText().toString());
                    } else {
                        emptyLl.setVisibility(View.VISIBLE);
                        emptyTv.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
        addressListView.setOnItemClickListener(this);

        // setText already fires onTextChanged, which starts a search for the trimmed text; the
        // call below then builds and sends another query, replacing query again.
        if (!TextUtils.isEmpty(searchStr)) {
            inputSearchEt.setText(searchStr);

            doSearchQuery(searchStr);
        }
    }

    /**
     * 开始POI搜索
     */
    private void doSearchQuery(String search) {
        // Each search starts again at page 0 with a page size of 100; no later page is requested
        // here.
        currentPage = 0;
        // The empty second argument is the POI category, so places of any type match; the third
        // names the area, ContactUtils.SEARCH_AREA_NAME.
        query = new PoiSearch.Query(search, "", ContactUtils.SEARCH_AREA_NAME);

        query.setPageSize(100);
        query.setPageNum(currentPage);

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);

        // With an empty keyword the search is limited to a 5000 m circle around lp, with the true
        // flag asking for results sorted by distance.
        if (TextUtils.isEmpty(search)) {
            if (lp != null) {
                poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
            }
        }
        // Returns at once; the answer is delivered later to onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                finish();
                break;
            case R.id.clear_iv:
                inputSearchEt.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The trimmed text drives both the clear button and the search, so input of only spaces
        // counts as empty: clearIv is hidden and emptyLl shows with emptyTv hidden.
        keyword = charSequence.toString().trim();
        if (keyword.length() != 0) {
            clearIv.setVisibility(View.VISIBLE);
        } else {
            clearIv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(keyword)) {
            doSearchQuery(keyword);
        } else {
            emptyLl.setVisibility(View.VISIBLE);
            emptyTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Each keystroke creates a new query, so a slower reply for an older keyword fails
                // this check and cannot overwrite the list for the current text.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始

                    // Each POI becomes a new AddressItemBean: the title fills both name and LBS
                    // name, the snippet fills the address, and its coordinates and adCode are
                    // copied as well.
                    addressModels = new ArrayList<>();

                    for (int i = 0; i < poiItems.size(); i++) {
                        AddressItemBean addressItemBean = new AddressItemBean();
                        addressItemBean.setName(poiItems.get(i).getTitle());
                        addressItemBean.setAddress(poiItems.get(i).getSnippet());
                        addressItemBean.setLatitude(poiItems.get(i).getLatLonPoint().getLatitude());
                        addressItemBean.setLongitude(poiItems.get(i).getLatLonPoint().getLongitude());
                        addressItemBean.setLbsName(poiItems.get(i).getTitle());
                        addressItemBean.setAdCode(poiItems.get(i).getAdCode());

                        addressModels.add(addressItemBean);
                    }

                    if (addressModels.size() > 0) {
                        emptyLl.setVisibility(View.GONE);

                        // The current keyword is handed to the adapter along with the rows.
                        searchAddressAdapter = new SearchAddressAdapter(getApplicationContext(), addressModels, keyword);
                        addressListView.setAdapter(searchAddressAdapter);
                        searchAddressAdapter.notifyDataSetChanged();
                    } else {
                        emptyLl.setVisibility(View.VISIBLE);
                        // emptyTv appears only when the box holds text, so an empty box shows
                        // emptyLl without that message.
                        if (!TextUtils.isEmpty(inputSearchEt.getText().toString())) {
                            emptyTv.setVisibility(View.VISIBLE);
                        } else {
                            emptyTv.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            // Any code other than 1000 is not treated as a result and is shown as a bare number in
            // a toast.
            ToastUtils.getInstance(this).showMessage(String.valueOf(rCode));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item is the AddressItemBean the adapter was built with; it is returned with result
        // code 16 and the screen closes.
        baseAddressItemBean = (AddressItemBean) adapterView.getAdapter().getItem(i);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressItemBean", baseAddressItemBean);
        intent.putExtras(bundle);
        setResult(16, intent);
        finish();
    }
}
