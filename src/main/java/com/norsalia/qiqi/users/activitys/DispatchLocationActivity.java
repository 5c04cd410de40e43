/*
 * Loads the shop, rider and buyer coordinates of one order and marks them on a 2D map view.
 * initParms takes the order id, shop logo, status text and service phone from the extras, and
 * initView finds the views and the map. doBusiness posts the order id and hands any non-null
 * result to showPoints, which parses each point, adds a marker for each one present and centres
 * the camera. The activity forwards its own lifecycle calls to the MapView. A tap on the shop
 * marker opens WOrderTrackAct for the same order.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.RunnerLocationResult;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 配送位置 of a takeout order on the map: the shop (its logo with the order's status), the rider
 * and the buyer, as far as the server knows them (apporder getOrderDetailCoordinate, each point
 * "longitude,latitude"). The shop marker opens the order's track; the service icon calls service.
 */
public class DispatchLocationActivity extends BaseActivity {

    MapView mMapView;
    ImageView backIv;
    ImageView kfIv;
    AMap aMap;

    private String mOrderId;
    private String mOrderStatus;
    private String mShopLogo;
    private String mServiceTel;

    @Override
    public int getLayout() {
        return R.layout.act_dispatch_location;
    }

    @Override
    public void initParms(Bundle parms) {
        mOrderId = parms.getString("orderId");
        mShopLogo = parms.getString("shopLogo");
        mOrderStatus = parms.getString("orderStatus");
        mServiceTel = parms.getString("serviceTel");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView must already be assigned when super.onCreate returns, because the MapView needs
        // onCreate with the saved state before it can draw.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view) {
        mMapView = view.findViewById(R.id.map);
        backIv = view.findViewById(R.id.back_iv);
        kfIv = view.findViewById(R.id.kf_iv);
        backIv.setOnClickListener(this);
        kfIv.setOnClickListener(this);
        aMap = mMapView.getMap();
        // Only the on-screen zoom buttons are switched off here.
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    @Override
    public void doBusiness(Context mContext) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", mOrderId);
        OkHttpUtils.getInstance().doPost("https://read.orders.example/read_interface/cmd/", "apporder",
                "getOrderDetailCoordinate", params, new OkHttpListener() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void success(String json) {
                        RunnerLocationResult result = JSON.parseObject(json, RunnerLocationResult.class);
                        // A response without a result object leaves the map empty and shows no
                        // message.
                        if (result != null && result.getResult() != null) {
                            showPoints(result.getResult());
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void connectFail(String msg) {
                        toast(msg);
                    }

                    @Override
                    public void end() {
                    }

                    @Override
                    public void logout() {
                    }
                });
    }

    private void showPoints(RunnerLocationResult.RunnerLocationBean bean) {
        // Each of the three points can be null on its own, and only the ones that parse get a
        // marker.
        LatLng shop = toLatLng(bean.getShopCoordinate());
        LatLng rider = toLatLng(bean.getRiderCoordinate());
        LatLng user = toLatLng(bean.getUserCoordinate());
        if (shop != null) {
            // The shop marker is a custom view, with the status text and a round logo, rendered to
            // a bitmap because the marker icon is built with BitmapDescriptorFactory.fromBitmap.
            View view = View.inflate(this, R.layout.ddzq_view_marker, null);
            ((TextView) view.findViewById(R.id.status_tv)).setText(mOrderStatus);
            Tools.loadCircelImage(this, mShopLogo, (ImageView) view.findViewById(R.id.shoplogo_iv));
            // The id is kept so the click listener below can tell the shop marker apart from the
            // rider and buyer markers.
            final String shopMarkerId = aMap.addMarker(new MarkerOptions().position(shop)
                    .icon(BitmapDescriptorFactory.fromBitmap(Tools.convertViewToBitmap(view)))).getId();
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(com.amap.api.maps2d.model.Marker marker) {
                    if (marker.getId().equals(shopMarkerId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", mOrderId);
                        startActivity(WOrderTrackAct.class, bundle);
                    }
                    // Returning false leaves the map's default marker handling in place, so the
                    // tap is not consumed.
                    return false;
                }
            });
        }
        if (rider != null) {
            aMap.addMarker(new MarkerOptions().position(rider).title("骑手").snippet(
                    TextUtils.isEmpty(bean.getDistance()) ? "" : "距您" + bean.getDistance()));
        }
        if (user != null) {
            aMap.addMarker(new MarkerOptions().position(user).title("我的位置"));
        }
        // The camera goes to the rider first, then the shop, then the buyer. If no point parsed,
        // the camera stays where it was.
        LatLng center = rider != null ? rider : shop != null ? shop : user;
        if (center != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 16));
        }
    }

    /** "longitude,latitude" to a point; null when missing or malformed. */
    private static LatLng toLatLng(String coordinate) {
        // A comma is required. For example, "113.3,23.1" becomes latitude 23.1 and longitude
        // 113.3, because LatLng takes latitude first.
        if (TextUtils.isEmpty(coordinate) || !coordinate.contains(",")) return null;
        String[] parts = coordinate.split(",");
        try {
            return new LatLng(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
        } catch (NumberFormatException e) {
            // A non-numeric part gives null, so that marker is simply skipped.
            return null;
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.kf_iv:
                // Without a service phone number the icon does nothing.
                if (!TextUtils.isEmpty(mServiceTel)) {
                    Tools.callPhone(this, mServiceTel);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These forwarding calls keep the map view's state in step with the activity; leaving one
        // out leaves the map unpaused, unsaved or unreleased.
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
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
