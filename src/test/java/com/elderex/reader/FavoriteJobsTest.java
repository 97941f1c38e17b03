/*
 * Tests the favourites features against a local server started before each test: the Me tab's
 * favourites and random entries, the favourites list with its date headings, refresh, paging and
 * returned results, and the favourite card dialog. Each test signs in a fresh user with login,
 * seeds favourites through /favorite/set, opens screens from the launcher and reads results back
 * from what is drawn, through shown and row, or from the backend. The launcher's controller stays
 * in the static home so a test can go back to its Me tab after opening other screens.
 */
package com.elderex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.authors.authorDetailsActivity;
import com.elderex.reader.user.favoriteActivity;
import com.tencent.mmkv.MMKV;

import app.music.PersonFragment;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Favourites: the Me tab's entries (jobs 46, 47), the favourites screen (60-63) and the favourite card dialog (65). */
@RunWith(RobolectricTestRunner.class)
public class FavoriteJobsTest extends JobTest {
    /**
     * Replaced on every meTab call and read later to reach the same launcher's Me fragment again.
     */
    static ActivityController<articleActivity> home;

    @Before
    public void setUp() throws IOException {
        // Started before each test, so every test talks to a running backend.
        startServer();
    }

    /** A fresh user (unique uid) signed in on the backend and in MMKV, past the first-run dialog. */
    static String login(String name) {
        // The nanoTime suffix gives each test its own uid, so favourites seeded by earlier tests
        // on the same server never show up.
        String uid = name + System.nanoTime();
        call("/user/login", "(uid," + uid + ")%%(username," + name + ")");
        MMKV.defaultMMKV().encode("uid", uid);
        // Stored under the key spelled wellcome; false is what keeps the first-run dialog from
        // opening.
        MMKV.defaultMMKV().encode("wellcome", false);
        return uid;
    }

    static void favourite(String uid, int articleID) {
        // isLove true adds the favourite; img is sent empty.
        call("/favorite/set", "(uid," + uid + ")%%(articleID," + articleID + ")%%(isLove,true)%%(img,)");
    }

    /** The launcher, switched to the Me tab. */
    static PersonFragment meTab() throws InterruptedException {
        home = Robolectric.buildActivity(articleActivity.class).setup();
        // showTab(2) selects the Me tab while the fragment sits at index 3 of fragments; binding
        // stays null until the fragment's view exists, hence the wait.
        home.get().showTab(2);
        PersonFragment me = (PersonFragment) home.get().fragments.get(3);
        idleUntil("the Me tab", () -> me.binding != null);
        return me;
    }

    /** Starts the screen that the last click started, with the Intent it was given. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once if the last click started a different screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The texts shown under root, one a line, after a layout pass. */
    static String shown(View root) {
        // Idling the main looper for 100 ms first lets pending layout and posted work run, so the
        // texts read match what is on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // isShown checks the view and all its ancestors, so a hidden view is skipped along with
        // every child.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // Texts come out depth-first, one per line; the date-heading check relies on the
            // heading being the first line.
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The tappable part of the list's first row showing the text. */
    static View row(RecyclerView list, String text) {
        shown(list);
        // Only attached children are searched, so the row must be laid out on screen, else the
        // AssertionError is thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            collect(list.getChildAt(i), sb);
            if (sb.toString().contains(text)) {
                return tappable(list.getChildAt(i));
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static View tappable(View view) {
        // Returns the first view down the tree with a click listener. A leaf comes back even
        // without one, so the loop checks the found view again and falls back to the row itself
        // when no child is clickable.
        if (view.hasOnClickListeners() || !(view instanceof ViewGroup)) {
            return view;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tappable(((ViewGroup) view).getChildAt(i));
            if (found.hasOnClickListeners()) {
                return found;
            }
        }
        return view;
    }

    /** A slow drag to the end of the list; the list stops there, idle. */
    static void swipeToEnd(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        // All events share the down time t. The move of 100000 px overshoots any list length, and
        // the second move 990 ms later at the same point leaves no velocity, so lifting the finger
        // starts no fling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 100000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 100000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1001, MotionEvent.ACTION_UP, x, y - 100000, 0));
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless a dialog exists and is still showing.
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    static String title(int articleID) {
        // /favorite/set with only articleID answers JSON; the title is the text between the first
        // "title":" and the next double quote.
        String json = call("/favorite/set", "(articleID," + articleID + ")");
        return json.split("\"title\":\"")[1].split("\"")[0];
    }

    static favoriteActivity favourites(String uid, int rows) throws Exception {
        PersonFragment me = meTab();
        // itemFavorite starts favoriteActivity, which open then builds from the recorded intent.
        me.binding.itemFavorite.performClick();
        favoriteActivity fav = open(me.getActivity(), favoriteActivity.class);
        // rows + one date heading + the footer
        idleUntil("the favourites", () -> fav.items.size() == rows + 2);
        return fav;
    }

    @Test
    public void meTabOpensFavouritesGroupedByDateAndPullRefreshes() throws Exception {
        String uid = login("fav");
        favourite(uid, 1001);
        favourite(uid, 1002);
        favoriteActivity fav = favourites(uid, 2);
        String screen = shown(fav.binding.recyclerView);
        assertTrue(screen, screen.contains(title(1001)) && screen.contains(title(1002)));
        // (?s) lets .* span lines; the screen must begin with a heading of two digits, 月, two
        // digits, 日 and a newline.
        assertTrue(screen, screen.matches("(?s)\\d\\d月\\d\\d日\n.*"));

        favourite(uid, 1003);
        pull(fav.binding.refreshLayout);
        // Three rows plus the heading and footer make 5.
        idleUntil("the refreshed favourites", () -> fav.items.size() == 5);
        assertTrue(shown(fav.binding.recyclerView).contains(title(1003)));
    }

    @Test
    public void loadingMoreStopsAtTheLastPage() throws Exception {
        String uid = login("favpages");
        // The seed has four articles: the others are the user's own submissions.
        for (int i = 0; i < 17; i++) {
            call("/submit/post", "(title,t" + i + ")%%(content,c)%%(author,a)%%(poster," + uid + ")");
        }
        // Splitting on "articleID":" leaves the JSON before the first ID as a piece that does not
        // start with a digit, so it is skipped; every other piece begins with an ID, read up to
        // its closing quote.
        for (String id : call("/submit/list", "(uid," + uid + ")").split("\"articleID\":\"")) {
            if (Character.isDigit(id.charAt(0))) {
                favourite(uid, Integer.parseInt(id.substring(0, id.indexOf('"'))));
            }
        }
        for (int id = 1001; id <= 1004; id++) {
            favourite(uid, id);
        }
        favoriteActivity fav = favourites(uid, 20);
        assertTrue(fav.hasNextPage);
        swipeToEnd(fav.binding.recyclerView);
        idleUntil("the second page", () -> fav.items.size() == 23);
        // With all 21 rows loaded hasNextPage turns false, and a second swipe must not fetch
        // again: page stays 1 and the items stay at 23.
        assertFalse(fav.hasNextPage);
        swipeToEnd(fav.binding.recyclerView);
        // Gives any further page request a full second to show up before the counts are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, fav.page);
        assertEquals(23, fav.items.size());
    }

    @Test
    public void returningUnlikedFromTheArticleRemovesItsRow() throws Exception {
        String uid = login("favopen");
        favourite(uid, 1003);
        favourite(uid, 1004);
        favoriteActivity fav = favourites(uid, 2);
        row(fav.binding.recyclerView, title(1003)).performClick();
        Intent request = shadowOf(fav).getNextStartedActivity();
        // The article ID travels as a String extra, not an int.
        assertEquals("1003", request.getStringExtra("articleID"));

        articleActivity article = Robolectric.buildActivity(articleActivity.class, request).setup().get();
        // Waits until the article shows as liked, so the favourite button's click un-favourites
        // it.
        idleUntil("the liked article", () -> article.isLiked);
        article.binding.buttonFavorite.performClick();
        // Leaving by the back key lets the article set its result, which is then handed to the
        // favourites screen by hand.
        article.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(fav).receiveResult(request, shadowOf(article).getResultCode(), shadowOf(article).getResultIntent());
        // The list is rebuilt on a worker thread.
        String gone = title(1003);
        // 3 items are the remaining row plus the heading and footer.
        idleUntil("the row removed", () -> fav.items.size() == 3 && !shown(fav.binding.recyclerView).contains(gone));
        String screen = shown(fav.binding.recyclerView);
        assertTrue(screen, screen.contains(title(1004)));
        assertFalse(call("/favorite/list", "(uid," + uid + ")%%(page,0)").contains(title(1003)));
    }

    @Test
    public void longPressShowsTheCardWhoseButtonsReadFollowUnfavouriteRefreshAndClose() throws Exception {
        String uid = login("favcard");
        favourite(uid, 1001);
        favourite(uid, 1002);
        favoriteActivity fav = favourites(uid, 2);
        row(fav.binding.recyclerView, title(1001)).performLongClick();
        idleUntil("the card", () -> ShadowDialog.getLatestDialog() != null);
        Dialog card = dialog();
        assertEquals(title(1001), ((TextView) card.findViewById(R.id.title)).getText().toString());
        // Once the card is up, neither loading view may still be visible.
        assertFalse("the spinner hides", fav.binding.loadingView.isShown() || fav.binding.progressBar2.isShown());

        card.findViewById(R.id.button_read).performClick();
        assertEquals("1001", shadowOf(fav).getNextStartedActivity().getStringExtra("articleID"));
        card.findViewById(R.id.author).performClick();
        Intent author = shadowOf(fav).getNextStartedActivity();
        assertEquals(authorDetailsActivity.class.getName(), author.getComponent().getClassName());
        // The author screen gets the name shown on the card as its name extra.
        assertEquals(((TextView) card.findViewById(R.id.author)).getText().toString(), author.getStringExtra("name"));

        // Un-favouriting drops the row here and on the backend.
        card.findViewById(R.id.item_like).performClick();
        // Un-favouriting leaves one row plus the heading and footer, 3 items.
        idleUntil("the row removed", () -> fav.items.size() == 3);
        idleUntil("the backend told", () -> !call("/favorite/list", "(uid," + uid + ")%%(page,0)").contains(title(1001)));
        // Refresh shows another random favourite: the one left.
        card.findViewById(R.id.item_refresh).performClick();
        // With 1001 gone, items index 1 is the only row left after the heading at index 0, so
        // refresh can only show that one.
        idleUntil("another favourite", () -> ((TextView) card.findViewById(R.id.title)).getText().toString().equals(fav.items.get(1).getTitle()));
        card.findViewById(R.id.item_close).performClick();
        assertFalse(card.isShowing());
    }

    @Test
    public void randomButtonsShowAFavouriteCard() throws Exception {
        String uid = login("favrandom");
        favourite(uid, 1003);
        favoriteActivity fav = favourites(uid, 1);
        fav.findViewById(R.id.button_random).performClick();
        idleUntil("the card", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals(title(1003), ((TextView) dialog().findViewById(R.id.title)).getText().toString());

        dialog().dismiss();
        // Reuses the launcher that favourites built through meTab, since the favourites screen was
        // opened on top of it.
        PersonFragment me = (PersonFragment) home.get().fragments.get(3);
        me.binding.itemRandom.performClick();
        // The Me tab's card arrives asynchronously, so the wait is for a showing dialog.
        idleUntil("the Me tab's card", () -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals(title(1003), ((TextView) dialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void noFavouritesShowTheEmptyViewAndRandomFails() throws Exception {
        login("favnone");
        PersonFragment me = meTab();
        me.binding.itemRandom.performClick();
        idleUntil("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(me.getString(R.string.get_random_love_error), ShadowToast.getTextOfLatestToast());
        // A failed random pick opens no card: there is either no dialog or none showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        me.binding.itemFavorite.performClick();
        favoriteActivity fav = open(me.getActivity(), favoriteActivity.class);
        idleUntil("the empty view", () -> fav.binding.emptyView.getVisibility() == View.VISIBLE);
        // Cleared so the wait below sees a toast from the favourites screen, not the one left by
        // the Me tab.
        ShadowToast.reset();
        fav.findViewById(R.id.button_random).performClick();
        idleUntil("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(fav.getString(R.string.get_random_love_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, fav.findViewById(R.id.layout_empty).getVisibility());
        // After the failed pick progressBar2 is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, fav.binding.progressBar2.getVisibility());
    }
}
