/*
 * Each test posts an idea on a range of an article through the backend, opens the article, and
 * taps inside the range. The popup is then built from the intent the tap recorded, since
 * Robolectric only records started activities. Results are checked in three places: the popup's
 * list and view holders, the intents it starts, and the article's text spans together with the
 * MMKV underline count. Backend state is read through serverSays or by waiting until a condition
 * holds. The popup lists a header at position 0 and the posted idea at position 1.
 */
package com.elderex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.article.commentDetailsActivity;
import com.elderex.reader.article.underlineActivity;
import com.elderex.reader.browse.urlBrowseActivity;
import com.elderex.reader.share.shareOnewordActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.article.callbacks.LinkSpan;
import views.ViewBindings;

/**
 * The underline popup (underlineActivity) opened by a tap on an underlined range of the article: the range's ideas,
 * liking and opening one, the header's buttons, and staying in step with the article (jobs 19-23).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnderlinePopupJobsTest extends ArticleJobBase {

    /** Taps the underlined range start..end of the article and opens the popup the tap starts. */
    static underlineActivity openPopup(articleActivity article, int start, int end) {
        // Tapping two characters in puts the tap inside the range; for 100..110 the tap lands on
        // index 102.
        tap(article.binding.content, start + 2);
        Intent started = shadowOf(article).getNextStartedActivity();
        assertEquals(underlineActivity.class.getName(), started.getComponent().getClassName());
        // The popup receives the range as pos_start and pos_end. The default of -1 makes a missing
        // extra fail the check.
        assertEquals(start, started.getIntExtra("pos_start", -1));
        assertEquals(end, started.getIntExtra("pos_end", -1));
        // Robolectric does not start the recorded intent itself, so the popup is built from it
        // here.
        underlineActivity popup = Robolectric.buildActivity(underlineActivity.class, started).setup().get();
        frames();
        return popup;
    }

    /** Whether start..end of the article text is still drawn as an underlined range. */
    static boolean underlined(articleActivity article, int start, int end) {
        Spanned text = (Spanned) article.binding.content.getText();
        // getSpans returns every span that overlaps the range. Only a span that starts and ends
        // exactly on it counts, so a span over 95..110 would not.
        for (LinkSpan span : text.getSpans(start, end, LinkSpan.class)) {
            if (text.getSpanStart(span) == start && text.getSpanEnd(span) == end) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tappingAnUnderlinedRangeListsItsIdeas() throws Exception { // job 19
        String idea = "这句最打动我 " + uid;
        postIdea("1001", "o" + uid, idea, 1, 100, 110);
        articleActivity article = openArticle("1001");
        // The posted idea already shows as an underline when the article opens.
        assertTrue(underlined(article, 100, 110));

        underlineActivity popup = openPopup(article, 100, 110);
        // The popup's selectedText is the article content between the two positions.
        assertEquals(article.article.getContent().substring(100, 110), popup.selectedText);
        RecyclerView list = popup.binding.recyclerView;
        // The list has three items, with the header at 0 and the posted idea at 1.
        assertEquals(3, list.getAdapter().getItemCount());
        underlineActivity.CommentAdapter.UnderlineViewHolder header = holder(list, 0);
        assertEquals(popup.getString(R.string.title_underline), header.binding.title.getText().toString());
        underlineActivity.CommentAdapter.CommentViewHolder row = holder(list, 1);
        assertEquals(idea, row.binding.content.getText().toString());
        assertEquals("o" + uid, row.binding.userName.getText().toString());
    }

    @Test
    public void likingAnIdeaInThePopupTogglesItsCountAndIsSent() throws Exception { // job 20
        String id = postIdea("1002", "o" + uid, "喜欢这个角落 " + uid, 1, 120, 130);
        underlineActivity popup = openPopup(openArticle("1002"), 120, 130);
        underlineActivity.CommentAdapter.CommentViewHolder row = holder(popup.binding.recyclerView, 1);

        // The first click shows the like on screen at once, with a count of 1 and the filled icon.
        row.binding.likeButton.performClick();
        assertEquals("1", row.binding.likeCount.getText().toString());
        assertEquals(R.drawable.ic_button_like_white, shadowOf(row.binding.likeIcon.getDrawable()).getCreatedFromResId());
        // The server is polled until its details report the like.
        idleUntil("the like on the server", () -> serverSays(id, "<isLike>like<isLike>"));

        row.binding.likeButton.performClick();
        // With no likes left the count is empty, not 0.
        assertEquals("", row.binding.likeCount.getText().toString());
        assertEquals(R.drawable.ic_button_pop_dislike, shadowOf(row.binding.likeIcon.getDrawable()).getCreatedFromResId());
        idleUntil("the like taken back on the server", () -> serverSays(id, "<isLike>unlike<isLike>"));
    }

    /** Whether the backend's details of the comment, as this user sees them, contain the text. */
    boolean serverSays(String commentID, String text) {
        try {
            // The tags around the value are part of the match, so the like text cannot match
            // inside an unlike reply.
            return backend("/comment/details", "commentID", commentID, "uid", uid).contains(text);
        } catch (Exception e) {
            // A failed request counts as not yet, so the waiting caller tries again.
            return false;
        }
    }

    @Test
    public void openingAnIdeaFromThePopupShowsItsDetails() throws Exception { // job 21
        String idea = "想起了家里的面 " + uid;
        String id = postIdea("1003", "o" + uid, idea, 1, 100, 110);
        underlineActivity popup = openPopup(openArticle("1003"), 100, 110);
        underlineActivity.CommentAdapter.CommentViewHolder row = holder(popup.binding.recyclerView, 1);
        // The row's comment button opens that idea's details.
        row.binding.commentButton.performClick();

        Intent started = shadowOf(popup).getNextStartedActivity();
        assertEquals(commentDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The details screen is keyed by the id that postIdea returned.
        assertEquals(id, started.getStringExtra("commentID"));
        commentDetailsActivity details = Robolectric.buildActivity(commentDetailsActivity.class, started).setup().get();
        // The details load over the network; the wait ends once the title matches the one expected
        // for article 1003.
        idleUntil("the details", () -> "一碗面的温度".contentEquals(details.binding.titleArticle.getText()));
        assertEquals(idea, details.binding.content.getText().toString());
    }

    @Test
    public void popupHeaderSearchesSharesTogglesMyUnderlineCopiesAndCloses() throws Exception { // job 22
        postIdea("1004", "o" + uid, "星星像盐 " + uid, 1, 100, 110);
        articleActivity article = openArticle("1004");
        String range = article.article.getContent().substring(100, 110);
        underlineActivity popup = openPopup(article, 100, 110);
        underlineActivity.CommentAdapter.UnderlineViewHolder header = holder(popup.binding.recyclerView, 0);

        // The option button opens a web search in urlBrowseActivity, and the action button opens
        // the one-word share card.
        header.binding.optionButton.performClick();
        // Each getNextStartedActivity takes the next recorded intent, so the two checks read the
        // intents in click order.
        Intent search = shadowOf(popup).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getStringExtra("url").startsWith("https://m.baidu.com/s?"));
        header.binding.actionButton.performClick();
        assertEquals(shareOnewordActivity.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());

        // Not yet mine: the toggle underlines the range for this user in the article.
        header.binding.toggleButton.performClick();
        frames();
        assertTrue(header.binding.toggleButton.isSelected());
        assertTrue(SelectionJobsTest.highlightedAsMine(article, 100, 110));
        // The user's underline count is kept in MMKV and goes up by one.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("number_underline"));
        // Waits until a server reply containing a lineID has reached the article before the toggle
        // is clicked again.
        idleUntil("the saved underline", () -> article.responseBody.contains("lineID"));
        // Mine now: the toggle takes it back and closes the popup; others' ideas keep the range underlined.
        header.binding.toggleButton.performClick();
        assertTrue(popup.isFinishing());
        frames();
        // The range is no longer drawn as this user's, and the count is back to 0.
        assertFalse(SelectionJobsTest.highlightedAsMine(article, 100, 110));
        assertEquals(0, MMKV.defaultMMKV().decodeInt("number_underline"));
        idleUntil("the range shown as others' again", () -> underlined(article, 100, 110));

        // A fresh popup is needed because the last one finished.
        underlineActivity again = openPopup(article, 100, 110);
        ((underlineActivity.CommentAdapter.UnderlineViewHolder) holder(again.binding.recyclerView, 0)).binding.menuButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) again.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(range, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(again.getString(R.string.text_copy_success), ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());

        underlineActivity third = openPopup(article, 100, 110);
        // The image view also closes the popup.
        third.binding.imageView.performClick();
        assertTrue(third.isFinishing());
    }

    @Test
    public void aTapBesideTheRowsClosesThePopupButADragDoesNot() throws Exception {
        postIdea("1004", "o" + uid, "抬头看天 " + uid, 1, 150, 160);
        underlineActivity popup = openPopup(openArticle("1004"), 150, 160);
        RecyclerView list = popup.binding.recyclerView;
        // The horizontal centre of the list.
        float x = list.getWidth() / 2f;
        // The rows stand at the list's foot: the tap goes above them.
        float y = 5;
        // No row lies under (x, 5), so the touch falls beside the rows.
        assertEquals(null, list.findChildViewUnder(x, y));
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event lands 200 pixels below the down event. That is a drag, and it must leave
        // the popup open.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y + 200, 0));
        assertFalse(popup.isFinishing());
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point form a tap, and the tap finishes the popup.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void removingTheLastIdeaOfARangeTakesItsUnderlineAway() throws Exception { // job 23
        String id = postIdea("1003", "o" + uid, "两个人的小店 " + uid, 1, 150, 160);
        articleActivity article = openArticle("1003");
        underlineActivity popup = openPopup(article, 150, 160);
        // Three items, as in the first test.
        assertEquals(3, popup.items.size());

        // The idea is deleted, and the popup is told to drop its row, as the screen deleting it does.
        backend("/comment/delete", "commentID", id);
        // The broadcast uses the action "underlineActivity", carries ViewBindings.broadcastId, and
        // names the idea's row as pos 1.
        Intent removed = new Intent("underlineActivity").putExtra("broadcastID", ViewBindings.broadcastId)
                .putExtra("action", 0).putExtra("pos", 1);
        popup.sendBroadcast(removed);
        frames();
        // The row is gone, leaving two items.
        assertEquals(2, popup.items.size());
        // The underline is polled for until it leaves the article, now that the range's only idea
        // has been deleted.
        idleUntil("the underline taken away", () -> !underlined(article, 150, 160));
    }
}
