/*
 * Shows group-buying goods for one parent category. It first posts a type query for the parentId
 * from the arguments. It turns the returned subtypes, plus a leading "全部" entry, into a row of
 * clickable labels. It then posts a paged goods query for the selected label and appends the
 * results to a RecyclerView. Network callbacks never touch views; they wrap parsed results in
 * Messages for mHandler, whose handleMessage updates the UI. currentPkType and currentPage are
 * shared by the label clicks, the refresh listeners and the handler, so each goods query uses the
 * latest selected type and page.
 */
package com.norsalia.qiqi.users.fragments.pintuan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.PintuanAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.PintuanGoodsBean;
import com.norsalia.qiqi.users.beans.PintuanGoodsListResult;
import com.norsalia.qiqi.users.beans.PkTypeBean;
import com.norsalia.qiqi.users.beans.PkTypeListResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PintuanListByTypeFragment extends BaseFragment{
    Unbinder unbinder;
    RecyclerView recommendRv;
    LinearLayout contentLl;
    SmartRefreshLayout refreshView;

    /**
     * Backing list shared with the adapter. A refresh clears it and each successful page appends
     * to it, so its size counts every item loaded since the last refresh.
     */
    private List<PintuanGoodsBean> recommendDatas = new ArrayList<>();
    private PintuanAdapter recommendAdapter;
    private int currentCheck = 0;//当前选中的类型下标
    /**
     * Set to false when a type label is clicked and back to true when any goods response arrives.
     */
    private boolean mIsRefreshing = true; // 为 true 时拦截刷新控件的触摸事件
    private static final int GET_TYPE_SUCCESS = 1;//拼团行业类型
    private static final int GET_RECOMMEND_GOODS_SUCCESS = 2;//获取拼团商品列表
    private static final int ON_FAIL = 0;
    /**
     * Built with the default constructor, so it handles messages on the looper of the thread that
     * created the fragment. Every message first stops both the refresh and the load-more
     * indicators, whatever its outcome.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // unbind in onDestroyView nulls refreshView, so a reply that arrives after the view is
            // gone is dropped here instead of touching released views.
            if (refreshView == null) {
                return;
            }
            refreshView.finishRefresh();
            refreshView.finishLoadmore();
            switch (msg.what){
                case ON_FAIL:
                    toast(R.string.bad_network);
                    break;
                case GET_TYPE_SUCCESS:
                    PkTypeListResult result = (PkTypeListResult) msg.obj;
                    if (result != null && result.getResult() != null && result.getResult().getList() != null) {
                        setTypes(result.getResult().getList());
                    } else {
                        toast(R.string.bad_network);
                    }
                    break;
                case GET_RECOMMEND_GOODS_SUCCESS:
                    mIsRefreshing = true;
                    PintuanGoodsListResult mRecommendGoodsListResult = (PintuanGoodsListResult) msg.obj;
                    if (mRecommendGoodsListResult != null) {
                        // Only resultcode "0" appends items; any other code shows the server's
                        // resultdesc. The page bookkeeping below still runs whenever a result body
                        // and an adapter exist.
                        if (mRecommendGoodsListResult.getResultcode().equals("0")) {
                            if (mRecommendGoodsListResult.getResult() != null) {
                                recommendDatas.addAll(mRecommendGoodsListResult.getResult().getList());
                                // The adapter is created on the first successful page.
                                // onDestroyView nulls it, so a recreated view gets a fresh
                                // adapter.
                                if (recommendAdapter == null) {
                                    recommendAdapter = new PintuanAdapter(mContext, recommendDatas);
                                    recommendRv.setAdapter(recommendAdapter);
                                }else{
                                    recommendAdapter.setDatas(recommendDatas);
                                }
                                recommendAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toast(mRecommendGoodsListResult.getResultdesc());
                        }
                        if (mRecommendGoodsListResult.getResult() != null && recommendAdapter != null) {
                            // getCount is compared with the items held so far. For example, with
                            // count 25 and 10 items after page 1, the page moves to 2. Once all 25
                            // are loaded, finishLoadmore gets a last argument of true, which marks
                            // that there is no more data until a refresh resets it.
                            if (mRecommendGoodsListResult.getResult().getCount() == recommendAdapter.getItemCount()) {
                                refreshView.finishLoadmore(0,true, true);
                            } else {
                                currentPage++;
                            }
                        }
                    }
                    break;
            }
        }
    };
    private List<View> views = new ArrayList<>();
    private PkTypeBean currentPkType;
    private String parentId;
    private int currentPage = 1;

    /**
     * The parentId goes into the arguments bundle, and onCreate reads it back from there, so
     * onCreate expects that bundle to be present.
     */
    public static PintuanListByTypeFragment newInstance(String parentId) {
        PintuanListByTypeFragment fragment = new PintuanListByTypeFragment();
        Bundle args = new Bundle();
        args.putString("parentId", parentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentId = getArguments().getString("parentId");
    }

    /**
     * Prepends a synthetic "全部" entry whose typeId is the parent id itself and whose level is "2".
     * Note that the list passed in is modified. Each label is inserted into contentLl at its list
     * index, so child i matches entry i and currentCheck can select a label by index.
     */
    private void setTypes(List<PkTypeBean> list) {
        PkTypeBean allPkTypeBean = new PkTypeBean();
        allPkTypeBean.setName("全部");
        allPkTypeBean.setTypeId(parentId);
        allPkTypeBean.setPkTypeLevel("2");
        list.add(0,allPkTypeBean);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,0,Tools.dip2px(mContext,10),0);
        for(int i=0;i<list.size();i++){
            final PkTypeBean pkTypeBean = list.get(i);
            View view = mInflater.inflate(R.layout.item_lable_type,null);
            TextView tvName = view.findViewById(R.id.tv_name);
            ImageView typeIv = view.findViewById(R.id.type_iv);
            tvName.setText(pkTypeBean.getName());
            // Level "2" entries, the synthetic first one included, show the local all-types icon;
            // the others load their own picture.
            if(!pkTypeBean.getPkTypeLevel().equals("2"))
                Tools.loadImg(mContext,pkTypeBean.getPicture(),typeIv);
            else typeIv.setImageResource(R.drawable.type_all);
            // Copy of the loop index, because the anonymous listener needs an effectively final
            // value.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click lifts the touch block, restarts paging from page 1 for the new type,
                    // and then restyles the labels.
                    mIsRefreshing = false;
                    currentCheck = finalI;
                    currentPkType = pkTypeBean;
                    queryGroupPurchasingGoodsList(true);
                    setCheckedView();
                }
            });
            view.setLayoutParams(lp);
            contentLl.addView(view,i);
        }
        // Once the row is built, the first entry is selected and its first page is requested, so
        // the list starts filled.
        currentCheck = 0;
        currentPkType = allPkTypeBean;
        queryGroupPurchasingGoodsList(true);
        setCheckedView();
    }

    /**
     * Highlights the child at currentCheck and resets every other child, so it has to run after
     * each selection change.
     */
    private void setCheckedView() {
        for(int i=0;i<contentLl.getChildCount();i++){
            int background;
            int color;
            if(i==currentCheck){
                background=R.drawable.type_checked;
                color=R.color.color_ff314a;
            } else {
                background=R.drawable.type_nocheck;
                color=R.color.color_666666;
            }
            contentLl.getChildAt(i).setBackgroundResource(background);
            TextView tvName = contentLl.getChildAt(i).findViewById(R.id.tv_name);
            tvName.setTextColor(ContextCompat.getColor(mContext,color));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pintuanlist_by_type;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Uses the bound views, so it depends on the ButterKnife binding in onCreateView having
        // run first.
        recommendRv.setNestedScrollingEnabled(false);
        recommendRv.setLayoutManager(new LinearLayoutManager(mContext));
        recommendRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        // Auto load-more calls onLoadmore near the end of the list, which requests the current
        // page without clearing. onRefresh restarts from page 1.
        refreshView.setEnableAutoLoadmore(true);//开启自动加载功能
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                queryGroupPurchasingGoodsList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryGroupPurchasingGoodsList(true);
            }
        });
        // Returning true consumes touches on refreshView while mIsRefreshing is set; returning
        // false lets the event go on normally.
        refreshView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
        // Only the type list is requested here. The first goods query follows from setTypes once
        // the types arrive.
        queryPKShopTypeApp();
    }

    /**
     * Requests the subtypes of parentId with type fixed at "1". Call failures, unsuccessful
     * replies and read errors all become ON_FAIL, which shows the network toast.
     */
    private void queryPKShopTypeApp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type","1");
        map.put("parentId",parentId);
        OkHttpUtils.getInstance().doPost("https://api.example/app_interface/cmd/", "home", "queryPKShopTypeApp", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String content = response.body().string();
                        PkTypeListResult result = JSON.parseObject(content, PkTypeListResult.class);
                        Message message = mHandler.obtainMessage();
                        message.obj = result;
                        message.what = GET_TYPE_SUCCESS;
                        message.sendToTarget();
                    } else {
                        // The body is never read on this path, so the response is closed
                        // explicitly.
                        response.close();
                        mHandler.sendEmptyMessage(ON_FAIL);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(ON_FAIL);
                }
            }
        });
    }

    /**
     * With isRefresh true, it clears the no-more-data state, empties the list, shows the empty
     * list at once and resets currentPage to 1. With false, it requests currentPage as is, since
     * the handler already advanced it after the previous response. It relies on currentPkType
     * having been set by setTypes.
     */
    private void queryGroupPurchasingGoodsList(boolean isRefresh) {
        if (isRefresh) {
            refreshView.setLoadmoreFinished(false);
            recommendDatas.clear();
            if (recommendAdapter != null) {
                recommendAdapter.notifyDataSetChanged();
            }
            currentPage = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        // Coordinates are sent only when a location has been stored.
        if (ContactUtils.baseLocation!=null) {
            map.put("userLongitude",String.valueOf(ContactUtils.baseLocation.getLongitude()));
            map.put("userLatitude",String.valueOf(ContactUtils.baseLocation.getLatitude()));
        }
        map.put("page", String.valueOf(currentPage));
        map.put("typeId",currentPkType.getTypeId());
        map.put("pkTypeLevel",currentPkType.getPkTypeLevel());
        OkHttpUtils.getInstance().doPost("https://api.example/app_interface/cmd/", "home", "queryGroupPurchasingGoodsList", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String content = response.body().string();
                        PintuanGoodsListResult result = JSON.parseObject(content, PintuanGoodsListResult.class);
                        Message message = mHandler.obtainMessage();
                        message.obj = result;
                        message.what = GET_RECOMMEND_GOODS_SUCCESS;
                        message.sendToTarget();
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(ON_FAIL);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(ON_FAIL);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind finds the matching _ViewBinding class and fills recommendRv, contentLl
        // and refreshView from this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter belongs to the destroyed view, so its timers are cancelled and it is dropped
        // here along with the bindings.
        unbinder.unbind();
        // Drops queued replies. Replies sent after this point are handled by the refreshView null
        // check in handleMessage.
        mHandler.removeCallbacksAndMessages(null);
        if (recommendAdapter != null) {
            recommendAdapter.cancelAllTimers();
            recommendAdapter = null;
        }
    }
}
