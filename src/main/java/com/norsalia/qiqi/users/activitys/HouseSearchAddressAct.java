/*
 * Lets the user pick an address by running AMap POI searches, and returns the tapped result to the
 * calling screen. The launch intent's extras supply a starting AddressItemBean whose coordinates
 * centre nearby searches. The city shown in the location label becomes the city scope (searchKey)
 * of every query. Typing, the keyboard search action, a city picked through the EventBus and the
 * initial load all go through doSearchQuery, which replaces the stored query; onPoiSearched only
 * renders results whose query equals that stored one, so the list reflects the latest request.
 * Tapping a row sends it back with result code 16 and closes the screen.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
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
import com.norsalia.qiqi.users.beans.ChoosedCityEvent;
import com.norsalia.qiqi.users.beans.CityEntity;
import com.norsalia.qiqi.users.tools.ToastUtils;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HouseSearchAddressAct extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.input_search_et)
    EditText inputSearchEt;
    @BindView(R.id.address_ListView)
    ListView addressListView;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.search_iv)
    TextView searchIv;
    @BindView(R.id.empty_img)
    ImageView empty_img;

    /**
     * Rebuilt on every successful non-empty result rather than updated, so it stays null until the
     * first list is shown.
     */
    SearchAddressAdapter searchAddressAdapter = null;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * Centre of the 5000 m bound used when a search has no keyword; it is set only in getLayout.
     */
    private LatLonPoint lp;
    private List<PoiItem> poiItems;
    private PoiResult poiResult;
    /**
     * Latest trimmed text from the search box; it is handed to the adapter with each result list.
     */
    private String keyword = "";
    private ArrayList<AddressItemBean> addressModels;
    private AddressItemBean baseAddressItemBean = null;
    private int currentPage = 0;
    /**
     * City scope passed as the third Query argument. It stays empty when no city was chosen, so
     * the first search then runs only inside the bound around lp. It is changed by initView and by
     * a ChoosedCityEvent.
     */
    private String searchKey = "";
    @BindView(R.id.loc_tv)
    TextView locTv;

    @Override
    public int getLayout() {
        // Needs the launch intent to carry an extras bundle. The bean itself may be absent, in
        // which case the default coordinates from ContactUtils become the search centre.
        baseAddressItemBean = (AddressItemBean) getIntent().getExtras().getSerializable("addressItemBean");
        if (baseAddressItemBean != null) {
            lp = new LatLonPoint(baseAddressItemBean.getLatitude(), baseAddressItemBean.getLongitude());
        } else {
            lp = new LatLonPoint(ContactUtils.DEFAULT_LAT, ContactUtils.DEFAULT_LNG);
        }
        return R.layout.act_house_search_address;
    }

    @Override
    public void initView(View view) {
        Tools.showSoftInputFromWindow(inputSearchEt);
        setSheetStatusBar();
        inputSearchEt.setHint("请输入小区名称");
        // With no city chosen, the label shows the district of the current location and searchKey
        // stays empty. Otherwise it shows the chosen entity's parent city, which also becomes the
        // query scope.
        if (ContactUtils.choosedCityEntity == null) {
            locTv.setText(ContactUtils.baseLocation.getDistrict());
        } else {
            locTv.setText(ContactUtils.choosedCityEntity.getParentCity());
            searchKey = ContactUtils.choosedCityEntity.getParentCity();
        }
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Registered here and unregistered in onDestroy; this is needed so onEventMainThread
        // receives ChoosedCityEvent.
        EventBus.getDefault().register(this);
        backIv.setOnClickListener(this);
        searchIv.setOnClickListener(this);
        clearIv.setOnClickListener(this);
        locTv.setOnClickListener(this);
        inputSearchEt.addTextChangedListener(this);
        // The keyboard's search key only re-runs the query for non-empty text. Returning false
        // leaves the event to the default handling.
        inputSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(inputSearchEt.getText().toString())) {
                        doSearchQuery(inputSearchEt.getText().toString());
                    }
                }
                return false;
            }
        });
        addressListView.setOnItemClickListener(this);
        // Initial load: with no chosen city, an empty keyword triggers a nearby search around lp.
        // Otherwise the parent city name is used as the keyword as well as the scope.
        if (ContactUtils.choosedCityEntity == null) {
            doSearchQuery("");
        } else {
            doSearchQuery(ContactUtils.choosedCityEntity.getParentCity());
        }
    }


    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery(String keyWord) {
        currentPage = 0;
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        query = new PoiSearch.Query(keyWord, "", searchKey);

        // A fresh PoiSearch is made per call, tied to the query just stored in the field that
        // onPoiSearched compares against.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // 无关键字时限定在当前位置周边搜索
        if (TextUtils.isEmpty(keyWord)) {
            if (lp != null) {
                // 5000 is the radius in metres. Keyword searches carry no bound and rely on the
                // city scope alone.
                poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
            }
        }
        // Asynchronous: results arrive in onPoiSearched, possibly after later calls have already
        // replaced query.
        poiSearch.searchPOIAsyn();
    }


    @Override
    public void widgetClick(View v) {
        // Back and the search button behave the same way: both hide the keyboard and close without
        // setting a result.
        switch (v.getId()) {
            case R.id.back_iv:
                Tools.hideInput(inputSearchEt);
                finish();
                break;
            case R.id.clear_iv:
                // Clearing the text fires onTextChanged, which hides this icon and re-runs the
                // search with searchKey.
                inputSearchEt.setText("");
                break;
            case R.id.search_iv:
                Tools.hideInput(inputSearchEt);
                finish();
                break;
            case R.id.loc_tv:
                // Opens the city picker; this screen reacts to a ChoosedCityEvent in
                // onEventMainThread.
                startActivity(AddCityPickerActivity.class);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so each keystroke starts a new search. Example: typing two spaces
        // trims to "", which hides the clear icon and searches with searchKey. That is the city
        // name, or "" for a bounded nearby search when no city was chosen.
        keyword = s.toString().trim();
        if (keyword.length() != 0) {
            clearIv.setVisibility(View.VISIBLE);
        } else {
            clearIv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(keyword)) {
            doSearchQuery(keyword);
        } else {
            doSearchQuery(searchKey);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // 1000 is the success code checked here; any other code is passed to ToastUtils to show a
        // message.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A result for a query that has since been replaced fails this equals check and is
                // dropped. For example, a late answer for "a" that arrives after "ab" was typed is
                // ignored.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得poiitem数据

                    // Each PoiItem is copied into an AddressItemBean with its title as name, its
                    // snippet as address, and its coordinates. This list is what rows hand back on
                    // tap.
                    addressModels = new ArrayList<>();
                    AddressItemBean addressItemBean;
                    for (int i = 0; i < poiItems.size(); i++) {
                        addressItemBean = new AddressItemBean();
                        addressItemBean.setName(poiItems.get(i).getTitle());
                        addressItemBean.setAddress(poiItems.get(i).getSnippet());
                        addressItemBean.setLatitude(poiItems.get(i).getLatLonPoint().getLatitude());
                        addressItemBean.setLongitude(poiItems.get(i).getLatLonPoint().getLongitude());
                        addressModels.add(addressItemBean);
                    }

                    // An empty result swaps the list for the empty image but leaves the old
                    // adapter in place while hidden.
                    if (addressModels.size() > 0) {
                        empty_img.setVisibility(View.GONE);
                        addressListView.setVisibility(View.VISIBLE);
                        // The adapter receives the current keyword, which differs from the query
                        // text when searchKey was searched instead.
                        searchAddressAdapter = new SearchAddressAdapter(getApplicationContext(), addressModels, keyword);
                        addressListView.setAdapter(searchAddressAdapter);
                        searchAddressAdapter.notifyDataSetChanged();
                    } else {
                        empty_img.setVisibility(View.VISIBLE);
                        addressListView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            ToastUtils.getInstance(this).showMessage(rcode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Tools.hideInput(inputSearchEt);
        // The row's bean is returned under the same "addressItemBean" key that getLayout reads.
        baseAddressItemBean = (AddressItemBean) parent.getAdapter().getItem(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressItemBean", baseAddressItemBean);
        intent.putExtras(bundle);
        // Result code 16 is what the caller must match when reading this result.
        this.setResult(16, intent);
        finish();
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        // Only ChoosedCityEvent is handled. The city name becomes the label, the query scope and
        // the keyword of an immediate search.
        if (event instanceof ChoosedCityEvent) {
            ChoosedCityEvent choosedCityEvent = (ChoosedCityEvent) event;
            CityEntity entity = choosedCityEvent.getCityEntity();
            locTv.setText(entity.getName());
            searchKey = entity.getName();
            doSearchQuery(entity.getName());

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through HouseSearchAddressAct_ViewBinding.
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in doBusiness.
        EventBus.getDefault().unregister(this);
    }
}
