/*
 * Lists houses of one kind, chosen by the flag argument, page by page from the server, each
 * request carrying the sort code, the applied configuration labels and the user's location. The
 * filter panel works on two label sets: a draft that taps toggle while the panel is open, and the
 * applied set that requests send. Opening the panel copies the applied set into the draft, the
 * complete button copies the draft back and reloads from page 1, and other ways of closing leave
 * the applied set alone. The label list is fetched once alongside the first page, and the filter
 * button is hidden when no labels arrive.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.HouseDetailAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One page of HouseAct: the houses for sale (flag "5") or for rent (flag "6") of the city circle,
 * paged. The sort row orders them recommended first, newest first or by price; the filter panel
 * (筛选) keeps only houses with the chosen configurations (labels of type 26). A tap opens the
 * house.
 */
public class HouseFragment extends BaseFragment {
    /**
     * Argument key written by newInstance and read in initParms.
     */
    private static final String KEY_FLAG = "flag";
    /** Label group of the house configurations (房屋配置). */
    private static final String PZ_LABEL_TYPE = "26";

    RecyclerView house_rv;
    TextView house_recommend_tv;
    TextView house_new_tv;
    TextView house_sx_tv;
    DefineErrorLayout errorLayout;
    RecyclerView sx_rv;
    SmartRefreshLayout refresh_srv;
    TextView complete_tv;
    TextView clear_tv;
    LinearLayout sx_opera_layout;
    TextView checked_num_tv;
    TextView house_month_tv;
    LinearLayout sx_ll;

    /**
     * Decides the third sort tab's label, the price unit, the request's flag and the flag passed
     * to the detail screen.
     */
    private String flag;
    /** 0 recommended, 1 newest, 2 price. */
    private int sort = 0;
    /**
     * Next page a load-more asks for; set to one past the page that last succeeded, so after page
     * 1 loads it is 2.
     */
    private int page = 1;
    private final List<JSONObject> houses = new ArrayList<>();
    private final List<JSONObject> labels = new ArrayList<>();
    /**
     * Draft selection of label ids while the panel is open; insertion order keeps the tap order,
     * and the set form drops repeats.
     */
    private final Set<String> checkedLabels = new LinkedHashSet<>();
    /**
     * Committed label ids, joined with commas into the pz parameter of every list request.
     */
    private final Set<String> appliedLabels = new LinkedHashSet<>();
    private CommonAdapter<JSONObject> houseAdapter;
    private CommonAdapter<JSONObject> labelAdapter;

    public static HouseFragment newInstance(String flag) {
        HouseFragment fragment = new HouseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FLAG, flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_house;
    }

    @Override
    public void initParms(Bundle parms) {
        // Without the argument the fragment falls back to "5".
        flag = parms.getString(KEY_FLAG, "5");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        house_month_tv.setText("6".equals(flag) ? "租金" : "总价");
        house_recommend_tv.setOnClickListener(this);
        house_new_tv.setOnClickListener(this);
        house_month_tv.setOnClickListener(this);
        house_sx_tv.setOnClickListener(this);
        complete_tv.setOnClickListener(this);
        clear_tv.setOnClickListener(this);
        sx_ll.setOnClickListener(this);
        // The panel starts hidden; it opens from the filter button.
        sx_ll.setVisibility(View.GONE);
        errorLayout.bindView(refresh_srv);
        errorLayout.setEmptyTextView("暂无房源");
        // The retry button reloads from page 1.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHouseList(1);
            }
        });

        house_rv.setLayoutManager(new LinearLayoutManager(mContext));
        houseAdapter = new CommonAdapter<JSONObject>(mContext, R.layout.item_house_list, houses) {
            @Override
            public void convert(ViewHolder holder, final JSONObject house) {
                Tools.loadImg(mContext, house.getString("picture"), (ImageView) holder.getView(R.id.house_iv));
                holder.setText(R.id.house_title_tv, house.getString("title"));
                holder.setText(R.id.house_info_tv, houseInfo(house));
                // Rent prices read per month, sale prices in units of ten thousand.
                holder.setText(R.id.house_price_tv, "6".equals(flag)
                        ? house.getString("price") + "元/月" : house.getString("price") + "万");
                // The average line stays blank when the house has no average price.
                holder.setText(R.id.house_avg_tv, TextUtils.isEmpty(house.getString("avgPrice")) ? "" : house.getString("avgPrice") + "元/㎡");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", house.getString("id"));
                        bundle.putString("flag", flag);
                        startActivity(HouseDetailAct.class, bundle);
                    }
                });
            }
        };
        house_rv.setAdapter(houseAdapter);

        sx_rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        labelAdapter = new CommonAdapter<JSONObject>(mContext, R.layout.view_flag, labels) {
            @Override
            public void convert(ViewHolder holder, final JSONObject label) {
                // Labels are identified by squareId, which is what the draft and applied sets
                // hold; a label drawn red is in the draft.
                final String id = label.getString("squareId");
                holder.setText(R.id.tv, label.getString("labelContent"));
                holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext,
                        checkedLabels.contains(id) ? R.color.color_ff314a : R.color.color_333333));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // remove returns false when the id was absent, so one tap adds it and the
                        // next removes it.
                        if (!checkedLabels.remove(id)) checkedLabels.add(id);
                        showCheckedNum();
                        // The whole grid is redrawn so every label's colour follows the draft.
                        labelAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        sx_rv.setAdapter(labelAdapter);

        refresh_srv.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getHouseList(1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the stored next page, while refresh restarts at 1.
                getHouseList(page);
            }
        });
        // Colours the starting sort tab, code 0.
        showSort();
    }

    @Override
    protected void initData() {
        // The list and the label groups are requested side by side; neither waits for the other.
        getHouseList(1);
        getLabels();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.house_recommend_tv:
                changeSort(0);
                break;
            case R.id.house_new_tv:
                changeSort(1);
                break;
            case R.id.house_month_tv:
                changeSort(2);
                break;
            case R.id.house_sx_tv:
                // Closing through the same button discards the draft without reloading.
                if (sx_ll.getVisibility() == View.VISIBLE) {
                    sx_ll.setVisibility(View.GONE);
                } else {
                    // Reopening starts the draft from the applied set, so taps left unapplied last
                    // time are dropped.
                    checkedLabels.clear();
                    checkedLabels.addAll(appliedLabels);
                    showCheckedNum();
                    labelAdapter.notifyDataSetChanged();
                    sx_ll.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.clear_tv:
                // Clearing empties only the draft; the list changes only after complete.
                checkedLabels.clear();
                showCheckedNum();
                labelAdapter.notifyDataSetChanged();
                break;
            case R.id.complete_tv:
                // Commits the draft, colours the filter button red when any label is applied, and
                // reloads from page 1 so no pages of the old filter remain.
                appliedLabels.clear();
                appliedLabels.addAll(checkedLabels);
                sx_ll.setVisibility(View.GONE);
                house_sx_tv.setTextColor(ContextCompat.getColor(mContext, appliedLabels.isEmpty() ? R.color.color_333333 : R.color.color_ff314a));
                getHouseList(1);
                break;
            case R.id.sx_ll:
                // Closes the panel with the applied set unchanged.
                sx_ll.setVisibility(View.GONE);
                break;
        }
    }

    private void changeSort(int newSort) {
        // Tapping the active sort again does not reload.
        if (sort == newSort) return;
        sort = newSort;
        showSort();
        getHouseList(1);
    }

    private void showSort() {
        // Array order matches the sort codes, so index i is coloured red when it equals sort.
        TextView[] sorts = {house_recommend_tv, house_new_tv, house_month_tv};
        for (int i = 0; i < sorts.length; i++) {
            sorts[i].setTextColor(ContextCompat.getColor(mContext, i == sort ? R.color.color_ff314a : R.color.color_333333));
        }
    }

    private void showCheckedNum() {
        // For three chosen labels this reads "已选3项"; with none it is blank.
        checked_num_tv.setText(checkedLabels.isEmpty() ? "" : "已选" + checkedLabels.size() + "项");
    }

    /** The fit-up codes 1-5 as the detail names them. */
    private static final String[] FIT_UP = {"", "毛坯", "简单装修", "中等装修", "精装修", "豪华装修"};

    /** For example "89㎡ | 3室2厅2卫 | 南北 | 精装修". */
    private static String houseInfo(JSONObject house) {
        StringBuilder sb = new StringBuilder();
        // Missing fields are skipped, and the separator goes only between parts that were written.
        for (String key : new String[]{"area", "hall", "orientation", "fitUp"}) {
            String value = house.getString(key);
            if (TextUtils.isEmpty(value)) continue;
            String[] hall = value.split(",");
            // Only a value with exactly three comma parts becomes rooms, halls and baths, so
            // "3,2,2" turns into 3室2厅2卫; any other hall value is shown as it came.
            if ("hall".equals(key) && hall.length == 3) value = hall[0] + "室" + hall[1] + "厅" + hall[2] + "卫";
            // The pattern limits the index to 1-5; a fit-up code outside it, such as "7", is shown
            // raw.
            if ("fitUp".equals(key) && value.matches("[1-5]")) value = FIT_UP[Integer.parseInt(value)];
            if (sb.length() > 0) sb.append(" | ");
            sb.append(value);
            // The area unit is appended after the value, so "89" reads 89㎡.
            if ("area".equals(key)) sb.append("㎡");
        }
        return sb.toString();
    }

    private void getHouseList(final int askedPage) {
        Map<String, String> params = new HashMap<>();
        params.put("flag", flag);
        params.put("page", String.valueOf(askedPage));
        params.put("sort", String.valueOf(sort));
        // An empty applied set sends an empty string.
        params.put("pz", TextUtils.join(",", appliedLabels));
        // Without a located position the default coordinates are sent, so the request always
        // carries a location.
        params.put("userLongitude", String.valueOf(ContactUtils.baseLocation != null ? ContactUtils.baseLocation.getLongitude() : ContactUtils.DEFAULT_LNG));
        params.put("userLatitude", String.valueOf(ContactUtils.baseLocation != null ? ContactUtils.baseLocation.getLatitude() : ContactUtils.DEFAULT_LAT));
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "readSquareSay", "selectAllSquareList", params, new OkHttpListener() {
            @Override
            public void start() {
                // The full-screen loader appears only when the list is empty and page 1 is asked;
                // refreshing a filled list shows only the pull indicator.
                if (askedPage == 1 && houses.isEmpty()) showLoading();
            }

            @Override
            public void success(String resultJson) {
                JSONObject result = JSON.parseObject(resultJson).getJSONObject("result");
                // A reply without result or list counts as an empty page.
                JSONArray list = result == null ? null : result.getJSONArray("list");
                // The old items are dropped only once page 1 succeeds, so a failed refresh keeps
                // the current list.
                if (askedPage == 1) houses.clear();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) houses.add(list.getJSONObject(i));
                }
                // Advances even when the page came back empty.
                page = askedPage + 1;
                houseAdapter.notifyDataSetChanged();
                if (list == null || list.isEmpty()) {
                    // An empty page ends loading and marks that no more data is left; a non-empty
                    // page 1 clears that mark so load-more works again after a new sort or filter.
                    refresh_srv.finishLoadmore(0, true, true);
                } else if (askedPage == 1) {
                    refresh_srv.resetNoMoreData();
                }
                // The empty view depends on the whole list, not on the last page.
                if (houses.isEmpty()) {
                    errorLayout.showEmpty();
                } else {
                    errorLayout.showSuccess();
                }
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
                // A server failure shows the empty view and a network failure the error view with
                // retry, each only when nothing is on screen.
                if (houses.isEmpty()) errorLayout.showEmpty();
            }

            @Override
            public void connectFail(String msg) {
                toast(R.string.bad_network);
                if (houses.isEmpty()) errorLayout.showError();
            }

            @Override
            public void end() {
                // Stops both indicators whichever one started the request.
                hideLoading();
                refresh_srv.finishRefresh();
                refresh_srv.finishLoadmore();
            }

            @Override
            public void logout() {
            }
        });
    }

    /** The configurations a house can be filtered by. */
    private void getLabels() {
        Map<String, String> params = new HashMap<>();
        params.put("types", PZ_LABEL_TYPE);
        params.put("isSearch", "1");
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "readSquareSay", "querySquareLabel", params, new OkHttpListener() {
            @Override
            public void start() {
            }

            @Override
            public void success(String resultJson) {
                JSONObject result = JSON.parseObject(resultJson).getJSONObject("result");
                JSONArray groups = result == null ? null : result.getJSONArray("list");
                // Labels are flattened from every group's lbConList into one grid; groups without
                // that list add nothing.
                labels.clear();
                if (groups != null) {
                    for (int i = 0; i < groups.size(); i++) {
                        JSONArray items = groups.getJSONObject(i).getJSONArray("lbConList");
                        if (items == null) continue;
                        for (int j = 0; j < items.size(); j++) labels.add(items.getJSONObject(j));
                    }
                }
                labelAdapter.notifyDataSetChanged();
                // The filter button is shown only when there is at least one label, and hidden on
                // any failure.
                house_sx_tv.setVisibility(labels.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void fail(String code, String msg) {
                house_sx_tv.setVisibility(View.GONE);
            }

            @Override
            public void connectFail(String msg) {
                house_sx_tv.setVisibility(View.GONE);
            }

            @Override
            public void end() {
            }

            @Override
            public void logout() {
            }
        });
    }
}
