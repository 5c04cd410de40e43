/*
 * Lists coupons that can be bought with points, one page at a time, and lets the user exchange one
 * after a confirm dialog. The network callbacks shown here never touch views; they wrap the parsed
 * reply in a Message for mHandler, which then updates the list, the refresh layout and the empty
 * view. The page counter and the adapter are shared state. A refresh resets both so the next reply
 * builds a new adapter, while load-more keeps them so the reply is appended. A successful exchange
 * reloads the list from the first page.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.ExchangeListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.ExchangeBean;
import com.norsalia.qiqi.users.beans.ExchangeRuleResultBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class JifenExchangeAct extends BaseActivity {

    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    RecyclerView recyclerView;
    SmartRefreshLayout springView;
    LinearLayout contentLl;
    DefineErrorLayout errorLayout;
    /**
     * Next page number to request, where 1 is the first page. A refresh resets it to 1, and each
     * reply that returns items advances it by one. So after page 1 loads with items it is 2, and
     * the next load-more asks for page 2.
     */
    private int page = 1;


    /**
     * Replaced by the latest page's items on each successful reply; items are not accumulated in
     * this field.
     */
    private List<ExchangeBean> exchangeBeens = new ArrayList<>();
    /**
     * Null until the first page with items arrives, and set back to null by a refresh. The handler
     * uses null to choose between creating a new adapter and appending with loadMore.
     */
    private ExchangeListAdapter exchangeListAdapter;
    /**
     * Public, unlike the other message codes. mHandler is handed to ExchangeListAdapter, and a
     * message with this code must carry the chosen ExchangeBean in msg.obj.
     */
    public static final int EXCHANGE_CHECK_SUCCESS = 4;


    private static final int EXCHANGE_RULE_SUCCESS = 1;
    private static final int EXCHANGE_SUCCESS = 2;
    private static final int EXCHANGE_FAIL = 3;

    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on the
     * main thread's Looper; every view change after a network reply goes through here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;

            switch (what) {
                case EXCHANGE_RULE_SUCCESS:     //获取兑换规则信息
                    hideLoading();
                    // Both refresh and load-more are finished whichever way the list was
                    // requested, so no spinner stays open.
                    springView.finishRefresh();
                    springView.finishLoadmore();
                    ExchangeRuleResultBean exchangeRuleResultBean = (ExchangeRuleResultBean) msg.obj;
                    // Resultcode "0" marks success. Any other code toasts the server's resultdesc,
                    // and shows the empty view only when still on page 1.
                    if ("0".equals(exchangeRuleResultBean.getResultcode())) {
                        exchangeBeens = exchangeRuleResultBean.getResult().getList();
                        // An empty page after the first leaves the list and page number unchanged,
                        // so a later load-more asks for the same page again.
                        if (exchangeBeens.size() != 0) {
                            errorLayout.showSuccess();
                            page++;
                            if (exchangeListAdapter == null) {
                                exchangeListAdapter = new ExchangeListAdapter(mContext, exchangeBeens, mHandler);
                                recyclerView.setAdapter(exchangeListAdapter);
                            } else {
                                // Load-more case: this page's items are added to the existing
                                // adapter instead of replacing it.
                                exchangeListAdapter.loadMore(exchangeBeens);
                            }
                        } else {
                            if (page == 1) {
                                errorLayout.showEmpty();
                            }
                        }
                    } else {
                        if (page == 1) {
                            errorLayout.showEmpty();
                        }
                        toast(exchangeRuleResultBean.getResultdesc());
                    }
                    break;
                case EXCHANGE_SUCCESS:      //兑换优惠券
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // Only a successful exchange reloads the list from page 1 with the loading
                    // view; the server's message is toasted either way.
                    if ("0".equals(resultBean.getResultcode())) {
                        getExchangeList(true,true);
                    }
                    toast(resultBean.getResultdesc());
                    break;
                // Only toasts, without hiding loading or finishing refresh. In this file it is
                // sent only by doExchange, which starts no loading view.
                case EXCHANGE_FAIL:
                    toast(R.string.bad_network);
                    break;
                case EXCHANGE_CHECK_SUCCESS:
                    // The confirm text states the points cost from getIntegralValue; only the sure
                    // button runs the exchange, and cancel does nothing.
                    final ExchangeBean exchangeBean = (ExchangeBean) msg.obj;
                    showNoticeDialog("兑换该优惠券需要消耗" + exchangeBean.getIntegralValue() + "积分，确定兑换吗？", new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            doExchange(exchangeBean);
                        }

                        @Override
                        public void cancelBtn() {

                        }
                    });
                    break;
                // Sent on any failure of the list request and on a non-2xx exchange reply. Closes
                // the loading view and both refresh states before toasting the network error.
                case 10001:{
                    hideLoading();
                    springView.finishRefresh();
                    springView.finishLoadmore();
                    toast(R.string.bad_network);
                }
                    break;

            }
        }
    };

    /**
     * Posts the chosen item's three coupon ids to the write endpoint. A connection failure or
     * empty body becomes EXCHANGE_FAIL, a parsed reply becomes EXCHANGE_SUCCESS, and an
     * unsuccessful HTTP status becomes 10001.
     */
    private void doExchange(ExchangeBean exchangeBean) {
        Map<String, String> params = new HashMap<>();
        params.put("couponActRelId", exchangeBean.getCouponActRelId());
        params.put("giveoutId",exchangeBean.getGiveoutId());
        params.put("couponId",exchangeBean.getCouponId());
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "wCoupon", "exchangeIntegeralCoupon", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(EXCHANGE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so only the unsuccessful branch
                    // has to close the body itself.
                    String resultJson = response.body().string();
                    if (!TextUtils.isEmpty(resultJson)) {
                        ResultBean resultBean = JSON.parseObject(resultJson, ResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = EXCHANGE_SUCCESS;
                        msg.obj = resultBean;
                        msg.sendToTarget();

                    } else {
                        mHandler.sendEmptyMessage(EXCHANGE_FAIL);
                    }
                } else {
                    response.body().close();
                    mHandler.sendEmptyMessage(10001);
                }
            }
        });
    }


    @Override
    public void initParms(Bundle bundle) {

    }

    @Override
    public void initView(View mainView) {
        titleTv.setText(R.string.exchange_center);
        backIv.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ItemDecoration mItemDecoration = new ItemDecoration(LinearLayoutManager.VERTICAL, getResources().getColor(R.color.color_f2f2f2), 20);
        recyclerView.addItemDecoration(mItemDecoration);
        errorLayout.bindView(contentLl);
        errorLayout.setEmptyTextView("没有可兑换的优惠券");

        springView.setEnableAutoLoadmore(false);//是否启用自动加载更多
        springView.setEnableOverScrollBounce(false);//是否启用越界回弹
        springView.setEnableOverScrollDrag(false);//是否启用越界拖动（仿苹果效果）
        springView.setEnableFooterFollowWhenLoadFinished(true);//是否在全部加载结束之后Footer跟随内容

        // Pull-to-refresh restarts from page 1 and drops the adapter, so the reply replaces the
        // list.
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getExchangeList(true,true);
            }
        });

        // Load-more keeps the page and adapter and shows no loading view, so the reply is appended
        // under the footer.
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getExchangeList(false,false);
            }
        });
    }

    /**
     * First load when the screen opens: page 1 with the loading view.
     */
    @Override
    public void doBusiness(Context mContext) {
        getExchangeList(true, true);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_exchange_center;
    }

    /**
     * isShowLoading only controls the loading view. doRefresh resets page to 1 and clears the
     * adapter before the request, so handling the reply creates a fresh adapter. Example: after
     * two successful pages, page is 3; a refresh sends page=1 and the reply sets page to 2.
     */
    private void getExchangeList(boolean isShowLoading,boolean doRefresh) {
        if (doRefresh){
            page = 1;
            exchangeListAdapter = null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        if(isShowLoading){
            showLoading();
        }
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "rCoupon", "queryIntegeralExchangeList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(10001);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String resultJson = response.body().string();
                    if (!TextUtils.isEmpty(resultJson)) {
                        ExchangeRuleResultBean exchangeRuleResultBean = JSON.parseObject(resultJson, ExchangeRuleResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = EXCHANGE_RULE_SUCCESS;
                        msg.obj = exchangeRuleResultBean;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(10001);
                    }
                } else {
                    response.body().close();
                    mHandler.sendEmptyMessage(10001);
                }
            }
        });
    }

    /**
     * Fills the view fields through JifenExchangeAct_ViewBinding; they stay null until this runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
