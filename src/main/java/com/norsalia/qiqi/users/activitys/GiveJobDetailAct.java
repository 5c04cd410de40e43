/*
 * Shows one job posting fetched by id and lets the viewer comment, reply, collect, call and share
 * it, while the poster can edit or delete it. Each onResume or pull-to-refresh calls getDetail,
 * whose parsed result goes to setDetail. setDetail fills the header, tag row and bottom bar,
 * stores the posting in baseDetailBean, and then reloads the first page of replies through
 * getBbsReplyList, which fetches further pages on load-more. Adding or deleting a reply reloads
 * the whole detail, so the count and the list stay in step. Most click and network paths read
 * baseDetailBean, so they depend on a detail load having succeeded first.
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
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.GiveJobResultBean;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class GiveJobDetailAct extends BaseActivity {
    /**
     * The view fields below are injected by ButterKnife.bind in onCreate and stay null until that
     * call has run.
     */
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.manage_tv)
    TextView manageTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.job_name_tv)
    TextView jobNameTv;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.icon_iv)
    RoundedImageView iconIv;
    @BindView(R.id.salary_tv)
    TextView salaryTv;
    @BindView(R.id.condition_tv)
    TextView conditionTv;
    @BindView(R.id.plat_tip_tv)
    TextView platTipTv;
    @BindView(R.id.info_ll)
    LinearLayout infoLl;
    @BindView(R.id.sex_iv)
    ImageView sexIv;
    @BindView(R.id.v_iv)
    ImageView VIv;
    @BindView(R.id.offical_tv)
    ImageView officalTv;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.job_desc_tv)
    TextView jobDescTv;
    @BindView(R.id.activity_fb)
    FlexboxLayout activityFb;
    @BindView(R.id.rootNsv)
    NestedScrollView rootNsv;
    @BindView(R.id.reply_count_tv)
    TextView replyCountTv;
    @BindView(R.id.reply_rv)
    RecyclerView replyRv;
    @BindView(R.id.reply_error_layout)
    DefineErrorLayout replyErrorLayout;
    @BindView(R.id.reply_ll)
    LinearLayout replyLl;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    @BindView(R.id.bottom_comment_tv)
    TextView bottomCommentTv;
    @BindView(R.id.sc_iv)
    ImageView scIv;
    @BindView(R.id.sc_tv)
    TextView scTv;
    @BindView(R.id.want_buy_ll)
    LinearLayout wantBuyLl;
    @BindView(R.id.bottom_buy_ll)
    LinearLayout bottomBuyLl;
    @BindView(R.id.rootLl)
    LinearLayout rootLl;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.back_tv)
    TextView backTv;

    /**
     * Mirrors whether the viewer has collected this posting. setDetail sets it from the server,
     * and the collect or uncollect responses flip it. widgetClick reads it to choose between
     * adding and deleting the collection.
     */
    private boolean isCollect = false;

    /**
     * Posting returned by the last successful getDetail. It stays null until then, and delSay,
     * addReply, deleteComment, getBbsReplyList, addZfNum and the edit action all read its square
     * id.
     */
    private GiveJobResultBean.ResultBean baseDetailBean;
    /**
     * Adapter over datas. It is built once in doBusiness and is given the same list again after
     * each page load.
     */
    private CommonAdapter<ReplyListBean> commonAdapter;
    /**
     * Created on first use in showAddReplyDialog and reused after that, so its listener is
     * attached only once. Each opening only changes its target data.
     */
    AddCommonDialog addReplyDialog;
    /**
     * Posting id taken from the launch bundle. It is used for the detail query, the collect calls
     * and the share URL.
     */
    private String squareId;
    /**
     * Contact number copied from the posting in setDetail. The call button reads it and shows an
     * error toast when it is empty.
     */
    private String callPhoneStr;
    /**
     * Shared reply list. getBbsReplyList clears it on refresh and appends to it on each page.
     */
    private List<ReplyListBean> datas = new ArrayList<>();

    //定义正则表达式（匹配可能的电话号码）
    private Pattern pattern = Pattern.compile("[0-9]\\d{6,10}");
    /**
     * Choices for the contact dialog opened from setClick. Index 0 creates a new contact and index
     * 1 adds to an existing one, following AlertDialog's 0-based item index.
     */
    final String[] addInfo = new String[]{"新建联系人", "添加到已有联系人"};

    @Override
    public void initParms(Bundle parms) {
        // The caller must put the posting id under "id"; every request for this screen is keyed by
        // it.
        squareId = parms.getString("id");
    }

    @Override
    public void initView(View view) {
        // The title text reads "Job details". The share icon is shown and given this activity as
        // click listener, together with the comment, call, collect and manage controls, so all
        // their taps arrive in widgetClick.
        titleTv.setText("职位详情");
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after the base class has run its own onCreate.
        ButterKnife.bind(this);
    }


    @Override
    public void doBusiness(Context mContext) {
        // Lets the list scroll with the outer NestedScrollView instead of scrolling on its own.
        replyRv.setNestedScrollingEnabled(false);
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more fetches the next page while keeping the replies already shown.
                getBbsReplyList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads the whole posting. setDetail then restarts the reply
                // list at page one.
                getDetail();
            }
        });
        replyRv.setLayoutManager(new LinearLayoutManager(this));
        replyRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL,
                ContextCompat.getColor(mContext, R.color.transparent), Tools.dip2px(mContext, 3)));
        // Builds each reply row as one SpannableString. The author's name is bold and clickable
        // for their profile, the rest of the text is grey, and any digit run that matches pattern
        // becomes a blue tappable span.
        commonAdapter = new CommonAdapter<ReplyListBean>(mContext, R.layout.item_reply_view, datas) {
            @Override
            public void convert(ViewHolder holder, final ReplyListBean replyBean) {
                TextViewWithClick textView = (TextViewWithClick) holder.getView(R.id.reply_tv);
                String fatherName = replyBean.getReplyName();
                String beName = replyBean.getBeReplyName() + "：";
                final String content = replyBean.getContent();
                // LinkMovementMethod is what lets the ClickableSpans inside the text receive taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // A non-empty reply target means this is a reply to someone, laid out as "author
                // 回复 target：content". Without a target, the row is just "author：content".
                if (!TextUtils.isEmpty(replyBean.getBeReplyName())) {
                    //内容
                    String str = fatherName + " 回复 " + beName + content;
                    SpannableString spannableString = new SpannableString(str);
                    // One-argument AbsoluteSizeSpan takes pixels, so the whole row is drawn at
                    // 40px whatever the TextView's own size is.
                    spannableString.setSpan(new AbsoluteSizeSpan(40), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //主题昵称点击
                    spannableString.setSpan(new UserInfoClickSpan(
                                    replyBean.getUserId()), 0,
                            fatherName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UserInfoClickSpan(
                                    replyBean.getBeReplyUserId()), fatherName.length() + 4,
                            fatherName.length() + 4 + beName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_5cc0bd)),
                            0, fatherName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0,
                            fatherName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_606060)),
                            fatherName.length(), fatherName.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_5cc0bd)),
                            fatherName.length() + 4, fatherName.length() + 4 + beName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), fatherName.length() + 4,
                            fatherName.length() + 4 + beName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The matcher runs on content alone, so each match start is shifted by the
                    // prefix length to land in str. Example: with the 11-character prefix above
                    // and a match at 3 in content, the span covers 14 to 14 plus the phone length.
                    Matcher matcher = pattern.matcher(content);
                    while (matcher.find()) {
                        final String phone = matcher.group();
                        // A new anonymous span is made for each match, because every span captures
                        // its own phone string.
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {

                                setClick(phone, content);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                // Blue text with no underline sets number links apart from the
                                // teal name spans.
                                ds.setColor(Color.parseColor("#00a2ff"));
                                ds.setUnderlineText(false);
                            }
                        }, fatherName.length() + 4 + beName.length() + matcher.start(), (fatherName.length() + 4 + beName.length() + matcher.start()) + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                    textView.setText(spannableString);

                } else {
                    // The full-width colon is counted in replyName, so the content offset is
                    // replyName.length(). For author "Ann", the content starts at 4.
                    String replyName = replyBean.getReplyName() + "：";

                    String str = replyName + content;
                    SpannableString spannableString = new SpannableString(str);
                    spannableString.setSpan(new AbsoluteSizeSpan(40), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UserInfoClickSpan(
                                    replyBean.getUserId()), 0,
                            replyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0,
                            replyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_5cc0bd)), 0,
                            replyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Only this branch colours the content grey from the colon to the end. The
                    // reply branch greys only the " 回复 " part.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_606060)),
                            replyName.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    Matcher matcher = pattern.matcher(content);

                    while (matcher.find()) {
                        final String phone = matcher.group();
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                setClick(phone, content);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor("#00a2ff"));
                                ds.setUnderlineText(false);
                            }
                        }, replyName.length() + matcher.start(), (replyName.length() + matcher.start()) + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    textView.setText(spannableString);
                }
                // A tap on the row outside a span picks its action from isSelfReply. When it is
                // "1", the viewer wrote this reply and is offered deletion; otherwise a reply
                // dialog opens aimed at this reply's id and author.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (replyBean.getIsSelfReply().equals("1")) {
                            showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The sheet cases here treat which as the 1-based position of
                                    // the items in the order passed, so 1 is the only delete
                                    // entry.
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

    }

    /**
     * Offers three actions for a number found in a reply, matched by their 1-based position: call,
     * copy, or add to contacts. Both phone and content are captured, because the call and copy
     * paths cut the number back out of content.
     */
    private void setClick(final String phone, final String content) {
        String[] sheetItems = new String[]{"呼叫", "复制号码", "添加到手机通讯录"};

        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
        actionSheetDialog.setTitle(phone + "可能是一个电话号码，你可以");
        for (int i = 0; i < sheetItems.length; i++) {
            actionSheetDialog.addSheetItem(sheetItems[i], R.color.color_34AEFF, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    switch (which) {
                        case 1:
                            // content.indexOf(phone) finds the first place those digits occur in
                            // content, and the substring taken there is the same text as phone.
                            // ACTION_CALL dials straight away, so it needs the CALL_PHONE runtime
                            // permission checked below.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + content.substring(content.indexOf(phone), (content.indexOf(phone)) + phone.length())));
                            // When the permission is missing, it is requested with request code 1
                            // and the method returns, so no call is placed on this tap and the
                            // user must choose Call again after granting it.
                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(GiveJobDetailAct.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                return;
                            }
                            mContext.startActivity(intent);

                            break;
                        case 2:
                            //获取剪贴版
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

                            //创建ClipData对象
                            ClipData clip = ClipData.newPlainText("Label", content.substring(content.indexOf(phone), (content.indexOf(phone)) + phone.length()));
                            //添加ClipData对象到剪切版中
                            clipboard.setPrimaryClip(clip);
                            // The toast reads "copied" and confirms the number is now the primary
                            // clip.
                            Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                            break;
                        case 3:
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setItems(addInfo, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    switch (which) {

                                        case 0:
                                            // Opens the system insert screen for a new contact,
                                            // passing the number as the "secondary_phone" extra.
                                            Intent intent1 = new Intent(Intent.ACTION_INSERT, Uri
                                                    .withAppendedPath(Uri.parse("content://com.android.contacts"),
                                                            "contacts"));
                                            intent1.setType("vnd.android.cursor.dir/person");
                                            intent1.putExtra("secondary_phone", phone);
                                            mContext.startActivity(intent1);
                                            break;
                                        case 1:
                                            // INSERT_OR_EDIT lets the user choose an existing
                                            // contact or create one. The number is passed as the
                                            // "phone" extra with the work phone type.
                                            Intent intent2 = new Intent(
                                                    "android.intent.action.INSERT_OR_EDIT");
                                            intent2.setType("vnd.android.cursor.item/contact");
                                            intent2.putExtra("phone", phone);
                                            intent2.putExtra(
                                                    "phone_type",
                                                    ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                                            mContext.startActivity(intent2);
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
        actionSheetDialog.show();
    }

    /**
     * Opens the reply dialog, creating it on first use. All null arguments mean a top-level
     * comment on the posting; otherwise the arguments name the reply and author being answered.
     */
    private void showAddReplyDialog(String fatherId, String disUserId, String disUserName) {
        if (addReplyDialog == null) {
            addReplyDialog = new AddCommonDialog(mContext, R.style.ActionSheetDialogStyle);
            addReplyDialog.setAddCommonListener(new AddCommonDialog.AddCommonListener() {
                @Override
                public void addCommon(String str, String beReplyUserId, String beReplyUserName,String phone) {
                    // The dialog hands back the reply target it was given. An empty target sends a
                    // top-level comment (type 1), and a non-empty one sends a nested reply (type
                    // 2) with that target.
                    if (!TextUtils.isEmpty(beReplyUserId)) {
                        addReply(2, str, beReplyUserId, beReplyUserName);
                    } else {
                        addReply(1, str, null, null);
                    }
                }
            });
        }
        // Target data is set on every opening, because the same dialog object serves every row and
        // the bottom comment button.
        addReplyDialog.setData(fatherId, disUserId, disUserName);
        addReplyDialog.show();
    }

    @Override
    public void widgetClick(View v) {
        // Receives the taps of every view registered in initView and sends each by view id.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.bottom_comment_tv:
                // An empty USERKEY, or one equal to "0", counts as logged out. The login screen is
                // then started with request code 6 instead of opening the dialog.
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                } else {
                    showAddReplyDialog(null, null, null);
                }
                break;
            case R.id.manage_tv:
                // Manage is only made visible for the poster's own posting in setDetail. Item 1
                // opens the editor with the posting id, and item 2 deletes the posting.
                showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                Bundle bundle = new Bundle();
                                bundle.putString("id", baseDetailBean.getSquareId());
                                startActivity(EditJobOfferAct.class, bundle);
                                break;
                            case 2:
                                delSay();
                                break;
                        }
                    }
                }, new SheetItemBean("编辑"), new SheetItemBean("删除"));
                break;
            case R.id.right_iv:
                doShare();
                break;
            case R.id.sc_iv:
            case R.id.sc_tv:
                // Collecting needs the same login check as commenting. isCollect then decides
                // whether the tap adds or removes the collection.
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                } else {
                    if (isCollect) {
                        deleteJobCollect();
                    } else {
                        addJobCollect();
                    }
                }
                break;
            case R.id.want_buy_ll:
                // callPhoneStr is the posting's phone number set in setDetail. An empty number
                // shows a toast instead of calling.
                if (!TextUtils.isEmpty(callPhoneStr)) {
                    Tools.callPhone(this, callPhoneStr);
                } else {
                    toast(R.string.call_phone_error);
                }
                break;
        }
    }


    /**
     * Deletes the posting on the write endpoint. The loading indicator runs from start to end.
     */
    private void delSay() {
        Map<String, String> params = new HashMap<>();
        params.put("id", baseDetailBean.getSquareId());
        params.put("type", "3");
        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "writeSquareSay", "delSquare", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                toast("已删除");
                // The RefreshErShouList event is posted before finish, so any EventBus subscriber
                // showing lists can reload without the deleted posting.
                EventBus.getDefault().post(new RefreshErShouList());
                finish();
            }

            @Override
            public void fail(String resultCode, String msg) {
                toast(msg);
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
     * Loading is shown before the request starts, because this listener's start callback does
     * nothing; end hides it on every path.
     */
    public void addJobCollect() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("shopType", "7");
        params.put("type", "1");
        params.put("shopId", squareId);

        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "collect", "addShopCollect", params, new
                OkHttpListener() {
                    @Override
                    public void success(String result) {
                        ResultBean resultBean =
                                JSON.parseObject(result,
                                        ResultBean.class);
                        if (resultBean != null) {
                            // Only result code "0" changes state. The icon switches to the
                            // collected drawable, the text label is hidden, and the bean is
                            // updated so later reads agree. Any other parsed code leaves the
                            // screen unchanged without a message.
                            if (TextUtils.equals("0",
                                    resultBean.getResultcode())) {
                                isCollect = true;
                                scIv.setImageResource(R.drawable.bbs_sc);
                                baseDetailBean.setIsCollection(1);
                                scTv.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void fail(String resultCode, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void connectFail(String msg) {
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void end() {
                        hideLoading();
                    }

                    @Override
                    public void logout() {

                    }

                    @Override
                    public void start() {

                    }
                });
    }

    /**
     * Mirror of addJobCollect with the same parameters against delShopCollect. On result code "0"
     * it restores the uncollected icon and the visible label.
     */
    private void deleteJobCollect() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("shopType", "7");
        params.put("type", "1");
        params.put("shopId", squareId);

        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "collect", "delShopCollect", params, new
                OkHttpListener() {
                    @Override
                    public void success(String result) {
                        ResultBean resultBean =
                                JSON.parseObject(result,
                                        ResultBean.class);
                        if (resultBean != null) {
                            if (TextUtils.equals("0",
                                    resultBean.getResultcode())) {
                                isCollect = false;
                                scIv.setImageResource(R.drawable.es_detail4);
                                baseDetailBean.setIsCollection(0);
                                scTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void fail(String resultCode, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void connectFail(String msg) {
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void end() {
                        hideLoading();
                    }

                    @Override
                    public void logout() {

                    }

                    @Override
                    public void start() {

                    }
                });
    }

    /**
     * Posts a comment on this posting. Type 1 is a top-level comment; type 2 also sends the third
     * and fourth arguments as fatherId and bereplyUserId. The user key identifies the author.
     */
    private void addReply(int type, String str, String beReplyUserId, String beReplyUserName) {
        Map<String, String> params = new HashMap<>();
        params.put("replyType", String.valueOf(type));
        if (type == 2) {
            params.put("fatherId", beReplyUserId);
            params.put("bereplyUserId", beReplyUserName);
        }
        params.put("sayId", baseDetailBean.getSquareId());
        params.put("userId", ContactUtils.USERKEY);
        params.put("content", str);
        params.put("type", "3");
        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "writeSquareSay", "addSayReply", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                toast("评论成功");
                // A successful post reloads the detail, which refreshes the comment count and
                // restarts the reply list at page one.
                getDetail();
            }

            @Override
            public void fail(String resultCode, String msg) {
                toast(msg);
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
     * Fetches the posting from the read endpoint. A parsed result goes to setDetail; a null body
     * or null result is ignored silently.
     */
    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", squareId);
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "readSquareSay", "appQueryPostDetail", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                GiveJobResultBean resultBean = JSON.parseObject(result, GiveJobResultBean.class);
                if (resultBean != null) {
                    GiveJobResultBean.ResultBean bean = resultBean.getResult();
                    if (bean != null) {
                        setDetail(bean);
                    }
                }
            }

            @Override
            public void fail(String resultCode, String msg) {
                // Result code "0002" is handled apart from the other codes. It shows the error
                // text and hides the title and share icon instead of showing a toast.
                if (TextUtils.equals("0002", resultCode)) {
                    errorTv.setVisibility(View.VISIBLE);
                    titleTv.setVisibility(View.INVISIBLE);
                    rightIv.setVisibility(View.INVISIBLE);
                } else {
                    toast(msg);
                }
            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }

            @Override
            public void end() {
                // Ends both the loading overlay and a pull-to-refresh started from onRefresh,
                // whether the request succeeded or failed.
                hideLoading();
                refreshView.finishRefresh();
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * Fills the whole screen from a fresh posting and stores it as baseDetailBean for the other
     * methods. It runs after every successful getDetail, so each view it sets is rewritten, and it
     * finishes by reloading replies.
     */
    private void setDetail(GiveJobResultBean.ResultBean bean) {
        baseDetailBean = bean;
        callPhoneStr = baseDetailBean.getPhone();
        jobNameTv.setText(bean.getTypeName());
        nicknameTv.setText(baseDetailBean.getNickName());
        levelTv.setText("LV." + bean.getLevel());
        dateTv.setText(bean.getAppTime());
        Tools.loadRoundImg(mContext, bean.getHeadPortrait(),
                iconIv);
        // A salary of "面议" (negotiable) is shown as it is; anything else gets " /月" (per month)
        // appended. For example "5000" becomes "5000 /月".
        if (TextUtils.equals("面议", bean.getMoney())) {
            salaryTv.setText(bean.getMoney());

        } else {
            salaryTv.setText(bean.getMoney() + " /月");

        }
        // Builds one line of education, experience and headcount. An empty education name shows
        // "不限" (no limit).
        conditionTv.setText("学历：" + (TextUtils.isEmpty(bean.getXlName()) ? "不限" : bean.getXlName())
                + "  |  经验：" + bean.getWorkYear() + "  |  人数：" +
                bean.getNum());
        // Only sex "1" picks the nan drawable; null and every other value fall to nv.
        if (bean.getSex() != null &&
                TextUtils.equals("1", bean.getSex())) {
            sexIv.setImageResource(R.drawable.nan);
        } else {
            sexIv.setImageResource(R.drawable.nv);
        }
        Tools.loadGifDrawable(mContext, R.drawable.v1, VIv);
        // Official postings show the V badge and the official mark and hide the sex icon.
        if(bean.getIsOfficial().equals("1")){
            VIv.setVisibility(View.VISIBLE);
            officalTv.setVisibility(View.VISIBLE);
            sexIv.setVisibility(View.GONE);
        }
        companyTv.setText(baseDetailBean.getName());
        if (!TextUtils.isEmpty(bean.getDescription())) {
            // Carriage returns in the description become line feeds, so the TextView breaks lines
            // where the text had \r.
            String str = bean.getDescription().replace("\r","\n");
            jobDescTv.setText(str);
        }
        replyErrorLayout.bindView(replyRv);
        replyErrorLayout.setEmptyTextView("空空如也，快来留言吧!");
        // With a count of 0, the bottom button reads "留言" (leave a message) instead of a number,
        // and the count beside the list heading is cleared.
        if (bean.getPlCount() != 0) {
            replyCountTv.setText("(" + baseDetailBean.getPlCount() + ")");
            bottomCommentTv.setText(String.valueOf(baseDetailBean.getPlCount()));
        } else {
            bottomCommentTv.setText("留言");
            replyCountTv.setText("");
        }
        //判断是不是自己的
        if (baseDetailBean.getIsMySelf().equals("1")) {
            scIv.setVisibility(View.GONE);
            scTv.setVisibility(View.GONE);
            wantBuyLl.setVisibility(View.GONE);
            manageTv.setVisibility(View.VISIBLE);
            if (TextUtils.equals("1", baseDetailBean.getStatus()) || TextUtils.equals("3", baseDetailBean.getStatus())) {
                bottomBuyLl.setVisibility(View.GONE);
                rightIv.setVisibility(View.INVISIBLE);
            }
        } else {
            // Collection state comes from the server here, so isCollect matches the icon before
            // any collect tap.
            if (baseDetailBean.getIsCollection() == 1) {
                scIv.setImageResource(R.drawable.bbs_sc);
                scTv.setVisibility(View.GONE);
                isCollect = true;
            } else {
                scIv.setImageResource(R.drawable.es_detail4);
                scTv.setVisibility(View.VISIBLE);
                scTv.setText("收藏");
                isCollect = false;
            }

            // The call entry is shown only when the posting has a phone number.
            if (TextUtils.isEmpty(baseDetailBean.getPhone())) {
                wantBuyLl.setVisibility(View.GONE);
            } else {
                wantBuyLl.setVisibility(View.VISIBLE);
            }
        }
        //流式布局init
        List<String> activityStrs = new ArrayList<>();

        // flName holds comma-separated tags; for example "a,b" gives two tags. A name without
        // commas gives one tag, and an empty one gives none.
        if (!TextUtils.isEmpty(bean.getFlName())) {
            if (bean.getFlName().contains(",")) {
                activityStrs = Arrays.asList(bean.getFlName().split(","));
            } else {
                activityStrs.add(bean.getFlName());
            }
        }
        // One LayoutParams object is shared by every tag view. Each loop sets the same margins on
        // it, so all tags get a 5dp gap above and to the right.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int sideSpace = Tools.dip2px(mContext, 5);
        int verticalSpace = Tools.dip2px(mContext, 5);
        // Old tags are removed first, because setDetail runs again on every refresh and resume and
        // would otherwise stack duplicate tags.
        activityFb.removeAllViews();
        for (int i = 0; i < activityStrs.size(); i++) {
            String align = activityStrs.get(i);
            View view = mInflater.inflate(R.layout.item_job_deal, null);
            layoutParams.setMargins(0, verticalSpace, sideSpace, 0);
            view.setLayoutParams(layoutParams);
            ((TextView) view.findViewById(R.id.activity_name_tv)).setText(align);
            activityFb.addView(view);
        }
        // Replies are always reloaded from page one after the detail is shown, because
        // getBbsReplyList reads the square id from the bean just stored.
        getBbsReplyList(true);
    }


    /**
     * Number of reply pages loaded so far. Refresh resets it to 0, and each successful page adds
     * 1.
     */
    int pageIndex = 0;

    /**
     * Page size used to work out the requested range.
     */
    private int dataNum = 10;

    /**
     * 1-based, inclusive start of the range requested most recently.
     */
    private int fromNum = 1;

    /**
     * Inclusive end of that range.
     */
    private int toNum = 0;

    /**
     * Deletes one of the viewer's replies. On success it reloads the detail, so the count and list
     * show the removal.
     */
    private void deleteComment(String replyId) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("replyId", replyId);
        params.put("sayId", baseDetailBean.getSquareId());
        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "writeSquareSay", "delReply", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                toast("删除成功");
                getDetail();
            }

            @Override
            public void fail(String resultCode, String msg) {
                toast(msg);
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
     * Requests one page of replies as an inclusive 1-based range. A refresh first clears the list
     * and starts again from page 0.
     */
    private void getBbsReplyList(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 0;
            datas.clear();
            // The adapter is told at once that the list was cleared, so old replies disappear
            // before the new page arrives. Load-more is re-enabled in case an earlier page had
            // marked the end.
            commonAdapter.notifyDataSetChanged();
            refreshView.setLoadmoreFinished(false);
        }

        // Example: pageIndex 0 gives start 1 and end 10, and pageIndex 1 gives 11 and 20.
        fromNum = pageIndex * dataNum + 1;
        toNum = (fromNum + dataNum) - 1;
        Map<String, String> params = new HashMap<>();
        params.put("sayId", baseDetailBean.getSquareId());
        params.put("start", String.valueOf(fromNum));
        params.put("end", String.valueOf(toNum));

        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "readSquareSay", "queryReplyList", params,
                new OkHttpListener() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void success(String result) {
                        SayReplyListResultBean sayReplyListResultBean =
                                JSON.parseObject(result, SayReplyListResultBean.class);
                        if (sayReplyListResultBean != null && sayReplyListResultBean.getResult() != null &&
                                sayReplyListResultBean.getResult().getList() != null) {
                            // The page is appended and pageIndex moves on only when the list is
                            // present. A missing list leaves the page number unchanged, so the
                            // next load-more asks for the same range.
                            datas.addAll(sayReplyListResultBean.getResult().getList());
                            pageIndex++;
                            // When the server's total equals the number of replies held, load-more
                            // is marked finished with no more data. For example, a count of 23
                            // stops after the third page.
                            if (sayReplyListResultBean.getResult().getCount() == datas.size()) {
                                refreshView.finishLoadmore(0, true, true);
                            }
                        }

                        commonAdapter.setDatas(datas);
                        commonAdapter.notifyDataSetChanged();
                        // After each response, the error layout switches between its empty message
                        // and the list, based on the total number of replies held.
                        if (datas.size() == 0) {
                            replyErrorLayout.showEmpty();
                        } else {
                            replyErrorLayout.showSuccess();
                        }
                    }

                    @Override
                    public void fail(String resultCode, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void connectFail(String msg) {
                        toast(msg);
                    }

                    @Override
                    public void end() {
                        // Both indicators are stopped here, because this method runs for both
                        // refresh and load-more.
                        refreshView.finishLoadmore();
                        refreshView.finishRefresh();
                    }

                    @Override
                    public void logout() {

                    }
                });
    }


    /**
     * 分享
     */
    private void doShare() {
        // Returns early until a detail has loaded, because every share path reads the posting.
        if (baseDetailBean == null) {
            return;
        }
        showShareActionSheetWithQQ(this, true, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int index) {
                // The shared text uses the same "面议" rule as the salary field, but without the
                // space before "/月".
                String text = "";
                if (TextUtils.equals("面议", baseDetailBean.getMoney())) {
                    text = baseDetailBean.getMoney();

                } else {
                    text = baseDetailBean.getMoney() + "/月";
                }
                String shareWeb = "职位招聘：“" +
                        baseDetailBean.getName() + "”" + "正在招聘" + "“" +
                        baseDetailBean.getTypeName() + "”" + "“" + text + "”，好机会不要错过哦！";
                String img = baseDetailBean.getLogo();
                // The version with "?p=0" removed is used only by the WeChat share. The other
                // share targets pass the logo as it is.
                if (img.contains("p=0")) {
                    img = img.replace("?p=0", "");
                }
                Bundle bundle;
                switch (index) {
                    // Index 0 shares inside the app by opening PublicSayAct with the posting as a
                    // recruitment (ZHAOPIN) attachment. Indexes 1 to 4 share a web link to WeChat,
                    // WeChat moments, QQ and QZone.
                    case 0:
                        bundle = new Bundle();
                        bundle.putString("shopLogo", baseDetailBean.getLogo());
                        bundle.putString("shopName", shareWeb);
                        bundle.putString("shopId", baseDetailBean.getSquareId());
                        bundle.putBoolean("isShare", true);
                        bundle.putString("shopDesc", "");
                        bundle.putSerializable("enlosureType", EnlosureType.ZHAOPIN);
                        startActivity(PublicSayAct.class, bundle);
                        break;
                    case 1:
                        // Each external share first reports a forward to the server through
                        // addZfNum, before the share UI opens.
                        addZfNum();
                        ShareUtils.shareWeb(GiveJobDetailAct.this, ContactUtils.getJobOfferUrl(squareId), baseDetailBean.getTypeName()
                                , shareWeb, img, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                        break;
                    case 2:
                        addZfNum();
                        // For WeChat moments, the share text is used as the title as well as the
                        // description, unlike the other targets, which use the job type name as
                        // the title.
                        ShareUtils.shareWeb(GiveJobDetailAct.this, ContactUtils.getJobOfferUrl(squareId), shareWeb, shareWeb,
                                baseDetailBean.getLogo(), R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3:
                        addZfNum();
                        ShareUtils.shareWeb(GiveJobDetailAct.this, ContactUtils.getJobOfferUrl(squareId), baseDetailBean.getTypeName()
                                , shareWeb, baseDetailBean.getLogo(), R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                        break;
                    case 4:
                        addZfNum();
                        ShareUtils.shareWeb(GiveJobDetailAct.this, ContactUtils.getJobOfferUrl(squareId), baseDetailBean.getTypeName()
                                , shareWeb, baseDetailBean.getLogo(), R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                        break;
                }

            }
        });
    }

    /**
     * Reports one forward of this posting. Every callback is empty, so failures are ignored and
     * nothing on screen changes.
     */
    private void addZfNum() {
        Map<String, String> params = new HashMap<>();
        params.put("id", baseDetailBean.getSquareId());
        params.put("type", "3");
        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "writeSquareSay", "addZfNum", params, new
                OkHttpListener() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void success(String result) {

                    }

                    @Override
                    public void fail(String resultCode, String msg) {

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

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded each time the screen comes back to the front, such as after
        // editing, logging in or returning from a share, so edits and new counts appear.
        getDetail();
    }

    @Override
    public int getLayout() {
        // Layout resource for this screen, returned for the base class's use.
        return R.layout.act_give_job_detail;
    }
}
