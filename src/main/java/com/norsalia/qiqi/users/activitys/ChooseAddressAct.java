/*
 * Lets the user pick a delivery address and returns it to the caller with result code 7 in an
 * "addressModel" extra. Two fragments share one container: the saved-address list shows while the
 * search box is empty, and the search results show while it has text. A choice arrives either
 * through the search fragment's click listener or as an EventBus event in eventReceiver.
 * eventReceiver builds or takes an AddressItemBean from a map POI, the current location or the
 * event itself. The area name and code are read from the static ContactUtils fields in initData,
 * and written back there when a POI is chosen.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.ChooseAddressAreaEvent;
import com.norsalia.qiqi.users.beans.ChooseCurrentLocEvent;
import com.norsalia.qiqi.users.beans.ChoosePoiEvent;
import com.norsalia.qiqi.users.beans.LocationSuccessEvent;
import com.norsalia.qiqi.users.fragments.AddressListFragment;
import com.norsalia.qiqi.users.fragments.SearchAddressFragment;
import com.norsalia.qiqi.users.ui.EllipsizingTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择收货地址搜索定位页
 */
public class ChooseAddressAct extends BaseActivity {

    /**
     * ChooseAddressAct_ViewBinding fills these view fields.
     */
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    EllipsizingTextView currentLocTv;
    EditText titleSearchEt;
    LinearLayout titleSearchLayout;
    LinearLayout fragmentContentLl;

    /**
     * Both fragments are created in doBusiness and loaded into fragment_content_ll.
     * showHideFragment switches between them.
     */
    AddressListFragment addressListFragment;
    SearchAddressFragment searchAddressFragment;

    /**
     * Area values read from ContactUtils in initData. They are copied back into ContactUtils when
     * a POI is chosen.
     */
    private String currentAreaName;
    private String currentAreaCode;

    @Override
    public int getLayout() {
        return R.layout.act_choose_area_address;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleFg.setVisibility(View.GONE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        backTv.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("管理地址");
        titleTv.setText("选择收货地址");
        // The right text opens address management, handled in widgetClick.
        rightTv.setOnClickListener(this);
        rightIv.setVisibility(View.INVISIBLE);
        currentLocTv.setOnClickListener(this);

    }

    @Override
    public void doBusiness(Context mContext) {
        // eventReceiver gets events from here on, until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initData();
        addressListFragment = new AddressListFragment();
        searchAddressFragment = new SearchAddressFragment();
        // A tapped search result goes straight back to the caller with result code 7, the same
        // code eventReceiver uses.
        searchAddressFragment.setAddressItemClickListener(new SearchAddressFragment.AddressItemClickListener() {
            @Override
            public void itemClick(AddressItemBean addressModel) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressModel", addressModel);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(7, intent);
                ChooseAddressAct.this.finish();
            }
        });
        loadMultipleRootFragment(R.id.fragment_content_ll, 0, addressListFragment, searchAddressFragment);


        titleSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchAddressFragment != null) {
                    // Each edit passes the whole text as the search key, with an empty second
                    // argument.
                    searchAddressFragment.setSearchKey(titleSearchEt.getText().toString(), "");
                }

                // Non-empty text shows the search results; empty text shows the saved-address list
                // again.
                if (titleSearchEt.getText().toString().length() > 0) {
                    showHideFragment(searchAddressFragment);
                } else {
                    showHideFragment(addressListFragment);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Calls restartInit on the list fragment each time the screen returns from the background,
        // such as after address management.
        if (addressListFragment != null) {
            addressListFragment.restartInit();
        }

    }

    private void initData() {
        // With a known location, the label shows the area name on one line, limited through
        // setMaxLength(3). Without one, it shows a location-failure text.
        if (ContactUtils.baseLocation != null) {
            currentLocTv.setMaxLines(1);
            currentLocTv.setMaxLength(3);
            currentAreaName = ContactUtils.AREA_NAME;
            currentAreaCode = ContactUtils.AREA_CODE;
            currentLocTv.setText(currentAreaName);

        } else {
            currentLocTv.setText("定位失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceiver(Object event) {
        if (event instanceof ChoosePoiEvent) {
            // The snapshot taken in initData is restored into ContactUtils before the POI is
            // returned.
            ContactUtils.AREA_CODE = currentAreaCode;
            ContactUtils.AREA_NAME = currentAreaName;
            PoiItem poiItem = ((ChoosePoiEvent) event).getPoiItem();
            AddressItemBean addressModel = new AddressItemBean();
            // The POI snippet becomes the address and its title the place name. Coordinates, area
            // code and area name come from the POI.
            addressModel.setAddress(poiItem.getSnippet());
            addressModel.setLbsName(poiItem.getTitle());
            addressModel.setLatitude(poiItem.getLatLonPoint().getLatitude());
            addressModel.setLongitude(poiItem.getLatLonPoint().getLongitude());
            addressModel.setAreaCode(poiItem.getAdCode());
            addressModel.setAreaName(poiItem.getAdName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("addressModel", addressModel);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(7, intent);
            finish();
        } else if (event instanceof LocationSuccessEvent) {
            // A later location fix only updates the label; currentAreaName and currentAreaCode
            // keep the values read in initData.
            currentLocTv.setText(ContactUtils.AREA_NAME);
        } else if (event instanceof ChooseAddressAreaEvent) {
            AddressItemBean addressModel = ((ChooseAddressAreaEvent) event).getAddressItemBean();
            Bundle bundle = new Bundle();
            bundle.putSerializable("addressModel", addressModel);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(7, intent);
            finish();

        } else if (event instanceof ChooseCurrentLocEvent) {
            // Builds the result from ContactUtils.baseLocation, using its district as the area
            // name.
            AddressItemBean addressModel = new AddressItemBean();
            addressModel.setAddress(ContactUtils.baseLocation.getAddress());
            addressModel.setLbsName(ContactUtils.baseLocation.getPoiName());
            addressModel.setLatitude(ContactUtils.baseLocation.getLatitude());
            addressModel.setLongitude(ContactUtils.baseLocation.getLongitude());
            addressModel.setAreaCode(ContactUtils.baseLocation.getAdCode());
            addressModel.setAreaName(ContactUtils.baseLocation.getDistrict());
            Bundle bundle = new Bundle();
            bundle.putSerializable("addressModel", addressModel);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(7, intent);
            finish();
        }
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finishAct();
                break;

            case R.id.right_tv:
                // Opens address management with type 4 through startActivityIfLogined.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                startActivityIfLogined(AddressListAct.class, bundle);
                break;
            case R.id.current_loc_tv:
                // Tapping the location label only clears focus from the search box.
                titleSearchEt.clearFocus();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard tied to the search box, then stops receiving events.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(titleSearchEt.getWindowToken(), 0);
        EventBus.getDefault().unregister(this);
    }

    private void finishAct() {
        // Back first clears an active search, and only an empty search box closes the screen.
        // Clearing the text also fires the watcher, which shows the list again.
        if (titleSearchEt.getText().length() > 0) {
            showHideFragment(addressListFragment);
            titleSearchEt.setText("");
        } else {
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both the hardware back key and backIv go through finishAct, and returning true stops the
        // default close. Any other key returns false without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAct();
            return true;
        }
        return false;
    }
}
