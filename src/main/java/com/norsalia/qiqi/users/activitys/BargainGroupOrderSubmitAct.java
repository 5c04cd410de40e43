/*
 * Shows the order-confirmation screen for a bargain-group item and posts the order. The user
 * enters a contact name and an 11-digit phone number, or has them filled from the last consignee,
 * then picks a coupon and a payment row before submitting. initParms reads the goods, coupon and
 * price state from the launching bundle, initView wires the listeners and renders it, and
 * doBusiness starts the chain: a coupon-count query, then a last-consignee lookup once that answer
 * arrives. Every network callback runs off the main thread and posts a Message to mHandler, which
 * updates the views and the shared coupon, price and contact fields. The coupon screen's result
 * feeds setprice, which recomputes totalAmount for the submit.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.CouponCountBean;
import com.norsalia.qiqi.users.beans.KCommitResultBean;
import com.norsalia.qiqi.users.beans.KJGoodsDetailForClientBean;
import com.norsalia.qiqi.users.beans.LastCneeBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Arith;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.io.IOException;
import java.util.HashMap;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 砍价团订单提交
 * 
 */
public class BargainGroupOrderSubmitAct extends BaseActivity {

	@BindView(R.id.back_iv)
	ImageView back_iv;
	@BindView(R.id.user_head_iv)
	RoundedImageView user_head_iv;
	@BindView(R.id.et_phone)
	EditText et_phone;
	@BindView(R.id.et_name)
	EditText et_name;
	@BindView(R.id.back_tv)
	TextView back_tv;
	@BindView(R.id.title_tv)
	TextView title_tv;
	@BindView(R.id.tv_goods_price)
	TextView tv_goods_price;
	@BindView(R.id.tv_pay_price)
	TextView tv_pay_price;
	@BindView(R.id.tv_address)
	TextView tv_address;
	@BindView(R.id.shop_call_iv)
	ImageView shop_call_iv;
	@BindView(R.id.lin_shop)
	LinearLayout lin_shop;
	@BindView(R.id.tv_shopname)
	TextView tv_shopname;
	@BindView(R.id.tv_goods)
	TextView tv_goods;
	@BindView(R.id.tv_price)
	TextView tv_price;
	@BindView(R.id.tv_discount_price1)
	TextView tv_discount_price1;
	@BindView(R.id.lin_discount_info)
	LinearLayout lin_discount_info;
	@BindView(R.id.tv_discount_price)
	TextView tv_discount_price;
	@BindView(R.id.lin_yh_price)
	LinearLayout lin_yh_price;
	@BindView(R.id.lin_phone)
	LinearLayout lin_phone;
	@BindView(R.id.lin_name)
	LinearLayout lin_name;
	@BindView(R.id.tv_phone)
	TextView tv_phone;
	@BindView(R.id.tv_cnee_name)
	TextView tv_cnee_name;
	@BindView(R.id.rel_submit)
	RelativeLayout rel_submit;
    @BindView(R.id.img_pay_weixin)
	ImageView img_pay_weixin;
	@BindView(R.id.img_pay_zfb)
	ImageView img_pay_zfb;
	@BindView(R.id.lin_pay_weixin)
	LinearLayout lin_pay_weixin;
	@BindView(R.id.lin_pay_zfb)
	LinearLayout lin_pay_zfb;
	/**
	 * 商品详情
	 */
	private KJGoodsDetailForClientBean.Result info;
	/**
	 * Payment channel code: "1" is the default and is set by the lin_pay_zfb row, "2" by the
	 * lin_pay_weixin row.
	 */
	public String payWay = "1";
    /**
     * Coupon selection comes from the launching bundle and later from UseMyCouponAct's result, and
     * any edit of the phone field clears it. userGetId is the value sent to the server under the
     * key "selectedCouponId".
     */
    private String selectedCouponId;
	private String couponAmount;
	private String userGetId;
	/**
	 * 商品图片
	 */
	private String goodspic;
	/**
	 * 价格
	 */
	private String freight;

	/**
	 * Amount submitted with the order: freight minus the coupon, never below "0.01" once setprice
	 * has run.
	 */
	private String totalAmount;
	/**
	 * Usable coupon count from the Coupon_SUCCESS reply. It stays at its previous value, initially
	 * 0, when the count can't be parsed.
	 */
	private int coupcount=0;
	public final static int COMMIT_ORDER = 1;// 下单
	public final static int ON_FAIL = 2;// 失败

	/**
	 * QUERY_FAIL has no case in mHandler, so a failed consignee lookup leaves both contact fields
	 * editable.
	 */
	private static final int QUERY_FAIL = 6;// 查询收货人失败
	private static final int SUCCESS = 3;// 请求成功
	private static final int FAIL = 4;// 请求失败
	private static final int QUERY_SUCCESS = 5;// 查询收货人成功
	private static final int Coupon_SUCCESS = 7;// 优惠券数量查询成功
	/**
	 * A Handler built with no Looper binds to the thread creating the activity, so every case
	 * below runs on the UI thread even though the posts come from OkHttp callbacks.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case SUCCESS:
                    hideLoading();
					KJGoodsDetailForClientBean goodsInfo = (KJGoodsDetailForClientBean)msg.obj;
					// In each reply, resultcode "0" marks success, and only then is the result
					// read.
					if("0".equals(goodsInfo.resultcode)) {
				         info = goodsInfo.result;
						setData(info);
					}else{
						toast(goodsInfo.resultdesc);
					}

					break;
				case Coupon_SUCCESS:
					CouponCountBean queryInfo = (CouponCountBean) msg.obj;
					if ("0".equals(queryInfo.resultcode)) {
						try {
							coupcount = Integer.parseInt(queryInfo.result.count);
						}catch (Exception e){}

						tv_discount_price1.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));

					}
					// The consignee lookup is chained here, so it runs only when the coupon-count
					// request got a 2xx reply, whatever its resultcode.
					queryLastCnee();
					break;
				case QUERY_SUCCESS://请求成功
					LastCneeBean loginfo = (LastCneeBean)msg.obj;
					if("0".equals(loginfo.resultcode) && loginfo.result != null){
						// CneeName and Phone are assigned before SetCneeName(1) and SetPhone(1)
						// because mode 1 keeps these values, while mode 0 would clear them.
						// SetPhone(1) also enables the coupon row through setdiscountclick.
						CneeName = loginfo.result.cneeName;
						Phone = loginfo.result.cneeTel;
						tv_cnee_name.setText(loginfo.result.cneeName);
						tv_phone.setText(loginfo.result.cneeTel);
						SetCneeName(1);
						SetPhone(1);
					}
					break;
				case FAIL:
					hideLoading();
					toast(R.string.bad_network);
					break;
				case COMMIT_ORDER:
					KCommitResultBean commitReult = (KCommitResultBean) msg.obj;
					if ("0".equals(commitReult.resultcode)) {
						// On success the activity is handed to the application, then WOrderPayAct
						// opens with the returned orderId and orderType "6".
						application.addOneOrderActivity(BargainGroupOrderSubmitAct.this);
						String orderId = commitReult.result.orderId;
						Bundle mBundle = new Bundle();
						mBundle.putString("orderId", orderId);
						mBundle.putString("orderType", "6");
						startActivity(WOrderPayAct.class, mBundle);
					} else if ("1002".equals(commitReult.resultcode)) {
						showCommitDialog("一股神秘的力量将商品带走了", new NoticeDialog.DialogBtnClickListener() {
							@Override
							public void sureBtn() {
								finish();
							}

							@Override
							public void cancelBtn() {

							}
						});
					} else if ("1001".equals(commitReult.resultcode)) {
						showCommitDialog("砍价团已发生变化", new NoticeDialog.DialogBtnClickListener() {
							@Override
							public void sureBtn() {
								queryKJGoodsDetailForClient();
							}

							@Override
							public void cancelBtn() {

							}
						});
					} else {
						toast(commitReult.resultdesc);
					}
					break;
				case ON_FAIL:
					hideLoading();
					toast(R.string.bad_network);
					break;
			}
		}
	};
	private String CneeName;
	private String Phone;
	private String ThresholdAmount;
	private String userPhone;

	@Override
	public void initParms(Bundle parms) {
		// info must be present: setData, doBusiness and the click handlers dereference
		// info.goodsInfo without a null check.
		info = (KJGoodsDetailForClientBean.Result) parms.getSerializable("info");
		selectedCouponId = parms.getString("selectedCouponId");
		totalAmount = parms.getString("totalAmount");
		freight = parms.getString("price");
		userGetId = parms.getString("userGetId");
		// The bundle keys here are "Amount" and "ThresholdAmount". The coupon screen is sent
		// "thresholdAmount" and returns "couponId" instead of "selectedCouponId".
		couponAmount = parms.getString("Amount");
		ThresholdAmount = parms.getString("ThresholdAmount");
		goodspic = parms.getString("goodspic");
	}

	@Override
	public int getLayout() {
		return R.layout.act_bargain_group_order_submit;
	}

	@Override
	public void initView(View view) {
		back_iv.setOnClickListener(this);
		lin_pay_weixin.setOnClickListener(this);
		lin_pay_zfb.setOnClickListener(this);
		lin_name.setOnClickListener(this);
		lin_phone.setOnClickListener(this);
		rel_submit.setOnClickListener(this);
		tv_address.setOnClickListener(this);
		shop_call_iv.setOnClickListener(this);
		lin_shop.setOnClickListener(this);
		lin_discount_info.setOnClickListener(this);
		back_tv.setVisibility(View.GONE);
		title_tv.setText("确认订单");
		et_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The coupon row unlocks only at exactly 11 characters: typing the 11th digit
				// calls setclick, and deleting one calls setnoclick.
				if (s.toString().length() == 11) {
					setclick();
				}else{
					setnoclick();
				}
				// Any phone edit discards the chosen coupon and resets the payable amount to
				// freight, because coupons are picked against the phone sent to UseMyCouponAct.
				selectedCouponId = "";
				couponAmount = "";
				userGetId = "";
				ThresholdAmount = "";
				lin_yh_price.setVisibility(View.GONE);
				totalAmount = freight;
				tv_pay_price.setText("实付款：¥" + totalAmount + "元");
			}


			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}



			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Both contact fields start editable, which keeps the coupon row disabled until a valid
		// phone is typed or the last consignee loads.
		SetCneeName(0);
		SetPhone(0);
		setData(info);
	}

	/**
	 * Renders from goodsInfo only: shopInfo is optional, and entryFee appears as the item price
	 * and the payable amount, with a zero discount. totalAmount is not touched here.
	 */
	public void setData(KJGoodsDetailForClientBean.Result goodsInfo) {
		if(goodsInfo.shopInfo != null) {
			tv_shopname.setText(goodsInfo.shopInfo.shopName);
			tv_address.setText(goodsInfo.shopInfo.address);
		}
		tv_goods.setText(goodsInfo.goodsInfo.name);
		tv_price.setText("报名费：¥" + goodsInfo.goodsInfo.entryFee);
		tv_goods_price.setText("¥"+goodsInfo.goodsInfo.entryFee);
		tv_discount_price.setText("-¥"+"0");
		tv_pay_price.setText("实付款：¥"+goodsInfo.goodsInfo.entryFee);
	}

	@Override
	public void doBusiness(Context mContext) {
		Tools.loadImg(mContext, goodspic, user_head_iv);
		// The available-coupon count is queried against the item's entryFee.
		appQueryAvailableCouponCount(info.goodsInfo.entryFee);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
			case R.id.shop_call_iv:
				if(info.shopInfo != null && !TextUtils.isEmpty(info.shopInfo.linkmanTel)) {
					// A comma-separated linkmanTel becomes one action-sheet item per number. For
					// example, "A,B" gives two items, each dialing its own number, while a single
					// number is dialed directly.
					if(info.shopInfo.linkmanTel.contains(",")){
						String[] phones = info.shopInfo.linkmanTel.split(",");
						ActionSheetDialog orderDialog = new ActionSheetDialog(mContext);
						for (final String phone : phones) {
							orderDialog.addSheetItem(phone, R.color
									.color_34AEFF, new ActionSheetDialog.OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									Tools.callPhone(BargainGroupOrderSubmitAct.this, phone);
								}
							});
						}
						orderDialog.show();
					}else {
						Tools.callPhone(this, info.shopInfo.linkmanTel);
					}
				}else{
					toast(R.string.no_shop_tel);
				}
				break;
			case R.id.back_iv:
				finish();
				break;
			case R.id.tv_address:
				// Navigation needs both the device location and shopInfo. Coordinates are
				// formatted longitude first ("lon,lat"), and an empty pair leaves that location as
				// "".
				if(ContactUtils.baseLocation != null && info.shopInfo != null) {
					String uLongitude = String.valueOf(ContactUtils.baseLocation.getLongitude());
					String uLatitude = String.valueOf(ContactUtils.baseLocation.getLatitude());
					String eLongitude = info.shopInfo.longitude;
					String eLatitude = info.shopInfo.latitude;
					String uLocation = "";
					String eLocation = "";
					if (!TextUtils.isEmpty(uLongitude) && !TextUtils.isEmpty(uLatitude)) {
						uLocation = String.format("%s,%s", uLongitude, uLatitude);
					}
					if (!TextUtils.isEmpty(eLongitude) && !TextUtils.isEmpty(eLatitude)) {
						eLocation = String.format("%s,%s", eLongitude, eLatitude);
					}
					Tools.wapNavigation(this, uLocation, "我的位置", eLocation, tv_address.getText().toString());
				}
				break;
			case R.id.lin_pay_weixin:
				payWay = "2";
				img_pay_weixin.setImageResource(R.drawable.ic_address_yes);
				img_pay_zfb.setImageResource(R.drawable.ic_address_no);
				break;
			case R.id.lin_pay_zfb:
				payWay = "1";
				img_pay_weixin.setImageResource(R.drawable.ic_address_no);
				img_pay_zfb.setImageResource(R.drawable.ic_address_yes);
				break;
			// Tapping the filled name row returns it to edit mode, which also clears CneeName.
			case R.id.lin_name:
				SetCneeName(0);
				break;
			case R.id.lin_discount_info:
				Bundle bundle = new Bundle();
                 bundle.putString("price", freight);
				bundle.putString("type","7");
				bundle.putString("selectedCouponId", selectedCouponId);
				bundle.putString("userGetId", userGetId);
				bundle.putString("Amount", couponAmount);
				bundle.putString("thresholdAmount", ThresholdAmount);
				bundle.putString("goodsId", info.goodsInfo.id);
				// In edit mode the coupon screen gets the phone currently typed. In selected mode
				// it gets the loaded consignee phone. Request code 3 is matched in
				// onActivityResult.
				if (CneePhoneType == 0) {
					Phone = et_phone.getText().toString();
				}
				bundle.putString("userPhone", Phone);
				startActivityForResult(UseMyCouponAct.class, bundle, 3);
                break;
			case R.id.lin_phone:
				SetPhone(0);
				break;
			case R.id.rel_submit:
				// An empty USERKEY or "0" means no login, so the login screen opens and nothing is
				// submitted.
				if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
					startActivity(LoginByCodeAct.class);
					return;
				}
				// Name and phone come from the edit fields in mode 0 and from the stored consignee
				// values in mode 1. The phone must be exactly 11 characters.
				if (CneeNameType == 0) {
					CneeName = et_name.getText().toString();
				}
				if (TextUtils.isEmpty(CneeName)) {
					toast("请输入优惠资格获取人姓名~");
					return;
				}
				if (CneePhoneType == 0) {
					Phone = et_phone.getText().toString();
				}
				if (Phone.length() != 11) {
					toast("请输入正确手机号码~");
					return;
				}

				String Price = info.goodsInfo.entryFee;

				// shopId falls back to goodsInfo.shopId when shopInfo is absent, and the quantity
				// is fixed at "1". Price is the raw entryFee, while totalAmount is the amount
				// after the coupon.
				newOrderByK(info.shopInfo != null ? info.shopInfo.shopId : info.goodsInfo.shopId,totalAmount,CneeName,Phone,
						info.goodsInfo.id,info.goodsInfo.name,"1", Price,selectedCouponId,payWay);

				break;
		}
	}

	/**
	 * Contact input modes: 0 is the editable field, 1 is the read-only row showing the loaded
	 * consignee.
	 */
	private int CneeNameType = 0;
	private int CneePhoneType = 0;
	/**
	 * 设置收货人姓名输入方式
	 * @param type 0 编辑 1 选择
	 */
	private void SetCneeName(int type){
		CneeNameType = type;
		if(type == 1){
			lin_name.setVisibility(View.VISIBLE);
			et_name.setVisibility(View.GONE);
		}else {
			lin_name.setVisibility(View.GONE);
			et_name.setVisibility(View.VISIBLE);
			CneeName="";
		}
	}

	/**
	 * Works like SetCneeName for the phone. It also hides the discount line and re-evaluates
	 * whether the coupon row is enabled, but it keeps the coupon fields.
	 */
	private void SetPhone(int type){
		this.CneePhoneType = type;
		if(type == 1){
			lin_phone.setVisibility(View.VISIBLE);
			et_phone.setVisibility(View.GONE);
		}else {
			lin_phone.setVisibility(View.GONE);
			et_phone.setVisibility(View.VISIBLE);
			Phone = "";
		}
		lin_yh_price.setVisibility(View.GONE);
		setdiscountclick();
	}
	public void setdiscountclick(){
		// Selected mode always enables the coupon row. Edit mode disables it even if the field
		// already holds 11 digits, until the text changes again.
		if( CneePhoneType == 1 ){
			setclick();
		}else{
			setnoclick();
		}
	}

	public void setclick(){
		// A positive coupcount shows the count label, and otherwise the no-coupon text. Either way
		// the row becomes tappable.
		if (coupcount> 0) {
			String string = coupcount+"张可用";
			tv_discount_price1.setText(string);
		} else{
			tv_discount_price1.setText("暂无可用优惠券");
		}
		tv_discount_price1.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
		lin_discount_info.setEnabled(true);
	}
	public void setnoclick(){
		tv_discount_price1.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
		tv_discount_price1.setText("输入手机号可用");
		lin_discount_info.setEnabled(false);
	}
	private void newOrderByK(String shopId,String totalAmount,String cneeName,
							 String cneeTel, String goodsId, String goodsName, String quantity,
							 String entryFee,String selectedCouponId, String weixin) {
		// groupId is sent only when groupInfo exists, and a failing device-id lookup just omits
		// phoneImei. The coupon goes out as userGetId, and only when it is non-empty.
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("shopId",shopId);
		params.put("totalAmount",totalAmount);
		params.put("orderPort","5");
		if(info.groupInfo != null)
			params.put("groupId",info.groupInfo.groupId);
		try {
			params.put("phoneImei",Tools.getDeviceId(mContext));
		}catch (Exception e){}
		params.put("cneeName",cneeName);
		params.put("cneeTel",cneeTel);
		params.put("goodsId",goodsId);
		params.put("goodsName",goodsName);
		params.put("quantity",quantity);
		params.put("entryFee",entryFee);
		params.put("goodsId",goodsId);
		if(!TextUtils.isEmpty(userGetId))
		    params.put("selectedCouponId",userGetId);
		showLoading();
		// OkHttp calls these callbacks on a background thread, so results reach the UI only
		// through mHandler. A non-2xx reply or a failed body read posts ON_FAIL.
		OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/","pkOrder","newOrderByK",
				params,new Callback(){
					@Override
					public void onFailure(Call call, IOException e) {
						mHandler.sendEmptyMessage(ON_FAIL);
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						try {
							if(response.isSuccessful()){
								hideLoading();
								String json = response.body().string();
								KCommitResultBean commitReult = new KCommitResultBean();
								JsonHelper.JSON(commitReult, json);
								Message mMessage = mHandler.obtainMessage();
								mMessage.what = COMMIT_ORDER;
								mMessage.obj = commitReult;
								mHandler.sendMessage(mMessage);

							}else {
								response.close();
								mHandler.sendEmptyMessage(ON_FAIL);
							}
						} catch (IOException e) {
							e.printStackTrace();
							mHandler.sendEmptyMessage(ON_FAIL);
						}
					}
				});
	}
	/**
	 * Re-fetches the goods detail by id. A success replaces info in the SUCCESS case and
	 * re-renders it.
	 */
	public void queryKJGoodsDetailForClient() {
		showLoading();
		HashMap<String,String> params = new HashMap<String,String>();

		params.put("goodsId",info.goodsInfo.id);

		OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/","rpgoods","queryKJGoodsDetailForClient",
				params,new Callback(){
					@Override
					public void onFailure(Call call, IOException e) {
						mHandler.sendEmptyMessage(FAIL);
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						try {
							if(response.isSuccessful()){
								hideLoading();
								String json = response.body().string();
								KJGoodsDetailForClientBean goodsInfo = new KJGoodsDetailForClientBean();
								JsonHelper.JSON(goodsInfo, json);
								Message mMessage = mHandler.obtainMessage();
								mMessage.what = SUCCESS;
								mMessage.obj = goodsInfo;
								mHandler.sendMessage(mMessage);
							}else{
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
	public void queryLastCnee() {
		showLoading();
		HashMap<String,String> params = new HashMap<String,String>();

		// The reply is parsed with fastjson's JSON.parseObject, unlike the other requests, which
		// fill their beans through JsonHelper.
		params.put("type","2");
		OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/","orderpk","queryLastCnee",
				params,new Callback(){
					@Override
					public void onFailure(Call call, IOException e) {
						mHandler.sendEmptyMessage(QUERY_FAIL);
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						try {
							if(response.isSuccessful()){
								hideLoading();
								String json = response.body().string();
								Log.i("test2",json);
								LastCneeBean realNameBean = JSON.parseObject(json,LastCneeBean.class);
								Message mMessage = mHandler.obtainMessage();
								mMessage.what = QUERY_SUCCESS;
								mMessage.obj = realNameBean;
								mHandler.sendMessage(mMessage);

							}else {
								response.close();
								mHandler.sendEmptyMessage(QUERY_FAIL);
							}
						} catch (IOException e) {
							e.printStackTrace();
							mHandler.sendEmptyMessage(QUERY_FAIL);
						}
					}
				});
	}
	/**
	 * 接收二次子Activity返回的数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result Intent, as when the coupon screen is left without a result, keeps the
		// previous selection. A non-empty couponId shows the saving label and the discount line.
		// An empty one means no coupon, and the count label is restored. Both cases then recompute
		// the price from freight.
		if (requestCode == 3) {
			if (data != null) {
				Bundle bd = data.getExtras();
				selectedCouponId = bd.getString("couponId");
				couponAmount = bd.getString("Amount");
				userGetId = bd.getString("userGetId");
				ThresholdAmount = bd.getString("thresholdAmount");
				if (!TextUtils.isEmpty(selectedCouponId)) {
					tv_discount_price1.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2422));
					tv_discount_price1.setText("省" + couponAmount + "元");
					lin_yh_price.setVisibility(View.VISIBLE);
				} else {
					//选择不使用优惠券
					lin_yh_price.setVisibility(View.GONE);
					tv_discount_price1.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
					if (coupcount > 0 ){
						String string = coupcount+"张可用";
						tv_discount_price1.setText(string);
					}else {
						tv_discount_price1.setText("无可用");
					}
				}
				setprice(freight);
			}

		}
	}
	/**
	 * 查询可用优惠券数量
	 */
	public void appQueryAvailableCouponCount(String price){
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("price",price);
		params.put("type", "7");
		if(!TextUtils.isEmpty(userPhone)){
			params.put("userPhone", userPhone);
		}
		params.put("goodsId",info.goodsInfo.id);
		OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/","runOrder","appQueryAvailableCouponCount",
				params,new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {

					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						if (response.isSuccessful()) {
							hideLoading();
							String json = response.body().string();
							CouponCountBean couponBean = new CouponCountBean();
							JsonHelper.JSON(couponBean, json);
							Message mMessage = mHandler.obtainMessage();
							mMessage.what = Coupon_SUCCESS;
							mMessage.obj = couponBean;
							mHandler.sendMessage(mMessage);

						} else {
							response.close();
						}
					}
				});
	}

	/**
	 * Example: freight "30" with a coupon of "5" gives totalAmount "25.0", from a double, and a
	 * discount of -¥5.0. A coupon of "50" drives the total below zero, so it becomes "0.01" and
	 * the discount shows 30 − 0.01 = 29.99. An empty, "0" or "0.00" price starts the total at
	 * "0.01".
	 */
	public void setprice(String price) {
		freight = price;
		totalAmount = price;
		if (TextUtils.isEmpty(price) || "0".equals(totalAmount) || "0.00".equals(totalAmount)) {
			totalAmount = "0.01";
		}
		if (!TextUtils.isEmpty(selectedCouponId)) {//如果选择了优惠券。那么减去优惠券的价格。

			double couponPrice = 0;//优惠券价格
			try{
				// An unparsable couponAmount counts as a zero discount.
				couponPrice = Double.parseDouble(couponAmount);
			}catch (Exception e){

			}
			double total = Arith.sub(Double.parseDouble(totalAmount), couponPrice);
			if (total > 0) {
				totalAmount = "" + Arith.sub(Double.parseDouble(totalAmount), couponPrice);
			} else {
				totalAmount = "0.01";
			}
			double freightprice = 0;
			try {
				freightprice = Double.parseDouble(freight);
			}catch (Exception e){}
			if (couponPrice >= freightprice) {
				double discount = 0;
				try {
					discount = Arith.sub(freightprice, 0.01);
				}catch (Exception e){}
				tv_discount_price.setText("-¥" + discount);
			}else {
				tv_discount_price.setText("-¥" + couponPrice);
			}
			tv_discount_price1.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2422));
			tv_discount_price1.setText("省" + couponAmount + "元");

		}
		tv_pay_price.setText("实付款：¥"+totalAmount+"元");
	}
}
