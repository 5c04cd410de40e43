/*
 * Searches a remote goods list by keyword and shows the results as a paged, sortable list.
 * setSearchKey and refresh store the keyword and call queryPddGoodsList(true), which clears the
 * list and goes back to page 1; the load-more gesture calls it with false to fetch the next page.
 * The OkHttp callback runs off the main thread, so it hands the parsed result or a failure code to
 * mHandler. The handler appends the goods, advances currentPage and chooses the empty, list or
 * authorization-prompt state. Four radio buttons set sortType, and every change of sort starts
 * again from page 1.
 */
package com.norsalia.qiqi.users.fragments;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.PddGoodsDetailAct;
import com.norsalia.qiqi.users.activitys.SharePddAct;
import com.norsalia.qiqi.users.activitys.UserInfoAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.PddGoodsListBean;
import com.norsalia.qiqi.users.beans.PddGoodsListResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PddSearchFragment extends BaseFragment {


    /**
     * What-codes carried by messages from the network callback to mHandler.
     */
    private static final int ON_FAIL = 0;
    private static final int GET_RECOMMEND_GOODS_SUCCESS = 1;

    /**
     * These views carry no binding annotations here, yet initData and initAdapter dereference
     * them, so they have to be set before those methods run.
     */
    RadioButton radioDefault;
    RadioButton radioYongjin;
    RadioButton radioPrice;
    RadioButton radioSale;
    RecyclerView shopRv;
    SmartRefreshLayout refreshView;
    DefineErrorLayout errorLayout;
    LinearLayout contentLl;
    private CommonAdapter<PddGoodsListBean> recommendAdapter;
    /**
     * The same list backs the adapter and collects every page. Clearing it empties the shown list,
     * and appending to it grows the list.
     */
    private List<PddGoodsListBean> recommendDatas = new ArrayList<>();
    /**
     * Sent as sort_type. It is 0 for radioDefault, 1 or 2 from radioYongjin, 3 or 4 from
     * radioPrice, and 5 or 6 from radioSale.
     */
    private int sortType = 0;
    /**
     * Click counters for each sort button. Their parity picks the direction. Clicking one button
     * resets the other two to 0, so switching buttons always starts on the odd branch.
     */
    private int yongjinFlag = 0;
    private int priceFlag = 0;
    private int saleFlag = 0;
    /**
     * Pages start at 1. The counter is reset on refresh and goes up only after a page has been
     * appended and more items remain.
     */
    private int currentPage = 1;
    private String keyWords = "";

    /**
     * Created without a Looper argument, so it handles messages on the thread that builds the
     * fragment. That is where all UI updates for search results happen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both spinners are stopped for every message, so a failure also ends the refresh or
            // load-more animation.
            refreshView.finishRefresh();
            refreshView.finishLoadmore();
            switch (msg.what) {
                case ON_FAIL:
                    toast(R.string.bad_network);
                    break;
                case GET_RECOMMEND_GOODS_SUCCESS:
                    PddGoodsListResultBean bean = (PddGoodsListResultBean) msg.obj;
                    if (bean != null) {

                        if (bean.getResultcode().equals("0")) {
                            if (bean.getResult() != null) {
                                refreshView.setVisibility(View.VISIBLE);
                                // Pages are appended rather than replaced; a fresh search has
                                // already emptied the list in queryPddGoodsList.
                                recommendDatas.addAll(bean.getResult().getGoodsList());
                                recommendAdapter.setDatas(recommendDatas);

                                recommendAdapter.notifyDataSetChanged();
                                // Once the list holds as many items as the result count, load-more
                                // is closed with the no-more-data flag. For example, with a count
                                // of 45 and 20 items loaded, currentPage goes from 1 to 2; once
                                // all 45 are held, it stays where it is.
                                if (bean.getResult() != null && bean.getResult().getCount() == recommendAdapter.getDatas().size()) {
                                    refreshView.finishLoadmore(0, true, true);

                                } else {
                                    currentPage++;
                                }
                            }
                        } else if (bean.getResultdesc().equals("api调用失败")) {
                            // This exact result description triggers a prompt whose confirm button
                            // opens UserInfoAct.
                            showNoticeDialog("前往个人中心对拼多多进行授权", new NoticeDialog.DialogBtnClickListener() {
                                @Override
                                public void sureBtn() {

                                    //去授权
                                    startActivity(UserInfoAct.class);
                                }

                                @Override
                                public void cancelBtn() {

                                }
                            });
                        } else {
                            toast(bean.getResultdesc());
                        }

                        // The empty or list state is taken from the adapter's data for every
                        // non-null result. An error toast with nothing loaded therefore still
                        // shows the empty view.
                        if (recommendAdapter.getDatas().size() == 0) {
                            errorLayout.showEmpty();
                        } else {
                            errorLayout.showSuccess();
                        }
                    }
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pdd_search;
    }

    @Override
    protected void initView(View viewRoot, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The error layout is tied to the refresh view so it can show the empty text in its place.
        errorLayout.bindView(refreshView);
        errorLayout.setEmptyTextView("没有搜到您想要的宝贝！");
        // Pull-to-refresh is off; new searches come only from setSearchKey, refresh and the sort
        // buttons.
        refreshView.setEnableRefresh(false);
        // Further pages are fetched only through onLoadmore, which keeps the current page and the
        // list.
        refreshView.setEnableAutoLoadmore(false);
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                queryPddGoodsList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                queryPddGoodsList(true);
            }
        });
        initAdapter();

        // Only the check state is set here; sortType already starts at 0, so no request is needed.
        radioDefault.setChecked(true);

        radioDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting all three counters makes the next click on any other button start with
                // its first direction again.
                priceFlag = 0;
                saleFlag = 0;
                yongjinFlag = 0;
                sortType = 0;
                Drawable drawable = ContextCompat.getDrawable(
                        mContext, R.drawable.sort_default);
                // setCompoundDrawables draws using the drawable's own bounds, so the 15 by 40
                // pixel bounds must be set first or the arrow would not size correctly.
                drawable.setBounds(0, 0, 15, 40);
                radioSale.setCompoundDrawables(null, null, drawable, null);
                radioPrice.setCompoundDrawables(null, null, drawable, null);
                radioYongjin.setCompoundDrawables(null, null, drawable, null);
                queryPddGoodsList(true);
            }
        });

        radioYongjin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceFlag = 0;
                saleFlag = 0;
                // On the first click the counter becomes 1, which is odd, giving sortType 2 and
                // the down arrow. A second click makes it 2, giving sortType 1 and the up arrow.
                yongjinFlag++;
                Drawable drawable = null;
                if (yongjinFlag % 2 == 0) {
                    sortType = 1;
                    drawable = ContextCompat.getDrawable(
                            mContext, R.drawable.sort_up);
                } else {
                    sortType = 2;
                    drawable = ContextCompat.getDrawable(
                            mContext, R.drawable.sort_down);
                }
                drawable.setBounds(0, 0, 15, 40);
                radioYongjin.setCompoundDrawables(null, null, drawable, null);

                // The other two buttons get the neutral arrow so only the active sort shows a
                // direction.
                Drawable drawable1 = ContextCompat.getDrawable(
                        mContext, R.drawable.sort_default);
                drawable1.setBounds(0, 0, 15, 40);
                radioSale.setCompoundDrawables(null, null, drawable1, null);
                radioPrice.setCompoundDrawables(null, null, drawable1, null);
                queryPddGoodsList(true);
            }
        });

        radioPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yongjinFlag = 0;
                saleFlag = 0;
                // On the first click the counter becomes 1, giving sortType 3 and the up arrow.
                // The next click gives sortType 4 and the down arrow.
                priceFlag++;
                Drawable drawable = null;
                if (priceFlag % 2 == 0) {
                    sortType = 4;
                    drawable = ContextCompat.getDrawable(
                            mContext, R.drawable.sort_down);
                } else {
                    sortType = 3;
                    drawable = ContextCompat.getDrawable(
                            mContext, R.drawable.sort_up);
                }
                drawable.setBounds(0, 0, 15, 40);
                radioPrice.setCompoundDrawables(null, null, drawable, null);

                Drawable drawable1 = ContextCompat.getDrawable(
                        mContext, R.drawable.sort_default);
                drawable1.setBounds(0, 0, 15, 40);
                radioSale.setCompoundDrawables(null, null, drawable1, null);
                radioYongjin.setCompoundDrawables(null, null, drawable1, null);
                queryPddGoodsList(true);
            }
        });

        radioSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yongjinFlag = 0;
                priceFlag = 0;
                // On the first click the counter becomes 1, giving sortType 6 and the down arrow.
                // The next click gives sortType 5 and the up arrow.
                saleFlag++;
                Drawable drawable = null;
                if (saleFlag % 2 == 0) {
                    sortType = 5;
                    drawable = ContextCompat.getDrawable(
                            mContext, R.drawable.sort_up);
                } else {
                    sortType = 6;
                    drawable = ContextCompat.getDrawable(
                            mContext, R.drawable.sort_down);
                }
                drawable.setBounds(0, 0, 15, 40);
                radioSale.setCompoundDrawables(null, null, drawable, null);

                Drawable drawable1 = ContextCompat.getDrawable(
                        mContext, R.drawable.sort_default);
                drawable1.setBounds(0, 0, 15, 40);
                radioPrice.setCompoundDrawables(null, null, drawable1, null);
                radioYongjin.setCompoundDrawables(null, null, drawable1, null);
                queryPddGoodsList(true);
            }
        });

        // A keyword passed in the arguments starts the first search once views and listeners are
        // ready. With no keyword, nothing loads until setSearchKey or refresh is called.
        if (!TextUtils.isEmpty(keyWords)) {
            setSearchKey(keyWords);
        }
    }

    @Override
    public void initParms(Bundle parms) {

        // A missing or empty value becomes "", so later emptiness checks and the request map never
        // see null.
        keyWords = parms.getString("keyWords");
        if (TextUtils.isEmpty(keyWords)) {
            keyWords = "";
        }
    }

    private void initAdapter() {
        shopRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so the list scrolls inside the refresh layout rather than
        // passing scroll events to a parent.
        shopRv.setNestedScrollingEnabled(false);
        shopRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        recommendAdapter = new CommonAdapter<PddGoodsListBean>(mContext, R.layout.item_pdd_good_list, recommendDatas) {
            @Override
            public void convert(ViewHolder holder, PddGoodsListBean pintuanGoodsBean) {
                ImageView img = holder.getView(R.id.goods_iv);
                Tools.loadImgWithRoundCorners(mContext, pintuanGoodsBean.getGoodsThumbnailUrl(), img, 6);
                holder.setText(R.id.goodsname_tv, pintuanGoodsBean.getGoodsName());
                holder.setText(R.id.price_tv, pintuanGoodsBean.getAfterPrice() + "");
                TextView oldTv = holder.getView(R.id.old_Price_tv);
                oldTv.setText("￥" + pintuanGoodsBean.getOriginalPrice());
                oldTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldTv.getPaint().setAntiAlias(true);
                String sold;
                // A missing sold quantity is shown as 0.
                if (TextUtils.isEmpty(pintuanGoodsBean.getSoldQuantity())) {
                    sold = "0";
                } else {
                    sold = pintuanGoodsBean.getSoldQuantity();
                }
                holder.setText(R.id.pintuan_num_tv, "已拼" + sold + "件");
                holder.setText(R.id.youhui_tv, pintuanGoodsBean.getCouponDiscount() + "元券");
                // The coupon text is always set, but it is hidden when the discount is empty or
                // "0".
                if (TextUtils.isEmpty(pintuanGoodsBean.getCouponDiscount()) || TextUtils.equals("0", pintuanGoodsBean.getCouponDiscount())) {
                    holder.setVisible(R.id.youhui_tv, false);
                } else {
                    holder.setVisible(R.id.youhui_tv, true);
                }

                holder.setText(R.id.share_price_tv, "分享赚￥" + pintuanGoodsBean.getReturnPrice());
                holder.setText(R.id.return_tv, "预计收益" + pintuanGoodsBean.getReturnPrice() + "元");

                holder.setOnClickListener(R.id.share_ll, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // An empty or "0" USERKEY counts as not logged in, so sharing sends the
                        // user to login instead.
                        if (TextUtils.isEmpty(ContactUtils.USERKEY) || "0".equals(ContactUtils.USERKEY)) {
                            startActivity(LoginByCodeAct.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("shareBean", pintuanGoodsBean);
                            startActivity(SharePddAct.class, bundle);
                        }

                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                            // The login screen is started for a result with request code 6 here,
                            // while the share button starts it without one.
                            startActivityForResult(LoginByCodeAct.class, 6);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", String.valueOf(pintuanGoodsBean.getGoodsId()));
                            bundle.putString("shopImg ", pintuanGoodsBean.getGoodsThumbnailUrl());
                            startActivity(PddGoodsDetailAct.class, bundle);
                        }
                    }
                });
            }
        };
        shopRv.setAdapter(recommendAdapter);
    }

    /**
     * Stores the keyword and restarts the search from page 1 with the current sort.
     */
    public void setSearchKey(String keyWords) {
        this.keyWords = keyWords;
        queryPddGoodsList(true);
    }

    private void queryPddGoodsList(boolean isRefresh) {
        if (isRefresh) {
            // The adapter is notified right after clearing so old results disappear before the new
            // response arrives. Load-more is reopened in case an earlier search reached the end.
            recommendDatas.clear();
            recommendAdapter.notifyDataSetChanged();
            currentPage = 1;
            refreshView.setLoadmoreFinished(false);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keyWords);
        // Only keyword, page and sort_type change between requests; the other parameters are
        // fixed.
        map.put("opt_id", 0);
        map.put("page", currentPage);
        map.put("sort_type", sortType);
        map.put("with_coupon", false);
        map.put("range_list", "");
        OkHttpUtils.getInstance().doPostWithObject("https://service.example/read_interface/cmd/", "pdd", "searchPddGoods", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors take the same path as a bad status, ending in the bad-network
                // toast.
                mHandler.sendEmptyMessage(ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // The body is read as a string and parsed. The message is obtained from
                        // mHandler, so sendToTarget delivers it there on the handler's thread.
                        PddGoodsListResultBean bean = JSON.parseObject(response.body().string(), PddGoodsListResultBean.class);
                        Message message = mHandler.obtainMessage();
                        message.obj = bean;
                        message.what = GET_RECOMMEND_GOODS_SUCCESS;
                        message.sendToTarget();
                    } else {
                        // An unsuccessful status closes the response to free its connection before
                        // reporting failure.
                        response.close();
                        mHandler.sendEmptyMessage(ON_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(ON_FAIL);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    public void refresh(String keyWords) {
        // Same steps as setSearchKey: store the keyword, then start a fresh search from page 1.
        this.keyWords = keyWords;
        queryPddGoodsList(true);
    }
}
