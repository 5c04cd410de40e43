/*
 * Shows a paged list of companies for one type id in a RecyclerView inside a SpringView that
 * supports load-more. newInstance stores typeId in the arguments and initParms reads it back. Each
 * time the fragment becomes visible, getListInfo(true, true) goes back to page 1 and reloads;
 * pulling up at the bottom calls getListInfo(false, false) to get the next page. pageIndex,
 * companyResultBeanList and companyAdapter are shared across requests: the adapter is made on the
 * first non-empty page and grown with loadMore after that, while errorLayout switches between the
 * list, empty and error states.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CompanyAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.CompanyResult;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BmhyFragment extends BaseFragment {
    /**
     * Empty until initParms reads the argument set by newInstance.
     */
    String typeId = "";

    SpringView refreshSv;
    RecyclerView recyclerView;
    DefineErrorLayout errorLayout;

    /**
     * Next page to request: starts at 1, goes back to 1 on a refresh and goes up by one after each
     * non-empty page.
     */
    private int pageIndex = 1;
    List<CompanyResult.ResultBean.CompanyResultBean> companyResultBeanList = new ArrayList<>();
    CompanyAdapter companyAdapter;

    public static BmhyFragment newInstance(String typeId) {
        BmhyFragment bmhyFragment = new BmhyFragment();
        Bundle bundle = new Bundle();
        // Stored with putSerializable; the value is a String, so getString in initParms reads it
        // back.
        bundle.putSerializable("typeId", typeId);
        bmhyFragment.setArguments(bundle);
        return bmhyFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bmhy;
    }

    @Override
    public void initParms(Bundle bundle) {
        typeId = bundle.getString("typeId");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        errorLayout.bindView(recyclerView);
        // The retry button reloads from page 1 with the loading view shown.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListInfo(true, true);
            }
        });
        refreshSv.setType(SpringView.Type.FOLLOW);
        // The refresh callback does nothing; only load-more sends a request from here, and full
        // reloads come from visibility and the retry button.
        refreshSv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                getListInfo(false, false);
            }
        });
        refreshSv.setFooter(new DefaultFooter(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.color_ededed)
                .size(1)
                .build());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        // Each time the page becomes visible the list is rebuilt from page 1, so coming back to
        // this tab fetches again.
        if (visible) {
            getListInfo(true, true);
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    //获取公司列表
    private void getListInfo(boolean isRefresh, final boolean isShowLoading) {
        // A refresh empties the list, tells the old adapter so it shows nothing, and drops the
        // adapter so the next non-empty page makes a new one. It also sets pageIndex back to 1 and
        // stops any running refresh or load animation.
        if (isRefresh) {
            if (companyResultBeanList != null) {
                companyResultBeanList.clear();
            }
            if (companyAdapter != null) {
                companyAdapter.notifyDataSetChanged();
            }
            companyAdapter = null;
            pageIndex = 1;
            refreshSv.onFinishFreshAndLoad();
        }
        Map<String, String> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("page", String.valueOf(pageIndex));
        // Location parameters are sent only when a base location is known.
        if (ContactUtils.baseLocation != null) {
            map.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            map.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        }
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "home", "queryYellowPagesEnt", map, new OkHttpListener() {
            @Override
            public void start() {
                if (isShowLoading) {
                    showLoading();
                }
            }

            @Override
            public void success(String resultJson) {
                CompanyResult companyResult = JSON.parseObject(resultJson, CompanyResult.class);
                if (companyResult.getResult() != null) {
                    // The field is replaced by this page's items rather than added to; the adapter
                    // gets them through its constructor or through loadMore.
                    companyResultBeanList = companyResult.getResult().getList();
                    if (companyResultBeanList != null && companyResultBeanList.size() > 0) {
                        errorLayout.showSuccess();
                        // For example, a first page with 10 items sets pageIndex to 2, so the next
                        // load-more asks for page 2.
                        pageIndex++;
                        if (null == companyAdapter) {
                            companyAdapter = new CompanyAdapter(mActivity, companyResultBeanList);
                            recyclerView.setAdapter(companyAdapter);
                        } else {
                            companyAdapter.loadMore(companyResultBeanList);
                        }
                    } else {
                        // An empty page after earlier pages leaves the shown list as it is; the
                        // empty state appears only when nothing has been loaded yet.
                        if (companyAdapter == null) {
                            errorLayout.showEmpty();
                            errorLayout.setEmptyTextView("还没有内容哦");
                        }
                    }
                } else {
                    // A missing result shows the empty state even when earlier pages are on
                    // screen.
                    errorLayout.setEmptyTextView("还没有内容哦");
                    errorLayout.showEmpty();
                }

            }

            @Override
            public void fail(String resultCode, String resultInfo) {
                // A server error only shows its message; the list and pageIndex stay as they were.
                toast(resultInfo);
            }

            @Override
            public void end() {
                // Hides the loading view and stops the SpringView's refresh and load animation
                // after the request.
                hideLoading();
                refreshSv.onFinishFreshAndLoad();
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String resulte) {
                // A connection failure shows the error state, whose button retries from page 1.
                errorLayout.showError();
            }
        });
    }
}
