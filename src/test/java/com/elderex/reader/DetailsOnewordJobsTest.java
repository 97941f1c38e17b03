/*
 * Covers the comment-details screen, reached from an article's idea card or from the user's own
 * ideas list, and the buttons on the top one-word card. Replies are seeded with
 * IdeasJobsTest.postIdea using a %%(linkCommentID,id) field that ties them to a parent idea. The
 * tests then reply, like, copy and delete through the screens and check each change on screen, in
 * the parent article's comment, in the MMKV counters and, by polling call, on the backend.
 * Activities that a click starts are built from the recorded Intent, since Robolectric only
 * records them.
 */
package com.elderex.reader;

import static com.elderex.reader.CommentJobsTest.indexOf;
import static com.elderex.reader.OnewordJobsTest.onewordTab;
import static com.elderex.reader.OnewordJobsTest.top;
import static com.elderex.reader.PickerJobsTest.clip;
import static com.elderex.reader.PickerJobsTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.article.commentDetailsActivity;
import com.elderex.reader.entity.oneword;
import com.elderex.reader.share.shareOnewordActivity;
import com.elderex.reader.user.ideasActivity;
import com.elderex.reader.user.loginActivity;
import com.tencent.mmkv.MMKV;

import app.music.OnewordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Comment details (job 28) and the one-word cards' buttons (job 30). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailsOnewordJobsTest extends ArticleJobBase {

    /** Taps the article's idea card showing text; the details screen it starts, once its replies are in. */
    static commentDetailsActivity details(articleActivity activity, String text) throws InterruptedException {
        // holder needs the card's grid position, found by the card's text.
        articleActivity.CommentAdapter.CommentViewHolder card = holder(activity.binding.recyclerView, indexOf(activity, text));
        card.binding.itemLayout.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Robolectric records a started activity without launching it, so the recorded intent is
        // replayed into a real commentDetailsActivity.
        commentDetailsActivity details = Robolectric.buildActivity(commentDetailsActivity.class, started).setup().get();
        // The wait ends once lastText begins with <list>, the point at which the tests treat the
        // replies as loaded.
        idleUntil("the replies", () -> details.lastText.startsWith("<list>"));
        frames();
        return details;
    }

    @Test
    public void detailsShowTheThreadAndTakeAReplyAndALike() throws Exception { // job 28
        String text = "有人回复的想法 " + uid;
        String id = postIdea("1001", "o" + uid, text, 1);
        // The third argument links this reply to the idea just posted, so the thread has exactly
        // one reply, which 回复 1 then checks.
        IdeasJobsTest.postIdea("r" + uid, "别人的回复", "%%(linkCommentID," + id + ")");
        articleActivity activity = openArticle("1001");
        int at = indexOf(activity, text);
        commentDetailsActivity details = details(activity, text);
        RecyclerView list = details.binding.recyclerView;
        assertEquals(text, details.binding.content.getText().toString());
        assertEquals("回复 1", details.binding.numberComment.getText().toString());
        assertEquals("别人的回复", ((TextView) row(list, 0).findViewById(R.id.content)).getText().toString());

        details.findViewById(R.id.button_reply).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        frames(); // the sheet is drawn, as a user sees it, before the reply can come back to it
        ((EditText) sheet.findViewById(R.id.content)).setText("我的回复");
        sheet.findViewById(R.id.materialButton).performClick();
        // Two replies now: the seeded one and this one, which is drawn at row 0, above the older
        // reply.
        idleUntil("my reply", () -> details.subComments.size() == 2);
        assertEquals("我的回复", ((TextView) row(list, 0).findViewById(R.id.content)).getText().toString());
        // A reply raises number_ideas just as a posted idea does.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("number_ideas"));

        // The like label changes at once to 赞 1, while the server call runs in the background and
        // is polled for later.
        details.binding.numberLike.performClick();
        assertEquals("赞 1", details.binding.numberLike.getText().toString());
        frames();
        // After a frame the counts reach the article's own comment at the same grid position: two
        // replies and one like.
        assertEquals(2, activity.comments.get(at).getNumber_comments());
        assertEquals(1, activity.comments.get(at).getNumber_like());
        idleUntil("the like on the server", () -> call("/comment/details", "(commentID," + id + ")%%(uid," + uid + ")").contains("<isLike>like<isLike>"));

        // Row 0 is the user's own reply, which can be copied; row 1 is the other user's, whose
        // menu must offer report but not delete.
        PickerJobsTest.choose(row(list, 0).findViewById(R.id.item), details.getString(R.string.title_copy_comment));
        assertEquals("我的回复", clip());
        assertEquals(details.getString(R.string.text_copy_success), ShadowToast.getTextOfLatestToast());
        row(list, 1).findViewById(R.id.item).performLongClick();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        frames();
        assertNotNull(findText(menu, details.getString(R.string.title_report_comment)));
        assertNull(findText(menu, details.getString(R.string.title_delete_comment)));
    }

    @Test
    public void deletingOwnReplyDropsTheCountsAndTheIdeasRow() throws Exception {
        String parent = postIdea("1001", "o" + uid, "被回复的想法", 1);
        String mine = IdeasJobsTest.postIdea(uid, "要删的回复", "%%(linkCommentID," + parent + ")");
        // Seeded at 1 so deleting the one reply must bring it to 0.
        MMKV.defaultMMKV().encode("number_ideas", 1);
        ideasActivity ideas = Robolectric.buildActivity(ideasActivity.class).setup().get();
        idleUntil("my idea", () -> ideas.ideas.size() == 2);
        // getChildAt only returns rows after a layout pass, which layOut forces here.
        layOut(ideas.binding.recyclerView);
        ideas.binding.recyclerView.getChildAt(1).findViewById(R.id.item).performClick();
        Intent thread = shadowOf(ideas).getNextStartedActivity();
        commentDetailsActivity details = Robolectric.buildActivity(commentDetailsActivity.class, thread).setup().get();
        idleUntil("the thread", () -> details.subComments.size() == 1);
        frames();

        PickerJobsTest.choose(row(details.binding.recyclerView, 0).findViewById(R.id.item), details.getString(R.string.title_delete_comment));
        // confirm accepts the deletion dialog; without it nothing is removed.
        confirm();
        frames();
        // Deleting the only reply empties subComments, sets the parent's reply count to 0 and
        // shows the empty view.
        assertEquals(0, details.subComments.size());
        assertEquals(0, details.currentComment.getNumber_comments());
        assertEquals(View.VISIBLE, details.binding.emptyView.getVisibility());
        assertEquals(0, MMKV.defaultMMKV().decodeInt("number_ideas"));
        idleUntil("the reply deleted", () -> call("/comment/details", "(commentID," + mine + ")").equals("empty"));

        details.findViewById(R.id.button_back).performClick();
        // The back button sets the result, which Robolectric does not deliver by itself, so it is
        // handed to the ideas screen with the intent that started details.
        shadowOf(ideas).receiveResult(thread, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        // The row leaves the ideas list asynchronously, so its removal is polled for.
        idleUntil("the row removed", () -> ideas.ideas.isEmpty());
    }

    @Test
    public void onewordCardCopiesLikesAndShares() throws Exception { // job 30
        OnewordFragment tab = onewordTab();
        // The first entry of onewords is taken as the one the top card shows.
        oneword shown = tab.onewords.get(0);
        View card = top(tab);
        card.findViewById(R.id.button_copy).performClick();
        assertEquals(shown.getContent(), clip());
        assertEquals(tab.getString(R.string.text_copy_success), ShadowToast.getTextOfLatestToast());

        card.findViewById(R.id.button_like).performClick();
        assertEquals(tab.getString(R.string.like), ((TextView) card.findViewById(R.id.title_like)).getText().toString());
        // Liking a one-word card raises number_underline; the logged-out test checks it stays 0
        // when the like is refused.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("number_underline"));
        // Polls page 0 of the user's liked one-words until the card's text appears there.
        idleUntil("the like on the server", () -> call("/oneword/liked", "(uid," + uid + ")%%(page,0)").contains(shown.getContent()));

        card.findViewById(R.id.button_share).performClick();
        Intent share = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(shareOnewordActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(shown.getId(), ((oneword) share.getSerializableExtra("oneword")).getId());
    }

    @Test
    public void loggedOutReplyAndLikesAskForLogin() throws Exception {
        String text = "登录后才能回复 " + uid;
        postIdea("1002", "o" + uid, text, 1);
        commentDetailsActivity details = details(openArticle("1002"), text);
        OnewordFragment tab = onewordTab();
        // Both screens are built while signed in; uid A set afterwards makes their buttons ask for
        // login.
        MMKV.defaultMMKV().encode("uid", "A");

        details.findViewById(R.id.button_reply).performClick();
        assertEquals(details.getString(R.string.please_login), snackbar(details));
        snackbarAction(details);
        assertEquals(loginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // A refused like goes straight to loginActivity and the label stays at 赞 0.
        details.binding.numberLike.performClick();
        assertEquals(loginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertEquals("赞 0", details.binding.numberLike.getText().toString());
        // The first snackbar is gone before the next is shown: a queued snackbar is held only weakly until it shows.
        frames();

        top(tab).findViewById(R.id.button_like).performClick();
        assertEquals(tab.getString(R.string.please_login), snackbar(tab.getActivity()));
        snackbarAction(tab.getActivity());
        assertEquals(loginActivity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // The refused like leaves the card's isLike false.
        assertEquals(false, tab.onewords.get(0).isLike());
        assertEquals(0, MMKV.defaultMMKV().decodeInt("number_underline"));
    }
}
