/*
 * Runs a customer-service screen in which tapping a listed question appends a question-and-answer
 * exchange to a scrolling column. At startup it posts the customer id to a remote endpoint and
 * fills the first-level list from the reply. Tapping an entry records it in baseFirstListBean and
 * appends the question, followed either by its answer or, when its type is "1", by a card listing
 * second-level questions. Tapping one of those records it in baseSecondListBean and appends that
 * question and its answer. Every append posts the same runnable, which scrolls to the bottom after
 * layout. The title's right text, the intro tip and the link in each card all open
 * WeiChatServiceAct.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.QuestionResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactServiceAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.service_tv)
    TextView serviceTv;
    @BindView(R.id.reply_ll)
    LinearLayout replyLl;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * commonAdapter lists the first-level questions. secondCommonAdapter is replaced each time a
     * type "1" card is added, so it refers only to the newest card's list.
     */
    private CommonAdapter<QuestionResultBean.ResultBean.FirstListBean> commonAdapter;
    private CommonAdapter<QuestionResultBean.ResultBean.FirstListBean.SecondListBean> secondCommonAdapter;
    /**
     * The list starts empty so the adapter can be built before the network reply arrives. On
     * success this field is replaced by the server's list, not filled in.
     */
    private List<QuestionResultBean.ResultBean.FirstListBean> beans = new ArrayList<>();
    /**
     * Holds the most recently tapped entry. addFirstAskView reads its type and second list from
     * here, so the click handler must set it before calling.
     */
    private QuestionResultBean.ResultBean.FirstListBean baseFirstListBean;
    private QuestionResultBean.ResultBean.FirstListBean.SecondListBean baseSecondListBean;
    /**
     * Used only to post the scroll runnable, so scrolling happens after the newly added views have
     * been laid out.
     */
    private Handler handler = new Handler();
    /**
     * initView colours and underlines the last six characters of this text as a link. Changing the
     * wording means keeping the link phrase at the end, or changing the offset.
     */
    private String tipStr = "欢迎光临智能客服小屋，需要了解什么，可以自助点击对应问题了解哦！\n如果没有你要了解的问题，可以联系人工客服解决哦！我的专属客服";

    @Override
    public void initView(View view) {
        // widgetClick below switches on the ids of these three views.
        backIv.setOnClickListener(this);
        titleTv.setText("客服咨询");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("人工客服");
        rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
        rightTv.setOnClickListener(this);
        serviceTv.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the list moves with the outer NestedScrollView instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);

        Spannable spannable = new SpannableString(tipStr);
        // The one-argument AbsoluteSizeSpan size is in pixels, so this text does not scale with
        // screen density.
        spannable.setSpan(new AbsoluteSizeSpan(35), 0, tipStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour and underline start at length minus 6. For a 60-character text they would
        // cover characters 54 to 60, which is the phrase that the tip's click opens.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_34aeff)), (tipStr.length() - 6), tipStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), (tipStr.length() - 6), tipStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        serviceTv.setText(spannable);

        commonAdapter = new CommonAdapter<QuestionResultBean.ResultBean.FirstListBean>(mContext, R.layout.item_kefu, beans) {
            @Override
            public void convert(ViewHolder holder, final QuestionResultBean.ResultBean.FirstListBean pddTypeBean) {
                final TextView nameTv = holder.getView(R.id.typename_tv);
                holder.setText(R.id.typename_tv, pddTypeBean.getName());
                // Each row's listener captures that row's own bean, so a tap always acts on the
                // entry that was shown, even after the views are recycled.
                nameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseFirstListBean = pddTypeBean;
                        if (TextUtils.equals("1", pddTypeBean.getType())) {
                            // For type "1" the reply argument goes unused, because addFirstAskView
                            // shows the nested list instead; an empty string is passed here.
                            addFirstAskView(replyLl, pddTypeBean.getName(), "");
                        } else {
                            addFirstAskView(replyLl, pddTypeBean.getName(), pddTypeBean.getAnswer());
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(commonAdapter);
        // The request is started after the adapter is attached, so the success callback has an
        // adapter to update.
        queryQuestionData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Appends the question view, then either a second-level card or the answer view. The branch
     * depends on baseFirstListBean, not on any argument. Inflating with a null parent means the
     * root element's layout_ attributes are not applied to the item.
     */
    private void addFirstAskView(LinearLayout replyLl, String question, String reply) {
        View view = mInflater.inflate(R.layout.add_kefu_reply, null);
        TextView tipTv = view.findViewById(R.id.service_tv);
        tipTv.setText(question);
        replyLl.addView(view);
        if (TextUtils.equals("1", baseFirstListBean.getType())) {
            addTypeView(replyLl, baseFirstListBean.getSecondList());
        } else {
            addReplyView(replyLl, reply);
        }
        // Each nested add also posts the runnable, so one tap queues two or three scrolls to the
        // bottom.
        handler.post(runnable);
    }

    /**
     * The answer comes from baseSecondListBean, which the row listener in addTypeView sets just
     * before calling this method.
     */
    private void addSecondAskView(LinearLayout replyLl, String askStr) {
        View view = mInflater.inflate(R.layout.add_kefu_reply, null);
        TextView tipTv = view.findViewById(R.id.service_tv);
        tipTv.setText(askStr);
        replyLl.addView(view);
        addReplyView(replyLl, baseSecondListBean.getAnswer());
        handler.post(runnable);
    }

    /**
     * The answer is shown with the add_kefu_ask layout, while questions use add_kefu_reply.
     */
    private void addReplyView(LinearLayout replyLl, String replyStr) {
        View view = mInflater.inflate(R.layout.add_kefu_ask, null);
        TextView tipTv = view.findViewById(R.id.service_tv);
        tipTv.setText(replyStr);
        replyLl.addView(view);
        handler.post(runnable);
    }

    /**
     * fullScroll moves the outer scroll view to its end. It runs from the handler so that the new
     * children's height has already been measured.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    };

    /**
     * Each call builds a new card with its own list of second-level questions and a link to the
     * chat screen. Cards accumulate in replyLl, and earlier ones are never removed.
     */
    private void addTypeView(final LinearLayout replyLl, List<QuestionResultBean.ResultBean.FirstListBean.SecondListBean> secondListBeanList) {
        View view = mInflater.inflate(R.layout.add_kefu_type, null);
        final TextView tipTv = view.findViewById(R.id.service_tip);
        // This local tipStr hides the field of the same name. Here the whole phrase is underlined
        // and no colour span is applied.
        String tipStr = "我的专属客服";
        Spannable spannable = new SpannableString(tipStr);
        spannable.setSpan(new AbsoluteSizeSpan(35), 0, tipStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), 0, tipStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTv.setText(spannable);

        RecyclerView recyclerView1 = view.findViewById(R.id.recyclerView);
        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView1.setNestedScrollingEnabled(false);
        // The adapter is given the bean's own list, so this card shows whatever the server sent
        // for that entry.
        secondCommonAdapter = new CommonAdapter<QuestionResultBean.ResultBean.FirstListBean.SecondListBean>(mContext, R.layout.item_kefu, secondListBeanList) {
            @Override
            public void convert(ViewHolder holder, final QuestionResultBean.ResultBean.FirstListBean.SecondListBean pddTypeBean) {
                final TextView nameTv = holder.getView(R.id.typename_tv);
                holder.setText(R.id.typename_tv, pddTypeBean.getQuestion());
                nameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseSecondListBean = pddTypeBean;
                        addSecondAskView(replyLl, pddTypeBean.getQuestion());
                    }
                });
            }
        };
        recyclerView1.setAdapter(secondCommonAdapter);

        tipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same screen as right_tv and service_tv in widgetClick.
                startActivity(WeiChatServiceAct.class);
            }
        });
        replyLl.addView(view);
        handler.post(runnable);
    }

    /**
     * Posts custId to the read endpoint. On success it swaps in the first-level list, and a
     * failure or connection error shows its message as a toast; the logout, start and end
     * callbacks do nothing.
     */
    private void queryQuestionData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("custId", ContactUtils.CUSTOMER_ID);
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "baseAdvertise", "queryQnrListApp", map, new OkHttpListener() {
            @Override
            public void success(String json) {
                QuestionResultBean resultBean = JSON.parseObject(json, QuestionResultBean.class);
                // When the reply has no result, the list keeps its current contents, which are
                // empty on first load, and no message is shown.
                if (null != resultBean.getResult()) {
                    beans = resultBean.getResult().getFirstList();
                    // setDatas points the adapter at the new list, because replacing beans alone
                    // would leave the adapter holding the old empty one.
                    commonAdapter.setDatas(beans);
                    commonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void logout() {

            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }

            @Override
            public void start() {

            }

            @Override
            public void end() {

            }
        });
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        // service_tv falls through to right_tv, so both open WeiChatServiceAct. Any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.service_tv:
            case R.id.right_tv:
                startActivity(WeiChatServiceAct.class);
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_kefu;
    }
}
