/*
 * Runs a keyword search whenever a HomeSearchEvent arrives on the default EventBus, and shows the
 * mixed result list in a RecyclerView. onHomeSearchEvent stores keyword, type and typeId, then
 * newSearch cancels any pending request and asks for page 1 off the main thread. refreshConsumer
 * turns that reply into typed HomeSearchMultiItem rows and either creates the adapter or refills
 * it. Reaching the list end calls loadMoreSearch, which requests the page held in the shared page
 * field and appends only listT rows through loadMoreConsumer. Both request paths share the
 * disposables set, so starting either one cancels whatever request is still running.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.SeeAllWaimaiSearchAct;
import com.norsalia.qiqi.users.activitys.TShopDetailAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.adapters.HomeSearchResultMultiAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.GroupListBean;
import com.norsalia.qiqi.users.beans.HomeSearchResult;
import com.norsalia.qiqi.users.beans.RankType;
import com.norsalia.qiqi.users.beans.ShopListBean;
import com.norsalia.qiqi.users.beans.ShopTypeBean;
import com.norsalia.qiqi.users.beans.ShopTypeListResult;
import com.norsalia.qiqi.users.beans.multipleitem.HomeSearchMultiItem;
import com.norsalia.qiqi.users.event.HomeSearchEvent;
import com.norsalia.qiqi.users.net.GeneralOnSubscribe;
import com.norsalia.qiqi.users.ui.ExpandLinearLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeSearchResultFragment extends BaseFragment{

    /**
     * Values of Message.what that mHandler switches on.
     */
    private static final int GET_ALL_TYPE_SUCCESS = 6;
    private static final int GET_FAIL = -1;
    RecyclerView resultRv;

    private List<TextView> childFiterViews = new ArrayList<>();

    private List<ShopTypeBean> mAllTypeBeen = new ArrayList<ShopTypeBean>();
    private CommonAdapter<ShopTypeBean> typeAdapter;
    private RankType rankType = RankType.SMART;
    /**
     * Next page to request when loading more. Each first-page reply resets it to 1, and it is
     * raised only after a full page arrives, so it always points at the first page not yet shown.
     */
    private int page = 1;
    /**
     * Number of listT rows in a full page; a shorter list is taken as the last page. Example: 10
     * rows keep load-more open, 7 rows end it.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Created on the first reply after the view exists and set back to null in onDestroyView, so a
     * recreated view gets a fresh adapter bound to its new RecyclerView.
     */
    private HomeSearchResultMultiAdapter adapter;
    private String keyword;
    private boolean isNewShop;
    private List<ShopListBean> listW;
    private String type;
    private String typeId;
    private String typeName;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registration is undone in onDestroyView, so search events are handled only while the
        // view exists.
        EventBus.getDefault().register(this);
        resultRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Draws a 1-pixel horizontal line between result rows.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(mContext)
                .size(1)
                .build();
        resultRv.addItemDecoration(itemDecoration);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_search_result;
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public void initParms(Bundle parms) {

    }

    /**
     * Holds the subscription of the request in flight. Both search paths clear it before starting,
     * and onDestroyView clears it so no reply reaches a destroyed view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returns early once the host activity is finishing, so no toast or list update runs
            // while it closes.
            if(mActivity.isFinishing()){
                return;
            }
            switch (msg.what){
                case GET_ALL_TYPE_SUCCESS:
                    ShopTypeListResult typeListResult = (ShopTypeListResult) msg.obj;
                    // Only result code "0" replaces the type list; any other code shows the
                    // server's description as a toast.
                    if(typeListResult.getResultcode().equals("0")){
                        mAllTypeBeen = typeListResult.getResult().getList();
                        typeAdapter.setDatas(mAllTypeBeen);
                        typeAdapter.notifyDataSetChanged();
                    }else{
                        toast(typeListResult.getResultdesc());
                    }
                    break;
                case GET_FAIL:
                    toast("网络不给力");
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Unregistering first stops new events from starting requests; then the pending request is
        // cancelled and the adapter dropped so the next view builds its own.
        EventBus.getDefault().unregister(this);
        disposables.clear();
        adapter = null;
        super.onDestroyView();
    }

    @Subscribe
    public void onHomeSearchEvent(HomeSearchEvent event){
        keyword = event.getSearchWords();
        type = event.getType();
        typeId = event.getTypeId();
        newSearch();
    }

    private void newSearch(){
        disposables.clear();//取消上一次未完成的搜索请求
        HashMap<String, Object> params = new HashMap<>();
        // A null type or "-1" sends no searchType at all; typeId is added only for types "2" and
        // "3".
        if(type != null && !"-1".equals(type)){
            params.put("searchType" , type);
            if("2".equals(type) || "3".equals(type)){
                params.put("typeId", typeId);
            }
        }
        // Coordinates are sent only when a location has been stored; otherwise the request goes
        // out without them.
        if(ContactUtils.baseLocation != null){
            params.put("userLongitude" , ContactUtils.baseLocation.getLongitude());
            params.put("userLatitude", ContactUtils.baseLocation.getLatitude());
        }
        // A fresh search always asks for page 1, matching the reset of the page counter in
        // refreshConsumer.
        params.put("page", 1);
        params.put("searchValue", keyword);
        GeneralOnSubscribe<HomeSearchResult> subscribe = new GeneralOnSubscribe<>("https://read.example/read_interface/cmd/"
                , "home", "mainHomeSearch" , params, HomeSearchResult.class);

        // The request runs on the IO scheduler and every callback runs on the main thread, so they
        // may touch views. The last callback fires at subscription, showing the loader and storing
        // the Disposable so the next clear() can cancel this request.
        Observable.create(subscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(refreshConsumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        // An IOException shows the generic bad-network text; any other error shows
                        // its own message.
                        if(throwable instanceof IOException){
                            toast(R.string.bad_network);
                        }else{
                            toast(throwable.getMessage());
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion after a successful reply hides the loader; the error callback
                        // hides it separately.
                        hideLoading();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Rebuilds the whole list from a page-1 reply. Rows go in this order: the listW block
     * (optional title, one type-2 row per shop, optional view-all row), a type-3 divider when both
     * blocks exist, one type-4 row per listT entry, a type-6 row when both lists are empty, then a
     * type-5 header with type-4 rows from listYX when listT did not fill a page.
     */
    private Consumer<GeneralResultBean<HomeSearchResult>> refreshConsumer = new Consumer<GeneralResultBean<HomeSearchResult>>() {
        @Override
        public void accept(GeneralResultBean<HomeSearchResult> bean) throws Exception {
            // Reset here so each first-page reply starts counting from page 1.
            page = 1;
            HomeSearchResult result = bean.getResult();
            boolean haveGoodsShop = false;
            List<ShopListBean> listW = result.getListW();
            List<HomeSearchMultiItem> resultData = new ArrayList<>();
            if(listW != null && listW.size() > 0){
                haveGoodsShop = true;
                if(result.getIsMoreWShop() == 1){//有商品门店且有更多商家就在顶部加上标题条目
                    HomeSearchMultiItem item = new HomeSearchMultiItem(1);
                    item.setKeyword(keyword);
                    resultData.add(item);
                }
                for(ShopListBean listBean:listW){
                    HomeSearchMultiItem item = new HomeSearchMultiItem(2);
                    item.setShopListBean(listBean);
                    resultData.add(item);
                }
                if(result.getIsMoreWShop() == 1){//有商品门店且有更多商家就在底部加上个"查看全部"条目
                    HomeSearchMultiItem item = new HomeSearchMultiItem(7);
                    item.setKeyword(keyword);
                    resultData.add(item);
                }
            }
            boolean haveSaleShop = false;
            boolean haveMoreTShop = false;
            List<GroupListBean> listT = result.getListT();
            if(listT != null && listT.size() > 0){
                haveSaleShop = true;
                if(haveGoodsShop){//两种门店都有时加上分隔条目
                    HomeSearchMultiItem divider = new HomeSearchMultiItem(3);
                    resultData.add(divider);
                }
                for(GroupListBean listBean:listT){
                    HomeSearchMultiItem item = new HomeSearchMultiItem(4);
                    item.setGroupListBean(listBean);
                    resultData.add(item);
                }
                // A full page means more may follow. Example: 10 rows set page to 2 for the next
                // load-more request; 9 rows leave it at 1, and load-more is ended below.
                if(listT.size() >= PAGE_SIZE){
                    haveMoreTShop = true;
                    page++;
                }
            }
            if(!haveGoodsShop && !haveSaleShop){
                resultData.add(new HomeSearchMultiItem(6));//无搜索结果
            }
            List<GroupListBean> listYX = result.getListYX();
            // The listYX section is added only when listT will not be paged further, so rows
            // appended by load-more never end up below it.
            if(!haveMoreTShop && listYX.size() > 0){
                HomeSearchMultiItem item = new HomeSearchMultiItem(5);
                resultData.add(item);
                for(GroupListBean listBean:listYX){
                    HomeSearchMultiItem item1 = new HomeSearchMultiItem(4);
                    item1.setGroupListBean(listBean);
                    resultData.add(item1);
                }
            }
            // The adapter and its listeners are created only once for each view. The click handlers read the
            // fields keyword and typeId at click time, so they always use the latest search. Later
            // searches only replace the data.
            if(adapter == null){
                adapter = new HomeSearchResultMultiAdapter(resultData);
                // Passing resultRv lets the adapter follow scrolling and call loadMoreSearch when
                // the end of the list is reached.
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        loadMoreSearch();
                    }
                }, resultRv);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the row from the adapter's current data, so positions match the
                        // list after setNewData or addData.
                        List data = adapter.getData();
                        HomeSearchMultiItem searchMultiItem = (HomeSearchMultiItem) data.get(position);
                        int itemType = searchMultiItem.getItemType();
                        switch (itemType){
                            // Both the title row and the view-all row open the full shop search
                            // with the current keyword and typeId.
                            case 1:
                            case 7:
                                Bundle bundle = new Bundle();
                                bundle.putString("keyword", keyword);
                                bundle.putString("typeId", typeId);
                                startActivity(SeeAllWaimaiSearchAct.class, bundle);
                                break;
                            case 2:
                                ShopListBean shopListBean = searchMultiItem.getShopListBean();
                                // A row without a bean starts nothing, so no screen opens without
                                // a shop id.
                                if(shopListBean != null){
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("shopId", shopListBean.getShopId());
                                    startActivity(WShopAct.class, bundle1);
                                }
                                break;
                            case 4:
                                GroupListBean groupListBean = searchMultiItem.getGroupListBean();
                                if(groupListBean != null){
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("shopId", groupListBean.getShopId());
                                    bundle2.putString("shopName", groupListBean.getShopName());
                                    startActivity(TShopDetailAct.class, bundle2);
                                }
                                break;
                        }
                    }
                });
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()){
                            case R.id.more_layout:
                                // Looks up the expandable block inside the clicked row; when the
                                // lookup gives null, nothing is toggled.
                                ExpandLinearLayout content = (ExpandLinearLayout) adapter.getViewByPosition(position, R.id.activity_content_ll);
                                if(content != null){
                                    content.toggle();
                                }
                                break;
                        }
                    }
                });
                // The keyword reaches the adapter before it is attached here, and again on every
                // later search, so rows bound from the new data see the current keyword.
                adapter.setKeyword(keyword);
                resultRv.setAdapter(adapter);
            }else {
                adapter.setKeyword(keyword);
                adapter.setNewData(resultData);
            }
            // When listT gave no full page, load-more is closed so reaching the end sends no
            // further request.
            if(!haveMoreTShop){
                adapter.loadMoreEnd();
            }
        }
    };

    /**
     * Builds the same filter and location parameters as newSearch but with the current page value,
     * so the next page belongs to the same search.
     */
    private void loadMoreSearch(){
        // Cancels any request still running before this one starts.
        disposables.clear();
        HashMap<String, Object> params = new HashMap<>();
        if(type != null && !"-1".equals(type)){
            params.put("searchType", type);
            if("2".equals(type) || "3".equals(type)){
                params.put("typeId", typeId);
            }
        }
        if(ContactUtils.baseLocation != null){
            params.put("userLongitude" , ContactUtils.baseLocation.getLongitude());
            params.put("userLatitude", ContactUtils.baseLocation.getLatitude());
        }
        params.put("page", page);
        params.put("searchValue", keyword);
        GeneralOnSubscribe<HomeSearchResult> subscribe = new GeneralOnSubscribe<HomeSearchResult>("https://read.example/read_interface/cmd/"
                , "home", "mainHomeSearch" , params, HomeSearchResult.class);
        Observable.create(subscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadMoreConsumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        // Marks the load-more footer as failed; page is not advanced, so the next
                        // attempt asks for the same page.
                        adapter.loadMoreFail();
                        if(throwable instanceof IOException){
                            toast(R.string.bad_network);
                        }else{
                            toast(throwable.getMessage());
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoading();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Appends only the listT rows of a later page. The shop block, divider and listYX section come
     * only from the first page.
     */
    private Consumer<GeneralResultBean<HomeSearchResult>> loadMoreConsumer = new Consumer<GeneralResultBean<HomeSearchResult>>() {
        @Override
        public void accept(GeneralResultBean<HomeSearchResult> bean) throws Exception {
            HomeSearchResult result = bean.getResult();
            List<GroupListBean> listT = result.getListT();
            List<HomeSearchMultiItem> resultData = new ArrayList<>();
            if(listT != null){
                for(GroupListBean listBean:listT){
                    HomeSearchMultiItem item = new HomeSearchMultiItem(4);
                    item.setGroupListBean(listBean);
                    resultData.add(item);
                }
                adapter.addData(resultData);
                // A short page ends paging, and a full one finishes this load and moves page on.
                // Example: with page at 2, 10 rows make it 3, while 4 rows end load-more and leave
                // it at 2.
                if(listT.size() < PAGE_SIZE){
                    adapter.loadMoreEnd();
                }else{
                    adapter.loadMoreComplete();
                    page++;
                }
            }else{
                // A missing listT is treated as the last page.
                adapter.loadMoreEnd();
            }
        }
    };

}
