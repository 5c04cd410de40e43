/*
 * Hosts a search screen: a text field and a search button above a container that holds one result
 * fragment. Pressing the button or the keyboard's search action runs the same check, passes the
 * entered text to the fragment and hides the soft keyboard. The fragment is created and placed in
 * content_ll during doBusiness.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.fragments.PddSearchFragment;
import com.norsalia.qiqi.users.ui.EnterActionListener;

public class PddSearchAct extends BaseActivity {

    private PddSearchFragment pddSearchFragment;

    ImageView backIv;
    EditText searchEt;
    LinearLayout searchLl;
    TextView searchTv;
    LinearLayout contentLl;
    private String DEFAULT_SEARCH_HINT = "搜索商品";
    private String keyWords = "";

    @Override
    public int getLayout() {
        return R.layout.act_pdd_search_result;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        searchTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        searchEt.setHint(DEFAULT_SEARCH_HINT);
        searchEt.setOnClickListener(this);
        // Shows a search key on the soft keyboard, and EnterActionListener sends that action down
        // the same onSearchClick path as the button.
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setOnEditorActionListener(new EnterActionListener(new EnterActionListener.Callback() {
            @Override
            public void onEnter() {
                onSearchClick();
            }
        }));
    }

    @Override
    public void doBusiness(Context mContext) {
        pddSearchFragment = new PddSearchFragment();
        // Attaches the fragment to the content_ll container; until this runs, pddSearchFragment is
        // null and searches are not passed on.
        loadRootFragment(R.id.content_ll, pddSearchFragment);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_tv:
                onSearchClick();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void onSearchClick() {
        String input = searchEt.getText().toString();
        // TextUtils.isEmpty is true only for null or "", so input of two spaces passes this check
        // and becomes the keyword.
        if (TextUtils.isEmpty(input)) {
            toast(R.string.input_search_key);
        } else {
            keyWords = input;
            if(null != pddSearchFragment){
                pddSearchFragment.setSearchKey(keyWords);
            }
        }
        // Runs on both branches, so the keyboard is hidden even when an empty query only shows the
        // toast.
        closeKeyboard();
    }

    private void closeKeyboard(){
        // peekDecorView returns null if the window's decor view has not been created yet; then
        // there is no window token to hide the keyboard from.
        View view = (getWindow().peekDecorView());
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
