/*
 * Robolectric tests of the author page (authorDetailsActivity), the user's submissions list
 * (myArticleActivity) and the post form (postActivity), against the stub server. Each test logs a
 * fresh uid into MMKV, or uses "A" for a logged-out user, then opens the screen with the extras
 * the app itself passes. It then polls the main looper with idleUntil until server-driven views
 * appear. Submissions are created by posting through the app's ApiClient directly, not through the
 * form. Several tests check that the parsed lists reach their adapters only on the main thread.
 */
package com.elderex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.authors.authorDetailsActivity;
import com.elderex.reader.user.loginActivity;
import com.elderex.reader.postArticle.myArticleActivity;
import com.elderex.reader.postArticle.postActivity;
import com.tencent.mmkv.MMKV;

import app.article.callbacks.DialogCallbacks;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 70-75: the author page (card, articles, follow, open/retry/back) and my submissions (list, open, post). */
@RunWith(RobolectricTestRunner.class)
public class AuthorPostJobsTest extends JobTest {
    /**
     * Static counter appended to each uid, so two logins within the same nanosecond still differ.
     */
    static int users;

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    /** Logs a fresh user in (the uid the app keeps in MMKV) and returns the uid. */
    static String login() {
        // A uid looks like "author-post-<nanoTime>-1", unique within one run, so server data never
        // carries over between tests.
        String uid = "author-post-" + System.nanoTime() + "-" + (++users);
        MMKV.defaultMMKV().encode("uid", uid);
        return uid;
    }

    /** Lays the list out so that its rows exist, and returns row i's view. */
    static View row(RecyclerView list, int i) {
        // Robolectric draws no frames, so the list is measured at exactly 1080 px wide and up to
        // 4000 px high, then laid out. Rows beyond that height have no view holder, and the lookup
        // below would then fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static authorDetailsActivity openAuthor(String name) throws InterruptedException {
        // As the article screen's author line starts it: just the "name" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), authorDetailsActivity.class).putExtra("name", name);
        authorDetailsActivity activity = Robolectric.buildActivity(authorDetailsActivity.class, intent).setup().get();
        // Waits for both the card's description and the list's adapter. An author without a card
        // never satisfies this, so that test builds the activity itself.
        idleUntil("author card and articles", () -> activity.binding.des.getText().length() > 0
                && list(activity).getAdapter() != null);
        return activity;
    }

    @Test
    public void authorPageShowsBaikeCardAndArticles() throws Exception { // job 70
        login();
        authorDetailsActivity activity = openAuthor("林晚舟");
        assertEquals("林晚舟", activity.binding.name.getText().toString());
        assertEquals("散文作者", activity.binding.des.getText().toString());
        assertTrue(activity.binding.detailsText.getText().toString().startsWith("林晚舟，写小事的散文作者"));
        // The URL itself is the failure message, so a mismatch shows what was loaded.
        assertTrue(activity.imageUrl, activity.imageUrl.endsWith("/img/author-lin.png"));
        idleUntil("avatar loaded", () -> activity.binding.progressBar.getVisibility() == View.GONE);
        // The server holds two articles for this author, and the first row shows its title.
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("雨后的旧书摊", ((TextView) row(list(activity), 0).findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_articles).getVisibility());
        // mark_he is the label for an author not yet followed.
        assertEquals(activity.getString(R.string.mark_he), activity.binding.buttonMark.getText().toString());
    }

    @Test
    public void followThenUnfollowReportsDeletionToCaller() throws Exception { // job 71
        login();
        authorDetailsActivity activity = openAuthor("沈知白");
        activity.binding.buttonMark.performClick();
        // The label flips at once, before the server answers.
        assertEquals(activity.getString(R.string.title_has_mark), activity.binding.buttonMark.getText().toString());
        // The follow reached the server: a second visit shows the author followed.
        authorDetailsActivity again = openAuthor("沈知白");
        idleUntil("followed state", () -> again.getString(R.string.title_has_mark).equals(again.binding.buttonMark.getText().toString()));
        again.binding.buttonMark.performClick();
        assertEquals(again.getString(R.string.mark_he), again.binding.buttonMark.getText().toString());
        // Back after an unfollow returns 10 with hasDelete set, so the caller can drop the author
        // from its list.
        again.findViewById(R.id.button_back).performClick();
        assertTrue(again.isFinishing());
        assertEquals(10, shadowOf(again).getResultCode());
        assertTrue(shadowOf(again).getResultIntent().getBooleanExtra("hasDelete", false));
        // A third visit confirms that the unfollow was stored on the server too.
        authorDetailsActivity third = openAuthor("沈知白");
        idleUntil("unfollowed state", () -> third.getString(R.string.mark_he).equals(third.binding.buttonMark.getText().toString()));
    }

    @Test
    public void loggedOutFollowAsksForLogin() throws Exception { // job 71, logged out
        MMKV.defaultMMKV().encode("uid", "A");
        authorDetailsActivity activity = openAuthor("林晚舟");
        activity.binding.buttonMark.performClick();
        // idle() runs every task already due without moving the clock, enough to show the
        // snackbar.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.please_login)));
        assertEquals(activity.getString(R.string.mark_he), activity.binding.buttonMark.getText().toString());
        // The snackbar's login action is found and clicked by its text.
        click(activity.getWindow().getDecorView(), activity.getString(R.string.snackbar_action_login));
        assertEquals(loginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openArticleRetryAndBack() throws Exception { // job 72
        login();
        authorDetailsActivity activity = openAuthor("顾青禾");
        row(list(activity), 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(articleActivity.class.getName(), opened.getComponent().getClassName());
        // The article opens without the tab layout and fetched from the network by id.
        assertFalse(opened.getBooleanExtra("isShowTabLayout", true));
        assertTrue(opened.getBooleanExtra("loadFromNet", false));
        assertEquals(activity.articles.get(0).id, opened.getStringExtra("articleID"));
        // The system back key closes the page with its result, as the back button does.
        activity.onKeyUp(4, null);
        assertTrue(activity.isFinishing());
        assertEquals(10, shadowOf(activity).getResultCode());
    }

    @Test
    public void failedCardShowsRetryWhichReloads() throws Exception { // job 72, error path
        login();
        String server = System.getProperty("reader.server");
        // Port 1 on localhost has no listener, so loading the card fails. The finally block
        // restores the address before the retry.
        System.setProperty("reader.server", "http://127.0.0.1:1");
        authorDetailsActivity activity;
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), authorDetailsActivity.class).putExtra("name", "林晚舟");
            activity = Robolectric.buildActivity(authorDetailsActivity.class, intent).setup().get();
            idleUntil("error view", () -> {
                // Each poll also advances the clock 100 ms, so delayed error handling falls due.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return activity.binding.errorLayout.getRoot().getVisibility() == View.VISIBLE;
            });
        } finally {
            System.setProperty("reader.server", server);
        }
        activity.findViewById(R.id.layout_error).findViewById(R.id.button_retry).performClick();
        // Retry hides the error view at once, before any reply.
        assertEquals(View.GONE, activity.binding.errorLayout.getRoot().getVisibility());
        // The author's articles reach the list the adapter reads only on the main thread: until it runs, the
        // list stays empty. (The retry leaves work due on the main looper, so this waits a fixed time.)
        long until = System.currentTimeMillis() + 2_000L;
        while (activity.articles.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(5);
        }
        assertTrue("articles added off the main thread", activity.articles.isEmpty());
        // Running the looper lets the retried card load.
        idleUntil("card after retry", () -> "散文作者".equals(activity.binding.des.getText().toString()));
    }

    @Test
    public void unknownAuthorShowsNameOnlyAndHidesArticles() throws Exception { // job 70, no card / `empty`
        login();
        // The server holds no card or articles for this name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), authorDetailsActivity.class).putExtra("name", "无名氏");
        authorDetailsActivity activity = Robolectric.buildActivity(authorDetailsActivity.class, intent).setup().get();
        idleUntil("articles hidden", () -> list(activity).getVisibility() == View.GONE
                && "无名氏".equals(activity.binding.name.getText().toString()));
        assertEquals(View.GONE, activity.findViewById(R.id.title_articles).getVisibility());
        // Without a card the name is still shown, while the description stays empty.
        assertEquals("", activity.binding.des.getText().toString());
    }

    /** Sends a submission through the app's client as postActivity does, and waits for the server's answer. */
    static void submit(String uid, String title, String content) throws InterruptedException {
        // A one-element array lets the anonymous callback hand its reply back to the waiting test.
        String[] reply = new String[1];
        // The body is "(key,value)" pairs joined by "%%". The submitter goes in the poster field.
        network.ApiClient.getInstance().post(network.ApiClient.postUrl, "(title," + title + ")%%(content," + content
                + ")%%(author,我)%%(poster," + uid + ")%%(source,投稿)%%(articleType,0)%%(content," + content + ")",
                new network.ApiClient.HttpCallback() {
                    @Override
                    public void onResponse(http.HttpResponse response) throws java.io.IOException {
                        // The body is read inside the callback, on whatever thread the client
                        // delivers it.
                        reply[0] = response.body.string();
                    }

                    @Override
                    public void onFailure(java.io.IOException e) {
                        // A fixed marker ends the wait, and the assertion below then reports the
                        // failure.
                        reply[0] = "failure";
                    }
                });
        idleUntil("submission stored", () -> reply[0] != null);
        assertEquals("success", reply[0]);
    }

    static RecyclerView list(android.app.Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void mySubmissionsListRefreshAndFab() throws Exception { // job 73
        String uid = login();
        // Nine submissions, 投稿0 to 投稿8, enough to make the list scroll.
        for (int i = 0; i < 9; i++) {
            submit(uid, "投稿" + i, "正文" + i);
        }
        ActivityController<myArticleActivity> controller = Robolectric.buildActivity(myArticleActivity.class).setup();
        myArticleActivity activity = controller.get();
        // Waits until all nine have reached the list.
        idleUntil("submissions", () -> activity.articles.size() == 9);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refreshLayout).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolling down hides the post button, scrolling up brings it back.
        list(activity).scrollBy(0, 300);
        // One second of looper time lets the button's hide or show animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.findViewById(R.id.floatingActionButton).isShown());
        list(activity).scrollBy(0, -300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.findViewById(R.id.floatingActionButton).isShown());
        View first = row(list(activity), 0);
        // The newest submission comes first, and a not-yet-approved one shows the reviewing text
        // on its author line.
        assertEquals("投稿8", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getString(R.string.auditting), ((TextView) first.findViewById(R.id.author)).getText().toString());
        // A pull reloads the list from the server instead of appending to it.
        submit(uid, "投稿9", "正文9");
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        idleUntil("refreshed list", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Ten entries, not nineteen, with 投稿9 on top, shows the pull replaced the list rather
            // than appending to it.
            return activity.articles.size() == 10 && "投稿9".equals(activity.articles.get(0).getTitle());
        });
    }

    @Test
    public void openSubmissionRowShowsReviewState() throws Exception { // job 74
        String uid = login();
        submit(uid, "待审", "内容");
        myArticleActivity activity = Robolectric.buildActivity(myArticleActivity.class).setup().get();
        idleUntil("submission", () -> activity.articles.size() == 1);
        // A pull clears the list and loads it again; the parsed reply reaches the list the adapter reads only on
        // the main thread, so until that runs the list stays empty.
        new DialogCallbacks(activity, 1).onRefresh((com.scwang.smart.refresh.layout.SmartRefreshLayout) activity.findViewById(R.id.refreshLayout));
        // The condition passed here must not become true before the main looper runs.
        assertListLeftToMainThread(() -> !activity.articles.isEmpty());
        idleUntil("submission again", () -> activity.articles.size() == 1);
        row(list(activity), 0).performClick();
        // Not approved yet: no article opens, a toast tells the review state.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.auditting), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitArticleAddsReviewingRow() throws Exception { // job 75 (+ `empty` list shows the empty view)
        login();
        myArticleActivity mine = Robolectric.buildActivity(myArticleActivity.class).setup().get();
        // Its post receiver is not exported: another app's broadcast can't reach it, the app's own below does.
        assertTrue("post receiver not exported", shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.broadcastReceiver == mine.receiver && (r.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
        // A new user has no submissions, so the empty view shows.
        idleUntil("empty view", () -> mine.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.floatingActionButton).performClick();
        Intent started = shadowOf(mine).getNextStartedActivity();
        assertEquals(postActivity.class.getName(), started.getComponent().getClassName());
        postActivity post = Robolectric.buildActivity(postActivity.class, started).setup().get();
        EditText title = post.findViewById(R.id.title);
        EditText author = post.findViewById(R.id.author);
        EditText content = post.findViewById(R.id.content);
        // An incomplete form is refused before anything is sent.
        title.setText("春日");
        post.findViewById(R.id.button_post).performClick();
        // With only a title filled in, the post is refused with a toast.
        assertEquals(post.getString(R.string.please_filled_fully), ShadowToast.getTextOfLatestToast());
        author.setText("小林");
        content.setText("春天来了。");
        post.findViewById(R.id.button_post).performClick();
        // The cleared title field is the sign that the server accepted the post.
        idleUntil("post result", () -> title.getText().length() == 0);
        assertTrue(shows(post.getWindow().getDecorView(), post.getString(R.string.post_success_thank)));
        assertEquals("", author.getText().toString());
        assertEquals("", content.getText().toString());
        // The broadcast put a "reviewing" row on top of my submissions, shown in place of the empty view.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mine.findViewById(R.id.refreshLayout).isShown());
        assertFalse(mine.findViewById(R.id.layout_empty).isShown());
        assertEquals(1, mine.articles.size());
        assertEquals("春日", mine.articles.get(0).getTitle());
        assertEquals(mine.getString(R.string.auditting), mine.articles.get(0).getSub_text());
        // The expected "5" matches the five characters of the content typed, 春天来了。.
        assertEquals("5", mine.articles.get(0).getContent());
    }
}
