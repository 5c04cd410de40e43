/*
 * Shows a page-by-page, pull-to-refresh list of goods filtered by the favorites_id passed to
 * newInstance. initData builds an adapter over the shared recommendDatas list, wires refresh and
 * load-more to queryPddGoodsList, and starts the first refresh. queryPddGoodsList posts
 * favorites_id and currentPage with OkHttp. Its callback runs off the UI thread, so it only parses
 * the body and passes the result or a failure to mHandler. handleMessage stops the refresh
 * indicators, then replaces or extends the list and either advances currentPage or marks the end
 * of the data.
 */
package com.norsalia.qiqi.users.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.TbGoodsDetailAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.TaoBaoBean;
import com.norsalia.qiqi.users.beans.TaoBaoResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//淘宝商品列表
public class TaoBaoMainFragment extends BaseFragment {
    RecyclerView orderList;
    SmartRefreshLayout springView;
    DefineErrorLayout errorLayout;
    Unbinder unbinder;
    private final static int ON_FAIL = 0;
    private final static int GET_RECOMMEND_GOODS_SUCCESS = 2;
    /**
     * Starts true, so the touch listener swallows touches on the refresh layout until the first
     * reply or failure has been handled.
     */
    private boolean mIsRefreshing = true;
    /**
     * Backing list the adapter renders; it is cleared when page 1 arrives and extended by later
     * pages.
     */
    private List<TaoBaoBean> recommendDatas = new ArrayList<>();

    /**
     * Created with the fragment, so its messages run on that thread's looper, which lets it touch
     * views and the shared list that the network callback must not touch.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // unbind in onDestroyView nulls springView, so a reply that lands after the view is
            // gone skips the indicators instead of throwing.
            if (springView != null){
                springView.finishRefresh();
                springView.finishLoadmore();
            }
            mIsRefreshing = false;
            switch (msg.what) {
                case ON_FAIL:
                    toast(R.string.bad_network);
                    break;
                case GET_RECOMMEND_GOODS_SUCCESS:
                    TaoBaoResultBean responseBean = (TaoBaoResultBean) msg.obj;
                    if(responseBean!=null){
                        // Only result code "0" counts as success; any other code shows the
                        // server's description as a toast and leaves the list unchanged.
                        if(responseBean.getResultcode().equals("0")){
                            if (responseBean.getResult() != null) {
                                // Page 1 means a refresh, so old items are dropped before the new
                                // page is added instead of the new page being appended after them.
                                if (currentPage == 1) {
                                    recommendDatas.clear();
                                }
                                recommendDatas.addAll(responseBean.getResult().getList());
                                recommendAdapter.setDatas(recommendDatas);
                                recommendAdapter.notifyDataSetChanged();
                                // Once the loaded item count reaches the server's total, load-more
                                // is closed as having no more data; otherwise the next request
                                // asks for the following page. For example, with a total of 45 and
                                // 20 items per page, replies bringing the count to 20 and then 40
                                // advance currentPage, and the third reply reaches 45 and closes
                                // load-more.
                                if (responseBean.getResult().getCount() == recommendAdapter.getDatas().size()) {
                                    if (springView != null) {
                                        springView.finishLoadmore(0, true, true);
                                    }
                                } else {
                                    currentPage++;
                                }
                            }
                        }else {
                            toast(responseBean.getResultdesc());
                        }
                    }
                    break;
            }
        }
    };
    /**
     * The 1-based page the next request asks for; it is reset to 1 on refresh and advanced only by
     * handleMessage.
     */
    private int currentPage = 1;

    private String favorites_id;

    private CommonAdapter<TaoBaoBean> recommendAdapter;

    /**
     * The string is stored under favorites_id, which onCreate reads back, so the fragment must be
     * built through this method.
     */
    public static TaoBaoMainFragment newInstance(String title) {
        TaoBaoMainFragment fragment = new TaoBaoMainFragment();
        Bundle args = new Bundle();
        args.putString("favorites_id", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favorites_id = getArguments().getString("favorites_id");
    }

    @Override
    protected void initData() {
        //商品列表
        orderList.setNestedScrollingEnabled(false);
        orderList.setLayoutManager(new LinearLayoutManager(mContext));
        orderList.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        // Binds one goods row. The coupon text and its icon are hidden together when the coupon
        // info is empty, and a missing volume shows as 0.
        recommendAdapter = new CommonAdapter<TaoBaoBean>(mContext, R.layout.item_taobao_good_list, recommendDatas) {
            @Override
            public void convert(ViewHolder holder, final TaoBaoBean taoBaoBean) {
                ImageView goodIv = (ImageView) holder.getView(R.id.goods_iv);
                Tools.loadImgWithRoundCorners(mContext, taoBaoBean.getPict_url(), goodIv, 6);
                holder.setText(R.id.goodsname_tv, taoBaoBean.getTitle());
                holder.setText(R.id.youhui_tv,taoBaoBean.getCoupon_info());
                holder.setVisible(R.id.youhui_tv,!TextUtils.isEmpty(taoBaoBean.getCoupon_info()));
                holder.setVisible(R.id.quan_iv,!TextUtils.isEmpty(taoBaoBean.getCoupon_info()));
                holder.setText(R.id.new_price_tv, taoBaoBean.getZk_final_price());
                TextView oldTv = (TextView) holder.getView(R.id.old_price_tv);
                oldTv.setText("￥" + taoBaoBean.getReserve_price());
                oldTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                // setFlags above replaces every paint flag with strike-through, which clears
                // anti-aliasing, so it is set again here.
                oldTv.getPaint().setAntiAlias(true);
                holder.setText(R.id.sale_num_tv, "月销" + (!TextUtils.isEmpty(taoBaoBean.getVolume()) ? taoBaoBean.getVolume() : "0") + "件");
                // Opens the detail screen with the item's num_iid, shop_dsr and shop_title in a
                // Bundle.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("num_iid", taoBaoBean.getNum_iid());
                        bundle.putString("shop_dsr", taoBaoBean.getShop_dsr());
                        bundle.putString("shop_title", taoBaoBean.getShop_title());
                        startActivity(TbGoodsDetailAct.class,bundle);
                    }
                });
            }
        };
        orderList.setAdapter(recommendAdapter);
        // With auto load-more on, reaching the end of the list triggers onLoadmore, which fetches
        // currentPage without resetting it.
        springView.setEnableAutoLoadmore(true);
        springView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                queryPddGoodsList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryPddGoodsList(true);
            }
        });

        // Returning true consumes the event, which blocks pulls and scrolls while mIsRefreshing is
        // set.
        springView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mIsRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The first load goes through the refresh path, so currentPage starts at 1.
        queryPddGoodsList(true);
    }

    private void queryPddGoodsList(boolean isRef) {
        // A refresh restarts at page 1 and reopens load-more, which an earlier last page may have
        // closed.
        if (isRef) {
            currentPage = 1;
            springView.setLoadmoreFinished(false);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("favorites_id",favorites_id);
        params.put("page", String.valueOf(currentPage));
        // Sends favorites_id and the page number; the Callback methods run on OkHttp's worker
        // thread, not the UI thread.
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "readTbk", "queryTbkGoods", params, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.sendEmptyMessage(ON_FAIL);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // Reads the whole body as a string and maps it with fastjson; the bean
                        // travels to the handler in msg.obj.
                        TaoBaoResultBean responseBean = JSON.parseObject(response.body().string(), TaoBaoResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = responseBean;
                        msg.what = GET_RECOMMEND_GOODS_SUCCESS;
                        msg.sendToTarget();
                    } else {
                        // A non-2xx reply is closed without its body being read and is reported
                        // like a network failure.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills orderList, springView and errorLayout from the inflated view; these fields stay
        // null until this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why handleMessage checks springView.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain order_list, spring_view and error_layout, because the binding
        // requires all three.
        return R.layout.fragment_bargain_order;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void widgetClick(View v) {

    }
}
