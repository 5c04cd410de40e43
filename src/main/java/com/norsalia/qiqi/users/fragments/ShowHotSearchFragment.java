/*
 * Shows two tag clouds on a search screen: hot words supplied by the host through
 * setHotSearchWords, and past searches read in initData from local storage under
 * "waimai_search_history". Each tag is an inflated view whose tag object holds its text. Tapping a
 * tag passes that text as "keyword" to sendClick with code 0. The clear icon wipes the stored
 * history and then reloads that section from storage.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.HotWordsResult;
import com.norsalia.qiqi.users.db.FileDbUtils;

import java.util.List;

public class ShowHotSearchFragment extends BaseFragment {

    FlowLayout hotSearchFlagFl;
    FlowLayout historySearchFlagFl;
    LinearLayout historySearchLl;
    LinearLayout hotSearchLl;
    ImageView historySearchClearImg;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_search;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        historySearchClearImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadSearchHistory();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.history_search_clear_img://清空搜索历史
                // Reloading after the clear updates the history section from whatever storage now
                // holds.
                FileDbUtils.getInstance().clearData(mContext, "waimai_search_history");
                loadSearchHistory();
                break;
        }
    }

    /**
     * Appends one tag per word to the flow layout without removing earlier ones, so each call adds
     * to the cloud. A null or empty list hides the hot section instead. The views must already be
     * bound when this is called.
     */
    public void setHotSearchWords(List<HotWordsResult.ResultBean.HotWordsBean> list) {
        if (list != null && list.size() > 0) {
            hotSearchLl.setVisibility(View.VISIBLE);
            for (HotWordsResult.ResultBean.HotWordsBean hotWordsBean : list) {
                View view = mInflater.inflate(R.layout.view_flag, null);
                TextView tv = (TextView) view.findViewById(R.id.tv);
                tv.setText(hotWordsBean.getName());
                // The click listener reads the text back from this tag rather than capturing it
                // from the loop.
                view.setTag(tv.getText().toString());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tagStr = (String) v.getTag();
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", tagStr);
                        sendClick(0, bundle);
                    }
                });
                hotSearchFlagFl.addView(view);
            }
        } else {
            hotSearchLl.setVisibility(View.GONE);
        }
    }

    /**
     * Stored history is one comma-separated string; for example, "rice,noodles" gives two tags.
     * Tags are appended to the flow layout without removing the ones already in it.
     */
    private void loadSearchHistory() {
        String localSearchWordsJson = FileDbUtils.getInstance().load(mContext, "waimai_search_history");
        if (!TextUtils.isEmpty(localSearchWordsJson)) {
            historySearchLl.setVisibility(View.VISIBLE);
            String[] flags = localSearchWordsJson.split(",");
            for (String s : flags) {
                View view = mInflater.inflate(R.layout.view_flag, null);
                TextView tv = (TextView) view.findViewById(R.id.tv);
                tv.setText(s);
                view.setTag(tv.getText().toString());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tagStr = (String) v.getTag();
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", tagStr);
                        sendClick(0, bundle);
                    }
                });
                historySearchFlagFl.addView(view);
            }
        } else {
            historySearchLl.setVisibility(View.GONE);
        }
    }

}
