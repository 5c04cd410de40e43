package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.beans.QueryGoodsListResult;
import com.norsalia.qiqi.users.beans.SearchGoodsListResult;
import com.norsalia.qiqi.users.beans.WGoodsDetailBean;
import com.norsalia.qiqi.users.beans.WHotWordsResult;
import com.norsalia.qiqi.users.beans.WaimaiShopInfoResult;
import com.norsalia.qiqi.users.fragments.ShopGoodsFragment;
import com.norsalia.qiqi.users.interfaces.OnGoodsClickListener;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ClearEditText;
import com.youth.banner.loader.ImageLoader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WShopAct extends BaseActivity implements OnGoodsClickListener , ShopGoodsFragment.onTypesAndGoods {

    ImageView backIv;

    FrameLayout searchLayout;

    CoordinatorLayout shopLayout;

    LinearLayout hotSearchLl;

    FrameLayout shopcarJiesuanLayout;

    LinearLayout detail_layout;

    ClearEditText searchEt;
    /**
     * 搜索列表
     */
    List<QueryGoodsListResult.GoodsBean> searchGoodsBeans;
    private ShopGoodsFragment goodsFragment;

    TextView chooseSpecTv;
    FrameLayout chooseSpecLayout;
    TextView chooseSpecNumberTv;

    TextView goodsNumberTv;
    LinearLayout goodsNumberLayout;
    ImageView minusIv;

    private boolean isDetailShow;

    /**
     * A pixel size: AbsoluteSizeSpan(int) treats its value as pixels.
     */
    private int discountPriceSizeBig;
    private String formatPrice;

    private String goodId;


    TextView detail_name_tv, detail_price_tv, detail_selftake_tv,
            detail_send_tv, detail_sale_tv, detail_discount_info_tv, detail_old_price_tv
                        ,good_label_tv, good_explain_tv;
    ImageView detail_img;
    LinearLayout detail_imgs_ll, imgs_layout;


    QueryGoodsListResult.GoodsBean clickGoodsBean;
    private WGoodsDetailBean.GoodsDetailBean goodsDetailbean;


    private boolean isSearchShow;

    /**
     * 当前商铺是否关闭
     */
    private boolean isShopClosed;
    /**
     * Together with isShopClosed and isOpenPreDelivery, this decides which cart controls the
     * detail panel shows.
     */
    private boolean isInBusiness;
    private boolean isOpenPreDelivery;
    ImageView addIv;
    private QueryGoodsListResult queryGoodsListResult;
    private String shopId;

    /**
     * Fills the detail panel from goodsDetailbean, which must already be set, because it is read
     * with no null check. The passed bean only becomes clickGoodsBean, which drives the cart
     * controls, stock and pre-sale styling.
     */
    private void setDetailInfo(QueryGoodsListResult.GoodsBean bean) {
        clickGoodsBean = bean;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The height equals the screen width, so the main picture is square across the full width.
        layoutParams.height = Tools.getScreenWidth(mContext);
        detail_img.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(goodsDetailbean.getPicture())) {
            Tools.loadImg(mContext, goodsDetailbean.getPicture(), detail_img);
        }
        detail_name_tv.setText(goodsDetailbean.getName());

        if (goodsDetailbean.getLikeCount() == 0) {
            detail_sale_tv.setText("销售" + goodsDetailbean.getSaleNumber() + "份");
        } else {
            detail_sale_tv.setText("销售" + goodsDetailbean.getSaleNumber() + "份" + " 赞 " + goodsDetailbean.getLikeCount());
        }
        /**
         * 1支持自取
         */
        detail_selftake_tv.setText(goodsDetailbean.getIsSelfTake() == 1 ? "支持自取" : "");
        /**
         * 1平台配送    2商家配送
         */
        detail_send_tv.setText(goodsDetailbean.getDispatchMode() == 1 ? "平台配送" : (goodsDetailbean.getDispatchMode() == 2 ? "商家配送" : ""));
        if (detail_selftake_tv.getText().toString().equals("")) {
            detail_selftake_tv.setVisibility(View.GONE);
        } else {
            detail_selftake_tv.setVisibility(View.VISIBLE);
        }

        if (detail_send_tv.getText().toString().equals("")) {
            detail_send_tv.setVisibility(View.GONE);
        } else {
            detail_send_tv.setVisibility(View.VISIBLE);
        }
        // The OR keeps the paint's existing flags and only adds strike-through.
        detail_old_price_tv.getPaint().setFlags(detail_old_price_tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        int dimensionSize = mContext.getResources().getDimensionPixelSize(R.dimen.sp_11);

        // In the discount branch this text is always replaced by the discount description below.
        if (!TextUtils.isEmpty(goodsDetailbean.getStartSaleNumber())) {
            detail_discount_info_tv.setVisibility(View.VISIBLE);
            detail_discount_info_tv.setText(goodsDetailbean.getStartSaleNumber() + "份起购");
        } else {
            detail_discount_info_tv.setText("");
        }
        //有折扣
        if (!TextUtils.isEmpty(goodsDetailbean.getDiscountPrice())) {
            String discountPrice = "";
            if (goodsDetailbean.getList() != null && goodsDetailbean.getList().size() > 0) {
                discountPrice = goodsDetailbean.getDiscountPrice() + "起";
            } else {
                discountPrice = goodsDetailbean.getDiscountPrice();
            }
            detail_price_tv.setText(getDetailSpanPrice(discountPrice));
            detail_old_price_tv.setText(String.format("¥%s", goodsDetailbean.getPrice()));
            int limitedNumber = goodsDetailbean.getLimitedNumber();
            String formatDiscount = "";

            String formatLimit = mContext.getString(R.string.format_goods_discount_info);
            String formatNoLimit = mContext.getString(R.string.format_goods_discount_nolimited_info);
            String formatNoStart = mContext.getString(R.string.format_goods_discount_nobuystart_info);
            // A start-sale number of "1" is treated the same as none, so the shorter format is
            // used.
            if (limitedNumber >= 9999) {//表示无限制
                if (!TextUtils.isEmpty(goodsDetailbean.getStartSaleNumber()) && !goodsDetailbean.getStartSaleNumber().equals("1")) {

                    formatDiscount = String.format(formatNoLimit, goodsDetailbean.getDiscountAmount(), goodsDetailbean.getStartSaleNumber());
                } else {
                    formatDiscount = String.format("%s折", goodsDetailbean.getDiscountAmount());
                }

                detail_discount_info_tv.setText(formatDiscount);
                detail_discount_info_tv.setVisibility(View.VISIBLE);

            } else {
                if (!TextUtils.isEmpty(goodsDetailbean.getStartSaleNumber()) && !goodsDetailbean.getStartSaleNumber().equals("1")) {
                    formatDiscount = String.format(formatLimit, goodsDetailbean.getDiscountAmount(), "" + goodsDetailbean.getLimitedNumber(), goodsDetailbean.getStartSaleNumber());
                } else {
                    formatDiscount = String.format(formatNoStart, goodsDetailbean.getDiscountAmount(), "" + goodsDetailbean.getLimitedNumber());
                }

                detail_discount_info_tv.setText(formatDiscount);
                detail_discount_info_tv.setVisibility(View.VISIBLE);
            }

        } else {//没有折扣
            SpannableString ss = null;
            if (goodsDetailbean.getList() != null && goodsDetailbean.getList().size() > 0) {//有规格
                String price = String.format("¥%s", goodsDetailbean.getPrice()) + "起";
                ss = new SpannableString(price);
                // Leaves out the trailing "起" so only the number part is large and bold. For
                // "¥12.5起" (length 6), indices 0–5 cover "¥12.5" and index 5–6 gets the 11sp size.
                int endIndex = price.length() - 1;
                ss.setSpan(new AbsoluteSizeSpan(discountPriceSizeBig), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体加粗

                ss.setSpan(new AbsoluteSizeSpan(dimensionSize), endIndex, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {//无规格
                String price = String.format("¥%s", goodsDetailbean.getPrice());
                ss = new SpannableString(price);
                int endIndex = price.length();
                ss.setSpan(new AbsoluteSizeSpan(discountPriceSizeBig), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体加粗
            }

            detail_price_tv.setText(ss);

            detail_old_price_tv.setText("");
            // INVISIBLE rather than GONE keeps the line's space. The start-sale text set above
            // keeps it visible.
            if (TextUtils.isEmpty(detail_discount_info_tv.getText().toString())) {
                detail_discount_info_tv.setVisibility(View.INVISIBLE);
            }
        }
        //商品标签
        if (null != goodsDetailbean.getLabelList() && goodsDetailbean.getLabelList().size()>0) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("商品标签：");
            for (WGoodsDetailBean.GoodsDetailBean.LabelList labelList : goodsDetailbean.getLabelList()) {
                buffer.append(labelList.getLabelName());
                buffer.append("、");
            }
            // Drops the trailing "、" left by the loop. "商品标签：辣、甜、" becomes "商品标签：辣、甜". The list is
            // non-empty here, so at least one separator is always present.
            good_label_tv.setText(buffer.toString().substring(0, buffer.length() - 1));
            good_label_tv.setVisibility(View.VISIBLE);
        } else {
            good_label_tv.setVisibility(View.GONE);
        }

        //商品说明
        if (!TextUtils.isEmpty(goodsDetailbean.getDescription())) {
            good_explain_tv.setVisibility(View.VISIBLE);
            good_explain_tv.setText("商品说明：" + goodsDetailbean.getDescription());
        } else {
            good_explain_tv.setVisibility(View.GONE);
        }



        //商品详情里 再加一个+  - 的控制
        if(!isShopClosed){
            // Cart controls in the detail panel. When isShow is 1 the goods has specs and shows
            // the choose-spec button with a count badge. When it is 0 it shows the plus/minus
            // pair. Any other isShow value leaves both layouts as they were.
            if (isInBusiness) {//营业时间内
                if (1 == clickGoodsBean.getIsShow()) {
                    goodsNumberLayout.setVisibility(View.INVISIBLE);
                    chooseSpecLayout.setVisibility(View.VISIBLE);
                } else if (clickGoodsBean.getIsShow() == 0) {
                    goodsNumberLayout.setVisibility(View.VISIBLE);
                    chooseSpecLayout.setVisibility(View.INVISIBLE);
                }

                if (1 == clickGoodsBean.getIsShow()) {
                    goodsNumberLayout.setVisibility(View.INVISIBLE);
                    chooseSpecLayout.setVisibility(View.VISIBLE);

                    int count = getNumber();
                    chooseSpecNumberTv.setText(String.valueOf(count));

                    if (count <= 0) {
                        chooseSpecNumberTv.setVisibility(View.INVISIBLE);
                    } else {
                        chooseSpecNumberTv.setVisibility(View.VISIBLE);
                    }

                } else if (clickGoodsBean.getIsShow() == 0) {
                    goodsNumberLayout.setVisibility(View.VISIBLE);
                    chooseSpecLayout.setVisibility(View.INVISIBLE);

                    ShopCar.ShopStat shopStat = ShopCar.getInstance().shops.get(shopId);
                    Map<String, ShopCar.GoodsStat> goods = null;
                    if (shopStat != null) {
                        goods = shopStat.goods;
                    }
                    ShopCar.GoodsStat goodsStat = null;
                    if (goods != null) {
                        goodsStat = goods.get(clickGoodsBean.getGoodsId());
                    }
                    // A shop or goods missing from the cart counts as 0. The value is written back
                    // to clickGoodsBean so later reads of getCount() match the cart.
                    int count1 = goodsStat == null ? 0 : goodsStat.count;
                    clickGoodsBean.setCount(count1);

                    int count = clickGoodsBean.getCount();
                    goodsNumberTv.setText(String.valueOf(count));

                    if (count <= 0) {
                        minusIv.setVisibility(View.INVISIBLE);
                        goodsNumberTv.setVisibility(View.INVISIBLE);
                    } else {
                        minusIv.setVisibility(View.VISIBLE);
                        goodsNumberTv.setVisibility(View.VISIBLE);
                    }
                }
            } else {//营业时间外
                //开通预售
                if (isOpenPreDelivery) {
                    if (1 == clickGoodsBean.getIsShow()) {
                        goodsNumberLayout.setVisibility(View.INVISIBLE);
                        chooseSpecLayout.setVisibility(View.VISIBLE);
                    } else if (clickGoodsBean.getIsShow() == 0) {
                        goodsNumberLayout.setVisibility(View.VISIBLE);
                        chooseSpecLayout.setVisibility(View.INVISIBLE);
                    }

                    if (1 == clickGoodsBean.getIsShow()) {
                        goodsNumberLayout.setVisibility(View.INVISIBLE);
                        chooseSpecLayout.setVisibility(View.VISIBLE);

                        ShopCar.ShopStat shopStat = ShopCar.getInstance().shops.get(shopId);
                        Map<String, ShopCar.GoodsStat> goods = null;
                        if (shopStat != null) {
                            goods = shopStat.goods;
                        }
                        ShopCar.GoodsStat goodsStat = null;
                        if (goods != null) {
                            goodsStat = goods.get(clickGoodsBean.getGoodsId());
                        }
                        // Outside business hours with pre-delivery, the spec badge is read from
                        // the cart entry for this goods id. The plain plus/minus count is taken
                        // from the bean as it is.
                        int count1 = goodsStat == null ? 0 : goodsStat.count;
                        clickGoodsBean.setCount(count1);

                        int count = clickGoodsBean.getCount();
                        chooseSpecNumberTv.setText(String.valueOf(count));

                        if (count <= 0) {
                            chooseSpecNumberTv.setVisibility(View.INVISIBLE);
                        } else {
                            chooseSpecNumberTv.setVisibility(View.VISIBLE);
                        }

                    } else if (clickGoodsBean.getIsShow() == 0) {
                        goodsNumberLayout.setVisibility(View.VISIBLE);
                        chooseSpecLayout.setVisibility(View.INVISIBLE);

                        int count = clickGoodsBean.getCount();
                        goodsNumberTv.setText(String.valueOf(count));

                        if (count <= 0) {
                            minusIv.setVisibility(View.INVISIBLE);
                            goodsNumberTv.setVisibility(View.INVISIBLE);
                        } else {
                            minusIv.setVisibility(View.VISIBLE);
                            goodsNumberTv.setVisibility(View.VISIBLE);
                        }
                    }
                } else {//不开通预售的情况
                    // Outside business hours without pre-delivery, nothing can be added, so both
                    // controls are hidden.
                    goodsNumberLayout.setVisibility(View.INVISIBLE);
                    chooseSpecLayout.setVisibility(View.INVISIBLE);
                }


            }



        } else {
            goodsNumberLayout.setVisibility(View.INVISIBLE);
            chooseSpecLayout.setVisibility(View.INVISIBLE);
        }

        //说明是预售  "+"号变灰色
        if (clickGoodsBean.getIsPreSale() == 1) {//1:是预售
            chooseSpecTv.setBackgroundResource(R.drawable.shape_unchoose_spec_bg);
            chooseSpecTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            addIv.setImageResource(R.drawable.ic_add_grey);
        } else {
            chooseSpecTv.setBackgroundResource(R.drawable.shape_choose_spec_bg);
            chooseSpecTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            addIv.setImageResource(R.drawable.ic_add);
        }
        // 如果qty为零——说明是售罄，则直接将加号隐藏
        if (clickGoodsBean.getQty() == 0) {
            chooseSpecLayout.setVisibility(View.INVISIBLE);
            goodsNumberLayout.setVisibility(View.INVISIBLE);
        }
        if (clickGoodsBean.getQty()!=0 && (clickGoodsBean.getIsPreSale()!=1) && (clickGoodsBean.getIsNew() != 1) && clickGoodsBean.getIsFacia() != 1) {
            // 有库存且不属于预售、新品、isFacia，则加号高亮度显示
            chooseSpecTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            chooseSpecTv.setBackgroundResource(R.drawable.shape_choose_spec_bg);
            addIv.setImageResource(R.drawable.ic_add);
        }


        //设置图文详情
        setImgTxtContext(goodsDetailbean.getImgTxtList());


        // The enter animation plays only when the panel is hidden. Calling again while it is open
        // just refreshes the content.
        if (!isDetailShow) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.detail_enter);
            LayoutAnimationController lac = new LayoutAnimationController(animation, 0);
            detail_layout.setLayoutAnimation(lac);
            detail_layout.setVisibility(View.VISIBLE);
        }
        // The back arrow stays hidden while the detail panel is open. onKeyDown restores it when
        // the panel closes.
        backIv.setVisibility(View.GONE);
        isDetailShow = true;
    }

    /**
     * Returns an empty span for empty input. formatPrice must be set before the first call,
     * because String.format on a null format throws. The formatted text must be at least one
     * character long for the span at 0–1.
     */
    private SpannableString getDetailSpanPrice(String price) {

        if (TextUtils.isEmpty(price)) {
            return new SpannableString("");
        }

        String ss = String.format(formatPrice, price);
        SpannableString priceSpan = new SpannableString(ss);
        //首字符用小号字，其余用大号字
        priceSpan.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.sp_12)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceSpan.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.sp_24)), 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceSpan;

    }

    private void setImgTxtContext(List<WGoodsDetailBean.GoodsDetailBean.ImgTxtList> imgTxtList) {
        if (imgTxtList != null && imgTxtList.size() > 0) {
            imgs_layout.setVisibility(View.VISIBLE);
            // Clears earlier rows so reopening the detail for another goods does not append to the
            // old content.
            detail_imgs_ll.removeAllViews();

            for (int i = 0; i < imgTxtList.size(); i++) {//图文详情
                WGoodsDetailBean.GoodsDetailBean.ImgTxtList imgTxtBean = imgTxtList.get(i);
                String content = imgTxtBean.getContent();

                // Only type 1 is an image. Every other type is shown as text.
                if (imgTxtBean.getType() == 1) {//图片
                    ImageView imgView = new ImageView(this);
                    imgView.setPadding(Tools.dip2px(mContext, 15), 0, Tools.dip2px(mContext, 15), 0);
                    imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imgView.setAdjustViewBounds(true);
                    Tools.loadImgBig(mContext, content, imgView);
                    detail_imgs_ll.addView(imgView);
                } else {//文字描述
                    TextView textView = new TextView(this);
                    textView.setPadding(Tools.dip2px(mContext, 15), 0, Tools.dip2px(mContext, 15), 0);
                    textView.setTextSize(12);
                    textView.setText(content);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                    detail_imgs_ll.addView(textView);
                }
            }
        } else {
            imgs_layout.setVisibility(View.GONE);
        }
    }


    /**
     * Spec selection is handled entirely by the goods fragment.
     */
    @Override
    public void onChooseSpecClick(QueryGoodsListResult.GoodsBean bean, boolean isSearch) {
        goodsFragment.onChooseSpecClick(bean, isSearch);
    }

    @Override
    public void onAddClick(QueryGoodsListResult.GoodsBean bean, boolean isSearch) {
        // A null SkuItem means the goods is added without a chosen spec.
        ShopCar.SkuItem skuItem = null;
        onAdd(bean, skuItem, isSearch);
    }

    @Override
    public void onMinusClick(QueryGoodsListResult.GoodsBean bean, boolean isSearch) {
        ShopCar.SkuItem skuItem = null;
        onMinus(bean, skuItem, isSearch);
    }

    /**
     * Back closes the search page first, then the detail panel, and only then finishes the
     * activity. Each press undoes one layer.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //先关闭搜索页
            if (isSearchShow) {
                searchLayout.setVisibility(View.GONE);
                isSearchShow = false;
                shopLayout.setVisibility(View.VISIBLE);
                hotSearchLl.setVisibility(View.VISIBLE);
                shopcarJiesuanLayout.setVisibility(View.VISIBLE);
                searchEt.setText("");
                // Clears the search results so the next search starts from an empty list.
                searchGoodsBeans = new ArrayList<>();
                setSearchList(searchGoodsBeans, false);
                return false;
            }
            //再关闭商品详情
            if (isDetailShow) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.detail_out);
                LayoutAnimationController lac = new LayoutAnimationController(animation, 0);
                detail_layout.setLayoutAnimation(lac);
                detail_layout.setVisibility(View.GONE);
                isDetailShow = false;
                backIv.setVisibility(View.VISIBLE);
                return false;
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds the activity weakly so queued messages do not keep it alive. Messages that arrive
     * after it is collected are dropped.
     */
    private class WaimaiShopHandler extends Handler {

        WeakReference<WShopAct> mActivity;

        private WaimaiShopHandler(WShopAct activity) {
            mActivity = new WeakReference<WShopAct>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() != null) {
                WShopAct theActivity = mActivity.get();
                theActivity.hideLoading();

                // Each what code expects msg.obj of the matching result type. A different type
                // throws ClassCastException at the cast.
                switch (msg.what) {
                    case 4://搜索商品列表
                        SearchGoodsListResult sResult = (SearchGoodsListResult) msg.obj;
                        // The result code "0" means success. Any other code shows the server's
                        // description instead.
                        if ("0".equals(sResult.getResultcode())) {
                            setSearchList(sResult.getResult().getList(), true);
                        } else {
                            theActivity.toast(sResult.getResultdesc());
                        }
                        break;
                    case 5://热搜词
                        hideLoading();
                        WHotWordsResult hResult = (WHotWordsResult) msg.obj;
                        if ("0".equals(hResult.getResultcode())) {
                            List<WHotWordsResult.ResultBean.WHotWordsBean> list = hResult.getResult().getList();
                            setHotSearchWords(list);
                        } else {
                            toast(hResult.getResultdesc());
                        }
                        break;
                    case 6://热搜词获取失败
                        hideLoading();
                        hotSearchLl.setVisibility(View.GONE);
                        break;
                    case 7://商品列表
                        queryGoodsListResult = (QueryGoodsListResult) msg.obj;
                        if ("0".equals(queryGoodsListResult.getResultcode())) {
                            setTuijianList(queryGoodsListResult.getResult());
                            // The goods id is attached before posting so that subscribers
                            // receiving the list can find that goods.
                            if (!TextUtils.isEmpty(goodId)) {
                                QueryGoodsListResult.GoodsListResultBean resultBean = queryGoodsListResult.getResult();
                                resultBean.setGoodId(goodId);
                            }
                            // Posts the result object itself. Subscribers receive the same
                            // instance that setTuijianList was given.
                            EventBus.getDefault().post(queryGoodsListResult.getResult()); //发送商品列表事件
                        } else {
                            toast(queryGoodsListResult.getResultdesc());
                        }
                        break;
                    case 10000://商铺信息
                        WaimaiShopInfoResult sInfoResult = (WaimaiShopInfoResult) msg.obj;
                        if ("0".equals(sInfoResult.getResultcode())) {
                            theActivity.setShopInfo(sInfoResult.getResult());

                        } else {
                            theActivity.toast(sInfoResult.getResultdesc());
                        }
                        break;
                    case 10001://网络错误
                        theActivity.toast(R.string.bad_network);
                        break;
                }
            }
        }
    }


    @Override
    public int getLayout() {
        return R.layout.act_waimai_shop;
    }

    /**
     * Orders spans by start index only. Spans with equal starts compare as 0 whatever their ends.
     * The subtraction cannot overflow for the non-negative indices of a string.
     */
    private class SpanIndex implements Comparable {
        public SpanIndex(int start, int end) {
            this.start = start;
            this.end = end;
        }

        int start;
        int end;

        @Override
        public int compareTo(Object another) {
            SpanIndex anotherSpanIndex = (SpanIndex) another;
            return this.start - anotherSpanIndex.start;
        }
    }

    /**
     * Banner image loader. The path must be a String, since it is cast directly. FIT_XY stretches
     * the image to the view's bounds.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Tools.loadImg(context, (String) path, imageView);
        }
    }

}
