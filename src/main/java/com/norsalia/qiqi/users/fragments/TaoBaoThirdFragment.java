/*
 * Shows a paged, sortable goods list and a grid of sub-categories for one category passed in
 * through newInstance. onCreate takes the category's typeId and code from the arguments. initData
 * then asks one endpoint for the sub-categories under typeId and another for the goods filtered by
 * code. Pull-to-refresh and the sort radios reload from page 1, while load-more appends the next
 * page. pGoodsData is the one list both goods adapters show, and the toggle switches it between a
 * linear layout and a two-column grid. Network callbacks check bound views for null because
 * onDestroyView unbinds them.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.BargainShopTypeBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaoBaoThirdFragment extends BaseFragment {

    RadioButton radioDefault;
    RadioButton radioSale;
    RadioButton radioPrice;
    TextView radioChange;
    RecyclerView mainRv;
    RecyclerView typeRv;
    SmartRefreshLayout refreshSrv;
    LinearLayout filterLl;
    DefineErrorLayout errorLayout;

    /**
     * Category code sent as the "cat" filter of every goods request; it stays null if no category
     * was passed.
     */
    private String code;
    private BargainShopTypeBean.Result.ListInfo typeBean;
    /**
     * typeId of the passed category, sent as "parentId" when asking for its sub-categories.
     */
    private String parentId;
    Unbinder unbinder;
    private CommonAdapter<BargainShopTypeBean.Result.ListInfo> typeCommonAdapter;
    private List<BargainShopTypeBean.Result.ListInfo> typeBeans = new ArrayList<>();
    private CommonAdapter<TaoBaoBean> commonAdapter;
    /**
     * Goods shown by whichever adapter is attached. A refresh swaps in the server's list object
     * instead of refilling this one, so both adapters are handed the new reference after each
     * response.
     */
    private List<TaoBaoBean> pGoodsData = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a page that
     * returned goods.
     */
    private int currentPage = 1;
    /**
     * Value sent as "sort" in the goods request; widgetClick sets it.
     */
    private int sortType = 0;
    private CommonAdapter<TaoBaoBean> gridCommonAdapter;
    /**
     * First visible item before a layout toggle; the list is scrolled back to it after the new
     * layout manager is set.
     */
    private int lastPosition;

    public static TaoBaoThirdFragment newInstance(BargainShopTypeBean.Result.ListInfo bean) {
        TaoBaoThirdFragment fragment = new TaoBaoThirdFragment();
        Bundle bundle = new Bundle();
        // The key must match the one onCreate reads back.
        bundle.putSerializable("typeBean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        typeBean = (BargainShopTypeBean.Result.ListInfo) arguments.getSerializable("typeBean");
        // Without a category, parentId and code stay null, and both requests go out with null
        // filters.
        if(typeBean != null){
            parentId = typeBean.typeId;
            code = typeBean.code;
        }
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view,Bundle savedInstanceState) {
        errorLayout.bindView(mainRv);
        // Refresh restarts at page 1 and load-more fetches currentPage. Both gestures go through
        // queryTbkGoodsList and differ only in isRefresh.
        refreshSrv.setEnableLoadmore(true);
        refreshSrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryTbkGoodsList(true);
            }
        });
        refreshSrv.setEnableAutoLoadmore(true);
        refreshSrv.setEnableScrollContentWhenLoaded(true);
        refreshSrv.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                queryTbkGoodsList(false);
            }
        });
        mainRv.setNestedScrollingEnabled(false);
        mainRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Both decorations are created once and captured by the toggle listener, because
        // removeItemDecoration only removes the very instance that was added.
        ItemDecoration itemDecoration = new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), 1);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, Tools.dip2px(mContext, 12.0F), true);
        mainRv.addItemDecoration(itemDecoration);
        // Five columns, so up to ten sub-category cells fill two rows.
        typeRv.setLayoutManager(new GridLayoutManager(mContext, 5));
        // Row layout for the linear list. The grid adapter below binds the same fields into a card
        // layout and shares pGoodsData.
        commonAdapter = new CommonAdapter<TaoBaoBean>(mContext, R.layout.item_taobao_goods_list, pGoodsData) {
            @Override
            public void convert(ViewHolder viewHolder, final TaoBaoBean item) {
                ImageView goods_iv = viewHolder.getView(R.id.goods_iv);
                Tools.loadImgWithRoundCorners(mContext, item.getPict_url(), goods_iv, 6);
                TextView goodsname_tv = viewHolder.getView(R.id.goodsname_tv);
                // The title gets three leading spaces. The first is replaced by the drawable
                // through the span over 0..1, and the other two keep a gap before the text.
                String str = "  " + item.getTitle();
                SpannableString spannableString = new SpannableString(" " + str);
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.taobao);
                // Bounds must be set before the drawable goes into a span; a drawable with default
                // bounds draws at zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                spannableString.setSpan(imageSpan, 0, 1, 1);
                goodsname_tv.setText(spannableString);
                goodsname_tv.setCompoundDrawablePadding(4);
                viewHolder.setText(R.id.youhui_tv, "预计收益" + item.getReturnPrice() + "元");
                // The label text is always set, but the view is hidden when the expected-return
                // value is null or empty, so a label with no number is never seen.
                viewHolder.setVisible(R.id.youhui_tv, !TextUtils.isEmpty(item.getReturnPrice()));
                viewHolder.setText(R.id.quan_iv, "￥" + item.getCoupon_info() + "券");
                viewHolder.setVisible(R.id.quan_iv, !TextUtils.isEmpty(item.getCoupon_info()));
                viewHolder.setText(R.id.new_price_tv, item.getZk_final_price());
                TextView old_price_tv = viewHolder.getView(R.id.old_price_tv);
                // setFlags below replaces the paint's whole flag set, so anti-aliasing has to be
                // turned back on right after the strike-through is applied.
                old_price_tv.setText("￥" + item.getReserve_price());
                //加个中划线
                old_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                //抗锯齿
                old_price_tv.getPaint().setAntiAlias(true);
                // A null or empty volume shows as "0".
                viewHolder.setText(R.id.sale_num_tv, "月销" + (!TextUtils.isEmpty(item.getVolume()) ? item.getVolume() : "0") + "件");
                viewHolder.setText(R.id.shop_name_tv, item.getShop_title());
                // The listener is set on every bind because holders are recycled across items.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toast("商品详情页");
                    }
                });
            }
        };
        // Same binding as the linear row, but for the two-column card layout; both adapters read
        // pGoodsData.
        gridCommonAdapter = new CommonAdapter<TaoBaoBean>(mContext, R.layout.grid_item_taobao_goods_list, pGoodsData) {
            @Override
            public void convert(ViewHolder viewHolder, final TaoBaoBean item) {
                ImageView goods_iv = viewHolder.getView(R.id.goods_iv);
                Tools.loadImgWithRoundCorners(mContext, item.getPict_url(), goods_iv, 6);
                TextView goodsname_tv = viewHolder.getView(R.id.goodsname_tv);
                String str = "  " + item.getTitle();
                SpannableString spannableString = new SpannableString(" " + str);
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.taobao);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                spannableString.setSpan(imageSpan, 0, 1, 1);
                goodsname_tv.setText(spannableString);
                goodsname_tv.setCompoundDrawablePadding(4);
                viewHolder.setText(R.id.youhui_tv, "预计收益" + item.getReturnPrice() + "元");
                viewHolder.setVisible(R.id.youhui_tv, !TextUtils.isEmpty(item.getReturnPrice()));
                viewHolder.setText(R.id.quan_iv, "￥" + item.getCoupon_info() + "券");
                viewHolder.setVisible(R.id.quan_iv, !TextUtils.isEmpty(item.getCoupon_info()));
                viewHolder.setText(R.id.new_price_tv, item.getZk_final_price());
                TextView old_price_tv = viewHolder.getView(R.id.old_price_tv);
                viewHolder.setText(R.id.shop_name_tv, item.getShop_title());

                // Same paint handling as in the linear row: the flag reset drops anti-aliasing, so
                // it is set again.
                old_price_tv.setText("￥" + item.getReserve_price());
                //加个中划线
                old_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                //抗锯齿
                old_price_tv.getPaint().setAntiAlias(true);
                viewHolder.setText(R.id.sale_num_tv, "月销" + (!TextUtils.isEmpty(item.getVolume()) ? item.getVolume() : "0") + "件");
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toast("商品详情页");
                    }
                });
            }
        };
        // The linear layout is the starting state, matching the itemDecoration already added.
        mainRv.setAdapter(commonAdapter);
        radioChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Grid is tested first because GridLayoutManager extends LinearLayoutManager, so
                // the else branch only sees a plain linear manager.
                if (mainRv.getLayoutManager() instanceof GridLayoutManager) {
                    // remember the position of the current layout before switching
                    lastPosition = ((GridLayoutManager) mainRv.getLayoutManager()).findFirstVisibleItemPosition();
                    mainRv.removeItemDecoration(gridSpacingItemDecoration);
                    mainRv.addItemDecoration(itemDecoration);
                    mainRv.setLayoutManager(new LinearLayoutManager(mContext));
                    mainRv.setAdapter(commonAdapter);
                } else {
                    lastPosition = ((LinearLayoutManager) mainRv.getLayoutManager()).findFirstVisibleItemPosition();
                    mainRv.removeItemDecoration(itemDecoration);
                    // Removing before adding keeps the grid spacing from being attached twice.
                    mainRv.removeItemDecoration(gridSpacingItemDecoration);
                    mainRv.addItemDecoration(gridSpacingItemDecoration);
                    mainRv.setLayoutManager(new GridLayoutManager(mContext, 2));
                    mainRv.setAdapter(gridCommonAdapter);
                }
                // Setting a new layout manager loses the old scroll offset, so the saved
                // first-visible index is restored here.
                mainRv.scrollToPosition(lastPosition);
            }
        });
        // The three sort radios route their clicks to widgetClick.
        radioDefault.setOnClickListener(this);
        radioPrice.setOnClickListener(this);
        radioSale.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Sub-categories and the first goods page are requested together; each request's end
        // callback calls hideLoading.
        queryPddGoodsTypeApp();
        queryTbkGoodsList(true);
    }

    private void queryTbkGoodsList(final boolean isRefresh) {
        // Clearing the list and notifying the currently attached adapter empties the screen while
        // the new page loads.
        if (isRefresh) {
            currentPage = 1;
            pGoodsData.clear();
            mainRv.getAdapter().notifyDataSetChanged();
        }
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        // Request filters: category code, sort value, hasCoupon fixed at 0, and the page number.
        map.put("cat", code);
        map.put("sort", sortType);
        map.put("hasCoupon", 0);
        map.put("page", currentPage);
        OkHttpUtils.getInstance().doPostWithObject("https://read.example/read_interface/cmd/", "readTbk", "querySearchTbkMaterial", map, new OkHttpListener() {

            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String returnObj) {
                // Unbind sets filterLl to null, so a response arriving after onDestroyView is
                // dropped here.
                if (filterLl == null) {
                    return;
                }
                filterLl.setVisibility(View.VISIBLE);
                TaoBaoResultBean resultBean = JSON.parseObject(returnObj, TaoBaoResultBean.class);
                if (resultBean.getResult() != null) {
                    // Refresh takes the server list as the new pGoodsData, and load-more appends
                    // to it. For example, page 1 returns 20 goods, load-more then asks for page 2,
                    // and the list grows to 40.
                    if (isRefresh) {
                        refreshSrv.finishRefresh();
                        pGoodsData.clear();
                        pGoodsData = resultBean.getResult().getList();
                    } else {
                        refreshSrv.finishLoadmore();
                        pGoodsData.addAll(resultBean.getResult().getList());
                    }
                    // Both adapters are handed the current list, so the layout toggle shows the
                    // same goods; only the adapter attached for the current layout is notified.
                    if (mainRv.getLayoutManager() instanceof GridLayoutManager) {
                        commonAdapter.setDatas(pGoodsData);
                        gridCommonAdapter.setDatas(pGoodsData);
                        gridCommonAdapter.notifyDataSetChanged();
                    } else {
                        gridCommonAdapter.setDatas(pGoodsData);
                        commonAdapter.setDatas(pGoodsData);
                        commonAdapter.notifyDataSetChanged();
                    }


                    // An empty page leaves currentPage unchanged, so the next load-more asks for
                    // the same page again.
                    if (resultBean.getResult().getList().size() != 0) {
                        currentPage++;
                    }

                    // The empty state depends on the whole list, not the last page: an empty page
                    // 3 after 40 goods still shows the list.
                    if (pGoodsData.size() == 0) {
                        errorLayout.showEmpty();
                    } else {
                        errorLayout.showSuccess();
                    }
                }
            }

            @Override
            public void fail(String vcode, String desc) {
                // The toast runs before the null check because it needs no bound view. Finishing
                // the indicators needs refreshSrv, which unbind clears.
                toast(desc);
                if (refreshSrv == null) {
                    return;
                }
                refreshSrv.finishRefresh();
                refreshSrv.finishLoadmore();
            }

            @Override
            public void connectFail(String msg) {
                toast(R.string.bad_network);
                if (refreshSrv == null) {
                    return;
                }
                refreshSrv.finishRefresh();
            }

            @Override
            public void logout() {
            }

            @Override
            public void end() {
                // Hides the loading shown both before the request and in start.
                hideLoading();
            }
        });
    }

    private void queryPddGoodsTypeApp() {
        HashMap<String, String> map = new HashMap<>();
        // Sub-categories are fetched under the passed category's typeId.
        map.put("parentId", parentId);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "home", "queryTBKTypeApp", map, new OkHttpListener() {
            @Override
            public void start() {
            }

            @Override
            public void success(String returnObj) {
                if (filterLl == null) {
                    return;
                }
                filterLl.setVisibility(View.VISIBLE);
                BargainShopTypeBean bean = JSON.parseObject(returnObj, BargainShopTypeBean.class);
                // Nothing changes when the response has no result or no list.
                if (bean.result != null && bean.result.list != null) {
                    typeBeans = bean.result.list;
                    List<BargainShopTypeBean.Result.ListInfo> listInfos = new ArrayList<>();
                    // More than ten sub-categories are cut to the first nine plus an entry with
                    // typeId "-1", drawn as a "more" cell. For example, fifteen become ten cells,
                    // two rows of five. Exactly ten are shown as they are.
                    if (typeBeans.size() > 10) {
                        listInfos = typeBeans.subList(0, 9);
                        BargainShopTypeBean.Result.ListInfo tempListInfo = new BargainShopTypeBean.Result.ListInfo();
                        tempListInfo.typeId = "-1";
                        listInfos.add(tempListInfo);
                    } else {
                        listInfos = typeBeans;
                    }
                    // The adapter is built and attached only on the first successful response; a
                    // later response does not replace the list on screen.
                    if (typeCommonAdapter == null) {
                        typeCommonAdapter = new CommonAdapter<BargainShopTypeBean.Result.ListInfo>(mContext, R.layout.tao_bao_type, listInfos) {
                            @Override
                            public void convert(ViewHolder viewHolder, BargainShopTypeBean.Result.ListInfo item) {
                                ImageView type_iv = viewHolder.getView(R.id.type_iv);
                                TextView name_tv = viewHolder.getView(R.id.tv_name);
                                // "-1" marks the "more" entry added above, which has no name or
                                // picture.
                                if (item.typeId.equals("-1")) {
                                    type_iv.setImageResource(R.drawable.view_more);
                                    name_tv.setText("查看更多");
                                    type_iv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toast("商品分类页面");
                                        }
                                    });
                                } else {
                                    name_tv.setText(item.name);
                                    Tools.loadImg(mContext, Tools.getOrignalUrl(item.picture), type_iv);
                                    type_iv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toast("二级分类页面");
                                        }
                                    });
                                }
                            }
                        };
                        typeRv.setAdapter(typeCommonAdapter);
                    }
                }
            }

            // Failures here show nothing: the category grid stays empty, and end still hides
            // loading.
            @Override
            public void fail(String vcode, String desc) {
            }

            @Override
            public void connectFail(String msg) {
            }

            @Override
            public void logout() {
            }

            @Override
            public void end() {
                hideLoading();
            }

        });
    }

    @Override
    public void widgetClick(View v) {
        // Sort values are default 0, sale 1 and price 2; each change reloads from page 1.
        switch (v.getId()) {
            case R.id.radio_default:
                sortType = 0;
                queryTbkGoodsList(true);
                break;
            case R.id.radio_price:
                sortType = 2;
                queryTbkGoodsList(true);
                break;
            case R.id.radio_sale:
                sortType = 1;
                queryTbkGoodsList(true);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so that onDestroyView can null the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the view fields are null, which the network callbacks check for.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ceshi;
    }
}
