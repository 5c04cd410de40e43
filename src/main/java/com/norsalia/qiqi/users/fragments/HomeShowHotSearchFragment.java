/*
 * Shows two tag clouds above the home search: hot words fetched from the server and past searches
 * read from the local file store under one key. initData draws the history first and then asks for
 * hot words; the server reply can also post a hint word to the search box. Every tag, hot or
 * history, posts the same click event with its text. The clear icon deletes the stored history and
 * redraws it, and showing the fragment again after it was hidden redraws it too, since a search
 * may have changed it.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nex3z.flowlayout.FlowLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.HotWordsResult;
import com.norsalia.qiqi.users.db.FileDbUtils;
import com.norsalia.qiqi.users.event.GetHomeHotWordInEditTextEvent;
import com.norsalia.qiqi.users.event.HomeHotWordsClickEvent;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Hot words and search history of the home search (HomeSearchAct). A tapped tag is posted as
 * HomeHotWordsClickEvent; the server's hint word goes to the search box as
 * GetHomeHotWordInEditTextEvent.
 */
public class HomeShowHotSearchFragment extends BaseFragment {
    /**
     * Loading and clearing both use this key, so it has to match the key the history is saved
     * under, or the section stays empty.
     */
    private static final String HISTORY_KEY = "home_search_history";

    LinearLayout hotSearchLl;
    LinearLayout historySearchLl;
    FlowLayout hotSearchFlagFl;
    FlowLayout historySearchFlagFl;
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
        // Only the clear icon goes through widgetClick; each tag gets its own listener in flag().
        historySearchClearImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // History is read locally, so it appears without waiting for the hot-word request.
        loadSearchHistory();
        getHotWords();
    }

    /** A search saved a new history entry while the results showed. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null check skips the redraw while the view fields are not yet set.
        if (!hidden && historySearchFlagFl != null) {
            loadSearchHistory();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.history_search_clear_img:
                // Redrawing right after clearing makes the section show what the store now holds,
                // and hides it when nothing is left.
                FileDbUtils.getInstance().clearData(mContext, HISTORY_KEY);
                loadSearchHistory();
                break;
        }
    }

    private void getHotWords() {
        HashMap<String, String> params = new HashMap<>();
        params.put("shopType", "0");
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "hotWords", "queryHotWordsList", params, new OkHttpListener() {
            @Override
            public void start() {
            }

            @Override
            public void success(String result) {
                HotWordsResult hotWordsResult = JSON.parseObject(result, HotWordsResult.class);
                // Without a result object neither the hint nor the hot tags change, and the
                // section keeps whatever state it had.
                if (hotWordsResult.getResult() == null) return;
                if (hotWordsResult.getResult().getInfo() != null
                        && !TextUtils.isEmpty(hotWordsResult.getResult().getInfo().getSearchHotWords())) {
                    EventBus.getDefault().post(new GetHomeHotWordInEditTextEvent(hotWordsResult.getResult().getInfo().getSearchHotWords()));
                }
                setHotSearchWords(hotWordsResult.getResult().getList());
            }

            @Override
            public void fail(String code, String msg) {
                // On any failure the hot section is hidden rather than left with a title and no
                // tags.
                hotSearchLl.setVisibility(View.GONE);
            }

            @Override
            public void connectFail(String msg) {
                hotSearchLl.setVisibility(View.GONE);
            }

            @Override
            public void end() {
            }

            @Override
            public void logout() {
            }
        });
    }

    private void setHotSearchWords(List<HotWordsResult.ResultBean.HotWordsBean> list) {
        // Old tags are removed first so repeated calls do not stack duplicates; a null or empty
        // list hides the whole section.
        hotSearchFlagFl.removeAllViews();
        if (list == null || list.isEmpty()) {
            hotSearchLl.setVisibility(View.GONE);
            return;
        }
        hotSearchLl.setVisibility(View.VISIBLE);
        for (HotWordsResult.ResultBean.HotWordsBean bean : list) {
            hotSearchFlagFl.addView(flag(bean.getName()));
        }
    }

    /** History is one comma-separated string, newest first, as HomeSearchAct saves it. */
    private void loadSearchHistory() {
        historySearchFlagFl.removeAllViews();
        String history = FileDbUtils.getInstance().load(mContext, HISTORY_KEY);
        if (TextUtils.isEmpty(history)) {
            historySearchLl.setVisibility(View.GONE);
            return;
        }
        historySearchLl.setVisibility(View.VISIBLE);
        // Empty pieces are skipped, so "a,,b" gives two tags; the section is still shown when the
        // stored string holds only commas.
        for (String word : history.split(",")) {
            if (!TextUtils.isEmpty(word)) {
                historySearchFlagFl.addView(flag(word));
            }
        }
    }

    private View flag(final String word) {
        View view = mInflater.inflate(R.layout.view_flag, null);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText(word);
        // The listener only reports the word, so the receiver cannot tell a hot tag from a history
        // tag.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new HomeHotWordsClickEvent(word));
            }
        });
        return view;
    }
}
