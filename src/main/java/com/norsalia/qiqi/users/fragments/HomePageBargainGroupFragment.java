/*
 * Builds a bargain-group home page from two server requests: a layout request that supplies a
 * banner and a featured-goods grid, and a paged, sortable goods list. Both requests run through
 * OkHttp callbacks, which only parse the body and post a Message to mHandler; mHandler then
 * applies the result to the views. The page counter, the sort value and the list adapter are
 * shared between the request methods and the handler. A refresh or a sort change resets them
 * before a request, and a successful response advances them. Banner taps are routed through click,
 * which opens a screen chosen by the item's link type.
 */
package com.norsalia.qiqi.users.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.BargainGroupInfoAct;
import com.norsalia.qiqi.users.activitys.BargainGroupShopInfoAct;
import com.norsalia.qiqi.users.activitys.TShopDetailAct;
import com.norsalia.qiqi.users.activitys.TShopListAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.activitys.WShopListAct;
import com.norsalia.qiqi.users.activitys.WaimaiMainTabAct;
import com.norsalia.qiqi.users.activitys.WebViewAct;
import com.norsalia.qiqi.users.activitys.tuangou.TMainAct;
import com.norsalia.qiqi.users.adapters.BargainGroupAdapter;
import com.norsalia.qiqi.users.adapters.BargainGroupListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.BargainGoodsListBean;
import com.norsalia.qiqi.users.beans.BargainHomebBean;
import com.norsalia.qiqi.users.beans.BargainShopTypeBean;
import com.norsalia.qiqi.users.beans.ListInfoBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.MaxRecyclerView;
import com.norsalia.qiqi.users.tools.Tools;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 砍价团
 */

public class HomePageBargainGroupFragment extends BaseFragment {
    /**
     * View fields assigned by the matching ViewBinding constructor and set back to null by its
     * unbind, so they are only usable between those two calls.
     */
    LinearLayout contentLl;
    MaxRecyclerView list_rv;
    SmartRefreshLayout homeSpringView;
    RecyclerView recyclerview;
    TextView tv_sort0;
    TextView tv_sort1;
    TextView tv_sort2;
    LinearLayout lin_ll;


    /**
     * Values for Message.what that tell mHandler which result arrived; FAIL carries no object.
     */
    private static final int SUCCESS = 1;
    private static final int FAIL = 2;
    private static final int GOODS_SUCCESS=3;
    /**
     * Adapter of the paged list; null means the next successful page builds a new adapter instead
     * of appending, and queryBargainGoodsList(true) clears it for that reason.
     */
    private BargainGroupListAdapter bargainGroupListAdapter;
    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs the fragment; the network callbacks reach the views only through this handler.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both finish calls run for every message, so the refresh and load-more indicators
            // stop on success and on failure alike.
            homeSpringView.finishLoadmore();
            homeSpringView.finishRefresh();
            switch (msg.what) {
                case SUCCESS: {
                    BargainHomebBean bean = (BargainHomebBean) msg.obj;

                    // Only a resultcode of "0" is applied; any other code leaves the banner and
                    // grid as they were.
                    if ("0".equals(bean.resultcode)) {
                        if (bean.result.list == null) return;
                        for (final BargainHomebBean.Result.ListInfo listInfo : bean.result.list) {
                            // Type "1" entries feed the banner; because addBanner empties
                            // contentLl first, only the last linelist's banner stays (two
                            // linelists give one banner, built from the second).
                            if ("1".equals(listInfo.info.workspaceType)) {
                                for (BargainHomebBean.Result.ListInfo.Linelist linelist : listInfo.linelist) {
                                    addBanner(linelist.columnlist);
                                }
                            }
                            // Type "10" entries fill the featured grid; each linelist replaces
                            // list_rv's adapter and sets lin_ll's visibility, so the last linelist
                            // decides both.
                            if ("10".equals(listInfo.info.workspaceType)) {
                                for (BargainHomebBean.Result.ListInfo.Linelist linelist : listInfo.linelist) {
                                    if(linelist.columnlist.size()>0){
                                        lin_ll.setVisibility(View.VISIBLE);
                                        BargainGroupAdapter bargainGroupAdapter = new BargainGroupAdapter(mContext, linelist.columnlist);
                                        list_rv.setAdapter(bargainGroupAdapter);
                                        // A grid tap passes the item's linkId as "goodsId" to the
                                        // goods detail screen.
                                        bargainGroupAdapter.setOrderClick(new BargainGroupAdapter.OrderClick() {
                                            @Override
                                            public void click(BargainHomebBean.Result.ListInfo.Linelist.Columnlist listInfo) {
                                                Bundle bundle =new Bundle();
                                                bundle.putString("goodsId",listInfo.linkId);
                                                startActivity(BargainGroupInfoAct.class,bundle);
                                            }
                                        });
                                    }else {
                                      lin_ll.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
                break;

                case GOODS_SUCCESS:{
                    final BargainGoodsListBean goodsBean=(BargainGoodsListBean)msg.obj;
                    if ("0".equals(goodsBean.resultcode)) {
                        // The page advances on any "0" result, even when the list is null.
                        // Example: a refresh sends page 1, success makes it 2, and the next
                        // load-more asks for page 2.
                        page++;
                        if(goodsBean.result.list!=null){
                            // A null adapter means this is the first page after a reset, so a new
                            // adapter replaces the old one; otherwise the page is appended with
                            // loadMore.
                            if (bargainGroupListAdapter == null) {
                                bargainGroupListAdapter = new BargainGroupListAdapter(mContext, goodsBean.result.list);
                                recyclerview.setAdapter(bargainGroupListAdapter);
                                bargainGroupListAdapter.setOrderClick(new BargainGroupListAdapter.OrderClick() {
                                    @Override
                                    public void click(ListInfoBean listInfo) {
                                        Bundle bundle =new Bundle();
                                        bundle.putString("goodsId",listInfo.goodId);
                                        startActivity(BargainGroupInfoAct.class,bundle);
                                    }
                                });
                            } else {
                                bargainGroupListAdapter.loadMore(goodsBean.result.list);
                            }
                        }

                    }
                }
                break;

                // Failure only hides the loading view; page, adapter and lists stay unchanged, so
                // retrying a load-more asks for the same page again.
                case FAIL: {
                    hideLoading();
                }
                break;
            }
        }
    };
    /**
     * Sort order sent as "sort"; the three tabs set it to 0, 1 or 2.
     */
    int sort = 0;
    /**
     * Next page to request, starting at 1.
     */
    int page = 1;
    /**
     * Reads the serializable stored under "label" into labelBean; parms must not be null.
     */
    public void initParms(Bundle parms) {
        labelBean = (BargainShopTypeBean.Result.ListInfo) parms.getSerializable("label");
    }

    /**
     * Registers this fragment as the click listener of the three sort tabs; widgetClick switches
     * on their ids.
     */
    protected void initView(View view, Bundle savedInstanceState) {
        tv_sort0.setOnClickListener(this);
        tv_sort1.setOnClickListener(this);
        tv_sort2.setOnClickListener(this);
    }

    private BargainShopTypeBean.Result.ListInfo labelBean;

    /**
     * Starts the layout request first, then sets the layout managers. Adapters only arrive later
     * through mHandler, so both lists already have managers when they do.
     */
    @Override
    protected void initData() {
        queryErrandsPriceApp();
        // Two-column grid for the featured goods; disabling nested scrolling on both lists lets
        // them scroll with the outer refresh layout.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        list_rv.setLayoutManager(layoutManager);
        list_rv.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        // 刷新监听
        homeSpringView.setEnableAutoLoadmore(true);//开启自动加载功能
        // Pull-to-refresh reloads from page 1; load-more requests the current page value.
        homeSpringView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                queryBargainGoodsList(false);

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryBargainGoodsList(true);
            }
        });
        // First list load, which resets to page 1.
        queryBargainGoodsList(true);
    }

    @Override
    public void widgetClick(View v) {
        // Each tab stores its sort value, highlights itself and reloads from page 1, discarding
        // the old adapter.
        switch (v.getId()){
            case R.id.tv_sort0:
                sort=0;
                setcolor(tv_sort0);
                queryBargainGoodsList(true);
                break;
            case R.id.tv_sort1:
                sort=1;
                setcolor(tv_sort1);
                queryBargainGoodsList(true);
                break;
            case R.id.tv_sort2:
                sort=2;
                setcolor(tv_sort2);
                queryBargainGoodsList(true);
                break;
        }
    }
    /**
     * Resets all three tabs to the normal color and then colors the given one; the parameter named
     * sort hides the int field of the same name.
     */
    public void setcolor(TextView sort){
        tv_sort0.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
        tv_sort1.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
        tv_sort2.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
        sort.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff314a));

    }
    /**
     * Sends page, sort and the user's coordinates as parameters. A success is posted as
     * GOODS_SUCCESS; an error status or an IOException is posted as FAIL.
     */
    public void queryBargainGoodsList(boolean isRefresh) {
        showLoading();

        // On refresh, page returns to 1 and the adapter is dropped, so the answer replaces the
        // list instead of extending it.
        if (isRefresh) {
            page = 1;
            bargainGroupListAdapter = null;
        }
        HashMap<String, String> parms = new HashMap<>();
        parms.put("page", page + "");
        parms.put("sort", sort+"");
        // Falls back to the default coordinates in ContactUtils when no location is known.
        if (ContactUtils.baseLocation != null) {
            parms.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            parms.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        } else {
            parms.put("userLongitude", ContactUtils.DEFAULT_LNG + "");
            parms.put("userLatitude", ContactUtils.DEFAULT_LAT + "");
        }
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "home", "queryBargainGoodsList", parms,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        // The body can be read only once, so it is parsed straight into the bean
                        // that is handed to the handler.
                        BargainGoodsListBean bargainHomeGoodsListBean = JSON.parseObject(response.body().string(), BargainGoodsListBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GOODS_SUCCESS;
                        msg.obj = bargainHomeGoodsListBean;
                        mHandler.sendMessage(msg);
                    } else {
                        // An error status closes the response without reading it and reports FAIL.
                        response.close();
                        mHandler.sendEmptyMessage(FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(FAIL);
                }
            }
        });
    }

    /**
     * Requests the page layout with no parameters. It hands a new BargainHomebBean and the body
     * text to JsonHelper.JSON, then posts that bean as SUCCESS.
     */
    public void queryErrandsPriceApp() {
        showLoading();
        HashMap<String, String> parms = new HashMap<>();
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "home", "queryBargainHomeApp", parms,
                new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(FAIL);
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                hideLoading();
                                String data = response.body().string();
                                BargainHomebBean orderPriceBean = new BargainHomebBean();
                                JsonHelper.JSON(orderPriceBean, data);
                                Message msg = mHandler.obtainMessage();
                                msg.what = SUCCESS;
                                msg.obj = orderPriceBean;
                                mHandler.sendMessage(msg);
                            } else {
                                response.close();
                                mHandler.sendEmptyMessage(FAIL);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(FAIL);
                        }
                    }
                });
    }

    /**
     * 添加广告栏目
     */

    private void addBanner(final List<BargainHomebBean.Result.ListInfo.Linelist.Columnlist> columnlists) {
        // Clears the previous banner so that repeated calls leave one banner in contentLl.
        if (contentLl.getChildCount() > 0) {
            contentLl.removeAllViews();
        }
        // images and titles are filled in the same order as columnlists, so a banner position
        // indexes back to its column item.
        List<String> images = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        for (BargainHomebBean.Result.ListInfo.Linelist.Columnlist columnInfo : columnlists) {
            String picture = columnInfo.picture;
            images.add(picture);
            titles.add(columnInfo.title);
        }
        // Inflated without a parent; its height is fixed at 130dp through the layout params used
        // when adding it.
        View bannerView = mInflater.inflate(R.layout.include_banner_modular_layout, null);
        LinearLayout.LayoutParams layoutLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Tools.dp2px(mContext, 130));
        contentLl.addView(bannerView, layoutLp);
        Banner banner = (Banner) bannerView.findViewById(R.id.home_banner);


        //+ 设置广告条点击事件
        final List<BargainHomebBean.Result.ListInfo.Linelist.Columnlist> finalColumnlists = columnlists;
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The tapped position selects the matching column item, whose link fields are
                // passed to click.
                BargainHomebBean.Result.ListInfo.Linelist.Columnlist columnInfo = finalColumnlists.get(position);
                click(columnInfo.linkType, columnInfo.linkId, columnInfo.title, columnInfo.linkContent, columnInfo.picture);
            }
        });
        // 设置指示器样式（当banner模式中有指示器时）
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());// 使用自定义的banner
        //设置图片集合
        banner.setImages(images);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(titles);
        // 设置是否自动轮播
        banner.isAutoPlay(true);
        // 设置轮播时间
        banner.setDelayTime(3000);
        // 设置指示器居中样式
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法....全部设置完为最后一步
        banner.start();
    }

    /**
     * 广告条点击事件
     *
     * @param linkType    点击类型( 1:图文  2:网页 3：外卖店铺 4：外卖分类  5:团购店铺 6:团购分类 12:砍价店铺 14:砍价商品 )
     * @param linkContent 点击内容( 图文:内容 网页:链接地址 )
     */
    private void click(final String linkType, final String linkId, String title, final String linkContent, String picture) {
        // Matches linkType against string constants; a type with no case does nothing.
        switch (linkType) {
            case "1":
                // Type "1" sends linkContent through ContactUtils.getWebViewWapUrl before opening
                // it, while type "2" opens linkContent as the URL; both do nothing when it is
                // empty.
                if (!TextUtils.isEmpty(linkContent)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("sharePic", picture);
                    bundle.putString("url", ContactUtils.getWebViewWapUrl(linkContent));
                    Intent intent = new Intent(mContext, WebViewAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
            case "2":
                if (!TextUtils.isEmpty(linkContent)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("sharePic", picture);
                    bundle.putString("url", linkContent);
                    Intent intent = new Intent(mContext, WebViewAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
            // Type "3" opens the shop screen without checking whether linkId is empty.
            case "3":
                Bundle bundle = new Bundle();
                bundle.putString("shopId", linkId);
                Intent intent = new Intent(mContext, WShopAct.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case "4":
                // With a linkId, the category list opens only when a base location exists, yet its
                // coordinates and address come from WaimaiMainFragment.mChoosedAddressBean. With
                // no location nothing happens, and an empty linkId opens the tab screen instead.
                if (!TextUtils.isEmpty(linkId)) {
                    if (ContactUtils.baseLocation != null) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("lat", String.valueOf(WaimaiMainFragment.mChoosedAddressBean.getLatitude()));
                        bundle2.putString("lng", String.valueOf(WaimaiMainFragment.mChoosedAddressBean.getLongitude()));
                        bundle2.putString("typeid", linkId);
                        bundle2.putString("typename", title);
                        bundle2.putSerializable("chooseAddressBean", WaimaiMainFragment.mChoosedAddressBean);
                        Intent intent2 = new Intent(mContext, WShopListAct.class);
                        intent2.putExtras(bundle2);
                        mContext.startActivity(intent2);
                    }
                } else {
                    Intent intent3 = new Intent(mContext, WaimaiMainTabAct.class);
                    mContext.startActivity(intent3);
                }
                break;
            // Type "5" passes both the shop id and the title as the shop name.
            case "5":
                Bundle shopBundle = new Bundle();
                shopBundle.putString("shopId", linkId);
                shopBundle.putString("shopName", title);
                Intent shopIntent = new Intent(mContext, TShopDetailAct.class);
                shopIntent.putExtras(shopBundle);
                mContext.startActivity(shopIntent);
                break;
            case "6":
                // An empty linkId opens TMainAct instead of a category list.
                if (!TextUtils.isEmpty(linkId)) {
                    Bundle typeBundle2 = new Bundle();
                    typeBundle2.putString("typeid", linkId);
                    typeBundle2.putString("typename", title);
                    Intent typeIntent2 = new Intent(mContext, TShopListAct.class);
                    typeIntent2.putExtras(typeBundle2);
                    mContext.startActivity(typeIntent2);
                } else {
                    Intent mainIntent = new Intent(mContext, TMainAct.class);
                    mContext.startActivity(mainIntent);
                }
                break;
            // Types "12" and "14" use the fragment's startActivity helper with a bundle and do
            // nothing when linkId is empty.
            case "12": {
                if (!TextUtils.isEmpty(linkId)) {
                    Bundle b = new Bundle();
                    b.putString("shopId", linkId);
                    startActivity(BargainGroupShopInfoAct.class, b);
                }
            }
            break;
            case "14": {
                if (!TextUtils.isEmpty(linkId)) {
                    Bundle b = new Bundle();
                    b.putString("goodsId", linkId);
                    startActivity(BargainGroupInfoAct.class, b);
                }
            }
            break;
        }
    }

    /**
     * 广告加载
     **/
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Tools.loadImg(context, (String) path, imageView);//自定义图片加载
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_bargaingroup;
    }
}
