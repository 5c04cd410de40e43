/*
 * Shows the user's saved addresses and up to five nearby points of interest, and turns a tap on
 * any of them, or on the current-location label, into an EventBus event. init runs from initData
 * and from restartInit. It fetches saved addresses only when ContactUtils.USERKEY is non-empty and
 * not "0", and it starts a nearby search only when ContactUtils.baseLocation is set. The address
 * request's network callback passes either a parsed bean or a failure code to mHandler, so every
 * view change for that request happens in handleMessage. getLocation refreshes the shared
 * ContactUtils location fields and then reruns the nearby search. A section's container is made
 * visible only when its result holds at least one item.
 */
package com.norsalia.qiqi.users.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.AddAddressAct;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.adapters.PoisListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.AddressListResultBean;
import com.norsalia.qiqi.users.beans.ChooseAddressAreaEvent;
import com.norsalia.qiqi.users.beans.ChooseCurrentLocEvent;
import com.norsalia.qiqi.users.beans.ChoosePoiEvent;
import com.norsalia.qiqi.users.beans.LocationSuccessEvent;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.LocationUtils;
import com.norsalia.qiqi.users.tools.ToastUtils;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddressListFragment extends BaseFragment {

    /**
     * These view fields are filled by AddressListFragment_ViewBinding from the inflated layout.
     * They are package-private so that class can assign them, and they become null again after
     * unbind.
     */
    @BindView(R.id.current_loc_ll)
    LinearLayout currentLocLl;
    @BindView(R.id.my_address_rv)
    RecyclerView myAddressRv;
    @BindView(R.id.my_addresslist_ll)
    LinearLayout myAddresslistLl;
    @BindView(R.id.near_address_rv)
    RecyclerView nearAddressRv;
    @BindView(R.id.near_addresslist_ll)
    LinearLayout nearAddresslistLl;
    @BindView(R.id.current_loc_tv)
    TextView currentLocTv;
    @BindView(R.id.restart_loc_tv)
    TextView restartLocTv;
    @BindView(R.id.add_address_tv)
    TextView addAddressTv;


    private PoiSearch poiSearch;
    /**
     * A new search and query are built on every doSearchQuery call. The listener compares each
     * result's query with this field, so only the latest search updates the list.
     */
    private PoiSearch.Query query;

    /**
     * Reset to 0 on each search and sent as the page number, so each search asks for the first
     * page.
     */
    private int currentPage = 0;

    /**
     * Hold the last accepted search result and its items.
     */
    private PoiResult poiResult;// poi返回的结果
    //搜索后得到的poi列表
    private List<PoiItem> poiItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addresslist_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        myAddressRv.setLayoutManager(new LinearLayoutManager(mContext));
        myAddressRv.setNestedScrollingEnabled(false);

        nearAddressRv.setLayoutManager(new LinearLayoutManager(mContext));
        nearAddressRv.setNestedScrollingEnabled(false);

        // Only the saved-address list gets a divider, in color_ededed with size 1; the nearby list
        // has none.
        myAddressRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));

        // Both views send their clicks to the fragment itself, and widgetClick switches on their
        // ids.
        restartLocTv.setOnClickListener(this);
        addAddressTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The current-location label acts as a button only once a location is known. While
        // ContactUtils.baseLocation is null, a tap does nothing.
        currentLocTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContactUtils.baseLocation != null){
                    //返回当前位置
                    EventBus.getDefault().post(new ChooseCurrentLocEvent());
                }
            }
        });
        init();
    }

    /**
     * Each call fetches the saved addresses again and restarts the nearby search, so the adapters
     * are replaced.
     */
    private void init() {
        // A USERKEY that is empty or "0" counts as logged out. In that case the saved-address
        // section is hidden and no request is sent.
        if (TextUtils.isEmpty(ContactUtils.USERKEY) || TextUtils.equals("0", ContactUtils.USERKEY)) {
            myAddresslistLl.setVisibility(View.GONE);
        } else {
            getAddressList();
        }

        // doSearchQuery dereferences ContactUtils.baseLocation, so it is reached only on this
        // non-null branch.
        if (ContactUtils.baseLocation != null){
            doSearchQuery();
            currentLocTv.setText(ContactUtils.baseLocation.getPoiName());
        } else {
            currentLocTv.setText("定位失败");
            nearAddresslistLl.setVisibility(View.GONE);
        }
    }

    /**
     * 重新进行初始化
     */
    public void restartInit(){
        // Reruns init without going through initData, so the current-location click listener is
        // not attached again.
        init();
    }

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery() {
        // Precondition: ContactUtils.baseLocation is non-null. Its coordinates are the search
        // centre and its district is the query's area.
        LatLonPoint searchLatlonPoint = new LatLonPoint(ContactUtils.baseLocation.getLatitude(), ContactUtils.baseLocation.getLongitude());
        currentPage = 0;
        query = new PoiSearch.Query("", "", ContactUtils.baseLocation.getDistrict());// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(5);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResults, int rCode) {
                // Any rCode other than 1000 only shows the bad_network toast and leaves the nearby
                // section as it was.
                if (rCode == 1000) {
                    if (poiResults != null && poiResults.getQuery() != null) {// 搜索poi的结果
                        // query is a field that each search reassigns. A late result from an
                        // earlier search no longer matches it and is dropped without changing any
                        // view.
                        if (poiResults.getQuery().equals(query)) {// 是否是同一条
                            poiResult = poiResults;
                            // 取得第一页的poiitem数据，页数从数字0开始
                            poiItems = poiResult.getPois();

                            // A matching result with no items hides the section. Otherwise a new
                            // adapter replaces the earlier one, and each tap posts ChoosePoiEvent
                            // with the tapped PoiItem.
                            if (poiItems != null && poiItems.size() > 0) {
                                nearAddresslistLl.setVisibility(View.VISIBLE);
                                PoisListAdapter poisListAdapter = new PoisListAdapter(poiItems);
                                poisListAdapter.setPoiClickListener(new PoisListAdapter.PoiClickListener() {
                                    @Override
                                    public void poiClick(PoiItem poi) {
                                        EventBus.getDefault().post(new ChoosePoiEvent(poi));
                                    }
                                });
                                nearAddressRv.setAdapter(poisListAdapter);
                            } else {
                                nearAddresslistLl.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A null result, or one without a query, also hides the section.
                        nearAddresslistLl.setVisibility(View.GONE);
                    }
                } else {
                    toast(getString(R.string.bad_network));
                }
            }

            // Only searchPOIAsyn is called here, never a single-item lookup, so this callback has
            // no work to do.
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // 以当前位置为中心，在5000米范围内搜索
        poiSearch.setBound(new PoiSearch.SearchBound(searchLatlonPoint, 5000, true));
        // The search runs asynchronously, and its result arrives in onPoiSearched above.
        poiSearch.searchPOIAsyn();
    }


    /**
     * Handles clicks for the two views registered in initView; any other id falls through to the
     * empty default.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.restart_loc_tv:
                getLocation();
                break;
            case R.id.add_address_tv:
                // Uses the same logged-out test as init. A logged-out user goes to LoginByCodeAct
                // with request code 6 instead of AddAddressAct.
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                } else {
                    startActivity(AddAddressAct.class);
                }
                break;
            default:
        }
    }

    /**
     * 获取当前位置
     */
    private void getLocation() {
        // The label shows this progress text until the callback replaces it; a null location
        // leaves the text in place.
        currentLocTv.setText("正在获取位置...");
        LocationUtils.getInstance().startLocation(true, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation baseLocation) {
                if (baseLocation != null) {
                    // On success, the shared location, AREA_CODE and AREA_NAME are all updated
                    // before LocationSuccessEvent is posted, so listeners read the new values.
                    // Then the nearby search reruns around the new point.
                    if (baseLocation.getErrorCode() == 0) {
                        //获取经纬度成功
                        ContactUtils.baseLocation = baseLocation;
                        ContactUtils.AREA_CODE = ContactUtils.baseLocation.getAdCode();
                        ContactUtils.AREA_NAME = ContactUtils.baseLocation.getDistrict();
                        //定位成功
                        EventBus.getDefault().post(new LocationSuccessEvent());
                        currentLocTv.setText(ContactUtils.baseLocation.getPoiName());

                        doSearchQuery();
                    } else {
                        // On failure only AREA_CODE is cleared. ContactUtils.baseLocation keeps
                        // its previous value, so the label tap and restartInit still use the
                        // earlier location.
                        ContactUtils.AREA_CODE = "";
                        currentLocTv.setText("定位失败");
                    }
                }
            }
        });
    }

    /**
     * 获取地址列表
     */
    private void getAddressList() {
        // Loading stays visible until mHandler handles message 10000 or 10001; both call
        // hideLoading.
        showLoading();
        // The request carries the single parameter flag = "3"; the capacity of 20 only sizes the
        // map.
        HashMap<String, Object> params = new HashMap<>(20);
        params.put("flag", "3");

        // The callback never touches views. It only sends messages to mHandler, whose Looper
        // belongs to the thread that created the fragment.
        OkHttpUtils.getInstance().doPostWithObject("https://read.example/xtwl_read_interface/cmd/", "address", "queryAddressList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure is reported the same way as a bad response, through message
                // 10001.
                mHandler.sendEmptyMessage(10001);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    AddressListResultBean result = null;
                    try {
                        // string() reads the whole body. A fastjson parse error surfaces as a
                        // RuntimeException, becomes a null result, and is reported as 10001.
                        result = JSON.parseObject(response.body().string(), AddressListResultBean.class);
                    } catch (RuntimeException e) {
                        result = null;
                    }
                    if (result == null) {
                        mHandler.sendEmptyMessage(10001);
                        return;
                    }
                    // A parsed bean goes out as message 10000 with the bean in obj, and
                    // handleMessage casts it back.
                    Message message = mHandler.obtainMessage();
                    message.what = 10000;
                    message.obj = result;
                    mHandler.sendMessage(message);
                } else {
                    // The unsuccessful response is closed because its body is never read.
                    response.close();
                    mHandler.sendEmptyMessage(10001);
                }
            }
        });
    }

    /**
     * Owns every view update for the saved-address request, keyed by what: 10000 carries a parsed
     * bean and 10001 signals failure.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message that arrives after the host activity has begun finishing is dropped, and
            // hideLoading is not called for it.
            if (mActivity.isFinishing()) return;
            switch (msg.what) {
                case 10000:

                    hideLoading();
                    AddressListResultBean addressListResultBean = (AddressListResultBean) msg.obj;
                    // A resultcode of "0" with a non-null result counts as success, but an empty
                    // list still hides the section. Any other resultcode also hides it and toasts
                    // the server's resultdesc.
                    if ("0".equals(addressListResultBean.getResultcode()) && addressListResultBean.getResult() != null) {
                        ArrayList<AddressItemBean> addressItemBeans = addressListResultBean.getResult().getList();
                        if (addressItemBeans != null && addressItemBeans.size() > 0) {
                            myAddresslistLl.setVisibility(View.VISIBLE);
                            setMyAddressList(addressItemBeans);
                        } else {
                            myAddresslistLl.setVisibility(View.GONE);
                        }
                    } else {
                        myAddresslistLl.setVisibility(View.GONE);
                        toast(addressListResultBean.getResultdesc());
                    }
                    break;
                case 10001:
                    hideLoading();
                    myAddresslistLl.setVisibility(View.GONE);
                    // The failure path hides the section and shows the add_address_fail message.
                    ToastUtils.getInstance(mContext).showMessage(R.string.add_address_fail);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a fresh CommonAdapter over the given list each time, replacing the previous adapter
     * on myAddressRv.
     */
    private void setMyAddressList(ArrayList<AddressItemBean> addressItemBeans) {
        CommonAdapter<AddressItemBean> addressAdapter = new CommonAdapter<AddressItemBean>(mContext, R.layout.item_address_nochoose, addressItemBeans) {
            @Override
            public void convert(ViewHolder holder, final AddressItemBean addressItemBean) {
                TextView address_tv = (TextView) holder.itemView.findViewById(R.id.address_tv);
                String address;
                // When present, the house number is appended straight to lbsName with no
                // separator; for example, "Tower" plus "101" shows as "Tower101".
                if(!TextUtils.isEmpty(addressItemBean.getHouseNum())){
                    address = addressItemBean.getLbsName() + addressItemBean.getHouseNum();
                }else{
                    address = addressItemBean.getLbsName();
                }
                // Tag 0 shows plain text; any other tag adds an icon after the address.
                if (addressItemBean.getTag() == 0) {
                    address_tv.setText(address);
                } else {

                    // Two spaces are appended and the icon replaces the last one, so the first
                    // space separates text from icon. For "Tower101" the string has length 10, and
                    // the span covers index 9 only.
                    SpannableString tagAddress = new SpannableString(address + "  ");
                    int position = tagAddress.length();
                    Drawable drawable;
                    // Tags 1 to 4 each pick their own icon; any other non-zero tag falls back to
                    // the tag-1 icon.
                    switch (addressItemBean.getTag()) {
                        case 1:
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.changyong);
                            break;
                        case 2:
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.gongsi);
                            break;
                        case 3:
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.xuexiao);
                            break;
                        case 4:
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.jia);
                            break;
                        default:
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.changyong);
                    }
                    // ImageSpan draws the drawable within its bounds, so the bounds are set to its
                    // intrinsic size. If they were left unset, the icon would draw at zero size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // ALIGN_BASELINE sets the icon on the text baseline.
                    tagAddress.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), position - 1, position, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    address_tv.setText(tagAddress);
                }

                // Sex "1" appends (先生) and "2" appends (女士); an empty or any other value adds
                // nothing to the name.
                String sex = "";
                if (!TextUtils.isEmpty(addressItemBean.getSex())) {
                    if (addressItemBean.getSex().equals("1")) {
                        sex = "(先生)";
                    } else if (addressItemBean.getSex().equals("2")) {
                        sex = "(女士)";
                    }
                }
                holder.setText(R.id.name_tv, addressItemBean.getName() + sex);
                holder.setText(R.id.phone_tv, addressItemBean.getPhone());
                // Tapping a saved address posts ChooseAddressAreaEvent with the item exactly as
                // loaded, without geocoding it first.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ChooseAddressAreaEvent(addressItemBean));
                    }
                });
            }
        };
        myAddressRv.setAdapter(addressAdapter);
    }

    /**
     * Reverse-geocodes the item's latitude and longitude and writes the returned district and
     * adCode into that same item as its area name and code. It then posts ChooseAddressAreaEvent
     * with the item.
     */
    private void doGeocodeSearch(final AddressItemBean addressItemBean) {

        showLoading();
        GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

                hideLoading();
                // Loading is hidden before the code is checked. Only code 1000 with a formatted
                // address posts the event. Any other code is shown as a raw-number toast, and a
                // 1000 result without an address does nothing further.
                if (rCode == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        addressItemBean.setAreaName(result.getRegeocodeAddress().getDistrict());
                        addressItemBean.setAreaCode(result.getRegeocodeAddress().getAdCode());
                        EventBus.getDefault().post(new ChooseAddressAreaEvent(addressItemBean));
                    }
                } else {
                    toast(String.valueOf(rCode));
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                hideLoading();

            }
        });

        LatLonPoint latLonPoint = new LatLonPoint(addressItemBean.latitude, addressItemBean.longitude);
        // The 200 is the search radius around the point, and GeocodeSearch.AMAP names the
        // coordinate system of the point.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);

    }

    /**
     * Reads nothing from the arguments bundle; every input comes from ContactUtils.
     */
    @Override
    public void initParms(Bundle parms) {

    }
}
