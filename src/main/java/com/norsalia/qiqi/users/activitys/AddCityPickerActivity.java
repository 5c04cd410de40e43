/*
 * Shows a city picker with an alphabetical, indexed list of all cities loaded from the server,
 * topped by a header with hot and frequently used cities. doBusiness reads the saved frequent-city
 * list from preferences and moves the currently chosen city from ContactUtils to its front. It
 * then calls getCityDatas, whose success handler stores the hot list and builds the adapters
 * through initAdapter. Every pick, from the main list or either header grid, rewrites the frequent
 * list under the key city_list, posts a ChoosedCityEvent on the default EventBus and finishes the
 * screen. The frequent list cycsDatas is shared by doBusiness and all three click paths, which
 * edit it the same way: remove entries by adCode, then insert.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.norsalia.qiqi.users.activitys.home.SearchCityAct;
import com.norsalia.qiqi.users.adapters.CityAdapter;
import com.norsalia.qiqi.users.adapters.CityHeadGridViewAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.ChoosedCityEvent;
import com.norsalia.qiqi.users.beans.CityEntity;
import com.norsalia.qiqi.users.beans.CityEntityListResult;
import com.norsalia.qiqi.users.db.DBTools;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.QGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

public class AddCityPickerActivity extends BaseActivity {

    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_hint_tv)
    TextView searchHintTv;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;

    private CityAdapter mAdapter;
    private BannerHeaderAdapter mBannerHeaderAdapter;
    private CityHeadGridViewAdapter hotCityGridAdapter;
    private CityHeadGridViewAdapter hotUseCityGridAdapter;
    private DBTools dbTools;

    /**
     * rmCsDatas holds the hot cities from the last successful response; cycsDatas holds the
     * frequent cities, replaced from preferences in doBusiness and saved back on each pick.
     */
    private List<CityEntity> rmCsDatas = new ArrayList<>();
    private ArrayList<CityEntity> cycsDatas = new ArrayList<>();
    private boolean isShowArea = false;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setTransBar(true);
    }

    @Override
    public void doBusiness(Context mContext) {
        backIv.setOnClickListener(this);
        searchHintTv.setOnClickListener(this);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        // The DBTools opened here is closed in onDestroy.
        dbTools = new DBTools(this);
        //获取到常用城市
        cycsDatas = SPreUtils.getDataList(mContext, "city_list", CityEntity.class);
        // Before any city was chosen there is no current city to put first.
        if (ContactUtils.choosedCityEntity == null) {
            getCityDatas();
            return;
        }
        // One trailing 市 is cut from the name, so 北京市 becomes 北京; a null name is passed on
        // unchanged.
        String cityName = ContactUtils.choosedCityEntity.getCityName();
        if (cityName != null && cityName.endsWith("市")) {
            cityName = cityName.substring(0, cityName.length() - 1);
        }
        String adCode = ContactUtils.choosedCityEntity.getAdCode();
        // The current city is rebuilt as a new entity that carries the trimmed name in both name
        // fields, the same adCode, isHotUse 1 and isMain 0.
        final CityEntity commonUseCityEntity = new CityEntity();
        commonUseCityEntity.setName(cityName);
        commonUseCityEntity.setCityName(cityName);
        commonUseCityEntity.setAdCode(adCode);
        commonUseCityEntity.setIsHotUse(1);
        commonUseCityEntity.setIsMain(0);
        if (cycsDatas.size() == 0) {
            cycsDatas.add(commonUseCityEntity);
        } else {
            // Walking backwards lets remove(i) drop every entry with the current adCode without
            // skipping the entry that slides into the freed slot; [A(1), B(2), A(1)] with adCode 1
            // becomes [B(2)].
            for (int i = cycsDatas.size() - 1; i >= 0; i--) {
                CityEntity entity = cycsDatas.get(i);
                if (entity.getAdCode().equals(commonUseCityEntity.getAdCode())) {
                    cycsDatas.remove(i);
                }
            }
            // The current city goes to index 0 unless the remaining first entry already has the
            // same name under another adCode; [A, B] with current city B becomes [A] and then [B,
            // A]. No trimming to six happens here.
            if (cycsDatas.size() == 0 || !commonUseCityEntity.getName().equals(cycsDatas.get(0).getName())) {
                cycsDatas.add(0, commonUseCityEntity);
            }
        }
        // The reordered list stays in memory only; it is saved when a city is picked.
        getCityDatas();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_hint_tv:
                // The search screen is opened with isMain 0, the same value each pick on this
                // screen sets on its entity.
                Bundle bundle = new Bundle();
                bundle.putInt("isMain", 0);
                startActivityFinishThis(SearchCityAct.class, bundle);
                break;
        }
    }

    /**
     * Called in this code only from the success handler of getCityDatas, so mAdapter stays null
     * until a response arrives; it builds a fresh CityAdapter, adds one header, then registers the
     * item listener, which needs mAdapter already set.
     */
    public void initAdapter(List<CityEntity> resumeEntities) {

        mAdapter = new CityAdapter(this);
        indexableLayout.setAdapter(mAdapter);

        indexableLayout.setOverlayStyle_Center();   //设置Indexbar效果
        mAdapter.setDatas(resumeEntities);

        indexableLayout.setOverlayStyle_MaterialDesign(Color.RED);   //设置Indexbar效果
        indexableLayout.setCompareMode(0);
        List<String> headers = new ArrayList<>();
        // One empty placeholder item gives the header a single content row; binding ignores that
        // item and draws its grids from rmCsDatas and cycsDatas.
        headers.add("");
        mBannerHeaderAdapter = new BannerHeaderAdapter("定位", null, headers);
        indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
        onlisten();
    }

    /**
     * 事件监听
     */
    public void onlisten() {

        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityEntity entity) {
                // Only a non-negative originalPosition is handled; any other click does nothing.
                if (originalPosition >= 0) {

                    // The picked city is removed by adCode and put back at index 1 so the current
                    // city stays first; [C, A, B] picking D gives [C, D, A, B], and picking A
                    // gives [C, B] then [C, A, B].
                    for (int i = cycsDatas.size() - 1; i >= 0; i--) {
                        CityEntity anEntity = cycsDatas.get(i);
                        if (anEntity.getAdCode().equals(entity.getAdCode())) {
                            cycsDatas.remove(i);
                        }
                    }
                    if (cycsDatas.size() == 0 || !entity.getName().equals(cycsDatas.get(0).getName())) {
                        // Index 1 keeps whatever sits at index 0 in first place; an empty list
                        // takes the city at index 0.
                        cycsDatas.add(Math.min(1, cycsDatas.size()), entity);
                    }
                    // Only index 6 is removed, so a six-entry list that gains one ends at six
                    // again; a list already longer than six when loaded keeps the extra entries.
                    if (cycsDatas.size() > 6) {
                        cycsDatas.remove(6);
                    }
                    entity.setIsMain(0);
                    // The list is saved before the event is posted and the screen closed, so the
                    // next opening reads the new order.
                    SPreUtils.setDataList(mContext, "city_list", cycsDatas);
                    EventBus.getDefault().post(new ChoosedCityEvent(entity));
                    finish();
                }
            }
        });
    }


    /**
     * Drains the iterator into a new ArrayList in iteration order; an empty iterator yields an
     * empty list.
     */
    public static <T> ArrayList<T> copyIterator(Iterator<T> iter) {
        ArrayList<T> copy = new ArrayList<T>();
        while (iter.hasNext())
            copy.add(iter.next());
        return copy;
    }

    private void getCityDatas() {
        // The request carries an empty parameter map; the module name home and command
        // queryCityList are passed alongside it.
        HashMap<String, String> datas = new HashMap();
        OkHttpUtils.getInstance().doPost(
                "https://read.example/read_interface/cmd/",
                "home",
                "queryCityList",
                datas,
                new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String result) {
                        Log.i("cityRv====", result);
                        // fastjson maps the body onto CityEntityListResult; when that object or
                        // its result part is null, no adapter is built and the list stays empty
                        // with no message.
                        CityEntityListResult cityEntityListResult = JSON.parseObject(result, CityEntityListResult.class);
                        if (cityEntityListResult != null && cityEntityListResult.getResult() != null) {
                            List<CityEntity> entities = cityEntityListResult.getResult().getCityList();
                            // rmCsDatas must be set before initAdapter, because the header it adds
                            // reads the hot list when it binds.
                            rmCsDatas = cityEntityListResult.getResult().getHotList();
                            initAdapter(entities);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        // Failures only show the message; nothing is retried and no adapter is
                        // built.
                        toast(msg);
                    }

                    @Override
                    public void connectFail(String msg) {
                        toast(msg);
                    }

                    @Override
                    public void end() {
                        hideLoading();
                    }

                    @Override
                    public void logout() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the DBTools opened in doBusiness.
        dbTools.setClose();
    }

    @Override
    public int getLayout() {
        return R.layout.act_pick_contact_add;
    }

    /**
     * The header sits under the index label 定位 with a null title. Each bind creates new grid
     * adapters and listeners, and it hides a section whose list is null or empty.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter {

        /**
         * The view type this header reports through getItemViewType.
         */
        private static final int TYPE = 1;


        public BannerHeaderAdapter(String index, String title, List other) {
            super(index, title, other);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(AddCityPickerActivity.this)
                    .inflate(R.layout.item_city_header_add, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            VH vh = (VH) holder;
            if (rmCsDatas != null && rmCsDatas.size() > 0) {
                vh.rmcsLl.setVisibility(View.VISIBLE);
                hotCityGridAdapter = new CityHeadGridViewAdapter(AddCityPickerActivity.this, rmCsDatas);
                vh.hotCityGv.setAdapter(hotCityGridAdapter);

                vh.hotCityGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
                vh.hotCityGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A hot-city pick follows the same rules as the main list: remove by
                        // adCode, insert at index 1 (index 0 when empty), keep at most one extra
                        // beyond six.
                        CityEntity cityEntity = rmCsDatas.get(position);
                        for (int i = cycsDatas.size() - 1; i >= 0; i--) {
                            CityEntity aCityEntity = cycsDatas.get(i);
                            if (aCityEntity.getAdCode().equals(cityEntity.getAdCode())) {
                                cycsDatas.remove(i);
                            }
                        }
                        if (cycsDatas.size() == 0 || !cityEntity.getName().equals(cycsDatas.get(0).getName())) {
                            cycsDatas.add(Math.min(1, cycsDatas.size()), cityEntity);
                        }
                        if (cycsDatas.size() > 6) {
                            cycsDatas.remove(6);
                        }
                        cityEntity.setIsMain(0);
                        SPreUtils.setDataList(mContext, "city_list", cycsDatas);
                        EventBus.getDefault().post(new ChoosedCityEvent(cityEntity));
                        finish();
                    }
                });
            } else {
                vh.rmcsLl.setVisibility(View.GONE);
            }

            if (cycsDatas != null && cycsDatas.size() > 0) {
                vh.cycsLl.setVisibility(View.VISIBLE);
                hotUseCityGridAdapter = new CityHeadGridViewAdapter(AddCityPickerActivity.this, cycsDatas);
                vh.hotUseCityGv.setAdapter(hotUseCityGridAdapter);
                vh.hotUseCityGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
                vh.hotUseCityGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked entry is read before the removal loop, which takes it out by
                        // adCode, so it is put back at index 0 when it was first, else at index 1
                        // unless it shares the name at index 0.
                        CityEntity cityEntity = cycsDatas.get(position);
                        for (int i = cycsDatas.size() - 1; i >= 0; i--) {
                            CityEntity aCityEntity = cycsDatas.get(i);
                            if (aCityEntity.getAdCode().equals(cityEntity.getAdCode())) {
                                cycsDatas.remove(i);
                            }
                        }
                        // With [C, A, B], clicking B at position 2 gives [C, A] and then [C, B,
                        // A]; clicking C at position 0 gives [A, B] and then [C, A, B], so the
                        // order is unchanged.
                        if (cycsDatas.size() == 0 || position == 0 || !cityEntity.getName().equals(cycsDatas.get(0).getName())) {
                            cycsDatas.add(position == 0 ? 0 : Math.min(1, cycsDatas.size()), cityEntity);
                        }
                        if (cycsDatas.size() > 6) {
                            cycsDatas.remove(6);
                        }
                        cityEntity.setIsMain(0);
                        SPreUtils.setDataList(mContext, "city_list", cycsDatas);
                        EventBus.getDefault().post(new ChoosedCityEvent(cityEntity));
                        finish();
                    }
                });
            } else {
                vh.cycsLl.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }

        private class VH extends RecyclerView.ViewHolder {
            TextView change_area_tv;
            LinearLayout cycsLl;
            LinearLayout rmcsLl;
            GridView cityAreaGv;
            GridView hotCityGv;
            GridView hotUseCityGv;
            TextView item_header_city_dw;

            public VH(View itemView) {
                super(itemView);
                change_area_tv = (TextView) itemView.findViewById(R.id.change_area_tv);
                cycsLl = (LinearLayout) itemView.findViewById(R.id.cycs_ll);
                rmcsLl = (LinearLayout) itemView.findViewById(R.id.rmcs_ll);
                // The three grids are cast to QGridView, so item_city_header_add must hold
                // QGridView views at those ids or the cast fails.
                cityAreaGv = (QGridView) itemView.findViewById(R.id.city_area_rv);
                hotCityGv = (QGridView) itemView.findViewById(R.id.hot_city_gv);
                hotUseCityGv = (QGridView) itemView.findViewById(R.id.hotuse_city_gv);
                item_header_city_dw = (TextView) itemView.findViewById(R.id.item_header_city_dw);
            }
        }
    }
}
