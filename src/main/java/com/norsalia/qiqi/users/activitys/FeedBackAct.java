/*
 * Collects a feedback message with a chosen category and posts it to the server. doBusiness
 * fetches the categories. The OkHttp callbacks, which run off the main thread, only forward
 * results as Messages to mHandler, where the list is shown, a category is chosen and submit
 * outcomes are handled. Choosing a category with a non-empty typeId enables the submit text in the
 * title bar. Tapping it runs updateFeedInfo with that typeId and the text of feedEt.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.FeedBackAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.FeedBackBean;
import com.norsalia.qiqi.users.beans.FeedBackResultBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.ItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 意见反馈
 */

public class FeedBackAct extends BaseActivity {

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
    @BindView(R.id.feed_et)
    EditText feedEt;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Message codes for mHandler. ADD_FAIL serves both requests, so any network or HTTP failure,
     * whether from the list or the submit, ends in the same bad_network toast.
     */
    private static final int ADD_SUCCESS = 0x01;
    private static final int ADD_FAIL = 0X02;
    private static final int FEED_LIST_SUCCESS = 0X03;

    /**
     * Static, so it outlives this activity; initView resets it to -1 on each open so a choice from
     * an earlier visit does not carry over.
     */
    public static int selectPosition = -1;

    public FeedBackBean selectBean;

    private FeedBackAdapter feedBackAdapter = null;

    private List<FeedBackBean> feedBackBeen = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.act_feed_back;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        selectPosition = -1;
        titleTv.setText(R.string.fankui);
        rightTv.setText(R.string.commit);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(this);
        rightIv.setVisibility(View.GONE);
        backTv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        backTv.setOnClickListener(this);

        // Submit starts disabled in the pale colour. Only the category click handler enables it,
        // so feedback cannot be sent before a category with an id is chosen.
        rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff9190));
        rightTv.setEnabled(false);

        feedEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 140; e.g. 12 typed characters give "12/140".
                numTv.setText(s.length() + "/140");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ItemDecoration(RecyclerView.VERTICAL
                , ContextCompat.getColor(mContext, R.color.color_f2f2f2), 1));
    }

    private void getFeedBackList() {
        HashMap<String, String> params = new HashMap<>();
        // Requests the category list with an empty parameter map. The callback runs on an OkHttp
        // worker thread, so it touches no views and hands its results to mHandler.
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "feedback"
                , "queryTypeList", params, new Callback() {
            @Override
            public void onFailure(final Call call, final IOException mException) {
                mHandler.sendEmptyMessage(ADD_FAIL);
            }

            @Override
            public void onResponse(final Call call, final Response mResponse) throws IOException {
                try {
                    // Only a 2xx response is parsed. Any other status closes the body to release
                    // the connection and reports ADD_FAIL.
                    if (mResponse.isSuccessful()) {
                        hideLoading();
                        String body = mResponse.body().string();
                        FeedBackResultBean resultBean = JSON.parseObject(body, FeedBackResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = FEED_LIST_SUCCESS;
                        msg.obj = resultBean;
                        mHandler.sendMessage(msg);
                    } else {
                        mResponse.body().close();
                        mHandler.sendEmptyMessage(ADD_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(ADD_FAIL);
                }

            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        getFeedBackList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up each @BindView field by id and throws if one is missing, so
        // the layout must be in place by this point.
        ButterKnife.bind(this);
    }

    private void updateFeedInfo() {
        // Without a customer id nothing is sent: the user sees the same thanks toast as on
        // success, and the screen closes.
        if (!TextUtils.isEmpty(ContactUtils.CUSTOMER_ID)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("custId", ContactUtils.CUSTOMER_ID);
            // typeId is the value stored by the last category click; the submit text is only
            // enabled once it is non-empty.
            params.put("typeId", typeId);
            params.put("content", feedEt.getText().toString());
            OkHttpUtils.getInstance().doPost("https://write.example/write_interface/cmd/", "wuseraccount"
                    , "addFeedBack", params, new Callback() {
                @Override
                public void onFailure(final Call call, final IOException mException) {
                    mHandler.sendEmptyMessage(ADD_FAIL);
                }

                @Override
                public void onResponse(final Call call, final Response mResponse) throws IOException {
                    try {
                        if (mResponse.isSuccessful()) {
                            hideLoading();
                            String body = mResponse.body().string();
                            ResultBean resultBean = JSON.parseObject(body, ResultBean.class);
                            Message msg = mHandler.obtainMessage();
                            // The server's own result code is checked later in mHandler; a 2xx
                            // reply here only means the body could be read.
                            msg.what = ADD_SUCCESS;
                            msg.obj = resultBean;
                            mHandler.sendMessage(msg);
                        } else {
                            mResponse.body().close();
                            mHandler.sendEmptyMessage(ADD_FAIL);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(ADD_FAIL);
                    }

                }
            });

        } else {
            toast("你的反馈让我们变的更好");
            finish();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
            case R.id.back_tv:
                finish();
                break;
            case R.id.right_tv:
                updateFeedInfo();
                break;
        }
    }

    /**
     * Category id of the current selection, written by the adapter click listener and read by
     * updateFeedInfo.
     */
    private String typeId;

    /**
     * Created during construction on the main thread, so this Handler is tied to the main Looper
     * and handleMessage runs where view updates are allowed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADD_SUCCESS:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // A result code of "0" means success: the thanks toast shows and the screen
                    // closes. Any other code shows the server's description and keeps the typed
                    // text for another try.
                    if ("0".equals(resultBean.getResultcode())) {
                        toast("你的反馈让我们变的更好");
                        finish();
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case ADD_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case FEED_LIST_SUCCESS:
                    hideLoading();
                    FeedBackResultBean feedBackResultBean = (FeedBackResultBean) msg.obj;
                    if ("0".equals(feedBackResultBean.getResultcode())) {
                        // The field is replaced by the server's list, so feedBackBeen and the
                        // adapter share the one list that later clicks index into.
                        feedBackBeen = feedBackResultBean.getResult().getList();
                        // With an empty list no adapter is set, the RecyclerView stays blank and
                        // submit can never be enabled.
                        if (feedBackBeen.size() != 0) {
                            feedBackAdapter = new FeedBackAdapter(FeedBackAct.this, feedBackBeen);
                            recyclerView.setAdapter(feedBackAdapter);
                            feedBackAdapter.setTypeListClickListener(new FeedBackAdapter.ChildTypeListClickListener() {
                                @Override
                                public void onClick(FeedBackBean feedBackBean, int position) {
                                    // Records the tapped position in the static selectPosition,
                                    // refreshes every row, and takes the bean at that position as
                                    // the selection.
                                    selectPosition = position;
                                    feedBackAdapter.notifyDataSetChanged();
                                    selectBean = feedBackBeen.get(position);
                                    typeId = selectBean.getTypeId();
                                    // An empty typeId puts submit back to disabled; e.g. choosing
                                    // a category without an id after one with an id turns it pale
                                    // again.
                                    if (!TextUtils.isEmpty(typeId)) {
                                        rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2422));
                                        rightTv.setEnabled(true);
                                    } else {
                                        rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff9190));
                                        rightTv.setEnabled(false);
                                    }
                                }
                            });
                        }
                    } else {
                        toast(feedBackResultBean.getResultdesc());
                    }
                    break;
            }
        }
    };

}
