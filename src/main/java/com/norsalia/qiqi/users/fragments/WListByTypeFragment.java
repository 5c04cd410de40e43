/*
 * Lists takeout shops of one type and keeps all filter state in two places: the services flags and
 * the activities list. Sort and quick-flag taps change that state and reload page 1 at once. Taps
 * inside the filter panel only change state; the list reloads only when completing or clearing
 * goes through applyFilters. showFilters mirrors the state onto the quick flags, the panel grids
 * and the count badge. getShopList turns the state into the request and pages through the results
 * with the page field.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.adapters.SimpleWShopAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.ActivityServiceBean;
import com.norsalia.qiqi.users.beans.ShopListBean;
import com.norsalia.qiqi.users.beans.WaimaiShopListResult;
import com.norsalia.qiqi.users.beans.enumbeens.ActivityServiceType;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The takeout shops of one shop type ("typeId"), with the filter bar of the takeout home
 * (WaimaiMainFragment): 综合排序 opens the sort list (rating, minimum order, delivery fee), 销量最高
 * and 距离最近 sort at once, 筛选 opens the shop services and activities, and the quick flags below
 * toggle delivery-fee offers, coupons, pick-up and full-reduction. A tap opens the shop.
 */
public class WListByTypeFragment extends BaseFragment {
    /**
     * These sort codes are sent as the "sort" value. Codes 0 to 3 are the entries of the 综合排序
     * list, in the order of the names array in sortBy. Codes 4 and 5 are the two bar buttons.
     */
    private static final int SORT_ZONGHE = 0;
    private static final int SORT_PFZG = 1;
    private static final int SORT_QSZD = 2;
    private static final int SORT_PSZD = 3;
    private static final int SORT_XLZG = 4;
    private static final int SORT_JLZJ = 5;
    /**
     * The index of each name is its flag in services: getShopList sends 0 to 3 as isPtDelivery,
     * isPickup, isBrand and isNew. Index 1 is also the ddzq quick flag.
     */
    private static final String[] SHOP_SERVICES = {"平台配送", "到店自取", "品牌商家", "新商家"};
    /**
     * The panel shows activities in this order, and checked ones are sent in this order. Three of
     * them also have quick flags in the bar.
     */
    private static final ActivityServiceType[] ACTIVITY_SERVICES = {
            ActivityServiceType.ZHEKOUSHANGPIN, ActivityServiceType.MANJIANYOUHUI,
            ActivityServiceType.MANMIANPEISONGFEI, ActivityServiceType.XIADANMANZENG,
            ActivityServiceType.XINYONGHU, ActivityServiceType.PEISONGFEIYOUHUI,
            ActivityServiceType.JINDIANLINGQUAN, ActivityServiceType.MANFANDAIJINQUAN,
            ActivityServiceType.XIADANFANYONG
    };

    RecyclerView shopRv;
    SmartRefreshLayout refreshSrv;
    DefineErrorLayout errorLayout;
    TextView titleZhpxTv;
    ImageView pxIv;
    LinearLayout titleZhpxLl;
    TextView xlzgTv;
    TextView zlzjTv;
    TextView sxTv;
    LinearLayout sxLl;
    ImageView sxIv;
    TextView checkedNumTv;
    TextView yhsjTv;
    TextView jdlqTv;
    TextView ddzqTv;
    TextView mjyhTv;
    LinearLayout choosedFlagLl;
    LinearLayout filterLl;
    LinearLayout halfTransView;
    TextView zhpxTv;
    TextView pfzgTv;
    TextView qsjzdTv;
    TextView psfzdTv;
    RecyclerView shopserviceRv;
    RecyclerView activityRv;
    TextView clearTv;
    TextView completeTvs;
    FrameLayout filterDetailLl;
    FrameLayout contentFl;

    private String typeId;
    private int currentSort = SORT_ZONGHE;
    /**
     * The page number the next load-more asks for. It is set to one past the page just loaded, on
     * success only.
     */
    private int page = 1;
    /** Checked shop services, in the order of SHOP_SERVICES: platform delivery, pick-up, brand, new. */
    private final boolean[] services = new boolean[SHOP_SERVICES.length];
    private final List<ActivityServiceBean> activities = new ArrayList<>();
    /**
     * The same list object backs the adapter, so row positions in click handlers index into it
     * directly.
     */
    private final List<ShopListBean> shops = new ArrayList<>();
    private SimpleWShopAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_w_list_by_type;
    }

    @Override
    public void initParms(Bundle parms) {
        typeId = parms.getString("typeId", "");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Every clickable view of the bar and the panel is routed through widgetClick.
        for (View v : new View[]{titleZhpxLl, xlzgTv, zlzjTv, sxLl, yhsjTv, jdlqTv, ddzqTv, mjyhTv, halfTransView,
                zhpxTv, pfzgTv, qsjzdTv, psfzdTv, clearTv, completeTvs}) {
            v.setOnClickListener(this);
        }
        // The sort and filter panel starts closed.
        filterDetailLl.setVisibility(View.GONE);
        errorLayout.bindView(refreshSrv);
        errorLayout.setEmptyTextView("暂无商家");
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always reloads from the first page.
                getShopList(1);
            }
        });
        shopRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SimpleWShopAdapter(shops);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shops.get(position).getShopId());
                startActivity(WShopAct.class, bundle);
            }
        });
        shopRv.setAdapter(adapter);
        refreshSrv.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getShopList(1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getShopList(page);
            }
        });

        // One unchecked entry for each ACTIVITY_SERVICES constant, in array order.
        for (ActivityServiceType type : ACTIVITY_SERVICES) {
            activities.add(new ActivityServiceBean(type, false));
        }
        shopserviceRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        shopserviceRv.setAdapter(new CommonAdapter<String>(mContext, R.layout.item_filter, new ArrayList<>(Arrays.asList(SHOP_SERVICES))) {
            @Override
            public void convert(final ViewHolder holder, String name) {
                // The adapter position doubles as the index into services, which holds because the
                // grid lists SHOP_SERVICES in the same order.
                final int index = holder.getAdapterPosition();
                showChecked((TextView) holder.getView(R.id.filter_name_tv), services[index]);
                holder.setText(R.id.filter_name_tv, name);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag changes and the grid redraws. No request is made until 完成 or
                        // clear is tapped.
                        services[index] = !services[index];
                        notifyDataSetChanged();
                    }
                });
            }
        });
        activityRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        activityRv.setAdapter(new CommonAdapter<ActivityServiceBean>(mContext, R.layout.item_filter, activities) {
            @Override
            public void convert(ViewHolder holder, final ActivityServiceBean data) {
                showChecked((TextView) holder.getView(R.id.filter_name_tv), data.isCheck());
                holder.setText(R.id.filter_name_tv, data.getServiceType().getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean itself is toggled, and the quick flags and getShopList read the
                        // same bean. There is no reload until the filters are applied.
                        data.setCheck(!data.isCheck());
                        notifyDataSetChanged();
                    }
                });
            }
        });
        // Draws the unchecked flags and hides the count badge before any data arrives.
        showFilters();
    }

    @Override
    protected void initData() {
        getShopList(1);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.title_zhpx_ll:
                showPanel(true);
                break;
            case R.id.sx_ll:
                showPanel(false);
                break;
            case R.id.half_trans_view:
                // Closing via the dim area does not reload. Panel checks made before closing stay
                // in the state and go out with the next request.
                filterDetailLl.setVisibility(View.GONE);
                break;
            case R.id.zhpx_tv:
                sortBy(SORT_ZONGHE);
                break;
            case R.id.pfzg_tv:
                sortBy(SORT_PFZG);
                break;
            case R.id.qsjzd_tv:
                sortBy(SORT_QSZD);
                break;
            case R.id.psfzd_tv:
                sortBy(SORT_PSZD);
                break;
            case R.id.xlzg_tv:
                sortBy(SORT_XLZG);
                break;
            case R.id.zlzj_tv:
                sortBy(SORT_JLZJ);
                break;
            case R.id.yhsj_tv:
                toggleActivity(ActivityServiceType.PEISONGFEIYOUHUI);
                break;
            case R.id.jdlq_tv:
                toggleActivity(ActivityServiceType.JINDIANLINGQUAN);
                break;
            case R.id.mjyh_tv:
                toggleActivity(ActivityServiceType.MANJIANYOUHUI);
                break;
            case R.id.ddzq_tv:
                // This quick flag is the same pick-up flag as the panel's 到店自取 entry, and it
                // reloads at once.
                services[1] = !services[1];
                applyFilters();
                break;
            case R.id.clear_tv:
                // Clearing unchecks all services and activities, then applies the result, which
                // reloads.
                for (int i = 0; i < services.length; i++) services[i] = false;
                for (ActivityServiceBean data : activities) data.setCheck(false);
                applyFilters();
                break;
            case R.id.complete_tvs:
                applyFilters();
                break;
        }
    }

    /** The sort list (sort true) or the services and activities. */
    private void showPanel(boolean sort) {
        filterDetailLl.setVisibility(View.VISIBLE);
        filterLl.setVisibility(sort ? View.VISIBLE : View.GONE);
        // The services panel is looked up by id on every open rather than held in a field.
        View servicePanel = rootView.findViewById(R.id.sx_panel_ll);
        servicePanel.setVisibility(sort ? View.GONE : View.VISIBLE);
    }

    private void sortBy(int sort) {
        currentSort = sort;
        filterDetailLl.setVisibility(View.GONE);
        // Only list sorts 0 to 3 copy their name into the bar title. For example, SORT_QSZD (2)
        // shows qsjzdTv's text. Sorts 4 and 5 leave the last title but draw it grey.
        if (sort <= SORT_PSZD) {
            TextView[] names = {zhpxTv, pfzgTv, qsjzdTv, psfzdTv};
            titleZhpxTv.setText(names[sort].getText());
        }
        int red = ContextCompat.getColor(mContext, R.color.color_ff314a);
        int grey = ContextCompat.getColor(mContext, R.color.color_606060);
        titleZhpxTv.setTextColor(sort <= SORT_PSZD ? red : grey);
        xlzgTv.setTextColor(sort == SORT_XLZG ? red : grey);
        zlzjTv.setTextColor(sort == SORT_JLZJ ? red : grey);
        // A sort change always restarts paging from page 1.
        getShopList(1);
    }

    private void toggleActivity(ActivityServiceType type) {
        for (ActivityServiceBean data : activities) {
            // Every entry whose type matches is flipped; ACTIVITY_SERVICES lists each type once.
            if (data.getServiceType() == type) data.setCheck(!data.isCheck());
        }
        applyFilters();
    }

    private void applyFilters() {
        filterDetailLl.setVisibility(View.GONE);
        showFilters();
        getShopList(1);
    }

    /** The quick flags, the panel's lists and the count of chosen filters. */
    private void showFilters() {
        showChecked(ddzqTv, services[1]);
        showChecked(yhsjTv, isChecked(ActivityServiceType.PEISONGFEIYOUHUI));
        showChecked(jdlqTv, isChecked(ActivityServiceType.JINDIANLINGQUAN));
        showChecked(mjyhTv, isChecked(ActivityServiceType.MANJIANYOUHUI));
        shopserviceRv.getAdapter().notifyDataSetChanged();
        activityRv.getAdapter().notifyDataSetChanged();
        int num = 0;
        // The badge counts checked services plus checked activities. For example, pick-up and two
        // activities give 3, and the badge replaces the filter icon. A count of 0 brings the icon
        // back.
        for (boolean checked : services) if (checked) num++;
        for (ActivityServiceBean data : activities) if (data.isCheck()) num++;
        sxIv.setVisibility(num > 0 ? View.GONE : View.VISIBLE);
        checkedNumTv.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        checkedNumTv.setText(String.valueOf(num));
    }

    private boolean isChecked(ActivityServiceType type) {
        for (ActivityServiceBean data : activities) {
            if (data.getServiceType() == type) return data.isCheck();
        }
        // A type missing from activities counts as unchecked.
        return false;
    }

    private void showChecked(TextView tv, boolean checked) {
        // The colors of this checked style also mark the active sort in sortBy.
        tv.setBackgroundResource(checked ? R.drawable.shape_round3_fef4f4_bg : R.drawable.shape_round3_ededed_bg);
        tv.setTextColor(ContextCompat.getColor(mContext, checked ? R.color.color_ff314a : R.color.color_606060));
    }

    private void getShopList(final int askedPage) {
        Map<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("typeId", typeId);
        if (ContactUtils.baseLocation != null) {
            params.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            params.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        }
        params.put("sort", String.valueOf(currentSort));
        params.put("page", String.valueOf(askedPage));
        // Unchecked flags are sent as empty strings rather than left out.
        params.put("isPtDelivery", services[0] ? "1" : "");
        params.put("isPickup", services[1] ? "1" : "");
        params.put("isBrand", services[2] ? "1" : "");
        params.put("isNew", services[3] ? "1" : "");
        StringBuilder actTypes = new StringBuilder();
        for (ActivityServiceBean data : activities) {
            if (!data.isCheck()) continue;
            // Checked activity ids are joined with commas in ACTIVITY_SERVICES order; for example,
            // two checked give two ids and one comma. With none checked, actType is empty.
            if (actTypes.length() > 0) actTypes.append(",");
            actTypes.append(data.getServiceType().getId());
        }
        params.put("actType", actTypes.toString());
        params.put("shopAreaId", "");
        OkHttpUtils.getInstance().doPost("https://api.service.example/read_interface/cmd/", "home", "queryRecommendShopList", params, new OkHttpListener() {
            @Override
            public void start() {
                // Only a first-page load shows the blocking loading view.
                if (askedPage == 1) showLoading();
            }

            @Override
            public void success(String result) {
                WaimaiShopListResult bean = JSON.parseObject(result, WaimaiShopListResult.class);
                // The list is cleared only after a successful page-1 response, so a failed refresh
                // keeps the shops already shown.
                if (askedPage == 1) shops.clear();
                if (bean.getResult() != null && bean.getResult().getList() != null) {
                    shops.addAll(bean.getResult().getList());
                }
                adapter.notifyDataSetChanged();
                // For example, loading page 1 sets page to 2, so the next load-more asks for 2.
                page = askedPage + 1;
                // Load-more is closed as having no more data when the result is missing or the
                // shops held reach the server's count. For example, a count of 23 closes after the
                // third page brings the total to 23. Otherwise load-more is opened again.
                if (bean.getResult() == null || shops.size() >= bean.getResult().getCount()) {
                    refreshSrv.finishLoadmore(0, true, true);
                } else {
                    refreshSrv.setLoadmoreFinished(false);
                }
                if (shops.isEmpty()) {
                    errorLayout.showEmpty();
                } else {
                    errorLayout.showSuccess();
                }
            }

            @Override
            public void fail(String code, String msg) {
                // An empty message shows no toast.
                if (!TextUtils.isEmpty(msg)) toast(msg);
                if (shops.isEmpty()) errorLayout.showEmpty();
            }

            @Override
            public void connectFail(String msg) {
                toast(R.string.bad_network);
                // The error view, with its retry button, appears only when no shops are listed.
                if (shops.isEmpty()) errorLayout.showError();
            }

            @Override
            public void end() {
                // Runs after success and after failure alike, so both the refresh and load-more
                // indicators always stop.
                hideLoading();
                refreshSrv.finishRefresh();
                refreshSrv.finishLoadmore();
            }

            @Override
            public void logout() {
            }
        });
    }
}
