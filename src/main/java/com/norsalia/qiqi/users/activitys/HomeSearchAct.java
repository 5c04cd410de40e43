/*
 * Runs the home search screen, which switches among three views in one container: a keyword hint
 * list, a hot-words fragment and a search-result fragment. Each edit of the search box either
 * requests a hint list from the server or, when the box is empty, shows hot words again. A search
 * saves the term to history, broadcasts a HomeSearchEvent on the EventBus and reveals the result
 * fragment. Any text set by code is done with the watcher detached, so it starts no hint request.
 * Every pending request lives in one CompositeDisposable, which is cleared whenever another view
 * takes over.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.HomeSearchingHintListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.GroupTipBean;
import com.norsalia.qiqi.users.beans.HomeSearchingHint;
import com.norsalia.qiqi.users.beans.HomeSearchingHintResult;
import com.norsalia.qiqi.users.db.FileDbUtils;
import com.norsalia.qiqi.users.event.GetHomeHotWordInEditTextEvent;
import com.norsalia.qiqi.users.event.HomeHotWordsClickEvent;
import com.norsalia.qiqi.users.event.HomeSearchEvent;
import com.norsalia.qiqi.users.exception.InterfaceFailException;
import com.norsalia.qiqi.users.fragments.HomeSearchResultFragment;
import com.norsalia.qiqi.users.fragments.HomeShowHotSearchFragment;
import com.norsalia.qiqi.users.net.GeneralOnSubscribe;
import com.norsalia.qiqi.users.ui.ClearEditText;
import com.norsalia.qiqi.users.ui.EnterActionListener;
import com.norsalia.qiqi.users.ui.ItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeSearchAct extends BaseActivity {

    private static final int QUERY_HOT_WORDS_SUCCESS = 1;
    private static final int QUERY_HOT_WORDS_FAIL = 2;
    private static final int QUERY_SEARCHING_HINT_LIST = 3;
    ClearEditText searchEt;
    TextView searchTv;
    ImageView backIv;
    RecyclerView keywordRv;

    private List<BaseFragment> fragments;

    private List<GroupTipBean> groupTipBeen = new ArrayList<>();
    private HomeShowHotSearchFragment showHotSearchFragment;
    private HomeSearchResultFragment searchResultFragment;
    private CompositeDisposable disposables = new CompositeDisposable();
    private String chooseWords;
    private String DEFAULT_SEARCH_HINT = "搜索宝贝、店铺";
    private String hotWordsSet;
    private HomeSearchingHintListAdapter adapter;

    /**
     * Each non-empty edit starts a new hint request, and querySearchingHintList cancels the
     * previous one. An empty box clears pending requests first, so a late hint response cannot
     * hide the hot-words fragment again.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                disposables.clear();
                showHotWordsFragment();
            } else {
                querySearchingHintList(s.toString());
            }
        }
    };
    private String mKeyWords;

    @Override
    public int getLayout() {
        return R.layout.act_home_search;
    }

    @Override
    public void initParms(Bundle parms) {
        // Defaults to an empty string when the key is absent; initView then falls back to the
        // default hint.
        mKeyWords = parms.getString("keywords", "");
    }

    @Override
    protected void onDestroy() {
        // Paired with the register call in initView. Disposing the composite also cancels any
        // request still in flight, and disposables added after this are disposed at once.
        EventBus.getDefault().unregister(this);
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        EventBus.getDefault().register(this);
        searchTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        // The keyboard's search key and the search button both end in onSearchClick.
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // 列表
        keywordRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL,
                ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        keywordRv.setLayoutManager(new LinearLayoutManager(this));

        searchEt.setOnEditorActionListener(new EnterActionListener(new EnterActionListener.Callback() {
            @Override
            public void onEnter() {
                onSearchClick();
            }
        }));

        // The hint matters beyond display: onSearchClick searches the hint text when the box is
        // empty, unless it is the default hint.
        if (TextUtils.isEmpty(mKeyWords)) {
            searchEt.setHint(DEFAULT_SEARCH_HINT);
        } else {
            searchEt.setHint(mKeyWords);
        }

        searchEt.addTextChangedListener(watcher);
    }

    private void querySearchingHintList(String w) {
        // Cancels the earlier hint request, so only the response for the latest text reaches the
        // list.
        disposables.clear();

        HashMap parms = new HashMap<>();
        // Location is optional; without it the request carries only the search value and sign.
        if (ContactUtils.baseLocation != null) {
            parms.put("userLongitude", ContactUtils.baseLocation.getLongitude());
            parms.put("userLatitude", ContactUtils.baseLocation.getLatitude());
        }
        parms.put("searchValue", w);
        parms.put("searchSign", "0");

        // The request runs on the IO scheduler, and results are delivered on the main thread
        // because they touch views.
        Observable.create(new GeneralOnSubscribe<>("https://read.example/read_interface/cmd/", "home", "mainInputSearch", parms, HomeSearchingHintResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<HomeSearchingHintResult>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription is what lets disposables.clear() cancel it
                        // later.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GeneralResultBean<HomeSearchingHintResult> result) {
                        showHintList();
                        setSearchingHintList(result.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that are neither IO nor interface failures are dropped without a
                        // message.
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof InterfaceFailException) {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the hint list by hiding both fragments. These three show methods rely on both
     * fragments created in doBusiness.
     */
    private void showHintList() {
        keywordRv.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(searchResultFragment);
        transaction.hide(showHotSearchFragment);
        transaction.commit();
    }

    private void showHotWordsFragment() {
        // INVISIBLE rather than GONE keeps the list's layout space while a fragment is shown.
        keywordRv.setVisibility(View.INVISIBLE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(searchResultFragment);
        transaction.show(showHotSearchFragment);
        transaction.commit();
    }

    private void showResultFragment() {
        keywordRv.setVisibility(View.INVISIBLE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(searchResultFragment);
        transaction.hide(showHotSearchFragment);
        transaction.commit();
    }

    /**
     * The adapter is built and bound to keywordRv only on the first response, then reused with new
     * data.
     */
    private void setSearchingHintList(HomeSearchingHintResult result) {
        if(adapter == null) {
            adapter = new HomeSearchingHintListAdapter(R.layout.item_searching_hint_list);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomeSearchingHint item = ((HomeSearchingHintListAdapter) adapter).getData().get(position);
                    onHintItemClick(item);
                }
            });
            adapter.bindToRecyclerView(keywordRv);
        }
        // A null or empty result becomes one row of type "-1" whose label wraps the current text.
        // Typing "tea" with no matches shows a single row built from "tea". Clicking it searches
        // the raw text.
        if (result == null || result.getList() == null || result.getList().size() == 0) {
            HomeSearchingHint def = new HomeSearchingHint();
            def.setType("-1");
            def.setName(String.format("搜索“%s”", searchEt.getText().toString()));
            List<HomeSearchingHint> data = new ArrayList<>();
            data.add(def);
            adapter.setNewData(data);
            return;
        }
        List<HomeSearchingHint> data = result.getList();
        adapter.setNewData(data);
    }

    @Override
    public void doBusiness(Context mContext) {

        // The null checks add each fragment to the container only once, tagged by class name, in
        // one transaction.
        fragments = new ArrayList<>();
        // 初始化Fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (showHotSearchFragment == null) {
            showHotSearchFragment = new HomeShowHotSearchFragment();
            fragments.add(showHotSearchFragment);
            transaction.add(R.id.search_content_ll, showHotSearchFragment, showHotSearchFragment.getClass().getName());
        }
        if (searchResultFragment == null) {
            searchResultFragment = new HomeSearchResultFragment();
            fragments.add(searchResultFragment);
            transaction.add(R.id.search_content_ll, searchResultFragment, searchResultFragment.getClass().getName());
        }
        transaction.commit();
    }

    /**
     * Picks the term to search. With text "" and hint "shoes" (from the keywords extra or a hot
     * word), it searches "shoes". An empty hint or the default hint shows a toast instead.
     */
    private void onSearchClick() {
        String s = searchEt.getText().toString();
        String hint = searchEt.getHint().toString();
        if (TextUtils.isEmpty(s)) {
            if (TextUtils.isEmpty(hint)) {
                toast(R.string.input_search_key);
                return;
            } else {
                if(hint.equals(DEFAULT_SEARCH_HINT)) {
                    toast(R.string.input_search_key);
                    return;
                }
                s = hint;
            }
        }
        // A typed or hint search always uses type "0" and no input search type.
        search(s, "0", null);
    }

    private void onHintItemClick(HomeSearchingHint item) {
        // Without detaching the watcher, setText would fire a hint query whose response reopens
        // the hint list over the results.
        searchEt.removeTextChangedListener(watcher);
        if(!"-1".equals(item.getType())) {
            searchEt.setText(item.getName());
            searchEt.setSelection(item.getName().length());
            search(item.getName(), item.getType(), item.getTypeId());
        } else {
            // The fallback row has no real name, so the typed text is searched as a plain query,
            // and the row's type id is passed along.
            search(searchEt.getText().toString(), "0", item.getTypeId());
        }
        searchEt.addTextChangedListener(watcher);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case  R.id.back_iv:
                finishActivity();
                break;
            case  R.id.search_tv:
                onSearchClick();
                break;
        }
    }

    private void finishActivity() {
        // Back only leaves the screen from the hot-words view. From results or hints it returns to
        // hot words first, and the text in the box stays as it is.
        if(showHotSearchFragment.isVisible()) {
            finish();
        } else {
            showHotWordsFragment();
        }
    }

    @Override
    public void onBackPressedSupport() {
        finishActivity();
    }

    private void search(String s, String type, String inputSearchType) {
        // Empty terms are ignored, so nothing is saved or posted.
        if (!TextUtils.isEmpty(s)) {
            FileDbUtils.getInstance().save(mContext, s, "home_search_history");
            // Clearing pending hint requests keeps a late hint response from hiding the result
            // fragment that is shown next.
            disposables.clear();
            // The search term, type and input search type travel in the event; this class never
            // calls the result fragment directly.
            EventBus.getDefault().post(new HomeSearchEvent(s, type, inputSearchType));  // 发送事件
            showResultFragment();
        }
    }

    @Subscribe
    public void onGetHotWordsInEditTextEvent(GetHomeHotWordInEditTextEvent event) {
        // Clearing the text here with the watcher attached would show the hot-words fragment and
        // cancel requests as a side effect.
        searchEt.removeTextChangedListener(watcher);
        searchEt.setText("");
        searchEt.addTextChangedListener(watcher);

        // An empty word leaves the current hint in place. A non-empty word becomes the hint that
        // onSearchClick searches when the box is empty.
        if (!TextUtils.isEmpty(event.getWords())) {
            searchEt.setHint(event.getWords());
            hotWordsSet = event.getWords();
        }
    }

    /**
     * 点击热词搜索
     */
    @Subscribe
    public void OnHotWordsClickEvent(HomeHotWordsClickEvent event) {
        // Fills the box with the clicked word and puts the cursor at its end without starting a
        // hint query, then searches it as a plain type "0" query.
        searchEt.removeTextChangedListener(watcher);
        searchEt.setText(event.getWord());
        searchEt.setSelection(event.getWord().length());
        searchEt.addTextChangedListener(watcher);

        search(event.getWord(), "0", null);
    }

}
