/*
 * Shows the member open and renew screen, starting from the picture, name, end date and member
 * flag passed in the launch bundle. On every resume it posts a config query, and the reply
 * rebuilds the plan rows, the coupon grid and the per-month coupon grid. Plans arrive as one
 * comma-separated string of type:value pairs, which is parsed into openBeans and drawn by addView
 * or addView1, depending on whether isMember is "1". A row tap goes through notifyList, whose
 * redraw stores the chosen monthLength and totalAmount. The open button posts an order with those
 * values and, on a result, opens MemberPayAct.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.CommitMemberResultBean;
import com.norsalia.qiqi.users.beans.MemberBean;
import com.norsalia.qiqi.users.beans.MemberConfigResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.GridSpacingItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MemberOpenAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.head_iv)
    RoundedImageView headIv;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.is_member_tv)
    TextView isMemberTv;
    @BindView(R.id.member_type_ll)
    LinearLayout memberTypeLl;
    @BindView(R.id.open_btn)
    Button openBtn;
    @BindView(R.id.wait_open_ll)
    LinearLayout waitOpenLl;
    @BindView(R.id.cash_recycle_view1)
    RecyclerView cashRecycleView1;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.cash_recycle_view)
    RecyclerView cashRecycleView;
    @BindView(R.id.already_open_ll)
    LinearLayout alreadyOpenLl;
    @BindView(R.id.date_tip)
    TextView dateTip;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.member_type_ll1)
    LinearLayout memberTypeLl1;

    private String headPic;
    private String nickName;
    /**
     * Member flag, where "1" selects member mode everywhere: the button text, the visible section
     * and which row container is drawn. It starts empty, and a missing bundle key in initParms
     * makes it null, which TextUtils.equals also tolerates.
     */
    private String isMember = "";
    private String memberEndTime;
    /**
     * Plan options parsed from the config's monthAmount string. Once rows are drawn, addView and
     * notifyList keep exactly one of them checked, and that one supplies monthLength and
     * totalAmount.
     */
    private List<MemberBean> openBeans = new ArrayList<>();
    /**
     * Coupon cards for cashRecycleView1, replaced wholesale when a config reply carries a coupon
     * list.
     */
    private List<MemberConfigResultBean.ResultBean.CouponsBean> memberBeans = new ArrayList<>();
    private CommonAdapter<MemberConfigResultBean.ResultBean.CouponsBean> commonAdapter = null;
    /**
     * Placeholder entries for cashRecycleView, one per coupon in the monthly count, all carrying
     * the same amount.
     */
    private List<MemberBean> memberBeans1 = new ArrayList<>();
    private CommonAdapter<MemberBean> commonAdapter1 = null;
    /**
     * The chosen plan's type and price as strings, set while drawing rows and sent unchanged in
     * the order request. Both stay null until a config reply has drawn at least one row.
     */
    private String monthLength;
    private String totalAmount;
    private String orderCode;
    private String orderId;

    @Override
    public void initParms(Bundle parms) {
        headPic = parms.getString("headPortrait");
        nickName = parms.getString("name");
        memberEndTime = parms.getString("memberEndTime");
        isMember = parms.getString("isMember");
    }

    @Override
    public int getLayout() {
        return R.layout.act_member_open;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        backIv.setOnClickListener(this);
        openBtn.setOnClickListener(this);
        // Both grids are three columns wide with the same spacing decoration, so the coupon cards
        // and the per-month cards line up.
        cashRecycleView1.setLayoutManager(new GridLayoutManager(mContext, 3));
        cashRecycleView1.addItemDecoration(new GridSpacingItemDecoration(3, Tools.dip2px(mContext,10), false));
        cashRecycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
        cashRecycleView.addItemDecoration(new GridSpacingItemDecoration(3, Tools.dip2px(mContext,10), false));
        // The initial mode comes from the bundle flag, and setMemberConfig later repeats this
        // switch with the server's flag, which then wins.
        if (TextUtils.equals("1", isMember)) {
            waitOpenLl.setVisibility(View.GONE);
            alreadyOpenLl.setVisibility(View.VISIBLE);
            openBtn.setText(R.string.xu_fei);
        } else {
            waitOpenLl.setVisibility(View.VISIBLE);
            alreadyOpenLl.setVisibility(View.GONE);
            openBtn.setText(R.string.open_now);
        }
        if (!TextUtils.isEmpty(headPic)){
            Tools.loadRoundImg(mContext,headPic,headIv);
        }
        if (!TextUtils.isEmpty(nickName)){
            nicknameTv.setText(nickName);
        }
        if (!TextUtils.isEmpty(memberEndTime)){
            isMemberTv.setText("\u4f1a\u5458\u5c06\u4e8e" + memberEndTime + "\u65e5\u5230\u671f");
        }
        // Coupon cards: statuses "1" and "2" share one background and "3" and "4" share the other,
        // each status with its own label. An empty or unknown status leaves both label and
        // background untouched.
        commonAdapter = new CommonAdapter<MemberConfigResultBean.ResultBean.CouponsBean>(mContext, R.layout.item_cash_type, memberBeans) {
            @Override
            public void convert(ViewHolder holder, final MemberConfigResultBean.ResultBean.CouponsBean activityBean) {
                TextView cashType = holder.getView(R.id.cash_type);
                LinearLayout layout = holder.getView(R.id.layout);
                TextView toUseTv = holder.getView(R.id.to_use_tv);
                cashType.setText(activityBean.getAmount());
                if (!TextUtils.isEmpty(activityBean.getStatus())) {
                    if (activityBean.getStatus().equals("1")) {
                        toUseTv.setText("\u53bb\u4f7f\u7528");
                        layout.setBackgroundResource(R.drawable.no_door_bg);
                    } else if (activityBean.getStatus().equals("2")){
                        toUseTv.setText("\u88ab\u9501\u5b9a");
                        layout.setBackgroundResource(R.drawable.no_door_bg);
                    } else if (activityBean.getStatus().equals("3")){
                        toUseTv.setText("\u5df2\u4f7f\u7528");
                        layout.setBackgroundResource(R.drawable.yes_door_bg);
                    }else if (activityBean.getStatus().equals("4")){
                        toUseTv.setText("\u5df2\u4f7f\u7528");
                        layout.setBackgroundResource(R.drawable.yes_door_bg);
                    }
                }
                // Only status "1" cards react to a tap, by opening WaimaiMainTabAct. The listener
                // is set on every bind, so it reads the bean currently shown in that row.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(activityBean.getStatus())) {
                            MemberOpenAct.this.startActivity(WaimaiMainTabAct.class);
                        }
                    }
                });
            }
        };
        cashRecycleView1.setAdapter(commonAdapter);
        // Each per-month card shows only the bean's value, which setMemberConfig fills with the
        // coupon amount.
        commonAdapter1 = new CommonAdapter<MemberBean>(mContext, R.layout.cash_list, memberBeans1) {
            @Override
            public void convert(ViewHolder holder, final MemberBean memberBean) {
                TextView cashType = holder.getView(R.id.cash_type);
                LinearLayout layout = holder.getView(R.id.layout);
                cashType.setText(memberBean.getValue());
            }
        };
        cashRecycleView.setAdapter(commonAdapter1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryMemberConfig();
    }

    /**
     * Posts an empty parameter map and applies the fastjson-parsed reply only when it contains a
     * result object. Server errors toast their message and connection failures a fixed network
     * string, while start, logout and end do nothing.
     */
    private void queryMemberConfig() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().doPost("https://read.service.example/read_interface/cmd/", "readUser", "queryMemberConfig", map, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String result) {
                MemberConfigResultBean configResultBean = JSON.parseObject(result, MemberConfigResultBean.class);
                if (configResultBean.getResult() != null){
                    setMemberConfig(configResultBean.getResult());
                }
            }

            @Override
            public void fail(String error_code, String error_msg) {
                toast(error_msg);
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String e) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * Applies one config reply to the whole screen. Because it runs on every resume, each step
     * rebuilds its part of the screen instead of appending to it.
     */
    private void setMemberConfig(MemberConfigResultBean.ResultBean config) {
        // The server flag replaces the bundle value, so later redraws and notifyList use the
        // server's mode.
        isMember = config.getIsMember();
        if (TextUtils.equals("1", isMember)) {
            waitOpenLl.setVisibility(View.GONE);
            alreadyOpenLl.setVisibility(View.VISIBLE);
            openBtn.setText(R.string.xu_fei);
        } else {
            waitOpenLl.setVisibility(View.VISIBLE);
            alreadyOpenLl.setVisibility(View.GONE);
            openBtn.setText(R.string.open_now);
        }
        if (!TextUtils.isEmpty(config.getMemberEndTime())){
            isMemberTv.setText("\u4f1a\u5458\u5c06\u4e8e" + config.getMemberEndTime() + "\u65e5\u5230\u671f");
        }
        // dateTip takes the message as is. tipTv is shown only when the message contains the fixed
        // marker substring, and an empty or null message leaves tipTv's visibility from the
        // previous reply.
        dateTip.setText(config.getMemberCouponMsg());
        if (!TextUtils.isEmpty(config.getMemberCouponMsg())){
            if (config.getMemberCouponMsg().contains("继续")){
                tipTv.setVisibility(View.VISIBLE);
            }else {
                tipTv.setVisibility(View.GONE);
            }
        }
        // monthAmount is parsed as comma-separated type:value pairs. For example, "1:30,3:80"
        // gives two beans: type "1" with value "30", and type "3" with value "80". Pairs without a
        // colon are skipped, and the type is trimmed but the value is not.
        String monthAmounts = config.getMonthAmount();
        // Clearing first also drops the old checked flags, so after each reply addView or addView1
        // selects the first plan again.
        openBeans.clear();
        if (!TextUtils.isEmpty(monthAmounts) && monthAmounts.contains(",")) {
            List<String> split = Arrays.asList(monthAmounts.split(","));
            for (int i = 0; i < split.size(); i++) {
                if (split.get(i).contains(":")) {
                    List<String> split1 = Arrays.asList(split.get(i).split(":"));
                    MemberBean memberBean = new MemberBean();
                    memberBean.setType(split1.get(0).trim());
                    memberBean.setValue(split1.get(1));
                    openBeans.add(memberBean);
                }
            }
            if (TextUtils.equals("1", isMember)) {
                addView1();
            } else {
                addView();
            }
        } else if (!TextUtils.isEmpty(monthAmounts) && monthAmounts.contains(":") && !monthAmounts.contains(",")) {
            List<String> split1 = Arrays.asList(monthAmounts.split(":"));
            MemberBean memberBean = new MemberBean();
            memberBean.setType(split1.get(0).trim());
            memberBean.setValue(split1.get(1));
            openBeans.add(memberBean);
            if (TextUtils.equals("1", isMember)) {
                addView1();
            } else {
                addView();
            }
        }
        // Coupons are replaced only when the reply carries a list; a null list keeps the previous
        // cards.
        if (config.getCoupons() != null){
            memberBeans = config.getCoupons();
            commonAdapter.setDatas(memberBeans);
            commonAdapter.notifyDataSetChanged();
        }
        // The per-month grid is rebuilt from scratch: for example, count "3" with amount "5"
        // yields three beans, each with value "5". The count must be a decimal integer string,
        // because Integer.parseInt throws otherwise, and zero or a negative count gives an empty
        // grid.
        memberBeans1.clear();
        if (!TextUtils.isEmpty(config.getCouponCountPerXday())){
            countTv.setText("\u5f00\u901a\u540e\u5355\u6708\u53ef\u83b7\u5f97" + config.getCouponCountPerXday()
                    + "\u5f20\u5916\u5356\u65e0\u95e8\u69db\u4f18\u60e0\u5238");
            String amount = config.getCouponAmountPerXday();
            int count = Integer.parseInt(config.getCouponCountPerXday());
            for (int i = 0; i < count; i++) {
                MemberBean bean = new MemberBean();
                bean.setValue(amount);
                memberBeans1.add(bean);
            }
            commonAdapter1.setDatas(memberBeans1);
            commonAdapter1.notifyDataSetChanged();
        }
    }

    /**
     * Redraws the non-member plan rows into memberTypeLl, inflating one add_cash_item per bean. It
     * also commits the selection: the checked bean's type and price are copied into monthLength
     * and totalAmount and shown on the open button.
     */
    private void addView() {
        // Removing first keeps redraws from notifyList and repeated replies from stacking
        // duplicate rows.
        memberTypeLl.removeAllViews();
        if (openBeans.size() > 0) {
            for (int i = 0; i < openBeans.size(); i++) {
                final MemberBean bean = openBeans.get(i);
                // Inflated without a parent, so the item root's layout params are not applied; the
                // row is attached to the container at the end of the loop.
                View view = mInflater.inflate(R.layout.add_cash_item, null);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
                TextView cashType = (TextView) view.findViewById(R.id.cash_type);
                TextView cashValue = (TextView) view.findViewById(R.id.cash_value);
                TextView rmbTv = view.findViewById(R.id.rmb_tv);
                cashValue.setText(bean.getValue());
                // Type codes 1, 2, 3, 6, 12 and 24 get fixed labels. Any other type falls back to
                // the type followed by a generic suffix, so an unlisted plan length still gets a
                // label.
                if (TextUtils.equals("1", bean.getType())){
                    cashType.setText("\u6708\u5361");
                }else if (TextUtils.equals("2", bean.getType())){
                    cashType.setText("\u53cc\u6708\u5361");
                }else if (TextUtils.equals("3", bean.getType())){
                    cashType.setText("\u5b63\u5361");
                }else if (TextUtils.equals("6", bean.getType())){
                    cashType.setText("\u534a\u5e74\u5361");
                }else if (TextUtils.equals("12", bean.getType())){
                    cashType.setText("\u5e74\u5361");
                }else if (TextUtils.equals("24", bean.getType())){
                    cashType.setText("\u53cc\u5e74\u5361");
                }else {
                    cashType.setText(bean.getType() + "\u4e2a\u6708\u5361");
                }
                // When no bean is checked, as on the first draw after a reply, the first bean is
                // checked and its values are used. This check sits inside the loop but only takes
                // effect on the first pass, because a bean is checked after that.
                boolean isCheck = false;
                for (int j = 0; j < openBeans.size(); j++) {
                   if (openBeans.get(j).isCheck()){
                       isCheck = true;
                       break;
                   }
                }
                if (!isCheck) {
                    openBeans.get(0).setCheck(true);
                    monthLength = openBeans.get(0).getType();
                    totalAmount = openBeans.get(0).getValue();
                    openBtn.setText("¥" + totalAmount + "  \u7acb\u5373\u5f00\u901a");
                }
                // The checked row gets the highlight colours and backgrounds and the others the
                // muted set. The button text is rewritten so it always shows the checked row's
                // price.
                if (bean.isCheck()) {
                    monthLength = bean.getType();
                    totalAmount = bean.getValue();
                    rmbTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f43031));
                    cashValue.setTextColor(ContextCompat.getColor(mContext, R.color.color_f43031));
                    layout.setBackgroundResource(R.drawable.huiyuan_bg);
                    cashType.setBackgroundResource(R.drawable.shape_round20_f43031_bg);
                    openBtn.setText("¥" + totalAmount + "  \u7acb\u5373\u5f00\u901a");
                } else {
                    rmbTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f2a5a7));
                    cashValue.setTextColor(ContextCompat.getColor(mContext, R.color.color_f2a5a7));
                    layout.setBackgroundResource(R.drawable.choose_bg);
                    cashType.setBackgroundResource(R.drawable.shape_round20_f1dac2_bg);
                }
                // The index is captured per row so that a tap selects that row's bean.
                final int finalI = i;
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyList(finalI);
                    }
                });
                memberTypeLl.addView(view);
            }
        }
    }

    /**
     * Works like addView but for members: it draws into memberTypeLl1, the container in the
     * already-open section, and uses a different suffix on the open button.
     */
    private void addView1() {
        memberTypeLl1.removeAllViews();
        if (openBeans.size() > 0) {
            for (int i = 0; i < openBeans.size(); i++) {
                final MemberBean bean = openBeans.get(i);
                View view = mInflater.inflate(R.layout.add_cash_item, null);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
                TextView cashType = (TextView) view.findViewById(R.id.cash_type);
                TextView cashValue = (TextView) view.findViewById(R.id.cash_value);
                TextView rmbTv = view.findViewById(R.id.rmb_tv);
                cashValue.setText(bean.getValue());
                if (TextUtils.equals("1", bean.getType())){
                    cashType.setText("\u6708\u5361");
                }else if (TextUtils.equals("2", bean.getType())){
                    cashType.setText("\u53cc\u6708\u5361");
                }else if (TextUtils.equals("3", bean.getType())){
                    cashType.setText("\u5b63\u5361");
                }else if (TextUtils.equals("6", bean.getType())){
                    cashType.setText("\u534a\u5e74\u5361");
                }else if (TextUtils.equals("12", bean.getType())){
                    cashType.setText("\u5e74\u5361");
                }else if (TextUtils.equals("24", bean.getType())){
                    cashType.setText("\u53cc\u5e74\u5361");
                }else {
                    cashType.setText(bean.getType() + "\u4e2a\u6708\u5361");
                }
                boolean isCheck = false;
                for (int j = 0; j < openBeans.size(); j++) {
                    if (openBeans.get(j).isCheck()){
                        isCheck = true;
                        break;
                    }
                }
                if (!isCheck) {
                    openBeans.get(0).setCheck(true);
                    monthLength = openBeans.get(0).getType();
                    totalAmount = openBeans.get(0).getValue();
                    openBtn.setText("¥" + totalAmount + "  \u7acb\u5373\u7eed\u8d39");
                }
                if (bean.isCheck()) {
                    monthLength = bean.getType();
                    totalAmount = bean.getValue();
                    rmbTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f43031));
                    cashValue.setTextColor(ContextCompat.getColor(mContext, R.color.color_f43031));
                    layout.setBackgroundResource(R.drawable.huiyuan_bg);
                    cashType.setBackgroundResource(R.drawable.shape_round20_f43031_bg);
                    openBtn.setText("¥" + totalAmount + "  \u7acb\u5373\u7eed\u8d39");
                } else {
                    rmbTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f2a5a7));
                    cashValue.setTextColor(ContextCompat.getColor(mContext, R.color.color_f2a5a7));
                    layout.setBackgroundResource(R.drawable.choose_bg);
                    cashType.setBackgroundResource(R.drawable.shape_round20_f1dac2_bg);
                }
                final int finalI = i;
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyList(finalI);
                    }
                });
                memberTypeLl1.addView(view);
            }
        }
    }

    /**
     * Makes the tapped index the only checked bean, then redraws the container for the current
     * mode. The redraw also updates monthLength, totalAmount and the button text, and it discards
     * the tapped row's view and its listener.
     */
    private void notifyList(int position) {
        for (int j = 0; j < openBeans.size(); j++) {
            if (j == position) {
                openBeans.get(j).setCheck(true);
            } else {
                openBeans.get(j).setCheck(false);
            }
        }
        if (TextUtils.equals("1", isMember)) {
            addView1();
        } else {
            addView();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.open_btn:     //立即开通、立即续费
                commitMemberOrder();
                break;
        }
    }

    /**
     * Sends the user key from ContactUtils.USERKEY with the selected plan's monthLength and
     * totalAmount, both still null if no plan row has been drawn. On a result, the order code and
     * id and the same two values go to MemberPayAct in a bundle. A server error toasts its
     * message, and a connection failure shows nothing.
     */
    private void commitMemberOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userKey", ContactUtils.USERKEY);
        map.put("monthLength", monthLength);
        map.put("totalAmount", totalAmount);
        OkHttpUtils.getInstance().doPost("https://write.service.example/write_interface/cmd/", "order", "newSuperMemberOrder", map, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String result) {
                CommitMemberResultBean resultBean = JSON.parseObject(result, CommitMemberResultBean.class);
                if (resultBean.getResult() != null) {
                    orderCode = resultBean.getResult().getOrderCode();
                    orderId = resultBean.getResult().getOrderId();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderCode", orderCode);
                    bundle.putString("orderId", orderId);
                    bundle.putString("monthLength", monthLength);
                    bundle.putString("totalAmount", totalAmount);
                    startActivity(MemberPayAct.class, bundle);
                }
            }

            @Override
            public void fail(String error_code, String error_msg) {
                toast(error_msg);
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String e) {

            }

            @Override
            public void end() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
