/*
 * Receives broadcasts aimed at the article screen and applies them to the owning activity's
 * underlines and comment list. A broadcast is dropped unless its broadcastID extra matches the
 * activity's broadcastId, and then the integer action extra selects the branch. Underline insert
 * and delete change the highlighting and the underline count in AppPrefs, then notify the user
 * fragment. The style check asks the server and applies the answer through the activity's handler.
 * Comment branches keep the comments and commentItems lists aligned by index and tell the adapter
 * which row changed.
 */
package com.elderex.reader.article;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.user.handlers.AppPrefs;

import http.HttpResponse;

import java.io.IOException;
import java.util.HashMap;

import views.ViewBindings;
import network.ApiClient;

public final class ArticleBroadcastReceiver extends BroadcastReceiver {
    public final articleActivity activity;

    public ArticleBroadcastReceiver(articleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        final String broadcastID = extras.getString("broadcastID");
        if (!broadcastID.equals(activity.broadcastId)) return;

        switch (extras.getInt("action")) {
            // insert underline
            case 6:
                int pos_start = extras.getInt("pos_start");
                int pos_end = extras.getInt("pos_end");
                activity.highlightRange(pos_start, pos_end, true);
                String content = extras.getString("content");
                activity.saveUnderline(pos_start, pos_end, content);
                // The count is read, incremented and written back, e.g. 4 becomes 5; deletion uses
                // decrementUnderlineCount instead.
                AppPrefs.setUnderlineCount(AppPrefs.getUnderlineCount()+1);
                ViewBindings.sendUserFragmentBroadcast(context);
                break;
            // delete underline
            case 5:
                int removedStart = extras.getInt("pos_start");
                int removedEnd = extras.getInt("pos_end");
                articleActivity.removeUnderline(activity, removedStart, removedEnd);
                AppPrefs.decrementUnderlineCount();
                ViewBindings.sendUserFragmentBroadcast(context);
                break;
            // check whether the underline should still be styled
            case 15: {
                int start = extras.getInt("pos_start");
                int end = extras.getInt("pos_end");
                HashMap<String, String> params = new HashMap<>();
                params.put("articleID", activity.article.getArticleID());
                params.put("pos_start", String.valueOf(start));
                params.put("pos_end", String.valueOf(end));

                // Skips the server check when userSpans holds an entry keyed by end then start
                // whose value is true; a false entry still sends the request.
                if (activity.userSpans.contains(end, start) && activity.userSpans.get(end, start)) {
                    break;
                }

                ApiClient.getInstance().post(ApiClient.UNDERLINE_URL, params, new ApiClient.HttpCallback() {
                    @Override
                    public void onResponse(HttpResponse response) throws IOException {
                        activity.responseBody = response.body.string();
                        // Any reply containing "no", or an empty comment, removes the underline; a
                        // failed request leaves it as it is. The text is changed on the UI thread.
                        boolean remove = activity.responseBody.contains("no") || extras.getBoolean("isCommentEmpty", false);
                        activity.handler.post(() -> {
                            if (remove) {
                                articleActivity.removeUnderline(activity, start, end);
                            } else if (!activity.userSpans.contains(end, start)) {
                                activity.highlightRange(start, end, false);
                            }
                        });
                    }

                    @Override
                    public void onFailure(IOException e) {
                    }
                });
                break;
            }
            // delete comment
            case 0: {
                // With isUnderline set nothing changes here.
                if (extras.getBoolean("isUnderline")) return;
                int pos = extras.getInt("pos");
                // Both lists drop the same pos so adapter row i keeps matching comment i; pos must
                // be in range.
                activity.comments.remove(pos);
                activity.commentItems.remove(pos);
                activity.commentAdapter.notifyItemRemoved(pos);
                // Once the last comment is gone the latest-comments section is hidden.
                if (activity.comments.isEmpty())
                    activity.binding.itemCommentLastest.setVisibility(View.GONE);
                break;
            }
            // comment counters changed
            case 1: {
                // An exception at any step is printed and the remaining steps are skipped.
                try {
                    int pos = extras.getInt("pos");
                    activity.comments.get(pos).setNumber_comments(extras.getInt("number_comments"));
                    activity.comments.get(pos).setNumber_like(extras.getInt("number_like"));
                    // The display item is rebuilt from the updated comment so the row shows the
                    // new counts.
                    activity.commentItems.set(pos, activity.buildCommentItem(activity.comments.get(pos)));
                    activity.commentAdapter.notifyItemChanged(pos);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            default:
                break;

        }
    }
}
