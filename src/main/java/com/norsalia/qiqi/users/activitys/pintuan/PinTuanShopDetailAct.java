/*
 * Builds a shop detail screen for the shop whose id arrives in the launch bundle, then fills it
 * from two POST requests fired at the end of doBusiness. getShopDetail parses the shop record and
 * hands it to setShopDetail. That method fills the header, the entrance rows, the open-group list
 * with per-row countdowns and the two tab fragments, and stores the record in baseShopDetailBean
 * for the click handlers. getRecommendGoodsListByShopId pages the goods list into pGoodsBeen,
 * driven by currentPage and sort and by pull-to-refresh and load-more. Countdown timers for the
 * open-group rows are kept in zzpTimers and cancelled before each rebuild and on destroy.
 */
package com.norsalia.qiqi.users.activitys.pintuan;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.LoginAct;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.PinTuanDetailAct;
import com.norsalia.qiqi.users.activitys.PublicSayAct;
import com.norsalia.qiqi.users.activitys.TShopDetailAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.adapters.FragmentViewPagerAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.EventToMainTab;
import com.norsalia.qiqi.users.beans.PGoodsBean;
import com.norsalia.qiqi.users.beans.PGoodsDetailResult;
import com.norsalia.qiqi.users.beans.PShopDetailResult;
import com.norsalia.qiqi.users.beans.PShopGoodsListResult;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.TabEntity;
import com.norsalia.qiqi.users.fragments.pintuan.GoodsDetailRecommendGoodsFragment;
import com.norsalia.qiqi.users.fragments.pintuan.PintuanGoodsDetailAct;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.SharePopupWindow;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PinTuanShopDetailAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.operate_iv)
    ImageView operateIv;
    @BindView(R.id.shop_iv)
    ImageView shopIv;
    @BindView(R.id.shopname_tv)
    TextView shopnameTv;
    @BindView(R.id.saler_number_tv)
    TextView salerNumberTv;
    @BindView(R.id.focus_number_tv)
    TextView focusNumberTv;
    @BindView(R.id.shop_address_tv)
    TextView shopAddressTv;
    @BindView(R.id.call_iv)
    ImageView callIv;
    @BindView(R.id.wm_act_iv)
    ImageView wmActIv;
    @BindView(R.id.wm_goodsnum_tv)
    TextView wmSalenumTv;
    @BindView(R.id.wm_ll)
    LinearLayout wmLl;
    @BindView(R.id.tg_act_iv)
    ImageView tgActIv;
    @BindView(R.id.tg_salenum_tv)
    TextView tgSalenumTv;
    @BindView(R.id.tg_ll)
    LinearLayout tgLl;
    @BindView(R.id.wm_ll1)
    LinearLayout wmLl1;
    @BindView(R.id.tg_ll1)
    LinearLayout tgLl1;
    @BindView(R.id.entrance_ll)
    LinearLayout entranceLl;
    @BindView(R.id.entrance_fg)
    View entranceFg;
    @BindView(R.id.see_all_zzp_tv)
    TextView seeAllZzpTv;
    @BindView(R.id.zzp_rv)
    RecyclerView zzpRv;
    @BindView(R.id.zzp_ll)
    LinearLayout zzpLl;
    @BindView(R.id.collect_iv)
    ImageView collectIv;
    @BindView(R.id.tab_ll)
    CommonTabLayout tabLl;
    @BindView(R.id.recommend_vp)
    ViewPager recommendVp;
    @BindView(R.id.recommend_rv)
    RecyclerView recommendRv;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    @BindView(R.id.wm_act_iv_ll)
    LinearLayout wmActIvLl;
    @BindView(R.id.tg_act_iv_ll)
    LinearLayout tgActIvLl;
    @BindView(R.id.img_price)
    ImageView imgPrice;
    @BindView(R.id.tv_sort0)
    TextView tvSort0;
    @BindView(R.id.tv_sort1)
    TextView tvSort1;
    @BindView(R.id.tv_sort2)
    TextView tvSort2;
    @BindView(R.id.lin_price)
    LinearLayout linPrice;
    /**
     * Filled from the "shopId" bundle entry in initParms and sent with every request and every
     * screen opened from here.
     */
    private String shopId = "";
    /**
     * Backing list of the open-group adapter; it is cleared and refilled on each shop detail load,
     * never appended.
     */
    private List<PGoodsBean> zzpDatas = new ArrayList<>();
    private String[] mTabTitles = new String[]{"店铺力荐", "热销排行"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Order matters: index 0 is the recommend fragment and index 1 the hot-sale fragment, matching
     * mTabTitles and the type argument of setRecommendGoods.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a page arrives that does
     * not complete the list.
     */
    private int currentPage = 1;
    /**
     * Sort key sent to the goods list request; 1 and 2 come from the lin_price toggle, 3 and 4
     * from tv_sort2 and tv_sort1.
     */
    private int sort = 1;
    @BindView(R.id.shop_recommend_ll)
    LinearLayout shopRecommendLl;
    /**
     * Shared with recommendAdapter, so clearing or appending here changes what the adapter shows
     * once it is notified.
     */
    private List<PGoodsBean> pGoodsBeen = new ArrayList<>();
    private CommonAdapter<PGoodsBean> recommendAdapter;
    /**
     * Mirrors the server's collection flag; set from the detail response and flipped only after a
     * successful collect or uncollect call.
     */
    private boolean isCollect = false;
    private GoodsDetailRecommendGoodsFragment hotSaleGoodsFragment;
    private GoodsDetailRecommendGoodsFragment recommendGoodsFragment;
    /**
     * Remembers the last lin_price direction so leaving sort 3 or 4 restores it instead of
     * flipping it.
     */
    private int lastsort = 1;
    /**
     * Null until the first detail response; the share, call, navigation, licence and popup paths
     * check it or run only after it is set.
     */
    PShopDetailResult.PShopDetailBean baseShopDetailBean;

    /**
     * Menu content inflated once in initOperateView; showPopWindow wraps it, so initOperateView
     * must run before the first popup.
     */
    private View customView;
    private PopupWindow popupwindow;
    /**
     * Every open-group timer started by the current adapter, so cancelZzpTimers can stop them all
     * at once.
     */
    private List<CountDownTimer> zzpTimers = new ArrayList<>();
    @Override
    public void initParms(Bundle parms) {
        // No fallback if the key is absent; shopId then becomes null and is sent as such.
        shopId = parms.getString("shopId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_pintuan_shop_detail;
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        titleTv.setText("店铺详情");
    }

    @Override
    public void doBusiness(Context mContext) {
        // Builds the popup menu first so customView exists before any tap on operate_iv can reach
        // showPopWindow.
        initOperateView();
        // Nested scrolling is off so the list scrolls with the outer refresh layout instead of on
        // its own.
        zzpRv.setNestedScrollingEnabled(false);
        zzpRv.setLayoutManager(new LinearLayoutManager(this));
        zzpRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_ededed), 1));
        // Tab entities need icons, so both selected and unselected use the launcher icon; only the
        // titles tell the tabs apart.
        for (String tab : mTabTitles
                ) {
            mTabEntities.add(new TabEntity(tab, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        hotSaleGoodsFragment = new GoodsDetailRecommendGoodsFragment();
        // Built as a local and copied to the field; the field is what setRecommendGoods later
        // feeds.
        GoodsDetailRecommendGoodsFragment recommendGoodsFragment = new GoodsDetailRecommendGoodsFragment();
        this.recommendGoodsFragment = recommendGoodsFragment;
        fragments.add(recommendGoodsFragment);
        fragments.add(hotSaleGoodsFragment);
        tabLl.setTabData(mTabEntities);
        FragmentViewPagerAdapter mFragAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        mFragAdapter.setFragments(fragments);
        recommendVp.setAdapter(mFragAdapter);
        // With a limit equal to the page count, both fragments stay alive while the user switches
        // tabs.
        recommendVp.setOffscreenPageLimit(fragments.size());
        // Pager swipes move the tab indicator, and the tab listener below moves the pager, keeping
        // the two in step in both directions.
        recommendVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLl.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabLl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                recommendVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        recommendRv.setNestedScrollingEnabled(false);
        recommendRv.setLayoutManager(new LinearLayoutManager(mContext));
        recommendRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        // Binds one goods row; every view touched here is set on every bind, so a recycled row
        // keeps nothing from its last item.
        recommendAdapter = new CommonAdapter<PGoodsBean>(mContext, R.layout.item_pintuankanjia_recommend1, pGoodsBeen) {
            @Override
            public void convert(ViewHolder holder, PGoodsBean pintuanGoodsBean) {
                ImageView imageView = holder.getView(R.id.fy_iv);
                holder.setVisible(R.id.status_tv, false);
                ImageView imageViewGoodsIcon = holder.getView(R.id.goods_iv);
                // Image spans the screen width minus 30dp and keeps a 35:15 ratio.
                int imgWidth = Tools.getScreenWidth(mContext) - Tools.dip2px(mContext, 30);
                // Divides before multiplying, so the height is truncated to a multiple of 15: a
                // 1000px width gives 1000 / 35 = 28, then 28 * 15 = 420.
                int imgHeight = imgWidth / 35 * 15;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imgWidth, imgHeight);
                imageViewGoodsIcon.setLayoutParams(layoutParams);
                int roundDp = Tools.dip2px(mContext, 10);
                String urlLogo = pintuanGoodsBean.getGoodPicture();
                // Removes a fixed size suffix from the picture URL before loading, so the full
                // image is fetched for the wider slot.
                if (urlLogo.contains("?w=350&h=150")) {
                    urlLogo = urlLogo.replaceAll("\\?w=350&h=150", "");
                }
                Tools.loadImgWithRoundCorners(mContext, urlLogo, imageViewGoodsIcon, roundDp);

                holder.setVisible(R.id.countdown_ll, false);
                // Tapping anywhere on the row opens the goods detail screen with this item's
                // goodId.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", pintuanGoodsBean.getGoodId());
                        startActivity(PintuanGoodsDetailAct.class, bundle);
                    }
                });

                holder.setText(R.id.goodsname_tv, pintuanGoodsBean.getGoodName());
                TextView textViewDiance = holder.getView(R.id.distance_tv);
                if (TextUtils.isEmpty(pintuanGoodsBean.getDistance())) {
                    textViewDiance.setVisibility(View.GONE);
                } else {
                    textViewDiance.setVisibility(View.VISIBLE);
                    textViewDiance.setVisibility(View.VISIBLE);
                    // Distance is read as metres and must be numeric; parseDouble throws
                    // otherwise. For example, 850 shows "850m", 1500 shows "1.5km", 2000 shows
                    // "2km" (a zero fraction is dropped), and anything over 9.9 km shows "9.9+km".
                    // Exactly 1000 stays in metres.
                    double distance = Double.parseDouble(pintuanGoodsBean.getDistance());
                    String result = "";
                    if (distance > 1000) {
                        DecimalFormat decimalFormat = new DecimalFormat("0.0");
                        String p;
                        double temp = distance / 1000;
                        if (temp > 9.9) {
                            p = "9.9+km";
                        } else {
                            p = decimalFormat.format(temp);
                            String s[] = p.split("[.,]");
                            if ("0".equals(s[1])) {
                                p = s[0] + "km";
                            } else {
                                p += "km";
                            }
                        }
                        result = p;
                    } else {
                        result = (int) distance + "m";
                    }
                    textViewDiance.setText(result);
                }
                TextView oldPriceTextView = holder.getView(R.id.old_Price_tv);
                // Each badge is shown only when its flag is exactly "1".
                holder.setVisible(R.id.jf_flag_tv, pintuanGoodsBean.getIsIntegral().equals("1"));
                holder.setVisible(R.id.jingxuan_tv, pintuanGoodsBean.getIsSelect().equals("1"));
                holder.setVisible(R.id.quan_flag_tv, pintuanGoodsBean.getIsCoupon().equals("1"));
                //是否是卡卷或自取
                TextView zqTv = holder.getView(R.id.zq_tv);
                String little = "";
                // Concatenating with "" turns getIsPickup into a string whatever its type; pickup
                // 1 or 2 shows a label only when deliveryType is "0", and any other combination
                // hides it.
                if ("1".equals("" + pintuanGoodsBean.getIsPickup()) && "0".equals(pintuanGoodsBean.getDeliveryType())) {
                    little = "到店自取";
                    zqTv.setVisibility(View.VISIBLE);
                } else if ("2".equals("" + pintuanGoodsBean.getIsPickup()) && "0".equals(pintuanGoodsBean.getDeliveryType())) {
                    little = "到店消费";
                    zqTv.setVisibility(View.VISIBLE);
                } else {
                    zqTv.setVisibility(View.GONE);
                }
                zqTv.setText(little);
                TextView fenxiangTextView = holder.getView(R.id.fy_tv);

                TextView pintuanPeapleTv = holder.getView(R.id.pintuan_num_tv);
                //销量
                holder.setVisible(R.id.sale_num_tv, !TextUtils.isEmpty(pintuanGoodsBean.getQuantity()) && Integer.parseInt(pintuanGoodsBean.getQuantity()) > 0);
                holder.setVisible(R.id.pintuan_num_tv,
                        !pintuanGoodsBean.getGroupNumber().equals("1")
                );
                // A group size of "1" or empty is treated as a plain sale and shows only the sold
                // count; any other size shows the group size label and a grouped count.
                if (TextUtils.isEmpty(pintuanGoodsBean.getGroupNumber())
                        || pintuanGoodsBean.getGroupNumber().equals("1")
                ) {
                    //拼团人数为1或空
                    holder.setText(R.id.sale_num_tv, "已售" + pintuanGoodsBean.getQuantity() + "件");
                } else {
                    holder.setText(R.id.pintuan_num_tv, pintuanGoodsBean.getGroupNumber() + "人拼");
                    holder.setText(R.id.sale_num_tv, " · 已拼" + pintuanGoodsBean.getQuantity() + "件");
                }
                // Clearing the paint flags removes a strike-through this recycled view may carry
                // from another use.
                pintuanPeapleTv.getPaint().setFlags(0);//取消删除线
                holder.setText(R.id.price_tv, pintuanGoodsBean.getGroupPrice());
                holder.setVisible(R.id.zdkkz_tv, false);
                oldPriceTextView.setVisibility(View.VISIBLE);
                oldPriceTextView.setText("￥" + pintuanGoodsBean.getSinglePrice());
                // The single price is struck through to contrast with the group price set above.
                oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldPriceTextView.getPaint().setAntiAlias(true);
                // The share reward text appears only for a non-empty amount other than "0"; in
                // both branches the image stays hidden.
                if (!TextUtils.isEmpty(pintuanGoodsBean.getShareAmount()) && !"0".equals(pintuanGoodsBean.getShareAmount())) {
                    holder.setVisible(R.id.fy_tv, true);
                    holder.setText(R.id.fy_tv, "分享赚" + pintuanGoodsBean.getShareAmount() + "元");
                    imageView.setVisibility(View.GONE);
                    fenxiangTextView.setBackgroundResource(R.drawable.shape_round1_ffe0e4_bg);
                    fenxiangTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                    Tools.loadGifDrawable(mContext, R.drawable.pintuan_fy, imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                    holder.setVisible(R.id.fy_tv, false);
                }

                // remainTime holds seconds; an empty value hides the countdown in both this call
                // and the branch below.
                holder.setVisible(R.id.countdown_ll, !TextUtils.isEmpty(pintuanGoodsBean.getRemainTime()));
                LinearLayout linearLayout = holder.getView(R.id.countdown_ll);
                TextView dayTv = holder.getView(R.id.day_tv);

                TextView hour_tv = holder.getView(R.id.hour_tv);
                TextView minute_tv = holder.getView(R.id.minute_tv);
                TextView second_tv = holder.getView(R.id.second_tv);

                if (!TextUtils.isEmpty(pintuanGoodsBean.getRemainTime())) {
                    // Whole days left: 90000 seconds gives 1 day, so the countdown shows; 700000
                    // seconds gives 8 days, so it is hidden.
                    int day = (int) (Long.parseLong(pintuanGoodsBean.getRemainTime()) / (24 * 3600));
                    if (day < 7) {//小于7天
                        linearLayout.setVisibility(View.VISIBLE);
                        // The view's tag holds its running timer. Rebinding this view cancels
                        // that timer and starts one for the new item.
                        if (linearLayout.getTag() instanceof CountDownTimer) {
                            ((CountDownTimer) linearLayout.getTag()).cancel();
                        }
                        {
                            // Runs for remainTime seconds converted to milliseconds and ticks once
                            // a second.
                            CountDownTimer countDownTimer = new CountDownTimer(Long.valueOf(pintuanGoodsBean.getRemainTime()) * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Splits the remainder into days, hours, minutes and seconds:
                                    // 90061000 ms gives 1 day, 3661000 ms left, then 1 hour, 1
                                    // minute and 1 second.
                                    long day = (int) (millisUntilFinished / (1000 * 24 * 60 * 60));
                                    // The day label is hidden when under a day is left and shown
                                    // again otherwise, since the view may be recycled.
                                    if (day == 0) {
                                        dayTv.setVisibility(View.GONE);
                                    } else {
                                        dayTv.setVisibility(View.VISIBLE);
                                    }
                                    long lastM = millisUntilFinished - day * (1000 * 24 * 60 * 60);
                                    long hour = lastM / (1000 * 60 * 60);
                                    long last1 = lastM - hour * (1000 * 60 * 60);
                                    long minute = last1 / (1000 * 60);
                                    long last2 = last1 - minute * (1000 * 60);
                                    long second = last2 / 1000;

                                    String hour_tv_txt = String.valueOf(hour);
                                    String minute_tv_txt = String.valueOf(minute);
                                    String second_tv_txt = String.valueOf(second);
                                    // Values of one digit get a leading zero, so 5 shows as "05"
                                    // and 12 stays "12".
                                    if (("" + hour).length() == 1) {
                                        hour_tv_txt = "0" + hour;
                                    }
                                    if (("" + minute).length() == 1) {
                                        minute_tv_txt = "0" + minute;
                                    }
                                    if (("" + second).length() == 1) {
                                        second_tv_txt = "0" + second;
                                    }
                                    hour_tv.setText(hour_tv_txt);
                                    minute_tv.setText(minute_tv_txt);
                                    second_tv.setText(second_tv_txt);
                                    dayTv.setText(day + "天");
                                }

                                @Override
                                public void onFinish() {
                                    hour_tv.setText("00");
                                    minute_tv.setText("00");
                                    second_tv.setText("00");
                                }
                            };
                            countDownTimer.start();
                            linearLayout.setTag(countDownTimer);
                        }
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
            }
        };
        // Rows are supplied later by getRecommendGoodsListByShopId.
        recommendRv.setAdapter(recommendAdapter);
        // Loading more happens only on an explicit pull, not when the list end scrolls into view.
        refreshView.setEnableAutoLoadmore(false);
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Appends the next page without a loading dialog, using the current currentPage
                // and sort.
                getRecommendGoodsListByShopId(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh reloads the shop record and restarts the goods list at page 1.
                getShopDetail();
                getRecommendGoodsListByShopId(true, false);
            }
        });

        // All these views route to widgetClick; collectIv is wired later in setShopDetail, once
        // the collect state is known.
        operateIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        seeAllZzpTv.setOnClickListener(this);
        shopAddressTv.setOnClickListener(this);
        callIv.setOnClickListener(this);
        linPrice.setOnClickListener(this);
        tvSort1.setOnClickListener(this);
        tvSort2.setOnClickListener(this);
        wmLl.setOnClickListener(this);
        tgLl.setOnClickListener(this);
        wmLl1.setOnClickListener(this);
        tgLl1.setOnClickListener(this);
        shopnameTv.setOnClickListener(this);
        //网络请求
        getShopDetail();
        // The initial list load shows the loading dialog, unlike later load-more pages.
        getRecommendGoodsListByShopId(true, true);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.operate_iv:
                // A USERKEY of "0" is treated as signed out, which sends the user to code login
                // with request code 6.
                if (!ContactUtils.USERKEY.equals("0")) {
                    showPopWindow(operateIv);
                } else {
                    startActivityForResult(LoginByCodeAct.class, 6);
                }

                break;
            case R.id.see_all_zzp_tv:
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shopId);
                startActivity(PintuanShopAllZzpListAct.class, bundle);
                break;
            case R.id.wm_ll:
            case R.id.wm_ll1:
                bundle = new Bundle();
                bundle.putString("shopId", shopId);
                startActivity(WShopAct.class, bundle);
                break;
            case R.id.tg_ll:
            case R.id.tg_ll1:
                bundle = new Bundle();
                bundle.putString("shopId", shopId);
                startActivity(TShopDetailAct.class, bundle);
                break;
            case R.id.collect_iv:
                // Passes 0 to remove an existing collection and 1 to add one.
                addOrdelCollectShop(isCollect ? 0 : 1);
                break;
            case R.id.shop_address_tv:
                // Both start and end points are built in longitude,latitude order.
                if (ContactUtils.baseLocation != null) {
                    String startLoc = String.valueOf(ContactUtils.baseLocation.getLongitude());
                    String startAddress = String.valueOf(ContactUtils.baseLocation.getLatitude());
                    if (!TextUtils.isEmpty(startLoc) && !TextUtils.isEmpty(startAddress)) {
                        startLoc = String.format("%s,%s", startLoc, startAddress);//起始点的经纬度不为空的话就使用传过来的经纬度
                    } else {
                        startLoc = "";//默认不传递经纬度
                    }
                    String endLoc = "";
                    // The end point stays empty if the shop record is missing or either of its
                    // coordinates is empty.
                    if (baseShopDetailBean != null && !TextUtils.isEmpty(baseShopDetailBean.getLatitude()) && !TextUtils.isEmpty(baseShopDetailBean.getLongitude())) {
                        endLoc = String.format("%s,%s", baseShopDetailBean.getLongitude(), baseShopDetailBean.getLatitude());
                    }
                    Tools.wapNavigation(ContextUtil.getContext(), startLoc, "我的位置", endLoc, shopAddressTv.getText().toString());
                } else {
                    toast("位置信息获取错误");
                }
                break;
            case R.id.call_iv:
                if (baseShopDetailBean != null && !TextUtils.isEmpty(baseShopDetailBean.getServiceTel())) {
                    // serviceTel may hold several numbers split by commas; "a,b" gives two sheet
                    // items, each dialling its own number.
                    String[] callPhone = baseShopDetailBean.getServiceTel().split(",");
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
                    for (final String item : callPhone
                            ) {
                        actionSheetDialog.addSheetItem(item, R.color.color_34AEFF, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Tools.callPhone(PinTuanShopDetailAct.this, item);
                            }
                        });
                    }
                    actionSheetDialog.show();
                } else {
                    toast("错误的客服电话");
                }
                break;
            case R.id.lin_price:
                // From sort 3 or 4 this returns to the last lin_price direction without flipping;
                // otherwise it swaps 1 and 2. From 1, a tap gives 2; after tv_sort1 sets 4, the
                // next tap gives 2 again.
                if (sort == 3 || sort == 4) {
                    sort = lastsort;
                } else {
                    sort = sort == 1 ? 2 : 1;
                }
                lastsort = sort;
                // Sort 1 shows the up arrow and 2 the down arrow.
                if (sort == 1) {
                    imgPrice.setImageResource(R.drawable.up_bg);
                } else {
                    imgPrice.setImageResource(R.drawable.down_bg);
                }
                setcolor(tvSort0);
                // A sort change always restarts at page 1 with a loading dialog.
                getRecommendGoodsListByShopId(true, true);
                break;
            case R.id.shopname_tv:
                // Opens the picture viewer only when the loaded shop has at least one business
                // picture; otherwise a toast is shown.
                ArrayList<String> pics = baseShopDetailBean != null ? baseShopDetailBean.getBussPics() : null;
                if (pics != null && pics.size() > 0) {
                    bundle = new Bundle();
                    bundle.putSerializable("pics", pics);
                    startActivity(BusinessPicAct.class, bundle);
                } else {
                    toast("该商家未上传营业执照");
                }
                break;
            case R.id.tv_sort1:
                sort = 4;
                setcolor(tvSort1);
                getRecommendGoodsListByShopId(true, true);
                break;
            case R.id.tv_sort2:
                sort = 3;
                setcolor(tvSort2);
                getRecommendGoodsListByShopId(true, true);
                break;
        }
    }

    /**
     * Resets all three sort labels to the default color, then highlights the chosen one, so
     * exactly one is marked.
     */
    public void setcolor(TextView tv) {
        tvSort0.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        tvSort1.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        tvSort2.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        tv.setTextColor(ContextCompat.getColor(this, R.color.color_ff314a));
    }

    private void getShopDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        // Posts to the read endpoint with the readShop group and queryPShopDetailApp action; the
        // listener shows the loading dialog in start and hides it in end.
        OkHttpUtils.getInstance().doPost(
                "https://read.api.example/cmd/",
                "readShop",
                "queryPShopDetailApp",
                params,
                new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String result) {
                        // The parsed result goes straight to setShopDetail, which reads fields
                        // from it without null checks.
                        PShopDetailResult shopDetailResult = JSON.parseObject(result, PShopDetailResult.class);
                        setShopDetail(shopDetailResult.getResult());
                    }

                    @Override
                    public void fail(String resultcode, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void connectFail(String msg) {
                        toast(msg);
                    }

                    @Override
                    public void end() {
                        hideLoading();
                    }

                    @Override
                    public void logout() {

                    }
                }
        );
    }

    private void setShopDetail(PShopDetailResult.PShopDetailBean shopDetailBean) {
        // Saved first so click handlers and the share menu can read the record even while the rest
        // of this method is still filling views.
        baseShopDetailBean = shopDetailBean;
        int roundDp = Tools.dip2px(mContext, 15);
        Tools.loadImgWithRoundCorners(this, shopDetailBean.getLogo(), shopIv, roundDp);

        shopnameTv.setText(shopDetailBean.getShopName());
        // saleCount must be numeric; INVISIBLE keeps the view's space when the count is zero.
        salerNumberTv.setVisibility(Integer.parseInt(shopDetailBean.getSaleCount()) > 0 ? View.VISIBLE : View.INVISIBLE);
        salerNumberTv.setText("已拼:" + shopDetailBean.getSaleCount() + "件");
        focusNumberTv.setText(shopDetailBean.getCollectionCount() + " 人关注");
        shopAddressTv.setText(shopDetailBean.getShopAddress());
        // Both flags 1 shows the paired entrance rows wmLl and tgLl; exactly one flag 1 shows the
        // single-row variant with its order count; no flag set hides the whole entrance area.
        if (shopDetailBean.getIsShowW() == 1 && shopDetailBean.getIsShowT() == 1) {
            entranceFg.setVisibility(View.VISIBLE);
            entranceLl.setVisibility(View.VISIBLE);
            wmLl.setVisibility(View.VISIBLE);
            tgLl.setVisibility(View.VISIBLE);
            wmLl1.setVisibility(View.GONE);
            tgLl1.setVisibility(View.GONE);
        } else {
            if (shopDetailBean.getIsShowW() == 1 && shopDetailBean.getIsShowT() == 0) {
                entranceFg.setVisibility(View.VISIBLE);
                entranceLl.setVisibility(View.VISIBLE);
                wmLl.setVisibility(View.GONE);
                tgLl.setVisibility(View.GONE);
                wmLl1.setVisibility(View.VISIBLE);
                tgLl1.setVisibility(View.GONE);
                wmSalenumTv.setText("已售" + shopDetailBean.getwOrderCount() + "单");
            } else if (shopDetailBean.getIsShowW() == 0 && shopDetailBean.getIsShowT() == 1) {
                entranceFg.setVisibility(View.VISIBLE);
                entranceLl.setVisibility(View.VISIBLE);
                wmLl.setVisibility(View.GONE);
                tgLl.setVisibility(View.GONE);
                wmLl1.setVisibility(View.GONE);
                tgLl1.setVisibility(View.VISIBLE);
                tgSalenumTv.setText("已售" + shopDetailBean.gettOrderCount() + "单");
            } else {
                entranceFg.setVisibility(View.GONE);
                entranceLl.setVisibility(View.GONE);
                wmLl.setVisibility(View.GONE);
                tgLl.setVisibility(View.GONE);
            }
        }

        // One 15dp square LayoutParams with a 5dp right gap is shared by every icon added below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                Tools.dip2px(mContext, 15), Tools.dip2px(mContext, 15));
        layoutParams.setMargins(0, 0, Tools.dip2px(mContext, 5), 0);
        // Old icons are removed first, so a reload does not stack a second set.
        wmActIvLl.removeAllViews();
        if (shopDetailBean.getwIcons() != null && shopDetailBean.getwIcons().size() > 0) {
            // The first icon also goes into wmActIv, and every icon, the first included, is added
            // to the row.
            Tools.loadImg(PinTuanShopDetailAct.this, shopDetailBean.getwIcons().get(0), wmActIv);
            for (int i = 0; i < shopDetailBean.getwIcons().size(); i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(layoutParams);
                Tools.loadImgWithRoundCorners(mContext, shopDetailBean.getwIcons().get(i), imageView, 10);
                wmActIvLl.addView(imageView);
            }
        }
        tgActIvLl.removeAllViews();
        if (shopDetailBean.gettIcons() != null && shopDetailBean.gettIcons().size() > 0) {
            // Index 0 equal to "1" adds the first badge; index 1 equal to "2" adds the second and,
            // when present, replaces the image in tgActIv.
            if (shopDetailBean.gettIcons().get(0).equals("1")) {
                tgActIv.setImageResource(R.drawable.w_quan);

                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.drawable.w_quan);
                tgActIvLl.addView(imageView);
            }
            // The size check keeps get(1) from running on a one-item list.
            if (shopDetailBean.gettIcons().size() > 1)
                if (shopDetailBean.gettIcons().get(1).equals("2")) {
                    tgActIv.setImageResource(R.drawable.yh2);

                    ImageView imageView = new ImageView(mContext);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageResource(R.drawable.yh2);
                    tgActIvLl.addView(imageView);
                }
        }

        // Stops timers from the previous adapter before a new one is built, so old rows stop
        // ticking and cannot trigger onFinish reloads.
        cancelZzpTimers();
        if (shopDetailBean.getGatheringGoodsList() != null && shopDetailBean.getGatheringGoodsList().size() > 0) {
            zzpLl.setVisibility(View.VISIBLE);
            zzpDatas.clear();
            zzpDatas.addAll(shopDetailBean.getGatheringGoodsList());

            // A fresh adapter is created on each load rather than updating the existing one.
            CommonAdapter zzpAdapter = new CommonAdapter<PGoodsBean>(this, R.layout.item_shop_pingtuan_zzp, zzpDatas) {
                @Override
                public void convert(ViewHolder holder, final PGoodsBean zzpBean) {
                    ImageView zzpGoodsImg = holder.getView(R.id.goods_iv);
                    Tools.loadImgWithRoundCorners(PinTuanShopDetailAct.this, zzpBean.getGoodPicture(), zzpGoodsImg, 6);

                    holder.setText(R.id.zzp_price_tv, zzpBean.getGroupPrice());
                    TextView textView = holder.getView(R.id.less_usernum_tv);
                    // The missing member count is embedded in HTML so it can take a different
                    // color from the text around it.
                    textView.setText(Tools.getHtmlStr("<font color='#666666'>还差 </font><font color='#ff2422'>" + zzpBean.getSurplusNumber() + "</font><font color='#666666'> 人成团</font>"));

                    final TextView countTimerTextView = holder.getView(R.id.zzp_lesstime_tv);

                    // The tag stores the timer, so a rebound view keeps the timer it already has.
                    // A row without remainTime starts no timer.
                    if (!TextUtils.isEmpty(zzpBean.getRemainTime()) && countTimerTextView.getTag() == null) {
                        CountDownTimer countDownTimer = new CountDownTimer(Long.valueOf(zzpBean.getRemainTime()) * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                                // Hours are not capped at 24: 90061000 ms gives 25 hours, then 1
                                // minute and 1 second, shown as "25时01分01秒".
                                long hour = (millisUntilFinished / (60 * 60 * 1000));//时
                                long last = millisUntilFinished - (hour * 60 * 60 * 1000);
                                long minute1 = (last / (60 * 1000));//分
                                long last2 = last - (minute1 * 60 * 1000);
                                long sec = (last2 / 1000);//秒
                                String hour_tv_txt = String.valueOf(hour);
                                String minute_tv_txt = String.valueOf(minute1);
                                String second_tv_txt = String.valueOf(sec);

                                if (("" + hour).length() == 1) {
                                    hour_tv_txt = "0" + hour;
                                }
                                if (("" + minute1).length() == 1) {
                                    minute_tv_txt = "0" + minute1;
                                }
                                if (("" + sec).length() == 1) {
                                    second_tv_txt = "0" + sec;
                                }
                                countTimerTextView.setText(hour_tv_txt + "时" + minute_tv_txt + "分" + second_tv_txt + "秒");
                            }

                            @Override
                            public void onFinish() {
                                // When a group's time runs out the whole shop record is reloaded,
                                // which rebuilds this list and cancels the remaining timers.
                                getShopDetail();
                            }
                        };
                        countDownTimer.start();
                        countTimerTextView.setTag(countDownTimer);
                        // Registered so cancelZzpTimers can stop it on reload or destroy.
                        zzpTimers.add(countDownTimer);
                    }

                    holder.setOnClickListener(R.id.ljct_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // Opens the group detail with queryType "3" and this row's groupId.
                            bundle.putString("queryType", "3");
                            bundle.putString("groupId", zzpBean.getGroupId());
                            startActivity(PinTuanDetailAct.class, bundle);
                        }
                    });
                }
            };
            zzpRv.setAdapter(zzpAdapter);
        } else {
            zzpLl.setVisibility(View.GONE);
        }
        // Only the exact value "1" counts as collected.
        isCollect = shopDetailBean.getIsCollection().equals("1");
        if (isCollect) {
            collectIv.setImageResource(R.drawable.sc_yes);
        } else {
            collectIv.setImageResource(R.drawable.sc);
        }
        // Wired here rather than in doBusiness, so a tap on the collect icon before the first
        // detail response does nothing.
        collectIv.setOnClickListener(PinTuanShopDetailAct.this);

        // The section is hidden only when both lists are null or empty; if one has data, both are
        // passed on.
        if ((shopDetailBean.getRecommendGoodsList() == null || shopDetailBean.getRecommendGoodsList().size() == 0) && (shopDetailBean.getHotSellGoodsList() == null || shopDetailBean.getHotSellGoodsList().size() == 0)) {
            shopRecommendLl.setVisibility(View.GONE);
        } else {
            shopRecommendLl.setVisibility(View.VISIBLE);
            setRecommendGoods(0, shopDetailBean.getRecommendGoodsList());
            setRecommendGoods(1, shopDetailBean.getHotSellGoodsList());
        }
    }

    /**
     * Converts goods beans into the fragments' row type; type 0 feeds the recommend fragment and
     * any other value the hot-sale fragment.
     */
    private void setRecommendGoods(int type, List<PGoodsBean> pGoodsBeans) {
        if (pGoodsBeans == null) {
            return;
        }
        List<PGoodsDetailResult.PGoodsDetailBean.ShopInfoBean.RecommendListBean> beanList = new ArrayList<>();
        for (PGoodsBean recommendBean : pGoodsBeans
                ) {
            PGoodsDetailResult.PGoodsDetailBean.ShopInfoBean.RecommendListBean bean = new PGoodsDetailResult.PGoodsDetailBean.ShopInfoBean.RecommendListBean();
            bean.setId(recommendBean.getGoodId());
            bean.setGroupPrice(recommendBean.getGroupPrice());
            bean.setPicture(recommendBean.getGoodPicture());
            // An empty quantity becomes 0; a non-numeric one makes Integer.valueOf throw.
            bean.setSaleNumber(Integer.valueOf(TextUtils.isEmpty(recommendBean.getQuantity()) ? "0" : recommendBean.getQuantity()));
            bean.setName(recommendBean.getGoodName());
            beanList.add(bean);
        }
        // An empty list is not passed on, so the fragment keeps any rows it already shows.
        if (beanList.size() > 0) {
            if (type == 0) {
                recommendGoodsFragment.setData(beanList);
            } else {
                hotSaleGoodsFragment.setData(beanList);
            }
        }
    }

    /**
     * 根据拼店铺ID获取店铺推荐商品
     */

    private void getRecommendGoodsListByShopId(boolean refresh, final boolean isShowLoading) {
        // A refresh restarts at page 1 and empties the list at once, so stale rows vanish before
        // the new page arrives.
        if (refresh) {
            currentPage = 1;
            pGoodsBeen.clear();
            recommendAdapter.notifyDataSetChanged();
        }
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        // Without a known location, the default coordinates are sent so the server always gets a
        // location.
        if (ContactUtils.baseLocation != null) {
            params.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            params.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        } else {
            params.put("userLongitude", String.valueOf(ContactUtils.DEFAULT_LNG));
            params.put("userLatitude", String.valueOf(ContactUtils.DEFAULT_LAT));
        }
        params.put("page", String.valueOf(currentPage));
        params.put("sort", String.valueOf(sort));
        OkHttpUtils.getInstance().doPost(
                "https://read.api.example/cmd/",
                "readShop",
                "queryPShopGoodsList",
                params,
                new OkHttpListener() {
                    @Override
                    public void start() {
                        if (isShowLoading) {
                            showLoading();
                        }
                    }

                    @Override
                    public void success(String result) {
                        PShopGoodsListResult goodsListResult = JSON.parseObject(result, PShopGoodsListResult.class);
                        // A null result or list appends nothing and leaves currentPage unchanged,
                        // so the next load-more asks for the same page.
                        if (goodsListResult.getResult() != null && goodsListResult.getResult().getList() != null) {
                            // Pages are appended; the list is complete when its size equals the
                            // server's count, which marks no more data. Otherwise the page number
                            // advances for the next load.
                            pGoodsBeen.addAll(goodsListResult.getResult().getList());
                            recommendAdapter.setDatas(pGoodsBeen);
                            recommendAdapter.notifyDataSetChanged();
                            if (recommendAdapter.getDatas().size() == goodsListResult.getResult().getCount()) {
                                refreshView.finishLoadmore(0, true, true);
                            } else {
                                currentPage++;
                            }
                        }
                    }

                    @Override
                    public void fail(String resultcode, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void connectFail(String msg) {
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void end() {
                        // Runs after both success and failure, so the dialog and both refresh
                        // indicators always close.
                        hideLoading();
                        refreshView.finishLoadmore();
                        refreshView.finishRefresh();
                    }

                    @Override
                    public void logout() {

                    }
                }
        );
    }


    /**
     * Toggles the menu under the given view: the first call builds the popup from customView,
     * later calls show it or dismiss it if it is open.
     */
    private void showPopWindow(ImageView vDown) {
        if (baseShopDetailBean != null) {
            if (popupwindow == null) {
                popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Outside-touchable plus focusable with a background drawable lets a tap outside
                // the menu dismiss it.
                popupwindow.setOutsideTouchable(true);
                popupwindow.setFocusable(true);
                popupwindow.setBackgroundDrawable(ContextCompat.getDrawable(PinTuanShopDetailAct.this, R.drawable.transparent));
            }
            if (!popupwindow.isShowing()) {
                // Shifted 32dp left and 1dp up from the anchor's lower left corner.
                popupwindow.showAsDropDown(vDown, -Tools.dip2px(this, 32), -Tools.dip2px(this, 1));
            } else {
                popupwindow.dismiss();
            }
        } else {
            // Without a loaded shop record the menu stays closed, since the share entry reads that
            // record.
            toast("商家都没获取到，操作什么？");
        }
    }

    private void initOperateView() {
        // The guard keeps the menu views and their listeners from being built more than once.
        if (customView == null) {
            customView = getLayoutInflater().inflate(R.layout.shop_detail_menu, null, false);
            TextView operateTv1 = customView.findViewById(R.id.share_tv);
            operateTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each menu entry closes the popup before acting so it does not stay over the
                    // next screen or dialog.
                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                    }
                    showShareActionSheetWithQQ(PinTuanShopDetailAct.this, new SharePopupWindow.OnShareClickListener() {
                        @Override
                        public void onClick(int type) {
                            // Reads the stored shop record; the menu can only open once that
                            // record is set.
                            String title = baseShopDetailBean.getShopName();

                            String url = ContactUtils.getPinShopDetailUrl(shopId);
                            String imgurl = baseShopDetailBean.getLogo();
                            String desc = "刚在" + getString(R.string.app_name) + "看到一个不错的店铺，分享给你，快来看看";
                            switch (type) {
                                case 0://群发我的朋友
                                    // Posting to the in-app composer needs a signed-in user with a
                                    // non-empty key other than "0"; otherwise login opens with
                                    // request code 6.
                                    if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("shopLogo", imgurl);
                                        bundle.putString("shopName", title);
                                        bundle.putString("shopDesc", desc);
                                        bundle.putString("shopId", shopId);
                                        bundle.putBoolean("isShare", true);
                                        bundle.putSerializable("enlosureType", EnlosureType.PINSHOP);
                                        startActivity(PublicSayAct.class, bundle);
                                    } else {
                                        //去登陆
                                        startActivityForResult(LoginAct.class, 6);
                                    }
                                    break;
                                case 1://微信好友
                                    // Types 1 to 4 share the same link, title, description and
                                    // logo and differ only in the SHARE_MEDIA target.
                                    ShareUtils.shareWeb(PinTuanShopDetailAct.this, url, title, desc, imgurl, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                                    break;
                                case 2://微信朋友圈
                                    ShareUtils.shareWeb(PinTuanShopDetailAct.this, url, title, desc, imgurl, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                                    break;
                                case 3://qq好友
                                    ShareUtils.shareWeb(PinTuanShopDetailAct.this, url, title, desc, imgurl, R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                                    break;
                                case 4://qq空间
                                    ShareUtils.shareWeb(PinTuanShopDetailAct.this, url, title, desc, imgurl, R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            });
            TextView operateTv2 = customView.findViewById(R.id.main_tab_tv);
            operateTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                    }
                    // 首页
                    EventBus.getDefault().post(new EventToMainTab());
                    removeALLActivityWithoutMain();
                }
            });
            // The search entry and its divider are hidden on this screen.
            customView.findViewById(R.id.lin_search).setVisibility(View.GONE);
            customView.findViewById(R.id.v_search).setVisibility(View.GONE);
            TextView operateTv4 = customView.findViewById(R.id.contact_tv);
            operateTv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                    }

                    // Dials the app-wide service number, not the shop's own numbers used by
                    // call_iv.
                    if (!TextUtils.isEmpty(ContactUtils.SERVICE_TEL)) {
                        Tools.callPhone(PinTuanShopDetailAct.this, ContactUtils.SERVICE_TEL);
                    } else {
                        toast("客服电话错误");
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field of this activity to its view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops open-group timers before teardown so none tick on dead views or call getShopDetail
        // after the screen is gone.
        cancelZzpTimers();
        super.onDestroy();
    }

    private void cancelZzpTimers() {
        for (CountDownTimer timer : zzpTimers) {
            timer.cancel();
        }
        // Cleared so timers that were already cancelled are not kept or cancelled again.
        zzpTimers.clear();
    }

    /**
     * 收藏/取消收藏
     *
     * @param type 1收藏，0取消收藏
     */
    private void addOrdelCollectShop(final int type) {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("shopType", "4");
        params.put("goodsId", "");
        params.put("goodsType", "4");
        params.put("type", "1");
        String method = "addShopCollect";
        if (type != 1) {
            method = "delShopCollect";
        }
        // Posts to the write endpoint under the collect group.
        OkHttpUtils.getInstance().doPost(
                "https://write.api.example/cmd/",
                "collect",
                method,
                params,
                new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String result) {
                        ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                        // State and icon change only when resultcode is "0", so any other code
                        // leaves the screen as it was.
                        if ("0".equals(resultBean.getResultcode())) {
                            if (type == 1) {
                                isCollect = true;
                                collectIv.setImageResource(R.drawable.sc_yes);
                            } else {
                                isCollect = false;
                                collectIv.setImageResource(R.drawable.sc);
                            }
                        }
                    }

                    @Override
                    public void fail(String resultcode, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void connectFail(String msg) {
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void end() {
                        hideLoading();
                    }

                    @Override
                    public void logout() {

                    }
                }
        );
    }
}
