/*
 * Lets the user find a delivery address through the AMap POI search service and returns the chosen
 * one to the calling screen. getLayout reads an optional addressItemBean extra to pick the search
 * area and the city label, falling back to the shared location in ContactUtils. doBusiness wires
 * the listeners, registers with EventBus and starts a first search for the city name. Typing, the
 * keyboard search key, the search button and a city-choice event all go through doSearchQuery,
 * which replaces the shared query; onPoiSearched accepts only the reply to that latest query,
 * turns it into AddressItemBean rows and shows them. Tapping a row returns it through setResult
 * and closes the screen.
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

/**
 * 描述：地址搜索界面
 **/
public class CitySearchAddressAct extends BaseActivity implements AdapterView.OnItemClickListener,TextWatcher, PoiSearch.OnPoiSearchListener {
    ImageView backIv;
    EditText inputSearchEt;
    ListView addressListView;
    ImageView clearIv;
    TextView searchIv;
    ImageView empty_img;
    TextView locTv;
    private List<PoiItem> poiItems;// poi数据
    private PoiResult poiResult; // poi返回的结果
    private String cityName;
    /**
     * Area passed as the third argument of every keyword query: the adCode of the passed-in
     * address, of the shared location, or of a city picked later.
     */
    private String searchKey;
    private String keyword = "";// 搜索关键字
    SearchAddressAdapter searchAddressAdapter = null;// 搜索地址匹配适配器
    /**
     * Replaced on every doSearchQuery call; onPoiSearched compares each reply with it to drop
     * answers to older searches.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    /**
     * Set only by a nearby search with an empty keyword, and never cleared afterwards.
     */
    private LatLonPoint lp;// 定位当前位置经纬度
    private ArrayList<AddressItemBean> addressModels;
    private AddressItemBean chooseAddressItemBean=null;
    private int currentPage = 0;// 当前页面，从0开始计数


    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int getLayout() {
        // Extras are optional; an empty Bundle stands in so the lookups below return null instead
        // of failing.
        Bundle bundle=this.getIntent().getExtras()!=null?this.getIntent().getExtras():new Bundle();
        chooseAddressItemBean=(AddressItemBean) bundle.getSerializable("addressItemBean");
        // With a passed-in address, the search area and the label follow that address. Otherwise
        // they follow ContactUtils.baseLocation, and chooseAddressItemBean starts empty so a later
        // city event can still fill it.
        if(bundle.getSerializable("addressItemBean")!=null){
            chooseAddressItemBean=(AddressItemBean) bundle.getSerializable("addressItemBean");
            searchKey=chooseAddressItemBean.getAdCode();
            cityName=chooseAddressItemBean.getCity();
        }else{
            chooseAddressItemBean=new AddressItemBean();
            searchKey= ContactUtils.baseLocation.getAdCode();
            cityName= ContactUtils.baseLocation.getCity();
        }
        return R.layout.act_city_search_address;
    }

    @Override
    public void initView(View view) {
        Tools.showSoftInputFromWindow(inputSearchEt);
        setSheetStatusBar();
        inputSearchEt.setHint("请输入收货地址");
        locTv.setText(cityName);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume drops the previous rows and hides the list; the list reappears only when a
        // later onPoiSearched call finds at least one address.
        addressModels=new ArrayList<>();
        addressListView.setVisibility(View.GONE);
    }
    @Override
    public void doBusiness(Context mContext) {
        EventBus.getDefault().register(this);
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        searchIv.setOnClickListener(this);
        searchIv.setText("搜索");
        clearIv.setOnClickListener(this);
        locTv.setOnClickListener(this);
        inputSearchEt.addTextChangedListener(this);
        inputSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {



            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action with non-empty text starts a search; returning
                // false leaves the editor's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(!TextUtils.isEmpty(inputSearchEt.getText().toString())){
                        doSearchQuery(inputSearchEt.getText().toString());
                    }
                }
                return false;
            }
        });
        addressListView.setOnItemClickListener(this);

        // The first search uses the city label as its keyword, so the list opens with places
        // matching the city name inside searchKey's area.
        doSearchQuery(cityName);
    }

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery(String keyWord) {
        currentPage = 0;// 第一页默认从0开始
        // The nearby branch needs an empty keyword and a location city whose name contains the
        // label as a substring. For example, a location city 'Hangzhou City' with the label
        // 'Hangzhou' matches: the query gets no keyword and lp becomes the current coordinates.
        // Every other case searches keyWord within searchKey.
        if(TextUtils.isEmpty(keyWord) && ContactUtils.baseLocation.getCity()!=null && (ContactUtils.baseLocation.getCity().contains(locTv.getText().toString()))) {
            query = new PoiSearch.Query("", "", "");
            lp = new LatLonPoint(ContactUtils.baseLocation.getLatitude(), ContactUtils.baseLocation.getLongitude());
        }else{
            query = new PoiSearch.Query(keyWord,"",searchKey);
        }
        poiSearch = new PoiSearch(CitySearchAddressAct.this, query);
        // Because lp survives from an earlier nearby search, this 5000 m bound also limits later
        // keyword searches while the label still matches the location city. searchPOIAsyn returns
        // at once and the reply arrives in onPoiSearched.
        if (lp != null && ContactUtils.baseLocation.getCity()!=null && (ContactUtils.baseLocation.getCity().contains(locTv.getText().toString()))) {
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));// 设置搜索区域为周边5000米
        }
        poiSearch.setOnPoiSearchListener(this);// 设置数据返回的监听器
        poiSearch.searchPOIAsyn();// 开始搜索
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv://关闭
                Tools.hideInput(inputSearchEt);// 隐藏软件盘
                finish();
                break;
            case R.id.clear_iv:
                // Clearing the text calls onTextChanged with an empty string, which hides this
                // button but starts no new search.
                inputSearchEt.setText("");// 点击清除按钮
                break;
            case R.id.loc_tv:
                startActivity(AddCityPickerActivity.class);
                break;
            case R.id.search_iv:// 点击搜索按钮
                doSearchQuery(inputSearchEt.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change that leaves text after trimming starts a fresh search, and the trimmed
        // keyword is kept for the adapter built from the reply.
        keyword = s.toString().trim();
        if (keyword.length() != 0) {
            clearIv.setVisibility(View.VISIBLE);
        } else {
            clearIv.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(keyword)){
            doSearchQuery(keyword);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only code 1000 is treated as success; any other code is handed to
        // ToastUtils.showMessage, and the current list stays as it is.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Searches overlap while the user types, so a reply whose query is not the latest
                // one is dropped; this stops an older result from replacing a newer list.
                if(result.getQuery().equals(query)){
                    poiResult=result;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    addressModels=new ArrayList<AddressItemBean>();
                    for(int i=0;i<poiItems.size();i++){
                        // POIs without a snippet are skipped, so a reply made only of such items
                        // shows the empty image.
                        if(!TextUtils.isEmpty(poiItems.get(i).getSnippet())){
                            AddressItemBean addressItemBean=new AddressItemBean();

                            addressItemBean.setName(poiItems.get(i).getTitle());
                            addressItemBean.setProvinceName(poiItems.get(i).getProvinceName());
                            addressItemBean.setCity(poiItems.get(i).getCityName());
                            addressItemBean.setAreaName(poiItems.get(i).getAdName());
                            addressItemBean.setAddress(poiItems.get(i).getSnippet());
                            addressItemBean.setAdCode(poiItems.get(i).getAdCode());
                            addressItemBean.setLbsName(poiItems.get(i).getTitle());
                            addressItemBean.setLatitude(poiItems.get(i).getLatLonPoint().getLatitude());
                            addressItemBean.setLongitude(poiItems.get(i).getLatLonPoint().getLongitude());
                            addressItemBean.setAddressId(poiItems.get(i).getPoiId());
                            addressModels.add(addressItemBean);
                        }

                    }
                    if(addressModels.size()>0){
                        empty_img.setVisibility(View.GONE);
                        addressListView.setVisibility(View.VISIBLE);
                        // A new adapter is built for every accepted reply and carries the keyword
                        // current at that moment.
                        searchAddressAdapter=new SearchAddressAdapter(getApplicationContext(),addressModels, keyword);
                        addressListView.setAdapter(searchAddressAdapter);
                        searchAddressAdapter.notifyDataSetChanged();
                    }else{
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
    public void onPoiItemSearched(PoiItem item, int rcode) {
    }
    /**
     * 选择地址回调
     **/
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Tools.hideInput(inputSearchEt);
        // The row comes from the adapter, so it is one of the AddressItemBean objects built in
        // onPoiSearched.
        AddressItemBean addressItemBean=(AddressItemBean)parent.getAdapter().getItem(position);
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        // Uses the same 'addressItemBean' key that getLayout reads, so a caller gets back a bean
        // of the same shape it can pass in, under result code 16.
        bundle.putSerializable("addressItemBean",addressItemBean);
        intent.putExtras(bundle);
        setResult(16,intent);
        finish();
    }
    @Subscribe
    public void onEventMainThread(Object object) {
        // Events of any other type are ignored. A chosen city changes the label, the search area
        // and chooseAddressItemBean, then searches again with the typed text or, if there is none,
        // the city name.
        if (object instanceof ChoosedCityEvent) {
            ChoosedCityEvent event=(ChoosedCityEvent)object;
            CityEntity cityEntity=event.getCityEntity();
            locTv.setText(cityEntity.getName());
            searchKey=cityEntity.getAdCode();

            chooseAddressItemBean.setAdCode(cityEntity.getAdCode());
            chooseAddressItemBean.setCity(cityEntity.getName());
            doSearchQuery(TextUtils.isEmpty(inputSearchEt.getText().toString())?cityEntity.getName():inputSearchEt.getText().toString());

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind locates CitySearchAddressAct_ViewBinding and fills this activity's view
        // fields from its content view.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in doBusiness, so events stop reaching this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
