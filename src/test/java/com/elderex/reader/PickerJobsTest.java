/*
 * Drives the picker screen (myPickerActivity) end to end against the test server. Each test signs
 * in a user with a unique uid, seeds underlines or liked one-words through call, opens the screen
 * and waits with idleUntil until its two list fragments hold the expected items. The static
 * helpers act as a user would: long-press menus, confirm dialogs, flings and tab clicks. A single
 * saved row shows as three items, matching the day heading and footer around the rows, so rows are
 * read from child index 1. The seeding must happen before the activity is built, because the
 * expected counts and the MMKV counters depend on it.
 */
package com.elderex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import app.article.callbacks.ArticleState;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.entity.oneword;
import com.elderex.reader.share.shareIdeasActivity;
import com.elderex.reader.share.shareOnewordActivity;
import com.elderex.reader.user.myPicker.myPickerActivity;
import com.tencent.mmkv.MMKV;


import app.music.PersonFragment;
import app.underline.OnewordFragment;
import app.underline.OnewordSyncThread;
import app.underline.UnderlineFragment;
import app.underline.UnderlineSyncThread;

import java.io.IOException;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest extends JobTest {
    @Before
    public void setUp() throws IOException {
        // Every test sends its requests through call, so the server is started before any test
        // body runs.
        startServer();
    }

    /** A fresh signed-in user (unique uid) known to the backend, or the logged-out "A" for null. */
    static String signIn(String name) {
        // The nanoTime suffix makes each uid unique, so rows saved earlier under the same name
        // never show up. For example, "pk" becomes "pk" followed by the current nanosecond count.
        String uid = name == null ? "A" : name + System.nanoTime();
        if (name != null) {
            // Only a named user is registered with the backend; the logged-out "A" is stored
            // locally without any login call.
            call("/user/login", "(uid," + uid + ")%%(username," + name + ")");
        }
        MMKV.defaultMMKV().encode("uid", uid);
        // Clears the same "wellcome" flag that the settings screen's guide reset sets to true,
        // before any activity is built.
        MMKV.defaultMMKV().encode("wellcome", false);
        return uid;
    }

    /** Scrolls a list to its end and lets it come to rest there, as a user's fling does. */
    static void scrollToEnd(RecyclerView list) {
        // A distance of a million pixels is far larger than these lists, so the scroll ends at the
        // last item.
        list.smoothScrollBy(0, 1_000_000);
        // Smooth scrolling runs as an animation on the main looper. Advancing its clock three
        // seconds lets the animation finish and lets any load-more triggered at the end be
        // requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Long-presses a row and chooses one entry of the bottom menu that opens, as the user does. */
    static void choose(View row, String entry) {
        row.performLongClick();
        // ShadowDialog.getLatestDialog returns the bottom menu dialog that the long press has just
        // shown.
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView items = menu.findViewById(R.id.recyclerView_target);
        // The menu's RecyclerView has child views only after a layout pass; without it the loop
        // would find no entries.
        layOut(items);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (((TextView) item.findViewById(R.id.title)).getText().toString().equals(entry)) {
                // The first entry whose title matches is clicked through its R.id.item view, and
                // the search stops there.
                item.findViewById(R.id.item).performClick();
                return;
            }
        }
        // Reached only when no laid-out entry has this title, so a renamed or hidden entry fails
        // the test here instead of doing nothing.
        throw new AssertionError("no menu entry " + entry);
    }

    /** Presses the confirm button of the alert dialog on top. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Saves one underline in article 1003 covering start to start+5, with content "划线" plus start.
     * For example, start 3 gives positions 3 to 8 and content "划线3", the text the first test reads
     * back. Returns the server's response text.
     */
    static String mark(String uid, int start) {
        return call("/underline/mark", "(uid," + uid + ")%%(articleID,1003)%%(isMark,true)%%(pos_start," + start
                + ")%%(pos_end," + (start + 5) + ")%%(content,划线" + start + ")%%(articleName,一碗面的温度)");
    }

    /** Likes n different one-words for uid, newest last. */
    static void likeOnewords(String uid, int n) {
        // A LinkedHashSet drops ids that the random endpoint repeats and keeps first-seen order,
        // which is the order they are liked in.
        Set<String> ids = new LinkedHashSet<>();
        // Each pass fetches another random batch, because one batch may hold fewer than n distinct
        // ids.
        while (ids.size() < n) {
            // Ids are pulled from the raw response text by matching each "id":"<digits>" pair, not
            // by parsing JSON.
            Matcher m = Pattern.compile("\"id\":\"(\\d+)\"").matcher(call("/oneword/random", ""));
            while (m.find() && ids.size() < n) {
                ids.add(m.group(1));
            }
        }
        for (String id : ids) {
            call("/oneword/like", "(uid," + uid + ")%%(onewordID," + id + ")%%(isLike,true)");
        }
    }

    static myPickerActivity openPicker() {
        // Built without an intent, unlike the first test, which replays the exact intent the Me
        // tab started.
        return Robolectric.buildActivity(myPickerActivity.class).setup().get();
    }

    static UnderlineFragment underlines(myPickerActivity picker) {
        // The underline page is looked up by tag "f0" right after setup, so it has to exist as
        // soon as the activity is set up.
        return (UnderlineFragment) picker.getSupportFragmentManager().findFragmentByTag("f0");
    }

    /** The liked one-words page, reached through its tab. */
    static OnewordFragment onewords(myPickerActivity picker) throws InterruptedException {
        // The one-word page is looked up only after its tab is clicked, so the lookup waits for
        // tag "f1" to appear instead of reading it at once.
        picker.binding.secondTab.performClick();
        idleUntil("the one-word page", () -> picker.getSupportFragmentManager().findFragmentByTag("f1") != null);
        return (OnewordFragment) picker.getSupportFragmentManager().findFragmentByTag("f1");
    }

    /** Waits for the app's worker threads of this kind to end, without running the main looper. */
    static void joinWorkers(Class<? extends Thread> kind) throws InterruptedException {
        // Works on a snapshot of the live threads, so a worker started after the loop begins is
        // not waited for.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (kind.isInstance(thread)) {
                // Joining blocks only the test thread. Tasks the worker posts to the main looper
                // stay queued, so a test can inspect the list before the main thread applies them.
                thread.join();
            }
        }
    }

    static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip as text, which is where the copy entries put
        // the copied content.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void excerptsEntryOpensUnderlinesAndLikedOnewords() throws Exception {
        String uid = signIn("pk");
        mark(uid, 3);
        likeOnewords(uid, 1);
        // The picker is reached through the Me tab's entry, and the intent that entry starts is
        // captured and replayed to build the activity.
        PersonFragment me = FavoriteJobsTest.meTab();
        me.binding.itemPicker.performClick();
        Intent next = shadowOf(me.getActivity()).getNextStartedActivity();
        assertEquals(myPickerActivity.class.getName(), next.getComponent().getClassName());
        myPickerActivity picker = Robolectric.buildActivity(myPickerActivity.class, next).setup().get();
        UnderlineFragment lines = underlines(picker);
        idleUntil("my underlines", () -> lines.items.size() == 3);
        layOut(lines.binding.recyclerView);
        assertEquals("划线3", text(lines.binding.recyclerView.getChildAt(1), R.id.content));
        OnewordFragment words = onewords(picker);
        idleUntil("my liked one-words", () -> words.items.size() == 3);
        // After the switch to the second tab, the first tab is dimmed. A delta of 0 demands
        // exactly alpha 0.2.
        assertEquals(0.2f, picker.binding.firstTab.getAlpha(), 0f);
        layOut(words.binding.recyclerView);
        // The liked one-word is random, so the row's text is compared with the item's own content
        // instead of a fixed string.
        assertEquals(words.items.get(1).getContent(), text(words.binding.recyclerView.getChildAt(1), R.id.content));
    }

    @Test
    public void underlinesPageRefreshAndStopAtTheEnd() throws Exception {
        String uid = signIn("pku");
        // Marks at 0, 10, …, 200 give 21 underlines, one more than the 20 of a first page, so
        // exactly one row falls on the second page.
        for (int i = 0; i < 21; i++) {
            mark(uid, 10 * i);
        }
        UnderlineFragment lines = underlines(openPicker());
        // a day heading, 20 underlines and the footer
        idleUntil("the first page", () -> lines.items.size() == 22);
        scrollToEnd(lines.binding.recyclerView);
        idleUntil("the last page", () -> lines.items.size() == 23);
        // Index 21 is the last row before the footer. "划线0" was saved first, so finding it last
        // shows the rows run newest first.
        assertEquals("划线0", lines.items.get(21).getContent());
        // A second fling at the end must not load again, so page stays at 1 because nothing
        // further exists.
        scrollToEnd(lines.binding.recyclerView);
        assertEquals(1, lines.page);
        pull(lines.binding.refreshLayout);
        // The pull resets page to 0 and replaces the list with the first page only.
        idleUntil("the refreshed first page", () -> lines.page == 0 && lines.items.size() == 22);
    }

    @Test
    public void underlineOpensItsArticleAndLeavesWhenRemovedThere() throws Exception {
        String uid = signIn("pku");
        // Start 61 gives an underline over 61 to 66, the same range the unmark call below removes.
        mark(uid, 61);
        myPickerActivity picker = openPicker();
        UnderlineFragment lines = underlines(picker);
        idleUntil("my underline", () -> lines.items.size() == 3);
        // meanwhile the underline is taken away elsewhere
        call("/underline/mark", "(uid," + uid + ")%%(articleID,1003)%%(isMark,false)%%(pos_start,61)%%(pos_end,66)");
        layOut(lines.binding.recyclerView);
        lines.binding.recyclerView.getChildAt(1).findViewById(R.id.item).performClick();
        Intent open = shadowOf(picker).getNextStartedActivity();
        assertEquals(articleActivity.class.getName(), open.getComponent().getClassName());
        // The article is opened at the underline's start offset.
        assertEquals(61, open.getIntExtra("pos_start", 0));
        articleActivity article = Robolectric.buildActivity(articleActivity.class, open).setup().get();
        idleUntil("the article", () -> article.article != null && ArticleState.hasLoaded);
        assertEquals("1003", article.article.getArticleID());
        article.onBackPressed();
        // Hands the result the article set on leaving back to the picker, as the system would when
        // the article finishes.
        shadowOf(picker).receiveResult(open, shadowOf(article).getResultCode(), shadowOf(article).getResultIntent());
        // The worker leaves the list to the main thread: heading and footer stay until the looper runs.
        joinWorkers(UnderlineSyncThread.class);
        assertEquals(2, lines.items.size());
        // The list is rebuilt on a worker thread, which then shows the empty view.
        idleUntil("the row removed", () -> lines.items.size() == 1 && lines.binding.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void underlineCopyShareAndCancel() throws Exception {
        String uid = signIn("pku");
        mark(uid, 71);
        mark(uid, 81);
        // The idea is posted as an underline comment over 81 to 86, the exact range of the mark at
        // 81, so it attaches to that underline.
        call("/comment/post", "(uid," + uid + ")%%(articleID,1003)%%(content,想到了家)%%(isUnderline,true)%%(pos_start,81)%%(pos_end,86)%%(underlineContent,划线81)");
        // The counter is seeded to 2 to match the two marks, so the deletion below can be checked
        // as a drop to 1.
        MMKV.defaultMMKV().encode("number_underline", 2);
        myPickerActivity picker = openPicker();
        UnderlineFragment lines = underlines(picker);
        // Four items: the heading, the underline at 81 (newest first), the one at 71, and the
        // footer.
        idleUntil("my underlines", () -> lines.items.size() == 4);
        RecyclerView list = lines.binding.recyclerView;
        layOut(list);
        assertEquals("想到了家", text(list.getChildAt(1), R.id.comment));
        choose(list.getChildAt(1).findViewById(R.id.item), "复制");
        assertEquals("划线81", clip());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // with an idea on it the underline is shared as an idea card, else as a quote card
        choose(list.getChildAt(1).findViewById(R.id.item), "分享");
        // The share screen starts only after the menu is handled on the main looper, so the clock
        // is advanced 300 ms before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(shareIdeasActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        choose(list.getChildAt(2).findViewById(R.id.item), "分享");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent quote = shadowOf(picker).getNextStartedActivity();
        // The plain underline reaches the share screen as a oneword whose content is the underline
        // text.
        assertEquals("划线71", ((oneword) quote.getSerializableExtra("oneword")).getContent());
        choose(list.getChildAt(2).findViewById(R.id.item), "删除划线");
        confirm();
        idleUntil("the row removed", () -> lines.items.size() == 3);
        assertEquals(1, MMKV.defaultMMKV().decodeInt("number_underline"));
        // The unmark reaches the server in the background, so the server's list is polled until
        // the text is gone.
        idleUntil("the unmark sent", () -> !call("/underline/list", "(uid," + uid + ")%%(page,0)").contains("划线71"));
    }

    @Test
    public void likedOnewordsPageRefreshAndStopAtTheEnd() throws Exception {
        String uid = signIn("pko");
        // 21 likes are one more than a page, so the second page holds exactly one row.
        likeOnewords(uid, 21);
        OnewordFragment words = onewords(openPicker());
        idleUntil("the first page", () -> words.items.size() == 22);
        scrollToEnd(words.binding.recyclerView);
        idleUntil("the last page", () -> words.items.size() == 23);
        // After the last page, hasNextPage is false, which keeps the next fling from loading
        // again.
        assertFalse(words.hasNextPage);
        scrollToEnd(words.binding.recyclerView);
        assertEquals(1, words.page);
        pull(words.binding.refreshLayout);
        idleUntil("the refreshed first page", () -> words.page == 0 && words.items.size() == 22);
    }

    @Test
    public void likedOnewordShareCopyAndUnlike() throws Exception {
        String uid = signIn("pko");
        likeOnewords(uid, 1);
        // Seeded to 1 because unliking a one-word lowers this same number_underline counter,
        // checked as 0 below.
        MMKV.defaultMMKV().encode("number_underline", 1);
        myPickerActivity picker = openPicker();
        OnewordFragment words = onewords(picker);
        idleUntil("my liked one-word", () -> words.items.size() == 3);
        RecyclerView list = words.binding.recyclerView;
        layOut(list);
        String content = words.items.get(1).getContent();
        // A short click on a one-word row opens its share card directly; copy and unlike are
        // reached through the long-press menu.
        list.getChildAt(1).findViewById(R.id.item).performClick();
        Intent share = shadowOf(picker).getNextStartedActivity();
        assertEquals(shareOnewordActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(content, ((oneword) share.getSerializableExtra("oneword")).getContent());
        choose(list.getChildAt(1).findViewById(R.id.item), "复制");
        assertEquals(content, clip());
        choose(list.getChildAt(1).findViewById(R.id.item), "取消喜欢");
        confirm();
        // The confirm takes the row out; the worker leaves the list to the main thread: heading and footer stay
        // until the looper runs.
        while (words.items.size() == 3) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        joinWorkers(OnewordSyncThread.class);
        assertEquals(2, words.items.size());
        idleUntil("the row removed", () -> words.items.size() == 1 && words.binding.layoutEmpty.getVisibility() == View.VISIBLE);
        assertEquals(0, MMKV.defaultMMKV().decodeInt("number_underline"));
        // Once uid has no liked one-words left, the server's liked list answers with the literal
        // text "empty".
        idleUntil("the unlike sent", () -> call("/oneword/liked", "(uid," + uid + ")%%(page,0)").equals("empty"));
    }

    @Test
    public void emptyListsShowTheEmptyView() throws Exception {
        signIn("pke");
        myPickerActivity picker = openPicker();
        UnderlineFragment lines = underlines(picker);
        idleUntil("no underlines", () -> lines.getView().findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        OnewordFragment words = onewords(picker);
        idleUntil("no liked one-words", () -> words.binding.layoutEmpty.getVisibility() == View.VISIBLE);
        // With nothing saved, neither list holds a heading or a footer.
        assertTrue(lines.items.isEmpty() && words.items.isEmpty());
    }
}
