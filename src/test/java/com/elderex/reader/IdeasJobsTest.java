/*
 * Tests the "my ideas" list against the local backend: the Me tab entry, paging and
 * pull-to-refresh, where a tap on an idea leads, and copying, sharing and deleting from a row's
 * menu. postIdea posts a comment on article 1001 straight to the backend and takes the new
 * commentID from the reply. Extra "%%(key,value)" fields turn it into an underline idea or a
 * reply. Rows are reached by child index after layOut sizes the RecyclerView; child 0 is the
 * heading and the newest idea comes first.
 */
package com.elderex.reader;

import static com.elderex.reader.PickerJobsTest.choose;
import static com.elderex.reader.PickerJobsTest.clip;
import static com.elderex.reader.PickerJobsTest.confirm;
import static com.elderex.reader.FavoriteJobsTest.meTab;
import static com.elderex.reader.PickerJobsTest.scrollToEnd;
import static com.elderex.reader.PickerJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.article.commentDetailsActivity;
import com.elderex.reader.json.comment;
import com.elderex.reader.share.shareIdeasActivity;
import com.elderex.reader.user.ideasActivity;
import com.tencent.mmkv.MMKV;

import app.music.PersonFragment;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdeasJobsTest extends JobTest {
    @Before
    public void setUp() throws IOException {
        startServer();
    }

    static String postIdea(String uid, String content, String more) {
        String reply = call("/comment/post", "(uid," + uid + ")%%(articleID,1001)%%(username,书友)%%(content," + content + ")" + more);
        // The greedy match keeps only the digits of "commentID", so a reply such as
        // {"commentID":"57",...} gives "57". If the field is missing, the whole reply comes back
        // unchanged.
        return reply.replaceAll(".*\"commentID\":\"(\\d+)\".*", "$1");
    }

    static ideasActivity open() throws InterruptedException {
        // ideasActivity is built with no intent extras, as when it is opened without the Me tab.
        return Robolectric.buildActivity(ideasActivity.class).setup().get();
    }

    @Test
    public void myIdeasEntryOpensTheList() throws Exception {
        String uid = signIn("ide");
        postIdea(uid, "读到这里想起了外婆", "");
        PersonFragment me = meTab();
        me.binding.itemIdeas.performClick();
        Intent next = shadowOf(me.getActivity()).getNextStartedActivity();
        assertEquals(ideasActivity.class.getName(), next.getComponent().getClassName());
        ideasActivity ideas = Robolectric.buildActivity(ideasActivity.class, next).setup().get();
        // One idea gives two entries, the heading and its row, so after layOut child 1 is the
        // idea.
        idleUntil("my ideas", () -> ideas.ideas.size() == 2);
        layOut(ideas.binding.recyclerView);
        TextView content = ideas.binding.recyclerView.getChildAt(1).findViewById(R.id.content);
        assertEquals("读到这里想起了外婆", content.getText().toString());
    }

    @Test
    public void ideasListPagesAndRefreshes() throws Exception {
        String uid = signIn("ide");
        for (int i = 0; i < 21; i++) {
            postIdea(uid, "想法" + i, "");
        }
        ideasActivity ideas = open();
        // Twenty-one ideas give a first page of 20 plus an entry of view type 1, 21 in all.
        idleUntil("the first page", () -> ideas.ideas.size() == 21);
        assertEquals(1, ideas.ideas.get(0).getViewtype());
        scrollToEnd(ideas.binding.recyclerView);
        // The second page adds only the oldest idea, "想法0", at index 21, and hasMore turns false.
        idleUntil("the second page", () -> ideas.ideas.size() == 22);
        assertFalse(ideas.hasMore);
        assertEquals("想法0", ideas.ideas.get(21).getContent());
        pull(ideas.binding.refreshLayout);
        // Refreshing resets page to 0 and the list back to the first page's 21 entries.
        idleUntil("the refreshed first page", () -> ideas.page == 0 && ideas.ideas.size() == 21);
    }

    @Test
    public void ideaOpensItsArticleRangeOrItsThread() throws Exception {
        String uid = signIn("ide");
        // The parent idea comes from another uid made unique by nanoTime, so it is not in this
        // user's list.
        String parent = postIdea("other" + System.nanoTime(), "原来的想法", "");
        postIdea(uid, "划线想法", "%%(isUnderline,true)%%(pos_start,12)%%(pos_end,18)%%(underlineContent,一段话)");
        String plain = postIdea(uid, "普通想法", "");
        postIdea(uid, "回复内容", "%%(linkCommentID," + parent + ")");
        ideasActivity ideas = open();
        idleUntil("my ideas", () -> ideas.ideas.size() == 4);
        RecyclerView list = ideas.binding.recyclerView;
        layOut(list);
        // Newest first after the heading: child 1 is the reply, child 2 the plain idea, child 3
        // the underline idea.
        list.getChildAt(3).findViewById(R.id.item).performClick();
        Intent article = shadowOf(ideas).getNextStartedActivity();
        assertEquals(articleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1001", article.getStringExtra("articleID"));
        // The underline idea reopens the article with the range it was posted with, from 12 to 18.
        assertEquals(12, article.getIntExtra("pos_start", 0));
        assertEquals(18, article.getIntExtra("pos_end", 0));
        list.getChildAt(2).findViewById(R.id.item).performClick();
        // The plain idea's tap is checked only through the commentID it sends, which must be the
        // one postIdea returned.
        assertEquals(plain, shadowOf(ideas).getNextStartedActivity().getStringExtra("commentID"));
        // a reply opens the thread of the idea it answers
        list.getChildAt(1).findViewById(R.id.item).performClick();
        Intent thread = shadowOf(ideas).getNextStartedActivity();
        assertEquals(commentDetailsActivity.class.getName(), thread.getComponent().getClassName());
        commentDetailsActivity details = Robolectric.buildActivity(commentDetailsActivity.class, thread).setup().get();
        // The reply opens the thread of the idea it answers, so currentComment is the parent, with
        // one comment under it.
        idleUntil("the thread", () -> details.currentComment != null && details.comments.size() == 1);
        assertEquals("原来的想法", details.currentComment.getContent());
    }

    @Test
    public void ideaCopyShareAndDelete() throws Exception {
        String uid = signIn("ide");
        postIdea(uid, "只此一条", "");
        // The stored idea count is set to 1 so that deleting the only idea can be seen bringing it
        // to 0.
        MMKV.defaultMMKV().encode("number_ideas", 1);
        ideasActivity ideas = open();
        idleUntil("my idea", () -> ideas.ideas.size() == 2);
        layOut(ideas.binding.recyclerView);
        View row = ideas.binding.recyclerView.getChildAt(1).findViewById(R.id.item);
        choose(row, "复制");
        assertEquals("只此一条", clip());
        choose(row, "分享");
        // The main looper's clock moves 300 ms ahead, so work posted with a delay up to that long
        // runs before the share intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent share = shadowOf(ideas).getNextStartedActivity();
        assertEquals(shareIdeasActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("只此一条", ((comment) share.getSerializableExtra("comment")).getContent());
        choose(row, "删除想法");
        confirm();
        // Deleting the only idea also removes its day heading, which leaves the list empty and
        // shows the empty layout.
        idleUntil("the row and its day removed", () -> ideas.ideas.isEmpty());
        assertEquals(View.VISIBLE, ideas.binding.emptyLayout.getVisibility());
        assertEquals(0, MMKV.defaultMMKV().decodeInt("number_ideas"));
        // The backend drops the idea later, so its page 0 is polled until it replies "empty".
        idleUntil("the idea deleted", () -> call("/comment/mine", "(uid," + uid + ")%%(page,0)").equals("empty"));
    }

    @Test
    public void noIdeasShowTheEmptyView() throws Exception {
        signIn("ide");
        ideasActivity ideas = open();
        idleUntil("the empty view", () -> ideas.binding.emptyLayout.getVisibility() == View.VISIBLE);
        // With no ideas the refresh layout is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, ideas.binding.refreshLayout.getVisibility());
    }
}
