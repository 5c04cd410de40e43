package com.norsalia.qiqi.users.activitys;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.ShopCarListRecyclerAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.QueryGoodsListResult;
import com.norsalia.qiqi.users.beans.WaimaiShopInfoResult;
import com.norsalia.qiqi.users.fragments.ShopGoodsFragment;
import com.norsalia.qiqi.users.interfaces.OnGoodsClickListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.MoneyUtils;
import com.norsalia.qiqi.users.tools.Tools;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;
import org.greenrobot.eventbus.Subscribe;

public class WShopAct extends BaseActivity implements OnGoodsClickListener, ShopGoodsFragment.onTypesAndGoods{

	ImageView minusIv;
	TextView goodsNumberTv;

	/**
	 * 请求的商家的Id
	 */
	private String shopId;

	/**
	 * 请求下来的商家信息
	 */
	private WaimaiShopInfoResult.WaimaiShopInfoBean shopInfo;

	private String freight = "";

	TextView shopcarIconNumberTv;
	ImageView shopcarIconIv;
	FrameLayout shopcarIconLayout;
	TextView shopcarJiesuanTv;
	TextView shopcarJiesuanClosedTv;
	LinearLayout shopcarJiesuanMainLayout;

	RecyclerView shopcarListRv;
	FrameLayout shopcarListBackgroundLayout;
	LinearLayout shopcarListMaxLinearLayout;
	LinearLayout shopcarListLayout;
	TextView discountTipTvOne;
	TextView shopcarJiesuanMoneyTv;
	TextView shopcarJiesuanMoneyNoDiscountTv;
	TextView shopcarJiesuanDispatchFeeTv;
	LinearLayout shopcarJiesuanMoneyLayout;
	TextView discountTipTvTwo;

	private WaimaiShopHandler mHandler;
	/**
	 * 点击的商品
	 */
	QueryGoodsListResult.GoodsBean clickGoodsBean;

	/**
	 * 判断售卖详情是否显示
	 */
	private boolean isDetailShow;
	/**
	 * 折扣Map
	 */
	private TreeMap<Double, Double> discountMap;

	private AddressItemBean address;

	/**
	 * Orders spans by start offset only, so two spans with the same start count as equal and the
	 * later put replaces the earlier one in the TreeMap. Each span must therefore begin where the
	 * previous one ended.
	 */
	private class SpanIndex implements Comparable {
		int start;
		int end;

		public SpanIndex(int start, int end) {
			this.start = start;
			this.end = end;
		}

		@Override
		public int compareTo(Object object) {
			SpanIndex spanIndex = (SpanIndex) object;
			return this.start - spanIndex.start;
		}
	}

	private void clickShopCar() {
		// (1 << 30) - 1 is the largest size a MeasureSpec can carry. With AT_MOST it lets the list
		// report its full natural height, which becomes the slide distance.
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(Tools.getScreenWidth(mContext), View.MeasureSpec.EXACTLY);
		shopcarListMaxLinearLayout.measure(widthMeasureSpec, heightMeasureSpec);

		// Toggles the cart list by visibility. Only INVISIBLE and VISIBLE are handled, so a GONE
		// background does nothing.
		if (shopcarListBackgroundLayout.getVisibility() == View.INVISIBLE) {
			// ArgbEvaluator blends each colour channel from transparent to half-opaque black.
			// Plain int interpolation would step through unrelated colours.
			ObjectAnimator op1 = ObjectAnimator.ofInt(shopcarListBackgroundLayout, "backgroundColor", 0, 0x80000000);
			op1.setDuration(300);
			op1.setEvaluator(new ArgbEvaluator());

			int animalHeight = shopcarListMaxLinearLayout.getMeasuredHeight();
			ObjectAnimator op2 = ObjectAnimator.ofFloat(shopcarListLayout, "translationY", animalHeight, 0);

			op2.setDuration(300);
			op2.setEvaluator(new FloatEvaluator());
			op1.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					// Shows the background when the fade-in starts, so the list slides up over a
					// visible dim layer.
					shopcarListBackgroundLayout.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});
			op1.start();
			op2.start();
		} else if (shopcarListBackgroundLayout.getVisibility() == View.VISIBLE) {
			ObjectAnimator op1 = ObjectAnimator.ofInt(shopcarListBackgroundLayout, "backgroundColor", 0x80000000, 0);
			op1.setDuration(300);
			op1.setEvaluator(new ArgbEvaluator());

			int animalHeight = shopcarListMaxLinearLayout.getMeasuredHeight();
			ObjectAnimator op2 = ObjectAnimator.ofFloat(shopcarListLayout, "translationY", 0, animalHeight);
			op2.setDuration(300);
			op2.setEvaluator(new FloatEvaluator());
			op1.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// Hides the background only after the fade-out ends, so the list stays visible
					// while it slides down.
					shopcarListBackgroundLayout.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});
			op1.start();
			op2.start();
		}
	}

	/**
	 * 准备数据发送请求
	 */
	private void prepareGetData() {
		// Location priority: an address with an id sends only addressId. An address without one
		// sends its coordinates. With no address, the main tab's chosen address is used, then the
		// base location. If none of these exist, only shopId is sent.
		Log.i("外卖商家", "prepareGetData");
		HashMap<String, Object> hashMap = new HashMap<>();
		hashMap.put("shopId", shopId);
		if (address != null) {
			if (!TextUtils.isEmpty(address.getAddressId())) {
				hashMap.put("addressId", address.getAddressId());
			} else {
				hashMap.put("userLatitude", address.getLatitude());
				hashMap.put("userLongitude", address.getLongitude());
			}

		} else {
			if (MainTabAct.mWaimaiChoosedAddress != null) {
				hashMap.put("userLatitude", MainTabAct.mWaimaiChoosedAddress.getLatitude());
				hashMap.put("userLongitude", MainTabAct.mWaimaiChoosedAddress.getLongitude());
			} else if (ContactUtils.baseLocation != null) {
				hashMap.put("userLatitude", ContactUtils.baseLocation.getLatitude());
				hashMap.put("userLongitude", ContactUtils.baseLocation.getLongitude());
			}
		}
		getShopData(hashMap);
	}

	/**
	 * 发送网络请求
	 *
	 * @param hashMap
	 */
	private void getShopData(HashMap<String, Object> hashMap) {
		OkHttpUtils.getInstance().doPostWithObject("http://read.example/read_interface/cmd/", "readShop", "queryShopInfo", hashMap,
				new okhttp3.Callback() {
					// Runs on OkHttp's worker thread. Results go to mHandler as what 10000 (obj is
					// the parsed result) or 10001 (failure), so views are touched only by the
					// handler.
					@Override
					public void onFailure(Call call, IOException e) {
						mHandler.sendEmptyMessage(10001);
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						if (response.isSuccessful()) {
							Message msg = mHandler.obtainMessage();
							WaimaiShopInfoResult shopInfoResult = JSON.parseObject(response.body().string(), WaimaiShopInfoResult.class);
							msg.what = 10000;
							msg.obj = shopInfoResult;
							msg.sendToTarget();
						} else {
							mHandler.sendEmptyMessage(10001);
						}
					}
				});
	}

	/**
	 * The add, minus and clear events all refresh the list and the totals. The detail panel is
	 * re-rendered only while it is showing.
	 */
	@Subscribe
	public void onAddFinish(ShopCar.AddFinishEvent addFinishEvent) {
		notifyDataSetChanged(addFinishEvent.isRefresh);
		setJiesuanInfo();
		if (isDetailShow) {
			setDetailInfo(clickGoodsBean);
		}
	}

	@Subscribe
	public void onMinusFinish(ShopCar.MinusFinishEvent minusFinishEvent) {
		notifyDataSetChanged(minusFinishEvent.isRefresh);
		setJiesuanInfo();
		if (isDetailShow) {
			setDetailInfo(clickGoodsBean);
		}
	}

	@Subscribe
	public void onClearFinish(ShopCar.OneShopClearFinishEvent oneShopClearFinishEvent) {
		// The list is refreshed for any shop's clear, but the totals only when the cleared shop is
		// this one.
		notifyDataSetChanged(false);
		String clearShopId = oneShopClearFinishEvent.getShopId();
		if (clearShopId != null && clearShopId.equals(shopId)) {
			setJiesuanInfo();
		}
		minusIv.setVisibility(View.INVISIBLE);
		goodsNumberTv.setVisibility(View.INVISIBLE);

		clickGoodsBean.setCount(0);

	}


	/**
	 * 清除无效商品的通知
	 *
	 * @param removeInvalidGoodsEvent
	 */
	@Subscribe
	public void onRemoveInvalidEvent(ShopCar.RemoveInvalidGoodsEvent removeInvalidGoodsEvent) {
		String shopId = removeInvalidGoodsEvent.getShopId();
		if (shopId != null && shopId.equals(this.shopId)) {
			setJiesuanInfo();
		}
	}

	// 根据shopId获得相关购物车
	private ShopCar.ShopCarListWrapper getShopcarListWrapper() {
		return ShopCar.getInstance().getShopCarListWrapper(shopId);
	}

	/**
	 * The input format is "threshold,cut;threshold,cut". For example, "20,5;40,12" gives
	 * {20.0=5.0, 40.0=12.0}. Items without exactly two parts are skipped. A non-numeric item shows
	 * a toast and the rest still load. A repeated threshold keeps the last cut.
	 */
	private void setDiscountMap(String discountStr) {
		discountMap.clear();

		if (discountStr.length() == 0) {
			return;
		}

		String[] discountArray = discountStr.split(";");
		for (String item : discountArray) {
			String[] items = item.split(",");
			if (items.length == 2) {
				String key = items[0];
				String discountPrice = items[1];
				try {
					discountMap.put(Double.valueOf(key), Double.valueOf(discountPrice));
				} catch (NumberFormatException e) {
					toast("满减信息有误");
				}
			}
		}
	}

	/**
	 * 设置结算信息
	 */
	private void setJiesuanInfo() {
		// Returns before touching any view, including the cart list adapter, when there is no shop
		// info or the shop is closed without pre-delivery.
		if (shopInfo == null || "2".equals(shopInfo.getPlatformStatus()) || "0".equals(shopInfo.getBusinessStatus())
				|| (!"1".equals(shopInfo.getIsInBusiness()) && "0".equals(shopInfo.getIsPreDelivery()))) { // 停业或打样
			return;
		}

		//更新配送费，有可能会返回null
		ShopCar.ShopStat shopStat = ShopCar.getInstance().shops.get(shopId);
		if (!TextUtils.isEmpty(shopInfo.getFreight())) {
			BigDecimal bigDecimal;
			try {
				// An unparsable freight becomes -1 and shows the fetch-failed text. freight keeps
				// the raw string either way.
				bigDecimal = new BigDecimal(shopInfo.getFreight());
			} catch (NumberFormatException e) {
				bigDecimal = new BigDecimal("-1");
			}
			if (bigDecimal.doubleValue() == 0) {
				shopcarJiesuanDispatchFeeTv.setText("免配送费");
			} else if (bigDecimal.doubleValue() > 0) {
				String format = getString(R.string.dispatch_fee);
				shopcarJiesuanDispatchFeeTv.setText(String.format(format, shopInfo.getFreight()));
			} else {
				shopcarJiesuanDispatchFeeTv.setText("配送费获取失败");
			}
			freight = shopInfo.getFreight();
		}

		if (shopStat == null || shopStat.count == 0) {
			discountTipTvOne.setVisibility(View.INVISIBLE);
			discountTipTvTwo.setVisibility(View.INVISIBLE);
			discountTipTvOne.setText("");
			discountTipTvTwo.setText("");
			String qisongjine = getString(R.string.qisong);
			shopcarJiesuanTv.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			shopcarJiesuanTv.setText(String.format(qisongjine, shopInfo.getStartPrice()));
			shopcarJiesuanTv.setTextColor(getResources().getColor(R.color.color_999999));
			shopcarJiesuanTv.setBackgroundColor(getResources().getColor(R.color.color_95_333333));

			shopcarIconIv.setImageResource(R.drawable.ic_shop_car_grey);
			shopcarIconNumberTv.setText("0");
			shopcarIconNumberTv.setVisibility(View.INVISIBLE);
			shopcarJiesuanMoneyTv.setText("0");
			shopcarJiesuanMoneyNoDiscountTv.setText("0");
			shopcarJiesuanMoneyLayout.setVisibility(View.GONE);

			// 购物车界面打开后，回来，需要关闭购物车
			if (shopcarListBackgroundLayout.getVisibility() == View.VISIBLE) {
				clickShopCar();
			}
			// This check is looser than the early return: a pre-delivery shop that is not in
			// business shows its business hours instead of the checkout bar.
			if ("0".equals(shopInfo.getBusinessStatus()) || "3".equals(shopInfo.getPlatformStatus())
					|| !"1".equals(shopInfo.getIsInBusiness())) {
				shopcarJiesuanMainLayout.setVisibility(View.INVISIBLE);
				shopcarIconLayout.setVisibility(View.VISIBLE);
				shopcarJiesuanClosedTv.setVisibility(View.VISIBLE);
				shopcarJiesuanClosedTv.setText(shopInfo.getBusTime());
			} else {
				shopcarJiesuanMainLayout.setVisibility(View.VISIBLE);
				shopcarIconLayout.setVisibility(View.VISIBLE);
				shopcarJiesuanClosedTv.setVisibility(View.INVISIBLE);
			}
		} else if (shopStat.count > 0) {
			shopcarJiesuanMainLayout.setVisibility(View.VISIBLE);
			shopcarIconLayout.setVisibility(View.VISIBLE);
			shopcarJiesuanClosedTv.setVisibility(View.INVISIBLE);

			shopcarIconIv.setImageResource(R.drawable.ic_shop_car);
			// The badge is capped at 99.
			int count = shopStat.count <= 99 ? shopStat.count : 99;
			shopcarIconNumberTv.setText(String.valueOf(count));
			shopcarIconNumberTv.setVisibility(View.VISIBLE);
			shopcarJiesuanMoneyLayout.setVisibility(View.VISIBLE);
			shopcarJiesuanMoneyTv.setText(formatMoneyString(shopStat.totalPrice));
			shopcarJiesuanMoneyNoDiscountTv.setText(formatMoneyString(shopStat.totalPriceWithoutDiscount));

			boolean isDiscount = shopStat.hasDiscount();
			if (isDiscount) {
				shopcarJiesuanMoneyNoDiscountTv.setVisibility(View.VISIBLE);
			} else {
				shopcarJiesuanMoneyNoDiscountTv.setVisibility(View.INVISIBLE);
			}
			String bigDecimalTemp = shopInfo.getStartPrice();
			BigDecimal qisong = new BigDecimal(bigDecimalTemp);
			BigDecimal total = BigDecimal.valueOf(shopStat.totalPrice);
			// The shortfall to the minimum order. For example, a start price of 20 with a total of
			// 15.5 shows "差" 4.5; zero or less enables checkout.
			BigDecimal chaqisongjine = qisong.subtract(total);

			int setColorBlack = ContextCompat.getColor(this, R.color.color_333333);
			int setColorColor_ff2422 = ContextCompat.getColor(this, R.color.color_ff2422);

			if (chaqisongjine.doubleValue() > 0) {
				String chaqisongjineStr = formatMoneyString(chaqisongjine.doubleValue());
				shopcarJiesuanTv.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
				shopcarJiesuanTv.setBackgroundColor(getResources().getColor(R.color.color_333333));
				shopcarJiesuanTv.setText(String.format(getString(R.string.cha_qisong), chaqisongjineStr));
				shopcarJiesuanTv.setTextColor(getResources().getColor(R.color.color_999999));
			} else {
				shopcarJiesuanTv.setGravity(Gravity.CENTER);
				shopcarJiesuanTv.setBackgroundColor(getResources().getColor(R.color.color_ff314a));
				shopcarJiesuanTv.setText(R.string.go_jiesuan);
				shopcarJiesuanTv.setTextColor(getResources().getColor(R.color.color_ffffff));
			}

			SpannableString spanString = null;
			double maxPrice = 0;
			String ruleFlag = "";
			// 判断是否是新人
			if (shopInfo.getNewUserActivityRule() != null && shopInfo.getNewUserActivityRule().length() > 1) {
				// The character at index 1 of the new-user rule gates the spend-reduction tip. For
				// a new user whose shop has a new-user activity, only "0" lets the tip show. The
				// tip is also suppressed when items already carry a discount or there are no
				// tiers.
				ruleFlag = shopInfo.getNewUserActivityRule().substring(1, 2);
			} else {
				ruleFlag = "";
			}
			if (shopInfo.getActChance() != 0 && ((shopInfo.getIsNewUser() == 1 && shopInfo.getHasActivityForNewUser() == 1 && ruleFlag.equals("0"))
					|| (shopInfo.getIsNewUser() != 1 || shopInfo.getHasActivityForNewUser() != 1)) && !isDiscount && discountMap.size() > 0) {
				// discountMap is sorted by threshold, so lastKey is the highest tier.
				maxPrice = discountMap.lastKey();
				StringBuilder stringBuilder = new StringBuilder("");

				TreeMap<SpanIndex, Integer> spanIndex = new TreeMap<>();

				// With tiers {20=5, 40=12} and a total of 25, the floor entry gives "下单减5元" and
				// the higher entry gives "，再买15元可减12元". Below 20 only the second part appears;
				// from 40 upward only the first.
				Map.Entry<Double, Double> cloesEntry = discountMap.floorEntry(shopStat.totalPrice);
				Map.Entry<Double, Double> farEntry = discountMap.higherEntry(shopStat.totalPrice);

				int start = 0;
				if (cloesEntry != null) {
					String cutPrice = MoneyUtils.formatMoney(cloesEntry.getValue());
					stringBuilder.append("").append("下单减");
					spanIndex.put(new SpanIndex(start, stringBuilder.length()), setColorBlack);
					start = stringBuilder.length();
					stringBuilder.append(cutPrice);
					spanIndex.put(new SpanIndex(start, stringBuilder.length()), setColorColor_ff2422);
					start = stringBuilder.length();
					stringBuilder.append("元");
					spanIndex.put(new SpanIndex(start, stringBuilder.length()), setColorBlack);
					start = stringBuilder.length();
				}
				if (farEntry != null) {
					if (start > 0) {
						// The comma falls inside the following black "再买" span because start is
						// not advanced past it.
						stringBuilder.append("，");
					}
					stringBuilder.append("再买");
					spanIndex.put(new SpanIndex(start, stringBuilder.length()), setColorBlack);
					start = stringBuilder.length();
					stringBuilder.append(MoneyUtils.formatMoney(BigDecimal.valueOf(farEntry.getKey())
							.subtract(BigDecimal.valueOf(shopStat.totalPrice))));
					spanIndex.put(new SpanIndex(start, stringBuilder.length()), setColorColor_ff2422);
					start = stringBuilder.length();
					stringBuilder.append("元");
					spanIndex.put(new SpanIndex(start, stringBuilder.length()), setColorBlack);
					start = stringBuilder.length();
					stringBuilder.append("可减");
					spanIndex.put(new SpanIndex(start, stringBuilder.length()), setColorBlack);
					start = stringBuilder.length();
					stringBuilder.append(MoneyUtils.formatMoney(farEntry.getValue()));
					spanIndex.put(new SpanIndex(start, stringBuilder.length()), setColorColor_ff2422);
					start = stringBuilder.length();
					stringBuilder.append("元");
					spanIndex.put(new SpanIndex(start, stringBuilder.length()), setColorBlack);
					start = stringBuilder.length();
				}
				spanString = new SpannableString(stringBuilder.toString());
				Iterator iterator = spanIndex.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<SpanIndex, Integer> next = (Map.Entry<SpanIndex, Integer>) iterator.next();
					SpanIndex key = next.getKey();
					spanString.setSpan(new ForegroundColorSpan(next.getValue()), key.start, key.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			ruleFlag = "";
			// 判断是否是新人
			if (shopInfo.getNewUserActivityRule() != null && shopInfo.getNewUserActivityRule().length() > 2) {
				// The character at index 2 gates the free-delivery tip in the same way as index 1
				// gates the reduction tip.
				ruleFlag = shopInfo.getNewUserActivityRule().substring(2, 3);
			} else {
				ruleFlag = "";
			}
			if (shopInfo.getActChance() != 0 && ((shopInfo.getIsNewUser() == 1 && shopInfo.getHasActivityForNewUser() == 1 && ruleFlag.equals("0"))
					|| (shopInfo.getIsNewUser() != 1 || shopInfo.getHasActivityForNewUser() != 1))) {
				if (!TextUtils.isEmpty(shopInfo.getFreDiscountDetail())) {
					BigDecimal freDiscountDetail = MoneyUtils.getBigDecimal(shopInfo.getFreDiscountDetail());
					SpannableString freightSpanString;
					// With a threshold of 30 and a total of 22, the text is "再买8元可免配送费". Offsets 0
					// to 2 cover "再买", the amount follows, and the rest is black.
					if (total.compareTo(freDiscountDetail) < 0) {
						// 凑单免配送
						String chadanMianPeisongStr = MoneyUtils.formatMoney(freDiscountDetail.subtract(total));
						String chadanMianPeisongFee = String.format("再买%s元可免配送费", chadanMianPeisongStr);
						freightSpanString = new SpannableString(chadanMianPeisongFee);
						freightSpanString.setSpan(new ForegroundColorSpan(setColorBlack), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						freightSpanString.setSpan(new ForegroundColorSpan(setColorColor_ff2422), 2, 2 + chadanMianPeisongStr.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						freightSpanString.setSpan(new ForegroundColorSpan(setColorBlack), 2 + chadanMianPeisongStr.length(),
								freightSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else {
						// 提示免配送费
						freightSpanString = new SpannableString("下单免配送费");
						freightSpanString.setSpan(new ForegroundColorSpan(setColorBlack), 0, freightSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						// Reaching the threshold overrides the dispatch fee text and freight set
						// earlier.
						shopcarJiesuanDispatchFeeTv.setText("免配送费");
						freight = "0";
					}
					// 满减提示优先，只有超过最高满减档位时才显示免配送提示
					if (total.doubleValue() >= maxPrice && freDiscountDetail.doubleValue() > maxPrice) {
						spanString = freightSpanString;
					}
				}
			}
			// Both tip views always carry the same text.
			if (spanString != null) {
				discountTipTvOne.setVisibility(View.VISIBLE);
				discountTipTvTwo.setVisibility(View.VISIBLE);
				discountTipTvOne.setText(spanString);
				discountTipTvTwo.setText(spanString);
			} else {
				discountTipTvOne.setVisibility(View.INVISIBLE);
				discountTipTvTwo.setVisibility(View.INVISIBLE);
				discountTipTvOne.setText("");
				discountTipTvTwo.setText("");
			}
		}

		ShopCar.ShopCarListWrapper shopCarListWrapper = getShopcarListWrapper();	// 更新购物车
		// The adapter is created once and afterwards refreshed with the current wrapper for this
		// shop.
		if (shopcarListRv.getAdapter() == null) {
			shopcarListRv.setAdapter(new ShopCarListRecyclerAdapter(getApplicationContext(), shopId, shopCarListWrapper));
		} else {
			ShopCarListRecyclerAdapter shopCarListRecyclerAdapter = (ShopCarListRecyclerAdapter) shopcarListRv.getAdapter();
			shopCarListRecyclerAdapter.refresh(shopCarListWrapper);
		}
	}

	/**
	 * "#.##" drops trailing zeros and rounds half up to two places. For example, 12.5 gives
	 * "￥12.5", 3.0 gives "￥3" and 0.126 gives "￥0.13".
	 */
	private String formatMoneyString(double money) {
		DecimalFormat decimalFormat = new DecimalFormat("￥#.##");
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP); // 对于小数点后超过两位的，四舍五入舍去多余的数字
		String moneyStr = decimalFormat.format(money);

		return moneyStr;
	}
}
