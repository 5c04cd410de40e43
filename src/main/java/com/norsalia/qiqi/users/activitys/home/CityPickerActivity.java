/*
 * Lets the user pick a city from an indexed list and reports the choice by posting a
 * ChoosedCityEvent on EventBus, then closing. doBusiness loads the stored city list and requests
 * the full city list. Only when that request succeeds does initAdapter build the index list with
 * one header row and fetch the districts of the current city. The header row shows the current
 * city label and three grids (hot cities from the server, the stored list and those districts),
 * and it rebuilds them on every bind from fields shared with the activity. Every pick made on this
 * screen is stamped with isMain 1 before it is posted.
 */
package com.norsalia.qiqi.users.activitys.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CityAdapter;
import com.norsalia.qiqi.users.adapters.CityHeadGridViewAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.ChoosedCityEvent;
import com.norsalia.qiqi.users.beans.CityEntity;
import com.norsalia.qiqi.users.beans.CityEntityListResult;
import com.norsalia.qiqi.users.db.FileDbUtils;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.QGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

public class CityPickerActivity extends BaseActivity {

    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_hint_tv)
    TextView searchHintTv;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    private CityAdapter mAdapter;
    /**
     * Kept so that the district request can ask the header to rebind once districts arrive.
     */
    private BannerHeaderAdapter mBannerHeaderAdapter;
    /**
     * Hot cities from the queryCityList reply; replaced on each successful reply and null when the
     * reply has no hot list, which the header checks.
     */
    private List<CityEntity> rmCsDatas = new ArrayList<>();
    private CityHeadGridViewAdapter hotCityGridAdapter;
    private CityHeadGridViewAdapter hotUseCityGridAdapter;
    private CityHeadGridViewAdapter areaCityGridAdapter;
    /**
     * City list restored from FileDbUtils under the key XFQQ_CYCS; stays the empty default when
     * nothing is stored.
     */
    private ArrayList<CityEntity> cycsDatas = new ArrayList<>();
    /**
     * Districts of the current city; each successful district reply is appended to this list
     * rather than replacing it.
     */
    private List<CityEntity> areaDatas = new ArrayList<>();
    /**
     * Flipped by the header's change-area text; held on the activity rather than the holder so it
     * survives header rebinds.
     */
    private boolean isShowArea = false;
    /**
     * Value from the launching bundle, copied onto the stored and hot-city entities and forwarded
     * to SearchCityAct.
     */
    private int isMain;

    @Override
    public int getLayout() {
        return R.layout.act_pick_contact;
    }

    @Override
    public void initParms(Bundle parms) {
        // Bundle.getInt yields 0 when the key is absent; parms itself must be non-null here.
        isMain = parms.getInt("isMain");
    }

    @Override
    public void initView(View view) {
        setTransBar(true);
    }

    @Override
    public void doBusiness(final Context mContext) {
        // The activity itself is the click listener, and widgetClick switches on these two ids.
        backIv.setOnClickListener(this);
        searchHintTv.setOnClickListener(this);
        //基础布局设置不用改变
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        /**
         * 读取数据
         *
         */
        String cycs = FileDbUtils.getInstance().load(mContext, "XFQQ_CYCS");
        // Keeps the empty default list when nothing is stored, so the loop below then does
        // nothing.
        if (!TextUtils.isEmpty(cycs)) {
            cycsDatas = (ArrayList<CityEntity>) JSON.parseArray(cycs, CityEntity.class);
        }
        // Stored entities get this screen's isMain before the header can show them.
        for (CityEntity cityEntity: cycsDatas) {
            cityEntity.setIsMain(isMain);
        }
        // The adapter, the header and the district lookup all wait on this request's success.
        getCityDatas();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_hint_tv:
                Bundle bundle = new Bundle();
                bundle.putInt("isMain", isMain);
                // isMain is passed on so that search results are stamped with the same value.
                startActivity(SearchCityAct.class, bundle);
                break;
        }
    }

    /**
     * Runs once per successful city-list reply: it builds a fresh CityAdapter over the reply's
     * cities, attaches the single header, registers the row listener and then requests districts.
     */
    public void initAdapter(List<CityEntity> cityEntities) {
        mAdapter = new CityAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();
        mAdapter.setDatas(cityEntities);
        indexableLayout.setOverlayStyle_MaterialDesign(0xffff0000);
        indexableLayout.setCompareMode(0);
        List<String> data = new ArrayList<>();
        // One blank item makes the header adapter produce exactly one content row; the item's
        // value is never read in onBindContentViewHolder.
        data.add("");
        mBannerHeaderAdapter = new BannerHeaderAdapter("定位", null, data);
        indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
        // Must come after mAdapter is created above, because onlisten registers on that instance.
        onlisten();

        //查询当前城市拥有的区域，未选城市时按定位查询
        if (ContactUtils.choosedCityEntity == null) {
            // Reached only when no city has been chosen; if there is no located position either,
            // no district request is made and the district grid never gets an adapter.
            if (ContactUtils.baseLocation != null) {
                getAreaDatasByAdCode(ContactUtils.baseLocation.getAdCode());
            }

        } else {
            // A chosen city's adCode takes priority over the located one.
            getAreaDatasByAdCode(ContactUtils.choosedCityEntity.getAdCode());
        }
    }

    /**
     * Wires row picks in the index list; mAdapter must already exist when this runs.
     */
    public void onlisten() {
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityEntity entity) {
                // Only rows with a non-negative original position are treated as picks.
                if (originalPosition >= 0) {
                    // The pick is posted with isMain 1, whatever value this screen was opened
                    // with.
                    entity.setIsMain(1);
                    EventBus.getDefault().post(new ChoosedCityEvent(entity));
                    finish();
                }
            }
        });
    }

    /**
     * 获取所有城市
     */
    private void getCityDatas() {
        // The full city list is requested with no parameters.
        Map<String, String> parmaMap = new HashMap<>();
        OkHttpUtils.getInstance().doPost("https://api.example/interface/cmd/", "home", "queryCityList", parmaMap, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String returnData) {
                Log.i("cityRv====", returnData);
                CityEntityListResult entityListResult = JSON.parseObject(returnData, CityEntityListResult.class);
                // A null parse or a missing result leaves the screen with no index list and no
                // header, because initAdapter is called only inside this branch.
                if(null != entityListResult && null != entityListResult.getResult()) {
                    List<CityEntity> cityEntities = entityListResult.getResult().getCityList();
                    // Assigned before initAdapter so that the first header bind already sees the
                    // new hot list.
                    rmCsDatas = entityListResult.getResult().getHotList();
                    if (rmCsDatas != null) {
                        for (CityEntity cityEntity : rmCsDatas) {
                            cityEntity.setIsMain(isMain);
                        }
                    }

                    initAdapter(cityEntities);
                }

            }

            @Override
            public void logout() {
            }

            @Override
            public void fail(String code, String errorContent) {
                // A failed city-list request only shows a toast; the index list and the header are
                // never built.
                toast(errorContent);
            }

            @Override
            public void connectFail(String errorContent) {
                toast(errorContent);
            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    private void getAreaDatasByAdCode(String adCode) {
        Map<String, String> parmaMap = new HashMap<>();
        parmaMap.put("adCode", adCode);
        OkHttpUtils.getInstance().doPost("https://api.example/interface/cmd/", "home", "queryDistrictListByCityCode", parmaMap, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String returnData) {
                CityEntityListResult resultObject = JSON.parseObject(returnData, CityEntityListResult.class);
                if (resultObject != null) {
                    if (resultObject.getResult() != null) {
                       List<CityEntity> cityEntities = resultObject.getResult().getDistrictList();
                       for (CityEntity cityEntity : cityEntities) {
                            cityEntity.setIsMain(isMain);
                        }
                        // Appended to the existing list; the district grid adapter is rebuilt from
                        // it on the next header bind.
                        areaDatas.addAll(cityEntities);
                        // Rebinding the header is what creates the district grid adapter, since
                        // onBindContentViewHolder rebuilds every grid from the activity fields.
                        mBannerHeaderAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void logout() {

            }

            @Override
            public void fail(String code, String errorContent) {
                toast(errorContent);
            }

            @Override
            public void connectFail(String errorContent) {
                toast(errorContent);
            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    /**
     * Adapter for the single top row of the index list; it draws from the activity's fields rather
     * than from its own data item.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter {
        private static final int TYPE = 1;

        public BannerHeaderAdapter(String index, String tname, List<String> datas) {
            super(index, tname, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(CityPickerActivity.this).inflate(R.layout.item_city_header, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {

            final VH vh = (VH) holder;
            // With no chosen city the label text becomes null, which a TextView shows as empty.
            String tname = ContactUtils.choosedCityEntity == null ? null : ContactUtils.choosedCityEntity.getCityName();
            // A trailing 市 is cut off, so 杭州市 becomes 杭州.
            if (tname != null && tname.endsWith("市")) {
                tname = tname.substring(0,tname.length()-1);
            }
            // The chosen entity's own name is appended only when it is non-empty, so 杭州 with the
            // name 西湖区 shows 杭州西湖区.
            if (ContactUtils.choosedCityEntity == null || TextUtils.isEmpty(ContactUtils.choosedCityEntity.getName())) {
                vh.item_header_city_dw.setText(tname);
            }else{
                vh.item_header_city_dw.setText(tname + ContactUtils.choosedCityEntity.getName());
            }
            // The hot-city section is hidden when the reply had no hot list or an empty one.
            if (rmCsDatas == null || rmCsDatas.size() <= 0) {
                vh.rmcsLl.setVisibility(View.GONE);
            } else {
                vh.rmcsLl.setVisibility(View.VISIBLE);
                // A new grid adapter is made on every bind, so the grid always reflects the
                // current rmCsDatas.
                hotCityGridAdapter = new CityHeadGridViewAdapter(CityPickerActivity.this, rmCsDatas);
                vh.hotCityGv.setAdapter(hotCityGridAdapter);
                vh.hotCityGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
                vh.hotCityGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes rmCsDatas directly, the same list this grid's adapter
                        // was built from.
                        CityEntity cityEntity = rmCsDatas.get(position);
                        cityEntity.setIsMain(1);
                        EventBus.getDefault().post(new ChoosedCityEvent(cityEntity));
                        finish();
                    }
                });
            }
            // The stored-city section follows the same hide-or-rebuild pattern as the hot cities.
            if (cycsDatas == null || cycsDatas.size() <= 0) {
                vh.cycsLl.setVisibility(View.GONE);
            } else {
                vh.cycsLl.setVisibility(View.VISIBLE);
                hotUseCityGridAdapter = new CityHeadGridViewAdapter(CityPickerActivity.this, cycsDatas);
                vh.hotUseCityGv.setAdapter(hotUseCityGridAdapter);
                vh.hotUseCityGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
                vh.hotUseCityGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        CityEntity cityEntity = cycsDatas.get(position);
                        cityEntity.setIsMain(1);
                        EventBus.getDefault().post(new ChoosedCityEvent(cityEntity));
                        finish();
                    }
                });
            }

            // The district grid is wired only once districts exist; until then this code gives it
            // no adapter.
            if (areaDatas != null && areaDatas.size() > 0) {
                areaCityGridAdapter = new CityHeadGridViewAdapter(CityPickerActivity.this, areaDatas);
                vh.cityAreaGv.setAdapter(areaCityGridAdapter);
                vh.cityAreaGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
                vh.cityAreaGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        CityEntity cityEntity = areaDatas.get(position);
                        cityEntity.setIsMain(1);
                        EventBus.getDefault().post(new ChoosedCityEvent(cityEntity));
                        finish();
                    }
                });
            }
            // Each tap flips isShowArea and sets the district grid's visibility to match the new
            // value.
            vh.change_area_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShowArea = !isShowArea;
                    if (isShowArea) {
                        vh.cityAreaGv.setVisibility(View.VISIBLE);
                    }else {
                        vh.cityAreaGv.setVisibility(View.GONE);
                    }
                }
            });
            vh.item_header_city_dw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        /**
         * Fixed view type 1 is reported for this header's rows.
         */
        @Override
        public int getItemViewType() {
            return TYPE;
        }

        private class VH extends RecyclerView.ViewHolder {

            private GridView hotCityGv;
            private GridView hotUseCityGv;
            private GridView cityAreaGv;
            private TextView item_header_city_dw;
            private TextView change_area_tv;
            private LinearLayout cycsLl;
            private LinearLayout rmcsLl;

            public VH(View itemView) {
                super(itemView);
                change_area_tv = (TextView) itemView.findViewById(R.id.change_area_tv);
                cycsLl = (LinearLayout) itemView.findViewById(R.id.cycs_ll);
                rmcsLl = (LinearLayout) itemView.findViewById(R.id.rmcs_ll);
                // The three grids are found as QGridView; assigning them to GridView fields
                // requires QGridView to extend GridView.
                cityAreaGv = (QGridView) itemView.findViewById(R.id.city_area_rv);
                hotCityGv = (QGridView) itemView.findViewById(R.id.hot_city_gv);
                hotUseCityGv = (QGridView) itemView.findViewById(R.id.hotuse_city_gv);
                item_header_city_dw = (TextView) itemView.findViewById(R.id.item_header_city_dw);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
