/*
 * Shows one house as a marker on an AMap map and centres the camera on it. initParms keeps the
 * "Lat", "Lng" and "name" strings, initView takes the AMap from the bound MapView, and doBusiness
 * places the marker through initHouseLoc using that aMap. The lifecycle overrides at the end pass
 * each activity event on to the MapView, which the map view needs in order to create, draw, pause,
 * save and release itself.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;

/**
 * 房屋位置: shows where a house is on an AMap map, from the "Lat", "Lng" and "name" strings of the
 * start bundle (HouseDetailAct).
 */
public class HouseMapAct extends BaseActivity {
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Taken once from mMapView in initView and used by initHouseLoc.
     */
    AMap aMap;

    private String lat;//纬度
    private String lng;//经度
    private String name;//地址名字

    @Override
    public void initParms(Bundle parms) {
        // getString returns null for a missing key, which initHouseLoc treats like an empty value.
        lat = parms.getString("Lat");
        lng = parms.getString("Lng");
        name = parms.getString("name");
    }

    @Override
    public int getLayout() {
        return R.layout.act_house_map;
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        titleTv.setText(name);
        // The null check keeps the first map instance if initView runs again.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        initHouseLoc();
    }

    /**
     * 显示房屋位置
     */
    private void initHouseLoc() {
        // A house saved without coordinates has nothing to show.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            toast("暂无位置信息");
            return;
        }
        // LatLng takes latitude first. A value that is not a number makes parseDouble throw
        // NumberFormatException.
        LatLng houseLl = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(houseLl);
        markerOption.title(name);
        aMap.addMarker(markerOption);
        // Jumps straight to the house at zoom level 17, with no animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(houseLl, 17));
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map along with the activity.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the map's state in outState, and the Bundle comes back through onCreate to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }
}
