/*
 * Drives the Me tab's browse-history and followed-authors screens against the local backend, and
 * checks what those entries do when no one is logged in. History tests read rows saved through
 * LitePal and check the day heading, the paging and the article intent a row starts. Author tests
 * post follows straight to the backend with follow, then check the list, pull-to-refresh,
 * unfollowing on the author's page and unfollowing by long-press. Replies land on the main looper
 * later, so each step waits with idleUntil.
 */
package com.elderex.reader;

import static com.elderex.reader.FavoriteJobsTest.login;
import static com.elderex.reader.FavoriteJobsTest.meTab;
import static com.elderex.reader.FavoriteJobsTest.open;
import static com.elderex.reader.FavoriteJobsTest.row;
import static com.elderex.reader.FavoriteJobsTest.shown;
import static com.elderex.reader.FavoriteJobsTest.swipeToEnd;
import static com.elderex.reader.RecordNotifyJobsTest.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.authors.authorDetailsActivity;
import com.elderex.reader.database.history;
import com.elderex.reader.user.historyActivity;
import com.elderex.reader.user.loginActivity;
import com.elderex.reader.user.markAuthorActivity;
import com.tencent.mmkv.MMKV;

import app.music.PersonFragment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Browse history (job 50) and followed authors (49, 69) from the Me tab; its entries when logged out. */
@RunWith(RobolectricTestRunner.class)
public class HistoryAuthorsJobsTest extends JobTest {
    @Before
    public void setUp() throws IOException {
        // startServer returns early once reader.server is set, so every test in this class shares
        // one backend and its data.
        startServer();
    }

    static void follow(String uid, String name) {
        // The description is the name plus " des", which is the text the followed-authors test
        // looks for on screen; icon is sent empty.
        call("/author/mark", "(uid," + uid + ")%%(name," + name + ")%%(des," + name + " des)%%(icon,)%%(isLike,true)%%(details,d)");
    }

    @Test
    public void articlesReadShowInTheHistoryByDayAndOpenAgain() throws Exception {
        login("his");
        PersonFragment me = meTab();
        // Exactly one saved history row is expected; the newest by time must carry the title of
        // the article the home activity shows.
        idleUntil("the history row of the article read", () -> LitePal.count("history") == 1);
        history read = LitePal.order("time desc").find(history.class).get(0);
        assertEquals(home().article.getTitle(), read.getTitle());

        me.binding.itemBrowseHistory.performClick();
        historyActivity his = open(me.getActivity(), historyActivity.class);
        // One read article gives three entries in historyList; the screen text must start with
        // that article's day heading.
        idleUntil("the history", () -> his.historyList.size() == 3);
        // The row shows the read time as HH:mm, so a read at 14:05 is expected as "14:05" on the
        // fourth line, after heading, title and author.
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(read.getTime()));
        assertTrue(shown(his.binding.recyclerView).startsWith(day(read.getTime()) + "\n" + read.getTitle() + "\n" + read.getAuthor() + "\n" + time));

        row(his.binding.recyclerView, read.getTitle()).performClick();
        // getNextStartedActivity pops the recorded intent without launching it, so the row's click
        // is checked through its articleID extra.
        Intent article = shadowOf(his).getNextStartedActivity();
        assertEquals(articleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(read.getArticleID(), article.getStringExtra("articleID"));
    }

    static articleActivity home() {
        return FavoriteJobsTest.home.get();
    }

    @Test
    public void historyLoadsMoreUntilTheLastPage() throws Exception {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 21; i++) {
            // Rows are saved one second apart with i = 0 the newest, giving 21 rows where a page
            // holds 20.
            new history("title " + i, "1001", "a", now - i * 1000L).save();
        }
        historyActivity his = Robolectric.buildActivity(historyActivity.class).setup().get();
        // a heading and twenty rows
        idleUntil("the first page", () -> his.historyList.size() == 21);
        assertTrue(his.hasMore);
        swipeToEnd(his.binding.recyclerView);
        // Swiping to the end loads the remaining row and grows the list by two entries; hasMore
        // then turns false.
        idleUntil("the last page", () -> his.historyList.size() == 23);
        assertFalse(his.hasMore);
        // A second swipe after the last page must not fetch again, so page stays at 1.
        swipeToEnd(his.binding.recyclerView);
        shown(his.binding.recyclerView);
        assertEquals(1, his.page);
    }

    @Test
    public void followedAuthorsListRefreshOpenAndUnfollow() throws Exception {
        String uid = login("ma");
        // Both follows are sent before the screen opens, so the first load already lists them
        // under one heading.
        follow(uid, "林晚舟");
        follow(uid, "沈知白");
        PersonFragment me = meTab();
        me.binding.itemAuthor.performClick();
        markAuthorActivity ma = open(me.getActivity(), markAuthorActivity.class);
        // the heading and two authors
        idleUntil("the authors", () -> ma.authors.size() == 3);
        String screen = shown(ma.binding.recyclerView);
        assertTrue(screen, screen.contains("林晚舟\n林晚舟 des") && screen.contains("沈知白\n沈知白 des"));

        // This follow arrives after the list loaded and shows only after the pull-to-refresh
        // below.
        follow(uid, "顾青禾");
        pull(ma.binding.refreshLayout);
        idleUntil("the refreshed authors", () -> ma.authors.size() == 4);
        assertTrue(shown(ma.binding.recyclerView).contains("顾青禾"));

        // Unfollowing on the author's page drops the row on return.
        row(ma.binding.recyclerView, "林晚舟").performClick();
        Intent request = shadowOf(ma).getNextStartedActivity();
        assertEquals("林晚舟", request.getStringExtra("name"));
        // The author page is built from the intent the row started, so it receives the same name
        // extra.
        authorDetailsActivity author = Robolectric.buildActivity(authorDetailsActivity.class, request).setup().get();
        idleUntil("the author's articles", () -> !author.articles.isEmpty());
        // liked is true because the author was followed; clicking buttonMark then unfollows.
        assertTrue(author.liked);
        author.binding.buttonMark.performClick();
        author.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The author page's result code and intent are handed back to the list by hand, which is
        // what makes the list drop the row.
        shadowOf(ma).receiveResult(request, shadowOf(author).getResultCode(), shadowOf(author).getResultIntent());
        idleUntil("the row removed", () -> ma.authors.size() == 3);
        assertFalse(shown(ma.binding.recyclerView).contains("林晚舟"));

        // Long-press, confirm: unfollowed here and on the backend.
        row(ma.binding.recyclerView, "沈知白").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the dialog is confirmed the row goes at once, while the backend learns of it later
        // and is polled below.
        assertEquals(2, ma.authors.size());
        idleUntil("the backend told", () -> !call("/author/list", "(uid," + uid + ")").contains("沈知白"));
        // Only the confirmed author leaves the backend list; the one followed last stays.
        assertTrue(call("/author/list", "(uid," + uid + ")").contains("顾青禾"));
    }

    @Test
    public void noHistoryAndNoAuthorsShowTheEmptyViews() throws Exception {
        login("empty");
        historyActivity his = Robolectric.buildActivity(historyActivity.class).setup().get();
        markAuthorActivity ma = Robolectric.buildActivity(markAuthorActivity.class).setup().get();
        idleUntil("the empty history", () -> his.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        idleUntil("no authors", () -> ma.binding.layoutEmpty.getVisibility() == View.VISIBLE);
        // With no data the empty layout shows and the refresh layout is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, his.binding.refreshLayout.getVisibility());
        assertEquals(View.INVISIBLE, ma.binding.refreshLayout.getVisibility());
    }

    @Test
    public void loggedOutEntriesAskForLoginInstead() throws Exception {
        // The stored uid is set to "A" and the wellcome flag to false before the Me tab is built.
        MMKV.defaultMMKV().encode("uid", "A");
        MMKV.defaultMMKV().encode("wellcome", false);
        PersonFragment me = meTab();
        for (View entry : new View[]{me.binding.itemHasReaded, me.binding.itemFavorite, me.binding.itemAuthor, me.binding.itemBrowseHistory}) {
            entry.performClick();
            // In this state each entry starts no activity and shows a snackbar instead.
            assertNull(shadowOf(home()).getNextStartedActivity());
            shown(home().getWindow().getDecorView());
            View action = null;
            // The scan keeps the last touchable with the snackbar action id; the action's parent
            // also holds the message text.
            for (View v : home().getWindow().getDecorView().getTouchables()) {
                if (v.getId() == com.google.android.material.R.id.snackbar_action) {
                    action = v;
                }
            }
            assertTrue(shown(((View) action.getParent())).contains(me.getString(R.string.please_login)));
            action.performClick();
            // Reading the started intent here also clears it, so the next entry's assertNull sees
            // only its own click.
            assertEquals(loginActivity.class.getName(), shadowOf(home()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
