/*
 * Runs a search screen: a box at the top, a hot-words fragment below, and a hint list that takes
 * the fragment's place while text is typed. Each text change that leaves the box non-empty sends a
 * location-tagged hint request to the server and shows the replies. Clearing the box cancels
 * pending requests and brings the fragment back. Every submit path (search button, keyboard search
 * key, hint tap, hot-word event) ends in search(), which saves the keyword under a history key
 * picked by labeltype and opens HomeSearchResultAct. EventBus events can change labeltype,
 * shopType and the hint; initView registers with EventBus and onDestroy unregisters.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.HomeSearchingHintListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.HomeSearchingHint;
import com.norsalia.qiqi.users.beans.HomeSearchingHintResult;
import com.norsalia.qiqi.users.db.FileDbUtils;
import com.norsalia.qiqi.users.event.HomeHotWordsClickEvent;
import com.norsalia.qiqi.users.event.HomeSearchEvent;
import com.norsalia.qiqi.users.event.HomeSearchTypeEvent;
import com.norsalia.qiqi.users.exception.InterfaceFailException;
import com.norsalia.qiqi.users.fragments.HomeShowHotSearchFragment1;
import com.norsalia.qiqi.users.net.GeneralOnSubscribe;
import com.norsalia.qiqi.users.tools.Tools;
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

public class HomeSearchAct1 extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_et)
    ClearEditText searchEt;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.keyword_rv)
    RecyclerView keywordRv;

    /**
     * Latest text of the box, seeded from the "keywords" extra; onSearchClick refreshes it before
     * each submit.
     */
    String mKeyWords = "";
    /**
     * Chooses the history key in search() and is passed to the fragment and the result screen;
     * initParms replaces the 6 with the "type" extra, or 0 if it is absent.
     */
    private int labeltype = 6;
    private String DEFAULT_SEARCH_HINT = "搜索宝贝、店铺";

    /**
     * Holds the in-flight hint request; clear() disposes it, so an older response can't overwrite
     * newer hints after the text changes or a search starts.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private HomeSearchingHintListAdapter adapter;
    /**
     * Stays "0" until a HomeSearchEvent sets it; it goes to the result screen and decides the
     * branch in finishAcivity.
     */
    private String shopType = "0";

    private List<BaseFragment> fragments;
    private HomeShowHotSearchFragment1 showHotSearchFragment;

    @Override
    public void initParms(Bundle parms) {
        mKeyWords = parms.getString("keywords", "");
        labeltype = parms.getInt("type", 0);
    }

    @Override
    public void initView(View view) {
        setTransBar(true);
        EventBus.getDefault().register(this);
        searchTv.setText("搜索");
        searchTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        keywordRv.addItemDecoration(new ItemDecoration(
                1, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        keywordRv.setLayoutManager(new LinearLayoutManager(this));
        // Forwards each edit to the fragment, but only for labeltype 6 and only once doBusiness
        // has created the fragment.
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (showHotSearchFragment != null&&labeltype==6) {
                    showHotSearchFragment.querySearchKey(searchEt.getText().toString());
                }
            }
        });
        // The keyboard search key goes through the same path as the button, so an empty box shows
        // the "input search key" toast.
        searchEt.setOnEditorActionListener(new EnterActionListener(new EnterActionListener.Callback() {
            @Override
            public void onEnter() {
                onSearchClick(false);
            }
        }));

        // The text is set before the hint watcher is attached, so a prefilled keyword doesn't
        // start a hint request through it.
        if (TextUtils.isEmpty(mKeyWords)) {
            searchEt.setHint(DEFAULT_SEARCH_HINT);
        } else {
            searchEt.setText(mKeyWords);
        }
        // The watcher is a field, not an anonymous object, so onHintItemClick can detach and
        // reattach it.
        searchEt.addTextChangedListener(watcher);
    }

    @Override
    public void doBusiness(Context mContext) {
        fragments = new ArrayList<>();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is created and added only once, with labeltype in its arguments, under its
        // class name as tag.
        if (null == showHotSearchFragment) {
            showHotSearchFragment = new HomeShowHotSearchFragment1();
            Bundle bundle = new Bundle();
            bundle.putInt("type", labeltype);
            showHotSearchFragment.setArguments(bundle);
            fragments.add(showHotSearchFragment);
            transaction.add(R.id.search_content_ll, showHotSearchFragment, showHotSearchFragment.getClass().getName());
        }
        transaction.commit();
        // With a prefilled keyword the result screen opens right away; with an empty box it
        // returns without a toast.
        onSearchClick(true);
    }

    /**
     * Strips full-width brackets and caps the length at 100 characters: "【tea】" is searched as
     * "tea", and 150 characters are cut to the first 100.
     */
    private void onSearchClick(boolean isFirstCreate) {
        String keyWords;
        mKeyWords = searchEt.getText().toString();
        if (!TextUtils.isEmpty(mKeyWords)) {
            keyWords = mKeyWords;
        } else {
            keyWords = searchEt.getText().toString();
        }
        if (TextUtils.isEmpty(keyWords)) {
            if (!isFirstCreate) {
                toast(R.string.input_search_key);
            }
            return;
        }
        if (keyWords.contains("【")) {
            keyWords = keyWords.replaceAll("【", "");
        }
        if (keyWords.contains("】")) {
            keyWords = keyWords.replaceAll("】", "");
        }
        search(keyWords.length() > 100 ? keyWords.substring(0, 100) : keyWords, "0", null);
    }

    private void querySearchingHintList(final String keyWords) {
        // Cancels the previous hint request before starting a new one, so one request is issued
        // per keystroke and only the latest can answer.
        disposables.clear();
        HashMap params = new HashMap<>();
        // Without a known location, the default coordinates from ContactUtils are sent instead.
        if (ContactUtils.baseLocation != null) {
            params.put("userLongitude", ContactUtils.baseLocation.getLongitude());
            params.put("userLatitude", ContactUtils.baseLocation.getLatitude());
        } else {
            params.put("userLongitude", ContactUtils.DEFAULT_LNG);
            params.put("userLatitude", ContactUtils.DEFAULT_LAT);
        }
        params.put("searchValue", keyWords);
        params.put("searchSign", "0");
        Observable<GeneralResultBean<HomeSearchingHintResult>> observable = Observable.create(
                new GeneralOnSubscribe<>("https://read.example/read_interface/cmd/", "home", "mainInputSearch", params, HomeSearchingHintResult.class)
        );
        // The request runs on an IO thread and its result is delivered on the main thread, where
        // views may be touched.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<HomeSearchingHintResult>>() {
                    @Override
                    public void onSubscribe(final Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(final GeneralResultBean<HomeSearchingHintResult> result) {
                        // Hides the hot-words fragment and shows the list before filling it.
                        showHintList();
                        setSearchingHintList(result.getResult());
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Network failures and interface failures each toast; any other error is
                        // silent, and the previous hints stay on screen.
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

    private void setSearchingHintList(final HomeSearchingHintResult result) {
        // The adapter is created and bound on the first result only; its click listener sends the
        // tapped row to onHintItemClick.
        if (null == adapter) {
            adapter = new HomeSearchingHintListAdapter(R.layout.item_searching_hint_list);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                    final HomeSearchingHint item = ((HomeSearchingHintListAdapter) adapter).getData().get(position);
                    onHintItemClick(item);
                }
            });
            adapter.bindToRecyclerView(keywordRv);
        }

        // A null or empty result becomes one row of type "-1" that wraps the current text, e.g.
        // typing tea shows 搜索“tea”.
        if (null == result || null == result.getList() || result.getList().size() == 0) {
            final HomeSearchingHint homeSearchingHint = new HomeSearchingHint();
            //type为-1加“” 其他全部不用加
            homeSearchingHint.setType("-1");
            homeSearchingHint.setName(
                    String.format("搜索“%s”", searchEt.getText().toString()));
            List<HomeSearchingHint> mData = new ArrayList<>();
            mData.add(homeSearchingHint);
            adapter.setNewData(mData);
        } else {
            final List<HomeSearchingHint> data = result.getList();
            adapter.setNewData(data);
        }
    }

    private void onHintItemClick(final HomeSearchingHint item) {
        // The watcher is detached so that copying the hint name into the box doesn't start a new
        // hint query; it is reattached afterwards.
        searchEt.removeTextChangedListener(watcher);
        if (!"-1".equals(item.getType())) {
            searchEt.setText(item.getName());
            searchEt.setSelection(item.getName().length());
            this.search(item.getName(), item.getType(), item.getTypeId());
        } else {
            // The "-1" row searches whatever is in the box, with type "0".
            this.search(searchEt.getText().toString(), "0", item.getTypeId());
        }
        searchEt.addTextChangedListener(watcher);
    }

    private void search(final String keyWords, final String type, final String typeId) {
        if (!TextUtils.isEmpty(keyWords)) {
            // Only labeltype values 1 to 7 save history, each under its own key; any other value,
            // e.g. 0, saves nothing.
            if (labeltype == 6) {
                FileDbUtils.getInstance().save(mContext, keyWords, "taobao_search_history");
            } else if (labeltype == 5) {
                FileDbUtils.getInstance().save(mContext, keyWords, "kj_search_history");
            } else if (labeltype == 4) {
                FileDbUtils.getInstance().save(mContext, keyWords, "pt_search_history");
            } else if (labeltype == 3) {
                FileDbUtils.getInstance().save(mContext, keyWords, "sc_search_history");
            } else if (labeltype == 2) {
                FileDbUtils.getInstance().save(mContext, keyWords, "tuangou_search_history");
            } else if (labeltype == 1) {
                FileDbUtils.getInstance().save(mContext, keyWords, "waimai_search_history");
            } else if (labeltype == 7) {
                FileDbUtils.getInstance().save(mContext, keyWords, "pdd_search_history");
            }
        }

        // Drops any pending hint request so a late response can't redraw the list behind the
        // result screen.
        disposables.clear();
        Bundle bundle = new Bundle();
        bundle.putString("keyWords", keyWords);
        bundle.putString("shopType", shopType);
        bundle.putInt("type", labeltype);
        startActivity(HomeSearchResultAct.class, bundle);
    }


    /**
     * Unlike showHotWordsFragment, this makes the list visible while the fragment is hidden.
     */
    private void showHintList() {
        keywordRv.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(showHotSearchFragment);
        transaction.commit();
    }

    private void showHotWordsFragment() {
        // INVISIBLE rather than GONE keeps the list's layout space while the fragment shows.
        keywordRv.setVisibility(View.INVISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(showHotSearchFragment);
        transaction.commit();
    }

    /**
     * Hides both the list and the fragment.
     */
    private void hideHotWordsFragment() {
        keywordRv.setVisibility(View.INVISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(showHotSearchFragment);
        transaction.commit();
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An emptied box cancels hint requests and restores the hot words; any other text
            // queries hints.
            if (s.length() == 0) {
                disposables.clear();
                showHotWordsFragment();
            } else {
                querySearchingHintList(s.toString());
            }
        }
    };

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // Hides the keyboard before finishing.
                Tools.hideKeyboard(this);
                finish();
                break;
            case R.id.search_tv:
                onSearchClick(false);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_home_search1;
    }

    public void finishAcivity() {

        // When a non-"0" shopType was chosen with labeltype 0, the fragment is sent a
        // HomeSearchTypeEvent(0) and the screen stays open; every other case finishes.
        if (!"0".equals(shopType)) {
            if (labeltype == 0) {
                showHotSearchFragment.OnEvent(new HomeSearchTypeEvent(0));
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    @Subscribe
    public void OnHomeSearchEvent(HomeSearchEvent event) {
        // Ignored unless the event has a type; typeId must parse as an integer, since it becomes
        // labeltype and decides the history key.
        if (!TextUtils.isEmpty(event.getType())) {
            labeltype = Integer.parseInt(event.getTypeId());
            shopType = event.getType();
            searchEt.setHint(event.getSearchWords());
        }
    }

    @Subscribe
    public void OnHomeHotWordsClickEvent(HomeHotWordsClickEvent event) {
        if (!TextUtils.isEmpty(event.getWord())) {
            // setText starts a hint request through the watcher, and search() then clears
            // disposables, which drops it.
            searchEt.setText(event.getWord());
            search(event.getWord(), "", "");
        }
    }

    @Override
    protected void onDestroy() {
        // dispose() rather than clear() also disposes any request added after this point.
        EventBus.getDefault().unregister(this);
        disposables.dispose();
        super.onDestroy();
    }
}
