/*
 * Shows a goods listing in one of two modes chosen by the launch extra flag. With flag 0 or 2, the
 * screen pages through a search-style endpoint that can be sorted, and shows the results in rv.
 * The user can switch rv between a one-column list and a two-column grid; both adapters read the
 * same datas list. With any other flag, the screen pages through a favorites-style endpoint and
 * shows the results in rvShop through wCommonAdapter. That request is made with a raw OkHttp
 * Callback, so its results are posted back through mHandler before the views are changed.
 * Pull-to-refresh and load-more call whichever loader the flag selects, and each loader keeps its
 * own page counter.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.TaoBaoBean;
import com.norsalia.qiqi.users.beans.TaoBaoResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.CenterAlignImageSpan;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.GridSpacingItemDecoration;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Each of the two modes keeps its own paging state: pageIndex for getList and page, lastCount and
 * nextIndex for getRecommendShop. Neither loader reads the other's state.
 */
public class TaoBaoSecondAct extends BaseActivity {
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.linTitle)
    LinearLayout linTitle;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.radio_yongjin)
    TextView radioYongjin;
    @BindView(R.id.filter_ll)
    LinearLayout filterLl;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.rv_shop)
    RecyclerView rvShop;
    /**
     * Page number for getList. It is reset to 1 on refresh and goes up by one only when a response
     * carries a non-null list.
     */
    private int pageIndex = 1;
    //0-综合排序,1-销量排序,2-价格排序
    private int sort = 0;
    private CommonAdapter<TaoBaoBean> commonAdapter;
    private CommonAdapter<TaoBaoBean> gridCommonAdapter;
    @BindView(R.id.radio_default)
    RadioButton radioDefault;
    @BindView(R.id.radio_sale)
    RadioButton radioSale;
    @BindView(R.id.radio_price)
    RadioButton radioPrice;
    @BindView(R.id.rg_px)
    RadioGroup rgPx;
    @BindView(R.id.line)
    View line;
    /**
     * cat comes from the "cat" extra and is sent as "cat" when flag is 2, as "linkId" for any
     * other flag in getList, and as "favoritesIds" in getRecommendShop. title comes from the
     * "name" extra and is shown in titleTv.
     */
    private String cat, title;
    /**
     * First visible adapter position, saved just before rv's layout manager is replaced. This lets
     * the list/grid toggle scroll back to the same item.
     */
    private int lastPosition;
    /**
     * Both commonAdapter and gridCommonAdapter are built on this one list, so switching layouts
     * needs no reload.
     */
    private List<TaoBaoBean> datas = new ArrayList<>();
    private List<TaoBaoBean> recommendDatas = new ArrayList<>();
    /**
     * what codes sent to mHandler from the OkHttp callback thread in getRecommendShop.
     */
    private static final int GET_RECOMMEDN_SHOP_SUCCESS = 2;
    private static final int GET_RECOMMEDN_SHOP_FAIL = 3;
    private CommonAdapter<TaoBaoBean> wCommonAdapter;
    /**
     * Page number for getRecommendShop. It is reset to 1 on refresh and goes up only when a
     * response reports count > 0.
     */
    private int page = 1;
    /**
     * Cursor values echoed back to the server on the next getRecommendShop call. Both are taken
     * from result.info of the last successful response, fall back to "0" when empty, and are reset
     * to "0" on refresh.
     */
    private String lastCount = "0";
    private String nextIndex = "0";
    /**
     * 0 and 2 select the getList mode, with 0 also turning pull-to-refresh off. Any other value
     * selects the getRecommendShop mode.
     */
    private int flag = 0;
    private int list_grid = 0;//默认列表样式 0列表，1网格
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread. Messages sent from the OkHttp callback therefore run here, where views
     * may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Refresh and load-more spinners are stopped for both success and failure before the
            // message is handled. The null check guards against a message that arrives when the
            // view is not bound.
            if (refreshView != null) {
                refreshView.finishLoadmore();
                refreshView.finishRefresh();
            }
            switch (msg.what) {
                case GET_RECOMMEDN_SHOP_SUCCESS: {
                    hideLoading();
                    TaoBaoResultBean taoBaoResultBean = (TaoBaoResultBean) msg.obj;
                    if (taoBaoResultBean != null) {
                        String resultCode = taoBaoResultBean.getResultcode();
                        // Only resultcode "0" changes state. Any other code, or a null bean from a
                        // failed parse, just hides loading and leaves the list as it was.
                        if ("0".equals(resultCode)) {
                            if (taoBaoResultBean.getResult() != null && taoBaoResultBean.getResult().getInfo() != null) {
                                lastCount = !TextUtils.isEmpty(taoBaoResultBean.getResult().getInfo().getLastCount()) ? taoBaoResultBean.getResult().getInfo().getLastCount() : "0";
                                nextIndex = !TextUtils.isEmpty(taoBaoResultBean.getResult().getInfo().getNextIndex()) ? taoBaoResultBean.getResult().getInfo().getNextIndex() : "0";
                            }
                            // A first-page response replaces the list instead of appending to it.
                            // page is still 1 here because it is only incremented below.
                            if (page == 1) {
                                recommendDatas.clear();
                            }
                            // page advances only when count > 0. For example, a first response
                            // with count 20 and 20 items sets page to 2 and makes recommendDatas
                            // hold 20.
                            if (taoBaoResultBean.getResult() != null && taoBaoResultBean.getResult().getCount() > 0) {
                                page++;
                                recommendDatas.addAll(taoBaoResultBean.getResult().getList());
                                wCommonAdapter.setDatas(recommendDatas);
                                wCommonAdapter.notifyDataSetChanged();
                            }
                            // In that example the size 20 equals count 20, so load-more is marked
                            // as having no more data. An empty list after a successful response
                            // shows the error layout's empty state instead.
                            if (recommendDatas.size() > 0) {
                                errorLayout.showSuccess();
                                if (taoBaoResultBean.getResult() != null && recommendDatas.size() == taoBaoResultBean.getResult().getCount())
                                    refreshView.finishLoadmore(0, true, true);
                            } else {
                                errorLayout.showEmpty();
                            }
                        }
                    }
                    break;
                }
                // Network failures, non-2xx responses and body-read errors all end here. They only
                // hide loading and show no message.
                case GET_RECOMMEDN_SHOP_FAIL: {
                    hideLoading();
                    break;
                }

            }
        }
    };

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Reads the launch extras: "cat" and "name" are strings, and "flag" defaults to 0 when absent.
     */
    @Override
    public void initParms(Bundle parms) {
        cat = parms.getString("cat");
        title = parms.getString("name");
        flag = parms.getInt("flag", 0);
    }

    @Override
    public int getLayout() {
        return R.layout.act_taobao_second_type_list;
    }

    /**
     * Builds both RecyclerViews and their three adapters, wires refresh, sort and layout toggling,
     * then starts the first load for the mode picked by flag.
     */
    @Override
    public void initView(View view) {
        setWhiteBar();
        titleTv.setText(title);
        backIv.setOnClickListener(this);
        // rv starts as a vertical list with listDivider, matching list_grid 0 and commonAdapter.
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setNestedScrollingEnabled(false);
        ItemDecoration listDivider = new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1);
        rv.addItemDecoration(listDivider);
        rvShop.setLayoutManager(new LinearLayoutManager(mContext));
        rvShop.setNestedScrollingEnabled(false);
        rvShop.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        // Row binder for the one-column layout. Each row shows the title with a leading platform
        // icon, price and strike-through original price, coupon, expected earnings and monthly
        // sales. Tapping a row opens TbGoodsDetailAct.
        commonAdapter = new CommonAdapter<TaoBaoBean>(mContext, R.layout.item_taobao_search_good_list, datas) {
            @Override
            public void convert(ViewHolder viewHolder, TaoBaoBean taoBaoBean) {
                ImageView goodsIv = (ImageView) viewHolder.getView(R.id.goods_iv);
                Tools.loadImgWithRoundCorners(mContext, taoBaoBean.getPict_url(), goodsIv, 6);
                TextView goodsname_tv = (TextView) viewHolder.getView(R.id.goodsname_tv);
                String title = taoBaoBean.getTitle();
                SpannableString spannableString;
                Drawable drawable;
                CenterAlignImageSpan imageSpan2;
                // user_type "1" selects the tianmao icon and any other value the taobao icon. Both
                // branches prefix the title with two spaces so that index 0 can hold the icon.
                if (taoBaoBean.getUser_type().equals("1")) {
                    spannableString = new SpannableString("  " + title);
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.tianmao);
                } else {
                    spannableString = new SpannableString("  " + title);
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.taobao);
                }
                // An ImageSpan draws nothing sensible without bounds, so the drawable is sized to
                // its intrinsic minimum dimensions first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                // When presale text exists, the title is rebuilt with four leading spaces. The
                // shuangshiyi badge replaces index 0, the platform icon replaces index 3, and
                // indices 1–2 stay as blank gaps. Otherwise only index 0 is replaced by the
                // platform icon.
                if (!TextUtils.isEmpty(taoBaoBean.getPresale_discount_fee_text())) {
                    spannableString = new SpannableString("    " + title);
                    Drawable d = ContextCompat.getDrawable(mContext, R.drawable.shuangshiyi);
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    imageSpan2 = new CenterAlignImageSpan(d);
                    spannableString.setSpan(imageSpan2, 0, 1, 1);
                    spannableString.setSpan(imageSpan, 3, 4, 1);
                } else {
                    spannableString.setSpan(imageSpan, 0, 1, 1);
                }
                goodsname_tv.setText(spannableString);
                goodsname_tv.setCompoundDrawablePadding(4);
                // The presale discount label is shown only when its text is non-empty, and it is
                // hidden again otherwise because views are recycled between rows.
                if (!TextUtils.isEmpty(taoBaoBean.getPresale_discount_fee_text())) {
                    viewHolder.setVisible(R.id.discount_fee_tv, true);
                    viewHolder.setText(R.id.discount_fee_tv, taoBaoBean.getPresale_discount_fee_text());
                } else {
                    viewHolder.setVisible(R.id.discount_fee_tv, false);
                }
                viewHolder.setText(R.id.shop_name_tv, taoBaoBean.getShop_title());
                viewHolder.setText(R.id.youhui_tv, "预计收益" + taoBaoBean.getReturnPrice() + "元");
                viewHolder.setText(R.id.coupon_tv, taoBaoBean.getCouponPrice());
                // Both the coupon text and its icon depend on couponPrice being non-empty.
                viewHolder.setVisible(R.id.coupon_tv, !TextUtils.isEmpty(taoBaoBean.getCouponPrice()));
                viewHolder.setVisible(R.id.quan_iv, !TextUtils.isEmpty(taoBaoBean.getCouponPrice()));
                viewHolder.setText(R.id.new_price_tv, taoBaoBean.getZk_final_price());
                TextView old_price_tv = (TextView) viewHolder.getView(R.id.old_price_tv);
                old_price_tv.setText("￥" + taoBaoBean.getReserve_price());
                // setFlags replaces every paint flag with strike-through alone, so anti-aliasing
                // has to be switched back on after it, not before.
                old_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                old_price_tv.getPaint().setAntiAlias(true);//抗锯齿
                // A missing or empty volume is shown as 0 sold.
                String volume = !TextUtils.isEmpty(taoBaoBean.getVolume()) ? taoBaoBean.getVolume() : "0";
                viewHolder.setText(R.id.sale_num_tv, "月销" + volume + "件");
                // The detail screen receives the item id, shop rating string and shop title.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("num_iid", taoBaoBean.getNum_iid());
                        bundle.putString("shop_dsr", taoBaoBean.getShop_dsr());
                        bundle.putString("shop_title", taoBaoBean.getShop_title());
                        startActivity(TbGoodsDetailAct.class, bundle);
                    }
                });
            }
        };
        // Grid cell binder over the same datas list. It differs from the list binder in its
        // layout, label view ids and title spacing, and it keys quan_iv's visibility on
        // coupon_info instead of couponPrice.
        gridCommonAdapter = new CommonAdapter<TaoBaoBean>(mContext, R.layout.grid_item_taobao_goods_list, datas) {
            @Override
            public void convert(ViewHolder viewHolder, TaoBaoBean taoBaoBean) {
                ImageView goodsIv = (ImageView) viewHolder.getView(R.id.goods_iv);
                Tools.loadImgWithRoundCorners(mContext, taoBaoBean.getPict_url(), goodsIv, 6);
                TextView goodsname_tv = (TextView) viewHolder.getView(R.id.goodsname_tv);
                // title already carries two spaces, so the non-presale text has three leading
                // spaces with the icon on index 0. The presale text has four, with the badge on 0
                // and the platform icon on 3.
                String title = "  " + taoBaoBean.getTitle();
                SpannableString spannableString;
                Drawable drawable;
                CenterAlignImageSpan imageSpan2;
                if (taoBaoBean.getUser_type().equals("1")) {
                    spannableString = new SpannableString(" " + title);
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.tianmao);
                } else {
                    spannableString = new SpannableString(" " + title);
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.taobao);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                if (!TextUtils.isEmpty(taoBaoBean.getPresale_discount_fee_text())) {
                    spannableString = new SpannableString("  " + title);
                    Drawable d = ContextCompat.getDrawable(mContext, R.drawable.shuangshiyi);
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    imageSpan2 = new CenterAlignImageSpan(d);
                    spannableString.setSpan(imageSpan2, 0, 1, 1);
                    spannableString.setSpan(imageSpan, 3, 4, 1);
                } else {
                    spannableString.setSpan(imageSpan, 0, 1, 1);
                }
                goodsname_tv.setText(spannableString);
                goodsname_tv.setCompoundDrawablePadding(4);
                if (!TextUtils.isEmpty(taoBaoBean.getPresale_discount_fee_text())) {
                    viewHolder.setVisible(R.id.fee_tv, true);
                    viewHolder.setText(R.id.fee_tv, taoBaoBean.getPresale_discount_fee_text());
                } else {
                    viewHolder.setVisible(R.id.fee_tv, false);
                }
                viewHolder.setText(R.id.shop_name_tv, taoBaoBean.getShop_title());
                viewHolder.setText(R.id.youhui_tv, "预计收益" + taoBaoBean.getReturnPrice() + "元");
                // In this cell the coupon icon follows coupon_info while the coupon text follows
                // couponPrice, so one can be visible without the other.
                viewHolder.setVisible(R.id.quan_iv, !TextUtils.isEmpty(taoBaoBean.getCoupon_info()));
                viewHolder.setText(R.id.quan_tv, taoBaoBean.getCouponPrice());
                viewHolder.setVisible(R.id.quan_tv, !TextUtils.isEmpty(taoBaoBean.getCouponPrice()));
                viewHolder.setText(R.id.new_price_tv, taoBaoBean.getZk_final_price());
                TextView old_price_tv = (TextView) viewHolder.getView(R.id.old_price_tv);
                old_price_tv.setText("￥" + taoBaoBean.getReserve_price());
                old_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                old_price_tv.getPaint().setAntiAlias(true);//抗锯齿
                String volume = !TextUtils.isEmpty(taoBaoBean.getVolume()) ? taoBaoBean.getVolume() : "0";
                viewHolder.setText(R.id.sale_num_tv, "月销" + volume + "件");
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("num_iid", taoBaoBean.getNum_iid());
                        bundle.putString("shop_dsr", taoBaoBean.getShop_dsr());
                        bundle.putString("shop_title", taoBaoBean.getShop_title());
                        startActivity(TbGoodsDetailAct.class, bundle);
                    }
                });
            }
        };
        // rv starts on the list adapter; the grid adapter is attached only when the layout is
        // toggled.
        rv.setAdapter(commonAdapter);

        // Binder for the favorites-mode list in rvShop. It always uses a single platform icon at
        // index 0 and never shows a presale badge.
        wCommonAdapter = new CommonAdapter<TaoBaoBean>(mContext, R.layout.item_taobao_second_goods_list, recommendDatas) {
            @Override
            public void convert(ViewHolder viewHolder, TaoBaoBean taoBaoBean) {
                ImageView goodsIv = (ImageView) viewHolder.getView(R.id.goods_iv);
                Tools.loadImgWithRoundCorners(mContext, taoBaoBean.getPict_url(), goodsIv, 6);
                TextView goodsname_tv = (TextView) viewHolder.getView(R.id.goodsname_tv);
                String title = "  " + taoBaoBean.getTitle();
                // "  " + title prefixed with one more space gives three leading spaces, and only
                // index 0 is turned into the icon.
                SpannableString spannableString = new SpannableString(" " + title);
                Drawable drawable;
                if (taoBaoBean.getUser_type().equals("1")) {
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.tianmao);
                } else {
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.taobao);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                spannableString.setSpan(imageSpan, 0, 1, 1);
                goodsname_tv.setText(spannableString);
                goodsname_tv.setCompoundDrawablePadding(4);
                viewHolder.setText(R.id.youhui_tv, "预计收益" + taoBaoBean.getReturnPrice() + "元");
                // The earnings label is hidden when returnPrice is empty, instead of showing the
                // text with an empty amount.
                viewHolder.setVisible(R.id.youhui_tv, !TextUtils.isEmpty(taoBaoBean.getReturnPrice()));
                viewHolder.setVisible(R.id.quan_iv, !TextUtils.isEmpty(taoBaoBean.getCoupon_info()));
                viewHolder.setText(R.id.quan_tv, taoBaoBean.getCouponPrice());
                viewHolder.setVisible(R.id.quan_tv, !TextUtils.isEmpty(taoBaoBean.getCouponPrice()));
                viewHolder.setText(R.id.new_price_tv, taoBaoBean.getZk_final_price());
                viewHolder.setText(R.id.shop_name_tv, taoBaoBean.getShop_title());
                TextView old_price_tv = (TextView) viewHolder.getView(R.id.old_price_tv);
                old_price_tv.setText("￥" + taoBaoBean.getReserve_price());
                old_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                old_price_tv.getPaint().setAntiAlias(true);//抗锯齿
                String volume = !TextUtils.isEmpty(taoBaoBean.getVolume()) ? taoBaoBean.getVolume() : "0";
                viewHolder.setText(R.id.sale_num_tv, "月销" + volume + "件");
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("num_iid", taoBaoBean.getNum_iid());
                        bundle.putString("shop_dsr", taoBaoBean.getShop_dsr());
                        bundle.putString("shop_title", taoBaoBean.getShop_title());
                        startActivity(TbGoodsDetailAct.class, bundle);
                    }
                });
            }
        };
        rvShop.setAdapter(wCommonAdapter);
        // Load-more and refresh both dispatch on flag the same way as the first load in initView.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // getList(false, …) keeps pageIndex, so the request asks for the next page and
                // appends.
                if (flag == 0 || flag == 2) {
                    getList(false, true);
                } else {
                    getRecommendShop();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (flag == 0 || flag == 2) {
                    getList(true, true);
                } else {
                    // A favorites refresh clears the paging cursor and re-enables load-more before
                    // asking for page 1. The first-page response then clears recommendDatas in
                    // mHandler.
                    page = 1;
                    lastCount = "0";
                    nextIndex = "0";
                    refreshView.setLoadmoreFinished(false);
                    getRecommendShop();
                }
            }
        });
        // Any change of sort radio button reloads from page 1 with the new sort value.
        rgPx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_default) {
                    sort = 0;
                } else if (checkedId == R.id.radio_sale) {
                    sort = 1;
                } else {
                    sort = 2;
                }
                getList(true, true);
            }
        });
        // The decoration objects are created once and captured by the click listener, so the same
        // instances can later be removed with removeItemDecoration.
        int space = 12;
        ItemDecoration itemDecoration = new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), 1);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, Tools.dip2px(mContext, space), true);
        Drawable listIv = getResources().getDrawable(R.drawable.grid_list);
        Drawable gridIv = getResources().getDrawable(R.drawable.list_grid);
        radioYongjin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current layout manager's type decides the direction of the toggle, and
                // list_grid records the result so getList notifies the adapter that is attached.
                if (rv.getLayoutManager() instanceof GridLayoutManager) {
                    list_grid = 0;
                    listIv.setBounds(0, 0, listIv.getMinimumWidth(), listIv.getMinimumHeight());
                    radioYongjin.setCompoundDrawables(null, null, listIv, null);
                    rv.removeItemDecoration(gridSpacingItemDecoration);
                    rv.addItemDecoration(itemDecoration);
                    // The position is read before setLayoutManager, because the old manager is
                    // discarded by that call.
                    lastPosition = ((GridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                    rv.setLayoutManager(new LinearLayoutManager(mContext));
                    rv.setAdapter(commonAdapter);
                } else {
                    list_grid = 1;
                    gridIv.setBounds(0, 0, gridIv.getMinimumWidth(), gridIv.getMinimumHeight());
                    radioYongjin.setCompoundDrawables(null, null, gridIv, null);
                    rv.removeItemDecoration(itemDecoration);
                    // Both list decorations are removed when entering grid mode: itemDecoration,
                    // if it was added by an earlier switch back to list, and the initial
                    // listDivider.
                    rv.removeItemDecoration(listDivider);
                    rv.addItemDecoration(gridSpacingItemDecoration);
                    lastPosition = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                    // Two columns, matching the column count given to GridSpacingItemDecoration.
                    rv.setLayoutManager(new GridLayoutManager(mContext, 2));
                    rv.setAdapter(gridCommonAdapter);
                }
                // Keeps the user near the same item after the layout swap. For example, if item 7
                // was first visible in the list, the grid scrolls to item 7.
                rv.scrollToPosition(lastPosition);
            }
        });
        // Mode setup: the search mode shows the sort filters and rv, and the favorites mode hides
        // them and shows rvShop. errorLayout is bound to whichever list is visible.
        if (flag == 0 || flag == 2) {
            getList(true, true);
            filterLl.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            rv.setVisibility(View.VISIBLE);
            rvShop.setVisibility(View.GONE);
            errorLayout.bindView(rv);
        } else {
            getRecommendShop();
            filterLl.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
            rvShop.setVisibility(View.VISIBLE);
            errorLayout.bindView(rvShop);
        }
        // flag 0 keeps load-more but disables pull-to-refresh. flag 2 keeps both.
        if (flag == 0) {
            refreshView.setEnableRefresh(false);
        }
    }

    /**
     * Requests one page from the sortable search endpoint and appends it to datas. isRefresh
     * restarts at page 1 and re-enables load-more. isShowLoading only controls whether start()
     * shows the loading dialog.
     */
    private void getList(final boolean isRefresh, final boolean isShowLoading) {
        if (isRefresh) {
            pageIndex = 1;
            refreshView.setLoadmoreFinished(false);
        }
        Map<String, String> map = new HashMap<>();
        map.put("sort", String.valueOf(sort));
        // hasCoupon is always sent as "0".
        map.put("hasCoupon", "0");
        map.put("page", String.valueOf(pageIndex));
        // flag 2 sends cat under the key "cat"; any other flag sends it as "linkId".
        if (flag == 2) {
            map.put("cat", cat);
        } else {
            map.put("linkId", cat);
        }
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "readTbk", "querySearchTbkMaterial", map, new OkHttpListener() {
            @Override
            public void start() {
                if (isShowLoading)
                    showLoading();
            }

            @Override
            public void success(String result) {
                // The check runs against pageIndex before it is incremented, so only a first-page
                // response replaces the old list.
                if (pageIndex == 1) {
                    datas.clear();
                }
                TaoBaoResultBean taoBaoResultBean = JSON.parseObject(result, TaoBaoResultBean.class);
                if (taoBaoResultBean != null && taoBaoResultBean.getResult() != null) {
                    // pageIndex advances only when a list came back. A response with a null list
                    // leaves the page the same, so the next load-more asks for the same page
                    // again.
                    if (taoBaoResultBean.getResult().getList() != null) {
                        pageIndex++;
                        datas.addAll(taoBaoResultBean.getResult().getList());
                    }
                    // For example, with count 45 and pages of 20, 20 and 5 items, datas reaches 45
                    // after the third page and load-more is marked finished.
                    if (datas.size() == taoBaoResultBean.getResult().getCount()) {
                        refreshView.finishLoadmore(0, true, true);
                    }
                }
                // Only the adapter that matches the current layout is notified. The other one
                // shares datas and sees the new items when it is attached on the next toggle.
                if (list_grid == 0) {
                    commonAdapter.setDatas(datas);
                    commonAdapter.notifyDataSetChanged();
                } else {
                    gridCommonAdapter.setDatas(datas);
                    gridCommonAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void logout() {

            }

            // Server-reported and connection failures both toast the message and leave datas
            // unchanged.
            @Override
            public void fail(String resultCode, String message) {
                toast(message);
            }

            @Override
            public void connectFail(String message) {
                toast(message);
            }

            // Runs after every outcome to hide loading and stop both spinners.
            @Override
            public void end() {
                hideLoading();
                refreshView.finishLoadmore();
                refreshView.finishRefresh();
            }
        });
    }

    /**
     * Requests the next page of the favorites-style list using page, lastCount and nextIndex. The
     * parsed result is handed to mHandler, which appends it and advances the cursor.
     */
    private void getRecommendShop() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("favoritesIds", cat);
        // The map holds Objects, so page is sent as an Integer rather than a string.
        map.put("page", page);
        map.put("lastCount", lastCount);
        map.put("nextIndex", nextIndex);
        // Loading is shown on every call here, including load-more, and is hidden in mHandler for
        // both success and failure messages.
        showLoading();
        // A plain OkHttp Callback runs on a background thread, which is why every outcome is
        // posted to mHandler instead of touching views here.
        OkHttpUtils.getInstance().doPostWithObject("https://api.example/read_interface/cmd/", "readTbk", "querySelectFavoritesGoods", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_RECOMMEDN_SHOP_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // Reading the whole body as a string also closes the response body.
                        String responseStr = response.body().string();
                        TaoBaoResultBean taoBaoResultBean = JSON.parseObject(responseStr, TaoBaoResultBean.class);
                        Message msg1 = mHandler.obtainMessage();
                        msg1.obj = taoBaoResultBean;
                        msg1.what = GET_RECOMMEDN_SHOP_SUCCESS;
                        msg1.sendToTarget();
                    } else {
                        // The body is not read on a non-2xx response, so the response is closed
                        // explicitly before reporting failure.
                        response.close();
                        mHandler.sendEmptyMessage(GET_RECOMMEDN_SHOP_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(GET_RECOMMEDN_SHOP_FAIL);
                }
            }
        });
    }

    /**
     * back_iv, registered with this activity as its click listener in initView, is the only id
     * handled here; it closes the screen.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
