/*
 * Tests the launcher's one-word tab under Robolectric. onewordTab builds the screen and waits for
 * cards in its SwipeStack, top reads the card drawn last, and drag swipes with synthetic touch
 * events. The tests check swiping forward, going back through the cover image, loading a new batch
 * once a batch is used up, and loading again after the screen is recreated while a request is
 * still pending.
 */
package com.elderex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.myViews.stack.SwipeStack;
import com.tencent.mmkv.MMKV;

import app.music.OnewordFragment;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OnewordJobsTest extends JobTest {
    @Before
    public void setUp() throws IOException {
        startServer();
        MMKV.defaultMMKV().encode("wellcome", false);
    }

    /** The launcher with the one-word tab shown and its cards loaded. */
    static OnewordFragment onewordTab() throws InterruptedException {
        articleActivity activity = Robolectric.buildActivity(articleActivity.class).setup().get();
        activity.showTab(3);
        OnewordFragment tab = (OnewordFragment) activity.fragments.get(1);
        // binding is checked first because the stack does not exist until the fragment's views are
        // created.
        idleUntil("the one-word cards", () -> tab.binding != null && stack(tab).getChildCount() > 0);
        return tab;
    }

    static SwipeStack stack(OnewordFragment tab) {
        return (SwipeStack) tab.binding.contentHolder;
    }

    /** The card on top of the stack (the last child). */
    static View top(OnewordFragment tab) {
        return stack(tab).getChildAt(stack(tab).getChildCount() - 1);
    }

    static void drag(View view, float dx) {
        // All events share one down time; the two moves go half of dx and then all of it, so a dx
        // of -192 ends at x 308, and the finger lifts at that point.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500 + dx / 2, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500 + dx, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 500 + dx, 500, 0));
        // Idling one second lets the swipe animation and any posted work finish before the caller
        // checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void cardsLoadSwipeAndGoBack() throws Exception {
        OnewordFragment tab = onewordTab();
        assertTrue(tab.onewords.size() > 1);
        assertEquals(tab.onewords.get(0).getContent(), text(top(tab), R.id.content));
        assertTrue("the quote shows", top(tab).findViewById(R.id.content).getHeight() > 0);
        assertTrue(text(top(tab), R.id.author).startsWith("@"));
        assertEquals(View.VISIBLE, stack(tab).getVisibility());

        // Dragging 60% of the width to the left counts as a swipe and moves the position from 0 to
        // 1.
        drag(stack(tab), -stack(tab).getWidth() * 0.6f);
        assertEquals(1, stack(tab).getCurrentPosition());
        assertEquals(tab.onewords.get(1).getContent(), text(top(tab), R.id.content));

        // Clicking the cover image brings the previous card back to position 0.
        tab.binding.coverImage.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, stack(tab).getCurrentPosition());
        assertEquals(tab.onewords.get(0).getContent(), text(top(tab), R.id.content));

        // A batch of 3 swiped away: the next, longer batch opens at its first card.
        tab.onewords.subList(3, tab.onewords.size()).clear();
        // After trimming to 3 quotes and notifying, three swipes use up the batch.
        tab.adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < 3; i++) {
            drag(stack(tab), -stack(tab).getWidth() * 0.6f);
        }
        // Swiping the last card leads to a new batch; the wait needs more than 3 quotes and a
        // visible, filled stack.
        idleUntil("the next batch", () -> tab.onewords.size() > 3 && stack(tab).getVisibility() == View.VISIBLE && stack(tab).getChildCount() > 0);
        assertEquals(0, stack(tab).getCurrentPosition());
        assertEquals(tab.onewords.get(0).getContent(), text(top(tab), R.id.content));
    }

    @Test
    public void screenRebuiltWhileTheQuotesAreOnTheirWayLoadsThemAgain() throws Exception {
        ActivityController<articleActivity> home = Robolectric.buildActivity(articleActivity.class).setup();
        String server = System.getProperty("reader.server");
        // The quotes are asked of a server that takes the request and does not answer yet; the screen is rebuilt
        // (as on rotation) while it waits.
        try (ServerSocket slow = new ServerSocket(0)) {
            // The socket takes the connection but nothing is sent back, so the quote request stays
            // pending.
            System.setProperty("reader.server", "http://127.0.0.1:" + slow.getLocalPort());
            home.get().showTab(3);
            OnewordFragment tab = (OnewordFragment) home.get().fragments.get(1);
            idleUntil("the one-word tab", () -> tab.binding != null);
            // The address is restored before recreate, so the rebuilt screen's request reaches the
            // main server.
            System.setProperty("reader.server", server);
            // No quotes have arrived while the request is pending.
            assertTrue(tab.onewords.isEmpty());
            // The socket is closed only after recreate, so the first request is still pending when
            // the screen is rebuilt.
            home.recreate();
        }
        // The fragment is found again because recreate replaces it; the earlier reference belongs
        // to the destroyed screen.
        OnewordFragment tab = (OnewordFragment) home.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OnewordFragment).findFirst().get();
        idleUntil("the one-word cards", () -> stack(tab).getVisibility() == View.VISIBLE && stack(tab).getChildCount() > 0);
        assertEquals(tab.onewords.get(0).getContent(), text(top(tab), R.id.content));
    }
}
