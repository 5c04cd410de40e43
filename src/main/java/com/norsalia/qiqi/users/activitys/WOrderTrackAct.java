/*
 * Shows the tracking list for one order. It reads the order id from the launch parameters, posts a
 * request to a remote command endpoint, parses the JSON reply into a TrackResult, and then either
 * fills a RecyclerView or shows an empty or error state. Network callbacks only post messages to
 * mHandler, and mHandler does all view updates on the thread it was created on. doBusiness runs
 * the request on start, and the error layout's button runs the same request again.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.TrackListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.TrackResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 物流追踪
 */
public class WOrderTrackAct extends BaseActivity {
    /**
     * Message codes passed from the network callback to mHandler; all that matters is that they
     * differ.
     */
    private static final int GET_TRACK_SUCCESS = 0;
    private static final int GET_TRACK_FAIL = 1;
    ImageView backIv;
    TextView titleTv;
    TextView rightTv;
    RecyclerView trackRv;
    DefineErrorLayout errorLayout;
    private String orderId;
    /**
     * Built without a Looper argument, this Handler attaches to the looper of the thread that
     * constructs the activity, so handleMessage runs there rather than on the network thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_TRACK_SUCCESS:
                    TrackResult result = (TrackResult) msg.obj;
                    // Only result code "0" counts as success. For example, code "0" with a null
                    // result shows the error state, code "0" with an empty list shows the empty
                    // state, and any other code shows the error state.
                    if ("0".equals(result.getResultcode())) {
                        if (result.getResult() != null) {
                            List<TrackResult.ResultBean.TrackBean> list = result.getResult().getList();
                            if (list != null && list.size() > 0) {
                                // A new adapter is built on each successful load, so a retry
                                // replaces the shown list rather than appending to it.
                                TrackListAdapter adapter = new TrackListAdapter(WOrderTrackAct.this, list);
                                trackRv.setAdapter(adapter);
                            } else {
                                errorLayout.showEmpty();
                            }
                        } else {
                            errorLayout.showError();
                        }
                    } else {
                        errorLayout.showError();
                    }
                    break;
                case GET_TRACK_FAIL:
                    errorLayout.showError();
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.act_order_track;
    }

    @Override
    public void initParms(Bundle params) {
        // A missing "orderId" key makes getString return null, and that null is put into the
        // request map as is.
        orderId = params.getString("orderId");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.track_str);
        errorLayout.bindView(trackRv);
        trackRv.setLayoutManager(new LinearLayoutManager(this));
        // The retry button repeats the same request; no loading state is shown before it.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTrackList();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        getTrackList();

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }


    private void getTrackList() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://read.shopapi.example/read_interface/cmd/", "apporder", "appOrderTrack", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_TRACK_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body; an empty reply is treated the same as a
                    // network failure.
                    String res = response.body().string();
                    if (!TextUtils.isEmpty(res)) {
                        TrackResult result;
                        try {
                            result = JSON.parseObject(res, TrackResult.class);
                        } catch (JSONException e) {
                            mHandler.sendEmptyMessage(GET_TRACK_FAIL);
                            return;
                        }
                        // obtainMessage returns a pooled Message already targeted at mHandler, so
                        // sendToTarget delivers it there.
                        Message message = mHandler.obtainMessage();
                        message.what = GET_TRACK_SUCCESS;
                        message.obj = result;
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_TRACK_FAIL);
                    }
                } else {
                    // A non-2xx body is never read, so it is closed here before reporting failure.
                    response.body().close();
                    mHandler.sendEmptyMessage(GET_TRACK_FAIL);
                }
            }
        });
    }
}
