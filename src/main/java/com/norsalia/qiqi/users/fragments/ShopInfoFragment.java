/*
 * Shows a shop's details page: address, opening days and hours, delivery mode and announcement,
 * plus shortcuts to photo galleries, a phone call and navigation. All shop data arrives as a
 * Bundle through setShopInfo, keyed by the KEY_ constants. Because initView replays the last
 * stored bundle once the views are bound, setShopInfo may be called either before or after the
 * view exists. widgetClick then acts on taps using the phone numbers, coordinates and image lists
 * that setShopInfo saved: it opens a sheet of numbers, starts navigation from the last known
 * location, or opens PhotoGalleryAct with a URL list.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.PhotoGalleryAct;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.util.ArrayList;

public class ShopInfoFragment extends BaseFragment {

    /**
     * Bundle keys read by setShopInfo, so callers must build their bundle with these same keys. A
     * key that doesn't match is simply absent, and the getString and getStringArrayList lookups
     * then return null.
     */
    public static final String KEY_SHOP_ADDRESS = "shopAddress";
    public static final String KEY_CERTIFICATES = "shopCertificates";
    public static final String KEY_ENVIRONMENTS = "shopEnvironment";
    public static final String KEY_BUSINESS_TIME = "shopBusinessTime";
    public static final String KEY_BUSINESS_WEEK = "shopBusinessWeek";
    public static final String KEY_DISPATCH = "shopDispatch";
    public static final String KEY_ANNOUNCE = "shopAnnounce";
    public static final String KEY_LINK_TEL = "shopTel";
    public static final String KEY_SHOP_POINT = "shopPoint";

    /**
     * These are filled by ShopInfoFragment_ViewBinding and are null before binding and after
     * unbind, which is why setShopInfo checks shopAddressTv before writing to any view.
     */
    TextView shopAddressTv;
    ImageView callShopIv;
    FrameLayout shopQualityLayout;
    FrameLayout shopPhotoLayout;
    TextView shopTimeTv;
    TextView shopDispatchTv;
    TextView shopAnnounceTv;
    LinearLayout announceLayout;
    /**
     * Holds one or more comma-separated numbers, which showCallDialog splits into separate sheet
     * entries.
     */
    private String linkTel;

    /**
     * Passed unchanged to Tools.wapNavigation as the destination point.
     */
    private String shopPoint;

    /**
     * Image URL lists handed to PhotoGalleryAct. Both stay null until setShopInfo runs while the
     * views are bound.
     */
    private ArrayList<String> environmentList;
    private ArrayList<String> cetificateList;
    private Bundle shopInfo;

    /**
     * The bundle is stored as the fragment arguments, but this class's own code takes shop data
     * only through setShopInfo.
     */
    public static ShopInfoFragment newInstance(Bundle bundle) {
        ShopInfoFragment shopInfoFragment = new ShopInfoFragment();
        shopInfoFragment.setArguments(bundle);

        return shopInfoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_info;
    }

    @Override
    protected void initView(View view1, Bundle savedInstanceState) {
        // All four views use this fragment as their click listener, and widgetClick tells them
        // apart by view id. setShopInfo runs last so that a bundle delivered before the views
        // existed is shown now.
        shopPhotoLayout.setOnClickListener(this);
        shopQualityLayout.setOnClickListener(this);
        callShopIv.setOnClickListener(this);
        shopAddressTv.setOnClickListener(this);
        setShopInfo(shopInfo);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.call_shop_iv:
                // A null or empty number list shows a toast instead of opening an empty sheet.
                if (!TextUtils.isEmpty(this.linkTel)) {
                    showCallDialog(this.linkTel);
                } else {
                    toast(R.string.no_shop_tel);
                }
                break;
            case R.id.shop_address_tv:
                // Navigation needs both a device location and the shop point; if either is
                // missing, the tap does nothing.
                if (ContactUtils.baseLocation != null && !TextUtils.isEmpty(shopPoint)) {
                    String myLongitude = String.valueOf(ContactUtils.baseLocation.getLongitude());
                    String myLatitude = String.valueOf(ContactUtils.baseLocation.getLatitude());
                    if (!TextUtils.isEmpty(myLongitude) && !TextUtils.isEmpty(myLatitude)) {
                        String myLocationName = "我的位置";
                        // The origin is formatted as "longitude,latitude", so 121.47 and 31.23
                        // give "121.47,31.23". The address text currently shown is used as the
                        // destination name.
                        String myPoint = String.format("%s,%s", myLongitude, myLatitude);
                        Tools.wapNavigation(getContext(), myPoint, myLocationName, shopPoint, shopAddressTv.getText().toString());
                    }
                }
                break;
            case R.id.shop_photo_layout:
                // The gallery receives a title and a URL list. This area is set to GONE when the
                // environment list is empty, so the list is normally non-empty when it can be
                // tapped.
                Bundle bundle = new Bundle();
                bundle.putString("title", "店铺门面照");
                bundle.putStringArrayList("urls", environmentList);
                startActivity(PhotoGalleryAct.class, bundle);
                break;
            case R.id.shop_quality_layout:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "商家营业资格");
                bundle2.putStringArrayList("urls", cetificateList);
                startActivity(PhotoGalleryAct.class, bundle2);
                break;
        }
    }


    /**
     * Writes straight into the views; info that comes before they are bound (the shop page's
     * pager makes its pages on its first layout) is kept for initView. A null bundle changes
     * nothing. This method only ever hides the photo and certificate layouts and never shows them.
     */
    public void setShopInfo(Bundle bundle) {
        // This is stored before the null check, so a null bundle also replaces the bundle that
        // initView would replay.
        shopInfo = bundle;
        if (bundle != null && shopAddressTv != null) {
            String address = bundle.getString(KEY_SHOP_ADDRESS);

            shopAddressTv.setText(address);

            cetificateList = bundle.getStringArrayList(KEY_CERTIFICATES);
            if (cetificateList == null || cetificateList.size() == 0) {
                shopQualityLayout.setVisibility(View.GONE);
            }

            environmentList = bundle.getStringArrayList(KEY_ENVIRONMENTS);
            if (environmentList == null || environmentList.size() == 0) {
                shopPhotoLayout.setVisibility(View.GONE);
            }

            String businessTime = bundle.getString(KEY_BUSINESS_TIME);
            String businessWeek = bundle.getString(KEY_BUSINESS_WEEK);
            // Days go on the first line and hours on the second; for example, week "Mon-Fri" and
            // time "09:00-21:00" render as two lines.
            shopTimeTv.setText(businessWeek + "\n" + businessTime);

            String dispatch = bundle.getString(KEY_DISPATCH);
            // Code "1" means platform delivery, and any other non-empty code means the shop
            // delivers itself. A missing or empty code shows blank text.
            String dispatchName = TextUtils.isEmpty(dispatch) ? "" : "1".equals(dispatch) ? "平台配送" : "自行配送";
            shopDispatchTv.setText(dispatchName);

            String announce = bundle.getString(KEY_ANNOUNCE);
            if (TextUtils.isEmpty(announce)) {
                // INVISIBLE keeps the announcement's space in the layout, unlike the GONE used for
                // the two photo areas.
                announceLayout.setVisibility(View.INVISIBLE);
            } else {
                announceLayout.setVisibility(View.VISIBLE);
                shopAnnounceTv.setText(String.format("公告：%s", announce));
            }

            // These replace the previous values and become null when a key is absent, which the
            // click handlers then treat as "no phone" or "no location".
            this.linkTel = bundle.getString(KEY_LINK_TEL);
            this.shopPoint = bundle.getString(KEY_SHOP_POINT);
        }
    }

    /**
     * Splits the number string on commas; for example, "123,,456" yields three parts, the empty
     * middle one is skipped, and the sheet lists 123 and 456. Picking an entry opens a
     * confirmation dialog, and only its sure button dials that number through Tools.callPhone.
     */
    private void showCallDialog(String tel) {
        String[] telArr = tel.split(",");
        ActionSheetDialog dialog = new ActionSheetDialog(getContext());
        for (String phone : telArr) {
            if (!TextUtils.isEmpty(phone)) {
                dialog.addSheetItem(phone, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        showPhoneNoticeDialog(phone, new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                Tools.callPhone(mActivity, phone);
                            }

                            @Override
                            public void cancelBtn() {

                            }
                        });
                    }
                });
            }
        }
        dialog.show();
    }
}
