/*
 * Shows a paged list of user reviews for one shop, optionally narrowed by a tgId passed in the
 * start bundle. doBusiness wires the pull-to-refresh view and makes the first request.
 * getAppriseList posts the query through OkHttpUtils, and its callback, which runs off the UI
 * thread, forwards either the parsed result or message 10001 to mHandler. The handler updates the
 * views, builds the adapter from the first page and appends later pages, while the shared page
 * counter tracks which page to ask for next.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.AppriseRecyclerAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.AppriseReturnBean;
import com.norsalia.qiqi.users.beans.UserAppriseBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TAppriseListAct extends BaseActivity {

    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    RecyclerView recyclerView;
    SpringView springView;
    DefineErrorLayout errorLayout;

    private String shopId;
    /**
     * Sent to the server only when non-empty; initParms may overwrite this with null, which
     * TextUtils.isEmpty also treats as absent.
     */
    private String tgId = "";
    private final static int APPRISE_LIST = 1;
    private AppriseRecyclerAdapter appriseRecyclerAdapter = null;
    /**
     * Holds only the most recent page returned, not the whole list; it is replaced on each
     * successful response.
     */
    private ArrayList<UserAppriseBean> userAppriseBean = new ArrayList<>();

    /**
     * Next page to request, starting at 1; it is bumped only after a non-empty page arrives, so a
     * failed or empty load-more asks for the same page again.
     */
    private int page = 1;

    @Override
    public int getLayout() {
        return R.layout.act_all_group_apprise;
    }

    @Override
    public void initParms(Bundle parms) {
        shopId = parms.getString("shopId");
        tgId = parms.getString("tgId");
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.user_apprise);
        backIv.setOnClickListener(this);
        errorLayout.bindView(recyclerView);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        springView = (SpringView) findViewById(R.id.spring_view);
        springView.setType(SpringView.Type.FOLLOW);
        // Refresh restarts from page 1 without the loading overlay, since the spring header
        // already shows progress; load more keeps the current page number.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getAppriseList(true, false);
            }

            @Override
            public void onLoadmore() {
                getAppriseList(false, false);
            }
        });
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first load resets paging and also shows the error layout's loading state over the
        // recycler view.
        getAppriseList(true, true);
    }

    /**
     * 获取评价列表数据
     *
     * @param isFrist
     * @param isShowLoading
     */
    private void getAppriseList(boolean isFrist, boolean isShowLoading) {

        // Dropping the adapter makes the next successful response build a new one from the first
        // page instead of appending to the old items; for example after three loaded pages page is
        // 4, and a refresh sends page 1 again.
        if (isFrist) {
            page = 1;
            appriseRecyclerAdapter = null;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("listType", "2");
        if (!TextUtils.isEmpty(tgId)) {
            params.put("tgId", tgId);
        }
        params.put("page", String.valueOf(page));
        if (isShowLoading) errorLayout.showLoading();
        // Each outcome of the call is passed to mHandler as a message, because this callback does
        // not run on the thread that owns the views.
        OkHttpUtils.getInstance().doPost("https://api.example/xtwl_read_interface/cmd/", "commect",
                "queryAppCommectsList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(10001);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                // The body can be read only once; fastjson maps it onto
                                // AppriseReturnBean, and the bean travels to the UI thread as
                                // msg.obj.
                                AppriseReturnBean appriseReturnBean = JSON.parseObject(response.body().string(), AppriseReturnBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = APPRISE_LIST;
                                msg.obj = appriseReturnBean;
                                mHandler.sendMessage(msg);
                            } else {
                                // Closing the unread body releases the connection before reporting
                                // failure.
                                response.body().close();
                                mHandler.sendEmptyMessage(10001);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(10001);
                        }
                    }
                });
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

    /**
     * Created with no Looper argument, so it runs on the looper of the thread that builds the
     * activity, which lets the network callbacks hand results to view code.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case APPRISE_LIST:
                    hideLoading();
                    errorLayout.showSuccess();
                    springView.onFinishFreshAndLoad();
                    AppriseReturnBean appriseReturnBean = (AppriseReturnBean) msg.obj;
                    // A resultcode of "0" marks success; any other code shows the server's
                    // resultdesc and leaves the list unchanged.
                    if ("0".equals(appriseReturnBean.getResultcode())) {
                        userAppriseBean = appriseReturnBean.getResult().getList();
                        if (userAppriseBean.size() != 0) {
                            // For example a first page with items moves page from 1 to 2 and
                            // creates the adapter; the next non-empty page moves it to 3 and is
                            // passed to loadMore.
                            page++;
                            if (appriseRecyclerAdapter == null) {
                                appriseRecyclerAdapter = new AppriseRecyclerAdapter(TAppriseListAct.this, R.layout.item_user_apprise, userAppriseBean);
                                recyclerView.setAdapter(appriseRecyclerAdapter);
                                appriseRecyclerAdapter.setOnItemClickListener(new AppriseRecyclerAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {

                                    }

                                });
                                appriseRecyclerAdapter.setOnInfoClickListener(new AppriseRecyclerAdapter.OnInfoClickListener() {
                                    @Override
                                    public void OnInfoClick(String userId) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("userId", userId);
                                        startActivity(BbsUserDetailAct.class, bundle);
                                    }
                                });
                            } else {
                                appriseRecyclerAdapter.loadMore(userAppriseBean);
                            }
                        } else {
                            // An empty first page means there are no reviews at all, so the empty
                            // view is shown; an empty later page only means the end was reached,
                            // and the footer has already been stopped.
                            if (page == 1) {
                                errorLayout.showEmpty();
                            }
                        }
                    } else {
                        toast(appriseReturnBean.getResultdesc());
                    }
                    break;

                // Network failures, unreadable bodies and non-success HTTP replies all land here
                // and replace the list with the error view.
                case 10001:
                    toast(R.string.bad_network);
                    springView.onFinishFreshAndLoad();
                    errorLayout.showError();
                    break;
            }
        }
    };

}
