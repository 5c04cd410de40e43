/*
 * Builds the home tab's title bar and places the home content fragment under it as a child.
 * initView looks up the bar's views and attaches this fragment as their click listener. initData
 * sets the city label and creates or reuses the child, and widgetClick turns each tap into a
 * screen to open. setSchemeUrl, backToTop and refreshMessageCount are called from outside, may
 * arrive before the views or the child exist, and each checks for that first.
 */
package com.norsalia.qiqi.users.fragments;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.HomeSearchAct1;
import com.norsalia.qiqi.users.activitys.MyMessageAct;
import com.norsalia.qiqi.users.activitys.ScanActivity;
import com.norsalia.qiqi.users.activitys.home.CityPickerActivity;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.MessageBeanResult;
import com.norsalia.qiqi.users.interfaces.PermissionListener;

/**
 * 首页 tab of MainTabAct when the Taobao tab bar is off: a title bar (city, search, scan,
 * messages) over the home page itself, TaoBaoFirstFragment, which loads the entrances, banners
 * and recommended shops of the city from the server.
 */
public class HomeFragment extends BaseFragment {

    TextView locTv;
    LinearLayout searchLl;
    ImageView scanIv;
    ImageView msgIv;
    TextView msgNumTv;

    private TaoBaoFirstFragment firstFragment;
    /**
     * A link kept until the child exists; initData hands it over if it arrived first.
     */
    private String schemeUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_home;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        locTv = view.findViewById(R.id.loc_tv);
        searchLl = view.findViewById(R.id.search_ll);
        scanIv = view.findViewById(R.id.scan_iv);
        msgIv = view.findViewById(R.id.msg_iv);
        msgNumTv = view.findViewById(R.id.msg_num_tv);
        locTv.setOnClickListener(this);
        searchLl.setOnClickListener(this);
        scanIv.setOnClickListener(this);
        msgIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Label: the picked city, else the located district, else the default area.
        if (ContactUtils.choosedCityEntity != null && !TextUtils.isEmpty(ContactUtils.choosedCityEntity.getName())) {
            locTv.setText(ContactUtils.choosedCityEntity.getName());
        } else if (ContactUtils.baseLocation != null) {
            locTv.setText(ContactUtils.baseLocation.getDistrict());
        } else {
            locTv.setText(ContactUtils.AREA_NAME);
        }
        // After the fragment is recreated, the child manager restores the child it had, so the
        // child is looked up first and a new one is added only when none is found; adding every
        // time would stack a second copy.
        firstFragment = (TaoBaoFirstFragment) getChildFragmentManager().findFragmentById(R.id.home_content_fl);
        if (firstFragment == null) {
            firstFragment = new TaoBaoFirstFragment();
            getChildFragmentManager().beginTransaction().add(R.id.home_content_fl, firstFragment).commit();
        }
        if (!TextUtils.isEmpty(schemeUrl)) {
            firstFragment.setSchemeUrl(schemeUrl);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.loc_tv:
                Bundle bundle = new Bundle();
                bundle.putInt("isMain", 1);
                startActivity(CityPickerActivity.class, bundle);
                break;
            case R.id.search_ll:
                startActivity(HomeSearchAct1.class);
                break;
            case R.id.scan_iv:
                // The scanner opens only after the camera permission is granted; a refusal just
                // shows a toast.
                requestPermissions(new PermissionListener() {
                    @Override
                    public void onGranted() {
                        startActivity(ScanActivity.class);
                    }

                    @Override
                    public void onDenied() {
                        toast("相机权限已被禁止");
                    }
                }, Manifest.permission.CAMERA);
                break;
            case R.id.msg_iv:
                startActivityIfLogined(MyMessageAct.class);
                break;
        }
    }

    /**
     * A link from outside the app; the home page opens it once its columns are loaded.
     */
    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
        // Forwarded at once when the child already exists; otherwise initData passes the kept link
        // on.
        if (firstFragment != null) {
            firstFragment.setSchemeUrl(schemeUrl);
        }
    }

    /**
     * A second tap on the home tab scrolls the home page back to its top.
     */
    public void backToTop() {
        // Nothing to scroll before the child is created or while it has no view.
        if (firstFragment == null || firstFragment.getView() == null) {
            return;
        }
        // Scrolls the direct parent of the child's content_ll to 0,0 without animation; if
        // content_ll is missing or its parent is not a View, nothing moves.
        View content = firstFragment.getView().findViewById(R.id.content_ll);
        ViewParent parent = content == null ? null : content.getParent();
        if (parent instanceof View) {
            ((View) parent).scrollTo(0, 0);
        }
    }

    /**
     * The unread badge: shown for a signed-in user with new messages, at most 99.
     */
    public void refreshMessageCount(MessageBeanResult.MessageCountBean messageCount) {
        // Calls that come before initView, or that carry no count, are dropped.
        if (msgNumTv == null || messageCount == null) {
            return;
        }
        // Signed in means a non-empty key other than "0"; otherwise the badge is GONE.
        if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")) {
            // INVISIBLE rather than GONE keeps the badge's space while a signed-in user has no new
            // message.
            msgNumTv.setVisibility("1".equals(messageCount.getIsNewMessage()) ? View.VISIBLE : View.INVISIBLE);
            // An empty count counts as 0, and the text is capped: "150" shows as 99, "7" as 7.
            int count = !TextUtils.isEmpty(messageCount.getMessageCount()) ? Integer.valueOf(messageCount.getMessageCount()) : 0;
            msgNumTv.setText(String.valueOf(Math.min(count, 99)));
        } else {
            msgNumTv.setVisibility(View.GONE);
        }
    }
}
