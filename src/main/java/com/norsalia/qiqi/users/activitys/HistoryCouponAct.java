/*
 * Shows a paged list of the user's past coupons, loaded from a remote endpoint, with
 * pull-to-refresh and pull-up paging. getMyCouponList posts a request for the current page. Its
 * callback hands either the parsed result or a failure to mHandler as a message, and handleMessage
 * then updates the rows, the error or empty layout and the page counter. The adapter built in
 * doBusiness reads mCouponBeen and userPhone, which handleMessage fills, so doBusiness must run
 * before any request. page starts at 1, a refresh resets it, and it moves forward only after a
 * successful page.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.MyCouponBean;
import com.norsalia.qiqi.users.beans.MyCouponListResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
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

public class HistoryCouponAct extends BaseActivity {

    /**
     * These fields are package-private so HistoryCouponAct_ViewBinding can assign them. They are
     * null until that binding runs and again after it unbinds.
     */
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    RecyclerView couponRv;
    DefineErrorLayout errorLayout;
    SmartRefreshLayout refreshLayout;

    /**
     * Message codes for mHandler. DO_FAIL covers every failed request, and GET_COUPON_SUCCESS
     * carries a parsed MyCouponListResult in obj.
     */
    private static final int DO_FAIL = -1;
    private static final int GET_COUPON_SUCCESS = 0;

    private CommonAdapter<MyCouponBean> commonAdapter;
    /**
     * Rows accumulated across pages. The adapter is built over this same list, and a refresh
     * clears it.
     */
    private List<MyCouponBean> mCouponBeen = new ArrayList<>();
    /**
     * Next page to request. A value of 1 means nothing has loaded since the last refresh, and
     * handleMessage uses that to choose between the error or empty state and keeping the rows
     * already shown.
     */
    private int page = 1;
    /**
     * Phone shown for user-limit codes 2 and 3. It comes from the result's info block and stays
     * empty until a response carries one.
     */
    private String userPhone = "";

    /**
     * The handler is bound to the looper of the thread that constructs the activity, so view
     * changes coming from network callbacks are made here instead of inside the callbacks.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message, success or failure, first ends the loading dialog and any running
            // refresh or load-more animation, before the result is looked at.
            hideLoading();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            switch (msg.what) {
                case DO_FAIL:
                    toast(R.string.bad_network);
                    // On later pages the rows already shown stay in place and only the toast
                    // appears.
                    if (page == 1) {
                        errorLayout.showError();
                    }
                    break;
                case GET_COUPON_SUCCESS:
                    MyCouponListResult mResult = (MyCouponListResult) msg.obj;
                    refreshLayout.finishRefresh();
                    // Result code "0" is the only success. Any other code is handled like a
                    // failure, but without a toast.
                    if (mResult.getResultcode().equals("0")) {
                        // Rows are appended, so a refresh depends on getMyCouponList having
                        // cleared the list first.
                        mCouponBeen.addAll(mResult.getResult().getList());
                        if(mResult.getResult().getInfo()!=null){
                            userPhone = mResult.getResult().getInfo().getUserPhone();
                        }
                        commonAdapter.setDatas(mCouponBeen);
                        commonAdapter.notifyDataSetChanged();
                        // page still holds the page just loaded at this point; it is incremented
                        // below.
                        if (page == 1 && mCouponBeen.size() == 0) {
                            errorLayout.showEmpty();
                        } else {
                            errorLayout.showSuccess();
                        }
                        // Once the loaded row count equals the server's total, load-more is marked
                        // as having no more data. For example, a count of 12 with 12 rows shown
                        // stops further pulls. If the two counts never match exactly, load-more
                        // stays available.
                        if (commonAdapter.getItemCount() == mResult.getResult().getCount()) {
                            refreshLayout.finishLoadmore(0, true, true);
                        }
                        // page advances only on success, so a failed page is requested again on
                        // the next pull.
                        page++;
                    }else{
                        refreshLayout.finishLoadmore();
                        if (page == 1) {
                            errorLayout.showError();
                        }
                    }


                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.act_history_coupon;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.sm);
        rightIv.setOnClickListener(this);
        titleTv.setText("历史抵用券");
        // Ties the error layout's loading, empty and error states to the list view.
        errorLayout.bindView(couponRv);
        backIv.setOnClickListener(this);
        rightIv.setOnClickListener(this);
        couponRv.setLayoutManager(new LinearLayoutManager(this));
        couponRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_f2f2f2), Tools
                .dip2px(this, 10)));
        // Retrying from the error view restarts at page 1 and shows the loading dialog.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMyCouponList(true, true);
            }
        });
        // The loading state stays up until the first response reaches handleMessage.
        errorLayout.showLoading();
    }

    @Override
    public void doBusiness(Context mContext) {
        // The adapter holds mCouponBeen, the same list that handleMessage appends to.
        commonAdapter = new CommonAdapter<MyCouponBean>(this, R.layout.item_my_his_coupon, mCouponBeen) {
            @Override
            public void convert(final ViewHolder holder, MyCouponBean myCouponBean) {
                holder.setText(R.id.money_tv, myCouponBean.getAmount());
                // A threshold of "0" hides the minimum-spend label. Any other value shows the
                // label with the threshold amount.
                if(myCouponBean.getThreshold() .equals("0")){
                    holder.setVisible(R.id.up_use_tv, false);
                }else{
                    holder.setVisible(R.id.up_use_tv, true);
                    holder.setText(R.id.up_use_tv, "满" + myCouponBean.getThresholdAmount() + "可用");

                }
                holder.setText(R.id.coupon_name_tv, myCouponBean.getName());
                holder.setText(R.id.coupon_date_tv, "限" + myCouponBean.getBeginTime2() + "至" + myCouponBean.getEndTime2() + "期间使用");

                // A user limit of "0" hides the restriction label. Codes 2 and 3 show the same
                // phone text, using userPhone as it stands when the row is bound.
                if(myCouponBean.getUserLimit().equals("0")){
                    holder.setVisible(R.id.use_user_tv, false);
                }else{
                    holder.setVisible(R.id.use_user_tv, true);
                    if(myCouponBean.getUserLimit().equals("1")){
                        holder.setText(R.id.use_user_tv, "限新用户使用");
                    }else if(myCouponBean.getUserLimit().equals("2")){
                        holder.setText(R.id.use_user_tv, "限收货手机号为："+userPhone);
                    }else if(myCouponBean.getUserLimit().equals("3")){
                        holder.setText(R.id.use_user_tv, "限收货手机号为："+userPhone);
                    }
                }

                holder.setText(R.id.reason_tv, myCouponBean.getCouponDescr());

                // isUsed codes 1, 2 and 3 each pick a different status stamp image.
                if (myCouponBean.getIsUsed().equals("1")) {
                    holder.setImageResource(R.id.status_iv, R.drawable.ysy);
                } else if (myCouponBean.getIsUsed().equals("2")) {
                    holder.setImageResource(R.id.status_iv, R.drawable.ygq);
                } else if (myCouponBean.getIsUsed().equals("3")) {
                    holder.setImageResource(R.id.status_iv, R.drawable.ysx);
                }
                // Every bind resets the description to one line and the arrow to point down, so a
                // recycled row never keeps another coupon's expanded state.
                final TextView textView = (TextView) holder.getView(R.id.reason_tv);
                textView.setMaxLines(1);
                holder.setImageResource(R.id.arrow_iv, R.drawable.arrow_w_down);
                // A one-element array lets the click listener change the count. It starts at 0 on
                // each bind, so the first tap after binding always expands.
                final int[] click = {0};
                holder.setOnClickListener(R.id.arrow_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click[0]++;
                        // Odd counts expand to five lines with the up arrow; even counts collapse
                        // back to one line.
                        if (click[0] % 2 == 1) {
                            holder.setImageResource(R.id.arrow_iv, R.drawable.arrow_w_up);
                            textView.setMaxLines(5);
                        } else {
                            holder.setImageResource(R.id.arrow_iv, R.drawable.arrow_w_down);
                            textView.setMaxLines(1);
                        }
                    }
                });
            }
        };
        couponRv.setAdapter(commonAdapter);
        // The next page loads only after an explicit pull-up, not when the list end is reached.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMyCouponList(true, false);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getMyCouponList(false, false);
            }
        });
        // First load requests page 1 without the loading dialog, since initView already showed the
        // layout's loading state.
        getMyCouponList(true, false);
    }

    @Override
    public void widgetClick(View v) {
        // Back closes the screen, and the right icon opens CouponDescAct.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_iv:
                startActivity(CouponDescAct.class);
                break;
        }
    }


    /**
     * isRefresh restarts paging at 1 and clears the current rows before the request. isshowLoading
     * adds the loading dialog on top of that.
     */
    private void getMyCouponList(boolean isRefresh, boolean isshowLoading) {
        if (isRefresh) {
            page = 1;
            mCouponBeen.clear();
            // Notifying right after the clear keeps the list view from holding positions that no
            // longer exist.
            commonAdapter.notifyDataSetChanged();
        }
        if (isshowLoading) {
            showLoading();
        }
        Map<String, String> mPM = new HashMap<>();
        // The request sends a fixed type of "2" and the current page number as text.
        mPM.put("type", "2");
        mPM.put("page", String.valueOf(page));
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/", "rCoupon", "queryMyCouponList", mPM, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(DO_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status, an empty body and a transport failure all lead to DO_FAIL,
                // which shows the error layout when no page has loaded yet.
                if (response.isSuccessful()) {
                    // The body is read and parsed inside the callback, so only the parsed object
                    // passes to the handler.
                    String data = response.body().string();
                    if (!TextUtils.isEmpty(data)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_COUPON_SUCCESS;
                        msg.obj = JSON.parseObject(data, MyCouponListResult.class);
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(DO_FAIL);
                    }
                } else {
                    // Closing the body releases the response when it is not read.
                    response.body().close();
                    mHandler.sendEmptyMessage(DO_FAIL);
                }
            }
        });


    }

}
