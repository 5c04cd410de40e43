/*
 * Shows a search screen's two tag groups: recent searches read from a locally stored
 * comma-separated string, and hot words handed in by a caller through setHotSearchWords. Tapping
 * any tag, hot or history, forwards its text as "keyword" through sendClick with code 0. When
 * there is no history and no hot words have been set, getDefault posts an rtShop/tSearchList
 * request, and its callback passes the parsed result to mHandler, which on success sends the first
 * returned name through sendClick with code 1. The view fields are filled by
 * TShowHotSearchFragment_ViewBinding and must be bound before initView and the loaders use them.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nex3z.flowlayout.FlowLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.HotWordsResult;
import com.norsalia.qiqi.users.beans.InputTipBean;
import com.norsalia.qiqi.users.db.FileDbUtils;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 功能描述：f搜索热词
 */

public class TShowHotSearchFragment extends BaseFragment {

    /**
     * What codes passed from the network callback to mHandler; any other value falls to the
     * default branch and is ignored.
     */
    private static final int QUERY_HOT_WORDS_SUCCESS = 1;
    private static final int QUERY_HOT_WORDS_FAIL = 2;


    LinearLayout hotSearchLl;
    LinearLayout historySearchLl;
    FlowLayout hotSearchFlagFl;
    FlowLayout historySearchFlagFl;
    ImageView historySearchClearImg;

    /**
     * Last list given to setHotSearchWords; loadSearchHistory checks it so the default request is
     * sent only while it is null or empty.
     */
    private List<HotWordsResult.ResultBean.HotWordsBean> hotWordsBeen = new ArrayList<>();

    /**
     * 搜索历史内容
     */
    private String historys;


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_search;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The click comes back to this fragment, whose widgetClick acts only on the clear-history
        // image id.
        historySearchClearImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadSearchHistory();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.history_search_clear_img://清空历史记录
                // Wipes the stored history under the same key loadSearchHistory reads, then
                // reloads, which hides the now empty history section and may start getDefault.
                FileDbUtils.getInstance().clearData(mContext, "tuangou_search_history");
                loadSearchHistory();
                break;
        }
    }

    /**
     * Stores the list, then shows the hot section and appends one tag per entry, or hides the
     * section and adds nothing when the list is null or empty. Tags are appended to what the flow
     * layout already holds, so each call adds to it.
     */
    public void setHotSearchWords(List<HotWordsResult.ResultBean.HotWordsBean> hotWordsBeen) {
        this.hotWordsBeen = hotWordsBeen;
        if (hotWordsBeen != null && hotWordsBeen.size() > 0) {
            hotSearchLl.setVisibility(View.VISIBLE);
        } else {
            hotSearchLl.setVisibility(View.GONE);
            return;
        }
        for (HotWordsResult.ResultBean.HotWordsBean bean : hotWordsBeen) {
            View view = mInflater.inflate(R.layout.view_flag, null);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            tv.setText(bean.getName());
            // The tag text is kept on the view so the click listener can read it back without a
            // reference to the bean.
            view.setTag(tv.getText().toString());
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String keyword = (String) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", keyword);
                    sendClick(0, bundle);
                }
            });
            hotSearchFlagFl.addView(view);
        }
    }

    /**
     * 加载历史搜索记录
     */
    private void loadSearchHistory() {
        // History is one comma-separated string, e.g. "shoes,hat" becomes the two tags "shoes" and
        // "hat"; split drops trailing empty pieces, so "shoes,hat," also gives two.
        historys = FileDbUtils.getInstance().load(mContext, "tuangou_search_history");
        if (!TextUtils.isEmpty(historys)) {
            historySearchLl.setVisibility(View.VISIBLE);
        } else {
            historySearchLl.setVisibility(View.GONE);
            // Only when there is neither history nor any hot word does the screen fall back to the
            // server request.
            if (hotWordsBeen == null || hotWordsBeen.size() == 0) {
                getDefault();
            }
            return;
        }
        String[] strs = historys.split(",");
        for (String str : strs) {
            View view = mInflater.inflate(R.layout.view_flag, null);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            tv.setText(str);
            view.setTag(tv.getText().toString());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String keyword = (String) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", keyword);
                    sendClick(0, bundle);
                }
            });
            historySearchFlagFl.addView(view);

        }
    }

    private void getDefault() {
        String targetUrl = "https://read.example/read_interface/cmd/";
        String cmd = "rtShop";
        String method = "tSearchList";
        Map<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        // Results are not applied here but posted to mHandler, so all view changes happen in
        // handleMessage on the handler's thread.
        OkHttpUtils.getInstance().doPost(targetUrl, cmd, method, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(QUERY_HOT_WORDS_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body, which also closes it; the other branch closes
                    // the response itself.
                    String json = response.body().string();
                    InputTipBean inputTipBean = JSON.parseObject(json, InputTipBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = QUERY_HOT_WORDS_SUCCESS;
                    msg.obj = inputTipBean;
                    msg.sendToTarget();
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(QUERY_HOT_WORDS_FAIL);
                }
            }
        });

    }

    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case QUERY_HOT_WORDS_SUCCESS:
                    hideLoading();
                    hotSearchLl.setVisibility(View.VISIBLE);
                    InputTipBean inputTipBean = (InputTipBean) msg.obj;
                    // Resultcode "0" marks success: the first listed name, or an empty string when
                    // the list is empty, is sent as "keyword" with code 1; any other code shows
                    // the server's resultdesc as a toast.
                    if ("0".equals(inputTipBean.getResultcode())) {
                        String keyword = "";
                        if (inputTipBean.getResult().getList().size() != 0) {
                            keyword = inputTipBean.getResult().getList().get(0).getName();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", keyword);
                        sendClick(1, bundle);
                    } else {
                        toast(inputTipBean.getResultdesc());
                    }
                    break;
                case QUERY_HOT_WORDS_FAIL:
                    hideLoading();
                    // A failed or unsuccessful request hides the hot section.
                    hotSearchLl.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    };

}
