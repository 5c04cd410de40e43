/*
 * Shows the fare rules screen as a list of titled sections, each with its own nested list of
 * content and price lines. The base activity calls initParms, initView and doBusiness, and
 * onCreate binds the view fields with ButterKnife. doBusiness sets up a two-level adapter over
 * parentList and then posts a query whose type comes from the "flag" extra. On success the parsed
 * list replaces the adapter data and the list redraws. A loading indicator covers the request from
 * start to end, and failures show as toasts.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.PriceRuleResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CostRulesAct extends BaseActivity{
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    LinearLayout linTitle;
    RecyclerView titleRecycleView;

    private List<PriceRuleResultBean.ResultBean.ListBean> parentList = new ArrayList<>();
    private CommonAdapter<PriceRuleResultBean.ResultBean.ListBean> commonAdapter;
    /**
     * Sent as the request's "type" value. It stays 1 unless the bundle holds another "flag".
     */
    private int flag = 1;


    @Override
    public void initParms(Bundle bundle) {
        flag = bundle.getInt("flag", 1);
    }

    @Override
    public int getLayout() {
        return R.layout.act_cost_rule;
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        titleTv.setText("计费规则");
        titleRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1 dp line in color_f2f2f2 between sections, with the dp value converted to
        // pixels for this screen.
        titleRecycleView.addItemDecoration(new ItemDecoration(
                GridLayoutManager.VERTICAL, ContextCompat.getColor(CostRulesAct.this, R.color.color_f2f2f2), Tools.dip2px(CostRulesAct.this, 1)
        ));
    }

    @Override
    public void doBusiness(Context context) {
       // Outer adapter with one row per section. Each row holds a child RecyclerView that gets its
       // own adapter for that section's detail list.
       commonAdapter = new CommonAdapter<PriceRuleResultBean.ResultBean.ListBean>(context, R.layout.item_parent_title, parentList) {
            @Override
            public void convert(ViewHolder holder, PriceRuleResultBean.ResultBean.ListBean item) {
                TextView title = (TextView) holder.getView(R.id.title_tv);
                RecyclerView childRecyclerView = (RecyclerView) holder.getView(R.id.child_Rv);
                childRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                title.setText(item.getTitle());
                final List<PriceRuleResultBean.ResultBean.ListBean.DetailListBean> childList = item.getDetailList();
                // A section with a null or empty detail list hides both its title and its child
                // list. Visibility is set in both branches because recycled rows may still carry
                // the previous section's state.
                if (childList == null || childList.size() == 0) {
                    title.setVisibility(View.GONE);
                    childRecyclerView.setVisibility(View.GONE);
                } else {
                    title.setVisibility(View.VISIBLE);
                    childRecyclerView.setVisibility(View.VISIBLE);
                }

                // A new child adapter is built on every bind, so a recycled row always shows the
                // details of the section now bound to it.
                CommonAdapter<PriceRuleResultBean.ResultBean.ListBean.DetailListBean> childrenAdapter = new CommonAdapter<PriceRuleResultBean.ResultBean.ListBean.DetailListBean>(getApplicationContext(), R.layout.item_price_info, childList) {
                    @Override
                    public void convert(ViewHolder holder, PriceRuleResultBean.ResultBean.ListBean.DetailListBean childBean) {
                        TextView dis = (TextView) holder.getView(R.id.tv_distance);
                        TextView price = (TextView) holder.getView(R.id.tv_price);
                        dis.setText(childBean.getContent());
                        price.setText(childBean.getPriceDesc());
                    }
                };
                childRecyclerView.setAdapter(childrenAdapter);
            }
        };

        // The adapter is attached before the request starts, so the success callback can always
        // call setDatas on it.
        titleRecycleView.setAdapter(commonAdapter);

        getPriceRuleInfo();
    }

    private void getPriceRuleInfo() {
        HashMap<String, String> mapParams = new HashMap<>();
        // custId is sent as the fixed value "1". type carries flag as text, for example "2" when
        // flag is 2.
        mapParams.put("custId", "1");
        mapParams.put("type", String.valueOf(flag));
        OkHttpUtils.getInstance().doPost("https://api.example/app_interface/cmd/",
                "useraccount",
                "queryRCostRules",
                mapParams,
                new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String result) {
                        // If the parse result, its result or its list is null, the rows already on
                        // screen stay unchanged.
                        PriceRuleResultBean resultBean = JSON.parseObject(result, PriceRuleResultBean.class);
                        if (resultBean != null && resultBean.getResult() != null) {
                            // The field is replaced by the server's list, and that same list
                            // becomes the adapter's data.
                            parentList = resultBean.getResult().getList();
                            if (parentList != null) {
                                commonAdapter.setDatas(parentList);
                                commonAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        // A server-side failure shows the server's message, while a connection
                        // failure shows the fixed bad_network string.
                        toast(msg);
                    }

                    @Override
                    public void connectFail(String msg) {
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void end() {
                        hideLoading();
                    }

                    @Override
                    public void logout() {

                    }
                });

    }

    @Override
    public void widgetClick(View view) {
        // Only the back arrow has a listener here, and clicking it closes the screen.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through CostRulesAct_ViewBinding after the base activity's
        // onCreate has run.
        ButterKnife.bind(CostRulesAct.this);
    }

}
