/*
 * Drives the text-selection popup of articleActivity. The select helper long-presses into a known
 * sentence, then each test picks one popup action with ArticleJobBase's choose. It then checks the
 * effect on the clipboard, highlight spans, MMKV counters, cached ideas or the next started
 * activity. The selection offsets the activity stores are read right after select and before
 * choose. The class runs in Robolectric's native graphics mode, which measures and lays out text
 * for real.
 */
package com.elderex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.browse.urlBrowseActivity;
import com.elderex.reader.entity.oneword;
import com.elderex.reader.share.shareOnewordActivity;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.article.callbacks.CommentWrapper;
import app.article.callbacks.ArticleState;

/**
 * The selection popup of the article text (long press selects the sentence under the finger): copy, underline,
 * idea, search and share (jobs 14-18).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectionJobsTest extends ArticleJobBase {

    /** Long-presses inside the sentence of the article that starts with head; returns that sentence. */
    static String select(articleActivity activity, String head) {
        String content = activity.article.getContent();
        // head must occur in the article. The press lands one character past its start, inside the
        // sentence rather than on its edge.
        int at = content.indexOf(head);
        longPress(activity.binding.content, at + 1);
        frames();
        // The expected sentence runs from head through the next "。" inclusive. For example, head
        // at 40 and the full stop at 55 give substring(40, 56).
        return content.substring(at, content.indexOf('。', at) + 1);
    }

    /** Whether start..end of the article text carries the user's own highlight. */
    static boolean highlightedAsMine(articleActivity activity, int start, int end) {
        Spanned text = (Spanned) activity.binding.content.getText();
        // A span counts only if it starts and ends exactly at the range and uses the app's
        // highlight colour. Overlapping or differently coloured spans leave the result false.
        for (BackgroundColorSpan span : text.getSpans(start, end, BackgroundColorSpan.class)) {
            if (text.getSpanStart(span) == start && text.getSpanEnd(span) == end
                    && span.getBackgroundColor() == activity.getResources().getColor(R.color.highlight)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void copySelection() throws Exception { // job 14
        articleActivity activity = openArticle("1001");
        String sentence = select(activity, "摊主把塑料布");
        assertTrue(activity.textSelectionPopup.popupHolder.popupWindow.isShowing());
        assertEquals(sentence, activity.selectedText);

        choose(activity, R.string.title_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sentence, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.text_copy_success), ShadowToast.getTextOfLatestToast());
        // Copying also closes the popup.
        assertFalse(activity.textSelectionPopup.popupHolder.popupWindow.isShowing());
    }

    @Test
    public void underlineSelectionOnceAndRefuseAnOverlap() throws Exception { // job 15
        articleActivity activity = openArticle("1002");
        select(activity, "那时我最喜欢");
        // The offsets are kept because the second selection below reuses the same sentence and the
        // reopened article is checked over the same range.
        int start = activity.selectionStart;
        int end = activity.selectionEnd;
        choose(activity, R.string.title_underline);
        assertTrue(highlightedAsMine(activity, start, end));
        assertEquals(1, MMKV.defaultMMKV().decodeInt("number_underline"));
        // lineID in the response shows the save finished before the same range is tried again.
        idleUntil("the saved underline", () -> activity.responseBody.contains("lineID"));

        select(activity, "那时我最喜欢");
        choose(activity, R.string.title_underline);
        // A second underline over the same range is refused with a toast and leaves the counter at
        // 1.
        assertEquals(activity.getString(R.string.underline_range_error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, MMKV.defaultMMKV().decodeInt("number_underline"));

        // A freshly opened article must still show the range as the user's own highlight.
        assertTrue(highlightedAsMine(openArticle("1002"), start, end));
    }

    @Test
    public void selectionOfOnlyALineBreakIsNotUnderlined() throws Exception {
        articleActivity activity = openArticle("1002");
        // indexOf("\n\n") + 1 is the second of the two breaks, the empty line between paragraphs.
        int blankLine = activity.article.getContent().indexOf("\n\n") + 1;
        longPress(activity.binding.content, blankLine);
        assertEquals("\n", activity.selectedText);
        choose(activity, R.string.title_underline);
        // Selecting a lone line break creates no underline, so the counter stays 0.
        assertEquals(0, MMKV.defaultMMKV().decodeInt("number_underline"));
    }

    @Test
    public void ideaOnSelectionUnderlinesTheRangeAndCachesTheIdea() throws Exception { // job 16
        articleActivity activity = openArticle("1003");
        String sentence = select(activity, "我点点头");
        int start = activity.selectionStart;
        int end = activity.selectionEnd;
        choose(activity, R.string.title_idea);
        Dialog sheet = ShadowDialog.getLatestDialog();
        frames(); // the sheet is drawn, as a user sees it, before the reply can come back to it
        assertEquals(activity.getString(R.string.start_comment) + sentence, ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        // Adding uid makes the idea text unique to this run.
        String idea = "像深夜食堂 " + uid;
        ((EditText) sheet.findViewById(R.id.content)).setText(idea);
        sheet.findViewById(R.id.materialButton).performClick();

        // The idea is cached under its exact start and end, so the table is polled for that key.
        idleUntil("the cached idea", () -> ArticleState.underlineCommentTable.contains(start, end));
        frames();
        @SuppressWarnings("unchecked")
        List<CommentWrapper> cached = (List<CommentWrapper>) ArticleState.underlineCommentTable.get(start, end);
        // The new idea is expected last in the cached list for its range.
        CommentWrapper last = cached.get(cached.size() - 1);
        assertEquals(idea, last.comment.getContent());
        assertTrue(last.comment.isUnderline());
        assertEquals(start, last.comment.getPos_start());
        assertEquals(sentence, last.comment.getLinkCommentContent());
        assertTrue(highlightedAsMine(activity, start, end));
        // Posting an idea on a selection counts as both an idea and an underline.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("number_ideas"));
        assertEquals(1, MMKV.defaultMMKV().decodeInt("number_underline"));
        idleUntil("the saved underline", () -> activity.responseBody.contains("lineID"));
    }

    @Test
    public void searchSelectionOpensBaiduInTheBrowser() throws Exception { // job 17
        articleActivity activity = openArticle("1004");
        String sentence = select(activity, "到山顶时");
        choose(activity, R.string.text_search);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(sentence, started.getStringExtra("title"));
        String url = started.getStringExtra("url");
        assertTrue(url, url.startsWith("https://m.baidu.com/s?"));
        // The sentence must appear URL-encoded and be followed by another parameter, so the word
        // value is exactly the sentence.
        assertTrue(url, url.contains("word=" + Uri.encode(sentence) + "&"));
    }

    @Test
    public void shareSelectionAsAQuoteCard() throws Exception { // job 18
        articleActivity activity = openArticle("1004");
        String sentence = select(activity, "关掉手电");
        choose(activity, R.string.title_share);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(shareOnewordActivity.class.getName(), started.getComponent().getClassName());
        oneword quote = (oneword) started.getSerializableExtra("oneword");
        assertEquals(sentence, quote.getContent());
        // The quote's author is the article title inside 《》 book-title marks.
        assertEquals("《" + activity.article.getTitle() + "》", quote.getAuthor());
    }
}
