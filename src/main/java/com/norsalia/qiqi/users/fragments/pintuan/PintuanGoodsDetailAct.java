/*
 * Reads goodsId, groupId and shareUserId from the start bundle and finds each view by id in
 * initView. doBusiness then sets up the error layout, the comment list and a square banner before
 * it requests the goods detail through OkHttpUtils. fastjson parses the answer, and setGoodsDetail
 * stores it in goodsDetailBean and fills the page; click paths that read that field return or do
 * nothing while it is still null. Purchase clicks go through buy(), which either opens the spec
 * dialog or goes straight to createOrderInfo. The dialog's choice comes back as an EventBus event
 * to onSureOrder, which also ends in createOrderInfo, and the subscription is held only between
 * onResume and onPause.
 */
package com.norsalia.qiqi.users.fragments.pintuan;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.PinTuanDetailAct;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanOrderSureAct;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanShopDetailAct;
import com.norsalia.qiqi.users.activitys.pintuan.PintuanAllCommentAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.CommentBean;
import com.norsalia.qiqi.users.beans.PGoodsDetailResult;
import com.norsalia.qiqi.users.beans.enumbeens.PinTuanBuyType;
import com.norsalia.qiqi.users.event.PinTuanSureOrderEvent;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.PinTuanChooseSkuDialog;
import com.norsalia.qiqi.users.ui.ViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Pintuan (group-buy) goods detail: pictures, group and single price, the shop, the latest
 * comments and the picture-text description of "goodsId". Buying alone, opening a group or
 * joining the group "groupId" goes to PinTuanOrderSureAct, through the spec dialog
 * (PinTuanChooseSkuDialog, answered by PinTuanSureOrderEvent) for goods with specs. A user who
 * leads a group of these goods invites friends to it instead. "shareUserId" is handed on to the
 * order.
 */
public class PintuanGoodsDetailAct extends BaseActivity {

    ImageView backIv;
    TextView titleTv;
    DefineErrorLayout errorLayout;
    LinearLayout mainLl;
    Banner banner;
    TextView indTv;
    TextView priceTv;
    TextView groupNumTv;
    TextView saleNumTv;
    TextView goodsnameTv;
    TextView goodsTipTv;
    RoundedImageView shopheadIv;
    TextView shopnameTv;
    TextView goodsnumTv;
    TextView commentNumTv;
    TextView noCommentTv;
    RecyclerView pingjiaRv;
    LinearLayout descLl;
    LinearLayout ysqLl;
    LinearLayout singleBuyLl;
    TextView singlePriceTv;
    TextView singleBuyTipTv;
    LinearLayout pintuanBuyLl;
    TextView groupbuyPriceTv;
    LinearLayout yqhyptLl;

    private String goodsId;
    /**
     * Empty when the page was not opened for a group; it picks the group-buy caption, decides
     * whether a group buy opens a new group, and is the groupId sent to the order when joining.
     */
    private String groupId = "";
    /**
     * Never read here except to pass it on unchanged to the order screen.
     */
    private String shareUserId = "";
    /**
     * Null until the first successful load; each click path that reads it checks for null before
     * the read.
     */
    private PGoodsDetailResult.PGoodsDetailBean goodsDetailBean;
    /**
     * The adapter is built on this same final list, so each load clears and refills it in place
     * instead of replacing it.
     */
    private final List<CommentBean> comments = new ArrayList<>();
    private CommonAdapter<CommentBean> commentAdapter;

    @Override
    public int getLayout() {
        return R.layout.act_pintuan_goods_detail;
    }

    @Override
    public void initParms(Bundle parms) {
        // Without a default, a missing key leaves goodsId null, and it is put into the request map
        // as null.
        goodsId = parms.getString("goodsId");
        // The two-argument getString returns the default both for a missing key and for a stored
        // null, so these fields stay non-null for the TextUtils.isEmpty checks.
        groupId = parms.getString("groupId", "");
        shareUserId = parms.getString("shareUserId", "");
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        backIv = view.findViewById(R.id.back_iv);
        titleTv = view.findViewById(R.id.title_tv);
        errorLayout = view.findViewById(R.id.error_layout);
        mainLl = view.findViewById(R.id.main_ll);
        banner = view.findViewById(R.id.banner);
        indTv = view.findViewById(R.id.ind_tv);
        priceTv = view.findViewById(R.id.price_tv);
        groupNumTv = view.findViewById(R.id.group_num_tv);
        saleNumTv = view.findViewById(R.id.sale_num_tv);
        goodsnameTv = view.findViewById(R.id.goodsname_tv);
        goodsTipTv = view.findViewById(R.id.goods_tip_tv);
        shopheadIv = view.findViewById(R.id.shophead_iv);
        shopnameTv = view.findViewById(R.id.shopname_tv);
        goodsnumTv = view.findViewById(R.id.goodsnum_tv);
        commentNumTv = view.findViewById(R.id.comment_num_tv);
        noCommentTv = view.findViewById(R.id.no_comment_tv);
        pingjiaRv = view.findViewById(R.id.pingjia_rv);
        descLl = view.findViewById(R.id.desc_ll);
        ysqLl = view.findViewById(R.id.ysq_ll);
        singleBuyLl = view.findViewById(R.id.single_buy_ll);
        singlePriceTv = view.findViewById(R.id.single_price_tv);
        singleBuyTipTv = view.findViewById(R.id.single_buy_tip_tv);
        pintuanBuyLl = view.findViewById(R.id.pintuan_buy_ll);
        groupbuyPriceTv = view.findViewById(R.id.groupbuy_price_tv);
        yqhyptLl = view.findViewById(R.id.yqhypt_ll);

        titleTv.setText("商品详情");
        // The activity itself is the listener for every clickable area; widgetClick below switches
        // on these ids.
        backIv.setOnClickListener(this);
        view.findViewById(R.id.shop_ll).setOnClickListener(this);
        view.findViewById(R.id.see_all_comment_tv).setOnClickListener(this);
        singleBuyLl.setOnClickListener(this);
        pintuanBuyLl.setOnClickListener(this);
        yqhyptLl.setOnClickListener(this);
        ysqLl.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context context) {
        // The error layout stands in for mainLl with its empty or error state, and its button
        // reruns the same request.
        errorLayout.bindView(mainLl);
        errorLayout.setEmptyTextView("一股神秘的力量将商品带走了");
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGoodsDetail();
            }
        });
        // With nested scrolling off, the comment list moves with the page instead of scrolling on
        // its own.
        pingjiaRv.setNestedScrollingEnabled(false);
        pingjiaRv.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommonAdapter<CommentBean>(this, R.layout.item_pingtuan_comment, comments) {
            @Override
            public void convert(ViewHolder holder, CommentBean bean) {
                // In this item layout the picture row and the shop reply are hidden, and the
                // content is cut to two lines ending in an ellipsis, which gives a short preview.
                holder.getView(R.id.zp_ll).setVisibility(View.GONE);
                holder.getView(R.id.shop_reply_tv).setVisibility(View.GONE);
                Tools.loadRoundImg(mContext, bean.getHeadPortrait(), (RoundedImageView) holder.getView(R.id.uhead_iv));
                holder.setText(R.id.uname_tv, bean.getNickname());
                holder.setText(R.id.time_tv, bean.getAddTime());
                holder.setText(R.id.comment_sku_tv, bean.getConcatSpecs());
                TextView contentTv = holder.getView(R.id.comment_content_tv);
                contentTv.setMaxLines(2);
                contentTv.setEllipsize(TextUtils.TruncateAt.END);
                contentTv.setText(bean.getContent());
            }
        };
        pingjiaRv.setAdapter(commentAdapter);
        // Width and height both use the screen width, so the banner is square; a 1080 px wide
        // screen gives a 1080 by 1080 banner.
        banner.setLayoutParams(new android.widget.FrameLayout.LayoutParams(Tools.getScreenWidth(context), Tools.getScreenWidth(context)));
        getGoodsDetail();
    }

    /** The spec dialog answers only while this page shows. */
    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber is registered twice, so the registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here until the next onResume, this page does not receive PinTuanSureOrderEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.shop_ll:
                // The shop id comes from the loaded details, so this does nothing before the first
                // successful load.
                if (goodsDetailBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", goodsDetailBean.getShopInfo().getShopId());
                    startActivity(PinTuanShopDetailAct.class, bundle);
                }
                break;
            case R.id.see_all_comment_tv:
                // Needs only goodsId, so it works even before the details load.
                Bundle commentBundle = new Bundle();
                commentBundle.putString("goodsId", goodsId);
                startActivity(PintuanAllCommentAct.class, commentBundle);
                break;
            // This area replaces the single-buy button when stock is empty or "0", as set in
            // setGoodsDetail.
            case R.id.ysq_ll:
                toast("商品已售罄");
                break;
            case R.id.yqhypt_ll:
                if (goodsDetailBean != null) {
                    Bundle inviteBundle = new Bundle();
                    inviteBundle.putString("queryType", "3");
                    // The button is only visible when getGroupInfo() was non-null and marked this
                    // user as leader, and this call relies on that.
                    inviteBundle.putString("groupId", goodsDetailBean.getGroupInfo().getGroupId());
                    startActivity(PinTuanDetailAct.class, inviteBundle);
                }
                break;
            case R.id.pintuan_buy_ll:
                // Joining the group this page was opened for, or opening a new one (free for its
                // leader where the goods says so).
                buy(PinTuanBuyType.PINTUANGOU, TextUtils.isEmpty(groupId) && goodsDetailBean != null
                        && goodsDetailBean.getGoodsInfo().getIsFree() == 1);
                break;
            case R.id.single_buy_ll:
                // A single buy never opens a group.
                buy(PinTuanBuyType.DANDUGOU, false);
                break;
        }
    }

    /**
     * Checks run in order: login first, where an empty or "0" USERKEY counts as logged out and
     * leads to the code login, then loaded details, then the spec dialog or a direct order. For
     * example, a single buy on a 3-person group gives isSingleBuy true and the single price; on a
     * 1-person group it gives false and the group price.
     */
    private void buy(PinTuanBuyType buyType, boolean isOpen) {
        if (TextUtils.isEmpty(ContactUtils.USERKEY) || "0".equals(ContactUtils.USERKEY)) {
            toast("请先登录");
            startActivity(LoginByCodeAct.class);
            return;
        }
        if (goodsDetailBean == null) return;
        PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean info = goodsDetailBean.getGoodsInfo();
        // A one-person group is bought at the group price, as a group order.
        boolean isSingleBuy = buyType == PinTuanBuyType.DANDUGOU && info.getGroupNumber() != 1;
        // When isSingle is 0, the dialog picks the spec and the count and gets the same flags in
        // its bundle; its answer arrives later in onSureOrder.
        if (info.getIsSingle() == 0) {
            Bundle parms = new Bundle();
            parms.putSerializable("goodsInfoBean", info);
            parms.putSerializable("buyType", buyType);
            parms.putBoolean("isOpne", isOpen);
            parms.putBoolean("isSingleBuy", isSingleBuy);
            PinTuanChooseSkuDialog dialog = new PinTuanChooseSkuDialog(this, R.style.dialog_fragment_style);
            dialog.setDatas(parms);
            dialog.show();
            return;
        }
        // Without the dialog, the order count is the minimum sale count, and stock must reach it:
        // qty 2 with startSaleNumber 3 shows the low-stock toast. Integer.parseInt throws
        // NumberFormatException on empty or non-numeric text.
        int startSaleNumber = Integer.parseInt(info.getStartSaleNumber());
        if (Integer.parseInt(info.getQty()) < startSaleNumber) {
            toast("库存不足");
            return;
        }
        // The first spec string of the first spec list is sent as the chosen spec text, and skuId
        // is left empty.
        String sku = info.getSpecList().get(0).getSpecs().get(0);
        createOrderInfo("", sku, isSingleBuy ? info.getSinglePrice() : info.getGroupPrice(), isOpen, isSingleBuy, startSaleNumber);
    }

    @Subscribe
    public void onSureOrder(PinTuanSureOrderEvent event) {
        // isSingleBuy is worked out again from the event's buy type with the same rule as buy(),
        // while price, count, spec text and isOpen come from the dialog.
        if (goodsDetailBean == null) return;
        boolean isSingleBuy = event.getBuyType() == PinTuanBuyType.DANDUGOU && goodsDetailBean.getGoodsInfo().getGroupNumber() != 1;
        createOrderInfo(event.getSkuId(), event.getChoosedSkuStrs(), event.getSkuPrice(), event.isOpen(), isSingleBuy, event.getGoodsNumber());
    }

    /**
     * Builds the order-confirmation bundle and starts PinTuanOrderSureAct; callers must make sure
     * goodsDetailBean is non-null, since it is read without a check.
     */
    private void createOrderInfo(String skuId, String choosedSkuStrs, String choosedSkuPrice, boolean isOpen, boolean isSingleBuy, int num) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsPrice", choosedSkuPrice);
        bundle.putBoolean("isGroupOpen", isOpen);
        bundle.putBoolean("isSingleBuy", isSingleBuy);
        bundle.putString("choosedSkuStrs", choosedSkuStrs);
        // groupId is sent only when joining: a page opened with groupId "g1" and a group buy gives
        // isOpen false, so "g1" goes through, while a single buy sends an empty id.
        bundle.putString("groupId", isOpen || isSingleBuy ? "" : groupId);
        bundle.putString("skuId", skuId);
        bundle.putInt("goodsNumber", num);
        bundle.putString("shareUserId", shareUserId);
        bundle.putSerializable("goodsDetailBean", goodsDetailBean);
        bundle.putInt("isShopAddress", goodsDetailBean.getGoodsInfo().getIsShopAddress());
        bundle.putString("pickAddress", goodsDetailBean.getGoodsInfo().getPickAddress());
        startActivity(PinTuanOrderSureAct.class, bundle);
    }

    private void getGoodsDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        // start shows the loading indicator and end hides it; a business failure shows the empty
        // state and a connection failure shows the error state, each with a toast.
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/", "rpgoods", "queryPTGoodsDetailForClient", map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String jsonStr) {
                errorLayout.showSuccess();
                // The parsed result goes straight to rendering, and setGoodsDetail stores it for
                // the click handlers.
                setGoodsDetail(JSON.parseObject(jsonStr, PGoodsDetailResult.class).getResult());
            }

            @Override
            public void fail(String resultCode, String resultdesc) {
                toast(resultdesc);
                errorLayout.showEmpty();
            }

            @Override
            public void connectFail(String error) {
                toast(error);
                errorLayout.showError();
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

    /**
     * Can run again after a retry, so the comment list and the description views are cleared
     * before they are filled.
     */
    private void setGoodsDetail(PGoodsDetailResult.PGoodsDetailBean bean) {
        goodsDetailBean = bean;
        final PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean info = bean.getGoodsInfo();
        setImages(info.getPictureList());
        goodsnameTv.setText(info.getName());
        priceTv.setText(info.getGroupPrice());
        groupNumTv.setText(info.getGroupNumber() + "人团");
        // The sold-count suffix is shown only when the count is above zero; at zero the text is
        // empty.
        saleNumTv.setText(info.getSaleNumber() > 0 ? " · 已拼" + info.getSaleNumber() + "件" : "");
        int startSaleNum = Integer.parseInt(info.getStartSaleNumber());
        int limitedNum = Integer.parseInt(info.getLimitedNumber());
        StringBuilder tip = new StringBuilder();
        // Up to two tip parts: a minimum sale count above 1 and a purchase limit unless it is -1.
        // Start 2 with limit -1 gives one part; start 1 with limit -1 gives none and hides the
        // tip, though its text is still set.
        if (startSaleNum > 1) tip.append("【").append(startSaleNum).append("件起售】");
        if (limitedNum != -1) tip.append("【限购").append(limitedNum).append("件】");
        goodsTipTv.setVisibility(tip.length() > 0 ? View.VISIBLE : View.GONE);
        goodsTipTv.setText("此商品正在促销,需" + tip);

        Tools.loadRoundImg(this, bean.getShopInfo().getLogo(), shopheadIv);
        shopnameTv.setText(bean.getShopInfo().getShopName());
        goodsnumTv.setText("商品数 " + bean.getShopInfo().getGoodsCount());

        singlePriceTv.setText(info.getSinglePrice());
        groupbuyPriceTv.setText(info.getGroupPrice());
        ((TextView) findViewById(R.id.pintuan_buy_tip_tv)).setText(TextUtils.isEmpty(groupId) ? "发起拼团" : "参与拼团");
        // Only empty or "0" stock counts as sold out; qty "5" leaves the buy buttons showing.
        boolean soldOut = TextUtils.isEmpty(info.getQty()) || "0".equals(info.getQty());
        ysqLl.setVisibility(soldOut ? View.VISIBLE : View.GONE);
        singleBuyLl.setVisibility(soldOut ? View.GONE : View.VISIBLE);
        // A leader gets the invite button in place of the group-buy button; a null group info
        // counts as not leader.
        boolean leader = bean.getGroupInfo() != null && bean.getGroupInfo().getIsSelfLeadGroup() == 1;
        yqhyptLl.setVisibility(!soldOut && leader ? View.VISIBLE : View.GONE);
        // A one-person group has only one way to buy: at the group price.
        boolean oneManGroup = info.getGroupNumber() == 1;
        // The group-buy button shows only when the goods are in stock, the user is not the leader
        // and the group size is not 1; a 1-person group in stock shows only the single button,
        // relabelled, with the group price.
        pintuanBuyLl.setVisibility(!soldOut && !leader && !oneManGroup ? View.VISIBLE : View.GONE);
        if (oneManGroup) {
            singlePriceTv.setText(info.getGroupPrice());
            singleBuyTipTv.setText("去购买");
        } else {
            singleBuyTipTv.setText("单独买");
        }

        PGoodsDetailResult.PGoodsDetailBean.CommentListBean commentInfo = bean.getCommentInfo();
        comments.clear();
        // Comments are copied only when the count is above zero and the list is non-null; the
        // shown count falls back to 0 when commentInfo is null.
        if (commentInfo != null && commentInfo.getCount() > 0 && commentInfo.getList() != null) {
            comments.addAll(commentInfo.getList());
        }
        commentNumTv.setText("(" + (commentInfo == null ? 0 : commentInfo.getCount()) + ")");
        noCommentTv.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        commentAdapter.notifyDataSetChanged();

        // Items of type "1" become images loaded from their content and items of type "2" become
        // text; other types are skipped.
        descLl.removeAllViews();
        if (info.getImgTxtContent() != null) {
            for (PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean.ImageTxtBean item : info.getImgTxtContent()) {
                if ("1".equals(item.getType())) {
                    ImageView imageView = new ImageView(this);
                    imageView.setAdjustViewBounds(true);
                    Tools.loadImg(this, item.getContent(), imageView);
                    descLl.addView(imageView);
                } else if ("2".equals(item.getType())) {
                    TextView textView = new TextView(this);
                    // setPadding takes pixels, so this 10 px gap looks different on screens of
                    // different density.
                    textView.setPadding(0, 10, 0, 10);
                    textView.setText(item.getContent());
                    textView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                    descLl.addView(textView);
                }
            }
        }
    }

    /**
     * With no pictures, the banner and the counter are both hidden; otherwise the counter starts
     * at 1/n and follows the page.
     */
    private void setImages(final List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            banner.setVisibility(View.GONE);
            indTv.setVisibility(View.GONE);
            return;
        }
        indTv.setText("1/" + urls.size());
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is treated as 0-based, so adding 1 gives the counter's first
                // number: position 2 of 5 pictures shows 3/5.
                indTv.setText(position + 1 + "/" + urls.size());
            }
        });
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // FIT_CENTER keeps each whole picture inside the square banner without cropping
                // it.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Tools.loadImg(context, (String) path, imageView);
            }
        });
        banner.setImages(urls);
        banner.isAutoPlay(true);
        // Auto-play turns the page every 3000 ms; start() comes last, after the loader and the
        // image list it uses are set.
        banner.setDelayTime(3000);
        banner.start();
    }
}
