/*
 * Runs a search screen that switches between two fragments in one container: a hot-words list
 * shown first and a results list. On startup it either searches the keyword passed in or fetches
 * hot words over HTTP. The network callback runs off the UI thread and hands its outcome to
 * mHandler, which updates the hint, the hot list and the loading indicator. Typed searches,
 * keywords picked in a fragment and keywords taken from the hint all end in search(String). Back
 * first returns from results to the hot list.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.fragments.WaimaiMainFragment;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.HotWordsResult;
import com.norsalia.qiqi.users.db.FileDbUtils;
import com.norsalia.qiqi.users.fragments.SearchResultFragment;
import com.norsalia.qiqi.users.fragments.ShowHotSearchFragment;
import com.norsalia.qiqi.users.interfaces.FragemtsClickListener;
import com.norsalia.qiqi.users.net.AbstractPriorityRunnable;
import com.norsalia.qiqi.users.net.MyThreadPoolExecutor;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.ClearEditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WSearchAct extends BaseActivity implements FragemtsClickListener {
    /**
     * These are message codes from the network callback to mHandler. Only the success code carries
     * a payload in obj.
     */
    private final static int QUERY_HOT_WORDS_SUCCESS=1;
    private final static int QUERY_HOT_WORDS_FAIL=2;
    ImageView backIv;
    ClearEditText searchEt;
    TextView searchTv;
    /**
     * Keyword handed in by the caller. An empty value means the screen opens on hot words instead
     * of searching.
     */
    private String mKeyWords;
    private AddressItemBean choosedAddressBean;
    /**
     * Index 0 holds the hot-words fragment and index 1 the results fragment. Both slots are filled
     * before loadMultipleRootFragment reads them.
     */
    private SupportFragment[] fragments = new SupportFragment[2];
    private ShowHotSearchFragment showHotSearchFragment;
    private SearchResultFragment searchResultFragment;

    @Override
    public int getLayout() {
        return R.layout.act_waimai_search;
    }

    @Override
    public void initParms(Bundle parms) {
        // Without a passed-in address, coordinates fall back to the global base location. If that
        // is also absent, the new bean keeps its default coordinates.
        choosedAddressBean=(AddressItemBean)parms.getSerializable("chooseAddressBean");
        if(choosedAddressBean==null){
            choosedAddressBean=new AddressItemBean();
            if(ContactUtils.baseLocation!=null){
                choosedAddressBean.setLongitude(ContactUtils.baseLocation.getLongitude());
                choosedAddressBean.setLatitude(ContactUtils.baseLocation.getLatitude());
            }
        }
        mKeyWords=parms.getString("keywords", "");

    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        searchEt.clearFocus();
        searchTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a search and is consumed. The key-up and all
                // other keys pass through to the field.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                    return true;
                }
                return false;
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field switches back to the hot-words fragment. Non-empty edits,
                // including setText from sendOnClick, leave the current fragment as it is.
                if (TextUtils.isEmpty(searchEt.getText().toString())) {
                    showHideFragment(showHotSearchFragment);
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        if (showHotSearchFragment == null) {
            showHotSearchFragment = new ShowHotSearchFragment();
            fragments[0] = showHotSearchFragment;
        }

        if (searchResultFragment == null) {
            searchResultFragment = new SearchResultFragment();
            Bundle bundle = new Bundle();
            // The results fragment receives the chosen address's latitude and longitude as
            // strings.
            bundle.putString("lat",String.valueOf(choosedAddressBean.getLatitude()));
            bundle.putString("lng",String.valueOf(choosedAddressBean.getLongitude()));
            searchResultFragment.setArguments(bundle);


            fragments[1] = searchResultFragment;
        }


        // Shows position 0, the hot-words fragment, and keeps the results fragment loaded but
        // hidden.
        loadMultipleRootFragment(R.id.search_content_ll, 0,
                fragments[0],fragments[1]);
        // The task goes to a single-thread executor only to bounce straight back with
        // runOnUiThread. As a result, the initial hint and the search or hot-word request run as a
        // later main-thread step, after doBusiness has returned.
        new MyThreadPoolExecutor(1, 1,
                0, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>())
                .execute(new AbstractPriorityRunnable(android.R.attr.priority) {
                    @Override
                    public void doSth() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(!TextUtils.isEmpty(mKeyWords)){
                                    searchEt.setHint(mKeyWords);
                                    search(mKeyWords);
                                }else{
                                    searchEt.setHint(WaimaiMainFragment.defaultSearchStr);
                                    getHotSearchFlags();
                                }

                            }
                        });

                    }
                });
    }


    /**
     * Takes typed text first, then the hint, and treats the fixed placeholder text as empty in
     * both. For example, empty text with hint "pizza" searches "pizza". Empty text with only the
     * placeholder hint shows a toast and passes an empty keyword, which search(String) ignores.
     */
    private void search() {
        String keyWords = "";
        if (TextUtils.isEmpty(searchEt.getText().toString()) || searchEt.getText().toString().equals("输入商家、商品名称")) {
            if (!TextUtils.isEmpty(searchEt.getHint().toString()) && !searchEt.getHint().toString().equals("输入商家、商品名称")) {
                keyWords = searchEt.getHint().toString();
            } else {
                toast(R.string.input_search_key);
            }
        } else {
            keyWords = searchEt.getText().toString();
        }
        search(keyWords);
    }

    @Override
    public void widgetClick(View v) {
        int vId = v.getId();
        if (vId == R.id.back_iv) {
            finishActivity();
        }else if (vId == R.id.search_tv) {
            search();
        }
    }

    /**
     * An empty keyword is dropped, so nothing is saved or queried. Otherwise the keyword is stored
     * under the search-history key before the results fragment is shown and asked to query.
     */
    private void search(String keyWords){
        if (!TextUtils.isEmpty(keyWords)) {
            FileDbUtils.getInstance().save(mContext,keyWords,"waimai_search_history");
            showHideFragment(searchResultFragment);
            searchResultFragment.queryData(true, keyWords);
        }
    }

    /**
     * Loading is shown here and hidden by mHandler on both the success and the failure message.
     */
    private void getHotSearchFlags() {
        showLoading();
        Map<String, String> processesParms = new HashMap<>();
        processesParms.put("custId", ContactUtils.CUSTOMER_ID);
        processesParms.put("shopType","1");
        // The callbacks arrive on a network thread, so they only post messages to mHandler and
        // never touch views.
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "hotWords", "queryHotWordsList", processesParms, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(QUERY_HOT_WORDS_FAIL);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    HotWordsResult hotWordsResult;
                    try {
                        // A body that does not parse as HotWordsResult is handled like a network
                        // failure.
                        hotWordsResult=JSON.parseObject(response.body().string(),HotWordsResult.class);
                    } catch (JSONException e) {
                        hotWordsResult=null;
                    }
                    if (hotWordsResult == null) {
                        mHandler.sendEmptyMessage(QUERY_HOT_WORDS_FAIL);
                        return;
                    }
                    Message message = mHandler.obtainMessage();
                    message.what = QUERY_HOT_WORDS_SUCCESS;
                    message.obj=hotWordsResult;
                    message.sendToTarget();
                } else {
                    // On this branch the body is never read, so it is closed here. The success
                    // branch consumes it through string().
                    response.body().close();
                    mHandler.sendEmptyMessage(QUERY_HOT_WORDS_FAIL);
                }
            }
        });
    }

    @Override
    public void sendOnClick(int clickId, Bundle parms) {
        // Fragments report a chosen keyword here. It is written into the field and then goes
        // through the search-button path, so it is searched as typed text.
        String keyword = parms.getString("keyword");

        if (!TextUtils.isEmpty(keyword)) {
            searchEt.setText(keyword);
            widgetClick(searchTv);
        }
    }

    /**
     * Created with the no-argument constructor during activity construction on the main thread, so
     * it is bound to the main looper and may change views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case QUERY_HOT_WORDS_SUCCESS:
                    hideLoading();
                    HotWordsResult hotWordsResult= (HotWordsResult) msg.obj;
                    // Only the result code "0" updates the hot list and hint. Any other code
                    // toasts the returned description and leaves the screen unchanged.
                    if(hotWordsResult.getResultcode().equals("0")){
                        List<HotWordsResult.ResultBean.HotWordsBean> list=hotWordsResult.getResult().getList();
                        showHotSearchFragment.setHotSearchWords(list);
                        searchEt.setHint(hotWordsResult.getResult().getInfo().getSearchHotWords());
                        showHideFragment(showHotSearchFragment);
                    }else{
                        toast(hotWordsResult.getResultdesc());
                    }

                    break;
                case QUERY_HOT_WORDS_FAIL:
                    hideLoading();
                    break;

            }
        }
    };

    /**
     * With results showing, back returns to the hot-words list. Only a back press while that list
     * is visible closes the activity.
     */
    private void finishActivity() {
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
}
