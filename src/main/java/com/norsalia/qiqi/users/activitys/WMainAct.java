/*
 * Shows the takeout shops around one delivery address, and lets the user change that address,
 * search, read messages or open the takeout orders. The address starts as whichever static choice
 * is set: MainTabAct's first, otherwise WaimaiMainFragment's. It then lives in the activity's own
 * field. The ShopPages subclass built in initView reads that field on every call to address() and
 * where(), so onActivityResult only has to replace the field, redraw the title and call reload().
 * shopPages is created in initView and first used in doBusiness, so it must exist before
 * doBusiness runs.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.fragments.WaimaiMainFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Map;

import butterknife.BindView;

/**
 * 外卖 as a screen of its own: the delivery address in the title (a tap chooses another), search,
 * messages, the takeout orders, and the takeout shops around the address, a page at a time.
 */
public class WMainAct extends BaseActivity {

    /**
     * Request code for the address list. onActivityResult compares the returned result code, not
     * the request code, against this same value.
     */
    private static final int REQUEST_ADDRESS = 7;

    @BindView(R.id.waimai_title_left_iv)
    ImageView waimaiTitleLeftIv;
    @BindView(R.id.waimai_title_tv)
    TextView waimaiTitleTv;
    @BindView(R.id.waimai_right_tv)
    TextView waimaiRightTv;
    @BindView(R.id.waimai_content_ll)
    LinearLayout waimaiContentLl;
    @BindView(R.id.search_hint_tv)
    TextView searchHintTv;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.msg_iv)
    ImageView msgIv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.title_search_layout)
    LinearLayout titleSearchLayout;
    @BindView(R.id.title_search_tv)
    TextView titleSearchTv;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.nested_sv)
    NestedScrollView nestedSv;
    @BindView(R.id.refresh_srv)
    SmartRefreshLayout refreshSrv;

    /** The delivery address the shops are found around; none yet means the located or default point. */
    private AddressItemBean address;
    private ShopPages shopPages;

    @Override
    public int getLayout() {
        return R.layout.act_w_main;
    }

    @Override
    public void initParms(Bundle parms) {
        // When both statics are null, the title shows the prompt and where() falls back to the
        // located or default point.
        address = MainTabAct.mWaimaiChoosedAddress != null ? MainTabAct.mWaimaiChoosedAddress : WaimaiMainFragment.mChoosedAddressBean;
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        waimaiTitleLeftIv.setOnClickListener(this);
        waimaiTitleTv.setOnClickListener(this);
        waimaiRightTv.setOnClickListener(this);
        waimaiRightTv.setText("订单");
        searchLl.setOnClickListener(this);
        titleSearchTv.setOnClickListener(this);
        msgIv.setOnClickListener(this);
        searchHintTv.setText("搜索商家、商品");
        // Reads the address taken in initParms, so that field must already be set.
        setTitleAddress();

        RecyclerView shopRv = new RecyclerView(this);
        // Full width and wrap-content height make the list lay out all its rows and scroll with
        // the surrounding NestedScrollView. Turning off nested scrolling keeps it from handling
        // scroll gestures itself.
        shopRv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shopRv.setNestedScrollingEnabled(false);
        // Both overrides read the field, not a copy, so a later change of address is seen without
        // building a new ShopPages.
        shopPages = new ShopPages(this, shopRv, refreshSrv) {
            @Override
            AddressItemBean address() {
                return address;
            }

            @Override
            void where(Map<String, String> params) {
                // The point is chosen in this order: the chosen address, then
                // ContactUtils.baseLocation, then the default constants. It is sent as text
                // through String.valueOf, e.g. a latitude of 30.25 goes out as "30.25".
                double lat = ContactUtils.DEFAULT_LAT, lng = ContactUtils.DEFAULT_LNG;
                if (address != null) {
                    lat = address.getLatitude();
                    lng = address.getLongitude();
                } else if (ContactUtils.baseLocation != null) {
                    lat = ContactUtils.baseLocation.getLatitude();
                    lng = ContactUtils.baseLocation.getLongitude();
                }
                params.put("userLongitude", String.valueOf(lng));
                params.put("userLatitude", String.valueOf(lat));
            }
        };
        // Appended after whatever waimaiContentLl already holds from the layout, so the shop list
        // comes last.
        waimaiContentLl.addView(shopRv);
    }

    @Override
    public void doBusiness(Context mContext) {
        shopPages.load();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.waimai_title_left_iv:
                finish();
                break;
            case R.id.waimai_title_tv:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                // The chosen address comes back through onActivityResult.
                startActivityForResult(ChooseAddressAct.class, bundle, REQUEST_ADDRESS);
                break;
            case R.id.waimai_right_tv:
                startActivityIfLogined(WOrderMainAct.class, null);
                break;
            case R.id.search_ll:
            // Both search views open the same search screen with type 1.
            case R.id.title_search_tv:
                Bundle searchBundle = new Bundle();
                searchBundle.putInt("type", 1);
                startActivity(HomeSearchAct1.class, searchBundle);
                break;
            case R.id.msg_iv:
                startActivityIfLogined(MyMessageAct.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address list answers 7 with the chosen address.
        if (resultCode == REQUEST_ADDRESS && data != null && data.getExtras() != null) {
            AddressItemBean chosen = (AddressItemBean) data.getExtras().getSerializable("addressModel");
            // A null chosen address leaves the title and the list as they were.
            if (chosen != null) {
                address = chosen;
                setTitleAddress();
                // Reload runs after the field is replaced, so the new requests carry the new
                // point.
                shopPages.reload();
            }
        }
    }

    private void setTitleAddress() {
        if (address == null) {
            waimaiTitleTv.setText("选择收货地址");
        } else {
            // The place name wins. When it is null or empty the full address text is shown
            // instead, e.g. an empty lbsName with address "No. 5 Road" shows "No. 5 Road".
            waimaiTitleTv.setText(TextUtils.isEmpty(address.getLbsName()) ? address.getAddress() : address.getLbsName());
        }
    }
}
