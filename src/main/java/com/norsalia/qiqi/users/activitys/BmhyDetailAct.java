/*
 * Shows the detail of one entry fetched by its entId (logo, name, phone, address, description and
 * collection count), with a paged list of text replies beneath it. initParms stores entId, and
 * each onResume reloads the detail through getCompanyInfo. On success that method stores result,
 * fills the header through setDetail and restarts the reply list with getReply(true). Replies go
 * into datas, a list shared with the adapter, whose convert builds styled, clickable text for each
 * row. Commenting, deleting, collecting, sharing and the other header taps are routed through
 * widgetClick. Every one of these network calls reads result, so each relies on getCompanyInfo
 * having stored it first.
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
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.CompanyDetailResult;
import com.norsalia.qiqi.users.beans.EnlosureType;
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

import butterknife.BindView;

/**
 * The header state is kept in result and isCollect. The reply paging state is kept in pageIndex,
 * replyRequestSeq, fromNum and toNum, and the rows are kept in datas.
 */
public class BmhyDetailAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.collect_num_tv)
    TextView collect_num_tv;
    @BindView(R.id.sc_iv)
    ImageView scIv;
    @BindView(R.id.sc_tv)
    TextView scTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    /**
     * Taken from the launching bundle in initParms and sent to the detail query. It is also the
     * fallback id for the error-report screen when no detail has loaded yet.
     */
    String entId = "";
    @BindView(R.id.company_img)
    ImageView company_img;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.phone_ll)
    LinearLayout phone_ll;
    @BindView(R.id.address_ll)
    LinearLayout address_ll;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.desc_tv)
    TextView desc_tv;
    @BindView(R.id.error_tv)
    TextView error_tv;
    @BindView(R.id.error)
    TextView error;
    /**
     * Stays null until a detail response carries a result. Once set, it supplies the id that the
     * reply, collect, share and forward-count requests send.
     */
    private CompanyDetailResult.ResultBean result;
    /**
     * Mirrors whether the entry is collected. setDetail sets it from the server, and the collect
     * calls flip it on success. widgetClick reads it to choose between adding and removing.
     */
    private boolean isCollect = false;
    @BindView(R.id.pl_count)
    TextView pl_count;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    @BindView(R.id.pingjia_rv)
    RecyclerView pingjia_rv;
    @BindView(R.id.replyErrorLayout)
    DefineErrorLayout replyErrorLayout;
    @BindView(R.id.pingjia_count_tv)
    TextView pingjia_count_tv;
    /**
     * Counts the reply pages appended since the last refresh, and getReply turns it into the
     * requested range.
     */
    int pageIndex = 0;
    /**
     * Bumped by every getReply call. A response whose captured number no longer matches it is
     * dropped.
     */
    private int replyRequestSeq = 0;
    private int dataNum = 10;//每页显示条数
    private int fromNum = 1;//开始序列号
    private int toNum = 0;//结束序列号
    /**
     * Built in doBusiness over the same datas list, so clearing or appending to datas changes what
     * it shows once it is notified.
     */
    private CommonAdapter<ReplyListBean> commonAdapter;
    private List<ReplyListBean> datas = new ArrayList<>();
    /**
     * Created on first use and then reused. Each opening only resets its target data.
     */
    AddCommonDialog addReplyDialog;
    /**
     * Matches runs of 7 to 11 digits: one leading digit plus 6 to 10 more. Inside a longer run it
     * takes 11 digits, then looks for the next match after them.
     */
    private Pattern pattern = Pattern.compile("[0-9]\\d{6,10}");//正则
    /**
     * 添加至手机通讯录
     */
    final String[] addInfo = new String[]{"新建联系人", "添加到已有联系人"};

    @Override
    public int getLayout() {
        return R.layout.act_bmhy_detail;
    }

    @Override
    public void initParms(Bundle parms) {
        // Reads the entity id that the starting screen put into the bundle under "entId".
        entId = parms.getString("entId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after login, so the header and the first
        // reply page are refreshed each time.
        getCompanyInfo();
    }

    @Override
    public void initView(View view) {
        setTransBar(true);
        titleTv.setText("详情");
        // Each view registered here has a matching case in widgetClick.
        backIv.setOnClickListener(this);
        phone_ll.setOnClickListener(this);
        error_tv.setOnClickListener(this);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.share);
        rightIv.setOnClickListener(this);
        address_ll.setOnClickListener(this);
        scIv.setOnClickListener(this);
        scTv.setOnClickListener(this);
        pl_count.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Turns off the list's own nested scrolling, so it moves together with the surrounding
        // refresh layout instead of scrolling on its own.
        pingjia_rv.setNestedScrollingEnabled(false);
        // Pull-down restarts from the first page, and pull-up appends the next page.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getReply(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getReply(true);
            }
        });
        pingjia_rv.setLayoutManager(new LinearLayoutManager(this));
        // A transparent divider of zero height, so rows sit directly against each other.
        ItemDecoration onlyDecoration = new ItemDecoration(LinearLayoutManager.VERTICAL,
                ContextCompat.getColor(mContext, R.color.transparent), Tools.dip2px(mContext, 0));
        pingjia_rv.addItemDecoration(onlyDecoration);
        // Each row is one reply. When a replied-to user exists it reads "name 回复 target：content",
        // otherwise "name：content". Both names and any digit run in the content become tappable.
        commonAdapter = new CommonAdapter<ReplyListBean>(mContext, R.layout.item_reply_view, datas) {
            @Override
            public void convert(ViewHolder holder, final ReplyListBean replyBean) {
                TextViewWithClick view = holder.getView(R.id.reply_tv);
                String expertName = replyBean.getReplyName();
                // The full-width colon is part of lawyerName, so the target's span below also
                // covers it.
                String lawyerName = replyBean.getBeReplyName() + "：";
                final String content = replyBean.getContent();
                // Without this movement method, taps on the ClickableSpans in the text would not
                // reach their onClick.
                view.setMovementMethod(LinkMovementMethod.getInstance());
                if (!TextUtils.isEmpty(replyBean.getBeReplyName())) {
                    String info = expertName + " 回复 " + lawyerName + content;
                    Spannable spannable = new SpannableString(info);
                    // AbsoluteSizeSpan with one argument sets the text size in pixels, and here it
                    // covers the whole text.
                    spannable.setSpan(new AbsoluteSizeSpan(40), 0, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new UserInfoClickSpan(replyBean.getUserId()), 0, expertName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The " 回复 " separator is 4 characters long, which is where the +4 comes from.
                    // For example, "Ann" (3) and "Bob：" (4) give a target span over 7 to 11, and
                    // the content then starts at 11.
                    spannable.setSpan(new UserInfoClickSpan(replyBean.getBeReplyUserId()), expertName.length() + 4, expertName.length() + 4 + lawyerName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_5cc0bd)), 0, expertName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, expertName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Only the 4-character separator gets the grey color. Both names are teal and
                    // bold.
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_606060)), expertName.length(), expertName.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体颜色
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_5cc0bd)), expertName.length() + 4, expertName.length() + 4 + lawyerName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体颜色
                    spannable.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), expertName.length() + 4, expertName.length() + 4 + lawyerName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // matcher.start() counts within content alone, so each span adds the length of
                    // the prefix before it. In the example above that prefix is 11, so a number
                    // starting at 6 within content spans 17 to 17 plus its length.
                    Matcher matcher = pattern.matcher(content);
                    while (matcher.find()) {
                        final String str = matcher.group();
                        spannable.setSpan(new ClickableSpan() {
                                              @Override
                                              public void onClick(View widget) {
                                                  setClick(str, content);
                                              }

                                              @Override
                                              public void updateDrawState(TextPaint ds) {
                                                  super.updateDrawState(ds);
                                                  // Draws matched numbers in blue with no underline,
                                                  // which sets them apart from the teal names.
                                                  ds.setColor(Color.parseColor("#00a2ff"));
                                                  ds.setUnderlineText(false);      //去除超链接的下划线
                                              }
                                          },
                                expertName.length() + 4 + lawyerName.length() + matcher.start(),
                                expertName.length() + 4 + lawyerName.length() + matcher.start() + str.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                    view.setText(spannable);
                } else {
                    // The single-name form. The name plus the colon is the prefix, so content
                    // starts at info.length().
                    String info = replyBean.getReplyName() + "：";
                    String expertInfo = info + content;
                    Spannable spannable = new SpannableString(expertInfo);
                    spannable.setSpan(new AbsoluteSizeSpan(40), 0, expertInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The name's click span, bold and teal cover the colon as well. The content
                    // after it is grey.
                    spannable.setSpan(new UserInfoClickSpan(replyBean.getUserId()), 0, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_5cc0bd)), 0, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体颜色
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_606060)), info.length(), expertInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体颜色
                    // Same number detection as in the reply form, shifted only by the shorter
                    // prefix.
                    Matcher matcher = pattern.matcher(content);
                    while (matcher.find()) {
                        final String str = matcher.group();
                        spannable.setSpan(new ClickableSpan() {
                                              @Override
                                              public void onClick(View widget) {
                                                  setClick(str, content);
                                              }

                                              @Override
                                              public void updateDrawState(TextPaint ds) {
                                                  super.updateDrawState(ds);
                                                  ds.setColor(Color.parseColor("#00a2ff"));
                                                  ds.setUnderlineText(false);      //去除超链接的下划线
                                              }
                                          },
                                info.length() + matcher.start(),
                                info.length() + matcher.start() + str.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    view.setText(spannable);
                }
                // Tapping outside any span acts on the whole row: the owner gets a delete option,
                // and anyone else gets a reply dialog.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The delete option only appears when the row's self flag is "1".
                        if (replyBean.getIsSelfReply().equals("1")) {
                            showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Index 1 is the only sheet item here, the delete entry.
                                    if (which == 1) {
                                        deleteComment(replyBean.getReplyId());
                                    }
                                }
                            }, new SheetItemBean(getString(R.string.del_comment)));
                        } else {
                            // An empty USERKEY or "0" is treated as logged out, which sends the
                            // user to the code-login screen with request code 6.
                            if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                                startActivityForResult(LoginByCodeAct.class, 6);
                            } else {
                                // Targets this reply, so the dialog's callback sees a non-empty
                                // replyId and sends a type 2 reply.
                                showAddReplyDialog(replyBean.getReplyId(), replyBean.getUserId(), replyBean.getReplyName());
                            }
                        }
                    }
                });
            }

        };
        pingjia_rv.setAdapter(commonAdapter);
        // showEmpty and showSuccess in getReply switch between the list and the empty message set
        // below.
        replyErrorLayout.bindView(pingjia_rv);
        replyErrorLayout.setEmptyTextView("空空如也，快来留言吧!");
    }

    /**
     * 添加评论
     */
    private void showAddReplyDialog(String replyId, String userId, String replyName) {
        // The listener is attached once, when the dialog is created. Later calls only pass new
        // target data through setData.
        if (addReplyDialog == null) {
            addReplyDialog = new AddCommonDialog(mContext, R.style.ActionSheetDialogStyle);
            addReplyDialog.setAddCommonListener(new AddCommonDialog.AddCommonListener() {
                @Override
                public void addCommon(String content, String replyId, String replyUserId, String replyContent) {
                    // This replyId is the callback parameter, not the outer argument. The dialog
                    // hands back the target it was given, or an empty one for a plain comment.
                    if (!TextUtils.isEmpty(replyId)) {
                        addReply(2, content, replyId, replyUserId);
                    } else {
                        addReply(1, content, null, null);
                    }
                }
            });
        }
        // Passing nulls, as the pl_count tap does, opens the dialog for a new top-level comment.
        addReplyDialog.setData(replyId, userId, replyName);
        addReplyDialog.show();
    }

    /**
     * 添加评论操作
     *
     * @param type          回复类型 1=评论 2=回复
     * @param content       回复内容
     * @param fatherId      如果是回复，该ID为被回复ID(评论的评论id)
     * @param bereplyUserId 如果type为2，该ID为被回复的用户id
     */
    private void addReply(int type, String content, String fatherId, String bereplyUserId) {
        // Builds the form for the addSayReply command. A reply target is only sent for type 2.
        Map<String, String> param = new HashMap<>();
        param.put("replyType", String.valueOf(type));
        if (type == 2) {
            param.put("fatherId", fatherId);
            param.put("bereplyUserId", bereplyUserId);
        }
        // Reads result, so it needs the detail to have loaded first.
        param.put("sayId", result.getEntId());
        param.put("userId", ContactUtils.USERKEY);
        param.put("content", content);
        // A fixed type code. The forward-count request sends the same value.
        param.put("type", "9");
        OkHttpUtils.getInstance().doPost("https://write.backend.example/write_interface/cmd/",
                "writeSquareSay", "addSayReply", param, new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String s) {
                        BmhyDetailAct.this.toast("评论成功");
                        // Reloads from the first page, so the new entry and the updated count come
                        // back from the server.
                        getReply(true);
                    }

                    @Override
                    public void fail(String code, String content) {
                        toast(content);
                    }

                    @Override
                    public void end() {
                        hideLoading();
                    }

                    @Override
                    public void logout() {

                    }

                    @Override
                    public void connectFail(String error) {
                        toast(error);
                    }
                });
    }

    /**
     * 删除点评
     */
    private void deleteComment(String id) {
        // Deletes by the reply's id, under the current entry's id, then reloads the list from the
        // first page.
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("replyId", id);
        params.put("sayId", result.getEntId());
        OkHttpUtils.getInstance().doPost("https://write.backend.example/write_interface/cmd/", "writeSquareSay",
                "delReply", params, new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String s) {
                        toast("删除成功");
                        // A full reload, not a local remove, so paging and the shown count stay in
                        // line with the server.
                        getReply(true);

                    }

                    @Override
                    public void fail(String code, String content) {
                        toast(content);
                    }

                    @Override
                    public void end() {
                        hideLoading();
                    }

                    @Override
                    public void logout() {

                    }

                    @Override
                    public void connectFail(String error) {
                        toast(error);
                    }
                });
    }

    /**
     * Opens a sheet for a digit run tapped in a reply. str is the matched text, and content is the
     * whole reply it came from.
     */
    private void setClick(final String str, final String content) {
        final String[] stringItems = {"呼叫", "复制号码", "添加到手机通讯录"};
        // The sheet title places the matched number ahead of the fixed wording.
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext);
        dialog.setTitle(str + "可能是一个电话号码，你可以");
        // Every item shares one listener body that switches on the index passed back. Cases 1 to 3
        // follow the order of stringItems: call, copy, add to contacts.
        for (int i = 0; i < stringItems.length; i++) {
            dialog.addSheetItem(stringItems[i], R.color.color_34AEFF, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    switch (which) {
                        case 1:
                            // The substring starts at the first occurrence of str in content and
                            // has the length of str, so its text is equal to str.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + content.substring(content.indexOf(str), content.indexOf(str) + str.length())));
                            // ACTION_CALL needs CALL_PHONE at runtime. Without it, a permission
                            // request with code 1 is made and this tap ends without placing a
                            // call.
                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(BmhyDetailAct.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                return;
                            }
                            mContext.startActivity(intent);
                            break;
                        case 2:
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Puts the number on the system clipboard as plain text, then confirms
                            // with a short toast.
                            cmb.setPrimaryClip(ClipData.newPlainText("Label", content.substring(content.indexOf(str), content.indexOf(str) + str.length())));
                            Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                            break;
                        case 3:
                            // Index 0 of addInfo creates a new contact, and index 1 adds the
                            // number to an existing one.
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setItems(addInfo, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int where) {
                                    switch (where) {
                                        // 加载满足ACTION值为INSERT的activity，此处调用的是系统自带的新增联系人界面
                                        case 0:
                                            // Opens the system new-contact screen with the number
                                            // prefilled under "secondary_phone".
                                            Intent intent = new Intent(Intent.ACTION_INSERT,
                                                    Uri.withAppendedPath(Uri
                                                            .parse("content://com.android.contacts"), "contacts"));
                                            intent.setType("vnd.android.cursor.dir/person");
                                            intent.putExtra("secondary_phone", str);
                                            mContext.startActivity(intent);
                                            break;
                                        case 1:
                                            // 加载满足ACTION值为INSERT_OR_EDIT的activity，此处调用的是系统自带的添加到已有联系人界面
                                            Intent intent1 = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                                            // Opens the system picker for adding to an existing
                                            // contact. The number goes under "phone", with a phone
                                            // type of 3.
                                            intent1.setType("vnd.android.cursor.item/contact");// 设置Mimetype
                                            intent1.putExtra("phone", str);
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
     * Fetches the entry's detail by entId, and on success starts the reply list.
     */
    private void getCompanyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("entId", entId);
        OkHttpUtils.getInstance().doPost("https://read.backend.example/read_interface/cmd/", "home", "queryEntDetail", params, new OkHttpListener() {

            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String s) {
                // A success clears any earlier not-found state and brings back the share icon.
                error.setVisibility(View.GONE);
                rightIv.setVisibility(View.VISIBLE);
                CompanyDetailResult bean = JSON.parseObject(s, CompanyDetailResult.class);
                // A response without a result leaves the old result and views unchanged and loads
                // no replies.
                if (bean.getResult() != null) {
                    result = bean.getResult();
                    setDetail();
                    getReply(true);
                }
            }

            @Override
            public void fail(String code, String content) {
                // This one code shows the error view and hides sharing. Any other failure only
                // shows a toast.
                if (code.equals("0002")) {
                    error.setVisibility(View.VISIBLE);
                    rightIv.setVisibility(View.GONE);
                } else {
                    toast(content);
                }
            }

            @Override
            public void connectFail(String s) {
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
     * Loads one page of replies. When type is true, it first empties the list and starts again at
     * page 0.
     */
    private void getReply(boolean type) {
        // Captured before the request is sent. If a refresh starts while an older request is
        // pending, the older success sees a different number and does nothing.
        final int requestSeq = ++replyRequestSeq;
        // Clearing and notifying before the request empties the screen right away. It also
        // re-enables load-more, which may have been closed when every reply was shown.
        if (type == true) {
            pageIndex = 0;
            datas.clear();
            commonAdapter.notifyDataSetChanged();
            refreshView.setLoadmoreFinished(false);
        }
        // Computes a 1-based inclusive range of 10 rows. pageIndex 0 gives 1 to 10, and pageIndex
        // 2 gives 21 to 30.
        fromNum = pageIndex * dataNum + 1;
        toNum = fromNum + dataNum - 1;
        Map<String, String> params = new HashMap<>();
        params.put("sayId", result.getEntId());
        params.put("start", String.valueOf(fromNum));
        params.put("end", String.valueOf(toNum));
        OkHttpUtils.getInstance().doPost("https://read.backend.example/read_interface/cmd/",
                "readSquareSay", "queryReplyList", params, new OkHttpListener() {
                    @Override
                    public void success(String s) {
                        // The check guards the list only. end still runs, so the refresh and
                        // load-more indicators close even for a dropped response.
                        if (requestSeq != replyRequestSeq) {
                            return;
                        }
                        SayReplyListResultBean bean = JSON.parseObject(s, SayReplyListResultBean.class);
                        // pageIndex only advances when a list arrives, so a failed or empty
                        // response asks for the same range again.
                        if (bean != null && bean.getResult() != null && bean.getResult().getList() != null) {
                            datas.addAll(bean.getResult().getList());
                            pageIndex++;
                            // Once the server's total equals the rows held, load-more is finished
                            // and marked as having no more data.
                            if (bean.getResult().getCount() == datas.size()) {
                                refreshView.finishLoadmore(0, true, true);
                            }
                        }
                        commonAdapter.setDatas(datas);
                        commonAdapter.notifyDataSetChanged();


                        // The displayed count comes from the server total, not from the rows
                        // loaded so far. A missing result counts as 0 and shows the empty layout.
                        int count = (bean != null && bean.getResult() != null) ? bean.getResult().getCount() : 0;
                        if (count == 0) {
                            replyErrorLayout.showEmpty();
                            pl_count.setText("留言");
                            pingjia_count_tv.setText("留言");
                        } else {
                            pingjia_count_tv.setText("留言（" + count + "）");
                            pl_count.setText(count + "");
                            replyErrorLayout.showSuccess();
                        }
                    }

                    @Override
                    public void fail(String code, String content) {
                        toast(content);
                    }

                    @Override
                    public void end() {
                        // Stops both indicators whichever gesture started the request.
                        refreshView.finishLoadmore();
                        refreshView.finishRefresh();
                    }

                    @Override
                    public void logout() {

                    }

                    @Override
                    public void connectFail(String error) {
                        toast(error);
                    }

                    @Override
                    public void start() {

                    }
                });
    }

    /**
     * Fills the header from result and sets the collect icon and label from the server's flag.
     */
    private void setDetail() {
        Tools.loadCircelImage(mContext, result.getLogo(), company_img);
        name_tv.setText(result.getEntName());
        phone_tv.setText(result.getPhone());
        address_tv.setText(result.getAddress());
        desc_tv.setText(result.getDescrip());
        collect_num_tv.setText(result.getCollectionNum() + "人收藏");
        // "1" means collected: the filled icon with no label. Any other value shows the outline
        // icon and the "收藏" label.
        if (result.getIsCollection().equals("1")) {
            isCollect = true;
            scTv.setText("");
            scIv.setImageResource(R.drawable.bbs_sc);
        } else {
            isCollect = false;
            scIv.setImageResource(R.drawable.es_detail4);
            scTv.setText("收藏");
        }
    }

    /**
     * 添加收藏
     */

    public void addCollect() {
        // Shows the loader before the request, because this listener's start is empty. The entry
        // is sent as the shopId under fixed type codes.
        showLoading();
        HashMap<String, String> param = new HashMap<>();
        param.put("shopType", "13");
        param.put("type", "1");
        param.put("shopId", result.getEntId());
        OkHttpUtils.getInstance().doPost("https://write.backend.example/write_interface/cmd/", "collect",
                "addShopCollect", param, new OkHttpListener() {

                    @Override
                    public void success(String s) {
                        ResultBean bean = JSON.parseObject(s, ResultBean.class);
                        // Only a result code of "0" flips isCollect and the icon. Any other parsed
                        // code changes nothing and shows no message.
                        if (bean != null && TextUtils.equals("0", bean.getResultcode())) {
                            isCollect = true;
                            scIv.setImageResource(R.drawable.bbs_sc);
                            scTv.setText("");
                            toast("收藏成功");
                        }
                    }

                    @Override
                    public void fail(String code, String content) {
                        toast(content);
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

                    @Override
                    public void connectFail(String error) {
                        toast(R.string.bad_network);
                    }
                });
    }

    /**
     * 取消收藏
     */
    private void deleteCollect() {
        // Mirrors addCollect with the delete command and the same parameters.
        showLoading();
        HashMap<String, String> param = new HashMap<>();
        param.put("shopType", "13");
        param.put("type", "1");
        param.put("shopId", result.getEntId());
        OkHttpUtils.getInstance().doPost("https://write.backend.example/write_interface/cmd/", "collect",
                "delShopCollect", param, new OkHttpListener() {

                    @Override
                    public void success(String s) {
                        ResultBean bean = JSON.parseObject(s, ResultBean.class);
                        // On a "0" result this reverts to the uncollected state.
                        if (bean != null && TextUtils.equals("0", bean.getResultcode())) {
                            isCollect = false;
                            scIv.setImageResource(R.drawable.es_detail4);
                            scTv.setText("收藏");
                            toast("取消收藏");
                        }
                    }

                    @Override
                    public void fail(String code, String content) {
                        toast(content);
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

                    @Override
                    public void connectFail(String error) {
                        toast(R.string.bad_network);
                    }
                });
    }

    /**
     * Opens the share sheet. Type 0 reposts inside the app, and types 1 to 4 share a web link to
     * the SHARE_MEDIA target of each case.
     */
    private void doShare() {
        showShareActionSheetWithQQ(BmhyDetailAct.this, true, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int type) {
                // The link and the one-line summary "name，phone，address" are built on every tap
                // from the current result.
                final String url = ContactUtils.getHandyDetailUrl(result.getEntId());
                // The combined summary is the repost's shop name and the title for cases 2 and 4,
                // which pass empty text.
                String name = result.getEntName() + "，" + result.getPhone() + "，" + result.getAddress();
                switch (type) {
                    // The in-app repost needs login, and it passes the entry's logo, summary, id
                    // and the YELLOWPAGE enclosure type to the posting screen.
                    case 0:
                        if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                            startActivityForResult(LoginByCodeAct.class, 6);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("shopLogo", result.getLogo());
                            bundle.putString("shopName", name);
                            bundle.putString("shopId", result.getEntId());
                            bundle.putBoolean("isShare", true);
                            bundle.putString("shopDesc", "");
                            bundle.putSerializable("enlosureType", EnlosureType.YELLOWPAGE);
                            startActivity(PublicSayAct.class, bundle);
                        }
                        break;
                    // Cases 1 and 3 use the name as the title and put the phone and address on two
                    // lines as the text.
                    case 1:
                        addZfNum();
                        ShareUtils.shareWeb(BmhyDetailAct.this, url, result.getEntName(), result.getPhone() + "\n" + result.getAddress(), result.getLogo(), R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                        break;
                    // Each external share reports a forward before handing off, whether or not the
                    // share completes.
                    case 2:
                        addZfNum();
                        ShareUtils.shareWeb(BmhyDetailAct.this, url, name, "", result.getLogo(), R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3:
                        addZfNum();
                        ShareUtils.shareWeb(BmhyDetailAct.this, url, result.getEntName(), result.getPhone() + "\n" + result.getAddress(), result.getLogo(), R.drawable.share_app_logo, SHARE_MEDIA.QQ);

                        break;
                    case 4:
                        addZfNum();
                        ShareUtils.shareWeb(BmhyDetailAct.this, url, name, "", result.getLogo(), R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                        break;
                }

            }
        });
    }

    /**
     * Sends the forward-count command for this entry. Every callback is empty, so the outcome is
     * never shown or used.
     */
    private void addZfNum() {
        Map<String, String> params = new HashMap<>();
        params.put("id", result.getEntId());
        params.put("type", "9");
        OkHttpUtils.getInstance().doPost("https://write.backend.example/write_interface/cmd/", "writeSquareSay", "addZfNum", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String s) {

            }

            @Override
            public void fail(String code, String content) {

            }

            @Override
            public void end() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String error) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // Dispatches the taps registered in initView by view id.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.phone_ll:
                // Calling needs a loaded result, otherwise the tap does nothing.
                if (result != null) {
                    Tools.callPhone(this, result.getPhone());
                }
                break;
            case R.id.error_tv:
                Intent intent = new Intent(mContext, BmhyErrorAct.class);
                Bundle bundle = new Bundle();
                // Falls back to the launch entId when no detail has loaded, so the error screen
                // still receives an id.
                bundle.putString("entId", result != null ? result.getEntId() : entId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.right_iv:
                doShare();
                break;
            case R.id.address_ll:
                // Navigation needs both a known current location and a longitude on the entry.
                if (ContactUtils.baseLocation != null && !TextUtils.isEmpty(result.getLongitude())) {
                    String lng = String.valueOf(ContactUtils.baseLocation.getLongitude());
                    String lat = String.valueOf(ContactUtils.baseLocation.getLatitude());
                    if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
                        // Both points are formatted as "longitude,latitude". For example, 120.1
                        // and 30.2 give "120.1,30.2".
                        String sLaLo = String.format("%s,%s", lng, lat);
                        String zLaLo = String.format("%s,%s", result.getLongitude(), result.getLatitude());
                        Tools.wapNavigation(ContextUtil.getContext(), sLaLo, "我的位置", zLaLo, result.getAddress());
                    }

                }
                break;
            case R.id.sc_iv:
            case R.id.sc_tv:
                // The collect icon and its label share one path. After the login check, isCollect
                // decides whether to add or remove.
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                } else {
                    if (!isCollect) {
                        addCollect();
                    } else {
                        deleteCollect();
                    }
                }
                break;
            case R.id.pl_count:
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                } else {
                    // Null target values open the dialog for a top-level comment, which addReply
                    // sends as type 1.
                    showAddReplyDialog(null, null, null);
                }
                break;
        }
    }
}
