/*
 * Lets the user pick jobs from a two-level list of job kinds and their jobs, then returns the
 * choice. initParms loads the earlier choice into chosen. doBusiness fetches the kinds, fills in
 * the names of the jobs already chosen, shows the jobs of the first kind and draws the choice. A
 * tap on a kind runs showChildren, and a tap on a job runs toggle, which edits chosen by the
 * single or multi rule of flag and redraws. The commit button passes a copy of chosen to onChosen,
 * which subclasses may override.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.JobBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * 选择职位: the job kinds on the left, the jobs of the chosen kind on the right. flag 1 picks one
 * job (a job offer; jobTypeId and jobId preselect it), flag 2 up to three (a CV; "bean" holds the
 * ones chosen before). The choice shows under the lists and the button hands it back.
 */
public class ChooseJobAct extends BaseActivity {

    /**
     * The upper limit on jobs that applies when flag is not 1.
     */
    protected static final int MAX_MULTI = 3;
    /** readSquareSay queryTypeList: the job kinds, each with its jobs. */
    private static final String TYPE_JOB = "4";

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.empty_all)
    LinearLayout emptyAll;
    @BindView(R.id.father_type_rv)
    RecyclerView fatherTypeRv;
    @BindView(R.id.add_good_iv)
    ImageView addGoodIv;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.child_type_rv)
    RecyclerView childTypeRv;
    @BindView(R.id.goods_ll)
    LinearLayout goodsLl;
    @BindView(R.id.job_ll)
    LinearLayout jobLl;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.select_ll)
    LinearLayout selectLl;

    /**
     * Any flag other than 1 gives the multi-choice rule in toggle, not only 2.
     */
    protected int flag = 1;
    /**
     * fathers holds the raw kind objects. children holds the jobs of the kind at fatherPos and is
     * rebuilt on every kind tap.
     */
    private List<JSONObject> fathers = new ArrayList<>();
    private List<JobBean> children = new ArrayList<>();
    /** The jobs chosen so far, by secondType. */
    protected List<JobBean> chosen = new ArrayList<>();
    /**
     * The index of the highlighted kind in fathers.
     */
    private int fatherPos = 0;
    private CommonAdapter<JSONObject> fatherAdapter;
    private CommonAdapter<JobBean> childAdapter;

    @Override
    public int getLayout() {
        return R.layout.act_choose_job;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initParms(Bundle parms) {
        flag = parms.getInt("flag", 1);
        // Only a List is accepted, and elements that are not JobBean are skipped without notice.
        Serializable before = parms.getSerializable("bean");
        if (before instanceof List) {
            for (Object o : (List<Object>) before) {
                if (o instanceof JobBean) chosen.add((JobBean) o);
            }
        }
        // The single jobId is used only when no list came in. The bean gets jobTypeId as its id
        // and jobId as its secondType; its name is filled in once the lists arrive.
        String jobId = parms.getString("jobId");
        if (!TextUtils.isEmpty(jobId) && chosen.isEmpty()) {
            JobBean bean = new JobBean();
            bean.setId(parms.getString("jobTypeId"));
            bean.setSecondType(jobId);
            chosen.add(bean);
        }
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        titleTv.setText("选择职位");
        backTv.setVisibility(View.GONE);
        rightIv.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        addGoodIv.setVisibility(View.GONE);
        backIv.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        fatherTypeRv.setLayoutManager(new LinearLayoutManager(this));
        fatherAdapter = new CommonAdapter<JSONObject>(this, R.layout.item_acts2_line, fathers) {
            @Override
            public void convert(final ViewHolder holder, JSONObject father) {
                holder.setText(R.id.line_tv, father.getString("name"));
                // The position is looked up in fathers, so the click and the highlight follow that
                // list rather than the holder.
                final int pos = fathers.indexOf(father);
                holder.setTextColor(R.id.line_tv, ContextCompat.getColor(mContext,
                        pos == fatherPos ? R.color.color_ff314a : R.color.text_black));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showChildren(pos);
                    }
                });
            }
        };
        fatherTypeRv.setAdapter(fatherAdapter);
        childTypeRv.setLayoutManager(new LinearLayoutManager(this));
        childAdapter = new CommonAdapter<JobBean>(this, R.layout.item_acts2_line, children) {
            @Override
            public void convert(ViewHolder holder, final JobBean job) {
                holder.setText(R.id.line_tv, job.getSecondName());
                holder.setTextColor(R.id.line_tv, ContextCompat.getColor(mContext,
                        indexOfChosen(job) >= 0 ? R.color.color_ff314a : R.color.text_black));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(job);
                    }
                });
            }
        };
        childTypeRv.setAdapter(childAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        Map<String, String> params = new HashMap<>();
        params.put("type", TYPE_JOB);
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "readSquareSay", "queryTypeList", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                JSONObject result = JSON.parseObject(json).getJSONObject("result");
                JSONArray list = result == null ? null : result.getJSONArray("list");
                // A missing list leaves fathers empty, and the empty view for the whole screen is
                // shown.
                fathers.clear();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) fathers.add(list.getJSONObject(i));
                }
                emptyAll.setVisibility(fathers.isEmpty() ? View.VISIBLE : View.GONE);
                // The names of the jobs chosen before come with the lists.
                for (JSONObject father : fathers) {
                    // Gives each chosen job the name of its match in the lists. A chosen job with
                    // no match keeps the name it came with, which may be none.
                    for (JobBean job : jobsOf(father)) {
                        int at = indexOfChosen(job);
                        if (at >= 0) chosen.get(at).setSecondName(job.getSecondName());
                    }
                }
                // Always starts on the first kind. With no kinds, position 0 is past the end and
                // the job list comes out empty.
                showChildren(0);
                showChosen();
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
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

    /**
     * Builds new beans on every call and sets each one's id to its kind's id, which is how a
     * chosen job carries its kind. A kind without a list gives an empty result.
     */
    private List<JobBean> jobsOf(JSONObject father) {
        JSONArray jobs = father.getJSONArray("list");
        List<JobBean> out = new ArrayList<>();
        if (jobs == null) return out;
        for (int i = 0; i < jobs.size(); i++) {
            JobBean job = jobs.getObject(i, JobBean.class);
            job.setId(father.getString("id"));
            out.add(job);
        }
        return out;
    }

    private void showChildren(int pos) {
        fatherPos = pos;
        children.clear();
        // Guards against a position beyond the kinds loaded.
        if (pos < fathers.size()) children.addAll(jobsOf(fathers.get(pos)));
        emptyLl.setVisibility(children.isEmpty() ? View.VISIBLE : View.GONE);
        // The kind list is refreshed for the new highlight and the job list for its new contents.
        fatherAdapter.notifyDataSetChanged();
        childAdapter.notifyDataSetChanged();
    }

    /**
     * A linear search by secondType that returns -1 when there is no match. TextUtils.equals
     * counts two null values as equal.
     */
    private int indexOfChosen(JobBean job) {
        for (int i = 0; i < chosen.size(); i++) {
            if (TextUtils.equals(chosen.get(i).getSecondType(), job.getSecondType())) return i;
        }
        return -1;
    }

    /**
     * A tapped job that is already chosen is removed. Otherwise, with flag 1 it replaces the
     * current choice; with any other flag it is added unless three are chosen. For example, with
     * three chosen, a fourth only shows the limit message and nothing changes.
     */
    private void toggle(JobBean job) {
        int at = indexOfChosen(job);
        if (at >= 0) {
            chosen.remove(at);
        } else if (flag == 1) {
            chosen.clear();
            chosen.add(job);
        } else if (chosen.size() >= MAX_MULTI) {
            toast("最多选择" + MAX_MULTI + "个职位");
            return;
        } else {
            chosen.add(job);
        }
        childAdapter.notifyDataSetChanged();
        showChosen();
    }

    private void showChosen() {
        // Rebuilds the row of names from scratch each time, so it always matches chosen.
        selectLl.removeAllViews();
        for (JobBean job : chosen) {
            TextView tv = new TextView(this);
            // The padding is in pixels, since setPadding takes raw pixels.
            tv.setPadding(12, 6, 12, 6);
            tv.setText(job.getSecondName());
            selectLl.addView(tv);
        }
        jobLl.setVisibility(chosen.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.commit_btn:
                if (chosen.isEmpty()) {
                    toast("请选择职位");
                    return;
                }
                // A copy is passed, so the receiver gets a fixed snapshot rather than the live
                // list.
                onChosen(new ArrayList<>(chosen));
                break;
        }
    }

    /** Hands the choice back in the result ("jobs"). */
    protected void onChosen(ArrayList<JobBean> jobs) {
        Intent data = new Intent();
        data.putExtra("jobs", jobs);
        setResult(RESULT_OK, data);
        finish();
    }
}
