/*
 * Runs one of several UI steps chosen by taskId, using two untyped values that each case casts to
 * the types it expects. The steps are: load an article's image with Glide, open the ideas share
 * screen for a comment, save a share card as an image, show a favorite article's dialog, or share
 * an underline as either a comment card or a one-word card. The caller must pair each number with
 * objects of the matching types, or run throws ClassCastException. Every case touches views, so
 * run has to happen on Android's main thread.
 */
package app.article.callbacks;

import android.content.Intent;

import image.ImageSaver;

import screen.ScreenUtils;
import app.underline.UnderlineFragment;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.entity.article;
import com.elderex.reader.entity.oneword;
import com.elderex.reader.json.comment;
import com.elderex.reader.share.shareArticleActivity;
import com.elderex.reader.share.shareIdeasActivity;
import com.elderex.reader.share.shareOnewordActivity;
import com.elderex.reader.user.favoriteActivity;
import com.elderex.reader.user.myPicker.item;

public final class PairTask implements Runnable {
    /**
     * first is the object whose fields the case reads, such as a callback, adapter or save thread;
     * second is the payload, such as a URL, list item, file path or article.
     */
    public final Object first;
    public final Object second;
    /**
     * Values 0 to 4 each have their own case, and every other value, negative ones included, falls
     * to the underline-sharing default.
     */
    public final int taskId; // 区分不同任务的编号

    public PairTask(Object first, Object second, int taskId) {
        this.taskId = taskId;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0:
                ArticleTextCallback textCallback = (ArticleTextCallback) first;
                String imgUrl = (String) second;
                articleActivity activity = textCallback.activity;
                // Glide.with rejects an activity that has already been destroyed, so the load is
                // skipped once the activity is closing.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                com.bumptech.glide.Glide.with(activity.context)
                        .load(imgUrl)
                        .listener(new PreloadImageCallback(activity, imgUrl))
                        .into(activity.binding.articleImage);
                break;
            case 1:
                articleActivity.CommentAdapter ca =
                        (articleActivity.CommentAdapter) first;
                articleActivity.CommentItem item = (articleActivity.CommentItem) second;
                Intent intent = new Intent(ca.activity.context, shareIdeasActivity.class);
                // The "划线：" prefix is stripped and the name is set on the item's own comment
                // object, so the list item keeps the edited values after the share screen opens.
                String replace = item.comment.getLinkCommentContent().replace("划线：", "");
                item.comment.setLinkCommentContent(replace);
                // Wraps the name only when it has no 《 yet: "Title" becomes "《Title》", while
                // "《Title》" stays as it is, so sharing the same item twice does not nest the
                // brackets.
                if (!item.comment.getArticleName().
                        contains("《")) {
                    item.comment.setArticleName("《" + item.comment.getArticleName() + "》");
                }
                intent.putExtra("comment", item.comment);
                ca.activity.startActivity(intent);
                break;
            case 2:
                shareArticleActivity.ShareAction.SaveThread articleSaveThread = (shareArticleActivity.ShareAction.SaveThread) first;
                String path = (String) second;
                // Turns the card's drawing cache off and gives the card a 10dp corner radius
                // before saving the image to path, then releases the cache.
                articleSaveThread.owner.owner.binding.cardView.setDrawingCacheEnabled(false);
                articleSaveThread.owner.owner.binding.cardView.setRadius(ScreenUtils.dpToPx(articleSaveThread.owner.owner.context, 10));
                ImageSaver.saveImage(articleSaveThread.owner.owner.context, path);
                articleSaveThread.owner.owner.binding.cardView.destroyDrawingCache();
                break;
            case 3:
                shareIdeasActivity.ShareAction.SaveThread ideasSaveThread = (shareIdeasActivity.ShareAction.SaveThread) first;

                String ideasPath = (String) second;
                // Uses the same steps as the article card, except that the cache is destroyed
                // before ImageSaver runs rather than after.
                ideasSaveThread.owner.owner.binding.cardView.setDrawingCacheEnabled(false);
                ideasSaveThread.owner.owner.binding.cardView.setRadius(ScreenUtils.dpToPx(ideasSaveThread.owner.owner.context, 10));
                ideasSaveThread.owner.owner.binding.cardView.destroyDrawingCache();
                ImageSaver.saveImage(ideasSaveThread.owner.owner.context, ideasPath);

                break;
            case 4:
                favoriteActivity.FavoriteListCallback favoriteCallback = (favoriteActivity.FavoriteListCallback) first;
                article article = (article) second;
                favoriteActivity.showArticleDialog(favoriteCallback.activity, article, false);
                break;
            default:
                UnderlineFragment.UnderlineAdapter adapter =
                        (UnderlineFragment.UnderlineAdapter) first;
                item underlineItem = (item) second;
                // An underline with a new comment is shared as a comment built from its content,
                // quoted article name, icon and user name; without one it becomes a one-word card
                // with the quoted name, the underline content, empty strings and 0.
                if (underlineItem.hasNewComment()) {
                    Intent commentIntent = new Intent(adapter.fragment.getContext(), shareIdeasActivity.class);
                    comment newComment = new comment();
                    newComment.setContent(underlineItem.getNewComment());
                    newComment.setLinkCommentContent(underlineItem.getContent());
                    newComment.setArticleName("《" + underlineItem.articleName + "》");
                    newComment.setIcon(underlineItem.icon);
                    newComment.setUserName(underlineItem.userName);
                    commentIntent.putExtra("comment", newComment);
                    adapter.fragment.startActivity(commentIntent);

                } else {
                    oneword oneword = new oneword("《" + underlineItem.articleName + "》", "", underlineItem.getContent(),
                            "", 0);
                    Intent onewordIntent = new Intent(adapter.fragment.getContext(), shareOnewordActivity.class);
                    onewordIntent.putExtra("oneword", oneword);
                    adapter.fragment.startActivity(onewordIntent);
                }
                break;
        }
    }
}
