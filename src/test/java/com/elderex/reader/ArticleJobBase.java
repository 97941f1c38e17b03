package com.elderex.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.article.articleActivity;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.article.callbacks.ArticleState;

/**
 * What the article, selection, underline-popup and comment-details job tests share: a fresh signed-in user per test,
 * the standalone article screen as the lists open it, and the gestures on its text and lists. The test classes run in
 * native graphics mode, so text is laid out for real and a finger on a character finds that character.
 */
abstract class ArticleJobBase extends JobTest {
    String uid;

    @Before
    public void signIn() throws IOException {
        startServer();
        // nanoTime makes a new uid for every test, so ideas, counters and favourites stored on the
        // server by earlier tests never belong to this user.
        uid = "u" + System.nanoTime();
        MMKV mmkv = MMKV.defaultMMKV();
        // False skips the first-run consent dialog; a test that sets it true gets the dialog.
        mmkv.encode("wellcome", false);
        mmkv.encode("uid", uid);
        // Uses the last four digits of the uid, e.g. "u123456789" gives "读者6789". The nanoTime
        // digits always make it longer than four.
        mmkv.encode("name", "读者" + uid.substring(uid.length() - 4));
        mmkv.encode("HeaderImg", server() + "/img/" + uid + ".png");
        mmkv.encode("number_ideas", 0);
        mmkv.encode("number_underline", 0);
    }

    static String server() {
        return System.getProperty("reader.server");
    }

    /** Another user's idea on the article (an underline idea when a range is given); returns its commentID. */
    static String postIdea(String articleID, String who, String content, int isPublic, int... range) {
        // When a range is given, only range[0] (start) and range[1] (end) are read.
        String reply = range.length == 0
                ? backend("/comment/post", "articleID", articleID, "uid", who, "username", who, "icon", server() + "/img/" + who + ".png",
                        "content", content, "isPublic", String.valueOf(isPublic))
                : backend("/comment/post", "articleID", articleID, "uid", who, "username", who, "icon", server() + "/img/" + who + ".png",
                        "content", content, "isPublic", String.valueOf(isPublic), "isUnderline", "true",
                        "pos_start", String.valueOf(range[0]), "pos_end", String.valueOf(range[1]));
        // 13 is the length of "commentID":" with its quotes, so at points at the id's first
        // character. The reply must contain that key.
        int at = reply.indexOf("\"commentID\":\"") + 13;
        return reply.substring(at, reply.indexOf('"', at));
    }

    /** The standalone article screen as the lists open it, once the article's reply is bound. */
    static articleActivity openArticle(String articleID) throws InterruptedException {
        // Reset the static flag first. Otherwise a previous test's true would satisfy the wait
        // below before this article is bound.
        ArticleState.hasLoaded = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), articleActivity.class)
                .putExtra("loadFromNet", true).putExtra("isShowTabLayout", false).putExtra("articleID", articleID);
        articleActivity activity = Robolectric.buildActivity(articleActivity.class, intent).setup().get();
        idleUntil("the article", () -> ArticleState.hasLoaded && activity.article != null);
        // One more run of the clock, so the bound text is laid out before gestures measure it.
        frames();
        return activity;
    }

    /** Lets the main looper's clock run on: posted and delayed work, layout passes. */
    static void frames() {
        // This is 600 ms on the looper's virtual clock, not wall time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The laid-out row at position of a list. */
    static View row(RecyclerView list, int position) {
        frames();
        // Null for a row that is not laid out, hence the frames first. The position must be among
        // the laid-out rows.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static <T extends RecyclerView.ViewHolder> T holder(RecyclerView list, int position) {
        frames();
        @SuppressWarnings("unchecked")
        T holder = (T) list.findViewHolderForAdapterPosition(position);
        return holder;
    }

    /** A finger held on the character at offset of the text: the sentence around it is selected and the popup opens. */
    static void longPress(TextView text, int offset) {
        float[] at = point(text, offset);
        // DOWN first, so the text records where the finger is before the long press acts on it.
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        text.performLongClick();
        // CANCEL rather than UP ends the gesture without it also counting as a tap.
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, at[0], at[1], 0));
    }

    /** A tap on the character at offset of the text. */
    static void tap(TextView text, int offset) {
        float[] at = point(text, offset);
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        // Up 50 ms after down: a short press, well under the long-press time.
        text.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        frames();
    }

    static float[] point(TextView text, int offset) {
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(offset);
        // The extra 2 px lands inside the glyph rather than on its leading edge, which could pick
        // the previous character. Vertically it is the middle of the line.
        return new float[]{text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 2,
                text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f};
    }

    /** Clicks the item titled title of the article's selection popup. */
    static void choose(articleActivity activity, int title) {
        ((View) findText(activity.textSelectionPopup.popupHolder.contentView, activity.getString(title)).getParent()).performClick();
        // The click goes to the label's parent, not to the label.
        frames();
    }

    /** The text of the snackbar shown in the activity, or null. */
    static String snackbar(Activity activity) {
        frames();
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // No snackbar view in the window gives null.
        return text == null ? null : text.getText().toString();
    }

    /** Clicks the action of the snackbar shown in the activity. */
    static void snackbarAction(Activity activity) {
        activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
    }
}
