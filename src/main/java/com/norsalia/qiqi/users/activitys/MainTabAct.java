/*
 * Runs the app's main tabbed screen: it hosts four root fragments under a bottom navigation bar
 * and switches between them as tabs are picked or as EventBus events arrive. Start-up in
 * doBusiness loads the fragments, asks the server for the unread message count and the user
 * profile, then looks up the customer for the current area code. A successful area lookup sets
 * ContactUtils.IS_SHOWBBS and then chains the bottom-bar query, whose result saves tab titles and
 * icon URLs to preferences, may start the icon download service, and finally builds the bar in
 * initTabItem. Until that chain completes, navigationController stays null. Login state, the
 * city-circle flag and the TBK audit flag are all read from static ContactUtils fields shared with
 * the rest of the app.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.ChangeTabEvent;
import com.norsalia.qiqi.users.beans.ChoosedCityEvent;
import com.norsalia.qiqi.users.beans.CityEntity;
import com.norsalia.qiqi.users.beans.CustBeanResult;
import com.norsalia.qiqi.users.beans.EventToMainTab;
import com.norsalia.qiqi.users.beans.HomeTabBean;
import com.norsalia.qiqi.users.beans.HomeTabBeanListResult;
import com.norsalia.qiqi.users.beans.MessageBeanResult;
import com.norsalia.qiqi.users.beans.ParamsResult;
import com.norsalia.qiqi.users.beans.RefreshHomeData;
import com.norsalia.qiqi.users.beans.RefreshUserInfo;
import com.norsalia.qiqi.users.beans.UserInfoResultBean;
import com.norsalia.qiqi.users.db.FileDbUtils;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.event.AllOrderCount;
import com.norsalia.qiqi.users.event.ChangeRecycleTabEvent;
import com.norsalia.qiqi.users.event.LoginSuccessEvent;
import com.norsalia.qiqi.users.event.NewSayMsgCountEvent;
import com.norsalia.qiqi.users.fragments.CityCircleFragment;
import com.norsalia.qiqi.users.fragments.HomeFragment;
import com.norsalia.qiqi.users.fragments.MineFragment;
import com.norsalia.qiqi.users.fragments.OrdersFragment;
import com.norsalia.qiqi.users.fragments.TaoBaoFirstFragment;
import com.norsalia.qiqi.users.fragments.TaoBaoFragment;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.services.DownLoadImgService;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.BottomItemView;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;
import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Tab host screen built on BaseActivity's hooks (initParms, initView, doBusiness, getLayout,
 * widgetClick); a user counts as logged out wherever ContactUtils.USERKEY is empty or equals "0".
 */
public class MainTabAct extends BaseActivity{
    /**
     * Codes posted to mHandler by qUserNewMessage; a failed count query is posted with
     * GET_MESSAGE_NUMER_FAIL but the handler has no branch for it, so a failure simply leaves the
     * badges unchanged.
     */
    private static final int GET_MESSAGE_NUMER_SUCCESS = 4;// 获取消息数成功
    private static final int GET_MESSAGE_NUMER_FAIL = 5;// 获取消息数失败
    private static final int SHOWXIEYI = 6;
    /**
     * Only one of homeFragment and taoBaoFragment is ever created, chosen by
     * ContactUtils.isAndroidTbkAudit in setDefaultFragment, so code touching either must
     * null-check it.
     */
    HomeFragment homeFragment;
    OrdersFragment ordersFragment;
    MineFragment mineFragment;
    TaoBaoFragment taoBaoFragment;
    CityCircleFragment bbsFragment;// 城市圈的

    /**
     * Fixed slot layout independent of the bar: 0 is the home or TaoBao fragment, 1 city circle, 2
     * orders, 3 mine; bar indices shift when the city-circle tab is hidden, but these slots never
     * do.
     */
    SupportFragment[] fragments = new SupportFragment[4];


    @BindView(R.id.main_content_ll)
    LinearLayout mainContentLl;
    @BindView(R.id.tab_pnv)
    PageNavigationView tabPnv;
    @BindView(R.id.errorLayout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.root_rl)
    RelativeLayout rootRl;
    /**
     * Login prompt strip shown to logged-out users over the content; it and loginBtn both route to
     * LoginByCodeAct through onClick.
     */
    @BindView(R.id.auto_login_ll)
    LinearLayout autoLoginLl;
    @BindView(R.id.login_btn)
    TextView loginBtn;


    /**
     * Built only by initTabItem at the end of the network chain, so anything that reads or selects
     * tabs before that runs finds it null; its indices follow the bar's item order, not the
     * fragments slots.
     */
    private NavigationController navigationController;

    /**
     * Launch extras, replaced wholesale by onNewIntent; only the "schemeUrl" entry is read.
     */
    private Bundle mBundle;

    public static AddressItemBean mWaimaiChoosedAddress;// 外卖配送默认地址
    /**
     * Assigned in doBusiness before the area lookup is sent, so saveAndLoad always has it when a
     * lookup succeeds.
     */
    private FileDbUtils fileDbUtils;// 存储数据工具类

    @Override
    public void initParms(Bundle parms) {
        // Kept until doBusiness, where the scheme URL is dispatched once the fragments exist.
        mBundle = parms;
    }


    @Override
    public void initView(View view) {
        // Both views share this activity's onClick, which opens the code-login screen for either
        // id.
        loginBtn.setOnClickListener(this);
        autoLoginLl.setOnClickListener(this);
        setWhiteBar();
    }

    @Override
    public void doBusiness(Context mContext) {
        // Binding the error layout to the root lets the area lookup call showSuccess to restore
        // the normal content.
        errorLayout.bindView(rootRl);
        // EventBus refuses to register the same subscriber twice, so the guard keeps a repeated
        // doBusiness from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fileDbUtils = FileDbUtils.getInstance();
        // Must run before the scheme URL is routed below, because routing needs homeFragment or
        // taoBaoFragment to already exist.
        setDefaultFragment();
        qUserNewMessage();

        // The deep-link URL goes to the home fragment when present, else to the TaoBao fragment;
        // if neither exists it is dropped.
        if (mBundle != null) {
            String schemeUrl = mBundle.getString("schemeUrl");
            if (!TextUtils.isEmpty(schemeUrl)) {
                if (homeFragment != null) {
                    homeFragment.setSchemeUrl(schemeUrl);
                }else {
                    if (taoBaoFragment!=null) {
                        taoBaoFragment.setSchemeUrl(schemeUrl);
                    }
                }
            }
        }
        getUserInfo();

        // Reset to a blank city so readers see an empty entity until the area lookup replaces it
        // with the server's answer.
        ContactUtils.choosedCityEntity = new CityEntity();

        // Same logged-out rule as autoLoginLayout; the strip is hidden once a real user key is
        // present.
        if (TextUtils.isEmpty(ContactUtils.USERKEY) || TextUtils.equals("0", ContactUtils.USERKEY)) {
            autoLoginLl.setVisibility(View.VISIBLE);
        }else {
            autoLoginLl.setVisibility(View.GONE);
        }

        // Looks up by the device's located area code when a location is known, otherwise by the
        // stored default code; isLoc is true because this is the located city, not a user choice.
        if (ContactUtils.baseLocation != null) {
            getCustIdByCityCode(ContactUtils.baseLocation.getAdCode(),true);
        }else {
            getCustIdByCityCode(ContactUtils.AREA_CODE,true);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The activity is already running, so the fragments exist and a new scheme URL can be
        // handed on at once, using the same precedence as doBusiness.
        mBundle = intent.getExtras();
        if (mBundle != null) {
            String schemeUrl = mBundle.getString("schemeUrl");
            if (!TextUtils.isEmpty(schemeUrl)) {
                if (homeFragment != null) {
                    homeFragment.setSchemeUrl(schemeUrl);
                }else {
                    if (taoBaoFragment!=null) {
                        taoBaoFragment.setSchemeUrl(schemeUrl);
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        // The shopping cart is persisted every time the screen leaves the foreground, before the
        // base class finishes stopping.
        ShopCar.saveShopCart(MainTabAct.this);
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in doBusiness so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Single subscriber receiving every posted object; the branches below dispatch on the event's
     * concrete type.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        // Jumps back to the first bar item and shows whatever fragment that index maps to.
        if (event instanceof EventToMainTab) {
            navigationController.setSelect(0);
            changeShowFragment(navigationController.getSelected());
        }else if (event instanceof ChoosedCityEvent) {
            CityEntity entity = ((ChoosedCityEvent) event).getCityEntity();
            // Only a city flagged as main (isMain 1) triggers a new customer lookup, sent with
            // isLoc false because the user picked it.
            if (1 == entity.getIsMain()) {
                getCustIdByCityCode(entity.getAdCode(),false);
            }
        }if (event instanceof LoginSuccessEvent) {
            // A completed login hides the prompt strip immediately, without waiting for a tab
            // switch.
            autoLoginLl.setVisibility(View.GONE);
        }else if (event instanceof NewSayMsgCountEvent) {
            NewSayMsgCountEvent newSayMsgCountEvent = (NewSayMsgCountEvent) event;
            if (navigationController!=null) {
                // The badge goes on bar item 1, which is the city-circle tab when it is shown and
                // the orders tab when it is not.
                navigationController.setMessageNumber(1,newSayMsgCountEvent.getCount());
            }
        }else if (event instanceof RefreshHomeData) {
            if (taoBaoFragment!=null) {
                taoBaoFragment.refreshFirstFragment();
            }
        } else if (event instanceof ChangeTabEvent) {
            ChangeTabEvent modEvent = (ChangeTabEvent) event;
            // showIndex is a fragment position for changeShowFragment; for 0, 1 and 3 the bar
            // selection is moved too, for 2 only the content changes, and any other value does
            // nothing.
            int showIndex = modEvent.getShowIndex();
            switch (showIndex){
                case 0:
                    changeShowFragment(0);
                    navigationController.setSelect(0);
                    break;
                case 1:
                    changeShowFragment(1);
                    navigationController.setSelect(1);
                    break;
                case 2:
                    changeShowFragment(2);
                    break;
                case 3:
                    changeShowFragment(3);
                    navigationController.setSelect(3);
                    break;
            }
        } else if (event instanceof ChangeRecycleTabEvent) {
            // The orders fragment switches its inner page before the bar is moved to the orders tab.
            int orderTab = ContactUtils.IS_SHOWBBS ? 2 : 1;
            // orderTab is the orders item's bar index: 2 when the city-circle tab occupies index
            // 1, else 1. For example, with IS_SHOWBBS false, changeShowFragment(1) shows orders or
            // opens login when logged out, but the inner page and bar selection are still set.
            changeShowFragment(orderTab);
            ordersFragment.setCurrentShowFragment(8);
            navigationController.setSelect(orderTab);
        } else if (event instanceof AllOrderCount){
            AllOrderCount evt = (AllOrderCount) event;
            // Forwards the order counts straight to the orders fragment, which is created in
            // setDefaultFragment and so is present after start-up.
            ordersFragment.setMsgCount(evt);
        } else if (event instanceof RefreshUserInfo) {
            getUserInfo();
        }
    }

    /**
     * Builds the bottom bar. Titles come from preferences with built-in defaults; icons start as
     * bundled drawables and are replaced by cached files only when the tab image directory holds
     * exactly eight files, two per tab. Cached names are the directory plus a counter plus
     * Tools.getNameFromUrl(url, title), where tab i uses 2i for its unselected icon and 2i+1 for
     * its selected one, so the orders selected icon is file 5, matching initMainTabImg.
     */
    private void initTabItem() {
        String tabUnselHome = (String) SPreUtils.getParam(this, "home_tab_unsel_url", "");
        String tabSelHome = (String) SPreUtils.getParam(this, "home_tab_sel_url", "");
        String tabUnselBbs = (String) SPreUtils.getParam(this, "bbs_tab_unsel_url", "");
        String tabSelBbs = (String) SPreUtils.getParam(this, "bbs_tab_sel_url", "");
        String tabUnselOrder = (String) SPreUtils.getParam(this, "order_tab_unsel_url", "");
        String tabSelOrder = (String) SPreUtils.getParam(this, "order_tab_sel_url", "");
        String tabUnselMine = (String) SPreUtils.getParam(this, "mine_tab_unsel_url", "");
        String tabSelMine = (String) SPreUtils.getParam(this, "mine_tab_sel_url", "");
        String tabTitleHome = (String) SPreUtils.getParam(this, "home_tab_name", "首页");
        String tabTitleBbs = (String) SPreUtils.getParam(this, "bbs_tab_name", "城市圈");
        String tabTitleOrder = (String) SPreUtils.getParam(MainTabAct.this, "order_tab_name", "订单");
        String tabTitleMine = (String) SPreUtils.getParam(MainTabAct.this, "mine_tab_name", "账户");

        Bitmap unselImgHome = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_home_unsel);
        Bitmap selImgHome = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_home_sel);
        Bitmap unselImgBbs = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_bbs_unsel);
        Bitmap selImgBbs = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_bbs_sel);
        Bitmap unselImgOrder = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_order_unsel);
        Bitmap selImgOrder = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_order_sel);
        Bitmap unselImgMine = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_mine_unsel);
        Bitmap selImgMine = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_mine_sel);

        int size = Tools.getFilesSizeInPath(ContactUtils.getTabImgDir());
        // Eight files means a full set of four tabs times two states; any other count, for example
        // mid-download, keeps every bundled drawable.
        if (size == 8) {
            Bitmap bHome = null;
            Bitmap bUnSelOrder = null;
            Bitmap bSelOrder = null;
            Bitmap bUnSelMine = null;
            Bitmap bSelMine = null;

            // Each cached icon falls back to its bundled drawable when its URL is unknown or the
            // file can't be decoded, so a bad file never leaves a tab blank.
            if (!TextUtils.isEmpty(tabUnselHome)) {
                bHome = Tools.getBitmapFromFile(ContactUtils.getTabImgDir() + 0 + Tools.getNameFromUrl(tabUnselHome, tabTitleHome));
                if (bHome == null) {
                    bHome = unselImgHome;
                }
            } else {
                bHome = unselImgHome;
            }

            // The selected home icon, and both city-circle icons below, overwrite the bundled
            // bitmap in place instead of using a separate variable; the fallback result is the
            // same.
            if (!TextUtils.isEmpty(tabSelHome)) {
                Bitmap bmHomeSel = Tools.getBitmapFromFile(ContactUtils.getTabImgDir() + 1 + Tools.getNameFromUrl(tabSelHome, tabTitleHome));
                if (bmHomeSel != null) {
                    selImgHome = bmHomeSel;
                }
            }

            if (!TextUtils.isEmpty(tabUnselBbs)) {
                Bitmap bmBbsUnSel = Tools.getBitmapFromFile(ContactUtils.getTabImgDir() + 2 + Tools.getNameFromUrl(tabUnselBbs, tabTitleBbs));
                if (bmBbsUnSel != null) {
                    unselImgBbs = bmBbsUnSel;
                }
            }

            if (!TextUtils.isEmpty(tabSelBbs)) {
                Bitmap bmBbsSel = Tools.getBitmapFromFile(ContactUtils.getTabImgDir() + 3 + Tools.getNameFromUrl(tabSelBbs, tabTitleBbs));
                if (bmBbsSel != null) {
                    selImgBbs = bmBbsSel;
                }
            }


            if (!TextUtils.isEmpty(tabUnselOrder)) {
                bUnSelOrder = Tools.getBitmapFromFile(ContactUtils.getTabImgDir() + 4 + Tools.getNameFromUrl(tabUnselOrder, tabTitleOrder));
                if (bUnSelOrder == null) {
                    bUnSelOrder = unselImgOrder;
                }
            } else {
                bUnSelOrder = unselImgOrder;
            }

            if (!TextUtils.isEmpty(tabSelOrder)) {
                bSelOrder = Tools.getBitmapFromFile(ContactUtils.getTabImgDir() + 5 + Tools.getNameFromUrl(tabSelOrder, tabTitleOrder));
                if (bSelOrder == null) {
                    bSelOrder = selImgOrder;
                }
            } else {
                bSelOrder = selImgOrder;
            }

            if (!TextUtils.isEmpty(tabUnselMine)) {
                bUnSelMine = Tools.getBitmapFromFile(ContactUtils.getTabImgDir() + 6 + Tools.getNameFromUrl(tabUnselMine, tabTitleMine));
                if (bUnSelMine == null) {
                    bUnSelMine = unselImgMine;
                }
            } else {
                bUnSelMine = unselImgMine;
            }

            if (!TextUtils.isEmpty(tabSelMine)) {
                bSelMine = Tools.getBitmapFromFile(ContactUtils.getTabImgDir() + 7 + Tools.getNameFromUrl(tabSelMine, tabTitleMine));
                if (bSelMine == null) {
                    bSelMine = selImgMine;
                }
            } else {
                bSelMine = selImgMine;
            }
            // With the city circle shown the bar has four items (home, circle, orders, mine);
            // otherwise three, so orders becomes index 1 and mine index 2.
            if (ContactUtils.IS_SHOWBBS) {
                navigationController = tabPnv.custom()
                        .addItem(newItem(bHome, selImgHome, tabTitleHome))
                        .addItem(newItem(unselImgBbs, selImgBbs, tabTitleBbs))
                        .addItem(newItem(bUnSelOrder, bSelOrder, tabTitleOrder))
                        .addItem(newItem(bUnSelMine, bSelMine, tabTitleMine))
                        .build();
            }else {
                navigationController = tabPnv.custom()
                        .addItem(newItem(bHome, selImgHome, tabTitleHome))
                        .addItem(newItem(bUnSelOrder, bSelOrder, tabTitleOrder))
                        .addItem(newItem(bUnSelMine, bSelMine, tabTitleMine))
                        .build();
            }
        } else {
            if (ContactUtils.IS_SHOWBBS) {
                navigationController = tabPnv.custom()
                        .addItem(newItem(unselImgHome, selImgHome, tabTitleHome))
                        .addItem(newItem(unselImgBbs, selImgBbs, tabTitleBbs))
                        .addItem(newItem(unselImgOrder, selImgOrder, tabTitleOrder))
                        .addItem(newItem(unselImgMine, selImgMine, tabTitleMine))
                        .build();
            }else {
                navigationController = tabPnv.custom()
                        .addItem(newItem(unselImgHome, selImgHome, tabTitleHome))
                        .addItem(newItem(unselImgOrder, selImgOrder, tabTitleOrder))
                        .addItem(newItem(unselImgMine, selImgMine, tabTitleMine))
                        .build();
            }
        }

        //监听按钮（设置了此监听才会有效果）
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            // Bar index is translated by IS_SHOWBBS: the orders item (index 2, or 1 without the
            // circle) needs a login, so a logged-out tap opens the code-login screen and moves the
            // selection to the mine item instead.
            @Override
            public void onSelected(int index, int old) {
                // Every tab change re-queries the unread count so whichever fragment becomes
                // visible gets a fresh badge.
                qUserNewMessage();
                if (ContactUtils.IS_SHOWBBS) {
                    if (index == 2) {
                        if (TextUtils.isEmpty(ContactUtils.USERKEY) || TextUtils.equals("0", ContactUtils.USERKEY)) {
                            startActivity(LoginByCodeAct.class);
                            navigationController.setSelect(3);
                        }else {
                            changeShowFragment(index);
                        }
                    }else {
                        // With the circle shown, bar index equals fragment slot; without it,
                        // changeShowFragment's case 1 and 2 branches read the index as orders and
                        // mine.
                        changeShowFragment(index);
                    }
                }else {
                    if (index == 1) {
                        if (TextUtils.isEmpty(ContactUtils.USERKEY) || TextUtils.equals("0", ContactUtils.USERKEY)) {
                            startActivity(LoginByCodeAct.class);
                            navigationController.setSelect(2);
                        }else {
                            changeShowFragment(index);
                        }
                    }else {
                        changeShowFragment(index);
                    }
                }
            }

            @Override
            public void onRepeat(int index) {
                // Re-tapping the first item resets the TaoBao fragment in TBK audit "0" mode,
                // otherwise scrolls the home fragment back to the top; repeats on other items are
                // ignored.
                if (index == 0) {
                    if (TextUtils.equals("0", ContactUtils.isAndroidTbkAudit) && taoBaoFragment != null) {
                        taoBaoFragment.setCurrentFragment();
                    }else {
                        if (homeFragment != null) {
                            homeFragment.backToTop();
                        }
                    }
                }
            }
        });
    }

    /**
     * Wraps one tab's two icons and title; both text colours are set to the same value, so only
     * the icon changes when a tab is checked.
     */
    private BottomItemView newItem(Bitmap drawable, Bitmap checkedDrawable, String text) {
        BottomItemView item = new BottomItemView(this);
        item.initialize(drawable, checkedDrawable, text);
        item.setTextCheckedColor(Tools.getIntColor(getApplicationContext(), R.color.color_606060));
        item.setTextDefaultColor(Tools.getIntColor(getApplicationContext(), R.color.color_606060));
        return item;
    }
    /**
     * 设置默认的tab
     */
    private void setDefaultFragment(){
        // isAndroidTbkAudit equal to "0" puts the TaoBao fragment in slot 0, anything else the
        // home fragment; the other stays null for the activity's life.
        if (TextUtils.equals("0",ContactUtils.isAndroidTbkAudit)) {
            if (taoBaoFragment==null) {
                taoBaoFragment = new TaoBaoFragment();
                fragments[0] = taoBaoFragment;
            }
        }else {
            if (homeFragment==null) {
                homeFragment = new HomeFragment();
                fragments[0] = homeFragment;
            }
        }

        // Null checks keep a second call from replacing fragments that are already attached,
        // though all four are passed to the loader again each call.
        if (bbsFragment == null) {
            bbsFragment = new CityCircleFragment();
            fragments[1] = bbsFragment;
        }

        if (ordersFragment==null) {
            ordersFragment = new OrdersFragment();
            fragments[2] = ordersFragment;
        }

        if (mineFragment==null) {
            mineFragment = new MineFragment();
            fragments[3] = mineFragment;
        }
        // Adds all four slots to the content container in one go, showing slot 0 first and hiding
        // the rest.
        loadMultipleRootFragment(R.id.main_content_ll,0,fragments[0],fragments[1],fragments[2],fragments[3]);
    }

    /**
     * 切换tab的显示
     * @param position 位置
     */
    private void changeShowFragment(int position) {
        switch (position) {
            case 0:
                if (TextUtils.equals("0",ContactUtils.isAndroidTbkAudit)) {
                    showHideFragment(taoBaoFragment);
                }else {
                    showHideFragment(homeFragment);
                }
                autoLoginLayout();
                break;
            case 1:
                if (ContactUtils.IS_SHOWBBS) {
                    showHideFragment(bbsFragment);
                    // The city-circle data is reloaded each time its tab is shown, not only the
                    // first time.
                    bbsFragment.circleHomeData();
                }else {
                    if (TextUtils.isEmpty(ContactUtils.USERKEY) || TextUtils.equals("0", ContactUtils.USERKEY)) {
                        startActivity(LoginByCodeAct.class);
                    }else {
                        ordersFragment.showBackIv(false);
                        showHideFragment(ordersFragment);
                    }
                }
                autoLoginLayout();
                break;
            case 2:
                if (ContactUtils.IS_SHOWBBS) {
                    if (TextUtils.isEmpty(ContactUtils.USERKEY) || TextUtils.equals("0", ContactUtils.USERKEY)) {
                        startActivity(LoginByCodeAct.class);
                    }else {
                        ordersFragment.showBackIv(false);
                        showHideFragment(ordersFragment);
                    }
                }else {
                    showHideFragment(mineFragment);
                }
                autoLoginLayout();
                break;
            case 3:
                showHideFragment(mineFragment);
                // The login strip is always hidden on the mine tab, whatever the login state.
                autoLoginLl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 根据登录状态显示或隐藏登录提示栏
     */
    private void autoLoginLayout(){
        if (TextUtils.isEmpty(ContactUtils.USERKEY) || TextUtils.equals("0", ContactUtils.USERKEY)) {
            autoLoginLl.setVisibility(View.VISIBLE);
        }else {
            autoLoginLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        qUserNewMessage();
        if (ContactUtils.IS_SHOWBBS) {
            if (navigationController != null && navigationController.getSelected() == 2) {
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || TextUtils.equals("0", ContactUtils.USERKEY)) {
                    navigationController.setSelect(0);
                }else {
                    changeShowFragment(navigationController.getSelected());
                }
            }
        }else {
            if (navigationController != null && navigationController.getSelected() == 1) {
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || TextUtils.equals("0", ContactUtils.USERKEY)) {
                    navigationController.setSelect(0);
                }
            }
        }

        if (mineFragment!=null) {
            if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !"0".equals(ContactUtils.USERKEY)) {//账户
                mineFragment.refresh();
            }
        }
    }

    /**
     * 查询新消息个数
     */
    private void qUserNewMessage() {
        String command = "qUserNewMessage";
        String url = "https://api.example/xtwl_read_interface/cmd/";
        String model = "message";
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().doPost(url,model,command,map,new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_MESSAGE_NUMER_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Reading the body as a string consumes it, so only the non-success branch
                    // needs an explicit close.
                    String result = response.body().string();
                    Log.i("test2",result);
                    if (!TextUtils.isEmpty(result)) {
                        Message message = mHandler.obtainMessage();
                        message.what = GET_MESSAGE_NUMER_SUCCESS;
                        // Parsed here and unpacked in mHandler; a blank body counts as a failure
                        // instead.
                        message.obj = JSON.parseObject(result,MessageBeanResult.class);
                        message.sendToTarget();
                    }else {
                        mHandler.sendEmptyMessage(GET_MESSAGE_NUMER_FAIL);
                    }
                }else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_MESSAGE_NUMER_FAIL);
                }
            }
        });
    }

    /**
     * Created on the activity's construction thread, so handleMessage runs there; a successful
     * count is pushed only to fragments currently visible, so hidden ones wait for the next query
     * made on tab change or restart.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SHOWXIEYI:
                    toast("111");
                    break;
                case GET_MESSAGE_NUMER_SUCCESS:
                    MessageBeanResult result = (MessageBeanResult) msg.obj;
                    // A resultcode of "0" marks success across this screen's responses; any other
                    // code leaves the badges alone.
                    if ("0".equals(result.getResultcode())) {
                        MessageBeanResult.MessageCountBean count = result.getResult();
                        if (ordersFragment != null && ordersFragment.isVisible()) {
                            ordersFragment.refreshMessageCount(count);
                        }
                        if (mineFragment != null && mineFragment.isVisible()) {
                            mineFragment.refreshMessagCount(count);
                        }
                        if (homeFragment != null && homeFragment.isVisible()) {
                            homeFragment.refreshMessageCount(count);
                        }
                        if (taoBaoFragment != null && taoBaoFragment.isVisible()) {
                            taoBaoFragment.refreshMessageCount(count);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.act_maintab;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to BaseActivity's exit() and reported as not consumed; other keys keep
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Left empty because this screen's clicks are all handled in onClick.
     */
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.auto_login_ll:
            case R.id.login_btn:
                startActivity(LoginByCodeAct.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        // The start-completed flag is raised on every resume, before the base class resumes.
        ContactUtils.isStartCompleted = true;
        super.onResume();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(){
        if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !"0".equals(ContactUtils.USERKEY)) {//userkey不为空时，查询用户信息
            HashMap<String, String> map = new HashMap<>();
            map.put("userKey", ContactUtils.USERKEY);
            OkHttpUtils.getInstance().doPost("https://api.example/xtwl_read_interface/cmd/","useraccount","queryUserInfo",map, new OkHttpListener() {
                @Override
                public void start() {
                    showLoading();
                }

                @Override
                public void success(String result) {
                    UserInfoResultBean userInfo = JSON.parseObject(result, UserInfoResultBean.class);
                    if (userInfo == null) {
                        toast("网络异常");
                    }else if ("0".equals(userInfo.getResultcode())) {
                        ContactUtils.baseUserInfoBean = userInfo.getResult();
                    }else {
                        toast(userInfo.getResultdesc());
                    }
                }

                @Override
                public void fail(String result,String desc) {
                    toast(desc);
                }

                @Override
                public void connectFail(String result) {
                    toast(result);
                }

                @Override
                public void end() {
                    hideLoading();
                }

                @Override
                public void logout() {

                }
            });
        }
    }

    /**
     * 根据区域编码获取城市及客户信息
     */
    private void getCustIdByCityCode(final String adCode, final boolean isLoc) {
        HashMap<String, String> map = new HashMap<>();
        map.put("isLocating", isLoc?"1":"0");
        map.put("locateAdCode",ContactUtils.baseLocation != null?ContactUtils.baseLocation.getAdCode():ContactUtils.AREA_CODE);
        map.put("chooseAdCode", adCode);

        OkHttpUtils.getInstance().doPost("https://api.example/xtwl_read_interface/cmd/", "home", "clickChooseCity", map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                errorLayout.showSuccess();
                CustBeanResult bean = JSON.parseObject(result, CustBeanResult.class);
                CustBeanResult.CustBean custBean = bean.getResult();
                if (custBean!=null) {
                    CityEntity cityEntity = new CityEntity();
                    // Falls back to the requested adCode when the server returns none, so the
                    // saved city always carries a code.
                    cityEntity.setAdCode(TextUtils.isEmpty(custBean.getCustAdCode())?adCode:custBean.getCustAdCode());
                    cityEntity.setName(custBean.getDistrictName());
                    cityEntity.setCityName(custBean.getCityName());
                    cityEntity.setParentCity(custBean.getCityName());
                    cityEntity.setLocCity(isLoc?true:false);
                    ContactUtils.choosedCityEntity = cityEntity;

                    saveAndLoad(cityEntity);

                    String custId = custBean.getCustId();
                    // An empty customer id turns the city-circle tab off; any non-empty id turns
                    // it on.
                    ContactUtils.CUSTOMER_ID = TextUtils.isEmpty(custId)?"":custId;

                    if (TextUtils.isEmpty(ContactUtils.CUSTOMER_ID)) {
                        ContactUtils.CUSTOMER_ID = "";
                        ContactUtils.IS_SHOWBBS = false;
                    }else {
                        //是否支持城市圈
                        if (!TextUtils.isEmpty(custBean.getCenterPoint()) && custBean.getCenterPoint().contains(",")) {
                            String[] split2 = custBean.getCenterPoint().split(",");
                            ContactUtils.DEFAULT_LNG = Double.parseDouble(split2[0]);
                            ContactUtils.DEFAULT_LAT = Double.parseDouble(split2[1]);
                        }
                        TaoBaoFirstFragment.openOne = 0;
                        ContactUtils.IS_SHOWBBS = true;
                    }

                    if (taoBaoFragment != null) {
                        taoBaoFragment.setChoosedCity(cityEntity);
                        taoBaoFragment.refreshPage();
                    }
                    // IS_SHOWBBS must already be set here, because initTabItem reads it to decide
                    // between three and four bar items.
                    queryBottomBarApp();
                    queryValue();
                }

            }

            @Override
            public void fail(String result,String desc) {
                toast(desc);
            }

            @Override
            public void connectFail(String result) {
                toast(result);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * Keeps up to six recent cities under the key XFQQ_CYCS, newest first, de-duplicated by city
     * name. For stored A..F and a new C the list becomes C, A, B, D, E, F; for a new G it becomes
     * G, A, B, C, D, E. Entities missing an adCode or city name are not saved.
     */
    private void saveAndLoad(CityEntity entity){
        if (TextUtils.isEmpty(entity.getAdCode()) || TextUtils.isEmpty(entity.getCityName())) {
            return;
        }
        //获取已存储的常用城市
        String data = fileDbUtils.load(mContext, "XFQQ_CYCS");
        List<CityEntity> entityList = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            List<CityEntity> temp = JSON.parseArray(data, CityEntity.class);
            entityList.add(0,entity);
            for (CityEntity cityEntity : temp) {
                if (!cityEntity.getCityName().equals(entity.getCityName())) {
                    if (entityList.size() < 6) {
                        entityList.add(cityEntity);
                    }
                }
            }
            // The old entry is cleared before the rebuilt list is written back under the same key.
            fileDbUtils.clearData(mContext,"XFQQ_CYCS");
            fileDbUtils.save(mContext,JSON.toJSONString(entityList),"XFQQ_CYCS");
        }else {
            entityList.add(entity);
            fileDbUtils.save(mContext,JSON.toJSONString(entityList),"XFQQ_CYCS");
        }
    }

    /**
     * 获取参数配置
     */
    private void queryValue() {
        String command = "queryCityconfigApp";
        String model = "baseAdvertise";
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().doPost("https://api.example/xtwl_read_interface/cmd/", model, command, map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                //获取参数配置
                ParamsResult paramsResult = JSON.parseObject(result, ParamsResult.class);
                ParamsResult.ParamsBean paramsBean = paramsResult.getResult();
                if (!TextUtils.isEmpty(paramsBean.getServiceTel())) {
                    //客服电话
                    ContactUtils.SERVICE_TEL = paramsBean.getServiceTel();
                }
                //微信号
                ContactUtils.wechatNo = TextUtils.isEmpty(paramsBean.getWechatNo())?"":paramsBean.getWechatNo();
                //微信二维码图片
                ContactUtils.wechatCode = TextUtils.isEmpty(paramsBean.getWechatCode())?"":paramsBean.getWechatCode();

                //是否送红包
                ContactUtils.IsShareRedPacket = paramsBean.getIsShareRedpacket();
                //是否创建拼团
                ContactUtils.IsShareGroupP = TextUtils.isEmpty(paramsBean.getIsShareGroupP())?"":paramsBean.getIsShareGroupP();
                //是否有拼团
                ContactUtils.IsShareGroupK = TextUtils.isEmpty(paramsBean.getIsShareGroupK())?"":paramsBean.getIsShareGroupK();

                //商家入驻
                ContactUtils.isShopenter = TextUtils.isEmpty(paramsBean.getIsShopenter())?"":paramsBean.getIsShopenter();
                //用户入驻
                ContactUtils.isCustenter = TextUtils.isEmpty(paramsBean.getIsCustenter())?"":paramsBean.getIsCustenter();
                //配送员入驻
                ContactUtils.isRiderenter = TextUtils.isEmpty(paramsBean.getIsRiderenter())?"":paramsBean.getIsRiderenter();
                //淘宝搜索
                ContactUtils.isSearchTb = !TextUtils.isEmpty(paramsBean.getIsSearchTb())?paramsBean.getIsSearchTb():"";
            }

            @Override
            public void fail(String result,String desc) {
                toast(desc);
            }

            @Override
            public void connectFail(String result) {
                toast(result);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * 获取tab接口
     */
    private void queryBottomBarApp() {
        String command = "queryBottomBarApp";
        String model = "home";
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().doPost("https://api.example/xtwl_read_interface/cmd/", model, command, map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                HomeTabBeanListResult beanListResult = JSON.parseObject(result, HomeTabBeanListResult.class);
                if (beanListResult!=null) {
                    initMainTabImg(beanListResult.getResult().getList());
                }
            }

            @Override
            public void fail(String result,String desc) {
                toast(desc);
            }

            @Override
            public void connectFail(String result) {
                toast(result);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * 保存tab配置，图片缺失时下载，然后初始化tab
     * tab[0]     首页      unSelectedUrl    selectedUrl
     * tab[1]     城市圈     unSelectedUrl    selectedUrl
     * tab[2]     订单      unSelectedUrl    selectedUrl
     * tab[3]     账户      unSelectedUrl    selectedUrl
     */
    private void initMainTabImg(List<HomeTabBean> beans){
        if (beans != null && beans.size() == 4) {
            boolean isDown = false;
            SPreUtils.setParam(this,"home_tab_name",beans.get(0).getTitle());
            SPreUtils.setParam(this,"home_tab_unsel_url",beans.get(0).getPicture());
            SPreUtils.setParam(this,"home_tab_sel_url",beans.get(0).getCheckedPicture());

            SPreUtils.setParam(this,"bbs_tab_name",beans.get(1).getTitle());
            SPreUtils.setParam(this,"bbs_tab_unsel_url",beans.get(1).getPicture());
            SPreUtils.setParam(this,"bbs_tab_sel_url",beans.get(1).getCheckedPicture());

            SPreUtils.setParam(this,"order_tab_name",beans.get(2).getTitle());
            SPreUtils.setParam(this,"order_tab_unsel_url",beans.get(2).getPicture());
            SPreUtils.setParam(this,"order_tab_sel_url",beans.get(2).getCheckedPicture());

            SPreUtils.setParam(this,"mine_tab_name",beans.get(3).getTitle());
            SPreUtils.setParam(this,"mine_tab_unsel_url",beans.get(3).getPicture());
            SPreUtils.setParam(this,"mine_tab_sel_url",beans.get(3).getCheckedPicture());
            int index = 0;
            for (int i = 0;i < beans.size(); i++){
                HomeTabBean bean = beans.get(i);
                // index advances twice per tab, so tab i checks files 2i (unselected) and 2i+1
                // (selected).
                String unSelCac = ContactUtils.getTabImgDir() + (index ++) + Tools.getNameFromUrl(bean.getPicture(),bean.getTitle());
                String SelCac = ContactUtils.getTabImgDir() + (index ++) + Tools.getNameFromUrl(bean.getCheckedPicture(),bean.getTitle());
                if (!new File(unSelCac).exists() || !new File(SelCac).exists()) {
                    isDown = true;
                    break;
                }
            }
            if (isDown) {
                Intent intent = new Intent(this, DownLoadImgService.class);
                intent.putExtra("homeTabBeen", (Serializable) beans);
                startService(intent);
            }

        }
        initTabItem();
    }
}
