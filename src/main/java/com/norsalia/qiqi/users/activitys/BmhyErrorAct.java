/*
 * Lets the user report errors about one entry, identified by entId, by picking error types from a
 * list fetched from the server and adding an optional description. initParms reads entId, initView
 * sets up the title bar and both submit controls, and doBusiness starts the type query and the
 * character counter. A successful, non-empty query builds BmhyErrorsAdapter over the list, and
 * commit later reads the checked items from that adapter. If the query fails or returns no types,
 * the adapter stays null and submitting sends nothing.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.BmhyErrorsAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.ReportListResultBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BmhyErrorAct extends BaseActivity {

    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    EditText more_et;
    TextView currentLengthTv;
    RecyclerView errors_rv;
    BmhyErrorsAdapter errorsAdapter;
    /**
     * Replaced as a whole by the server's list when the query returns at least one item.
     */
    List<String> errors = new ArrayList<>();
    /**
     * Stays empty until initParms runs; Bundle.getString returns null when the key is absent, so
     * it can also become null.
     */
    String entId = "";
    TextView commit_btn;

    @Override
    public void initParms(Bundle parms) {
        entId = parms.getString("entId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_bmhy_error;
    }

    @Override
    public void initView(View view) {
        setTransBar(true);
        titleTv.setText("纠错");
        backIv.setOnClickListener(this);
        rightTv.setText("提交");
        rightTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff314a));
        rightTv.setVisibility(View.VISIBLE);
        // Both the title bar's right text and commit_btn lead to commit through widgetClick.
        rightTv.setOnClickListener(this);
        commit_btn.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // Dispatched by view id for the views that were given this activity as click listener in
        // initView.
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
            case R.id.commit_btn:
                commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        queryErrorCorrection();
        // The counter starts updating only once this listener is attached in doBusiness.
        more_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入的长度
                currentLengthTv.setText(more_et.getText().toString().length() + "");
            }
        });
    }

    /**
     * Sends an empty parameter map; the two command names alone select what the server returns.
     */
    private void queryErrorCorrection() {
        Map<String, String> maps = new HashMap<String, String>();
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "readSquareSay", "queryErrorCorrection", maps, new OkHttpListener() {
            @Override
            public void logout() {

            }

            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                ReportListResultBean resultBean = JSON.parseObject(result, ReportListResultBean.class);
                // A null result, a null list or an empty list leaves errors and the list view
                // untouched, so no adapter is created.
                if (resultBean.getResult() != null && resultBean.getResult().getList() != null && resultBean.getResult().getList().size() > 0) {
                    errors = resultBean.getResult().getList();
                    setErrorCorrection();
                }
            }

            @Override
            public void connectFail(String msg) {
                toast(R.string.bad_network);
            }

            @Override
            public void fail(String errorCode, String msg) {
                toast(msg);
            }

            @Override
            public void end() {
                // Closes the loading indicator opened in start.
                hideLoading();
            }
        });

    }

    /**
     * Adds a new divider decoration on every call, so it is meant to run once per screen, after a
     * successful query.
     */
    private void setErrorCorrection() {
        errors_rv.setLayoutManager(new LinearLayoutManager(mContext));
        errors_rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.color_ededed)
                .size(1)
                .build());
        // The adapter is given the errors list received from the server.
        errorsAdapter = new BmhyErrorsAdapter(mContext, errors);
        errors_rv.setAdapter(errorsAdapter);
    }

    private void commit() {
        // Stays empty when the type list never loaded, so commit returns below without a request.
        String arrString = "";
        if (errorsAdapter != null) {
            // Checked types are joined with ", ": checking "A" and "B" sends the content "A, B".
            arrString = TextUtils.join(", ", errorsAdapter.getCheckErrorsList());
        }
        // At least one checked type is required; the description alone is not submitted.
        if (TextUtils.isEmpty(arrString)) {
            return;
        }
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("entId", entId);
        maps.put("content", arrString);
        // The description may be empty.
        maps.put("description", more_et.getText().toString());
        OkHttpUtils.getInstance().doPost("https://write.example/write_interface/cmd/", "writeSquareSay", "addEntError", maps, new OkHttpListener() {
            @Override
            public void logout() {

            }

            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                // After a successful submit a confirmation toast is shown and the screen closes.
                toast("提交成功");
                finish();
            }

            @Override
            public void connectFail(String msg) {
                toast(R.string.bad_network);
            }

            @Override
            public void fail(String errorCode, String msg) {
                toast(msg);
            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }
}
