/*
 * Drives the Taobao and Pinduoduo affiliate screens: goods by type, search and its sales sort,
 * collecting, sharing, fans' earnings, buying through the web or the installed app, and Taobao
 * authorisation. A test typically changes rows in the shared store (users, tbkGoods, collects)
 * first. It then opens a screen with a Bundle of extras and steps through it with clicks and typed
 * text. Results are read from the shown texts, the last toast, the intents the screen starts, or
 * the store. clickRow finds list rows by their text, and of builds a one-int Bundle. The other
 * helpers come from AppTest and sibling tests.
 */
package com.norsalia.qiqi.users.jobs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norsalia.qiqi.users.AppTest;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.PddGoodsDetailAct;
import com.norsalia.qiqi.users.activitys.PddSearchAct;
import com.norsalia.qiqi.users.activitys.TaoBaoAct;
import com.norsalia.qiqi.users.activitys.TaoBaoSearchAct;
import com.norsalia.qiqi.users.activitys.TaoBaoH5Act;
import com.norsalia.qiqi.users.activitys.TaoBaoSecondAct;
import com.norsalia.qiqi.users.activitys.TbGoodsDetailAct;
import com.norsalia.qiqi.users.activitys.TbkAuthWebViewAct;
import com.norsalia.qiqi.users.activitys.WebViewAct;
import com.norsalia.qiqi.users.activitys.taobao.MyFansAct;
import com.norsalia.qiqi.users.activitys.taobao.TaobaoTypeListAct;
import com.norsalia.qiqi.users.ui.X5WebView;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Taobao and Pinduoduo jobs: goods by type, search, detail and share, fans and their earnings. */
public class TbkJobsTest extends AppTest {

    /** Clicks the row of the list that shows the text (or a text around it). */
    static void clickRow(View list, String text) throws InterruptedException {
        // The list must be a ViewGroup, or the cast throws. Only its direct children are tried,
        // each matched by the joined texts of everything inside it.
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // This is a substring match on the joined texts, and the first row that matches is
            // pressed. Searching "连衣裙" would therefore hit any row whose texts contain it
            // anywhere.
            if (texts(rows.getChildAt(i)).toString().contains(text)) {
                press(rows.getChildAt(i));
                return;
            }
        }
        // No matching row fails the test and lists every text the list shows.
        throw new AssertionError(text + " not in " + texts(list));
    }

    /**
     * Puts a single int extra into a new Bundle, for example of("index", 0) for the type list.
     */
    private static Bundle of(String key, int value) {
        Bundle b = new Bundle();
        b.putInt(key, value);
        return b;
    }

    @Test
    public void browseByTypeOpenDetailAndShare() throws Exception {
        logIn();
        // Marking user 1 as opened for Tbk with relation id R1 lets the share below go through.
        // The same R1 appears in the shared link.
        store.find("users", "userId", "1").put("isOpenTbk", "1");
        store.find("users", "userId", "1").put("tbkRelationId", "R1");
        TaobaoTypeListAct types = open(TaobaoTypeListAct.class, of("index", 0));
        clickRow(types.findViewById(R.id.child_type_rv), "连衣裙");
        Activity second = next(types);
        assertTrue(second instanceof TaoBaoSecondAct);
        assertTrue(texts(second).toString(), texts(second).toString().contains("碎花雪纺连衣裙夏季新款"));
        // Goods of other child types, such as this T-shirt, must not appear under 连衣裙.
        assertTrue(!texts(second).toString().contains("纯棉短袖T恤男女同款"));
        clickRow(second.findViewById(R.id.rv), "碎花雪纺连衣裙夏季新款");
        Activity detail = next(second);
        assertTrue(detail instanceof TbGoodsDetailAct);
        // Worked through: 129 - 20 = 109, 109 × 10% = 10.90, and half of that is 5.45.
        List<String> shown = texts(detail);
        // (129 - 20) x 10% commission x the buyer's half.
        assertTrue(shown.toString(), shown.contains("店铺：清风女装旗舰店") && shown.contains("分享赚¥5.45"));
        click(detail, R.id.lin_share);
        // Sharing starts a chooser, and the actual send intent with the link travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://uland.taobao.example/coupon/edetail?itemId=600001&relationId=R1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The Taobao page's goods list, pulled down, shows the goods as they are now. */
    @Test
    public void taobaoGoodsPulledDownShowAnew() throws Exception {
        TaoBaoAct taobao = open(TaoBaoAct.class, null);
        assertTrue(texts(taobao).toString(), texts(taobao).contains("碎花雪纺连衣裙夏季新款"));
        // The title is changed in the store after the first load, so only a reload triggered by
        // the pull can show the new one.
        store.find("tbkGoods", "num_iid", "600001").put("title", "碎花雪纺连衣裙秋季新款");
        HomeJobsTest.pullDown(taobao.findViewById(R.id.spring_view));
        assertTrue(texts(taobao).toString(), texts(taobao).contains("碎花雪纺连衣裙秋季新款"));
    }

    @Test
    public void shareNeedsTaobaoAuthorisation() throws Exception {
        logIn();
        Bundle b = new Bundle();
        b.putString("num_iid", "600002");
        TbGoodsDetailAct detail = open(TbGoodsDetailAct.class, b);
        // This test never sets isOpenTbk, so share stops at a toast and starts no activity.
        click(detail, R.id.lin_share);
        assertEquals("请先授权淘宝", toast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    /** Goods collected already show 已收藏 when opened again; a tap removes the collect. */
    @Test
    public void collectedTaobaoGoodsShowCollectedAndATapRemovesIt() throws Exception {
        logIn();
        Bundle b = new Bundle();
        b.putString("num_iid", "600002");
        // The first detail instance collects the goods. The second, opened fresh, must read the
        // collect back and show 已收藏.
        click(open(TbGoodsDetailAct.class, b), R.id.sc_tv);
        TbGoodsDetailAct detail = open(TbGoodsDetailAct.class, b);
        assertEquals("已收藏", text(detail, R.id.sc_tv));
        click(detail, R.id.sc_tv);
        assertEquals("收藏", text(detail, R.id.sc_tv));
        // Removing the collect deletes the goods' row from collects.
        assertEquals(null, store.find("collects", "goodsId", "600002"));
    }

    @Test
    public void searchTaobaoGoods() throws Exception {
        TaoBaoSearchAct search = open(TaoBaoSearchAct.class, null);
        // Searching with an empty keyword gives a toast and leaves the empty-result text on
        // screen.
        click(search, R.id.search_tv);
        assertEquals("请输入搜索关键字", toast());
        assertTrue(texts(search).toString(), texts(search).contains("没有搜到你要的宝贝"));
        type(search, R.id.search_hint, "T恤");
        click(search, R.id.search_tv);
        List<String> shown = texts(search.findViewById(R.id.rv));
        assertTrue(shown.toString(), shown.contains("纯棉短袖T恤男女同款") && shown.contains("棉语小店"));
        // Exactly one row means only the T-shirt matched "T恤".
        assertEquals(1, count(search.findViewById(R.id.rv)));
    }

    @Test
    public void myFansAndTheirEarnings() throws Exception {
        logIn();
        MyFansAct fans = open(MyFansAct.class, null);
        // Worked through with rounding to cents: 6.98 × 20% = 1.396, shown as 1.40, and 3.99 × 20%
        // = 0.798, shown as 0.80.
        List<String> shown = texts(fans);
        // 小明's settled Taobao order earns 6.98 x 20%; 小红's unsettled one 3.99 x 20%.
        assertTrue(shown.toString(), shown.contains("1.40") && shown.contains("0.80") && shown.contains("阿强"));
        // two_ll switches to the settled view, which shows its own label.
        click(fans, R.id.two_ll);
        assertTrue(texts(fans).toString(), texts(fans).contains("粉丝订单已结算返利收益"));
    }

    @Test
    public void searchPinduoduoAndOpenGoods() throws Exception {
        logIn();
        PddSearchAct search = open(PddSearchAct.class, of("type", 5));
        click(search, R.id.search_tv);
        assertEquals("请输入搜索关键字", toast());
        type(search, R.id.search_hint, "坚果");
        click(search, R.id.search_tv);
        View list = search.findViewById(R.id.shop_rv);
        assertEquals(1, count((ViewGroup) list));
        // The sorts read their words: 销量 sorts the found goods by sales.
        press(SquareJobsTest.find(search.getWindow().getDecorView(), "销量"));
        // Sorting reorders the found goods without adding or dropping any, so one row is still
        // shown.
        assertEquals(1, count((ViewGroup) list));
        // The share button inside the first row opens a page whose tip states what the share
        // earns.
        press(((ViewGroup) list).getChildAt(0).findViewById(R.id.share_ll));
        assertEquals("分享链接购买成功，您将获得：4.99元", text(next(search), R.id.tip_tv));
        clickRow(list, "坚果礼盒每日坚果30包");
        Activity detail = next(search);
        assertTrue(detail instanceof PddGoodsDetailAct);
        assertEquals("坚果礼盒每日坚果30包", text(detail, R.id.goodsname_tv));
        assertEquals("49.90", text(detail, R.id.tv_price));
        click(detail, R.id.lin_share);
        assertTrue(texts(next(detail)).contains("坚果礼盒每日坚果30包"));
    }

    @Test
    public void buyItYourselfOpensTheWebPageWithoutPinduoduo() throws Exception {
        logIn();
        Bundle b = new Bundle();
        b.putString("goodsId", "700001");
        PddGoodsDetailAct detail = open(PddGoodsDetailAct.class, b);
        click(detail, R.id.lin_buy);
        // Without Pinduoduo installed, the goods page URL is handed to the next screen as the
        // extra url.
        String url = shadowOf(detail).getNextStartedActivity().getStringExtra("url");
        // startsWith is used so that anything appended after the pid does not matter.
        assertTrue(url, url.startsWith("https://mobile.pdd.example/goods.html?goods_id=700001&pid=P1"));
    }

    @Test
    public void buyItYourselfWithPinduoduoOpensItsMobilePageThatStaysOpen() throws Exception {
        logIn();
        Bundle b = new Bundle();
        b.putString("goodsId", "700001");
        PddGoodsDetailAct detail = open(PddGoodsDetailAct.class, b);
        PackageInfo pdd = new PackageInfo();
        pdd.packageName = "com.xunmeng.pinduoduo";
        // Installing a package under Pinduoduo's name makes it count as present, which switches
        // buying to the app.html launch form.
        shadowOf(detail.getPackageManager()).installPackage(pdd);
        click(detail, R.id.lin_buy);
        WebViewAct page = (WebViewAct) next(detail);
        WebView web = (WebView) ((X5WebView) page.findViewById(R.id.tencet_tbs_webview)).getView();
        String url = shadowOf(web).getLastLoadedUrl();
        // The goods path is percent-encoded inside launch_url: ? becomes %3F, = becomes %3D and &
        // becomes %26.
        assertTrue(url, url.startsWith("https://mobile.pdd.example/app.html?launch_url=goods.html%3Fgoods_id%3D700001%26pid%3DP1"));
        // The web view starts and finishes the page it loads; the screen stays for it.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(page.isFinishing());
    }

    @Test
    public void taobaoAuthorisationPageHandsItsCodeBack() throws Exception {
        logIn();
        Bundle b = new Bundle();
        b.putString("h5Url", "https://uland.taobao.example/coupon/edetail?itemId=600001");
        // The screen named by the act extra is opened first, so it exists when the auth page hands
        // its result back.
        open(TaoBaoH5Act.class, b);
        b = new Bundle();
        b.putString("url", "https://oauth.taobao.com/authorize?response_type=code&redirect_uri=https://m.shop.example");
        b.putString("act", "TaoBaoH5Act");
        TbkAuthWebViewAct auth = open(TbkAuthWebViewAct.class, b);
        WebView web = auth.findViewById(R.id.web_view);
        // The Taobao page sends the user back to the redirect address with the code.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.shop.example/?code=C1&state=1212");
        // Settling lets the code exchange finish, so the toast and the user's isOpenTbk flag can
        // be checked.
        settle();
        assertEquals("授权成功", toast());
        assertEquals("1", store.find("users", "userId", "1").getString("isOpenTbk"));
        assertTrue(auth.isFinishing());
    }

    /** 销量 on the Pinduoduo search sorts by the sales shown, 10万+ above 5000. */
    @Test
    public void pinduoduoSearchSortsBySales() throws Exception {
        PddSearchAct search = open(PddSearchAct.class, of("type", 5));
        type(search, R.id.search_hint, "果");
        click(search, R.id.search_tv);
        assertEquals("销量", text(search, R.id.radio_sale));
        click(search, R.id.radio_sale);
        List<String> shown = texts(search.findViewById(R.id.shop_rv));
        // Order is checked by position in the shown texts. If 已拼10万+件 is missing, indexOf gives -1
        // and the check fails.
        assertTrue(shown.toString(), shown.indexOf("已拼10万+件") >= 0 && shown.indexOf("已拼10万+件") < shown.indexOf("已拼5000件"));
    }
}
