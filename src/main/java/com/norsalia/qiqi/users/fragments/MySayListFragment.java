/*
 * Shows a paged list of city-circle posts with inline replies; the fragment only supplies its
 * views, a query and an empty text, and a nested helper does the work. The helper asks
 * querySayList for a page, builds the list adapter on the first reply that has a result, and
 * attaches the tap, comment and message listeners to it then. Tapping comment on a post without
 * comments, when logged in, opens the input bar aimed at that post; sending posts the reply,
 * closes the bar and reloads from page 1. Refresh, load-more, the retry button, the send button
 * and the keyboard's send key all end in the helper's methods.
 */
package com.norsalia.qiqi.users.fragments;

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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.NewMessageAct;
import com.norsalia.qiqi.users.activitys.SayDetailAct;
import com.norsalia.qiqi.users.adapters.MySayListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.IsNewMessageBean;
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
 * The user's own city-circle posts (说说), a page of MyPublicAct, shown by SayListPart.
 * BbsFragment and CirclesFragment show the whole circle the same way.
 */
public class MySayListFragment extends BaseFragment {

    RecyclerView sayList;
    SmartRefreshLayout springView;
    DefineErrorLayout errorLayout;
    AppCompatEditText appriseEdit;
    ScrollView inputDiscountLl;
    LinearLayout rootLl;
    TextView sendTv;

    private SayListPart part;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_say_list;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    /** Only the user's own posts; the whole circle in BbsFragment and CirclesFragment. */
    protected boolean isMine() {
        // Returning false leaves the query empty and switches the empty-list text.
        return true;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        View titleLl = view.findViewById(R.id.title_ll);
        // The title row is shown only when this instance is a BbsFragment.
        titleLl.setVisibility(this instanceof BbsFragment ? View.VISIBLE : View.GONE);
        Map<String, String> query = new HashMap<>();
        if (isMine()) {
            query.put("isMine", "1");
        }
        // The hosting activity must be a BaseActivity or this cast throws; the new-messages row is
        // enabled here.
        part = new SayListPart((BaseActivity) mActivity, query, isMine() ? "您还没有发布过说说" : "暂无说说", true,
                sayList, springView, errorLayout, appriseEdit, inputDiscountLl);
        // The send button and the keyboard's send key both end in sendReply.
        sendTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The first load is a refresh, which asks for page 1.
        part.getSayList(true);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.send_tv:
                part.sendReply();
                break;
        }
    }

    /**
     * A paged list of 说说 from querySayList ("query" says whose), also MySayListAct's: a tap opens
     * the post, and a post without comments can be answered in the input bar at the bottom (sent
     * with the keyboard's send key). With openMessages the new-messages row opens NewMessageAct.
     */
    public static class SayListPart {
        private final BaseActivity host;
        private final Map<String, String> query;
        private final boolean openMessages;
        private final RecyclerView sayList;
        private final SmartRefreshLayout springView;
        private final DefineErrorLayout errorLayout;
        private final AppCompatEditText appriseEdit;
        private final ScrollView inputDiscountLl;
        /**
         * Next page a load-more asks for: reset to 1 on refresh and raised only when a page
         * brought items, so a refresh returning posts leaves it at 2.
         */
        private int sayPage = 1;
        private final List<SayListBean> says = new ArrayList<>();
        /**
         * Created on the first reply that has a result, because it needs that reply's message
         * info.
         */
        private MySayListAdapter adapter;
        /** The post the input bar answers. */
        private SayListBean replySay;

        public SayListPart(BaseActivity host, Map<String, String> query, String emptyText, boolean openMessages,
                           RecyclerView sayList, SmartRefreshLayout springView, DefineErrorLayout errorLayout,
                           AppCompatEditText appriseEdit, ScrollView inputDiscountLl) {
            this.host = host;
            this.query = query;
            this.openMessages = openMessages;
            this.sayList = sayList;
            this.springView = springView;
            this.errorLayout = errorLayout;
            this.appriseEdit = appriseEdit;
            this.inputDiscountLl = inputDiscountLl;
            // The retry button reloads as a refresh.
            errorLayout.bindView(springView);
            errorLayout.setEmptyTextView(emptyText);
            errorLayout.setOnButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSayList(true);
                }
            });
            sayList.setLayoutManager(new LinearLayoutManager(host));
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
            // The input bar stays hidden until a post is chosen for a reply.
            inputDiscountLl.setVisibility(View.GONE);
            appriseEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the send action is consumed; other actions return false so default
                    // handling goes on.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        sendReply();
                        return true;
                    }
                    return false;
                }
            });
        }

        public void getSayList(final boolean isRefresh) {
            // Copying keeps the page number out of the caller's query map.
            Map<String, String> params = new HashMap<>(query);
            params.put("sayPage", String.valueOf(isRefresh ? 1 : sayPage));
            OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "readSquareSay", "querySayList", params, new OkHttpListener() {
                @Override
                public void start() {
                }

                @Override
                public void success(String result) {
                    SayListResultBean bean = JSON.parseObject(result, SayListResultBean.class);
                    // The old list is dropped only after a refresh succeeds, so a failed refresh
                    // keeps what is shown.
                    if (isRefresh) {
                        says.clear();
                        sayPage = 1;
                    }
                    List<SayListBean> list = bean.getResult() == null ? null : bean.getResult().getList();
                    if (list != null && !list.isEmpty()) {
                        says.addAll(list);
                        sayPage++;
                    }
                    // An empty or missing page turns load-more off, and the next page with items
                    // turns it back on.
                    springView.setEnableLoadmore(list != null && !list.isEmpty());
                    // The listeners are attached once, so the message info they use is the one
                    // from this first reply.
                    if (adapter == null && bean.getResult() != null) {
                        adapter = new MySayListAdapter(host, R.layout.item_my_circle, says, bean.getResult().getInfo(), null);
                        setListeners(bean.getResult().getInfo());
                        sayList.setAdapter(adapter);
                    } else if (adapter != null) {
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
                    host.toast(msg);
                    // A server failure shows the empty view and a network failure the error view
                    // with retry, each only when no posts are shown.
                    if (says.isEmpty()) errorLayout.showEmpty();
                }

                @Override
                public void connectFail(String msg) {
                    host.toast(R.string.bad_network);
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

        private void setListeners(final IsNewMessageBean info) {
            if (openMessages) adapter.setOnMessageClickListener(new MySayListAdapter.OnMessageClickListener() {
                @Override
                public void OnMessageClick() {
                    Bundle bundle = new Bundle();
                    // messageCount must be an integer string for parseInt.
                    bundle.putInt("newCount", Integer.parseInt(info.getMessageCount()));
                    bundle.putString("oldUnreadTime", info.getOldUnreadTime());
                    host.startActivity(NewMessageAct.class, bundle);
                }
            });
            adapter.setOnItemClickListener(new MySayListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, SayListBean sayListBean) {
                    openSay(position, sayListBean);
                }
            });
            adapter.setOnCommonClickListener(new MySayListAdapter.OnCommonClickListener() {
                @Override
                public void OnCommonClick(int position, SayListBean sayListBean) {
                    // A post with comments opens its detail; without comments a user whose key is
                    // empty or "0" is sent to log in, and a logged-in user replies inline.
                    if (!TextUtils.isEmpty(sayListBean.getCommentCount()) && Integer.parseInt(sayListBean.getCommentCount()) > 0) {
                        openSay(position, sayListBean);
                    } else if (TextUtils.isEmpty(ContactUtils.USERKEY) || "0".equals(ContactUtils.USERKEY)) {
                        host.startActivity(LoginByCodeAct.class);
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
            // The detail receives the list position along with the post and author ids.
            bundle.putInt("position", position);
            bundle.putString("sayId", sayListBean.getSayId());
            bundle.putString("userId", sayListBean.getUserId());
            host.startActivity(SayDetailAct.class, bundle);
        }

        private void showKeyInput() {
            inputDiscountLl.setVisibility(View.VISIBLE);
            appriseEdit.setHint(R.string.apprise_str);
            // The field takes focus before the keyboard is asked for, since the keyboard opens for
            // the focused view.
            appriseEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(appriseEdit, 0);
        }

        private void hideKeyInput() {
            inputDiscountLl.setVisibility(View.GONE);
            // The typed text is cleared so the next reply starts empty.
            appriseEdit.setText("");
            InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(appriseEdit.getWindowToken(), 0);
        }

        public void sendReply() {
            // Text is trimmed, so input of spaces alone counts as empty and only shows the toast.
            String content = appriseEdit.getText() == null ? "" : appriseEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                host.toast("请输入评论内容");
                return;
            }
            // Without a chosen post nothing is sent.
            if (replySay == null) return;
            Map<String, String> params = new HashMap<>();
            params.put("replyType", "1");
            params.put("sayId", replySay.getSayId());
            params.put("userId", ContactUtils.USERKEY);
            params.put("content", content);
            params.put("type", "1");
            OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "writeSquareSay", "addSayReply", params, new OkHttpListener() {
                @Override
                public void start() {
                    host.showLoading();
                }

                @Override
                public void success(String result) {
                    host.toast("评论成功");
                    hideKeyInput();
                    // The target is cleared and the list reloaded from page 1.
                    replySay = null;
                    getSayList(true);
                }

                @Override
                public void fail(String code, String msg) {
                    // On failure the bar stays open with its text, so sending can be tried again.
                    host.toast(msg);
                }

                @Override
                public void connectFail(String msg) {
                    host.toast(R.string.bad_network);
                }

                @Override
                public void end() {
                    host.hideLoading();
                }

                @Override
                public void logout() {
                }
            });
        }

    }
}
