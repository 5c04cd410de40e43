/*
 * Shows the sub-categories of one goods category as swipeable tabs, each backed by a shop-list
 * fragment. The category id and name arrive in the start bundle. initView sets the title and posts
 * the id to the server; the callback forwards the parsed result or a failure code to mHandler. The
 * handler shows a network toast on failure, or builds the tabs through initTabLayout, which fills
 * pkTypeBeen and mFragments in the same order for OrdersPager to read.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.ClearEvent;
import com.norsalia.qiqi.users.beans.NoDataEvent;
import com.norsalia.qiqi.users.beans.PddTypeBean;
import com.norsalia.qiqi.users.beans.PddTypeResultBean;
import com.norsalia.qiqi.users.fragments.PddSecondShopListFragment;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PddSecondListAct extends BaseActivity {

  /**
   * Message codes shared by the network callback and mHandler.
   */
  private final static int ON_FAIL = 0;
  private final static int GET_TYPE_SUCCESS = 1;

  ImageView backIv;
  TextView backTv;
  TextView titleTv;
  ImageView rightIv;
  TextView rightTv;
  View titleFg;
  LinearLayout linTitle;
  SlidingTabLayout tabLayout;
  ViewPager viewPager;
  /**
   * Set once from the start bundle. opt_id is both the request parameter and the id given to the
   * leading "全部" tab's fragment.
   */
  private String opt_id;
  private String opt_name;

  /**
   * Kept index-aligned with mFragments: entry i gives tab i its title, and mFragments entry i
   * gives it its page.
   */
  private List<PddTypeBean> pkTypeBeen = new ArrayList<>();
  private ArrayList<PddSecondShopListFragment> mFragments = new ArrayList<>();

  @Override
  public int getLayout() {
    return R.layout.act_pdd_second;
  }

  @Override
  public void initParms(Bundle parms) {
    opt_id = parms.getString("opt_id");
    opt_name = parms.getString("opt_name");
  }

  @Override
  public void initView(View view) {
    // EventBus throws if the same subscriber registers twice, so registration is guarded;
    // onDestroy uses the matching check before unregistering.
    if(!EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().register(this);
    }
    setSheetStatusBar();
    titleTv.setText(opt_name);
    backIv.setOnClickListener(this);
    queryPddGoodsTypeApp();
  }

  private void queryPddGoodsTypeApp(){
    HashMap<String,String> map = new HashMap<>();
    map.put("opt_id", opt_id);
    // Posts opt_id with the pddGoodsOptGet command. The callbacks only send messages to mHandler,
    // which does the view work on the thread that created it.
    OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "pdd", "pddGoodsOptGet", map, new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        mHandler.sendEmptyMessage(ON_FAIL);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        try {
          if (response.isSuccessful()) {
            // string() reads the whole body and closes it, so only the unsuccessful branch needs
            // an explicit close.
            String json = response.body().string();
            PddTypeResultBean bean = JSON.parseObject(json, PddTypeResultBean.class);
            Message msg = mHandler.obtainMessage();
            msg.obj = bean;
            msg.what = GET_TYPE_SUCCESS;
            msg.sendToTarget();
          } else {
            response.close();
            mHandler.sendEmptyMessage(ON_FAIL);
          }
        } catch (IOException e) {
          e.printStackTrace();
          // A failed body read is reported the same way as a network failure, with the same toast.
          mHandler.sendEmptyMessage(ON_FAIL);
        }
      }
    });
  }

  @Override
  public void doBusiness(Context mContext) {

  }

  @Override
  public void widgetClick(View v) {
    switch (v.getId()) {
      case R.id.back_iv:
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Subscribe
  public void doEvent(Object o){
    if(o instanceof NoDataEvent){
      NoDataEvent event = (NoDataEvent) o;
    }else if(o instanceof ClearEvent){

    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if(EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * Serves pages from the two index-aligned lists. It creates no fragments itself; getItem only
   * returns the ones initTabLayout built.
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
      return pkTypeBeen.get(position).getOpt_name();
    }

    @Override
    public Fragment getItem(int position) {
      return mFragments.get(position);
    }

    // Pages are kept alive rather than destroyed.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
  }

  private void initTabLayout(List<PddTypeBean> list){
    // The server list is copied, then the "全部" entry is inserted at index 0, which moves every
    // server entry up by one.
    pkTypeBeen.clear();
    pkTypeBeen.addAll(list);
    PddTypeBean pddTypeBean = new PddTypeBean();
    pddTypeBean.setOpt_name("全部");
    pddTypeBean.setOpt_id("");
    pkTypeBeen.add(0,pddTypeBean);
    for (PddTypeBean bean : pkTypeBeen){
      // Matching is by name, so the leading entry, and any server entry also named "全部", gets a
      // fragment for the parent opt_id; others get their own id. Example: parent 10 with subs 11
      // and 12 gives tabs 全部→10, 11, 12.
      if(TextUtils.equals("全部",bean.getOpt_name())){
        mFragments.add(PddSecondShopListFragment.newInstance(opt_id));
      }else{
        mFragments.add(PddSecondShopListFragment.newInstance(bean.getOpt_id()));
      }
    }
    // The adapter is set before setViewPager, which reads the pager's adapter to build the tab
    // strip.
    viewPager.setAdapter(new OrdersPager(getSupportFragmentManager()));
    tabLayout.setViewPager(viewPager);
    // Setting the limit to the page count keeps every tab's page alive, so swiping back does not
    // rebuild its list.
    viewPager.setOffscreenPageLimit(mFragments.size());
    viewPager.setCurrentItem(0);
    tabLayout.setCurrentTab(0);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }
    });
  }

  /**
   * Built with the no-argument constructor while the activity is constructed, so messages run on
   * the main looper, where views may be touched.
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
          PddTypeResultBean resultBean = (PddTypeResultBean) msg.obj;
          // If the reply has no result or no option list, nothing happens: no tabs are built and
          // no toast is shown.
          if(null != resultBean.getResult() && null != resultBean.getResult().getGoodsOptList()){
            initTabLayout(resultBean.getResult().getGoodsOptList());
          }
          break;
      }
    }

  };

}
