/*
 * Robolectric tests that drive articleActivity, both as the reading tab and as the standalone
 * viewer, against a local stub server started before each test. Each test builds the activity with
 * setup(), runs the paused main looper until an article is bound, and then clicks views. It then
 * checks the bound views, the MMKV counters, the LitePal rows and what the server reports through
 * backend queries. MMKV's default instance is shared by every screen and test, so setUp rewrites
 * its keys before any activity is built. Server-side data is kept apart by a per-test uid.
 */
package com.elderex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.authors.authorDetailsActivity;
import com.elderex.reader.browse.urlBrowseActivity;
import com.elderex.reader.database.history;
import com.elderex.reader.database.record_;
import com.elderex.reader.entity.article;
import com.elderex.reader.share.shareArticleActivity;
import com.elderex.reader.user.loginActivity;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.article.callbacks.LinkSpan;
import ui.DialogHolder;

/** The reading tab (articleActivity) and the standalone article viewer, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticleJobsTest extends JobTest {
    /**
     * Per-test user id: "u" followed by the first 8 characters of a random UUID, for example
     * "u3f2a9c1b". Ideas, favourites and reading records posted under it stay invisible to other
     * tests.
     */
    String uid;

    @Before
    public void setUp() throws IOException {
        // The stub server must be up before any activity or backend call, because both read from
        // it.
        startServer();
        // A fresh user per test, signed in, past the first-run dialog.
        uid = "u" + UUID.randomUUID().toString().substring(0, 8);
        MMKV.defaultMMKV().encode("uid", uid);
        // A false "wellcome" keeps the first-run consent dialog shut. Only the consent test sets
        // it back to true before building its activity.
        MMKV.defaultMMKV().encode("wellcome", false);
        // Both counters start at zero so later assertions of 0 or 1 are absolute, not relative to
        // an earlier test.
        MMKV.defaultMMKV().encode("number_favorite", 0);
        MMKV.defaultMMKV().encode("number_readed", 0);
    }

    // ------------------------------------------------------------------ helpers

    static articleActivity start(Intent intent) throws InterruptedException {
        // setup() drives create, start and resume. Passing null as the old article makes any bound
        // article satisfy the wait.
        articleActivity a = Robolectric.buildActivity(articleActivity.class, intent).setup().get();
        waitForArticle(a, null);
        return a;
    }

    static articleActivity start() throws InterruptedException {
        // An intent with no extras opens the reading tab, which loads an article on its own.
        return start(new Intent());
    }

    /** Runs the main looper until an article other than the given one is bound. */
    static void waitForArticle(articleActivity a, article old) throws InterruptedException {
        // A reload starts after a short delay.
        settle();
        // Identity, not equality, is compared with old, so a reload that binds a new object for
        // the same article still ends the wait. The comments flag must also be cleared so the
        // ideas grid is filled.
        idleUntil("article bound", () -> a.article != null && a.article != old && !a.isLoadingComments);
        // A second settle runs work that binding posted, such as layout-dependent steps, before
        // assertions read views.
        settle();
    }

    static void settle() {
        // Advances the paused main looper's clock by 500 ms and runs every task that falls due. No
        // real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Only a span whose start and end both match counts. A span over 1..6 does not satisfy a check
     * for 2..6.
     */
    static boolean hasSpan(Spanned text, Class<?> type, int start, int end) {
        for (Object span : text.getSpans(0, text.length(), type)) {
            if (text.getSpanStart(span) == start && text.getSpanEnd(span) == end) {
                return true;
            }
        }
        return false;
    }

    static Intent next(articleActivity a) {
        // Each call removes one intent from Robolectric's started-activity queue, so successive
        // calls see launches in order.
        return shadowOf(a).getNextStartedActivity();
    }

    static Dialog sheet(articleActivity a) {
        // A tap on the text area opens the article's bottom sheet. The helper asserts it is
        // showing so callers can click its items directly.
        a.binding.layoutLinear.performClick();
        settle();
        assertTrue(a.bottomSheetDialog.isShowing());
        return a.bottomSheetDialog;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void firstRunConsentNeedsTheCheckboxAndDisagreeingExits() throws Exception {
        MMKV.defaultMMKV().encode("wellcome", true);
        articleActivity a = Robolectric.buildActivity(articleActivity.class).setup().get();
        // The consent dialog is reached through the static DialogHolder rather than the activity.
        Dialog dialog = DialogHolder.dialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button1).performClick();
        // button1 launches urlBrowseActivity. The intent is only inspected, and the dialog stays
        // open.
        assertEquals(urlBrowseActivity.class.getName(), next(a).getComponent().getClassName());
        dialog.findViewById(R.id.button2).performClick();
        // button2 opens a page whose "url" extra ends in private.html.
        assertTrue(next(a).getStringExtra("url").endsWith("private.html"));
        // Agreeing without the box shakes the buttons and keeps the dialog.
        dialog.findViewById(R.id.button_confirm).performClick();
        // The shake shows up as an animation set on the buttons row.
        assertNotNull(dialog.findViewById(R.id.bottom_buttons).getAnimation());
        assertTrue(dialog.isShowing());
        // The first-run flag stays true until the box is checked and confirm is pressed.
        assertTrue(MMKV.defaultMMKV().decodeBool("wellcome", true));
        ((CheckBox) dialog.findViewById(R.id.checkBox)).setChecked(true);
        dialog.findViewById(R.id.button_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Accepting closes the dialog and stores the flag as false, so later launches skip it.
        assertFalse(MMKV.defaultMMKV().decodeBool("wellcome", true));

        // A second activity covers the refusal path with the flag raised again.
        MMKV.defaultMMKV().encode("wellcome", true);
        articleActivity b = Robolectric.buildActivity(articleActivity.class).setup().get();
        DialogHolder.dialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(DialogHolder.dialog.isShowing());
        // Cancelling both closes the dialog and finishes the activity.
        assertTrue(b.isFinishing());
    }

    @Test
    public void readRandomArticleWithoutUpdatePrompt() throws Exception {
        articleActivity a = start();
        article shown = a.article;
        assertEquals(shown.getTitle(), a.binding.title.getText().toString());
        assertEquals(shown.getAuthor(), a.binding.author.getText().toString());
        assertEquals(shown.getContent(), a.binding.content.getText().toString());
        // The server's reply for this id contains the shown title, so the article came from the
        // server rather than a local copy.
        assertTrue(backend("/article/get", "articleID", shown.getArticleID()).contains(shown.getTitle()));
        assertFalse(a.binding.veilLayout.isVeiled());
        // Fresh user: not liked yet.
        assertFalse(a.isLiked);
        // The button shows the like count, or the "favor" string when the count is 0.
        String likes = shown.getNumber_like() == 0 ? a.getString(R.string.favor_this_article) : String.valueOf(shown.getNumber_like());
        assertEquals(likes, a.binding.buttonFavorite.getText().toString());
        // The header loads from the server, then the next header is preloaded (E5).
        idleUntil("header preload", () -> !MMKV.defaultMMKV().decodeString("pic_preload", "").isEmpty());
        assertFalse(a.isHeaderFailed);
        assertNotNull(a.binding.header.getDrawable());
        // Viewing writes a history row, found here by title, that carries the same article id.
        history row = LitePal.where("title=?", shown.getTitle()).findFirst(history.class);
        assertEquals(shown.getArticleID(), row.getArticleID());
        // Update prompt (job 27): the server's version file names no newer build, so the check runs and no dialog shows.
        idleUntil("version check", () -> a.isLoadingPage);
        settle();
        Dialog latest = ShadowDialog.getLatestDialog();
        // Either no dialog was ever created, or the latest one is not showing.
        assertTrue(latest == null || !latest.isShowing());
    }

    @Test
    public void newerBuildIsOfferedOnceIgnored() throws Exception { // job 27
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // A versionCode of -1 for the installed package makes the version check see the server's
        // build as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = -1;
        articleActivity a = start();
        // Polls until the latest dialog is the AppCompat alert used for the offer.
        idleUntil("update dialog", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog offer = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button ignores this build and confirms with a toast.
        offer.getButton(Dialog.BUTTON_NEUTRAL).performClick();
        settle();
        assertEquals(a.getString(R.string.has_ignore_update), ShadowToast.getTextOfLatestToast());
        // The ignored build is not offered again.
        ShadowDialog.reset();
        articleActivity b = start();
        idleUntil("version check", () -> b.isLoadingPage);
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void nextRandomArticleFromRefreshButtonSheetAndPull() throws Exception {
        // Every article holds an idea of this user's, so every load brings ideas for the grid.
        for (int id = 1001; id <= 1004; id++) {
            // Posts a private idea (isPublic 0) under this uid on each of articles 1001 to 1004,
            // whichever one a refresh lands on.
            backend("/comment/post", "articleID", String.valueOf(id), "uid", uid, "username", "tester", "content", "idea " + uid, "isPublic", "0");
        }
        articleActivity a = start();
        article old = a.article;
        // The ideas grid's list is filled on the UI thread (the thread the test runs the main looper on), not on
        // the thread that reads the reply.
        List<Thread> writers = new CopyOnWriteArrayList<>();
        // The list is swapped after the first load but before the refresh, so only the refresh's
        // add and addAll calls record their threads.
        a.commentItems = new ArrayList<articleActivity.CommentItem>() {
            @Override
            public boolean add(articleActivity.CommentItem item) {
                writers.add(Thread.currentThread());
                return super.add(item);
            }

            @Override
            public boolean addAll(Collection<? extends articleActivity.CommentItem> items) {
                writers.add(Thread.currentThread());
                return super.addAll(items);
            }
        };
        a.binding.buttonRefreshBottom.performClick();
        // The veil covers the content as soon as the refresh starts, before any reply arrives.
        assertTrue(a.binding.veilLayout.isVeiled());
        waitForArticle(a, old);
        assertFalse(a.commentItems.isEmpty());
        // The adapter's count matches the comments list after the reload.
        assertEquals(a.comments.size(), a.commentAdapter.getItemCount());
        assertFalse(writers.isEmpty());
        for (Thread writer : writers) {
            // Every recorded writer must be the test thread, the one running the main looper.
            assertSame(Thread.currentThread(), writer);
        }

        old = a.article;
        Dialog sheet = sheet(a);
        // The sheet's random item closes the sheet and loads another article.
        sheet.findViewById(R.id.item_random).performClick();
        assertFalse(sheet.isShowing());
        waitForArticle(a, old);

        old = a.article;
        // A pull-to-refresh is the third way to load a new article, and it also ends with the veil
        // lifted.
        a.binding.refreshLayout.autoRefresh();
        waitForArticle(a, old);
        assertFalse(a.binding.veilLayout.isVeiled());
    }

    @Test
    public void bottomNavigationSwitchesTabsAndTheReadingTimer() throws Exception {
        // The music tab starts a song: Robolectric's player needs to be told the media's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        articleActivity a = start();
        ViewPager2 pager = a.binding.viewPager;
        // The pager pages are 1 for one-word, 2 for music and 3 for person. Any of them hides the
        // article's veil layout.
        a.binding.navigationBar.findViewById(R.id.nav_oneword).performClick();
        settle();
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.INVISIBLE, a.binding.veilLayout.getVisibility());
        assertEquals(1, pager.getCurrentItem());
        // The reading timer stands still off the reading tab.
        int time = a.timeEnter;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(time, a.timeEnter);

        a.binding.navigationBar.findViewById(R.id.nav_person).performClick();
        settle();
        assertEquals(3, pager.getCurrentItem());
        a.binding.navigationBar.findViewById(R.id.nav_music).performClick();
        settle();
        assertEquals(2, pager.getCurrentItem());

        a.binding.navigationBar.findViewById(R.id.nav_article).performClick();
        // Back on the article tab the pager is hidden and the veil layout shows again, with no
        // settle needed.
        assertEquals(View.INVISIBLE, pager.getVisibility());
        assertEquals(View.VISIBLE, a.binding.veilLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time must add at least 2000, which leaves slack for timer
        // rounding.
        assertTrue(a.timeEnter >= time + 2000);
    }

    @Test
    public void scrollingHidesAndShowsTheBottomBar() throws Exception {
        articleActivity a = start();
        float shownY = a.binding.navigationBar.getY();
        // Scrolling down 300 px hides the bar by moving it below its shown position.
        a.binding.scrollview.scrollTo(0, 300);
        settle();
        assertFalse(a.isBottomBarVisible);
        assertTrue(a.binding.navigationBar.getY() > shownY);
        // A small move back keeps it hidden; a longer one brings it back.
        a.binding.scrollview.scrollTo(0, 295);
        settle();
        assertFalse(a.isBottomBarVisible);
        a.binding.scrollview.scrollTo(0, 200);
        settle();
        assertTrue(a.isBottomBarVisible);
        // 1 px of tolerance for the float position after the show animation.
        assertEquals(shownY, a.binding.navigationBar.getY(), 1f);
    }

    @Test
    public void finishedReadingIsRecordedOnceAfterFifteenSeconds() throws Exception {
        articleActivity a = start();
        // Past the scroll position where the article's end comes into view.
        int end = Math.max(a.headerOffset, 0) + 10;
        // Too early: nothing is recorded.
        a.binding.scrollview.scrollTo(0, end);
        // Confirms the scroll view could really reach that position, meaning the content is taller
        // than the offset.
        assertEquals(end, a.binding.scrollview.getScrollY());
        settle();
        // The first scroll to the end comes well under 15 s after the article was bound, so the
        // counter stays 0.
        assertEquals(0, MMKV.defaultMMKV().decodeInt("number_readed"));

        a.binding.scrollview.scrollTo(0, 0);
        // 16 s at the top passes the 15 s threshold. The next scroll to the end then records at
        // once, with no settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        a.binding.scrollview.scrollTo(0, end);
        assertEquals(1, MMKV.defaultMMKV().decodeInt("number_readed"));
        String title = a.article.getTitle();
        // The local row is the upload queue: deleted once the server answered "success" (E21).
        idleUntil("record uploaded", () -> LitePal.where("uid=?", uid).findFirst(record_.class) == null);
        assertTrue(backend("/record/list", "uid", uid).contains(title));
        // Scrolling past the end again records nothing more.
        a.binding.scrollview.scrollTo(0, 0);
        a.binding.scrollview.scrollTo(0, end);
        settle();
        assertEquals(1, MMKV.defaultMMKV().decodeInt("number_readed"));
    }

    @Test
    public void tapOnTheTextOpensTheArticleSheet() throws Exception {
        articleActivity a = start();
        Dialog sheet = sheet(a);
        assertEquals(a.article.getTitle(), ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        assertEquals(a.article.getAuthor(), ((TextView) sheet.findViewById(R.id.author)).getText().toString());
        // The length line is the formatted string filled with the content's character count.
        assertEquals(a.getString(R.string.title_article_length, a.article.getContent().length()),
                ((TextView) sheet.findViewById(R.id.article_length)).getText().toString());
        String likeText = ((TextView) sheet.findViewById(R.id.text_favorite)).getText().toString();
        // A fresh user has not liked the article, so the heart item does not offer to undo a like.
        assertFalse(likeText.equals(a.getString(R.string.dislike_this_article)));
    }

    @Test
    public void likeTogglesHeartCountAndServerFavourite() throws Exception {
        articleActivity a = start();
        int likes = a.article.getNumber_like();
        String id = a.article.getArticleID();
        // The click updates state at once: isLiked, count plus 1 and the MMKV counter change
        // before the server answers.
        a.binding.buttonFavorite.performClick();
        assertTrue(a.isLiked);
        assertEquals(String.valueOf(likes + 1), a.binding.buttonFavorite.getText().toString());
        assertEquals(1, MMKV.defaultMMKV().decodeInt("number_favorite"));
        // The server's favourite listing for this uid contains the article id once the request has
        // landed.
        idleUntil("favourite stored", () -> backend("/favorite/random", "uid", uid).contains(id));

        // The sheet's heart takes it back.
        Dialog sheet = sheet(a);
        assertEquals(a.getString(R.string.dislike_this_article), ((TextView) sheet.findViewById(R.id.text_favorite)).getText().toString());
        sheet.findViewById(R.id.item_favorite).performClick();
        assertFalse(a.isLiked);
        // Undoing restores the article's original count and returns the counter to 0.
        assertEquals(likes, a.article.getNumber_like());
        assertEquals(0, MMKV.defaultMMKV().decodeInt("number_favorite"));
        // "empty" is the server's reply when the user has no favourites left.
        idleUntil("favourite removed", () -> backend("/favorite/random", "uid", uid).equals("empty"));
    }

    @Test
    public void loggedOutLikeAsksToLogIn() throws Exception {
        // The uid "A" is the value these tests use for a logged-out user.
        MMKV.defaultMMKV().encode("uid", "A");
        articleActivity a = start();
        String login = a.getString(R.string.please_login);
        a.binding.buttonFavorite.performClick();
        settle();
        assertFalse(a.isLiked);
        // The login prompt is a snackbar found by its text in the window's views.
        assertNotNull(findText(a.getWindow().getDecorView(), login));
        // The snackbar's action button launches loginActivity.
        a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(loginActivity.class.getName(), next(a).getComponent().getClassName());

        Dialog sheet = sheet(a);
        sheet.findViewById(R.id.item_favorite).performClick();
        settle();
        // From the sheet, a logged-out like just closes the sheet and changes nothing.
        assertFalse(sheet.isShowing());
        assertFalse(a.isLiked);
        assertEquals(0, MMKV.defaultMMKV().decodeInt("number_favorite"));
    }

    @Test
    public void likeThatCannotBeSentIsTakenBack() throws Exception {
        articleActivity a = start();
        int likes = a.article.getNumber_like();
        // Keeps the current server address so the finally block can restore it for later steps and
        // tests.
        String server = System.getProperty("reader.server");
        // Port 1 on localhost has no listener, so the like request fails.
        System.setProperty("reader.server", "http://127.0.0.1:1");
        try {
            a.binding.buttonFavorite.performClick();
            assertTrue(a.isLiked);
            // The optimistic like is reverted once the request fails.
            idleUntil("like taken back", () -> !a.isLiked);
        } finally {
            System.setProperty("reader.server", server);
        }
        assertEquals(likes, a.article.getNumber_like());
        assertEquals(0, MMKV.defaultMMKV().decodeInt("number_favorite"));
    }

    @Test
    public void articleTheServerDoesNotHaveShowsTheErrorToast() throws Exception {
        // These are the extras the author page uses. The id "none" names no article on the server.
        Intent intent = new Intent().putExtra("loadFromNet", true).putExtra("isShowTabLayout", false).putExtra("articleID", "none");
        articleActivity a = Robolectric.buildActivity(articleActivity.class, intent).setup().get();
        idleUntil("error toast", () -> a.getString(R.string.get_error).equals(ShadowToast.getTextOfLatestToast()));
        // No article is bound, and the veil is lifted rather than left covering an empty screen.
        assertNull(a.article);
        assertFalse(a.binding.veilLayout.isVeiled());
    }

    @Test
    public void authorOpensAuthorPage() throws Exception {
        articleActivity a = start();
        // Both the author line and the sheet's author item pass the author as the "name" extra.
        a.binding.author.performClick();
        Intent intent = next(a);
        assertEquals(authorDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(a.article.getAuthor(), intent.getStringExtra("name"));
        sheet(a).findViewById(R.id.author).performClick();
        assertEquals(a.article.getAuthor(), next(a).getStringExtra("name"));
    }

    @Test
    public void sheetCommentItemScrollsToComments() throws Exception {
        articleActivity a = start();
        // The comments list starts below the visible height of the scroll view, so it is off
        // screen at first.
        int commentsTop = a.binding.recyclerView.getTop();
        assertTrue(commentsTop > a.binding.scrollview.getHeight());
        Dialog sheet = sheet(a);
        sheet.findViewById(R.id.item_comment).performClick();
        assertFalse(sheet.isShowing());
        // Robolectric draws no frames: step the smooth scroll as drawing would.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            a.binding.scrollview.computeScroll();
        }
        // The visible bottom edge has passed the top of the comments list.
        assertTrue(a.binding.scrollview.getScrollY() + a.binding.scrollview.getHeight() > commentsTop);
    }

    @Test
    public void shareStartsTheShareCard() throws Exception {
        articleActivity a = start();
        a.binding.buttonShare.performClick();
        Intent intent = next(a);
        assertEquals(shareArticleActivity.class.getName(), intent.getComponent().getClassName());
        // The article travels as a Serializable extra with the same id.
        assertEquals(a.article.getArticleID(), ((article) intent.getSerializableExtra("article")).getArticleID());
        sheet(a).findViewById(R.id.item_share).performClick();
        assertEquals(shareArticleActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void standaloneArticleShowsIdeasUnderlinesLikeAndReturnsResult() throws Exception {
        String random = backend("/article/random", "uid", uid);
        // Pulls the first "articleID" string value out of the JSON reply. (?s) lets .*? and .*
        // span line breaks.
        String id = random.replaceAll("(?s).*?\"articleID\":\"([^\"]*)\".*", "$1");
        // Private ideas of this user only, so other tests' screens don't see them.
        backend("/comment/post", "articleID", id, "uid", uid, "username", "tester", "content", "idea " + uid, "isPublic", "0");
        // The underlined idea covers characters 2 to 6 of the content, with "x" as the underlined
        // text.
        backend("/comment/post", "articleID", id, "uid", uid, "username", "tester", "content", "mark " + uid, "isPublic", "0",
                "isUnderline", "true", "pos_start", "2", "pos_end", "6", "underlineContent", "x");
        // Another user's private idea, which this user's grid must not show.
        backend("/comment/post", "articleID", id, "uid", "other" + uid, "content", "hidden " + uid, "isPublic", "0");
        // Favourited in advance, so the article loads already liked.
        backend("/favorite/set", "uid", uid, "articleID", id, "isLove", "true");
        // As the author page opens an article.
        Intent intent = new Intent().putExtra("loadFromNet", true).putExtra("isShowTabLayout", false).putExtra("articleID", id);
        ActivityController<articleActivity> controller = Robolectric.buildActivity(articleActivity.class, intent).setup();
        articleActivity a = controller.get();
        waitForArticle(a, null);
        // With isShowTabLayout false the bottom navigation is gone.
        assertEquals(View.GONE, a.binding.navigationBar.getVisibility());
        assertEquals(id, a.article.getArticleID());
        // The ideas grid shows public ideas and the user's own private ones, not another user's private ones.
        idleUntil("ideas", () -> a.commentAdapter != null);
        settle();
        assertNotNull(findText(a.binding.recyclerView, "idea " + uid));
        for (articleActivity.CommentItem item : a.commentItems) {
            assertNotEquals("hidden " + uid, item.content);
        }
        // The idea on 2..6 underlines the range in another user's colour, and tapping it is possible.
        Spanned text = (Spanned) a.binding.content.getText();
        // The range carries both the tappable LinkSpan and the colour span.
        assertTrue(hasSpan(text, LinkSpan.class, 2, 6));
        assertTrue(hasSpan(text, ForegroundColorSpan.class, 2, 6));
        assertTrue(a.isLiked);
        assertEquals(String.valueOf(a.article.getNumber_like()), a.binding.buttonFavorite.getText().toString());

        // Back (job 26): result 10 with the like state and the article; no underline was asked for.
        a.handleBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(10, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertTrue(result.getBooleanExtra("isLike", false));
        assertEquals(id, result.getStringExtra("articleID"));
        assertTrue(result.getBooleanExtra("hasDeleteUnderline", false));
    }
}
