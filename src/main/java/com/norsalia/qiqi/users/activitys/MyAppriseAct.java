/*
 * Shows a paged list of the user's own comments, loaded from the server with pull-to-refresh and
 * load-more. getAppriseList builds the page request and posts it through OkHttpUtils. Its OkHttp
 * callback parses the JSON into MyAppriseReturnBean and passes it, or a failure code, to mHandler,
 * which updates the list and the two error layouts on the main thread. pageIndex and
 * mWRecyclerListAdapter are the shared paging state: a refresh resets both, each non-empty page
 * advances pageIndex, and a null adapter tells the Handler that the incoming page is the first
 * one. onResume starts a fresh load every time the screen becomes visible.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.MyAppriseAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.MyAppriseReturnBean;
import com.norsalia.qiqi.users.beans.TOrderListResult;
import com.norsalia.qiqi.users.beans.UserAppriseBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyAppriseAct extends BaseActivity {

    ImageView backIv;
    TextView titleTv;
    RecyclerView appriseRv;
    DefineErrorLayout appriseErrorLayout;
    LinearLayout contentAll, contentChild;
    SpringView refreshSv;
    DefineErrorLayout errorLayoutAll;

    private int page = 1;
    /**
     * Next page number to request. It starts at 1, is set back to 1 on refresh, and goes up by one
     * only after a page arrives with at least one item, so an empty page is asked for again on the
     * next load-more.
     */
    private int pageIndex = 1;
    private MyAppriseAdapter mWRecyclerListAdapter;

    private int mDelPos = 0;
    private ArrayList<UserAppriseBean> appriseBeans = new ArrayList<>();
    private List<TOrderListResult.ResultBean.TOrderItemBean> tOrderListBeen = new ArrayList<>();

    private static final int GET_ALL_APPRISELIST_SUCCESS = 0;
    private static final int GET_ALL_APPRISELIST_FAIL = 1;

    /**
     * Created with the no-argument constructor on the main thread, so it runs on the main Looper;
     * the OkHttp callbacks run off that thread and hand their results here before any view is
     * touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case GET_ALL_APPRISELIST_SUCCESS:
                    refreshSv.onFinishFreshAndLoad();
                    hideLoading();
                    MyAppriseReturnBean returnBean = (MyAppriseReturnBean) msg.obj;
                        // A result code of "0" means the request succeeded; any other code, or a
                        // null reply object, switches only the inner layout to its error state.
                        if (returnBean != null && "0".equals(returnBean.getResultcode())) {
                            if (returnBean.getResult() != null) {
                                appriseBeans = returnBean.getResult().getList();
                                if (appriseBeans != null && appriseBeans.size() > 0) {
                                    appriseErrorLayout.showSuccess();
                                    pageIndex++;
                                    // The adapter is null only for the first page after a refresh,
                                    // so it is built from this page's list, and a click opens
                                    // BbsUserDetailAct with the commenter's id under "userId".
                                    // Example: a refresh returns 10 items, the adapter is created
                                    // and pageIndex becomes 2, and the next load-more asks for
                                    // page 2 and appends it through loadMore.
                                    if (mWRecyclerListAdapter == null) {
                                        mWRecyclerListAdapter = new MyAppriseAdapter(mContext, R.layout.item_user_apprise1, appriseBeans);
                                        appriseRv.setAdapter(mWRecyclerListAdapter);
                                        mWRecyclerListAdapter.setOnInfoClickListener(new MyAppriseAdapter.OnInfoClickListener() {
                                            @Override
                                            public void OnInfoClick(String userId) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("userId", userId);
                                                startActivity(BbsUserDetailAct.class, bundle);
                                            }
                                        });
                                    } else {
                                        mWRecyclerListAdapter.loadMore(appriseBeans);
                                    }
                                } else {   //没有更多数据
                                    // An empty page after earlier pages changes nothing, so the
                                    // loaded items stay on screen. Only an empty first page shows
                                    // an empty state: on the whole-screen layout when
                                    // tOrderListBeen is empty, and on the inner one otherwise.
                                    if (mWRecyclerListAdapter == null) {   //列表首页数据为空
                                        if (tOrderListBeen.size() == 0) {
                                            errorLayoutAll.showEmpty();
                                        } else {
                                            appriseErrorLayout.showEmpty();
                                        }
                                    }
                                }
                            } else {
                                appriseErrorLayout.showEmpty();
                            }
                        } else {
                            appriseErrorLayout.showError();
                        }
                    break;

                // Network errors, non-2xx replies, empty bodies and unparseable JSON all end here,
                // where the whole-screen layout shows its error state.
                case GET_ALL_APPRISELIST_FAIL:
                    refreshSv.onFinishFreshAndLoad();
                    hideLoading();
                    errorLayoutAll.showError();
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.act_my_apprise_list;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        // The outer error layout is paired with contentAll and the inner one with contentChild;
        // the Handler chooses which of the two to switch for each outcome.
        errorLayoutAll.bindView(contentAll);
        appriseErrorLayout.bindView(contentChild);
        refreshSv.setType(SpringView.Type.FOLLOW);
        // Refresh reloads from page 1 with the loading indicator; load-more asks for the current
        // pageIndex without it.
        refreshSv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getAppriseList(true, true);
            }

            @Override
            public void onLoadmore() {
                getAppriseList(false, false);
            }
        });
        refreshSv.setHeader(new DefaultHeader(mContext));
        refreshSv.setFooter(new DefaultFooter(mContext));

        appriseRv.setLayoutManager(new LinearLayoutManager(mContext));
        int dividerHeight = 1;
        int divColor = ContextCompat.getColor(mContext, R.color.color_ededed);
        appriseRv.addItemDecoration(new ItemDecoration(dividerHeight, divColor, 1));
        appriseRv.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that coming back from another screen, such as a profile opened from
        // the list, shows page 1 again.
        getAppriseList(true, true);
    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.my_apprise);
        backIv.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * 获取趣评列表
     */
    private void getAppriseList(boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            // A refresh drops the adapter as well as the page number, so the next successful reply
            // builds a new adapter instead of appending to the old list.
            pageIndex = 1;
            mWRecyclerListAdapter = null;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageIndex));
        if (isShowLoading) {
            showLoading();
        }

        // The callback runs on an OkHttp worker thread, so it only posts messages to mHandler.
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "commect", "queryMyComments", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_ALL_APPRISELIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so only the unsuccessful branch
                    // needs an explicit close.
                    String string = response.body().string();
                    if (!TextUtils.isEmpty(string)) {
                        MyAppriseReturnBean myAppriseReturnBean;
                        try {
                            // Malformed JSON comes out of fastjson as a RuntimeException and is
                            // reported as a failure instead of reaching the Handler.
                            myAppriseReturnBean = JSON.parseObject(string, MyAppriseReturnBean.class);
                        } catch (RuntimeException e) {
                            mHandler.sendEmptyMessage(GET_ALL_APPRISELIST_FAIL);
                            return;
                        }
                        Message message = mHandler.obtainMessage();
                        message.what = GET_ALL_APPRISELIST_SUCCESS;
                        message.obj = myAppriseReturnBean;
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_ALL_APPRISELIST_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_ALL_APPRISELIST_FAIL);
                }
            }
        });
    }
}
