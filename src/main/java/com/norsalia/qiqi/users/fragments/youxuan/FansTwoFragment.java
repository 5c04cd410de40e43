/*
 * Shows a paged list of fan orders with two income totals, either settled or pending depending on
 * the "type" argument. newInstance stores type and fansCount in the arguments, and initData reads
 * them, sets the header labels, builds the list adapter and refresh listener, then requests page 1
 * with a loading indicator. getFansOrdersList posts the page request; its success callback
 * replaces or extends the shared datas list, updates the totals and chooses between the empty view
 * and the content. pageIndex is shared by the refresh and load-more paths: a refresh resets it to
 * 1, and each response that carries a list advances it by one.
 */
package com.norsalia.qiqi.users.fragments.youxuan;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.YaoQingNewAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.OrderIncomeListResult;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.CenterAlignImageSpan;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 功能：二级粉丝
 */
public class FansTwoFragment extends BaseFragment{
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;

    /**
     * Next page to request. It is advanced only after a response that carried a list, so a failed
     * request or one without a list retries the same page on the next load-more.
     */
    private int pageIndex = 1;
    /**
     * Backing list handed to the adapter. It is cleared when a response arrives while pageIndex is
     * still 1 and appended to otherwise.
     */
    private List<OrderIncomeListResult.ResultBean.OrderIncomeBean> datas = new ArrayList<>();
    private CommonAdapter<OrderIncomeListResult.ResultBean.OrderIncomeBean> commonAdapter;
    @BindView(R.id.fs_tip_tv)
    TextView fsTipTv;
    @BindView(R.id.fssy_tv)
    TextView fssyTv;
    @BindView(R.id.csfs_tip_tv)
    TextView csfsTipTv;
    @BindView(R.id.csfssy_tv)
    TextView csfssyTv;
    @BindView(R.id.tip_ll)
    LinearLayout tipLl;

    /**
     * Sent as queryType. 2 selects the settled labels and totals, and 1 selects the pending
     * totals; the value is replaced from the arguments in initData.
     */
    private int type = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans_two;
    }

    /**
     * Kept so onDestroyView can null the bound views; network callbacks test refreshView for null
     * to detect that this has happened.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * Number of fans passed to newInstance. The empty view is shown only when both this and the
     * loaded list are zero, so a user with fans but no orders still sees the content area.
     */
    private int fansCount = 0;
    @Override
    protected void initData() {
        // Expects the Bundle set by newInstance; both fansCount and type are read from it.
        fansCount = getArguments().getInt("fansCount");
        // Further pages load only through the user's pull-up gesture, not automatically on
        // reaching the bottom.
        refreshView.setEnableAutoLoadmore(false);
        type = getArguments().getInt("type");
        if(type == 2){
            descTv.setText("粉丝订单已结算返利收益");
            fsTipTv.setText("已到账直属粉丝返利收益");
            csfsTipTv.setText("已到账次属粉丝返利收益");
        }else{
            descTv.setText("粉丝订单待结算返利收益");
            fsTipTv.setText("即将到账直属粉丝返利收益");
            csfsTipTv.setText("即将到账次属粉丝返利收益");
        }
        // The error layout toggles contentLl between shown and hidden, and its button starts
        // YaoQingNewAct.
        errorLayout.bindView(contentLl);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(YaoQingNewAct.class);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Vertical divider in color_ededed, 10dp tall after conversion to pixels.
        rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext,R.color.color_ededed), Tools.dip2px(_mActivity,10)));
        // Each row shows a platform icon before the goods name, the order code, a status text, the
        // income and a rounded image.
        commonAdapter = new CommonAdapter<OrderIncomeListResult.ResultBean.OrderIncomeBean>(mContext,R.layout.item_order_income,datas) {
            @Override
            public void convert(ViewHolder holder, OrderIncomeListResult.ResultBean.OrderIncomeBean ordersBean) {
                TextView titleTv  =  (TextView) holder.getView(R.id.title_tv);
                String str = ordersBean.getGoodsName();
                // The two leading spaces let the first one be covered by the icon span while the
                // second keeps a gap, so "X" becomes "  X" with the icon at index 0.
                SpannableString ss = new SpannableString("  "+str);
                //创建图片
                Drawable drawable;
                // Order type 1, 2 and 3 each pick an icon, and type 2 is further split by its
                // channel string. Any other type falls through to the last icon.
                if(ordersBean.getOrderType() == 1){
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.pdd);
                }else if(ordersBean.getOrderType() == 2){
                    if("淘宝".equals(ordersBean.getTbkOrderChannel())){
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.taobao);
                    }else{
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.tianmao);
                    }
                }else if(ordersBean.getOrderType() == 3){
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.wai);
                }else{
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.pin);
                }
                // An ImageSpan draws its drawable within the drawable's bounds, so the intrinsic
                // size is set here; without it the icon would have no size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                //创建ImageSpan对象
                CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);  //imageSpan为要替换的图标
                //用ImageSpan对象替换开头的空格
                ss.setSpan(span, 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                titleTv.setText(ss);

                holder.setText(R.id.order_code_tv,"订单编号："+ordersBean.getOrderCode());

                // Stays empty for any status code that is not listed for the order type, so a
                // recycled row never keeps its previous status text.
                String statu="";
                // Each order type has its own status table, so the same code can mean different
                // things; 5 maps to one label for type 1 and to "completed" for types 3 and 4.
                // Types 1 and 2 always hide csfsdd_tv, while types 3 and 4 show it only when
                // fansLevel is 2.
                if(ordersBean.getOrderType() == 1){
                    holder.setVisible(R.id.csfsdd_tv,false);
                    if (ordersBean.getOrderStatus() == -1) {
                        statu =  "未支付";
                    } else if (ordersBean.getOrderStatus() == 0) {
                        statu =  "已支付";
                    } else if (ordersBean.getOrderStatus() == 1) {
                        statu =  "已成团";
                    } else if (ordersBean.getOrderStatus() == 2) {
                        statu =  "确认收货";
                    } else if (ordersBean.getOrderStatus() == 3) {
                        statu =  "审核成功";
                    } else if (ordersBean.getOrderStatus() == 4) {
                        statu =  "审核失败";
                    } else if (ordersBean.getOrderStatus() == 5) {
                        statu =  "已经结算";
                    } else if (ordersBean.getOrderStatus() == 8) {
                        statu =  "非多多进宝商品";
                    } else if (ordersBean.getOrderStatus() == 10) {
                        statu =  "已处罚";
                    }
                }else if(ordersBean.getOrderType() == 2){
                    holder.setVisible(R.id.csfsdd_tv,false);
                    if (ordersBean.getOrderStatus() == 3) {
                        statu =  "审核成功";
                    } else if (ordersBean.getOrderStatus() == 12) {
                        statu =  "已付款";
                    } else if (ordersBean.getOrderStatus() == 13) {
                        statu =  "订单失效";
                    } else if (ordersBean.getOrderStatus() == 14) {
                        statu =  "已收货";
                    } else if (ordersBean.getOrderStatus() == 15) {
                        statu =  "已结算";
                    }
                }else if(ordersBean.getOrderType() == 3){
                    holder.setVisible(R.id.csfsdd_tv,ordersBean.getFansLevel() == 2);
                    if (ordersBean.getOrderStatus() == 2) {
                        statu =  "已支付";
                    } else if (ordersBean.getOrderStatus() == 5) {
                        statu =  "已完成";
                    } else if (ordersBean.getOrderStatus() == 12) {
                        statu =  "售后拒绝退款";
                    }
                }else if(ordersBean.getOrderType() == 4){
                    holder.setVisible(R.id.csfsdd_tv,ordersBean.getFansLevel() == 2);
                    if (ordersBean.getOrderStatus() == 3) {
                        statu =  "待发货";
                    } else if (ordersBean.getOrderStatus() == 4) {
                        statu =  "待收货";
                    } else if (ordersBean.getOrderStatus() == 5) {
                        statu =  "已完成";
                    }
                }
                holder.setText(R.id.order_status_tv,statu);
                holder.setText(R.id.price_tv,ordersBean.getMyIncome());
                ImageView imgIv = (ImageView) holder.getView(R.id.img_iv);
                if(ordersBean.getGoodsPic().contains("http:") || ordersBean.getGoodsPic().contains("https:")){
                    Tools.loadImgWithRoundCorners(mContext,ordersBean.getGoodsPic(),imgIv,Tools.dip2px(mContext,5));
                }else{
                    Tools.loadImgWithRoundCorners(mContext,"https:"+ordersBean.getGoodsPic(),imgIv,Tools.dip2px(mContext,5));
                }
            }
        };
        rv.setAdapter(commonAdapter);
        // Pull-down restarts from page 1, and pull-up requests the current pageIndex. Neither of
        // them shows the loading dialog.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getFansOrdersList(false,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getFansOrdersList(true,false);
            }
        });
        // First load, with the loading dialog.
        getFansOrdersList(true,true);
    }

    private void getFansOrdersList(final boolean refresh, final boolean isShowLoading){
        // The old rows are not cleared here but only when the page-1 response arrives, so the list
        // stays visible while the request runs; load-more is also enabled again.
        if(refresh){
            pageIndex = 1;
            refreshView.setLoadmoreFinished(false);
        }
        Map<String,String> parms = new HashMap<>();
        parms.put("queryType",String.valueOf(type));
        parms.put("page",String.valueOf(pageIndex));

        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/","useraccount","queryMyFansOrderIncomeList",parms, new OkHttpListener() {
            @Override
            public void start() {
                if(isShowLoading){
                    showLoading();
                }
            }

            @Override
            public void success(String data) {
                // The view can be destroyed before the response arrives. Unbinding nulls
                // refreshView, so returning here keeps the callback away from released views.
                if(refreshView == null){
                    return;
                }
                OrderIncomeListResult result = JSON.parseObject(data,OrderIncomeListResult.class);
                // pageIndex still being 1 marks this as a first-page response, so earlier rows are
                // dropped before the new ones are added.
                if(pageIndex == 1){
                    datas.clear();
                }
                if(result != null){
                    if(result.getResult() != null){
                        // Type 1 shows the unsettled totals and any other type the settled totals,
                        // in the order second-level then direct fans.
                        if(type == 1){
                            csfssyTv.setText(result.getResult().getUnsettledSecondFansIncome());
                            fssyTv.setText(result.getResult().getUnsettledFansIncome());
                        }else{
                            csfssyTv.setText(result.getResult().getSettledSecondFansIncome());
                            fssyTv.setText(result.getResult().getSettledFansIncome());
                        }
                        if(result.getResult().getList() != null){
                            datas.addAll(result.getResult().getList());
                            pageIndex++;
                        }
                    }
                }
                // The adapter is given the same list instance again and then told that everything
                // changed.
                commonAdapter.setDatas(datas);
                commonAdapter.notifyDataSetChanged();
                if(datas.size() == 0&&fansCount == 0){
                    errorLayout.showError();
                }else{
                    errorLayout.showSuccess();
                }
            }

            @Override
            public void fail(String code, String meg) {
                // Only a toast is shown; the list and pageIndex stay as they were, so the user can
                // retry.
                toast(meg);
            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }

            @Override
            public void logout() {

            }

            @Override
            public void end() {
                // Both the refresh and load-more indicators are finished, because this callback
                // does not know which gesture started the request.
                hideLoading();
                if(refreshView == null){
                    return;
                }
                refreshView.finishLoadmore();
                refreshView.finishRefresh();
            }
        });
    }

    @Override
    public void widgetClick(View view) {}

    /**
     * Fragments must be created here so that initData finds type and fansCount in the arguments.
     */
    public static FansTwoFragment newInstance(int type,int fansCount){
        FansTwoFragment fragment = new FansTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("fansCount",fansCount);
        fragment.setArguments(bundle);
        return fragment;
    }


}
