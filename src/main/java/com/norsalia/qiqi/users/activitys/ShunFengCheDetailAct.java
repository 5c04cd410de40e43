/*
 * Shows one ride-sharing post (poster profile, origin, destination, departure time, seat count,
 * description) with a paged reply list, and lets the user reply, delete their own replies,
 * collect, share, call the poster, or edit and delete their own post. initParms must run first,
 * because every request uses the id and type it reads. doBusiness then builds the reply adapter
 * and calls getDetail. A successful getDetail calls setDetail, which stores baseDetailBean and
 * reloads the first reply page through getBbsReplyList(true). Pull-to-refresh, onRestart and
 * successful reply writes all repeat that getDetail chain. The collect actions instead update
 * baseDetailBean and the icons in place.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.norsalia.qiqi.users.beans.RefreshShunFengChe;
import com.norsalia.qiqi.users.beans.ReplyListBean;
import com.norsalia.qiqi.users.beans.SayReplyListResultBean;
import com.norsalia.qiqi.users.beans.SheetItemBean;
import com.norsalia.qiqi.users.beans.ShunfengcheDetailBean;
import com.norsalia.qiqi.users.beans.ShunfengcheDetailResult;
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
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.SharePopupWindow;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import org.greenrobot.eventbus.EventBus;

public class ShunFengCheDetailAct extends BaseActivity {


    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.guanfang_iv)
    ImageView guanfangIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.people_num_tv)
    TextView peopleNumTv;
    @BindView(R.id.people_unit_tv)
    TextView peopleUnitTv;
    @BindView(R.id.sex_iv)
    ImageView sexIv;
    @BindView(R.id.head_ll)
    LinearLayout headLl;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.formLoc_tv)
    TextView formLocTv;
    @BindView(R.id.toLoc_tv)
    TextView toLocTv;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.loc_tv)
    TextView locTv;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.cks_title_tv)
    TextView cksTitleTv;
    @BindView(R.id.reply_count_tv)
    TextView replyCountTv;

    @BindView(R.id.sc_iv)
    ImageView scIv;
    @BindView(R.id.sc_tv)
    TextView scTv;
    @BindView(R.id.manage_tv)
    TextView manageTv;
    @BindView(R.id.want_buy_ll)
    LinearLayout wantBuyLl;

    @BindView(R.id.reply_rv)
    RecyclerView replyRv;

    @BindView(R.id.reply_error_layout)
    DefineErrorLayout replyErrorLayout;
    @BindView(R.id.root_nsv)
    NestedScrollView rootNsv;
    @BindView(R.id.bottom_comment_tv)
    TextView bottomCommentTv;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.reply_ll)
    LinearLayout replyLl;
    @BindView(R.id.bottom_buy_ll)
    LinearLayout bottomBuyLl;
    @BindView(R.id.error_view)
    TextView errorView;

    /**
     * id is the post id sent to the detail query. type is the post kind: "8" selects the passenger
     * labels and "7" selects the car-seeks-people share title and collect shopType. Both come from
     * the launch bundle and must be non-null, because they are read with equals.
     */
    private String id,type;
    /**
     * Created on first use in showAddReplyDialog and reused after that, so its listener is
     * attached only once.
     */
    AddCommonDialog addReplyDialog;
    /**
     * Null until the first successful detail load. Most click handlers and every write request
     * read it, so they either guard against null or are only reachable after setDetail.
     */
    private ShunfengcheDetailBean baseDetailBean;
    /**
     * The same list instance is shared with the adapter. It is cleared on refresh and appended to
     * on each page, so it holds every reply loaded so far.
     */
    private List<ReplyListBean> datas=new ArrayList<>();
    private CommonAdapter<ReplyListBean> commonAdapter;
    /**
     * Zero-based index of the next reply page. It only advances when a page response carries a
     * list.
     */
    int pageIndex=0;
    /**
     * Page size for the reply list. With 10, page 0 asks for entries 1 to 10.
     */
    private int dataNum=10;
    /**
     * Inclusive, 1-based bounds of the reply page being requested, recomputed in getBbsReplyList
     * before every call.
     */
    private int fromNum=1;
    private int toNum=0;
    /**
     * Incremented for every reply request. A response whose captured number no longer matches is
     * stale and is dropped, so a late page cannot land in a list that a refresh has just cleared.
     */
    private int replyRequestSeq=0;
    @Override
    public int getLayout() {
        return R.layout.act_shunfengche_detail;
    }

    /**
     * Reads the post id and type from the launch extras. Both are needed by doBusiness and by
     * every request that follows.
     */
    @Override
    public void initParms(Bundle parms) {
        id=parms.getString("id");
        type=parms.getString("type");
    }

    /**
     * The activity is the click listener for these views, and widgetClick handles each of their
     * ids.
     */
    @Override
    public void initView(View view) {
        setTransBar(true);
        titleTv.setText("详情");
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.es_detail1);
        rightIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        bottomCommentTv.setOnClickListener(this);
        scTv.setOnClickListener(this);
        scIv.setOnClickListener(this);
        wantBuyLl.setOnClickListener(this);
        manageTv.setOnClickListener(this);

    }

    @Override
    public void doBusiness(Context mContext) {
        // type "8" shows the passenger heading and a riders label. Any other value shows the
        // driver heading and an available-seats label.
        if(type.equals("8")){
            cksTitleTv.setText("乘客说");
            peopleUnitTv.setText("【乘坐人数】");
        }else{
            cksTitleTv.setText("车主说");
            peopleUnitTv.setText("【可坐人数】");
        }
        // Turning off nested scrolling lets the surrounding NestedScrollView scroll the replies
        // together with the post body. The decoration adds a transparent 3dp gap between rows.
        replyRv.setNestedScrollingEnabled(false);
        replyRv.setLayoutManager(new LinearLayoutManager(this));
        replyRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL,ContextCompat.getColor(mContext,R.color.transparent), Tools.dip2px(mContext,3)));
        // Pull-down re-runs the full detail load, which also resets the replies. Pull-up only
        // fetches the next reply page.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getBbsReplyList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDetail();
            }
        });
        commonAdapter=new CommonAdapter<ReplyListBean>(mContext,R.layout.item_reply,datas) {
            @Override
            public void convert(ViewHolder viewHolders, ReplyListBean replyBean) {

                String replyName = replyBean.getReplyName();
                MySpannableTextView mySpannableTextView=viewHolders.getView(R.id.reply_content_tv);
                SpannableStringBuilder builder;
                // replyType "1" is shown as "name : content". Any other value is shown as "name 回复
                // target : content".
                if (replyBean.getReplyType().equals("1")) {
                    String text = replyName + " : " + replyBean.getContent();
                    builder=new SpannableStringBuilder(text);
                    builder.setSpan(new MyClickText(mContext,R.color.color_5cc0bd,replyBean.getUserId()),0,replyName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    String beReplyName = replyBean.getBeReplyName();
                    String text = replyName + " 回复 " + beReplyName + " : " + replyBean.getContent();
                    builder=new SpannableStringBuilder(text);
                    builder.setSpan(new MyClickText(mContext,R.color.color_5cc0bd,replyBean.getUserId()),0,replyName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The separator " 回复 " is 4 characters long, so the target name starts at
                    // replyName.length()+4. For replyName "Ann" and target "Bo", the first span
                    // covers 0 to 3 and the second covers 7 to 9.
                    builder.setSpan(new MyClickText(mContext,R.color.color_5cc0bd,replyBean.getBeReplyUserId()),replyName.length()+4,replyName.length()+4+beReplyName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                mySpannableTextView.setText(builder);
                // The custom movement method makes the spans respond to taps. A transparent
                // highlight stops a coloured background from flashing over the tapped name.
                LinkTouchMovementMethod linkTouchMovementMethod = new LinkTouchMovementMethod();
                mySpannableTextView.setLinkTouchMovementMethod(linkTouchMovementMethod);
                mySpannableTextView.setMovementMethod (linkTouchMovementMethod);
                mySpannableTextView.setHighlightColor (Color.TRANSPARENT);
                viewHolders.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping one of your own replies ("1") opens a one-item sheet to delete
                        // it. Tapping anyone else's reply opens the reply dialog aimed at that
                        // reply and its author.
                        if (replyBean.getIsSelfReply().equals("1")) {
                            showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The only sheet item is reported as 1.
                                    if (which == 1) {
                                        deleteComment(replyBean.getReplyId());
                                    }
                                }
                            }, new SheetItemBean(ShunFengCheDetailAct.this.getString(R.string.del_comment)));
                        } else {
                            showAddReplyDialog(replyBean.getReplyId(), replyBean.getUserId(), replyBean.getReplyName());
                        }
                    }
                });
            }
        };
        replyRv.setAdapter(commonAdapter);
        // The first load. The reply list follows from setDetail once the post arrives.
        getDetail();
    }

    /**
     * replyId, userId and name are null for a top-level comment and filled for a reply to a reply.
     * They are handed to the shared dialog every time it is shown.
     */
    private void showAddReplyDialog(String replyId,String userId,String name){
        if(addReplyDialog==null){
            addReplyDialog=new AddCommonDialog(mContext,R.style.ActionSheetDialogStyle);
            addReplyDialog.setAddCommonListener(new AddCommonDialog.AddCommonListener() {
                @Override
                public void addCommon(String content, String fatherId, String beReplyUserId, String authorId) {
                    // If the dialog hands back a non-empty fatherId, the input is sent as a reply
                    // (type 2) to that comment. Otherwise it is sent as a top-level comment (type
                    // 1) with no parent fields.
                    if (!TextUtils.isEmpty(fatherId)) {
                        addReply(2, content, fatherId, beReplyUserId);
                    } else {
                        addReply(1, content, null, null);
                    }
                }
            });
        }
        addReplyDialog.setData(replyId,userId,name);
        addReplyDialog.show();
    }
    /**
     * Posts a new comment. Type 1 sends only the post id, user key, content and post type. Type 2
     * also sends the parent reply id and the user being answered. It requires baseDetailBean to be
     * loaded.
     */
    private void addReply(int type,String content,String replyId,String user) {
        Map<String, String> params = new HashMap<>();
        params.put("replyType", String.valueOf(type));
        if (type == 2) {
            params.put("fatherId", replyId);
            params.put("bereplyUserId", user);
        }
        params.put("sayId", baseDetailBean.getId());
        params.put("userId", ContactUtils.USERKEY);
        params.put("content", content);
        // The parameter named type shadows the field, so the qualified access is what sends the
        // post kind instead of the reply kind.
        params.put("type", ShunFengCheDetailAct.this.type);
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/",
                "writeSquareSay",
                "addSayReply", params, new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String json) {
                        toast("评论成功");
                        // Reloading the detail refreshes the comment count and then rebuilds the
                        // reply list from page 0, so the new reply appears.
                        getDetail();
                    }

                    @Override
                    public void fail(String errCode, String errMsg) {
                        toast(errMsg);
                    }

                    @Override
                    public void connectFail(String msg) {
                        toast(msg);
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
     * Deletes one reply of the current post by id. On success it runs the same full reload as
     * addReply, so the list and the count both update.
     */
    private void deleteComment(String replyId) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("replyId", replyId);
        params.put("sayId", baseDetailBean.getId());
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/",
                "writeSquareSay",
                "delReply", params, new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String json) {
                        toast("删除成功");
                        getDetail();
                    }

                    @Override
                    public void fail(String errCode, String errMsg) {
                        toast(errMsg);
                    }

                    @Override
                    public void connectFail(String msg) {
                        toast(msg);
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
     * Reloads whenever the user comes back to this screen, for example after editing the post or
     * logging in elsewhere, so the shown data and collect state are current.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getDetail();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.bottom_comment_tv:
                // The comment, collect and call actions do nothing until the detail has loaded,
                // because they all need baseDetailBean.
                if (baseDetailBean == null) break;
                if(Tools.isUserLogined()) {
                    // Null arguments make the dialog send a top-level comment.
                    showAddReplyDialog(null, null, null);
                }else {
                    toast("请先登录");
                    startActivity(LoginByCodeAct.class);
                }
                break;
            case R.id.manage_tv:
                // Sheet item 1 is edit and item 2 is delete, in the order of the two
                // SheetItemBeans below.
                showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which){
                            case 1:
                                Bundle b=new Bundle();
                                // Editing is keyed by the bean's squareId, not its id.
                                // Integer.parseInt requires type to be a numeric string here.
                                b.putString("id",baseDetailBean.getSquareId());
                                b.putInt("type",Integer.parseInt(type));
                                startActivity(ShunFengCheSendAct.class,b);
                                break;
                            case 2:
                                // Deletion goes through a confirmation dialog. The text warns that
                                // deleting the post also removes it from favourites.
                                showNoticeDialog("删除后信息将取消收藏\n是否确认删除", new NoticeDialog.DialogBtnClickListener() {
                                    @Override
                                    public void sureBtn() {
                                        delSay();
                                    }

                                    @Override
                                    public void cancelBtn() {

                                    }

                                });
                                break;
                        }
                    }
                },new SheetItemBean("编辑"),new SheetItemBean("删除"));
                break;
            case R.id.right_iv:
                doShare();
                break;
            case R.id.sc_iv:
            case R.id.sc_tv:
                if (baseDetailBean == null) break;
                if(Tools.isUserLogined()) {
                    // Toggles based on the locally cached isCollection flag, which addCollect and
                    // cancelCollect keep in step with the icon.
                    if (baseDetailBean.getIsCollection() == 1) {
                        cancelCollect();
                    } else {
                        addCollect();
                    }
                }else {
                    toast("请先登录");
                    startActivity(LoginByCodeAct.class);
                }
                break;
            case R.id.want_buy_ll:
                if (baseDetailBean == null) break;
                // This row is only visible when the post has a phone number and is not the
                // viewer's own post (see setDetail).
                Tools.callPhone(this,baseDetailBean.getPhone());
                break;

        }
    }

    /**
     * Offers in-app reposting plus four external share targets. The title is built from the route
     * and departure time, with a prefix chosen by type.
     */
    private void doShare() {
        if (baseDetailBean == null) {
            return;
        }
        showShareActionSheetWithQQ(this, true, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int which) {
                String title="";
                if (type.equals("7")) {
                    title = "车找人:" + baseDetailBean.getBecity() + "到"
                            + baseDetailBean.getDestination() + "，出发时间:"+baseDetailBean.getGoTime();
                } else {
                    title = "人找车:" + baseDetailBean.getBecity() + "到"
                            + baseDetailBean.getDestination() + "，出发时间:"+baseDetailBean.getGoTime();
                }
                // This local id shadows the field but holds the same post id, taken from the
                // loaded bean.
                String id = baseDetailBean.getId();
                String targetUrl = ContactUtils.getShunfengcheDetailUrl(id);
                String shareImg = "";
                String intro = baseDetailBean.getGoTime();
                switch (which) {
                    // Choice 0 reposts inside the app through PublicSayAct, passing the title and
                    // post id. It is the only choice that needs a login and does not bump the
                    // share counter.
                    case 0:
                        if (Tools.isUserLogined()) {
                            Bundle b = new Bundle();
                            b.putString("shopLogo", "");
                            b.putString("shopName", title);
                            b.putString("shopId", baseDetailBean.getId());
                            b.putBoolean("isShare", true);
                            b.putString("shopDesc", "");
                            if (type.equals("7"))
                                b.putSerializable("enlosureType", EnlosureType.CARREN);
                            else
                                b.putSerializable("enlosureType", EnlosureType.RENCAR);
                            startActivity(PublicSayAct.class, b);
                        } else {
                            toast("请先登录");
                            startActivity(LoginByCodeAct.class);
                        }
                        break;
                    case 1:
                        // Choices 1 to 4 each report a share to the server first and then share
                        // the same web link, title and departure-time intro to the WEIXIN,
                        // WEIXIN_CIRCLE, QQ and QZONE targets respectively.
                        addZfNum();
                        ShareUtils.shareWeb(ShunFengCheDetailAct.this, targetUrl, title, intro, shareImg, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                        break;
                    case 2:
                        addZfNum();
                        ShareUtils.shareWeb(ShunFengCheDetailAct.this, targetUrl, title, intro, shareImg, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3:
                        addZfNum();
                        ShareUtils.shareWeb(ShunFengCheDetailAct.this, targetUrl, title, intro, shareImg, R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                        break;
                    case 4:
                        addZfNum();
                        ShareUtils.shareWeb(ShunFengCheDetailAct.this, targetUrl, title, intro, shareImg, R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                        break;
                }


            }
        });

    }

    /**
     * Fetches the post by id. Only a non-null result with a non-null bean reaches setDetail, so a
     * failed or empty load leaves the previous state and the reply list unchanged.
     */
    private void getDetail(){
        Map<String,String> params=new HashMap<>();
        params.put("id",id);
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "readSquareSay", "appQueryLiftDetail", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                ShunfengcheDetailResult result = JSON.parseObject(json, ShunfengcheDetailResult.class);
                if (result != null) {
                    ShunfengcheDetailBean detailBeans = result.getResult();
                    if (detailBeans != null) {
                        setDetail(detailBeans);
                    }

                }
            }

            @Override
            public void fail(String errCode, String errMsg) {
                // Error code "0002" swaps the page for the error view and hides the title and
                // share icon. Any other failure hides the error view and just toasts the message.
                if(errCode.equals("0002")){
                    errorView.setVisibility(View.VISIBLE);
                    titleTv.setVisibility(View.GONE);
                    rightIv.setVisibility(View.GONE);
                }else {
                    errorView.setVisibility(View.GONE);
                    toast(errMsg);
                }

            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }

            @Override
            public void end() {
                // Ends the pull-to-refresh spinner whether the request succeeded or not.
                hideLoading();
                refreshView.finishRefresh();
            }

            @Override
            public void logout() {

            }
        });
    }
    /**
     * Binds every header field and picks which action controls to show, then always reloads
     * replies from page 0. That makes it the single point where a detail load resets the comment
     * list.
     */
    private void setDetail(ShunfengcheDetailBean detailBean){
        baseDetailBean=detailBean;
       // getIsOfficial, getIsMySelf and getStatus are compared with equals, so the server must
       // always send them.
       if(detailBean.getIsOfficial().equals("1")){
           guanfangIv.setVisibility(View.VISIBLE);
       }else {
           guanfangIv.setVisibility(View.GONE);
       }
        Tools.loadCircelImage(this,detailBean.getHeadPortrait(),headIv);
        nameTv.setText(detailBean.getNickName());
        levelTv.setText("LV."+detailBean.getLevel());
        timeTv.setText(detailBean.getAppTime());
        peopleNumTv.setText(detailBean.getSitNum());
        if(!TextUtils.isEmpty(detailBean.getSex())) {
            sexIv.setVisibility(View.VISIBLE);
            // Any non-empty sex other than "1" shows the second icon.
            sexIv.setImageResource("1".equals(detailBean.getSex()) ? R.drawable.nan : R.drawable.nv);
        }else {
            sexIv.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(detailBean.getDescription())) {
            descTv.setText(detailBean.getDescription());
        }else {
            descTv.setText("乘客什么也没说，建议通过电话或留言了解更多");
        }
        startTimeTv.setText(detailBean.getGoTime());
        formLocTv.setText(detailBean.getBecity());
        toLocTv.setText(detailBean.getDestination());
        replyErrorLayout.bindView(replyRv);
        replyErrorLayout.setEmptyTextView("空空如也，快来留言吧!");
        // With at least one comment, the count replaces the bottom "留言" label and appears in
        // brackets beside the heading. With zero, the count is hidden and the label is restored.
        if(detailBean.getPlCount()>0){
            replyCountTv.setVisibility(View.VISIBLE);
            bottomCommentTv.setText(String.valueOf(detailBean.getPlCount()));
            replyCountTv.setText("("+detailBean.getPlCount()+")");
        }else {
            bottomCommentTv.setText("留言");
            replyCountTv.setVisibility(View.GONE);

        }
        // On your own post, the collect and call controls are hidden and the manage entry is
        // shown. On other posts, the collect icon reflects the current state and the call row
        // depends on a phone number.
        if(baseDetailBean.getIsMySelf().equals("1")){
            scIv.setVisibility(View.GONE);
            scTv.setVisibility(View.GONE);
            wantBuyLl.setVisibility(View.GONE);
            manageTv.setVisibility(View.VISIBLE);
        }else {
            if(detailBean.getIsCollection()==1){
                scIv.setImageResource(R.drawable.bbs_sc);
                scTv.setVisibility(View.GONE);
            }else {
                scIv.setImageResource(R.drawable.es_detail4);
                scTv.setVisibility(View.VISIBLE);
                scTv.setText("收藏");
            }
            if(TextUtils.isEmpty(detailBean.getPhone())){
                wantBuyLl.setVisibility(View.GONE);
            }else {
                wantBuyLl.setVisibility(View.VISIBLE);
            }
        }
        // The bottom action bar is shown only for status "2".
        if(detailBean.getStatus().equals("2")){
            bottomBuyLl.setVisibility(View.VISIBLE);
        }else {
            bottomBuyLl.setVisibility(View.GONE);
        }
        getBbsReplyList(true);
    }
    /**
     * Loads one page of replies. refresh=true starts over from page 0 and clears the list. Without
     * a loaded post it only stops the load-more spinner, so a pull-up before the detail arrives
     * does nothing.
     */
    private void getBbsReplyList(boolean refresh){
        if (baseDetailBean == null) {
            refreshView.finishLoadmore();
            return;
        }
        if (refresh) {
            pageIndex = 0;
            datas.clear();
            // Notifying right after clearing removes the old rows before the network answer.
            // Re-enabling load-more undoes an earlier no-more-data state.
            commonAdapter.notifyDataSetChanged();
            refreshView.setLoadmoreFinished(false);
        }
        final int seq=++replyRequestSeq;
        // Converts the page index to an inclusive 1-based range. For pageIndex 2 and dataNum 10,
        // that gives start 21 and end 30.
        fromNum=pageIndex*dataNum+1;
        toNum=fromNum+dataNum-1;
        Map<String, String> params = new HashMap<>();

        params.put("sayId", baseDetailBean.getId());
        params.put("start", String.valueOf(fromNum));
        params.put("end", String.valueOf(toNum));
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/",
                "readSquareSay",
                "queryReplyList", params, new OkHttpListener() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void success(String json) {
                        // A newer request has started since this one, so its page is discarded.
                        // end() below still closes the spinners.
                        if (seq != replyRequestSeq) {
                            return;
                        }
                        SayReplyListResultBean result = JSON.parseObject(json, SayReplyListResultBean.class);
                        if (result != null && result.getResult() != null) {
                            if (result.getResult().getList() != null) {
                                datas.addAll(result.getResult().getList());
                                // The index only advances when a list arrives. A missing list
                                // makes the next pull-up ask for the same range again.
                                pageIndex++;
                                // Once the loaded rows equal the server's total count, load-more
                                // is finished at once and marked as having no more data, which
                                // stops further pull-ups.
                                if(result.getResult().getCount()==datas.size()){
                                    refreshView.finishLoadmore(0,true,true);
                                }
                            }
                        }
                        commonAdapter.setDatas(datas);
                        commonAdapter.notifyDataSetChanged();
                        // An empty result, including one caused by a null response, shows the
                        // empty message set in setDetail.
                        if(datas.size()==0){
                            replyErrorLayout.showEmpty();
                        }else {
                            replyErrorLayout.showSuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errMsg) {
                        toast(errMsg);
                    }

                    @Override
                    public void connectFail(String msg) {
                        toast(msg);
                    }

                    @Override
                    public void end() {
                        refreshView.finishLoadmore();
                        refreshView.finishRefresh();
                    }

                    @Override
                    public void logout() {

                    }
                });
    }
    /**
     * Clickable name span inside a reply row. It draws the name bold in the given colour without
     * an underline and opens that user's profile when tapped.
     */
    public  class MyClickText extends ClickableSpan{
        private  Context context;
        private int colorRes;
        private String userId;
        public MyClickText(Context context,int colorRes,String userId){
            this.context=context;
            this.colorRes=colorRes;
            this.userId=userId;
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(mContext,colorRes));
            ds.setFakeBoldText(true);
            ds.setUnderlineText(false);

        }

        @Override
        public void onClick(@NonNull View widget) {
            // The user id is passed as the "userId" extra to BbsUserDetailAct.
            Intent intent = new Intent(widget.getContext(), BbsUserDetailAct.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundleObject = new Bundle();
            bundleObject.putString("userId", String.valueOf(userId));
            intent.putExtras(bundleObject);
            ShunFengCheDetailAct.this.startActivity(intent);

        }
    }
    /**
     * Adds the post to favourites, with shopType "11" for type "7" and "12" otherwise. On success
     * it updates the cached flag and icon directly, without reloading the detail.
     */
    private void addCollect() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("shopId", baseDetailBean.getId());
        params.put("shopType", type.equals("7")?"11":"12");
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/",
                "collect",
                "addShopCollect", params, new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String json) {
                        toast("收藏成功");
                        baseDetailBean.setIsCollection(1);
                        scIv.setImageResource(R.drawable.bbs_sc);
                        scTv.setVisibility(View.GONE);
                    }

                    @Override
                    public void fail(String errCode, String errMsg) {
                        toast(errMsg);
                    }

                    @Override
                    public void connectFail(String msg) {
                        toast(msg);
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
     * Removes the post from favourites with the same id and shopType as addCollect. On success it
     * restores the uncollected icon and label and clears the cached flag.
     */
    private void cancelCollect() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("shopId", baseDetailBean.getId());
        params.put("shopType", type.equals("7")?"11":"12");
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/",
                "collect",
                "delShopCollect", params, new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String json) {
                        toast("取消收藏成功");
                        baseDetailBean.setIsCollection(0);
                        scIv.setImageResource(R.drawable.es_detail4);
                        scTv.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void fail(String errCode, String errMsg) {
                        toast(errMsg);
                    }

                    @Override
                    public void connectFail(String msg) {
                        toast(msg);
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
     * Deletes the whole post. On success it posts a RefreshShunFengChe event for any registered
     * subscribers and then closes this screen.
     */
    private void delSay() {
        Map<String, String> params = new HashMap<>();
        params.put("id", baseDetailBean.getId());
        params.put("type", type);
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/",
                "writeSquareSay",
                "delSquare", params, new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String json) {
                        toast("已删除");
                        // Posted before finish(), so subscribers receive the event while this
                        // activity is still closing.
                        EventBus.getDefault().post(new RefreshShunFengChe());
                        finish();
                    }

                    @Override
                    public void fail(String errCode, String errMsg) {
                        toast(errMsg);
                    }

                    @Override
                    public void connectFail(String msg) {
                        toast(msg);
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
     * Increments the post's share counter on the server. Every callback is empty, so the result
     * never affects the UI, and sharing goes ahead whether it succeeds or fails.
     */
    private void addZfNum(){
        Map<String,String> params=new HashMap<>();
        params.put("id",baseDetailBean.getId());
        params.put("type",String.valueOf(type));
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "writeSquareSay", "addZfNum", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String json) {

            }

            @Override
            public void fail(String errCode, String errMsg) {

            }

            @Override
            public void connectFail(String msg) {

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
