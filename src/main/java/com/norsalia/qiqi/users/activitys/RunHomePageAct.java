/*
 * Runs the errand home screen, which offers two order forms, pick-up/delivery and buy-for-me, as
 * pages of a ViewPager switched by two radio buttons. initView first requests the home data to
 * learn the static type, then requests the errand price data. That reply goes through mHandler to
 * the main thread, which either builds the two fragments and the pager in intdata or shows the
 * closed-for-business state. type decides which fragment sits on page 0 and how the radio labels
 * read; leaving the screen cancels both fragments' timers, and picked images are passed to the buy
 * fragment for upload.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.LocalMedia;
import com.norsalia.qiqi.users.beans.QueryErrandsPriceBean;
import com.norsalia.qiqi.users.beans.RunBuyType;
import com.norsalia.qiqi.users.beans.RunHomeResultBean;
import com.norsalia.qiqi.users.beans.TabEntity;
import com.norsalia.qiqi.users.fragments.FetchFragment;
import com.norsalia.qiqi.users.fragments.HelpBuyFragment;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.AbstractPriorityRunnable;
import com.norsalia.qiqi.users.net.MyThreadPoolExecutor;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 包跑首页订单
 */
public class RunHomePageAct extends BaseActivity {
    //----------------------------------------------------订单类型
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Page order used by the adapter's count and titles; intdata replaces it according to type.
     */
    private RunBuyType[] runTypes = new RunBuyType[]{
            RunBuyType.QU_SONG,
            RunBuyType.DAI_GOU
    };
    /**
     * Static, so every instance shares it. getMainData overwrites it from the home response, and
     * intdata, the adapter and the rbDaigou listener read it; any value other than 1 is treated
     * like 2.
     */
    public static int type = 1;//运营方式  1：取送件\帮买  2：帮买\取送件
    ViewPager orderPager;
    DefineErrorLayout errorLayout;
    LinearLayout lin_Info;
    ImageView backIv;
    TextView rightTv;
    RadioButton rbQusongjian;//取送件帮买
    RadioButton rbDaigou;//代购
    RadioGroup rg;
    /**
     * Message codes sent from the network callbacks to mHandler.
     */
    private static final int SUCCESS = 1;
    private static final int FAIL = 2;
    //----------------------------------------------------点击后，单个页面
    FetchFragment fetchFragment;
    HelpBuyFragment helpBuyFragment;

    /**
     * Created on the main thread together with the activity, so handleMessage runs there and may
     * touch views, even though the OkHttp callbacks that post to it do not run there.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SUCCESS:
                    QueryErrandsPriceBean queryErrandsPriceBean = (QueryErrandsPriceBean) msg.obj;
                    // Result code 0 builds the pages. Code 1001 shows the empty state and a notice
                    // whose confirm button closes the screen. Any other code leaves the screen as
                    // it is.
                    if ("0".equals(queryErrandsPriceBean.resultcode)) {
                        //获取成功
                        errorLayout.showSuccess();
                        intdata(
                                queryErrandsPriceBean.result.maxPriceDG,
                                queryErrandsPriceBean.result.pictureDG,
                                queryErrandsPriceBean.result.pictureQSJ,
                                queryErrandsPriceBean.result.deliveryTimeQSJ,
                                queryErrandsPriceBean.result.deliveryTimeDG,
                                queryErrandsPriceBean.result
                        );
                    }else if("1001".equals(queryErrandsPriceBean.resultcode)){
                        //暂停营业
                        errorLayout.showEmpty();
                        showNoticeDialog("跑腿业务已暂停营业\n目前已经停止接单" , false , true ,
                                new NoticeDialog.DialogBtnClickListener() {
                                    @Override
                                    public void sureBtn() {
                                        finish();
                                    }
                                    @Override
                                    public void cancelBtn() {
                                    }
                                });
                    }

                    break;
                // Reached on a network failure, on a non-2xx reply or on an IOException while
                // reading the body; loading is hidden here because only the successful path hides
                // it earlier.
                case FAIL:
                    //获取失败
                    hideLoading();
                    errorLayout.showError();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through RunHomePageAct_ViewBinding; they stay null until this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("订单");
        rightTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        errorLayout.setEmptyTextView("跑腿业务暂停营业中，晚些再来下单吧");
        // errorLayout switches lin_Info between the content, empty and error states.
        errorLayout.bindView(lin_Info);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats only the price query, so type keeps the value from the last home
                // response.
                queryErrandsPriceApp(ContactUtils.CUSTOMER_ID);
            }
        });
        // Starts the two-step load; the pages appear only after both requests succeed.
        getMainData();
        rbDaigou.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the second button while on page 0 moves to page 1. With type 2, page 1
                // holds fetchFragment, which is then asked for its first time; with type 1, page 1
                // is helpBuyFragment and nothing more runs. The page check keeps this from acting
                // again when onPageSelected checks the button after a swipe.
                if (isChecked && orderPager.getCurrentItem() == 0) {
                    orderPager.setCurrentItem(1,true);
                    if(type==2){
                        fetchFragment.getFirstTime();
                    }

                }
            }
        });
        rbQusongjian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirror of the listener above for page 0; no fragment call is made here.
                if (isChecked && orderPager.getCurrentItem() == 1) {
                    orderPager.setCurrentItem(0,true);
                }
            }
        });
    }
    /**
     * Posts the customer id with type "0". On a result it stores the returned type before starting
     * the price query, so type is set by the time intdata runs.
     */
    private void getMainData(){
        HashMap<String , String > params = new HashMap<>();
        params.put("custId" , ContactUtils.CUSTOMER_ID);
        params.put("type" , "0");

        OkHttpUtils.getInstance().doPost(
                "https://read.example/read_interface/cmd/",
                "useraccount",
                "queryRHome",
                params,
                new OkHttpListener() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void success(String reuslt) {

                        RunHomeResultBean bean = JSON.parseObject(reuslt , RunHomeResultBean.class);
                        // A null bean or result leaves the screen without pages and without an
                        // error message.
                        if(bean != null && bean.getResult() != null){
                            type = bean.getResult().getType();

                            queryErrandsPriceApp(ContactUtils.CUSTOMER_ID);

                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        // Server-reported and network failures only show a toast; errorLayout is
                        // not switched to its error state here.
                        toast(errorMsg);
                    }

                    @Override
                    public void logout() {

                    }

                    @Override
                    public void connectFail(String msg) {
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void end() {
                    }
                });
    }

    /**
     * Called on the main thread from mHandler when the price query returns code 0. Both fragments
     * are created before the adapter is set, because getItem returns these fields directly.
     */
    public void intdata(String maxPriceDG,String pictureDG,String pictureQSJ,String deliveryTimeQSJ,String deliveryTimeDG,QueryErrandsPriceBean.Result result){
        fetchFragment = FetchFragment.newInstance(pictureQSJ,deliveryTimeQSJ,result);
        helpBuyFragment = HelpBuyFragment.newInstance(maxPriceDG, pictureDG,deliveryTimeDG,result);
        for (RunBuyType runType : runTypes) {
            mTabEntities.add(new TabEntity(runType.getName(), R.mipmap.ic_launcher ,R.mipmap.ic_launcher));
        }
        // The radio buttons keep their positions, rbQusongjian for page 0 and rbDaigou for page 1.
        // With type 2 the pages are swapped, so the two labels are swapped to match them.
        if(type==1){
            runTypes = new RunBuyType[]{
                    RunBuyType.QU_SONG,
                    RunBuyType.DAI_GOU
            };
            rbQusongjian.setText("取送件");
            rbDaigou.setText("代购");

        }else{
            runTypes = new RunBuyType[]{
                    RunBuyType.DAI_GOU,
                    RunBuyType.QU_SONG
            };
            rbQusongjian.setText("代购");
            rbDaigou.setText("取送件");
        }
        // 添加页卡视图
        orderPager.setAdapter(new OrdersPager(getSupportFragmentManager()));
        // A limit of 2 covers both pages, so neither fragment is torn down while swiping.
        orderPager.setOffscreenPageLimit(2);
        orderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the radio buttons in step with swipes. The isChecked guards skip buttons
                // that are already checked.
                if(position == 0){
                    if(!rbQusongjian.isChecked()) {
                        rbQusongjian.setChecked(true);
                    }
                }else{
                    if(!rbDaigou.isChecked()){
                        rbDaigou.setChecked(true);
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_run_homepage;
    }

    /**
     * Shows the loading view, posts the customer id and turns the raw OkHttp response into a
     * SUCCESS or FAIL message for mHandler. The bean is parsed on the OkHttp callback thread and
     * only then handed to the handler.
     */
    public void queryErrandsPriceApp(String custId){
        showLoading();
        HashMap<String , String > params = new HashMap<>();
        params.put("custId" , custId);
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "useraccount", "queryErrandsPriceApp", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        String responseBody = response.body().string();
                        QueryErrandsPriceBean queryErrandsPriceBean = new QueryErrandsPriceBean();
                        // JsonHelper fills the empty bean in place from the body text.
                        JsonHelper.JSON(queryErrandsPriceBean , responseBody);
                        Message message = mHandler.obtainMessage();
                        message.what = SUCCESS;
                        message.obj = queryErrandsPriceBean;
                        mHandler.sendMessage(message);
                    }else{
                        // Only this branch closes the response explicitly; the success branch
                        // consumes the body through string().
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

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // The fragments are null until intdata runs, hence the checks. Their timers are
                // cancelled on every exit path of this screen.
                if (fetchFragment != null && fetchFragment.timer != null) {
                    fetchFragment.timer.cancel();
                }
                if (helpBuyFragment != null && helpBuyFragment.timer != null) {
                    helpBuyFragment.timer.cancel();
                }
                finish();
                break;
            case R.id.right_tv:
                // Opening the order list also stops both timers, while this activity is not
                // finished.
                startActivity(RunOrderListAct.class);
                if (fetchFragment != null && fetchFragment.timer != null) {
                    fetchFragment.timer.cancel();
                }
                if (helpBuyFragment != null && helpBuyFragment.timer != null) {
                    helpBuyFragment.timer.cancel();
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same cleanup as the back icon and finishes the screen; every other
        // key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (fetchFragment != null && fetchFragment.timer != null) {
                    fetchFragment.timer.cancel();
                }
                if (helpBuyFragment != null && helpBuyFragment.timer != null) {
                    helpBuyFragment.timer.cancel();
                }
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //用来装载
    private class OrdersPager extends FragmentPagerAdapter {

        OrdersPager(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            // Two pages, one for each entry of runTypes.
            return runTypes.length;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return runTypes[position].getName();
        }
        @Override
        public Fragment getItem(int position) {
            // With type 1, position 0 gives fetchFragment and position 1 gives helpBuyFragment;
            // any other type swaps them. It returns the same instances each time, the ones built
            // in intdata.
            if (position == 0) {

                if(type == 1){
                    return fetchFragment;
                }else{
                    return helpBuyFragment;
                }
            }

            if(type == 1){
                return helpBuyFragment;
            }else{
                return fetchFragment;
            }
        }
        /**
         * Left empty so that FragmentPagerAdapter does not detach a page when it leaves the
         * offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Acts only on OK results from the image picker or the camera; each picked item goes to
     * helpBuyFragment for upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode , resultCode , data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK
                && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            List<com.luck.picture.lib.entity.LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int x = 0 ; x < selectList.size() ; x ++) {
                // A JSON round trip copies the library's LocalMedia into the app's own LocalMedia
                // bean, matching the fields by name.
                final LocalMedia localMedia = JSON.parseObject(JSON.toJSONString(selectList.get(x)), LocalMedia.class);
                // A separate one-thread executor is made for each image, so each upload runs on
                // its own thread and several can run at once.
                MyThreadPoolExecutor executor = new MyThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>());
                executor.execute(new AbstractPriorityRunnable(android.R.attr.priority) {
                    @Override
                    public void doSth() {
                        helpBuyFragment.uploadImg(localMedia);
                    }
                });
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
