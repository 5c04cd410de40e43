/*
 * Searches entries by name and shows paged results in a list, sending the user's coordinates when
 * a location is known. A search starts from the search button or the keyboard's done action and
 * resets the list and the page to 1. Pulling up on the SpringView loads the next page for the text
 * currently in the search box. getListInfo builds each request; its success handler creates the
 * adapter for the first non-empty page, appends later pages through loadMore, and shows the empty
 * message when a search finds nothing.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CompanyAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.CompanyResult;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.ClearEditText;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BmhySearchAct extends BaseActivity implements TextView.OnEditorActionListener {


    ImageView backIv;
    ClearEditText searchEt;
    TextView searchTv;
    RecyclerView bmhyRv;
    CompanyAdapter companyAdapter;
    /**
     * Reassigned to the list of each response rather than accumulating results.
     */
    List<CompanyResult.ResultBean.CompanyResultBean> companyResultBeanList = new ArrayList<>();
    DefineErrorLayout errorLayout;
    SpringView refreshSv;
    /**
     * The next page to request, starting at 1; it advances only after a page that has items, so a
     * load-more after an empty page asks for the same page again.
     */
    private int pageIndex=1;

    @Override
    public void initParms(Bundle parms) {


    }

    @Override
    public int getLayout() {
        return R.layout.act_bmhy_search;
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        searchTv.setOnClickListener(this);
        errorLayout.bindView(bmhyRv);
        searchEt.setHint("搜索便民黄页");
        searchEt.setOnEditorActionListener(this);
        refreshSv.setType(SpringView.Type.FOLLOW);
        // Only load-more does work here; it keeps the current page and query and shows no loading
        // dialog.
        refreshSv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                getListInfo(false,false);
            }
        });
        refreshSv.setFooter(new DefaultFooter(mContext));
        bmhyRv.setNestedScrollingEnabled(false);
        bmhyRv.setLayoutManager(new LinearLayoutManager(mContext));
        bmhyRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.color_ededed)
                .size(1)
                .build());
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_tv:
                getListInfo(true,true);
                break;
            default:
                break;
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * isReload starts a new search and isShowDialog shows the loading dialog. Trace: a search
     * clears state and requests page 1; ten results create the adapter and set pageIndex to 2; a
     * load-more appends page 2 and sets it to 3; an empty page 3 changes nothing and pageIndex
     * stays 3.
     */
    private void getListInfo(boolean isReload,boolean isShowDialog) {
        if(isReload){
            if(companyResultBeanList!=null){
                companyResultBeanList.clear();
            }
            if(companyAdapter!=null){
                // The current adapter is notified before it is dropped, and the null adapter makes
                // the next successful response build a new one instead of appending.
                companyAdapter.notifyDataSetChanged();
            }
            companyAdapter=null;
            pageIndex=1;
            // Stops any running pull-up animation before the new search.
            refreshSv.onFinishFreshAndLoad();
        }
        Map<String, String> params = new HashMap<>();
        params.put("entName", searchEt.getText().toString());
        params.put("page", String.valueOf(pageIndex));
        // Without a known location the request carries no coordinate parameters.
        if (ContactUtils.baseLocation!=null){
            params.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            params.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        }
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "home", "queryYellowPagesEnt", params, new OkHttpListener() {
            @Override
            public void logout() {

            }

            @Override
            public void start() {
                // Only explicit searches show the loading dialog; load-more relies on the
                // SpringView footer.
                if(isShowDialog){
                    showLoading();
                }
            }

            @Override
            public void success(String result) {
                CompanyResult companyResult = JSON.parseObject(result, CompanyResult.class);
                if(companyResult.getResult()!=null){
                    companyResultBeanList = companyResult.getResult().getList();
                    if(companyResultBeanList!=null&&companyResultBeanList.size()>0){
                        errorLayout.showSuccess();
                        pageIndex++;
                        if(companyAdapter==null){
                            companyAdapter = new CompanyAdapter(BmhySearchAct.this, companyResultBeanList);
                            bmhyRv.setAdapter(companyAdapter);
                        }else {
                            companyAdapter.loadMore(companyResultBeanList);
                        }
                    }else{
                        // An empty page after earlier results keeps those results on screen and
                        // shows no message.
                        if(companyAdapter==null){
                            errorLayout.showEmpty();
                            errorLayout.setEmptyTextView("找不到你要的信息建议换个词试试");
                        }
                    }
                }else{
                    // A response without a result shows the empty message even when earlier pages
                    // are already listed.
                    errorLayout.setEmptyTextView("找不到你要的信息建议换个词试试");
                    errorLayout.showEmpty();
                }
            }

            @Override
            public void connectFail(String msg) {
                toast(R.string.bad_network);
            }

            @Override
            public void fail(String errorCode, String msg) {
                toast(msg);
            }

            @Override
            public void end() {
                // Runs after both explicit searches and load-more, so hideLoading is called even
                // when no dialog was shown.
                hideLoading();
                refreshSv.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        doWhichOperation(actionId);
        // Returning false leaves the editor action unconsumed, so the default handling still runs
        // after the search starts.
        return false;
    }

    /**
     * Only IME_ACTION_DONE starts a search; every other editor action is ignored.
     */
    private void doWhichOperation(int actionId) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                getListInfo(true,true);
                break;
        }
    }
}
