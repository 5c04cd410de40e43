/*
 * Shows the replies of one post and lets the user add a reply or delete one of their own. load
 * asks for the replies of sayId and hands the JSON to show, which rebuilds contentLl with one text
 * line per reply. sendReply and deleteReply each post a change and then call load again, so after
 * a change the list on screen is rebuilt from the server's answer.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.SheetItemBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * One city-circle post ("sayId") with its replies; the user can write a reply.
 */
public class SayDetailAct extends BaseActivity {

    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    LinearLayout contentLl;
    NestedScrollView contentSv;
    SmartRefreshLayout springView;
    AppCompatEditText appriseEdit;
    ImageView zanBtn;
    LinearLayout replyLl;
    TextView expandTv;
    TextView phoneTypeTv;
    TextView tagNameTv;
    LinearLayout inputDiscountLl;
    TextView sendTv;
    ImageView VIv;
    ImageView officalTv;
    View titleFg;
    View replyLine;
    private String sayId;

    @Override
    public int getLayout() {
        return R.layout.act_say_detail;
    }

    @Override
    public void initParms(Bundle parms) {
        // Stays null when the extra is absent; every request below sends it as it is.
        sayId = parms.getString("sayId");
    }

    @Override
    public void initView(View view) {
        titleTv.setText("详情");
        // Only the back and send views get this activity as listener, so widgetClick sees just
        // these two ids.
        backIv.setOnClickListener(this);
        sendTv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        load();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.send_tv:
                sendReply();
                break;
        }
    }

    /**
     * readSquareSay queryReplyList
     */
    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("sayId", sayId);
        params.put("page", "1");
        // Always page "1": replies past the first page are never asked for, and each reload
        // replaces the whole list.
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "readSquareSay", "queryReplyList", params, new PageCall(this, this::show));
    }

    private void show(JSONObject result) {
        // Cleared before the checks, so a null result or one without "list" leaves the list empty
        // instead of showing the old replies.
        contentLl.removeAllViews();
        if (result == null || result.getJSONArray("list") == null) {
            return;
        }
        for (int i = 0; i < result.getJSONArray("list").size(); i++) {
            JSONObject reply = result.getJSONArray("list").getJSONObject(i);
            android.widget.TextView line = new android.widget.TextView(this);
            // A reply with replyName "A" and content "hi" shows as "A：hi", joined by a full-width
            // colon.
            line.setText(reply.getString("replyName") + "：" + reply.getString("content"));
            // Only replies flagged isSelfReply "1" get a long-press action; every other line has
            // none.
            if ("1".equals(reply.getString("isSelfReply"))) {
                // Copied to a final local so the lambda deletes the reply of this line, not one
                // from a later pass of the loop.
                final String replyId = reply.getString("replyId");
                line.setOnLongClickListener(v -> {
                    // The sheet has a single item, so the position passed back is ignored and any
                    // pick deletes.
                    showActionSheet("", position -> deleteReply(replyId), new SheetItemBean(getString(R.string.delete)));
                    // Returning true consumes the long press.
                    return true;
                });
            }
            contentLl.addView(line);
        }
    }

    /**
     * writeSquareSay delReply: the user's own reply goes; the circle reloads its list on return.
     */
    private void deleteReply(String replyId) {
        Map<String, String> params = new HashMap<>();
        // type "1" is sent together with both the reply id and the post id.
        params.put("type", "1");
        params.put("replyId", replyId);
        params.put("sayId", sayId);
        OkHttpUtils.getInstance().doPost("https://write.example/write_interface/cmd/", "writeSquareSay", "delReply", params, new PageCall(this, result -> {
            setResult(RESULT_OK, new android.content.Intent().putExtra("isDelete", true));
            load();
        }));
    }

    private void sendReply() {
        // A null Editable counts as empty, and the text is trimmed, so "  " is rejected below
        // without a request.
        String content = appriseEdit.getText() == null ? "" : appriseEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("请输入评论内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sayId", sayId);
        params.put("content", content);
        OkHttpUtils.getInstance().doPost("https://write.example/write_interface/cmd/", "writeSquareSay", "addSayReply", params, new PageCall(this, result -> {
            // The box is cleared inside the callback, after the request answers, not when send is
            // tapped.
            appriseEdit.setText("");
            // The circle reloads its list on return, as after a delete, so the reply shows there.
            setResult(RESULT_OK, new android.content.Intent().putExtra("isDelete", true));
            load();
        }));
    }
}
