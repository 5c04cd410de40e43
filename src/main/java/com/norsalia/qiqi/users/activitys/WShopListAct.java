/*
 * Lists one category's takeout shops around a point fixed at launch. initParms reads the
 * coordinates, category id and name, and the chosen address from the bundle. initView finds the
 * views by id and builds a ShopPages subclass around those values, and doBusiness starts the first
 * load. Unlike WMainAct, nothing here changes the point later.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Map;

/**
 * 外卖分类商家: the takeout shops of one category (typeid, typename) around the given point
 * (lat, lng), a page at a time; a shop opens its takeout shop.
 */
public class WShopListAct extends BaseActivity {

    ImageView backIv;
    TextView titleTv;
    SmartRefreshLayout refreshSrv;
    RecyclerView shopRv;

    private String lat;
    private String lng;
    private String typeId;
    private String typeName;
    private AddressItemBean chooseAddressBean;
    private ShopPages shopPages;

    @Override
    public int getLayout() {
        return R.layout.act_w_shop_list;
    }

    @Override
    public void initParms(Bundle parms) {
        // Coordinates stay strings and go into the request exactly as received.
        lat = parms.getString("lat");
        lng = parms.getString("lng");
        typeId = parms.getString("typeid");
        typeName = parms.getString("typename");
        // Used only as what address() hands to ShopPages; it is null when the extra was absent.
        chooseAddressBean = (AddressItemBean) parms.getSerializable("chooseAddressBean");
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        // Views are found by hand here, not bound by annotation.
        backIv = view.findViewById(R.id.back_iv);
        titleTv = view.findViewById(R.id.title_tv);
        refreshSrv = view.findViewById(R.id.refresh_srv);
        shopRv = view.findViewById(R.id.shop_rv);
        titleTv.setText(typeName);
        backIv.setOnClickListener(this);
        shopPages = new ShopPages(this, shopRv, refreshSrv) {
            @Override
            AddressItemBean address() {
                return chooseAddressBean;
            }

            @Override
            void where(Map<String, String> params) {
                // Besides the point, typeId limits the shops to the category; typeName only titles
                // the screen.
                params.put("userLongitude", lng);
                params.put("userLatitude", lat);
                params.put("typeId", typeId);
            }
        };
    }

    @Override
    public void doBusiness(Context mContext) {
        shopPages.load();
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }
}
