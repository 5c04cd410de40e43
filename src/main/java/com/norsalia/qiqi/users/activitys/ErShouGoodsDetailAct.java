/*
 * Shows one second-hand listing fetched by id, with its seller, price, photos and a paged list of
 * replies. The viewer can reply, delete their own replies, collect or uncollect, call the seller,
 * share, or edit and delete their own listing. Requests go through OkHttpUtils with an
 * OkHttpListener, and the detail fetch and every write except the share counter show a loading
 * indicator between start and end. getDetail is the hub: on success setDetail stores the result in
 * baseDetailBean and then reloads the replies from the first page. Replying, deleting a reply and
 * onRestart all call getDetail again, so the page is rebuilt after each change; collect, call,
 * share, manage and paging read baseDetailBean and depend on a detail response having arrived.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.ErShouDetailResult;
import com.norsalia.qiqi.users.beans.RefreshErShouList;
import com.norsalia.qiqi.users.beans.ReplyListBean;
import com.norsalia.qiqi.users.beans.SayReplyListResultBean;
import com.norsalia.qiqi.users.beans.SheetItemBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.AddCommonDialog;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.LinkTouchMovementMethod;
import com.norsalia.qiqi.users.ui.MySpannableTextView;
import com.norsalia.qiqi.users.ui.SharePopupWindow;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ErShouGoodsDetailAct extends BaseActivity {
    DefineErrorLayout replyErrorLayout;
    SmartRefreshLayout refreshView;
    RecyclerView replyRv;
    LinearLayout contentLl;
    TextView errorView;
    LinearLayout rootLl;
    NestedScrollView rootNsv;
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    ImageView headIv;
    TextView nameTv;
    ImageView guanfangIv;
    TextView levelTv;
    TextView timeTv, locTv, priceTv;
    TextView titleNameTv;
    TextView descTv;
    TextView oldPriceTv;
    LinearLayout headLl;
    LinearLayout imgLl;
    TextView bottomCommentTv;
    ImageView scIv;
    TextView scTv;
    LinearLayout wantBuyLl;
    TextView replyCountTv;
    LinearLayout replyLl;
    AddCommonDialog addReplyDialog;
    TextView manageTv;
    LinearLayout bottomBuyLl;

    /**
     * Listing id taken from the launch bundle; it is the only parameter of the detail request.
     */
    private String id;
    /**
     * Last listing received from the server. It is null until the first detail call succeeds, and
     * the collect and uncollect calls update it in place so the next tap picks the opposite
     * action.
     */
    private ErShouDetailResult.ErShouDetailBean baseDetailBean;
    private CommonAdapter<ReplyListBean> commonAdapter;
    /**
     * Backing list shared with commonAdapter. Each page is appended to it, and it is cleared only
     * when a fresh load starts.
     */
    private List<ReplyListBean> datas = new ArrayList<>();
    /**
     * Zero-based count of pages loaded so far. It grows only after a page arrives with a non-null
     * list, so a page that failed is requested again on the next load-more.
     */
    int pageIndex = 0;
    /**
     * Page size used to compute the one-based, inclusive start and end sent with each reply list
     * request.
     */
    private int dataNum = 10;
    /**
     * Inclusive bounds of the page being requested, recomputed from pageIndex before every reply
     * list call.
     */
    private int fromNum = 1, toNum = 0;
    ImageView sexIv;
    LinearLayout linTitle;
    View titleFg;

    @Override
    public void initParms(Bundle parms) {
        // Expects the launching screen to have put the listing under the "id" key; a missing key
        // leaves id null.
        id = parms.getString("id");
    }

    @Override
    public void initView(View view) {
        setTransBar(true);
        titleTv.setText("详情");
        // rightIv becomes the share button, and widgetClick routes its taps to doShare.
        rightIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        rightIv.setImageResource(R.drawable.es_detail1);
        rightIv.setOnClickListener(this);
        bottomCommentTv.setOnClickListener(this);
        scTv.setOnClickListener(this);
        scIv.setOnClickListener(this);
        wantBuyLl.setOnClickListener(this);
        manageTv.setOnClickListener(this);

        // The error view starts hidden; only a detail failure with code "0002" shows it.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Pull-to-refresh is turned off, so the load-more half of the listener, which fetches the
        // next reply page, does the fetching here.
        refreshView.setEnableRefresh(false);
        // Nested scrolling is disabled so the reply list scrolls together with the surrounding
        // NestedScrollView instead of on its own.
        replyRv.setNestedScrollingEnabled(false);
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getBbsReplyList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDetail();
            }
        });
        replyRv.setLayoutManager(new LinearLayoutManager(this));
        // Adds a transparent 3dp gap between reply rows, converted to pixels for the device
        // density.
        replyRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.transparent), Tools.dip2px(mContext, 3)));
        commonAdapter = new CommonAdapter<ReplyListBean>(mContext, R.layout.item_reply, datas) {
            // Builds one reply row as clickable text. The author name, and for a reply to someone
            // also the replied-to name, each opens that user's profile through MyClickText.
            @Override
            public void convert(ViewHolder holder, ReplyListBean replyBean) {
                String name1 = replyBean.getReplyName();
                String content = null;
                SpannableStringBuilder builder = null;
                MySpannableTextView title = holder.getView(R.id.reply_content_tv);
                // Type "1" is a top-level comment shown as "name : content"; any other type is
                // shown as "name 回复 name2 : content".
                if (replyBean.getReplyType().equals("1")) {
                    content = name1 + " : " + replyBean.getContent();
                    builder = new SpannableStringBuilder(content);
                    MyClickText myClickText = new MyClickText(mContext, R.color.color_5cc0bd, replyBean.getUserId());
                    builder.setSpan(myClickText, 0, name1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    String name2 = replyBean.getBeReplyName();
                    content = name1 + " 回复 " + name2 + " : " + replyBean.getContent();
                    builder = new SpannableStringBuilder(content);
                    MyClickText myClickText = new MyClickText(mContext, R.color.color_5cc0bd, replyBean.getUserId());
                    builder.setSpan(myClickText, 0, name1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    MyClickText myClickText2 = new MyClickText(mContext, R.color.color_5cc0bd, replyBean.getBeReplyUserId());
                    // The second name starts after name1 plus the four characters of " 回复 "
                    // (space, two characters, space). For example, name1 "Ann" and name2 "Bo" give
                    // a span from 7 to 9.
                    builder.setSpan(myClickText2, name1.length() + 4, name1.length() + 4 + name2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                title.setText(builder);
                // The same LinkTouchMovementMethod goes to both the custom setter and the standard
                // one so the spans receive touches. The transparent highlight keeps a tapped name
                // from being tinted.
                LinkTouchMovementMethod linkTouchMovementMethod = new LinkTouchMovementMethod();
                title.setLinkTouchMovementMethod(linkTouchMovementMethod);
                title.setMovementMethod(linkTouchMovementMethod);
                title.setHighlightColor(Color.TRANSPARENT);


                // When isSelfReply is "1", tapping the row offers to delete it. Otherwise the tap
                // opens the reply dialog aimed at this reply and its author.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (replyBean.getIsSelfReply().equals("1")) {
                            showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Index 1 is handled as the single delete item listed below;
                                    // any other index does nothing.
                                    if (which == 1) {
                                        deleteComment(replyBean.getReplyId());
                                    }
                                }
                            }, new SheetItemBean(getString(R.string.del_comment)));
                        } else {
                            showAddReplyDialog(replyBean.getReplyId(), replyBean.getUserId(), replyBean.getReplyName());
                        }
                    }
                });
            }
        };

        replyRv.setAdapter(commonAdapter);
        // The first detail load starts only after the adapter is attached, so the reply load that
        // follows setDetail has an adapter to fill.
        getDetail();
    }

    /**
     * The dialog is built once and reused, and setData retargets it on every call; a null father
     * means a top-level comment. The listener picks the request from the fatherId it gets back:
     * empty gives replyType 1 with no parent, anything else gives replyType 2 with the parent
     * reply and its author.
     */
    private void showAddReplyDialog(String father, String otherUserId, String otherUserName) {
        if (addReplyDialog == null) {
            addReplyDialog = new AddCommonDialog(mContext, R.style.ActionSheetDialogStyle);
            addReplyDialog.setAddCommonListener(new AddCommonDialog.AddCommonListener() {
                @Override
                public void addCommon(String msg, String fatherId, String bereplyUserId, String type) {
                    if (!TextUtils.isEmpty(fatherId)) {
                        addReply(2, msg, fatherId, bereplyUserId);
                    } else {
                        addReply(1, msg, null, null);
                    }
                }
            });
        }

        addReplyDialog.setData(father, otherUserId, otherUserName);
        addReplyDialog.show();
    }

    @Override
    public void widgetClick(View v) {
        // Routes clicks for the views registered in initView. Commenting and collecting need a
        // logged-in user; without one, a toast asks the user to log in and the code-login screen
        // opens.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_iv:
                doShare();
                break;
            case R.id.bottom_comment_tv:
                if (Tools.isUserLogined()) {
                    showAddReplyDialog(null, null, null);
                } else {
                    toast("请先登录");
                    startActivity(LoginByCodeAct.class);
                }
                break;
            case R.id.sc_iv:
                if (Tools.isUserLogined()) {
                    // getIsCollection of 1 means the listing is already collected, so the tap
                    // removes it; any other value adds it.
                    if (baseDetailBean.getIsCollection() == 1) {
                        cancelCollect();
                    } else {
                        addCollect();
                    }
                } else {
                    toast("请先登录");
                    startActivity(LoginByCodeAct.class);
                }
                break;
            // Same toggle as the icon, so the label and the icon behave alike.
            case R.id.sc_tv:
                if (Tools.isUserLogined()) {
                    if (baseDetailBean.getIsCollection() == 1) {
                        cancelCollect();
                    } else {
                        addCollect();
                    }
                } else {
                    toast("请先登录");
                    startActivity(LoginByCodeAct.class);
                }
                break;
            case R.id.want_buy_ll:
                // Dials the seller's phone from the listing. setDetail hides this button when no
                // phone is present or when the viewer owns the listing.
                Tools.callPhone(this, baseDetailBean.getPhone());
                break;
            case R.id.manage_tv:
                // Owner-only menu, since manageTv is shown only when isMySelf is "1". Index 1, the
                // first listed item, opens ErShouSendAct with this listing id; index 2 deletes the
                // listing through delSay.
                showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                Bundle bundle = new Bundle();
                                bundle.putString("id", baseDetailBean.getId());
                                startActivity(ErShouSendAct.class, bundle);
                                break;
                            case 2:
                                delSay();
                                break;
                        }
                    }
                }, new SheetItemBean("编辑"), new SheetItemBean("删除"));
                break;
        }
    }

    /**
     * Builds one share text from the title and price and hands it to the share sheet, returning
     * early until a detail response has arrived. Position 0 reposts inside the app through
     * PublicSayAct and needs login. Positions 1 to 4 each bump the share counter with addZfNum,
     * then send a web share of the listing's detail page.
     */
    private void doShare() {
        if (baseDetailBean == null) {
            return;
        }
        // For example, title "Bike" and price "50" are placed into the template between its fixed
        // phrases.
        final String desc = "二手闲置：快来捡漏！" + baseDetailBean.getTitle() + "，只要￥" + baseDetailBean.getPrice() + ",就能买到！";
        showShareActionSheetWithQQ(this, true, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int pos) {
                if (pos == 0) {
                    if (Tools.isUserLogined()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("shopLogo", baseDetailBean.getSharePicture());
                        bundle.putString("shopName", desc);
                        bundle.putString("shopId", baseDetailBean.getId());
                        bundle.putBoolean("isShare", true);
                        bundle.putString("shopDesc", "");
                        // Marks the attachment as EnlosureType.ERSHOU; the other keys carry the
                        // listing's share picture, the share text and its id.
                        bundle.putSerializable("enlosureType", EnlosureType.ERSHOU);
                        startActivity(PublicSayAct.class, bundle);
                    } else {
                        toast("请先登录");
                        startActivity(LoginByCodeAct.class);
                    }
                } else {
                    switch (pos) {
                        case 1://微信
                            // Positions 1 and 2 use desc as both title and text; positions 3 and 4
                            // use the listing title as the title and desc as the text.
                            addZfNum();
                            ShareUtils.shareWeb(ErShouGoodsDetailAct.this, ContactUtils.getErShouDetailUrl(
                                    baseDetailBean.getId())
                                    , desc, desc, baseDetailBean.getSharePicture(),
                                    R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                            break;
                        case 2://朋友圈
                            addZfNum();
                            ShareUtils.shareWeb(ErShouGoodsDetailAct.this, ContactUtils.getErShouDetailUrl(
                                    baseDetailBean.getId())
                                    , desc, desc, baseDetailBean.getSharePicture(),
                                    R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                        case 3://qq好友
                            addZfNum();
                            ShareUtils.shareWeb(ErShouGoodsDetailAct.this, ContactUtils.getErShouDetailUrl(
                                    baseDetailBean.getId())
                                    , baseDetailBean.getTitle(), desc, baseDetailBean.getSharePicture(),
                                    R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                            break;
                        case 4://qq空间
                            addZfNum();
                            ShareUtils.shareWeb(ErShouGoodsDetailAct.this, ContactUtils.getErShouDetailUrl(
                                    baseDetailBean.getId())
                                    , baseDetailBean.getTitle(), desc, baseDetailBean.getSharePicture(),
                                    R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                            break;


                    }

                }

            }
        });
    }


    /**
     * Clickable span for a user name inside a reply row; the span controls both how the name is
     * drawn and what a click on it does.
     */
    public class MyClickText extends ClickableSpan {
        private Context context;
        private int colorRes;
        private String userId;

        public MyClickText(Context context, int colorRes, String userId) {
            this.context = context;
            this.colorRes = colorRes;
            this.userId = userId;
        }

        /**
         * Draws the name in colorRes, bold and without the default underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(mContext, colorRes));
            ds.setFakeBoldText(true);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            // Opens BbsUserDetailAct with the stored id under "userId"; String.valueOf turns a
            // null id into the text "null".
            Intent intent = new Intent(view.getContext(), BbsUserDetailAct.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("userId", String.valueOf(userId));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Deletes the whole listing (type "2"). On success it posts RefreshErShouList on the default
     * EventBus so subscribers can reload their lists, then closes this screen; failures only show
     * a toast.
     */
    private void delSay() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", baseDetailBean.getId());
        paramsMap.put("type", "2");
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "writeSquareSay",
                "delSquare", paramsMap, new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String object) {
                        toast("已删除");
                        EventBus.getDefault().post(new RefreshErShouList());
                        finish();
                    }

                    @Override
                    public void fail(String errorNo, String errorMsg) {
                        toast(errorMsg);
                    }

                    @Override
                    public void connectFail(String message) {
                        toast(message);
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
     * replyType 1 posts a top-level comment, and replyType 2 also sends the parent reply id and
     * the replied-to user; the current user comes from ContactUtils.USERKEY. On success getDetail
     * reloads the listing, which also reloads the replies from page one and updates the counts.
     */
    private void addReply(int replyType, String content, String fatherId, String bereplyUserId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("replyType", String.valueOf(replyType));
        if (replyType == 2) {
            paramsMap.put("fatherId", fatherId);
            paramsMap.put("bereplyUserId", bereplyUserId);
        }
        paramsMap.put("sayId", baseDetailBean.getId());
        paramsMap.put("userId", ContactUtils.USERKEY);
        paramsMap.put("content", content);
        paramsMap.put("type", "2");
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "writeSquareSay",
                "addSayReply", paramsMap, new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String object) {
                        toast("评论成功");
                        getDetail();
                    }

                    @Override
                    public void fail(String errorNo, String errorMsg) {
                        toast(errorMsg);
                    }

                    @Override
                    public void connectFail(String message) {
                        toast(message);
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
     * Fetches the listing for id. A parsed non-null result goes to setDetail; a null result or
     * null bean leaves the screen as it was.
     */
    private void getDetail() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);

        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "readSquareSay",
                "appQuerySecondGoodsDetail", paramsMap, new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String object) {
                        ErShouDetailResult result = JSON.parseObject(object, ErShouDetailResult.class);
                        if (result != null) {
                            ErShouDetailResult.ErShouDetailBean erShouDetailBean = result.getResult();
                            if (erShouDetailBean != null) {
                                setDetail(erShouDetailBean);
                            }
                        }
                    }

                    @Override
                    public void fail(String errorNo, String errorMsg) {
                        // Error code "0002" replaces the page with errorView and hides the title
                        // and share icon. Any other code shows the server message and keeps
                        // errorView hidden.
                        if (errorNo.equals("0002")) {
                            errorView.setVisibility(View.VISIBLE);
                            titleTv.setVisibility(View.GONE);
                            rightIv.setVisibility(View.GONE);
                        } else {
                            toast(errorMsg);
                            errorView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void connectFail(String message) {
                        toast(message);
                    }

                    @Override
                    public void end() {
                        // finishRefresh also closes the refresh state in case the load came from
                        // onRefresh.
                        hideLoading();
                        refreshView.finishRefresh();
                    }

                    @Override
                    public void logout() {

                    }
                });
    }

    /**
     * Copies the listing onto the screen, stores it as baseDetailBean, then starts a fresh reply
     * list load. It runs again after every successful getDetail, so views it adds dynamically are
     * cleared first.
     */
    private void setDetail(final ErShouDetailResult.ErShouDetailBean erShouDetailBean) {
        baseDetailBean = erShouDetailBean;

        if (erShouDetailBean.getIsOfficial().equals("1")) {
            guanfangIv.setVisibility(View.VISIBLE);
        } else {
            guanfangIv.setVisibility(View.GONE);
        }
        Tools.loadCircelImage(this, erShouDetailBean.getHeadPortrait(), headIv);
        nameTv.setText(erShouDetailBean.getNickName());
        // For example, level 3 shows as "LV.3".
        levelTv.setText("LV." + erShouDetailBean.getLevel());
        timeTv.setText(erShouDetailBean.getAppTime());
        locTv.setText(erShouDetailBean.getName());
        priceTv.setText(erShouDetailBean.getPrice());

        // A non-empty original price is shown with the ￥ sign and a strike-through next to the
        // current price; an empty one is hidden.
        if (TextUtils.isEmpty(erShouDetailBean.getBuyPrice())) {
            oldPriceTv.setVisibility(View.GONE);
        } else {
            oldPriceTv.setVisibility(View.VISIBLE);
            oldPriceTv.setText("￥" + erShouDetailBean.getBuyPrice());
            oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        titleNameTv.setText(erShouDetailBean.getTitle());
        descTv.setText(erShouDetailBean.getDescription());
        if (!TextUtils.isEmpty(erShouDetailBean.getSex())) {
            sexIv.setVisibility(View.VISIBLE);
            // "1" picks the nan drawable; any other non-empty value picks nv.
            sexIv.setImageResource(erShouDetailBean.getSex().equals("1") ? R.drawable.nan : R.drawable.nv);
        } else {
            sexIv.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(erShouDetailBean.getPicture())) {
            imgLl.setVisibility(View.GONE);
        } else {
            // removeAllViews stops a repeated load from stacking a second set of photos under the
            // first.
            imgLl.removeAllViews();
            imgLl.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, Tools.dip2px(this, 10), 0, 0);

            // A comma-separated picture string becomes one ImageView per URL. For "a,b,c" three
            // images are added, and tapping the second opens PhotoSlideAct at position 1 with all
            // three URLs; a string without a comma is treated as a single URL.
            if (erShouDetailBean.getPicture().contains(",")) {
                String[] urls = erShouDetailBean.getPicture().split(",");
                for (int i = 0; i < urls.length; i++) {
                    String url = urls[i];
                    ImageView img = new ImageView(this);
                    img.setPadding(0, Tools.dip2px(mContext, 10), 0, 0);
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    img.setAdjustViewBounds(true);
                    // finalI captures the loop index for the click listener, since the anonymous
                    // class needs an effectively final value.
                    final int finalI = i;
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> list = new ArrayList<>();
                            for (String imgUrl : urls) {
                                list.add(imgUrl);
                            }
                            Bundle data = new Bundle();
                            data.putInt("position", finalI);
                            data.putStringArrayList("urls", list);
                            Intent intent = new Intent(ErShouGoodsDetailAct.this, PhotoSlideAct.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtras(data);
                            startActivity(intent);
                        }
                    });
                    Tools.loadImg(mContext, url, img);
                    imgLl.addView(img);
                }

            } else {
                ImageView img = new ImageView(this);
                img.setPadding(0, Tools.dip2px(mContext, 10), 0, 0);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img.setAdjustViewBounds(true);
                Tools.loadImg(mContext, erShouDetailBean.getPicture(), img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(erShouDetailBean.getPicture());
                        Bundle data = new Bundle();
                        data.putInt("position", 0);
                        data.putStringArrayList("urls", list);
                        Intent intent = new Intent(ErShouGoodsDetailAct.this, PhotoSlideAct.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(data);
                        startActivity(intent);
                    }
                });
                imgLl.addView(img);
            }
        }

        replyErrorLayout.bindView(replyRv);
        replyErrorLayout.setEmptyTextView("空空如也，快来留言吧!");
        // With a count of 5 the bottom button reads "5" and the header reads "(5)". With 0, the
        // button shows the "留言" label and the header count is hidden.
        if (erShouDetailBean.getPlCount() > 0) {
            replyCountTv.setVisibility(View.VISIBLE);
            bottomCommentTv.setText(String.valueOf(erShouDetailBean.getPlCount()));
            replyCountTv.setText("(" + erShouDetailBean.getPlCount() + ")");
        } else {
            bottomCommentTv.setText("留言");
            replyCountTv.setVisibility(View.GONE);
        }

        // The owner sees the manage menu instead of collect and contact. A viewer sees the collect
        // icon chosen by isCollection, the "收藏" label only when not collected, and the contact
        // button only when a phone is present.
        if (baseDetailBean.getIsMySelf().equals("1")) {
            scIv.setVisibility(View.GONE);
            scTv.setVisibility(View.GONE);
            wantBuyLl.setVisibility(View.GONE);
            manageTv.setVisibility(View.VISIBLE);
        } else {
            if (erShouDetailBean.getIsCollection() == 1) {
                scIv.setImageResource(R.drawable.bbs_sc);
                scTv.setVisibility(View.GONE);
            } else {
                scIv.setImageResource(R.drawable.es_detail4);
                scTv.setVisibility(View.VISIBLE);
                scTv.setText("收藏");
            }
            if (TextUtils.isEmpty(erShouDetailBean.getPhone())) {
                wantBuyLl.setVisibility(View.GONE);
            } else {
                wantBuyLl.setVisibility(View.VISIBLE);
            }
        }

        // bottomBuyLl is shown only for status "2" and hidden for any other value.
        if (erShouDetailBean.getStatus().equals("2")) {
            bottomBuyLl.setVisibility(View.VISIBLE);
        } else {
            bottomBuyLl.setVisibility(View.GONE);
        }

        // Runs last, so the reply request can read the listing id from the bean stored above.
        getBbsReplyList(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Deletes one reply (type "1") by its replyId within this listing, then reloads through
     * getDetail so both the count and the list reflect the removal.
     */
    private void deleteComment(String commentId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "1");
        paramsMap.put("replyId", commentId);
        paramsMap.put("sayId", baseDetailBean.getId());
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "writeSquareSay",
                "delReply", paramsMap, new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String object) {
                        toast("删除成功");
                        getDetail();
                    }

                    @Override
                    public void fail(String errorNo, String errorMsg) {
                        toast(errorMsg);
                    }

                    @Override
                    public void connectFail(String message) {
                        toast(message);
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
     * Loads one page of replies. When isNew is true it first resets to page zero, empties the
     * list, refreshes the adapter and re-enables load-more; it needs baseDetailBean set, since the
     * listing id is read from it.
     */
    private void getBbsReplyList(final boolean isNew) {
        if (isNew) {
            pageIndex = 0;
            datas.clear();
            commonAdapter.notifyDataSetChanged();
            refreshView.setLoadmoreFinished(false);
        }

        // One-based inclusive range: page 0 asks for rows 1 to 10, and page 2 asks for rows 21 to
        // 30.
        fromNum = pageIndex * dataNum + 1;
        toNum = fromNum + dataNum - 1;

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sayId", baseDetailBean.getId());
        paramsMap.put("start", String.valueOf(fromNum));
        paramsMap.put("end", String.valueOf(toNum));
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "readSquareSay",
                "queryReplyList", paramsMap, new OkHttpListener() {
                    // start is left empty, so paging shows no loading dialog.
                    @Override
                    public void start() {

                    }

                    @Override
                    public void success(String object) {
                        final SayReplyListResultBean bbsListResultBean = JSON.parseObject(object, SayReplyListResultBean.class);
                        if (bbsListResultBean != null) {
                            if (bbsListResultBean.getResult() != null) {
                                if (bbsListResultBean.getResult().getList() != null) {
                                    datas.addAll(bbsListResultBean.getResult().getList());
                                    pageIndex++;
                                    // Once the server count equals the rows held, load-more is
                                    // marked finished with no more data. With a count of 23, the
                                    // third page brings datas to 23 and stops further loads.
                                    if (bbsListResultBean.getResult().getCount() == datas.size()) {
                                        refreshView.finishLoadmore(0, true, true);
                                    }
                                }
                            }
                        }

                        // The adapter is updated even when parsing gave nothing, and the empty
                        // state shows whenever datas is still empty.
                        commonAdapter.setDatas(datas);
                        commonAdapter.notifyDataSetChanged();
                        if (datas.size() == 0) {
                            replyErrorLayout.showEmpty();
                        } else {
                            replyErrorLayout.showSuccess();
                        }

                    }

                    @Override
                    public void fail(String errorNo, String errorMsg) {
                        toast(errorMsg);
                    }

                    @Override
                    public void connectFail(String message) {
                        toast(message);
                    }

                    @Override
                    public void end() {
                        // Both finish calls run after success and failure alike, closing any
                        // load-more or refresh still in progress.
                        refreshView.finishLoadmore();
                        refreshView.finishRefresh();
                    }

                    @Override
                    public void logout() {

                    }
                });

    }

    @Override
    public int getLayout() {
        return R.layout.act_ershou_goods_detail;
    }

    /**
     * Adds this listing (shopType "6") to the user's collection. On success it updates
     * baseDetailBean and the icon locally instead of refetching, so the next tap on the icon or
     * label calls cancelCollect.
     */
    private void addCollect() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "1");
        paramsMap.put("shopId", baseDetailBean.getId());
        paramsMap.put("shopType", "6");
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "collect",
                "addShopCollect", paramsMap, new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String object) {
                        toast("收藏成功");
                        baseDetailBean.setIsCollection(1);
                        scIv.setImageResource(R.drawable.bbs_sc);
                        scTv.setVisibility(View.GONE);
                    }

                    @Override
                    public void fail(String errorNo, String errorMsg) {
                        toast(errorMsg);
                    }

                    @Override
                    public void connectFail(String message) {
                        toast(message);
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
     * Reverse of addCollect with the same parameters. On success it sets isCollection to 0,
     * restores the es_detail4 icon and shows the label again.
     */
    private void cancelCollect() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "1");
        paramsMap.put("shopId", baseDetailBean.getId());
        paramsMap.put("shopType", "6");
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "collect",
                "delShopCollect", paramsMap, new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String object) {
                        toast("取消收藏成功");
                        baseDetailBean.setIsCollection(0);
                        scIv.setImageResource(R.drawable.es_detail4);
                        scTv.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void fail(String errorNo, String errorMsg) {
                        toast(errorMsg);
                    }

                    @Override
                    public void connectFail(String message) {
                        toast(message);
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
     * Reloads the listing each time the activity returns after being stopped, for example after
     * editing in ErShouSendAct or logging in, so changes made there appear.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getDetail();
    }

    /**
     * Reports one share of this listing (type "2") before an external share. Every callback is
     * empty, so nothing is shown for this request, its result or any failure.
     */
    private void addZfNum() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", baseDetailBean.getId());
        paramsMap.put("type", "2");
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "writeSquareSay",
                "addZfNum", paramsMap, new OkHttpListener() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void success(String object) {

                    }

                    @Override
                    public void fail(String errorNo, String errorMsg) {

                    }

                    @Override
                    public void connectFail(String message) {

                    }

                    @Override
                    public void end() {

                    }

                    @Override
                    public void logout() {

                    }
                });
    }
}
