/*
 * Shows the user's collected shops as a paged list with pull-to-refresh and load-more. A tap opens
 * the shop's detail screen, and a long press deletes the collect after confirmation.
 * getCollectList sends the page request from the refresh listener, from onResume and after a
 * delete. Its callback runs on an OkHttp thread and hands the parsed result or a failure to
 * mHandler, which updates the rows, the adapter and the error layout. page, tOrderListBeen and
 * mAdapter are shared state: a refresh resets them, and each successful answer advances page and
 * appends rows.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.BargainGroupShopInfoAct;
import com.norsalia.qiqi.users.activitys.TShopDetailAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanShopDetailAct;
import com.norsalia.qiqi.users.adapters.CollectListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.CircleCollectBean;
import com.norsalia.qiqi.users.beans.MyCollectBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.OnItemClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ShopCollectListFragment extends BaseFragment {

    /**
     * The four views below are filled in by ButterKnife in onCreateView and set back to null in
     * onDestroyView, so code that runs after the view is gone must check them.
     */
    @BindView(R.id.recyclerView)
    RecyclerView appriseRv;
    @BindView(R.id.spring_view)
    SpringView refreshSv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayoutAll;
    @BindView(R.id.content_ll)
    LinearLayout contentAll;
    /**
     * Number of the next page to request; it is 1 after a refresh and goes up by one for each
     * successful answer, so after the first page arrives it is 2 and the next load-more asks for
     * page 2.
     */
    private int page = 1;
    /**
     * Rows of all pages loaded since the last refresh; a refresh replaces it with a new empty
     * list, and the adapter is built on or refreshed with this list.
     */
    private List<MyCollectBean.ResultBean.ListBean> tOrderListBeen = new ArrayList<>();
    /**
     * Null until the first non-empty page after a refresh; getCollectList sets it back to null on
     * refresh, so the next result builds a new adapter.
     */
    private CollectListAdapter mAdapter;

    /**
     * Values of msg.what that the network callback sends to mHandler.
     */
    private static final int GET_COLLECT_SUCCESS = 0;
    private static final int GET_COLLECT_FAIL = 1;
    // Receives the collect list result from the network thread and updates the UI
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden before the null check, so it is dismissed even when the
            // view is already gone.
            hideLoading();
            // refreshSv is null after onDestroyView unbinds the views; a late answer is then
            // dropped instead of touching views that no longer exist.
            if (refreshSv == null) {
                return;
            }
            switch (msg.what){
                case GET_COLLECT_SUCCESS:
                    // Ends the header or footer animation of whichever gesture started this
                    // request.
                    refreshSv.onFinishFreshAndLoad();
                    MyCollectBean bean = (MyCollectBean) msg.obj;
                    // Only result code "0" counts as success; a null bean or any other code shows
                    // the error view.
                    if (bean != null && "0".equals(bean.getResultcode())) {
                        if (bean.getResult() != null) {
                            // Each answer is the next page: it is added under the pages loaded since the last refresh.
                            page++;
                            if (bean.getResult().getList() != null) {
                                tOrderListBeen.addAll(bean.getResult().getList());
                            }
                            if (tOrderListBeen != null && tOrderListBeen.size() > 0) {
                                errorLayoutAll.showSuccess();
                                // The first non-empty page after a refresh creates the adapter and
                                // its listeners; later pages only call refresh with the grown
                                // list.
                                if (mAdapter == null) {
                                    mAdapter = new CollectListAdapter(mContext, tOrderListBeen,null,1);
                                    appriseRv.setAdapter(mAdapter);
                                    mAdapter.setShopItemClickListener(new CollectListAdapter.ShopItemClickListener() {
                                        @Override
                                        public void onClick(MyCollectBean.ResultBean.ListBean itemBean) {
                                            getShopDetail(itemBean);
                                        }

                                        @Override
                                        public void onClickCircle(CircleCollectBean.ResultBean.CircleBean item) {

                                        }
                                    });

                                    mAdapter.setmOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(ViewGroup parent, View convertView, Object bean, int position) {

                                        }

                                        @Override
                                        public boolean onItemLongClick(ViewGroup parent, View view, Object bean, int position) {
                                            // A long press asks for confirmation and only the sure
                                            // button deletes; returning false leaves the
                                            // long-click event unconsumed.
                                            showNoticeDialog("删除后信息将取消收藏\n是否确认删除", new NoticeDialog.DialogBtnClickListener() {
                                                @Override
                                                public void sureBtn() {
                                                    deleteCollect(bean);
                                                }

                                                @Override
                                                public void cancelBtn() {

                                                }
                                            });
                                            return false;
                                        }
                                    });
                                } else {
                                    mAdapter.refresh(tOrderListBeen);
                                }
                            } else {
                                // Reached when no rows are loaded at all; with no adapter, as
                                // after a refresh, the empty view is shown.
                                if (tOrderListBeen == null || mAdapter == null) {
                                    if (tOrderListBeen == null || tOrderListBeen.size() == 0) {
                                        errorLayoutAll.showEmpty();
                                    }
                                }
                            }
                        } else {
                            // A success code with no result object is treated as an empty list,
                            // not an error.
                            errorLayoutAll.showEmpty();
                        }
                    } else {
                        errorLayoutAll.showError();
                    }
                    break;
                // Covers a network failure, a non-2xx status and an empty response body.
                case GET_COLLECT_FAIL:
                    refreshSv.onFinishFreshAndLoad();
                    hideLoading();
                    errorLayoutAll.showError();
                    break;
            }

        }
    };

    /**
     * Sends delShopCollect with the row's shop id and type; items of any other class are ignored.
     * On success the list reloads from page 1 with the loading view, so the removed shop
     * disappears; on failure or a connection error only a toast shows the message.
     */
    private void deleteCollect(Object bean) {
        if (bean instanceof MyCollectBean.ResultBean.ListBean){
            MyCollectBean.ResultBean.ListBean tempLbean = (MyCollectBean.ResultBean.ListBean) bean;
            Map<String, String> params = new HashMap<>();
            params.put("shopId", tempLbean.getShopId());
            params.put("shopType",tempLbean.getShopType());
            params.put("type", "1");
            OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "collect", "delShopCollect", params, new OkHttpListener() {
                @Override
                public void start() {

                }

                @Override
                public void success(String jsonStr) {
                    getCollectList(true,true);
                }

                @Override
                public void fail(String errCode, String errMsg) {
                    toast(errMsg);
                }

                @Override
                public void logout() {

                }

                @Override
                public void connectFail(String exceptionMsg) {
                    toast(exceptionMsg);
                }

                @Override
                public void end() {

                }
            });
        }
    }

    /**
     * Opens the detail screen matching the shop type code, passing shopId and shopName: "1" opens
     * WShopAct, "2" TShopDetailAct, "4" PinTuanShopDetailAct and "5" BargainGroupShopInfoAct; any
     * other code, such as "3", starts nothing.
     */
    private void getShopDetail(MyCollectBean.ResultBean.ListBean itemBean) {
        String shopType = itemBean.getShopType();
        Bundle bundle = new Bundle();
        bundle.putString("shopId",itemBean.getShopId());
        bundle.putString("shopName",itemBean.getShopName());
        if (shopType.equals("1")){
            startActivity(WShopAct.class,bundle);
        }else if (shopType.equals("2")){
            startActivity(TShopDetailAct.class,bundle);
        }else if (shopType.equals("4")){
            startActivity(PinTuanShopDetailAct.class,bundle);
        }else if (shopType.equals("5")){
            startActivity(BargainGroupShopInfoAct.class,bundle);
        }
    }

    @Override
    protected void initData() {
        // contentAll is handed to the error layout here, before any of the show calls made in
        // mHandler.
        errorLayoutAll.bindView(contentAll);
        refreshSv.setType(SpringView.Type.FOLLOW);
        // Pulling down reloads page 1 with the loading view; pulling up requests the next page
        // without it and appends the rows.
        refreshSv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getCollectList(true, true);
            }

            @Override
            public void onLoadmore() {
                getCollectList(false, false);
            }
        });
        refreshSv.setHeader(new DefaultHeader(mContext));
        refreshSv.setFooter(new DefaultFooter(mContext));
        appriseRv.setLayoutManager(new LinearLayoutManager(mContext));
        appriseRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), 1));
        appriseRv.setNestedScrollingEnabled(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, which also performs the first load.
        getCollectList(true, true);
    }

    /**
     * isOnRefresh resets page, rows and adapter before the request is built; showLoading only
     * controls the loading view. The answer arrives on an OkHttp thread and is passed to mHandler,
     * which does all view work.
     */
    private void getCollectList(boolean isOnRefresh, boolean showLoading) {
        if (isOnRefresh) {
            page = 1;
            mAdapter = null;
            tOrderListBeen = new ArrayList<>();
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("page", String.valueOf(page));
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("secret", ContactUtils.APP_SECRET);
        // Coordinates are sent only when a location is known.
        if (ContactUtils.baseLocation != null) {
            params.put("userLongitude",String.valueOf(ContactUtils.baseLocation.getLongitude()));
            params.put("userLatitude",String.valueOf(ContactUtils.baseLocation.getLatitude()));
        }
        if (showLoading) {
            showLoading();
        }
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "rtShop", "queryAppCollect", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_COLLECT_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // body().string() reads the whole body and closes it, so it can be read only
                    // once.
                    String jsonStr = response.body().string();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        // fastjson maps the JSON onto MyCollectBean; the handler checks its result
                        // code.
                        MyCollectBean myCollectBean = JSON.parseObject(jsonStr,MyCollectBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_COLLECT_SUCCESS;
                        msg.obj = myCollectBean;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_COLLECT_FAIL);
                    }
                }else {
                    // The failed response's body is never read, so it is closed here.
                    response.close();
                    mHandler.sendEmptyMessage(GET_COLLECT_FAIL);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collectlist;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void widgetClick(View v) {

    }
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout from getLayoutId; the views are bound to that view
        // here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
