/*
 * Shows the account-balance screen: a header of balance figures fetched from the server, plus a
 * two-page pager of detail lists switched by a tab bar. The header is filled by queryAccountInfo,
 * which stores the parsed result in accountInfoBean and then calls setAccountInfo; the same query
 * runs again in onRestart. The withdraw button reads accountInfoBean, so it does nothing until one
 * query has succeeded. The tab bar and the ViewPager are built from the same ordered lists, and
 * two listeners keep them on the same position.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.ShopFragmentViewPagerAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AccountInfoResult;
import com.norsalia.qiqi.users.beans.TabEntity;
import com.norsalia.qiqi.users.fragments.youxuan.AccountDetailListFragment;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;

/**
 * 账户余额
 */

public class ZhyeAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ye_tv)
    TextView yeTv;
    @BindView(R.id.tqz_tv)
    TextView tqzTv;
    @BindView(R.id.djs_tv)
    TextView djsTv;
    @BindView(R.id.ljtq_tv)
    TextView ljtqTv;
    @BindView(R.id.tqed_tv)
    TextView tqedTv;
    @BindView(R.id.chongzhi)
    TextView chongzhi;
    @BindView(R.id.ljyz_title_tv)
    TextView ljyzTitleTv;
    @BindView(R.id.djs_title_tv)
    TextView djsTitleTv;
    @BindView(R.id.ljtq_title_tv)
    TextView ljtqTitleTv;

    /**
     * Account identifier taken from the launch bundle; it is used only to pass on to the
     * withdrawal screen.
     */
    private String account;
    @Override
    public int getLayout() {
        return R.layout.act_zhye;
    }

    @Override
    public void initParms(Bundle parms) {
        // Reads the "account" key, which widgetClick later puts unchanged into the withdrawal
        // bundle.
        account = parms.getString("account");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();

        titleTv.setText("账户余额");
        rightIv.setVisibility(View.GONE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("结算规则");
        backTv.setVisibility(View.GONE);

        // Each of these six views passes this activity as its click listener, and widgetClick
        // tells them apart by view id.
        chongzhi.setOnClickListener(this);
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        ljyzTitleTv.setOnClickListener(this);
        djsTitleTv.setOnClickListener(this);
        ljtqTitleTv.setOnClickListener(this);
    }

    //第二板块UI
    private String[] mTabTitles = {"账户明细","提现明细"};
    /**
     * Parallel to mTabTitles: the entry at index i is the list type of the page under title i, so
     * "1" backs the first tab and "2" the second.
     */
    private String[] orderTypes = {"1","2"};
    //Tab实体类
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Page order here is the pager order, so tab position n and page n always refer to the same
     * list.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    @Override
    public void doBusiness(Context mContext) {
        //第二板块数据装载
        for (String s:orderTypes){
            // Parses each type string to an int, for example "2" becomes 2, and creates one list
            // fragment per type in array order.
            fragments.add(AccountDetailListFragment.instance(Integer.valueOf(s)));
        }
        for (String s:mTabTitles){
            // Both the selected and unselected icon are the same launcher image, so tabs differ
            // only by title.
            mTabEntities.add(new TabEntity(s, R.mipmap.ic_launcher,R.mipmap.ic_launcher));
        }


        tab.setTabData(mTabEntities);
        //设置adapter
        ShopFragmentViewPagerAdapter adapter = new ShopFragmentViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        vp.setAdapter(adapter);
        // With two pages the limit is 2, so both list fragments are kept alive and switching tabs
        // does not rebuild them.
        vp.setOffscreenPageLimit(fragments.size());
        //页面切换的时候就切换选中状态
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager-to-tab direction: a swipe moves the tab highlight to the same index.
                tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //选中的时候就切换页面
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab-to-pager direction: tapping a tab shows the page at the same index.
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // First load of the header figures; later reloads come from onRestart.
        queryAccountInfo();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                Bundle bundle = new Bundle();
                // Opens the settlement-rules page in the web screen, with sharing turned off.
                bundle.putString("url", ContactUtils.getJsgzUrl());
                bundle.putString("title","结算规则");
                bundle.putBoolean("isShowShare",false);
                startActivity(WebViewAct.class,bundle);
                break;
            case R.id.ljyz_title_tv:
                showDialog("累计已赚:\n包括自己或分享出去的链接下单获得的返利或返佣金额，详细见账户明细中对应项目的金额。");
                break;
            case R.id.djs_title_tv:
                showDialog("即将到账:\n拼多多/淘宝审核通过状态订单结算前预计可获返利+外卖下单返佣订单结算前预计可获佣金+拼团分享赚订单结算前预计可获佣金。");
                break;
            case R.id.ljtq_title_tv:
                showDialog("累计提取:\n累计提取现金的金额之和，详细可查看提现明细中提现成功的记录");
                break;
            case R.id.chongzhi:
                // accountInfoBean stays null until a query succeeds, so a tap made before then is
                // ignored instead of opening the withdrawal screen without a minimum amount.
                if (accountInfoBean == null) {
                    break;
                }
                Bundle bundle1 = new Bundle();
                // The minimum comes from the server result, and drawType is always "2" from this
                // screen.
                bundle1.putString("minMoney",accountInfoBean.getUserMinDrawmoney());
                bundle1.putString("account",account);
                bundle1.putString("drawType","2");
                startActivity(AccountTixianAct.class,bundle1);
                break;
        }
    }

    private void showDialog(String content) {
        // Shows the text with a single acknowledge label, and both button callbacks are left
        // empty, so no button runs any further action here.
        showNoticeDialog(content, R.string.know_str, R.color.color_333333, new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {

            }

            @Override
            public void cancelBtn() {

            }
        });
    }

    private void queryAccountInfo() {
        // No request parameters are sent; the query relies on whatever the HTTP helper attaches
        // itself.
        HashMap<String,String> map = new HashMap<>();
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "pdd", "queryAccountInfo", map, new OkHttpListener() {
            @Override
            public void start() {
                // start and end bracket the request, showing and hiding the loading indicator.
                showLoading();
            }

            @Override
            public void success(String result) {
                AccountInfoResult accountInfoResult = JSON.parseObject(result, AccountInfoResult.class);
                // Only a successfully parsed response updates the stored bean and the header;
                // otherwise the old figures stay on screen.
                if (accountInfoResult!=null){
                    accountInfoBean = accountInfoResult.getResult();
                    setAccountInfo();
                }
            }

            @Override
            public void fail(String errCode, String errMsg) {
                // Server errors and connection failures both just show their message, without
                // changing the stored bean.
                toast(errMsg);
            }

            @Override
            public void connectFail(String failMsg) {
                toast(failMsg);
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
     * Latest account figures. It is written only in the success callback and read by
     * setAccountInfo and by the withdraw click.
     */
    AccountInfoResult.AccountInfoBean accountInfoBean;
    private void setAccountInfo() {
        // Field-to-view mapping: total extracted goes to ljtqTv, total earned to tqzTv, pending
        // settlement to djsTv, and current amount to yeTv.
        ljtqTv.setText(accountInfoBean.getAllExtract());
        tqzTv.setText(accountInfoBean.getAllMake());
        djsTv.setText(accountInfoBean.getReadySettle());
        yeTv.setText(accountInfoBean.getAmount());
        // Wraps the minimum in a sentence; for example, a minimum of "10" shows as "最低提取额度10元".
        tqedTv.setText("最低提取额度"+accountInfoBean.getUserMinDrawmoney()+"元");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the figures again each time the activity restarts from the stopped state, such
        // as on return from the withdrawal screen, so the header shows current values.
        queryAccountInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the superclass; screen setup happens through the BaseActivity hooks
        // above.
        super.onCreate(savedInstanceState);
    }
}
