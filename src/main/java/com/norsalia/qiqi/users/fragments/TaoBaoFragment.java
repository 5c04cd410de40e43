/*
 * Runs a shopping home tab whose pager pages and tab titles come from a server list of categories.
 * queryPddGoodsTypeApp posts the request, and its callback hands either the parsed result or a
 * failure code to mHandler. On success the handler stores the navbar flag, rebuilds the pages
 * through setTitleTypes and, one second later, opens any pending link through doScheme.
 * setTitleView styles the selected tab against the remembered lastPosition, header buttons route
 * through widgetClick, and coupon events arrive over EventBus between initView and onDestroy.
 * Delayed work checks the view fields first, because onDestroyView sets them to null.
 */
package com.norsalia.qiqi.users.fragments;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.BbsUserDetailAct;
import com.norsalia.qiqi.users.activitys.ContactServiceAct;
import com.norsalia.qiqi.users.activitys.HomeSearchAct1;
import com.norsalia.qiqi.users.activitys.MyMessageAct;
import com.norsalia.qiqi.users.activitys.MySayListAct;
import com.norsalia.qiqi.users.activitys.RunHomePageAct;
import com.norsalia.qiqi.users.activitys.SayDetailAct;
import com.norsalia.qiqi.users.activitys.ScanActivity;
import com.norsalia.qiqi.users.activitys.TCashDetailAct;
import com.norsalia.qiqi.users.activitys.TGoodDetailAct;
import com.norsalia.qiqi.users.activitys.TShopDetailAct;
import com.norsalia.qiqi.users.activitys.TShopListAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.activitys.WShopListAct;
import com.norsalia.qiqi.users.activitys.WaimaiMainTabAct;
import com.norsalia.qiqi.users.activitys.home.CityPickerActivity;
import com.norsalia.qiqi.users.activitys.taobao.TaobaoTypeListAct;
import com.norsalia.qiqi.users.activitys.tuangou.TMainAct;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.BargainShopTypeBean;
import com.norsalia.qiqi.users.beans.ChangeTabEvent;
import com.norsalia.qiqi.users.beans.CityEntity;
import com.norsalia.qiqi.users.beans.MessageBeanResult;
import com.norsalia.qiqi.users.event.CouponUserEvent;
import com.norsalia.qiqi.users.event.RefreshCircleEvent;
import com.norsalia.qiqi.users.interfaces.PermissionListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaoBaoFragment extends BaseFragment {

    /**
     * Message codes for mHandler: GET_TYPE_SUCCESS carries the parsed bean in obj, while ON_FAIL
     * carries nothing and only shows a network toast.
     */
    private static final int GET_TYPE_SUCCESS = 1;
    private static final int ON_FAIL = 0;

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vpager)
    ViewPager vpager;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.link_iv)
    ImageView linkIv;
    @BindView(R.id.msg_iv)
    ImageView msgIv;
    @BindView(R.id.type_iv)
    ImageView typeIv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.msg_num_tv)
    TextView msgNumTv;
    @BindView(R.id.loc_tv)
    TextView locTv;
    @BindView(R.id.type_ll)
    LinearLayout typeLl;
    @BindView(R.id.parent_type_ll)
    LinearLayout parentTypeLl;
    /**
     * Set in onCreateView and released in onDestroyView, where unbinding sets every bound view
     * field back to null.
     */
    Unbinder unbinder;

    /**
     * Pages for the pager. Once setTitleTypes has run, index 0 holds a TaoBaoFirstFragment.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    /**
     * Adapter used when the category navbar is shown: one page per entry of pkTypeBeen, titled by
     * its name, served from fragments at the same index. On that path setTitleTypes builds
     * fragments with the same length as pkTypeBeen.
     */
    private class OrdersPager extends FragmentPagerAdapter {

        OrdersPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pkTypeBeen.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pkTypeBeen.get(position).name;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Adapter used when the server flag is "0": a single home page titled by the first entry, even
     * though pkTypeBeen still holds every category.
     */
    private class OneOrdersPager extends FragmentPagerAdapter {

        OneOrdersPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pkTypeBeen.get(0).name;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(0);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

    }


    /**
     * Tab entries: a local "首页" entry at index 0 followed by the server's categories, so server
     * item k sits at index k + 1.
     */
    List<BargainShopTypeBean.Result.ListInfo> pkTypeBeen = new ArrayList<BargainShopTypeBean.Result.ListInfo>();

    /**
     * Rebuilds tabs and pages from a fresh category list. With three categories and a flag other
     * than "0", pkTypeBeen gets four entries and fragments gets the home page plus three category
     * pages, each created with its index in the server list (i - 1, giving 0, 1, 2). With the flag
     * "0", only the home page is built. Any earlier pages are removed first with
     * commitNowAllowingStateLoss, so the removal is finished before the new adapter asks for
     * pages.
     */
    private void setTitleTypes(List<BargainShopTypeBean.Result.ListInfo> list) {
        pkTypeBeen.clear();
        if (!fragments.isEmpty()) {
            // The pager finds its pages again by position in the child manager; the old pages
            // leave it, so that the new ones show.
            vpager.setAdapter(null);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (BaseFragment fragment : fragments) {
                // Only pages that were added to a manager are removed; pages the pager never
                // instantiated have no manager.
                if (fragment.getFragmentManager() != null) transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
        }
        fragments.clear();
        if (list != null) {
            BargainShopTypeBean.Result.ListInfo listInfo = new BargainShopTypeBean.Result.ListInfo();
            listInfo.name = "首页";
            pkTypeBeen.add(listInfo);

            pkTypeBeen.addAll(list);
            for (int i = 0; i < pkTypeBeen.size(); i++) {
                BargainShopTypeBean.Result.ListInfo typeItem = pkTypeBeen.get(i);
                // Matches the local entry added above by its name, so it gets the home page.
                if (typeItem.name.equals("首页")) {
                    fragments.add(new TaoBaoFirstFragment());
                } else {
                    if (!isShowTbkNavbar.equals("0")) {
                        fragments.add(TaoBaoSecondFragment.newInstance(i - 1, typeItem));
                    }
                }
            }
            // Keeps up to four pages on each side of the current one alive instead of destroying
            // them while the user swipes.
            vpager.setOffscreenPageLimit(4);
            if(!isShowTbkNavbar.equals("0")){
                vpager.setAdapter(new OrdersPager(getChildFragmentManager()));
            }else {
                vpager.setAdapter(new OneOrdersPager(getChildFragmentManager()));
            }

            // Keeps the tab title styling in step when the user swipes between pages.
            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setTitleView(position);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Tab taps also restyle the titles; the size check skips the case where there are no
            // entries.
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    if (pkTypeBeen.size() != 0)
                        setTitleView(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            // Half a second later, links the tab bar to the pager and highlights the first tab.
            // The null checks cover a view destroyed in the meantime, since unbinding sets these
            // fields to null.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tabLayout != null && vpager != null)
                        tabLayout.setViewPager(vpager);

                    if (pkTypeBeen.size() != 0)
                        setTitleView(0);
                }
            }, 500);

            // The category strip is hidden when the flag is "0" or the server returned no
            // categories, and shown otherwise.
            if(isShowTbkNavbar.equals("0")){
                parentTypeLl.setVisibility(View.GONE);
            }else {
                if(list.size() == 0){
                    parentTypeLl.setVisibility(View.GONE);
                }else {
                    parentTypeLl.setVisibility(View.VISIBLE);

                }
            }

        } else {
            parentTypeLl.setVisibility(View.GONE);
            fragments.add(new TaoBaoFirstFragment());
        }
    }

    /**
     * Index of the tab currently styled as selected, or -1 before any selection. setTitleView uses
     * it to undo the previous highlight.
     */
    int lastPosition = -1;

    /**
     * Restyles the tab titles: the previous one goes back to 14sp grey and the given one becomes
     * 16sp red, bold only when it is the first tab. lastPosition is updated even when the tab bar
     * is gone, so the next call restyles the tab chosen last.
     */
    public void setTitleView(int position) {
        if (tabLayout != null) {
            if (lastPosition >= 0) {
                TextView titileView = tabLayout.getTitleView(lastPosition);
                titileView.setTextSize(14);
                titileView.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
            }
            TextView titileView = tabLayout.getTitleView(position);
            titileView.setTextSize(16);
            titileView.setTextColor(ContextCompat.getColor(mContext, R.color.color_f43031));
            if (position == 0) {
                titileView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

        lastPosition = position;
    }

    /**
     * Returns the pager to the home page; does nothing until pages exist.
     */
    public void setCurrentFragment() {
        if (fragments.size() != 0)
            vpager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobao_main;
    }

    /**
     * Registers with EventBus here, and onDestroy unregisters. Routes every header click to
     * widgetClick by using this fragment as the listener, and loads an animated GIF into the
     * service icon.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        searchLl.setOnClickListener(this);
        backIv.setOnClickListener(this);
        linkIv.setOnClickListener(this);
        msgIv.setOnClickListener(this);
        typeIv.setOnClickListener(this);
        typeLl.setOnClickListener(this);
        locTv.setOnClickListener(this);

        Tools.loadGifDrawable(mContext, R.drawable.customer_service_new, linkIv);
    }

    @Override
    protected void initData() {
        // Label priority: a city the user picked wins, then the located district, then the default
        // area name.
        if (ContactUtils.choosedCityEntity == null)
            if (ContactUtils.baseLocation != null)
                locTv.setText(ContactUtils.baseLocation.getDistrict());
            else
                locTv.setText(ContactUtils.AREA_NAME);
        else
            locTv.setText(ContactUtils.choosedCityEntity.getName());
    }

    @Override
    public void initParms(Bundle bundle) {

    }

    /**
     * Requests the categories again; the success handler then rebuilds all tabs and pages.
     */
    public void refreshPage() {
        queryPddGoodsTypeApp();
    }

    /**
     * Dispatches header clicks by view id. The location label opens the city picker with isMain 1,
     * and the category icon and strip open the category list at index 0. The message icon goes
     * through startActivityIfLogined, and the scan icon opens the scanner only after camera
     * permission is granted, showing a toast otherwise.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.loc_tv:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("isMain", 1);
                startActivity(CityPickerActivity.class,bundle1);
                break;
            case R.id.type_ll:
            case R.id.type_iv:
                Bundle bundle = new Bundle();
                bundle.putInt("index",0);
                startActivity(TaobaoTypeListAct.class,bundle);
                break;
            case R.id.link_iv:
                startActivity(ContactServiceAct.class);
                break;
            case R.id.msg_iv:
                startActivityIfLogined(MyMessageAct.class);
                break;
            case R.id.back_iv:
                requestPermissions(new PermissionListener() {
                    @Override
                    public void onGranted() {
                        startActivity(ScanActivity.class);
                    }

                    @Override
                    public void onDenied() {
                        toast("相机权限已被禁止");
                    }
                }, Manifest.permission.CAMERA);
                break;
            case R.id.search_ll:
                startActivity(HomeSearchAct1.class);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The @BindView fields are filled from the view the base class inflated; they stay null
        // until this runs.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, which is what the null checks in the delayed
        // callbacks and in the handler guard against.
        unbinder.unbind();
        unbindDrawables(getView());
    }

    /**
     * Refreshes the home page, but only if pages exist and the first one is a TaoBaoFirstFragment.
     */
    public void refreshFirstFragment() {
        if (fragments != null && fragments.size() > 0) {
            BaseFragment firstFragment = fragments.get(0);
            if (firstFragment instanceof TaoBaoFirstFragment)
                ((TaoBaoFirstFragment) firstFragment).refresh();
        }
    }

    /**
     * Shows the picked city's name and posts RefreshCircleEvent for other subscribers.
     */
    public void setChoosedCity(CityEntity choosedCity) {
        locTv.setText(choosedCity.getCityName());
        EventBus.getDefault().post(new RefreshCircleEvent());
    }

    /**
     * Asks the server for this customer's top-level categories (parentId "0"). The callback never
     * touches views; it only sends a Message, carrying the parsed bean on success, or ON_FAIL on a
     * network failure, a non-success HTTP status or a failed body read.
     */
    private void queryPddGoodsTypeApp() {
        HashMap<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("parentId", "0");
        OkHttpUtils
                .getInstance()
                .doPost("https://api.example/read_interface/cmd/", "home", "queryTBKTypeApp", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(ON_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                BargainShopTypeBean result = JSON.parseObject(response.body().string(), BargainShopTypeBean.class);
                                Message message = mHandler.obtainMessage();
                                message.obj = result;
                                message.what = GET_TYPE_SUCCESS;
                                message.sendToTarget();
                            } else {
                                // A non-success response is closed here because its body is never
                                // read.
                                response.close();
                                //错误信息
                                mHandler.sendEmptyMessage(ON_FAIL);
                            }
                        } catch (IOException e) {
                            // Reported like a network failure, so the toast shows and the scheme
                            // step does not run.
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(ON_FAIL);
                        }
                    }
                });
    }

    /**
     * Runs the UI side of the category request. After success, a pending link is opened one second
     * later whatever the result code was. schemeUrl is cleared before doScheme, so the link opens
     * once. After ON_FAIL the link stays pending until a later success.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ON_FAIL:
                    toast(R.string.bad_network);
                    break;
                case GET_TYPE_SUCCESS:
                    BargainShopTypeBean result = (BargainShopTypeBean) msg.obj;
                    // The page is rebuilt only for result code "0" and only while the view is
                    // still bound.
                    if ("0".equals(result.resultcode) && searchTv != null) {
                        searchTv.setHint(result.result.info);
                        BargainShopTypeBean.Result.ListInfo listInfo = new BargainShopTypeBean.Result.ListInfo();
                        listInfo.name = "精选";
                        // A missing list becomes an empty one, so setTitleTypes builds just the
                        // home page and hides the strip.
                        if (result.result.list == null) {
                            result.result.list = new ArrayList<>();
                        }
                        // Stored before setTitleTypes runs, since that method reads it to choose
                        // pages and adapter.
                        isShowTbkNavbar = result.result.isShowTbkNavbar;
                        setTitleTypes(result.result.list);
                    }

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!TextUtils.isEmpty(schemeUrl)){
                                String url = schemeUrl;
                                schemeUrl = null;
                                doScheme(url);
                            }
                        }
                    },1000L);
                    break;
            }
        }
    };
    /**
     * Server flag: "0" hides the category navbar and leaves only the home page. It stays "1" until
     * a response arrives.
     */
    private String isShowTbkNavbar = "1";


    /**
     * Receives every posted event type but acts only on CouponUserEvent. Coupon type "1" starts
     * the screen for its business type; type 4 opens RunHomePageAct with state "1", and unknown
     * types do nothing. Any other coupon type opens WShopAct for the event's shopId.
     */
    @Subscribe
    public void onEventMainThread(Object o) {
        if (o instanceof CouponUserEvent) {
            CouponUserEvent event = (CouponUserEvent) o;
            if (event.getCouponType().equals("1")) {
                switch (event.getBusinessType()) {
                    case 1://外卖
                        startActivity(WaimaiMainTabAct.class);
                        break;
                    case 2://团购
                        startActivity(TMainAct.class);
                        break;
                    case 3://跑腿
                        startActivity(RunHomePageAct.class);
                        break;
                    case 4:
                        Bundle bundle = new Bundle();
                        bundle.putString("state", "1");

                        Intent intent = new Intent(getActivity(), RunHomePageAct.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 5:
                        startActivity(RunHomePageAct.class);
                        break;
                }
            } else {
                String shopId = event.getShopId();
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shopId);
                startActivity(WShopAct.class, bundle);
            }
        }
    }

    /**
     * Shows the badge only when the user key is non-empty and not "0"; otherwise the badge is
     * removed from the layout (GONE). When isNewMessage is not "1", the badge is INVISIBLE and
     * keeps its space.
     */
    public void refreshMessageCount(MessageBeanResult.MessageCountBean messageCount) {
        if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")
                ) {
            msgNumTv.setVisibility("1".equals(messageCount.getIsNewMessage()) ? View.VISIBLE : View.INVISIBLE);
            // An empty count reads as 0, and counts are capped, so "150" shows 99.
            int count = !TextUtils.isEmpty(messageCount.getMessageCount()) ? Integer.valueOf(messageCount.getMessageCount()) : 0;
            if (count >= 99) {
                count = 99;
            }
            msgNumTv.setText(String.valueOf(count));
        } else {
            msgNumTv.setVisibility(View.GONE);
        }

    }

    /**
     * Link waiting to be opened after the next successful category response; null or empty when
     * none is pending.
     */
    private String schemeUrl;

    /**
     * Stores the link and requests the categories, so the link opens only after the page has been
     * rebuilt.
     */
    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
        queryPddGoodsTypeApp();
    }

    /**
     * Opens a screen from a slash-separated link "module/action/args…". For example,
     * "group/coupon/8/31" opens coupon 31 of shop 8. A link without "/" is ignored, and so is one
     * that lacks the arguments of its action ("takeout/", "group/coupon/8").
     */
    private void doScheme(String schemeUrl) {
        // split drops trailing empty strings, so "takeout/" yields one element and returns at the
        // length check.
        if(schemeUrl.contains("/")) {
            String[] orders = schemeUrl.split("/");
            if (orders.length < 2) {
                return;
            }
            // Each later branch checks the argument count its action needs, so a link that is too
            // short, or has an unknown module or action, falls through and does nothing.
            if (orders[0].equals("takeout")) {
                if (orders[1].equals("index")) {
                    startActivity(WaimaiMainTabAct.class);

                } else if (orders[1].equals("shoplist") && orders.length > 3) {
                    // 表示跳商家列表  后面跟两个参数  typeId typeName
                    String typeId = orders[2];
                    String typeName = orders[3];
                    try {
                        // Type names arrive URL-encoded, for example "%E5%A4%96" becomes one
                        // Chinese character. UTF-8 is a standard charset, so the fallback name is
                        // only a guard.
                        typeName = URLDecoder.decode(typeName,"utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        typeName = "外卖";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("typeid", typeId);
                    bundle.putString("typename", typeName);
                    startActivity(WShopListAct.class, bundle);
                } else if (orders[1].equals("shop") && orders.length > 2) {
                    //商铺
                    String shopId = orders[2];
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shopId);
                    startActivity(WShopAct.class, bundle);
                }
            } else if (orders[0].equals("group")) {
                //团购
                if (orders[1].equals("index")) {
                    //团购首页
                    startActivity(TMainAct.class);
                } else if (orders[1].equals("grouplist") && orders.length > 3) {
                    // 表示跳商家列表  后面跟两个参数  typeId typeName
                    String typeId = orders[2];
                    String typeName = orders[3];
                    try {
                        typeName = URLDecoder.decode(typeName,"utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        typeName = "团购";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("typeid", typeId);
                    bundle.putString("typename", typeName);
                    startActivity(TShopListAct.class, bundle);
                } else if (orders[1].equals("shop") && orders.length > 2) {
                    //团购商铺
                    String shopId = orders[2];
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shopId);
                    startActivity(TShopDetailAct.class, bundle);
                } else if (orders[1].equals("coupon") && orders.length > 3) {
                    // 代金券详情   参数是店铺ID  和优惠券ID
                    String tgId = orders[3];
                    Bundle bundle = new Bundle();
                    bundle.putString("tgId", tgId);
                    bundle.putString("shopId", orders[2]);
                    startActivity(TCashDetailAct.class, bundle);
                } else if (orders[1].equals("setmeal") && orders.length > 3) {
                    //    套餐详情
                    String tgId = orders[3];
                    Bundle bundle = new Bundle();
                    bundle.putString("tgId", tgId);
                    bundle.putString("shopId", orders[2]);
                    startActivity(TGoodDetailAct.class, bundle);
                }
            } else if (orders[0].equals("paotui")) {
                //跑腿
                if (orders[1].equals("index")){
                    startActivity(RunHomePageAct.class);
                }
            } else if (orders[0].equals("forum")) {
                if (orders[1].equals("index")){
                    // Posts a ChangeTabEvent with index 1 instead of starting an activity; the
                    // user module below posts index 3.
                    EventBus.getDefault().post(new ChangeTabEvent(1));
                } else if (orders[1].equals("detail") && orders.length > 3){
                    //标示帖子详情  后面跟两个参数 帖子ID  和用户ID
                    String sayId = orders[2];
                    String userId = orders[3];
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    bundle.putString("sayId", sayId);
                    bundle.putString("userId", userId);
                    startActivity(SayDetailAct.class,bundle);
                } else if (orders[1].equals("userinfo") && orders.length > 2) {
                    //标示人的个人主页  后面跟参数是用户ID
                    String userId = orders[2];
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    startActivity(BbsUserDetailAct.class,bundle);
                } else if (orders[1].equals("saylist") && orders.length > 2) {
                    //标示用户的帖子列表  后面跟参数是用户ID
                    String userId = orders[2];
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    startActivity(MySayListAct.class,bundle);
                }
            } else if (orders[0].equals("user")) {
                if (orders[1].equals("index")) {
                    EventBus.getDefault().post(new ChangeTabEvent(3));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
