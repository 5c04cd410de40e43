/*
 * Lists the group buys currently forming for a shop or goods item, with a live countdown on each
 * row and a button that opens that group's detail page. doBusiness sets up the list adapter and
 * calls getZzpList once, and a successful reply replaces zzpDatas in full. Each bind starts a
 * CountDownTimer that is stored both as the countdown TextView's tag and in countDownTimers.
 * Rebinding a row cancels that row's old timer, and onDestroy cancels whatever timers are left.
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

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.PinTuanDetailAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.PGoodsBean;
import com.norsalia.qiqi.users.beans.PGoodsBeanListResult;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PintuanGoodsAllZzpListAct extends BaseActivity {

    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    RecyclerView zzpRv;
    SmartRefreshLayout refreshView;

    /**
     * shopId and goodsId come from the launching Bundle. An empty one is left out of the request.
     */
    private String goodsId;
    private String shopId;
    private CommonAdapter<PGoodsBean> commonAdapter;
    private List<PGoodsBean> zzpDatas = new ArrayList<>();
    /**
     * Holds every timer started by a bind and not yet replaced. A rebind removes the cancelled
     * timer, so onDestroy can reach every live timer.
     */
    private List<CountDownTimer> countDownTimers = new ArrayList<>();

    @Override
    public void initParms(Bundle parms) {
        shopId = parms.getString("shopId");
        goodsId = parms.getString("goodsId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_djzzp_list;
    }

    @Override
    public void initView(View view) {
        titleTv.setText("大家正在拼");
        backIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Refresh and load-more are turned off because the whole list arrives in one request with
        // no paging.
        refreshView.setEnableRefresh(false);
        refreshView.setEnableLoadmore(false);
        zzpRv.setNestedScrollingEnabled(false);
        zzpRv.setLayoutManager(new LinearLayoutManager(this));
        zzpRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_ededed), 1));
        commonAdapter = new CommonAdapter<PGoodsBean>(this, R.layout.item_pingtuan_zzp, zzpDatas) {
            @Override
            public void convert(ViewHolder holder, PGoodsBean pGoodsBean) {
                RoundedImageView uheadRi = holder.getView(R.id.uhead_iv);
                Tools.loadRoundImg(PintuanGoodsAllZzpListAct.this, pGoodsBean.getGoodPicture(), uheadRi);
                holder.setText(R.id.name_tv, pGoodsBean.getNickName());
                holder.setText(R.id.less_num_tv, String.valueOf(pGoodsBean.getSurplusNumber()));
                TextView countTimerTextView = holder.getView(R.id.zzp_countdown_timer_tv);
                // The timer is stored as the view's tag, so a TextView gets only one timer. A
                // recycled view has its old timer cancelled before the new row's timer starts.
                Object oldTimer = countTimerTextView.getTag();
                if (oldTimer instanceof CountDownTimer) {
                    ((CountDownTimer) oldTimer).cancel();
                    countDownTimers.remove(oldTimer);
                    countTimerTextView.setTag(null);
                }
                // A row with an empty remainTime gets no timer. A timer always counts down from
                // the full server value, so a row that is bound again restarts from that value.
                if (!TextUtils.isEmpty(pGoodsBean.getRemainTime()) && countTimerTextView.getTag() == null) {

                    // remainTime is whole seconds as text. parseInt throws on non-numeric text.
                    // The multiplication is done in long, so large values do not overflow.
                    CountDownTimer cdt = new CountDownTimer(Integer.parseInt(pGoodsBean.getRemainTime()) * 1000L, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                            // Splits the remaining milliseconds into hours, minutes and seconds.
                            // For 3,725,000 ms, hour is 1, minute is (3,725,000 - 3,600,000) /
                            // 60,000 = 2, and second is 5,000 / 1,000 = 5.
                            long hour = millisUntilFinished / (60 * 60 * 1000);
                            long minute = (millisUntilFinished - hour * 60 * 60 * 1000) / (60 * 1000);
                            long second = (millisUntilFinished - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;

                            String hourStr = String.valueOf(hour);
                            String minuteStr = String.valueOf(minute);
                            String secondStr = String.valueOf(second);
                            // Single-digit parts get a leading zero, so the example above shows
                            // 01:02:05. Hours above 99 keep all their digits.
                            if (("" + hour).length() == 1)
                                hourStr = "0" + hour;
                            if (("" + minute).length() == 1)
                                minuteStr = "0" + minute;
                            if (("" + second).length() == 1)
                                secondStr = "0" + second;

                            countTimerTextView.setText("距结束  " + hourStr + ":" + minuteStr + ":" + secondStr);
                        }

                        @Override
                        public void onFinish() {
                            // CountDownTimer makes no tick call at zero, so the finished text is
                            // written here.
                            countTimerTextView.setText("距结束  00:00:00");
                        }
                    };
                    cdt.start();
                    countTimerTextView.setTag(cdt);
                    countDownTimers.add(cdt);
                }
                // Opens PinTuanDetailAct for this row's group, passing groupId together with
                // queryType "3".
                holder.setOnClickListener(R.id.join_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("queryType", "3");
                        bundle.putString("groupId", pGoodsBean.getGroupId());
                        startActivity(PinTuanDetailAct.class, bundle);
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
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels every running timer, so none keeps setting a row's text after the activity is
        // gone.
        for (CountDownTimer timer : countDownTimers) {
            timer.cancel();
        }
        countDownTimers.clear();
        super.onDestroy();
    }

    private void getZzpList() {
        Map<String, String> paramsMap = new HashMap<>();
        // The goods id is sent under the key "goodId", and each id is sent only when it is
        // non-empty.
        if (!TextUtils.isEmpty(shopId))
            paramsMap.put("shopId", shopId);
        if (!TextUtils.isEmpty(goodsId))
            paramsMap.put("goodId", goodsId);
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "readShop", "queryPGatheringGoods", paramsMap, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }
            @Override
            public void success(String msg) {
                PGoodsBeanListResult result = JSON.parseObject(msg, PGoodsBeanListResult.class);
                if (result != null && result.getResult() != null && result.getResult().getList() != null) {
                    List<PGoodsBean> list = result.getResult().getList();
                    // A reply with a list replaces all rows. A reply without a list leaves the
                    // current rows as they were.
                    zzpDatas.clear();
                    zzpDatas.addAll(list);
                    commonAdapter.setDatas(zzpDatas);
                    commonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(String code, String errStr) {
                toast(errStr);
            }

            @Override
            public void logout() {
            }

            @Override
            public void connectFail(String error) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }
}
