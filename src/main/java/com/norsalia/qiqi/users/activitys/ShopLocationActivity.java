/*
 * Shows one shop's position on a full-screen 2D AMap map, using the order id, status, logo,
 * service phone and coordinates read from the launch Bundle in initParms. initView wires the two
 * buttons and a custom info window, then doBusiness places a marker drawn from an inflated view
 * and zooms onto it. The marker is added one second later through mMarkerHandler, so mShopMarker
 * stays null until then; tapping the marker opens the order tracking screen. Each lifecycle
 * override passes its event on to mMapView, as the map view requires.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.tools.Tools;

public class ShopLocationActivity extends BaseActivity {
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.kf_iv)
    ImageView kfIv;

    AMap aMap;

    /**
     * Filled only from the launch Bundle; shopLat and shopLng are kept as strings and parsed only
     * when the marker is placed.
     */
    private String mOrderId;
    private String mOrderStatus;
    private String mShopLogo;
    private String mServiceTel;
    private String shopLat;
    private String shopLng;
    /**
     * Assigned inside the delayed Runnable, not at the moment the marker is requested.
     */
    private Marker mShopMarker;
    /**
     * Runs the delayed marker Runnable on the thread that created the activity; its queue is
     * cleared in onDestroy.
     */
    private final Handler mMarkerHandler = new Handler();

    @Override
    public void initParms(Bundle parms) {
        mOrderId = parms.getString("orderId");
        mShopLogo = parms.getString("shopLogo");
        mOrderStatus = parms.getString("orderStatus");
        mServiceTel = parms.getString("serviceTel");

        shopLat=parms.getString("shopLat");
        shopLng=parms.getString("shopLng");
    }

    @Override
    public int getLayout() {
        // Window features must be requested before any content is added, so this relies on
        // getLayout being called before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        return R.layout.act_dispatch_location;
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        kfIv.setOnClickListener(this);
        // Fetches the map once; later calls reuse the same AMap instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false); //放大缩小

        //设置InfoWindow事件监听回调
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            // One inflated view is cached and refilled for every marker, so only one info window's
            // content exists at a time.
            View infoWindow = null;
            @Override
            public View getInfoWindow(Marker marker) {
                if (infoWindow == null) {
                    infoWindow = LayoutInflater.from(ShopLocationActivity.this).inflate(R.layout.dispatch_info_window, null);
                }
                render(marker, infoWindow);
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Because getInfoWindow never returns null, the whole window comes from that
                // method and this fallback stays empty.
                return null;
            }

            public void render(Marker marker, View view) {
                TextView tv = (TextView) view.findViewById(R.id.infowindow_tv);
                // Shows the marker's snippet through Tools.getHtmlStr; markers built by
                // initMrarker with isPop false carry no snippet.
                tv.setText(Tools.getHtmlStr(marker.getSnippet()));
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        initShopLoc();
    }


    /**
     * 显示商家位置
     */
    private void initShopLoc(){
        //商家位置
        LatLng shopLl = new LatLng(Double.parseDouble(shopLat),Double.parseDouble(shopLng));
        // Both coordinate strings must parse as decimals, since Double.parseDouble throws on null
        // or bad input; "34.34" becomes 34.34. The null check only stops a second marker once the
        // delayed add has run, and zoom level 20 frames the area right around the shop.
        if(mShopMarker == null){
            addDdzqShopViewMarker(shopLl);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    shopLl, 20));
        }

    }

    /**
     * 商家
     * @param shopLl
     */
    private void addDdzqShopViewMarker(final LatLng shopLl) {
        // This view is never attached to the window; it is only rendered into a bitmap for the
        // marker icon.
        View view = View.inflate(this, R.layout.ddzq_view_marker, null);
        ImageView shopLogoIv = (ImageView) view.findViewById(R.id.shoplogo_iv);
        TextView statusTv = (TextView) view.findViewById(R.id.status_tv);
        statusTv.setText(mOrderStatus);
        Tools.loadCircelImage(ShopLocationActivity.this, mShopLogo, shopLogoIv);
        // The bitmap is taken 1000 ms later, so it captures whatever the logo and status views
        // hold at that moment; changes after that never reach the marker.
        mMarkerHandler.postDelayed(new Runnable() {
            @Override
            public void run(){
                mShopMarker = aMap.addMarker(initMrarker(shopLl, Tools.convertViewToBitmap(view), false));
            }
        }, 1000);

        // Replaces any earlier marker click listener on this map; a tap is matched to the shop by
        // comparing marker ids.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if(marker.getId().equals(mShopMarker.getId())){
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId",mOrderId);
                    startActivity(WOrderTrackAct.class,bundle);
                }
                // Returning false lets the map also run its default marker-click handling.
                return false;
            }
        });
    }

    /**
     * 覆盖物
     * @param latlng
     * @param bitmap
     */
    private MarkerOptions initMrarker(LatLng latlng,Bitmap bitmap,boolean isPop){
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latlng);
        // Title and snippet are set only when isPop is true; both callers in this class pass
        // false.
        if(isPop){
            markerOption.title("西安市").snippet("西安市：34.341568, 108.940174");
        }
        markerOption.draggable(true);//设置Marker可拖动
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        return markerOption;
    }

    /**
     * 商家
     * @param shopAvatar
     * @param shopLl
     */
    private void addShopViewMarker(String shopAvatar,LatLng shopLl) {
        // Builds a marker from view_marker with the logo URL from Tools.getPngUrl, converting the
        // view at once with no delay, and stores it in mShopMarker.
        View view = View.inflate(this, R.layout.view_marker, null);
        ImageView shopLogoIv = (ImageView) view.findViewById(R.id.shoplogo_iv);
        Tools.loadCircelImage(ShopLocationActivity.this, Tools.getPngUrl(shopAvatar), shopLogoIv);
        mShopMarker = aMap.addMarker(initMrarker(shopLl, Tools.convertViewToBitmap(view), false));
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.kf_iv:
                // The call action is skipped when no service number was passed in.
                if(!TextUtils.isEmpty(mServiceTel)){
                    Tools.callPhone(ShopLocationActivity.this,mServiceTel);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mMapView is used right after this call, so it must already be bound once super.onCreate
        // returns.
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending marker Runnable first, so it cannot add a marker after the map has
        // been destroyed.
        mMarkerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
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
        // Map state goes into the same Bundle that onCreate later hands back to mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }
}
