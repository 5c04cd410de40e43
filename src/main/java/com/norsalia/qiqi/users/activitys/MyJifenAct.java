/*
 * Shows the user's points total and a paged list of point records, and links to a points
 * description page, a detail screen and an exchange screen. getJifenList posts the page number to
 * the rIntegral/queryMyIntegral command. The network callback parses the JSON and posts a message
 * to mHandler, which updates the total, the list and the refresh and error views. The fields page
 * and jifenListAdapter carry the paging state between calls. A refresh resets both, and the
 * handler treats a null adapter as a first page and a non-null adapter as a page to append.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.JifenListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.JifenBean;
import com.norsalia.qiqi.users.beans.JifenResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的积分界面
 */

public class MyJifenAct extends BaseActivity{
    /**
     * Filled in by ButterKnife.bind in onCreate through MyJifenAct_ViewBinding, which is why these
     * fields are not private; they are null until that call.
     */
    ImageView backIv;
    ImageView titleRightIv;
    TextView jifenTv;
    LinearLayout jifenLl;
    LinearLayout exchangeLl;
    RecyclerView recyclerView;
    SmartRefreshLayout springView;
    LinearLayout contentLl;
    DefineErrorLayout errorLayout;

    /**
     * Holds only the page from the latest response, because the handler overwrites it each time;
     * it is not the full list on screen.
     */
    private List<JifenBean> jifenBeens = new ArrayList<>();
    /**
     * Next page number to request, starting at 1; it moves on by one only after a full page
     * arrives.
     */
    private int page = 1;
    /**
     * Not sent to the server; the handler compares each page's size with it to decide whether more
     * pages exist. For example, 20 records move page from 1 to 2, while 7 records mark the list as
     * finished.
     */
    private int pageSize = 20;

    /**
     * Null means the next response is a first page; getJifenList sets it back to null on refresh
     * so the handler rebuilds the list instead of appending to it.
     */
    private JifenListAdapter jifenListAdapter = null;
    /**
     * 获取积分记录成功标识
      */
    private static final int GET_ALL_LIST_SUCCESS = 0;
    /**
     * 获取积分记录失败标识
      */
    private static final int GET_ALL_LIST_FAIL = 1;

    /**
     * Created with no looper argument while the activity is built, so it runs on the main thread
     * and every view change from the network callback happens here. Each branch ends both the
     * refresh and the load-more animation it may have started, and DefineErrorLayout switches
     * between the content, empty and error states.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case GET_ALL_LIST_SUCCESS:
                    hideLoading();
                    JifenResultBean bean = (JifenResultBean) msg.obj;
                    // A null bean or any result code other than "0" goes to the error view below.
                    if (bean != null && "0".equals(bean.getResultcode())){
                        if (bean.getResult() != null){
                            jifenTv.setText(String.valueOf(bean.getResult().getMyintegral()));
                            jifenBeens = bean.getResult().getList();
                            // First-page path: no adapter exists yet, either on the first load or
                            // after a refresh cleared it.
                            if (jifenListAdapter == null){
                                if (jifenBeens != null){
                                    if (jifenBeens.size() > 0){
                                        errorLayout.showSuccess();
                                        springView.finishRefresh(true);
                                        // Fewer records than pageSize means this is the last page,
                                        // so load-more is closed with its third argument (no more
                                        // data) set to true. Otherwise page moves on, so the next
                                        // load asks for page 2.
                                        if (jifenBeens.size() < pageSize){
                                            springView.finishLoadmore(0, true, true);
                                        } else {
                                            page ++;
                                        }
                                        jifenListAdapter = new JifenListAdapter(mContext, jifenBeens);
                                        recyclerView.setAdapter(jifenListAdapter);
                                    } else {
                                        springView.finishRefresh(true);
                                        errorLayout.showEmpty();
                                    }
                                } else {
                                    // A null list counts as a failed refresh but still shows the
                                    // empty view.
                                    springView.finishRefresh(false);
                                    errorLayout.showEmpty();
                                }
                            } else {
                                // Append path: the adapter already holds earlier pages, so this
                                // response is a further page.
                                if (jifenBeens != null){
                                    jifenListAdapter.loadMore(jifenBeens);
                                    // Same end-of-data test as the first page: a short page closes
                                    // load-more for good, and a full page advances page and leaves
                                    // load-more open.
                                    if (jifenBeens.size() < pageSize){
                                        springView.finishLoadmore(0, true, true);
                                    } else {
                                        page ++;
                                        springView.finishLoadmore(0, true, false);
                                    }
                                } else {
                                    // A null page is reported as a failed load-more, and the list
                                    // keeps its earlier rows.
                                    springView.finishLoadmore(false);
                                }
                            }
                        } else {
                            // Both animations are ended because nothing in the handler records
                            // whether the request was a refresh or a load-more.
                            springView.finishRefresh();
                            springView.finishLoadmore();
                            errorLayout.showEmpty();
                        }
                    } else {
                        springView.finishRefresh();
                        springView.finishLoadmore();
                        errorLayout.showError();
                    }
                    break;
                // Network errors, non-successful HTTP responses, empty bodies and JSON parse
                // errors all arrive here.
                case GET_ALL_LIST_FAIL:
                    hideLoading();
                    springView.finishRefresh();
                    springView.finishLoadmore();
                    errorLayout.showError();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.my_jifen_act;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setTransBar();
        backIv.setOnClickListener(this);
        titleRightIv.setOnClickListener(this);
        jifenLl.setOnClickListener(this);
        exchangeLl.setOnClickListener(this);

        errorLayout.bindView(contentLl);
        errorLayout.setEmptyTextView("暂无积分记录");

        // Load-more starts only on an explicit pull-up, and the footer stays attached to the list
        // once no-more-data is set.
        springView.setEnableAutoLoadmore(false);
        springView.setEnableOverScrollBounce(false);
        springView.setEnableOverScrollDrag(false);
        springView.setEnableFooterFollowWhenLoadFinished(true);
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1 and shows the loading dialog.
                getJifenList(true, true);
            }
        });
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the current page number and adapter, so the handler appends the
                // result.
                getJifenList(false, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void doBusiness(Context mContext) {
        // First load after the view is set up: page 1, with the loading dialog.
        getJifenList(true, true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the exchange centre, the points and records are loaded again.
        getJifenList(true, false);
    }


    /**
     * isRefresh resets paging before the request is built, so the page parameter becomes 1.
     * showDialog only controls whether the dialog appears; the handler calls hideLoading on every
     * outcome either way.
     */
    private void getJifenList(boolean isRefresh, boolean showDialog){
        if (isRefresh){
            page = 1;
            jifenListAdapter = null;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        if (showDialog) {
            showLoading();
        }
        // The callback never touches views; it only posts success or failure messages to mHandler.
        OkHttpUtils.getInstance().doPost("https://api.reader.example/xtwl_read_interface/cmd/", "rIntegral", "queryMyIntegral", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_ALL_LIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Reading the body as a string also consumes it, so the success path needs no
                    // separate close.
                    final String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        JifenResultBean bean;
                        try {
                            // A malformed body makes fastjson throw, and that is reported as a
                            // failure instead of escaping the callback.
                            bean = JSON.parseObject(result, JifenResultBean.class);
                        } catch (RuntimeException e) {
                            mHandler.sendEmptyMessage(GET_ALL_LIST_FAIL);
                            return;
                        }

                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_ALL_LIST_SUCCESS;
                        msg.obj = bean;
                        msg.sendToTarget();

                    }else {
                        mHandler.sendEmptyMessage(GET_ALL_LIST_FAIL);
                    }
                }else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_ALL_LIST_FAIL);
                }
            }
        });
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.title_right_iv:
                // Opens the points description page in WebViewAct, with sharing turned off and an
                // empty share picture.
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.jifen_desc));
                bundle.putString("sharePic", "");
                bundle.putString("url", ContactUtils.getJifenUrl());
                bundle.putBoolean("isShowShare", false);
                startActivity(WebViewAct.class, bundle);
                break;
            case R.id.jifen_ll:
                startActivity(JifenDetailAct.class);
                break;
            case R.id.exchange_ll:
                startActivity(JifenExchangeAct.class);
                break;
        }
    }
}
