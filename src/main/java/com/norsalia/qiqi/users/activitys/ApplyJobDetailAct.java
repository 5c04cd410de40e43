/*
 * Shows one job-seeker résumé post, looked up by the id passed in the start extras, together with
 * its comment thread. Viewers can collect it, call or share it and comment on it, and the poster
 * can instead edit or delete it. Each onResume and each pull-to-refresh runs getDetail; its
 * success goes to setDetail, which stores the result in baseDetailBean and then reloads the first
 * page of replies. Comment, delete-reply and post-delete requests go through the same base
 * helpers, and the first two end by calling getDetail again. baseDetailBean stays null until a
 * detail load succeeds, and every action that sends the post's square id reads it.
 */
package com.norsalia.qiqi.users.activitys;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.ApplyJobResultbean;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.RefreshErShouList;
import com.norsalia.qiqi.users.beans.ReplyListBean;
import com.norsalia.qiqi.users.beans.ResultBean;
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
import com.norsalia.qiqi.users.ui.SharePopupWindow;
import com.norsalia.qiqi.users.ui.TextViewWithClick;
import com.norsalia.qiqi.users.ui.UserInfoClickSpan;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the hooks BaseActivity declares (layout, start parameters, view setup, business setup and
 * click handling) and uses its helpers for loading indicators, toasts, action sheets and share
 * sheets.
 */
public class ApplyJobDetailAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.root_nsv)
    NestedScrollView rootNsv;
    @BindView(R.id.apply_head_iv)
    RoundedImageView applyHeadIv;
    @BindView(R.id.icon_ll)
    FrameLayout iconLl;
    @BindView(R.id.job_name_tv)
    TextView jobNameTv;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.info_ll)
    LinearLayout infoLl;
    @BindView(R.id.iconIv)
    RoundedImageView iconIv;
    @BindView(R.id.condition_tv)
    TextView conditionTv;
    @BindView(R.id.sex_iv)
    ImageView sexIv;
    @BindView(R.id.V_iv)
    ImageView VIv;
    @BindView(R.id.officalTv)
    ImageView officalTv;
    @BindView(R.id.want_buy_ll)
    LinearLayout wantBuyLl;
    @BindView(R.id.bottom_buy_ll)
    LinearLayout bottomBuyLl;
    @BindView(R.id.zhiweiTv)
    TextView zhiweiTv;
    @BindView(R.id.yixiangTv)
    TextView yixiangTv;
    @BindView(R.id.platTipTv)
    TextView platTipTv;
    @BindView(R.id.sex_iv1)
    ImageView sexIv1;
    @BindView(R.id.apprise_tv)
    TextView appriseTv;
    @BindView(R.id.reply_rv)
    RecyclerView replyRv;
    @BindView(R.id.reply_errorView)
    DefineErrorLayout replyErrorLayout;
    @BindView(R.id.reply_ll)
    LinearLayout replyLl;
    @BindView(R.id.rootLl)
    LinearLayout rootLl;
    @BindView(R.id.bottom_comment_tv)
    TextView bottomCommentTv;
    @BindView(R.id.sc_iv)
    ImageView scIv;
    @BindView(R.id.sc_tv)
    TextView scTv;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    @BindView(R.id.manage_tv)
    TextView manageTv;
    @BindView(R.id.reply_count_tv)
    TextView replyCountTv;
    /**
     * Last detail returned by the server, set only in setDetail; the reply, share, manage and
     * delete requests read its square id from here.
     */
    private ApplyJobResultbean.ResultBean baseDetailBean;
    /**
     * Id from the start extras; it is sent as the id of the detail query and as shopId for collect
     * requests, while reply requests use the square id from the detail instead.
     */
    private String id;
    /**
     * Phone number copied from the detail in setDetail; the call row uses it and shows an error
     * toast when it is empty.
     */
    private String callPhoneStr;
    /**
     * Mirrors the server's collection state. setDetail sets it from the detail, and the collect
     * requests flip it only after the server returns result code "0".
     */
    private boolean isCollect = false;
    private CommonAdapter<ReplyListBean> commonAdapter;
    /**
     * Backing list shared with commonAdapter; getBbsReplyList clears it on refresh and appends
     * each page to it.
     */
    private List<ReplyListBean> datas = new ArrayList<>();
    /**
     * Matches a run of 7 to 11 digits that starts with a digit, e.g. "call 12345678" yields
     * "12345678"; every match in a reply becomes a tappable span.
     */
    private Pattern pattern = Pattern.compile("[0-9]\\d{6,10}");
    /**
     * Created on first use and then reused; showAddReplyDialog reloads its reply target before
     * each show.
     */
    AddCommonDialog addReplyDialog;
    /**
     * Items of the add-to-contacts chooser; their order fixes the indices 0 and 1 handled in
     * setClick.
     */
    final String[] addInfo = new String[]{"新建联系人", "添加到已有联系人"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field to this activity's views; nothing above may touch those
        // fields before this returns.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_apply_job_detail;
    }

    @Override
    public void initParms(Bundle parms) {
        // Reads the post id from the start bundle; a bundle without "id" leaves it null, and the
        // detail query then sends a null id.
        id = parms.getString("id");
    }

    @Override
    public void initView(View view) {
        titleTv.setText("简历详情");
        // The activity itself is the listener for each view registered here, so the clicks arrive
        // in widgetClick, which branches on the view id.
        backIv.setOnClickListener(this);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setOnClickListener(this);
        rightIv.setImageResource(R.drawable.es_detail1);
        bottomCommentTv.setOnClickListener(this);
        wantBuyLl.setOnClickListener(this);
        scIv.setOnClickListener(this);
        scTv.setOnClickListener(this);
        manageTv.setOnClickListener(this);
        setWhiteBar();
    }

    @Override
    public void doBusiness(Context mContext) {
        // The reply list sits inside a NestedScrollView, so it does not scroll on its own and the
        // whole page scrolls as one.
        replyRv.setNestedScrollingEnabled(false);
        // Pull-to-refresh reloads the detail, and setDetail then restarts the replies from page
        // one. Load-more only fetches the next reply page and needs baseDetailBean to have been
        // set already.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDetail();
            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                getBbsReplyList(false);
            }
        });
        replyRv.setLayoutManager(new LinearLayoutManager(this));
        // Adds a transparent 3 dp gap between reply rows.
        replyRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.transparent), Tools.dip2px(mContext, 3)));
        // Renders each reply as a single styled text, either "name 回复 target：content" for a reply
        // to someone or "name：content" for a top-level comment.
        commonAdapter = new CommonAdapter<ReplyListBean>(mContext, R.layout.item_reply_view, datas) {
            @Override
            public void convert(ViewHolder helper, ReplyListBean replyBean) {
                TextViewWithClick textView = helper.getView(R.id.reply_tv);
                String first = replyBean.getReplyName();
                String second = replyBean.getBeReplyName() + "：";
                String third = replyBean.getContent();
                // LinkMovementMethod is what lets the ClickableSpans on names and phone numbers
                // receive taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // A non-empty target name selects the reply-to-someone layout.
                if (!TextUtils.isEmpty(replyBean.getBeReplyName())) {
                    // The separator " 回复 " is four characters long, which is why the offsets below
                    // add 4 after the first name.
                    String fullText = first + " 回复 " + second + third;
                    Spannable spannableString = new SpannableString(fullText);
                    // AbsoluteSizeSpan(40) sets the whole text to 40 pixels, because the unit is
                    // not dip here.
                    spannableString.setSpan(new AbsoluteSizeSpan(40), 0, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UserInfoClickSpan(replyBean.getUserId()), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The target span starts after the name and the 4-character separator. With
                    // name "ab" (2) it covers offsets 6 up to 6 + second.length(), and that range
                    // includes the trailing full-width colon.
                    spannableString.setSpan(new UserInfoClickSpan(replyBean.getBeReplyUserId()), first.length() + 4, first.length() + 4 + second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //回复人
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_5cc0bd)), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //回复
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_606060)), first.length(), first.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //被回复人
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_5cc0bd)), first.length() + 4, first.length() + 4 + second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), first.length() + 4, first.length() + 4 + second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //设置电话
                    Matcher matcher = pattern.matcher(third);
                    while (matcher.find()) {
                        String phone = matcher.group();
                        // The span starts at first.length() + 4 + second.length() +
                        // matcher.start(). Example: "ab", a target of 3 characters "cd：" and
                        // content "call 12345678" whose match starts at 5 give 2 + 4 + 3 + 5 = 14,
                        // and the span ends at 14 + 8 = 22.
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                setClick(phone, third);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                // Draws the number in blue with no underline, overriding the grey
                                // colour span laid under the content.
                                super.updateDrawState(ds);
                                //设置颜色
                                ds.setColor(Color.parseColor("#00a2ff"));
                                ds.setUnderlineText(false);//去掉下划线
                            }
                        }, first.length() + 4 + second.length() + matcher.start(), first.length() + 4 + second.length() + matcher.start() + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    textView.setText(spannableString);
                } else {
                    // Top-level comment, so the text is just the name plus a full-width colon
                    // followed by the content.
                    String firstStr = replyBean.getReplyName() + "：";
                    String fullText = firstStr + third;
                    Spannable spannableString = new SpannableString(fullText);
                    // Same 40-pixel size as the other branch, so both kinds of reply render at the
                    // same size.
                    spannableString.setSpan(new AbsoluteSizeSpan(40), 0, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UserInfoClickSpan(replyBean.getUserId()), 0, firstStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, firstStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_5cc0bd)), 0, firstStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The grey colour covers everything after the name, including any phone
                    // numbers; their own draw state paints them blue on top.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_606060)), firstStr.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //添加电话号码监听
                    Matcher matcher = pattern.matcher(third);
                    // Here the content starts right after firstStr, so the phone offset is just
                    // firstStr.length() + matcher.start().
                    while (matcher.find()) {
                        String phone = matcher.group();
                        // Same phone action as in the reply branch, but the span range is shifted
                        // by firstStr.length() alone.
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                setClick(phone, third);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                //设置颜色
                                ds.setColor(Color.parseColor("#00a2ff"));
                                ds.setUnderlineText(false);//去掉下划线
                            }
                        }, firstStr.length() + matcher.start(), firstStr.length() + matcher.start() + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    textView.setText(spannableString);
                }

                // Tapping the text body, outside the name and phone spans, either offers to delete
                // the reply or starts a reply to it.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "1" marks the viewer's own reply; any other value opens the reply dialog
                        // instead.
                        if (replyBean.getIsSelfReply().equals("1")) {
                            showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The action sheet numbers its items from 1, so 1 is the only
                                    // item, the delete entry.
                                    if (which == 1) {
                                        deleteComment(replyBean.getReplyId());
                                    }
                                }
                            }, new SheetItemBean(getString(R.string.del_comment)));
                        } else {
                            // Targets this reply: its id, author id and author name become the
                            // father id, the replied user and the label in the dialog.
                            showAddReplyDialog(replyBean.getReplyId(), replyBean.getUserId(), replyBean.getReplyName());
                        }
                    }
                });
            }
        };
        replyRv.setAdapter(commonAdapter);
    }

    /**
     * Offers call, copy or add-to-contacts for a number found in a reply. The third parameter is
     * the reply content the number was matched in.
     */
    private void setClick(String phone, String third) {
        // Item order here fixes the 1-based which values handled below: 1 call, 2 copy, 3
        // contacts.
        String[] sheet = new String[]{"呼叫", "复制号码", "添加到手机通讯录"};
        ActionSheetDialog dialog = new ActionSheetDialog(mContext);
        dialog.setTitle(phone + "可能是一个电话号码，你可以");
        // The three items share one listener, and the switch tells them apart by the index the
        // sheet passes in.
        for (int i = 0; i < sheet.length; i++) {
            dialog.addSheetItem(sheet[i], R.color.color_34AEFF, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {

                    // The substring taken from third starts at the first occurrence of phone and
                    // has its length, so it equals phone itself.
                    switch (which) {
                        case 1://直接打电话
                            // ACTION_CALL dials straight away, which needs the CALL_PHONE runtime
                            // permission.
                            Intent intent = new
                                    Intent(Intent.ACTION_CALL, Uri.parse("tel:" + third.substring(third.indexOf(phone), third.indexOf(phone) + phone.length())));
                            // Without the permission it asks for it with request code 1 and
                            // returns without starting the call.
                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(ApplyJobDetailAct.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                return;
                            }
                            mContext.startActivity(intent);
                            break;
                        case 2://复制号码
                            // Puts the number on the system clipboard under the label "Label" and
                            // confirms with a toast.
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            ClipData clip = ClipData.newPlainText("Label", third.substring(third.indexOf(phone), third.indexOf(phone) + phone.length()));
                            cm.setPrimaryClip(clip);
                            Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                            break;
                        case 3://添加到手机通讯录
                            // A plain list dialog built from addInfo; its index 0 creates a new
                            // contact and index 1 edits an existing one.
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setItems(addInfo, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:
                                            // Opens the contacts app's insert screen and passes
                                            // the number in the "secondary_phone" extra.
                                            Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                                            intent.setType("vnd.android.cursor.dir/person");
                                            intent.putExtra("secondary_phone", phone);
                                            mContext.startActivity(intent);
                                            break;
                                        case 1:
                                            // ACTION_INSERT_OR_EDIT lets the user pick an existing
                                            // contact; the number goes in the "phone" extra with
                                            // phone_type 3.
                                            Intent intent1 = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                                            intent1.setType("vnd.android.cursor.item/contact");
                                            intent1.putExtra("phone", phone);
                                            intent1.putExtra("phone_type", 3);
                                            mContext.startActivity(intent1);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            builder.create().show();

                            break;
                        default:
                            break;
                    }
                }
            });
        }
        dialog.show();

    }

    /**
     * Opens the comment dialog. Null arguments mean a top-level comment on the post; otherwise
     * they name the reply being answered.
     */
    private void showAddReplyDialog(String replyId, String userId, String replyName) {
        // The dialog and its listener are built once, so later calls only replace the target
        // through setData.
        if (addReplyDialog == null) {
            addReplyDialog = new AddCommonDialog(mContext, R.style.ActionSheetDialogStyle);
            addReplyDialog.setAddCommonListener(new AddCommonDialog.AddCommonListener() {
                @Override
                public void addCommon(String reply, String bereplyId, String bereplyUserId, String bereplyName) {
                    // A non-empty target reply id means the dialog is answering a reply, so a type
                    // 2 reply is sent; otherwise a type 1 top-level comment with no father is
                    // sent.
                    if (!TextUtils.isEmpty(bereplyId)) {
                        addReply(2, reply, bereplyId, bereplyUserId);
                    } else {
                        addReply(1, reply, null, null);
                    }
                }
            });
        }
        // Resets the target each time, so a stale target from an earlier reply does not carry over
        // to a top-level comment.
        addReplyDialog.setData(replyId, userId, replyName);
        addReplyDialog.show();
    }

    @Override
    public void widgetClick(View v) {
        // Branches on the id of the clicked view, one case for each view registered in initView.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_iv://分享
                doShare();
                break;
            case R.id.bottom_comment_tv:
                // An empty user key or "0" counts as logged out; the login screen opens with
                // request code 6 instead of the comment dialog.
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                } else {
                    showAddReplyDialog(null, null, null);
                }
                break;
            case R.id.want_buy_ll:
                // Calls the number stored from the detail, or shows an error toast when there is
                // none.
                if (!TextUtils.isEmpty(callPhoneStr)) {
                    Tools.callPhone(this, callPhoneStr);
                } else {
                    toast(R.string.call_phone_error);
                }
                break;
            case R.id.sc_iv:
            case R.id.sc_tv://收藏
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                } else {
                    // The icon and the label share this case, and isCollect picks add or remove;
                    // the same login check as for comments runs first.
                    if (!isCollect) {
                        addJobCollect();
                    } else {
                        deleteJobCollect();
                    }
                }
                break;
            case R.id.manage_tv://管理
                // Only the poster sees the manage entry. Sheet index 1 opens the edit screen with
                // this post's square id and index 2 deletes the post.
                showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1://编辑
                                Bundle bundle = new Bundle();
                                // Reads baseDetailBean, so it relies on a finished detail load.
                                bundle.putString("id", baseDetailBean.getSquareId());
                                startActivity(EditApplyJobAct.class, bundle);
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
     * 取消收藏
     */
    private void deleteJobCollect() {
        // Removes this post from the viewer's collection. It sends the same parameters as
        // addJobCollect and differs only in the command name.
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("shopType", "8");
        map.put("type", "1");
        map.put("shopId", id);

        // A reply with result code other than "0" leaves isCollect and the icons unchanged without
        // any message, while fail and connectFail show a toast.
        OkHttpUtils.getInstance().doPost("https://write.example/xtwl_write_interface/cmd/", "collect", "delShopCollect", map, new OkHttpListener() {
            @Override
            public void success(String json) {
                ResultBean bean = JSON.parseObject(json, ResultBean.class);
                // Only result code "0" flips the state back to not collected and restores the icon
                // and label.
                if (bean != null && TextUtils.equals("0", bean.getResultcode())) {
                    isCollect = false;
                    scIv.setImageResource(R.drawable.es_detail4);
                    scTv.setText("收藏");
                }
            }

            @Override
            public void fail(String errCode, String errMsg) {
                toast(errMsg);
            }

            @Override
            public void connectFail(String message) {
                toast(R.string.bad_network);
            }

            @Override
            public void start() {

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
     * 收藏
     */
    public void addJobCollect() {
        // Adds this post to the viewer's collection; showLoading runs before the request and
        // hideLoading runs in end.
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("shopType", "8");
        map.put("type", "1");
        map.put("shopId", id);
        OkHttpUtils.getInstance().doPost("https://write.example/xtwl_write_interface/cmd/", "collect", "addShopCollect", map, new OkHttpListener() {
            @Override
            public void start() {
            }

            @Override
            public void success(String json) {
                ResultBean bean = JSON.parseObject(json, ResultBean.class);
                // On result code "0" the state becomes collected and the filled icon appears. The
                // label text is emptied here, whereas setDetail hides the label for the same
                // state.
                if (bean != null && TextUtils.equals("0", bean.getResultcode())) {
                    isCollect = true;
                    scIv.setImageResource(R.drawable.bbs_sc);
                    scTv.setText("");
                }
            }

            @Override
            public void fail(String errCode, String errMsg) {
                toast(errMsg);
            }

            @Override
            public void connectFail(String message) {
                toast(R.string.bad_network);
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
     * Deletes the poster's own post (type "4") and leaves the screen.
     */
    private void delSay() {
        Map<String, String> map = new HashMap<>();
        map.put("id", baseDetailBean.getSquareId());
        map.put("type", "4");
        OkHttpUtils.getInstance().doPost("https://write.example/xtwl_write_interface/cmd/", "writeSquareSay", "delSquare", map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                toast("已删除");
                // Posts RefreshErShouList on the EventBus before finishing, so list screens
                // subscribed to it can reload without this post.
                EventBus.getDefault().post(new RefreshErShouList());//刷新二手列表
                finish();
            }

            @Override
            public void fail(String errCode, String errMsg) {
                toast(errMsg);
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
     * Sends a comment on this post as the logged-in user. Type 1 is a top-level comment and type 2
     * a reply that also carries the father reply id and that reply's author.
     */
    private void addReply(int replyType, String content, String bereplyId, String bereplyUserId) {
        Map<String, String> map = new HashMap<>();
        map.put("replyType", String.valueOf(replyType));
        // fatherId and bereplyUserId are sent only for type 2, so for a top-level comment the null
        // arguments never reach the map.
        if (replyType == 2) {
            map.put("fatherId", bereplyId);
            map.put("bereplyUserId", bereplyUserId);
        }
        // Needs baseDetailBean for the square id, so commenting only works after the detail has
        // loaded.
        map.put("sayId", baseDetailBean.getSquareId());
        map.put("userId", ContactUtils.USERKEY);
        map.put("content", content);
        map.put("type", "4");
        OkHttpUtils.getInstance().doPost("https://write.example/xtwl_write_interface/cmd/", "writeSquareSay", "addSayReply", map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                toast("评论成功");
                // Reloading the detail also refreshes the comment count and, through setDetail,
                // restarts the reply list at page one.
                getDetail();
            }

            @Override
            public void fail(String errCode, String errMsg) {
                toast(errMsg);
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
     * Loads the post detail by id. This is the single entry point for refresh: onResume,
     * pull-to-refresh and each change to the thread all end up here.
     */
    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "readSquareSay", "appQueryCvDetail", map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                // A null body or null result is ignored, so the previous content stays on screen.
                ApplyJobResultbean applyJobResultbean = JSON.parseObject(json, ApplyJobResultbean.class);
                if (applyJobResultbean != null) {
                    ApplyJobResultbean.ResultBean resultBean = applyJobResultbean.getResult();
                    if (resultBean != null) {
                        setDetail(resultBean);
                    }
                }
            }

            @Override
            public void fail(String errCode, String errMsg) {
                // Error code "0002" switches the page to its error text and hides the title and
                // share icon; other codes are ignored without a message.
                if (TextUtils.equals("0002", errCode)) {
                    errorTv.setVisibility(View.VISIBLE);
                    titleTv.setVisibility(View.INVISIBLE);
                    rightIv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void connectFail(String message) {
                toast(message);
            }

            @Override
            public void end() {
                // Ends both the loading indicator and any pull-to-refresh in progress, whether the
                // request succeeded or failed.
                hideLoading();
                refreshView.finishRefresh();
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * 设置详情内容
     *
     * @param baseDetailBean
     */
    private void setDetail(ApplyJobResultbean.ResultBean baseDetailBean) {
        // Stores the detail and the phone number first, because the click handlers and the reply
        // request read them.
        this.baseDetailBean = baseDetailBean;
        callPhoneStr = baseDetailBean.getPhone();
        // Codes "1" to "4" select bundled default avatars; any other value is handed to
        // loadRoundImg as an image source.
        if (TextUtils.equals("1", baseDetailBean.getHeadPortrait1())) {//男老人
            applyHeadIv.setImageResource(R.drawable.old_man);
        } else if (TextUtils.equals("2", baseDetailBean.getHeadPortrait1())) {//女老人
            applyHeadIv.setImageResource(R.drawable.old_woman);
        } else if (TextUtils.equals("3", baseDetailBean.getHeadPortrait1())) {//男青年
            applyHeadIv.setImageResource(R.drawable.yong_man);
        } else if (TextUtils.equals("4", baseDetailBean.getHeadPortrait1())) {//女青年
            applyHeadIv.setImageResource(R.drawable.yong_woman);
        } else {
            // Values outside "1"–"4", including null, all take this branch.
            Tools.loadRoundImg(mContext, baseDetailBean.getHeadPortrait1(), applyHeadIv);
        }
        // iconIv shows the poster's own head portrait, which is a separate field from
        // headPortrait1 used for the large avatar above.
        Tools.loadRoundImg(mContext, baseDetailBean.getHeadPortrait(), iconIv);
        jobNameTv.setText(baseDetailBean.getName());
        nicknameTv.setText(baseDetailBean.getNickName());
        levelTv.setText("LV." + baseDetailBean.getLevel());
        dateTv.setText(baseDetailBean.getAddTime());
        // Joins age, education name and work years with " | ", e.g. age 25 gives "25岁  |  …  |
        // …".
        conditionTv.setText(baseDetailBean.getAge()+"岁  |  " + baseDetailBean.getXlName() + "  |  " + baseDetailBean.getWorkYear());
        //性别
        if (baseDetailBean.getSex1() != null && TextUtils.equals("1", baseDetailBean.getSex1())) {
            // Sex "1" shows the male icon; null or any other value falls to the female icon. The
            // same rule applies to sexIv below.
            sexIv1.setImageResource(R.drawable.nan);
        } else {
            sexIv1.setImageResource(R.drawable.nv);
        }
        if (baseDetailBean.getSex() != null && TextUtils.equals("1", baseDetailBean.getSex())) {
            sexIv.setImageResource(R.drawable.nan);
        } else {
            sexIv.setImageResource(R.drawable.nv);
        }
        //V标记
        Tools.loadGifDrawable(mContext, R.drawable.v1, VIv);

        // Official posts show the V and official badges and hide sexIv; nothing here hides them
        // again, so they stay shown after a later non-official load on this screen.
        if (baseDetailBean.getIsOfficial().equals("1")) {
            VIv.setVisibility(View.VISIBLE);
            officalTv.setVisibility(View.VISIBLE);
            sexIv.setVisibility(View.GONE);
        }
        // Lets the error layout switch between the reply list and its empty view; the empty text
        // shown is set next.
        replyErrorLayout.bindView(replyRv);
        replyErrorLayout.setEmptyTextView("空空如也，快来留言吧!");
        // The negotiable-salary value is shown as it is; any other value gets a per-month suffix,
        // e.g. "5000" becomes "5000/月".
        if (TextUtils.equals("面议", baseDetailBean.getMoney())) {
            yixiangTv.setText(baseDetailBean.getMoney());
        } else {
            yixiangTv.setText(baseDetailBean.getMoney() + "/月");
        }
        zhiweiTv.setText(baseDetailBean.getTypeName());
        // Carriage returns become newlines before the text is parsed as HTML; an empty description
        // shows grey placeholder text.
        if (!TextUtils.isEmpty(baseDetailBean.getDescription())) {
            String replace = baseDetailBean.getDescription().replace("\r", "\n");
            appriseTv.setText(Html.fromHtml(replace));
        } else {
            appriseTv.setText("主人还没进行自我评价");
            appriseTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }
        // A count of "0" shows the plain comment label; otherwise the count appears both in
        // brackets beside the heading and as the bottom button text.
        if (TextUtils.equals("0", baseDetailBean.getPlCount())) {
            bottomCommentTv.setText("留言");
            replyCountTv.setText("");
        } else {
            replyCountTv.setText("(" + baseDetailBean.getPlCount() + ")");
            bottomCommentTv.setText(baseDetailBean.getPlCount());
        }
        // "1" means the viewer is the poster: collect and call are hidden and the manage entry is
        // shown.
        if (baseDetailBean.getIsMySelf().equals("1")) {
            scIv.setVisibility(View.GONE);
            scTv.setVisibility(View.GONE);
            wantBuyLl.setVisibility(View.GONE);
            manageTv.setVisibility(View.VISIBLE);
            //状态为1或3时隐藏底部栏和分享
            if (TextUtils.equals("1", baseDetailBean.getStatus()) || TextUtils.equals("3", baseDetailBean.getStatus())) {
                bottomBuyLl.setVisibility(View.GONE);
                rightIv.setVisibility(View.INVISIBLE);
            }
        } else {
            // getIsCollection returns an int, and 1 means collected. This branch resets isCollect,
            // the icon and the label from the server state each time the detail loads.
            if (baseDetailBean.getIsCollection() == 1) {//已收藏
                scIv.setImageResource(R.drawable.bbs_sc);
                scTv.setVisibility(View.GONE);
                isCollect = true;
            } else {
                scIv.setImageResource(R.drawable.es_detail4);
                scTv.setVisibility(View.VISIBLE);
                scTv.setText("收藏");
                isCollect = false;
            }

            // The call row shows only when the detail carries a phone number.
            if (TextUtils.isEmpty(baseDetailBean.getPhone())) {
                wantBuyLl.setVisibility(View.GONE);
            } else {
                wantBuyLl.setVisibility(View.VISIBLE);
            }

        }
        // Always ends by reloading replies from page one, after baseDetailBean is set, because
        // that request needs the square id.
        getBbsReplyList(true);
    }

    /**
     * Zero-based index of the next reply page; it is reset on refresh and advanced after each page
     * that arrives.
     */
    int pageIndex = 0;
    /**
     * Increases with each reply request; a response is applied only if its sequence number is
     * still the latest.
     */
    private int replyRequestSeq = 0;
    /**
     * Page size; with pageIndex it sets the inclusive 1-based start and end of each request.
     */
    private int dataNum = 10;//每页条数
    /**
     * 1-based position of the first reply in the current request.
     */
    private int fromNum = 1;
    /**
     * Inclusive end of the current request.
     */
    private int toNum = 0;

    //点击回复删除只能删除自己的
    private void deleteComment(final String replyId) {
        // Deletes one of the viewer's replies from this post; deleteComment is reached only
        // through the sheet shown for replies marked as the viewer's own.
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("replyId", replyId);
        map.put("sayId", baseDetailBean.getSquareId());
        OkHttpUtils.getInstance().doPost("https://write.example/xtwl_write_interface/cmd/", "writeSquareSay", "delReply", map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                toast("删除成功");
                // Reloading the detail updates the comment count and rebuilds the reply list from
                // page one.
                getDetail();
            }

            @Override
            public void fail(String errCode, String errMsg) {
                toast(errMsg);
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

    private void getBbsReplyList(boolean isRefresh) {
        // The latest number is captured at send time; if a refresh starts before an older
        // load-more returns, the older response fails the check in success and is discarded.
        final int requestSeq = ++replyRequestSeq;
        // A refresh clears the list at once and re-enables load-more, which a previous "no more
        // data" state may have turned off.
        if (isRefresh) {
            pageIndex = 0;
            datas.clear();
            commonAdapter.notifyDataSetChanged();
            refreshView.setLoadmoreFinished(false);
        }
        // The range is computed from pageIndex. For pageIndex 0 it is 1 to 10, and for pageIndex 2
        // it is 21 to 30.
        fromNum = pageIndex * dataNum + 1;
        toNum = fromNum + dataNum - 1;
        Map<String, String> map = new HashMap<>();
        map.put("sayId", baseDetailBean.getSquareId());
        map.put("start", String.valueOf(fromNum));
        map.put("end", String.valueOf(toNum));
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "readSquareSay", "queryReplyList", map, new OkHttpListener() {
            @Override
            public void start() {
            }

            @Override
            public void success(String json) {
                // Only success is guarded; end still finishes the load-more and refresh animations
                // for a stale response.
                if (requestSeq != replyRequestSeq) {
                    return;
                }
                SayReplyListResultBean replyListResultBean = JSON.parseObject(json, SayReplyListResultBean.class);
                // A page is appended and pageIndex advanced only when the list is present;
                // otherwise the same page is asked for again on the next load.
                if (replyListResultBean != null && replyListResultBean.getResult() != null && replyListResultBean.getResult().getList() != null) {
                    datas.addAll(replyListResultBean.getResult().getList());
                    pageIndex++;
                    // When the accumulated size equals the server's total, e.g. 23 of 23,
                    // load-more is finished with no-more-data so no further page is requested.
                    if (replyListResultBean.getResult().getCount() == datas.size()) {//当前数量等于总数量时需要主动显示没有更多数据
                        refreshView.finishLoadmore(0, true, true);
                    }
                }
                // Hands the shared list to the adapter again and redraws, even when nothing was
                // appended.
                commonAdapter.setDatas(datas);
                commonAdapter.notifyDataSetChanged();
                //设置缺省布局
                if (datas.size() == 0) {
                    // An empty list after the response shows the empty placeholder, otherwise the
                    // list itself.
                    replyErrorLayout.showEmpty();
                } else {
                    replyErrorLayout.showSuccess();
                }
            }

            @Override
            public void fail(String errCode, String errMsg) {
                toast(errMsg);
            }

            @Override
            public void connectFail(String message) {
                toast(message);
            }

            @Override
            public void end() {
                // Finishes both animations, since this request is started by load-more and also,
                // through setDetail, by pull-to-refresh.
                refreshView.finishLoadmore();
                refreshView.finishRefresh();
            }

            @Override
            public void logout() {

            }
        });
    }

    private void doShare() {
        // The share title names the post's job type; every target below reads baseDetailBean, so
        // sharing needs a loaded detail.
        String title = "个人求职：我正在找工作，求“" + baseDetailBean.getTypeName() + "”职位，有合适机会联系我吧";
        showShareActionSheetWithQQ(this, true, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int v) {
                switch (v) {
                    // Index 0 shares inside the app by opening PublicSayAct with this post's logo,
                    // title and id and the QIUZHI attachment type.
                    case 0://圈子
                        Bundle bundle = new Bundle();
                        bundle.putString("shopLogo", baseDetailBean.getLogo());
                        bundle.putString("shopName", title);
                        bundle.putString("shopId", baseDetailBean.getSquareId());
                        bundle.putBoolean("isShare", true);
                        bundle.putString("shopDesc", "");
                        bundle.putSerializable("enlosureType", EnlosureType.QIUZHI);
                        startActivity(PublicSayAct.class, bundle);
                        break;
                    case 1://微信
                        // External targets 1 to 4 first report a forward through addZfNum and then
                        // share the post's web page through ShareUtils.
                        addZfNum();
                        ShareUtils.shareWeb(ApplyJobDetailAct.this, ContactUtils.getApplyJobUrl(baseDetailBean.getSquareId()), baseDetailBean.getNickName(), title, baseDetailBean.getLogo(), R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                        break;
                    case 2://微信朋友圈
                        addZfNum();
                        // The timeline target passes the title as both the title and the text,
                        // while the other targets put the nickname in that position.
                        ShareUtils.shareWeb(ApplyJobDetailAct.this, ContactUtils.getApplyJobUrl(baseDetailBean.getSquareId()), title, title, baseDetailBean.getLogo(), R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3://QQ
                        addZfNum();
                        ShareUtils.shareWeb(ApplyJobDetailAct.this, ContactUtils.getApplyJobUrl(baseDetailBean.getSquareId()), baseDetailBean.getNickName(), title, baseDetailBean.getLogo(), R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                        break;
                    case 4://qq空间
                        addZfNum();
                        ShareUtils.shareWeb(ApplyJobDetailAct.this, ContactUtils.getApplyJobUrl(baseDetailBean.getSquareId()), baseDetailBean.getNickName(), title, baseDetailBean.getLogo(), R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * 转发次数
     */
    private void addZfNum() {
        // Reports one forward of this post (type "4"). The response and every failure are ignored,
        // so sharing goes ahead whatever it returns.
        Map<String, String> map = new HashMap<>();
        map.put("id", baseDetailBean.getSquareId());
        map.put("type", "4");
        OkHttpUtils.getInstance().doPost("https://write.example/xtwl_write_interface/cmd/", "writeSquareSay", "addZfNum", map, new OkHttpListener() {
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the detail each time the screen comes to the front, including the first time it
        // is shown, so changes made elsewhere, such as in the edit screen, appear on return.
        getDetail();
    }
}
