/*
 * Shows one goods item's detail screen together with its shop and its reviews. On start it sends
 * two requests through OkHttp, one for the item detail and one for the review list. The callbacks
 * run off the main thread, so they only parse the JSON and post the resulting bean as a Message to
 * mHandler. mHandler then updates the views on the main thread. setGoodDetail fills the screen and
 * copies the item's fields into commitOrderBean, which both buy buttons pass on to the order
 * screen. Favourite and click-count requests follow the same callback-to-handler path, and
 * isCollect changes only after the server answers with result code "0".
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hedgehog.ratingbar.RatingBar;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.AppriseRecyclerAdapter;
import com.norsalia.qiqi.users.adapters.GoodCashAdapter;
import com.norsalia.qiqi.users.adapters.GoodTaoCanAdapter;
import com.norsalia.qiqi.users.adapters.ShopMealAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AppriseReturnBean;
import com.norsalia.qiqi.users.beans.BuyTipBean;
import com.norsalia.qiqi.users.beans.CashMealBean;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.EventToMainTab;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.TCommitOrderBean;
import com.norsalia.qiqi.users.beans.TGoodDetailResultBean;
import com.norsalia.qiqi.users.beans.TaoCanListbean;
import com.norsalia.qiqi.users.beans.UserAppriseBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.HoveringScrollview;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.SharePopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives scroll events from hoveringScrollview, which is used to show or hide the floating buy
 * bar. Each click on a registered view is routed to widgetClick by view id.
 */
public class TGoodDetailAct extends BaseActivity implements HoveringScrollview.ScrollViewListener{

    @BindView(R.id.back_iv)
    ImageView backIv;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.operate_iv)
    ImageView operateIv;

    @BindView(R.id.cash_line)
    View cashLine;

    @BindView(R.id.taocan_ll)
    LinearLayout taocanLl;

    @BindView(R.id.cash_ll)
    LinearLayout cashLl;

    @BindView(R.id.cash_tv)
    TextView cashTv;

    @BindView(R.id.meal_tv)
    TextView mealTv;

    /**
     * Review list, bound to the personExplain id. Its adapter is replaced each time an
     * APPRISE_LIST message arrives.
     */
    @BindView(R.id.personExplain)
    RecyclerView appriseRecyclerView;
    @BindView(R.id.apprise_ratingBar)
    RatingBar appriseRatingBar;
    @BindView(R.id.apprise_num_tv)
    TextView appriseNumTv;
    @BindView(R.id.apprise_line)
    View appriseLine;
    @BindView(R.id.apprise_ll)
    LinearLayout appriseLl;
    @BindView(R.id.view_all_ll)
    LinearLayout viewAllLl;

    @BindView(R.id.taocan_recycle_view)
    RecyclerView mealRecyclerView;

    @BindView(R.id.cash_recycle_view)
    RecyclerView cashRecyclerView;

    @BindView(R.id.cashdesc_recycle_view)
    RecyclerView cashDescRecyclerView;

    @BindView(R.id.taocan_desc_rv)
    RecyclerView taocanRecyclerView;

    @BindView(R.id.mealpicll)
    LinearLayout mealPicLl;

    @BindView(R.id.good_pic_ll)
    LinearLayout goodPicLl;

    @BindView(R.id.good_pic_iv)
    ImageView goodPicIv;
    @BindView(R.id.shopscore_tv)
    TextView shopScoreTv;
    @BindView(R.id.rating_bar1)
    RatingBar ratingBar1;

    @BindView(R.id.other_group)
    LinearLayout otherGroup;
    /**
     * ButterKnife binds this to taocan_desc_content_ll, but initView then reassigns it to
     * taocan_desc_ll. The visibility toggles in setGoodDetail therefore act on taocan_desc_ll.
     */
    @BindView(R.id.taocan_desc_content_ll)
    LinearLayout taocanDescLl;
    @BindView(R.id.discount_content_ll)
    LinearLayout discountContentLl;

    /**
     * ButterKnife does not bind this field. doBusiness fills it with findViewById, and
     * setGoodDetail hides it when the item has neither coupons nor meals.
     */
    LinearLayout discount_content_ll;

    @BindView(R.id.price_tv)
    TextView priceTv;

    @BindView(R.id.price_tv1)
    TextView priceTv1;




    @BindView(R.id.search01)
    LinearLayout search01;


    @BindView(R.id.sale_num_tv)
    TextView saleNumTv;

    @BindView(R.id.old_price_tv)
    TextView oldPriceTv;

    @BindView(R.id.old_price_tv1)
    TextView oldPriceTv1;

    @BindView(R.id.good_name_tv)
    TextView goodNameTv;

    /**
     * Reports its scroll changes to onScrollChanged, which is how the floating bar follows the buy
     * button.
     */
    @BindView(R.id.hoveringScrollview)
    HoveringScrollview hoveringScrollview;

    /**
     * Its bottom edge is stored into searchLayoutTop once the window gains focus.
     */
    @BindView(R.id.rlayout)
    FrameLayout rlayout;

    @BindView(R.id.search02)
    LinearLayout search02;

    @BindView(R.id.desc_tv)
    TextView descTv;

    @BindView(R.id.shop_address_tv)
    TextView shopAddressTv;

    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;

    @BindView(R.id.shop_call_iv)
    ImageView shopCallIv;

    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    @BindView(R.id.collect_iv)
    ImageView collectIv;

    @BindView(R.id.typeName)
    TextView typeName;


    /**
     * This is the in-page buy button. Its on-screen position decides whether hoveringLayout1 is
     * shown, and it shares its order flow with buyBtn1.
     */
    @BindView(R.id.buy_btn)
    Button buyBtn;
    @BindView(R.id.buy_btn1)
    Button buyBtn1;

    @BindView(R.id.content_all)
    FrameLayout contentAll;

    /**
     * Covers contentAll and switches between the success, empty and error states of the item
     * detail request.
     */
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    /**
     * Covers only contentLl, so the review section can show empty or error on its own while the
     * rest of the page stays visible.
     */
    @BindView(R.id.error_layout1)
    DefineErrorLayout errorLayout1;
    @BindView(R.id.hoveringLayout)
    LinearLayout hoveringLayout;
    /**
     * Floating bar. onScrollChanged shows it once buyBtn has scrolled up to the status bar.
     */
    @BindView(R.id.hoveringLayout1)
    LinearLayout hoveringLayout1;

    @BindView(R.id.saletoptv)
    TextView saleTopTv;
    @BindView(R.id.saleBottomTv)
    TextView saleBottomTv;
    @BindView(R.id.stateTv)
    TextView stateTv;
    @BindView(R.id.limit_tv)
    TextView limitTv;
    @BindView(R.id.textview4)
    TextView textView4;



    private String  type  = "1";
    /**
     * Each of these values is a Message.what code that handleMessage switches on. The detail
     * request's network failure uses the literal code 10001 instead.
     */
    private final static int COLLECT_SUCCESS = 1;//收藏
    private final static int COLLECT_FAIL = 2;
    private final static int APPRISE_NUM_MAX = 9;
    private final static int APPRISE_LIST= 3;//评论
    private final static int Good_DETAIL = 4;//商品详情
    private final static int APPRISE_ON_FAIL = 5;//评论列表
    private final static int CLICK_SUCCESS = 6;//分享点击 成功
    private final static int CLICK_FAIL = 7;//分享点击 失败

    private String shopId;
    private String tgId;
    private String goodName;
    /**
     * Holds the server's total review count, which can be larger than the number of reviews
     * actually returned in the list.
     */
    private int appriseNum = 0;
    /**
     * Both lists are replaced wholesale by setGoodDetail. Their click listeners index into them by
     * adapter position, so each list must stay the same one its adapter was built from.
     */
    private List<CashMealBean> cashCouponList = new ArrayList<CashMealBean>();
    private List<CashMealBean> setMealList = new ArrayList<CashMealBean>();
    private List<TaoCanListbean>gList=new ArrayList<TaoCanListbean>();

    private List<BuyTipBean>bList=new ArrayList<BuyTipBean>();

    /**
     * Gallery image URLs, produced by splitting the response's gPic string on commas.
     */
    private List<String>gPic=new ArrayList<String>();
    private AppriseRecyclerAdapter appriseRecyclerAdapter;
    private PopupWindow popupwindow;
    private ArrayList<UserAppriseBean> userAppriseBean = new ArrayList<UserAppriseBean>();
    /**
     * Favourite state of the shop. It starts from the "isCollect" extra, is overwritten by the
     * detail response when that response has a value, and is flipped only by a successful
     * COLLECT_SUCCESS. collectShop reads it to pick between the add and the delete call.
     */
    private boolean isCollect = false;
    /**
     * Filled field by field in setGoodDetail and handed as a Serializable to the order screen.
     * Before the detail arrives it holds only its default values.
     */
    private TCommitOrderBean commitOrderBean = new TCommitOrderBean();



    /**
     * The shop's coordinates, kept as the strings the server sent. widgetClick formats them as
     * "lon,lat" for navigation.
     */
    private String shopLat;
    private String shopLon;
    /**
     * Comma-separated list of shop phone numbers. Each number becomes one entry of the call sheet.
     */
    private String serviceTel;
    /**
     * Content view of the overflow menu, inflated once by initOperateView and reused by every
     * popup.
     */
    private View customView;

    private int searchLayoutTop;
    /**
     * The last detail response that carried a result. doShare does nothing while this is still
     * null.
     */
    private TGoodDetailResultBean baseGoodDetailResultBean;

    @Override
    public int getLayout() {
        return R.layout.act_good_detail;
    }


    /**
     * The handler is created while the activity is being constructed on the main thread, so
     * handleMessage runs there. That is why the network callbacks route all their view changes
     * through it.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // The branch reads isCollect before flipping it, so it tells which request this
                // reply answers. For example, with isCollect false the add call went out; a reply
                // with code "0" sets isCollect to true, shows the sc_yes icon and toasts the
                // success string.
                case COLLECT_SUCCESS:
                    hideLoading();
                    ResultBean collectResultBean = (ResultBean) msg.obj;
                    if (isCollect){//已收藏执行取消的操作
                        //成功的话
                        if ("0".equals(collectResultBean.getResultcode())) {
                            isCollect = false;
                            collectIv.setBackgroundResource(R.drawable.sc);
                            toast(R.string.collect_cancel);
                        } else {
                            toast(collectResultBean.getResultdesc());
                        }

                    }else {//未收藏执行收藏的操作
                        //成功的话
                        if ("0".equals(collectResultBean.getResultcode())) {
                            isCollect = true;
                            collectIv.setBackgroundResource(R.drawable.sc_yes);
                            toast(R.string.collect_success);
                        } else {
                            toast(collectResultBean.getResultdesc());
                        }
                    }
                    break;
                // Network or HTTP failure of the favourite call. isCollect and the icon are left
                // unchanged.
                case COLLECT_FAIL:
                    hideLoading();
                    toast(getString(R.string.bad_network));
                    break;
                // Review list reply. Result code "0" shows the reviews; any other code puts
                // errorLayout1 in its error state and toasts the server's description.
                case APPRISE_LIST:
                    AppriseReturnBean appriseReturnBean = (AppriseReturnBean) msg.obj;
                    if ("0".equals(appriseReturnBean.getResultcode())){
                        userAppriseBean = appriseReturnBean.getResult().getList();
                        if (!TextUtils.isEmpty(appriseReturnBean.getResult().getScore())){
                            shopScoreTv.setText(appriseReturnBean.getResult().getScore());
                            // The score must be numeric text here, because parseFloat is applied
                            // to any non-empty value.
                            appriseRatingBar.setStar(Float.parseFloat(appriseReturnBean.getResult().getScore()));
                        }
                        if (userAppriseBean.size() > 0){
                            errorLayout1.showSuccess();
                            appriseLine.setVisibility(View.VISIBLE);
                            appriseLl.setVisibility(View.VISIBLE);
                            // The "view all" row depends on the total count, not on the list size.
                            // A count of 12 shows "12人评价" and the row; a count of 9 hides the row.
                            appriseNum = appriseReturnBean.getResult().getCount();
                            appriseNumTv.setText(appriseNum + "人评价");
                            if (appriseNum > 9){
                                viewAllLl.setVisibility(View.VISIBLE);
                            }else {
                                viewAllLl.setVisibility(View.GONE);
                            }
                            appriseRecyclerAdapter = new AppriseRecyclerAdapter(TGoodDetailAct.this,R.layout.item_user_apprise,userAppriseBean);
                            appriseRecyclerView.setAdapter(appriseRecyclerAdapter);
                            appriseRecyclerAdapter.setOnItemClickListener(new AppriseRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                }
                            });
                            appriseRecyclerAdapter.setOnInfoClickListener(new AppriseRecyclerAdapter.OnInfoClickListener() {
                                @Override
                                public void OnInfoClick(String userId) {
                                    // Tapping a reviewer opens that user's detail page, passing
                                    // the userId from the adapter.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("userId",userId);
                                    startActivity(BbsUserDetailAct.class,bundle);
                                }
                            });
                        }else {
                            // With an empty list the divider is hidden and errorLayout1 shows its
                            // empty state.
                            appriseLine.setVisibility(View.GONE);
                            errorLayout1.showEmpty();
                        }

                    }else {
                        errorLayout1.showError();
                        toast(appriseReturnBean.getResultdesc());
                    }
                    break;
                // A detail reply with code "0" and a non-null result fills the page. Any other
                // reply shows the empty state and hides the favourite and menu icons, so neither
                // can act on an item that was not loaded.
                case Good_DETAIL://商品详情
                    hideLoading();
                    TGoodDetailResultBean resultBean = (TGoodDetailResultBean) msg.obj;
                    if ("0".equals(resultBean.getResultcode())){
                        if(resultBean.getResult()!=null) {
                            errorLayout.showSuccess();
                            setGoodDetail(resultBean);
                        }else{
                            errorLayout.showEmpty();
                            collectIv.setVisibility(View.INVISIBLE);
                            operateIv.setVisibility(View.INVISIBLE);
                        }
                    }
                    else {
                        errorLayout.showEmpty();
                        toast(resultBean.getResultdesc());
                        collectIv.setVisibility(View.INVISIBLE);
                        operateIv.setVisibility(View.INVISIBLE);
                    }
                    break;
                // When the review request fails, the section shows the empty state instead of an
                // error.
                case APPRISE_ON_FAIL:
                    errorLayout1.showEmpty();
                    break;
                // The click-count call's outcome has no visible effect either way.
                case CLICK_SUCCESS://分享
                    break;
                case CLICK_FAIL://分享
                    break;
                // Raised by getGoodsDetail on network failure, a non-2xx reply or a body read
                // error. It clears the loading indicator and shows the detail error state.
                case 10001:
                    hideLoading();
                    TGoodDetailAct.this.errorLayout.showError();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Copies one successful detail result into the views, commitOrderBean and the list fields, and
     * keeps the bean for sharing. Optional fields that come back null leave their views as the
     * layout or an earlier call set them.
     */
    private void setGoodDetail(TGoodDetailResultBean resultBean) {
        baseGoodDetailResultBean=resultBean;
        shopLat = resultBean.getResult().getShopLatitude();
        shopLon = resultBean.getResult().getShopLongitude();
        Tools.loadImg(this,resultBean.getResult().getPic(),goodPicIv);//商品图片加载
        shopAddressTv.setText(resultBean.getResult().getAddress());
        // "0" means not collected; any other non-empty value means collected. A null or empty
        // value keeps the isCollect state that came from the intent.
        if (resultBean.getResult().getIsCollect()!= null){
            if (!TextUtils.isEmpty(resultBean.getResult().getIsCollect())){
                if (resultBean.getResult().getIsCollect().equals("0")) {
                    isCollect = false;
                    collectIv.setBackgroundResource(R.drawable.sc);
                } else {
                    isCollect = true;
                    collectIv.setBackgroundResource(R.drawable.sc_yes);
                }
            }
        }

        if(resultBean.getResult().getIsBeforehand()!=null){
            // Only "1" shows the state label; any other non-null value hides it.
            if (TextUtils.equals("1",resultBean.getResult().getIsBeforehand())){
                stateTv.setVisibility(View.VISIBLE);
            }else {
                stateTv.setVisibility(View.GONE);
            }
        }


        if(resultBean.getResult().getLimitNum()!=null){
            // Empty or "-1" hides the purchase limit. A value of "2" shows "限购2个".
            if(TextUtils.isEmpty(resultBean.getResult().getLimitNum())||resultBean.getResult().getLimitNum().equals("-1")){
                limitTv.setVisibility(View.GONE);
            }else {
                limitTv.setVisibility(View.VISIBLE);

                limitTv.setText("限购"+resultBean.getResult().getLimitNum()+"个");
            }
        }

        // An empty or "0" sales count hides both labels. A value of "35" shows "已售35" in both.
        if (!TextUtils.isEmpty(resultBean.getResult().getAlreadySale())){
            if (!resultBean.getResult().getAlreadySale().equals("0")){
                saleTopTv.setVisibility(View.VISIBLE);
                saleBottomTv.setVisibility(View.VISIBLE);
                saleTopTv.setText("已售"+resultBean.getResult().getAlreadySale());
                saleBottomTv.setText("已售"+resultBean.getResult().getAlreadySale());
            }else {
                saleTopTv.setVisibility(View.GONE);
                saleBottomTv.setVisibility(View.GONE);
            }
        }else {
            saleTopTv.setVisibility(View.GONE);
            saleBottomTv.setVisibility(View.GONE);
        }
        // Price and old price are written to two views each, so both copies show the same values.
        priceTv.setText(resultBean.getResult().getPrice());//价格
        priceTv1.setText(resultBean.getResult().getPrice());

        goodNameTv.setText(resultBean.getResult().getGoodsName());//商品名称
        descTv.setText(resultBean.getResult().getSpecialDesc());//商品描述
        shopNameTv.setText(resultBean.getResult().getShopName());//商品所属店

        // These copies are what the order screen receives; the buy buttons pass this bean
        // unchanged.
        commitOrderBean.setShopName(resultBean.getResult().getShopName());
        commitOrderBean.setGoodName(resultBean.getResult().getGoodsName());
        commitOrderBean.setGoodDesc(resultBean.getResult().getSpecialDesc());
        commitOrderBean.setPrice(resultBean.getResult().getPrice());
        commitOrderBean.setOldPrice(resultBean.getResult().getOldPrice());
        commitOrderBean.setPic(resultBean.getResult().getPic());
        commitOrderBean.setTgId(resultBean.getResult().getTgId());
        commitOrderBean.setType(resultBean.getResult().getType());
        commitOrderBean.setLimitNum(resultBean.getResult().getLimitNum());
        commitOrderBean.setStock(resultBean.getResult().getStock());

        if (resultBean.getResult().getOldPrice()!=null) {
            oldPriceTv.setText("原价¥" + resultBean.getResult().getOldPrice());//价格
            oldPriceTv1.setText("原价¥" + resultBean.getResult().getOldPrice());//价格
        }
        // With no score only ratingBar1 gets the 4.0 default, while ratingBar keeps its current
        // value.
        if (!TextUtils.isEmpty(resultBean.getResult().getScore())) {
            ratingBar.setStar(Float.valueOf(resultBean.getResult().getScore()));//评分
            ratingBar1.setStar(Float.valueOf(resultBean.getResult().getScore()));//评分
        }else {
            ratingBar1.setStar(Float.valueOf("4.0"));//评分
        }
        serviceTel =  resultBean.getResult().getPhone();//电话
        cashCouponList = resultBean.getResult().getCList();//代金券

        setMealList = resultBean.getResult().getTList();//套餐

        // The comma split can give several URLs. For example "a.jpg,b.jpg" gives two image views,
        // while a string of only commas gives an empty list and hides the gallery.
        if(resultBean.getResult().getGPic()!=null&&!TextUtils.isEmpty(resultBean.getResult().getGPic())){
            gPic= Arrays.asList(resultBean.getResult().getGPic().split(","));
            if(gPic!=null&&gPic.size()>0) {
                goodPicLl.setVisibility(View.VISIBLE);
                mealPicLl.setVisibility(View.VISIBLE);
                // Clearing first means a repeated detail reply replaces the gallery instead of
                // appending to it.
                mealPicLl.removeAllViews();
                for (int i = 0; i < gPic.size(); i++) {
                    String url = gPic.get(i);
                    ImageView imageView = new ImageView(this);
                    // Each image is as wide as the screen minus 20dp, and its height wraps.
                    // Together with adjustViewBounds, this lets the height follow the picture's
                    // aspect ratio.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Tools.getScreenWidth(this) - Tools.dip2px(mContext,20), LinearLayout.LayoutParams.WRAP_CONTENT);
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setLayoutParams(lp);
                    // An empty URL still adds a blank ImageView, so later images keep their
                    // positions.
                    if(url!=null&&!url.equals(""))
                    Tools.loadImg(TGoodDetailAct.this, gPic.get(i), imageView);
                    mealPicLl.addView(imageView);
                }
            }else {
                goodPicLl.setVisibility(View.GONE);
            }
        }
        // Coupon list, built with adapter mode 0. Tapping a coupon opens TCashDetailAct for it and
        // finishes this screen.
        if (cashCouponList.size()!=0){//是否有代金券：
            cashLl.setVisibility(View.VISIBLE);
            cashRecyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
            ShopMealAdapter cashMealAdapter1 = new ShopMealAdapter(TGoodDetailAct.this,cashCouponList,0);
            cashRecyclerView.setAdapter(cashMealAdapter1);
            //代金券点击事件
            cashMealAdapter1.setOnItemClickListener(new ShopMealAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CashMealBean cashMealBean = cashCouponList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("tgId",cashMealBean.getTgId());
                    bundle.putString("type",cashMealBean.getType());
                    bundle.putString("name",cashMealBean.getGoodsName());
                    bundle.putString("shopId",shopId);
                    startActivity(TCashDetailAct.class,bundle);
                    TGoodDetailAct.this.finish();
                }
            });

        }else {
            cashLl.setVisibility(View.GONE);
            cashLine.setVisibility(View.GONE);
        }

        // Meal list, built with adapter mode 1. Tapping a meal opens this same activity with the
        // meal's tgId and finishes the current one, so the back stack does not grow with each meal
        // viewed.
        if (setMealList.size()!=0){//是否有套餐
            taocanLl.setVisibility(View.VISIBLE);
            mealRecyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
            ShopMealAdapter cashMealAdapter1 = new ShopMealAdapter(TGoodDetailAct.this,setMealList,1);
            mealRecyclerView.setAdapter(cashMealAdapter1);
            //套餐点击事件
            cashMealAdapter1.setOnItemClickListener(new ShopMealAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CashMealBean cashMealBean = setMealList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("tgId",cashMealBean.getTgId());
                    bundle.putString("type",cashMealBean.getType());
                    bundle.putString("name",cashMealBean.getGoodsName());
                    bundle.putString("shopId",shopId);

                    startActivity(TGoodDetailAct.class,bundle);
                    TGoodDetailAct.this.finish();
                }
            });
        }else {
            taocanLl.setVisibility(View.GONE);
        }
        // Hides the whole discount section when both lists are empty.
        if (setMealList.size()==0&&cashCouponList.size()==0){
            discount_content_ll.setVisibility(View.GONE);
        }

        //購買須知
        if(resultBean.getResult().getBList()!=null) {
            bList=resultBean.getResult().getBList();
            if (bList.size() != 0) {
                typeName.setText(R.string.buynotes_str);
                GoodCashAdapter adapter = new GoodCashAdapter(TGoodDetailAct.this, bList);
                cashDescRecyclerView.setAdapter(adapter);
            }
        }

        //套餐説明
        if(resultBean.getResult().getGList()!=null){
            gList=resultBean.getResult().getGList();
            if (gList.size()!=0){
                taocanDescLl.setVisibility(View.VISIBLE);
                taocanRecyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
                GoodTaoCanAdapter adapter=new GoodTaoCanAdapter(TGoodDetailAct.this,gList);
                taocanRecyclerView.setAdapter(adapter);
            }else {
                taocanDescLl.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Reads the launch extras. "tgId" and "shopId" are sent with every request, and isCollect
     * defaults to false until the detail reply overrides it.
     */
    @Override
    public void initParms(Bundle parms) {
        tgId = parms.getString("tgId");//团购商品id
        goodName = parms.getString("name");//商品名称
        isCollect = parms.getBoolean("isCollect",false);
        shopId = parms.getString("shopId");//店铺id
    }

    /**
     * Each list gets its own vertical manager and has nested scrolling disabled. This way every
     * list lays out at full height and scrolls with the outer scroll view instead of by itself.
     */
    @Override
    public void initView(View view) {
        setSheetStatusBar();

        cashDescRecyclerView.setHasFixedSize(true);
        cashDescRecyclerView.setLayoutManager(getLayoutManager());
        cashDescRecyclerView.setNestedScrollingEnabled(false);

        mealRecyclerView.setHasFixedSize(true);
        mealRecyclerView.setLayoutManager(getLayoutManager());
        mealRecyclerView.setNestedScrollingEnabled(false);

        cashRecyclerView.setHasFixedSize(true);
        cashRecyclerView.setLayoutManager(getLayoutManager());
        cashRecyclerView.setNestedScrollingEnabled(false);

        appriseRecyclerView.setHasFixedSize(true);
        appriseRecyclerView.setLayoutManager(getLayoutManager());
        appriseRecyclerView.setNestedScrollingEnabled(false);
        appriseRecyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(TGoodDetailAct.this,R.color.color_e0e0e0),1));


        taocanRecyclerView.setHasFixedSize(true);
        taocanRecyclerView.setLayoutManager(getLayoutManager());
        taocanRecyclerView.setNestedScrollingEnabled(false);
        taocanDescLl=(LinearLayout)findViewById(R.id.taocan_desc_ll);

    }


    /**
     * Returns a fresh manager on each call, since a RecyclerView cannot share one. Auto-measure
     * lets a list measure its full content height inside the scroll view.
     */
    private RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        return layoutManager;
    }

    /**
     * Wires the click handlers and error layouts, then starts the detail and review requests
     * together. Their replies can arrive in either order, because each one updates only its own
     * section.
     */
    @Override
    public void doBusiness(Context mContext) {
        viewAllLl.setOnClickListener(this);
        otherGroup.setVisibility(View.VISIBLE);

        // Looks up the view that setGoodDetail hides, so this must run before any detail reply
        // arrives.
        discount_content_ll=(LinearLayout)findViewById(R.id.discount_content_ll);
        errorLayout.bindView(contentAll);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        errorLayout1.bindView(contentLl);
        errorLayout1.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        titleTv.setText(R.string.tao_can_detail);
        hoveringScrollview.setScrollViewListener(this);
        backIv.setOnClickListener(this);
        collectIv.setOnClickListener(this);
        operateIv.setOnClickListener(this);
        shopCallIv.setOnClickListener(this);
        cashTv.setOnClickListener(this);//优惠券
        mealTv.setOnClickListener(this);//套餐
        buyBtn.setOnClickListener(this);
        buyBtn1.setOnClickListener(this);
        shopAddressTv.setOnClickListener(this);
        shopNameTv.setOnClickListener(this);

        // Initial state before any data arrives: the meal block is visible and the coupon block is
        // hidden. setGoodDetail sets both again from the reply.
        taocanLl.setVisibility(View.VISIBLE);
        cashLl.setVisibility(View.GONE);


        // Builds the menu view that showPopWindow later wraps, so it has to run before the menu
        // icon can be used.
        initOperateView();

        getGoodsDetail();

        getAppriseList();//获取评论列表
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts shopId, tgId and type "1" to the read interface. The loading indicator shown here is
     * hidden by the Good_DETAIL or 10001 message.
     */
    private void getGoodsDetail(){
        Map<String,String> map = new HashMap<>();

        map.put("shopId",shopId);
        map.put("tgId",tgId);
        map.put("type", "1");

        showLoading();
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "rtgoods", "queryUserTGoods", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(10001);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {

                    // A non-2xx reply is closed without reading its body and is reported the same
                    // way as a network failure.
                    if (response.isSuccessful()){
                        //success
                        String res = response.body().string();
                        TGoodDetailResultBean resultBean = JSON.parseObject(res,TGoodDetailResultBean.class);
                        Message message = mHandler.obtainMessage();
                        message.what = Good_DETAIL;
                        message.obj = resultBean;
                        mHandler.sendMessage(message);
                    }else {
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
     * Posts shopId, tgId and listType "1" for the review list. No loading indicator is shown, and
     * every failure path ends in APPRISE_ON_FAIL.
     */
    private void getAppriseList() {
        Map<String,String> map = new HashMap<>();
        map.put("shopId",shopId);
        map.put("listType","1");
        map.put("tgId",tgId);
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "commect", "queryAppCommectsList", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = mHandler.obtainMessage();
                message.what = APPRISE_ON_FAIL;
                mHandler.sendMessage(message);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {

                    if (response.isSuccessful()){
                        //success
                        String res = response.body().string();
                        AppriseReturnBean appriseReturnBean = JSON.parseObject(res,AppriseReturnBean.class);
                        Message message = mHandler.obtainMessage();
                        message.what = APPRISE_LIST;
                        message.obj = appriseReturnBean;
                        mHandler.sendMessage(message);
                    }else {
                        response.close();
                        mHandler.sendEmptyMessage(APPRISE_ON_FAIL);

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(APPRISE_ON_FAIL);
                }
            }
        });
    }


    /**
     * Builds the overflow menu content only while customView is null. The share entry closes the
     * popup, posts a click count, then opens the share sheet. The home entry posts EventToMainTab
     * and closes every activity except the main one. The contact entry dials the app-wide service
     * number, not the shop's numbers.
     */
    private void initOperateView() {
        if (customView == null) {
            customView = getLayoutInflater().inflate(R.layout.shop_detail_menu, null, false);
            TextView shareTv = (TextView) customView.findViewById(R.id.share_tv);
            shareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupwindow!=null&&popupwindow.isShowing()){
                        popupwindow.dismiss();
                    }
                    //在分享之前 先调点击接口
                    collectOrShare();//调无效与有效客流量
                    doShare();
                }
            });
            TextView mainTabTv = (TextView) customView.findViewById(R.id.main_tab_tv);
            mainTabTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new EventToMainTab());
                    removeALLActivityWithoutMain();
                }
            });
            TextView searchTv = (TextView) customView.findViewById(R.id.search_tv);
            searchTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(TSearchAct.class);

                }
            });
            TextView contactTv = (TextView) customView.findViewById(R.id.contact_tv);
            contactTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupwindow!=null&&popupwindow.isShowing()){
                        popupwindow.dismiss();
                    }
                    if (!TextUtils.isEmpty(ContactUtils.SERVICE_TEL)) {
                        Tools.callPhone(TGoodDetailAct.this, ContactUtils.SERVICE_TEL);
                    }
                }
            });
        }
    }

    /**
     * Share-sheet positions are: 0 posts to the in-app feed, 1 WeChat, 2 WeChat Moments, 3 QQ, 4
     * Qzone. Each web share builds its link from shopId and tgId, uses the shop name as title and
     * "goodsName specialDesc" as text.
     */
    private  void doShare() {
        if (baseGoodDetailResultBean == null) {
            return;
        }

        showShareActionSheetWithQQ(TGoodDetailAct.this, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int position) {
                //获取到点击的item信息
                switch (position) {
                    //发布到动态
                    case 0:
                        // Posting to the feed needs a user key that is non-empty and not "0".
                        // Without one, the login screen opens with request code 6.
                        if(!TextUtils.isEmpty(ContactUtils.USERKEY)&&!ContactUtils.USERKEY.equals("0")){
                            Bundle cashBundle = new Bundle();

                            // The gallery string from the detail reply is passed under the
                            // "shopLogo" key.
                            cashBundle.putString("shopLogo",baseGoodDetailResultBean.getResult().getGPic());
                            cashBundle.putString("shopName",baseGoodDetailResultBean.getResult().getShopName());
                            cashBundle.putString("shopDesc",baseGoodDetailResultBean.getResult().getSpecialDesc());
                            cashBundle.putString("shopId",shopId);
                            cashBundle.putBoolean("isShare",true);
                            cashBundle.putSerializable("enlosureType", EnlosureType.TUANGOU);
                            startActivity(PublicSayAct.class,cashBundle);
                        }else {
                            startActivityForResult(LoginByCodeAct.class, 6);
                        }

                        break;
                    //微信
                    case 1:
                        ShareUtils.shareWeb(TGoodDetailAct.this, ContactUtils.getMealDetailWapUrl(shopId,baseGoodDetailResultBean.getResult().getTgId()),baseGoodDetailResultBean.getResult().getShopName(),
                               baseGoodDetailResultBean.getResult().getGoodsName()+" "+baseGoodDetailResultBean.getResult().getSpecialDesc(),baseGoodDetailResultBean.getResult().getPic(), R.drawable.share_app_logo,SHARE_MEDIA.WEIXIN);
                        break;
                    //微信朋友圈
                    case 2:
                        ShareUtils.shareWeb(TGoodDetailAct.this, ContactUtils.getMealDetailWapUrl(shopId,baseGoodDetailResultBean.getResult().getTgId()),baseGoodDetailResultBean.getResult().getShopName(),
                                baseGoodDetailResultBean.getResult().getGoodsName()+" "+baseGoodDetailResultBean.getResult().getSpecialDesc(),baseGoodDetailResultBean.getResult().getPic(), R.drawable.share_app_logo,SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3:
                        ShareUtils.shareWeb(TGoodDetailAct.this, ContactUtils.getMealDetailWapUrl(shopId,baseGoodDetailResultBean.getResult().getTgId()),baseGoodDetailResultBean.getResult().getShopName(),
                                baseGoodDetailResultBean.getResult().getGoodsName()+" "+baseGoodDetailResultBean.getResult().getSpecialDesc(),baseGoodDetailResultBean.getResult().getPic(), R.drawable.share_app_logo,SHARE_MEDIA.QQ);
                        break;
                    case 4:
                        ShareUtils.shareWeb(TGoodDetailAct.this, ContactUtils.getMealDetailWapUrl(shopId,baseGoodDetailResultBean.getResult().getTgId()),baseGoodDetailResultBean.getResult().getShopName(),
                                baseGoodDetailResultBean.getResult().getGoodsName()+" "+baseGoodDetailResultBean.getResult().getSpecialDesc(),baseGoodDetailResultBean.getResult().getPic(), R.drawable.share_app_logo,SHARE_MEDIA.QZONE);
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * Posts shopId with type "1" to the write interface. It runs for both favourite taps and
     * shares, and handleMessage ignores the reply.
     */
    private void collectOrShare() {//调点击接口
        Map<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("type", String.valueOf(1));

        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "writeShop", "updateClickOrSharing", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(CLICK_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    //success
                    Message message = mHandler.obtainMessage();
                    String res = response.body().string();
                    ResultBean resultBean = JSON.parseObject(res, ResultBean.class);
                    message.what = CLICK_SUCCESS;
                    message.obj = resultBean;
                    message.sendToTarget();
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(CLICK_FAIL);
                }
            }
        });
    }

    /**
     * Dispatches the registered clicks by view id.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.collect_iv:
                // The click count goes out first, then the favourite call. Both requests run at
                // the same time.
                collectOrShare();//调无效与有效客流量
                collectShop();
                break;
            case R.id. operate_iv:
                showPopWindow(operateIv);
                break;
            case R.id.shop_call_iv:
                if(!TextUtils.isEmpty(serviceTel)) {
                    // One sheet item per number. For example "123,456" gives two items, and each
                    // item dials the number captured for it.
                    String[] tels = serviceTel.split(",");
                    ActionSheetDialog dialog = new ActionSheetDialog(mContext);
                    for (final String tel : tels) {
                        dialog.addSheetItem(tel, R.color.color_34AEFF, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Tools.callPhone(TGoodDetailAct.this, tel);
                            }
                        });
                    }

                    dialog.show();
                }else {
                    toast(R.string.no_shop_tel);
                }
                break;
            case R.id.shop_address_tv:
                // Navigation runs only when the app has a current location. The start and end
                // points are "lon,lat"; an end point stays empty when the shop coordinates are
                // missing.
                if (ContactUtils.baseLocation != null) {
                    String mLon = String.valueOf(ContactUtils.baseLocation.getLongitude());
                    String mLat = String.valueOf(ContactUtils.baseLocation.getLatitude());
                    String start = "";
                    String end = "";
                    if (!TextUtils.isEmpty(mLon) && !TextUtils.isEmpty(mLat)) {
                        start = String.format("%s,%s", mLon, mLat);
                    }
                    if (!TextUtils.isEmpty(shopLon) && !TextUtils.isEmpty(shopLat)) {
                        end = String.format("%s,%s", shopLon, shopLat);
                    }
                    Tools.wapNavigation(ContextUtil.getContext(), start, "我的位置", end, shopAddressTv.getText().toString());
                }


                break;
            case R.id.shop_name_tv:
                this.finish();
               break;
            // Both buy buttons do the same thing: they pass commitOrderBean and goodsType "1", and
            // start the order screen only for a logged-in user.
            case R.id.buy_btn:
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("commitBean",commitOrderBean);
                bundle2.putString("goodsType","1");//消费类型
                startActivityIfLogined(TCommitOrderAct.class,bundle2);
                break;

            case R.id.buy_btn1:
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("commitBean",commitOrderBean);
                bundle3.putString("goodsType","1");//消费类型
                startActivityIfLogined(TCommitOrderAct.class,bundle3);
                break;
            // Opens the full review list for the same shop and item.
            case R.id.view_all_ll:
                Bundle bundle4 = new Bundle();
                bundle4.putString("shopId", shopId);
                bundle4.putString("tgId", tgId);
                startActivity(TAppriseListAct.class,bundle4);
                break;

            default:
                break;
        }
    }

    /**
     * Creates the popup on first use. It is focusable, touchable outside and has a background, so
     * a tap outside closes it. Each call toggles it, dropping it 10dp left and 1dp up from the
     * icon.
     */
    private void showPopWindow(ImageView operateIv) {
        if (popupwindow==null){
            popupwindow = new PopupWindow(customView,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            popupwindow.setOutsideTouchable(true);
            popupwindow.setFocusable(true);
            popupwindow.setBackgroundDrawable(ContextCompat.getDrawable(TGoodDetailAct.this,R.drawable.transparent));
        }
        if (!popupwindow.isShowing()){
            popupwindow.showAsDropDown(operateIv, -Tools.dip2px(TGoodDetailAct.this,10),-Tools.dip2px(TGoodDetailAct.this,1));
        }else {
            popupwindow.dismiss();
        }
    }


    /**
     * Chooses add or delete from isCollect at the moment of the tap, always with shopType "2".
     * Both calls report success as COLLECT_SUCCESS, and the handler flips the state and hides the
     * loading indicator shown here.
     */
    private void collectShop() {
        showLoading();
        Map<String,String> map = new HashMap<>();
        map.put("shopId",shopId);
        map.put("shopType","2");

        if (!isCollect){//未收藏执行收藏操作
            OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "collect", "addShopCollect", map, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(COLLECT_FAIL);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()){
                        //success
                        Message message = mHandler.obtainMessage();
                        String res = response.body().string();
                        ResultBean resultBean = JSON.parseObject(res,ResultBean.class);
                        message.what = COLLECT_SUCCESS;
                        message.obj = resultBean;
                        message.sendToTarget();
                    }else {
                        response.close();
                        mHandler.sendEmptyMessage(COLLECT_FAIL);
                    }
                }
            });
        }else {
            OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "collect", "delShopCollect", map, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(COLLECT_FAIL);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()){
                        //success
                        Message message = mHandler.obtainMessage();
                        String res = response.body().string();
                        ResultBean resultBean = JSON.parseObject(res,ResultBean.class);
                        message.what = COLLECT_SUCCESS;
                        message.obj = resultBean;
                        message.sendToTarget();
                    }else {
                        response.close();
                        mHandler.sendEmptyMessage(COLLECT_FAIL);
                    }
                }
            });
        }
    }
    /**
     * ButterKnife binds the annotated fields only after the superclass has set the content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * By the time the window gains focus the layout has been measured, so reading rlayout's bottom
     * gives a real value here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus){
            searchLayoutTop = rlayout.getBottom();
        }
    }


    /**
     * Works from buyBtn's on-screen y position, not from the scroll offset. With a 63px status
     * bar, a button at y 40 shows the floating bar and a button at y 200 hides it.
     */
    @Override
    public void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {

        int[] location = new int[2];

        buyBtn.getLocationOnScreen(location);//在屏幕中的位置
        int  x1= location[0];
        int y1= location[1];

        // 购买按钮滚到状态栏下方时显示悬浮栏
        if(y1<=getStatusBarHeight()){
        hoveringLayout1.setVisibility(View.VISIBLE);
        }else {
        hoveringLayout1.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up the platform's status_bar_height dimension. It returns 0 when that id is missing,
     * and then the floating bar appears only once the button reaches y 0 or above.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }



}
