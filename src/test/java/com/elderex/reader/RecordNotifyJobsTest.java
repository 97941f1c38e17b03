/*
 * Tests the reading-record and notification screens opened from the Me tab. Data is seeded through
 * call to the test server, and the screens are read back with the helpers from FavoriteJobsTest.
 * record saves one finished read, and day builds the heading text the lists show for a given time.
 * ideaLikedAndAnswered makes a second user like and answer the signed-in user's idea, so
 * notifications exist. Each test logs in under its own name, opens the screen and waits for the
 * expected item count before checking text, paging and taps.
 */
package com.elderex.reader;

import static com.elderex.reader.FavoriteJobsTest.home;
import static com.elderex.reader.FavoriteJobsTest.login;
import static com.elderex.reader.FavoriteJobsTest.meTab;
import static com.elderex.reader.FavoriteJobsTest.open;
import static com.elderex.reader.FavoriteJobsTest.row;
import static com.elderex.reader.FavoriteJobsTest.shown;
import static com.elderex.reader.FavoriteJobsTest.swipeToEnd;
import static com.elderex.reader.FavoriteJobsTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.article.commentDetailsActivity;
import com.elderex.reader.user.notifyActivity;
import com.elderex.reader.user.recordActivity;
import com.tencent.mmkv.MMKV;

import app.music.PersonFragment;
import listeners.ChipCheckListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reading records (jobs 44, 66) and notifications (51, 67) from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class RecordNotifyJobsTest extends JobTest {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000, used to date a record three days back.
     */
    static final long DAY = 86_400_000L;

    @Before
    public void setUp() throws IOException {
        startServer();
    }

    static void record(String uid, int articleID, long finishTime) {
        // Every record has author "a", 3456 characters and 12000 ms of reading time. The list
        // shows this as "阅读12秒 3456字", since 12000 ms is 12 seconds.
        call("/record/add", "(uid," + uid + ")%%(articleID," + articleID + ")%%(title," + title(articleID)
                + ")%%(author,a)%%(article_length,3456)%%(read_time,12000)%%(finish_time," + finishTime + ")");
    }

    /** A day heading as the lists show it: this year's dates without the year. */
    static String day(long time) {
        // The year prefix is removed only when it is the current year; a date in an earlier year
        // keeps it. The format and the year both follow the default time zone.
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(time))
                .replace(Calendar.getInstance().get(Calendar.YEAR) + "年", "");
    }

    /** An idea of the user's, and another user who then likes it and replies to it. */
    static String ideaLikedAndAnswered(String uid, String reply) {
        String idea = call("/comment/post", "(uid," + uid + ")%%(articleID,1001)%%(content,my idea)%%(isPublic,1)");
        // Takes the text between "commentID":" and the next quote in the response as the new
        // idea's id.
        String commentID = idea.split("\"commentID\":\"")[1].split("\"")[0];
        // A unique second user, so its like and reply are always new and are notified to uid.
        String other = "other" + System.nanoTime();
        call("/user/login", "(uid," + other + ")%%(username,Reader Two)");
        call("/comment/like", "(uid," + other + ")%%(commentID," + commentID + ")%%(isLove,true)");
        // linkCommentID makes this post a reply to the idea, which adds a reply notification next
        // to the like.
        call("/comment/post", "(uid," + other + ")%%(articleID,1001)%%(linkCommentID," + commentID + ")%%(content," + reply + ")");
        // Returns the idea's id, not the reply's. Tapping the reply's notification is expected to
        // open this idea.
        return commentID;
    }

    @Test
    public void meTabOpensRecordsByDayThatRefreshAndOpenTheArticle() throws Exception {
        String uid = login("rec");
        long now = System.currentTimeMillis();
        record(uid, 1001, now);
        record(uid, 1002, now - 3 * DAY);
        PersonFragment me = meTab();
        me.binding.itemHasReaded.performClick();
        recordActivity rec = open(me.getActivity(), recordActivity.class);
        // two day headings, two rows, the footer
        idleUntil("the records", () -> rec.records.size() == 5);
        String screen = shown(rec.binding.recyclerView);
        // The screen must start with today's heading and its record, followed by the older day's
        // heading, showing newest-first grouping by day.
        assertTrue(screen, screen.startsWith(day(now) + "\n" + title(1001) + "\na\n阅读12秒 3456字\n" + day(now - 3 * DAY) + "\n" + title(1002)));

        // Saved one second after the first record, so after the refresh it heads today's group.
        record(uid, 1003, now + 1000);
        pull((com.scwang.smart.refresh.layout.SmartRefreshLayout) rec.binding.refreshLayout);
        idleUntil("the refreshed records", () -> rec.records.size() == 6);
        assertTrue(shown(rec.binding.recyclerView).startsWith(day(now) + "\n" + title(1003)));

        row((RecyclerView) rec.binding.recyclerView, title(1002)).performClick();
        Intent article = shadowOf(rec).getNextStartedActivity();
        assertEquals(articleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1002", article.getStringExtra("articleID"));
        // The default of true makes a missing extra fail; the article must open with its tab
        // layout hidden.
        assertFalse(article.getBooleanExtra("isShowTabLayout", true));
    }

    @Test
    public void notificationsShowLikesAndRepliesClearTheBadgeAndOpenTheIdea() throws Exception {
        String uid = login("ntf");
        ideaLikedAndAnswered(uid, "a reply to you");
        PersonFragment me = meTab();
        idleUntil("the badge", () -> me.binding.viewNotify.getVisibility() == View.VISIBLE);
        me.binding.buttonEmail.performClick();
        notifyActivity ntf = open(me.getActivity(), notifyActivity.class);
        idleUntil("the notifications", () -> ntf.notifications.size() == 3);
        String screen = shown(ntf.binding.recyclerView);
        assertTrue(screen, screen.contains("Reader Two\n") && screen.contains(ntf.getString(R.string.like_your_ideas)));
        assertTrue(screen, screen.contains(ntf.getString(R.string.comment_to_you)) && screen.contains("a reply to you\nmy idea"));
        // Opening the list resets the stored notification count to 0.
        assertEquals(0, MMKV.defaultMMKV().decodeInt("number_notify"));
        // Pausing and resuming the home activity makes the Me tab read the count again, so the
        // badge is hidden.
        home.pause().resume();
        assertEquals(View.GONE, me.binding.viewNotify.getVisibility());

        String answered = ideaLikedAndAnswered(uid, "another reply");
        pull(ntf.binding.refreshLayout);
        // The second like and reply add two items, taking the count from 3 to 5.
        idleUntil("the refreshed notifications", () -> ntf.notifications.size() == 5);
        assertTrue(shown(ntf.binding.recyclerView).contains("another reply"));

        row(ntf.binding.recyclerView, "another reply").performClick();
        Intent details = shadowOf(ntf).getNextStartedActivity();
        assertEquals(commentDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(answered, details.getStringExtra("commentID"));
    }

    @Test
    public void loadingMoreStopsAtTheLastPage() throws Exception {
        String uid = login("recpages");
        long now = System.currentTimeMillis();
        record(uid, 1001, now);
        recordActivity rec = Robolectric.buildActivity(recordActivity.class).setup().get();
        idleUntil("the only page", () -> rec.records.size() == 3);
        // A pull clears the list and loads it again; the parsed rows reach the list the adapter reads only on the
        // main thread, so until that runs the list stays empty.
        new ChipCheckListener(rec, 8).onRefresh((com.scwang.smart.refresh.layout.SmartRefreshLayout) rec.binding.refreshLayout);
        assertListLeftToMainThread(() -> !rec.records.isEmpty());
        idleUntil("the only page again", () -> rec.records.size() == 3);
        // More records arrive: a pull reloads the first page, and paging goes on from there.
        for (int i = 1; i < 21; i++) {
            // Twenty older records, i seconds before now, cycling through articles 1002, 1003,
            // 1004 and 1001. With the first record this makes 21, one more than a page.
            record(uid, 1001 + i % 4, now - i * 1000);
        }
        pull((com.scwang.smart.refresh.layout.SmartRefreshLayout) rec.binding.refreshLayout);
        // 22 items are one heading, 20 rows and the footer.
        idleUntil("the first page", () -> rec.records.size() == 22);
        swipeToEnd((RecyclerView) rec.binding.recyclerView);
        idleUntil("the second page", () -> rec.records.size() == 23);
        assertFalse(rec.hasMore);
        swipeToEnd((RecyclerView) rec.binding.recyclerView);
        shown(rec.binding.recyclerView);
        // The extra swipe finds nothing more, so page stays at 1.
        assertEquals(1, rec.page);
    }

    @Test
    public void emptyRepliesShowTheEmptyViews() throws Exception {
        login("none");
        recordActivity rec = Robolectric.buildActivity(recordActivity.class).setup().get();
        notifyActivity ntf = Robolectric.buildActivity(notifyActivity.class).setup().get();
        idleUntil("the empty records", () -> rec.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        idleUntil("the empty notifications", () -> ntf.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        // With no data, the refresh layout is set to invisible rather than gone while the empty
        // layout shows.
        assertEquals(View.INVISIBLE, rec.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(View.INVISIBLE, ntf.findViewById(R.id.refreshLayout).getVisibility());
    }
}
