package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.MySayListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.SayListBean;
import com.norsalia.qiqi.users.beans.SayListResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说说 of one user ("userId", the signed-in user's own or another's): paged from querySayList,
 * a tap opens the post, and a post without comments can be answered in the input bar at the
 * bottom (sent with the keyboard's send key).
 */
public class MySayListAct extends BaseActivity {

    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    RecyclerView sayList;
    SmartRefreshLayout springView;
    DefineErrorLayout errorLayout;
    AppCompatEditText appriseEdit;
    ScrollView inputDiscountLl;
    LinearLayout rootLl;

    private String userId;
    private int sayPage = 1;
    private final List<SayListBean> says = new ArrayList<>();
    private MySayListAdapter adapter;
    /** The post the input bar answers. */
    private SayListBean replySay;

    @Override
    public int getLayout() {
        return R.layout.act_my_say_list;
    }

    @Override
    public void initParms(Bundle parms) {
        userId = parms.getString("userId");
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        titleTv.setText("说说");
        backTv.setVisibility(View.GONE);
        rightIv.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        backIv.setOnClickListener(this);
        errorLayout.bindView(springView);
        errorLayout.setEmptyTextView("暂无说说");
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSayList(true);
            }
        });
        sayList.setLayoutManager(new LinearLayoutManager(mContext));
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getSayList(true);
            }
        });
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                getSayList(false);
            }
        });
        inputDiscountLl.setVisibility(View.GONE);
        appriseEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendReply();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        getSayList(true);
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }

    private void getSayList(final boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("sayPage", String.valueOf(isRefresh ? 1 : sayPage));
        params.put("userId", userId);
        OkHttpUtils.getInstance().doPost("http://read.api.example/xtwl_read_interface/cmd/", "readSquareSay", "querySayList", params, new OkHttpListener() {
            @Override
            public void start() {
            }

            @Override
            public void success(String result) {
                SayListResultBean bean = JSON.parseObject(result, SayListResultBean.class);
                if (isRefresh) {
                    says.clear();
                    sayPage = 1;
                }
                List<SayListBean> list = bean.getResult() == null ? null : bean.getResult().getList();
                if (list != null && !list.isEmpty()) {
                    says.addAll(list);
                    sayPage++;
                }
                springView.setEnableLoadmore(list != null && !list.isEmpty());
                if (adapter == null) {
                    adapter = new MySayListAdapter(mContext, R.layout.item_my_circle, says, bean.getResult().getInfo(), null);
                    setListeners();
                    sayList.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (says.isEmpty()) {
                    errorLayout.showEmpty();
                } else {
                    errorLayout.showSuccess();
                }
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
                if (says.isEmpty()) errorLayout.showEmpty();
            }

            @Override
            public void connectFail(String msg) {
                toast(R.string.bad_network);
                if (says.isEmpty()) errorLayout.showError();
            }

            @Override
            public void end() {
                springView.finishRefresh();
                springView.finishLoadmore();
            }

            @Override
            public void logout() {
            }
        });
    }

    private void setListeners() {
        adapter.setOnItemClickListener(new MySayListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, SayListBean sayListBean) {
                openSay(position, sayListBean);
            }
        });
        adapter.setOnCommonClickListener(new MySayListAdapter.OnCommonClickListener() {
            @Override
            public void OnCommonClick(int position, SayListBean sayListBean) {
                if (!TextUtils.isEmpty(sayListBean.getCommentCount()) && Integer.parseInt(sayListBean.getCommentCount()) > 0) {
                    openSay(position, sayListBean);
                } else if (TextUtils.isEmpty(ContactUtils.USERKEY) || "0".equals(ContactUtils.USERKEY)) {
                    startActivity(LoginByCodeAct.class);
                } else {
                    replySay = sayListBean;
                    showKeyInput();
                }
            }

            @Override
            public void OnOperateClick(int position, SayListBean sayListBean) {
                openSay(position, sayListBean);
            }
        });
    }

    private void openSay(int position, SayListBean sayListBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("sayId", sayListBean.getSayId());
        bundle.putString("userId", sayListBean.getUserId());
        startActivity(SayDetailAct.class, bundle);
    }

    private void showKeyInput() {
        inputDiscountLl.setVisibility(View.VISIBLE);
        appriseEdit.setHint(R.string.apprise_str);
        appriseEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(appriseEdit, 0);
    }

    private void hideKeyInput() {
        inputDiscountLl.setVisibility(View.GONE);
        appriseEdit.setText("");
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(appriseEdit.getWindowToken(), 0);
    }

    private void sendReply() {
        String content = appriseEdit.getText() == null ? "" : appriseEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("请输入评论内容");
            return;
        }
        if (replySay == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("replyType", "1");
        params.put("sayId", replySay.getSayId());
        params.put("userId", ContactUtils.USERKEY);
        params.put("content", content);
        params.put("type", "1");
        OkHttpUtils.getInstance().doPost("http://write.api.example/xtwl_write_interface/cmd/", "writeSquareSay", "addSayReply", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                toast("评论成功");
                hideKeyInput();
                replySay = null;
                getSayList(true);
            }

            @Override
            public void fail(String code, String msg) {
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
}
