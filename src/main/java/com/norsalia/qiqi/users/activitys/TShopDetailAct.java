/*
 * Shows one shop's detail page. onResume asks for the shop record and its review list through
 * OkHttpUtils, and each callback parses the JSON body with fastjson on the OkHttp thread. The
 * callback then posts a Message to mHandler, which updates the views on the main thread.
 * setShopDetail fills the header, service grid, coupon list and package rows, and keeps shopInfo,
 * icon lists, coordinates and phone numbers in fields that later clicks read. isCollect is shared
 * state: setShopDetail sets it from the server, the COLLECT_SUCCESS case flips it, collectShop
 * reads it to choose add or delete, and package clicks pass it on.
 */
package com.norsalia.qiqi.users.activitys;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chaychan.library.ExpandableLinearLayout;
import com.hedgehog.ratingbar.RatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanShopDetailAct;
import com.norsalia.qiqi.users.adapters.AppriseRecyclerAdapter;
import com.norsalia.qiqi.users.adapters.FullyGridLayoutManager;
import com.norsalia.qiqi.users.adapters.ShopMealAdapter;
import com.norsalia.qiqi.users.adapters.ShopServiceAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AppriseReturnBean;
import com.norsalia.qiqi.users.beans.CashMealBean;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.EventToMainTab;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.ServiceBean;
import com.norsalia.qiqi.users.beans.ShopInfoBean;
import com.norsalia.qiqi.users.beans.TShopDetailResultBean;
import com.norsalia.qiqi.users.beans.UserAppriseBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.MoneyUtils;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ExpandDiscountLayout;
import com.norsalia.qiqi.users.ui.ExpandLinearLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.SharePopupWindow;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity bound to R.layout.act_shop_detail. Views registered with setOnClickListener(this) are
 * handled by the id switch in widgetClick.
 */
public class TShopDetailAct extends BaseActivity {

	/**
	 * Converts the display width from pixels to density-independent pixels by dividing by the
	 * density, and stores the truncated result in the screenWidth field. For example, 1080 px at
	 * density 3.0 gives 360.
	 */
	public void getAndroiodScreenProperty() {
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels; //屏幕宽（像素，如：480px）
		float density = dm.density;//屏幕密度（0.75 / 1.0 / 1.5）
		this.screenWidth = (int) (screenWidth / density);
	}

	@BindView(R.id.back_iv)
	ImageView backIv;
	@BindView(R.id.shop_pic_iv)
	ImageView shopPicIv;
	@BindView(R.id.shop_name_tv)
	TextView shopNameTv;
	@BindView(R.id.shop_score_tv)
	TextView shopScoreTv;
	@BindView(R.id.rating_bar)
	RatingBar ratingBar;
	@BindView(R.id.sale_num_tv)
	TextView saleNumTv;
	@BindView(R.id.price_tv)
	TextView priceTv;
	@BindView(R.id.pic_num_tv)
	TextView picNumTv;
	@BindView(R.id.shop_call_iv)
	TextView shopCallIv;
	@BindView(R.id.shop_address_tv)
	TextView shopAddressTv;
	@BindView(R.id.title_tv)
	TextView titleTv;
	@BindView(R.id.cash_tv)
	TextView cashTv;
	@BindView(R.id.meal_tv)
	TextView mealTv;
	@BindView(R.id.view_all_ll)
	LinearLayout viewAllLl;
	@BindView(R.id.operate_iv)
	ImageView operateIv;
	@BindView(R.id.activity_content_ll)
	ExpandLinearLayout activityContentLl;
	@BindView(R.id.error_layout)
	DefineErrorLayout errorLayout;
	@BindView(R.id.error_layout1)
	DefineErrorLayout errorLayout1;
	@BindView(R.id.apprise_num_tv)
	TextView appriseNumTv;
	@BindView(R.id.apprise_recycler_view)
	RecyclerView appriseRecyclerView;
	@BindView(R.id.apprise_rating_bar)
	RatingBar appriseRatingBar;
	@BindView(R.id.more_layout)
	LinearLayout moreLayout;
	@BindView(R.id.goods_num_tv)
	TextView goodsNumTv;
	@BindView(R.id.cash_recycler_view)
	RecyclerView cashRecyclerView;
	@BindView(R.id.meal_recycler_view)
	RecyclerView mealRecyclerView;
	@BindView(R.id.business_time_tv)
	TextView businessTimeTv;
	@BindView(R.id.taocan_ll)
	LinearLayout taocanLl;
	@BindView(R.id.discount_content_ll)
	LinearLayout discount_content_ll;
	@BindView(R.id.collect_iv)
	ImageView collectIv;
    @BindView(R.id.content_ll)
	LinearLayout contentLl;
	@BindView(R.id.content_all)
	ScrollView contentAll;
	@BindView(R.id.expand_layout)
	ExpandDiscountLayout expandLayout;
	@BindView(R.id.parent_layout)
	LinearLayout parentLayout;
	@BindView(R.id.service_recycler_view)
	RecyclerView serviceRecyclerView;
	@BindView(R.id.cash_ll)
	LinearLayout cashLl;
	@BindView(R.id.apprise_ll)
	LinearLayout appriseLl;
	@BindView(R.id.apprise_line)
	View appriseLine;
	@BindView(R.id.cash_line)
	View cashLine;
	@BindView(R.id.arrow_img)
	ImageView arrowImg;
	@BindView(R.id.wai_mai_ll)
	LinearLayout waimaiLl;
	@BindView(R.id.tuan_ll)
	LinearLayout tuanLl;
	@BindView(R.id.ll_group_1)
	LinearLayout pintuanLl;
	@BindView(R.id.ll_group_2)
	LinearLayout otherGroupLl;
	@BindView(R.id.shop_act_ll)
	LinearLayout shopActLl;
	@BindView(R.id.shop_act_pt_ll)
	LinearLayout shopActPTLl;
	@BindView(R.id.groupSaleNumberTv)
	TextView groupSaleNumberTv;

	@BindView(R.id.layout_1)
	LinearLayout oneLl;
	@BindView(R.id.one_iv)
	ImageView one_iv;
	@BindView(R.id.one_tv)
	TextView one_tv;

    @BindView(R.id.more_fg)
	View moreFg;

	@BindView(R.id.supportGroupLayout)
	FrameLayout supportGroupLayout;
    @BindView(R.id.sale_tv)
    TextView saleTv;

	/**
	 * Null until the first successful review reply; the APPRISE_LIST case builds a new one on each
	 * success.
	 */
	private AppriseRecyclerAdapter appriseRecyclerAdapter = null;

	/**
	 * Reviews shown in appriseRecyclerView; the APPRISE_LIST case replaces the whole list with the
	 * server's list rather than appending to it.
	 */
	private ArrayList<UserAppriseBean> userAppriseBean = new ArrayList<>();
	/**
	 * Whole parsed detail reply, kept by setShopDetail. The share menu checks it for null to tell
	 * whether the shop has loaded, and doShare reads name, logo and description from it.
	 */
	private TShopDetailResultBean baseBetailResultBean;

	/**
	 * Shop photos from the detail reply; their count labels picNumTv and the list is handed to
	 * ShopPhotoSlideAct as a Serializable.
	 */
	private List<ShopInfoBean> shopPics = new ArrayList<>();
	private ArrayList<String> urls = new ArrayList<>();
	/**
	 * Coupon and package lists start empty, so the combined size check near the end of
	 * setShopDetail still works when the server sends neither list.
	 */
	private List<CashMealBean> cashCouponList = new ArrayList<>();
	private List<CashMealBean> setMealList = new ArrayList<>();
	private List<ServiceBean> serviceList = new ArrayList<>();
	/**
	 * Icon URLs (icons) and tag strings (ptIcon) read by setWMIcons and setPTIcons; setShopDetail
	 * replaces both, and either may become null, which those methods check.
	 */
	private List<String> icons = new ArrayList<>();
	private List<String> ptIcon = new ArrayList<>();

	/**
	 * Message.what codes posted by the network callbacks and dispatched in mHandler; CLICK_SUCCESS
	 * and CLICK_FAIL are the codes collectOrShare posts.
	 */
	private final static int COLLECT_SUCCESS = 1;
	private final static int COLLECT_FAIL = 2;
	private final static int APPRISE_LIST = 3;
	private final static int SHOP_DETAIL = 4;
	private final static int APPRISE_ON_FAIL = 5;
	private final static int CLICK_SUCCESS = 6;
	private final static int CLICK_FAIL = 7;
	/**
	 * Not a message code: the review count above which the view-all row is shown.
	 */
	private final static int APPRISE_NUM_MAX = 9;

	/**
	 * Screen width in dp as written by getAndroiodScreenProperty.
	 */
	private int screenWidth;

	/**
	 * Total review count from the last successful review reply, which can exceed the number of
	 * reviews returned.
	 */
	private int appriseNum = 0;
	/**
	 * Starts false and stays false when the detail reply's isCollect value is null or empty.
	 */
	private boolean isCollect = false;
	/**
	 * Built lazily on the first menu tap in showPopWindow and reused afterwards.
	 */
	private PopupWindow popupwindow;
	/**
	 * Result part of the last detail reply; supportGroupLayout clicks read its isShow flag.
	 */
	private TShopDetailResultBean.ResultBean shopInfo;

	/**
	 * Kept as the server sends them; the address tap joins them as longitude,latitude for
	 * navigation.
	 */
	private String shopLatitude;
	private String shopLongitude;

    /**
     * Comma-separated phone list: the shop's service number, or the contact number when that is
     * empty, or an empty string when both are.
     */
    private String serviceTel;

	/**
	 * Created without a Looper argument, so it runs on the looper of the thread that constructs
	 * the activity, which on Android is the main thread. Every network callback hands its result
	 * here so views are only touched on that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case COLLECT_SUCCESS:
					// Matches the showLoading at the start of collectShop.
					hideLoading();
					ResultBean resultBean = (ResultBean) msg.obj;
					// isCollect still holds the state from before the request. True means
					// delShopCollect was sent, so success turns it off; false means addShopCollect
					// was sent. On a result code other than "0" the flag is left unchanged and the
					// server's message is shown.
					if (isCollect) {
						if ("0".equals(resultBean.getResultcode())) {
							isCollect = false;
							collectIv.setBackgroundResource(R.drawable.sc);
							toast(R.string.collect_cancel);
						} else {
							toast(resultBean.getResultdesc());
						}
					} else {
						if ("0".equals(resultBean.getResultcode())) {
							isCollect = true;
							collectIv.setBackgroundResource(R.drawable.sc_yes);
							toast(R.string.collect_success);
						} else {
							toast(resultBean.getResultdesc());
						}
					}
					break;
				// Transport failure or non-2xx reply of a collect request; the flag and icon keep
				// their values.
				case COLLECT_FAIL:
					hideLoading();
					toast(getString(R.string.bad_network));
					break;

				case SHOP_DETAIL:
					// Matches the showLoading in getShopDetail. Result code "0" renders the page;
					// any other code shows the empty state and the server message.
					hideLoading();
					TShopDetailResultBean tShopDetailResultBean = (TShopDetailResultBean) msg.obj;
					String code = tShopDetailResultBean.getResultcode();
					if ("0".equals(code)) {
						errorLayout.showSuccess();
						setShopDetail(tShopDetailResultBean);
					} else {
						errorLayout.showEmpty();
						toast(tShopDetailResultBean.getResultdesc());
					}
					break;

				case APPRISE_LIST:
					// The review request shows no loading indicator, so this case doesn't call
					// hideLoading.
					AppriseReturnBean appriseDataBean = (AppriseReturnBean) msg.obj;
					if ("0".equals(appriseDataBean.getResultcode())) {
						// Replacing instead of appending means the refetch on every onResume
						// doesn't duplicate reviews.
						userAppriseBean = appriseDataBean.getResult().getList();
						// A non-empty score sets the score text and appriseRatingBar;
						// Float.parseFloat expects a numeric string such as "4.5".
						if (!TextUtils.isEmpty(appriseDataBean.getResult().getScore())) {
							shopScoreTv.setText(appriseDataBean.getResult().getScore());
							appriseRatingBar.setStar(Float.parseFloat(appriseDataBean.getResult().getScore()));
						}
						if (userAppriseBean.size() > 0) {
							errorLayout1.showSuccess();
							appriseLine.setVisibility(View.VISIBLE);
							// A new adapter is built on each success, so the recycler shows the
							// latest list.
							appriseRecyclerAdapter = new AppriseRecyclerAdapter(TShopDetailAct.this, R.layout.item_user_apprise, userAppriseBean);
							appriseRecyclerView.setAdapter(appriseRecyclerAdapter);
							appriseRecyclerAdapter.setOnItemClickListener(new AppriseRecyclerAdapter.OnItemClickListener() {
								@Override
								public void onItemClick(View view, int postion) {

								}
							});
							// Tapping a reviewer opens BbsUserDetailAct with the id under the key
							// "userId".
							appriseRecyclerAdapter.setOnInfoClickListener(new AppriseRecyclerAdapter.OnInfoClickListener() {
								@Override
								public void OnInfoClick(String userId) {
									Bundle bundle = new Bundle();
									bundle.putString("userId", userId);
									startActivity(BbsUserDetailAct.class, bundle);
								}
							});

							// Uses the server's total count, not the list size. For example, 12 is
							// above APPRISE_NUM_MAX (9) and shows the view-all row, while 9 hides
							// it.
							appriseNum = appriseDataBean.getResult().getCount();
							appriseNumTv.setText("" + appriseNum + "人评价");
							if (appriseNum > APPRISE_NUM_MAX) {
								viewAllLl.setVisibility(View.VISIBLE);
							} else {
								viewAllLl.setVisibility(View.GONE);
							}
						} else {
							// Successful but empty list: the divider is hidden and the review
							// section shows its empty state.
							appriseLine.setVisibility(View.GONE);
							errorLayout1.showEmpty();
						}
					} else {
						// A non-zero result code sets only the review section to error, leaving
						// the shop section as it is.
						errorLayout1.showError();
						toast(appriseDataBean.getResultdesc());
					}
					break;

				case APPRISE_ON_FAIL:
					// Failure or non-2xx reply for reviews shows the empty state rather than the
					// error state.
					errorLayout1.showEmpty();
					break;
				// 网络错误
				case 10001:
					// Posted by getShopDetail on any failure; the whole page switches to its error
					// layout.
					hideLoading();
					toast(R.string.bad_network);
					errorLayout.showError();
					break;
			}
		}
	};

	/**
	 * Renders a successful detail reply on the main thread, called from the SHOP_DETAIL case, and
	 * stores the fields later handlers read. Sections whose lists are empty are hidden. The
	 * combined discount area is hidden only when both coupons and packages are empty.
	 */
	private void setShopDetail(TShopDetailResultBean tShopDetailResultBean) {
        shopInfo = tShopDetailResultBean.getResult();
		baseBetailResultBean = tShopDetailResultBean;
		// Assigned before the setWMIcons and setPTIcons calls below, since those methods read
		// these fields instead of taking lists.
		icons = tShopDetailResultBean.getResult().getIcons();
		ptIcon = tShopDetailResultBean.getResult().getPtIcon();
		titleTv.setText(tShopDetailResultBean.getResult().getShopName());
		shopLatitude = tShopDetailResultBean.getResult().getShopLatitude();
		shopLongitude = tShopDetailResultBean.getResult().getShopLongitude();

		shopNameTv.setText(tShopDetailResultBean.getResult().getShopName());
		// Skipped when the logo path is empty, leaving shopPicIv unchanged.
		if (!TextUtils.isEmpty(tShopDetailResultBean.getResult().getShopLogo())) {
			Tools.loadImg(this, Tools.getPngUrl(tShopDetailResultBean.getResult().getShopLogo()), shopPicIv);
		}
		shopAddressTv.setText(tShopDetailResultBean.getResult().getShopAddress());

		// A missing or empty isShowPT is treated as "0".
		String isShowPt = (TextUtils.isEmpty(tShopDetailResultBean.getResult().getIsShowPT())) ? "0" : tShopDetailResultBean.getResult().getIsShowPT();

		// isShow "1" shows the delivery and group rows with the monthly order count, using 0 when
		// the count is empty. With isShowPT also "1" both rows stay visible; otherwise the group
		// row is hidden and the oneLl badge advertises delivery with the shop's icons.
		if (TextUtils.equals("1", shopInfo.getIsShow())) {
			waimaiLl.setVisibility(View.VISIBLE);
			tuanLl.setVisibility(View.VISIBLE);
			saleNumTv.setText("月售" + (TextUtils.isEmpty(tShopDetailResultBean.getResult().getOrderCount()) ? "0" : tShopDetailResultBean.getResult().getOrderCount()) + "单");

			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) waimaiLl.getLayoutParams();

			if (isShowPt.equals("1")) {
				pintuanLl.setVisibility(View.VISIBLE);
				waimaiLl.setVisibility(View.VISIBLE);
			} else {
				tuanLl.setVisibility(View.GONE);
				one_tv.setText("支持外卖");
				setWMIcons(oneLl);
				one_iv.setImageResource(R.drawable.zc_wm);
				supportGroupLayout.setVisibility(View.VISIBLE);
				// The count is parsed through MoneyUtils and truncated to int. Below 1 hides the
				// label, 1 to 10 shows it with empty text, and above 10 shows the formatted count.
				// For example, 7 gives a visible blank label and 25 gives "月售25".
				BigDecimal monthSale = MoneyUtils.getBigDecimal(shopInfo.getOrderCount());
				int intSaleCount = monthSale.intValue();
				String strGroupSaleNumber = String.format(Locale.CHINA, "月售%d", intSaleCount);
				if (intSaleCount < 1) {
					groupSaleNumberTv.setVisibility(View.GONE);
				} else if (intSaleCount <= 10) {
					groupSaleNumberTv.setText("");
					groupSaleNumberTv.setVisibility(View.VISIBLE);
				} else {
					groupSaleNumberTv.setText(strGroupSaleNumber);
					groupSaleNumberTv.setVisibility(View.VISIBLE);
				}
			}



		} else {
			// Without delivery, the badge advertises group buying when isShowPT is "1". Its sale
			// count comes from pOrderCount rather than orderCount.
			tuanLl.setVisibility(View.GONE);

			if (isShowPt.equals("1")) {
				tuanLl.setVisibility(View.GONE);
				one_tv.setText("支持拼团");
				one_iv.setImageResource(R.drawable.zc_tg);
				setPTIcons(oneLl);
                supportGroupLayout.setVisibility(View.VISIBLE);
				BigDecimal monthSale = MoneyUtils.getBigDecimal(shopInfo.getpOrderCount());
				int intSaleCount = monthSale.intValue();
				String strGroupSaleNumber = String.format(Locale.CHINA, "月售%d", intSaleCount);
				// Same thresholds as the delivery branch: below 1 hidden, 1 to 10 blank, above 10
				// formatted.
				if (intSaleCount < 1) {
					groupSaleNumberTv.setVisibility(View.GONE);
				} else if (intSaleCount <= 10) {
					groupSaleNumberTv.setText("");
					groupSaleNumberTv.setVisibility(View.VISIBLE);
				} else {
					groupSaleNumberTv.setText(strGroupSaleNumber);
					groupSaleNumberTv.setVisibility(View.VISIBLE);
				}
			} else {
				// Neither mode is enabled, so the badge is hidden.
				supportGroupLayout.setVisibility(View.GONE);
			}
		}


		// A present average price is shown as "¥" plus the price plus "/人"; otherwise the price
		// row is hidden.
		if (tShopDetailResultBean.getResult().getAvgPrice() != null && !TextUtils.isEmpty(tShopDetailResultBean.getResult().getAvgPrice())) {
			priceTv.setText("¥" + tShopDetailResultBean.getResult().getAvgPrice() + "/" + "人");
		} else {
			priceTv.setVisibility(View.GONE);
		}

		// An empty or "0" group sale number hides the sold label.
		if (TextUtils.isEmpty(tShopDetailResultBean.getResult().getGroupSaleNumber()) || "0".equals(tShopDetailResultBean.getResult().getGroupSaleNumber())) {
			saleTv.setVisibility(View.GONE);
		} else {
			saleTv.setVisibility(View.VISIBLE);
			saleTv.setText("已售" + tShopDetailResultBean.getResult().getGroupSaleNumber());
		}
		// For example, an empty service number and a contact value holding two comma-separated
		// numbers yields a two-entry list, which the phone tap later splits into two action-sheet
		// entries.
		serviceTel = TextUtils.isEmpty(tShopDetailResultBean.getResult().getServiceTel()) ?
				(TextUtils.isEmpty(tShopDetailResultBean.getResult().getLinkmanTel()) ? "" : tShopDetailResultBean.getResult().getLinkmanTel()) : tShopDetailResultBean.getResult().getServiceTel();

		shopPics = tShopDetailResultBean.getResult().getShopPics();
		// Only null hides the business hours; an empty string is still set as the text.
		if (tShopDetailResultBean.getResult().getBusinessHourDesc() != null) {
			businessTimeTv.setText(tShopDetailResultBean.getResult().getBusinessHourDesc());
		} else {
			businessTimeTv.setVisibility(View.GONE);
		}

		// The header rating bar takes the shop's average score; the score text and
		// appriseRatingBar are filled separately from the review reply.
		if (!TextUtils.isEmpty(tShopDetailResultBean.getResult().getAvgShopScore())) {
			ratingBar.setStar(Float.parseFloat(tShopDetailResultBean.getResult().getAvgShopScore()));
		}

		// Any non-empty value other than "0" counts as collected and shows the filled icon.
		if (tShopDetailResultBean.getResult().getIsCollect() != null && !TextUtils.isEmpty(tShopDetailResultBean.getResult().getIsCollect())) {
			if (tShopDetailResultBean.getResult().getIsCollect().equals("0")) {
				isCollect = false;
				collectIv.setBackgroundResource(R.drawable.sc);
			} else {
				isCollect = true;
				collectIv.setBackgroundResource(R.drawable.sc_yes);
			}
		}
		// Services are laid out three per row with FullyGridLayoutManager; an empty list leaves
		// the service recycler without an adapter.
		if (tShopDetailResultBean.getResult().getServiceList() != null) {
			serviceList = tShopDetailResultBean.getResult().getServiceList();
			if (serviceList.size() != 0) {
				cashRecyclerView.setHasFixedSize(true);
				cashRecyclerView.setNestedScrollingEnabled(false);
				serviceRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
				ShopServiceAdapter shopServiceAdapter = new ShopServiceAdapter(this, serviceList);
				serviceRecyclerView.setAdapter(shopServiceAdapter);
			}
		}

		/**
		 * 优惠券list
		 */
		if (tShopDetailResultBean.getResult().getCashCouponList() != null) {
			// An empty coupon list hides its section and divider. A null list leaves both the
			// visibility and this field as they were.
			cashCouponList = tShopDetailResultBean.getResult().getCashCouponList();
			if (cashCouponList.size() == 0) {
				cashLl.setVisibility(View.GONE);
				cashLine.setVisibility(View.GONE);
			} else {
				cashLl.setVisibility(View.VISIBLE);
				cashRecyclerView.setHasFixedSize(true);
				cashRecyclerView.setLayoutManager(new LinearLayoutManager(TShopDetailAct.this));
				cashRecyclerView.setNestedScrollingEnabled(false);
				ShopMealAdapter adapter = new ShopMealAdapter(TShopDetailAct.this, cashCouponList, 0);
				cashRecyclerView.setAdapter(adapter);
				// The listener looks the coupon up by adapter position in cashCouponList, the same
				// list instance given to the adapter.
				adapter.setOnItemClickListener(new ShopMealAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// Coupon details open TCashDetailAct with the coupon id, type, name,
						// current collect flag and shop id.
						CashMealBean cashMeaBean = cashCouponList.get(position);
						Bundle bundle = new Bundle();
						bundle.putString("tgId", cashMeaBean.getTgId());
						bundle.putString("type", cashMeaBean.getType());
						bundle.putString("name", cashMeaBean.getGoodsName());
						bundle.putBoolean("isCollect", isCollect);
						bundle.putString("shopId", shopId);
						startActivity(TCashDetailAct.class, bundle);
					}
				});
			}
		}
		/**
		 * 优惠套餐
		 */
		if (tShopDetailResultBean.getResult().getSetmalList() != null) {
			// Packages are first bound to mealRecyclerView with a type argument of 1, while
			// coupons use 0; tapping a package opens TGoodDetailAct.
			setMealList = tShopDetailResultBean.getResult().getSetmalList();
			if (setMealList.size() == 0) {
				taocanLl.setVisibility(View.GONE);
			} else {
				taocanLl.setVisibility(View.VISIBLE);
				mealRecyclerView.setHasFixedSize(true);
				mealRecyclerView.setLayoutManager(new LinearLayoutManager(TShopDetailAct.this));
				mealRecyclerView.setNestedScrollingEnabled(false);
				ShopMealAdapter adapter = new ShopMealAdapter(TShopDetailAct.this, setMealList, 1);
				mealRecyclerView.setAdapter(adapter);
				adapter.setOnItemClickListener(new ShopMealAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						CashMealBean cashMeaBean = setMealList.get(position);
						Bundle bundle = new Bundle();
						bundle.putString("tgId", cashMeaBean.getTgId());
						bundle.putString("type", cashMeaBean.getType());
						bundle.putString("name", cashMeaBean.getGoodsName());
						bundle.putBoolean("isCollect", isCollect);
						bundle.putString("shopId", shopId);
						startActivity(TGoodDetailAct.class, bundle);
					}
				});
			}
		}
		/*套餐*/
		if (tShopDetailResultBean.getResult().getSetmalList() != null) {
			// The package list is then rendered a second way. mealRecyclerView is hidden, and
			// after reset() one item_group_meal row per package is added to activityContentLl.
			setMealList = tShopDetailResultBean.getResult().getSetmalList();
			activityContentLl.reset();
			mealRecyclerView.setVisibility(View.GONE);
			if (setMealList.size() == 0) {
				taocanLl.setVisibility(View.GONE);
			} else {
				for (CashMealBean goodInfoBean : setMealList) {
					View view = mInflater.inflate(R.layout.item_group_meal, null);
					RoundedImageView mealIcon = (RoundedImageView) view.findViewById(R.id.meal_icon);
					TextView mealPriceTv = (TextView) view.findViewById(R.id.price_tv);
					TextView mealNameTv = (TextView) view.findViewById(R.id.meal_name_tv);
					TextView mealDescTv = (TextView) view.findViewById(R.id.meal_desc_tv);
					TextView oldPriceTv = (TextView) view.findViewById(R.id.old_price_tv);
					TextView mealSaleTv = (TextView) view.findViewById(R.id.sale_tv);
					TextView stateTv = (TextView) view.findViewById(R.id.state_tv);
					Tools.loadImg(mContext, goodInfoBean.getPic(), mealIcon);
					mealNameTv.setText(goodInfoBean.getGoodsName());
					mealPriceTv.setText(goodInfoBean.getPrice());
					mealDescTv.setText(goodInfoBean.getSpecialDesc());

					// A null isBeforehand leaves stateTv at its layout visibility; "1" shows it
					// and any other value hides it.
					if (goodInfoBean.getIsBeforehand() != null) {
						if (TextUtils.equals("1", goodInfoBean.getIsBeforehand())) {
							stateTv.setVisibility(View.VISIBLE);
						} else {
							stateTv.setVisibility(View.GONE);
						}
					}
					// The old price is shown on every row with a strike-through. ANTI_ALIAS_FLAG
					// goes in the same call because Paint.setFlags replaces all existing flags.
					oldPriceTv.setVisibility(View.VISIBLE);
					oldPriceTv.setText("¥" + goodInfoBean.getOldPrice());
					oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
					// The sold label is hidden for an empty value, "0" or any parsed value below
					// 1, such as "-1". The empty check runs first, so parseInt never sees an empty
					// string.
					if (TextUtils.isEmpty(goodInfoBean.getSaleNumber()) || "0".equals(goodInfoBean.getSaleNumber()) || Integer.parseInt(goodInfoBean.getSaleNumber()) < 1) {
						mealSaleTv.setVisibility(View.GONE);
					} else {
						mealSaleTv.setVisibility(View.VISIBLE);
						mealSaleTv.setText("已售" + goodInfoBean.getSaleNumber());
					}

					// The listener captures this row's goodInfoBean, so each row opens the package
					// it was built from.
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putString("tgId", goodInfoBean.getTgId());
							bundle.putString("type", goodInfoBean.getType());
							bundle.putString("name", goodInfoBean.getGoodsName());
							bundle.putBoolean("isCollect", isCollect);
							bundle.putString("shopId", shopId);
							startActivity(TGoodDetailAct.class, bundle);
						}
					});
					activityContentLl.addItem(view);
				}
				// More than three packages shows the expand row with the remainder. For example,
				// five packages give "查看其它2个套餐".
				if (setMealList == null || setMealList.size() <= 3) {
					moreLayout.setVisibility(View.GONE);
				} else {
					int otherGoodsNum = Integer.valueOf(setMealList.size()) - 3;
					moreLayout.setVisibility(View.VISIBLE);
					goodsNumTv.setText("查看其它" + otherGoodsNum + "个套餐");
				}
			}
		}

		// Because both lists default to empty, a reply without either list also hides the discount
		// area.
		if (cashCouponList.size() == 0 && setMealList.size() == 0) {
			discount_content_ll.setVisibility(View.GONE);
		}

		// These fill the activity rows from the same icon lists. Each call removes the layout's
		// earlier children first, so repeated loads don't stack icons.
		setWMIcons(shopActLl);
		setPTIcons(shopActPTLl);

		if (shopPics.size() != 0) {
			picNumTv.setText(shopPics.size() + "张");
			// Replaces the listener set in doBusiness, so once photos exist, a logo tap opens the
			// slide viewer at index 0 with FLAG_ACTIVITY_NEW_TASK added.
			shopPicIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putInt("position", 0);
					bundle.putSerializable("urls", (Serializable) shopPics);
					Intent intent = new Intent(TShopDetailAct.this, ShopPhotoSlideAct.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		}
	}


	/**
	 * Clears ll and adds one 15dp-square ImageView per entry of icons, each with a 5dp right
	 * margin, loading the PNG URL when the entry is non-empty. Null or empty entries still add a
	 * blank ImageView. A null or empty icons list leaves ll untouched, including its visibility.
	 */
	private void setWMIcons(LinearLayout ll) {
		if (icons != null && icons.size() > 0) {
			ll.setVisibility(View.VISIBLE);
			ll.removeAllViews();
			for (int i = 0; i < icons.size(); i++) {
				String type = icons.get(i);
				ImageView imageView = new ImageView(this);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_15));
				lp.setMargins(0, 0, Tools.dip2px(mContext, 5), 0);
				imageView.setLayoutParams(lp);
				if (type != null && !type.equals(""))
					Tools.loadImg(this, Tools.getPngUrl(icons.get(i)), imageView);
				ll.addView(imageView);
			}
		}
	}

	/**
	 * Works like setWMIcons but reads ptIcon, sets local drawables instead of loading URLs, and
	 * lets each icon's width follow its image at a 15dp height.
	 */
	private void setPTIcons(LinearLayout ll) {
		if (ptIcon != null && ptIcon.size() > 0) {
			ll.setVisibility(View.VISIBLE);
			ll.removeAllViews();
			for (int i = 0; i < ptIcon.size(); i++) {
			    /*以2结尾的标签显示券图标，其余显示拼团图标*/
                String type = ptIcon.get(i);
				ImageView imageView = new ImageView(this);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        getResources().getDimensionPixelSize(R.dimen.dp_15));
				lp.setMargins(0, 0, Tools.dip2px(mContext, 5), 0);
				imageView.setLayoutParams(lp);

				if (type != null && !type.equals("")) {
                    imageView.setImageResource(type.endsWith("2") ? R.drawable.w_quan : R.drawable.pt7);
                }
				ll.addView(imageView);
			}
		}
	}


	/**
	 * Taken from the launch bundle in initParms; every request and every child screen receives it.
	 */
	private String shopId;


	@Override
	public void initParms(Bundle parms) {
		// Bundle.getString returns null when the "shopId" key is absent.
		shopId = parms.getString("shopId");
	}

	@Override
	public int getLayout() {
		return R.layout.act_shop_detail;
	}

	@Override
	public void initView(View view) {
		// Applies the status bar style, records the screen width, and wires the package expand
		// row.
		setSheetStatusBar();
		getAndroiodScreenProperty();

		activityContentLl.setOnStateChangeListener(new ExpandableLinearLayout.OnStateChangeListener() {
			@Override
			public void onStateChanged(boolean isExpand) {
				// Expanding rotates the arrow from 0 to 180 and hides the more row; collapsing
				// rotates it from -180 to 0 and shows the row again.
				if (isExpand) {
					ObjectAnimator.ofFloat(arrowImg, "rotation", 0, 180).start();
					moreLayout.setVisibility(View.GONE);
				} else {
					ObjectAnimator.ofFloat(arrowImg, "rotation", -180, 0).start();
					moreLayout.setVisibility(View.VISIBLE);
				}
			}
		});
		moreLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap on the more row flips the expandable layout, which then reports the new
				// state to the listener above.
				activityContentLl.toggle();
			}
		});
	}

	@Override
	public void doBusiness(Context mContext) {
		discount_content_ll = (LinearLayout)findViewById(R.id.discount_content_ll);
		// errorLayout is bound to the whole scroll view and errorLayout1 only to contentLl, so the
		// review section's state is set independently of the page's.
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


		cashLl = (LinearLayout) findViewById(R.id.cash_ll);
		taocanLl = (LinearLayout) findViewById(R.id.taocan_ll);

		backIv.setOnClickListener(this);
		shopPicIv.setOnClickListener(this);
		collectIv.setOnClickListener(this);
		operateIv.setOnClickListener(this);
		shopCallIv.setOnClickListener(this);
		viewAllLl.setOnClickListener(this);
		shopAddressTv.setOnClickListener(this);
		waimaiLl.setOnClickListener(this);
		pintuanLl.setOnClickListener(this);
		supportGroupLayout.setOnClickListener(this);

		// The second group row stays hidden on this screen regardless of the reply.
		otherGroupLl.setVisibility(View.GONE);

		// Builds the menu view now, so customView already exists when showPopWindow wraps it in
		// the PopupWindow.
		initOperateView();

		appriseRecyclerView.setHasFixedSize(true);
		appriseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		appriseRecyclerView.setNestedScrollingEnabled(false);
		// Each list gets an ItemDecoration in color_ededed with a size argument of 1.
		appriseRecyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
		cashRecyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
		mealRecyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
	}

	@Override
	protected void onResume() {
		// Both requests run on every resume, so coming back from login, a package or a review
		// screen refreshes the collect flag and reviews. Tools.closeActionSheet is also called
		// here.
		super.onResume();

		getShopDetail();
		getAppriseList();
		Tools.closeActionSheet(this);
	}

	private void getShopDetail() {
		Map parms = new HashMap();
		parms.put("shopId", shopId);
			showLoading();
			// showLoading here is matched by hideLoading in the SHOP_DETAIL and 10001 cases of
			// mHandler.
			OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "rtShop",
					"queryTShopDetails", parms, new Callback() {


						@Override
						public void onFailure(Call call, IOException e) {
							// Connection failures are posted as 10001 so the handler shows the
							// page error.
							mHandler.sendEmptyMessage(10001);
						}

						@Override
						public void onResponse(Call call, Response response) throws IOException {
							try {
								if (response.isSuccessful()) {
									// If reading the body throws, the exception is printed and
									// 10001 is posted, as for a failed request.
									String res = response.body().string();
									TShopDetailResultBean tShopDetailResultBean = JSON.parseObject(res, TShopDetailResultBean.class);
									Message msg = mHandler.obtainMessage();
									msg.what = SHOP_DETAIL;
									msg.obj = tShopDetailResultBean;
									mHandler.sendMessage(msg);
								} else {
									// A non-2xx reply is reported like a failure, and the response
									// is closed since its body is never read.
									mHandler.sendEmptyMessage(10001);
									response.close();
								}

							} catch (IOException e) {
								e.printStackTrace();
								mHandler.sendEmptyMessage(10001);
							}
						}
					});
	}

	private void getAppriseList() {
		Map parms = new HashMap();
		parms.put("shopId", shopId);
		// listType "1" is sent with the shop id; the reply feeds the APPRISE_LIST case.
		parms.put("listType", "1");
		OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "commect", "queryAppCommectsList", parms, new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				// Every review failure path, including a non-2xx reply and an exception while
				// reading the body, posts APPRISE_ON_FAIL.
				mHandler.sendEmptyMessage(APPRISE_ON_FAIL);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					if (response.isSuccessful()) {
						String res = response.body().string();
						AppriseReturnBean appriseDataBean = JSON.parseObject(res, AppriseReturnBean.class);
						Message msg = mHandler.obtainMessage();
						msg.what = APPRISE_LIST;
						msg.obj = appriseDataBean;
						mHandler.sendMessage(msg);
					} else {
						mHandler.sendEmptyMessage(APPRISE_ON_FAIL);
						response.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(APPRISE_ON_FAIL);
				}

			}
		});
	}

	/**
	 * Menu content inflated once by initOperateView and placed inside popupwindow.
	 */
	private View customView;

	private void initOperateView() {
		// Guarded so the menu is inflated and its listeners attached only once.
		if (customView == null) {
			customView = getLayoutInflater().inflate(R.layout.shop_detail_menu, null, false);
			TextView shareTv = (TextView) customView.findViewById(R.id.share_tv);
			shareTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
					}
					// Sharing needs the loaded detail; before it arrives, a toast is shown
					// instead. With it, collectOrShare(2) is sent before the share sheet opens.
					if (baseBetailResultBean != null) {
						collectOrShare(2);
						doShare();
					} else {
						toast("商家不存在");
					}
				}
			});

			TextView mainTabTv = (TextView) customView.findViewById(R.id.main_tab_tv);
			mainTabTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
					}
					// Posts EventToMainTab on the default EventBus, then removes every activity
					// except the main one.
					EventBus.getDefault().post(new EventToMainTab());
					removeALLActivityWithoutMain();
				}
			});

			TextView searchTv = (TextView) customView.findViewById(R.id.search_tv);
			searchTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
					}
					startActivity(TSearchAct.class);
				}
			});

			TextView contactTv = (TextView) customView.findViewById(R.id.contact_tv);
			contactTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
					}
					// Dials the app-wide service number from ContactUtils, not the shop's, and
					// does nothing when it is empty.
					if (!TextUtils.isEmpty(ContactUtils.SERVICE_TEL)) {
						Tools.callPhone(TShopDetailAct.this, ContactUtils.SERVICE_TEL);
					}
				}
			});
		}
	}

	/**
	 * Shows the share sheet. Position 0 posts the shop to PublicSayAct for a logged-in user or
	 * opens login with request code 6. Positions 1 to 4 share the group-shop URL to
	 * SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE, QQ and QZONE in that order, using the shop name as both
	 * title and description.
	 */
	private void doShare() {
		showShareActionSheetWithQQ(TShopDetailAct.this, new SharePopupWindow.OnShareClickListener() {
			@Override
			public void onClick(int position) {
				switch (position) {
					case 0: {
						// A user key that is empty or "0" counts as logged out, the same test
						// widgetClick uses before collecting.
						if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")) {
							Bundle bundle = new Bundle();
							bundle.putString("shopLogo", baseBetailResultBean.getResult().getShopLogo());
							bundle.putString("shopName", baseBetailResultBean.getResult().getShopName());
							bundle.putString("shopDesc", baseBetailResultBean.getResult().getSpecialDesc());
							bundle.putString("shopId", shopId);
							bundle.putBoolean("isShare", true);
							bundle.putSerializable("enlosureType", EnlosureType.TUANGOU);
							startActivity(PublicSayAct.class, bundle);
						} else {
							startActivityForResult(LoginByCodeAct.class, 6);
						}
					}
					break;
					case 1: {
						ShareUtils.shareWeb(TShopDetailAct.this, ContactUtils.getGroupShopUrl(shopId),
								baseBetailResultBean.getResult().getShopName(), baseBetailResultBean.getResult().getShopName(),
								baseBetailResultBean.getResult().getShopLogo(), R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
					}
					break;
					case 2: {
						ShareUtils.shareWeb(TShopDetailAct.this, ContactUtils.getGroupShopUrl(shopId),
								baseBetailResultBean.getResult().getShopName(), baseBetailResultBean.getResult().getShopName(),
								baseBetailResultBean.getResult().getShopLogo(), R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
					}
					break;
					case 3: {
						ShareUtils.shareWeb(TShopDetailAct.this, ContactUtils.getGroupShopUrl(shopId),
								baseBetailResultBean.getResult().getShopName(), baseBetailResultBean.getResult().getShopName(),
								baseBetailResultBean.getResult().getShopLogo(), R.drawable.share_app_logo, SHARE_MEDIA.QQ);
					}
					break;
					case 4: {
						ShareUtils.shareWeb(TShopDetailAct.this, ContactUtils.getGroupShopUrl(shopId),
								baseBetailResultBean.getResult().getShopName(), baseBetailResultBean.getResult().getShopName(),
								baseBetailResultBean.getResult().getShopLogo(), R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
					}
					break;

				}
			}
		});
	}

	/**
	 * Sends this shop's id and the type as a string to updateClickOrSharing. The collect button
	 * passes 1 and the share menu passes 2.
	 */
	private void collectOrShare(int type) {
		Map parms = new HashMap();
		parms.put("shopId", shopId);
		parms.put("type", String.valueOf(type));
		OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "writeShop", "updateClickOrSharing", parms, new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mHandler.sendEmptyMessage(CLICK_FAIL);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The reply is parsed into a ResultBean and sent back to mHandler under
				// CLICK_SUCCESS; failures are posted as CLICK_FAIL.
				if (response.isSuccessful()) {
					Message msg = mHandler.obtainMessage();
					String res = response.body().string();
					ResultBean result = JSON.parseObject(res, ResultBean.class);
					msg.what = CLICK_SUCCESS;
					msg.obj = result;
					msg.sendToTarget();
				} else {
					mHandler.sendEmptyMessage(CLICK_FAIL);
					response.close();
				}
			}
		});
	}


	@Override
	public void widgetClick(View v) {
		// Dispatches clicks by view id; ids with no case fall through to default and are ignored.
		switch (v.getId()) {
			case R.id.back_iv:
				finish();
				break;
			case R.id.operate_iv:
				showPopWindow(operateIv);
				break;
			case R.id.collect_iv:
				// Logged-in users get both the interaction report and the actual add or remove
				// request; others are sent to login with request code 6.
				if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")) {
					collectOrShare(1);
					collectShop();
				} else {
					startActivityForResult(LoginByCodeAct.class, 6);
				}
				break;
			case R.id.shop_call_iv:
				// serviceTel is split on commas and each piece becomes one action-sheet entry that
				// dials it; two numbers joined by a comma give two entries.
				if (!TextUtils.isEmpty(serviceTel)) {
					String[] tels = serviceTel.split(",");
					ActionSheetDialog mActionSheetDialog = new ActionSheetDialog(mContext);
					for (final String s : tels) {
						mActionSheetDialog.addSheetItem(s, R.color.color_34AEFF, new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								Tools.callPhone(TShopDetailAct.this, s);
							}
						});
					}
					mActionSheetDialog.show();
				} else {
					toast(R.string.no_shop_tel);
				}
				break;

			case R.id.shop_address_tv:
				String longitude, latitude, shopLatitudeStr = "", shopLongitudeStr = "";

				// Navigation starts only when a current location is known; otherwise the tap does
				// nothing. Both points are formatted as longitude,latitude, and a missing shop
				// coordinate passes an empty destination. shopLatitudeStr holds that combined
				// pair.
				if (ContactUtils.baseLocation != null) {
					longitude = String.valueOf(ContactUtils.baseLocation.getLongitude());
					latitude = String.valueOf(ContactUtils.baseLocation.getLatitude());

					String oldPosition = "";
					if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
						oldPosition = String.format("%s,%s", longitude, latitude);
					}

					if (!TextUtils.isEmpty(shopLongitude) && !TextUtils.isEmpty(shopLatitude)) {
						shopLatitudeStr = String.format("%s,%s", shopLongitude, shopLatitude);
					}

					Tools.wapNavigation(ContextUtil.getContext(), oldPosition, "我的位置", shopLatitudeStr, shopAddressTv.getText().toString());
				}
				break;
			case R.id.view_all_ll:
				// The review list screen gets the shop id and an empty tgId.
				Bundle ac = new Bundle();
				ac.putString("shopId", shopId);
				ac.putString("tgId", "");
				startActivity(TAppriseListAct.class, ac);
				break;

			case R.id.layout_1: {
				Bundle or = new Bundle();
				or.putString("shopId", shopId);
				startActivity(WShopAct.class, or);
			}
			break;

			case R.id.layout_2: {
				Bundle bl = new Bundle();
				bl.putString("shopId", shopId);
				startActivity(PinTuanShopDetailAct.class, bl);
			}
			break;
			case R.id.supportGroupLayout:
				Bundle bl = new Bundle();
				bl.putString("shopId", shopId);
				// Opens the delivery shop when isShow is "1" and the group-buying screen
				// otherwise, matching the badge setShopDetail chose.
				if (TextUtils.equals("1", shopInfo.getIsShow())) {
					startActivity(WShopAct.class, bl);
				} else {
					startActivity(PinTuanShopDetailAct.class, bl);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 弹出菜单
	 */
	private void showPopWindow(ImageView topIv) {
		// The window is built once, outside-touchable and focusable with a transparent background.
		// After that, each tap toggles it, dropping it below the menu icon shifted 10dp left and
		// 1dp up.
		if (popupwindow == null) {
			popupwindow = new PopupWindow(customView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			popupwindow.setOutsideTouchable(true);
			popupwindow.setFocusable(true);
			popupwindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.transparent));
		}
		if (!popupwindow.isShowing()) {
			popupwindow.showAsDropDown(topIv, -Tools.dip2px(this, 10.0f), -Tools.dip2px(this, 1.0f));

		} else {
			popupwindow.dismiss();
		}
	}

	/**
	 * 收藏对应店铺
	 */
	private void collectShop() {
		// Sends shop type "2" with the shop id. isCollect picks delShopCollect when already
		// collected and addShopCollect otherwise. Both replies reach the same COLLECT_SUCCESS
		// case, which reads isCollect again to tell which request it was, so the flag must not
		// change while a request is pending.
		showLoading();
		Map params = new HashMap();
		params.put("shopId", shopId);
		params.put("shopType", "2");

		if (!isCollect) {
			OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "collect", "addShopCollect", params, new Callback() {

				@Override
				public void onFailure(Call call, IOException e) {
					mHandler.sendEmptyMessage(COLLECT_FAIL);
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					if (response.isSuccessful()) {
						Message msg = mHandler.obtainMessage();
						String res = response.body().string();
						ResultBean resultBean = JSON.parseObject(res, ResultBean.class);
						msg.what = COLLECT_SUCCESS;
						msg.obj = resultBean;
						msg.sendToTarget();
					} else {
						mHandler.sendEmptyMessage(COLLECT_FAIL);
						response.close();
					}
				}
			});
		} else {
			OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "collect", "delShopCollect", params, new Callback() {

				@Override
				public void onFailure(Call call, IOException e) {
					mHandler.sendEmptyMessage(COLLECT_FAIL);
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					if (response.isSuccessful()) {
						Message msg = mHandler.obtainMessage();
						String res = response.body().string();
						ResultBean resultBean = JSON.parseObject(res, ResultBean.class);
						msg.what = COLLECT_SUCCESS;
						msg.obj = resultBean;
						msg.sendToTarget();
					} else {
						mHandler.sendEmptyMessage(COLLECT_FAIL);
						response.close();
					}
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @BindView fields to this activity's views; they stay null until this call.
		ButterKnife.bind(this);
	}
}
