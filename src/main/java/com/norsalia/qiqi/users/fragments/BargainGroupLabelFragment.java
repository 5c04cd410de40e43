/*
 * Lists bargain goods for one category passed as "label", with a header strip of subcategory chips
 * and a paged, refreshable list. initData starts two asynchronous POST requests: one for the
 * subcategories and one for the first page of goods filtered by the category's typeId and
 * pkTypeLevel. The OkHttp callbacks do no UI work themselves. They post messages to mHandler,
 * which builds the chips or updates the adapter, the refresh layout and the error view. Tapping a
 * chip switches typeId and pkTypeLevel and reloads from page 1. Every goods request is tagged with
 * goodsRequestId, so only the most recent reply is applied and replies to superseded requests are
 * dropped.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.BargainGroupInfoAct;
import com.norsalia.qiqi.users.adapters.BargainGroupListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.BargainGoodsListBean;
import com.norsalia.qiqi.users.beans.BargainShopTypeBean;
import com.norsalia.qiqi.users.beans.LabelBean;
import com.norsalia.qiqi.users.beans.ListInfoBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BargainGroupLabelFragment extends BaseFragment {
    RecyclerView orderList;
    SmartRefreshLayout springView;
    DefineErrorLayout errorLayout;
    LinearLayout contentLl;
    /**
     * Category from the arguments. Its typeId is the parent for the subcategory query, and its
     * typeId and pkTypeLevel are the initial goods filter.
     */
    private BargainShopTypeBean.Result.ListInfo labelBean;
    /**
     * The current goods filter sent with every goods request. Chip taps replace it.
     */
    private String pkTypeLevel;
    private String typeId;
    private List<LabelBean> beans=new ArrayList<>();
    /**
     * The four values below are the msg.what codes that mHandler switches on.
     */
    private static final int TYPE_SUCCESS = 3;
    private static final int TYPE_FAIL = 4;
    private static final int GOODS_SUCCESS = 5;
    private static final int GOODS_FAIL = 6;
    private BargainGroupListAdapter bargainGroupListAdapter;
    @Override
    protected void initData() {
        // This request is asynchronous, so the filter copy and the goods query below run before
        // its reply arrives.
        queryPKShopTypeApp();
            // Starts with the parent category's filter, which is what the "全部" chip also restores.
            pkTypeLevel=labelBean.pkTypeLevel;
            typeId=labelBean.typeId;
        // true resets to page 1 and drops any existing adapter.
        queryBargainGoodsList(true);
    }

    @Override
    public void initParms(Bundle parms) {
        labelBean=(BargainShopTypeBean.Result.ListInfo) parms.getSerializable("label");

    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_bargain_group_label;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // bindView links the error/empty layout to the refresh layout that it swaps with when it
        // shows success, empty or error.
        errorLayout.setEmptyTextView("暂无商品~");
        errorLayout.bindView(springView);

        orderList.setLayoutManager(new LinearLayoutManager(mContext));

        // Lets SmartRefreshLayout trigger load-more on its own when the list is scrolled to the
        // end.
        springView.setEnableAutoLoadmore(true);

        // Pull-to-refresh restarts at page 1 with the current filter.
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryBargainGoodsList(true);
            }
        });
        // Load-more requests the current page value, which was already advanced after the last
        // successful reply.
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                queryBargainGoodsList(false);
            }
        });
        // The retry button on the error view reloads from page 1.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryBargainGoodsList(true);
            }
        });
    }
    public void queryPKShopTypeApp() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Sends type "2" with the label's typeId as parentId to fetch its children.
        params.put("type", "2");
        params.put("parentId", labelBean.typeId);
        OkHttpUtils
                .getInstance()
                .doPost("https://read.api.example/read_interface/cmd/", "home", "queryPKShopTypeApp", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // This callback runs off the main thread, so it only posts a message.
                        mHandler.sendEmptyMessage(TYPE_FAIL);
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                hideLoading();
                                String result = response.body().string();
                                Log.i("test2",result);
                                BargainShopTypeBean recoverListBean=new BargainShopTypeBean();
                                // JsonHelper.JSON fills the existing bean from the response text.
                                JsonHelper.JSON(recoverListBean,result);
                                Message msg = mHandler.obtainMessage();
                                msg.what = TYPE_SUCCESS;
                                msg.obj = recoverListBean;
                                mHandler.sendMessage(msg);
                            } else {
                                // Closes the response because its body is not read on this path.
                                response.close();
                                mHandler.sendEmptyMessage(TYPE_FAIL);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(TYPE_FAIL);
                        }
                    }
                });
    }
    /**
     * A Handler built without a Looper binds to the Looper of the thread that constructs the
     * fragment, and handleMessage runs on that thread.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case TYPE_SUCCESS:
                    BargainShopTypeBean recoverListBean=(BargainShopTypeBean) msg.obj;
                    // Only result code "0" builds the header. Any other code leaves the strip
                    // empty.
                    if ("0".equals(recoverListBean.resultcode)) {
                         List<BargainShopTypeBean.Result.ListInfo>types=new ArrayList<>();
                        // A synthetic "全部" entry placed first. It copies the parent label's typeId
                        // and pkTypeLevel, so tapping it shows the unfiltered list.
                        BargainShopTypeBean.Result.ListInfo type=new BargainShopTypeBean.Result.ListInfo();
                        type.name="全部";
                        type.typeId=labelBean.typeId;
                        type.pkTypeLevel = labelBean.pkTypeLevel;
                        types.add(type);
                         // With a null list, only the "全部" chip is built.
                         if (recoverListBean.result.list!=null)
                          for(BargainShopTypeBean.Result.ListInfo listinfo: recoverListBean.result.list){
                              types.add(listinfo);
                          }
                       SetHeader(types);
                    }
                    break;
                case TYPE_FAIL:
                    hideLoading();
                    break;
                case GOODS_SUCCESS:
                    // Drops stale replies. For example, if request 1 is in flight and a chip tap
                    // starts request 2, a late reply tagged arg1=1 is ignored.
                    if (msg.arg1 != goodsRequestId) break;
                    BargainGoodsListBean goodsListBean = (BargainGoodsListBean)msg.obj;
                    if("0".equals(goodsListBean.resultcode)) {
                        springView.finishRefresh();
                        // Advances the page after every reply with code "0", empty or not, so the
                        // next load-more asks for the following page.
                        page++;
                        if (goodsListBean.result.list != null && goodsListBean.result.list.size() > 0) {
                            // A null adapter means this is the first page after a refresh, because
                            // queryBargainGoodsList(true) clears it.
                            if (bargainGroupListAdapter == null) {
                                springView.resetNoMoreData();
                                errorLayout.showSuccess();
                                // Zero delay, success, and not yet out of data.
                                springView.finishLoadmore(0, true, false);
                                bargainGroupListAdapter = new BargainGroupListAdapter(mContext, goodsListBean.result.list);
                                // If the first page already holds count items, load-more is closed
                                // with no more data. For example, count 8 and 8 rows on the first
                                // page.
                                if (bargainGroupListAdapter.getSize() == goodsListBean.result.count) {
                                    springView.finishLoadmore(0, true, true);
                                }
                                orderList.setAdapter(bargainGroupListAdapter);
                                bargainGroupListAdapter.setOrderClick(new BargainGroupListAdapter.OrderClick() {
                                    @Override
                                    public void click(ListInfoBean labelBean) {
                                        Bundle bundle=new Bundle();
                                        bundle.putString("goodsId",labelBean.goodId);
                                        startActivity(BargainGroupInfoAct.class,bundle);
                                    }
                                });
                            } else {
                                // Later pages are appended to the existing adapter.
                                bargainGroupListAdapter.loadMore(goodsListBean.result.list);
                                springView.finishLoadmore(0, true, false);
                            }
                        } else {
                            if (bargainGroupListAdapter == null){
                                // An empty first page shows the empty view with the text "暂无商品~".
                                errorLayout.showEmpty();
                            }else{
                                // With an adapter already present, an empty page ends load-more
                                // and marks that no more data exists.
                                if(page!=1)
                                    springView.finishLoadmore(0, true, true);
                            }
                        }
                    }else{
                        // A non-"0" result code stops both indicators and shows the error view,
                        // whose button retries from page 1.
                        springView.finishRefresh();
                        springView.finishLoadmore();
                        errorLayout.showError();
                    }
                    break;
                case GOODS_FAIL:
                    // The same staleness check as for GOODS_SUCCESS, so a superseded failure
                    // cannot replace the current list with the error view.
                    if (msg.arg1 != goodsRequestId) break;
                    hideLoading();
                    springView.finishRefresh();
                    springView.finishLoadmore();
                    errorLayout.showError();
                    break;
            }
        }
    };
    /**
     * Next page number to request. It is reset to 1 on refresh and incremented on each successful
     * reply.
     */
    int page =1;
    /**
     * Incremented for every goods request. mHandler ignores any reply whose tag differs from its
     * current value.
     */
    private int goodsRequestId;
    public void queryBargainGoodsList(boolean isRefresh) {
        showLoading();
        // Copied into a final local so the callback can tag its message with this request's id.
        final int requestId = ++goodsRequestId;
        if(isRefresh){
            page = 1;
            // Clearing the adapter makes the next successful reply create a new adapter instead of
            // appending to the old list.
            bargainGroupListAdapter = null;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page",page+"");
        params.put("typeId", typeId);
        // Uses the stored location when one exists and falls back to ContactUtils.DEFAULT_LNG and
        // DEFAULT_LAT otherwise.
        if (ContactUtils.baseLocation != null) {
            params.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            params.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        } else {
            params.put("userLongitude", ContactUtils.DEFAULT_LNG+"");
            params.put("userLatitude", ContactUtils.DEFAULT_LAT+"");
        }
        // pkTypeLevel is sent only when it is non-empty.
        if (!TextUtils.isEmpty(pkTypeLevel)) {
            params.put("pkTypeLevel", pkTypeLevel);
        }

        OkHttpUtils
                .getInstance()
                .doPost("https://read.api.example/read_interface/cmd/", "home", "queryBargainGoodsList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // obtainMessage(what, arg1, arg2) carries the request id in arg1 for the
                        // staleness check.
                        mHandler.obtainMessage(GOODS_FAIL, requestId, 0).sendToTarget();
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                hideLoading();
                                String result = response.body().string();
                                Log.i("test2",result);
                               // Parsed with fastjson's JSON.parseObject into a new
                               // BargainGoodsListBean.
                               BargainGoodsListBean goodsListBean = JSON.parseObject(result, BargainGoodsListBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = GOODS_SUCCESS;
                                msg.arg1 = requestId;
                                msg.obj = goodsListBean;
                                mHandler.sendMessage(msg);
                            }else{
                                response.close();
                                mHandler.obtainMessage(GOODS_FAIL, requestId, 0).sendToTarget();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mHandler.obtainMessage(GOODS_FAIL, requestId, 0).sendToTarget();
                        }
                    }
                });
    }
    /**
     * 设置标题菜单数据
     */
    List<LinearLayout> linearLayouts=new ArrayList<>();
    List<TextView> textviews=new ArrayList<>();
    /**
     * Creates one chip for each entry and appends it to contentLl. Repeated calls add more chips
     * and grow both lists.
     */
    public void SetHeader(final List<BargainShopTypeBean.Result.ListInfo> headerBeans){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 10dp right margin is converted to pixels once, and the same LayoutParams object is
        // shared by all chips.
        layoutParams.setMargins(0, 0, Tools.dip2px(mContext, 10), 0);
        for(final BargainShopTypeBean.Result.ListInfo info: headerBeans){
            View inflate = mInflater.inflate(R.layout.item_lable_type, null);
            ImageView iv=(ImageView)inflate.findViewById(R.id.type_iv);
            final LinearLayout lin = (LinearLayout)inflate.findViewById(R.id.lin);
            linearLayouts.add(lin);
            final TextView name = (TextView)inflate.findViewById(R.id.tv_name);
            textviews.add(name);
            // The checked style is chosen by matching the name "全部", not by position. The "全部"
            // chip also shows a local drawable instead of a loaded picture.
            if("全部".equals(info.name)){
                lin.setBackgroundResource(R.drawable.type_checked);
                iv.setImageResource(R.drawable.qb_bg);
                name.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff314a));
            }else {
                Tools.loadImg(mContext, info.picture, iv);
                lin.setBackgroundResource(R.drawable.type_nocheck);
                name.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
            }
            name.setText(info.name);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap sets every chip back to unchecked, then checks this one.
                    for(LinearLayout lay:linearLayouts){
                        lay.setBackgroundResource(R.drawable.type_nocheck);
                    }
                    for(TextView text:textviews)
                        text.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));

                    name.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff314a));
                    lin.setBackgroundResource(R.drawable.type_checked);
                    // Copies the chip's filter and reloads from page 1. The reload increments
                    // goodsRequestId, so replies still in flight for the old filter are dropped.
                    pkTypeLevel = info.pkTypeLevel;
                    typeId = info.typeId;
                    queryBargainGoodsList(true);
                }
            });

            inflate.setLayoutParams(layoutParams);
            contentLl.addView(inflate);
        }
    }

}
