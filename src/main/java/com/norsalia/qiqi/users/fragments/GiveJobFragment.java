/*
 * Shows a paged list of job posts from a read service, with a panel of filter chips whose choices
 * are kept in fields and sent with each list request. initView registers clicks and builds two
 * adapters: one for job rows (report or delete sheet, detail screen, welfare tags) and one for
 * filter groups drawn as chip grids. initData attaches pull-to-refresh and load-more, loads page
 * one, then fetches the filter groups. Chip taps write the salary and work-year bounds, xlType and
 * fuLiStr and update a selection badge. The complete button turns fuLiStr into flType and reloads
 * through getGiveJobList, which resets paging on refresh and appends each page to datas.
 */
package com.norsalia.qiqi.users.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.GiveJobDetailAct;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.ReportAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.BuyTipBean;
import com.norsalia.qiqi.users.beans.JobListBean;
import com.norsalia.qiqi.users.beans.JobListResultBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.SelectBean;
import com.norsalia.qiqi.users.beans.SelectParentBean;
import com.norsalia.qiqi.users.beans.SelectResultBean;
import com.norsalia.qiqi.users.beans.SheetItemBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The job list, the filter panel and the error layout share one area and are switched by
 * visibility; the fragment itself is the click listener for its buttons.
 */
public class GiveJobFragment extends BaseFragment {

    RecyclerView job_rv, sx_rv;
    TextView  house_recommend_tv,house_new_tv,house_sx_tv,clear_tv,checked_num_tv,complete_tv;
    DefineErrorLayout errorLayout;
    SmartRefreshLayout refresh_srv;//刷新

    LinearLayout sx_opera_layout, sxLl;
    ImageView sxIv;

    Unbinder unbinder;

    /**
     * Next page to request; reset to 1 on refresh and advanced only after a page arrives while the
     * loaded row count is still below the server's total.
     */
    private int pageIndex = 1;
    private String  type="1";//查询列表类型 1：推荐，2：最新
    /**
     * Backing list for the job adapter; cleared on refresh and appended to by each page, so rows
     * stay in page order.
     */
    private List<JobListBean> datas = new ArrayList<>();
    /**
     * Filter groups; replaced as a whole when getSelectData succeeds, so the adapter has to be
     * handed the new list.
     */
    private List<SelectParentBean> sxDatas = new ArrayList<>();

    private CommonAdapter<JobListBean> commonAdapter;

    private CommonAdapter<SelectParentBean> sxCommonAdapter;

    private List<BuyTipBean> params = new ArrayList<>();//存储各种筛选属性

    //筛选相关的参数
    private String xlType = "";
    private String flType = "";
    private String minMoney = "";
    private String maxMoney = "";
    private String minWorkYear = "";
    private String maxWorkYear = "";
    private int chooseNum = 0;
    /**
     * Each of flag, flag1 and flag2 is 0 or 1: 1 when the salary, work-year or xlType group has a
     * chip other than 不限 chosen. Their sum plus the size of fuLiStr is the badge count.
     */
    private int flag = 0;
    private int flag1 = 0;
    private int flag2 = 0;
    /**
     * Adapter position of the row awaiting a delete reply; -1 until a delete starts, then read
     * back in deleteSay's success callback.
     */
    private int deletePos = -1;
    /**
     * Square ids of the chosen welfare chips; each add is guarded by contains, so no id appears
     * twice.
     */
    private List<String> fuLiStr = new ArrayList<>();
    /**
     * True when no welfare chip is chosen; the welfare group's first chip is drawn selected
     * exactly when this is true.
     */
    private boolean noLimitCheck = true;

    /**
     * The arguments are an empty Bundle, and initParms reads nothing.
     */
    public static GiveJobFragment newInstance() {
        GiveJobFragment fragment = new GiveJobFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_give_joblist;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // The fragment listens on the tab, filter and panel buttons; widgetClick then switches on
        // the view id.
        house_recommend_tv.setOnClickListener(this);
        house_new_tv.setOnClickListener(this);
        house_sx_tv.setOnClickListener(this);
        clear_tv.setOnClickListener(this);
        complete_tv.setOnClickListener(this);

        // The recommend tab starts bold because type starts as "1".
        house_recommend_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // getGiveJobList touches commonAdapter, so initAdapter has to have run before any list
        // load.
        initAdapter();
    }

    @Override
    protected void initData() {
        // Load-more happens only when the user pulls at the end of the list, never automatically.
        refresh_srv.setEnableAutoLoadmore(false);
        refresh_srv.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps datas and pageIndex, while refresh clears them. Both pass mode
                // 1, so the current filter fields are still sent.
                getGiveJobList(false,false,1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getGiveJobList(true,false,1);
            }
        });
        errorLayout.setEmptyTextView("还没有内容哦\n点击右上角发布第一条内容吧！");
        errorLayout.hideEmptyButton();
        errorLayout.bindView(job_rv);
        // The empty button is only shown after a filtered load returns nothing; tapping it resets
        // every filter and reloads.
        errorLayout.setOnEmptyButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFilter();
            }
        });
        // The first load shows the loading dialog; the filter groups are requested right after,
        // independently of the list request.
        getGiveJobList(true,true,1);
        getSelectData();
    }

    /**
     * Resets every filter field and the welfare selection, then redraws the chip panel so each
     * single-choice group shows its first chip again. It hides the badge and reloads page one with
     * the loading dialog. Unlike the clear_tv button, it also reloads.
     */
    private void clearFilter() {
        params.clear();
        xlType = "";
        flType = "";
        minMoney = "";
        maxMoney = "";
        minWorkYear = "";
        maxWorkYear = "";
        flag = 0;
        flag1 = 0;
        flag2 = 0;
        noLimitCheck = true;
        fuLiStr.clear();
        sx_rv.getAdapter().notifyDataSetChanged();
        checked_num_tv.setVisibility(View.GONE);
        sxIv.setVisibility(View.VISIBLE);
        getGiveJobList(true,true,1);
    }

    private void initAdapter() {
        // Filter groups stack vertically; each group lays out its own chips in a FlexboxLayout.
        sx_rv.setLayoutManager(new LinearLayoutManager(mContext));

        job_rv.setLayoutManager(new LinearLayoutManager(mContext));
        job_rv.setNestedScrollingEnabled(false);
        ItemDecoration divider = new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat
                .getColor(mContext, R.color.color_ededed), 1);
        job_rv.addItemDecoration(divider);
        commonAdapter = new CommonAdapter<JobListBean>(mContext, R.layout.item_give_job_list, datas) {
            @Override
            public void convert(ViewHolder viewHolder, JobListBean jobListBean) {
                viewHolder.setText(R.id.job_name_tv,jobListBean.getTypeName());
                ImageView top_tv = viewHolder.getView(R.id.top_tv);
                // Salary text containing 面议 is shown as it is; any other value gets the per-month
                // suffix, so 8000 becomes "8000 /月".
                if(jobListBean.getMoney().contains("面议")){
                    viewHolder.setText(R.id.salary_tv,jobListBean.getMoney());
                }else {
                    viewHolder.setText(R.id.salary_tv,jobListBean.getMoney()+" /月");
                }
                viewHolder.setText(R.id.company_tv,jobListBean.getName());
                ImageView operate_iv = viewHolder.getView(R.id.operate_iv);

                // The top badge shows only when getIsTop is exactly "1"; null or any other value
                // hides it. Both branches are needed because row views are recycled.
                if(jobListBean.getIsTop() != null && TextUtils.equals("1",jobListBean.getIsTop())){
                    top_tv.setVisibility(View.VISIBLE);
                }else {
                    top_tv.setVisibility(View.GONE);
                }
                operate_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts whose getIsMySelf is "0" get a sheet with a report item; all other
                        // posts get a delete item.
                        if(TextUtils.equals("0",jobListBean.getIsMySelf())){
                            showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    if(which == 1){
                                        // An empty USERKEY or "0" counts as logged out. Login
                                        // starts with request code 6, and onActivityResult reloads
                                        // the list for that code.
                                        if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                                            startActivityForResult(LoginByCodeAct.class,6);
                                        }else {
                                            Bundle bundle = new Bundle();
                                            // ReportAct receives the post id under sayId together
                                            // with type "3".
                                            bundle.putString("sayId",jobListBean.getSquareId());
                                            bundle.putString("type","3");
                                            startActivity(ReportAct.class,bundle);
                                        }
                                    }
                                }
                            },new SheetItemBean(getString(R.string.report)));
                        }else {
                            showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    if(which == 1){
                                        // The position is stored before the request because
                                        // deleteSay's callback gets only the response, not the
                                        // row.
                                        deletePos = viewHolder.getAdapterPosition();
                                        deleteSay(jobListBean.getSquareId());
                                    }
                                }
                            },new SheetItemBean(getString(R.string.delete)));
                        }
                    }
                });

                //福利标签
                FlexboxLayout flexboxLayout = viewHolder.getView(R.id.activity_fbl);
                // Welfare names arrive as one comma-separated string: "a,b" gives two tags, "a"
                // gives one, and an empty or null value gives none.
                List<String> list = new ArrayList<>();
                if(!TextUtils.isEmpty(jobListBean.getFlName())) {
                    if (jobListBean.getFlName().contains(",")) {
                        list = Arrays.asList(jobListBean.getFlName().split(","));
                    } else {
                        list.add(jobListBean.getFlName());
                    }
                }
                // A single LayoutParams instance is shared by every tag view in this row;
                // setMargins writes the same values on each pass of the loop.
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                int marginRight = Tools.dip2px(mContext, 5);
                int marginTop = Tools.dip2px(mContext, 5);

                // Tags left over from a recycled row are removed before this post's tags are
                // added.
                flexboxLayout.removeAllViews();

                for (int i = 0; i < list.size(); i++) {

                    String actName = list.get(i);
                    View childView = mInflater.inflate(R.layout.item_job_deal, null);
                    params.setMargins(0, marginTop, marginRight, 0);
                    childView.setLayoutParams(params);
                    TextView job_deal_tv = (TextView) childView.findViewById(R.id.activity_name_tv);
                    job_deal_tv.setText(actName);
                    flexboxLayout.addView(childView);
                }
                //item点击事件
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id",jobListBean.getSquareId());
                        startActivity(GiveJobDetailAct.class,bundle);
                    }
                });
            }
        };
        job_rv.setAdapter(commonAdapter);

        // Binds one filter group: its label, then one chip per option inside a flexbox.
        sxCommonAdapter = new CommonAdapter<SelectParentBean>(mContext, R.layout.item_job_sx, sxDatas) {
            @Override
            public void convert(ViewHolder viewHolder, SelectParentBean selectParentBean) {
                viewHolder.setText(R.id.sx_type,selectParentBean.getLabelName());
                FlexboxLayout flexboxLayout = viewHolder.getView(R.id.activity_fbl);

                List<SelectBean> lbConList = selectParentBean.getLbConList();
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                int marginRight = Tools.dip2px(mContext, 10);
                int marginTop = Tools.dip2px(mContext, 10);

                flexboxLayout.removeAllViews();

                for(int i = 0; i < lbConList.size(); i++) {

                    SelectBean selectBean = lbConList.get(i);
                    View childView = mInflater.inflate(R.layout.item_sx, null);
                    params.setMargins(0, marginTop, marginRight, 0);
                    // Chips are a third of the screen width minus 45 dp, so three fit per line.
                    // With a 1080 px screen and 45 dp equal to 135 px, each chip is 315 px wide
                    // and 30 dp tall.
                    params.width = (Tools.getScreenWidth(mContext) - Tools.dip2px(mContext, 45))/3;
                    params.height = Tools.dip2px(mContext, 30);
                    childView.setLayoutParams(params);
                    // The inflated item_sx view is cast straight to TextView, so its root has to
                    // be a TextView.
                    TextView actName = (TextView) childView;
                    actName.setText(selectBean.getLabelContent());
                    //非福利这一项，都是单选的
                    if(!selectParentBean.getLabelName().contains("福利")) {
                        //第一个默认选中
                        if (i == 0) {
                            actName.setBackgroundResource(R.drawable.shape_round3_fef4f4_bg);
                            actName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                        } else {
                            actName.setBackgroundResource(R.drawable.shape_round3_ededed_bg);
                            actName.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                        }
                    }else {
                        //福利是多选的
                        if(i == 0){//不限
                            // When noLimitCheck is true, the first welfare chip is drawn selected
                            // and the check state of every other option is cleared, so the model
                            // matches the view.
                            if(noLimitCheck) {
                                actName.setBackgroundResource(R.drawable.shape_round3_fef4f4_bg);
                                actName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                                for(int j = 0; j < lbConList.size(); j++){
                                    if(j != 0) {
                                        lbConList.get(j).setCheck(false);
                                    }
                                }
                            }else {
                                actName.setBackgroundResource(R.drawable.shape_round3_ededed_bg);
                                actName.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                            }
                        }else {
                            // Other welfare chips are drawn from fuLiStr, not from their own check
                            // flag.
                            if(fuLiStr.contains(selectBean.getSquareId())) {
                                actName.setBackgroundResource(R.drawable.shape_round3_fef4f4_bg);
                                actName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                            }else {
                                actName.setBackgroundResource(R.drawable.shape_round3_ededed_bg);
                                actName.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                            }
                        }
                    }
                    flexboxLayout.addView(actName);

                    // Each chip gets its own listener, which captures that chip's option, its
                    // group, its TextView and the group's flexbox.
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //筛选项点击颜色变换
                            setSxColor();
                        }

                        // Recolours the tapped chip, records the choice in the filter fields, then
                        // recomputes the badge count.
                        private void setSxColor() {
                            int childCount = flexboxLayout.getChildCount();

                            //其他
                            if(!selectParentBean.getLabelName().contains("福利")){
                                // Single-choice: every chip in the group is greyed first, then
                                // only the tapped one is coloured.
                                for (int k = 0; k < childCount; k++) {
                                    TextView childAt = (TextView) flexboxLayout.getChildAt(k);
                                    childAt.setBackgroundResource(R.drawable.shape_round3_ededed_bg);
                                    childAt.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                                }
                                actName.setBackgroundResource(R.drawable.shape_round3_fef4f4_bg);
                                actName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));

                                // A group whose label contains 月薪 stores the option's bounds as
                                // strings, and flag becomes 1 unless the chip reads 不限. For
                                // example, an option with min 5000 and max 8000 sets minMoney
                                // "5000", maxMoney "8000" and flag 1.
                                if(selectParentBean.getLabelName().contains("月薪")){
                                    minMoney = "" + selectBean.getMinValue();
                                    maxMoney = "" + selectBean.getMaxValue();

                                    if(!TextUtils.equals("不限",selectBean.getLabelContent())){
                                        flag = 1;
                                    }else {
                                        flag = 0;
                                    }
                                }
                                // Work-year bounds are stored the same way; getGiveJobList later
                                // sends an empty or "0" bound as an empty value.
                                if(selectParentBean.getLabelName().contains("年限")){
                                    minWorkYear = "" + selectBean.getMinValue();
                                    maxWorkYear = "" + selectBean.getMaxValue();

                                    if(!TextUtils.equals("不限",selectBean.getLabelContent())) {
                                        flag1 = 1;
                                    }else {
                                        flag1 = 0;
                                    }
                                }
                                // The 学历 group stores the option's square id in xlType instead of
                                // a range.
                                if(selectParentBean.getLabelName().contains("学历")){
                                    xlType = selectBean.getSquareId();
                                    if(!TextUtils.equals("不限",selectBean.getLabelContent())) {
                                        flag2 = 1;
                                    }else {
                                        flag2 = 0;
                                    }
                                }
                            }else {//福利
                                // Tapping 不限 always leaves it checked; tapping any other option
                                // flips its check state.
                                selectBean.setCheck(TextUtils.equals("不限",selectBean.getLabelContent()) || !selectBean.isCheck());

                                if(selectBean.isCheck()){
                                    actName.setBackgroundResource(R.drawable.shape_round3_fef4f4_bg);
                                    actName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                                    // Choosing 不限 drops every welfare id and sets no-limit.
                                    if(TextUtils.equals("不限",selectBean.getLabelContent())){//不限全部都没有选中了
                                        fuLiStr.clear();
                                        noLimitCheck = true;
                                    }else {
                                        // A newly checked option adds its id once and turns
                                        // no-limit off.
                                        if(!fuLiStr.contains(selectBean.getSquareId())) {
                                            fuLiStr.add(selectBean.getSquareId());
                                            noLimitCheck = false;
                                        }
                                    }
                                }else {
                                    // Unchecking removes the id; when no ids remain, no-limit
                                    // turns back on.
                                    if(fuLiStr.contains(selectBean.getSquareId())){
                                        fuLiStr.remove(selectBean.getSquareId());
                                    }
                                    if(fuLiStr.size() == 0){
                                        noLimitCheck = true;
                                    }else {
                                        noLimitCheck = false;
                                    }
                                    actName.setBackgroundResource(R.drawable.shape_round3_ededed_bg);
                                    actName.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                                }

                                // Rebinding this group redraws every chip from noLimitCheck and
                                // fuLiStr. For example, with 不限 selected, tapping option X adds
                                // X's id and sets noLimitCheck to false, so the rebind greys 不限
                                // and colours X. Tapping X again empties fuLiStr, and 不限 is
                                // coloured again.
                                sx_rv.getAdapter().notifyItemChanged(viewHolder.getAdapterPosition());
                            }
                            //显示选中的数量
                            int i = flag + flag1 + flag2 + fuLiStr.size();
                            if(i == 0){
                                checked_num_tv.setVisibility(View.GONE);
                                sxIv.setVisibility(View.VISIBLE);
                            }else {
                                checked_num_tv.setVisibility(View.VISIBLE);
                                checked_num_tv.setText(i+"");
                                sxIv.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        };
        sx_rv.setAdapter(sxCommonAdapter);
    }

    /**
     * Deletes the post by id with type "3". On result code "0" the row at deletePos is removed;
     * other result codes and failures produce no message.
     */
    private void deleteSay(String squareId) {

        Map<String,String> map = new HashMap<>();
        map.put("id",squareId);
        map.put("type","3");

        OkHttpUtils.getInstance().doPost("https://write.example/write_interface/cmd/", "writeSquareSay", "delSquare", map, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String data) {
                ResultBean resultBean = JSON.parseObject(data, ResultBean.class);
                if(TextUtils.equals("0",resultBean.getResultcode())){
                    toast("删除成功");
                    // deletePos was captured when the delete item was tapped in the sheet.
                    commonAdapter.remove(deletePos);
                    commonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(String failCode, String message) {

            }

            @Override
            public void connectFail(String failCode) {

            }

            @Override
            public void end() {

            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * 获取职位列表数据
     * @param isRefresh 是否刷新进来
     * @param isShowLoading 是否显示加载框
     * @param flag 标记用 2表示获取列表数据不带筛选条件
     */
    public void getGiveJobList(boolean isRefresh, boolean isShowLoading,int flag) {
        // A refresh empties the list and notifies the adapter at once, so old rows disappear
        // before the reply arrives, then restarts at page 1.
        if(isRefresh) {
            datas.clear();
            commonAdapter.notifyDataSetChanged();
            pageIndex = 1;
        }
        Map<String,String> map = new HashMap<>();
        map.put("custId",ContactUtils.CUSTOMER_ID);
        map.put("flag","3");
        map.put("page",pageIndex+"");
        map.put("type",type);//查询类型 1：推荐，2：最新
        // In this method flag is the parameter, which hides the field of the same name. Mode 2
        // sends every filter key empty, so the list is unfiltered while the fields keep their
        // values; modes 0 and 1 both send the current filter fields.
        if(flag != 2) {
            map.put("minMoney", minMoney);
            map.put("maxMoney", maxMoney);
            // A work-year bound that is empty or "0" is sent as empty, so an option whose bound is
            // 0 adds no limit on that side.
            if(!TextUtils.isEmpty(minWorkYear) && !minWorkYear.equals("0")) {
                map.put("minWorkYear", minWorkYear);
            }else {
                map.put("minWorkYear", "");
            }
            if(!TextUtils.isEmpty(maxWorkYear) && !maxWorkYear.equals("0")) {
                map.put("maxWorkYear", maxWorkYear);
            }else {
                map.put("maxWorkYear", "");
            }
            // flType is rebuilt only by lastParams, which the complete button calls; other loads
            // send whatever value it last held.
            map.put("flType", flType);
            map.put("xlType", xlType);
        }else {
            map.put("minMoney", "");
            map.put("maxMoney", "");
            map.put("minWorkYear", "");
            map.put("maxWorkYear", "");
            map.put("flType", "");
            map.put("xlType", "");
        }

        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "readSquareSay", "selectAllSquareList", map, new OkHttpListener() {
            @Override
            public void start() {
                if(isShowLoading){
                    showLoading();
                }
            }

            @Override
            public void success(String data) {
                // A null refresh view means the views are gone, so the reply is dropped before any
                // view is touched.
                if(refresh_srv == null) {
                    return;
                }
                JobListResultBean jobListResultBean = JSON.parseObject(data, JobListResultBean.class);
                // A missing result or list adds no rows, but the adapter is still notified.
                if(jobListResultBean.getResult() != null && jobListResultBean.getResult().getList() != null) {
                    datas.addAll(jobListResultBean.getResult().getList());
                }
                commonAdapter.setDatas(datas);
                commonAdapter.notifyDataSetChanged();
                //已加载全部数据时不再加载更多
                if(jobListResultBean.getResult() != null && jobListResultBean.getResult().getCount() == commonAdapter.getItemCount()){
                    refresh_srv.finishLoadmore(0, true,true);
                }else if(jobListResultBean.getResult() != null) {
                    pageIndex++;
                }
                if(commonAdapter.getDatas().size() == 0){
                    // An empty load in mode 1 hides the filter bar entirely; an empty filtered
                    // load keeps the bar visible, changes the text and offers the reset button.
                    if(flag == 1){//最初进来
                        sxLl.setVisibility(View.GONE);
                    }else {//筛选后加载数据
                        sxLl.setVisibility(View.VISIBLE);
                        errorLayout.hideEmptyImage();
                        errorLayout.setEmptyTextView("没有符合条件的职位");
                        errorLayout.showEmptyButton();
                    }
                    // Both empty cases reach showEmpty after their own text and button have been
                    // set.
                    errorLayout.showEmpty();
                }else {
                    sxLl.setVisibility(View.VISIBLE);
                    errorLayout.showSuccess();
                }
            }

            @Override
            public void fail(String failCode, String message) {
                toast(message);
            }

            @Override
            public void connectFail(String failCode) {
                toast(R.string.bad_network);
            }

            // Stops both the refresh and the load-more indicators, whichever one was running, and
            // hides the dialog only if this call showed it.
            @Override
            public void end() {
                if(isShowLoading){
                    hideLoading();
                }
                if(refresh_srv != null) {
                    refresh_srv.finishLoadmore();
                    refresh_srv.finishRefresh();
                }
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * Fetches the filter groups for the label types listed in "types", with isSearch "1". On
     * success the returned list replaces sxDatas and is handed to the filter adapter.
     */
    private void getSelectData() {
        Map<String,String> map = new HashMap<>();
        map.put("custId",ContactUtils.CUSTOMER_ID);
        map.put("types","21,22,23,24");
        map.put("isSearch","1");
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "readSquareSay", "querySquareLabel", map, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String data) {
                SelectResultBean selectResultBean = JSON.parseObject(data, SelectResultBean.class);
                if(selectResultBean != null) {
                    // sxDatas is reassigned here, so the adapter, which was built with the old
                    // empty list, needs setDatas to see the new one.
                    sxDatas = selectResultBean.getResult().getList();
                    sxCommonAdapter.setDatas(sxDatas);
                }
            }

            @Override
            public void fail(String failCode, String message) {
                toast(message);
            }

            @Override
            public void connectFail(String failCode) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {

            }

            @Override
            public void logout() {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Clears the filter state and redraws the chip panel the same way as clearFilter, but
            // does not reload; the list changes only through the complete button or the filter
            // tab.
            case R.id.clear_tv://清空
                params.clear();
                xlType = "";
                flType = "";
                minMoney = "";
                maxMoney = "";
                minWorkYear = "";
                maxWorkYear = "";
                noLimitCheck = true;
                flag = 0;
                flag1 = 0;
                flag2 = 0;
                fuLiStr.clear();
                sx_rv.getAdapter().notifyDataSetChanged();
                checked_num_tv.setVisibility(View.GONE);
                sxIv.setVisibility(View.VISIBLE);
                break;
            case R.id.complete_tv://完成

                // Closing the panel restores the list area and re-enables pull-to-refresh, which
                // is off while the panel is open.
                errorLayout.setVisibility(View.VISIBLE);
                sx_rv.setVisibility(View.GONE);
                refresh_srv.setEnabled(true);
                sx_opera_layout.setVisibility(View.GONE);
                errorLayout.showEmpty();

                //根据筛选条件获取数据
                lastParams();
                getGiveJobList(true,false,0);
                break;
            case R.id.new_tv://最新
                house_recommend_tv.setTextColor(ContextCompat.getColor(mContext,R.color.color_606060));
                house_new_tv.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));

                house_new_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                house_recommend_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                house_sx_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // type "2" is sent as the list type. Switching tabs reloads page one but keeps the
                // filter fields, which mode 1 still sends.
                type = "2";
                getGiveJobList(true,false,1);
                break;
            case R.id.recomment_tv://推荐
                house_recommend_tv.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
                house_new_tv.setTextColor(ContextCompat.getColor(mContext,R.color.color_606060));

                house_recommend_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                house_new_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                house_sx_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                type = "1";
                getGiveJobList(true,false,1);
                break;
            case R.id.sx_tv://筛选
                house_new_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                house_recommend_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                house_sx_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The filter tab toggles the panel. Closing it this way reloads in mode 2, which
                // ignores the selections without clearing them. Opening it hides the list and
                // disables pull-to-refresh.
                if(sx_rv.getVisibility() == View.VISIBLE){
                    sx_rv.setVisibility(View.GONE);
                    sx_opera_layout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    refresh_srv.setEnabled(true);
                    getGiveJobList(true,false,2);
                }else {//展示筛选
                    refresh_srv.setEnabled(false);
                    errorLayout.setVisibility(View.GONE);
                    sx_rv.setVisibility(View.VISIBLE);
                    sx_opera_layout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends a comma after each welfare id, so ids a and b give "a,b,"; with no ids, flType stays
     * empty.
     */
    private void lastParams(){
        flType = "";
        if(fuLiStr.size() != 0) {
            for (int k = 0; k < fuLiStr.size(); k++) {
                flType += fuLiStr.get(k) + ",";
            }
        }
    }

    /**
     * Public entry point that reloads page one with the loading dialog.
     */
    public void refreshData(){
        getGiveJobList(true,true,1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound with ButterKnife after the base class creates the view; the Unbinder is
        // kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the bound views; list callbacks that arrive afterwards check
        // refresh_srv for null.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Request code 6 comes from the login screen started by the report item. The list
            // reloads on return whatever the result code is.
            case 6:
                getGiveJobList(true,true,1);
                break;
        }

    }
}
