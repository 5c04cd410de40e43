/*
 * Lets the user pick and confirm a delivery address on a map. The map centres on the address
 * passed in, else the device location in ContactUtils, else default coordinates. A list shows that
 * base address followed by nearby points of interest within 5000 m. Tapping the map
 * reverse-geocodes the point, which updates the base address and reruns the nearby search. Picking
 * a row, or an address returned by the search screen, either posts its coordinates to a server to
 * check the delivery range or returns it straight away under result code 9. The static
 * mChoosedAddressBean and the isClicks flags, which run parallel to the list rows, are the state
 * these paths share.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.CheckAddressBean;
import com.norsalia.qiqi.users.beans.ChoosedCityEvent;
import com.norsalia.qiqi.users.beans.CityEntity;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.ToastUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 确认收货地址
 */
public class RunConfirmAddressAct extends BaseActivity implements
		AMap.OnMapClickListener, AMap.OnMapLongClickListener,
		LocationSource, AMapLocationListener,
		GeocodeSearch.OnGeocodeSearchListener {
	/**
	 * Host view for the map; doBusiness, onResume, onPause and onDestroy forward their lifecycle
	 * calls to it.
	 */
	MapView mMapView;
	private AMap aMap;

	LinearLayout searchLl;
	View titleFg;
	TextView backTv, rightTv, msgNumTv, titleTv;
	ImageView backIv, rightIv, msgIv, linkIv;
	LinearLayout linTitle;
	TextView locTv, searchTv;
	private LocationSource.OnLocationChangedListener mListener;
	private AMapLocationClient mlocationClient;
	private AMapLocationClientOption mLocationOption;
	/**
	 * Row 0 of the list. It is filled from the incoming extra and then overwritten by initMap when
	 * it has zero coordinates, by a location fix, and by reverse geocoding.
	 */
	private AddressItemBean baseAddressBean;
	private Marker marker;
	private LatLng chooseLatLng;
	private MarkerOptions markerOption;
	private GeocodeSearch geocoderSearch;
	/**
	 * Static, so it outlives this instance. A list click, the search screen's result or a city
	 * pick sets it; doSure and the search launch read it.
	 */
	public static AddressItemBean mChoosedAddressBean;
	private String shopId;
	private String freight;
	private boolean isFreightFree;
	RecyclerView addressRv;
	private ArrayList<AddressItemBean> addressModels = new ArrayList<>();
	private CommonAdapter<AddressItemBean> commonAdapter;
	private PoiResult poiResult; // poi返回的结果
	private List<PoiItem> poiItems;// poi数据
	private PoiSearch.Query query;// Poi查询条件类
	private PoiSearch poiSearch;// POI搜索
	private LatLonPoint lp;// POI搜索的中心点
	private Bundle savedInstanceState;
	private CompositeDisposable disposables = new CompositeDisposable();
	private String searchKey;
	private int flag = 0;
	/**
	 * 为1时选中地址后先校验配送范围，否则直接返回所选地址
	 */
	private int type;
	/**
	 * Message codes posted from the OkHttp callbacks in checkIsOutRange to mHandler.
	 */
	private final static int CHECK_ADDR_SUCCESS = 0;
	private final static int CHECK_ADDR_FAIL = 1;
	/**
	 * Starts at 1 and is replaced by the server's isOutScope value after each successful check.
	 */
	private int isOutRange = 1;
	/**
	 * Created during construction, so it is tied to the thread that builds the activity. Network
	 * callbacks post here to touch the UI.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ResultBean bean = (ResultBean) msg.obj;
			switch (msg.what) {
				case CHECK_ADDR_SUCCESS:
					hideLoading();
					CheckAddressBean checkBean = (CheckAddressBean) msg.obj;
					// Only a resultcode of "0" is acted on; any other code just closes the loading
					// dialog and keeps the screen open.
					if (checkBean != null && ("0").equals(checkBean.getResultcode())) {
						isOutRange = checkBean.getResult().getIsOutScope();
						// A value of 0 shows the out-of-range toast and keeps the screen open; any
						// other value returns the chosen address to the caller.
						if (isOutRange == 0) {
							toast("不在配送范围内");
						} else {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putSerializable("addressItemBean", mChoosedAddressBean);
							intent.putExtras(bundle);
							// The caller gets result code 9 with the bean under "addressItemBean";
							// doSure uses the same contract for the path without a check.
							setResult(9, intent);
							finish();
						}
					}
					break;
				case CHECK_ADDR_FAIL:
					hideLoading();//关闭提示框
					break;
			}
		}
	};

	@Override
	public void initParms(Bundle parms) {
		// Kept so doBusiness can pass it to mMapView.onCreate. parms must not be null, since it is
		// dereferenced straight away.
		savedInstanceState = parms;
		if (parms.getSerializable("addressItemBean") != null) {
			baseAddressBean = (AddressItemBean) parms.getSerializable("addressItemBean");
		} else {
			baseAddressBean = new AddressItemBean();
		}
		// Defaults to 1 when absent, so the delivery-range check runs unless the caller passes
		// another value.
		type = parms.getInt("type", 1);
	}

	@Override
	public int getLayout() {
		return R.layout.act_confirm_address1;
	}

	@Override
	public void initView(View view) {
		setSheetStatusBar();

	}

	@Override
	public void doBusiness(Context mContext) {
		EventBus.getDefault().register(this);
		locTv.setOnClickListener(this);
		searchLl.setOnClickListener(this);
		backIv.setOnClickListener(this);
		titleTv.setText(R.string.confirm_receive_address);
		// The city label prefers the incoming address's city, then the global location's city;
		// otherwise the layout's own text stays.
		if (!TextUtils.isEmpty(baseAddressBean.getCity())) {
			locTv.setText(baseAddressBean.getCity());
		} else if (ContactUtils.baseLocation != null) {
			locTv.setText(ContactUtils.baseLocation.getCity());
		}
		// The MapView must get onCreate before getMap is called below.
		mMapView.onCreate(savedInstanceState);

		// The null guard makes setUpMap, and therefore the first marker and camera move, run only
		// once per instance.
		if (aMap == null) {
			aMap = mMapView.getMap();
			setUpMap();
		}
		//初始化isClicks数据
		isClicks = new ArrayList<>();
		// Seven flags cover row 0 plus at most six POIs (page size 6). Index 0 starts true, so the
		// base address starts shown as selected.
		for (int i = 0; i < 7; i++) {
			if (i == 0) {
				isClicks.add(true);
			} else {
				isClicks.add(false);
			}
		}
		addressRv.setLayoutManager(new LinearLayoutManager(mContext));
		addressRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 0));
		commonAdapter = new CommonAdapter<AddressItemBean>(mContext, R.layout.item_search_address, addressModels) {

			@Override
			public void convert(final ViewHolder holder, final AddressItemBean addressItemBean) {
				holder.setVisible(R.id.choose_iv, true);
				holder.setVisible(R.id.edit_address_iv, false);
				holder.setImageResource(R.id.choose_iv, R.drawable.ic_loc_choose);
				TextView nameTv = (TextView) holder.getView(R.id.name_tv);
				nameTv.setText(addressItemBean.getLbsName());
				// The holder's adapter position indexes isClicks, so the flags must stay aligned
				// with addressModels.
				final int position = getPosition(holder);
				//如果当前为选中状态，图标变成对号
				if (isClicks.get(position)) {
					holder.setImageResource(R.id.choose_iv, R.drawable.ic_loc);
				} else {//如果当前为未选中状态，图标变成圆圈
					holder.setImageResource(R.id.choose_iv, R.drawable.ic_loc_choose);
				}
				holder.setText(R.id.address_tv, addressItemBean.getAddress());
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Single selection: every flag is cleared, then only the tapped row is
						// set.
						for (int i = 0; i < isClicks.size(); i++) {
							isClicks.set(i, false);
						}
						isClicks.set(getPosition(holder), true);
						notifyDataSetChanged();
						// One tap both selects the row and confirms it through doSure.
						mChoosedAddressBean = addressItemBean;
						doSure();
					}
				});
			}
		};
		addressRv.setAdapter(commonAdapter);

		// The first search runs after setUpMap, so initMap has already filled baseAddressBean when
		// it had no coordinates. searchKey is still null here.
		doSearchQuery();
		
	}


	private void doSure() {
		// A network state of -1 counts as offline: only the tip is shown and nothing is returned.
		if (Tools.getNetWorkState(mContext) == -1) {
			toast(R.string.network_tip);
		} else {
			// With type 1 the result is sent later from mHandler after the server check; otherwise
			// it is sent at once.
			if (type == 1) {
				checkIsOutRange();
			} else {
				Intent intent = new Intent();
				Bundle myBundle = new Bundle();
				myBundle.putSerializable("addressItemBean", mChoosedAddressBean);
				intent.putExtras(myBundle);
				setResult(9, intent);
				finish();
			}

		}
	}

	private List<Boolean> isClicks;

	/**
	 *开始进行poi搜索
	 */
	private void doSearchQuery() {
		// Empty keyword and category; the city limit is searchKey, which a city pick sets to that
		// city's adcode. Together with the bound below, this lists the POIs around lp.
		query = new PoiSearch.Query("", "", searchKey);// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示所在城市
		query.setPageSize(6);// 设置每页最多返回多少条poiitem
		query.setPageNum(1);// 设置查第一页

		poiSearch = new PoiSearch(mContext, query);
		poiSearch.setOnPoiSearchListener(poiSearchListener);

		if (null != baseAddressBean) {
			lp = new LatLonPoint(baseAddressBean.getLatitude(),
					baseAddressBean.getLongitude());
		} else {
			lp = new LatLonPoint(ContactUtils.DEFAULT_LAT, ContactUtils.DEFAULT_LNG);
		}
		// 5000 m radius around lp; the true flag asks for results sorted by distance.
		poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
		poiSearch.searchPOIAsyn();// 异步搜索
	}

	private PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
		@Override
		public void onPoiSearched(PoiResult result, int resultCode) {
			if (resultCode == AMapException.CODE_AMAP_SUCCESS) {// 搜索poi的结果
				if (result != null && result.getQuery() != null) {// 是否是同一条
					// Each doSearchQuery replaces query, so a late reply to an older search fails
					// this check and is dropped.
					if (result.getQuery().equals(query)) {// 是否是同一条
						poiResult = result;
						poiItems = poiResult.getPois();// 取得当前页的poiitem数据
						addressModels.clear();
						// The base address is always re-added first, which keeps it at index 0 to
						// match isClicks.
						addressModels.add(baseAddressBean);
						for (int i = 0; i < poiItems.size(); i++) {
							// POIs with an empty snippet are skipped, so the list can have fewer
							// than seven rows.
							if (!TextUtils.isEmpty(poiItems.get(i).getSnippet())) {
								AddressItemBean searchOrMapAddreroressItemBean = new AddressItemBean();
								searchOrMapAddreroressItemBean.setName(poiItems.get(i).getTitle());
								searchOrMapAddreroressItemBean.setProvinceName(poiItems.get(i).getProvinceName());
								searchOrMapAddreroressItemBean.setCity(poiItems.get(i).getCityName());
								searchOrMapAddreroressItemBean.setAreaName(poiItems.get(i).getAdName());
								searchOrMapAddreroressItemBean.setAddress(poiItems.get(i).getSnippet());
								searchOrMapAddreroressItemBean.setAdCode(poiItems.get(i).getAdCode());
								searchOrMapAddreroressItemBean
										.setLbsName(poiItems.get(i).getTitle());
								searchOrMapAddreroressItemBean.setLatitude(poiItems
										.get(i).getLatLonPoint().getLatitude());
								searchOrMapAddreroressItemBean.setLongitude(poiItems
										.get(i).getLatLonPoint().getLongitude());
								searchOrMapAddreroressItemBean.setAddressId(poiItems.get(i).getPoiId());
								addressModels.add(searchOrMapAddreroressItemBean);
							}
						}

						commonAdapter.setDatas(addressModels);
						commonAdapter.notifyDataSetChanged();
					}
				}
			} else {
				// Any non-success code shows the raw code in a toast and leaves the list as it
				// was.
				toast("error:" + resultCode);
			}
		}

		@Override
		public void onPoiItemSearched(PoiItem poiItem, int rCode) {
			Log.d("onPoiItemSearched", "onPoiItemSearched: ");
		}
	};

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		//选择城市
		case R.id.loc_tv://城市选择
			// The picked city comes back through EventBus to onEventMainThread, not through
			// onActivityResult.
			startActivity(AddCityPickerActivity.class);
			break;
		case R.id.search_ll:
			//搜索框
			Intent intent = new Intent(RunConfirmAddressAct.this,
					CitySearchAddressAct.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("addressItemBean", mChoosedAddressBean);
			mBundle.putString("cityName", locTv.getText().toString());
			intent.putExtras(mBundle);
			startActivityForResult(intent, 16);
			break;
		default:
			break;
		}
	}


	/**
	 * 判断地址是否在配送范围内
	 */
	private void checkIsOutRange() {
		// Posts the longitude and latitude held in mChoosedAddressBean.
		HashMap<String, String> params = new HashMap<>();
		// Only the coordinates are sent, each converted to a string with String.valueOf.
		params.put("longitude", String.valueOf(mChoosedAddressBean.getLongitude()));
		params.put("latitude", String.valueOf(mChoosedAddressBean.getLatitude()));
		// Shown here and hidden in both mHandler branches, so every path through the callback
		// closes it.
		showLoading();
		OkHttpUtils.getInstance().doPost("https://write.server.example/write_interface/cmd/", "address", "addErrandAddress", params, new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// OkHttp callbacks run off the UI thread, so even the failure is only posted to
				// mHandler.
				mHandler.sendEmptyMessage(CHECK_ADDR_FAIL);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (response.isSuccessful()) {
					// Reading the body as a string consumes it; fastjson then maps the JSON onto
					// CheckAddressBean.
					CheckAddressBean resultBean = JSON.parseObject(response.body().string(), CheckAddressBean.class);
					Message message = mHandler.obtainMessage();
					message.what = CHECK_ADDR_SUCCESS;
					message.obj = resultBean;
					mHandler.sendMessage(message);
				} else {
					// The unsuccessful response is closed so its connection is released before
					// failure is reported.
					response.close();
					mHandler.sendEmptyMessage(CHECK_ADDR_FAIL);
				}

			}
		});
	}

	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		// Taps go to onMapClick; long taps go to an empty handler.
		aMap.setOnMapClickListener(this);
		aMap.setOnMapLongClickListener(this);
		// 设置定位监听
		aMap.setLocationSource(this);
		// 设置是否启用定位图层
		aMap.setMyLocationEnabled(false);
		// 设置定位的类型为定位模式
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		//设置不显示缩放按钮
		aMap.getUiSettings().setZoomControlsEnabled(false);

		// Places the first marker and camera before the location icon style is applied.
		initMap();
		setupLocationStyle();// 设置自定义定位蓝点
	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		//判断传递过来的地址是否有效
		if (null != baseAddressBean && baseAddressBean.getLatitude() != 0 && baseAddressBean.getLongitude() != 0) {
			LatLng center = new LatLng(baseAddressBean.getLatitude(), baseAddressBean.getLongitude());
			// Zoom level 18 is used for every camera move in this screen.
			aMap.animateCamera(CameraUpdateFactory
					.newLatLngZoom(center, 18));
			addMarkersToMap(center);// 往地图上添加marker
		}//如果无效，则获取当前定位
		else if (null != ContactUtils.baseLocation) {
			if (null == baseAddressBean) {
				baseAddressBean = new AddressItemBean();
			}
			LatLng center = new LatLng(ContactUtils.baseLocation.getLatitude(), ContactUtils.baseLocation.getLongitude());
			baseAddressBean.setName(ContactUtils.baseLocation.getPoiName());
			baseAddressBean.setLbsName(ContactUtils.baseLocation.getPoiName());
			baseAddressBean.setAddress(ContactUtils.baseLocation.getAddress());
			baseAddressBean.setLatitude(ContactUtils.baseLocation.getLatitude());
			baseAddressBean.setLongitude(ContactUtils.baseLocation.getLongitude());
			baseAddressBean.setProvinceName(ContactUtils.baseLocation.getProvince());
			baseAddressBean.setCity(ContactUtils.baseLocation.getCity());
			baseAddressBean.setAreaName(ContactUtils.baseLocation.getDistrict());
			baseAddressBean.setAdCode(ContactUtils.baseLocation.getAdCode());
			aMap.animateCamera(CameraUpdateFactory
					.newLatLngZoom(center, 18));
			addMarkersToMap(center);// 往地图上添加marker
		}else {//如果获取不到当前定位，则移动到程序定位一个默认位置
			// The default position does not change baseAddressBean.
			LatLng center = new LatLng(ContactUtils.DEFAULT_LAT, ContactUtils.DEFAULT_LNG);
			aMap.animateCamera(CameraUpdateFactory
					.newLatLngZoom(center, 18));
			addMarkersToMap(center);// 往地图上添加marker
		}
	}

	/**
	 * 设置自定义定位蓝点
	 */
	private void setupLocationStyle() {
		// 自定义系统定位蓝点
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		// 自定义定位蓝点图标
		myLocationStyle.
				myLocationIcon(BitmapDescriptorFactory.
						fromResource(R.drawable.ic_gps_point));
		// 自定义精度范围的圆形边框颜色
		myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
		// 设置圆形的填充颜色
		myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
		// 将自定义的 myLocationStyle 对象添加到地图上
		aMap.setMyLocationStyle(myLocationStyle);
	}


	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		// The client is created only when none exists. It asks for a single high-accuracy fix;
		// onceLocationLatest asks for the latest fix rather than the first.
		mListener = listener;
		if (mlocationClient == null) {
			mlocationClient = new AMapLocationClient(this);
			mLocationOption = new AMapLocationClientOption();
			mLocationOption.setOnceLocation(true);
			mLocationOption.setOnceLocationLatest(true);
			//设置定位监听
			mlocationClient.setLocationListener(this);
			//设置为高精度定位模式
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			//设置定位参数
			mlocationClient.setLocationOption(mLocationOption);
			mlocationClient.startLocation();// 启动定位
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		// The client is stopped, destroyed and nulled, so the next activate builds a fresh one.
		// onPause calls this.
		mListener = null;
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;
	}


	/**
	 * 定位成功后回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Fixes are handled only while a listener is set. An error code of 0 and a non-empty
		// address are required; anything else is only logged.
		if (mListener != null && amapLocation != null) {
			if (amapLocation != null
					&& amapLocation.getErrorCode() == 0
					&& !TextUtils.isEmpty(amapLocation.getAddress())) {
				mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
				chooseLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
				// The fix overwrites the base address; the map marker is not moved here.
				baseAddressBean.setHouseNum(amapLocation.getDescription());
				baseAddressBean.setAddress(amapLocation.getAddress());
				baseAddressBean.setName(amapLocation.getDescription());
				baseAddressBean.setLatitude(amapLocation.getLatitude());
				baseAddressBean.setLongitude(amapLocation.getLongitude());
				baseAddressBean.setProvinceName(amapLocation.getProvince());
				baseAddressBean.setCity(amapLocation.getCity());
				baseAddressBean.setAreaName(amapLocation.getDistrict());
				baseAddressBean.setAdCode(ContactUtils.baseLocation.getAdCode());
			} else {
				String errText = "定位失败," + amapLocation.getErrorCode() + ": "
						+ amapLocation.getErrorInfo();
				Log.e("Err", errText);
			}
		}
	}

	/**
	 * 往地图上添加一个marker（覆盖物）
	 *
	 * @param center
	 */
	private void addMarkersToMap(LatLng center) {
		// Clearing first leaves at most one marker on the map.
		aMap.clear();
		markerOption = new MarkerOptions()
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.mj))
				.position(center)
				.draggable(true);
		marker = aMap.addMarker(markerOption);
		marker.showInfoWindow();
	}


	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
		// Location updates stop whenever the screen pauses.
		deactivate();
	}

	/**
	 * 根据经纬度逆向定位出具体地址名称
	 *
	 * @param result
	 * @param rCode
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// On success the marker moves to the queried point and the base address is updated; a
		// failure only shows the code.
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {

			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				// The position comes from the query's own point, which is the tapped location, not
				// from a returned POI.
				LatLng latLng = new LatLng(result.getRegeocodeQuery().getPoint().getLatitude(), result.getRegeocodeQuery().getPoint().getLongitude());
				marker.setPosition(latLng);
				List<PoiItem> poiItems = result.getRegeocodeAddress().getPois();
				// The nearest POI names the address when one is returned; otherwise the formatted
				// address fills all three text fields.
				if (poiItems.size() > 0) {
					PoiItem poiItem = poiItems.get(0);
					baseAddressBean.setName(poiItem.getTitle());
					baseAddressBean.setLbsName(poiItem.getTitle());
					baseAddressBean.setAddress(poiItem.getSnippet());
				} else {
					baseAddressBean.setName(result.getRegeocodeAddress().getFormatAddress());
					baseAddressBean.setLbsName(result.getRegeocodeAddress().getFormatAddress());
					baseAddressBean.setAddress(result.getRegeocodeAddress().getFormatAddress());
				}
				baseAddressBean.setAdCode(result.getRegeocodeAddress().getAdCode());
				baseAddressBean.setLatitude(result.getRegeocodeQuery().getPoint().getLatitude());
				baseAddressBean.setLongitude(result.getRegeocodeQuery().getPoint().getLongitude());
			}
			//进行poi搜索
			doSearchQuery();
			}else {
			ToastUtils.getInstance(RunConfirmAddressAct.this).showMessage("error:" + rCode);
			}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

	}


	@Override
	public void onMapClick(LatLng latLng) {
		// A tap moves the marker and camera at once; the list and the base address change only
		// after reverse geocoding answers.
		chooseLatLng = latLng;
		if (null != aMap) {
			aMap.clear();
			addMarkersToMap(latLng);// 往地图上添加marker
		}
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
		getGeocodeSearch(latLng);


	}

	/**
	 *逆地理编码查询
	 */
	private void getGeocodeSearch(LatLng latLng) {
		// A new searcher is made for each tap; the query covers 200 m around the point in AMAP
		// coordinates.
		geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(this);
		LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query);
	}

	@Override
	public void onMapLongClick(LatLng latLng) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 16 with data is handled. The returned address is confirmed straight away
		// through doSure without being shown on the map.
		if (requestCode == 16 && null != data) {
			Bundle myBundle = data.getExtras();
			mChoosedAddressBean = (AddressItemBean) myBundle.getSerializable("addressItemBean");
			doSure();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds views once the base onCreate has run.
		ButterKnife.bind(this);
	}


	/**
	 * Subscribes to every event but acts only on ChoosedCityEvent. The choice is replaced by a
	 * bean holding just the city and adcode. The adcode becomes searchKey for later searches; no
	 * search starts here.
	 */
	@Subscribe
	public void onEventMainThread(Object event) {
		if (event instanceof ChoosedCityEvent) {
			CityEntity cityEntity = ((ChoosedCityEvent) event).getCityEntity();
			mChoosedAddressBean = new AddressItemBean();
			mChoosedAddressBean.setCity(cityEntity.getName());
			mChoosedAddressBean.setAdCode(cityEntity.getAdCode());
			locTv.setText(cityEntity.getName());
			searchKey = cityEntity.getAdCode();
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register in doBusiness, so the destroyed activity stops receiving events;
		// the map is released after that.
		EventBus.getDefault().unregister(this);
		mMapView.onDestroy();
	}
}
