/*
 * Shows the user's saved circle posts as a paged list. Every onResume reloads page 1, and a
 * pull-up on the SpringView fetches the next page. Each parsed response appends its items to
 * sxDatas and then either creates the adapter or refreshes it. page, sxDatas, mAdapter and
 * loadGeneration are shared by these calls, and a refresh bumps the generation so that a late
 * success from an earlier load is dropped. Tapping an item opens a detail screen chosen by the
 * item's flag. A long press asks for confirmation, posts a delete whose shopType is derived from
 * the same flag, and reloads from page 1 on success.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.ApplyJobDetailAct;
import com.norsalia.qiqi.users.activitys.BmhyDetailAct;
import com.norsalia.qiqi.users.activitys.ErShouGoodsDetailAct;
import com.norsalia.qiqi.users.activitys.GiveJobDetailAct;
import com.norsalia.qiqi.users.activitys.HouseDetailAct;
import com.norsalia.qiqi.users.activitys.ShunFengCheDetailAct;
import com.norsalia.qiqi.users.adapters.CollectListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.CircleCollectBean;
import com.norsalia.qiqi.users.beans.MyCollectBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子收藏列表页面
 * */
public class CircleCollectListFragment extends BaseFragment {

    RecyclerView appriseRv;
    SpringView refreshSv;
    DefineErrorLayout errorLayoutAll;
    LinearLayout contentAll;

    /**
     * Built on the first non-empty response after a refresh and reused for later pages; a refresh
     * sets it to null so the next response builds a fresh one.
     */
    private CollectListAdapter mAdapter;
    /**
     * Next page to request; reset to 1 by a refresh and advanced only when a response parses to a
     * non-null bean.
     */
    private int page = 1;
    private List<CircleCollectBean.ResultBean.CircleBean> sxDatas = new ArrayList<>();//圈子收藏
    /**
     * Advanced by each refresh. A response whose request began before the latest refresh is ignored.
     */
    private int loadGeneration = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collectlist;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        errorLayoutAll.bindView(contentAll);
        refreshSv.setType(SpringView.Type.FOLLOW);
        refreshSv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                getCollectList(false, false);
            }
        });
        refreshSv.setFooter(new DefaultFooter(mContext));
        appriseRv.setLayoutManager(new LinearLayoutManager(mActivity));
        appriseRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL,
                ContextCompat.getColor(mContext, R.color.color_f2f2f2), 1));
        appriseRv.setNestedScrollingEnabled(false);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 with the loader each time the fragment resumes, including on return
        // from a detail screen opened from this list.
        getCollectList(true, true);
    }


    /**
     * 获取收藏列表
     */
    private void getCollectList(boolean refresh, boolean showLoading) {
        // The list is cleared and the old adapter is notified before it is dropped, so the
        // RecyclerView stops showing stale rows while page 1 loads.
        if (refresh) {
            loadGeneration++;
            page = 1;
            sxDatas.clear();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
            mAdapter = null;
        }
        // Captured per request. For example, a load-more sent at generation 3 that returns after
        // onResume raised the counter to 4 is ignored in success.
        final int generation = loadGeneration;
        Map<String, Object> parms = new HashMap<>();
        // Load-more passes false, so paging does not show the full loading view.
        if (showLoading) showLoading();
        parms.put("page", page);
        OkHttpUtils.getInstance().doPostWithObject("https://read.api.example/xtwl_read_interface/cmd/", "readSquareSay", "queryMySquareCollectList",
                parms, new OkHttpListener() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void success(String data) {
                        if (generation != loadGeneration) return;
                        Log.e("rv", data);
                        hideLoading();
                        // Ends both the refresh and the load-more animation, whichever gesture
                        // started the request.
                        refreshSv.onFinishFreshAndLoad();
                        CircleCollectBean circleCollectBean = JSON.parseObject(data, CircleCollectBean.class);
                        if (circleCollectBean != null) {
                            // Example: once page 1 arrives, page becomes 2, and the next
                            // onLoadmore requests page 2 and appends to the same list.
                            page++;
                            sxDatas.addAll(circleCollectBean.getResult().getList());
                            initAdapter();
                        }

                    }

                    @Override
                    public void fail(String errorcode, String msg) {
                        hideLoading();
                        refreshSv.onFinishFreshAndLoad();
                        toast(msg);
                    }

                    @Override
                    public void end() {
                    }

                    @Override
                    public void logout() {
                    }

                    @Override
                    public void connectFail(String msg) {
                        hideLoading();
                        refreshSv.onFinishFreshAndLoad();
                        toast(R.string.bad_network);
                    }
                });
    }


    /**
     * Runs after each parsed page. With data, it shows the content and either builds the adapter
     * or hands refreshCircle the grown list. With an empty list, it shows the empty state, which
     * is what a refresh that returns no items ends in.
     */
    private void initAdapter() {
        if (sxDatas != null && sxDatas.size() > 0) {
            errorLayoutAll.showSuccess();
            if (mAdapter == null) {
                mAdapter = new CollectListAdapter(mContext, null, sxDatas, 3);
                appriseRv.setAdapter(mAdapter);
                mAdapter.setShopItemClickListener(new CollectListAdapter.ShopItemClickListener() {
                    @Override
                    public void onClick(MyCollectBean.ResultBean.ListBean shopBean) {

                    }

                    @Override
                    public void onClickCircle(CircleCollectBean.ResultBean.CircleBean circleBean) {
                        getCircleDetail(circleBean);
                    }
                });
            } else {
                mAdapter.refreshCircle(sxDatas);
            }
            // The item listener is set again on every call, for a new or a reused adapter alike; a
            // long press only opens the confirmation dialog and returns false.
            mAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                    showNoticeDialog("\u5220\u9664\u540e\u4fe1\u606f\u5c06\u4e0d\u518d\u5c55\u793a\n\u662f\u5426\u786e\u8ba4\u5220\u9664", new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            deleteCollect(data);

                        }

                        @Override
                        public void cancelBtn() {

                        }
                    });
                    return false;
                }

                @Override
                public void onItemClick(ViewGroup parent, View view, Object data, int position) {

                }
            });
        } else {
            errorLayoutAll.showEmpty();
        }


    }

    /**
     * Only CircleBean items are handled, and any other data is ignored. shopType comes from flag:
     * for example "3" gives "7" and "9" gives "13". Flag "5" keeps the initial "9", and any flag
     * not listed, including "1", sends an empty shopType.
     */
    private void deleteCollect(Object data) {
        if (data instanceof CircleCollectBean.ResultBean.CircleBean) {
            CircleCollectBean.ResultBean.CircleBean circleBean = (CircleCollectBean.ResultBean.CircleBean) data;
            String flag = circleBean.getFlag();
            String shopType = "9";
            switch (flag) {
                case "2"://二手（我要卖）
                    shopType = "6";
                    break;
                case "3"://招聘（我要招）
                    shopType = "7";
                    break;
                case "4"://求职（我要干）
                    shopType = "8";
                    break;
                case "5"://租房（我要出租）
                    break;
                case "6"://自住房（我要出售）
                    shopType = "10";
                    break;
                case "7"://顺风车（我要去）
                    shopType = "11";
                    break;
                case "8"://顺风车（我要抢）
                    shopType = "12";
                    break;
                case "9"://便民火眼
                    shopType = "13";
                    break;
                default:
                    shopType = "";
                    break;
            }
            // This loader is hidden in end(), whereas the list request hides its loader in
            // success, fail and connectFail.
            showLoading();
            HashMap<String, String> parms = new HashMap<>();
            parms.put("shopType", shopType);
            parms.put("type", "1");
            parms.put("shopId", circleBean.getsId());
            OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "collect", "delShopCollect", parms,
                    new OkHttpListener() {
                        @Override
                        public void start() {
                        }

                        @Override
                        public void success(String data) {
                            ResultBean resultBean = JSON.parseObject(data, ResultBean.class);
                            // Success reloads everything from page 1 with the loader, so the list
                            // is rebuilt from the server's current data.
                            getCollectList(true, true);
                        }

                        @Override
                        public void fail(String errorcode, String msg) {
                            toast(msg);
                        }

                        @Override
                        public void end() {
                            hideLoading();
                        }

                        @Override
                        public void logout() {

                        }

                        @Override
                        public void connectFail(String msg) {
                            toast(R.string.bad_network);
                        }
                    });
        }

    }

    /**
     * Picks the detail screen by flag. Most screens get sId as "id", while flag "9" sends it as
     * "entId". The house and ride screens also receive the flag itself, as "flag" and "type"
     * respectively. For example, flag "6" opens HouseDetailAct with id and flag "6". Flag "1" and
     * any unlisted flag open nothing.
     */
    private void getCircleDetail(CircleCollectBean.ResultBean.CircleBean bean) {
        String flag = bean.getFlag();

        Bundle parms = new Bundle();
        switch (flag) {
            case "1"://切换店铺信息（）
                break;
            case "2"://二手（我要卖）
                parms.putString("id", bean.getsId());
                startActivity(ErShouGoodsDetailAct.class, parms);
                break;
            case "3"://招聘（我要招）
                parms.putString("id", bean.getsId());
                startActivity(GiveJobDetailAct.class, parms);
                break;
            case "4"://求职（我要干）
                parms.putString("id", bean.getsId());
                startActivity(ApplyJobDetailAct.class, parms);
                break;
            case "5"://租房（我要出租）
            case "6"://自住房（我要出售）
                parms.putString("id", bean.getsId());
                parms.putString("flag", flag);
                startActivity(HouseDetailAct.class, parms);
                break;
            case "7"://顺风车（我要去）
            case "8"://顺风车（我要抢）
                parms.putString("type", flag);
                parms.putString("id", bean.getsId());
                startActivity(ShunFengCheDetailAct.class, parms);
                break;
            case "9"://便民火眼
                parms.putString("entId", bean.getsId());
                startActivity(BmhyDetailAct.class, parms);
                break;
        }
    }

}
