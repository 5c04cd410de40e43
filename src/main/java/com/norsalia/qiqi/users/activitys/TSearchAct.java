/*
 * Runs the group-buying search screen: a text box over two fragments, one listing hot search words
 * and one showing results, swapped with showHideFragment. Typing sends each new text to a
 * suggestion service and fills keywordRv. Picking a suggestion, pressing Enter, tapping search or
 * a fragment callback ends in search(String), which stores the key in history and asks the result
 * fragment to query. Network replies arrive on OkHttp threads and are forwarded as messages to
 * mHandler, which updates views on the main thread. mTipSeq numbers each text change and search so
 * that only the newest suggestion reply is drawn.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.InputHintListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.GroupTipBean;
import com.norsalia.qiqi.users.beans.HotWordsResult;
import com.norsalia.qiqi.users.beans.InputTipBean;
import com.norsalia.qiqi.users.db.FileDbUtils;
import com.norsalia.qiqi.users.fragments.TSearchResultFragment;
import com.norsalia.qiqi.users.fragments.TShowHotSearchFragment;
import com.norsalia.qiqi.users.interfaces.FragemtsClickListener;
import com.norsalia.qiqi.users.net.AbstractPriorityRunnable;
import com.norsalia.qiqi.users.net.MyThreadPoolExecutor;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.ClearEditText;
import com.norsalia.qiqi.users.ui.ItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Call;
import okhttp3.Response;

//搜索
public class TSearchAct extends BaseActivity implements FragemtsClickListener {

    /**
     * Filled in by TSearchAct_ViewBinding when ButterKnife.bind runs in onCreate, and set back to
     * null on unbind.
     */
    @BindView(R.id.back_iv)
    ImageView backIv;

    @BindView(R.id.search_et)
    ClearEditText searchEt;
    @BindView(R.id.search_tv)
    TextView searchTv;

    @BindView(R.id.keyword_rv)
    RecyclerView keywordRv;

    @BindView(R.id.default_tv)
    TextView defaultTv;
    @BindView(R.id.default_ll)
    LinearLayout defaultLl;

    private TSearchResultFragment searchResultFragment;
    private TShowHotSearchFragment showHotSearchFragment;
    /**
     * Passed to loadMultipleRootFragment in doBusiness: slot 0 holds the hot-word fragment, which
     * is shown first, and slot 1 holds the result fragment.
     */
    private SupportFragment[] fragments = new SupportFragment[2];

    /**
     * Values of Message.what for mHandler; FAIL is sent both by the hot-word request and by the
     * suggestion request.
     */
    private static final int QUERY_HOT_WORDS_SUCCESS = 1;
    private static final int QUERY_HOT_WORDS_FAIL = 2;
    private static final int QUERY_HOT_WORDS_HINT = 3;

    /**
     * Read only by search(): while 0, an empty box with an empty or placeholder hint shows a
     * toast; otherwise the hint is used as the key even if it is the placeholder. sendOnClick sets
     * it to 0 for flag 1 and to 1 for any other flag.
     */
    private int flag = 0; //0默认展示的搜索框PlaceHolder

    private String defaultKeys;
    /**
     * Last suggestion picked; onTextChanged skips the tip request when the text equals it, so
     * filling the box with the choice does not fetch suggestions again.
     */
    private String chooseWords;

    private List<GroupTipBean> groupTipBeen = new ArrayList<>();

    /**
     * Keyword passed in by the caller, empty if absent; doBusiness shows it as the hint and
     * searches it when the box already has text.
     */
    private String mKeyWords;

    /**
     * Increases on every text change and every search(String); tipList stamps its reply with the
     * value at send time, and mHandler drops hint replies whose stamp no longer matches.
     */
    private int mTipSeq;

    /**
     * Created while the activity is constructed, so it handles messages on the main thread, where
     * views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Hot words loaded: with result code "0", the service's default word becomes the
                // hint if present and the list goes to the hot-word fragment, which is brought to
                // the front; otherwise the service's message is toasted.
                case QUERY_HOT_WORDS_SUCCESS:
                    hideLoading();
                    HotWordsResult result2 = (HotWordsResult) msg.obj;
                    if ("0".equals(result2.getResultcode())) {
                        if (!TextUtils.isEmpty(result2.getResult().getInfo().getSearchHotWords())) {
                            searchEt.setHint(result2.getResult().getInfo().getSearchHotWords());
                        }
                        List<HotWordsResult.ResultBean.HotWordsBean> hotWords = result2.getResult().getList();
                        showHotSearchFragment.setHotSearchWords(hotWords);
                        showHideFragment(showHotSearchFragment);
                    } else {
                        toast(result2.getResultdesc());
                    }
                    break;
                // Reached from a failed hot-word or suggestion request; these messages carry no
                // sequence number. If the box has text, a single row reading 搜索“text” is offered,
                // and tapping it searches whatever the box holds at tap time.
                case QUERY_HOT_WORDS_FAIL:
                        hideLoading();
                        if (!TextUtils.isEmpty(searchEt.getText())) {
                            List<GroupTipBean> list = new ArrayList<>();
                            GroupTipBean bean = new GroupTipBean();
                            bean.setName("搜索“" + searchEt.getText() + "”");
                            bean.setType("0");
                            list.add(bean);
                            keywordRv.setVisibility(View.VISIBLE);
                            InputHintListAdapter adapter = new InputHintListAdapter(TSearchAct.this, list);
                            keywordRv.setAdapter(adapter);
                            adapter.setTypeClickListener(new InputHintListAdapter.TypeClickListener() {
                                @Override
                                public void onClick(GroupTipBean bean) {
                                    String key = searchEt.getText().toString();
                                    chooseWords = key;
                                    searchEt.setText(key);
                                    keywordRv.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(key)) {
                                        FileDbUtils.getInstance().save(mContext, key, "tuangou_search_history");
                                        showHideFragment(searchResultFragment);
                                        searchResultFragment.queryData(true, key, bean);
                                    }
                                }
                            });
                        }
                    break;
                case QUERY_HOT_WORDS_HINT:
                    // Stale reply: a later keystroke or search has bumped mTipSeq. For example,
                    // typing "a" then "ab" sends requests stamped 1 and 2, and a late answer for
                    // "a" (arg1 1, mTipSeq 2) is ignored.
                    if (msg.arg1 != mTipSeq) {
                        break;
                    }
                    InputTipBean tipBean = (InputTipBean) msg.obj;
                    if ("0".equals(tipBean.getResultcode())) {
                        //更新UI
                        groupTipBeen = tipBean.getResult().getList();
                        // A null list hides the suggestion area; an empty list shows the same
                        // single 搜索“text” row as the failure case, or no new rows if the box is
                        // empty; otherwise each returned entry becomes a row.
                        if (groupTipBeen != null) {
                            keywordRv.setVisibility(View.VISIBLE);
                            if (groupTipBeen.size() != 0) {
                                final InputHintListAdapter adapter = new InputHintListAdapter(TSearchAct.this, groupTipBeen);
                                keywordRv.setAdapter(adapter);
                                adapter.setTypeClickListener(new InputHintListAdapter.TypeClickListener() {
                                    @Override
                                    public void onClick(GroupTipBean bean) {
                                        // The picked row's name becomes the key and is stored in
                                        // chooseWords before setText, so the resulting text change
                                        // does not start another suggestion request.
                                        final String key = bean.getName();
                                        chooseWords = key;
                                        searchEt.setText(key);
                                        keywordRv.setVisibility(View.GONE);
                                        if (!TextUtils.isEmpty(key)) {
                                            FileDbUtils.getInstance().save(mContext, key, "tuangou_search_history");
                                            showHideFragment(searchResultFragment);
                                            searchResultFragment.queryData(true, key, bean);
                                        }
                                    }
                                });
                            } else {
                                if (!TextUtils.isEmpty(searchEt.getText())) {
                                    List<GroupTipBean> list = new ArrayList<>();
                                    GroupTipBean bean = new GroupTipBean();
                                    bean.setName("搜索“" + searchEt.getText() + "”");
                                    bean.setType("0");
                                    list.add(bean);
                                    InputHintListAdapter adapter = new InputHintListAdapter(TSearchAct.this, list);
                                    keywordRv.setAdapter(adapter);
                                    adapter.setTypeClickListener(new InputHintListAdapter.TypeClickListener() {
                                        @Override
                                        public void onClick(GroupTipBean bean) {
                                            String key = searchEt.getText().toString();
                                            chooseWords = key;
                                            searchEt.setText(key);
                                            keywordRv.setVisibility(View.GONE);
                                            if (!TextUtils.isEmpty(key)) {
                                                FileDbUtils.getInstance().save(mContext, key, "tuangou_search_history");
                                                showHideFragment(searchResultFragment);
                                                searchResultFragment.queryData(true, key, bean);
                                            }
                                        }
                                    });
                                }
                            }
                        } else {
                            keywordRv.setVisibility(View.GONE);
                        }
                    } else {
                        toast(tipBean.getResultdesc());
                    }
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Populates the @BindView fields through the generated TSearchAct_ViewBinding; each view
        // is required, so a missing id throws.
        ButterKnife.bind(this);
    }

    @Override
    public void initParms(Bundle parms) {
        // Defaults to an empty string when the caller passed no "keywords" entry.
        mKeyWords = parms.getString("keywords","");
    }

    @Override
    public int getLayout() {
        return R.layout.act_group_search;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        searchEt.clearFocus();

        searchTv.setOnClickListener(this);
        backIv.setOnClickListener(this);

        // Shows a search action on the soft keyboard; the Enter key itself is handled by the key
        // listener below.
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        keywordRv.addItemDecoration(new ItemDecoration(DividerItemDecoration.VERTICAL,
                ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        keywordRv.setLayoutManager(new LinearLayoutManager(this));

        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //回车键事件
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Only ACTION_DOWN triggers, so one press searches once rather than again on
                    // key release; returning true consumes the key.
                    search();
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Coordinates are captured once here as strings, empty when no location is known, and are
        // later handed to the result fragment in doBusiness.
        if (ContactUtils.baseLocation != null) {
            mLat = String.valueOf(ContactUtils.baseLocation.getLatitude());
            mLng = String.valueOf(ContactUtils.baseLocation.getLongitude());
        } else {
            mLat = "";
            mLng = "";
        }

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Bumped before anything else so any suggestion request already in flight is
                // treated as stale.
                mTipSeq++;
                if (s.length() != 0) {
                    // Example: picking the suggestion "noodles" sets chooseWords to "noodles", so
                    // the setText that follows skips tipList.
                    if (!String.valueOf(s).equals(chooseWords))
                        tipList(String.valueOf(s));

                } else {
                    // Clearing the box hides suggestions and returns to the hot-word fragment.
                    keywordRv.setVisibility(View.GONE);
                    showHideFragment(showHotSearchFragment);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private String mLat;
    private String mLng;

    private void tipList(String s) {
        // Captured now and sent back in msg.arg1 so mHandler can compare it with the current
        // mTipSeq.
        final int seq = mTipSeq;
        Map<String, String> maps = new HashMap<>();
        maps.put("custId", ContactUtils.CUSTOMER_ID);
        maps.put("searchName", s);
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "rtShop", "tSearchList", maps,
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(QUERY_HOT_WORDS_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // Runs on an OkHttp worker thread, so the parsed bean is handed to
                            // mHandler instead of touching views here.
                            InputTipBean tipBean = JSON.parseObject(response.body().string(), InputTipBean.class);
                            Message msg = mHandler.obtainMessage();
                            msg.what = QUERY_HOT_WORDS_HINT;
                            msg.arg1 = seq;
                            msg.obj = tipBean;
                            msg.sendToTarget();
                        } else {
                            // Unsuccessful HTTP status: the body is not read, so the response is
                            // closed before failure is reported.
                            response.close();
                            mHandler.sendEmptyMessage(QUERY_HOT_WORDS_FAIL);
                        }
                    }
                });
    }

    @Override
    public void doBusiness(Context mContext) {
        // Fragments are created only once; later calls reuse them and the array slots set here.
        if (showHotSearchFragment == null) {
            showHotSearchFragment = new TShowHotSearchFragment();
            fragments[0] = showHotSearchFragment;
        }
        if (searchResultFragment == null) {
            searchResultFragment = new TSearchResultFragment();
            Bundle bundle = new Bundle();
            // Passes the coordinates recorded in initView through the fragment's arguments.
            bundle.putString("lat", mLat);
            bundle.putString("lng", mLng);
            searchResultFragment.setArguments(bundle);
            fragments[1] = searchResultFragment;
        }
        // Adds both fragments to the container and shows index 0, the hot-word fragment.
        loadMultipleRootFragment(R.id.search_content_ll, 0, fragments);

        // 线程池
        new ThreadPoolExecutor(2, Integer.MAX_VALUE,
                3, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(3),
                new ThreadPoolExecutor.DiscardOldestPolicy());

        // 切回主线程：设置提示词后搜索或查询热词
        new MyThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>())
                .execute(new AbstractPriorityRunnable(android.R.attr.priority) {
                    @Override
                    public void doSth() {
                        // The task runs on the executor's worker thread, so the view work is
                        // posted back to the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                searchEt.setHint(mKeyWords);
                                // With an empty box the hot words are loaded; otherwise the
                                // incoming keyword, not the box text, is searched.
                                if (TextUtils.isEmpty(searchEt.getText().toString())) {
                                    getHotSearchFlags();
                                } else {
                                    search(mKeyWords);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Picks the key from the box and falls back to the hint; the literal 搜索团购商家 counts as empty.
     * Example: an empty box with hint "pizza" gives "pizza". An empty box with the placeholder
     * hint and flag 0 shows a toast and calls search with "", which only hides the suggestion and
     * default rows.
     */
    private void search() {
        String key = "";
        if (TextUtils.isEmpty(searchEt.getText().toString()) ||
                searchEt.getText().toString().equals("搜索团购商家")) {
            if (TextUtils.isEmpty(searchEt.getHint().toString()) ||
                    searchEt.getHint().toString().equals("搜索团购商家")) {
                if (flag == 0) {
                    toast(R.string.input_search_key);
                } else {
                    key = searchEt.getHint().toString();
                }
            } else {
                key = searchEt.getHint().toString();
            }
        } else {
            key = searchEt.getText().toString();
        }
        search(key);
    }

    @Override
    public void widgetClick(View v) {
        // Back, the search button and the default-keyword row all route here by view id; the
        // default row gets this listener only in sendOnClick.
        switch (v.getId()) {
            case R.id.back_iv: {
                finishActivity();
                break;
            }
            case R.id.search_tv: {
                search();
                break;
            }
            case R.id.default_ll: {
                search(defaultKeys);
                break;
            }
        }
    }

    private void finishActivity() {
        // From the result fragment the first back returns to the hot words; only a back press
        // while the hot words are visible closes the screen.
        if (showHotSearchFragment.isVisible()) {
            finish();
        } else {
            showHideFragment(showHotSearchFragment);
        }
    }

    @Override
    public void onBackPressedSupport() {
        finishActivity();
    }

    private void search(String key) {
        // Bumping mTipSeq here makes any suggestion reply still on its way get dropped, so it
        // cannot reopen the list over the results.
        keywordRv.setVisibility(View.GONE);
        mTipSeq++;
        defaultLl.setVisibility(View.GONE);
        // An empty key stops here after hiding the lists. A non-empty one is saved to the search
        // history, brings the result fragment forward and queries it with a type "0" bean.
        if (!TextUtils.isEmpty(key)) {
            FileDbUtils.getInstance().save(mContext, key, "tuangou_search_history");

            showHideFragment(searchResultFragment);

            GroupTipBean bean = new GroupTipBean();
            bean.setName(key);
            bean.setType("0");
            searchResultFragment.queryData(true, key, bean);
        }
    }

    /**
     * 查询商家-热门搜索标签
     */
    private void getHotSearchFlags() {
        // Loading is hidden by mHandler on both the success and the failure message.
        showLoading();
        Map<String, String> maps = new HashMap<>();
        maps.put("custId", ContactUtils.CUSTOMER_ID);
        maps.put("shopType", "2");
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "hotWords", "queryHotWordsList", maps,
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(QUERY_HOT_WORDS_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String result = response.body().string();
                            HotWordsResult result2 = JSON.parseObject(result, HotWordsResult.class);

                            Message msg = mHandler.obtainMessage();
                            msg.what = QUERY_HOT_WORDS_SUCCESS;
                            msg.obj = result2;
                            msg.sendToTarget();
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(QUERY_HOT_WORDS_FAIL);
                        }
                    }
                });
    }

    @Override
    public void sendOnClick(int flag, Bundle bundle) {
        // Flag 1 stores the keyword as the default hint and fills the default row's text and click
        // listener while keeping the row hidden; any other flag searches the keyword straight
        // away.
        if (flag == 1) {
            this.flag = 0;
            this.defaultKeys = bundle.getString("keyword");
            if (!TextUtils.isEmpty(defaultKeys)) {
                // Clearing the box fires onTextChanged with empty text, which shows the hot-word
                // fragment.
                searchEt.setText("");
                searchEt.setHint(defaultKeys);

                defaultLl.setVisibility(View.GONE);
                defaultTv.setText("搜索“" + defaultKeys + "”");
                defaultLl.setOnClickListener(this);
            }
        } else {
            this.flag = 1;
            defaultLl.setVisibility(View.GONE);
            String keyword = bundle.getString("keyword");
            if (!TextUtils.isEmpty(keyword)) {
                searchEt.setText("");
                searchEt.setHint(keyword);
                // Example: keyword "noodles" leaves an empty box with hint "noodles", so search()
                // falls back to the hint and searches "noodles". The flag of 1 set above means
                // even a placeholder hint is searched rather than toasted.
                widgetClick(searchTv);
            }
        }
    }
}
