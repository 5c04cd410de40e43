/*
 * A goods search screen. The user enters a keyword and triggers a search with the search button or
 * the keyboard's search action. The activity then posts the keyword and a page number to a remote
 * endpoint and parses the JSON reply into a TaoBaoResultBean. The OkHttp callback runs off the
 * main thread, so it hands the bean to mHandler. The handler appends items to recommendData,
 * updates the list and empty states, and advances currentPage. Pull-to-refresh restarts from page
 * one and pull-up asks for the next page. Tapping a row opens TaoBaoWebViewAct with that item's
 * coupon link.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.TaoBaoBean;
import com.norsalia.qiqi.users.beans.TaoBaoResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.EnterActionListener;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述: 淘宝搜索界面
 */
public class TaoBaoSearchAct extends BaseActivity {
    // 默认搜索提示词
    private String DEFAULT_SEARCH_HINT = "搜索商品";
    /**
     * Last non-empty text the user searched for; an empty field leaves it unchanged, and it starts
     * as "".
     */
    private String keyWords = "";
    /**
     * Message codes that the network callback posts to mHandler.
     */
    private static final int ON_FAIL = 0;
    private static final int GET_RECOMMEND_GOODS_SUCCESS = 1;
    /**
     * Accumulates rows across pages; it is cleared only when queryPddGoodsList runs with refresh
     * true.
     */
    private List<TaoBaoBean> recommendData = new ArrayList<>();
    private CommonAdapter<TaoBaoBean> recommendAdapter;
    /**
     * One-based page sent with the next request; the handler advances it only after a page that
     * leaves more results to fetch.
     */
    private int currentPage = 1;

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * activity. The background network callbacks post here to reach the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both spinners are stopped on every message, success or failure, so whichever gesture
            // started the request is always ended.
            refreshView.finishRefresh();
            refreshView.finishLoadmore();
            hideLoading();
            switch (msg.what) {
                case ON_FAIL:// 网络异常
                    toast(R.string.bad_network);
                    break;
                case GET_RECOMMEND_GOODS_SUCCESS:  // 查询淘宝搜索结果
                    TaoBaoResultBean resultBean = (TaoBaoResultBean) msg.obj;
                    if (resultBean != null) {
                        // Only result code "0" fills the list; "0002" shows the empty state, and
                        // any other code shows the server's description as a toast.
                        if (resultBean.getResultcode().equals("0")) {
                            if (resultBean.getResult() != null) {
                                refreshView.setVisibility(View.VISIBLE);
                                if (resultBean.getResult().getList() != null) {
                                    // Appends rather than replaces, so page 2 rows follow page 1
                                    // rows.
                                    recommendData.addAll(resultBean.getResult().getList());
                                }
                                recommendAdapter.setDatas(recommendData);
                                recommendAdapter.notifyDataSetChanged();
                                // Visibility here depends only on the page just received, while
                                // the empty state below uses the accumulated total.
                                if (resultBean.getResult().getList() == null || resultBean.getResult().getList().size() == 0) {
                                    contentLl.setVisibility(View.GONE);
                                } else {
                                    contentLl.setVisibility(View.VISIBLE);
                                }
                                if (recommendData.size() != 0) {
                                    errorLayout.showSuccess();
                                } else {
                                    errorLayout.showEmpty();
                                }
                                // Worked example: count 45 with pages of 20, 20 and 5. After page
                                // 3 the adapter holds 45 = count, so load-more is marked as having
                                // no more data. After page 1 it holds 20 ≠ 45, so currentPage
                                // becomes 2.
                                if (resultBean.getResult().getCount() == recommendAdapter.getDatas().size()) {
                                    refreshView.finishLoadmore(0, true, true);
                                } else {
                                    currentPage++;
                                }
                            }
                        } else if ("0002".equals(resultBean.getResultcode())) {
                            errorLayout.showEmpty();
                        } else {
                            toast(resultBean.getResultdesc());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * View fields are filled by TaoBaoSearchAct_ViewBinding when ButterKnife.bind runs in
     * onCreate.
     */
    ImageView backIv;
    EditText searchEt;
    LinearLayout searchLl;
    TextView searchTv;
    RecyclerView shopRv;
    DefineErrorLayout errorLayout;
    SmartRefreshLayout refreshView;
    LinearLayout contentLl;

    @Override
    public int getLayout() {
        return R.layout.act_taobao_search;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        errorLayout.bindView(contentLl);
        errorLayout.setEmptyTextView("没有搜到你要的宝贝");
        // The list stays hidden until a response with result code "0" and a non-null result makes
        // it visible.
        refreshView.setVisibility(View.GONE);
        searchTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        searchTv.setOnClickListener(this);
        searchEt.setHint(DEFAULT_SEARCH_HINT);
        searchEt.setOnClickListener(this);
        // The keyboard shows a search key, and pressing it goes through EnterActionListener into
        // the same onSearchClick path as the search button.
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setOnEditorActionListener(new EnterActionListener(new EnterActionListener.Callback() {
            @Override
            public void onEnter() {
                onSearchClick();
            }
        }));
    }

    /**
     * An empty field shows a prompt but still starts a refresh query using the previous keyWords,
     * which is "" before any search.
     */
    private void onSearchClick() {
        String searchKey = searchEt.getText().toString();
        if (TextUtils.isEmpty(searchKey)) {
            toast(R.string.input_search_key);
        } else {
            keyWords = searchKey;
        }
        // The keyboard is hidden before loading starts so it does not cover the results.
        closeKeyboard();
        queryPddGoodsList(true);
    }

    /**
     * 关闭键盘事件
     */
    private void closeKeyboard() {
        // peekDecorView returns null if the window's decor has not been created yet; in that case
        // there is no window token and nothing to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // With auto load-more off, the next page is fetched only on an explicit pull-up, which
        // calls queryPddGoodsList(false) and keeps the rows already loaded.
        refreshView.setEnableAutoLoadmore(false);
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                queryPddGoodsList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryPddGoodsList(true);
            }
        });

        // errorLayout is also bound to contentLl in initView; this call binds it to the list.
        errorLayout.bindView(shopRv);
        initAdapter();
    }


    private void initAdapter() {
        shopRv.setLayoutManager(new LinearLayoutManager(mContext));
        shopRv.setNestedScrollingEnabled(false);
        ItemDecoration itemDecoration = new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1);
        shopRv.addItemDecoration(itemDecoration);
        // The adapter is given recommendData, the same list the handler appends to and passes back
        // through setDatas.
        recommendAdapter = new CommonAdapter<TaoBaoBean>(mContext, R.layout.item_taobao_good_list, recommendData) {
            @Override
            public void convert(ViewHolder holder, final TaoBaoBean taoBaoBean) {
                ImageView goodIv = holder.getView(R.id.goods_iv);
                Tools.loadImgWithRoundCorners(mContext, taoBaoBean.getPict_url(), goodIv, 6);
                holder.setText(R.id.goodsname_tv, taoBaoBean.getTitle());
                holder.setText(R.id.youhui_tv, taoBaoBean.getCoupon_info());
                // The coupon text and its icon appear only when coupon_info is non-empty.
                holder.setVisible(R.id.youhui_tv, !TextUtils.isEmpty(taoBaoBean.getCoupon_info()));
                holder.setVisible(R.id.quan_iv, !TextUtils.isEmpty(taoBaoBean.getCoupon_info()));
                holder.setText(R.id.new_price_tv, taoBaoBean.getZk_final_price());
                holder.setText(R.id.shop_name_tv, taoBaoBean.getShop_title());
                TextView oldPriceTv = holder.getView(R.id.old_price_tv);
                String oldPrice = "￥" + taoBaoBean.getReserve_price();
                oldPriceTv.setText(oldPrice);
                // setFlags replaces all paint flags with strike-through alone, so anti-aliasing is
                // switched back on right after.
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldPriceTv.getPaint().setAntiAlias(true);
                // An empty volume shows as 0; for example, volume "128" gives "月销128件".
                String saleNum = "月销" + (!TextUtils.isEmpty(taoBaoBean.getVolume()) ? taoBaoBean.getVolume() : "0") + "件";
                holder.setText(R.id.sale_num_tv, saleNum);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putString("title", "粉丝福利购");
                        b.putString("sharePic", "");
                        b.putBoolean("isShowShare", false);
                        // Items without a coupon click URL open the web screen with an empty url;
                        // the others have their link passed through ContactUtils.getWebViewWapUrl.
                        String taoBaoUrl = !TextUtils.isEmpty(taoBaoBean.getCoupon_click_url()) ? ContactUtils.getWebViewWapUrl(taoBaoBean.getCoupon_click_url()) : "";
                        b.putString("url", taoBaoUrl);
                        Intent it = new Intent(mContext, TaoBaoWebViewAct.class);
                        it.putExtras(b);
                        mContext.startActivity(it);
                    }
                });
            }
        };
        shopRv.setAdapter(recommendAdapter);
    }

    /***
     * 请求淘宝搜索商品
     * @param refresh 是否从第一页重新加载
     */
    private void queryPddGoodsList(boolean refresh) {
        // Refresh empties the list and notifies the adapter so old rows vanish at once. It then
        // resets to page 1 and re-enables load-more, which an earlier no-more-data finish may have
        // turned off.
        if (refresh) {
            recommendData.clear();
            recommendAdapter.notifyDataSetChanged();
            currentPage = 1;
            refreshView.setLoadmoreFinished(false);
        }
        // The loading indicator is hidden by mHandler for every message, so each request path must
        // end by posting one.
        showLoading();
        HashMap<String, Object> pddGoodsParam = new HashMap<>();
        pddGoodsParam.put("keyword", keyWords);
        // currentPage advances only inside the handler after a successful page, so a failed
        // load-more asks for the same page again.
        pddGoodsParam.put("page", currentPage);
        OkHttpUtils.getInstance().doPostWithObject("https://read.example/xtwl_read_interface/cmd/", "readTbk",
                "querySearchTbkMaterial", pddGoodsParam, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network failures post ON_FAIL so the handler stops the spinners and
                        // shows the bad-network toast.
                        mHandler.sendEmptyMessage(ON_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                // The body can be read only once; the parsed bean travels to the
                                // main thread in msg.obj.
                                String result = response.body().string();
                                TaoBaoResultBean resultBean = JSON.parseObject(result,TaoBaoResultBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.obj = resultBean;
                                msg.what = GET_RECOMMEND_GOODS_SUCCESS;
                                msg.sendToTarget();
                            } else {
                                // Non-2xx responses are closed without being read and reported as
                                // ON_FAIL.
                                response.close();
                                mHandler.sendEmptyMessage(ON_FAIL);
                            }
                        } catch (IOException e) {
                            // An IOException while reading the body is reported as ON_FAIL, like a
                            // failed connection.
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(ON_FAIL);
                        }
                    }
                });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:   // 返回
                finish();
                break;
            case R.id.search_tv:  // 搜索
                onSearchClick();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定xml
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
