/*
 * Hosts nine order-list child fragments in one content container and switches between them through
 * a drop-down filter menu under the title. onCreateView binds the views, and initView makes this
 * fragment the click listener for the title, icons and all nine menu tiles and creates each child
 * once. onActivityCreated then shows the list chosen by the "type" argument. Every switch goes
 * through setCurrentShowFragment, which shows one child and calls SetBackground to highlight the
 * matching tile, retitle the screen and close the menu. onDestroyView releases the bindings, so
 * the methods that touch views only work while the view exists.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.zhouwei.library.CustomPopWindow;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.MyMessageAct;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.MessageBeanResult;
import com.norsalia.qiqi.users.event.AllOrderCount;

public class OrdersFragment extends BaseFragment {
    private static final int FAIL = 2;
    private static final int SUCCESS = 1;

    TextView titleTv;
    ImageView titleArrowIv;
    LinearLayout menuLayout;

    RelativeLayout Waimai;
    RelativeLayout Tuangou;
    RelativeLayout Paotui;
    RelativeLayout Pintuan;
    RelativeLayout Kanjiatuan;
    ImageView rightIv;
    ImageView noReadIv;
    View titleFg;
    LinearLayout fragmentContentLl;
    FrameLayout fra;
    RelativeLayout All;
    ImageView backIv;
    FrameLayout framelayout;
    TextView allTv;
    TextView waimaiTv;
    TextView tuangouTv;
    TextView paotuiTv;
    TextView pintuanTv;
    TextView kanjiaTv;
    TextView taobaoTv;
    RelativeLayout TaoBao;
    TextView pinduoduoTv;
    RelativeLayout PinDuoDuo;
    TextView recycleTv;
    RelativeLayout DoorRecycle;

    /**
     * Child lists are created once in initView and then reused. Each is tied to a fixed index in
     * setCurrentShowFragment, not to its position in the loadMultipleRootFragment call.
     */
    private WOrderFragment wOrderFragment;
    private TMainPageOrderFragment tMainPageOrderFragment;
    private PinTuanOrderListFragment pinTuanOrderListFragment;
    private RunOrderListFragment runOrderListFragment;
    private BargainOrderListFragment bargainOrderListFragment;
    private AllOrderFragment allOrderFragment;
    private TaoBaoOrderListFragment taoBaoOrderListFragment;
    private PddOrdersFragment pddOrderListFragment ;
    private RecycleFragment recycleFragment;

    private CustomPopWindow popWindow;
    /**
     * Set in onCreateView and released in onDestroyView. The binding it refers to throws
     * IllegalStateException if it is unbound a second time.
     */
    Unbinder unbinder;
    /**
     * Index of the list to open first, using the 0 to 8 numbering of setCurrentShowFragment. It
     * stays 0 until onActivityCreated reads it from the arguments.
     */
    private int type = 0;


    /**
     * Stores type under the key "type", the only place onActivityCreated reads it from, so the
     * fragment must be built here rather than with the bare constructor. For example,
     * newInstance(3) opens on pinTuanOrderListFragment with the back arrow shown.
     */
    public static OrdersFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        OrdersFragment fragment = new OrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setCurrentShowFragment touches both the child fragments and the bound views, so initView
        // must have created them by now. A type outside 0 to 8 falls through the switch and leaves
        // the initial allOrderFragment in place.
        type = getArguments().getInt("type");
        setCurrentShowFragment(type);
        // Only type 3 shows the back arrow. For any other type it stays INVISIBLE, which keeps its
        // space in the title bar.
        this.showBackIv(type == 3);
    }

    public void refreshMessageCount(MessageBeanResult.MessageCountBean bean) {
        // Shows the unread dot only when getIsNewMessage returns exactly "1"; any other value,
        // including null, hides it. Putting the literal first means a null value does not throw.
        // INVISIBLE rather than GONE keeps the title bar layout from shifting as the dot appears
        // and disappears.
        if ("1".equals(bean.getIsNewMessage())) {
            noReadIv.setVisibility(View.VISIBLE);
        } else {
            noReadIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The fragment starts with this frame hidden, the default title and no unread dot. The dot
        // appears only after refreshMessageCount receives a "1".
        framelayout.setVisibility(View.INVISIBLE);
        titleTv.setText("全部订单");
        titleArrowIv.setVisibility(View.VISIBLE);
        // Registers this fragment as the click listener for the title, the message icon, the back
        // arrow and all nine tiles. widgetClick below branches on their ids.
        titleTv.setOnClickListener(this);
        noReadIv.setVisibility(View.INVISIBLE);
        rightIv.setOnClickListener(this);
        Waimai.setOnClickListener(this);
        Tuangou.setOnClickListener(this);
        Paotui.setOnClickListener(this);
        Pintuan.setOnClickListener(this);
        Kanjiatuan.setOnClickListener(this);
        backIv.setOnClickListener(this);
        All.setOnClickListener(this);
        TaoBao.setOnClickListener(this);
        PinDuoDuo.setOnClickListener(this);
        DoorRecycle.setOnClickListener(this);

        // The null checks keep any child instances this object already holds, so running initView
        // again on the same fragment reuses them instead of creating duplicates.
        if (allOrderFragment == null) {
            allOrderFragment = new AllOrderFragment();
        }

        if (wOrderFragment == null) {
            wOrderFragment = new WOrderFragment();
        }

        if (tMainPageOrderFragment == null) {
            tMainPageOrderFragment = new TMainPageOrderFragment();
        }

        if (runOrderListFragment == null) {
            runOrderListFragment = new RunOrderListFragment();
        }

        if (pinTuanOrderListFragment == null) {
            pinTuanOrderListFragment = new PinTuanOrderListFragment();
        }

        if (bargainOrderListFragment == null) {
            bargainOrderListFragment = new BargainOrderListFragment();
        }

        if (taoBaoOrderListFragment==null){
            taoBaoOrderListFragment=new TaoBaoOrderListFragment();
        }

        if (pddOrderListFragment==null){
            pddOrderListFragment=new PddOrdersFragment();
        }

        if (recycleFragment==null){
            recycleFragment=new RecycleFragment();
        }

        // Registers all nine children in the fragment_content_ll container. The order here is not
        // the index order used by setCurrentShowFragment: taoBaoOrderListFragment is second here
        // but is index 6. Tiles therefore map to children through that switch, not by position in
        // this list.
        loadMultipleRootFragment(R.id.fragment_content_ll, 0,
                allOrderFragment,
                taoBaoOrderListFragment,
                pddOrderListFragment,
                wOrderFragment,
                tMainPageOrderFragment,
                runOrderListFragment,
                pinTuanOrderListFragment,
                bargainOrderListFragment,
                recycleFragment);

        // allOrderFragment, index 0, is shown first. onActivityCreated can then switch to the
        // requested type.
        showHideFragment(allOrderFragment);
    }

    @Override
    public void initParms(Bundle parms) {


    }

    @Override
    public void widgetClick(View view) {
        // Maps each tile id to its index in setCurrentShowFragment; for example, Door_Recycle maps
        // to 8 and Waimai to 1. back_iv finishes the host activity, right_iv opens MyMessageAct
        // through startActivityIfLogined, and either title id toggles the menu. Ids not listed do
        // nothing.
        switch (view.getId()) {
            case R.id.All:
                setCurrentShowFragment(0);
                break;
            case R.id.Door_Recycle:
                setCurrentShowFragment(8);
                break;
            case R.id.Kanjiatuan:
                setCurrentShowFragment(4);
                break;
            case R.id.Paotui:
                setCurrentShowFragment(5);
                break;
            case R.id.PinDuoDuo:
                setCurrentShowFragment(7);
                break;
            case R.id.Pintuan:
                setCurrentShowFragment(3);
                break;
            case R.id.TaoBao:
                setCurrentShowFragment(6);
                break;
            case R.id.Tuangou:
                setCurrentShowFragment(2);
                break;
            case R.id.Waimai:
                setCurrentShowFragment(1);
                break;
            case R.id.back_iv:
                _mActivity.finish();
                break;
            case R.id.right_iv:
                startActivityIfLogined(MyMessageAct.class);
                break;
            case R.id.title_ll:
            case R.id.title_tv:
                showFilterList();
                break;
            default:
                break;
        }
    }

    public void showBackIv(boolean isShow) {
        // Called with true only when onActivityCreated receives type 3.
        backIv.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the layout that the base class inflated. The returned Unbinder is
        // kept so that onDestroyView can release exactly these bindings.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder=ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 点击导航弹出下级菜单列表
     */
    private void showFilterList() {
        // Toggles the menu. Only GONE counts as closed: a GONE menu plays filter_menu_in and
        // becomes VISIBLE, while a VISIBLE or INVISIBLE menu plays filter_menu_out and ends GONE.
        if (menuLayout.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.filter_menu_in);
            menuLayout.startAnimation(animation);
            menuLayout.setVisibility(View.VISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.filter_menu_out);
            menuLayout.startAnimation(animation);
            menuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏菜单列表
     */
    private void hideFilterList() {
        // Plays filter_menu_out and sets GONE without checking the current state. SetBackground
        // calls this when isHide is true.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.filter_menu_out);
        menuLayout.startAnimation(animation);

        menuLayout.setVisibility(View.GONE);
    }

    /**
     * 点击时切换背景显示
     *
     * @param relativeLayout
     * @param i
     * @param title
     * @param isHide
     */
    public void SetBackground(RelativeLayout relativeLayout, int i, String title, boolean isHide) {
        // Resets all nine tiles to the ededed background and then gives the chosen tile the ff314a
        // background. As a result, exactly one tile is highlighted whenever relativeLayout is one
        // of the nine.
        All.setBackgroundResource(R.drawable.shape_round_ededed_bg);
        Waimai.setBackgroundResource(R.drawable.shape_round_ededed_bg);
        Tuangou.setBackgroundResource(R.drawable.shape_round_ededed_bg);
        Paotui.setBackgroundResource(R.drawable.shape_round_ededed_bg);
        Pintuan.setBackgroundResource(R.drawable.shape_round_ededed_bg);
        Kanjiatuan.setBackgroundResource(R.drawable.shape_round_ededed_bg);
        TaoBao.setBackgroundResource(R.drawable.shape_round_ededed_bg);
        PinDuoDuo.setBackgroundResource(R.drawable.shape_round_ededed_bg);
        DoorRecycle.setBackgroundResource(R.drawable.shape_round_ededed_bg);
        relativeLayout.setBackgroundResource(R.drawable.shape_round1_ff314a_bg);
        // i picks which label is set to color_ffffff; the other eight get color_333333. The blocks
        // are separate ifs, so an i outside 0 to 8 leaves every label color unchanged while the
        // background and title still change. The i values match setCurrentShowFragment; for
        // example, 6 whitens taobaoTv. The i passed in must match the tile passed in, otherwise
        // the highlighted tile and the white label will differ.
        if (i == 0) {
            allTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            waimaiTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            tuangouTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            paotuiTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            pintuanTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            kanjiaTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            taobaoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            pinduoduoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            recycleTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        }
        if (i == 1) {
            allTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            waimaiTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            tuangouTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            paotuiTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            pintuanTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            kanjiaTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            taobaoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            pinduoduoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            recycleTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        }
        if (i == 2) {
            allTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            waimaiTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            tuangouTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            paotuiTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            pintuanTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            kanjiaTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            taobaoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            pinduoduoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            recycleTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        }

        if (i == 3) {
            allTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            waimaiTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            tuangouTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            paotuiTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            pintuanTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            kanjiaTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            taobaoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            pinduoduoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            recycleTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        }


        if (i == 4) {
            allTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            waimaiTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            tuangouTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            paotuiTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            pintuanTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            kanjiaTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            taobaoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            pinduoduoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            recycleTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        }
        if (i == 5) {
            allTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            waimaiTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            tuangouTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            paotuiTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            pintuanTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            kanjiaTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            taobaoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            pinduoduoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            recycleTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        }

        if (i == 6) {
            allTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            waimaiTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            tuangouTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            paotuiTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            pintuanTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            kanjiaTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            taobaoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            pinduoduoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            recycleTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        }

        if (i == 7) {
            allTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            waimaiTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            tuangouTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            paotuiTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            pintuanTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            kanjiaTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            taobaoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            pinduoduoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            recycleTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        }

        if (i == 8) {
            allTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            waimaiTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            tuangouTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            paotuiTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            pintuanTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            kanjiaTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            taobaoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            pinduoduoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            recycleTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
        }


        // The title follows the choice; for example, index 7 sets the title to "拼多多订单". The arrow
        // is forced visible each time.
        titleTv.setText(title);
        titleArrowIv.setVisibility(View.VISIBLE);
        // When isHide is true, the menu closes with its out animation. When it is false, the menu
        // is set to GONE directly with no animation. Every call in this file passes true.
        if (isHide) {
            hideFilterList();
        } else {
            menuLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field and the binding's target. Any view access after this point
        // finds null fields.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orders;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    public void setMsgCount(AllOrderCount allOrderCount) {
        // Forwards order counts only to allOrderFragment, so initView must have created that child
        // first.
        allOrderFragment.setMsgCount(allOrderCount);
    }

    public int state = 0;

    public void setCurrentShowFragment(int index) {
        // This is the single point where the shown list changes: it shows one child and calls
        // SetBackground, which restyles the tiles, sets the title and closes the menu. The indexes
        // map as 0 all, 1 wOrder, 2 tMainPage, 3 pinTuan, 4 bargain, 5 run, 6 taoBao, 7 pdd, 8
        // recycle. widgetClick and onActivityCreated both rely on this mapping. Any other value
        // reaches default and changes nothing.
        switch (index) {
            case 0:
                showHideFragment(allOrderFragment);
                SetBackground(All, 0, "全部订单", true);
                break;
            case 1:
                showHideFragment(wOrderFragment);
                SetBackground(Waimai, 1, "外卖订单", true);
                break;
            case 2:
                showHideFragment(tMainPageOrderFragment);
                SetBackground(Tuangou, 2, "团购订单", true);
                break;
            case 3:
                showHideFragment(pinTuanOrderListFragment);
                SetBackground(Pintuan, 3, "拼团订单", true);
                break;
            case 4:
                showHideFragment(bargainOrderListFragment);
                SetBackground(Kanjiatuan, 4, "砍价团订单", true);
                break;
            case 5:
                showHideFragment(runOrderListFragment);
                SetBackground(Paotui, 5, "跑腿订单", true);
                break;
            case 6:
                showHideFragment(taoBaoOrderListFragment);
                SetBackground(TaoBao, 6, "淘宝订单", true);
                break;
            case 7:
                showHideFragment(pddOrderListFragment);
                SetBackground(PinDuoDuo, 7, "拼多多订单", true);
                break;
            case 8:
                showHideFragment(recycleFragment);
                SetBackground(DoorRecycle,8 , "上门回收订单", true);
                break;
            default:
                break;
        }
    }


}
