/*
 * Shows the user's own bargain list in a paged, pull-to-refresh RecyclerView, where each row has a
 * live countdown and one action button picked by the item's button status. getMyGoodList posts the
 * page number, then either replaces or appends the shared pGoodsData list. It also records each
 * item's end time in endTimeMap, so a row's timer counts on from the fetch moment instead of
 * restarting when the row is rebound. Every started timer is kept in countDownTimerMap so
 * onDestroyView can cancel them. Row buttons lead to sharing, an order confirmation screen, a
 * payment screen, or a MoveEvent broadcast.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.CitySameKInfoAct;
import com.norsalia.qiqi.users.activitys.TCKJMainTabAct;
import com.norsalia.qiqi.users.activitys.WOrderPayAct;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanOrderSureAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.BargainGoodResultBean;
import com.norsalia.qiqi.users.beans.PGoodsDetailResult;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.event.MoveEvent;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ShareTcPopupWindow;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyKanJiaFragment extends BaseFragment {


    /**
     * View fields filled by MyKanJiaFragment_ViewBinding from the layout's IDs; they are null
     * before binding and after unbind.
     */
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    RecyclerView rv;
    SmartRefreshLayout refreshView;
    DefineErrorLayout errorLayout;

    private List<BargainGoodResultBean.ResultBean.ListBean> pGoodsData = new ArrayList<>();
    /**
     * Timers keyed by the hashCode of the ViewHolder that owns them; a rebound holder puts its new
     * timer under the same key, so the map holds one timer per holder.
     */
    private Map<Integer, CountDownTimer> countDownTimerMap = new HashMap<>();
    /**
     * Absolute end time of each item on the SystemClock.elapsedRealtime clock. Being an
     * IdentityHashMap, lookups match the exact bean instance from a response, not beans with equal
     * fields; a refresh clears it before new entries go in.
     */
    private Map<BargainGoodResultBean.ResultBean.ListBean, Long> endTimeMap = new IdentityHashMap<>();
    private CommonAdapter<BargainGoodResultBean.ResultBean.ListBean> commonAdapter;
    /**
     * Goods part of the last bean built by setdata; overwritten on every status-3 button tap.
     */
    private PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean goodsinfo;

    @Override
    protected int getLayoutId() {
        // Reuses the fragment_bbs layout, whose IDs must match the ones looked up in
        // MyKanJiaFragment_ViewBinding.
        return R.layout.fragment_bbs;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        backIv.setOnClickListener(this);
        titleTv.setText("我的砍价");
        // Load-more runs only on the user's pull-up, not automatically at the list end, and
        // overscroll bounce and drag are off.
        refreshView.setEnableAutoLoadmore(false);
        refreshView.setEnableOverScrollBounce(false);
        refreshView.setEnableOverScrollDrag(false);
        refreshView.setDragRate(0.8f);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down reloads from page 1.
                getMyGoodList(true);
            }
        });
        refreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Pull-up asks for the page currently held in page.
                getMyGoodList(false);
            }
        });
    }

    @Override
    protected void initData() {
        // Nested scrolling is off so the list keeps its scroll gestures; rows are separated by a
        // color_f2f2f2 decoration of size 30.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), 30));
        // The adapter starts with pGoodsData, but a refresh replaces that list with a new
        // reference and hands it back through setDatas.
        commonAdapter = new CommonAdapter<BargainGoodResultBean.ResultBean.ListBean>(mContext, R.layout.item_tckj_my_list, pGoodsData) {
            @Override
            public void convert(ViewHolder holder, BargainGoodResultBean.ResultBean.ListBean pGoodsBean) {
                RoundedImageView headIv = holder.getView(R.id.user_head_iv);
                TextView btn = holder.getView(R.id.btn);
                Tools.loadRoundImg(mContext, pGoodsBean.getPicture(), headIv);
                holder.setText(R.id.tv_name, pGoodsBean.getGoodsName());
                holder.setText(R.id.desc_tv, pGoodsBean.getStatusStr());
                LinearLayout countdownLl = holder.getView(R.id.countdown_ll);
                // A remaining time of 0 hides the countdown with INVISIBLE, which keeps its space
                // so rows stay the same height.
                if (pGoodsBean.getRemainingTime() == 0) {
                    countdownLl.setVisibility(View.INVISIBLE);
                } else {
                    countdownLl.setVisibility(View.VISIBLE);
                    TextView zzpLesstimeTv = holder.getView(R.id.zzp_lesstime_tv);
                    // Holders are recycled, so the timer left from the previous item is cancelled
                    // first; otherwise two timers would write into the same TextView.
                    if (holder.getCountDownTimer() != null) {
                        holder.getCountDownTimer().cancel();
                    }
                    Long endTime = endTimeMap.get(pGoodsBean);
                    // Remaining millis come from the stored end time so a row scrolled back into
                    // view shows the true remainder: fetched at elapsedRealtime 10,000 with 60 s
                    // left gives end 70,000, and binding at 25,000 starts the timer at 45,000 ms;
                    // past the end it clamps to 0. Without an entry it uses the raw remaining
                    // seconds times 1000.
                    long millisLeft = endTime != null ? Math.max(0, endTime - SystemClock.elapsedRealtime()) : Long.valueOf(pGoodsBean.getRemainingTime()) * 1000;
                    CountDownTimer countDownTimer = new CountDownTimer(millisLeft, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            //转化小时  
                            long hours = (millisUntilFinished / (1000 * 60 * 60));
                            // For 3,725,000 ms, hours is 1, minutes is (3,725,000 - 3,600,000) /
                            // 60,000 = 2 and seconds is 5,000 / 1000 = 5, shown as 01:02:05.
                            long minutes = (millisUntilFinished - (hours * 1000 * 60 * 60)) / (1000 * 60);
                            long second = (millisUntilFinished - (hours * (1000 * 60 * 60)) - (minutes * (1000 * 60))) / 1000;
                            String hoursStr = hours + "";
                            String minutesStr = minutes + "";
                            String secondStr = second + "";
                            // Single-digit parts get a leading zero; hours of 100 or more are
                            // shown as they are.
                            if (("" + hours).length() == 1) {
                                hoursStr = "0" + hours;
                            }
                            if (("" + minutes).length() == 1) {
                                minutesStr = "0" + minutes;
                            }
                            if (("" + second).length() == 1) {
                                secondStr = "0" + second;
                            }
                            zzpLesstimeTv.setText(hoursStr + ":" + minutesStr + ":" + secondStr);
                        }

                        @Override
                        public void onFinish() {
                            zzpLesstimeTv.setText("00:00:00");
                        }
                    };
                    countDownTimer.start();
                    // The timer is kept on the holder for the next rebind and in countDownTimerMap
                    // for onDestroyView.
                    holder.setCountDownTimer(countDownTimer);
                    countDownTimerMap.put(holder.hashCode(), countDownTimer);
                }
                // The status picks the label here and the click action below; status 2 also hides
                // the countdown, overriding the visibility set above.
                int buttonStatus = pGoodsBean.getButtonStatus();
                switch (buttonStatus) {
                    case 1://分享
                        btn.setText("继续砍价");
                        break;
                    case 2://再发一次
                        btn.setText("重新砍价");
                        countdownLl.setVisibility(View.INVISIBLE);
                        break;
                    case 3://去支付
                        btn.setText("去支付");
                        break;
                    case 4://去支付
                        btn.setText("去支付");
                        break;
                }

                // Tapping the row itself opens the goods detail screen for this item's goodsId.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", pGoodsBean.getGoodsId());
                        startActivity(CitySameKInfoAct.class, bundle);
                    }
                });
                holder.setOnClickListener(R.id.btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // buttonStatus is captured at bind time, so the action matches the label
                        // set above.
                        switch (buttonStatus) {
                            case 1://去分享
                                showshare(pGoodsBean.getGoodsId(), pGoodsBean.getBargainId(), pGoodsBean.getGroupPrice(), pGoodsBean.getGoodsName(), pGoodsBean.getPicture());
                                break;
                            case 2://再发一次
                                // Status 2 only posts MoveEvent(0) on the default EventBus; its
                                // subscribers decide what follows.
                                EventBus.getDefault().post(new MoveEvent(0));
                                break;
                            case 3://去支付
                                // Status 3 opens order confirmation with quantity 1, empty groupId
                                // and isGroupOpen false; a present skuId is passed with
                                // isSingleBuy false, a missing one sends an empty skuId with
                                // isSingleBuy true.
                                if (!TextUtils.isEmpty(pGoodsBean.getSkuId())) {
                                    createOrderInfo(pGoodsBean.getSkuId(), pGoodsBean.getSpecValues(), "", pGoodsBean.getGroupPrice(), false, pGoodsBean.getNowPrice(), false, pGoodsBean.getBargainId(), 1, setdata(pGoodsBean));
                                } else {
                                    createOrderInfo("", pGoodsBean.getSpecValues(), "", pGoodsBean.getGroupPrice(), false, pGoodsBean.getNowPrice(), true, pGoodsBean.getBargainId(), 1, setdata(pGoodsBean));
                                }
                                break;
                            case 4://去支付
                                // Status 4 goes straight to payment for an existing order; with no
                                // orderId it only toasts and stops.
                                String orderId = pGoodsBean.getOrderId();
                                if (TextUtils.isEmpty(orderId)) {
                                    toast("订单id为空");
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                // For this case WOrderPayAct receives orderType 5 and isSingleBuy
                                // false.
                                bundle.putString("orderType", "5");
                                bundle.putString("orderId", orderId);
                                bundle.putBoolean("isSingleBuy", false);
                                startActivity(WOrderPayAct.class, bundle);
                                break;
                        }
                    }
                });
            }
        };
        rv.setAdapter(commonAdapter);
        // Page 1 is requested only after the adapter is set, because the success callback calls
        // commonAdapter without a null check.
        getMyGoodList(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again the list reloads from page 1, which also resets
        // the end times from the new response.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getMyGoodList(true);
        }
    }

    /**
     * Next page to request; reset to 1 on refresh and advanced after a response whose count is
     * non-zero.
     */
    int page = 1;

    /**
     * With reFresh true the list is cleared and the adapter notified at once, so old rows vanish
     * while the request runs; with false the rows stay and the current page is fetched.
     */
    private void getMyGoodList(boolean reFresh) {
        if (reFresh) {
            page = 1;
            pGoodsData.clear();
            if (commonAdapter != null) {
                commonAdapter.notifyDataSetChanged();
            }
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", String.valueOf(page));
        // Calls the bargain module's queryUserMyBargainList command with only the page number;
        // start and end show and hide the loading view.
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "bargain", "queryUserMyBargainList", paramsMap, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                BargainGoodResultBean bargainGoodResultBean = JSON.parseObject(json, BargainGoodResultBean.class);
                // A null result leaves the list, end times and page unchanged.
                if (bargainGoodResultBean.getResult() != null) {
                    if (reFresh) {//刷新
                        refreshView.finishRefresh();
                        pGoodsData.clear();
                        endTimeMap.clear();
                        // The response list becomes pGoodsData as a new reference, which is why
                        // setDatas is called below.
                        pGoodsData = bargainGoodResultBean.getResult().getList();
                    } else {//加载
                        refreshView.finishLoadmore();
                        pGoodsData.addAll(bargainGoodResultBean.getResult().getList());
                    }
                    // One timestamp serves the whole response, so its items all count from the
                    // same moment; remaining 90 s fetched at 5,000 ms gives an end time of 95,000.
                    long fetchedAt = SystemClock.elapsedRealtime();
                    for (BargainGoodResultBean.ResultBean.ListBean bean : bargainGoodResultBean.getResult().getList()) {
                        endTimeMap.put(bean, fetchedAt + Long.valueOf(bean.getRemainingTime()) * 1000);
                    }
                    commonAdapter.setDatas(pGoodsData);
                    commonAdapter.notifyDataSetChanged();
                    // The empty view shows only when the first page comes back empty; an empty
                    // later page keeps the existing rows.
                    if ((page == 1) && (pGoodsData.size() == 0)) {
                        errorLayout.setEmptyTextView("暂无砍价商品");
                        errorLayout.showEmpty();
                    } else {
                        errorLayout.showSuccess();
                    }
                    // page moves on only when the server reports a non-zero count; otherwise the
                    // next pull-up asks for the same page again.
                    if (bargainGoodResultBean.getResult().getCount() != 0) { //有数据
                        page++;
                    }
                }
            }

            @Override
            public void fail(String type, String msg) {
                // Both failure paths finish refresh and load-more, so the indicator stops after a
                // failed request.
                toast(msg);
                refreshView.finishRefresh();
                refreshView.finishLoadmore();
            }

            @Override
            public void connectFail(String msg) {
                toast(R.string.bad_network);
                refreshView.finishRefresh();
                refreshView.finishLoadmore();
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


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // The back tap is handed to sendClick with code 17.
                sendClick(17, null);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only delegates to BaseFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        // Cancels every row timer before the view goes, so none keeps ticking into a detached
        // TextView; the map is then emptied for the next view.
        for (CountDownTimer timer : countDownTimerMap.values()) {
            timer.cancel();
        }
        countDownTimerMap.clear();
        super.onDestroyView();
    }

    /**
     * The host must be TCKJMainTabAct, since the activity is cast to show its share sheet; the
     * chosen shareType goes to share with a link built from goodsId and BargainId and a message
     * naming GroupPrice and GoodsName.
     */
    public void showshare(String goodsId, String BargainId, String GroupPrice, String GoodsName, String Picture) {

        ((TCKJMainTabAct) getActivity()).showTcShareActionSheetWithQQ(getActivity(), false, new ShareTcPopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int shareType) {
                // A null goodsId makes the share tap do nothing.
                if (goodsId != null) {
                    String tcUrl = ContactUtils.getTCUrl(goodsId, BargainId);
                    Log.i("test2", tcUrl);
                    String content = "太便宜了，快来帮我砍价！" + GroupPrice + "元就能买" + GoodsName;
                    String picture = Picture;
                    // The message fills the title slot, with empty content and description.
                    share(shareType, goodsId, BargainId, tcUrl, picture, content, "", "");
                }
            }
        });
    }

    /**
     * Type 2 shares a web page to WEIXIN_CIRCLE and type 1 to WEIXIN; other types do nothing. Both
     * toast and return instead when Tools.isWeixinAvilible gives false.
     */
    private void share(int type, String goodsId, String bargainId, String url, String picture, String title, String content, String des) {
        switch (type) {
            case 2: //分享到微信:
                if (!Tools.isWeixinAvilible(getActivity())) {
                    toast("请安装微信客户端");
                    return;
                }
                ShareUtils.shareWeb1(getActivity(), url, title, content, picture, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 1: //分享到微信好友:
                // A stored wxPPRimevalId switches type 1 to an applet share whose path carries
                // goodsId, bargainId and queryType=2; an empty or missing one falls back to the
                // web share.
                String wxPPRimevalId = (String) SPreUtils.getParam(getActivity(), "wxPPRimevalId", String.class);
                if (!Tools.isWeixinAvilible(getActivity())) {
                    toast("请安装微信客户端");
                    return;
                }
                if (TextUtils.isEmpty(wxPPRimevalId)) {
                    ShareUtils.shareWeb1(getActivity(), url, title, content, picture, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                } else {
                    String path = "pages/bargain/goodsDetail/goodsDetail?goodsId=" + goodsId + "&bargainId=" + bargainId + "&queryType=2";
                    ShareUtils.shareApplet(getActivity(), picture, url, title, path, wxPPRimevalId, SHARE_MEDIA.WEIXIN);
                }
                break;
        }
    }

    /**
     * Packs the order fields into extras for PinTuanOrderSureAct; state is always 1 and
     * goodsDetailBean travels as a Serializable extra.
     */
    private void createOrderInfo(String skuId, String concatShopName, String groupId,
                                 String goodsPrice, boolean isGroupOpen, String NowPrice, boolean isSingleBuy, String bargainId, int goodsNum, PGoodsDetailResult.PGoodsDetailBean goodsDetailBean) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsPrice", goodsPrice);
        bundle.putBoolean("isGroupOpen", isGroupOpen);
        bundle.putBoolean("isSingleBuy", isSingleBuy);
        bundle.putString("choosedSkuStrs", concatShopName);
        bundle.putString("groupId", groupId);
        bundle.putString("skuId", skuId);
        bundle.putInt("goodsNumber", goodsNum);
        bundle.putSerializable("goodsDetailBean", goodsDetailBean);
        bundle.putInt("state", 1);
        bundle.putString("nowPrice", NowPrice);
        bundle.putString("bargainId", bargainId);
        startActivity(PinTuanOrderSureAct.class, bundle);
    }


    /**
     * Rebuilds a detail bean from a list row so the order screen gets goods and shop data without
     * a detail request; the picture list holds only the row's one picture.
     */
    private PGoodsDetailResult.PGoodsDetailBean setdata(BargainGoodResultBean.ResultBean.ListBean pGoodsBean) {
        PGoodsDetailResult.PGoodsDetailBean goodsDetail = new PGoodsDetailResult.PGoodsDetailBean();
        goodsinfo = new PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean();
        PGoodsDetailResult.PGoodsDetailBean.ShopInfoBean shopInfo = new PGoodsDetailResult.PGoodsDetailBean.ShopInfoBean();
        goodsinfo.setBargainId(pGoodsBean.getBargainId());
        goodsinfo.setDeliveryType(pGoodsBean.getDeliveryType());
        goodsinfo.setGoodsId(pGoodsBean.getGoodsId());
        goodsinfo.setGoodsName(pGoodsBean.getGoodsName());
        List<String> picturelist = new ArrayList<>();
        picturelist.add(pGoodsBean.getPicture());
        goodsinfo.setPictureList(picturelist);
        goodsinfo.setGroupPrice(pGoodsBean.getGroupPrice());
        goodsinfo.setIsPickup(pGoodsBean.getIsPickup());
        goodsinfo.setNowPrice(pGoodsBean.getNowPrice());
        goodsinfo.setPicture(pGoodsBean.getPicture());

        shopInfo.setShopId(pGoodsBean.getShopId());
        shopInfo.setShopAddress(pGoodsBean.getShopAddress());
        shopInfo.setLatitude(pGoodsBean.getShopLatitude());
        shopInfo.setLongitude(pGoodsBean.getShopLongitude());
        shopInfo.setShopName(pGoodsBean.getShopName());
        shopInfo.setShopServiceTel(pGoodsBean.getShopServiceTel());

        goodsDetail.setGoodsInfo(goodsinfo);
        goodsDetail.setShopInfo(shopInfo);

        return goodsDetail;
    }

    /**
     * Public hook that reloads from page 1, the same as a pull-down.
     */
    public void refreshData() {
        getMyGoodList(true);
    }
}
