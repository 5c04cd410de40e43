/*
 * Shows a list of group-buy entries for a shop or a goods item. Each row has a picture, a group
 * price, how many people are still missing and a live hh:mm:ss countdown. shopId and goodsId come
 * from the launch bundle, and getZzpList sends them as filters and fills zzpDatas, the list the
 * adapter draws from. Each row's countdown is a CountDownTimer kept both in the row's text view
 * tag and in countDownTimers. A timer that runs out reloads the whole list, and onDestroy cancels
 * every timer still listed.
 */
package com.norsalia.qiqi.users.activitys.pintuan;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.PinTuanDetailAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.PGoodsBean;
import com.norsalia.qiqi.users.beans.PGoodsBeanListResult;
import com.norsalia.qiqi.users.fragments.pintuan.PintuanGoodsDetailAct;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部拼团列表
 */
public class PintuanShopAllZzpListAct extends BaseActivity {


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
    @BindView(R.id.rv)
    RecyclerView zzpRv;

    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;

    /**
     * Shared with commonAdapter; getZzpList clears and refills this same list rather than
     * replacing it.
     */
    private List<PGoodsBean> zzpDatas = new ArrayList<>();
    private CommonAdapter<PGoodsBean> commonAdapter;
    /**
     * Holds every timer started by a bind that has not yet been cancelled by a rebind of the same
     * row, so onDestroy can stop them all.
     */
    private final List<CountDownTimer> countDownTimers = new ArrayList<>();

    private String goodsId;
    private String shopId;

    @Override
    public int getLayout() {
        return R.layout.act_djzzp_list;
    }

    @Override
    public void initParms(Bundle parms) {
        // Either key may be missing; getZzpList leaves out any value that is null or empty.
        shopId = parms.getString("shopId");
        goodsId = parms.getString("goodsId");
    }

    @Override
    public void initView(View view) {
        titleTv.setText("大家正在拼");
        backIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

        // Pull-to-refresh and load-more are both off, so the list reloads only at start and when a
        // row's countdown ends.
        refreshView.setEnableRefresh(false);
        refreshView.setEnableLoadmore(false);

        zzpRv.setNestedScrollingEnabled(false);
        zzpRv.setLayoutManager(new LinearLayoutManager(this));
        zzpRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_ededed), 1));

        // Each bind reads one PGoodsBean and rewires its row's views. A row view can be reused for
        // another bean, which is why the timer handling below first clears any old timer.
        commonAdapter = new CommonAdapter<PGoodsBean>(this, R.layout.item_shop_pingtuan_zzp, zzpDatas) {
            @Override
            public void convert(ViewHolder holder, final PGoodsBean goodsBean) {
                ImageView goodIv = holder.getView(R.id.goods_iv);
                Tools.loadImgWithRoundCorners(PintuanShopAllZzpListAct.this, goodsBean.getGoodPicture(), goodIv, 6);
                holder.setText(R.id.zzp_price_tv, goodsBean.getGroupPrice());

                TextView dcrsTv = holder.getView(R.id.less_usernum_tv);

                dcrsTv.setText(Tools.getHtmlStr("<font color='#666666'>还差</font>" + "<font color='#ff2422'>" + goodsBean.getSurplusNumber() + "</font>" + "<font color='#666666'>人成团</font>"));

                TextView countTimerTextView = holder.getView(R.id.zzp_lesstime_tv);

                CountDownTimer countDownTimer;
                // The tag holds the timer already started for this text view. That timer is
                // cancelled and the tag cleared, so each bind starts a timer for the row now shown.
                if (countTimerTextView.getTag() instanceof CountDownTimer) {
                    CountDownTimer oldTimer = (CountDownTimer) countTimerTextView.getTag();
                    oldTimer.cancel();
                    countDownTimers.remove(oldTimer);
                    countTimerTextView.setTag(null);
                }
                // The tag check also skips the timer when the view's tag holds something other
                // than a timer. A value that is not a whole number makes Long.valueOf throw out of
                // convert.
                if (!TextUtils.isEmpty(goodsBean.getRemainTime()) && countTimerTextView.getTag() == null) {
                    // getRemainTime is a count of seconds as text; a row without it starts no
                    // timer. For example, "3725" runs 3,725,000 ms with a tick each second.
                    countDownTimer = new CountDownTimer(Long.valueOf(goodsBean.getRemainTime()) * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Splits the remaining time by integer division, dropping partial
                            // seconds. Example: 45,296,000 ms gives hour 12, min 754 - 720 = 34
                            // and s 45296 - 43200 - 2040 = 56, shown as "12:34:56".
                            long hour = millisUntilFinished / 1000 / 60 / 60;
                            long min = millisUntilFinished / 1000 / 60 - hour * 60;
                            long s = millisUntilFinished / 1000 - hour * 3600 - min * 60;
                            String formatHour = String.valueOf(hour);
                            String formatMin = String.valueOf(min);
                            String formatS = String.valueOf(s);
                            // Pads only one-digit parts with a zero, so 5 becomes "05" while 100
                            // hours stays "100".
                            if (("" + hour).length() == 1) {
                                formatHour = "0" + hour;
                            }
                            if (("" + min).length() == 1) {
                                formatMin = "0" + min;
                            }
                            if (("" + s).length() == 1) {
                                formatS = "0" + s;
                            }
                            countTimerTextView.setText(formatHour + ":" + formatMin + ":" + formatS);
                        }

                        @Override
                        public void onFinish() {
                            // Reloading rebinds every row, and each rebind cancels and replaces
                            // the timer held in that row's tag.
                            getZzpList();
                        }
                    };
                    countDownTimer.start();
                    countDownTimers.add(countDownTimer);
                    countTimerTextView.setTag(countDownTimer);
                }

                // Joining opens the group detail with queryType "3" and this row's groupId.
                // Tapping the picture instead opens the goods detail with both goodsId and
                // groupId.
                holder.setOnClickListener(R.id.ljct_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("queryType", "3");
                        bundle.putString("groupId", goodsBean.getGroupId());
                        startActivity(PinTuanDetailAct.class, bundle);
                    }
                });

                goodIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goodsBean.getGoodId());
                        bundle.putString("groupId", goodsBean.getGroupId());
                        startActivity(PintuanGoodsDetailAct.class, bundle);

                    }
                });

            }
        };
        zzpRv.setAdapter(commonAdapter);

        getZzpList();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views; the returned binder is not kept,
        // so nothing here calls unbind.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops timers that would otherwise keep ticking into released views and trigger a reload
        // after the screen is gone.
        for (CountDownTimer timer : countDownTimers) {
            timer.cancel();
        }
        countDownTimers.clear();
        super.onDestroy();
    }

    private void getZzpList() {
        Map<String, String> params = new HashMap<>();
        // The server key for the goods id is goodId, not goodsId.
        if (!TextUtils.isEmpty(shopId)) {
            params.put("shopId", shopId);
        }
        if (!TextUtils.isEmpty(goodsId)) {
            params.put("goodId", goodsId);
        }
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "readShop", "queryPGatheringGoods", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String data) {
                PGoodsBeanListResult pGoodsBeanListResult = JSON.parseObject(data, PGoodsBeanListResult.class);
                // A missing level at any depth leaves zzpDatas and the shown rows as they were.
                if (pGoodsBeanListResult == null || pGoodsBeanListResult.getResult() == null || pGoodsBeanListResult.getResult().getList() == null) {
                    return;
                }
                List<PGoodsBean> pGoodsBeans = pGoodsBeanListResult.getResult().getList();

                zzpDatas.clear();
                zzpDatas.addAll(pGoodsBeans);

                // setDatas gets the same list object it already holds, and notifyDataSetChanged
                // redraws every row, which restarts each row's timer.
                commonAdapter.setDatas(zzpDatas);
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String code, String msg) {
                // A server error shows its own message, while a network failure shows a fixed
                // string resource; logout does nothing.
                toast(msg);
            }

            @Override
            public void connectFail(String errorMsg) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }
        });
    }
}
