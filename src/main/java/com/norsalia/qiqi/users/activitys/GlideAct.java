/*
 * Shows a swipeable series of four full-screen guide images, with a row of dots marking the
 * current page, and moves to the next page every five seconds. It leaves for MainTabAct when the
 * start button or the skip text is tapped. doBusiness builds the pages in initViewPager, which
 * also attaches the page listener and starts the timer, and then builds the dots in initPoint from
 * the same page list. The timer only posts to mHandler, which advances the ViewPager, and
 * onDestroy stops the timer.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.GuideActAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.tools.MyTimeTask;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * 引导界面
 *
 */
public class GlideAct extends BaseActivity {

    ViewPager guideVp;
    LinearLayout guidePointLl;
    ImageButton startBtn;
    TextView jumpTv;

    private ImageView iv_point;
    private ImageView[] ivPointArray;

    private int[] imageIdArray;// 图片资源的数组
    private List<View> viewList;// 图片资源的集合
    private LinearLayout.LayoutParams llp;
    /**
     * Passed as both numeric arguments to MyTimeTask and also used as the message code that
     * mHandler matches, so changing it changes both.
     */
    private static final int TIME_INV = 5000;

    MyTimeTask task;

    @Override
    public int getLayout(){
        return R.layout.act_guide_layout;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setTransBar();
    }

    @Override
    public void doBusiness(Context mContext) {
        startBtn.setOnClickListener(this);
        // 将引导页标记数据重置
        SPreUtils.setParam(this, "glide_flag", 0);
        // llp sizes each dot and gives it equal left and right margins. It must be set before
        // initPoint runs, because initPoint applies it to every dot.
        llp = new LinearLayout.LayoutParams(Tools.px2dp(getApplicationContext(), 90), Tools.px2dp(getApplicationContext(), 90));
        llp.setMargins(Tools.px2dp(getApplicationContext(), 30), 0, Tools.px2dp(getApplicationContext(), 30), 0);
        // Order matters below: initViewPager fills viewList, and initPoint then sizes the dot
        // array from it.
        jumpTv.setOnClickListener(this);
        // 初始化ViewPager控件并提供数据
        initViewPager();
        //下标点
        initPoint();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // The start button and the skip text both leave the guide the same way, replacing this
            // screen with MainTabAct.
            case R.id.start_btn:
            case R.id.jump_tv:
                startActivityFinishThis(MainTabAct.class);
                break;
        }
    }

    /**
     * 引导点
     */
    private void initPoint() {
        // There is one dot per page, so the four guide images give four dots, with the first one
        // shown as focused.
        ivPointArray = new ImageView[viewList.size()];
        // 循环取得小点图片
        for (int i = 0; i < viewList.size(); i++) {
            iv_point = new ImageView(this);
            iv_point.setLayoutParams(llp);
            ivPointArray[i] = iv_point;
            // 默认选中第一张图片
            if (i == 0) {
                iv_point.setBackgroundResource(R.drawable.guide_dot_focused);
            } else {
                iv_point.setBackgroundResource(R.drawable.guide_dot_no_focus);
            }
            guidePointLl.addView(ivPointArray[i]);
        }

    }

    /**
     * 设置图片资源，设置适配器
     */
    private void initViewPager() {
        // 图片资源ID
        imageIdArray = new int[] { R.drawable.glide1, R.drawable.glide2, R.drawable.glide3,
                R.drawable.glide4};
        viewList = new ArrayList<View>();

        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // 循环初始化引导图片
        for (int i = 0; i < imageIdArray.length; i++) {
            // 初始化ImageView,并设置参数
            ImageView imageView = new ImageView(this);
            // With MATCH_PARENT params and its guide image set as a FIT_XY background, each page
            // fills the pager.
            imageView.setLayoutParams(mParam);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundResource(imageIdArray[i]);
            // 将imageView添加到集合中
            viewList.add(imageView);
        }

        // 数据适配器操作
        guideVp.setAdapter(new GuideActAdapter(viewList));

        // 添加监听器
        guideVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // 遍历图片资源列表将当前位置的小点选中
                for (int y = 0; y < imageIdArray.length; y++) {

                    // The selected dot is set focused and every other index is cleared, which
                    // leaves exactly one focused dot. For position 2 of 4, dots 0, 1 and 3 become
                    // unfocused and dot 2 is focused.
                    ivPointArray[position]
                            .setBackgroundResource(R.drawable.guide_dot_focused);

                    // 判断是否为当前位置图片
                    if (position != y) {
                        ivPointArray[y]
                                .setBackgroundResource(R.drawable.guide_dot_no_focus);
                    }
                }
                // 判断是否为最后一页，最后一页显示开始按钮
                if (position == imageIdArray.length - 1) {
                    // On the last page (index 3 for four images) only the start button stays
                    // visible. Swiping back brings the dots and the skip text back.
                    startBtn.setVisibility(View.VISIBLE);
                    guidePointLl.setVisibility(View.GONE);
                    jumpTv.setVisibility(View.GONE);
                } else {
                    startBtn.setVisibility(View.GONE);
                    guidePointLl.setVisibility(View.VISIBLE);
                    jumpTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        setTimer();
    }

    private void setTimer() {
        // The TimerTask does no UI work itself; it only sends a TIME_INV message, so the ViewPager
        // is moved on the thread that owns mHandler.
        task = new MyTimeTask(TIME_INV, TIME_INV, new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(TIME_INV);
            }
        });
        task.start();
    }

    private void stopTimer() {
        task.stop();
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_INV:
                    // Advancing stops at the last page. The timer keeps sending messages until
                    // onDestroy, and each one is ignored while that page is showing.
                    if (guideVp.getCurrentItem() != imageIdArray.length - 1) {
                        guideVp.setCurrentItem(guideVp.getCurrentItem() + 1, true);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here ends the messages that would otherwise keep reaching mHandler
        // after the screen is gone.
        stopTimer();
    }
}
