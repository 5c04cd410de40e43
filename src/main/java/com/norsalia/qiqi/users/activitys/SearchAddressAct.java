/*
 * Hosts an address search screen: it reads an optional starting address from the launching intent,
 * embeds SearchAddressFragment to show results, and returns the address the user taps to the
 * caller as an activity result. Typed text and the city label are pushed to the fragment on each
 * edit. A city chosen elsewhere arrives as a ChoosedCityEvent over EventBus and re-runs the search
 * for that city. EventBus registration happens in doBusiness and is undone in onDestroy.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.home.CityPickerActivity;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.ChoosedCityEvent;
import com.norsalia.qiqi.users.beans.CityEntity;
import com.norsalia.qiqi.users.fragments.SearchAddressFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索地址
 */
public class SearchAddressAct extends BaseActivity {

    /**
     * View fields filled by SearchAddressAct_ViewBinding; they stay null until ButterKnife.bind
     * runs in onCreate.
     */
    ImageView backIv;
    EditText inputSearchEt;
    ImageView clearIv;
    TextView searchIv;
    LinearLayout contentLl;
    TextView locTv;

    private AddressItemBean baseAddressItemBean = null;
	/**
	 * Coordinates of the starting address, or ContactUtils.DEFAULT_LAT/DEFAULT_LNG when none was
	 * passed.
	 */
	private LatLonPoint lp;
    private SearchAddressFragment searchAddressFragment = null;
	private String searchKey = "";
    @Override
    public int getLayout() {
        // The launching intent must carry extras, since getSerializable is called on them
        // directly; only the addressItemBean entry inside may be missing.
        Bundle bundle = getIntent().getExtras();
        baseAddressItemBean = (AddressItemBean) bundle.getSerializable("addressItemBean");
        if(baseAddressItemBean != null){
            lp = new LatLonPoint(baseAddressItemBean.getLatitude(), baseAddressItemBean.getLongitude());
        }else{
            lp = new LatLonPoint(ContactUtils.DEFAULT_LAT, ContactUtils.DEFAULT_LNG);
        }
        return R.layout.act_search_address;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
		// The label starts at the city of ContactUtils.baseLocation and is later sent to the
		// fragment as the city for every search.
		locTv.setText(ContactUtils.baseLocation.getCity());
    }

    @Override
    public void doBusiness(Context mContext) {
        EventBus.getDefault().register(this);

        backIv.setOnClickListener(this);
		locTv.setOnClickListener(this);
        searchIv.setOnClickListener(this);
        inputSearchEt.setHint("小区/写字楼/学校");
        inputSearchEt.addTextChangedListener(textWatcher);

        // The same starting bean seeds the fragment; a tapped row is handed back under key
        // addressItemBean with result code 16, and this screen closes.
        searchAddressFragment = SearchAddressFragment.newInstance(baseAddressItemBean);
        searchAddressFragment.setAddressItemClickListener(new SearchAddressFragment.AddressItemClickListener() {
            @Override
            public void itemClick(AddressItemBean addressItemBean) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressItemBean", addressItemBean);
                intent.putExtras(bundle);
                setResult(16, intent);
                finish();
            }
        });
        loadRootFragment(R.id.content_ll, searchAddressFragment);

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
			case R.id.loc_tv:
				startActivity(CityPickerActivity.class);
				break;
            // The search button closes the screen without setting a result, the same as back.
            case R.id.search_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        if (event instanceof ChoosedCityEvent) {
            CityEntity cityEntity = ((ChoosedCityEvent) event).getCityEntity();
			locTv.setText(cityEntity.getName());
			searchKey = cityEntity.getName();
            searchAddressFragment.setSearchKey(searchKey, locTv.getText().toString());
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {

        // Sends the full current text, not just the changed span, plus the current city label; the
        // null check covers edits made before doBusiness creates the fragment.
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            if(searchAddressFragment != null)
			searchAddressFragment.setSearchKey(inputSearchEt.getText().toString(), locTv.getText().toString());
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void afterTextChanged(Editable s) {

        }
    };

}
