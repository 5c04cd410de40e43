/*
 * Shows a paged product search result for a keyword, with sort radios, a coupon-only switch and a
 * toggle between a one-column list and a two-column grid. initParms reads the keyword and type,
 * then initData wires the listeners, builds both adapters over the one shared datas list, attaches
 * the list layout and requests page 1. Every reload path (sort change, coupon switch, load-more,
 * refresh(String)) goes through getList. getList posts the sort, coupon flag, page and keyword,
 * and on success replaces or appends to datas and notifies both adapters. pageIndex tracks the
 * next page to fetch, and requestSeq lets a newer request discard replies to older ones.
 */
package com.norsalia.qiqi.users.fragments;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.TbGoodsDetailAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.HomeSearchType;
import com.norsalia.qiqi.users.beans.TaoBaoBean;
import com.norsalia.qiqi.users.beans.TaoBaoResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.CenterAlignImageSpan;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.GridSpacingItemDecoration;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.SwitchButton;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaobaoSearchResultFragment extends BaseFragment {


    /**
     * Filled in by TaobaoSearchResultFragment_ViewBinding's constructor and set back to null by
     * its unbind.
     */
    @BindView(R.id.radio_default)
    RadioButton radioDefault;
    @BindView(R.id.radio_sale)
    RadioButton radioSale;
    @BindView(R.id.radio_price)
    RadioButton radioPrice;
    @BindView(R.id.rg_px)
    RadioGroup rgPx;
    @BindView(R.id.radio_yongjin)
    TextView radioYongjin;
    @BindView(R.id.filter_ll)
    LinearLayout filterLl;
    @BindView(R.id.filter_coupon_sb)
    SwitchButton filterCouponSb;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    Unbinder unbinder;


    private HomeSearchType searchType;//类型
    private String keyWords;//关键字
    /**
     * Both adapters are built over the same datas list; only the one attached to rv is visible.
     */
    private CommonAdapter<TaoBaoBean> commonAdapter;
    private CommonAdapter<TaoBaoBean> gridCommonAdapter;
    /**
     * Kept as fields because setListAdapter and setGridAdapter remove a decoration by its
     * instance, so the same object must be reused.
     */
    private GridSpacingItemDecoration gridSpacingItemDecoration;
    private ItemDecoration itemDecoration;
    /**
     * Next page number to request; reset to 1 on refresh and advanced only after a reply that
     * carries a non-null list.
     */
    private int pageIndex = 1;
    // Only the response to the most recent request is applied.
    private int requestSeq = 0;
    private int sort = 0;//排序：0默认，1销量，2价格
    /**
     * One list backs both adapters, so switching between list and grid keeps the loaded items
     * without fetching them again.
     */
    private List<TaoBaoBean> datas = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobao_search_result;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {

        // The fragment itself is the listener; widgetClick handles this id to toggle between list
        // and grid.
        radioYongjin.setOnClickListener(this);

        // errorLayout switches contentLl between the empty state, which uses the text set below,
        // and the success state.
        errorLayout.bindView(contentLl);
        errorLayout.setEmptyTextView("没有搜到您想要的宝贝！");

        // Pull-to-refresh is turned off, so paging happens through load-more and the explicit
        // reloads below.
        refreshView.setEnableRefresh(false);
        rv.setNestedScrollingEnabled(false);
        itemDecoration = new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), 1);
        // Two columns with 12dp spacing, matching the span count of the GridLayoutManager in
        // setGridAdapter.
        gridSpacingItemDecoration = new GridSpacingItemDecoration(2, Tools.dip2px(mContext, 12), true);
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Fetches the next page without the full loading view.
                getList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getList(true, false);
            }
        });
        filterCouponSb.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                // The switch state is not passed on here; getList reads filterCouponSb.isChecked()
                // itself and restarts from page 1.
                getList(true, true);
            }
        });

        rgPx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked id to the sort parameter; any id other than default and sale,
                // including price, becomes 2.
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

        // Both adapters must exist before setListAdapter attaches commonAdapter and before
        // getList's success callback notifies them both.
        initListAdapter();
        initGridAdapter();
        setListAdapter();
        getList(true, true);

    }

    @Override
    public void initParms(Bundle parms) {
        // Expects a non-null bundle; a missing keyword becomes "" so the keyWord request parameter
        // is never null.
        searchType = (HomeSearchType) parms.getSerializable("searchType");
        keyWords = parms.getString("keyWords");
        if (TextUtils.isEmpty(keyWords)) keyWords = "";
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.radio_yongjin:
                // The current mode is read from which adapter is attached, and each branch also
                // swaps the right-hand drawable of radioYongjin.
                if (rv.getAdapter() == commonAdapter) {
                    setGridAdapter();
                    radioYongjin.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(_mActivity, R.drawable.list_grid), null);
                } else {
                    setListAdapter();
                    radioYongjin.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(_mActivity, R.drawable.grid_list), null);
                }
                break;
        }
    }

    /**
     * Reloads page 1 for a new keyword with the loading view, keeping the current sort, coupon
     * filter and layout.
     */
    public  void refresh(String keyWords){
        this.keyWords=keyWords;
        this.searchType=searchType;
        getList(true,true);
    }

    /**
     * The LinearLayoutManager set here is replaced by setListAdapter, which also attaches this
     * adapter.
     */
    private void initListAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapter = new CommonAdapter<TaoBaoBean>(mContext, R.layout.item_taobao_search_good_list, datas) {
            @Override
            public void convert(ViewHolder holder, TaoBaoBean taoBaoBean) {
                ImageView goodsIv = holder.getView(R.id.goods_iv);
                Tools.loadImgWithRoundCorners(mContext, taoBaoBean.getPict_url(), goodsIv, 6);
                TextView goodsNameTv = holder.getView(R.id.goodsname_tv);
                String goodsName = taoBaoBean.getTitle();
                // Two leading spaces: index 0 is covered by the badge span and index 1 separates
                // it from the title.
                SpannableString spannableString = new SpannableString("  " + goodsName);
                Drawable drawable = null;
                // A user_type of "1" selects the tianmao badge; every other value selects the
                // taobao badge.
                if (taoBaoBean.getUser_type().equals("1"))
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.tianmao);
                else
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.taobao);
                // ImageSpan sizes itself from the drawable's bounds, so the bounds are set to its
                // minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
                if (!TextUtils.isEmpty(taoBaoBean.getPresale_discount_fee_text())) {
                    // With presale text there are four leading spaces: for the title "ABC" the
                    // text is "    ABC", with shuangshiyi drawn over [0,1), the shop badge over
                    // [3,4), and indexes 1–2 as a gap.
                    spannableString = new SpannableString("    " + goodsName);
                    Drawable drawableTmp = ContextCompat.getDrawable(mContext, R.drawable.shuangshiyi);
                    drawableTmp.setBounds(0, 0, drawableTmp.getMinimumWidth(), drawableTmp.getMinimumHeight());
                    CenterAlignImageSpan spanTmp = new CenterAlignImageSpan(drawableTmp);
                    spannableString.setSpan(spanTmp, 0, 1, 1);
                    spannableString.setSpan(span, 3, 4, 1);
                } else
                    spannableString.setSpan(span, 0, 1, 1);
                goodsNameTv.setText(spannableString);

                if (!TextUtils.isEmpty(taoBaoBean.getPresale_discount_fee_text())) {
                    holder.setVisible(R.id.discount_fee_tv, true);
                    holder.setText(R.id.discount_fee_tv, taoBaoBean.getPresale_discount_fee_text());
                } else {
                    holder.setVisible(R.id.discount_fee_tv, false);
                }
                holder.setText(R.id.shop_name_tv, taoBaoBean.getShop_title());
                holder.setText(R.id.youhui_tv, "预计收益" + taoBaoBean.getReturnPrice() + "元");
                holder.setText(R.id.coupon_tv, String.valueOf(taoBaoBean.getCouponPrice()));
                holder.setText(R.id.coupon_tv, taoBaoBean.getCouponPrice());
                // The coupon amount and its icon are both hidden when the coupon price is empty.
                holder.setVisible(R.id.coupon_tv, !TextUtils.isEmpty(taoBaoBean.getCouponPrice()));
                holder.setVisible(R.id.quan_iv, !TextUtils.isEmpty(taoBaoBean.getCouponPrice()));
                holder.setText(R.id.new_price_tv, taoBaoBean.getZk_final_price());
                TextView oldPriceTv = holder.getView(R.id.old_price_tv);
                oldPriceTv.setText("￥" + taoBaoBean.getReserve_price());
                // setFlags replaces all paint flags, so anti-aliasing has to be switched back on
                // afterwards.
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldPriceTv.getPaint().setAntiAlias(true);
                // A missing volume is shown as 0 sold.
                holder.setText(R.id.sale_num_tv, "月销" + (TextUtils.isEmpty(taoBaoBean.getVolume()) ? "0" : taoBaoBean.getVolume()) + "件");

                // The listener is set again on every bind, so a recycled row opens the item it
                // currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle parms = new Bundle();
                        parms.putString("num_iid", taoBaoBean.getNum_iid());
                        parms.putString("shop_dsr", taoBaoBean.getShop_dsr());
                        parms.putString("shop_title", taoBaoBean.getShop_title());
                        startActivity(TbGoodsDetailAct.class, parms);
                    }
                });
            }
        };
    }

    private void initGridAdapter() {
        gridCommonAdapter = new CommonAdapter<TaoBaoBean>(mContext, R.layout.grid_item_taobao_goods_list, datas) {
            @Override
            public void convert(ViewHolder holder, TaoBaoBean taoBaoBean) {
                ImageView goodsIv = holder.getView(R.id.goods_iv);
                Tools.loadImgWithRoundCorners(mContext, taoBaoBean.getPict_url(), goodsIv, 6);
                TextView goodsNameTv = holder.getView(R.id.goodsname_tv);
                String goodsName = "  " + taoBaoBean.getTitle();
                // The title gets two spaces here and one more below, giving three leading spaces;
                // index 0 holds the badge span.
                SpannableString spannableString = new SpannableString(" " + goodsName);
                Drawable drawable = null;
                if (taoBaoBean.getUser_type().equals("1"))
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.tianmao);
                else
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.taobao);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
                if (!TextUtils.isEmpty(taoBaoBean.getPresale_discount_fee_text())) {
                    // The presale variant has five leading spaces: for "ABC" the text is "
                    // ABC", with spans over [0,1) and [3,4) and the remaining spaces as gaps.
                    spannableString = new SpannableString("   " + goodsName);
                    Drawable drawableTmp = ContextCompat.getDrawable(mContext, R.drawable.shuangshiyi);
                    drawableTmp.setBounds(0, 0, drawableTmp.getMinimumWidth(), drawableTmp.getMinimumHeight());
                    CenterAlignImageSpan spanTmp = new CenterAlignImageSpan(drawableTmp);
                    spannableString.setSpan(spanTmp, 0, 1, 1);
                    spannableString.setSpan(span, 3, 4, 1);
                } else
                    spannableString.setSpan(span, 0, 1, 1);
                goodsNameTv.setText(spannableString);
                goodsNameTv.setCompoundDrawablePadding(4);

                if (!TextUtils.isEmpty(taoBaoBean.getPresale_discount_fee_text())) {
                    holder.setVisible(R.id.fee_tv, true);
                    holder.setText(R.id.fee_tv, taoBaoBean.getPresale_discount_fee_text());
                } else {
                    holder.setVisible(R.id.fee_tv, false);
                }
                holder.setText(R.id.shop_name_tv, taoBaoBean.getShop_title());
                holder.setText(R.id.youhui_tv, "预计收益" + taoBaoBean.getReturnPrice() + "元");
                // The coupon icon follows coupon_info, while the amount text follows couponPrice.
                holder.setVisible(R.id.quan_iv, !TextUtils.isEmpty(taoBaoBean.getCoupon_info()));
                holder.setVisible(R.id.quan_tv, !TextUtils.isEmpty(taoBaoBean.getCouponPrice()));
                holder.setText(R.id.quan_tv, taoBaoBean.getCouponPrice());
                holder.setText(R.id.new_price_tv, taoBaoBean.getZk_final_price());
                TextView oldPriceTv = holder.getView(R.id.old_price_tv);
                oldPriceTv.setText("￥" + taoBaoBean.getReserve_price());
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldPriceTv.getPaint().setAntiAlias(true);
                holder.setText(R.id.sale_num_tv, "月销" + (TextUtils.isEmpty(taoBaoBean.getVolume()) ? "0" : taoBaoBean.getVolume()) + "件");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle parms = new Bundle();
                        parms.putString("num_iid", taoBaoBean.getNum_iid());
                        parms.putString("shop_dsr", taoBaoBean.getShop_dsr());
                        // The grid passes the shop title under the key "nick", whereas the list
                        // row uses "shop_title".
                        parms.putString("nick", taoBaoBean.getShop_title());
                        startActivity(TbGoodsDetailAct.class, parms);
                    }
                });
            }
        };
    }

    /**
     * setListAdapter runs only at start or when the grid is attached, so itemDecoration is never
     * added twice; the grid spacing is removed first so that only one decoration is active.
     */
    private void setListAdapter() {
        rv.removeItemDecoration(gridSpacingItemDecoration);
        rv.addItemDecoration(itemDecoration);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(commonAdapter);
    }

    /**
     * Called only while the list adapter is attached, so the two decorations alternate and are
     * never stacked.
     */
    private void setGridAdapter() {
        rv.removeItemDecoration(itemDecoration);
        rv.addItemDecoration(gridSpacingItemDecoration);
        rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv.setAdapter(gridCommonAdapter);
    }

    /**
     * isRefresh restarts from page 1 and re-enables load-more; isShowLoading only decides whether
     * start() shows the loading view.
     */
    private void getList(boolean isRefresh, boolean isShowLoading) {

        if (isRefresh) {
            pageIndex = 1;
            refreshView.setLoadmoreFinished(false);
        }

        Map<String, String> parms = new HashMap<>();
        parms.put("sort", String.valueOf(sort));
        parms.put("hasCoupon", (filterCouponSb.isChecked()) ? "1" : "0");
        // The category is always sent empty.
        parms.put("cat", "");
        parms.put("page", String.valueOf(pageIndex));
        parms.put("keyWord", keyWords);
        // Example: if the sort changes while page 2 is in flight, requestSeq moves from 2 to 3, so
        // page 2's reply sees seq 2 != 3 and is dropped.
        final int seq = ++requestSeq;
        // pageIndex is captured here because a refresh may reset it before the reply arrives.
        final int requestPage = pageIndex;

        OkHttpUtils.getInstance().doPost("https://api.example/xtwl_read_interface/cmd/", "readTbk", "querySearchTbkMaterial", parms, new OkHttpListener() {
            @Override
            public void start() {
                if (isShowLoading) showLoading();
            }

            @Override
            public void end() {
                // end() does not check seq, so a superseded request also hides the loading view
                // and stops the refresh and load-more animations.
                hideLoading();
                refreshView.finishLoadmore();
                refreshView.finishRefresh();
            }

            @Override
            public void success(String data) {
                if (seq != requestSeq) return;
                // Only a reply for page 1 clears the list, so a reload replaces the results while
                // load-more appends to them.
                if (requestPage == 1) datas.clear();
                TaoBaoResultBean bean = JSON.parseObject(data, TaoBaoResultBean.class);
                if (bean != null && bean.getResult() != null) {
                    if (bean.getResult().getList() != null) {
                        // pageIndex advances only when a list arrived; after a null list, the next
                        // load-more asks for the same page again.
                        pageIndex++;
                        datas.addAll(bean.getResult().getList());
                    }
                    // Example: with a count of 45, the third page of 15 brings datas to exactly
                    // 45, which marks load-more as having no more data.
                    if (datas.size() == bean.getResult().getCount()) refreshView.finishLoadmore(0, true, true);
                }
                // Both adapters receive the same list so that either layout is current when
                // toggled.
                commonAdapter.setDatas(datas);
                commonAdapter.notifyDataSetChanged();
                gridCommonAdapter.setDatas(datas);
                gridCommonAdapter.notifyDataSetChanged();
                // The empty state depends on the shared list size after this reply is applied.
                if (commonAdapter.getDatas().size() == 0)
                    errorLayout.showEmpty();
                else
                    errorLayout.showSuccess();
            }

            @Override
            public void fail(String errCode, String errMsg) {
                // Failures only show the message; the list and pageIndex stay as they were.
                toast(errMsg);
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String errMsg) {
                toast(errMsg);
            }
        });
    }

}
