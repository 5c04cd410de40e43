/*
 * Builds a shopping screen with two parts: a server-driven header in contentLl (banners, image
 * tiles, a product grid and a two-item promo block) and a paged, sortable product list in
 * recommendRv below it. doBusiness sets up the list adapter, pull-to-refresh and the sort buttons,
 * then calls getBanner and getGoodsList(true). getBanner hands its response to setHomeData, which
 * sends each section, by its workspace type, to one of the add* builders. Item taps in those
 * sections go to click, which maps a link-type code to a target activity. getGoodsList uses
 * currentpage and sortType as shared paging state, and each list row may run a countdown timer
 * that is tracked in countDownTimers and cancelled in onDestroy.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanShopDetailAct;
import com.norsalia.qiqi.users.activitys.tuangou.TMainAct;
import com.norsalia.qiqi.users.activitys.youxuan.AllOrderListAct;
import com.norsalia.qiqi.users.activitys.youxuan.YouxuanGoodsDetailAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.HomeDataBean1;
import com.norsalia.qiqi.users.beans.PintuanGoodsBean;
import com.norsalia.qiqi.users.beans.PintuanGoodsListResult;
import com.norsalia.qiqi.users.fragments.WaimaiMainFragment;
import com.norsalia.qiqi.users.fragments.pintuan.PintuanGoodsDetailAct;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;

/**
 * 齐齐优选
 */

public class QqYouXuanAct extends BaseActivity {

    /**
     * ButterKnife binds the view fields below from act_qq_youxuan_main; backIv and rightTv get the
     * activity as their click listener in initView, and widgetClick handles both.
     */
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    /**
     * Not read anywhere in this class; only the bound views used below drive behaviour.
     */
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    /**
     * Container for the server-driven header; setHomeData empties it and the add* builders append
     * sections in response order.
     */
    @BindView(R.id.content_ll)
    LinearLayout contentLl;

    /**
     * Provides pull-to-refresh and auto load-more; its listener reloads both the header and the
     * first page of the list.
     */
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    @BindView(R.id.recommend_rv)
    RecyclerView recommendRv;
    /**
     * Wrapper around the product list; shown once any page has items and hidden when page 1 comes
     * back empty.
     */
    @BindView(R.id.recommend_ll)
    LinearLayout recommendLl;
    /**
     * Sort selector: radio_mr sets sortType 0 and radio_xl sets 1, and either one triggers a fresh
     * first-page load.
     */
    @BindView(R.id.rg_px)
    RadioGroup rgPx;
    @BindView(R.id.radio_mr)
    RadioButton radioMr;
    @BindView(R.id.radio_xl)
    RadioButton radioXl;

    /**
     * Binds PintuanGoodsBean rows in doBusiness; it shares recommendDatas as its backing list.
     */
    private CommonAdapter<PintuanGoodsBean> recommendAdapter;
    /**
     * Holds all loaded pages in order; getGoodsList(true) clears it and each successful non-empty
     * response appends to it.
     */
    private List<PintuanGoodsBean> recommendDatas = new ArrayList<>();
    /**
     * Every countdown started by a row; rows remove their own timer when rebound, and onDestroy
     * cancels whatever is left.
     */
    private List<CountDownTimer> countDownTimers = new ArrayList<>();

    /**
     * Next page number to request; it starts at 1, is reset to 1 on refresh and goes up only after
     * a non-empty page arrives, so an empty reply asks for the same page again next time.
     */
    private int currentpage = 1;
    /**
     * Sent as the "sort" request parameter; 0 is the default order and 1 is the one picked by
     * radio_xl.
     */
    private int sortType = 0;

    /**
     * Latest header sections from getBanner, replaced on each successful response before
     * setHomeData rebuilds the views.
     */
    private List<HomeDataBean1.ResultBean.ListBean> mListBeen = new ArrayList<>();

    /**
     * Adapter for the type-10 grid; addJrbq creates a new one each time it runs.
     */
    private CommonAdapter<HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean> jrbqCommonAdapter;
    /**
     * Backing list for the type-10 grid; addJrbq clears and refills it, so only the most recent
     * such section's items are kept.
     */
    private List<HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean> jrbqDatas = new ArrayList<>();

    /**
     * Reads no incoming extras; the screen needs no parameters to start.
     */
    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        // Inflated layout that holds the title bar, contentLl, the refresh layout, the sort group
        // and the product list.
        return R.layout.act_qq_youxuan_main;
    }

    @Override
    public void initView(View view) {
        // Sets the white status bar, the title "齐齐优选" and the right-hand "订单" (orders) label; both
        // the label and the back icon send taps to widgetClick.
        setWhiteBar();
        titleTv.setText("齐齐优选");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("订单");
        rightTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context context) {
        // Turns off nested scrolling so the list does not scroll independently of the container
        // that holds it.
        recommendRv.setNestedScrollingEnabled(false);
        // One product per row, with a 1-unit divider in color_ededed between rows.
        recommendRv.setLayoutManager(new LinearLayoutManager(context));
        recommendRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(context, R.color.color_ededed), 1));
        // Binds one product row: a banner-shaped rounded image, name, group/sales counts, group
        // price, struck-through single price and an optional countdown.
        recommendAdapter = new CommonAdapter<PintuanGoodsBean>(context, R.layout.item_qqyx_recommend, recommendDatas) {
            @Override
            public void convert(ViewHolder holder, final PintuanGoodsBean pintuanGoodsBean) {
                final ImageView goodsIv = holder.getView(R.id.goods_iv);

                // The image spans the screen minus 30dp and keeps a 35:15 ratio; on a 1080px
                // screen at density 3, width is 1080-90=990 and height is 990/35=28 (integer
                // division first), times 15 = 420px.
                int widht = Tools.getScreenWidth(mContext) - Tools.dip2px(mContext, 30);
                int hiht = widht / 35 * 15;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widht, hiht);
                goodsIv.setLayoutParams(layoutParams);
                int px = Tools.dip2px(mContext, 10);
                String picUrl = pintuanGoodsBean.getGoodPicture();
                // Removes a fixed "?w=350&h=150" size suffix from the URL, if present, before
                // loading; the "?" is escaped because replaceAll takes a regex.
                if (picUrl.contains("?w=350&h=150")) {
                    picUrl = picUrl.replaceAll("\\?w=350&h=150", "");
                }
                Tools.loadImgWithRoundCorners(mContext, picUrl, goodsIv, px);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", pintuanGoodsBean.getGoodId());
                        startActivity(com.norsalia.qiqi.users.fragments.pintuan.PintuanGoodsDetailAct.class, bundle);
                    }
                });
                holder.setText(R.id.goodsname_tv, pintuanGoodsBean.getGoodName());
                // The sales count shows only when quantity parses to a positive integer.
                holder.setVisible(R.id.sale_num_tv, Integer.parseInt(pintuanGoodsBean.getQuantity()) > 0);
                // A group-size badge shows only when groupNumber is present and not "1". For
                // example, groupNumber "3" and quantity "12" give "3人拼" and " · 已拼12件"; otherwise
                // the row reads "已售12件".
                holder.setVisible(R.id.pintuan_num_tv, !TextUtils.isEmpty(pintuanGoodsBean.getGroupNumber()) && !pintuanGoodsBean.getGroupNumber().equals("1"));
                if (!TextUtils.isEmpty(pintuanGoodsBean.getGroupNumber()) && !pintuanGoodsBean.getGroupNumber().equals("1")) {
                    holder.setText(R.id.pintuan_num_tv, pintuanGoodsBean.getGroupNumber() + "人拼");
                    holder.setText(R.id.sale_num_tv, " · 已拼" + pintuanGoodsBean.getQuantity() + "件");
                } else {
                    holder.setText(R.id.sale_num_tv, "已售" + pintuanGoodsBean.getQuantity() + "件");
                }

                // Group price is shown as given; the single price below gets a "￥" prefix and a
                // strike-through.
                holder.setText(R.id.price_tv, pintuanGoodsBean.getGroupPrice());
                TextView oldPriceTv = holder.getView(R.id.old_Price_tv);
                oldPriceTv.setText("￥" + pintuanGoodsBean.getSinglePrice());
                // setFlags replaces every paint flag with strike-through only, so anti-aliasing
                // has to be turned back on by the next line.
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldPriceTv.getPaint().setAntiAlias(true);//抗锯齿

                // Shows the countdown area only when remainTime is present; the 7-day check below
                // may hide it again.
                holder.setVisible(R.id.countdown_ll, !TextUtils.isEmpty(pintuanGoodsBean.getRemainTime()));
                final LinearLayout countdownLl = holder.getView(R.id.countdown_ll);
                final TextView dayTv = holder.getView(R.id.day_tv);
                final TextView hourTv = holder.getView(R.id.hour_tv);
                final TextView minuteTv = holder.getView(R.id.minute_tv);
                final TextView secondTv = holder.getView(R.id.second_tv);

                // Rows are recycled, so a timer left on this view by a previous item is cancelled,
                // dropped from the list and untagged; otherwise the old item's countdown would
                // keep writing into this row's text views.
                if (countdownLl.getTag() instanceof CountDownTimer) {
                    ((CountDownTimer) countdownLl.getTag()).cancel();
                    countDownTimers.remove(countdownLl.getTag());
                    countdownLl.setTag(null);
                }

                if (!TextUtils.isEmpty(pintuanGoodsBean.getRemainTime())) {
                    // remainTime is in seconds. The countdown shows only when fewer than 7 whole
                    // days remain: 500000s is 5 days and shows, 700000s is 8 days and hides.
                    long remainTime = Long.parseLong(pintuanGoodsBean.getRemainTime());
                    if (((int) (remainTime / (60 * 60 * 24))) < 7) {
                        countdownLl.setVisibility(View.VISIBLE);
                        // Always true after the cleanup above, so every bind of a qualifying row
                        // starts its own timer.
                        if (null == countdownLl.getTag()) {
                            // Counts down remainTime*1000 ms and ticks every second.
                            CountDownTimer countDownTimer = new CountDownTimer(Long.valueOf(pintuanGoodsBean.getRemainTime()) * 1000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    // Splits the remaining milliseconds into whole days, hours,
                                    // minutes and seconds. For example, 93,784,000 ms gives 1 day,
                                    // then 7,384,000 → 2 h, 184,000 → 3 min and 4,000 → 4 s.
                                    long day = (int) (millisUntilFinished / (1000 * 60 * 60 * 24));
                                    // The day label is hidden once less than one full day is left.
                                    if (day == 0) {
                                        dayTv.setVisibility(View.GONE);
                                    } else {
                                        dayTv.setVisibility(View.VISIBLE);
                                    }
                                    millisUntilFinished -= day * (1000 * 60 * 60 * 24);
                                    long hour = millisUntilFinished / (1000 * 60 * 60);
                                    millisUntilFinished -= hour * (1000 * 60 * 60);
                                    long minute = millisUntilFinished / (1000 * 60);
                                    millisUntilFinished -= minute * (1000 * 60);
                                    long second = millisUntilFinished / 1000;

                                    String house = String.valueOf(hour);
                                    String minu = String.valueOf(minute);
                                    String sed = String.valueOf(second);

                                    // Pads single digits with a leading zero, so 2 h, 3 min and 4
                                    // s display as "02", "03", "04".
                                    if (("" + hour).length() == 1) {
                                        house = 0 + "" + hour;
                                    }
                                    if (("" + minute).length() == 1) {
                                        minu = 0 + "" + minute;
                                    }
                                    if (("" + second).length() == 1) {
                                        sed = 0 + "" + second;
                                    }
                                    hourTv.setText(house);
                                    minuteTv.setText(minu);
                                    secondTv.setText(sed);
                                    // The day count is labelled with "天" (days), e.g. "1天".
                                    dayTv.setText(day + "天");
                                }

                                // At zero the clock reads 00:00:00; the day label keeps its last
                                // value.
                                public void onFinish() {
                                    hourTv.setText("00");
                                    minuteTv.setText("00");
                                    secondTv.setText("00");
                                }
                            };
                            countDownTimer.start();
                            // Tracked both in the list, for onDestroy, and on the view tag, for
                            // the rebind cleanup above.
                            countDownTimers.add(countDownTimer);
                            countdownLl.setTag(countDownTimer);
                        }
                    } else {
                        // Seven or more days left: no timer is created and the countdown area
                        // stays hidden.
                        countdownLl.setVisibility(View.GONE);
                    }
                }

                // Tapping the row opens YouxuanGoodsDetailAct with the product's goodsId.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", pintuanGoodsBean.getGoodId());
                        startActivity(YouxuanGoodsDetailAct.class, bundle);
                    }
                });
            }
        };
        recommendRv.setAdapter(recommendAdapter);

        // Load-more fires automatically near the end of the list rather than waiting for a
        // pull-up.
        refreshView.setEnableAutoLoadmore(true);
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more appends the page at currentpage without clearing anything.
                getGoodsList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh rebuilds the header and reloads the list from page 1.
                getBanner();
                getGoodsList(true);
            }
        });

        // Checked before the listener is attached, so the initial selection does not trigger an
        // extra load on top of the one at the end of doBusiness.
        radioMr.setChecked(true);
        rgPx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any sort change resets paging and clears the list through getGoodsList(true).
                switch (checkedId) {
                    case R.id.radio_mr:
                        sortType = 0;
                        getGoodsList(true);
                        break;
                    case R.id.radio_xl:
                        sortType = 1;
                        getGoodsList(true);
                        break;
                    default:
                        break;
                }
            }
        });
        // First load of header and list; the two requests run independently and fill separate
        // containers.
        getBanner();

        getGoodsList(true);

    }

    /**
     * Fetches the header sections, each with a workspace type and rows of columns, and on a "0"
     * result code hands them to setHomeData.
     */
    private void getBanner() {
        HashMap<String, String> params = new HashMap<>();
        // Posts the "home" / "queryQiHomeApp" command with no parameters; OkHttpUtils delivers the
        // outcome through the listener callbacks below.
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "home", "queryQiHomeApp", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String json) {
                HomeDataBean1 mHomedataBean;
                // fastjson maps the raw JSON onto HomeDataBean1.
                mHomedataBean = JSON.parseObject(json, HomeDataBean1.class);
                // Result code "0" is success; any other code shows the server's description as a
                // toast and leaves the current header unchanged.
                if (mHomedataBean.getResultcode().equals("0")) {
                    mListBeen = mHomedataBean.getResult().getList();
                    setHomeData(mListBeen);
                } else {
                    toast(mHomedataBean.getResultdesc());
                }
            }

            @Override
            public void fail(String exceptionType, String resultFail) {

            }

            @Override
            public void logout() {

            }

            @Override
            public void end() {

            }

            @Override
            public void connectFail(String exceptionType) {

            }
        });
    }

    /**
     * Rebuilds the header from scratch, turning each section into views according to its workspace
     * type: 1 banner, 4 image tiles, 10 product grid, 12 two-item promo. Other types are skipped.
     */
    public void setHomeData(List<HomeDataBean1.ResultBean.ListBean> mListBeen) {
        // Cleared first, so a refresh replaces the sections instead of stacking a second copy.
        contentLl.removeAllViews();
        // A null list leaves the header empty.
        if (mListBeen == null)
            return;
        for (HomeDataBean1.ResultBean.ListBean listBean : mListBeen) {
            if ("1".equals(listBean.getInfo().getWorkspaceType())) {
                if (listBean.getLinelist() != null && listBean.getLinelist().size() > 0) {
                    // Only the first row's columns feed the banner; any further rows of a type-1
                    // section are ignored.
                    List<HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlistBeans = listBean.getLinelist().get(0).getColumnlist();
                    addBanner(columnlistBeans);
                }
            } else if ("4".equals(listBean.getInfo().getWorkspaceType())) {
                // Type 4 gets all its rows, since each row becomes its own one-, two- or
                // three-image strip.
                List<HomeDataBean1.ResultBean.ListBean.LinelistBean> linelistBeens = listBean.getLinelist();
                addModuleTopics(linelistBeens);
            } else if ("10".equals(listBean.getInfo().getWorkspaceType())) {
                if (listBean.getLinelist() != null && listBean.getLinelist().size() > 0) {
                    // The grid is added only when the first row has at least one column.
                    if (listBean.getLinelist().get(0).getColumnlist().size() > 0) {
                        List<HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlistBeans2 = listBean.getLinelist().get(0).getColumnlist();
                        addJrbq(columnlistBeans2);
                    }
                }
            } else if ("12".equals(listBean.getInfo().getWorkspaceType())) {
                if (listBean.getLinelist() != null && listBean.getLinelist().size() > 0) {
                    List<HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlist = listBean.getLinelist().get(0).getColumnlist();
                    // The promo block needs a non-empty first row.
                    if (null != columnlist && columnlist.size() > 0) {
                        addTckjLl(columnlist);
                    }

                }
            }
        }
    }

    /**
     * Adds an auto-playing carousel, 170dp tall with a 10dp top margin, built from the first row's
     * pictures and titles.
     */
    private void addBanner(final List<HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlistBeans) {
        //获取网络图片地址
        List<String> typeImageViewUrls = new ArrayList<>();
        List<String> typeImagetitle = new ArrayList<>();
        // The URL and title lists are built in the same order as columnlistBeans, so the position
        // the banner reports maps straight back to its column item.
        for (HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean : columnlistBeans) {
            typeImageViewUrls.add(columnlistBean.getPicture());
            typeImagetitle.add(columnlistBean.getTitle());
        }

        LinearLayout lLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lLayout.setOrientation(LinearLayout.VERTICAL);
        mLayoutParams.setMargins(0, Tools.dp2px(mContext, 10), 0, 0);
        lLayout.setLayoutParams(mLayoutParams);

        // The inflated banner module is wrapped in a vertical LinearLayout that carries the
        // margin.
        View moduleBanner = mInflater.inflate(R.layout.include_banner_modular_layout, null);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dp2px(mContext, 170));
        lLayout.addView(moduleBanner, layoutParams2);

        contentLl.addView(lLayout, mLayoutParams);

        // Banner, BannerConfig and OnBannerListener come from the banner library; GlideImageLoader
        // below draws each page.
        Banner mBanner = moduleBanner.findViewById(R.id.home_banner);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Looks up the tapped page by position and passes its link fields to click.
                HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean = columnlistBeans.get(position);
                click(columnlistBean.getLinkType(), columnlistBean.getLinkId(), columnlistBean.getTitle(),
                        columnlistBean.getLinkContent(), columnlistBean.getPicture(), columnlistBean.getContentId());
            }
        });
        //设置banner样式
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(typeImageViewUrls);
        //设置轮播标题
        mBanner.setBannerTitles(typeImagetitle);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        // Called after every setting and the image list are in place, so the carousel starts with
        // the full configuration.
        mBanner.start();
    }

    /**
     * Lays out a white block with an 8dp top margin in which each row becomes a strip of one, two
     * or three tappable images, with spacer views between strips.
     */
    private void addModuleTopics(List<HomeDataBean1.ResultBean.ListBean.LinelistBean> linelistBeens) {
        LinearLayout lLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lLayout.setOrientation(LinearLayout.VERTICAL);
        mLayoutParams.setMargins(0, Tools.dp2px(mContext, 8), 0, 0);
        lLayout.setLayoutParams(mLayoutParams);
        lLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
        // Rows are handled in order; the index is needed to look at the previous row and to spot
        // the last one.
        for (int i = 0; i < linelistBeens.size(); i++) {
            HomeDataBean1.ResultBean.ListBean.LinelistBean linelistBean = linelistBeens.get(i);
            // Rows with no column list are skipped; rows with 0 or more than 3 columns add
            // nothing.
            if (linelistBean.getColumnlist() == null)
                continue;
            switch (linelistBean.getColumnlist().size()) {
                case 0:

                    break;
                case 1:
                    // A single-image strip gets a spacer above it only when the previous row had
                    // two or more columns; a single after another single, or at the top, sits
                    // flush.
                    if (i != 0 && linelistBeens.get(i - 1).getColumnlist() != null && linelistBeens.get(i - 1).getColumnlist().size() > 1) {
                        lLayout.addView(mInflater.inflate(R.layout.include_white_moudle, null));
                    }
                    final HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean = linelistBean.getColumnlist().get(0);
                    View moduleSingle = mInflater.inflate(R.layout.include_homesingle_image_moudle, null);
                    ImageView moduleImage = moduleSingle.findViewById(R.id.module_img);
                    // The single-image layout has two image views; only module_img is used here.
                    moduleImage.setVisibility(View.VISIBLE);
                    ImageView moduleImage1 = moduleSingle.findViewById(R.id.module_img1);
                    moduleImage1.setVisibility(View.GONE);
                    Tools.loadImg(mContext, columnlistBean.getPicture(), moduleImage);
                    moduleSingle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            click(columnlistBean.getLinkType(), columnlistBean.getLinkId(), columnlistBean.getTitle(),
                                    columnlistBean.getLinkContent(), columnlistBean.getPicture(), columnlistBean.getContentId());
                        }
                    });
                    LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lLayout.addView(moduleSingle, imgLp);
                    break;
                case 2:
                    // A two-image strip always gets a spacer above it, and another below when it
                    // is the last row.
                    lLayout.addView(mInflater.inflate(R.layout.include_white_moudle, null));
                    final HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean2 = linelistBean.getColumnlist().get(0);
                    final HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean3 = linelistBean.getColumnlist().get(1);
                    View view = mInflater.inflate(R.layout.include_homedouble_image_moudle, null);
                    ImageView module_left_iv = view.findViewById(R.id.double_left_img);
                    ImageView module_right_iv = view.findViewById(R.id.double_right_img);

                    // Both picture URLs are passed through Tools.getPngUrl before loading.
                    Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean2.getPicture()), module_left_iv);
                    Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean3.getPicture()), module_right_iv);

                    module_left_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            click(columnlistBean2.getLinkType(), columnlistBean2.getLinkId(), columnlistBean2.getTitle(),
                                    columnlistBean2.getLinkContent(), columnlistBean2.getPicture(), columnlistBean2.getContentId());
                        }
                    });

                    module_right_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            click(columnlistBean3.getLinkType(), columnlistBean3.getLinkId(), columnlistBean3.getTitle(),
                                    columnlistBean3.getLinkContent(), columnlistBean3.getPicture(), columnlistBean3.getContentId());
                        }
                    });
                    LinearLayout.LayoutParams imgLp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lLayout.addView(view, imgLp1);
                    if (i == linelistBeens.size() - 1) {
                        lLayout.addView(mInflater.inflate(R.layout.include_white_moudle, null));
                    }
                    break;
                case 3:
                    // Same spacer rule as the two-image case: always above, and below too for the
                    // last row.
                    lLayout.addView(mInflater.inflate(R.layout.include_white_moudle, null));
                    final HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean4 = linelistBean.getColumnlist().get(0);
                    final HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean5 = linelistBean.getColumnlist().get(1);
                    final HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean6 = linelistBean.getColumnlist().get(2);
                    View view2;
                    ImageView left_iv;
                    ImageView center_iv;
                    ImageView right_iv;
                    // The first column's contentType picks the layout: "6" uses a variant with a
                    // title under each image, and any other value uses the image-only one. Both
                    // share the three image ids.
                    if (columnlistBean4.getContentType().equals("6")) {
                        view2 = mInflater.inflate(R.layout.include_homethree_imagetxt_moudle, null);
                        left_iv = view2.findViewById(R.id.three_left_img);
                        center_iv = view2.findViewById(R.id.three_center_img);
                        right_iv = view2.findViewById(R.id.three_right_img);
                        TextView left_tv = view2.findViewById(R.id.three_left_txt);
                        TextView center_tv = view2.findViewById(R.id.three_center_txt);
                        TextView right_tv = view2.findViewById(R.id.three_right_txt);
                        left_tv.setText(columnlistBean4.getTitle());
                        center_tv.setText(columnlistBean5.getTitle());
                        right_tv.setText(columnlistBean6.getTitle());
                    } else {
                        view2 = mInflater.inflate(R.layout.include_homethree_image_moudle, null);
                        left_iv = view2.findViewById(R.id.three_left_img);
                        center_iv = view2.findViewById(R.id.three_center_img);
                        right_iv = view2.findViewById(R.id.three_right_img);
                    }
                    Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean4.getPicture()), left_iv);
                    Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean5.getPicture()), center_iv);
                    Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean6.getPicture()), right_iv);

                    left_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            click(columnlistBean4.getLinkType(), columnlistBean4.getLinkId(), columnlistBean4.getTitle(),
                                    columnlistBean4.getLinkContent(), columnlistBean4.getPicture(), columnlistBean4.getContentId());
                        }
                    });

                    center_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            click(columnlistBean5.getLinkType(), columnlistBean5.getLinkId(), columnlistBean5.getTitle(),
                                    columnlistBean5.getLinkContent(), columnlistBean5.getPicture(), columnlistBean5.getContentId());
                        }
                    });

                    right_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            click(columnlistBean6.getLinkType(), columnlistBean6.getLinkId(), columnlistBean6.getTitle(),
                                    columnlistBean6.getLinkContent(), columnlistBean6.getPicture(), columnlistBean6.getContentId());
                        }
                    });
                    LinearLayout.LayoutParams imgLp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lLayout.addView(view2, imgLp2);

                    if (i == linelistBeens.size() - 1) {
                        lLayout.addView(mInflater.inflate(R.layout.include_white_moudle, null));
                    }
                    break;
                default:
                    break;
            }
        }
        // Added after all rows are built; an empty or all-skipped row list still adds an empty
        // white block.
        contentLl.addView(lLayout, mLayoutParams);
    }

    /**
     * Adds a three-column product grid in which each cell shows picture, title, group price, group
     * size and joined count, and a tap goes to click.
     */
    private void addJrbq(final List<HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlistBeans) {
        jrbqDatas.clear();
        jrbqDatas.addAll(columnlistBeans);

        View moduleView = mInflater.inflate(R.layout.jrbq_ll, null);
        RecyclerView jrbpRv = moduleView.findViewById(R.id.jrbp_rv);

        // The cell side is the screen width minus 10+10+5 dp, divided by 3. On a 1080px screen at
        // density 3, that is (1080-30-30-15)/3 = 335px square cells.
        int width = Tools.getScreenWidth(mContext) - Tools.dip2px(mContext, 10) - Tools.dip2px(mContext, 10) - Tools.dip2px(mContext, 5);
        int v = width / 3;
        final LinearLayout.LayoutParams itemPrams = new LinearLayout.LayoutParams(v, v);
        jrbpRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        // 2dp spacing between grid cells.
        jrbpRv.addItemDecoration(new GridItemDecoration(mContext, Tools.dp2px(mContext, 2)));
        jrbqCommonAdapter = new CommonAdapter<HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean>(mContext, R.layout.item_jrbq, jrbqDatas) {
            @Override
            public void convert(ViewHolder holder, final HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean) {
                FrameLayout goodsFl = holder.getView(R.id.goods_fl);
                // Forces each cell to the square size computed above.
                goodsFl.setLayoutParams(itemPrams);

                ImageView goodsIv = holder.getView(R.id.goods_iv);

                Tools.loadImg(mContext, columnlistBean.getPicture(), goodsIv);

                holder.setText(R.id.goods_name_tv, columnlistBean.getTitle());
                holder.setText(R.id.price_tv, columnlistBean.getGroupPrice());
                // Unlike the product list, the group badge is always shown here, e.g. "3人拼",
                // whatever the group number.
                holder.setText(R.id.pintuan_num_tv, columnlistBean.getGroupNumber() + "人拼");
                // The joined count shows only when quantity parses to a positive integer.
                holder.setVisible(R.id.sale_num_tv, Integer.parseInt(columnlistBean.getQuantity()) > 0);
                holder.setText(R.id.sale_num_tv, " · 已拼" + columnlistBean.getQuantity() + "件");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(columnlistBean.getLinkType(), columnlistBean.getLinkId(), columnlistBean.getTitle(),
                                columnlistBean.getLinkContent(), columnlistBean.getPicture(), columnlistBean.getContentId());
                    }
                });
            }
        };
        jrbpRv.setAdapter(jrbqCommonAdapter);
        LinearLayout.LayoutParams jrbqLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLl.addView(moduleView, jrbqLp);
    }

    /**
     * Adds the promo block, which has an entry icon and up to two product slots showing group
     * price, "N人已参加" (N joined) and a picture, each opening click on tap.
     */
    private void addTckjLl(List<HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlistBeans) {
        View tckjView = mInflater.inflate(R.layout.include_tckj, null);
        ImageView tckjEnter = tckjView.findViewById(R.id.tckj_enter_iv);
        LinearLayout kjLl1 = tckjView.findViewById(R.id.kj_ll1);
        TextView priceTv1 = tckjView.findViewById(R.id.price_tv1);
        TextView priceNumber1 = tckjView.findViewById(R.id.price_number1);
        ImageView goodsIv1 = tckjView.findViewById(R.id.kj_iv1);

        LinearLayout kjLl2 = tckjView.findViewById(R.id.kj_ll2);
        TextView priceTv2 = tckjView.findViewById(R.id.price_tv2);
        TextView priceNumber2 = tckjView.findViewById(R.id.price_number2);
        ImageView goodsIv2 = tckjView.findViewById(R.id.kj_iv2);

        // The entry icon uses the activity itself as its click listener.
        tckjEnter.setOnClickListener(this);
        // Exactly one item fills slot 1 and exactly two fill both slots; any other count fills
        // neither and leaves the slots as the layout defines them.
        if (columnlistBeans.size() == 1) {
            final HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean = columnlistBeans.get(0);
            kjLl1.setVisibility(View.VISIBLE);

            priceTv1.setText(columnlistBean.getGroupPrice());
            priceNumber1.setText(columnlistBean.getQuantity() + "人已参加");
            Tools.loadImg(mContext, columnlistBean.getPicture(), goodsIv1);
            kjLl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    click(columnlistBean.getLinkType(), columnlistBean.getLinkId(), columnlistBean.getTitle(),
                            columnlistBean.getLinkContent(), columnlistBean.getPicture(), columnlistBean.getContentId());
                }
            });
        } else if (columnlistBeans.size() == 2) {
            final HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean = columnlistBeans.get(0);
            kjLl1.setVisibility(View.VISIBLE);
            priceTv1.setText(columnlistBean.getGroupPrice());
            priceNumber1.setText(columnlistBean.getQuantity() + "人已参加");
            Tools.loadImg(mContext, columnlistBean.getPicture(), goodsIv1);
            kjLl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    click(columnlistBean.getLinkType(), columnlistBean.getLinkId(), columnlistBean.getTitle(),
                            columnlistBean.getLinkContent(), columnlistBean.getPicture(), columnlistBean.getContentId());
                }
            });

            final HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean1 = columnlistBeans.get(1);
            kjLl2.setVisibility(View.VISIBLE);
            priceTv2.setText(columnlistBean1.getGroupPrice());
            priceNumber2.setText(columnlistBean1.getQuantity() + "人已参加");
            Tools.loadImg(mContext, columnlistBean1.getPicture(), goodsIv2);
            kjLl2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    click(columnlistBean1.getLinkType(), columnlistBean1.getLinkId(), columnlistBean1.getTitle(),
                            columnlistBean1.getLinkContent(), columnlistBean1.getPicture(), columnlistBean1.getContentId());
                }
            });
        }
        // Appended full-width below any earlier sections.
        contentLl.addView(tckjView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


    }

    /**
     * 按链接类型跳转
     *
     * @param Type 链接类型
     */
    private void click(String Type, String extend, String title, String url, String coverPlanPic, String content) {
        // Dispatches on the link-type code; extend carries the target id, url the web link, title
        // the display name and coverPlanPic the share image. Codes not listed here do nothing, and
        // content is not read.
        switch (Type) {
            // Type 1 opens the web view with the URL rewritten by ContactUtils.getWebViewWapUrl;
            // an empty URL does nothing.
            case "1":
                // 网页
                if (!TextUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("sharePic", coverPlanPic);
                    url = ContactUtils.getWebViewWapUrl(url);
                    bundle.putString("url", url);
                    Intent intent = new Intent(mContext, WebViewAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
            // Type 2 opens the web view with the URL exactly as given.
            case "2":
                // 网页（原地址）
                if (!TextUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("sharePic", coverPlanPic);
                    bundle.putString("url", url);
                    Intent intent = new Intent(mContext, WebViewAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
            // Type 3 opens the delivery shop screen for the shop id in extend.
            case "3":
                // 商家（外卖）
                if (!TextUtils.isEmpty(extend)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", extend);
                    Intent intent = new Intent(mContext, WShopAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
            case "4":
                // With a type id, the shop list opens only when ContactUtils.baseLocation is set,
                // and it sends the coordinates and bean of WaimaiMainFragment.mChoosedAddressBean;
                // with no id it opens the delivery main screen.
                if (!TextUtils.isEmpty(extend)) {
                    if (ContactUtils.baseLocation != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("lat", String.valueOf(WaimaiMainFragment.mChoosedAddressBean.getLatitude()));
                        bundle.putString("lng", String.valueOf(WaimaiMainFragment.mChoosedAddressBean.getLongitude()));
                        bundle.putString("typeid", extend);
                        bundle.putString("typename", title);
                        bundle.putSerializable("chooseAddressBean", WaimaiMainFragment.mChoosedAddressBean);
                        Intent intent = new Intent(mContext, WShopListAct.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, WMainAct.class);
                    mContext.startActivity(intent);
                }

                break;
            // Type 5 opens a shop detail screen with the shop id and name.
            case "5":
                if (!TextUtils.isEmpty(extend)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", extend);
                    bundle.putString("shopName", title);
                    Intent intent = new Intent(mContext, TShopDetailAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
            // With a type id, type 6 opens the matching shop list; with no id it opens TMainAct.
            case "6":
                if (!TextUtils.isEmpty(extend)) {

                    Bundle mBundle = new Bundle();
                    mBundle.putString("typeid", extend);
                    mBundle.putString("typename", title);
                    Intent mIntent = new Intent(mContext, TShopListAct.class);
                    mIntent.putExtras(mBundle);
                    mContext.startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent(mContext, TMainAct.class);
                    mContext.startActivity(mIntent);
                }
                break;
            // Type 9 opens the group-buy shop page for the shop id.
            case "9":
                if (!TextUtils.isEmpty(extend)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", extend);
                    startActivity(PinTuanShopDetailAct.class, bundle);
                }
                break;
            // Type 11 opens the group-buy product detail for the goods id.
            case "11":
                // 商品信息
                if (!TextUtils.isEmpty(extend)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", extend);
                    startActivity(PintuanGoodsDetailAct.class, bundle);
                }
                break;
            // Type 12 opens the bargain group shop page for the shop id.
            case "12":
                if (!TextUtils.isEmpty(extend)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", extend);
                    startActivity(BargainGroupShopInfoAct.class, bundle);
                }
                break;
            // Type 14 opens the bargain group detail for the goods id.
            case "14":
                // 商品信息
                if (!TextUtils.isEmpty(extend)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", extend);
                    startActivity(BargainGroupInfoAct.class, bundle);
                }
                break;
            // Type 16 has no emptiness check and passes extend as goodsId as it is.
            case "16":
                Bundle bundle1 = new Bundle();
                bundle1.putString("goodsId", extend);
                startActivity(CitySameKInfoAct.class, bundle1);
                break;
            // Type 34 opens the same product detail screen used by the list rows.
            case "34":
                // 商品信息
                if (!TextUtils.isEmpty(extend)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("goodsId", extend);
                    startActivity(YouxuanGoodsDetailAct.class, bundle2);
                }
                break;
        }
    }

    /**
     * Draws banner pages; the banner library calls displayImage once per entry from setImages.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The path is cast to String because addBanner supplies URL strings; images get 6dp
            // rounded corners and are stretched to fill the view.
            Tools.loadImgWithRoundCorners(context, ((String) path), imageView, Tools.dip2px(context, 6));
        }
    }

    @Override
    public void widgetClick(View v) {
        // Back closes the screen; the right-hand text opens the full order list.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                startActivity(AllOrderListAct.class);
                break;
        }
    }

    /**
     * Requests one page of products. With isRefresh it first clears the list, resets to page 1 and
     * re-enables load-more; without it, it appends the page at currentpage.
     */
    private void getGoodsList(boolean isRefresh) {
        if (isRefresh) {
            recommendDatas.clear();
            // Notifies right after clearing so the list empties at once, before the response
            // arrives.
            recommendAdapter.notifyDataSetChanged();
            currentpage = 1;
            // Undoes a previous "no more data" state, so loading can continue after a refresh or a
            // sort change.
            refreshView.setLoadmoreFinished(false);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        // Coordinates are sent only when a location is known; otherwise the request goes out
        // without them.
        if (ContactUtils.baseLocation != null) {
            hashMap.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            hashMap.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        }

        hashMap.put("page", String.valueOf(currentpage));
        hashMap.put("sort", String.valueOf(sortType));
        // isYx "1" is sent on every request along with page and sort.
        hashMap.put("isYx", "1");
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "home", "queryGroupPurchasingGoodsList", hashMap, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String json) {
                PintuanGoodsListResult pintuanGoodsListResult;
                pintuanGoodsListResult = JSON.parseObject(json, PintuanGoodsListResult.class);
                // On result code "0" a non-empty page is appended and the page counter advanced;
                // any other code shows the server's description as a toast.
                if (pintuanGoodsListResult.getResultcode().equals("0")) {
                    if (pintuanGoodsListResult.getResult().getList() != null && pintuanGoodsListResult.getResult().getList().size() > 0) {
                        currentpage++;
                        recommendDatas.addAll(pintuanGoodsListResult.getResult().getList());
                        recommendAdapter.setDatas(recommendDatas);
                        recommendAdapter.notifyDataSetChanged();
                        recommendLl.setVisibility(View.VISIBLE);
                    } else {
                        // currentpage is still 1 only when nothing has loaded since the last
                        // reset, so only an empty first page hides the list section.
                        if (1 == currentpage) {
                            recommendLl.setVisibility(View.GONE);
                        }
                    }

                    // When the loaded count equals the server's total count, load-more finishes in
                    // the "no more data" state. For example, with a total of 25 and 10 per page,
                    // the third page brings the size to 25 and stops further loads.
                    if (recommendAdapter.getDatas().size() == pintuanGoodsListResult.getResult().getCount()) {
                        refreshView.finishLoadmore(0, true, true);//传入false表示刷新失败
                    } else {
                        refreshView.finishLoadmore();
                    }

                } else {
                    toast(pintuanGoodsListResult.getResultdesc());
                }
                // Ends the pull-to-refresh spinner after any parsed response, whether it succeeded
                // or not.
                refreshView.finishRefresh();
            }

            @Override
            public void fail(String exceptionType, String resultFail) {
                // On a failed request or a connection failure, the message is toasted and both
                // spinners are stopped so the layout can accept new gestures.
                toast(resultFail);
                refreshView.finishRefresh();
                refreshView.finishLoadmore();
            }

            @Override
            public void logout() {

            }

            @Override
            public void end() {

            }

            @Override
            public void connectFail(String exceptionType) {
                toast(exceptionType);
                refreshView.finishRefresh();
                refreshView.finishLoadmore();
            }
        });

    }

    /**
     * Stops every running row countdown before the activity is torn down, so no tick writes to
     * views that are being destroyed.
     */
    @Override
    protected void onDestroy() {
        for (CountDownTimer timer : countDownTimers) {
            timer.cancel();
        }
        countDownTimers.clear();
        super.onDestroy();
    }
}
