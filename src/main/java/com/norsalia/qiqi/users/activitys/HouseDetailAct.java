/*
 * Shows one house listing for sale or rent, chosen by the flag extra ("5" or "6"), together with a
 * paged list of replies under it. onResume fetches the detail each time the screen comes back to
 * the front. The parsed result is kept in houseBean, which the renderers and the share, collect,
 * map and manage actions all read afterwards. Replies live in the datas list shared with
 * commonAdapter; getBbsReplyList fills it page by page, and each successful add or delete reloads
 * it from the first page. Taps on the bound views arrive in widgetClick, and actions that need a
 * signed-in user first check ContactUtils.USERKEY and otherwise open the login screen.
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.adapters.HouseInfoAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.HouseDetailBean;
import com.norsalia.qiqi.users.beans.HouseInfo;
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
import com.norsalia.qiqi.users.ui.NoticeDialog;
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

import butterknife.BindView;

/*
* 房屋租售详情
* */
public class HouseDetailAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.address_ll)
    LinearLayout address_ll;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.rent_ll)
    LinearLayout rent_ll;
    @BindView(R.id.rent_fbl)
    FlexboxLayout rent_fbl;
    @BindView(R.id.price_unit_tv)
    TextView price_unit_tv;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    /**
     * Listing id from the launch bundle; depending on the request it is sent as id, sayId or
     * shopId.
     */
    String id = "";
    /**
     * Listing kind: "5" selects the sale variant and "6" the rental one throughout. Any other
     * value leaves the kind-specific labels, fact rows and detail method unset. initParms
     * overwrites this default with the caller's value.
     */
    String flag = "5";
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.icon_iv)
    RoundedImageView icon_iv;
    @BindView(R.id.level_tv)
    TextView level_tv;
    @BindView(R.id.V_iv)
    ImageView V_iv;
    @BindView(R.id.sex_iv)
    ImageView sex_iv;
    @BindView(R.id.offical_tv)
    ImageView offical_tv;
    @BindView(R.id.nickname_tv)
    TextView nickname_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.manage_tv)
    TextView manageTv;

    /**
     * Mirrors whether the current user has collected this listing. It is set from the detail
     * response and by the two collect requests, and widgetClick reads it to choose between add and
     * remove.
     */
    private boolean isCollect = false;
    /**
     * Last parsed detail; it stays null until the first successful getHouseDetail, so handlers
     * that can run earlier must check it.
     */
    private HouseDetailBean.ResultBean houseBean;
    @BindView(R.id.sc_iv)
    ImageView scIv;
    @BindView(R.id.sc_tv)
    TextView scTv;
    @BindView(R.id.desc_ll)
    LinearLayout descLl;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.house_name)
    TextView house_name;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.hall_tv)
    TextView hall_tv;
    @BindView(R.id.area_tv)
    TextView area_tv;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.desc_name)
    TextView desc_name;
    @BindView(R.id.desc_tv)
    TextView desc_tv;
    @BindView(R.id.info_rv)
    RecyclerView info_rv;
    @BindView(R.id.pingjia_rv)
    RecyclerView pingjia_rv;
    /**
     * Share image URL copied from the detail; every share target and the in-app republish use it.
     */
    private String sharePic = "";
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    @BindView(R.id.pl_count)
    TextView pl_count;
    @BindView(R.id.error)
    TextView error;
    @BindView(R.id.reply_error)
    DefineErrorLayout replyErrorLayout;
    @BindView(R.id.pingjia_count_tv)
    TextView pingjia_count_tv;

    /**
     * Matches a digit followed by 6 to 10 more digits, so runs of 7 to 11 digits inside reply text
     * become tappable; for example "tel 1234567" yields the match "1234567".
     */
    private Pattern pattern = Pattern.compile("[0-9]\\d{6,10}");
    /**
     * Created lazily on first use and then reused, so its listener is registered only once.
     */
    AddCommonDialog addReplyDialog;
    /**
     * Choices for the contact dialog in setClick: index 0 creates a new contact and index 1 adds
     * to an existing one.
     */
    final String[] addInfo = {"新建联系人", "添加到已有联系人"};
    HouseInfoAdapter adapter;

    //数据分页
    int pageIndex = 0;
    /**
     * Page size and the 1-based inclusive range of the current request. Page index p asks for rows
     * p*10+1 to p*10+10, so the first page is 1 to 10 and the second 11 to 20. pageIndex counts
     * the pages already loaded.
     */
    private int dataNum = 10;
    private int fromNum = 1, toNum = 0;
    /**
     * Backing list shared with commonAdapter; it is cleared on refresh and appended to on each
     * successful page.
     */
    private List<ReplyListBean> datas = new ArrayList<>();
    private CommonAdapter<ReplyListBean> commonAdapter;

    @Override
    public void initParms(Bundle parms) {
        // Both keys are read without a check; flag replaces the "5" default with whatever the
        // caller passed.
        id = parms.getString("id");
        flag = parms.getString("flag");
    }

    @Override
    public int getLayout() {
        return R.layout.act_housing_detail;
    }

    @Override
    public void initView(View view) {
        setTransBar(true);
        titleTv.setText("详情");
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.share);
        // Every clickable view registered here routes through the activity's listener to
        // widgetClick.
        rightIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        phone_tv.setOnClickListener(this);
        pl_count.setOnClickListener(this);
        scIv.setOnClickListener(this);
        scTv.setOnClickListener(this);
        address_ll.setOnClickListener(this);
        manageTv.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches the detail without a spinner on every resume, so edits made in the issue
        // screens show up on return.
        getHouseDetail(false);
    }

    @Override
    public void doBusiness(Context mContext) {

        // Sale hides the rental-only tag row and labels the price as sale price. Rental shows that
        // row and labels the price as monthly rent.
        if (flag.equals("5")) {
            rent_ll.setVisibility(View.GONE);
            rent_fbl.setVisibility(View.GONE);
            price_unit_tv.setText("售价");
        } else if (flag.equals("6")) {
            rent_ll.setVisibility(View.VISIBLE);
            rent_fbl.setVisibility(View.VISIBLE);
            price_unit_tv.setText("月租");
        }
        // With nested scrolling off, the reply list scrolls with the outer refresh container
        // instead of on its own.
        pingjia_rv.setNestedScrollingEnabled(false);
        // Pull-down reloads replies from page one and pull-up appends the next page; neither
        // gesture refetches the house detail.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //上拉加载
                getBbsReplyList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新
                getBbsReplyList(true);
            }
        });
        pingjia_rv.setLayoutManager(new LinearLayoutManager(HouseDetailAct.this));
        pingjia_rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.transparent), Tools.dip2px(mContext, 0)));
        // Renders each reply as one spanned line. A reply to a reply reads "name 回复
        // target：content" and a direct reply reads "name：content". Name parts link to user pages,
        // and digit runs matching pattern open the number sheet.
        commonAdapter = new CommonAdapter<ReplyListBean>(mContext, R.layout.item_reply_view, datas) {
            @Override
            public void convert(ViewHolder holder, final ReplyListBean replyBean) {
                final TextViewWithClick view = (TextViewWithClick) holder.getView(R.id.reply_tv);
                final String replyName = replyBean.getReplyName();
                String beReplyName = replyBean.getBeReplyName() + "：";
                final String content = replyBean.getContent();

                // The ClickableSpans set below receive taps only with this movement method
                // installed.
                view.setMovementMethod(LinkMovementMethod.getInstance());
                //判断是回复回复信息
                if (!TextUtils.isEmpty(replyBean.getBeReplyName())) {
                    //回复回复信息
                    String replyMsg = replyName + " 回复 " + beReplyName + content;
                    // The separator " 回复 " is four characters, so beReplyName starts at
                    // replyName.length()+4 and content at
                    // replyName.length()+4+beReplyName.length(). Example: replyName "Ann" and
                    // beReplyName "Bo：" give "Ann 回复 Bo：…", with the target span at 7 to 10 and
                    // content starting at 10.
                    Spannable spanStr = new SpannableString(replyMsg);
                    // AbsoluteSizeSpan with a plain int sets a 40 px text size over the whole
                    // line.
                    spanStr.setSpan(new AbsoluteSizeSpan(40), 0, replyMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Each name range carries a UserInfoClickSpan built with that user's id: the
                    // replier over his name, the target over his name and colon.
                    spanStr.setSpan(new UserInfoClickSpan(replyBean.getUserId()), 0, replyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanStr.setSpan(new UserInfoClickSpan(replyBean.getBeReplyUserId()), (replyName.length() + 4), (replyName.length() + 4 + beReplyName.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //======点评人部分
                    spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_5cc0bd)), 0, replyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, replyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Grey covers the two characters after the reply name. The accent color and
                    // bold then run from replyName.length()+2 to the end of beReplyName.
                    spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_606060)), replyName.length(), (replyName.length() + 2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //======被点评人部分
                    spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_5cc0bd)), (replyName.length() + 2), (replyName.length() + 4 + beReplyName.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanStr.setSpan(new StyleSpan(Typeface.BOLD), (replyName.length() + 2), (replyName.length() + 4 + beReplyName.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //点击
                    Matcher matcher = pattern.matcher(content);
                    // Match offsets are relative to content, so each span is shifted by the prefix
                    // length. In the example above, a match at content index 2 spans 12 to
                    // 12+phone.length().
                    while (matcher.find()) {
                        final String phone = matcher.group();
                        // Each match gets its own span, and its tap passes that number and the
                        // full content to setClick.
                        spanStr.setSpan(new ClickableSpan() {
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
                        }, (replyName.length() + 4 + beReplyName.length() + matcher.start()), (replyName.length() + 4 + beReplyName.length() + matcher.start()) +
                                phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    view.setText(spanStr);
                } else {
                    //回复说说
                    String replyPrefix = replyBean.getReplyName() + "：";
                    // The prefix includes the full-width colon, so content begins at
                    // replyPrefix.length(). The whole prefix is bold, accent-colored and links to
                    // the replier, and the rest is grey.
                    String replayMsg = replyPrefix + content;
                    Spannable spanStr = new SpannableString(replayMsg);
                    spanStr.setSpan(new AbsoluteSizeSpan(40), 0, replayMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanStr.setSpan(new UserInfoClickSpan(replyBean.getUserId()), 0, replyPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, replyPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_5cc0bd)), 0, replyPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_606060)), replyPrefix.length(), replayMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    //点击
                    Matcher matcher = pattern.matcher(content);
                    // Same digit detection as the branch above, offset by the prefix length
                    // instead.
                    while (matcher.find()) {
                        final String phone = matcher.group();
                        spanStr.setSpan(new ClickableSpan() {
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
                        }, (replyPrefix.length() + matcher.start()), (replyPrefix.length() + matcher.start()) + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    view.setText(spanStr);
                }

                // For the user's own reply (isSelfReply "1"), tapping the line offers deletion.
                // Otherwise, a signed-in user gets the reply dialog addressed to this reply, and
                // anyone else gets the login screen.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (replyBean.getIsSelfReply().equals("1")) {
                            showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int position) {
                                    // Only sheet position 1, the single delete entry, triggers a
                                    // request.
                                    if (position == 1)
                                        deleteComment(replyBean.getReplyId());
                                }
                            }, new SheetItemBean(getString(R.string.del_comment)));
                        } else {
                            if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0"))
                                showAddReplyDialog(replyBean.getReplyId(), replyBean.getUserId(), replyBean.getReplyName());
                            else
                                startActivityForResult(LoginByCodeAct.class, 6);
                        }
                    }
                });
            }
        };
        pingjia_rv.setAdapter(commonAdapter);
        // Ties the empty and success states of the error layout to the list; getBbsReplyList
        // switches between them by the count the server reports.
        replyErrorLayout.bindView(pingjia_rv);
        replyErrorLayout.setEmptyTextView("空空如也，快来留言吧!");
        // Loads the first reply page once the adapter is attached.
        getBbsReplyList(true);
    }

    //点击事件
    private void setClick(String phone, String content) {
        // Offers to call, copy or save a number found in reply text. The listener compares which
        // against 1, 2 and 3, matching the order in which msgList is added to the sheet.
        String[] msgList = {"呼叫", "复制号码", "添加到手机通讯录"};

        ActionSheetDialog dialog = new ActionSheetDialog(mContext);
        dialog.setTitle(phone + "可能是一个电话号码，你可以");

        for (int i = 0; i < msgList.length; i++) {
            dialog.addSheetItem(msgList[i], R.color.color_34AEFF,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if (which == 1) {
                                // The substring taken at the first index of phone yields the same
                                // text as phone; it is dialled through a tel: URI.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + content.substring(content.indexOf(phone), content.indexOf(phone) + phone.length())));
                                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    // TODO: Consider calling
                                    //    ActivityCompat#requestPermissions
                                    // here to request the missing permissions, and then overriding
                                    //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                    //                                          int[] grantResults)
                                    // to handle the case where the user grants the permission. See the documentation
                                    // for ActivityCompat#requestPermissions for more details.
                                    return;
                                }
                                mContext.startActivity(intent);
                            } else if (which == 2) {
                                // Copies the number as plain text and confirms with a toast.
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setPrimaryClip(ClipData.newPlainText("Label", content.substring(content.indexOf(phone), content.indexOf(phone) + phone.length())));
                                Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                            } else if (which == 3) {
                                // Second dialog over the two addInfo entries. Each opens the
                                // system contacts editor with the number prefilled, using a
                                // different MIME type and extra keys.
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setItems(addInfo, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 0) {
                                            // 新建联系人, 黑屏的方法，开启添加联系人的页面
                                            Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                                            intent.setType("vnd.android.cursor.dir/person");
                                            intent.putExtra("secondary_phone", phone);
                                            mContext.startActivity(intent);
                                        } else if (which == 1) {
                                            // 添加到已有联系人， 黑屏的方法，开启添加联系人的页面
                                            Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                                            intent.setType("vnd.android.cursor.item/contact");
                                            intent.putExtra("phone", phone);
                                            intent.putExtra("phone_type", 3);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });
                                builder.create().show();
                            }
                        }
                    });
        }
        dialog.show();
    }


    //租房详情 设置
    private void setHouseSetting() {

        // Rental only: rebuilds the tag row from the comma-separated getLdName and getYqName
        // values, then the config grid from getPzList. Both containers are cleared first, so
        // repeated loads on resume don't duplicate views.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int margin = Tools.dip2px(mContext, 5);

        rent_fbl.removeAllViews();
        List<String> activitys = new ArrayList<>();

        // A null or empty string adds no tags. "a,b" adds two, and the ld entries always come
        // before the yq entries.
        if (!TextUtils.isEmpty(houseBean.getLdName())) {
            String[] ldModleName = houseBean.getLdName().split(",");
            for (String name : ldModleName) {
                activitys.add(name);
            }
        }

        if (!TextUtils.isEmpty(houseBean.getYqName())) {
            String[] yqModleName = houseBean.getYqName().split(",");
            for (String name : yqModleName) {
                activitys.add(name);
            }
        }

        for (int i = 0; i < activitys.size(); i++) {
            View v = mInflater.inflate(R.layout.item_grid_activity, null);
            // One LayoutParams instance is shared by every tag view, so all tags get the same 5 dp
            // right and bottom margins.
            params.setMargins(0, 0, margin, margin);
            v.setLayoutParams(params);

            TextView activityname_tv = v.findViewById(R.id.activity_name_tv);
            activityname_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_34AEFF));
            LinearLayout ll = v.findViewById(R.id.ll);
            ll.setBackgroundResource(R.drawable.shape_round1_34aeff_stoke_bg);

            activityname_tv.setText(activitys.get(i));

            rent_fbl.addView(v);
        }

        //房屋配置
        FlexboxLayout.LayoutParams pzParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        // Each config item gets a fixed width of 63 dp, so the flexbox wraps items of equal width
        // into rows.
        int pz_margin = Tools.dip2px(mContext, 63);

        flexboxLayout.removeAllViews();
        // A null config list leaves the grid empty after the clear above.
        if (houseBean.getPzList() != null) {
            List<HouseDetailBean.ResultBean.PzBean> pzList = houseBean.getPzList();

            for (int i = 0; i < pzList.size(); i++) {
                View v = mInflater.inflate(R.layout.item_house_rentpz, null);
                pzParams.setWidth(pz_margin);
                v.setLayoutParams(pzParams);

                TextView name_tv = v.findViewById(R.id.name_tv);
                ImageView icon_iv = v.findViewById(R.id.icon_img);

                Tools.loadImg(mContext, pzList.get(i).getIcon(), icon_iv);
                name_tv.setText(pzList.get(i).getTypeNamePz());

                flexboxLayout.addView(v);
            }
        }
    }

    //添加评论/回复 弹框
    private void showAddReplyDialog(String replyId, String beReplyUserId, String beReplyUserName) {
        // The listener registered here treats a non-empty fatherId as a reply (type 2) and
        // anything else as a top-level comment (type 1). setData hands this call's target to the
        // dialog before each show.
        if (addReplyDialog == null) {
            addReplyDialog = new AddCommonDialog(mContext, R.style.ActionSheetDialogStyle);
            addReplyDialog.setAddCommonListener(new AddCommonDialog.AddCommonListener() {
                @Override
                public void addCommon(String content, String fatherId, String bereplyUserId, String replyType) {
                    //1:评论,2:回复
                    if (!TextUtils.isEmpty(fatherId)) {
                        addReply(2, content, fatherId, bereplyUserId);
                    } else {
                        addReply(1, content, null, null);
                    }
                }
            });
        }
        addReplyDialog.setData(replyId, beReplyUserId, beReplyUserName);
        addReplyDialog.show();
    }

    //评论/回复
    private void addReply(int replyType, String content, String fatherId, String bereplyUserId) {
        // fatherId and bereplyUserId are sent only for type 2. type carries the listing flag, and
        // userId is the signed-in key.
        Map<String, String> params = new HashMap<>();
        params.put("replyType", String.valueOf(replyType));
        if (replyType == 2) {
            params.put("fatherId", fatherId);
            params.put("bereplyUserId", bereplyUserId);
        }
        params.put("sayId", id);
        params.put("userId", ContactUtils.USERKEY);
        params.put("content", content);
        params.put("type", flag);

        // On success the reply list is reloaded from page one, so the new entry and count appear.
        OkHttpUtils.getInstance().doPost("https://write.service.example/write_interface/cmd/", "writeSquareSay", "addSayReply", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String s) {
                toast("评论成功");
                getBbsReplyList(true);
            }

            @Override
            public void fail(String error, String desc) {
                toast(desc);
            }

            @Override
            public void connectFail(String errorMsg) {
                toast(errorMsg);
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

    //删除评论
    private void deleteComment(String replyId) {
        // type is fixed to "1" here, unlike addReply, which sends the listing flag.
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("replyId", replyId);
        params.put("sayId", id);//说说id

        OkHttpUtils.getInstance().doPost("https://write.service.example/write_interface/cmd/", "writeSquareSay", "delReply", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String s) {
                toast("删除成功");
                getBbsReplyList(true);
            }

            @Override
            public void fail(String error, String desc) {
                toast(desc);
            }

            @Override
            public void connectFail(String errorMsg) {
                toast(errorMsg);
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

    /*
     * 查询房屋租售详情
     * */
    private void getHouseDetail(boolean isShowLoading) {
        // Picks the read method by flag; a flag other than "5" or "6" sends an empty method name.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        String method = "";
        if (flag.equals("5"))
            method = "appQueryHouseSaleDetail";
        else if (flag.equals("6"))
            method = "aapQueryHouseRentalDetail";

        OkHttpUtils.getInstance().doPost("https://read.service.example/read_interface/cmd/", "readSquareSay", method, params, new OkHttpListener() {
            @Override
            public void start() {
                // isShowLoading is consulted only here; onResume passes false, so resume loads run
                // without a spinner.
                if (isShowLoading)
                    showLoading();
            }

            @Override
            public void success(String s) {
                Log.e("房屋租售", s);
                // Clears the error view and restores the share button in case an earlier load had
                // failed.
                error.setVisibility(View.GONE);
                rightIv.setVisibility(View.VISIBLE);
                HouseDetailBean bean = JSON.parseObject(s, HouseDetailBean.class);
                if (bean != null && bean.getResult() != null) {
                    houseBean = bean.getResult();
                    setHouseDetail();

                    // The tag row and config grid are built only for rental listings.
                    if (flag.equals("6"))
                        setHouseSetting();
                }
            }

            @Override
            public void fail(String error, String desc) {
                // Error code "0002" switches to the in-page error view and hides sharing; any
                // other failure only shows a toast.
                if (error.equals("0002")) {
                    HouseDetailAct.this.error.setVisibility(View.VISIBLE);
                    rightIv.setVisibility(View.GONE);
                } else {
                    toast(desc);
                }
            }

            @Override
            public void connectFail(String errorMsg) {
                toast(errorMsg);
            }

            @Override
            public void end() {
                // Also ends a pending pull-to-refresh, whichever load triggered this request.
                hideLoading();
                refreshView.finishRefresh();
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * Copies houseBean into the header, fact grid, description, images and publisher block, then
     * chooses the owner or visitor controls. It runs only after houseBean has been set.
     */
    private void setHouseDetail() {
        // The call button shows only when a phone number is present; the owner branch below hides
        // it again.
        if (TextUtils.isEmpty(houseBean.getPhone()))
            phone_tv.setVisibility(View.GONE);
        else
            phone_tv.setVisibility(View.VISIBLE);
        house_name.setText(houseBean.getTitle());
        sharePic = houseBean.getSharePicture();

        //价格
        if (flag.equals("5"))
            price_tv.setText(houseBean.getPrice() + "万");
        else if (flag.equals("6"))
            price_tv.setText(houseBean.getPrice() + "元/月");

        //房型
        StringBuffer sb = new StringBuffer();
        // getHall is expected to hold three comma-separated counts; "3,2,1" renders as 3室2厅1卫.
        String[] hallArrays = houseBean.getHall().split(",");
        sb.append(hallArrays[0]).append("室").append(hallArrays[1]).append("厅").append(hallArrays[2]).append("卫");
        hall_tv.setText(sb);

        area_tv.setText(houseBean.getArea() + "㎡");

        time_tv.setText(houseBean.getAppTime());

        setHouseRvInfo();

        name_tv.setText("小区·" + houseBean.getName());

        if (flag.equals("5"))
            desc_name.setText("房源描述");
        else if (flag.equals("6"))
            desc_name.setText("房东说");
        desc_tv.setText(houseBean.getDescription());

        // Images come from the comma-separated picture field; see setImgTxtContext.
        setImgTxtContext(houseBean.getPicture());

        //发布人信息
        nickname_tv.setText(houseBean.getNickName());
        Tools.loadCircelImage(mContext, houseBean.getHeadPortrait(), icon_iv);
        level_tv.setText("LV." + houseBean.getLevel());
        // The badge image is loaded for every publisher; the visibility settings below decide
        // whether it shows.
        Tools.loadGifDrawable(mContext, R.drawable.v1, V_iv);
        // Official publishers show the badge and the official mark and hide the sex icon. For
        // others, sex "1" and "2" show different icons, and any other value hides both the sex
        // icon and the badge.
        if (houseBean.getIsOfficial().equals("1")) {
            sex_iv.setVisibility(View.GONE);
            V_iv.setVisibility(View.VISIBLE);
            offical_tv.setVisibility(View.VISIBLE);
        } else {
            offical_tv.setVisibility(View.GONE);
            if (houseBean.getSex().equals("1")) {
                sex_iv.setVisibility(View.VISIBLE);
                sex_iv.setImageResource(R.drawable.nan);
            } else if (houseBean.getSex().equals("2")) {
                sex_iv.setVisibility(View.VISIBLE);
                sex_iv.setImageResource(R.drawable.nv);
            } else {
                sex_iv.setVisibility(View.INVISIBLE);
                V_iv.setVisibility(View.GONE);
            }
        }

        // The publisher sees the manage button instead of collect and call. Replies, the reply
        // count and sharing stay visible only while status is "2".
        if (houseBean.getIsMySelf().equals("1")) {
            scIv.setVisibility(View.GONE);
            scTv.setVisibility(View.GONE);
            phone_tv.setVisibility(View.GONE);
            manageTv.setVisibility(View.VISIBLE);
            //只有状态为2时显示留言和分享
            if (!houseBean.getStatus().equals("2")) {
                bottom_ll.setVisibility(View.GONE);
                replyErrorLayout.setVisibility(View.GONE);
                pingjia_count_tv.setVisibility(View.GONE);
                rightIv.setVisibility(View.GONE);
            } else {
                bottom_ll.setVisibility(View.VISIBLE);
                replyErrorLayout.setVisibility(View.VISIBLE);
                pingjia_count_tv.setVisibility(View.VISIBLE);
                rightIv.setVisibility(View.VISIBLE);
            }

        } else {
            // Visitors get their collect state here: isCollection 1 marks the listing as
            // collected, swaps the icon and clears the label.
            if (houseBean.getIsCollection() == 1) {
                isCollect = true;
                scIv.setImageResource(R.drawable.bbs_sc);
                scTv.setText("");
            } else {
                isCollect = false;
                scIv.setImageResource(R.drawable.es_detail4);
                scTv.setText("收藏");
            }
        }

    }

    //房屋信息
    private void setHouseRvInfo() {
        // Builds all nine fact rows, then shows eight of them for sale and five for rental, in
        // display order. A new adapter replaces the old one on each load.
        List<HouseInfo> datas = new ArrayList<>();

        HouseInfo danJia = new HouseInfo();
        danJia.setType("单价");
        danJia.setValue(houseBean.getAvgPrice() + "元/㎡");

        HouseInfo louCeng = new HouseInfo();
        louCeng.setType("楼层");
        louCeng.setValue(houseBean.getStorey());

        HouseInfo caoXiang = new HouseInfo();
        caoXiang.setType("朝向");
        caoXiang.setValue(houseBean.getOrientation());

        HouseInfo dianTi = new HouseInfo();
        dianTi.setType("电梯");
        // Only "1" counts as having an elevator; any other value reads as none. The parking row
        // below uses the same rule.
        String IsLift = houseBean.getIsLift().equals("1") ? "有电梯" : "无电梯";
        dianTi.setValue(IsLift);

        HouseInfo fangWu = new HouseInfo();
        fangWu.setType("房屋");
        fangWu.setValue(houseBean.getTypeName());

        HouseInfo zhuangXiu = new HouseInfo();
        zhuangXiu.setType("装修");
        // fitUp "1" to "5" map to five finish levels; any other value leaves the row's value
        // unset.
        if (houseBean.getFitUp().equals("1"))
            zhuangXiu.setValue("毛坯");
        else if (houseBean.getFitUp().equals("2"))
            zhuangXiu.setValue("简单装修");
        else if (houseBean.getFitUp().equals("3"))
            zhuangXiu.setValue("中等装修");
        else if (houseBean.getFitUp().equals("4"))
            zhuangXiu.setValue("精装修");
        else if (houseBean.getFitUp().equals("5"))
            zhuangXiu.setValue("豪华装修");

        HouseInfo chanQuan = new HouseInfo();
        chanQuan.setType("产权");
        chanQuan.setValue(houseBean.getRightYear() + "年");

        HouseInfo chanQuanLeiXing = new HouseInfo();
        chanQuanLeiXing.setType("产权类型");
        chanQuanLeiXing.setValue(houseBean.getCqName());

        HouseInfo cheWei = new HouseInfo();
        cheWei.setType("车位");
        String isParking = houseBean.getIsParking().equals("1") ? "有车位" : "无车位";
        cheWei.setValue(isParking);

        if (flag.equals("5")) {
            datas.add(danJia);
            datas.add(louCeng);
            datas.add(caoXiang);
            datas.add(dianTi);
            datas.add(fangWu);
            datas.add(zhuangXiu);
            datas.add(chanQuan);
            datas.add(chanQuanLeiXing);
        } else if (flag.equals("6")) {
            datas.add(caoXiang);
            datas.add(louCeng);
            datas.add(cheWei);
            datas.add(dianTi);
            datas.add(zhuangXiu);
        }

        // Two-column grid, so rows fill left to right in the order added above.
        info_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new HouseInfoAdapter(mContext, datas);
        info_rv.setAdapter(adapter);

    }

    /*
     * 设置图文说明
     * */
    private void setImgTxtContext(String pictures) {
        // An empty pictures string skips the whole block, leaving any images from an earlier load
        // in place.
        if (!TextUtils.isEmpty(pictures)) {

            final String[] imgs = pictures.split(",");

            descLl.removeAllViews();
            //图文说明
            for (int i = 0; i < imgs.length; i++) {
                // The index is captured so that the viewer opens at the tapped image.
                final int finalI = i;
                ImageView imgView = new ImageView(this);
                String imgUrl = imgs[i];
                imgView.setPadding(0, Tools.dip2px(mContext, 10), 0, 0);
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // With adjustViewBounds the view sizes itself to the image's aspect ratio; the 10
                // dp top padding spaces consecutive images.
                imgView.setAdjustViewBounds(true);
                Tools.loadImg(mContext, imgUrl, imgView);
                descLl.addView(imgView);

                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imgs != null) {
                            // Passes the full URL list and the tapped position to the photo
                            // viewer.
                            ArrayList<String> list = new ArrayList<>();
                            for (String img : imgs) {
                                list.add(img);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", finalI);
                            bundle.putStringArrayList("urls", list);
                            Intent intent = new Intent(HouseDetailAct.this.mContext, PhotoSlideActNew.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
            }

        }
    }

    //查询留言列表
    private void getBbsReplyList(boolean isRefresh) {
        // A refresh resets to page zero, empties the list and re-enables load-more before
        // requesting.
        if (isRefresh) {
            pageIndex = 0;
            datas.clear();
            commonAdapter.notifyDataSetChanged();
            refreshView.setLoadmoreFinished(false);
        }

        // Example: pageIndex 2 gives start 21 and end 30.
        fromNum = pageIndex * dataNum + 1;
        toNum = fromNum + dataNum - 1;

        Map<String, String> params = new HashMap<>();
        params.put("sayId", id);//说说id
        params.put("start", String.valueOf(fromNum));
        params.put("end", String.valueOf(toNum));

        OkHttpUtils.getInstance().doPost("https://read.service.example/read_interface/cmd/", "readSquareSay", "queryReplyList", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String s) {
                SayReplyListResultBean bean = JSON.parseObject(s, SayReplyListResultBean.class);
                // A missing list leaves datas and pageIndex unchanged, so the next load-more
                // repeats the same range.
                if (bean != null && bean.getResult() != null && bean.getResult().getList() != null) {

                    datas.addAll(bean.getResult().getList());

                    // The page counter advances only after a successful append. Once datas.size()
                    // equals the server's count, load-more is closed with no more data; with a
                    // count of 23, the third page brings the list to 23 and closes it.
                    pageIndex++;//当前页自增1

                    //总条数 已加载的数据
                    if (bean.getResult().getCount() == datas.size()) {
                        refreshView.finishLoadmore(0, true, true);
                    }
                }
                commonAdapter.setDatas(datas);
                commonAdapter.notifyDataSetChanged();

                // A missing result counts as zero and shows the empty state with plain 留言 labels.
                // Otherwise both labels show the count and the list is shown.
                int count = (bean != null && bean.getResult() != null) ? bean.getResult().getCount() : 0;
                if (count == 0) {
                    replyErrorLayout.showEmpty();
                    pl_count.setText("留言");
                    pingjia_count_tv.setText("留言");
                } else {
                    pingjia_count_tv.setText("留言（" + count + "）");
                    pl_count.setText("" + count);
                    replyErrorLayout.showSuccess();
                }

            }

            @Override
            public void fail(String error, String desc) {
                toast(desc);

            }

            @Override
            public void connectFail(String errorMsg) {
                toast(errorMsg);
            }

            @Override
            public void end() {
                // Both indicators are ended, whichever gesture started the request.
                refreshView.finishLoadmore();
                refreshView.finishRefresh();
            }

            @Override
            public void logout() {

            }
        });
    }

    /*
     * 添加房屋收藏
     * */
    public void addHouseCollect() {
        // The spinner is shown here because start() is empty; hideLoading in end() closes it.
        showLoading();
        // Any flag other than "5" is sent as shopType 10.
        String shopType = flag.equals("5") ? "9" : "10";

        HashMap<String, String> params = new HashMap<>();
        params.put("shopType", shopType);//	收藏类型（9.房屋转让 10.房屋出租）
        params.put("type", "1");
        params.put("shopId", id);

        OkHttpUtils.getInstance().doPost("https://write.service.example/write_interface/cmd/", "collect", "addShopCollect", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String s) {
                ResultBean bean = JSON.parseObject(s, ResultBean.class);
                if (bean != null) {
                    // Collect state and icon change only when the result code is "0"; any other
                    // parsed result leaves them as they were.
                    if (TextUtils.equals("0", bean.getResultcode())) {
                        isCollect = true;
                        scIv.setImageResource(R.drawable.bbs_sc);
                        scTv.setText("");
                        toast("收藏成功");
                    }
                }
            }

            @Override
            public void fail(String error, String desc) {
                toast(desc);
            }

            @Override
            public void connectFail(String errorMsg) {
                // Connection failures show the fixed bad-network string rather than the message
                // passed in.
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

    /*
     *取消房屋收藏
     * */
    private void deleteHouseCollect() {
        // Mirrors addHouseCollect with the remove method; on result code "0" it clears isCollect
        // and restores the icon and label.
        showLoading();

        String shopType = flag.equals("5") ? "9" : "10";

        HashMap<String, String> params = new HashMap<>();
        params.put("shopType", shopType);//	收藏类型（9.房屋转让 10.房屋出租）
        params.put("type", "1");
        params.put("shopId", id);

        OkHttpUtils.getInstance().doPost("https://write.service.example/write_interface/cmd/", "collect", "delShopCollect", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String s) {
                ResultBean bean = JSON.parseObject(s, ResultBean.class);
                if (bean != null) {
                    if (TextUtils.equals("0", bean.getResultcode())) {
                        isCollect = false;
                        scIv.setImageResource(R.drawable.es_detail4);
                        scTv.setText("收藏");
                        toast("取消收藏");
                    }
                }
            }

            @Override
            public void fail(String error, String desc) {
                toast(desc);
            }

            @Override
            public void connectFail(String errorMsg) {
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

    //分享
    private void doShare() {
        // Share sheet positions: 0 republishes the listing inside the app and needs a login.
        // Positions 1 to 4 count a forward via addZfNum and then share the web page to a
        // SHARE_MEDIA target.
        showShareActionSheetWithQQ(this, true, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int position) {
                // Taps before the detail has loaded do nothing.
                if (houseBean == null)
                    return;
                String shareUrl = "";

                // The shared page URL depends on the listing kind and the detail's id; another
                // flag leaves it empty.
                if (flag.equals("5")) {
                    shareUrl = ContactUtils.getSellHouseDetailUrl(houseBean.getId());
                } else if (flag.equals("6")) {
                    shareUrl = ContactUtils.getRentHouseDetailUrl(houseBean.getId());
                }

                String price = "";
                if (flag.equals("5"))
                    price = houseBean.getPrice() + "万";
                else
                    price = houseBean.getPrice() + "元/月";

                String shareContent = "";
                // The share text combines the kind, the title and the price formatted as in
                // setHouseDetail.
                if (flag.equals("5"))
                    shareContent = "房屋出售：" + houseBean.getTitle() + "，" + price + ",快来看看吧";
                else
                    shareContent = "房屋出租：" + houseBean.getTitle() + "，" + price + ",快来看看吧";

                switch (position) {
                    case 0:
                        //同城
                        if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                            startActivityForResult(LoginByCodeAct.class, 6);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("shopLogo", sharePic);
                            bundle.putString("shopName", shareContent);//标题
                            bundle.putString("shopId", houseBean.getId());//主体id
                            bundle.putBoolean("isShare", true);//是否是分享
                            bundle.putString("shopDesc", "");

                            // enlosureType tells the publish screen which kind of listing is
                            // attached.
                            if (flag.equals("5"))
                                bundle.putSerializable("enlosureType", EnlosureType.SHOUFANG);//你跳转到的发布界面，必须判断一下
                            else if (flag.equals("6"))
                                bundle.putSerializable("enlosureType", EnlosureType.ZUFANG);//你跳转到的发布界面，必须判断一下

                            startActivity(PublicSayAct.class, bundle);
                        }
                        break;
                    // The forward count is bumped before the share UI opens, whether or not the
                    // user completes the share. Targets 1 and 3 use the house name as title and
                    // shareContent as description; targets 2 and 4 put shareContent in the title
                    // with an empty description.
                    case 1:
                        addZfNum();
                        //微信好友
                        ShareUtils.shareWeb(HouseDetailAct.this, shareUrl, houseBean.getName(), shareContent, sharePic, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                        break;
                    case 2:
                        addZfNum();
                        //微信朋友圈
                        ShareUtils.shareWeb(HouseDetailAct.this, shareUrl, shareContent, "", sharePic, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3:
                        addZfNum();
                        //QQ
                        ShareUtils.shareWeb(HouseDetailAct.this, shareUrl, houseBean.getName(), shareContent, sharePic, R.drawable.share_app_logo, SHARE_MEDIA.QQ);

                        break;
                    case 4:
                        //QQ空间
                        addZfNum();
                        ShareUtils.shareWeb(HouseDetailAct.this, shareUrl, shareContent, "", sharePic, R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                        break;
                }
            }
        });
    }

    /*
     * 转发加1
     * */
    private void addZfNum() {
        // Every callback is empty, so nothing is shown on success or failure.
        Map<String, String> params = new HashMap<>();
        params.put("id", houseBean.getId());//说说id
        params.put("type", flag);//5房屋出售 6房屋出租

        OkHttpUtils.getInstance().doPost("https://write.service.example/write_interface/cmd/", "writeSquareSay", "addZfNum", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String s) {

            }

            @Override
            public void fail(String error, String desc) {

            }

            @Override
            public void connectFail(String errorMsg) {

            }

            @Override
            public void end() {

            }

            @Override
            public void logout() {

            }
        });
    }

    /*
    * 删除说说
    * */
    private void delSay() {
        // On success it posts RefreshErShouList on the default EventBus so subscribers can reload
        // their lists, then closes this screen.
        Map<String, String> params = new HashMap<>();
        params.put("id", houseBean.getId());//说说id
        params.put("type", flag);//5房屋出售 6房屋出租

        OkHttpUtils.getInstance().doPost("https://write.service.example/write_interface/cmd/", "writeSquareSay", "delSquare", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String s) {
                toast("已删除");
                EventBus.getDefault().post(new RefreshErShouList());
                finish();
            }

            @Override
            public void fail(String error, String desc) {
                toast(desc);
            }

            @Override
            public void connectFail(String errorMsg) {
                toast(errorMsg);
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
     * Span that opens the user detail screen for userId. As an inner class it starts the activity
     * through the enclosing one, and its draw color is resolved with the activity's context rather
     * than the field passed in.
     */
    public class MyClickText extends ClickableSpan {
        private Context mContext;
        private int resourseId;
        private String userId;

        public MyClickText(Context mContext, int resourseId, String userId) {
            this.mContext = mContext;
            this.resourseId = resourseId;
            this.userId = userId;
        }

        /**
         * 重写父类点击事件
         */
        @Override
        public void onClick(View v) {
            //这里的 v 是TextView
            Intent intent = new Intent(v.getContext(), BbsUserDetailAct.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("userId", String.valueOf(userId));
            intent.putExtras(bundle);
            startActivity(intent);
        }

        /**
         * 重写父类updateDrawState
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(HouseDetailAct.this.mContext, resourseId));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void widgetClick(View v) {
        // Dispatches taps from the views registered in initView.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.phone_tv:
                // Dials only when the detail returned a phone number.
                if (!TextUtils.isEmpty(houseBean.getPhone())) {
                    Tools.callPhone(this, houseBean.getPhone());
                }
                break;
            case R.id.right_iv:
                //分享
                doShare();
                break;
            // Opens a top-level comment dialog, where all-null targets make it type 1, or the
            // login screen when no user is signed in.
            case R.id.pl_count:
                //是否登录
                if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0"))
                    showAddReplyDialog(null, null, null);
                else
                    startActivityForResult(LoginByCodeAct.class, 6);
                break;
            case R.id.sc_iv:
            case R.id.sc_tv:
                //是否登录
                if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")) {
                    // Toggles by the current isCollect; each request updates the flag itself only
                    // after the server confirms.
                    if (!isCollect)
                        addHouseCollect();
                    else
                        deleteHouseCollect();
                } else
                    startActivityForResult(LoginByCodeAct.class, 6);
                break;
            case R.id.address_ll:
                // Taps before the detail has loaded do nothing.
                if (houseBean == null)
                    break;
                Bundle bundle = new Bundle();
                // Coordinates are passed as strings under Lat and Lng, with the community name as
                // the label.
                bundle.putString("Lat", houseBean.getLatitude());//纬度
                bundle.putString("Lng", houseBean.getLongitude());//经度
                bundle.putString("name", houseBean.getName());//地址名字
                startActivity(HouseMapAct.class, bundle);
                break;
            case R.id.manage_tv:
                // Owner sheet: position 1 opens the sale or rental edit screen with type "2".
                // Position 2 asks for confirmation and then deletes the listing via delSay.
                showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        if (position == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", houseBean.getId());//说说id
                            bundle.putString("type", "2");//编辑
                            if (flag.equals("5"))
                                startActivity(IssueHouseSellAct.class, bundle);
                            else
                                startActivity(IssueHouseRentAct.class, bundle);
                        } else if (position == 2) {
                            showNoticeDialog(R.string.cancel_str, 0, R.string.sure_str, 0, "", 0, "删除后信息将不再展示\n是否确认删除", 0, new NoticeDialog.DialogBtnClickListener() {
                                @Override
                                public void sureBtn() {
                                    delSay();
                                }

                                @Override
                                public void cancelBtn() {

                                }
                            });
                        }
                    }
                }, new SheetItemBean("编辑"), new SheetItemBean("删除"));
                break;
        }
    }
}
