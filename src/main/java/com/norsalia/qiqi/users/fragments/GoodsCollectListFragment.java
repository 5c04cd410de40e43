/*
 * Shows the user's collected goods as a paged list. The list supports pull-to-refresh and
 * load-more; a tap opens a detail screen chosen by goods type, and a long press removes the item
 * after a confirmation. initData wires the SpringView listener and fires the first load.
 * getCollectList posts the query and forwards the parsed bean or a failure as a message to
 * mHandler, which alone updates the views, builds the adapter and advances page. page,
 * tOrderListBeen and mAdapter are shared between getCollectList and the handler, and a refresh
 * resets all three before the request goes out.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.BargainGroupInfoAct;
import com.norsalia.qiqi.users.activitys.TbGoodsDetailAct;
import com.norsalia.qiqi.users.adapters.CollectListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.CircleCollectBean;
import com.norsalia.qiqi.users.beans.MyCollectBean;
import com.norsalia.qiqi.users.fragments.pintuan.PintuanGoodsDetailAct;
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

public class GoodsCollectListFragment  extends BaseFragment {
    Unbinder unbinder;
    RecyclerView appriseRv;
    SpringView refreshSv;
    DefineErrorLayout errorLayoutAll;
    LinearLayout contentAll;

    private CollectListAdapter mAdapter;
    /**
     * Number of the next page to ask for. It starts at 1, a refresh resets it to 1, and each
     * successful answer raises it by one. So after the first load it is 2, and a load-more sends
     * page=2.
     */
    private int page = 1;
    /**
     * All items loaded since the last refresh, in page order, and the list the adapter is built
     * on. A refresh swaps in a new empty list rather than clearing this one.
     */
    private List<MyCollectBean.ResultBean.ListBean> tOrderListBeen = new ArrayList<>();
    private static final int GET_COLLECT_SUCCESS = 0;
    private static final int GET_COLLECT_FAIL = 1;

    /**
     * Receives the outcome of getCollectList as a message, so the network callback itself never
     * touches views.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A late message can arrive after the view is gone, when the bound fields may already
            // be null, so it is dropped.
            if (getView() == null){
                return;
            }
            hideLoading();
            switch (msg.what){
                case GET_COLLECT_SUCCESS:
                    refreshSv.onFinishFreshAndLoad();
                    MyCollectBean bean = (MyCollectBean) msg.obj;
                    // Only resultcode "0" counts as success; a null bean or any other code shows
                    // the error page.
                    if (bean != null && "0".equals(bean.getResultcode())){
                        if (bean.getResult() != null){
                            // Each answer is the next page: it is added under the pages loaded since the last refresh.
                            page++;
                            if (bean.getResult().getList1() != null){
                                tOrderListBeen.addAll(bean.getResult().getList1());
                            }
                            // An empty list after appending means nothing is collected at all, so
                            // the empty page is shown and no adapter is built. Once earlier pages
                            // hold items, an empty later page still shows them.
                            if (tOrderListBeen == null || tOrderListBeen.size() <= 0){
                                errorLayoutAll.showEmpty();
                                return;
                            }
                            errorLayoutAll.showSuccess();
                            // mAdapter is null on the first answer after each refresh because
                            // getCollectList clears it, so only then are the adapter and its
                            // listeners created. Load-more answers just push the grown list into
                            // the existing adapter.
                            if (mAdapter == null){
                                mAdapter = new CollectListAdapter(mContext, tOrderListBeen, null, 2);
                                appriseRv.setAdapter(mAdapter);
                                mAdapter.setShopItemClickListener(new CollectListAdapter.ShopItemClickListener() {
                                    @Override
                                    public void onClick(MyCollectBean.ResultBean.ListBean listBean) {

                                        // Goods type "6" or "7" opens TbGoodsDetailAct; every
                                        // other type goes through getGoodsDetail, which handles
                                        // only "4" and "5".
                                        if(listBean.getGoodsType().equals("6")||listBean.getGoodsType().equals("7")){
                                            getTbGoodsDetail(listBean);
                                        }else {
                                            getGoodsDetail(listBean);
                                        }
                                    }

                                    @Override
                                    public void onClickCircle(CircleCollectBean.ResultBean.CircleBean circleBean) {

                                    }
                                });
                                mAdapter.setmOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(ViewGroup parent, View view, Object object, int position) {

                                    }

                                    @Override
                                    public boolean onItemLongClick(ViewGroup parent, View view, final Object object, int position) {
                                        // The delete runs only after the user confirms in the
                                        // dialog; cancelling does nothing.
                                        showNoticeDialog("删除后信息将取消收藏\n是否确认删除", new NoticeDialog.DialogBtnClickListener() {
                                            @Override
                                            public void sureBtn() {
                                                deleteCollect(object);
                                            }

                                            @Override
                                            public void cancelBtn() {

                                            }
                                        });
                                        return false;
                                    }
                                });
                            }else {
                                mAdapter.refresh(tOrderListBeen);
                            }
                        }else {
                            errorLayoutAll.showEmpty();
                        }
                    }else {
                        errorLayoutAll.showError();
                    }
                    break;

                // Reached on a transport error, an unsuccessful HTTP status or an empty body. The
                // whole list area then shows the error page, also after a failed load-more.
                case GET_COLLECT_FAIL:
                    refreshSv.onFinishFreshAndLoad();
                    hideLoading();
                    errorLayoutAll.showError();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Queued messages are dropped before the views are unbound, so the handler cannot run
        // against the nulled view fields.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        // unbind sets the bound view fields back to null, and calling it a second time throws.
        unbinder.unbind();
    }

    /**
     * Opens the detail screen for goods type "4" (PintuanGoodsDetailAct) or "5"
     * (BargainGroupInfoAct), passing the goods id as "goodsId"; any other type opens nothing.
     */
    private void getGoodsDetail(MyCollectBean.ResultBean.ListBean bean){
        String type = bean.getGoodsType();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", bean.getGoodsId());
        if(type.equals("4")){
            startActivity(PintuanGoodsDetailAct.class, bundle);
        }
        else if(type.equals("5")){
            startActivity(BargainGroupInfoAct.class, bundle);
        }
    }

    /**
     * The goods id travels under "num_iid", and "shop_dsr" is passed as an empty string.
     */
    private void getTbGoodsDetail(MyCollectBean.ResultBean.ListBean bean){
        Bundle b = new Bundle();
        b.putString("num_iid", bean.getGoodsId());
        b.putString("shop_dsr", "");
        b.putString("shop_title", bean.getShopName());
        startActivity(TbGoodsDetailAct.class, b);
    }


    /**
     * Objects that are not collected-goods list beans are ignored. On success the list reloads
     * from page 1 with the loading dialog, so the removed item disappears; on failure only a toast
     * is shown and the list stays as it is.
     */
    private void deleteCollect(Object object){
        if (object instanceof MyCollectBean.ResultBean.ListBean){
            MyCollectBean.ResultBean.ListBean bean = (MyCollectBean.ResultBean.ListBean) object;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("goodsId", bean.getGoodsId());
            params.put("shopId", bean.getShopId());
            params.put("shopType", bean.getShopType());
            params.put("type", "2");//收藏操作类型，1.删除收藏店铺，2.删除收藏商品
            params.put("goodsType", bean.getGoodsType());
            OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "collect", "delShopCollect", params, new OkHttpListener() {
                @Override
                public void success(String result) {
                    //刷新
                    getCollectList(true, true);

                }

                @Override
                public void fail(String code, String msg) {
                    toast(msg);
                }

                @Override
                public void connectFail(String code) {
                    toast(R.string.bad_network);
                }

                @Override
                public void logout() {

                }

                @Override
                public void start() {

                }

                @Override
                public void end() {

                }
            });
        }
    }

    @Override
    protected void initData() {
        // Ties the error layout to the content container so it can switch between content, empty
        // and error states.
        errorLayoutAll.bindView(contentAll);
        refreshSv.setType(SpringView.Type.FOLLOW);
        refreshSv.setListener(new SpringView.OnFreshListener() {
            // Pull-down restarts from page 1 with the loading dialog; pull-up appends the next
            // page without it.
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
        appriseRv.addItemDecoration(new ItemDecoration(OrientationHelper.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), 1));
        appriseRv.setNestedScrollingEnabled(false);
        // First load of page 1, with the loading dialog.
        getCollectList(true, true);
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
     * isRefresh resets the paging state before the request; isShowDialog only decides whether the
     * loading dialog is shown, and the handler calls hideLoading either way.
     */
    private void getCollectList(boolean isRefresh, boolean isShowDialog){
        if (isRefresh){
            page = 1;
            mAdapter = null;
            tOrderListBeen = new ArrayList<>();
        }
        Map<String, String> params= new HashMap<>();
        params.put("type", "2");//1.查询收藏店铺，2.查询收藏商品
        params.put("page", String.valueOf(page));
        params.put("custId", ContactUtils.CUSTOMER_ID);
        // Coordinates are sent only when a location is known; otherwise the request leaves them
        // out.
        if (ContactUtils.baseLocation != null){
            params.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            params.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));

        }
        if (isShowDialog){
            showLoading();
        }

        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "rtShop", "queryAppCollect", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_COLLECT_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed here, but each outcome, parsed bean or failure, is
                // forwarded as a message so that only the handler updates views.
                if (response.isSuccessful()){
                    String result = response.body().string();
                    // An empty body counts as a failure rather than as an empty list.
                    if (!TextUtils.isEmpty(result)){
                        MyCollectBean bean = JSON.parseObject(result, MyCollectBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_COLLECT_SUCCESS;
                        msg.obj = bean;
                        msg.sendToTarget();
                    }else {
                        mHandler.sendEmptyMessage(GET_COLLECT_FAIL);
                    }
                }else {
                    // The unread response is closed before reporting failure; on the success path
                    // string() reads the body to its end.
                    response.close();
                    mHandler.sendEmptyMessage(GET_COLLECT_FAIL);
                }
            }
        });
    }
}
