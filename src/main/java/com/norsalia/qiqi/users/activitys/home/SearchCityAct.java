/*
 * Searches cities by keyword and hands the picked one to listeners through a ChoosedCityEvent. A
 * search starts from the keyboard's search action or from search_tv, and only when the box has
 * text. queryCity sends the keyword, refills the shared datas list from the reply's city list and
 * switches errorLayout between its empty and result states. Each row highlights the box's current
 * text within the city name. Tapping a row trims the name at its first comma, stamps the launching
 * isMain, posts the event, passes CityPickerActivity to removeActivity and closes this screen.
 */
package com.norsalia.qiqi.users.activitys.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.ChoosedCityEvent;
import com.norsalia.qiqi.users.beans.CityEntity;
import com.norsalia.qiqi.users.beans.CityEntityListResult;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchCityAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_hint_tv)
    EditText searchHintTv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.errorLayout)
    DefineErrorLayout errorLayout;
    private CommonAdapter<CityEntity> commonAdapter;
    private List<CityEntity> datas = new ArrayList<>();
    /**
     * Taken from the launching bundle (0 if the key is absent) and copied as is onto a picked
     * entity.
     */
    private int isMain;

    @Override
    public int getLayout() {
        return R.layout.act_search_city;
    }

    @Override
    public void initParms(Bundle parms) {
        isMain = parms.getInt("isMain");
    }

    @Override
    public void initView(View view) {
        setTransBar(true);
    }

    @Override
    public void doBusiness(Context mContext) {
        // errorLayout is tied to rv before any search runs; queryCity later calls its showEmpty or
        // showSuccess.
        errorLayout.bindView(rv);
        searchTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        // datas is the same list that queryCity refills, so the adapter and each reply share one
        // backing list.
        commonAdapter = new CommonAdapter<CityEntity>(mContext, R.layout.item_city_search, datas) {
            @Override
            public void convert(ViewHolder holder, final CityEntity cityEntity) {
                // The box is read at bind time, so rows bound after the user edits the text
                // highlight the new text rather than the keyword that was searched.
                String keyword = searchHintTv.getText().toString();
                TextView nameTv = (TextView) holder.getView(R.id.name_tv);
                String title = cityEntity.getName();
                if (!"".equals(keyword)) {
                    // Matched text is colored #ff2422 by Tools.matcherSearchTitle.
                    nameTv.setText(Tools.matcherSearchTitle(Color.parseColor("#ff2422"), title, keyword));
                } else {
                    nameTv.setText(title);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String cityName = cityEntity.getName();
                        // A name containing a comma is cut to its first part, so "A,B" becomes
                        // "A"; this changes the entity held in datas itself.
                        if (cityName.contains(",")) {
                            String[] cs = cityName.split(",");
                            cityEntity.setName(cs[0]);
                        }

                        // Unlike the picker's grids, a search pick keeps the isMain this screen
                        // was opened with.
                        cityEntity.setIsMain(isMain);
                        EventBus.getDefault().post(new ChoosedCityEvent(cityEntity));
                        // removeActivity is given the picker's class before this screen finishes.
                        removeActivity(CityPickerActivity.class);
                        finish();
                    }
                });
            }
        };
        rv.setAdapter(commonAdapter);

        searchHintTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is always consumed, even when the box is empty and nothing is
                // sent; any other action returns false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (!TextUtils.isEmpty(searchHintTv.getText().toString())) {
                        queryCity(searchHintTv.getText().toString());
                    }

                    return true;
                }
                return false;
            }
        });
        //弹出软键盘
        Tools.showSoftInputFromWindow(searchHintTv);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                Tools.hideInput(searchHintTv);
                finish();
                break;
            case R.id.search_tv:
                //点击放大镜按钮

                if (!TextUtils.isEmpty(searchHintTv.getText().toString())) {
                    queryCity(searchHintTv.getText().toString());
                }
                break;
        }
    }

    private void queryCity(String keyword) {
        Map<String, String> parmaMap = new HashMap<>();
        parmaMap.put("keyword", keyword);
        OkHttpUtils.getInstance().doPost("https://api.example/interface/cmd/", "home", "searchCity", parmaMap, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String arg) {
                Log.i("cityRv====", arg);
                CityEntityListResult entityListResult = JSON.parseObject(arg, CityEntityListResult.class);
                // Cleared first, so a reply that fails to parse or has no city list ends in the
                // empty state.
                datas.clear();
                if (null != entityListResult) {
                    if (null != entityListResult.getResult()) {
                        List<CityEntity> cityEntities = entityListResult.getResult().getCityList();
                        if (null != cityEntities) {
                            datas.addAll(cityEntities);
                        }
                    }
                }

                // setDatas receives the same datas list the adapter was built with.
                commonAdapter.setDatas(datas);
                commonAdapter.notifyDataSetChanged();
                if (datas.size() == 0) {
                    errorLayout.showEmpty();
                } else {
                    errorLayout.showSuccess();
                }
            }

            @Override
            public void logout() {

            }

            @Override
            public void fail(String code, String errorContent) {
                // A failure only shows a toast; the previous results and the errorLayout state
                // stay as they were.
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

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen pauses, including after a pick finishes it.
        Tools.hideInput(searchHintTv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
