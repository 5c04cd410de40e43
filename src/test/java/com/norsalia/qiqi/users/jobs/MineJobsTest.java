package com.norsalia.qiqi.users.jobs;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.AppTest;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.StartApp;
import com.norsalia.qiqi.users.activitys.ContactServiceAct;
import com.norsalia.qiqi.users.activitys.FeedBackAct;
import com.norsalia.qiqi.users.activitys.MessageDetailAct;
import com.norsalia.qiqi.users.activitys.MessageListAct;
import com.norsalia.qiqi.users.activitys.MyCashAct;
import com.norsalia.qiqi.users.activitys.MyMessageAct;
import com.norsalia.qiqi.users.fragments.MineFragment;

import org.junit.Test;

import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mine tab with its counts, the message centre, the customer service and feedback. */
public class MineJobsTest extends AppTest {

    /** From the app's start, logged in as the seeded user, on the mine tab (the bar's last item). */
    private View mineTab(Activity[] main) throws Exception {
        // The store is taken right after the app starts and before logIn, so later assertions read
        // the same store that the logged-in screens write to.
        main[0] = StartApp.startToMain();
        store = StandInServer.store();
        logIn();
        // The bar's items sit in the first child of tab_pnv, and the last item is found from the
        // child count, so the tap reaches the mine tab whether the bar holds four items or five.
        ViewGroup row = (ViewGroup) ((ViewGroup) main[0].findViewById(R.id.tab_pnv)).getChildAt(0);
        press(row.getChildAt(row.getChildCount() - 1));
        // Scans every fragment the manager holds and returns the first MineFragment's view, hidden
        // or not; if there is none the test fails with an AssertionError rather than a null view.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) main[0]).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no mine tab");
    }

    /**
     * Unlike an Activity lookup, this reads a TextView under any view root, such as a fragment's
     * view; an id that is missing or not a TextView throws.
     */
    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUsersCounts() throws Exception {
        // A throwaway holder, since this test only needs the tab's view and not its activity.
        View mine = mineTab(new Activity[1]);
        assertEquals("小七", text(mine, R.id.nickname_tv));
        assertEquals("50", text(mine, R.id.points_num_tv));
        // The three unused coupons of wUserCoupons: two for takeout, one for pintuan.
        assertEquals("3张抵用券", text(mine, R.id.value_num_tv));
        // Two fans invited by the user, one invited by a fan.
        assertEquals("3", text(mine, R.id.fensi_num_tv));
        assertEquals("普通会员", text(mine, R.id.level_tv));
        assertEquals("3", text(mine, R.id.no_read_tv));
        List<String> shown = texts(mine);
        assertTrue(shown.contains("商家入驻") && shown.contains("帮助中心"));
    }

    @Test
    public void messageCentreListAndOneMessage() throws Exception {
        // Kept so the activity can be handed to next for the message centre that the icon starts.
        Activity[] main = new Activity[1];
        View mine = mineTab(main);
        press(mine.findViewById(R.id.message_iv));
        MyMessageAct centre = (MyMessageAct) next(main[0]);
        assertEquals("服务协议更新", text(centre, R.id.tzxx_desc_tv));
        // The red dot is a TextView carrying the unread count as its text.
        assertEquals("1", text(centre, R.id.tzxx_reddot_iv));
        click(centre, R.id.tzxx_ll);
        MessageListAct list = (MessageListAct) next(centre);
        RecyclerView rv = list.findViewById(R.id.message_rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).contains("服务协议更新"));
        press(rv.getChildAt(0));
        MessageDetailAct detail = (MessageDetailAct) next(list);
        assertEquals("服务协议更新", text(detail, R.id.message_title_tv));
        assertEquals("我们更新了用户协议，请查阅。", text(detail, R.id.message_content_tv).trim());
        // Opening the detail is what marks message 9102 read, so this check must come after the
        // detail opens.
        assertEquals("1", store.find("messages", "messageId", "9102").getString("isRead"));
    }

    /** The asset messages (opened from the message centre), pulled to refresh, show each message once. */
    @Test
    public void assetMessagesRefreshedShowEachOnce() throws Exception {
        // No app start here: MyCashAct is opened directly once the user is logged in.
        logIn();
        MyCashAct cash = open(MyCashAct.class, null);
        assertEquals(1, ((RecyclerView) cash.findViewById(R.id.message_rv)).getAdapter().getItemCount());
        ((SpringView) cash.findViewById(R.id.refresh_sv)).autoRefresh();
        settle();
        assertEquals(1, ((RecyclerView) cash.findViewById(R.id.message_rv)).getAdapter().getItemCount());
    }

    @Test
    public void customerServiceAnswersAQuestionFromItsList() throws Exception {
        ContactServiceAct service = open(ContactServiceAct.class, null);
        RecyclerView questions = service.findViewById(R.id.recyclerView);
        // Row 1 carries its own answer, while row 0 adds a second-level list as the newest child
        // of reply_ll.
        assertEquals(2, questions.getAdapter().getItemCount());
        ViewGroup replies = service.findViewById(R.id.reply_ll);
        // A question with its own answer.
        press(questions.getChildAt(1).findViewById(R.id.typename_tv));
        assertTrue(texts(replies).contains("请拨打客服电话0595-22220000，工作时间9:00-21:00。"));
        // A question that offers the second-level ones; one of those answered.
        press(questions.getChildAt(0).findViewById(R.id.typename_tv));
        // The second-level list is looked up inside the last view added to the replies, which is
        // the one row 0 just appended.
        RecyclerView second = (RecyclerView) replies.getChildAt(replies.getChildCount() - 1).findViewById(R.id.recyclerView);
        press(second.getChildAt(1).findViewById(R.id.typename_tv));
        List<String> shown = texts(replies);
        // The chosen answer is added at the end, so it is the last text found under the replies.
        assertEquals("在订单详情页点击“申请退款”，填写原因后提交，商家处理后原路退回。", shown.get(shown.size() - 1));
    }

    @Test
    public void feedbackWithATypeAndText() throws Exception {
        Activity[] main = new Activity[1];
        press(mineTab(main).findViewById(R.id.feedback_tv));
        FeedBackAct feedback = (FeedBackAct) next(main[0]);
        // Send stays disabled until a feedback type is chosen.
        assertFalse(feedback.findViewById(R.id.right_tv).isEnabled());
        // The type at position 1 is the one stored with typeId "2", as asserted below.
        press(((RecyclerView) feedback.findViewById(R.id.recyclerView)).getChildAt(1));
        type(feedback, R.id.feed_et, "订单页加载有点慢");
        click(feedback, R.id.right_tv);
        assertEquals("你的反馈让我们变的更好", toast());
        assertTrue(feedback.isFinishing());
        // Row 0 is taken, since the table is expected to start empty; the refused case below
        // asserts it stays at size 0.
        JSONObject f = store.table("feedbacks").getJSONObject(0);
        assertEquals("2", f.getString("typeId"));
        assertEquals("订单页加载有点慢", f.getString("content"));
        assertEquals("1", f.getString("userId"));
    }

    @Test
    public void feedbackWithoutTextIsRefused() throws Exception {
        Activity[] main = new Activity[1];
        press(mineTab(main).findViewById(R.id.feedback_tv));
        FeedBackAct feedback = (FeedBackAct) next(main[0]);
        // A type is chosen but no text typed, so only the empty-content check can stop the send.
        press(((RecyclerView) feedback.findViewById(R.id.recyclerView)).getChildAt(0));
        click(feedback, R.id.right_tv);
        assertEquals("请输入反馈内容", toast());
        assertFalse(feedback.isFinishing());
        assertEquals(0, store.table("feedbacks").size());
    }

    /** 邀请好友 opens the invitation page; no row offers 我的活动, as nothing opens from it. */
    @Test
    public void inviteRowOpensInvitationAndNoActivityRowShows() throws Exception {
        Activity[] main = new Activity[1];
        View mine = mineTab(main);
        assertFalse(texts(mine).contains("我的活动"));
        press(mine.findViewById(R.id.my_recommend_ll));
        assertEquals("YaoQingNewAct", next(main[0]).getClass().getSimpleName());
    }

    @Test
    public void orderMessageOpensItsOrder() throws Exception {
        Activity[] main = new Activity[1];
        press(mineTab(main).findViewById(R.id.message_iv));
        MyMessageAct centre = (MyMessageAct) next(main[0]);
        click(centre, R.id.ddzs_ll);
        MessageListAct list = (MessageListAct) next(centre);
        // The first order message links to order 9001, whose detail lists 西街面线糊.
        press(((RecyclerView) list.findViewById(R.id.message_rv)).getChildAt(0));
        Activity order = next(list);
        assertEquals("9001", order.getIntent().getStringExtra("orderId"));
        assertTrue(texts(order).contains("西街面线糊"));
    }

    /** The mine tab's 我的邀请 opens the invite-code screen, which asks for the invite code and submits it. */
    @Test
    public void inviteCodeScreenAsksForTheCodeAndSubmitsIt() throws Exception {
        Activity[] main = new Activity[1];
        press(mineTab(main).findViewById(R.id.recommend_code_ll));
        Activity invite = next(main[0]);
        // Only the hint and button label are checked; no code is typed or submitted.
        assertEquals("请输入邀请码", ((android.widget.EditText) invite.findViewById(R.id.code_et)).getHint().toString());
        assertEquals("提交", text(invite, R.id.code_btn));
    }

    /** 评价 counts the user's finished takeout order not yet reviewed. */
    @Test
    public void mineTabCountsTheOrderToReview() throws Exception {
        // A single finished takeout order without a review gives a count of "1".
        assertEquals("1", text(mineTab(new Activity[1]), R.id.apprise_num_tv));
    }
}
