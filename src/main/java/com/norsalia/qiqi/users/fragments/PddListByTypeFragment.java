/*
 * Shows the goods of one category, selected by optId, as a paged, pull-to-refresh list with a
 * four-button sort row. It can also show that category's sub-categories as pages of grid
 * entrances. initData starts the entrance query (only when showTypes is true) and the first goods
 * query. Sort taps change sortType and reload from page 1. Pull-to-refresh and load-more call
 * queryGoods, which shares currentPage and the goods list with the adapter. Subclasses change the
 * behaviour through two hooks: showTypes hides the entrances, and onGoodsLoaded reports whether
 * any goods are shown.
 */
package com.norsalia.qiqi.users.fragments;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.PddGoodsDetailAct;
import com.norsalia.qiqi.users.activitys.PddSecondListAct;
import com.norsalia.qiqi.users.activitys.SharePddAct;
import com.norsalia.qiqi.users.adapters.CagegoryViewPagerAdapter;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.adapters.PddEntranceAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.PddGoodsListBean;
import com.norsalia.qiqi.users.beans.PddGoodsListResultBean;
import com.norsalia.qiqi.users.beans.PddTypeBean;
import com.norsalia.qiqi.users.beans.PddTypeResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One Pinduoduo goods category of the preferred-goods page (YouXuanMainFragment): its
 * sub-categories as paged entrances (the first, the category itself, is marked; the others open
 * PddSecondListAct), a sort row (default, commission, price, sales; a second tap reverses the
 * order) and the goods, paged.
 */
public class PddListByTypeFragment extends BaseFragment {
    /**
     * Argument key for the category id. withOptId writes it and initParms reads it back, falling
     * back to "0" when it is absent.
     */
    private static final String KEY_OPT_ID = "opt_id";
    /**
     * Ten entrances per page in five columns gives two grid rows per page.
     */
    private static final int ENTRANCE_PAGE_SIZE = 10;
    private static final int ENTRANCE_COLUMNS = 5;

    RecyclerView recommendRv;
    SmartRefreshLayout refreshView;
    RadioButton radioDefault;
    RadioButton radioYongjin;
    RadioButton radioPrice;
    RadioButton radioSale;
    ViewPager mainHomeEntranceVp;
    LinearLayout typeLl;
    DefineErrorLayout errorLayout;

    /**
     * Sent as opt_id by both the entrance request and the goods request; protected so that
     * subclasses can read it.
     */
    protected String optId;
    /**
     * sort_type of searchPddGoods: 0 default, 1/2 commission up/down, 3/4 price up/down, 5/6 sales
     * up/down.
     */
    private int sortType = 0;
    /**
     * The next page to request. A refresh resets it to 1, and it advances only after a response
     * that carries a goods list.
     */
    private int currentPage = 1;
    /**
     * The adapter is built over this same list object and is told to redraw after each change, so
     * the list is changed in place and never replaced.
     */
    private final List<PddGoodsListBean> goods = new ArrayList<>();
    private CommonAdapter<PddGoodsListBean> goodsAdapter;

    public static PddListByTypeFragment newInstance(String optId) {
        return withOptId(new PddListByTypeFragment(), optId);
    }

    /**
     * Generic so that each subclass's newInstance gets its own type back. The arguments are set
     * here, before the fragment is added, so initParms can read them.
     */
    protected static <F extends PddListByTypeFragment> F withOptId(F fragment, String optId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_OPT_ID, optId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_pdd_list_by_type;
    }

    @Override
    public void initParms(Bundle parms) {
        optId = parms.getString(KEY_OPT_ID, "0");
    }

    /** Whether the sub-category entrances show above the goods. */
    protected boolean showTypes() {
        return true;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        errorLayout = view.findViewById(R.id.error_layout);
        // The entrance row starts hidden. It stays hidden unless queryTypes returns at least one
        // child category, and it never appears when showTypes is false.
        errorLayout.bindView(refreshView);
        errorLayout.setEmptyTextView("暂无商品");
        typeLl.setVisibility(View.GONE);
        // Taps on all four sort buttons are handled in widgetClick.
        radioDefault.setOnClickListener(this);
        radioYongjin.setOnClickListener(this);
        radioPrice.setOnClickListener(this);
        radioSale.setOnClickListener(this);
        recommendRv.setLayoutManager(new LinearLayoutManager(mContext));
        recommendRv.setNestedScrollingEnabled(false);
        recommendRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        goodsAdapter = new CommonAdapter<PddGoodsListBean>(mContext, R.layout.item_pdd_good_list, goods) {
            @Override
            public void convert(ViewHolder holder, final PddGoodsListBean bean) {
                Tools.loadImgWithRoundCorners(mContext, bean.getGoodsThumbnailUrl(), (ImageView) holder.getView(R.id.goods_iv), 6);
                holder.setText(R.id.goodsname_tv, bean.getGoodsName());
                holder.setText(R.id.price_tv, bean.getAfterPrice() + "");
                TextView oldTv = holder.getView(R.id.old_Price_tv);
                oldTv.setText("￥" + bean.getOriginalPrice());
                // setFlags replaces every flag on the paint, which is why anti-aliasing has to be
                // turned back on in the next step.
                oldTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldTv.getPaint().setAntiAlias(true);
                // An empty sold quantity shows as zero, giving "已拼0件".
                holder.setText(R.id.pintuan_num_tv, "已拼" + (TextUtils.isEmpty(bean.getSoldQuantity()) ? "0" : bean.getSoldQuantity()) + "件");
                holder.setText(R.id.youhui_tv, bean.getCouponDiscount() + "元券");
                // The coupon text is always set, but it is shown only when the discount is
                // non-empty and not "0".
                holder.setVisible(R.id.youhui_tv, !TextUtils.isEmpty(bean.getCouponDiscount()) && !"0".equals(bean.getCouponDiscount()));
                holder.setText(R.id.share_price_tv, "分享赚￥" + bean.getReturnPrice());
                holder.setText(R.id.return_tv, "预计收益" + bean.getReturnPrice() + "元");
                holder.setOnClickListener(R.id.share_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both sharing and opening the detail page need a login. Without one, the
                        // login screen opens and nothing else happens.
                        if (!isLogined()) {
                            startActivity(LoginByCodeAct.class);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The whole bean is passed as a Serializable under "shareBean", so the
                        // share screen needs no further request.
                        bundle.putSerializable("shareBean", bean);
                        startActivity(SharePddAct.class, bundle);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isLogined()) {
                            startActivity(LoginByCodeAct.class);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", String.valueOf(bean.getGoodsId()));
                        startActivity(PddGoodsDetailAct.class, bundle);
                    }
                });
            }
        };
        recommendRv.setAdapter(goodsAdapter);
        // Pull-to-refresh restarts from page 1 and replaces the list; load-more appends the next
        // page.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryGoods(true);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                queryGoods(false);
            }
        });
    }

    @Override
    protected void initData() {
        if (showTypes()) {
            queryTypes();
        }
        // Goods always load with isRefresh set, even when the entrance row is skipped.
        queryGoods(true);
    }

    private static boolean isLogined() {
        // The user counts as logged in only when USERKEY is non-empty and is not "0".
        return !TextUtils.isEmpty(ContactUtils.USERKEY) && !"0".equals(ContactUtils.USERKEY);
    }

    @Override
    public void widgetClick(View v) {
        int id = v.getId();
        if (id == R.id.radio_default) {
            // The default sort clears any direction, so all three arrows go back to neutral.
            sortType = 0;
        } else if (id == R.id.radio_yongjin) {
            // down first, then up
            sortType = sortType == 2 ? 1 : 2;
        } else if (id == R.id.radio_price) {
            // up first, then down
            sortType = sortType == 3 ? 4 : 3;
        } else if (id == R.id.radio_sale) {
            // Sales sorting starts at 6 (down) and then alternates. For example, from 3 (price
            // up), a tap on sales gives 6, the next gives 5, and the next gives 6 again.
            sortType = sortType == 6 ? 5 : 6;
        } else {
            // Clicks on any other id neither repaint the arrows nor reload.
            return;
        }
        showSortArrows();
        // A new sort always reloads from page 1 and discards the pages already loaded.
        queryGoods(true);
    }

    private void showSortArrows() {
        // Each button gets its arrow from sortType, so only the active sort shows a direction and
        // the other two stay at sort_default.
        setArrow(radioYongjin, sortType == 1 ? R.drawable.sort_up : sortType == 2 ? R.drawable.sort_down : R.drawable.sort_default);
        setArrow(radioPrice, sortType == 3 ? R.drawable.sort_up : sortType == 4 ? R.drawable.sort_down : R.drawable.sort_default);
        setArrow(radioSale, sortType == 5 ? R.drawable.sort_up : sortType == 6 ? R.drawable.sort_down : R.drawable.sort_default);
    }

    private void setArrow(RadioButton button, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(mContext, drawableId);
        // setCompoundDrawables draws the drawable at its own bounds, so the bounds are fixed at 15
        // by 40 first. A null drawable leaves the right-hand slot empty.
        if (drawable != null) drawable.setBounds(0, 0, 15, 40);
        button.setCompoundDrawables(null, null, drawable, null);
    }

    /** The sub-categories, behind an entry for this category itself. */
    private void queryTypes() {
        HashMap<String, String> params = new HashMap<>();
        params.put("opt_id", optId);
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "pdd", "pddGoodsOptGet", params, new OkHttpListener() {
            @Override
            public void start() {
            }

            @Override
            public void success(String result) {
                PddTypeResultBean bean = JSON.parseObject(result, PddTypeResultBean.class);
                // A missing result or an empty child list hides the row instead of showing a
                // single "全部" entry.
                List<PddTypeBean> children = bean.getResult() == null ? null : bean.getResult().getGoodsOptList();
                if (children == null || children.isEmpty()) {
                    typeLl.setVisibility(View.GONE);
                    return;
                }
                List<PddTypeBean> types = new ArrayList<>();
                // The leading "全部" entry carries this fragment's own optId, so tapping it passes
                // the current category to the click handler.
                PddTypeBean all = new PddTypeBean();
                all.setOpt_id(optId);
                all.setOpt_name("全部");
                types.add(all);
                types.addAll(children);
                setTypes(types);
            }

            @Override
            public void fail(String code, String msg) {
                // A failed entrance query only hides the row. The goods list and its error layout
                // are not affected.
                typeLl.setVisibility(View.GONE);
            }

            @Override
            public void connectFail(String msg) {
                typeLl.setVisibility(View.GONE);
            }

            @Override
            public void end() {
            }

            @Override
            public void logout() {
            }
        });
    }

    private void setTypes(List<PddTypeBean> types) {
        typeLl.setVisibility(View.VISIBLE);
        // The page count rounds up. For example, 11 types give ceil(1.1) = 2 pages and 10 types
        // give 1 page.
        int pageCount = (int) Math.ceil(types.size() * 1.0 / ENTRANCE_PAGE_SIZE);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            RecyclerView rv = (RecyclerView) mInflater.inflate(R.layout.item_home_entrance_vp, mainHomeEntranceVp, false);
            rv.setLayoutManager(new GridLayoutManager(mContext, ENTRANCE_COLUMNS));
            // Each page's adapter gets the full type list together with its page index i and the
            // page size.
            PddEntranceAdapter adapter = new PddEntranceAdapter(mContext, types, i, ENTRANCE_PAGE_SIZE);
            adapter.setOnItemClickListener(new PddEntranceAdapter.OnItemClickListener() {
                @Override
                public void onClick(PddTypeBean bean, int pos) {
                    Bundle bundle = new Bundle();
                    // The tapped entry's id and name are passed to the second-level list.
                    bundle.putString("opt_id", bean.getOpt_id());
                    bundle.putString("opt_name", bean.getOpt_name());
                    startActivity(PddSecondListAct.class, bundle);
                }
            });
            rv.setAdapter(adapter);
            pages.add(rv);
        }
        // The entrance pages are plain views, and a new adapter replaces the old one on every
        // successful query.
        mainHomeEntranceVp.setAdapter(new CagegoryViewPagerAdapter(pages));
    }

    private void queryGoods(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh also clears a previous "no more data" state, so load-more works again.
            currentPage = 1;
            refreshView.setLoadmoreFinished(false);
        }
        HashMap<String, Object> map = new HashMap<>();
        // Only the category, the page and the sort narrow the search: the keyword and range are
        // empty and there is no coupon filter.
        map.put("keyword", "");
        map.put("opt_id", optId);
        map.put("page", currentPage);
        map.put("sort_type", sortType);
        map.put("with_coupon", false);
        map.put("range_list", "");
        OkHttpUtils.getInstance().doPostWithObject("https://service.example/read_interface/cmd/", "pdd", "searchPddGoods", map, new OkHttpListener() {
            @Override
            public void start() {
                // The loading overlay appears only when a refresh starts on an empty list. In
                // other cases the refresh header is the only indicator.
                if (isRefresh && goods.isEmpty()) showLoading();
            }

            @Override
            public void success(String result) {
                PddGoodsListResultBean bean = JSON.parseObject(result, PddGoodsListResultBean.class);
                // The old items are cleared only once a refresh succeeds, so they stay on screen
                // if the request fails.
                if (isRefresh) goods.clear();
                if (bean.getResult() != null && bean.getResult().getGoodsList() != null) {
                    goods.addAll(bean.getResult().getGoodsList());
                    // The page number advances only when a list came back, so an empty response
                    // leads to the same page being requested again.
                    currentPage++;
                }
                goodsAdapter.notifyDataSetChanged();
                // Load-more is closed when there is no result or when the server's count is at
                // most the number of items held. For example, a count of 45 with 45 items held
                // means no more pages.
                if (bean.getResult() == null || bean.getResult().getCount() <= goods.size()) {
                    refreshView.finishLoadmore(0, true, true);
                }
                onGoodsLoaded(!goods.isEmpty());
            }

            @Override
            public void fail(String code, String msg) {
                // The server message is shown, and the empty or list state is chosen from what is
                // already held.
                toast(msg);
                onGoodsLoaded(!goods.isEmpty());
            }

            @Override
            public void connectFail(String msg) {
                toast(R.string.bad_network);
                // A network failure shows the error view only when nothing is on screen; items
                // already loaded stay visible.
                if (goods.isEmpty()) errorLayout.showError();
            }

            @Override
            public void end() {
                // Closes the loading overlay and both the refresh and load-more indicators.
                hideLoading();
                refreshView.finishRefresh();
                refreshView.finishLoadmore();
            }

            @Override
            public void logout() {
            }
        });
    }

    /**
     * Hook called after each goods response (not after a network failure). The base version
     * switches the error layout between the list and the empty text.
     */
    protected void onGoodsLoaded(boolean hasGoods) {
        if (hasGoods) {
            errorLayout.showSuccess();
        } else {
            errorLayout.showEmpty();
        }
    }
}
