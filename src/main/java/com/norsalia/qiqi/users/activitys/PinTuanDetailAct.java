/*
 * Shows one group buy's details and, based on the group's state, lets the user invite friends,
 * join, start a new group or view the order. doBusiness fetches the group info on an OkHttp thread
 * and passes the parsed result to mHandler, whose SUCCESS case runs setData on the main thread.
 * setData fills the views, starts the countdown, builds the member avatars and the related-goods
 * grid, then fetches the goods detail that buying needs. The bottom button acts on the status and
 * type fields set by setData. A purchase either goes straight to createOrderInfo or opens a SKU
 * dialog whose choice comes back as an EventBus event in doEvent, and pulling up the SpringView
 * loads more related goods page by page.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanOrderSureAct;
import com.norsalia.qiqi.users.activitys.youxuan.YouxuanGoodsDetailAct;
import com.norsalia.qiqi.users.activitys.youxuan.YouxuanOrderSureAct;
import com.norsalia.qiqi.users.adapters.PinTuanGoodsAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.PGoodsDetailResult;
import com.norsalia.qiqi.users.beans.UserMorePGoodsListBean;
import com.norsalia.qiqi.users.beans.UserPKGroupInfo;
import com.norsalia.qiqi.users.beans.enumbeens.PinTuanBuyType;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.event.PinTuanSureOrderEvent;
import com.norsalia.qiqi.users.fragments.pintuan.PintuanGoodsDetailAct;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.MaxRecyclerView;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.PinTuanChooseSkuDialog;
import com.norsalia.qiqi.users.ui.SharePopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 拼团参团详情页面
 */

public class PinTuanDetailAct extends BaseActivity{

    private String orderId;
    private String payId;
    /**
     * Used twice: as the lookup key when queryType is 3, and as the group to join when a group-buy
     * order is made while status is "1".
     */
    private String groupId;
    private PinTuanGoodsAdapter goodsAdapter = null;
    /**
     * Raw queryType extra; queryUserPKGroupInfo parses it into queryType only when it is
     * non-empty, so a missing extra keeps the default 2.
     */
    String Type;

    //商品图片
    @BindView(R.id.img_goods)
    RoundedImageView img_goods;

    @BindView(R.id.lin_top)
    LinearLayout lin_top;

    @BindView(R.id.lin_suc)
    LinearLayout lin_suc;

    @BindView(R.id.lin_countdown)
    LinearLayout lin_countdown;
    //倒计时时间
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;
    //拼团价
    @BindView(R.id.tv_group_price)
    TextView tv_group_price;
    //多少人拼团
    @BindView(R.id.tv_person)
    TextView tv_person;
    //单独购买价格
    @BindView(R.id.tv_price)
    TextView tv_price;
    //商品名称
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    //商品名称
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_button)
    TextView tv_button;
    //缺少多少人
    @BindView(R.id.tv_missing_number)
    TextView tv_missing_number;
    //团人数列表
    @BindView(R.id.lin_member)
    LinearLayout lin_member;

    @BindView(R.id.list_rv)
    MaxRecyclerView list_rv;

    @BindView(R.id.lin_goods_name)
    LinearLayout lin_goods_name;

    @BindView(R.id.main_content_sv)
    NestedScrollView main_content_sv;

    @BindView(R.id.home_spring)
    SpringView homeSpringView;

    @BindView(R.id.tv0)
    TextView tv0;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.back_iv)
    ImageView backIv;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.error_layout)
    DefineErrorLayout error_layout;

    /**
     * The four what-codes below carry results from OkHttp's background threads to mHandler, which
     * applies them to the views.
     */
    private static final int SUCCESS = 1;

    private static final int FAIL = 2;

    private static final int GOODS_SUCCESS = 3;

    private static final int GOODS_FAIL = 4;

    private PinTuanChooseSkuDialog mPinTuanChooseSkuDialog;

    private PGoodsDetailResult.PGoodsDetailBean goodsDetailBean;

    /**
     * Chooses between the two goods-detail pages and the two order-confirm pages; read from the
     * "isYouxuan" extra and false when it is absent.
     */
    private boolean isYouxuan = false;

    /**
     * Built as the activity is constructed, so it binds to the main looper and handleMessage runs
     * where touching views is allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    UserPKGroupInfo groupInfo = (UserPKGroupInfo) msg.obj;
                    // A resultcode of "0" shows the content and fills it through setData; any
                    // other code shows the empty state with the server's resultdesc as its text.
                    if ("0".equals(groupInfo.resultcode)){
                        error_layout.showSuccess();
                        setData(groupInfo.result);
                    }else {
                        error_layout.setEmptyTextView(groupInfo.resultdesc);
                        error_layout.showEmpty();
                    }
                    break;
                case FAIL:
                    hideLoading();
                    error_layout.showError();
                    toast(R.string.bad_network);
                    break;
                // Ends the footer's load-more animation so the user can pull again after a network
                // error.
                case GOODS_FAIL:
                    hideLoading();
                    homeSpringView.onFinishFreshAndLoad();
                    toast(R.string.bad_network);
                    break;
                case GOODS_SUCCESS:
                    homeSpringView.onFinishFreshAndLoad();
                    UserMorePGoodsListBean bean = (UserMorePGoodsListBean) msg.obj;
                    // Appends only if the code is "0", the adapter exists and the list has items.
                    // page advances only here, so a failed or empty load asks for the same page
                    // next time.
                    if ("0".equals(bean.resultcode) && null != goodsAdapter && null != bean.result.list && bean.result.list.size() > 0){
                        goodsAdapter.addmore(bean.result.list);
                        page++;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Holds the last group result given to setData; it starts as an empty Result, and the click,
     * share and load-more code read bean.info from it.
     */
    UserPKGroupInfo.Result bean = new UserPKGroupInfo.Result();

    /**
     * Copied from bean.info.status in setData; "1" is forming, "2" succeeded and "3" failed, and
     * widgetClick picks its branch from it.
     */
    private String status = "1";
    private int type = 1;//1已参团(邀请好友)  2未参团  3拼团成功已参团  4拼团成功未参团
    /**
     * Which key set queryUserPKGroupInfo sends: 1 sends orderId and payId, 2 sends only orderId, 3
     * sends only groupId.
     */
    private int queryType = 2;
    /**
     * Handed to the order page as isSingleBuy when the SKU dialog's event arrives. It is reset to
     * false before the dialog opens, so a dialog order is a group buy.
     */
    boolean isSingle = false;

    @Override
    public int getLayout() {
        return R.layout.act_pintuan_detail;
    }

    @Override
    public void initParms(Bundle bundle) {
        this.orderId = bundle.getString("orderId");
        this.payId = bundle.getString("payId");
        this.groupId = bundle.getString("groupId");
        this.Type = bundle.getString("queryType");
        this.isYouxuan = bundle.getBoolean("isYouxuan",false);
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();

        // Registration is checked first because onRestart also registers. onPause unregisters, so
        // doEvent only receives events between those points.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Links the error/empty layout to the SpringView so the SUCCESS and FAIL cases can switch
        // between content and the error or empty views.
        error_layout.bindView(homeSpringView);

        backIv.setOnClickListener(this);
        titleTv.setText("拼团详情");
        tv_button.setOnClickListener(this);

        // Two-column grid for related goods. Nested scrolling is off so the list scrolls with the
        // surrounding NestedScrollView instead of on its own.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        list_rv.setLayoutManager(manager);
        list_rv.setNestedScrollingEnabled(false);

        lin_goods_name.setOnClickListener(this);

        homeSpringView.setFooter(new DefaultFooter(mContext));
        // Only the bottom footer reacts, so pulling up loads more goods; onRefresh is empty
        // because pulling down is not given to the view.
        homeSpringView.setGive(SpringView.Give.BOTTOM);
        homeSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }
            @Override
            public void onLoadmore() {
                queryUserMorePGoodsList(false);
            }
        });
    }

    @Override
    public void doBusiness(Context context) {
        // Starts the chain: the group-info result reaches setData through mHandler, and setData
        // then calls getGoodsDetailById.
        queryUserPKGroupInfo(orderId);
    }

    /**
     * Fills lin_member with one avatar per entry. A row with state 1 stands for an empty seat and
     * shows the member_xu image, and only the first avatar shows the rel_creator frame.
     */
    public void setMember(List<UserPKGroupInfo.Result.Info.OrderList> orderLists,String missingNumber) {

        List<UserPKGroupInfo.Result.Info.OrderList> allOrderLists = new ArrayList<>();

        List<UserPKGroupInfo.Result.Info.OrderList> orderList;
        // More than six members are shortened to the first three, one placeholder and the last
        // three; e.g. 8 members give 3 + 1 + 3 = 7 avatars.
        if (orderLists.size() > 6){
            orderList = orderLists.subList(0,3);
            List<UserPKGroupInfo.Result.Info.OrderList> orderLists1 =
                    orderLists.subList(orderLists.size() - 3,orderLists.size());

            for (int i = 0; i < orderList.size(); i++){
                allOrderLists.add(orderList.get(i));
            }

            UserPKGroupInfo.Result.Info.OrderList entity = new UserPKGroupInfo.Result.Info.OrderList();
            entity.state = 1;
            allOrderLists.add(entity);

            for (int i = 0; i < orderLists1.size(); i++){
                allOrderLists.add(orderLists1.get(i));
            }
            orderList = allOrderLists;
        }else {
            // Six or fewer members are used as given, plus one placeholder per missing member;
            // e.g. 2 members with missingNumber "3" give 5 avatars. A missingNumber that does not
            // parse leaves number at 0, so no seats are added.
            orderList = orderLists;
            if (!TextUtils.isEmpty(missingNumber)){
                int number = 0;
                try {
                    number = Integer.parseInt(missingNumber);
                }catch (Exception e){
                }
                for (int i = 0; i < number; i++){
                    UserPKGroupInfo.Result.Info.OrderList entity = new UserPKGroupInfo.Result.Info.OrderList();
                    entity.state = 1;
                    // Adds into the list that was passed in, which is bean.info.orderList when
                    // called from setData.
                    orderList.add(entity);
                }
            }

        }

        for (int i = 0; i < orderList.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            View inflate = mInflater.inflate(R.layout.item_bargain_group_member1, null);

            RelativeLayout rel_creator = (RelativeLayout) inflate.findViewById(R.id.rel_creator);
            RoundedImageView roundedImageView = (RoundedImageView) inflate.findViewById(R.id.user_head_iv);
            rel_creator.setBackgroundResource(R.drawable.shape_round_ff2422_corners100_bg);
            if (orderList.get(i).state == 1){
                roundedImageView.setImageResource(R.drawable.member_xu);
            }else {
                Tools.loadRoundImg(mContext, orderList.get(i).userPic, roundedImageView);
            }
            // Only index 0 keeps the rel_creator frame visible, so the first entry of the list
            // gets the highlighted frame.
            if (0 == i) {
                rel_creator.setVisibility(View.VISIBLE);
            } else {
                rel_creator.setVisibility(View.GONE);
            }
            lin_member.addView(inflate);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            case R.id.lin_goods_name:
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", bean.info.goodsId);
                // Opens the regular or the isYouxuan goods page for the goods of the loaded group.
                if (!isYouxuan){
                    startActivity(PintuanGoodsDetailAct.class,bundle);
                }else {
                    startActivity(YouxuanGoodsDetailAct.class,bundle);
                }

                break;
            case R.id.tv_button:
                // While the group is forming, type 1 means the user is already in it and the
                // button shares. Any other type tries to join, which needs a login and a loaded
                // goodsDetailBean.
                if ("1".equals(status)) {//拼团中
                    if (type == 1) {
                        showshare();
                    } else {
                        isSingle = false;
                        // A USERKEY that is empty or "0" counts as logged out and sends the user
                        // to the code-login page.
                        if(!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")) {
                            // goodsDetailBean stays null until getGoodsDetailById succeeds, so
                            // until then a tap here does nothing.
                            if(null != goodsDetailBean) {
                                // isSingle 0 means the goods has specs to pick, so the SKU dialog
                                // opens and the order comes back through doEvent. Otherwise the
                                // first spec of the first spec list is ordered at once, one unit
                                // at group price.
                                if(goodsDetailBean.getGoodsInfo().getIsSingle() == 0) {//显示规格选择
                                    isSingle = false;
                                    showSkuDialog(PinTuanBuyType.PINTUANGOU, true);
                                } else {//不显示规格选择，直接下单
                                    createOrderInfo("", goodsDetailBean.getGoodsInfo().getSpecList().get(0).getSpecs().get(0),
                                            goodsDetailBean.getGoodsInfo().getGroupPrice(), false, false, 1);
                                }
                            }
                        } else {
                            toast("请先登录");
                            startActivity(LoginByCodeAct.class);
                        }
                    }
                } else if ("2".equals(status)) {//拼团成功
                    // After success, type 3 (joined) opens the order detail for orderId, and type
                    // 4 (not joined) starts a new group with the same buy flow as joining.
                    if (type == 3) {//已参团
                        Bundle goodsBundle = new Bundle();
                        goodsBundle.putString("orderId", "" + orderId);
                        startActivity(PinTuanOrderDetailAct.class, goodsBundle);
                    } else if (type == 4) {//未参团，自己去开团
                        isSingle = true;
                        if(!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")) {
                            if(null != goodsDetailBean) {
                                if(goodsDetailBean.getGoodsInfo().getIsSingle() == 0) {//显示规格选择
                                    isSingle = false;
                                    showSkuDialog(PinTuanBuyType.PINTUANGOU, true);
                                } else {//不显示规格选择，直接下单
                                    createOrderInfo("", goodsDetailBean.getGoodsInfo().getSpecList().get(0).getSpecs().get(0),
                                            goodsDetailBean.getGoodsInfo().getGroupPrice(), false, false, 1);
                                }
                            }
                        } else {
                            toast("请先登录");
                            startActivity(LoginByCodeAct.class);
                        }
                    }

                } else if ("3".equals(status)) {//拼团失败
                    isSingle = true;
                    if(!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")) {
                        if(null != goodsDetailBean) {
                            if(goodsDetailBean.getGoodsInfo().getIsSingle() == 0) {//显示规格选择
                                isSingle = false;
                                showSkuDialog(PinTuanBuyType.PINTUANGOU, true);
                            } else {//不显示规格选择，直接下单
                                createOrderInfo("", goodsDetailBean.getGoodsInfo().getSpecList().get(0).getSpecs().get(0),
                                        goodsDetailBean.getGoodsInfo().getGroupPrice(), false, false, 1);
                            }
                        }
                    } else {
                        toast("请先登录");
                        startActivity(LoginByCodeAct.class);
                    }
                }

                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    public void setData(UserPKGroupInfo.Result bean) {

        // The field is copied before the isForSale check below, which changes only
        // bean.info.status.
        status = bean.info.status;
        this.bean = bean;


        // Sets the button text and type from status and isInGroup. type 2 is only set while
        // forming, and a status of "3" leaves type unchanged.
        if ("1".equals(bean.info.status)) {
            if ("1".equals(bean.info.isInGroup)) {
                tv_button.setText("邀请好友参团");
                type = 1;
            } else {
                tv_button.setText("立即参团");
                type = 2;
            }

            lin_goods_name.setVisibility(View.GONE);
        } else if ("2".equals(bean.info.status)) {
            lin_top.setVisibility(View.GONE);
            lin_suc.setVisibility(View.VISIBLE);
            lin_countdown.setVisibility(View.GONE);

            tv_button.setText("查看订单");
            lin_goods_name.setVisibility(View.VISIBLE);
            type = 3;
        } else if ("3".equals(bean.info.status)) {
            tv1.setText("人，拼团失败");
            tv2.setText("历时");
            tv_button.setText("重新开团");
        }

        // Runs after the branch above and replaces its type 3 and button text when the user is not
        // in the succeeded group.
        if ("2".equals(bean.info.status) && !"1".equals(bean.info.isInGroup)) {
            tv_button.setText("我也去开个团");
            tv0.setText("拼团成功啦");
            type = 4;
        }

        // A goods no longer for sale overrides any earlier button text. bean.info.status becomes
        // "4", so the status "3" check further down no longer matches.
        if("0".equals(bean.info.isForSale)) {
            tv_button.setText("商品已下架");
            bean.info.status = "4";
        }

        Tools.loadRoundImg(mContext, bean.info.picture, img_goods);
        tv_person.setText(bean.info.groupNumber + "人团");
        tv_group_price.setText(bean.info.minGroupPrice);
        tv_price.setText("¥" + bean.info.minSinglePrice);
        tv_goods.setText(bean.info.goodsName);
        tv_goods_name.setText(bean.info.goodsName);
        // Strikes through the single-buy price so it reads as the old price next to the group
        // price.
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_missing_number.setText(bean.info.missingNumber);

        // Cancels any timer from an earlier setData so two timers do not write to tv_count_down.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }

        if (!TextUtils.isEmpty(bean.info.remainingTime + ""))
            if (bean.info.remainingTime > 0) {
                // remainingTime is in seconds; e.g. 90 gives a 90000 ms timer that ticks every
                // second.
                countDownTimer = new CountDownTimer(bean.info.remainingTime * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining milliseconds into hours, minutes and seconds; e.g.
                        // 3,725,000 ms gives 1 h, 2 min, 5 s.
                        long hour = millisUntilFinished / (60 * 60 * 1000);

                        long minute = (millisUntilFinished - hour * (60 * 60 * 1000)) / (60 * 1000);

                        long second = (millisUntilFinished - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;

                        //时、分、秒为个位数时在前面补0
                        if ((hour + "").length() == 1)
                            strhour = "0" + hour;
                        if ((minute + "").length() == 1)
                            strminute = "0" + minute;
                        if ((second + "").length() == 1)
                            strsecond = "0" + second;

                        // Pads each part to two digits, so the example above shows "01 : 02 : 05".
                        // These lines set the same values as the checks just above.
                        strhour = (hour + "").length() == 1 ? "0" + hour : hour + "";
                        strminute = (minute + "").length() == 1 ? "0" + minute : minute + "";
                        strsecond = (second + "").length() == 1 ? "0" + second : second + "";
                        tv_count_down.setText(strhour + " : " + strminute + " : " + strsecond);
                    }

                    @Override
                    public void onFinish() {
                        tv_count_down.setText("00 : 00 : 00");
                    }
                };
            }
        // If no timer was ever built, start fails on the null reference and the catch shows 00 :
        // 00 : 00.
        try {
            countDownTimer.start();
        } catch (Exception e) {
            tv_count_down.setText("00 : 00 : 00");
        }


        // For a failed group the countdown text becomes groupValidity as hours with zero minutes
        // and seconds; e.g. "5" is padded to "05:00:00".
        if ("3".equals(bean.info.status)) {
            if (bean.info.groupValidity.length() == 1)
                bean.info.groupValidity = "0" + bean.info.groupValidity;
            tv_count_down.setText(bean.info.groupValidity + ":" + "00:00");
        }

        setMember(bean.info.orderList,bean.info.missingNumber);

        // The first page of related goods comes from the group result's list, which is why page
        // starts at 2 for load-more.
        goodsAdapter = new PinTuanGoodsAdapter(mContext, bean.list,0);
        // This click always opens PintuanGoodsDetailAct; unlike the lin_goods_name click, it does
        // not check isYouxuan.
        goodsAdapter.setOrderClick(new PinTuanGoodsAdapter.OrderClick() {
            @Override
            public void click(String goodsId) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId",goodsId);
                startActivity(PintuanGoodsDetailAct.class,bundle);
            }
        });
        list_rv.setAdapter(goodsAdapter);

        // Runs last because it needs bean.info.goodsId, which this method has just stored.
        getGoodsDetailById();
    }

    /**
     * Posts to the "orderpk" command with orderType "4" plus the key set chosen by queryType.
     * Results go to mHandler as SUCCESS with the parsed UserPKGroupInfo, or as FAIL.
     */
    private void queryUserPKGroupInfo(String orderId) {
        showLoading();
        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(Type)) {
            queryType = Integer.parseInt(Type);
        }
        params.put("orderType","4");
        if (queryType == 1){
            params.put("orderId",orderId);
            params.put("payId",payId);
        }else if (queryType == 2){
            params.put("orderId",orderId);
        }else if (queryType == 3){
            params.put("groupId",groupId);
        }
        params.put("queryType",queryType + "");
        OkHttpUtils.getInstance()
                .doPost("https://read.example/xtwl_read_interface/cmd/", "orderpk", "queryUserPKGroupInfo", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-2xx response, an empty body and a network failure all end in FAIL,
                        // which shows the error layout and a network toast.
                        if (response.isSuccessful()) {
                            hideLoading();
                            String result = response.body().string();
                            if (!TextUtils.isEmpty(result)) {
                                UserPKGroupInfo dataBean = new UserPKGroupInfo();
                                // JsonHelper fills dataBean from the body; the handler then
                                // decides by resultcode whether it shows content or the empty
                                // view.
                                JsonHelper.JSON(dataBean, result);

                                Message msg = mHandler.obtainMessage();
                                msg.obj = dataBean;
                                msg.what = SUCCESS;
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(FAIL);
                            }
                        } else {
                            mHandler.sendEmptyMessage(FAIL);
                        }
                    }
                });
    }

    /**
     * Loads the goods detail for bean.info.goodsId; on success its result is kept in
     * goodsDetailBean, which the buy branches and the order page use.
     */
    private void getGoodsDetailById() {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", bean.info.goodsId);
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "rpgoods", "queryPTGoodsDetailForClient", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String bean) {
                // The bean parameter here is the response body text; it hides the activity's bean
                // field inside this callback.
                PGoodsDetailResult goodsDetailResult = JSON.parseObject(bean, PGoodsDetailResult.class);
                setGoodsDetail(goodsDetailResult.getResult());
            }

            @Override
            public void fail(String errorCode, String errordesc) {
                toast(errordesc);
            }

            @Override
            public void connectFail(String error) {
                toast(error);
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

    private void setGoodsDetail(PGoodsDetailResult.PGoodsDetailBean goodsDetailBean) {
        this.goodsDetailBean = goodsDetailBean;
    }

    /**
     * Puts the goods info, buy type and open-group flag in a bundle for the SKU dialog. The chosen
     * SKU returns as a PinTuanSureOrderEvent handled by doEvent.
     */
    private void showSkuDialog(PinTuanBuyType buyType, boolean isOpenGroup) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsInfoBean", goodsDetailBean.getGoodsInfo());
        bundle.putSerializable("buyType", buyType);
        bundle.putBoolean("isOpenGroup", isOpenGroup);
        // The dialog is built and given data only once; later calls show the same dialog with the
        // data it was first given.
        if(null == mPinTuanChooseSkuDialog) {
            mPinTuanChooseSkuDialog = new PinTuanChooseSkuDialog(PinTuanDetailAct.this, R.style.dialog_fragment_style);
            mPinTuanChooseSkuDialog.setDatas(bundle);
        }

        mPinTuanChooseSkuDialog.show();
    }

    /**
     * 跳转到订单确认页面
     */
    private void createOrderInfo(String skuId, String choosedSkuStrs, String price, boolean isGroupOpen, boolean isSingleBuy, int number) {
        Bundle bundle = new Bundle();

        // When isGroupOpen is true the order page gets "0.00" as price. The direct-order calls
        // pass false, so they send the group price.
        bundle.putString("goodsPrice", isGroupOpen ? "0.00" : price);
        bundle.putBoolean("isGroupOpen", isGroupOpen);
        bundle.putBoolean("isSingleBuy", isSingleBuy);
        bundle.putString("choosedSkuStrs", choosedSkuStrs);
        // groupId is only sent for group buys while this group is forming, so the order page joins
        // it; a finished group's page opens a new one.
        if(!isSingleBuy && "1".equals(status)){
            bundle.putString("groupId", groupId);
        }
        bundle.putString("skuId", skuId);
        bundle.putInt("goodsNumber", number);
        bundle.putSerializable("goodsDetailBean", goodsDetailBean);
        if (!isYouxuan){
            startActivity(PinTuanOrderSureAct.class, bundle);
        }else {
            startActivity(YouxuanOrderSureAct.class,bundle);
        }

        // Runs after the order page is started, handing this activity to the application's
        // addOneOrderActivity.
        application.addOneOrderActivity(PinTuanDetailAct.this);
    }

    /**
     * Shows the share sheet, passing whether ContactUtils.IsShareGroupP equals "1". The chosen
     * channel index goes to share with text built from bean.info.
     */
    public void showshare() {
        showShareActionSheetWithQQ(PinTuanDetailAct.this, ContactUtils.IsShareGroupP.equals("1"),
                new SharePopupWindow.OnShareClickListener() {
                    @Override
                    public void onClick(int mshareType) {
                        // Shares only once group info has loaded; otherwise the tap does nothing.
                        if(null != bean.info) {
                            String url = ContactUtils.getPUrl(bean.info.groupId);
                            // E.g. missingNumber "2", groupPrice "9.90" and goodsName "Tea" give
                            // "还差2人，我9.90元在<app name>购买了“Tea”", and groupNumber 3 with
                            // minGroupPrice "9.90" gives content "3成团  ¥9.90".
                            String title = "还差" + bean.info.missingNumber + "人，我" +
                                    bean.info.groupPrice + "元在" + getString(R.string.app_name) + "购买了“" + bean.info.goodsName + "”";
                            String content = "" + bean.info.groupNumber + "成团  ¥" + bean.info.minGroupPrice;
                            String imgUrl = bean.info.picture;
                            String pintuangroupid = bean.info.groupId;

                            share(mshareType, url, imgUrl, title, content, pintuangroupid);
                        }
                    }

                });
    }

    /**
     * 执行分享
     * mshareType分享方式 0发布动态、1微信好友、2微信朋友圈、3QQ、4QQ空间
     */
    private void share(int mshareType, String url, String imgUrl, String title, String content, String pintuangroupid) {
        // Channel indexes follow the list in the doc comment above; an index outside 0 to 4 does
        // nothing.
        switch (mshareType) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putString("shopLogo", bean.info.picture);
                bundle.putString("shopName", bean.info.goodsName);
                bundle.putString("shopId", bean.info.groupId);
                bundle.putBoolean("isShare", true);
                // A second put under the same key replaces the goods name put above, so
                // PublicSayAct receives the title as shopName.
                bundle.putString("shopName", title);
                bundle.putString("shopDesc", title);
                bundle.putSerializable("enlosureType", EnlosureType.PINGROUP);
                startActivity(PublicSayAct.class, bundle);
                break;
            case 1:
                // A stored wxPPRimevalId switches the WeChat friend share from a web link to a
                // mini-program share whose page path carries this group's groupId.
                String wxPPRimevalId = (String) SPreUtils.getParam(PinTuanDetailAct.this, "wxPPRimevalId", String.class);
                if (Tools.isWeixinAvilible(PinTuanDetailAct.this)) {
                    if (TextUtils.isEmpty(wxPPRimevalId))
                        ShareUtils.shareWeb(PinTuanDetailAct.this, url, title, content, imgUrl, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                    else {
                        ShareUtils.shareApplet(PinTuanDetailAct.this, imgUrl, url, title, "pages/orderDetail/orderDetail?app=true&groupId=" + bean.info.groupId, wxPPRimevalId, SHARE_MEDIA.WEIXIN);
                    }
                } else {
                    toast("请安装微信客户端");
                }
                break;
            case 2:
                if (Tools.isWeixinAvilible(PinTuanDetailAct.this)) {
                    ShareUtils.shareWeb(PinTuanDetailAct.this, url, title, content, imgUrl, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    toast("请安装微信客户端");
                }
                break;
            case 3:
                // The two QQ channels share the web link directly, without the install check used
                // for WeChat.
                ShareUtils.shareWeb(PinTuanDetailAct.this, url, title, content, imgUrl, R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                break;
            case 4:
                ShareUtils.shareWeb(PinTuanDetailAct.this, url, title, content, imgUrl, R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                break;
        }
    }

    /**
     * The timer and the three padded strings are written in setData's onTick; onDestroy cancels
     * the timer.
     */
    CountDownTimer countDownTimer;
    String strhour;
    String strminute;
    String strsecond;

    /**
     * Registers again when the activity comes back from being stopped, since onPause unregistered
     * it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Stops the timer before destruction so onTick no longer sets tv_count_down on a finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * Subscribes to Object, so every posted event arrives here. Only PinTuanSureOrderEvent from
     * the SKU dialog is handled, and its choice plus the isSingle field go to createOrderInfo.
     */
    @Subscribe
    public void doEvent(final Object obj) {
        if(obj instanceof PinTuanSureOrderEvent) {
            PinTuanSureOrderEvent event = (PinTuanSureOrderEvent) obj;
           String price = event.getSkuPrice();
           String specId = event.getChoosedSkuStrs();
           int number = event.getGoodsNumber();
           boolean isOpenGroup = event.isOpen();
           createOrderInfo(event.getSkuId(), specId, price, isOpenGroup, isSingle, number);
        }
    }

    /**
     * Fetches the next page of related goods for the same goodsId and first goods type; results
     * reach mHandler as GOODS_SUCCESS or GOODS_FAIL. The only caller here passes false, so page
     * carries on from its last value.
     */
    public void queryUserMorePGoodsList(boolean flag){
        showLoading();

        // A true flag restarts from page 2 and drops the adapter.
        if (flag) {
            page = 2;
            goodsAdapter = null;
        }

        Map<String,String> params = new HashMap<>();
        params.put("page",page + "");
        params.put("orderType","4");
        params.put("goodsId",bean.info.goodsId);
        params.put("firstGoodsType",bean.info.firstGoodsType);
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/","orderpk","queryUserMorePGoodsList",
                params,new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GOODS_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Reading the body can throw; that case is caught and sent as GOODS_FAIL,
                        // like a non-2xx response.
                        try {
                            if (response.isSuccessful()){
                                hideLoading();
                                String body = response.body().string();
                                UserMorePGoodsListBean bean = JSON.parseObject(body,UserMorePGoodsListBean.class);

                                Message msg = mHandler.obtainMessage();
                                msg.obj = bean;
                                msg.what = GOODS_SUCCESS;
                                mHandler.sendMessage(msg);
                            }else {
                                mHandler.sendEmptyMessage(GOODS_FAIL);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(GOODS_FAIL);
                        }
                    }
                });
    }

    /**
     * Next page to request; starts at 2 and is raised by mHandler after each non-empty page.
     */
    private int page = 2;
}
