/*
 * Shows the user's coupons as a paged card list and lets them redeem a typed code for a new
 * coupon. Each network callback parses the JSON with fastjson and posts a Message to mHandler.
 * mHandler is the one place that changes the list, the page counter and the footer. The list
 * reloads from page 1 in onResume, on pull-to-refresh and after a successful redemption; tapping
 * the footer text loads the next page. getMyCouponList notifies commonAdapter, so doBusiness must
 * have built the adapter before the first onResume load.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanMainAct;
import com.norsalia.qiqi.users.activitys.tuangou.TMainAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.MyCouponBean;
import com.norsalia.qiqi.users.beans.MyCouponListResult;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ExpandTextView;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyCouponAct extends BaseActivity {

    /**
     * Message.what codes tell mHandler what is attached: a parsed coupon page, a parsed redemption
     * result, or, for DO_FAIL, nothing (a failed call, an unsuccessful HTTP status or an empty
     * body).
     */
    private static final int GET_COUPON_SUCCESS = 0; //获取优惠券成功

    private static final int EXCHANGE_SUCCESS = 1; //兑换优惠券成功

    private static final int DO_FAIL = -1;

    /**
     * These view fields have no modifier so MyCouponAct_ViewBinding can assign them by id.
     */
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    RecyclerView couponRv;
    TextView dhTv;
    EditText dhmEt;
    SmartRefreshLayout refreshLayout;
    TextView loadTv;
    TextView fgTv;
    TextView showHisTv;

    private CommonAdapter<MyCouponBean> commonAdapter;
    /**
     * The one list shared with the adapter: a refresh clears it, each page response appends to it,
     * and the adapter is pointed at it again after every append.
     */
    private List<MyCouponBean> mCouponBeen = new ArrayList<>();

    /**
     * page is the next page to request; it starts at 1, is reset to 1 on refresh and only advances
     * when a response leaves items still to load. userPhone comes from the latest page's info
     * block and is shown on phone-limited cards.
     */
    private int page = 1;
    private String userPhone = "";

    /**
     * Created with the activity, so handleMessage runs on the main thread and may touch views.
     * Every message first hides the loading indicator, whichever request sent it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            switch (msg.what) {
                case GET_COUPON_SUCCESS:
                    MyCouponListResult result = (MyCouponListResult) msg.obj;
                    // Ends the pull-to-refresh animation whatever the result code is.
                    refreshLayout.finishRefresh();

                    if (result.getResultcode().equals("0")) {
                        if (result.getResult() != null) {
                            // Appends rather than replaces, so a fresh load relies on
                            // getMyCouponList having cleared the list first.
                            mCouponBeen.addAll(result.getResult().getList());
                            if (result.getResult().getInfo() != null) {
                                userPhone = result.getResult().getInfo().getUserPhone();
                            }
                            commonAdapter.setDatas(mCouponBeen);
                            commonAdapter.notifyDataSetChanged();

                            if (page == 1 && mCouponBeen.size() == 0) {
                                //无任何数据
                                addLoadFootView(false);
                            }

                            // Compares the rows shown with the server's total. Example: a total of
                            // 25 with pages of 10 leaves 10 rows after page 1, so page becomes 2
                            // and the footer offers more; after page 3 there are 25 rows and the
                            // footer shows no more.
                            if (commonAdapter.getItemCount() == result.getResult().getCount()) {
                                //数据全部加载完毕
                                addLoadFootView(false);
                            } else {
                                page++;
                                addLoadFootView(true);
                            }

                        } else {
                            addLoadFootView(false);
                        }
                    } else {
                        // A non-"0" result code stops any load-more animation, closes the footer
                        // and shows the server's own description.
                        refreshLayout.finishLoadmore();
                        addLoadFootView(false);
                        toast(result.getResultdesc());
                    }
                    break;
                case EXCHANGE_SUCCESS:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // On success the list reloads from page 1 with the loading indicator, and
                    // clearing the code field also disables the redeem button through the text
                    // watcher.
                    if (resultBean.getResultcode().equals("0")) {
                        toast(resultBean.getResultdesc());
                        getMyCouponList(true, true);
                        dhmEt.setText("");
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                // Shared by both requests: it stops the refresh animation and shows the network
                // message, and leaves page, list and footer as they were.
                case DO_FAIL:
                    refreshLayout.finishRefresh();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.act_mycoupon;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    /**
     * Wires the title bar, list layout and click targets; all clicks registered with this go to
     * widgetClick.
     */
    @Override
    public void initView(View view) {
        setWhiteBar();
        backIv.setOnClickListener(this);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.sm);
        rightIv.setOnClickListener(this);
        titleTv.setText("我的抵用券");
        couponRv.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by a 10dp gap in the color_f2f2f2 color.
        couponRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color
                .color_f2f2f2), Tools.dip2px(this, 10)));
        // Built-in load-more is off; later pages come only from tapping loadTv.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMyCouponList(true, true);
            }
        });
        loadTv.setOnClickListener(this);
        showHisTv.setOnClickListener(this);
        dhTv.setOnClickListener(this);
        dhmEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the redeem button disabled and gray while the code field is empty, so the
                // button cannot send an empty code.
                if (TextUtils.isEmpty(dhmEt.getText().toString())) {
                    dhTv.setEnabled(false);
                    dhTv.setBackgroundResource(R.drawable.shape_btn_gray_bg);
                } else {
                    dhTv.setEnabled(true);
                    dhTv.setBackgroundResource(R.drawable.shape_btn_focus_bg);
                }

            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        couponRv.setNestedScrollingEnabled(false);
        // The adapter wraps mCouponBeen; convert fills one card per coupon each time a row is
        // bound.
        commonAdapter = new CommonAdapter<MyCouponBean>(this, R.layout.item_mycoupon, mCouponBeen) {
            @Override
            public void convert(final ViewHolder holder, final MyCouponBean myCouponBean) {
                
                LinearLayout topLl = holder.getView(R.id.top_ll);
                LinearLayout bottomLl = holder.getView(R.id.bottom_ll);
                
                holder.setText(R.id.money_tv, myCouponBean.getAmount());
                // The "use" button and the whole card (below) both route through click.
                holder.setOnClickListener(R.id.touse_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(myCouponBean);
                    }
                });
                // Threshold "0" means no minimum spend; otherwise the card shows the minimum
                // amount.
                if (myCouponBean.getThreshold().equals("0")) {
                    holder.setText(R.id.up_use_tv, "无门槛");
                } else {
                    holder.setText(R.id.up_use_tv, "满" + myCouponBean.getThresholdAmount() + "可用");
                }

                holder.setText(R.id.coupon_date_tv, "限" + myCouponBean.getBeginTime2() + "至" + myCouponBean.getEndTime2() + "期间使用");

                // userLimit "0" hides the limit line, as do coupon types "3" and "4". Otherwise
                // "1" shows the new-user label, while "2" and "3" both show userPhone from the
                // latest page. Any other value leaves the line visible with its earlier text.
                if (myCouponBean.getUserLimit().equals("0")) {
                    //不限制
                    holder.setVisible(R.id.use_user_tv, false);
                } else {
                    if (TextUtils.equals("3", myCouponBean.getCouponType()) || TextUtils.equals("4", myCouponBean.getCouponType())) {
                        //超级会员券和店铺红包券不显示使用限制
                        holder.setVisible(R.id.use_user_tv, false);
                    } else {
                        holder.setVisible(R.id.use_user_tv, true);
                        if (myCouponBean.getUserLimit().equals("1")) {
                            //新用户限制
                            holder.setText(R.id.use_user_tv, "限新用户使用");
                        } else if (myCouponBean.getUserLimit().equals("2")) {
                            //限收货手机号
                            holder.setText(R.id.use_user_tv, "限收货手机号为：" + userPhone);
                        } else if (myCouponBean.getUserLimit().equals("3")) {
                            //限收货手机号
                            holder.setText(R.id.use_user_tv, "限收货手机号为：" + userPhone);
                        }
                    }
                }
                // Types "3" and "4" overwrite the threshold text set above with the no-minimum
                // label, use fixed names and the super backgrounds; every other type shows the
                // coupon's own name.
                if (TextUtils.equals("3", myCouponBean.getCouponType())) {
                    //超级会员券
                    holder.setText(R.id.up_use_tv, "无门槛");
                    holder.setText(R.id.coupon_name_tv, "超级会员专享红包券");
                    topLl.setBackgroundResource(R.drawable.super_top_bg);
                    bottomLl.setBackgroundResource(R.drawable.super_bottom_bg);
                } else if (TextUtils.equals("4", myCouponBean.getCouponType())) {
                    holder.setText(R.id.up_use_tv, "无门槛");
                    holder.setText(R.id.coupon_name_tv, "店铺红包券");
                    topLl.setBackgroundResource(R.drawable.super_top_bg);
                    bottomLl.setBackgroundResource(R.drawable.super_bottom_bg);
                } else {
                    topLl.setBackgroundResource(R.drawable.youhui_bg);
                    bottomLl.setBackgroundResource(R.drawable.youhui_bottom);
                    holder.setText(R.id.coupon_name_tv, myCouponBean.getName());
                }

                // The maturity line is shown only when the coupon carries a maturity description.
                if (myCouponBean.getMaturityDescr() != null) {
                    holder.setVisible(R.id.end_date_tv, true);
                    holder.setText(R.id.end_date_tv, myCouponBean.getMaturityDescr());
                } else {
                    holder.setVisible(R.id.end_date_tv, false);
                }

                // The mutex icon appears only for type "2": isMutex "0" shows same_share, any
                // other value shows hu_che.
                if (myCouponBean.getCouponType() == null || myCouponBean.getIsMutex() == null) {
                    holder.setVisible(R.id.is_mutex, false);
                } else {
                    if (TextUtils.equals("2", myCouponBean.getCouponType())) {
                        holder.setVisible(R.id.is_mutex, true);
                        if (TextUtils.equals("0", myCouponBean.getIsMutex())) {
                            holder.setImageResource(R.id.is_mutex, R.drawable.same_share);
                        } else {
                            holder.setImageResource(R.id.is_mutex, R.drawable.hu_che);
                        }
                    } else {
                        holder.setVisible(R.id.is_mutex, false);
                    }
                }

                ExpandTextView expandTextView = holder.getView(R.id.reason_tv);
                // ExpandTextView takes its start state from the bean's expand flag and flips
                // arrow_iv in its callbacks; the arrow click below also sets arrow_iv.
                expandTextView.setText(myCouponBean.getCouponDescr(), myCouponBean.isExpand(), new
                        ExpandTextView.Callback() {
                            @Override
                            public void onExpand() {
                                holder.setImageResource(R.id.arrow_iv, R.drawable.up_arrow);
                            }

                            @Override
                            public void onCollapse() {
                                holder.setImageResource(R.id.arrow_iv, R.drawable.down_arrow);
                            }

                            @Override
                            public void onLoss() {

                            }
                        });
                final TextView reasonTv1 = (TextView) holder.getView(R.id.reason_tv1);
                reasonTv1.setText(myCouponBean.getCouponDescr());
                // The tap counter is made anew on each bind, so a rebound row starts from zero:
                // odd taps allow 10 lines of description, even taps 1.
                final int[] clicks = {0};
                holder.setOnClickListener(R.id.arrow_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicks[0]++;
                        if ((clicks[0] % 2) == 1) {
                            holder.setImageResource(R.id.arrow_iv, R.drawable.up_arrow);
                            reasonTv1.setMaxLines(10);
                        } else {
                            holder.setImageResource(R.id.arrow_iv, R.drawable.down_arrow);
                            reasonTv1.setMaxLines(1);
                        }
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(myCouponBean);
                    }
                });
            }
        };
        couponRv.setAdapter(commonAdapter);
    }

    /**
     * Routes by business type. 1 opens WShopAct with the coupon's shopId, or with no shopId calls
     * removeALLActivityWithOutSpecial(MainTabAct.class) and opens WaimaiMainTabAct. 2 to 7 make
     * the same call, then open the matching screen; 3, 4 and 5 all open RunHomePageAct. Any other
     * value does nothing.
     */
    private void click(MyCouponBean bean){
        switch (bean.getBusinessType()) {
            case 1:
                if (TextUtils.isEmpty(bean.getShopId())) {
                    removeALLActivityWithOutSpecial(MainTabAct.class);
                    startActivity(WaimaiMainTabAct.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", bean.getShopId());
                    startActivity(WShopAct.class, bundle);
                }
                break;
            case 2:
                removeALLActivityWithOutSpecial(MainTabAct.class);
                startActivity(TMainAct.class);
                break;
            case 3:
                removeALLActivityWithOutSpecial(MainTabAct.class);
                startActivity(RunHomePageAct.class);
                break;
            case 4:
                removeALLActivityWithOutSpecial(MainTabAct.class);
                startActivity(RunHomePageAct.class);
                break;
            case 5:
                removeALLActivityWithOutSpecial(MainTabAct.class);
                startActivity(RunHomePageAct.class);
                break;
            case 6:
                //拼团
                removeALLActivityWithOutSpecial(MainTabAct.class);
                startActivity(PinTuanMainAct.class);
                break;
            case 7:
                //砍价团
                removeALLActivityWithOutSpecial(MainTabAct.class);
                startActivity(BargainGroupAct.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen returns to the foreground, without the loading
        // indicator.
        getMyCouponList(true, false);
    }

    /**
     * loadTv doubles as the pager. With more pages it is clickable with a "load more" label;
     * otherwise it is gray and not clickable, so widgetClick is not reached for a page past the
     * end.
     */
    private void addLoadFootView(boolean hasMore) {
        if (hasMore) {
            loadTv.setText("点击加载更多");
            loadTv.setTextColor(ContextCompat.getColor(this, R.color.color_34AEFF));
            loadTv.setClickable(true);
        } else {
            loadTv.setText("没有更多了");
            loadTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            loadTv.setClickable(false);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_iv:
                startActivity(CouponDescAct.class);
                break;
            case R.id.dh_tv:
                exchangeCoupon(dhmEt.getText().toString());
                break;
            case R.id.load_tv:
                // Requests the current page without clearing, so its rows are appended to those
                // already shown.
                getMyCouponList(false, true);
                break;
            case R.id.show_his_tv:
                startActivity(HistoryCouponAct.class);
                break;
        }
    }

    /**
     * 获取可用优惠券
     */
    private void getMyCouponList(boolean isReflush, boolean isShowLoading) {
        // isReflush resets page to 1 and empties the list before requesting; without it the
        // current page is requested and appended. isShowLoading only decides whether the indicator
        // shows. Either way, results reach the UI only through mHandler.
        if (isReflush) {
            page = 1;
            mCouponBeen.clear();
            // Notifies at once so the adapter does not keep rows for the items just removed while
            // the request is in flight.
            commonAdapter.notifyDataSetChanged();
        }

        if (isShowLoading) {
            showLoading();
        }

        Map<String, String> datas = new HashMap<>();
        datas.put("type", "1");
        // Sends the page counter as it stands; it has already been advanced past the last loaded
        // page.
        datas.put("page", String.valueOf(page));
        OkHttpUtils.getInstance().doPost("https://read.service.example/read_interface/cmd/", "rCoupon",
                "queryMyCouponList", datas, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(DO_FAIL);

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // An empty body is reported as DO_FAIL like a network error; any other
                            // body is parsed before being posted.
                            String result = response.body().string();
                            if (!TextUtils.isEmpty(result)) {
                                Message message = mHandler.obtainMessage();
                                message.what = GET_COUPON_SUCCESS;
                                message.obj = JSON.parseObject(result, MyCouponListResult.class);
                                message.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(DO_FAIL);
                            }
                        } else {
                            // A non-2xx response is closed without reading its body and reported
                            // as DO_FAIL.
                            response.close();
                            mHandler.sendEmptyMessage(DO_FAIL);
                        }
                    }
                });
    }

    /**
     * 兑换优惠券
     */
    private void exchangeCoupon(String code) {
        // Posts the typed code and hands the parsed ResultBean to mHandler as EXCHANGE_SUCCESS
        // whatever its result code; the handler then treats only "0" as a successful redemption.
        showLoading();
        Map<String, String> datas = new HashMap<>();
        datas.put("code", code);
        OkHttpUtils.getInstance().doPost("https://write.service.example/write_interface/cmd/", "wCoupon",
                "exchangeCodeActCoupon", datas, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(DO_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String result = response.body().string();
                            if (!TextUtils.isEmpty(result)) {
                                Message message = mHandler.obtainMessage();
                                message.what = EXCHANGE_SUCCESS;
                                message.obj = JSON.parseObject(result, ResultBean.class);
                                message.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(DO_FAIL);
                            }
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(DO_FAIL);
                        }
                    }
                });
    }
}
