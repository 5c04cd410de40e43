/*
 * Shows a paged list of orders fetched by POST and lets the user pull down to reload or pull up
 * for more. getOrderList builds the request from pageIndex, and the OkHttp callback, which runs
 * off the main thread, only posts a success or fail message to mHandler. mHandler stops the
 * refresh animation and loading dialog, picks the error, empty or list state, and creates or
 * extends the adapter. pageIndex and mWOrderRecyclerListAdapter are the shared paging state: a
 * refresh resets both, and only a non-empty page advances them. initData uses the three view
 * fields, so it must run after the binding class has assigned them.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.WOrderRecyclerListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.WOrderListResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WAppriseOrderListFragment extends BaseFragment {
    /**
     * Assigned by WAppriseOrderListFragment_ViewBinding and set back to null when it unbinds.
     */
    RecyclerView ordersRv;
    SpringView refreshSv;
    DefineErrorLayout errorLayout;

    /**
     * Values of Message.what sent from the network callback to mHandler.
     */
    private static final int GET_ALL_ORDERLIST_SUCCESS = 0;
    private static final int GET_ALL_ORDERLIST_FAIL = 1;

    /**
     * Page to request next. It starts at 1, a refresh resets it to 1, and it rises only after a
     * non-empty page arrives. For example, after page 1 loads it is 2, so the next load-more asks
     * for page 2; an empty page leaves it unchanged.
     */
    private int pageIndex = 1;

    /**
     * Null means the next non-empty page creates a new adapter and replaces the list; otherwise
     * pages are appended through loadMore.
     */
    private WOrderRecyclerListAdapter mWOrderRecyclerListAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.all_waimai_order_list;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }



    @Override
    protected void initData() {
        errorLayout.bindView(refreshSv);
        // The retry button reloads from the first page and shows the loading dialog.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOrderList(true, true);
            }
        });
        ordersRv.setLayoutManager(new LinearLayoutManager(mContext));
        ordersRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed),1));
        refreshSv.setHeader(new DefaultHeader(mActivity));
        refreshSv.setFooter(new DefaultFooter(mActivity));
        // Pull-down starts again from page 1 with the dialog; pull-up keeps the page number and
        // adapter and shows no dialog.
        refreshSv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
               getOrderList(true, true);
            }

            @Override
            public void onLoadmore() {
               getOrderList(false, false);
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * isRefresh restarts paging from page 1; isShowDialog only controls the loading dialog. The
     * result arrives later through mHandler.
     */
    private void getOrderList(boolean isRefresh, boolean isShowDialog){
        if(isRefresh){
            pageIndex = 1;
            // Old rows stay on screen until a response arrives; the new adapter set in mHandler
            // then replaces them.
            mWOrderRecyclerListAdapter = null;
        }
        Map<String , String> postMap = new HashMap<>();
        postMap.put("type", "1");
        postMap.put("userId", ContactUtils.USERKEY);
        postMap.put("page", String.valueOf(pageIndex));
        if(isShowDialog){
            showLoading();
        }
        // These callbacks run on OkHttp's thread, so they touch no views and pass everything to
        // mHandler.
        OkHttpUtils.getInstance().doPost("https://read.reader.example/xtwl_read_interface/cmd/",  "apporder","appOrderList", postMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_ALL_ORDERLIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    String result = response.body().string();
                    // An empty body counts as a failure, the same as a network error.
                    if(!TextUtils.isEmpty(result)) {
                        WOrderListResult orderListResult;
                        try {
                            orderListResult = JSON.parseObject(result, WOrderListResult.class);
                        } catch (JSONException e) {
                            // Returning here stops a success message from also being sent for
                            // unparsable JSON.
                            mHandler.sendEmptyMessage(GET_ALL_ORDERLIST_FAIL);
                            return;
                        }
                        // The message comes from mHandler, so sendToTarget delivers it back to
                        // mHandler.
                        Message message = mHandler.obtainMessage();
                        message.what = GET_ALL_ORDERLIST_SUCCESS;
                        message.obj = orderListResult;
                        message.sendToTarget();
                    }else{
                        mHandler.sendEmptyMessage(GET_ALL_ORDERLIST_FAIL);
                    }
                }else{
                    // The unsuccessful response is closed here because its body is never read.
                    response.close();
                    mHandler.sendEmptyMessage(GET_ALL_ORDERLIST_FAIL);
                }
            }
        });
    }

    /**
     * The no-argument Handler uses the Looper of the thread that builds the fragment, so view
     * updates run on that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case GET_ALL_ORDERLIST_SUCCESS:
                    // Every outcome first stops the refresh or load animation and hides the
                    // dialog, so neither stays on screen after a reply.
                    refreshSv.onFinishFreshAndLoad();
                    hideLoading();
                    WOrderListResult orderListResult = (WOrderListResult) msg.obj;
                    // Only a result code of "0" is treated as success; a null result or any other
                    // code shows the error state.
                    if(orderListResult!=null&& "0".equals(orderListResult.getResultcode())){
                        if(orderListResult.getResult()!=null){
                            List<WOrderListResult.ResultBean.OrderListBean> orderListBeen = orderListResult.getResult().getList();
                            if(orderListBeen!=null && orderListBeen.size()>0){
                                errorLayout.showSuccess();
                                pageIndex++;
                                if(mWOrderRecyclerListAdapter ==null){
                                    mWOrderRecyclerListAdapter = new WOrderRecyclerListAdapter(mContext, orderListBeen);
                                    ordersRv.setAdapter(mWOrderRecyclerListAdapter);
                                }else{
                                    mWOrderRecyclerListAdapter.loadMore(orderListBeen);
                                }

                            }else{
                                // An empty page with an adapter already in place means there is
                                // nothing more to load, so the list stays as it is; only an empty
                                // first page shows the empty state.
                                if(mWOrderRecyclerListAdapter ==null){
                                    errorLayout.showEmpty();
                                }
                            }
                        }else{
                            errorLayout.showEmpty();
                        }
                    }else{
                        errorLayout.showError();
                    }
                    break;

                // Reached on network failure, a non-2xx status, an empty body or malformed JSON.
                case GET_ALL_ORDERLIST_FAIL:
                    refreshSv.onFinishFreshAndLoad();
                    hideLoading();
                    errorLayout.showError();
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 with the dialog, so pages loaded earlier are dropped when
        // the user returns.
        getOrderList(true, true);
    }
}
