/*
 * Drives the message centre, the news detail and the OA board under Robolectric against the test
 * server and checks what each list shows and which screen each tap starts. Every test signs in as
 * zhangsan and then reaches a list, either through the Messages tab or, with openBoard, through
 * the home screen's tile. Loaded data arrives later than the calls that ask for it, so checks on
 * it go through waitFor with a condition instead of an immediate assertion. Several tests also
 * read the server's Store directly, to see what a screen wrote, or seed it before a screen is
 * opened.
 */
package com.selnodex;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selnodex.control.activity.CalenderActivity;
import com.selnodex.control.activity.ImageShowActivity;
import com.selnodex.control.activity.MainActivity;
import com.selnodex.control.activity.MessageDetailActivity;
import com.selnodex.control.activity.NewsDetailActivity;
import com.selnodex.control.activity.OADetailActivity;
import com.selnodex.control.activity.OALookActivity;
import com.selnodex.control.activity.SearchOAActivity;
import com.selnodex.control.activity.ShenPiDetailActivity;
import com.selnodex.control.activity.SignActivity;
import com.selnodex.control.activity.WebViewActivity;
import com.selnodex.control.fragment.HomeFragment;
import com.selnodex.control.fragment.MessageFragment;
import com.selnodex.control.fragment.MessageMainFragment;
import com.selnodex.control.fragment.OAZiXinFragment;
import com.selnodex.databinding.ActivityMessageDetailBinding;
import com.selnodex.databinding.ActivityNewsDetailBinding;
import com.selnodex.databinding.FragmentMainMessageBinding;
import com.selnodex.model.event.MessageReadEvent;
import com.selnodex.utils.RxBus;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import oaserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 (message centre, message detail), 13 (news and comments) and 14 (the OA board). A tall
 *  screen, so that every row of a list is laid out. */
@Config(qualifiers = "w400dp-h4000dp")
public class MessagesTest extends OaTestBase {

    @Test
    public void filterPopupShowsOnlyTheChosenKind() {
        MainActivity main = signIn("zhangsan");
        RecyclerView list = messageList(main);
        // The unfiltered count of six is reached first, so each later count is the effect of a
        // choose call and not of the first load still arriving.
        waitFor("zhangsan's six messages", () -> list.getAdapter().getItemCount() == 6);
        choose(main, "公告");
        // Picking 公告 narrows the list to one row, the holiday notice.
        waitFor("the notices", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("关于2024年国庆节放假安排的通知"));
        choose(main, "信息");
        // The information filter keeps three rows, and the notice must drop out.
        waitFor("the information", () -> list.getAdapter().getItemCount() == 3);
        String shown = texts(list);
        assertTrue(shown, shown.contains("9月工资条已发放") && shown.contains("考勤异常提醒") && shown.contains("打卡提醒"));
        assertFalse(shown.contains("国庆节"));
        choose(main, "审批");
        // The text is part of the condition because the notice filter also left one row, so a
        // count of 1 alone would pass before the approval filter had taken effect.
        waitFor("the approvals", () -> list.getAdapter().getItemCount() == 1 && texts(list).contains("请假申请已通过"));
        choose(main, "全部");
        // Choosing 全部 must bring back all six rows.
        waitFor("all again", () -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void tapsRouteByKindAndMarkTheMessageRead() {
        MainActivity main = signIn("zhangsan");
        RecyclerView list = messageList(main);
        waitFor("the messages", () -> list.getAdapter().getItemCount() == 6);
        List<MessageReadEvent> reads = new ArrayList<>();
        // The subscription is keyed on this test object, so the finally block can remove it, and
        // errors are ignored; each MessageReadEvent posted while tapping lands in reads.
        RxBus.getIntanceBus().addSubscription(this, RxBus.getIntanceBus().doSubscribe(MessageReadEvent.class, reads::add, e -> { }));
        try {
            tapText(list, "考勤异常提醒");
            awaitStarted(main, CalenderActivity.class);
            // The read mark is checked on the server's copy: after the tap, message 3 holds
            // readornot 0.
            assertEquals(0, Store.l(message(3), "readornot"));
            // One tap has posted exactly one read event.
            assertEquals(1, reads.size());
            tapText(list, "打卡提醒");
            awaitStarted(main, SignActivity.class);
            tapText(list, "9月工资条已发放");
            Intent detail = awaitStarted(main, MessageDetailActivity.class);
            // The salary message opens its detail with the message id passed as the long extra
            // data, here 2.
            assertEquals(2L, detail.getLongExtra("data", 0));
            // The default of true makes this pass only if the extra was written as false, meaning
            // the message was already read.
            assertFalse("already read", detail.getBooleanExtra("isUpadte", true));
            tapText(list, "公司年度团建活动回顾");
            Intent news = awaitStarted(main, NewsDetailActivity.class);
            // The news message passes the news item's id, 102, and not the message's own id.
            assertEquals(102L, news.getLongExtra("data", 0));
            tapText(list, "请假申请已通过");
            Intent approval = awaitStarted(main, ShenPiDetailActivity.class);
            // An approval passes its id as the string extra id, unlike the long data extras of the
            // other kinds.
            assertEquals("1", approval.getStringExtra("id"));
        } finally {
            // Removing the subscription here keeps it from outliving the test, even if an
            // assertion above fails.
            RxBus.getIntanceBus().unSubscribe(this);
        }
    }

    @Test
    public void messageDetailShowsSummaryPicturesAndFilesAndIsRead() {
        MainActivity main = signIn("zhangsan");
        RecyclerView list = messageList(main);
        waitFor("the messages", () -> list.getAdapter().getItemCount() == 6);
        tapText(list, "关于2024年国庆节放假安排的通知");
        MessageDetailActivity detail = next(main, MessageDetailActivity.class);
        ActivityMessageDetailBinding b = (ActivityMessageDetailBinding) detail.getBinding();
        // The summary text is the sign that the detail has loaded, and the checks below depend on
        // that.
        waitFor("the summary", () -> texts(b.getRoot()).contains("值班表与放假安排见附件"));
        // Opening the detail marks message 1 read on the server, even without a tap on a read
        // button.
        assertEquals(0, Store.l(message(1), "readornot"));
        // The holiday notice has one picture and a file row named 放假安排.txt.
        assertEquals(1, b.llImage.getChildCount());
        assertTrue(texts(b.llFile).contains("放假安排.txt"));
        b.llImage.getChildAt(0).performClick();
        Intent show = awaitStarted(detail, ImageShowActivity.class);
        // The image extra is a serializable collection whose toString ends in the picture's path
        // and a closing bracket.
        assertTrue(show.getSerializableExtra("data").toString().endsWith("files/seed_holiday.png]"));
    }

    @Test
    public void postedCommentShowsAtOnceAndOnReload() {
        MainActivity main = signIn("zhangsan");
        RecyclerView list = messageList(main);
        waitFor("the messages", () -> list.getAdapter().getItemCount() == 6);
        tapText(list, "公司年度团建活动回顾");
        NewsDetailActivity news = next(main, NewsDetailActivity.class);
        ActivityNewsDetailBinding b = (ActivityNewsDetailBinding) news.getBinding();
        // The first RecyclerView under the root is the comment list, and its adapter stays null
        // until comments load, so the conditions check for null first.
        RecyclerView comments = first(b.getRoot(), RecyclerView.class);
        waitFor("the two comments", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        assertTrue(texts(b.getRoot()).contains("公司年度团建活动回顾"));
        // The padding spaces must not block the post, and the field must be empty once the post
        // succeeds.
        b.etComment.setText("  下次还要参加  ");
        labelled(b.getRoot(), "发送").performClick();
        waitFor("the new comment", () -> comments.getAdapter().getItemCount() == 3);
        assertEquals("评论成功", lastToast());
        assertEquals("", b.etComment.getText().toString());
        // The new comment goes to row 0, above the seeded ones.
        waitFor("it on top", () -> texts(comments.getChildAt(0)).contains("下次还要参加"));
        // The fresh comment's time shows as 今天 followed by a time, while the older one keeps its
        // full date.
        assertTrue(texts(comments.getChildAt(0)).contains("今天 ") && texts(comments.getChildAt(1)).contains("2024-09-2"));

        // A second activity built from the same intent loads the comments again from the server,
        // which proves the comment was stored and not just added to the local list.
        NewsDetailActivity again = Robolectric.buildActivity(NewsDetailActivity.class, news.getIntent()).setup().get();
        RecyclerView reloaded = first(again.getBinding().getRoot(), RecyclerView.class);
        waitFor("three comments from the server", () -> reloaded.getAdapter() != null && reloaded.getAdapter().getItemCount() == 3);
        // The reloaded top row carries the author name 张三 as sent back by the server.
        assertTrue(texts(reloaded.getChildAt(0)).contains("张三") && texts(reloaded.getChildAt(0)).contains("下次还要参加"));
    }

    @Test
    public void emptyCommentIsRefused() {
        MainActivity main = signIn("zhangsan");
        RecyclerView list = messageList(main);
        waitFor("the messages", () -> list.getAdapter().getItemCount() == 6);
        tapText(list, "公司年度团建活动回顾");
        NewsDetailActivity news = next(main, NewsDetailActivity.class);
        ActivityNewsDetailBinding b = (ActivityNewsDetailBinding) news.getBinding();
        RecyclerView comments = first(b.getRoot(), RecyclerView.class);
        waitFor("the comments", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        // A field of blanks counts as empty.
        b.etComment.setText("   ");
        labelled(b.getRoot(), "发送").performClick();
        assertEquals("请填写评论内容", lastToast());
        // These checks come straight after the click, with no waiting, and the store must still
        // hold the two seeded comments of news item 102.
        assertEquals(2, server.store().where("comments", c -> Store.l(c, "consultation_id") == 102).size());
        assertEquals(2, comments.getAdapter().getItemCount());
    }

    @Test
    public void boardListsNoticesAndNewsByCategoryAndOpensDetailAndLink() {
        OALookActivity board = openBoard();
        // The notice list is the first RecyclerView inside the tab host's content.
        RecyclerView notices = first(board.findViewById(android.R.id.tabcontent), RecyclerView.class);
        waitFor("company 1's three notices", () -> notices.getAdapter().getItemCount() == 3);
        // Rows of another organisation must not appear, even though they are in the store.
        assertFalse(texts(notices).contains("星河商贸"));
        tapText(notices, "关于2024年国庆节放假安排的通知");
        OADetailActivity detail = next(board, OADetailActivity.class);
        // The detail's extended-information line shows the notice's link.
        waitFor("the notice", () -> texts(detail.findViewById(android.R.id.content)).contains("扩展信息：https://www.example.com/oa/holiday"));
        assertTrue(texts(detail.findViewById(R.id.ll_file)).contains("放假安排.txt"));
        ((ViewGroup) detail.findViewById(R.id.fv_image)).getChildAt(0).performClick();
        // The picture path comes back joined to the server's base URL, inside brackets.
        assertEquals("[" + server.baseUrl() + "files/seed_holiday.png]", awaitStarted(detail, ImageShowActivity.class).getSerializableExtra("data").toString());
        detail.findViewById(R.id.tv_lianjie).performClick();
        WebViewActivity web = next(detail, WebViewActivity.class);
        // Tapping the link opens WebViewActivity, and the shadow WebView records the URL it last
        // loaded.
        assertEquals("https://www.example.com/oa/holiday", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        ((FragmentTabHost) board.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        // Idling the main looper runs the tab switch's fragment transaction, so the fragment
        // lookup below can find OAZiXinFragment.
        shadowOf(Looper.getMainLooper()).idle();
        OAZiXinFragment news = fragment(board.getSupportFragmentManager(), OAZiXinFragment.class);
        // Pager page 0 holds all five news items.
        waitFor("all five news items", () -> newsShown(news, 0) == 5);
        board.findViewById(R.id.tv_caiwu).performClick();
        // The finance tab moves the pager to item 2.
        assertEquals(2, ((ViewPager) board.findViewById(R.id.view_pager)).getCurrentItem());
        // Page 2 lists one item, the reimbursement note checked below.
        waitFor("the finance news only", () -> newsShown(news, 2) == 1);
        // FragmentPagerAdapter tags its pages as android:switcher, the pager's id and the
        // position, which is how the page fragment is found here.
        assertTrue(texts(first(news.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":2").getView(), RecyclerView.class)).contains("报销流程调整说明"));
    }

    /** A second page of notices is announced to the list as rows inserted below the first page. */
    @Test
    public void moreNoticesAreInsertedBelowTheFirstPage() {
        // Adding eight organisation-1 notices to the three seeded ones makes eleven, so the first
        // page fills with ten and one is left for the second page. Their release times fall with
        // i, which fixes their order.
        for (int i = 1; i <= 8; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("organizationId", 1);
            n.addProperty("type", 1);
            n.addProperty("modular", 1);
            n.addProperty("title", "值班通知" + i);
            n.addProperty("publisher", "人事行政部");
            n.addProperty("releasetime", 1700000000000L - i);
            server.store().insert("consultations", n);
        }
        OALookActivity board = openBoard();
        RecyclerView notices = first(board.findViewById(android.R.id.tabcontent), RecyclerView.class);
        waitFor("the first page", () -> notices.getAdapter().getItemCount() == 10);
        List<String> inserted = new ArrayList<>();
        // The observer is added after the first page, so it records the second page's changes and
        // nothing else.
        notices.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        pullUp(notices, first(board.findViewById(android.R.id.tabcontent), TwinklingRefreshLayout.class));
        waitFor("the second page", () -> notices.getAdapter().getItemCount() == 11);
        // A single range of one row starting at position 10 is expected; a whole-list
        // notifyDataSetChanged would not call onItemRangeInserted and would leave the record
        // empty.
        assertEquals("[10+1]", inserted.toString());
    }

    @Test
    public void searchFindsOnlyMatchingItemsOfTheCompany() {
        OALookActivity board = openBoard();
        board.findViewById(R.id.base_title_right_iv).performClick();
        SearchOAActivity search = next(board, SearchOAActivity.class);
        // Searching with the field empty gives a toast and sends no search.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", lastToast());
        ((TextView) search.findViewById(R.id.et_search)).setText("通知");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView results = search.findViewById(R.id.recycler_view);
        // The word 通知 matches three notices of company 1.
        waitFor("three notices", () -> results.getAdapter().getItemCount() == 3);
        String shown = texts(results);
        assertTrue(shown, shown.contains("办公区消防安全检查通知") && shown.contains("年度员工体检通知"));
        assertFalse(shown.contains("星河商贸"));
        tapText(results, "办公区消防安全检查通知");
        // The search result passes its id as the int extra id, here 103.
        assertEquals(103, awaitStarted(search, OADetailActivity.class).getIntExtra("id", 0));
        ((TextView) search.findViewById(R.id.et_search)).setText("不存在的标题");
        search.findViewById(R.id.tv_search).performClick();
        // A search with no match empties the adapter and must show tv_empty.
        waitFor("no result", () -> results.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_empty).getVisibility());
    }

    // ---- helpers ----

    private JsonObject message(long id) {
        // Looks up a message row by id in the server's store, for checking the read flag the app
        // wrote.
        return server.store().byId("messages", id);
    }

    /** Home's info tile opens the OA board. */
    private OALookActivity openBoard() {
        MainActivity main = signIn("zhangsan");
        HomeFragment home = fragment(main.getSupportFragmentManager(), HomeFragment.class);
        // The tile's view is taken from HomeFragment's binding and clicked.
        home.getViewModel().getViewDataBinding().viewJumpToIntercityPlaceOrderXinbang.performClick();
        return next(main, OALookActivity.class);
    }

    /** The Messages tab, on its 全部 list. */
    private static RecyclerView messageList(MainActivity main) {
        // Tab 1 of the main screen is the message centre, and its child MessageFragment holds the
        // list.
        MessageMainFragment centre = tab(main, 1);
        return fragment(centre.getChildFragmentManager(), MessageFragment.class).getViewModel().getViewDataBinding().recyclerView;
    }

    /** Opens the filter popup from the 全部 tab and picks an entry. */
    private static void choose(MainActivity main, String label) {
        MessageMainFragment centre = fragment(main.getSupportFragmentManager(), MessageMainFragment.class);
        ((FragmentMainMessageBinding) centre.getViewModel().getViewDataBinding()).tabhost.getTabWidget().getChildTabViewAt(1).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RadioGroup group = popup.getContentView().findViewById(R.id.radio_group);
        tapText(group, label);
        // The pick must close the popup, so the next choose opens a new one instead of tapping a
        // stale one.
        assertFalse(popup.isShowing());
    }

    /** Rows of the news pager's page at a position (its fragment's list). */
    private static int newsShown(OAZiXinFragment news, int position) {
        Fragment page = news.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        RecyclerView r = page == null || page.getView() == null ? null : first(page.getView(), RecyclerView.class);
        // Returns -1 while the page fragment, its view or its adapter does not exist yet, so
        // conditions comparing counts stay false until the page is ready.
        return r == null || r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }
}
