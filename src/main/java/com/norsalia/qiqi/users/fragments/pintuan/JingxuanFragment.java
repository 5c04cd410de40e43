/*
 * Builds the featured group-buying tab: a header assembled at run time from server-described
 * modules (banner, image rows, a three-column hot-goods grid, a bargain block) above a paged,
 * sortable list of recommended goods, plus a small popup strip that is polled once a minute.
 * Network callbacks parse their responses and post Messages to mHandler, which updates views and
 * ends the pull-refresh and load-more indicators. initData wires the adapter and listeners, then
 * starts the poll timer and the first home and goods queries. Pull-to-refresh reruns both queries,
 * while load-more and sort changes rerun only the goods query. currentpage and sortType are shared
 * between the request builder and the handler, and onDestroyView stops the polling.
 */
package com.norsalia.qiqi.users.fragments.pintuan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.BargainGroupInfoAct;
import com.norsalia.qiqi.users.activitys.BargainGroupShopInfoAct;
import com.norsalia.qiqi.users.activitys.CitySameKInfoAct;
import com.norsalia.qiqi.users.activitys.PinTuanDetailAct;
import com.norsalia.qiqi.users.activitys.TCKJMainTabAct;
import com.norsalia.qiqi.users.activitys.TShopDetailAct;
import com.norsalia.qiqi.users.activitys.TShopListAct;
import com.norsalia.qiqi.users.activitys.WMainAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.activitys.WShopListAct;
import com.norsalia.qiqi.users.activitys.WebViewAct;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanShopDetailAct;
import com.norsalia.qiqi.users.activitys.tuangou.TMainAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.HomeDataBean;
import com.norsalia.qiqi.users.beans.PKHomeLoopResultInfo;
import com.norsalia.qiqi.users.beans.PintuanGoodsBean;
import com.norsalia.qiqi.users.beans.PintuanGoodsListResult;
import com.norsalia.qiqi.users.fragments.WaimaiMainFragment;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.GridItemDecoration;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

public class JingxuanFragment extends BaseFragment {
    @BindView(R.id.contentLl)
    LinearLayout contentLl;
    @BindView(R.id.recommendRv)
    RecyclerView recommendRv;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    @BindView(R.id.radio_zh)
    RadioButton radioZh;
    @BindView(R.id.radio_xl)
    RadioButton radioXl;
    @BindView(R.id.radio_jl)
    RadioButton radioJl;
    @BindView(R.id.rg_px)
    RadioGroup rgPx;
    @BindView(R.id.toast_head_iv)
    ImageView toastHeadIv;
    @BindView(R.id.toast_content_tv)
    TextView toastContentTv;
    @BindView(R.id.toast_ll)
    LinearLayout toastLl;
    @BindView(R.id.recommendLl)
    LinearLayout recommendLl;
    /**
     * Adapter for the hot-goods grid; addJrbq replaces it with a new instance each time the home
     * data is rebuilt.
     */
    private CommonAdapter<HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> jrbqCommonAdapter;
    /**
     * Backing list for the hot-goods grid, cleared and refilled by addJrbq rather than replaced,
     * so the list object itself stays the same.
     */
    private List<HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> jrbqDatas = new ArrayList<>();
    /**
     * Adapter for the recommended list, created once in initData; queryGroupPurchasingGoodsList
     * calls notifyDataSetChanged on it, so it must exist before the first query.
     */
    private CommonAdapter<PintuanGoodsBean> recommendAdapter;
    /**
     * Accumulates every page loaded so far; the handler appends to it and a refresh clears it.
     */
    private List<PintuanGoodsBean> recommendDatas = new ArrayList<>();
    /**
     * The what codes below are the keys of the switch in mHandler; background callbacks send only
     * these codes.
     */
    private static final int GET_RECOMMEND_GOODS_SUCCESS = 2;//获取数据成功的消息码
    private static final int QUERY_HOME_DATA_SUCCESS = 1;//获取数据成功的消息码
    private static final int GET_SUCCESS_PIN_DATA = 3;//轮询弹框数据的消息码

    private static final int ON_FAIL = 0;//失败消息码
    /**
     * Replaced by each successful home response before setHomeData rebuilds the header from it.
     */
    private List<HomeDataBean.ResultBean.ListBean> mListBeen = new ArrayList<>();
    /**
     * Next page number to request: reset to 1 on refresh and advanced by the handler only when a
     * page arrives with at least one item, so an empty page is requested again on the next
     * load-more.
     */
    private int currentpage = 1;
    /**
     * Sent as the sort parameter; changed only by the radio group, which also reloads from page 1.
     */
    private int sortType = 0;//0:综合,1:销量,2:距离
    /**
     * Set by startTimer, then cancelled and cleared in onDestroyView.
     */
    private Timer timer;
    /**
     * Delay in ms between popups from one poll result; it is 1 s longer than TOAST_SHOW_TIME, so
     * within a batch each popup is hidden before the next one appears.
     */
    private static final int TOAST_CHANGE_TIME = 6000;
    private static final int TOAST_SHOW_TIME = 5000;
    /**
     * The popup entry now or last shown; a tap on the popup strip reads its group id, and it stays
     * null until the first popup appears.
     */
    private PKHomeLoopResultInfo.ResultBean.ListBean currentListBean;
    /**
     * 处理请求消息的Handler
     */
    private Handler mHandler = new Handler() {
        // Runs on the Looper this Handler was created with and is the only place where network
        // results reach the views.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both indicators are ended on every message, including failures and poll ticks, so a
            // spinner does not stay open after a failed request; the null check skips this when
            // the view field is not set.
            if (refreshView != null) {
                refreshView.finishLoadmore();//结束加载更多
                refreshView.finishRefresh();//结束刷新
            }

            switch (msg.what) {
                case ON_FAIL:
                    toast(R.string.bad_network);
                    break;
                case QUERY_HOME_DATA_SUCCESS:
                    HomeDataBean body = (HomeDataBean) msg.obj;
                    // A result code of "0" means success; any other code shows the server
                    // description instead of rebuilding the header.
                    if (body.getResultcode().equals("0")){
                        mListBeen = body.getResult().getList();
                        setHomeData(mListBeen);
                    }else
                        toast(body.getResultdesc());
                    break;
                case GET_SUCCESS_PIN_DATA://请求弹框数据
                    // A poll tick from the timer thread arrives here, so the popup request is
                    // started from this handler's thread.
                    queryPkHomeLoopInfo();
                    break;
                case GET_RECOMMEND_GOODS_SUCCESS:
                    PintuanGoodsListResult goodsListResult = (PintuanGoodsListResult) msg.obj;
                    if (goodsListResult.getResultcode().equals("0")) {
                        // An empty or null list leaves both currentpage and the data unchanged and
                        // only runs the end-of-data check below.
                        if (goodsListResult.getResult().getList() != null && goodsListResult.getResult().getList().size() > 0) {
                            // The page number advances only after a page actually delivered items,
                            // so the next load-more asks for the following page.
                            currentpage = currentpage + 1;
                            recommendDatas.addAll(goodsListResult.getResult().getList());
                            recommendAdapter.setDatas(recommendDatas);
                            recommendAdapter.notifyDataSetChanged();
                        }
                        // Compares the items held against the total count reported by the server;
                        // for example, pages of 10, 10 and 5 against a count of 25 reach 25 after
                        // the third page, and load-more is then closed with noMoreData set.
                        if (recommendAdapter.getDatas().size() == goodsListResult.getResult().getCount()) {
                            // The arguments are a delay of 0 ms, success, and no more data; this
                            // disables further load-more until a refresh calls
                            // setLoadmoreFinished(false) again.
                            refreshView.finishLoadmore(0, true, true);//结束加载更多
                        }
                    } else {
                        toast(goodsListResult.getResultdesc());
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId(){
        return R.layout.fragment_pintuan_jingxuan;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The list lies inside the refresh layout's scrolling content, so its own nested scrolling
        // is turned off and the outer container scrolls it.
        recommendRv.setNestedScrollingEnabled(false);//禁止嵌套滑动
        // Taps on the popup strip are routed to widgetClick under R.id.toast_ll.
        toastLl.setOnClickListener(this);
        recommendRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Draws a 1-pixel divider in color_ededed between the vertical rows.
        ItemDecoration itemDecoration2 = new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1);
        recommendRv.addItemDecoration(itemDecoration2);
        // The adapter starts with the same recommendDatas list object that the handler later
        // appends to.
        recommendAdapter = new CommonAdapter<PintuanGoodsBean>(mContext, R.layout.item_pintuan_recommend, recommendDatas) {
            @Override
            public void convert(ViewHolder holder, final PintuanGoodsBean pintuanGoodsBean) {
                ImageView fyIv = (ImageView) holder.getView(R.id.fy_iv);
                // The share-reward badge and its animated icon appear only when the amount is
                // non-empty and not the literal "0".
                if (!TextUtils.isEmpty(pintuanGoodsBean.getShareAmount()) && !"0".equals(pintuanGoodsBean.getShareAmount())) {
                    holder.setVisible(R.id.fy_tv, true);
                    holder.setText(R.id.fy_tv, "分享赚" + pintuanGoodsBean.getShareAmount() + "元");
                    Tools.loadGifDrawable(mContext, R.drawable.pintuan_fy, fyIv);
                } else {
                    holder.setVisible(R.id.fy_tv, false);
                }
                ImageView goodsIv = (ImageView) holder.getView(R.id.goods_iv);
                // The delivery-distance block shows only for goods whose isYx flag is 0.
                holder.setVisible(R.id.distance_ll, pintuanGoodsBean.getIsYx() == 0);//配送距离
                // The banner image spans the screen minus 30dp of margins at a 35:15 ratio; the
                // division runs first, so on a 1080-pixel screen at density 3 the width 990 gives
                // 990 / 35 = 28, then 28 * 15 = 420 pixels of height.
                int imageWidth = Tools.getScreenWidth(mContext) - Tools.dip2px(mContext, 30);
                int imageHeight = imageWidth / 35 * 15;
                goodsIv.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
                int radius = Tools.dip2px(mContext, 10);
                String goodPicture = pintuanGoodsBean.getGoodPicture();
                // Drops the size suffix so the full image loads; replaceAll takes a regex, which
                // is why the question mark is escaped.
                if (goodPicture.contains("?w=350&h=150")) {
                    goodPicture = goodPicture.replaceAll("\\?w=350&h=150", "");
                }
                Tools.loadImgWithRoundCorners(mContext, goodPicture, goodsIv, radius);
                // Tapping the row opens the goods detail screen with this item's goodsId.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //商品详情
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", pintuanGoodsBean.getGoodId());
                        startActivity(PintuanGoodsDetailAct.class, bundle);
                    }
                });
                holder.setText(R.id.goodsname_tv, pintuanGoodsBean.getGoodName());
                // Expects quantity to be a decimal integer string; the sold count shows only when
                // it is above zero.
                holder.setVisible(R.id.sale_num_tv, Integer.parseInt(pintuanGoodsBean.getQuantity()) > 0);
                // A groupNumber that is empty or "1" marks a plain sale: only the "已售N件" text
                // shows. Any other value shows "N人拼" followed by " · 已拼N件".
                holder.setVisible(R.id.pintuan_num_tv, !TextUtils.isEmpty(pintuanGoodsBean.getGroupNumber()) && !"1".equals(pintuanGoodsBean.getGroupNumber()));
                if (TextUtils.isEmpty(pintuanGoodsBean.getGroupNumber()) || pintuanGoodsBean.getGroupNumber().equals("1")) {
                    holder.setText(R.id.sale_num_tv, "已售" + pintuanGoodsBean.getQuantity() + "件");
                } else {
                    holder.setText(R.id.pintuan_num_tv, pintuanGoodsBean.getGroupNumber() + "人拼");
                    holder.setText(R.id.sale_num_tv, " · 已拼" + pintuanGoodsBean.getQuantity() + "件");
                }

                TextView distanceTv = (TextView) holder.getView(R.id.distance_tv);
                // distance holds meters as a decimal string; an empty value hides the label.
                if (TextUtils.isEmpty(pintuanGoodsBean.getDistance())) {
                    distanceTv.setVisibility(View.GONE);
                } else {
                    distanceTv.setVisibility(View.VISIBLE);
                    distanceTv.setVisibility(View.VISIBLE);
                    double v1 = Double.parseDouble(pintuanGoodsBean.getDistance());
                    String distanceStr = "";
                    // Above 1000 m the value is shown in km with one decimal and capped at
                    // "9.9+km"; for example 2000 gives "2.0", whose fraction is "0", so it shows
                    // "2km"; 2560 gives "2.6km"; 10500 gives "9.9+km"; exactly 1000 stays "1000m".
                    if (v1 > 1000) {
                        // Locale.US keeps the decimal point as '.', which the split on an escaped
                        // dot below relies on.
                        DecimalFormat decimalFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
                        double v2 = v1 / 1000;//将距离转换为千米
                        if (v2 > 9.9) {
                            distanceStr = "9.9+km";
                        } else {
                            String s = decimalFormat.format(v2);
                            String[] split = s.split("\\.");
                            if ("0".equals(split[1])) {
                                distanceStr = split[0] + "km";//整千米数
                            } else {
                                distanceStr = s + "km";//带一位小数的千米数
                            }
                        }
                    } else {
                        // Values of 1000 m or less are cut to whole meters, so 850.7 shows as
                        // "850m".
                        distanceStr = (int) v1 + "m";
                    }
                    distanceTv.setText(distanceStr);
                }
                holder.setText(R.id.price_tv, pintuanGoodsBean.getGroupPrice());
                //原价
                TextView oldPriceTv = (TextView) holder.getView(R.id.old_Price_tv);
                // The single-buy price is shown struck through next to the group price.
                oldPriceTv.setText("￥" + pintuanGoodsBean.getSinglePrice());
                // setFlags replaces every paint flag, which also clears anti-aliasing, so the next
                // line turns it back on.
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldPriceTv.getPaint().setAntiAlias(true);//抗锯齿
                // The integral, featured and coupon badges each show only when their flag equals
                // "1"; these flags are expected to be non-null.
                holder.setVisible(R.id.jf_flag_tv, pintuanGoodsBean.getIsIntegral().equals("1"));//是否支持积分
                holder.setVisible(R.id.jingxuan_tv, pintuanGoodsBean.getIsSelect().equals("1"));//精选
                holder.setVisible(R.id.quan_flag_tv, pintuanGoodsBean.getIsCoupon().equals("1"));//是否有优惠卷

                // A pickup tag shows only when deliveryType is "0": isPickup "1" gives the
                // self-pickup text and "2" gives the in-store text; any other combination hides
                // the tag.
                if ("1".equals(pintuanGoodsBean.getIsPickup()) && "0".equals(pintuanGoodsBean.getDeliveryType())) {
                    holder.setVisible(R.id.zq_tv, true);
                    holder.setText(R.id.zq_tv, "到店自取");
                } else if ("2".equals(pintuanGoodsBean.getIsPickup()) && "0".equals(pintuanGoodsBean.getDeliveryType())) {
                    //到店消费
                    holder.setVisible(R.id.zq_tv, true);
                    holder.setText(R.id.zq_tv, "到店消费");
                } else {
                    holder.setVisible(R.id.zq_tv, false);
                }
                //拼团到期时间
                holder.setVisible(R.id.countdown_ll, !TextUtils.isEmpty(pintuanGoodsBean.getRemainTime()));
                final LinearLayout countdownLl = (LinearLayout) holder.getView(R.id.countdown_ll);
                final TextView dayTv = (TextView) holder.getView(R.id.day_tv);
                final TextView hourTv = (TextView) holder.getView(R.id.hour_tv);
                final TextView minuteTv = (TextView) holder.getView(R.id.minute_tv);
                final TextView secondTv = (TextView) holder.getView(R.id.second_tv);
                // A recycled row still carries the timer from the item it showed before;
                // cancelling it stops two timers from writing into the same TextViews.
                if (countdownLl.getTag() instanceof CountDownTimer) {
                    ((CountDownTimer) countdownLl.getTag()).cancel();
                    countdownLl.setTag(null);
                }
                if (!TextUtils.isEmpty(pintuanGoodsBean.getRemainTime())) {
                    // remainTime is a count of seconds; dividing by 86400 gives whole days, and
                    // only deadlines under 7 days get a live countdown.
                    int day = (int) (Long.parseLong(pintuanGoodsBean.getRemainTime()) / (24 * 60 * 60));
                    if (day < 7) {
                        countdownLl.setVisibility(View.VISIBLE);
                        // The tag was just cleared above, so this is true on every bind and each
                        // bind starts a fresh timer for the current item.
                        if (countdownLl.getTag() == null) {
                            // Converts the seconds to milliseconds and ticks once per second until
                            // the deadline.
                            CountDownTimer countDownTimer = new CountDownTimer(1000 * Long.valueOf(pintuanGoodsBean.getRemainTime()), 1000) {
                                @Override
                                public void onTick(long time) {
                                    // Splits the remaining milliseconds into days, hours, minutes
                                    // and seconds; for example 90,061,000 ms gives 1 day, leaving
                                    // 3,661,000, which gives 1 hour, 1 minute and 1 second.
                                    long day = (int) (time / (24 * 60 * 60 * 1000));
                                    // The day field hides in the final 24 hours, so the countdown
                                    // then shows hours, minutes and seconds only.
                                    if (day == 0) {
                                        dayTv.setVisibility(View.GONE);
                                    } else {
                                        dayTv.setVisibility(View.VISIBLE);
                                    }

                                    time -= day * 24 * 60 * 60 * 1000;
                                    long hour = time / (60 * 60 * 1000);
                                    time -= hour * 60 * 60 * 1000;
                                    long minutes = time / (60 * 1000);
                                    time -= minutes * 60 * 1000;
                                    long second = time / 1000;

                                    String hour_time = String.valueOf(hour);
                                    String minutes_time = String.valueOf(minutes);
                                    String second_time = String.valueOf(second);
                                    // Pads each field to two digits, so 1 hour, 1 minute and 1
                                    // second read "01", "01" and "01".
                                    if (("" + hour).length() == 1) {
                                        hour_time = "0" + hour;
                                    }
                                    if (("" + minutes).length() == 1) {
                                        minutes_time = "0" + minutes;
                                    }
                                    if (("" + second).length() == 1) {
                                        second_time = "0" + second;
                                    }
                                    hourTv.setText(hour_time);
                                    minuteTv.setText(minutes_time);
                                    secondTv.setText(second_time);
                                    dayTv.setText(day + "天");
                                }

                                @Override
                                public void onFinish() {
                                    // At expiry only the clock fields are zeroed; the day text
                                    // keeps its last value.
                                    hourTv.setText("00");
                                    minuteTv.setText("00");
                                    secondTv.setText("00");
                                }
                            };
                            countDownTimer.start();
                            // Storing the timer on the container lets the next bind of this
                            // recycled view find and cancel it.
                            countdownLl.setTag(countDownTimer);
                        }
                    } else {
                        // A deadline 7 or more days away hides the countdown; an empty remainTime
                        // was already hidden by the visibility call above.
                        countdownLl.setVisibility(View.GONE);
                    }
                }
            }
        };
        recommendRv.setAdapter(recommendAdapter);
        // Load-more fires by itself when the list is scrolled to the end.
        refreshView.setEnableAutoLoadmore(true);
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more keeps the list and requests currentpage with the current sort.
                queryGroupPurchasingGoodsList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh rebuilds the header and reloads the goods list from page 1.
                queryGroupPurchasingHomeApp();
                queryGroupPurchasingGoodsList(true);
            }
        });

        // Checked before the listener below is attached, so the default sort does not send a
        // second request on top of the one at the end of initData.
        radioZh.setChecked(true);
        rgPx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each option stores its sort code and reloads from page 1, which clears the
                // loaded rows first.
                switch (i) {
                    case R.id.radio_zh:
                        sortType = 0;
                        queryGroupPurchasingGoodsList(true);
                        break;
                    case R.id.radio_xl:
                        sortType = 1;
                        queryGroupPurchasingGoodsList(true);
                        break;
                    case R.id.radio_jl:
                        sortType = 2;
                        queryGroupPurchasingGoodsList(true);
                        break;
                }
            }
        });
        //启动弹框定时器
        startTimer();
        queryGroupPurchasingHomeApp();
        queryGroupPurchasingGoodsList(true);
    }

    /**
     * 点击事件
     */
    @Override
    public void widgetClick(View view) {
        // Handles the views given this fragment as their click listener: the popup strip, and the
        // entry image created in addTckjLl.
        switch (view.getId()) {
            case R.id.tckj_enter_iv:
                startActivity(TCKJMainTabAct.class);
                break;
            case R.id.toast_ll:
                // Does nothing until a popup has been shown or if that entry has no group id.
                if (currentListBean == null || TextUtils.isEmpty(currentListBean.getGroupId()))
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("groupId", currentListBean.getGroupId());
                // Opens the group detail screen with the popup's group id and a fixed queryType of
                // "3".
                bundle.putString("queryType", "3");
                startActivity(PinTuanDetailAct.class, bundle);
                break;
        }
    }

    /**
     * 设置首页数据
     */
    public void setHomeData(List<HomeDataBean.ResultBean.ListBean> listBeen) {
        // Clears the previous header so a refresh rebuilds it instead of adding a second copy;
        // modules are appended in the order the server lists them.
        contentLl.removeAllViews();
        if (listBeen != null) {
            for (HomeDataBean.ResultBean.ListBean infoBean : listBeen) {
                // Dispatches on workspaceType: "1" builds a banner from the first line only, "4"
                // builds image rows, "10" builds the hot grid when its first line has columns, and
                // "12" builds the bargain block; other types add nothing.
                if ("1".equals(infoBean.getInfo().getWorkspaceType())) {
                    // The banner branch reads the first line without a size check, so a type "1"
                    // module is expected to have at least one line.
                    HomeDataBean.ResultBean.ListBean.LinelistBean linelistBean = infoBean.getLinelist().get(0);
                    addBanner(linelistBean.getColumnlist());//轮播图
                } else if ("4".equals(infoBean.getInfo().getWorkspaceType())) {
                    addModuleTopics(infoBean.getLinelist());
                } else if ("10".equals(infoBean.getInfo().getWorkspaceType()) && infoBean.getLinelist() != null && infoBean.getLinelist().size() > 0 && infoBean.getLinelist().get(0).getColumnlist().size() > 0) {
                    addJrbq(infoBean.getLinelist().get(0).getColumnlist());
                } else if ("12".equals(infoBean.getInfo().getWorkspaceType())) {
                    if (infoBean.getLinelist() != null && infoBean.getLinelist().size() > 0) {
                        List<HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlist = infoBean.getLinelist().get(0).getColumnlist();
                        if (columnlist != null && columnlist.size() > 0) {
                            addTckjLl(columnlist);
                        }
                    }
                }
            }
        }
    }

    /**
     * 今日爆款
     *
     * @param columnList 商品列表
     */
    private void addJrbq(List<HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnList) {
        // Refills the shared backing list in place with this module's items.
        jrbqDatas.clear();
        jrbqDatas.addAll(columnList);
        View recommendMainView = mInflater.inflate(R.layout.jrbq_ll, null);
        RecyclerView jrbpRv = recommendMainView.findViewById(R.id.jrbp_rv);
        int width = Tools.dip2px(mContext, 5);
        int padding = Tools.dip2px(mContext, 10);
        // The grid width is the screen minus 10dp of padding on each side and a further 5dp; on a
        // 1080-pixel screen at density 3 that is 1080 - 60 - 15 = 1005, giving square cells of
        // 1005 / 3 = 335 pixels.
        int rvW = Tools.getScreenWidth(mContext) - (padding + padding) - width;
        final int childW = rvW / 3;
        // One LayoutParams object is given to every cell, so all cells take the same square size.
        final LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(childW, childW);
        jrbpRv.setLayoutManager(new GridLayoutManager(mContext, 3));

        GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext,
                Tools.dp2px(mContext, 2));
        jrbpRv.addItemDecoration(gridItemDecoration);
        jrbqCommonAdapter = new CommonAdapter<HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean>(mContext, R.layout.item_jrbq, jrbqDatas) {

            @Override
            public void convert(ViewHolder holder, final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean goodsBean) {
                // Applies the precomputed square size to each cell's frame.
                FrameLayout goodsFl = (FrameLayout) holder.getView(R.id.goods_fl);
                goodsFl.setLayoutParams(ll);
                ImageView imageView = (ImageView) holder.getView(R.id.goods_iv);
                Tools.loadImg(mContext, goodsBean.getPicture(), imageView);
                holder.setText(R.id.goods_name_tv, goodsBean.getTitle());
                holder.setText(R.id.price_tv, goodsBean.getGroupPrice());
                holder.setText(R.id.pintuan_num_tv, goodsBean.getGroupNumber() + "人拼");
                // The joined count is hidden when quantity is zero; like the main list, it expects
                // an integer string.
                holder.setVisible(R.id.sale_num_tv, Integer.parseInt(goodsBean.getQuantity()) > 0);
                holder.setText(R.id.sale_num_tv, " · 已拼" + goodsBean.getQuantity() + "件");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps go through click, which opens a screen chosen by the item's link
                        // type.
                        click(goodsBean.getLinkType(), goodsBean.getLinkId(), goodsBean.getTitle(), goodsBean.getLinkContent(), goodsBean.getPicture(), goodsBean.getContentId());
                    }
                });
            }
        };
        jrbpRv.setAdapter(jrbqCommonAdapter);
        // The grid is appended under any modules already added by setHomeData.
        contentLl.addView(recommendMainView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 首页同城砍价
     */
    private void addTckjLl(List<HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlist) {
        // Builds the bargain block with at most two cards, each showing group price, participant
        // count and picture.
        View cityNewsContainer = mInflater.inflate(R.layout.include_tckj, null);
        ImageView tckjEnterIv = cityNewsContainer.findViewById(R.id.tckj_enter_iv);
        // The entry image is handled by widgetClick, which opens the bargain main screen.
        tckjEnterIv.setOnClickListener(this);
        LinearLayout kj_ll1 = cityNewsContainer.findViewById(R.id.kj_ll1);
        TextView tv_number1 = cityNewsContainer.findViewById(R.id.price_tv1);
        TextView mic_text1 = cityNewsContainer.findViewById(R.id.price_number1);
        ImageView sd_kj_1 = cityNewsContainer.findViewById(R.id.kj_iv1);

        LinearLayout kj_ll2 = cityNewsContainer.findViewById(R.id.kj_ll2);
        TextView tv_number2 = cityNewsContainer.findViewById(R.id.price_tv2);
        TextView mic_text2 = cityNewsContainer.findViewById(R.id.price_number2);
        ImageView sd_kj_2 = cityNewsContainer.findViewById(R.id.kj_iv2);

        // Only lists of exactly one or two entries fill cards; for any other size no card is
        // filled or made visible, though the block is still added.
        if (columnlist.size() == 1) {
            final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean newsBean = columnlist.get(0);
            kj_ll1.setVisibility(View.VISIBLE);
            tv_number1.setText(newsBean.getGroupPrice());
            // The quantity field is shown as the number of people who joined.
            mic_text1.setText(newsBean.getQuantity() + "人已参加");
            Tools.loadImg(mContext, newsBean.getPicture(), sd_kj_1);
            kj_ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(newsBean.getLinkType(), newsBean.getLinkId(), newsBean.getTitle(), newsBean.getLinkContent(), newsBean.getPicture(), newsBean.getContentId());
                }
            });
        } else if (columnlist.size() == 2) {
            final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean newsBean1 = columnlist.get(0);
            kj_ll1.setVisibility(View.VISIBLE);
            tv_number1.setText(newsBean1.getGroupPrice());
            mic_text1.setText(newsBean1.getQuantity() + "人已参加");
            Tools.loadImg(mContext, newsBean1.getPicture(), sd_kj_1);
            kj_ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(newsBean1.getLinkType(), newsBean1.getLinkId(), newsBean1.getTitle(), newsBean1.getLinkContent(), newsBean1.getPicture(), newsBean1.getContentId());
                }
            });

            final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean newsBean2 = columnlist.get(1);
            kj_ll2.setVisibility(View.VISIBLE);
            tv_number2.setText(newsBean2.getGroupPrice());
            mic_text2.setText(newsBean2.getQuantity() + "人已参加");
            Tools.loadImg(mContext, newsBean2.getPicture(), sd_kj_2);
            kj_ll2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(newsBean2.getLinkType(), newsBean2.getLinkId(), newsBean2.getTitle(), newsBean2.getLinkContent(), newsBean2.getPicture(), newsBean2.getContentId());
                }
            });
        }
        contentLl.addView(cityNewsContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 模块主题
     */
    private void addModuleTopics(List<HomeDataBean.ResultBean.ListBean.LinelistBean> linelist) {
        // Each line is one row of one, two or three images; rows with a null or empty column list,
        // or more than three columns, add nothing.
        View moudleTitleView;
        // All rows go into one white wrapper with an 8dp top margin, which is added to the header
        // at the end.
        LinearLayout llContainer = new LinearLayout(mContext);
        llContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams parms1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parms1.setMargins(0, Tools.dp2px(mContext, 8), 0, 0);
        llContainer.setLayoutParams(parms1);
        llContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
        for (int i = 0; i < linelist.size(); i++) {
            final HomeDataBean.ResultBean.ListBean.LinelistBean linelistBean = linelist.get(i);
            if (linelistBean.getColumnlist() == null) {
                continue;
            }
            int columnSize = linelistBean.getColumnlist().size();
            switch (columnSize) {
                case 0:
                    break;
                case 1://添加单图
                    // A single-image row gets a white spacer above it only when the row before it
                    // had more than one column, so stacked single images have no gap between them.
                    if (i != 0 && linelist.get(i - 1).getColumnlist() != null && linelist.get(i - 1).getColumnlist().size() > 1) {
                        moudleTitleView = mInflater.inflate(R.layout.include_white_moudle, null);
                        llContainer.addView(moudleTitleView);
                    }
                    final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean layoutBean = linelistBean.getColumnlist().get(0);
                    View singleImage = mInflater.inflate(R.layout.include_homesingle_image_moudle, null);
                    ImageView img = singleImage.findViewById(R.id.module_img);
                    img.setVisibility(View.VISIBLE);
                    ImageView img1 = singleImage.findViewById(R.id.module_img1);
                    img1.setVisibility(View.GONE);
                    // Single images load the picture URL as given, while the two- and three-image
                    // rows pass it through Tools.getPngUrl first.
                    Tools.loadImg(mContext, layoutBean.getPicture(), img);
                    singleImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            click(layoutBean.getLinkType(), layoutBean.getLinkId(), layoutBean.getTitle(), layoutBean.getLinkContent(), layoutBean.getPicture(),
                                    layoutBean.getContentId());
                        }
                    });
                    llContainer.addView(singleImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    break;
                case 2://添加双图
                    // Two-image rows always get a spacer above, and a trailing spacer when they
                    // are the last row.
                    moudleTitleView = mInflater.inflate(R.layout.include_white_moudle, null);
                    llContainer.addView(moudleTitleView);
                    final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean layoutBean11 = linelistBean.getColumnlist().get(0);
                    final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean layoutBean12 = linelistBean.getColumnlist().get(1);
                    View doubleImage = mInflater.inflate(R.layout.include_homedouble_image_moudle, null);
                    ImageView leftImg = doubleImage.findViewById(R.id.double_left_img);
                    ImageView rightImg = doubleImage.findViewById(R.id.double_right_img);
                    Tools.loadImg(mContext, Tools.getPngUrl(layoutBean11.getPicture()), leftImg);
                    Tools.loadImg(mContext, Tools.getPngUrl(layoutBean12.getPicture()), rightImg);
                    leftImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            click(layoutBean11.getLinkType(), layoutBean11.getLinkId(), layoutBean11.getTitle(), layoutBean11.getLinkContent(), layoutBean11.getPicture(),
                                    layoutBean11.getContentId());

                        }
                    });
                    rightImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            click(layoutBean12.getLinkType(), layoutBean12.getLinkId(), layoutBean12.getTitle(), layoutBean12.getLinkContent(), layoutBean12.getPicture(),
                                    layoutBean12.getContentId());
                        }
                    });
                    llContainer.addView(doubleImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    if (i == linelist.size() - 1) {//最后一行添间隔view
                        View moudleTitle2 = mInflater.inflate(R.layout.include_white_moudle, null);
                        llContainer.addView(moudleTitle2);
                    }
                    break;
                case 3://添加三图
                    moudleTitleView = mInflater.inflate(R.layout.include_white_moudle, null);
                    llContainer.addView(moudleTitleView);
                    final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean layoutBean21 = linelistBean.getColumnlist().get(0);
                    final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean layoutBean22 = linelistBean.getColumnlist().get(1);
                    final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean layoutBean23 = linelistBean.getColumnlist().get(2);
                    View threeImage = null;
                    ImageView threeleftImg = null;
                    ImageView threecenterImg = null;
                    ImageView threerightImg = null;
                    // The first item's contentType decides the layout for the whole row: "6"
                    // selects the variant with a caption under each image, taken from the item
                    // titles.
                    if (layoutBean21.getContentType().equals("6")) {//判断是否带文字
                        threeImage = mInflater.inflate(R.layout.include_homethree_imagetxt_moudle, null);
                        threeleftImg = threeImage.findViewById(R.id.three_left_img);
                        threecenterImg = threeImage.findViewById(R.id.three_center_img);
                        threerightImg = threeImage.findViewById(R.id.three_right_img);
                        TextView moudleTitle1 = threeImage.findViewById(R.id.three_left_txt);
                        TextView moudleTitle2 = threeImage.findViewById(R.id.three_center_txt);
                        TextView moudleTitle3 = threeImage.findViewById(R.id.three_right_txt);
                        moudleTitle1.setText(layoutBean21.getTitle());
                        moudleTitle2.setText(layoutBean22.getTitle());
                        moudleTitle3.setText(layoutBean23.getTitle());
                    } else {
                        threeImage = mInflater.inflate(R.layout.include_homethree_image_moudle, null);
                        threeleftImg = threeImage.findViewById(R.id.three_left_img);
                        threecenterImg = threeImage.findViewById(R.id.three_center_img);
                        threerightImg = threeImage.findViewById(R.id.three_right_img);
                    }
                    // The same image and click wiring applies to both three-image layouts, because
                    // both define the same three image ids.
                    Tools.loadImg(mContext, Tools.getPngUrl(layoutBean21.getPicture()), threeleftImg);
                    Tools.loadImg(mContext, Tools.getPngUrl(layoutBean22.getPicture()), threecenterImg);
                    Tools.loadImg(mContext, Tools.getPngUrl(layoutBean23.getPicture()), threerightImg);
                    threeleftImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            click(layoutBean21.getLinkType(), layoutBean21.getLinkId(), layoutBean21.getTitle(), layoutBean21.getLinkContent(), layoutBean21.getPicture(),
                                    layoutBean21.getContentId());

                        }
                    });
                    threecenterImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            click(layoutBean22.getLinkType(), layoutBean22.getLinkId(), layoutBean22.getTitle(), layoutBean22.getLinkContent(), layoutBean22.getPicture(),
                                    layoutBean22.getContentId());

                        }
                    });
                    threerightImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            click(layoutBean23.getLinkType(), layoutBean23.getLinkId(), layoutBean23.getTitle(), layoutBean23.getLinkContent(), layoutBean23.getPicture(),
                                    layoutBean23.getContentId());
                        }
                    });
                    llContainer.addView(threeImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // A trailing spacer closes the module when a three-image row is the last line.
                    if (i == linelist.size() - 1) {//最后一行添间隔view
                        View moudleTitle2 = mInflater.inflate(R.layout.include_white_moudle, null);
                        llContainer.addView(moudleTitle2);
                    }
                    break;
            }
        }
        // The same margin params used on the wrapper are passed when adding it to the header.
        contentLl.addView(llContainer, parms1);
    }

    private void addBanner(final List<HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlistBeen) {
        // Images and titles are filled in the same order as the column list, so a banner position
        // indexes straight back into columnlistBeen.
        final List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean bannerBean : columnlistBeen) {
            images.add(bannerBean.getPicture());
            titles.add(bannerBean.getTitle());
        }
        View view = mInflater.inflate(R.layout.include_banner_modular_layout_nomargin, null);
        // The banner is added with a fixed height of 130dp before it is configured.
        contentLl.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dp2px(mContext, 130)));
        Banner banner = view.findViewById(R.id.home_banner);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position indexes the original list, which still holds each item's link
                // data.
                HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean bannerBean = columnlistBeen.get(position);
                click(bannerBean.getLinkType(), bannerBean.getLinkId(), bannerBean.getTitle(), bannerBean.getLinkContent(), bannerBean.getPicture(),
                        bannerBean.getContentId());
            }
        });
        //设置banner样式(显示圆形指示器)
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        // Titles are given along with images, but the style set above shows only the circle
        // indicator.
        banner.setBannerTitles(titles);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3 * 1000);
        //设置指示器位置（居中）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Opens a screen chosen by the item's link type: "1" opens a web page whose address comes from
     * ContactUtils.getWebViewWapUrl, and "2" uses linkContent as the address unchanged; both skip
     * an empty linkContent.
     */
    private void click(String linkType, String linkId, String title, String linkContent, String picture, String contentId) {
        switch (linkType) {
            case "1"://网页
                if (!TextUtils.isEmpty(linkContent)) {
                    Bundle webBundle = new Bundle();
                    webBundle.putString("title", title);
                    webBundle.putString("sharePic", picture);
                    webBundle.putString("url", ContactUtils.getWebViewWapUrl(linkContent));
                    Intent intent = new Intent(mContext, WebViewAct.class);
                    intent.putExtras(webBundle);
                    mContext.startActivity(intent);
                }
                break;
            case "2"://h5
                if (!TextUtils.isEmpty(linkContent)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("sharePic", picture);
                    bundle.putString("url", linkContent);
                    Intent intent = new Intent(mContext, WebViewAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
            case "3":
                if (!TextUtils.isEmpty(linkId)) {
                    // Types "3", "5", "9", "11", "12" and "14" each pass linkId to their screen
                    // and do nothing when it is empty.
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", linkId);
                    Intent intent = new Intent(mContext, WShopAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
            case "4":
                if (!TextUtils.isEmpty(linkId)) {
                    // Type "4" does nothing while ContactUtils.baseLocation is null, yet the
                    // coordinates it passes come from WaimaiMainFragment.mChoosedAddressBean; with
                    // an empty linkId it opens the main delivery screen instead.
                    if (ContactUtils.baseLocation == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("lat", String.valueOf(WaimaiMainFragment.mChoosedAddressBean.getLatitude()));
                    bundle.putString("lng", String.valueOf(WaimaiMainFragment.mChoosedAddressBean.getLongitude()));
                    bundle.putString("typeid", linkId);//分类id
                    bundle.putString("typename", title);//分类名称
                    bundle.putSerializable("chooseAddressBean", WaimaiMainFragment.mChoosedAddressBean); //传递选择到的地址值
                    Intent intent = new Intent(mContext, WShopListAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, WMainAct.class);
                    mContext.startActivity(intent);
                }
                break;
            case "5"://店铺详情
                if (!TextUtils.isEmpty(linkId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", linkId);
                    bundle.putString("shopName", title);
                    Intent intent = new Intent(mContext, TShopDetailAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
            case "6"://店铺分类
                if (!TextUtils.isEmpty(linkId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("typeid", linkId);
                    // Type "6" takes the category name from linkContent rather than from the
                    // title; with an empty linkId it opens the main group-buy screen.
                    bundle.putString("typename", linkContent);
                    Intent intent = new Intent(mContext, TShopListAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, TMainAct.class);
                    mContext.startActivity(intent);
                }
                break;
            case "9": //拼团店铺
                if (!TextUtils.isEmpty(linkId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", linkId);
                    startActivity(PinTuanShopDetailAct.class, bundle);
                }
                break;
            case "10":
                // Types "10" and "13", and any type not listed, do nothing.
                break;
            case "11": //拼团商品
                if (!TextUtils.isEmpty(linkId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", linkId);
                    startActivity(PintuanGoodsDetailAct.class, bundle);
                }
                break;
            case "12": //砍价店铺
                if (!TextUtils.isEmpty(linkId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", linkId);
                    startActivity(BargainGroupShopInfoAct.class, bundle);
                }
                break;
            case "13":
                break;
            case "14": //砍价商品
                if (!TextUtils.isEmpty(linkId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", linkId);
                    startActivity(BargainGroupInfoAct.class, bundle);
                }
                break;

            case "16": //同城砍价商品
                // Type "16" passes linkId without an empty check.
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", linkId);
                startActivity(CitySameKInfoAct.class, bundle);
                break;
        }
    }

    /**
     * 初始化图片加载器
     */
    public class GlideImageLoader extends ImageLoader {
        /**
         * The banner hands over each entry of its images list, so the object is cast to a String
         * URL and center-cropped into the view.
         */
        @Override
        public void displayImage(Context context, Object object, ImageView imageView) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Tools.loadImg(context, (String) object, imageView);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer stops new poll ticks, and removing queued GET_SUCCESS_PIN_DATA
        // messages drops any tick already posted but not yet handled.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mHandler.removeMessages(GET_SUCCESS_PIN_DATA);
        super.onDestroyView();
    }

    /**
     * 获取拼团首页数据
     */
    private void queryGroupPurchasingHomeApp() {
        // Sends an empty parameter map; the tag and op fields name the server command for the
        // header modules.
        String tag = "home";
        String op = "queryGroupPurchasingHomeApp";
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", tag, op, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure shows the network toast through the handler, which also ends
                // any open refresh indicator.
                mHandler.sendEmptyMessage(ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // Parsing happens on the callback thread, and only the parsed object is
                        // passed to the main thread; string() reads the body once.
                        HomeDataBean body = JSON.parseObject(response.body().string(), HomeDataBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = body;
                        msg.what = QUERY_HOME_DATA_SUCCESS;
                        msg.sendToTarget();
                    } else {
                        // An unsuccessful response is closed here because its body is never read.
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

    /**
     * 获取精选商品数据
     *
     * @param isRefresh 是否从第一页重新加载
     */
    private void queryGroupPurchasingGoodsList(boolean isRefresh) {
        // A refresh clears the rows and notifies at once, so old results disappear while the
        // request runs, then resets to page 1 and reopens load-more.
        if (isRefresh) {
            recommendDatas.clear();
            recommendAdapter.notifyDataSetChanged();
            currentpage = 1;
            refreshView.setLoadmoreFinished(false);//能否加载更多
        }
        String tag = "home";
        String op = "queryGroupPurchasingGoodsList";
        HashMap<String, String> map = new HashMap<>();
        // Coordinates are sent only when a location is known; without them the server receives
        // only page and sort.
        if (ContactUtils.baseLocation != null) {
            map.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            map.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        }
        // The page and sort values are read when the request is built, so they match the state at
        // the moment of the refresh, load-more or sort change.
        map.put("page", String.valueOf(currentpage));
        map.put("sort", String.valueOf(sortType));
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", tag, op, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // Successful bodies go to the handler, which appends the items and checks
                        // whether the server's total has been reached.
                        PintuanGoodsListResult body = JSON.parseObject(response.body().string(), PintuanGoodsListResult.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = body;
                        msg.what = GET_RECOMMEND_GOODS_SUCCESS;
                        msg.sendToTarget();
                    } else {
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

    /**
     * 开始轮询弹框数据
     */
    private void startTimer() {
        // The TimerTask runs on the Timer's own thread, so it only posts a message; the request
        // itself is started from mHandler. The first tick comes after 2 s, then one every 60 s.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_SUCCESS_PIN_DATA;
                mHandler.sendMessage(msg);
            }
        }, 2000, 60 * 1000);
    }


    /**
     * 获取弹框数据
     */
    private void queryPkHomeLoopInfo() {
        String tag = "home";
        String op = "queryPkHomeLoopInfo";
        HashMap<String, String> map = new HashMap<>();
        // Uses the listener form of doPost, which delivers the body as a string or reports a
        // failure through fail or connectFail.
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", tag, op, map, new OkHttpListener() {
            @Override
            public void start() {
            }

            @Override
            public void success(String result) {
                PKHomeLoopResultInfo resultInfo = JSON.parseObject(result, PKHomeLoopResultInfo.class);
                // An empty or missing list shows nothing and leaves the previous currentListBean
                // in place.
                if (resultInfo != null && resultInfo.getResult() != null && resultInfo.getResult().getList() != null
                        && resultInfo.getResult().getList().size() > 0) {
                    for (int i = 0; i < resultInfo.getResult().getList().size(); i++) {
                        final PKHomeLoopResultInfo.ResultBean.ListBean listBean = resultInfo.getResult().getList().get(i);
                        // Staggers the entries i * 6000 ms apart, so three entries appear at 0, 6
                        // and 12 seconds, each for 5 seconds.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showInfoToast(listBean);
                            }
                        }, i * TOAST_CHANGE_TIME);
                    }
                }
            }

            @Override
            public void fail(String code, String msg) {
                // A server error shows the message it returned; a connection failure shows the
                // generic network text.
                toast(msg);
            }

            @Override
            public void connectFail(String result) {
                toast(R.string.bad_network);
            }

            @Override
            public void logout() {
            }

            @Override
            public void end() {
            }
        });
    }

    /**
     * 显示弹窗
     */
    private void showInfoToast(PKHomeLoopResultInfo.ResultBean.ListBean listBean) {
        // Delayed popups can fire after the views are gone, so the whole body is skipped when the
        // bound strip is null.
        if (toastLl != null) {
            // Stored before the strip shows, so a tap opens the group of the popup currently on
            // screen.
            currentListBean = listBean;
            // The avatar loads only when a URL is given; otherwise the image from the previous
            // popup stays.
            if (!TextUtils.isEmpty(listBean.getHeadPortrait())) {
                Tools.loadCircelImage(mContext, listBean.getHeadPortrait(), toastHeadIv);
            }
            toastContentTv.setText(listBean.getWords());
            toastLl.setVisibility(View.VISIBLE);
            // Each popup starts its own 5-second timer that only hides the strip at the end; its
            // ticks do nothing.
            new CountDownTimer(TOAST_SHOW_TIME, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    // Checked again because the view may be gone once the 5 seconds have passed.
                    if (toastLl != null) {
                        toastLl.setVisibility(View.GONE);
                    }
                }
            }.start();
        }
    }
}
