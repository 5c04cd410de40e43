/*
 * Shows the paged list of help records for one bargain, identified by the bargainId taken from the
 * launch bundle. queryUserPKOrderList posts the page number and bargainId to the server. The
 * OkHttp callback runs on a background thread, parses the reply and passes the result, or a
 * failure, to mHandler as a message. mHandler then builds the list adapter on a first load, or
 * appends to it on later loads, and moves page forward. Pull-to-refresh starts again from page 1,
 * load-more asks for the next page, and initView triggers the first load.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.UserBHelpListBean;
import com.norsalia.qiqi.users.beans.UserPKOrderList;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HelpKAct extends BaseActivity {

    private static final int GOODS_SUCCESS = 0;// 帮砍记录获取成功
    private static final int GOODS_FAIL = 1;// 帮砍记录获取失败
    ImageView back_iv;
    TextView title_tv;
    RecyclerView recyclerView;
    SmartRefreshLayout springView;
    /**
     * Null until the first successful page arrives, and set back to null by a refresh so that the
     * next result replaces the list instead of being appended to it.
     */
    private CommonAdapter<UserBHelpListBean.Result.ListInfo> adapter;

    private String bargainId = "";
    /**
     * The next page to request; it starts at 1 and advances only on a successful reply.
     */
    int page = 1;

    @Override
    public void initParms(Bundle bundle) {
        // Replaces the empty default with whatever the bundle holds, which is null when the key is
        // absent.
        bargainId = bundle.getString("bargainId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_help_k;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        back_iv.setOnClickListener(this);
        title_tv.setText("帮砍记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryUserPKOrderList(true);
            }
        });

        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                queryUserPKOrderList(false);
            }
        });
        queryUserPKOrderList(true);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }
    public void queryUserPKOrderList(final boolean isFirst) {
        showLoading();
        // A refresh sets page back to 1 and drops the adapter. The old rows stay on screen until
        // the new reply builds a fresh adapter.
        if (isFirst) {
            page = 1;
            adapter = null;
        }
        HashMap params = new HashMap();
        params.put("page", page + "");
        params.put("bargainId", bargainId);
        // The callback runs off the main thread, so each outcome is passed to mHandler instead of
        // touching views here.
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "bargain", "queryUserBHelpList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GOODS_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // hideLoading is called here only when the HTTP status is successful; the
                        // other outcomes reach it through GOODS_FAIL in the handler.
                        hideLoading();
                        // The body is read once here, and that same string is parsed into the bean
                        // that is sent to the handler.
                        String result = response.body().string();
                        JsonHelper.JSON(new UserPKOrderList(), result);

                        Message message = mHandler.obtainMessage();
                        message.what = GOODS_SUCCESS;
                        message.obj = JSON.parseObject(result, UserBHelpListBean.class);
                        mHandler.sendMessage(message);
                    } else {
                        // 请求发送成功,接受失败
                        response.close();
                        mHandler.sendEmptyMessage(GOODS_FAIL);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(GOODS_FAIL);
                }
            }
        });
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GOODS_SUCCESS:
                    UserBHelpListBean userBHelpListBean = (UserBHelpListBean) msg.obj;
                    // Here only resultcode "0" ends the refresh and load-more animations and moves page
                    // forward. Any other code leaves both unchanged.
                    if ("0".equals(userBHelpListBean.resultcode)) {
                        springView.finishRefresh();
                        springView.finishLoadmore();
                        // page advances even when the reply has no list. After a first load of
                        // page 1 it becomes 2, so the next load-more asks for page 2.
                        page++;
                        if (userBHelpListBean.result.list != null) {
                            // Example: a refresh returns ten records, so a new adapter holding
                            // them is set; a load-more then returns five more, which are passed to
                            // addDatas instead.
                            if (adapter == null) {
                                adapter = new CommonAdapter<UserBHelpListBean.Result.ListInfo>(mContext, R.layout.item_help, userBHelpListBean.result.list) {
                                    @Override
                                    public void convert(ViewHolder holder, UserBHelpListBean.Result.ListInfo listInfo) {
                                        Tools.loadRoundImg(mContext, listInfo.userPic, (RoundedImageView) holder.getView(R.id.uhead_iv));
                                        holder.setText(R.id.tv_name, listInfo.helpUserName);
                                        holder.setText(R.id.tv_amount, listInfo.amount);
                                    }
                                };
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.addDatas(userBHelpListBean.result.list);
                            }
                        }
                    }
                    break;
                // A failure hides the loading indicator, ends the refresh and load-more animations
                // and tells the user. page and the list stay as they were, so the next load asks
                // for the same page again.
                case GOODS_FAIL:// 帮砍记录获取失败
                    hideLoading();
                    toast(R.string.bad_network);
                    springView.finishRefresh();
                    springView.finishLoadmore();
                    break;
            }
        }
    };
}
