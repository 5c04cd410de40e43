/*
 * Shows the user's fan summary. A title request fills three counts and then creates three fan-list
 * fragments in content_ll. Three tab layouts switch between the fragments and move the highlight,
 * and the right icon opens a fan tips page. An event on the default EventBus can relabel the count
 * and replace it. The activity stays registered on that bus from doBusiness until onDestroy.
 */
package com.norsalia.qiqi.users.activitys.taobao;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.WebViewAct;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.ChangeFansCountEvent;
import com.norsalia.qiqi.users.beans.FansTitleNumberResult;
import com.norsalia.qiqi.users.fragments.FansFragment;
import com.norsalia.qiqi.users.fragments.youxuan.FansTwoFragment;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的粉丝
 */
public class MyFansAct extends BaseActivity {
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
    @BindView(R.id.fss_tv)
    TextView fssTv;
    @BindView(R.id.yjs_tv)
    TextView yjsTv;
    @BindView(R.id.djs_tv)
    TextView djsTv;
    @BindView(R.id.one_ll)
    LinearLayout oneLl;
    @BindView(R.id.two_ll)
    LinearLayout twoLl;
    @BindView(R.id.three_ll)
    LinearLayout threeLl;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.fanscount_title_tv)
    TextView fanscountTitleTv;

    /**
     * These three fragments stay null until the title request succeeds; widgetClick passes them to
     * showHideFragment as they are.
     */
    FansFragment fansFragment;

    FansTwoFragment fansTwoFragment;

    FansTwoFragment fansThreeFragment;

    @Override
    public int getLayout() {
        return R.layout.act_myfans;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        titleTv.setText("我的粉丝");

    }

    @Override
    public void doBusiness(Context mContext) {
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getTitleNums();
        oneLl.setOnClickListener(this);
        twoLl.setOnClickListener(this);
        threeLl.setOnClickListener(this);
        backIv.setOnClickListener(this);
        // The right icon becomes a help button that opens the fan tips page in widgetClick.
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.sm);
        rightIv.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.one_ll:
                // Each tab case gives its own layout the ff314a stroke background and the other
                // two the f2f2f2 one, then shows the matching fragment.
                oneLl.setBackgroundResource(R.drawable.shape_circle_stoke_ff314a_bg);
                twoLl.setBackgroundResource(R.drawable.shape_circle_stoke_f2f2f2_bg);
                threeLl.setBackgroundResource(R.drawable.shape_circle_stoke_f2f2f2_bg);
                showHideFragment(fansFragment);
                break;
            case R.id.two_ll:
                oneLl.setBackgroundResource(R.drawable.shape_circle_stoke_f2f2f2_bg);
                twoLl.setBackgroundResource(R.drawable.shape_circle_stoke_ff314a_bg);
                threeLl.setBackgroundResource(R.drawable.shape_circle_stoke_f2f2f2_bg);
                showHideFragment(fansTwoFragment);
                break;
            case R.id.three_ll:
                oneLl.setBackgroundResource(R.drawable.shape_circle_stoke_f2f2f2_bg);
                twoLl.setBackgroundResource(R.drawable.shape_circle_stoke_f2f2f2_bg);
                threeLl.setBackgroundResource(R.drawable.shape_circle_stoke_ff314a_bg);
                showHideFragment(fansThreeFragment);
                break;
            case R.id.right_iv:
                Bundle bundle = new Bundle();
                // Opens the tips page in WebViewAct with its share option off, under the title
                // 粉丝攻略, at the address from ContactUtils.
                bundle.putBoolean("isShowShare", false);
                bundle.putString("title", "粉丝攻略");
                bundle.putString("url", ContactUtils.getFanstipsUrl());
                startActivity(WebViewAct.class, bundle);
                break;
        }
    }

    private void getTitleNums() {
        HashMap<String, String> params = new HashMap<>();

        // The request carries no parameters.
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "useraccount", "queryMyFansTitleTabs", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String s) {
                // A null parse result skips both the counts and the fragments. getResult() and
                // getMyFansCount() are used without checks, and the count must parse as an int.
                FansTitleNumberResult result = JSON.parseObject(s, FansTitleNumberResult.class);
                if (result != null) {
                    setNumbers(result.getResult());
                    fansFragment = new FansFragment();
                    // The second and third tabs both use FansTwoFragment, told apart by the first
                    // argument, 2 or 1, and both receive the total fan count.
                    fansTwoFragment = FansTwoFragment.newInstance(2, Integer.parseInt(result.getResult().getMyFansCount()));
                    fansThreeFragment = FansTwoFragment.newInstance(1, Integer.parseInt(result.getResult().getMyFansCount()));
                    // All three fragments go into content_ll at once, so tab clicks later switch
                    // among them instead of creating new ones.
                    loadMultipleRootFragment(R.id.content_ll, 0, fansFragment, fansTwoFragment, fansThreeFragment);
                }

            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String errorMsg) {
                toast(errorMsg);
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

    private void setNumbers(FansTitleNumberResult.TitleNumBean titleNumBean) {
        // The texts are set straight from the strings the server sent, with no formatting.
        fssTv.setText(titleNumBean.getMyFansCount());
        yjsTv.setText(titleNumBean.getSettledIncome());
        djsTv.setText(titleNumBean.getUnsettledIncome());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe
    public void doEvent(Object obj) {
        if (obj instanceof ChangeFansCountEvent) {
            ChangeFansCountEvent changeFansCountEvent = (ChangeFansCountEvent) obj;
            if(changeFansCountEvent.fansType==1){
                fanscountTitleTv.setText("直属粉丝数");
            }else{
                fanscountTitleTv.setText("次属粉丝数");
            }
            fssTv.setText(String.valueOf(changeFansCountEvent.getFansCount()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if doBusiness had registered this activity, so a screen closed early
        // does not throw here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
