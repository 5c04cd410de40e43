/*
 * Binds a list of posts into a RecyclerView, with an optional header row at the top that shows a
 * new-message count. getItemCount, getItemViewType and onBindViewHolder all read that count. When
 * it is non-zero, row 0 is the header and each later row maps to sayListBeens at position minus
 * one. Each post row gets styled text, a picture grid sized by picture count, up to three reply
 * previews and a share card. Its views are then wired to optional listener fields that the host
 * sets through setters. Phone-like digit runs in the post text become tappable spans that open
 * setClick's action sheet.
 */
package com.norsalia.qiqi.users.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.IsNewMessageBean;
import com.norsalia.qiqi.users.beans.LabelBean;
import com.norsalia.qiqi.users.beans.PictureListBean;
import com.norsalia.qiqi.users.beans.ReplyListBean;
import com.norsalia.qiqi.users.beans.SayListBean;
import com.norsalia.qiqi.users.beans.ShareInfoBean;
import com.norsalia.qiqi.users.tools.ToastUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.ScrollGridLayoutManager;
import com.norsalia.qiqi.users.ui.TextViewWithClick;
import com.norsalia.qiqi.users.ui.UserInfoClickSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements View.OnClickListener so that onCreateViewHolder can register the adapter itself on
 * the header row's root view.
 */
public class MySayListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    /**
     * Layout resource id inflated for every post row in onCreateViewHolder; the header row always
     * uses its own fixed layout instead.
     */
    private int src;
    /**
     * The constructor's context cast to Activity; setClick needs it as the target of
     * ActivityCompat.requestPermissions.
     */
    private Activity act;
    /**
     * Post data indexed without the header offset. The field holds the caller's list itself, so
     * changes the caller makes show up on the next bind.
     */
    private List<SayListBean> sayListBeens;
    /**
     * Replaced with a new adapter each time a post with pictures is bound, so it refers only to
     * the grid bound most recently.
     */
    private ApprisePicAdapter apprisePicAdapter = null;
    private OnZanClickListener onZanClickListener = null;
    private OnItemClickListener mOnItemClickListener = null;
    private OnCommonClickListener onCommonClickListener = null;
    private OnReplyClickListener onReplyClickListener = null;
    private OnInfoClickListener onInfoClickListener = null;
    private OnShareDetailClick onShareDetailClick = null;
    private OnMessageClickListener onMessageClickListener=null;
    /**
     * The two choices in setClick's contact dialog: index 0 starts a new contact and index 1 adds
     * the number to an existing one.
     */
    final String addInfo[] = {"新建联系人", "添加到已有联系人"};
    /**
     * Holds the count that decides whether row 0 is the header. getMessageCount must parse as an
     * integer, because several methods pass it to Integer.valueOf.
     */
    private IsNewMessageBean isNewMessageBean = null;
    LabelBean info;
    private final static String KAN_GOOD = "8";
    private final static String PIN_GOOD = "6";
    private final static String PIN_SHOP = "7";
    private final static String KAN_SHOP = "9";
    private final static String PIN_GROUP = "10";
    //消息类型
    private final int TYPE_MESSAGE=1;
    private final int TYPE_SAY_LIST=2;
    /**
     * Matches runs of 7 to 13 digits: one digit, then 6 to 12 more. In "call 13800001111 now" it
     * finds the 11-digit run, and a 6-digit run is skipped. A 20-digit run gives a 13-digit match
     * first, then a 7-digit match from the remaining digits.
     */
    private Pattern pattern = Pattern.compile("[0-9]\\d{6,12}");


    /**
     * context must be an Activity, or the cast below throws ClassCastException; onCreateViewHolder
     * later replaces context with the parent's context.
     */
    public MySayListAdapter(Context context, int src, List<SayListBean> sayListBeens, IsNewMessageBean isNewMessageBean, LabelBean info) {
        this.context = context;
        this.sayListBeens = sayListBeens;
        this.src = src;
        act = (Activity) context;
        this.isNewMessageBean = isNewMessageBean;
        this.info = info;
    }



    @Override
    public int getItemViewType(int position) {
        // With a zero count there is no header and every row is a post. Otherwise only position 0
        // is the header. A null or non-numeric count throws from Integer.valueOf.
        if (Integer.valueOf(isNewMessageBean.getMessageCount())==0){
            return TYPE_SAY_LIST;
        }else {
            if (position==0){
                return TYPE_MESSAGE;
            }else {
                return TYPE_SAY_LIST;
            }
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Later binds use this context for image loading, colours, spans and dialogs.
        context = parent.getContext();
        if (viewType==TYPE_MESSAGE){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.bbs_new_message,parent,false);
            // The header's root forwards clicks to this adapter's onClick. The message callback
            // itself fires from the messageLayout listener set during binding.
            view.setOnClickListener(this);
            return new MessageViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(src, parent, false);
            return new MyViewHolder(view);
        }
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder  myViewHolder= (MyViewHolder) holder;
                // Shift the adapter position back by one when a header occupies row 0. With 3 new
                // messages, adapter row 1 reads sayListBeens.get(0) and row 0 never reaches this
                // branch.
                if (Integer.valueOf(isNewMessageBean.getMessageCount())!=0){
                    --position;
                }
                // newPosition is the data index passed to every listener below and to
                // generateView; it is final so the anonymous listeners can capture it.
                final int newPosition=position;
                final SayListBean sayListBean = sayListBeens.get(position);
                if (!TextUtils.isEmpty(sayListBean.getHeadPortrait())) {
                    Tools.loadImg(context, Tools.getPngUrl(sayListBean.getHeadPortrait()), myViewHolder.headIv);
                } else {
                    myViewHolder.headIv.setImageResource(R.drawable.app_logo);
                }
                myViewHolder.nickname.setText(sayListBean.getNickName());
                // The empty case is reset explicitly so a reused holder does not keep the device
                // type of the post it showed before.
                if(!TextUtils.isEmpty(sayListBean.getDeviceType())){
                    myViewHolder.phoneTypeTv.setText(sayListBean.getDeviceType());
                }else {
                    myViewHolder.phoneTypeTv.setText("");
                }
                // The pin marker shows in only one place. A post with text gets a coloured prefix
                // inside the text and topIv is hidden; a post without text shows topIv instead.
                if (!TextUtils.isEmpty(sayListBean.getContent())) {
                    myViewHolder.topIv.setVisibility(View.GONE);
                    myViewHolder.clickContentTv.setVisibility(View.VISIBLE);
                    // LinkMovementMethod is what delivers taps to the ClickableSpan number links
                    // added below; without it they would not respond.
                    myViewHolder.clickContentTv.setMovementMethod(LinkMovementMethod.getInstance());
                    Spannable sp = null;
                    String contentStr;
                    // isTop equal to "1" marks a pinned post. The prefix is four characters long,
                    // so the colour span from 0 to 4 covers exactly the prefix.
                    if (!TextUtils.isEmpty(sayListBean.getIsTop())&&TextUtils.equals("1",sayListBean.getIsTop())){

                 contentStr= "【置顶】"+sayListBean.getContent();
                       sp=new SpannableString(contentStr);
                        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.color_ff314a)),0,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else {
                        contentStr=sayListBean.getContent();
                        sp=new SpannableString(contentStr);
                    }
                    // One 40-pixel size span over the whole string, prefix included, applied
                    // before the number spans.
                    sp.setSpan(new AbsoluteSizeSpan(40),0,contentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Each match gets its own clickable span, drawn in blue without underline. The
                    // full text is captured with the match so setClick can work from both.
                    Matcher m = pattern.matcher(contentStr);
                    while (m.find()){
                        final String str= m.group();
                        final String finalContentStr = contentStr;
                        sp.setSpan(new ClickableSpan(){

                            @Override
                            public void onClick(View widget) {
                                setClick(str, finalContentStr);

                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor("#00a2ff"));
                                ds.setUnderlineText(false);
                            }
                        },m.start(),m.start()+str.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                    myViewHolder.clickContentTv.setText(sp);
                } else {
                    myViewHolder.clickContentTv.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(sayListBean.getIsTop())&&TextUtils.equals("1",sayListBean.getIsTop())){

                        myViewHolder.topIv.setVisibility(View.VISIBLE);
                    }else {
                        myViewHolder.topIv.setVisibility(View.GONE);
                    }
                }
                myViewHolder.levelTv.setText("LV." + sayListBean.getLevel());
                myViewHolder.date.setText(sayListBean.getAddTime());

                // A null likeCount leaves the label as it was; a count of zero or less shows the
                // fallback word. A non-numeric count throws NumberFormatException.
                if (sayListBean.getLikeCount() != null) {
                    if (Integer.valueOf(sayListBean.getLikeCount()) > 0) {
                        myViewHolder.zan.setText(sayListBean.getLikeCount());
                    } else {
                        myViewHolder.zan.setText("赞");
                    }
                }
                // getIsLike and getIsComment must be non-null here, and "1" selects the
                // highlighted icon. setBounds is required because setCompoundDrawables draws with
                // the drawable's current bounds, unlike the WithIntrinsicBounds variant.
                if (sayListBean.getIsLike().equals("1")) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.zan1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    myViewHolder.zan.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.zan);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    myViewHolder.zan.setCompoundDrawables(drawable, null, null, null);
                }
                if (sayListBean.getIsComment().equals("1")) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.pl1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    myViewHolder.reply.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.pl);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    myViewHolder.reply.setCompoundDrawables(drawable, null, null, null);
                }
                // The animated V badge loads on every bind; the branches below only decide whether
                // it is visible.
                Tools.loadGifDrawable(context,R.drawable.v1,myViewHolder.V_iv);
                // When isOfficial is set: any official user gets the official image, and a member
                // who is not official gets the animated member image. In all three of those cases
                // the sex icon is hidden and V_iv shown. Everyone else gets a sex icon, where "1"
                // and "2" pick the two images and any other value hides both it and V_iv.
                if (sayListBean.getIsOfficial()!=null) {
                    if (sayListBean.getIsOfficial().equals("1") && !sayListBean.getIsMember().equals("1")) {
                        myViewHolder.sexIv.setVisibility(View.GONE);
                        myViewHolder.V_iv.setVisibility(View.VISIBLE);
                        myViewHolder.officalTv.setVisibility(View.VISIBLE);
                        myViewHolder.officalTv.setImageResource(R.drawable.guanfang);

                    } else if (sayListBean.getIsOfficial().equals("1") && sayListBean.getIsMember().equals("1")) {
                        myViewHolder.sexIv.setVisibility(View.GONE);
                        myViewHolder.V_iv.setVisibility(View.VISIBLE);
                        myViewHolder.officalTv.setVisibility(View.VISIBLE);
                        myViewHolder.officalTv.setImageResource(R.drawable.guanfang);
                    } else if (!sayListBean.getIsOfficial().equals("1") && sayListBean.getIsMember().equals("1")) {
                        myViewHolder.sexIv.setVisibility(View.GONE);
                        myViewHolder.V_iv.setVisibility(View.VISIBLE);
                        myViewHolder.officalTv.setVisibility(View.VISIBLE);
                        Tools.loadGifDrawable(context,R.drawable.chaojihuiyuan,myViewHolder.officalTv);
                    } else {
                        myViewHolder.officalTv.setVisibility(View.GONE);
                        if (sayListBean.getSex().equals("1")) {
                            myViewHolder.sexIv.setVisibility(View.VISIBLE);
                            myViewHolder.sexIv.setImageResource(R.drawable.nan);
                        } else if (sayListBean.getSex().equals("2")) {
                            myViewHolder.sexIv.setVisibility(View.VISIBLE);
                            myViewHolder.sexIv.setImageResource(R.drawable.nv);
                        } else {
                            myViewHolder.sexIv.setVisibility(View.INVISIBLE);
                            myViewHolder.V_iv.setVisibility(View.GONE);
                        }
                    }
                }
                // The reply button shows the count or a fallback word. viewMore appears from four
                // comments up, so 4 shows a link naming 4 and 3 hides it, in line with the three
                // reply previews built below.
                if (sayListBean.getCommentCount() != null) {
                    if (!TextUtils.isEmpty(sayListBean.getCommentCount())) {
                        if (Integer.valueOf(sayListBean.getCommentCount()) > 0) {
                            myViewHolder.reply.setText(sayListBean.getCommentCount());
                        } else {
                            myViewHolder.reply.setText("评论");
                        }
                        if (Integer.parseInt(sayListBean.getCommentCount()) >= 4) {
                            myViewHolder.viewMore.setVisibility(View.VISIBLE);
                            myViewHolder.viewMore.setText("查看全部" + String.valueOf((Integer.parseInt(sayListBean.getCommentCount()))) + "条评论>>");
                        } else {
                            myViewHolder.viewMore.setVisibility(View.GONE);
                        }
                    }
                }
                // The picture field is a comma-separated list, and each piece becomes one
                // PictureListBean. An empty field leaves the list empty, which hides the grid
                // below.
                final List<PictureListBean> pictureList = new ArrayList<PictureListBean>();
                if (!TextUtils.isEmpty(sayListBean.getPicture())) {
                    String str = sayListBean.getPicture();
                    List<String> images = Arrays.asList(str.split(","));

                    for (int i = 0; i < images.size(); i++) {
                        PictureListBean bean = new PictureListBean();
                        bean.setPicture(images.get(i));
                        pictureList.add(bean);

                    }
                }
                if (pictureList.size() > 0) {


                    // Columns by picture count: 1 gives 2, 2 gives 2, 3 gives 3, 4 gives 2 (a
                    // two-by-two square), and 5 or more gives 3.
                    if (pictureList.size() >= 3) {
                        if (pictureList.size() == 4) {
                            myViewHolder.setGridNum(2);
                        } else {
                            myViewHolder.setGridNum(3);
                        }
                    } else {
                        if (pictureList.size() == 1) {
                            myViewHolder.setGridNum(2);
                        } else {
                            myViewHolder.setGridNum(pictureList.size());
                        }
                    }
                    myViewHolder.img_recyclerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.getInstance(context).showMessage("11");
                        }
                    });
                    // The grid's tag holds this post's picture list alongside the new picture
                    // adapter.
                    myViewHolder.img_recyclerView.setTag(pictureList);
                    myViewHolder.img_recyclerView.setVisibility(View.VISIBLE);
                    apprisePicAdapter = new ApprisePicAdapter(context, R.layout.item_picture, pictureList);
                    myViewHolder.img_recyclerView.setAdapter(apprisePicAdapter);


                } else {
                    // A single column is set even though the grid is hidden, so the holder's
                    // layout manager is always replaced on bind.
                    myViewHolder.setGridNum(1);
                    myViewHolder.img_recyclerView.setVisibility(View.GONE);
                }

                // Shows at most three replies. reply_ll is emptied first because a reused holder
                // still holds the previews of its previous post; without this, previews would pile
                // up.
                if (sayListBean.getReplyList() != null) {
                    List<ReplyListBean> replyList=sayListBean.getReplyList();
                    if (replyList!=null&&replyList.size()!=0){
                        myViewHolder.replyLayout.setVisibility(View.VISIBLE);
                        int replySize = 3;
                        if (replyList.size()<= 3) {
                            replySize = replyList.size();
                        }
                        myViewHolder.reply_ll.removeAllViews();
                        for (int j = 0; j < replySize; j++) {
                            ReplyListBean bean = replyList.get(j);
                            // generateView gets the data index, not the adapter position, so its
                            // click listener can read sayListBeens directly.
                            final View view = generateView(myViewHolder.reply_ll, bean,newPosition);
                            myViewHolder.reply_ll.addView(view);
                        }
                    }else {
                        myViewHolder.replyLayout.setVisibility(View.GONE);
                    }


                } else {
                    myViewHolder.replyLayout.setVisibility(View.GONE);
                }

                // The share card is shown only when shareInfo exists, with a logo fallback to
                // app_logo when no logo path is given.
                if (sayListBean.getShareInfo() != null) {
                    if (sayListBean.getShareInfo() != null) {
                        myViewHolder.shop_info_ll.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(sayListBean.getShareInfo().getShareLogo())) {
                            Tools.loadImg(context, Tools.getPngUrl(sayListBean.getShareInfo().getShareLogo()), myViewHolder.shopLogo);
                        } else {
                            myViewHolder.shopLogo.setImageResource(R.drawable.app_logo);
                        }
                        // These enclosure types let the title wrap to two lines; every other type,
                        // including null, keeps it on one line.
                        if (TextUtils.equals("6", sayListBean.getEnlosureType()) || TextUtils.equals("7", sayListBean.getEnlosureType()) || TextUtils.equals("8", sayListBean.getEnlosureType()) || TextUtils.equals("9", sayListBean.getEnlosureType()) || TextUtils.equals("10", sayListBean.getEnlosureType()) ||
                                TextUtils.equals("12", sayListBean.getEnlosureType()) || TextUtils.equals("21", sayListBean.getEnlosureType()) || TextUtils.equals("22", sayListBean.getEnlosureType()) || TextUtils.equals("23", sayListBean.getEnlosureType())
                                || TextUtils.equals("24", sayListBean.getEnlosureType()) || TextUtils.equals("25", sayListBean.getEnlosureType()) || TextUtils.equals("26", sayListBean.getEnlosureType())
                                || TextUtils.equals("27", sayListBean.getEnlosureType()) || TextUtils.equals("28", sayListBean.getEnlosureType())) {
                            myViewHolder.shop_name.setSingleLine(false);
                            myViewHolder.shop_name.setMaxLines(2);
                        } else {
                            myViewHolder.shop_name.setSingleLine(true);
                        }
                        myViewHolder.shop_name.setText(sayListBean.getShareInfo().getShareTitle());

                        // Types 6 to 10 show no description. Otherwise the description falls back
                        // from shareDesc to secondClass with commas turned into bars, so "a,b"
                        // shows "a|b". It is hidden when both are empty.
                        if (TextUtils.equals("6", sayListBean.getEnlosureType()) || TextUtils.equals("7", sayListBean.getEnlosureType())
                                || TextUtils.equals("8", sayListBean.getEnlosureType()) || TextUtils.equals("9", sayListBean.getEnlosureType())
                                || TextUtils.equals("10", sayListBean.getEnlosureType())


                        ) {
                            myViewHolder.shop_desc.setVisibility(View.GONE);
                        } else {
                            myViewHolder.shop_desc.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(sayListBean.getShareInfo().getShareDesc())) {
                                myViewHolder.shop_desc.setText(sayListBean.getShareInfo().getShareDesc());
                            } else {
                                if (!TextUtils.isEmpty(sayListBean.getShareInfo().getSecondClass())) {
                                    String shopClass = sayListBean.getShareInfo().getSecondClass();
                                    if (shopClass.contains(",")) {
                                        shopClass = shopClass.replace(",", "|");
                                    }
                                    myViewHolder.shop_desc.setText(shopClass);
                                } else {
                                    myViewHolder.shop_desc.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Type 4 is checked last, so it hides the description even after the
                        // branch above made it visible.
                        if (TextUtils.equals("4", sayListBean.getEnlosureType())) {
                            myViewHolder.shop_desc.setVisibility(View.GONE);
                            myViewHolder.shop_name.setText(sayListBean.getShareInfo().getShareTitle());
                        }
                    } else {
                        myViewHolder.shop_info_ll.setVisibility(View.GONE);
                    }
                } else {
                    myViewHolder.shop_info_ll.setVisibility(View.GONE);
                }

                // Set whether or not the card is visible; it forwards relId, shareInfo, userId and
                // enclosure type unchanged.
                myViewHolder.shop_info_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onShareDetailClick != null) {
                            onShareDetailClick.onShareDetailClick(sayListBean.getRelId(), sayListBean.getShareInfo(), sayListBean.getUserId(), sayListBean.getEnlosureType()
                            );
                        }
                    }
                });

                // Like taps report the data index and the bound bean; the host decides what to do
                // with them.
                myViewHolder.zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final SayListBean bean=sayListBean;

                        if (onZanClickListener != null) {
                            onZanClickListener.OnZanClick(newPosition, bean);
                        }
                    }
                });
                // Reply taps use the first method of OnCommonClickListener; moreOperate below uses
                // the second.
                myViewHolder.reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final SayListBean bean=sayListBean;
                        if (onCommonClickListener != null) {
                            onCommonClickListener.OnCommonClick(newPosition,bean);
                        }
                    }
                });
                // Head image and nickname both report the same bean to OnInfoClickListener.
                myViewHolder.headIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onInfoClickListener != null) {
                            onInfoClickListener.OnInfoClick(sayListBean);
                        }
                    }
                });



                myViewHolder.nickname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onInfoClickListener != null) {
                            onInfoClickListener.OnInfoClick(sayListBean);
                        }
                    }
                });

                myViewHolder.moreOperate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final SayListBean bean=sayListBean;
                        if (onCommonClickListener != null) {
                            onCommonClickListener.OnOperateClick(newPosition,bean);
                        }
                    }
                });
                // The whole row and the text view both open the post through the same item
                // callback with the data index.
                myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(newPosition, sayListBean);
                        }
                    }
                });
                myViewHolder.clickContentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(newPosition, sayListBean);
                        }
                    }
                });
                // On ACTION_DOWN in the picture grid, the item callback fires for every picture
                // count except 1 and 5. With 0 pictures the grid is hidden and receives no
                // touches.
                myViewHolder.img_recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {

                            if (mOnItemClickListener != null) {
                                if(!(pictureList.size() == 1)){
                                    if(!(pictureList.size() == 5)){
                                        mOnItemClickListener.onItemClick(newPosition, sayListBean);
                                    }
                                }
                            }
                        }

                        // Returning false leaves the event unconsumed, so the grid and its cells
                        // still get the touch.
                        return false;
                    }
                });


                // The row's tag stores the data index, not the adapter position.
                myViewHolder.itemView.setTag(position);
            }else if (holder instanceof MessageViewHolder){


                MessageViewHolder messageHolder= (MessageViewHolder) holder;

                if (isNewMessageBean!=null){
                    // The label is capped: a count of 150 shows the 99+ text, and 42 shows 42
                    // followed by the message suffix.
                    if (Integer.valueOf(isNewMessageBean.getMessageCount())>99){
                        messageHolder.messageTv.setText("99+条新消息");
                    }else {
                        messageHolder.messageTv.setText(isNewMessageBean.getMessageCount()+"条新消息");
                    }

                    Tools.loadImg(context,Tools.getPngUrl(isNewMessageBean.getNewsIcon()),messageHolder.messageIcon);
                }
                // Only messageLayout reports header taps, through OnMessageClickListener when one
                // is set.
                messageHolder.messageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMessageClickListener!=null){
                            onMessageClickListener.OnMessageClick();
                        }
                    }
                });

            }




    }


    /**
     * Builds an action sheet titled with the matched digits, offering to dial, copy or save the
     * number; str is the match and finalContentStr the full text it came from.
     */
    private void setClick(final String str, final String finalContentStr) {
        final String[] sheetItems = {"呼叫", "复制号码", "添加到手机通讯录"};

        ActionSheetDialog dialog=new ActionSheetDialog(context);
        dialog.setTitle(str + "可能是一个电话号码，你可以");
        // All three items share one listener that dispatches on which, so each case below matches
        // one of the sheet items.
        for (int j = 0; j < sheetItems.length; j++ ) {
            dialog.addSheetItem(sheetItems[j], R.color.color_34AEFF,
                    new ActionSheetDialog.OnSheetItemClickListener() {

                        @Override
                        public void onClick(int which) {
                            switch (which) {
                                case 1:

                                    // The substring gives the same digits as str. The call only
                                    // proceeds when CALL_PHONE is already granted. Otherwise the
                                    // permission is requested and the tap is dropped.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + finalContentStr.substring(finalContentStr.indexOf(str), finalContentStr.indexOf(str) + str.length())));
                                    // 没有拨号权限时不拨打
                                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        // The request code 1 is what the hosting Activity receives
                                        // in its permission result callback.
                                        ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                        return;
                                    }
                                    context.startActivity(intent);
                                    break;


                                case 2:
                                    // Copies the digits to the system clipboard and confirms with
                                    // a short toast.
                                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将文本内容放到系统剪贴板里。
                                    cm.setPrimaryClip(ClipData.newPlainText("Label", finalContentStr.substring(finalContentStr.indexOf(str), finalContentStr.indexOf(str) + str.length())));
                                    Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                                    break;


                                case 3:
                                    // Opens a second dialog listing addInfo, so the user picks
                                    // between a new contact and an existing one.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setItems(addInfo, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case 0:
                                                    //添加联系人
                                                    Intent intent1 = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                                                    intent1.setType("vnd.android.cursor.dir/person");
                                                    intent1.putExtra("secondary_phone", str);
                                                    context.startActivity(intent1);

                                                    break;
                                                case 1:
                                                    //添加到已有通讯录
                                                    Intent intent2 = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                                                    intent2.setType("vnd.android.cursor.item/contact");
                                                    intent2.putExtra("phone", str);
                                                    intent2.putExtra("phone_type", 3);
                                                    context.startActivity(intent2);
                                                    break;


                                            }

                                        }
                                    });
                                    builder.create().show();
                                    break;


                            }
                        }
                    });


        }
        dialog.show();
    }

    /**
     * Inflates one reply preview into ll without attaching it, builds styled text with tappable
     * user names, and wires the text to OnReplyClickListener. The caller adds the returned view to
     * ll.
     */
    private View generateView(LinearLayout ll, ReplyListBean bean, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_reply, ll, false);

        TextView replyView = view.findViewById(R.id.reply_tv);
        String replyPer=bean.getReplyName();
        // The replied-to name carries a full-width colon, so it and the colon are styled as one
        // block.
        String bReplyPer=bean.getBeReplyName()+"：";
        String replyContent=bean.getContent();
        replyView.setMovementMethod(LinkMovementMethod.getInstance());
        if (!TextUtils.isEmpty(bean.getBeReplyName())){
            // The layout is replyPer, the four-character " 回复 ", bReplyPer, then the content. With
            // replyPer "Ann" and bReplyPer "Bo：", the spans are Ann 0 to 3, separator 3 to 7, Bo：
            // 7 to 10, and the content from 10.
            String totalStr = replyPer + " 回复 " + bReplyPer + replyContent;
            SpannableString spannableString = new SpannableString(totalStr);
            //发言下的评论设置字体大小
            spannableString.setSpan(new AbsoluteSizeSpan(35),0,totalStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each name gets a user span for its own id, plus the name colour and bold. The
            // separator and content are drawn in the grey colour.
            spannableString.setSpan(new UserInfoClickSpan(bean.getUserId()), 0,replyPer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.color_5cc0bd)), 0,replyPer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,replyPer.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UserInfoClickSpan(bean.getBeReplyUserId()), replyPer.length()+" 回复 ".length(),replyPer.length()+" 回复 ".length()+bReplyPer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.color_606060)), replyPer.length(),replyPer.length()+" 回复 ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.color_5cc0bd)), replyPer.length()+" 回复 ".length(),replyPer.length()+" 回复 ".length()+bReplyPer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),replyPer.length()+" 回复 ".length(),replyPer.length()+" 回复 ".length()+bReplyPer.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.color_606060)), replyPer.length()+" 回复 ".length()+bReplyPer.length(),totalStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            replyView.setText(spannableString);
        }else{
            // Without a replied-to name the text is name, colon, content. The name and colon
            // together, from 0 to replyPer length plus 1, are tappable and bold.
            String totalStr= replyPer+"："+replyContent;
            SpannableString spanStr=new SpannableString(totalStr);
            spanStr.setSpan(new AbsoluteSizeSpan(35),0,totalStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new UserInfoClickSpan(bean.getUserId()), 0,(replyPer+"：").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new StyleSpan(Typeface.BOLD),0,(replyPer+"：").length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.color_5cc0bd)), 0,(replyPer+"：").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.color_606060)), (replyPer+"：").length(),totalStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            replyView.setText(spanStr);
        }


        // position is already the data index, so sayListBeens.get needs no header offset here.
        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnReplyClickListener()!= null) {
                    getOnReplyClickListener().OnReplyClick(position, bean, sayListBeens.get(position));
                }
            }
        });
        return view;
    }

    /**
     * Plain accessors for the listener fields. Any of them may stay null, and every call site
     * checks for null before firing.
     */
    public MySayListAdapter.OnMessageClickListener getOnMessageClickListener() {
        return onMessageClickListener;
    }

    public void setOnMessageClickListener(MySayListAdapter.OnMessageClickListener onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    public OnShareDetailClick getOnShareDetailClick() {
        return onShareDetailClick;
    }

    public void setOnShareDetailClick(OnShareDetailClick onShareDetailClick) {
        this.onShareDetailClick = onShareDetailClick;
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public MySayListAdapter.OnZanClickListener getOnZanClickListener() {
        return onZanClickListener;
    }

    public void setOnZanClickListener(OnZanClickListener onZanClickListener) {
        this.onZanClickListener = onZanClickListener;
    }

    public OnCommonClickListener getOnCommonClickListener() {
        return onCommonClickListener;
    }

    public void setOnCommonClickListener(OnCommonClickListener onCommonClickListener) {
        this.onCommonClickListener = onCommonClickListener;
    }

    public OnReplyClickListener getOnReplyClickListener() {
        return onReplyClickListener;
    }

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    public OnInfoClickListener getOnInfoClickListener() {
        return onInfoClickListener;
    }

    public void setOnInfoClickListener(OnInfoClickListener onInfoClickListener) {
        this.onInfoClickListener = onInfoClickListener;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header when the count is positive, so 5 posts and 3 messages give 6
        // rows.
        return Integer.valueOf(isNewMessageBean.getMessageCount())>0?sayListBeens.size()+1:sayListBeens.size();
    }

    /**
     * Registered on the header's root view in onCreateViewHolder. Header taps reach the host
     * through messageLayout's listener instead.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Receives the data index and bean of the post whose like button was tapped.
     */
    public interface OnZanClickListener {
        public void OnZanClick(int position, SayListBean sayListBean);

    }

    /**
     * Receives the data index and bean for taps on a row, its text, or its picture grid.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position, SayListBean sayListBean);

    }

    /**
     * Serves two buttons: OnCommonClick for the reply button, OnOperateClick for moreOperate.
     */
    public interface OnCommonClickListener {
        public void OnCommonClick(int position, SayListBean sayListBean);
        public void OnOperateClick(int position,SayListBean sayListBean);
    }

    /**
     * Receives the post's data index, the tapped reply and its post.
     */
    public interface OnReplyClickListener {
        public void OnReplyClick(int position, ReplyListBean bean, SayListBean sayListBean);

    }

    public interface OnInfoClickListener {
        public void OnInfoClick(SayListBean sayListBean);

    }
    /**
     * Receives the share card's fields as stored on the bean, without any checks.
     */
    public interface OnShareDetailClick {
        public void onShareDetailClick(String relId, ShareInfoBean info, String userId, String enclosureType);

    }
    public interface OnMessageClickListener {
        public void OnMessageClick();

    }



    /**
     * Holds the post row's views, looked up once per inflated view. It also owns the picture
     * grid's layout manager, which setGridNum rebuilds on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView nickname, levelTv,  date, shop_name, zan, shop_desc, reply, viewMore,phoneTypeTv;
        private RoundedImageView headIv;
        private ImageView shopLogo, sexIv,moreOperate,V_iv,topIv;
        private ImageView officalTv;
        private LinearLayout shop_info_ll, reply_ll,replyLayout;
        private RecyclerView img_recyclerView;
        /**
         * Starts at 3 but is replaced on every bind, since onBindViewHolder calls setGridNum on
         * both branches.
         */
        private int gridNum = 3;
        private TextViewWithClick clickContentTv;

        private MyViewHolder(View itemView) {
            super(itemView);
            nickname = itemView.findViewById(R.id.nickname_tv);
            levelTv = itemView.findViewById(R.id.level_tv);
            headIv = itemView.findViewById(R.id.icon_iv);
            date = itemView.findViewById(R.id.date_tv);
            shop_info_ll = itemView.findViewById(R.id.shop_info_ll);
            shop_name = itemView.findViewById(R.id.shop_name);
            shop_desc = itemView.findViewById(R.id.shop_desc);
            zan = itemView.findViewById(R.id.zan_tv);
            reply = itemView.findViewById(R.id.reply_tv);
            shopLogo = itemView.findViewById(R.id.shop_iv);
            reply_ll = itemView.findViewById(R.id.reply_ll);
            viewMore = itemView.findViewById(R.id.view_more);
            sexIv = itemView.findViewById(R.id.sex_iv);
            replyLayout=itemView.findViewById(R.id.reply_layout);
            moreOperate=itemView.findViewById(R.id.more_operate);
            img_recyclerView=itemView.findViewById(R.id.img_recyclerView);
            phoneTypeTv=itemView.findViewById(R.id.phone_type_tv);
            V_iv=itemView.findViewById(R.id.V_iv);
            clickContentTv=itemView.findViewById(R.id.click_content_tv);
            officalTv=itemView.findViewById(R.id.offical_tv);
            topIv=itemView.findViewById(R.id.top_tv);
            // The spacing decoration is added once per holder with 3 spans and 5dp gaps, whatever
            // column count setGridNum picks later.
            img_recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Tools.dip2px(context, 5), false));

        }



        /**
         * Stores the column count and installs a new layout manager right away, so the grid takes
         * the new count on its next layout.
         */
        public void setGridNum(int gridNum) {
            this.gridNum = gridNum;
            init();
        }

        private void init() {
            // Scrolling is turned off on the picture grid.
            ScrollGridLayoutManager manager = new ScrollGridLayoutManager(context, gridNum, GridLayoutManager.VERTICAL, false);
            manager.setScrollEnabled(false);
            img_recyclerView.setLayoutManager(manager);
        }



    }


    /**
     * Holds the header row's icon, count label and the layout whose taps report OnMessageClick;
     * filled by onBindViewHolder only when isNewMessageBean is not null.
     */
    public  class MessageViewHolder extends RecyclerView.ViewHolder{
         RoundedImageView messageIcon;
         TextView messageTv;
         LinearLayout messageLayout;
        public MessageViewHolder(View itemView) {
            super(itemView);
            messageIcon=itemView.findViewById(R.id.icon_iv);
            messageTv=itemView.findViewById(R.id.new_message_tv);
            messageLayout=itemView.findViewById(R.id.message_layout);
        }

    }

}
