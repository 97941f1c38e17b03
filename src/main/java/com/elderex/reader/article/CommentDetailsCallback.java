/*
 * Parses the server reply for a comment's detail page and writes it into the owning activity. Only
 * replies starting with "<list>" are handled, and sections are cut out with
 * AppUtils.extractBetween using each tag as both delimiters. When fromNet is set, the comment and
 * article are read from the reply first. Otherwise currentArticle must already be set, since the
 * comment count is written to it at the end. View changes are posted to activity.handler, while
 * the parsed fields are assigned on the calling thread.
 */
package com.elderex.reader.article;

import android.view.View;

import utils.AppUtils;

import app.user.handlers.AppPrefs;

import com.elderex.reader.entity.article;
import com.elderex.reader.json.comment;

import http.HttpResponse;

import com.google.gson.Gson;

import network.ApiClient;

import java.io.IOException;
import java.util.ArrayList;

public final class CommentDetailsCallback implements ApiClient.HttpCallback {

    public CommentDetailsCallback(commentDetailsActivity activity) {
        this.activity = activity;
    }

    public final commentDetailsActivity activity;

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        activity.lastText = response.body.string();
        if (activity.lastText.startsWith("<list>")) {
            Gson gson = new Gson();
            if (activity.fromNet) {
                String commentText = AppUtils.extractBetween(activity.lastText, "<comment>", "<comment>");
                // Each section is parsed only if it contains a key of that type, so a missing
                // section keeps the previous object.
                if (commentText.contains("commentID"))
                    activity.currentComment = gson.fromJson(commentText, comment.class);
                String articleText = AppUtils.extractBetween(activity.lastText, "<article>", "<article>");
                if (articleText.contains("title"))
                    activity.currentArticle = gson.fromJson(articleText, article.class);

                activity.handler.post(() -> {
                    Glide_loader.load(activity.currentArticle.getImg_url(), activity.binding.avatarArticle);
                    activity.binding.titleArticle.setText(activity.currentArticle.getTitle());
                    activity.binding.contentArticle.setText(activity.currentArticle.getContent());
                });
            }
            // A reply marked "like" adds one to the shown count, e.g. 3 becomes "赞 4".
            if ("like".equals(AppUtils.extractBetween(activity.lastText, "<isLike>", "<isLike>"))) {
                activity.handler.post(() -> {
                    activity.comment_like_count++;
                    activity.binding.numberLike.setText("赞 " + activity.comment_like_count);
                });
            }
            String list = AppUtils.extractBetween(activity.lastText, "<list>", "<list>");
            // An empty or comment-free list leaves comments and subComments as they were and shows
            // the empty view.
            if ("empty".equals(list) || !list.contains("commentID")) {
                activity.handler.post(() -> {
                    activity.commentAdapter.notifyDataChanged();
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                });
                return;
            }
            activity.comments = new ArrayList<>();
            activity.subComments = new ArrayList<>();
            for (String entry : list.split("\uffe5\uffe5")) {
                if (!entry.isEmpty()) {
                    comment comment = gson.fromJson(entry, comment.class);
                    // Private comments are kept only when they belong to the current user; both
                    // lists are filled in step so their indexes match.
                    if (comment.getIsPublic() != 0 || comment.getUid().equals(AppPrefs.getUid())) {
                        activity.comments.add(comment);
                        activity.subComments.add(activity.buildSubComment(comment));
                    }
                }
            }
            // The shown reply count is the number kept after filtering, not the number received.
            activity.currentArticle.setNumber_comment(activity.comments.size());
            activity.handler.post(() -> {
                activity.binding.numberComment.setText("回复 " + activity.currentArticle.getNumber_comment());
                activity.commentAdapter.notifyDataChanged();
            });
        }
    }

    @Override
    public void onFailure(IOException e) {}
}
