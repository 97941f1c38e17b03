/*
 * Drives an article screen through its idea features as a user would: the bottom bar's comment
 * sheet, the grid of ideas, tapping a card and its long-press menu. Each test opens an article by
 * ID, may seed ideas on the backend with postIdea, acts on views, then waits with idleUntil for
 * the asynchronous reply before checking the grid, the activity's commentItems and comments lists
 * and the number_ideas counter in MMKV. Idea texts carry uid so that a search by content finds
 * this run's idea and not one left on the same article by another test. indexOf is also imported
 * by the details tests, so its return value must stay a grid position.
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
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.article.commentDetailsActivity;
import com.elderex.reader.json.comment;
import com.elderex.reader.share.shareIdeasActivity;
import com.elderex.reader.user.loginActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The article's ideas: writing one in the comment sheet (jobs 12, 13), opening one (24) and its long-press menu (25).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentJobsTest extends ArticleJobBase {

    /** Opens the comment sheet from the bottom bar, writes text and sends it; returns the sheet. */
    static Dialog writeIdea(articleActivity activity, boolean makePrivate, String text) {
        // The sheet opens as a Dialog, so the latest dialog right after the click is taken to be
        // the sheet; any other dialog opened in between would be returned instead.
        activity.binding.buttonComment.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        frames(); // the sheet is drawn, as a user sees it, before the reply can come back to it
        // One click on the mode button puts the sheet in private mode, which the private-idea test
        // confirms from the title_mode label.
        if (makePrivate) {
            sheet.findViewById(R.id.button_mode).performClick();
        }
        ((EditText) sheet.findViewById(R.id.content)).setText(text);
        // The sheet is returned even after sending so callers can check whether it closed, as
        // after a real post, or stayed open, as with blank text.
        sheet.findViewById(R.id.materialButton).performClick();
        return sheet;
    }

    /**
     * Linear search of commentItems by content, returning the first matching position or -1. The
     * argument must not be null, while an item whose content is null simply does not match.
     * Positions line up with the grid's rows, so the result is passed straight to row and holder.
     */
    static int indexOf(articleActivity activity, String content) {
        for (int i = 0; i < activity.commentItems.size(); i++) {
            if (content.equals(activity.commentItems.get(i).content)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void commentOnArticleAddsItToTheGrid() throws Exception { // job 12
        articleActivity activity = openArticle("1001");
        String text = "灯下写作业的想法 " + uid;
        Dialog sheet = writeIdea(activity, false, text);

        // Posting is asynchronous, so the test waits until the new idea sits at position 0: a new
        // idea goes to the head of the list, not the end.
        idleUntil("the posted idea", () -> indexOf(activity, text) == 0);
        assertFalse(sheet.isShowing());
        TextView shown = row(activity.binding.recyclerView, 0).findViewById(R.id.content);
        assertEquals(text, shown.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.itemCommentLastest.getVisibility());
        // The counter is read from MMKV's default store, where this one post must leave 1.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("number_ideas"));
    }

    @Test
    public void privateIdeaIsSentPrivateWhileTheWaitingDialogShows() throws Exception { // job 13
        articleActivity activity = openArticle("1002");
        String text = "只给自己看的想法 " + uid;
        activity.binding.buttonComment.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        frames(); // the sheet is drawn, as a user sees it, before the reply can come back to it
        sheet.findViewById(R.id.button_mode).performClick();
        assertEquals("私密", ((TextView) sheet.findViewById(R.id.title_mode)).getText().toString());
        ((EditText) sheet.findViewById(R.id.content)).setText(text);
        sheet.findViewById(R.id.materialButton).performClick();
        // Right after sending, the latest dialog is no longer the sheet but the waiting dialog,
        // whose title must read 评论中 while the request runs.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertEquals("评论中", ((TextView) waiting.findViewById(R.id.title)).getText().toString());

        idleUntil("the posted idea", () -> indexOf(activity, text) == 0);
        assertFalse(waiting.isShowing());
        // getIsPublic 0 marks a private idea; index 0 of comments is the same idea indexOf found
        // at 0 in commentItems.
        assertEquals(0, activity.comments.get(0).getIsPublic());
        assertEquals(uid, activity.comments.get(0).getUid());
        assertEquals(1, MMKV.defaultMMKV().decodeInt("number_ideas"));
    }

    @Test
    public void blankIdeaIsNotSentAndAnUnsentDraftComesBack() throws Exception {
        articleActivity activity = openArticle("1003");
        // Whitespace-only text counts as blank: no new dialog appears and the sheet stays open.
        Dialog sheet = writeIdea(activity, false, "   ");
        assertSame(sheet, ShadowDialog.getLatestDialog());
        assertTrue(sheet.isShowing());

        ((EditText) sheet.findViewById(R.id.content)).setText("还没写完");
        // Closing the sheet with text still in it keeps that text as a draft, which the next sheet
        // opened from the bottom bar must show again.
        sheet.dismiss();
        frames();
        activity.binding.buttonComment.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("还没写完", ((EditText) again.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void othersPrivateIdeasAreHiddenAndTheirPublicOnesCannotBeDeleted() throws Exception {
        String other = "o" + uid;
        // The last argument is the public flag, 1 for public and 0 for private, matching the
        // getIsPublic values checked in the private-idea test.
        postIdea("1003", other, "公开的想法 " + uid, 1);
        postIdea("1003", other, "私密的想法 " + uid, 0);
        articleActivity activity = openArticle("1003");
        // Another user's private idea must not reach the grid at all.
        assertEquals(-1, indexOf(activity, "私密的想法 " + uid));
        int at = indexOf(activity, "公开的想法 " + uid);

        articleActivity.CommentAdapter.CommentViewHolder row = holder(activity.binding.recyclerView, at);
        row.binding.itemLayout.performLongClick();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        frames();
        // The menu offers copy but not delete (cancel_ideas), because the idea belongs to someone
        // else.
        assertNotNull(findText(menu, activity.getString(R.string.title_copy)));
        assertNull(findText(menu, activity.getString(R.string.cancel_ideas)));
    }

    @Test
    public void tappingAnIdeaOpensItsDetails() throws Exception { // job 24
        String text = "值得细看的想法 " + uid;
        String id = postIdea("1004", "o" + uid, text, 1);
        articleActivity activity = openArticle("1004");
        int at = indexOf(activity, text);
        articleActivity.CommentAdapter.CommentViewHolder row = holder(activity.binding.recyclerView, at);
        row.binding.itemLayout.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(commentDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The intent must carry the grid position found by indexOf as pos and the whole idea as a
        // Serializable under comment.
        assertEquals(at, started.getIntExtra("pos", -1));
        assertEquals(id, ((comment) started.getSerializableExtra("comment")).getCommentID());
        // Building the details screen from the very intent the article started checks that its
        // extras alone are enough to show the idea and the article's title.
        commentDetailsActivity details = Robolectric.buildActivity(commentDetailsActivity.class, started).setup().get();
        assertEquals(text, details.binding.content.getText().toString());
        assertEquals(activity.article.getTitle(), details.binding.titleArticle.getText().toString());
    }

    @Test
    public void ownIdeaCanBeCopiedSharedAndDeleted() throws Exception { // job 25
        String text = "我自己的想法 " + uid;
        String id = postIdea("1004", uid, text, 1);
        // Seeding 3 lets the deletion be seen to bring the counter down to exactly 2.
        MMKV.defaultMMKV().encode("number_ideas", 3);
        articleActivity activity = openArticle("1004");
        RecyclerView grid = activity.binding.recyclerView;

        // longPressChoose long-presses the card anew for each action, so each menu is opened
        // fresh.
        longPressChoose(activity, text, R.string.title_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.text_copy_success), ShadowToast.getTextOfLatestToast());

        longPressChoose(activity, text, R.string.title_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(shareIdeasActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(id, ((comment) share.getSerializableExtra("comment")).getCommentID());

        // Counted before the deletion so a drop of exactly one row can be checked.
        int before = grid.getAdapter().getItemCount();
        longPressChoose(activity, text, R.string.cancel_ideas);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deletion waits for the confirmation AlertDialog; its positive button is what removes the
        // idea.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frames();
        assertEquals(-1, indexOf(activity, text));
        assertEquals(before - 1, grid.getAdapter().getItemCount());
        // The idea leaves both of the grid's lists, which stay in step by position.
        assertEquals(before - 1, activity.comments.size());
        for (comment left : activity.comments) {
            assertNotEquals(id, left.getCommentID());
        }
        assertEquals(2, MMKV.defaultMMKV().decodeInt("number_ideas"));
        // The server deletion runs in the background; the details call answers empty once the ID
        // is gone, and any exception counts as not yet so polling goes on.
        idleUntil("the idea deleted on the server", () -> {
            try {
                return backend("/comment/details", "commentID", id).equals("empty");
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Long-presses the idea with this text in the grid and picks the menu item titled title. */
    static void longPressChoose(articleActivity activity, String text, int title) {
        // The text must already be in the grid; indexOf gives the position that holder reads the
        // row from.
        articleActivity.CommentAdapter.CommentViewHolder row = holder(activity.binding.recyclerView, indexOf(activity, text));
        row.binding.itemLayout.performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        frames();
        ((View) findText(menu.getWindow().getDecorView(), activity.getString(title)).getParent()).performClick();
        // Lets the chosen action run and any dialog it opens be drawn before the caller checks it.
        frames();
    }

    @Test
    public void loggedOutArticleActionsAskForLogin() throws Exception {
        articleActivity activity = openArticle("1001");
        // The page was loaded as a signed-in user; setting uid to A afterwards is what makes the
        // later actions ask for login.
        MMKV.defaultMMKV().encode("uid", "A");
        activity.binding.buttonComment.performClick();
        assertEquals(activity.getString(R.string.please_login), snackbar(activity));
        snackbarAction(activity);
        assertEquals(loginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Both text-selection actions, underline and idea, must pass the same login gate, each
        // showing the please_login snackbar whose action starts loginActivity.
        for (int item : new int[]{R.string.title_underline, R.string.title_idea}) {
            longPress(activity.binding.content, 3);
            choose(activity, item);
            assertEquals(activity.getString(R.string.please_login), snackbar(activity));
            snackbarAction(activity);
            assertEquals(loginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // None of the refused underline attempts may raise the underline counter.
        assertEquals(0, MMKV.defaultMMKV().decodeInt("number_underline"));
    }
}
