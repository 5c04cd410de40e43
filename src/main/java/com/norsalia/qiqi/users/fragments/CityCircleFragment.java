/*
 * Shows a scrolling feed screen built from two server reads: queryCityHomeApp supplies header
 * columns, which become either an auto-playing banner or a five-column tab grid, and querySayList
 * supplies pages of posts shown through MySayListAdapter. Each OkHttp callback only parses the
 * body and posts a Message to mHandler. mHandler then updates the data list, the adapter and the
 * refresh layout on the main thread, with msg.what choosing the case and msg.arg1 telling a
 * refresh from a load-more. Click listeners store the target post, row index and reply mode in
 * fields before a write request, and the handler reads those same fields when the result returns.
 * Views are bound in onCreateView and unbound in onDestroyView, and the decor-view layout listener
 * is added in initData and removed in onDestroyView.
 */
package com.norsalia.qiqi.users.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.ApplyJobDetailAct;
import com.norsalia.qiqi.users.activitys.BargainGroupInfoAct;
import com.norsalia.qiqi.users.activitys.BargainGroupShopInfoAct;
import com.norsalia.qiqi.users.activitys.BbsUserDetailAct;
import com.norsalia.qiqi.users.activitys.BmhyAct;
import com.norsalia.qiqi.users.activitys.BmhyDetailAct;
import com.norsalia.qiqi.users.activitys.ErShouGoodsDetailAct;
import com.norsalia.qiqi.users.activitys.ErShouTypeListAct;
import com.norsalia.qiqi.users.activitys.GiveJobDetailAct;
import com.norsalia.qiqi.users.activitys.HouseAct;
import com.norsalia.qiqi.users.activitys.HouseDetailAct;
import com.norsalia.qiqi.users.activitys.IssueHouseRentAct;
import com.norsalia.qiqi.users.activitys.IssueHouseSellAct;
import com.norsalia.qiqi.users.activitys.JobAct;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.NewMessageAct;
import com.norsalia.qiqi.users.activitys.PinTuanDetailAct;
import com.norsalia.qiqi.users.activitys.PublicApplyJobAct;
import com.norsalia.qiqi.users.activitys.PublicJobOfferAct;
import com.norsalia.qiqi.users.activitys.PublicSayAct;
import com.norsalia.qiqi.users.activitys.ReportAct;
import com.norsalia.qiqi.users.activitys.SayDetailAct;
import com.norsalia.qiqi.users.activitys.ShunFengCheAct;
import com.norsalia.qiqi.users.activitys.ShunFengCheDetailAct;
import com.norsalia.qiqi.users.activitys.ShunFengCheSendAct;
import com.norsalia.qiqi.users.activitys.TShopDetailAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.activitys.WebViewAct;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanShopDetailAct;
import com.norsalia.qiqi.users.activitys.wxapi.ErShouMainAct;
import com.norsalia.qiqi.users.activitys.youxuan.YouxuanGoodsDetailAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.adapters.MySayListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddReplyResultBean;
import com.norsalia.qiqi.users.beans.CircleHomeResultBean;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.IsNewMessageBean;
import com.norsalia.qiqi.users.beans.LabelBean;
import com.norsalia.qiqi.users.beans.PddShareUrlBean;
import com.norsalia.qiqi.users.beans.ReplyListBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.SayListBean;
import com.norsalia.qiqi.users.beans.SayListResultBean;
import com.norsalia.qiqi.users.beans.ShareInfoBean;
import com.norsalia.qiqi.users.beans.SheetItemBean;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.event.NewSayMsgCountEvent;
import com.norsalia.qiqi.users.event.PublicSayEvent;
import com.norsalia.qiqi.users.event.RefreshCircleEvent;
import com.norsalia.qiqi.users.fragments.pintuan.PintuanGoodsDetailAct;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.AddCircleCommonDialog;
import com.norsalia.qiqi.users.ui.AndroidBug54971Workaround;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.MyScrollView;
import com.norsalia.qiqi.users.ui.PublicSayDialog;
import com.norsalia.qiqi.users.ui.SharePopupWindow;
import com.norsalia.qiqi.users.ui.ViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 城市圈主页面*/
public class CityCircleFragment extends BaseFragment implements TextView.OnEditorActionListener{
    /**
     * Publish button in the title bar. Clicks reach widgetClick through BaseFragment. Each
     * successful list load switches its image between the report and add drawables according to
     * isShow.
     */
    @BindView(R.id.right_iv)
    ImageView rightIv;
    /**
     * Pull-to-refresh container around the feed. mHandler returns at once when this is null, which
     * happens after unbinding, so late network results are dropped instead of touching dead views.
     */
    @BindView(R.id.springView)
    SmartRefreshLayout springView;
    @BindView(R.id.send_tv)
    TextView sendTv;
    /**
     * Inline comment input. Its text is read both by the send button and by the keyboard send
     * action, and both paths end in addComment.
     */
    @BindView(R.id.appriseEdit)
    AppCompatEditText appriseEdit;
    /**
     * Container for the inline comment input. showKeyInput shows it, a successful comment hides
     * it, and the soft-input listener switches it between VISIBLE and INVISIBLE whenever the
     * keyboard opens or closes.
     */
    @BindView(R.id.inputDiscountLl)
    ScrollView inputDiscountLl;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;
    /**
     * Returned by ButterKnife.bind in onCreateView. onDestroyView unbinds it, which clears the
     * bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_txt)
    TextView backTv;
    @BindView(R.id.title_txt)
    TextView titleTv;
    @BindView(R.id.right_txt)
    TextView rightTv;
    /**
     * Feed list. It starts with nested scrolling off, and the scroll listener turns nested
     * scrolling on only once the pinned tab bar is showing.
     */
    @BindView(R.id.sayList)
    RecyclerView sayList;
    /**
     * State overlay bound to sayList. It shows success, empty or error for refresh results, and
     * its button retries a full load with the loading indicator.
     */
    @BindView(R.id.errorLayout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    /**
     * Copy of the tab bar pinned outside the scroll view. It and insideFixedBar are shown one at a
     * time, depending on how far the scroll view has moved.
     */
    @BindView(R.id.llOutsideFixed)
    LinearLayout llOutsideFixed;
    /**
     * Tab grid inside the pinned bar. setTadData gives it the same adapter instance as
     * tabRecyclerView1, so both grids always show the same columns.
     */
    @BindView(R.id.tabRecyclerView)
    RecyclerView tabRecyclerView;
    @BindView(R.id.tabRecyclerView1)
    RecyclerView tabRecyclerView1;
    @BindView(R.id.insideFixedBar)
    LinearLayout insideFixedBar;
    /**
     * Frame that holds the banner. It is shown when a workspace of type "0" arrives and hidden
     * when the home result has no list.
     */
    @BindView(R.id.bannerLl)
    FrameLayout bannerLl;
    /**
     * Message codes and request codes. REFRESH_LIST and LOAD_MORE_LIST travel in msg.arg1, not
     * msg.what, so they are a separate channel from the GET_SAY_LIST codes. REQUEST_DETAIL and
     * LOOK_NEW_MESSAGE are the request codes that onActivityResult checks.
     */
    private final int SUCCESS = 0x10;
    private final int UPDATE_SUCCESS = 0x30;
    private final int REQUEST_PUBLISH_MY_SAY = 1;
    private final int REFRESH_LIST = 1;
    private final int LOAD_MORE_LIST = 2;
    private final int REQUEST_DETAIL = 0x10;
    /**
     * Scroll offset in pixels at which the inline tab bar is swapped for the pinned one. initView
     * sets it to 130dp, the same height addBanner gives the banner.
     */
    private int topHeight;               //组件距离顶部的高度
    /**
     * Page number that the next load-more sends. A refresh always asks for page 1. Only a
     * non-empty page moves this counter, and on a non-empty refresh it is first reset to 1 and
     * then incremented, so it ends at 2.
     */
    private int sayPage = 1;
    private MySayListAdapter mySayListAdapter;
    /**
     * Text of the comment being sent. addComment sends it, and ADD_COMMON_SUCCESS copies it into
     * the reply that is added locally, so it must not change while the request is in flight.
     */
    private String sayContent="";
    /**
     * Share info from the last attachment click. The queryPddExtensionUrl result reads its logo as
     * the web page's share picture.
     */
    private ShareInfoBean baseShareInfo=null;
    /**
     * Post that addComment targets. The comment-icon and reply clicks set it, and addComment
     * returns without a request while it is null.
     */
    private SayListBean baseSayListBean;
    /**
     * Used only by DELETE_ZAN_SUCCESS. ADD_ZAN_SUCCESS declares a local variable of the same name
     * instead.
     */
    private int likeCount;
    private int replyCount;
    /**
     * Data-list index of the post whose like is changing. OnZanClick sets it before addZan or
     * deleteZan runs, so the result updates the row that was tapped.
     */
    private int zanPosition;
    /**
     * Data-list index of the post being commented on. It selects which entry ADD_COMMON_SUCCESS
     * updates and which entry's count DELETE_REPLY_SUCCESS reads.
     */
    private int commPosition;
    private int deleteReplyPosition;
    /**
     * Reply being answered. When flag is 0 and this is non-null, addComment sends the comment as a
     * nested reply to it.
     */
    private ReplyListBean baseReplyListBean;
    private String deleteReplyId;
    /**
     * Info block from the latest list result. It is handed to each new adapter, and the
     * message-banner click reads its count and oldUnreadTime.
     */
    private IsNewMessageBean isNewMessageBean;
    /**
     * Data list that the adapter displays. A non-empty refresh replaces it with the server's list
     * object, and load-more appends to it in place. Its indices are the positions that the
     * listeners and onActivityResult work with.
     */
    private List<SayListBean> sayListBeens = new ArrayList<SayListBean>();
    private final int LOOK_NEW_MESSAGE = 0x02;
    /**
     * GET_SAY_LIST codes go out from getSayList. The ZAN, COMMON, REPLY and SAY codes come from
     * the matching write requests and are handled in mHandler.
     */
    private final static int GET_SAY_LIST_SUCCESS=    0;
    private final static int GET_SAY_LIST_FAIL=     1;
    private final static int ADD_ZAN_SUCCESS=    2;
    private final static int ADD_ZAN_FAIL=     3;
    private final static int CANCEL_SUCCESS=    14;
    private final static int DELETE_ZAN_SUCCESS=    4;
    private final static int DELETE_ZAN_FAIL=     5;
    private final static int ADD_COMMON_SUCCESS=    6;
    private final static int ADD_COMMON_FAIL=     7;
    private final static int DELETE_REPLY_SUCCESS=    8;
    private final static int DELETE_REPLY_FAIL=     9;
    private final static int DELETE_SAY_SUCCESS=    11;
    private final static int DELETE_SAY_FAIL=     12;
    /**
     * Also used by queryPddExtensionUrl on success. Its failures use the literal 10001, which
     * mHandler handles like FAIL.
     */
    private final static int QUERY_SHARE_URL_SUCCESS = 13 ;//分享链接返回结果
    private final static int HOME_DATA_SUCCESS=    5;
    private final static int HOME_DATA_FAIL= 16;
    private static final int FAIL = 32;
    /**
     * Points value from the home data info. It is passed to PublicSayAct only on the direct
     * publish path in widgetClick.
     */
    private String integral;
    /**
     * Unread message count from the list info. When it is non-zero, every adapter notification
     * adds 1 to the data index. For example, data index 3 with newCount 2 notifies adapter row 4.
     */
    private int newCount;
    private String beReplyName;
    /**
     * Comment mode. OnCommonClick sets it to 1, which makes addComment send a top-level comment.
     * With 0 and a stored reply, addComment sends a nested reply, and the local copy gets
     * beReplyName.
     */
    private int flag;
    LabelBean info;
    /**
     * Page size used to detect the end of the feed. Any page shorter than this marks load-more as
     * finished.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Flag from the list info. When it is "1", the title icon uses the report drawable and publish
     * option 7 first calls cancelIcon.
     */
    private String isShow = "0";
    /**
     * 1 when the home data produced a non-empty column list. The title icon then opens the publish
     * dialog after a login check instead of going straight to PublicSayAct.
     */
    private int setFlag = 0;
    private static final String KEY_ORDER_TYPE = "orderType";
    /**
     * Held so onDestroyView can remove the same listener instance from the decor view's tree
     * observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener softInputLayoutListener;
    public CityCircleFragment() {
    }

    @Override
    protected int getLayoutId() {
        // Layout resource that BaseFragment inflates for this screen.
        return R.layout.fragment_city_circle;
    }

    /**
     * Sets up the views and starts the header request. The list request starts later in initData,
     * so the two loads run at the same time.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registers with EventBus so onEventMainThread receives refresh and publish events.
        EventBus.getDefault().register(this);
        topHeight = Tools.dip2px(mContext, 130);
        // Swaps the two tab bars at topHeight. For example, at density 3.0 topHeight is 390 px, so
        // a scroll offset of 400 shows llOutsideFixed and lets sayList scroll nested, while 200
        // brings back the inline bar.
        scrollView.setScrollChangeListener(new MyScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChangedListener(int l, int t, int oldl, int oldt) {
                if (t >= topHeight) {
                    llOutsideFixed.setVisibility(View.VISIBLE);
                    insideFixedBar.setVisibility(View.GONE);
                    sayList.setNestedScrollingEnabled(true);
                } else {
                    llOutsideFixed.setVisibility(View.GONE);
                    insideFixedBar.setVisibility(View.VISIBLE);
                    sayList.setNestedScrollingEnabled(false);
                }
            }
        });
        AndroidBug54971Workaround.assistActivity(rootLl);
        backIv.setVisibility(View.INVISIBLE);
        titleTv.setText("城市圈");
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.add_bbs);
        rightIv.setOnClickListener(this);
        sendTv.setOnClickListener(this);
        // Both tab grids use five columns per row, so ten columns take two rows in each copy.
        GridLayoutManager gl = new GridLayoutManager(mContext,5);
        gl.setOrientation(GridLayoutManager.VERTICAL);
        tabRecyclerView.setLayoutManager(gl);
        GridLayoutManager gl1 = new GridLayoutManager(mContext,5);
        gl1.setOrientation(GridLayoutManager.VERTICAL);
        tabRecyclerView1.setLayoutManager(gl1);
        errorLayout.bindView(sayList);
        errorLayout.setEmptyTextView("还没有内容哦\n点击右上角发布第一条内容吧！");
        sayList.setNestedScrollingEnabled(false);
        // Turning off the item animator stops the change animation on every notifyItemChanged when
        // like and comment counts update.
        sayList.setItemAnimator(null);
        sayList.setLayoutManager(new LinearLayoutManager(mContext));
        sayList.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext,R.color.color_f2f2f2), Tools.dip2px(mContext, 10)));
        // Automatic load-more is off, so the next page is requested only when the user drags the
        // footer. Over-scroll bounce and drag are also off.
        springView.setEnableAutoLoadmore(false);
        springView.setEnableOverScrollBounce(false);
        springView.setEnableOverScrollDrag(false);
        springView.setDragRate(0.8f);
        // A pull refresh passes init=false, so the refresh header is the only progress shown and
        // showLoading is skipped.
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getSayList(true,false);
            }
        });
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getSayList(false,false);
            }
        });
        // The retry button on the error state reloads page 1 with the loading indicator.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSayList(true,true);
            }
        });
        appriseEdit.setOnEditorActionListener(this);
        // Header data loads once here and again on every RefreshCircleEvent. Its result decides
        // setFlag, the banner and the tab grids.
        circleHomeData();
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initData() {
        // The keyboard listener is attached before the first list load, so inputDiscountLl follows
        // the keyboard from the start.
        addSoftInputListener();
        getSayList(true,true);
    }

    /**
     * Opens the comment dialog. Its callback stores the text and calls addComment, which also
     * reads baseSayListBean, flag and baseReplyListBean as the caller set them. Empty text only
     * shows a toast and sends nothing.
     */
    private void showCommentDialog() {
        AddCircleCommonDialog addCircleCommonDialog = new AddCircleCommonDialog(mContext,R.style.ActionSheetDialogStyle);
        addCircleCommonDialog.setAddCommonListener(new AddCircleCommonDialog.AddCommonListener() {
            @Override
            public void addCommon(String content) {
                if(!TextUtils.isEmpty(content)){
                    sayContent = content;
                    addComment();
                }else{
                    toast("请输入评论内容");
                }
            }
        });
        addCircleCommonDialog.setData("", "", "");
        addCircleCommonDialog.show();
    }
    /*查询所有判断长度*/
    public  void circleHomeData(){
        HashMap<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("type", "1");
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "home", "queryCityHomeApp", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(HOME_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Reading the body as a string consumes the response, so the same string is
                    // used for both the cache and the parser.
                    String string = response.body().string();
                    SPreUtils.setParam(mContext, "lineListBean", string);
                    CircleHomeResultBean lineListBean = JSON.parseObject(string, CircleHomeResultBean.class);
                    Message message=mHandler.obtainMessage();
                    message.what=HOME_DATA_SUCCESS;
                    message.obj=lineListBean;
                    mHandler.sendMessage(message);
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(HOME_DATA_FAIL);
                }
            }
        });
    }
    /**
     * Builds one picture URL per column, so images and finalColumnLists share indices. The banner
     * is shown only when there is at least one column. Its height is fixed at 130dp, matching
     * topHeight, so the tab-bar swap happens right below it.
     */
    private void addBanner(List<CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> finalColumnLists) {
        FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Tools.dip2px(mContext,130));
        homeBanner.setLayoutParams(mParams);
        final List<String> images = new ArrayList<String>();
        for (CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean columnListBean : finalColumnLists) {
            images.add(columnListBean.getPicture());
        }
        if(finalColumnLists.size()>0&&images.size()>0){
            homeBanner.setVisibility(View.VISIBLE);
            homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Dispatches on the tapped column's linkType. Types "1" and "2" open a web page. Types
            // "3" to "7" open list screens. Types "8" to "15" open a detail screen for linkId,
            // where 12 passes flag "6", 13 flag "5", 14 type "8" and 15 type "7". Any other type
            // does nothing.
            homeBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean columnListBean = finalColumnLists.get(position);
                    if (columnListBean.getLinkType().equals("1") || columnListBean.getLinkType().equals("2")) {
                        String linkUrl = columnListBean.getLinkContent();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", columnListBean.getTitle());
                        // images and finalColumnLists hold the same number of entries in the same
                        // order, so the banner position picks the matching picture.
                        bundle.putString("sharePic", images.get(position));
                        bundle.putBoolean("isShowShare", false);
                        // An empty link becomes an empty url. Otherwise the link is passed through
                        // ContactUtils.getWebViewWapUrl before WebViewAct opens it.
                        bundle.putString("url", TextUtils.isEmpty(linkUrl) ? "" : ContactUtils.getWebViewWapUrl(linkUrl));
                        Intent intent = new Intent(mContext, WebViewAct.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else if (columnListBean.getLinkType().equals("3")) {
                        startActivity(JobAct.class);
                    } else if (columnListBean.getLinkType().equals("4")) {
                        startActivity(ErShouMainAct.class);
                    } else if (columnListBean.getLinkType().equals("5")) {
                        startActivity(HouseAct.class);
                    } else if (columnListBean.getLinkType().equals("6")) {
                        startActivity(ShunFengCheAct.class);
                    } else if (columnListBean.getLinkType().equals("7")) {
                        startActivity(BmhyAct.class);
                    } else if (columnListBean.getLinkType().equals("8")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("entId", columnListBean.getLinkId());
                        startActivity(BmhyDetailAct.class, bundle);
                    } else if (columnListBean.getLinkType().equals("9")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", columnListBean.getLinkId());
                        startActivity(GiveJobDetailAct.class, bundle);
                    } else if (columnListBean.getLinkType().equals("10")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", columnListBean.getLinkId());
                        startActivity(ApplyJobDetailAct.class, bundle);
                    } else if (columnListBean.getLinkType().equals("11")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", columnListBean.getLinkId());
                        startActivity(ErShouGoodsDetailAct.class, bundle);
                    } else if (columnListBean.getLinkType().equals("12")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", columnListBean.getLinkId());
                        bundle.putString("flag", "6");
                        startActivity(HouseDetailAct.class, bundle);
                    } else if (columnListBean.getLinkType().equals("13")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", columnListBean.getLinkId());
                        bundle.putString("flag", "5");
                        startActivity(HouseDetailAct.class, bundle);
                    } else if (columnListBean.getLinkType().equals("14")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "8");
                        bundle.putString("id", columnListBean.getLinkId());
                        startActivity(ShunFengCheDetailAct.class, bundle);
                    } else if (columnListBean.getLinkType().equals("15")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "7");
                        bundle.putString("id", columnListBean.getLinkId());
                        startActivity(ShunFengCheDetailAct.class, bundle);
                    }
                }
            });
            // Circle indicator centred at the bottom, and automatic paging every 3000 ms once
            // start is called.
            homeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            homeBanner.setImageLoader(new GlideImageLoader());
            homeBanner.setImages(images);
            homeBanner.isAutoPlay(true);
            homeBanner.setDelayTime(3000);
            homeBanner.setIndicatorGravity(BannerConfig.CENTER);
            homeBanner.start();}else{
            homeBanner.setVisibility(View.GONE);
        }
    }
    /**
     * Banner image loader. The path is cast to String because addBanner only ever supplies String
     * URLs, and FIT_XY stretches each picture to fill the fixed 130dp banner.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Tools.loadImg(context, (String) path, imageView);
        }
    }
    /**
     * Deletes a reply by sending type "1" with replyId and sayId to delReply. The result arrives
     * as DELETE_REPLY_SUCCESS with a ResultBean, or as DELETE_REPLY_FAIL, which shows the network
     * toast.
     */
    private void deleteComment(String replyId,String sayId){
        Map<String, String> params = new HashMap<>();
        params.put("type","1");
        params.put("replyId",replyId);
        params.put("sayId",sayId);
        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "writeSquareSay", "delReply", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(DELETE_REPLY_FAIL);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    if (!TextUtils.isEmpty(string)) {
                        ResultBean resultBean = JSON.parseObject(string, ResultBean.class);
                        Message message = mHandler.obtainMessage();
                        message.what = DELETE_REPLY_SUCCESS;
                        message.obj = resultBean;
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(DELETE_REPLY_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(DELETE_REPLY_FAIL);
                }
            }
        });
    }
    /**
     * Shows the input container at once, then focuses the field and asks the input method to show
     * after 500 ms. The Handler is created on the calling thread, so the delayed block runs there
     * after the container has been laid out.
     */
    private void showKeyInput(final AppCompatEditText appriseEdit) {
        //显示评论框
        inputDiscountLl.setVisibility(View.VISIBLE);
        //弹出键盘
        _mActivity.getWindow().getDecorView();
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                appriseEdit.setFocusable(true);
                appriseEdit.setFocusableInTouchMode(true);
                appriseEdit.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(appriseEdit, 0);
            }
        }, 500);
    }
    /**
     * Removes the current user's like by sending type "2" with sayId to the same delReply command
     * that deleteComment uses. zanPosition must already point at the post, because
     * DELETE_ZAN_SUCCESS decrements that entry.
     */
    private void deleteZan(SayListBean p){
        Map<String, String> params = new HashMap<>();
        params.put("type","2");
        params.put("sayId",p.getSayId());
        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "writeSquareSay", "delReply", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(DELETE_ZAN_FAIL);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    if (!TextUtils.isEmpty(string)) {
                        ResultBean resultBean = JSON.parseObject(string, ResultBean.class);
                        Message message = mHandler.obtainMessage();
                        message.what = DELETE_ZAN_SUCCESS;
                        message.obj = resultBean;
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(DELETE_ZAN_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(DELETE_ZAN_FAIL);
                }
            }
        });
    }
    /**获取拼多多分享链接*/
    private void queryPddExtensionUrl(long goodsId) {
        List<Long>lists = new ArrayList<>();
        lists.add(goodsId);
        HashMap<String,Object>map = new HashMap<>();
        map.put("type","9");
        map.put("goodsIdList",lists);
        OkHttpUtils.getInstance().doPostWithObject("https://read.api.example/xtwl_read_interface/cmd/", "pdd", "queryPddExtensionUrl", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(10001);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The try block covers the IOException that reading the body can throw, so a read
                // error also reports 10001 instead of escaping the callback.
                try {
                    if (response.isSuccessful()) {
                        String resultStr = response.body().string();
                        PddShareUrlBean pddShareUrlBean =  JSON.parseObject(resultStr, PddShareUrlBean.class);
                        Message message = mHandler.obtainMessage();
                        message.obj = pddShareUrlBean;
                        message.what = QUERY_SHARE_URL_SUCCESS;
                        message.sendToTarget();
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(10001);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(10001);
                }
            }
        });
    }

    /**
     * Sends sayContent to addSayReply for baseSayListBean. When flag is 0 and a reply is stored,
     * it sends replyType "2" with that reply's id and author as parent. Otherwise it sends
     * replyType "1". For example, after OnCommonClick sets flag=1 the comment is always top-level,
     * even if an old baseReplyListBean is still stored.
     */
    private void addComment(){
        if(baseSayListBean==null){
            return;
        }
        Map<String, String> params = new HashMap<>();
        if(flag==0&&baseReplyListBean!=null){
            params.put("replyType","2");
            params.put("fatherId",baseReplyListBean.getReplyId());
            params.put("bereplyUserId",baseReplyListBean.getUserId());
        }else{
            params.put("replyType","1");
        }
        params.put("sayId",baseSayListBean.getSayId());
        params.put("userId",ContactUtils.USERKEY);
        params.put("content",sayContent);
        params.put("type","1");
        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "writeSquareSay", "addSayReply", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ADD_COMMON_FAIL);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    if (!TextUtils.isEmpty(string)) {
                        AddReplyResultBean resultBean = JSON.parseObject(string, AddReplyResultBean.class);
                        Message message = mHandler.obtainMessage();
                        message.what = ADD_COMMON_SUCCESS;
                        message.obj = resultBean;
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(ADD_COMMON_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(ADD_COMMON_FAIL);
                }
            }
        });
    }
    /**
     * A like is posted through addSayReply as replyType "3" for the current user. Success adds 1
     * to the like count of the post at zanPosition.
     */
    private void addZan(SayListBean p){
        Map<String, String> params = new HashMap<>();
        params.put("replyType", "3");
        params.put("userId", ContactUtils.USERKEY);
        params.put("sayId",p.getSayId());
        params.put("type","1");
        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "writeSquareSay", "addSayReply", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ADD_ZAN_FAIL);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    if (!TextUtils.isEmpty(string)) {
                        ResultBean resultBean = JSON.parseObject(string, ResultBean.class);
                        Message message = mHandler.obtainMessage();
                        message.what = ADD_ZAN_SUCCESS;
                        message.obj = resultBean;
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(ADD_ZAN_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(ADD_ZAN_FAIL);
                }
            }
        });
    }


    /**
     * Deletes a whole post by sayId. A result code of "0" reloads the feed from page 1. Any other
     * code shows the server's resultdesc.
     */
    private void deleteSay(String sayId){
        Map<String, String> params = new HashMap<>();
        params.put("sayId",sayId);
        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "writeSquareSay", "delSay", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(DELETE_SAY_FAIL);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    if (!TextUtils.isEmpty(string)) {
                        ResultBean resultBean = JSON.parseObject(string, ResultBean.class);
                        Message message = mHandler.obtainMessage();
                        message.what = DELETE_SAY_SUCCESS;
                        message.obj = resultBean;
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(DELETE_SAY_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(DELETE_SAY_FAIL);
                }
            }
        });
    }
    /**
     * Requests page 1 on refresh, or page sayPage on load-more. sayPage is not changed here;
     * mHandler advances it only when a non-empty page returns. Every outcome posts a Message whose
     * arg1 records the mode, so the handler closes the matching refresh header or load-more
     * footer.
     */
    public void getSayList(final boolean isRefresh, final boolean init){
        Map<String, String> params = new HashMap<>();
        params.put("sayPage", String.valueOf(isRefresh?1:sayPage));
        if(init){
            showLoading();
        }
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "readSquareSay", "querySayList", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message=mHandler.obtainMessage();
                message.what=GET_SAY_LIST_FAIL;
                message.arg1=isRefresh?REFRESH_LIST:LOAD_MORE_LIST;
                message.sendToTarget();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The message is obtained before branching so the success, empty-body and non-2xx
                // paths all fill and send the same message.
                Message message=mHandler.obtainMessage();
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    if (!TextUtils.isEmpty(string)) {
                        SayListResultBean sayListResultBean = JSON.parseObject(string, SayListResultBean.class);
                        message.what=GET_SAY_LIST_SUCCESS;
                        message.obj=sayListResultBean;
                        message.arg1=isRefresh?REFRESH_LIST:LOAD_MORE_LIST;
                        message.sendToTarget();
                    } else {
                        message.what=GET_SAY_LIST_FAIL;
                        message.arg1=isRefresh?REFRESH_LIST:LOAD_MORE_LIST;
                        message.sendToTarget();
                    }
                } else {
                    response.close();
                    message.what=GET_SAY_LIST_FAIL;
                    message.arg1=isRefresh?REFRESH_LIST:LOAD_MORE_LIST;
                    message.sendToTarget();
                }
            }
        });
    }
    private CommonAdapter<CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> commonAdapter;

    /**
     * Builds one CommonAdapter over the columns and sets it on both grids. Each cell gets a fixed
     * 215x500 pixel layout. Only linkType "3" to "7" open a screen on tap; other types ignore the
     * click.
     */
    private void setTadData(List<CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> finalColumnLists) {
        commonAdapter = new CommonAdapter<CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean>(mContext,R.layout.item_circle_tab,finalColumnLists) {
            @Override
            public void convert(ViewHolder holder, CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean p) {
                RoundedImageView typeIv = (RoundedImageView) holder.getView(R.id.type_iv);
                holder.setText(R.id.type_tv, p.getTitle());
                Tools.loadRoundImg(mContext, p.getPicture(), typeIv);
                LinearLayout lin = (LinearLayout)holder.getView(R.id.linearLayout);
                lin.setGravity(Gravity.CENTER);
                lin.setLayoutParams(new LinearLayout.LayoutParams(215,500));
                // linkType is copied into a final local so the click listener can use it after
                // convert returns.
                final String linkType=p.getLinkType();

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (linkType){
                            case "3":
                                startActivity(JobAct.class);
                                break;
                            case "4":
                                startActivity(ErShouMainAct.class);
                                break;
                            case "5":
                                startActivity(HouseAct.class);
                                break;
                            case "6":
                                startActivity(ShunFengCheAct.class);
                                break;
                            case "7":
                                startActivity(BmhyAct.class);
                                break;
                        }
                    }
                });


            }
        };
        // Null checks cover the grids not being bound when the header result arrives.
        if(tabRecyclerView!=null){
            tabRecyclerView.setAdapter(commonAdapter);
        }
        if(tabRecyclerView1!=null){
            tabRecyclerView1.setAdapter(commonAdapter);
        }

    }

    /**
     * Title icon: with setFlag 1, a logged-in user gets the eight-option publish dialog, and a
     * guest is sent to login with request code 6. With setFlag 0 it opens PublicSayAct directly
     * and passes integral. The send button posts the inline text as a comment.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.right_iv:
                if (setFlag == 1) {
                    if (Tools.isUserLogined()) {
                        showPublicSayDialog(integral, new PublicSayDialog.OnShareClickListener() {
                            @Override
                            public void onClick(int position) {
                                switch (position) {
                                    case 0:
                                        startActivity(PublicApplyJobAct.class);
                                        break;
                                    case 1:
                                        startActivity(PublicJobOfferAct.class);
                                        break;
                                    case 2:
                                        startActivity(IssueHouseSellAct.class);
                                        break;
                                    case 3:
                                        startActivity(IssueHouseRentAct.class);
                                        break;
                                    case 4:
                                        // Options 4 and 5 open the same send screen and differ
                                        // only in the int type passed, 7 or 8.
                                        Bundle rentBundle = new Bundle();
                                        rentBundle.putInt("type", 7);
                                        startActivity(ShunFengCheSendAct.class, rentBundle);
                                        break;
                                    case 5:
                                        Bundle rentBundleAg = new Bundle();
                                        rentBundleAg.putInt("type", 8);
                                        startActivity(ShunFengCheSendAct.class, rentBundleAg);
                                        break;
                                    case 6:
                                        startActivity(ErShouTypeListAct.class);
                                        break;
                                    // Option 7 calls cancelIcon first when isShow is "1" and then
                                    // opens the publisher. This path does not put integral in the
                                    // bundle.
                                    case 7:
                                        // 添加说说
                                        if ("1".equals(isShow)) {
                                            cancelIcon();
                                        }
                                        Bundle addBundle = new Bundle();
                                        addBundle.putSerializable("enlosureType", EnlosureType.DEFAULT);
                                        addBundle.putBoolean("isShare", false);
                                        startActivityForResult(PublicSayAct.class, addBundle, REQUEST_PUBLISH_MY_SAY);
                                        break;
                                }
                            }
                        });
                    } else {
                        // onActivityResult has no case for request code 6, so returning from login
                        // does not reload anything here.
                        startActivityForResult(LoginByCodeAct.class, 6);
                    }
                } else {
                    // 添加说说
                    Bundle addBundle = new Bundle();
                    addBundle.putSerializable("enlosureType", EnlosureType.DEFAULT);
                    addBundle.putBoolean("isShare", false);
                    addBundle.putString("integral", integral);
                    startActivityForResult(PublicSayAct.class, addBundle, REQUEST_PUBLISH_MY_SAY);
                }
                break;
            case R.id.send_tv:
                if(!TextUtils.isEmpty(appriseEdit.getText().toString())){
                    sayContent = appriseEdit.getText().toString();
                    addComment();
                }else{
                    toast("请输入评论内容");
                }
                break;
        }
    }
    /**
     * Returning false leaves the editor action unconsumed, so the input method's default handling
     * still runs after the send check.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        doWhichOperation(actionId);
        return false;
    }
    /**
     * Only the send action does anything. It uses the same empty-text check and addComment call as
     * the send button.
     */
    private void doWhichOperation(int actionId) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:// 点击发布
                if(!TextUtils.isEmpty(appriseEdit.getText().toString())){
                    sayContent = appriseEdit.getText().toString();
                    addComment();
                }else{
                    toast("请输入评论内容");
                }
                break;
        }
    }

    /**
     * Posts closeSquareIcon with no parameters. A 2xx body is filled into a ResultBean through
     * JsonHelper and posted as CANCEL_SUCCESS. A failure posts FAIL, which shows the network
     * toast.
     */
    private void cancelIcon() {
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "writeSquareSay", "closeSquareIcon", params, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    ResultBean lineListBean = new ResultBean();
                    JsonHelper.JSON(lineListBean, string);
                    Message message = mHandler.obtainMessage();
                    message.what = CANCEL_SUCCESS;
                    message.obj = lineListBean;
                    mHandler.sendMessage(message);
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(FAIL);

                }
            }
        });
    }
    /**异步消息处理**/
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(springView==null){
                return;
            }
            switch (msg.what) {

                // On result code "0", hides the input and keyboard, adds 1 to the post's comment
                // count, appends a local reply built from the returned replyId and sayContent, and
                // marks the post commented. For example, a count of "3" becomes "4" and the row at
                // commPosition, plus 1 when newCount is non-zero, is redrawn.
                case ADD_COMMON_SUCCESS:
                    AddReplyResultBean replyResultBean = (AddReplyResultBean)msg.obj;
                    if("0".equals( replyResultBean.getResultcode())){
                        toast(R.string.public_success);
                        inputDiscountLl.setVisibility(View.GONE);
                        ((InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                        replyCount = Integer.valueOf(sayListBeens.get(commPosition).getCommentCount());
                        replyCount=replyCount+1;
                        ReplyListBean replyListBean=new ReplyListBean();
                        replyListBean.setReplyId(replyResultBean.getResult().getReplyId());
                        replyListBean.setReplyName(ContactUtils.NICKNAME);
                        replyListBean.setContent(sayContent);
                        replyListBean.setIsSelfReply("1");
                        // Only a nested reply, flag 0, carries the name of the user it answers.
                        if(flag==0){
                            replyListBean.setBeReplyName(beReplyName);
                        }
                        sayListBeens.get(commPosition).getReplyList().add(replyListBean);
                        sayListBeens.get(commPosition).setIsComment("1");
                        sayListBeens.get(commPosition).setCommentCount(String.valueOf(replyCount));
                        if(newCount!=0){
                            mySayListAdapter.notifyItemChanged(commPosition+1);
                        }else{
                            mySayListAdapter.notifyItemChanged(commPosition);
                        }
                        // Clears the field and restores the default hint, so the next comment
                        // starts empty.
                        appriseEdit.setHint(R.string.apprise_str);
                        appriseEdit.setText("");

                    }
                    break;
                case ADD_COMMON_FAIL:
                    toast(R.string.public_fail);
                    break;
                // On "0", adds 1 to the like count and sets isLike to "1". For example, "7"
                // becomes "8". Other result codes leave the row unchanged and show nothing.
                case ADD_ZAN_SUCCESS:
                    ResultBean resultBean1=(ResultBean)msg.obj;
                    if("0".equals(resultBean1.getResultcode())){
                        int likeCount =Integer.parseInt(sayListBeens.get(zanPosition).getLikeCount());
                        likeCount=likeCount+1;
                        sayListBeens.get(zanPosition).setIsLike("1");
                        sayListBeens.get(zanPosition).setLikeCount(String.valueOf(likeCount));
                        if(newCount!=0){
                            mySayListAdapter.notifyItemChanged(zanPosition+1);
                        }else{
                            mySayListAdapter.notifyItemChanged(zanPosition);
                        }
                    }
                    break;
                // On "0", subtracts 1 from the comment count, marks the post uncommented when the
                // count reaches 0, and removes the reply whose id matches deleteReplyId before
                // redrawing the row. For example, "1" becomes "0" and isComment becomes "0".
                case DELETE_REPLY_SUCCESS:
                    ResultBean resultBean3=(ResultBean)msg.obj;
                    if("0".equals(resultBean3.getResultcode())){
                        replyCount = Integer.valueOf(sayListBeens.get(commPosition).getCommentCount());
                        replyCount=replyCount-1;
                        sayListBeens.get(deleteReplyPosition).setCommentCount(String.valueOf(replyCount));
                        if(replyCount==0){
                            sayListBeens.get(deleteReplyPosition).setIsComment("0");
                        }
                        List<ReplyListBean> replyListBeen = sayListBeens.get(deleteReplyPosition).getReplyList();
                        for (int i = 0; i < replyListBeen.size(); i++) {
                            if(replyListBeen.get(i).getReplyId().equals(deleteReplyId)) {
                                replyListBeen.remove(i);
                            }
                        }
                        sayListBeens.get(deleteReplyPosition).setReplyList(replyListBeen);
                        if(newCount!=0){
                            mySayListAdapter.notifyItemChanged(deleteReplyPosition + 1);
                        }else{
                            mySayListAdapter.notifyItemChanged(deleteReplyPosition);
                        }
                    }else{
                        toast(R.string.delete_fail);
                    }
                    break;
                case DELETE_REPLY_FAIL:
                    toast(getString(R.string.bad_network));
                    break;
                // Reverse of ADD_ZAN_SUCCESS on "0": the count at zanPosition drops by 1 and
                // isLike becomes "0". For example, "8" becomes "7".
                case DELETE_ZAN_SUCCESS:
                    ResultBean postResultBean=(ResultBean)msg.obj;
                    if("0".equals(postResultBean.getResultcode())){
                        likeCount = Integer.parseInt(sayListBeens.get(zanPosition).getLikeCount());
                        likeCount = likeCount - 1;
                        sayListBeens.get(zanPosition).setIsLike("0");
                        sayListBeens.get(zanPosition).setLikeCount(String.valueOf(likeCount));
                        if(newCount!=0){
                            mySayListAdapter.notifyItemChanged(zanPosition+1);
                        }else{
                            mySayListAdapter.notifyItemChanged(zanPosition);
                        }
                    }
                    break;
                // 10001 from the link query and FAIL from cancelIcon share one path: hide loading
                // and show the network toast.
                case 10001:
                case FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                // Handles one list page. Loading is hidden first, and a refresh clears the
                // footer's no-more-data state so load-more works again after the end was reached
                // earlier.
                case GET_SAY_LIST_SUCCESS:
                    hideLoading();
                    if(msg.arg1==REFRESH_LIST){
                        if(springView!=null){
                            springView.resetNoMoreData();
                        }
                    }
                    SayListResultBean baseSayListResultBean= (SayListResultBean) msg.obj;
                    //返回值不为空
                    if(baseSayListResultBean!=null&&"0".equals(baseSayListResultBean.getResultcode())){
                        // isShow is refreshed from every successful result, so the title icon
                        // follows the server flag on each load.
                        if(baseSayListResultBean.getResult().getInfo()!=null){
                            isShow = baseSayListResultBean.getResult().getInfo().getIsShow();
                            if ("1".equals(isShow)) {
                                rightIv.setImageResource(R.drawable.report_bbs);
                            } else {
                                rightIv.setImageResource(R.drawable.add_bbs);
                            }
                        }
                        //校验数据
                        if(baseSayListResultBean.getResult()!=null){
                            // A messageCount that is not a number leaves newCount at 0 and posts
                            // no event. A valid count is broadcast as NewSayMsgCountEvent and also
                            // decides the +1 row offset.
                            isNewMessageBean = baseSayListResultBean.getResult().getInfo();
                            if(isNewMessageBean!=null){
                                try{
                                    newCount = Integer.valueOf(isNewMessageBean.getMessageCount());
                                    EventBus.getDefault().post(new NewSayMsgCountEvent(newCount));
                                }catch (NumberFormatException nfe){
                                    newCount = 0;
                                }
                            }
                            List<SayListBean> sayListBeenList = baseSayListResultBean.getResult().getList();
                            // Only a refresh that returns at least one post discards the old list
                            // and adapter. A refresh with an empty page keeps both and reaches the
                            // empty branch below.
                            if(msg.arg1==REFRESH_LIST&&sayListBeenList!=null&&sayListBeenList.size()>0){
                                sayPage=1;
                                sayListBeens = null;
                                mySayListAdapter = null;
                            }
                            // After the reset, the server's list object becomes the data list. On
                            // load-more, the page is appended to the existing list. For example,
                            // 20 rows plus a page of 12 give 32.
                            if(sayListBeens == null){
                                sayListBeens = sayListBeenList;
                            }else if(sayListBeenList!=null){
                                sayListBeens.addAll(sayListBeenList);
                            }
                            //返回列表不为空
                            if(sayListBeenList!=null){
                                // Any non-empty page advances sayPage. For example, a refresh of
                                // 20 moves it from 1 to 2, and a following load-more of 12 moves
                                // it to 3 and marks the feed finished because 12 is below
                                // PAGE_SIZE.
                                if(sayListBeenList.size() > 0){
                                    sayPage = sayPage + 1;
                                    if(msg.arg1==REFRESH_LIST){
                                        errorLayout.showSuccess();
                                        springView.finishRefresh(true);
                                        springView.finishLoadmore(false);
                                        // The list was just replaced, so its size equals this
                                        // page's size. A first page shorter than 20 disables
                                        // load-more immediately.
                                        if(sayListBeens.size() < PAGE_SIZE){
                                            springView.setLoadmoreFinished(true);
                                        }
                                        // The reset above leaves the adapter null here, so each
                                        // non-empty refresh builds a new adapter and attaches
                                        // every listener again.
                                        if(mySayListAdapter == null){
                                            mySayListAdapter = new MySayListAdapter(mContext, R.layout.item_my_circle,sayListBeens,isNewMessageBean,info);
                                            sayList.setAdapter(mySayListAdapter);
                                            mySayListAdapter.setOnItemClickListener(new MySayListAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int position, SayListBean baseSayListBean) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("position", position);
                                                    bundle.putString("sayId", baseSayListBean.getSayId());
                                                    bundle.putString("userId", baseSayListBean.getUserId());
                                                    startActivityForResult(SayDetailAct.class, bundle, REQUEST_DETAIL);
                                                }
                                            });
                                            mySayListAdapter.setOnMessageClickListener(new MySayListAdapter.OnMessageClickListener() {
                                                @Override
                                                public void OnMessageClick() {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("newCount", Integer.valueOf(isNewMessageBean.getMessageCount()));
                                                    bundle.putString("oldUnreadTime", isNewMessageBean.getOldUnreadTime());
                                                    Intent intent = new Intent(mContext, NewMessageAct.class);
                                                    intent.putExtras(bundle);
                                                    startActivityForResult(intent, LOOK_NEW_MESSAGE);
                                                }
                                            });
                                            mySayListAdapter.setOnShareDetailClick(new MySayListAdapter.OnShareDetailClick() {
                                                @Override
                                                public void onShareDetailClick(String typeId, ShareInfoBean shareInfoBean, String shareUserId, String shareTypeStr) {
                                                    baseShareInfo = shareInfoBean;
                                                    if(EnlosureType.WAIMAI.getType().equals(shareTypeStr)){//外卖
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("shopId",typeId);
                                                        startActivity(WShopAct.class, bundle);
                                                    }else if(EnlosureType.TUANGOU.getType().equals(shareTypeStr)){//团购
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("shopId",typeId);
                                                        startActivity(TShopDetailAct.class, bundle);
                                                    }else if(EnlosureType.ACTIVITY.getType().equals(shareTypeStr)){
                                                        Bundle bundle = new Bundle();
                                                        bundle.putBoolean("isShowShare", true);
                                                        bundle.putString("title", shareInfoBean.getShareTitle());
                                                        bundle.putString("sharePic", shareInfoBean.getShareLogo());
                                                        bundle.putString("url", ContactUtils.getWebViewWapUrl(shareInfoBean.getShareUrl()));
                                                        bundle.putString("contentId", typeId);
                                                        startActivity(WebViewAct.class, bundle);
                                                    }else if(EnlosureType.MONEY.getType().equals(shareTypeStr)){//红包
                                                        Bundle bundle = new Bundle();
                                                        bundle.putBoolean("isShowShare", true);
                                                        bundle.putString("title", shareInfoBean.getShareTitle());
                                                        bundle.putString("sharePic", shareInfoBean.getShareLogo());
                                                        bundle.putString("url", ContactUtils.getRedMoneyWapUrl(typeId));
                                                        startActivity(WebViewAct.class, bundle);
                                                    }else if(EnlosureType.PINGOOD.getType().equals(shareTypeStr)){//拼商品
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("goodsId", typeId);
                                                        bundle.putString("shareUserId", shareUserId);
                                                        // getIsYx equal to 1 picks the other goods detail
                                                        // screen. The group branch passes the same test as
                                                        // the isYouxuan flag.
                                                        if (shareInfoBean.getIsYx() == 1) {
                                                            startActivity(YouxuanGoodsDetailAct.class,bundle);
                                                        } else {
                                                            startActivity(PintuanGoodsDetailAct.class,bundle);
                                                        }
                                                    }else if(EnlosureType.PINSHOP.getType().equals(shareTypeStr)){//拼店铺
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("shopId",typeId);
                                                        startActivity(PinTuanShopDetailAct.class,bundle);
                                                    }else if(EnlosureType.KANGOOD.getType().equals(shareTypeStr)||EnlosureType.SHAREKT.getType().equals(shareTypeStr)){//砍价商品
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("goodsId",typeId);
                                                        startActivity(BargainGroupInfoAct.class,bundle);
                                                    }else if(EnlosureType.KANSHOP.getType().equals(shareTypeStr)){//砍价店铺
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("shopId",typeId);
                                                        startActivity(BargainGroupShopInfoAct.class,bundle);
                                                    }else if(EnlosureType.PINGROUP.getType().equals(shareTypeStr)){//拼团
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("groupId",typeId);
                                                        bundle.putString("queryType", "3");
                                                        bundle.putBoolean("isYouxuan", shareInfoBean.getIsYx()==1?true:false);
                                                        startActivity(PinTuanDetailAct.class, bundle);
                                                    }else if(EnlosureType.ERSHOU.getType().equals(shareTypeStr)){//二手商品
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("id",typeId);
                                                        startActivity(ErShouGoodsDetailAct.class, bundle);
                                                    }else if(EnlosureType.ZHAOPIN.getType().equals(shareTypeStr)){//招聘
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("id",typeId);
                                                        startActivity(GiveJobDetailAct.class, bundle);
                                                    }else if(EnlosureType.QIUZHI.getType().equals(shareTypeStr)){//求职
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("id",typeId);
                                                        startActivity(ApplyJobDetailAct.class, bundle);
                                                    }else if(EnlosureType.SHOUFANG.getType().equals(shareTypeStr)){
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("id",typeId);
                                                        bundle.putString("flag", "5");
                                                        startActivity(HouseDetailAct.class, bundle);
                                                    }else if(EnlosureType.ZUFANG.getType().equals(shareTypeStr)){//租房
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("id",typeId);
                                                        bundle.putString("flag", "6");
                                                        startActivity(HouseDetailAct.class, bundle);
                                                    }else if(EnlosureType.CARREN.getType().equals(shareTypeStr)){
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("type","7");
                                                        bundle.putString("id",typeId);
                                                        startActivity(ShunFengCheDetailAct.class, bundle);
                                                    }else if(EnlosureType.RENCAR.getType().equals(shareTypeStr)){
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("type","8");
                                                        bundle.putString("id",typeId);
                                                        startActivity(ShunFengCheDetailAct.class, bundle);
                                                    }else if(EnlosureType.YELLOWPAGE.getType().equals(shareTypeStr)){//百姓黄页
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("entId",typeId);
                                                        startActivity(BmhyDetailAct.class, bundle);
                                                    }else if(EnlosureType.PINDUODUO.getType().equals(shareTypeStr)){// 拼多多分享链接商品跳转
                                                        // An empty USERKEY or "0" means no login, the same
                                                        // test used in the like, comment and menu handlers.
                                                        // A logged-in user gets the link through
                                                        // queryPddExtensionUrl; typeId must parse as a long.
                                                        if (TextUtils.isEmpty(ContactUtils.USERKEY) || TextUtils.equals("0", ContactUtils.USERKEY)) {
                                                            toast("请先登录");
                                                            startActivity(LoginByCodeAct.class);
                                                        } else {
                                                            queryPddExtensionUrl(Long.parseLong(typeId));
                                                        }
                                                    }else if(EnlosureType.WAIMAIGOODS.getType().equals(shareTypeStr)){// 外卖商品分享
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("shopId", shareInfoBean.getShopId());
                                                        bundle.putString("goodId", typeId);
                                                        // Passes the address held in WaimaiMainFragment's
                                                        // static field with the shop and goods ids.
                                                        bundle.putSerializable("choosedAddress", WaimaiMainFragment.mChoosedAddressBean);
                                                        Intent intent = new Intent(mContext, WShopAct.class);
                                                        intent.putExtras(bundle);
                                                        mContext.startActivity(intent);
                                                    }else if (EnlosureType.WAIMAI.getType().equals(shareTypeStr)) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("shopId", typeId);
                                                        bundle.putSerializable("choosedAddress", WaimaiMainFragment.mChoosedAddressBean);
                                                        startActivity(WShopAct.class, bundle);
                                                    }
                                                }
                                            });
                                            mySayListAdapter.setOnZanClickListener(new MySayListAdapter.OnZanClickListener() {
                                                @Override
                                                public void OnZanClick(int position, SayListBean baseSayListBean) {
                                                    zanPosition=position;
                                                    if(TextUtils.isEmpty(ContactUtils.USERKEY)||ContactUtils.USERKEY.equals("0")){
                                                        startActivityForResult(LoginByCodeAct.class, 6);
                                                    }else{
                                                        if(baseSayListBean.getIsLike().equals("1")){
                                                            deleteZan(baseSayListBean);
                                                        }else{
                                                            addZan(baseSayListBean);
                                                        }
                                                    }
                                                }
                                            });
                                            mySayListAdapter.setOnInfoClickListener(new MySayListAdapter.OnInfoClickListener() {
                                                @Override
                                                public void OnInfoClick(SayListBean baseSayListBean) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("userId",baseSayListBean.getUserId());
                                                    startActivity(BbsUserDetailAct.class,bundle);
                                                }
                                            });
                                            mySayListAdapter.setOnCommonClickListener(new MySayListAdapter.OnCommonClickListener() {

                                                @Override
                                                public void OnCommonClick(int position,final SayListBean p) {
                                                    if(Integer.valueOf(p.getCommentCount()) > 0){
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt("position", position);
                                                        bundle.putString("sayId", p.getSayId());
                                                        bundle.putString("userId", p.getUserId());
                                                        startActivityForResult(SayDetailAct.class, bundle, REQUEST_DETAIL);
                                                    }else{
                                                        commPosition = position;
                                                        baseSayListBean=p;
                                                        flag=1;
                                                        if(TextUtils.isEmpty(ContactUtils.USERKEY)||ContactUtils.USERKEY.equals("0")){
                                                            startActivityForResult(LoginByCodeAct.class, 6);
                                                        }else{
                                                            // 显示评论框
                                                            appriseEdit.setHint(R.string.apprise_str);
                                                            showKeyInput(appriseEdit);
                                                            showCommentDialog();
                                                        }
                                                    }
                                                }
                                                @Override
                                                public void OnOperateClick(int position, SayListBean baseSayListBean) {
                                                    final SayListBean sayListBean = baseSayListBean;
                                                    if (sayListBean.getIsSelf().equals("1")) {
                                                        showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                                                            @Override
                                                            public void onClick(int position) {
                                                                switch (position) {
                                                                    case 1:
                                                                        if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                                                                            startActivityForResult(LoginByCodeAct.class, 6);
                                                                        } else {
                                                                            doShare(sayListBean);
                                                                        }
                                                                        break;
                                                                    case 2: // 删除
                                                                        deleteSay(sayListBean.getSayId());
                                                                        break;
                                                                }
                                                            }
                                                        }, new SheetItemBean(getString(R.string.share_txt)), new SheetItemBean(getString(R.string.delete)));
                                                    } else {
                                                        showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                                                            @Override
                                                            public void onClick(int position) {
                                                                switch (position) {
                                                                    case 1:
                                                                        if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                                                                            startActivityForResult(LoginByCodeAct.class, 6);
                                                                        } else {
                                                                            doShare(sayListBean);
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                                                                            startActivityForResult(LoginByCodeAct.class, 6);
                                                                        } else {
                                                                            Bundle bundle1 = new Bundle();
                                                                            bundle1.putString("sayId", sayListBean.getSayId());
                                                                            bundle1.putString("type", "1");
                                                                            startActivity(ReportAct.class, bundle1);
                                                                        }
                                                                        break;
                                                                }
                                                            }
                                                        }, new SheetItemBean(getString(R.string.share_txt)), new SheetItemBean(getString(R.string.report)));
                                                    }
                                                }
                                            });
                                            mySayListAdapter.setOnReplyClickListener(new MySayListAdapter.OnReplyClickListener() {
                                                @Override
                                                public void OnReplyClick(int position, ReplyListBean baseReplyListBean, SayListBean baseSayListBean) {
                                                    CityCircleFragment.this.baseSayListBean=baseSayListBean;
                                                    CityCircleFragment.this.baseReplyListBean=baseReplyListBean;

                                                    if(TextUtils.isEmpty(ContactUtils.USERKEY)||ContactUtils.USERKEY.equals("0")){
                                                        startActivityForResult(LoginByCodeAct.class, 6);
                                                    }else{
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt("position", position);
                                                        bundle.putString("sayId", baseSayListBean.getSayId());
                                                        bundle.putString("userId", baseSayListBean.getUserId());
                                                        startActivityForResult(SayDetailAct.class, bundle, REQUEST_DETAIL);
                                                    }

                                                }
                                            });
                                        }else{
                                            mySayListAdapter.notifyDataSetChanged();
                                        }
                                    }else{
                                        // Load-more page: the list was appended in place, so a
                                        // full notifyDataSetChanged redraws it. A page shorter
                                        // than PAGE_SIZE ends load-more.
                                        springView.finishLoadmore(true);
                                        if(sayListBeenList.size() < PAGE_SIZE){
                                            springView.setLoadmoreFinished(true);
                                        }
                                        if(mySayListAdapter!=null){
                                            mySayListAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }else{
                                    // An empty page: on refresh the empty state is shown; on
                                    // load-more the footer is marked finished, since there is
                                    // nothing further.
                                    if(msg.arg1==REFRESH_LIST){
                                        errorLayout.showEmpty();
                                        springView.finishRefresh(true);
                                    }else{
                                        springView.finishLoadmore(true);
                                        springView.setLoadmoreFinished(true);
                                    }
                                }
                            }else{
                                // A result with a null list counts as a failed refresh with the
                                // empty state, or as a failed load-more.
                                if(msg.arg1==REFRESH_LIST){
                                    errorLayout.showEmpty();
                                    springView.finishRefresh(false);
                                }else{
                                    springView.finishLoadmore(false);
                                }
                            }
                        }
                    }else{
                        // A result code other than "0" keeps the current content visible and only
                        // marks the refresh or load-more as failed.
                        if(msg.arg1==REFRESH_LIST){
                            errorLayout.showSuccess();
                            springView.finishRefresh(false);
                        }else{
                            springView.finishLoadmore(false);
                        }
                    }
                    break;
                // Transport or empty-body failure: a refresh shows the error state with its retry
                // button; a load-more only fails the footer.
                case GET_SAY_LIST_FAIL:
                    hideLoading();
                    if(msg.arg1==REFRESH_LIST){
                        errorLayout.showError();
                        springView.finishRefresh(false);
                    }else{
                        springView.finishLoadmore(false);
                    }
                    break;
                // A post is removed by reloading page 1 with loading shown, not by deleting the
                // row locally.
                case DELETE_SAY_SUCCESS:
                    ResultBean p=(ResultBean)msg.obj;
                    if("0".equals(p.getResultcode())){
                        getSayList(true,true);

                    }else{
                        toast(p.getResultdesc());
                    }
                    break;
                // With code "0" and a result present, opens the returned mobile URL in WebViewAct,
                // using the stored attachment logo as share picture. Other codes are ignored
                // silently.
                case QUERY_SHARE_URL_SUCCESS:
                    PddShareUrlBean result = (PddShareUrlBean) msg.obj;
                    if ("0".equals(result.getResultcode())) {
                        if (result.getResult() != null) {
                            String url = result.getResult().getMobileUrl();
                            Bundle bundle=new Bundle();
                            bundle.putString("title","");
                            bundle.putString("sharePic",baseShareInfo.getShareLogo());
                            bundle.putBoolean("isShowShare",false);
                            bundle.putString("url", TextUtils.isEmpty(url) ? "":ContactUtils.getWebViewWapUrl(url));
                            Intent intent = new Intent(mContext, WebViewAct.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }
                    break;
                case HOME_DATA_FAIL:
                    tabRecyclerView.setVisibility(View.GONE);
                    tabRecyclerView1.setVisibility(View.GONE);
                    break;
                case HOME_DATA_SUCCESS:
                    // DELETE_ZAN_FAIL shares this value and carries no result object
                    CircleHomeResultBean lineListBean = (CircleHomeResultBean)msg.obj;
                    // Stores integral and the global IS_OFFICIAL, then walks every workspace. Each
                    // one takes the columns of its first line list: type "0" fills the banner and
                    // type "1" fills the tab grids. An empty line list reuses the previous
                    // workspace's columns. For example, a banner workspace with columns A followed
                    // by a tab workspace with no lines shows A in both.
                    if (lineListBean != null && "0".equals(lineListBean.getResultcode())) {
                        boolean isHave = false;
                        if(lineListBean.getResult().getInfo()!=null){
                            integral = lineListBean.getResult().getInfo().getIntegral();
                        }
                        ContactUtils.IS_OFFICIAL=lineListBean.getResult().getIsOfficial();
                        List<CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> finalColumnLists = new ArrayList<>();
                        if (lineListBean.getResult().getList() != null && lineListBean.getResult().getList().size() > 0) {
                            List<CircleHomeResultBean.ResultBean.ListBean> resultBeanList = lineListBean.getResult().getList();
                            for (CircleHomeResultBean.ResultBean.ListBean resultBean : resultBeanList) {
                                List<CircleHomeResultBean.ResultBean.ListBean.LinelistBean> linelistBeanList = resultBean.getLinelist();
                                if(linelistBeanList != null && linelistBeanList.size() != 0){
                                    //取第一个值
                                    finalColumnLists = linelistBeanList.get(0).getColumnlist();
                                }
                                if ("0".equals(resultBean.getInfo().getWorkspaceType())) {
                                    bannerLl.setVisibility(View.VISIBLE);
                                    addBanner(finalColumnLists);
                                } else if ("1".equals(resultBean.getInfo().getWorkspaceType())) {
                                    setTadData(finalColumnLists);
                                    isHave = true;
                                }
                            }
                            // The grids are visible only if some workspace had type "1". The check
                            // that follows can still hide them.
                            if(isHave){
                                tabRecyclerView.setVisibility(View.VISIBLE);
                                tabRecyclerView1.setVisibility(View.VISIBLE);
                            }else{
                                tabRecyclerView.setVisibility(View.GONE);
                                tabRecyclerView1.setVisibility(View.GONE);
                            }
                            // setFlag depends only on the last columns seen. For example, a tab
                            // workspace with five columns sets it to 1, which routes the title
                            // icon through the publish dialog.
                            if(finalColumnLists == null || finalColumnLists.size() == 0){
                                setFlag=0;
                                tabRecyclerView.setVisibility(View.GONE);
                                tabRecyclerView1.setVisibility(View.GONE);
                            }else{
                                setFlag=1;
                            }
                        }else{
                            setFlag=0;
                            if(bannerLl!=null){
                                bannerLl.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=super.onCreateView(inflater,container,savedInstanceState);
        unbinder=ButterKnife.bind(this, v);
        return v;
    }

    /**
     * The global layout listener is removed before unbinding, because it writes to inputDiscountLl
     * on every layout pass.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(softInputLayoutListener!=null){
            mActivity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(softInputLayoutListener);
            softInputLayoutListener = null;
        }
        unbinder.unbind();
    }


    /**
     * Acts only on RESULT_OK. A return from the message list reloads the feed. A detail return
     * either reloads, when the post was deleted, or replaces the entry at the returned data index
     * with the updated bean and redraws it with the newCount offset.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK){
            //如果需要刷新数据
            switch (requestCode) {
                case LOOK_NEW_MESSAGE:
                    getSayList(true,true);
                    break;
                case REQUEST_DETAIL:
                    if(data!=null){
                        int position=data.getIntExtra("position",-1);
                        boolean isDelete=data.getBooleanExtra("isDelete", false);
                        if(isDelete){
                            getSayList(true,true);
                        }else{
                            SayListBean baseSayListBean= (SayListBean)data.getSerializableExtra("sayListBean");
                            sayListBeens.set(position,baseSayListBean);
                            if(newCount!=0){
                                mySayListAdapter.notifyItemChanged(position+1);
                            }else{
                                mySayListAdapter.notifyItemChanged(position);
                            }
                        }
                    }
                    break;

            }
        }
    }
    /**
     * Share menu positions 1 to 4 map to SHARE_MEDIA WEIXIN, WEIXIN_CIRCLE, QQ and QZONE. Each one
     * first reports the share through addZfNum. The page URL is always built from sayId and
     * userId, and the text is the post content, else the attachment title, else a fixed caption.
     */
    private void doShare(final SayListBean sayListBean) {
        showShareActionSheetWithBBS((Activity)mContext, false, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int position) {
                switch (position) {
                    case 1:
                        addZfNum(sayListBean.getSayId());
                        if(!TextUtils.isEmpty(sayListBean.getContent())){
                            ShareUtils.shareWeb((Activity) mContext, ContactUtils.getSayListUrl(sayListBean.getSayId(), sayListBean.getUserId()), sayListBean.getContent(), sayListBean.getContent(), "", R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                        }else if(sayListBean.getShareInfo()!=null){
                            ShareUtils.shareWeb((Activity) mContext, ContactUtils.getSayListUrl(sayListBean.getSayId(), sayListBean.getUserId()),"分享说说", sayListBean.getShareInfo().getShareTitle(), "", R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                        }else{
                            ShareUtils.shareWeb((Activity) mContext, ContactUtils.getSayListUrl(sayListBean.getSayId(), sayListBean.getUserId()),"分享图片", "", "", R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                        }
                        break;
                    case 2:
                        addZfNum(sayListBean.getSayId());
                        if(!TextUtils.isEmpty(sayListBean.getContent())){
                            ShareUtils.shareWeb((Activity) mContext, ContactUtils.getSayListUrl(sayListBean.getSayId(), sayListBean.getUserId()), "分享说说", sayListBean.getContent(), "", R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                        }else if(sayListBean.getShareInfo()!=null){
                            ShareUtils.shareWeb((Activity) mContext, ContactUtils.getSayListUrl(sayListBean.getSayId(), sayListBean.getUserId()), "分享说说", sayListBean.getShareInfo().getShareTitle(), "", R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                        }else{
                            ShareUtils.shareWeb((Activity) mContext, ContactUtils.getSayListUrl(sayListBean.getSayId(), sayListBean.getUserId()),"", "分享图片", "", R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                        }
                        break;
                    case 3:
                        addZfNum(sayListBean.getSayId());
                        if(!TextUtils.isEmpty(sayListBean.getContent())){
                            ShareUtils.shareWeb((Activity) mContext, ContactUtils.getSayListUrl(sayListBean.getSayId(), sayListBean.getUserId()), "分享说说", sayListBean.getContent(), "", R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                        }else if(sayListBean.getShareInfo()!=null){
                            ShareUtils.shareWeb((Activity) mContext, ContactUtils.getSayListUrl(sayListBean.getSayId(), sayListBean.getUserId()), "分享说说", sayListBean.getShareInfo().getShareTitle(), "", R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                        }else{
                            ShareUtils.shareWeb((Activity) mContext, ContactUtils.getSayListUrl(sayListBean.getSayId(), sayListBean.getUserId()),"", "分享图片", "", R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                        }
                        break;
                    case 4:
                        addZfNum(sayListBean.getSayId());
                        if(!TextUtils.isEmpty(sayListBean.getContent())){
                            ShareUtils.shareWeb((Activity) mContext, ContactUtils.getSayListUrl(sayListBean.getSayId(), sayListBean.getUserId()), "分享说说", sayListBean.getContent(), "", R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                        }else if(sayListBean.getShareInfo()!=null){
                            ShareUtils.shareWeb((Activity) mContext, ContactUtils.getSayListUrl(sayListBean.getSayId(), sayListBean.getUserId()), "分享说说", sayListBean.getShareInfo().getShareTitle(), "", R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                        }else{
                            ShareUtils.shareWeb((Activity) mContext, ContactUtils.getSayListUrl(sayListBean.getSayId(), sayListBean.getUserId()),"", "分享图片", "", R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Reports one share of the post with type "1". Every listener callback is empty, so neither
     * success nor failure changes the screen.
     */
    private void addZfNum(String sayId){
        Map<String,String>params=new HashMap<>();
        params.put("id",sayId);
        params.put("type","1");
        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "writeSquareSay", "addZfNum", params, new OkHttpListener() {
            @Override
            public void connectFail(String errorMessage) {

            }

            @Override
            public void start() {

            }

            @Override
            public void success(String result) {

            }

            @Override
            public void fail(String resultCode, String errorMessage) {

            }

            @Override
            public void logout() {

            }

            @Override
            public void end() {

            }
        });
    }


    /**
     * On every layout pass, compares the visible frame height with the decor height. When more
     * than two thirds is visible, the keyboard counts as closed and the input is made INVISIBLE.
     * For example, with a decor of 1920 the threshold is 1920/3*2 = 1280, so 1800 visible hides
     * the input and 1100 visible shows it.
     */
    private void addSoftInputListener() {
        final View decorView = mActivity.getWindow().getDecorView();
        // The listener is stored in the field as it is created, so onDestroyView can remove
        // exactly this instance.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(softInputLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                //获取屏幕的可视区域
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int heightDiff = r.bottom - r.top;
                if (heightDiff > decorView.getHeight()/3*2) {
                    //软键盘关闭
                    inputDiscountLl.setVisibility(View.INVISIBLE);
                } else {
                    inputDiscountLl.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /*刷新城市圈*/
    @Subscribe
    public void onEventMainThread(Object object){
        if (object instanceof RefreshCircleEvent){
            circleHomeData();
        }else if (object instanceof PublicSayEvent){
            getSayList(true,true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each time the fragment is shown again after being hidden, the feed reloads from page 1 with
     * the loading indicator. The header data is not reloaded here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            getSayList(true,true);
        }
    }
}
