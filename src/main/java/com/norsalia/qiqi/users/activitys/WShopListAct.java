package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.SimpleWShopAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.ShopListBean;
import com.norsalia.qiqi.users.beans.WaimaiShopListResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 外卖分类商家: the takeout shops of one category (typeid, typename) around the given point
 * (lat, lng), a page at a time; a shop opens its takeout shop.
 */
public class WShopListAct extends BaseActivity {

    private static final int LIST_SUCCESS = 1;
    private static final int LIST_FAIL = 2;

    ImageView backIv;
    TextView titleTv;
    SmartRefreshLayout refreshSrv;
    RecyclerView shopRv;

    private String lat;
    private String lng;
    private String typeId;
    private String typeName;
    private AddressItemBean chooseAddressBean;
    private int page = 1;
    private List<ShopListBean> shops = new ArrayList<>();
    private SimpleWShopAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.act_w_shop_list;
    }

    @Override
    public void initParms(Bundle parms) {
        lat = parms.getString("lat");
        lng = parms.getString("lng");
        typeId = parms.getString("typeid");
        typeName = parms.getString("typename");
        chooseAddressBean = (AddressItemBean) parms.getSerializable("chooseAddressBean");
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        backIv = view.findViewById(R.id.back_iv);
        titleTv = view.findViewById(R.id.title_tv);
        refreshSrv = view.findViewById(R.id.refresh_srv);
        shopRv = view.findViewById(R.id.shop_rv);
        titleTv.setText(typeName);
        backIv.setOnClickListener(this);
        shopRv.setLayoutManager(new LinearLayoutManager(this));
        shopRv.addItemDecoration(new ItemDecoration(1, ContextCompat.getColor(this, R.color.color_ededed), 1));
        adapter = new SimpleWShopAdapter(shops);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shops.get(position).getShopId());
                if (chooseAddressBean != null) bundle.putSerializable("choosedAddress", chooseAddressBean);
                startActivity(WShopAct.class, bundle);
            }
        });
        shopRv.setAdapter(adapter);
        refreshSrv.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getShopList();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getShopList();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        getShopList();
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshSrv.finishRefresh();
            refreshSrv.finishLoadmore();
            switch (msg.what) {
                case LIST_SUCCESS:
                    WaimaiShopListResult result = (WaimaiShopListResult) msg.obj;
                    if (!"0".equals(result.getResultcode()) || result.getResult() == null) {
                        toast(result.getResultdesc());
                        return;
                    }
                    if (msg.arg1 == 1) shops.clear();
                    if (result.getResult().getList() != null) shops.addAll(result.getResult().getList());
                    adapter.notifyDataSetChanged();
                    page = msg.arg1 + 1;
                    if (shops.size() >= result.getResult().getCount()) {
                        refreshSrv.finishLoadmore(0, true, true);
                    }
                    break;
                case LIST_FAIL:
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    private void getShopList() {
        final int askedPage = page;
        Map<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("userLongitude", lng);
        params.put("userLatitude", lat);
        params.put("typeId", typeId);
        params.put("sort", "0");
        params.put("page", String.valueOf(askedPage));
        OkHttpUtils.getInstance().doPost("http://api.service.example/read_interface/cmd/", "home", "queryRecommendShopList",
                params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(LIST_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (!response.isSuccessful()) {
                            mHandler.sendEmptyMessage(LIST_FAIL);
                            return;
                        }
                        WaimaiShopListResult result = JSON.parseObject(response.body().string(), WaimaiShopListResult.class);
                        mHandler.obtainMessage(LIST_SUCCESS, askedPage, 0, result).sendToTarget();
                    }
                });
    }
}
