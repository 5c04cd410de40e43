/*
 * Runs a group-buy bargain home screen: a banner image fetched once, and a paged goods list that
 * both pull-to-refresh and load-more fetch from one endpoint. The OkHttp list callback does not
 * touch views; it posts the parsed bean or a failure code to mHandler, which ends the refresh
 * animation and builds or extends the adapter. The fields page and tckjGoodListAdapter are shared
 * by queryTckjGoodsList and the handler. A refresh sets page back to 1 and drops the adapter, so
 * the next success replaces the list, while a load-more appends to it. Views are bound in
 * onCreateView and unbound in onDestroyView, and after that the handler drops any late message.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.CitySameKInfoAct;
import com.norsalia.qiqi.users.activitys.WebViewAct;
import com.norsalia.qiqi.users.adapters.TCKJGoodListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.BargainGoodsListBean;
import com.norsalia.qiqi.users.beans.ListInfoBean;
import com.norsalia.qiqi.users.beans.TckjBannerResult;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ItemDecoration;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 拼团砍价首页
 *
 */
public class TCKJMainFragment extends BaseFragment{
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.main_content_sv)
    NestedScrollView mainContentSv;//内容页
    @BindView(R.id.home_spring_view)
    SpringView homeSpringView;

    @BindView(R.id.rule_tv)
    TextView ruleTv;
    @BindView(R.id.tckj_banner_iv)
    ImageView tckjBannerIv;

    /**
     * Null until the first successful list response creates it; queryTckjGoodsList(true) sets it
     * back to null so that the next success replaces the list instead of appending to it.
     */
    private TCKJGoodListAdapter tckjGoodListAdapter;

    /**
     * Message codes for mHandler. FAIL carries nothing. GOODS_SUCCESS carries a
     * BargainGoodsListBean in msg.obj.
     */
    private static final int FAIL = 2;
    private static final int GOODS_SUCCESS = 3;
    /**
     * The no-argument Handler delivers messages on the looper of the thread that built the
     * fragment, which lets results from OkHttp's background callbacks update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Unbind sets the views to null, so a response that arrives after onDestroyView is
            // ignored here.
            if (homeSpringView == null) {
                return;
            }
            if (msg.what == FAIL) {
                hideLoading();
                homeSpringView.onFinishFreshAndLoad();
            }
            if (msg.what == GOODS_SUCCESS) {
                BargainGoodsListBean bargainGoodsListBean = (BargainGoodsListBean) msg.obj;
                // The refresh or load animation is ended for every response, whatever its result
                // code.
                homeSpringView.onFinishFreshAndLoad();
                // Only a result code of "0" advances the page and updates the list.
                if ("0".equals(bargainGoodsListBean.resultcode)) {
                    // page advances even when result.list is null. Example: a refresh requests
                    // page 1, success sets page to 2, and the next load-more requests page 2 and
                    // appends it.
                    page++;
                    if (bargainGoodsListBean.result.list != null) {
                        // A null adapter means this is the first page or a refresh. A new adapter
                        // is attached, which replaces whatever list was on screen.
                        if (tckjGoodListAdapter == null){
                            tckjGoodListAdapter = new TCKJGoodListAdapter(mContext, bargainGoodsListBean.result.list);
                            recyclerview.setAdapter(tckjGoodListAdapter);
                            tckjGoodListAdapter.setOrderClick(new TCKJGoodListAdapter.OrderClick() {
                                @Override
                                public void click(ListInfoBean bean) {
                                    Bundle bd = new Bundle();
                                    // The item's goodId is passed to CitySameKInfoAct under the
                                    // key "goodsId".
                                    bd.putString("goodsId", bean.goodId);
                                    startActivity(CitySameKInfoAct.class, bd);
                                }
                            });
                        }else {
                            tckjGoodListAdapter.loadMore(bargainGoodsListBean.result.list);
                        }
                    }
                }
            }
        }
    };

    /**
     * Holds the next page to request. It is reset to 1 by a refresh and raised by one after each
     * response whose result code is "0".
     */
    int page = 1;//当前页 默认1

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tckj_main;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The fragment itself is registered as the click listener. widgetClick switches on these
        // two ids.
        backIv.setOnClickListener(this);
        titleTv.setText("拼团砍价");
        ruleTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        LinearLayoutManager msLayoutManager = new LinearLayoutManager(mContext);
        msLayoutManager.setSmoothScrollbarEnabled(true);
        msLayoutManager.setAutoMeasureEnabled(true);
        recyclerview.setLayoutManager(msLayoutManager);
        recyclerview.setHasFixedSize(true);
        // With nested scrolling off, the enclosing scroll view inside the SpringView does the
        // scrolling, while the list lays out its full height.
        recyclerview.setNestedScrollingEnabled(false);
        ItemDecoration itemDecoration = new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), 30);
        recyclerview.addItemDecoration(itemDecoration);

        homeSpringView.setHeader(new DefaultHeader(mContext));
        homeSpringView.setFooter(new DefaultFooter(mContext));
        // Both pulls are enabled. Pull-down calls queryTckjGoodsList(true) to reset, and pull-up
        // calls it with false to fetch the next page.
        homeSpringView.setGive(SpringView.Give.BOTH);
        homeSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryTckjGoodsList(true);
            }

            @Override
            public void onLoadmore() {
                queryTckjGoodsList(false);
            }
        });

        // The goods list and the banner are requested one after the other without waiting, so
        // their responses can arrive in either order.
        queryTckjGoodsList(true);

        queryTckjHomeApp();
    }

    /**
     * Fetches the banner with no parameters. Only a non-empty picture URL is loaded into
     * tckjBannerIv; logout, fail and connectFail leave the banner unchanged. start shows the
     * loading indicator and end hides it.
     */
    public void queryTckjHomeApp() {
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "home", "queryTCKJHomeApp", null, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                // Each level is null-checked, so a missing result or picture just skips loading
                // the image.
                TckjBannerResult tckjBannerResult = JSON.parseObject(json, TckjBannerResult.class);
                if (tckjBannerResult != null) {
                    if (tckjBannerResult.getResult() != null) {
                        if (!TextUtils.isEmpty(tckjBannerResult.getResult().getPicture())) {
                            Tools.loadImg(_mActivity, tckjBannerResult.getResult().getPicture(), tckjBannerIv);
                        }
                    }
                }
            }

            @Override
            public void logout() {

            }

            @Override
            public void fail(String code, String desc) {

            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void connectFail(String desc) {

            }
        });
    }

    /**
     * 拼团砍价商品列表
     */
    public void queryTckjGoodsList(boolean isFresh) {
        // The loading indicator is hidden in onResponse on success, or by the handler's FAIL
        // branch otherwise.
        showLoading();
        // A refresh must reset both page and the adapter together; resetting only page would
        // append page 1 after the old rows.
        if (isFresh) {
            page = 1;
            tckjGoodListAdapter = null;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Without a known location, the request falls back to the ContactUtils default
        // coordinates, so both keys are always sent.
        if (ContactUtils.baseLocation != null) {
            map.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));//客户经度
            map.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));//客户纬度
        } else {
            map.put("userLongitude", ContactUtils.DEFAULT_LNG + "");//客户经度
            map.put("userLatitude", ContactUtils.DEFAULT_LAT + "");//客户纬度
        }
        // This Callback runs off the main thread, so every outcome is handed to mHandler rather
        // than applied to views here.
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "home", "queryPBargainGoodsList", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        // Reading the body with string() can throw IOException; the catch below
                        // turns that into a FAIL message.
                        String json = response.body().string();
                        BargainGoodsListBean bargainGoodsListBean = JSON.parseObject(json, BargainGoodsListBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GOODS_SUCCESS;
                        msg.obj = bargainGoodsListBean;
                        mHandler.sendMessage(msg);
                    } else {
                        // The body is never read on this path, so the response is closed
                        // explicitly.
                        response.close();
                        mHandler.sendEmptyMessage(FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(FAIL);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // The back tap is forwarded through sendClick with no payload.
                sendClick(17, null);
                break;
            case R.id.rule_tv:
                // Opens the rules page in WebViewAct, with the URL taken from
                // ContactUtils.getRuleDescUrl and sharing turned off.
                Bundle bundle = new Bundle();
                bundle.putString("title", "规则说明");
                bundle.putString("sharePic", "");
                bundle.putString("url", ContactUtils.getRuleDescUrl());
                bundle.putBoolean("isShowShare", false);

                startActivity(WebViewAct.class, bundle);
                break;

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release this same binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets homeSpringView to null, which makes mHandler ignore later messages. A
        // second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }

}
