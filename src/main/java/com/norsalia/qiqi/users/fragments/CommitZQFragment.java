/*
 * Drives the pickup panel of the order-confirmation screen. It reads the shop's coordinates,
 * address, logo, name and distance from the arguments, shows a static map with one marker at those
 * coordinates and a distance bubble, and pre-fills the contact phone from the user's last pickup
 * record. State flows out to CommitOrderAct through its static fields isChecked, time and date and
 * through setZQPhone and getZQDispatchTimeList. The activity calls back into setZQTimeListener and
 * setDispatchTime with the chosen time. The map view must receive onCreate before its map is used,
 * and its lifecycle calls follow the fragment's.
 */
package com.norsalia.qiqi.users.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.CommitOrderAct;
import com.norsalia.qiqi.users.activitys.WebViewAct;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.LastCneeBean;
import com.norsalia.qiqi.users.beans.PickupAgreeStatusResult;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.DecimalUtil;
import com.norsalia.qiqi.users.tools.Tools;

import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

public class CommitZQFragment extends BaseFragment {

    /**
     * Assigned by CommitZQFragment_ViewBinding when onCreateView binds the view and set back to
     * null by unbind in onDestroyView, so the network callbacks check checkbox and phoneEt for
     * null before use.
     */
    TextureMapView textureMapView;
    TextView shopAddressTv;
    TextView zqfwxyTv;
    CheckBox checkbox;
    RelativeLayout chooseTimeLayout;
    ImageView timeArrowRIv;
    EditText phoneEt;
    TextView zitiTimeTv;
    TextView ziti_tv;

    /**
     * initData fetches it only while it is null; onActivityCreated fetches it again whenever the
     * map view is bound.
     */
    private AMap aMap;

    private UiSettings mUiSettings;

    /**
     * Kept so that the next addMarker can remove it and the late logo load can update its icon.
     */
    private Marker mBuyerMarker;
    private Marker mShopMarker;
    Unbinder unbinder;
    /**
     * Defaults used until initParms overwrites them; missing coordinates stay 0.
     */
    String shopAddress = "";
    double longitude = 0d;
    String phone = "";
    double latitude = 0d;
    /**
     * Raw distance string; addMarker labels values up to 1000 with m and larger ones in km after
     * dividing by 1000, and an empty string shows 0m.
     */
    String actualDistance;
    /**
     * Last flag passed to setZQTimeListener.
     */
    String isPreDelivery = "0";
    String shopLogo;//店铺logo;
    String shopName;//店名称

    /**
     * Writes shopName into the caller's bundle, which then becomes the fragment's arguments; the
     * other keys read by initParms must already be in it.
     */
    public static CommitZQFragment newInstance(Bundle bundle, String shopName) {
        CommitZQFragment fragment = new CommitZQFragment();
        bundle.putString("shopName", shopName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only runs when binding has set the view; getMap is taken again here even if initData
        // already took it.
        if (textureMapView != null) {
            textureMapView.onCreate(savedInstanceState);//必须在UI初始化中调用
            aMap = textureMapView.getMap();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the fragment's onResume, onPause and onSaveInstanceState forwarded to
        // manage its rendering and saved state.
        textureMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        textureMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        textureMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once onDestroyView has run, unbind has cleared textureMapView, so this check skips a
        // second destroy of the same map view.
        if (textureMapView != null) {
            textureMapView.onDestroy();
        }
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The fragment is the listener for both views; widgetClick below branches on their ids.
        zqfwxyTv.setOnClickListener(this);
        chooseTimeLayout.setOnClickListener(this);
        // The stored agreement status is requested here; if the reply arrives after the listener
        // below is attached, a setChecked that changes the state also updates
        // CommitOrderAct.isChecked.
        getCheckBox();
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every user toggle and every state change from setChecked is copied into this
                // static flag on CommitOrderAct.
                CommitOrderAct.isChecked = isChecked;
            }
        });
    }


    /**
     * Posts an empty parameter map asking for the user's pickup-agreement status; only success is
     * handled, so a failed or dropped request leaves the checkbox unchanged.
     */
    private void getCheckBox(){
        HashMap<String, String> param = new HashMap<>();
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "orderpk", "queryPickUpAgreeStatus", param, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String result) {
                // A null parse result, a reply without result, and a checkbox already nulled by
                // unbind all skip the update.
                PickupAgreeStatusResult pickupAgreeStatusResult = JSON.parseObject(result, PickupAgreeStatusResult.class);
                if(pickupAgreeStatusResult != null && pickupAgreeStatusResult.getResult() != null && checkbox != null){
                    // A status of 1 checks the box and any other value clears it. A reply without
                    // a result leaves the box as it is.
                    if(pickupAgreeStatusResult.getResult().getPickUpAgreeStatus() == 1){
                        checkbox.setChecked(true);
                    }else{
                        checkbox.setChecked(false);
                    }
                }
            }

            @Override
            public void end() {

            }

            @Override
            public void connectFail(String result) {
            }

            @Override
            public void logout() {

            }

            @Override
            public void fail(String code, String msg) {

            }
        });
    }

    @Override
    protected void initData() {
        // isPickup values "1" and "2" both switch the time label and the agreement link to the
        // arrive-at-store wording; any other value keeps the layout's texts.
        if(TextUtils.equals("2", CommitOrderAct.isPickup) || TextUtils.equals("1", CommitOrderAct.isPickup)){
            ziti_tv.setText("到店时间");
            zqfwxyTv.setText("《到店服务协议》");
        }
        //每次重置时间、日期
        CommitOrderAct.time = "";
        CommitOrderAct.date = "";
        shopAddressTv.setText(shopAddress);
        // initData runs from onCreateView, before onActivityCreated has taken the map.
        if (aMap == null) aMap = textureMapView.getMap();
        mUiSettings = aMap.getUiSettings();
        //实例化UiSettings类
        mUiSettings.setAllGesturesEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
//隐藏放大缩小图标
        addMarker();
        aMap.getUiSettings().setLogoPosition(0);
        //设置窗口适配器
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            View infoWindow = null;
            @Override
            public View getInfoWindow(Marker marker) {
                if (infoWindow == null) {
                    infoWindow = LayoutInflater.from(getActivity()).inflate(R.layout.dispatch_info_window, null);
                }
                render(marker, infoWindow);
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }

            public void render(Marker marker, View view) {
                TextView viewById = (TextView) view.findViewById(R.id.infowindow_tv);
                // The snippet built in addMarker holds font markup and is passed through
                // Tools.getHtmlStr so those tags can be rendered.
                viewById.setText(Tools.getHtmlStr(marker.getSnippet()));
            }
        });
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString().trim();
                // Only an empty field or exactly 11 characters after trimming reaches the
                // activity: a 10-digit prefix sends nothing, the 11th digit sends the full number,
                // and clearing the field sends an empty string. Other lengths leave the activity's
                // last value in place.
                if(text.length() == 0 || text.length() == 11){
                    ((CommitOrderAct)mActivity).setZQPhone(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Without a current location in ContactUtils.baseLocation there is no route start,
                // so the tap is ignored.
                if (ContactUtils.baseLocation==null||TextUtils.isEmpty(longitude + "")) {
                    return;
                }

                // This local latitude shadows the field, which is why the destination below reads
                // CommitZQFragment.this.latitude.
                String longtitude = String.valueOf(ContactUtils.baseLocation.getLongitude());
                String latitude = String.valueOf(ContactUtils.baseLocation.getLatitude());
                if (TextUtils.isEmpty(longtitude) || TextUtils.isEmpty(latitude)) {
                    return;
                }

                // Both points are passed as "longitude,latitude" strings; a location at longitude
                // 120.5 and latitude 30.25 gives "120.5,30.25".
                String originPoiLocation = String.format("%s,%s", longtitude, latitude);
                String originName = "我的位置";
                String destinationPoiLocation = String.format("%s,%s", longitude, CommitZQFragment.this.latitude);
                Tools.wapNavigation(getContext(), originPoiLocation, originName, destinationPoiLocation, shopName);
            }
        });
    }

    /**
     * 获取到圆形头像
     * @param bitmap 需要转化成圆形的bitmap
     * @return 返回已经转化成圆形的bitmap
     */
    public Bitmap getCirleBitmap(Bitmap bitmap){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The output is a square of the shorter side, and the clamped shader maps the source from
        // its top-left corner: a 200x100 source gives a 100x100 bitmap whose circle of radius 50
        // at (50,50) shows the source's left 100x100 square, with pixels outside the circle left
        // transparent.
        int circleSide = Math.min(width, height);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //bitmap.createBitmap 指定宽高 颜色填充为 ARGB_8888
        Bitmap circleBitmap = Bitmap.createBitmap(circleSide, circleSide, Bitmap.Config.ARGB_8888);
        //创建画图纸
        Canvas canvas = new Canvas(circleBitmap);
        paint.setShader(new BitmapShader(bitmap,Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(circleSide / 2, circleSide / 2, circleSide / 2, paint);
        return circleBitmap;
    }

    /**
     * 缩放图片 返回缩放后的Bitmap
     * @param ag
     * @param newWidth
     * @param newHeight
     * @return
     */
    public Bitmap getNewBitmap(Bitmap ag, int newWidth, int newHeight){
        int width = ag.getWidth();
        int height = ag.getHeight();
        // The x and y factors are independent, so the aspect ratio is not kept: a 60x40 source
        // scaled to 30x30 uses 0.5 and 0.75.
        float scaleWidth = (float)newWidth / width;
        float scaleHeight = (float)newHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap targetBmp = Bitmap.createBitmap(ag,0,0,width,height,matrix,true);
        return targetBmp;
    }

    @Override
    public void initParms(Bundle parms) {
        // A missing or empty key gives 0 for coordinates and an empty string for text; a
        // non-numeric coordinate makes Double.parseDouble throw NumberFormatException.
        longitude = TextUtils.isEmpty(parms.getString("longitude"))?0:Double.parseDouble(parms.getString("longitude"));
        latitude = !TextUtils.isEmpty(parms.getString("latitude"))?Double.parseDouble(parms.getString("latitude")):0d;
        shopAddress = TextUtils.isEmpty(parms.getString("shopAddress"))?"":parms.getString("shopAddress");
        shopLogo = TextUtils.isEmpty(parms.getString("shopLogo"))?"":parms.getString("shopLogo");
        shopName = TextUtils.isEmpty(parms.getString("shopName"))?"":parms.getString("shopName");
        actualDistance = !TextUtils.isEmpty(parms.getString("actualDistance"))?parms.getString("actualDistance"):"";
        // The last-phone lookup starts as soon as the arguments are read.
        queryLastCnee();
    }

    @Override
    public void widgetClick(View v) {
        int i = v.getId();
        // Opens the agreement page in WebViewAct with sharing hidden; the URL comes from
        // ContactUtils.
        if (i == R.id.zqfwxy_tv) {
            Bundle bundle = new Bundle();
            bundle.putString("url", ContactUtils.getZqfwxyUrl());
            bundle.putBoolean("isShowShare", false);
            bundle.putString("title", "到店服务协议");
            startActivity(WebViewAct.class, bundle);

        }else if(i == R.id.layout_ziti){
            ((CommitOrderAct)mActivity).getZQDispatchTimeList(1, 0);

        }
    }

    /**
     * @param isPre 是否支持预计送达时间
     */
    public void setZQTimeListener(String isPre) {
        isPreDelivery = isPre;
        // isPre must not be null; only "1" shows the arrow, and any other value sets it GONE so it
        // takes no space.
        if (isPre.equals("1")) {
            timeArrowRIv.setVisibility(View.VISIBLE);
        } else {
            timeArrowRIv.setVisibility(View.GONE);
        }
    }

    /**
     * 查询该用户的上一次地址
     */
    private void queryLastCnee() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "3");//type为3的为pickUp
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "orderpk", "queryLastCnee", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String result) {
                LastCneeBean bean = JSON.parseObject(result, LastCneeBean.class);
                // phoneEt is checked because unbind nulls it once the view is destroyed.
                if (bean != null && bean.result != null && phoneEt != null) {
                    // setText fires the TextWatcher, which only forwards 0 or 11 characters; the
                    // explicit setZQPhone below forwards the stored number whatever its length.
                    phoneEt.setText(bean.result.cneeTel);
                    ((CommitOrderAct) mActivity).setZQPhone(phoneEt.getText().toString());
                    phoneEt.setTextColor(ContextCompat.getColor(mContext, R.color.color_34AEFF));
                }
            }

            @Override
            public void end() {

            }

            @Override
            public void connectFail(String result) {
            }

            @Override
            public void logout() {

            }

            @Override
            public void fail(String code, String msg) {

            }
        });
    }

    /**
     * @param estimatedDate      预计送达日期
     * @param estimatedInterval  预计送达时间段
     * @param estimatedCountDown 倒计时配送
     * @param isSupportEst       是否支持预计送达
     */
    public void setDispatchTime(String estimatedDate, String estimatedInterval, String estimatedCountDown, String isPre, boolean isSupportEst) {
        // The countdown text is shown when estimates are supported or the date is "今日" (today);
        // otherwise date and interval are joined, so "Friday" and "10:00-11:00" display as
        // Friday（10:00-11:00）. estimatedDate must not be null.
        if (isSupportEst || estimatedDate.equals("今日")) {
            zitiTimeTv.setText(String.format("预计%s", estimatedCountDown));
        } else {
            zitiTimeTv.setText(String.format("%s（%s）", estimatedDate, estimatedInterval));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the view fields through CommitZQFragment_ViewBinding; the returned
        // Unbinder is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed while the field is still bound; unbind afterwards sets it to
        // null.
        if (textureMapView != null) {
            textureMapView.onDestroy();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commit_zq;
    }

    /**
     * Built once on the first addMarker and reused, so later calls only move its position and
     * rewrite its snippet, and the logo icon from the first load stays on it.
     */
    private MarkerOptions mBuyerMarkerOptions = null;
    /**
     * 在地图上添加marker
     */
    private void addMarker() {
        // Uses the coordinates read from the arguments in initParms.
        LatLng buyerLatLng = new LatLng(latitude, longitude);
        // Removing the previous marker keeps a single marker on the map when addMarker runs again.
        if (mBuyerMarker != null) {
            mBuyerMarker.remove();
        }
        // The options object is built once and the logo loads asynchronously. When the logo is
        // ready, the icon is set on the options and, once it has been added, on mBuyerMarker.
        if (mBuyerMarkerOptions == null) {
            mBuyerMarkerOptions = new MarkerOptions();
            mBuyerMarkerOptions.anchor(0.5f, 0.5f);
            Tools.loadImg(mContext, shopLogo, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    BitmapDescriptor logoIcon = BitmapDescriptorFactory.fromBitmap(getNewBitmap(getCirleBitmap(resource), Tools.dip2px(mContext, 30), Tools.dip2px(mContext, 30)));
                    mBuyerMarkerOptions.icon(logoIcon);
                    if (mBuyerMarker != null) {
                        mBuyerMarker.setIcon(logoIcon);
                    }
                }
            });
        }

        mBuyerMarkerOptions.position(buyerLatLng);
        String distanceCounts = "0";
        String distanceUnits = "m";
        // Distances above 1000 switch to km: 12000 gives 12 > 9.9 and shows "9.9+km", while 2345
        // is divided by 1000 at scale 1 with RoundingMode.UP. 1000 itself stays in metres, 850.7
        // is truncated by the int cast to "850m", an empty value shows "0m", and a non-numeric one
        // throws NumberFormatException.
        if(!TextUtils.isEmpty(actualDistance)){
            if(Double.parseDouble(actualDistance) > 1000){
                distanceCounts = Double.parseDouble(actualDistance) / 1000 > 9.9?"9.9+":DecimalUtil.divideWithRoundingModeAndScale(actualDistance, "1000", RoundingMode.UP, 1);
                distanceUnits = "km";
            }else{
                distanceCounts = String.valueOf((int) Double.parseDouble(actualDistance));
            }
        }
        String snippetStr = "<font color='#606060'>距您</font><font color='#606060'>"+ distanceCounts + distanceUnits +"</font>";
        mBuyerMarkerOptions.title("").snippet(snippetStr);
        // The new Marker is stored so that the next call and the logo callback can reach it;
        // showInfoWindow opens the distance bubble without a tap.
        mBuyerMarker = aMap.addMarker(mBuyerMarkerOptions);
        mBuyerMarker.showInfoWindow();

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(buyerLatLng, 20);
        aMap.animateCamera(cameraUpdate);

    }
}
