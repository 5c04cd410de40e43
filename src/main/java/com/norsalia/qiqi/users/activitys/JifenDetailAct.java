/*
 * Lists the signed-in user's points records a page at a time. getJifenList(true), run on start and
 * on pull-down, resets page to 1 and replaces the adapter. getJifenList(false), run on pull-up,
 * asks for the current page and appends it. page is shared by the two directions and advances only
 * after a page that brought records. end() stops whichever indicator is running.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.JifenListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.JifenBean;
import com.norsalia.qiqi.users.beans.JifenResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分明细: the user's points records (rIntegral queryMyIntegral), newest first, a page at a time.
 * Pulling down reloads from page 1, pulling up adds the next page.
 */
public class JifenDetailAct extends BaseActivity {

    ImageView backIv;
    TextView titleTv;
    SmartRefreshLayout springView;
    RecyclerView recyclerView;

    /**
     * The page the next request asks for: 1 after a refresh, one higher after each non-empty
     * reply.
     */
    private int page = 1;
    private JifenListAdapter jifenListAdapter;

    @Override
    public int getLayout() {
        return R.layout.act_help_k;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void initView(View view) {
        // Looked up here, before the listeners and the adapter below use them.
        backIv = view.findViewById(R.id.back_iv);
        titleTv = view.findViewById(R.id.title_tv);
        springView = view.findViewById(R.id.spring_view);
        recyclerView = view.findViewById(R.id.recyclerView);
        backIv.setOnClickListener(this);
        titleTv.setText("积分明细");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getJifenList(true);
            }
        });
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getJifenList(false);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        getJifenList(true);
    }

    private void getJifenList(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh always starts again from the first page, whatever page a load more had
            // reached.
            page = 1;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        OkHttpUtils.getInstance().doPost("https://api.reader.example/xtwl_read_interface/cmd/", "rIntegral", "queryMyIntegral", params, new OkHttpListener() {
            @Override
            public void start() {
            }

            @Override
            public void success(String result) {
                JifenResultBean bean = JSON.parseObject(result, JifenResultBean.class);
                // A reply without a result or list counts as an empty page.
                List<JifenBean> list = bean.getResult() == null || bean.getResult().getList() == null
                        ? new ArrayList<JifenBean>() : bean.getResult().getList();
                // A refresh replaces the adapter. A load more appends, except when no reply has
                // yet created an adapter, in which case it also creates one.
                if (isRefresh || jifenListAdapter == null) {
                    jifenListAdapter = new JifenListAdapter(mContext, list);
                    recyclerView.setAdapter(jifenListAdapter);
                } else {
                    jifenListAdapter.loadMore(list);
                }
                // Trace: a refresh gets 10 records and page becomes 2. A pull-up that then gets
                // none leaves page at 2, so the next pull-up asks for page 2 again.
                if (!list.isEmpty()) {
                    page++;
                }
            }

            @Override
            public void fail(String code, String msg) {
                // The server's message is shown as the toast text.
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {
                // A failed connection shows the bad-network text instead.
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                // Both are finished, so the same callback ends a pull-down or a pull-up.
                springView.finishRefresh();
                springView.finishLoadmore();
            }

            @Override
            public void logout() {
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }
}
