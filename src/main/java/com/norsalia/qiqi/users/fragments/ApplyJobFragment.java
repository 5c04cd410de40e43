/*
 * Shows a paged, pull-to-refresh list of job entries loaded from a remote service. initData wires
 * refresh and load-more to getGiveJobList and makes the first request. Each response is appended
 * to datas, which the adapter renders. Each request sends the customer id, a fixed flag and the
 * page number, and pageIndex advances only while the server reports more entries than are shown.
 * After each load the fragment posts a NoDataEvent saying whether the list has entries, and
 * tapping a row opens that entry's detail screen.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.ApplyJobDetailAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.JobListBean;
import com.norsalia.qiqi.users.beans.JobListResultBean;
import com.norsalia.qiqi.users.beans.NoDataEvent;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ApplyJobFragment extends BaseFragment {

    @BindView(R.id.job_rv)
    RecyclerView job_rv;

    @BindView(R.id.recomment_tv)
    TextView house_recommend_tv;

    @BindView(R.id.new_tv)
    TextView house_new_tv;

    @BindView(R.id.sx_tv)
    TextView house_sx_tv;

    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    @BindView(R.id.sx_rv)
    RecyclerView sx_rv;

    @BindView(R.id.refresh_srv)
    SmartRefreshLayout refresh_srv;

    @BindView(R.id.complete_tv)
    TextView complete_tv;

    @BindView(R.id.clear_tv)
    TextView clear_tv;

    @BindView(R.id.sx_ll)
    LinearLayout sx_ll;

    @BindView(R.id.checked_num_tv)
    TextView checked_num_tv;

    /**
     * Next page to request, starting at 1. It is reset on refresh and advanced after a page that
     * leaves more entries on the server.
     */
    private int pageIndex = 1;
    private CommonAdapter<JobListBean> commonAdapter;
    /**
     * The single list the adapter shows: refresh clears it and each successful page appends to it.
     */
    private List<JobListBean> datas = new ArrayList<>();


    /**
     * The arguments bundle is empty, and initParms reads nothing from it.
     */
    public static ApplyJobFragment newInstance() {
        ApplyJobFragment fragment = new ApplyJobFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void initData() {
        // Further pages load only when the user pulls up, not automatically as the list nears its
        // end.
        refresh_srv.setEnableAutoLoadmore(false);
        refresh_srv.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the current entries and requests pageIndex without the loading
                // dialog.
                getGiveJobList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts over at page 1, also without the dialog.
                getGiveJobList(true, false);
            }
        });
        errorLayout.setEmptyTextView("还没有内容哦\n点击右上角发布第一条内容吧！");
        errorLayout.hideEmptyButton();
        errorLayout.bindView(job_rv);
        // The first load clears the list, starts at page 1 and shows the loading dialog.
        getGiveJobList(true, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_give_joblist;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        house_recommend_tv.setOnClickListener(this);
        house_new_tv.setOnClickListener(this);
        house_sx_tv.setOnClickListener(this);
        clear_tv.setOnClickListener(this);
        complete_tv.setOnClickListener(this);
        // The filter panel starts hidden.
        sx_ll.setVisibility(View.GONE);
        initAdapter();
    }

    private void initAdapter() {
        sx_rv.setLayoutManager(new LinearLayoutManager(mContext));
        job_rv.setLayoutManager(new LinearLayoutManager(mContext));
        job_rv.setNestedScrollingEnabled(false);
        job_rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        commonAdapter = new CommonAdapter<JobListBean>(mContext, R.layout.item_apply_job_list, datas) {
            @Override
            public void convert(ViewHolder holder, final JobListBean jobListBean) {
                RoundedImageView userHeadImg = holder.getView(R.id.roundedImageView);
                ImageView topTv = holder.getView(R.id.top_tv);
                // Header values "1" to "4" choose one of four built-in avatars. Any other value,
                // null included, is handed to Tools.loadRoundImg as the image to load.
                if (TextUtils.equals("1", jobListBean.getHeadPortrait())) {
                    userHeadImg.setImageResource(R.drawable.old_man);
                } else if (TextUtils.equals("2", jobListBean.getHeadPortrait())) {
                    userHeadImg.setImageResource(R.drawable.old_woman);
                } else if (TextUtils.equals("3", jobListBean.getHeadPortrait())) {
                    userHeadImg.setImageResource(R.drawable.yong_man);
                } else if (TextUtils.equals("4", jobListBean.getHeadPortrait())) {
                    userHeadImg.setImageResource(R.drawable.yong_woman);
                } else {
                    //用户自定义头像
                    Tools.loadRoundImg(mContext, jobListBean.getHeadPortrait(), userHeadImg);
                }
                holder.setText(R.id.name_tv, jobListBean.getName());
                holder.setText(R.id.time_tv, jobListBean.getAuditTime());
                //需求 | 金额
                holder.setText(R.id.apply_desc_tv, jobListBean.getTypeName() + "  |  " + jobListBean.getMoney());

                //是否是置顶
                if (jobListBean.getIsTop() != null && TextUtils.equals("1", jobListBean.getIsTop())) {
                    topTv.setVisibility(View.VISIBLE);
                } else {
                    topTv.setVisibility(View.GONE);
                }
                //数据集合初始化
                List<String> dealList = new ArrayList<>();
                dealList.add(jobListBean.getAge() + "岁");//年龄
                dealList.add(jobListBean.getWorkYear());//工作年限
                dealList.add(jobListBean.getXlName());//学历
                FlexboxLayout flexboxLayout = holder.getView(R.id.activity_fbl);
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                //设置Item间间距最小为5dp
                int minMargins = Tools.dip2px(mContext, 5);
                int minMargins5 = Tools.dip2px(mContext, 5);
                // Rows are recycled, so tags from the item this holder showed before are removed
                // first. Without this, each bind would append three more tags.
                flexboxLayout.removeAllViews();
                for (int i = 0; i < dealList.size(); i++) {
                    View view = mInflater.inflate(R.layout.item_job_deal, null);
                    // Each tag gets a right margin of 5dp, converted to pixels, so tags stay apart
                    // within the flexbox.
                    lp.setMargins(0, 0, minMargins, 0);
                    view.setLayoutParams(lp);
                    TextView tv = view.findViewById(R.id.activity_name_tv);
                    tv.setText(dealList.get(i));
                    flexboxLayout.addView(view);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The detail screen receives the entry's squareId under the key "id".
                        bundle.putString("id", jobListBean.getSquareId());
                        startActivity(ApplyJobDetailAct.class, bundle);
                    }
                });
            }
        };
        job_rv.setAdapter(commonAdapter);
    }

    /**
     * With refresh true, the list is cleared and paging restarts at page 1 before the request;
     * with refresh false, the next page is appended. isShowLoading controls only the dialog around
     * the request.
     */
    public void getGiveJobList(final boolean refresh, final boolean isShowLoading) {
        if (refresh) {
            datas.clear();
            // Notifying right away empties the rows on screen while the request runs, so stale
            // entries are not shown during a refresh.
            commonAdapter.notifyDataSetChanged();
            pageIndex = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("custId", ContactUtils.CUSTOMER_ID);
        map.put("flag", "4");
        map.put("page", String.valueOf(pageIndex));
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "readSquareSay",
                "selectAllSquareList", map,
                new OkHttpListener() {
                    @Override
                    public void start() {
                        if (isShowLoading) {
                            showLoading();
                        }
                    }

                    @Override
                    public void success(String data) {
                        JobListResultBean jobListResultBean = JSON.parseObject(data, JobListResultBean.class);
                        // A missing result or list adds nothing, but the adapter and the empty
                        // state below are still updated.
                        if (jobListResultBean.getResult() != null) {
                            if (jobListResultBean.getResult().getList() != null) {
                                datas.addAll(jobListResultBean.getResult().getList());
                            }
                        }
                        //数据集合传入适配器中，调用notify刷新
                        commonAdapter.setDatas(datas);
                        commonAdapter.notifyDataSetChanged();
                        // Paging ends when the server's total equals the adapter's item count, or
                        // when no result came back. With a total of 25 and pages of 10, page 1
                        // moves pageIndex to 2. When page 3 brings the count to 25, the load-more
                        // footer is finished as having no more data and pageIndex stays at 3.
                        if (jobListResultBean.getResult() == null || jobListResultBean.getResult().getCount() == commonAdapter.getItemCount()) {
                            refresh_srv.finishLoadmore(0, true, true);
                        } else {
                            pageIndex++;
                        }
                        // Subscribers to NoDataEvent learn whether this list ended up empty: false
                        // when no entries are shown, true otherwise.
                        if (commonAdapter.getDatas().size() == 0) {
                            errorLayout.showEmpty();
                            EventBus.getDefault().post(new NoDataEvent(false));
                        } else {
                            errorLayout.showSuccess();
                            EventBus.getDefault().post(new NoDataEvent(true));
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        // Server-reported failures show the server's message. The list is left as
                        // it was, so after a refresh it stays empty.
                        toast(msg);
                    }

                    @Override
                    public void connectFail(String msg) {
                        // Connection failures show a fixed network message instead.
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void end() {
                        // The dialog is hidden only when start showed it. Both refresh and
                        // load-more indicators are stopped, and the null check covers a response
                        // that arrives after the views were unbound.
                        if (isShowLoading) {
                            hideLoading();
                        }
                        if (refresh_srv != null) {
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
     * Public entry for a full reload from page 1 with the loading dialog, the same as the first
     * load.
     */
    public void refreshData() {
        getGiveJobList(true, true);
    }

}
