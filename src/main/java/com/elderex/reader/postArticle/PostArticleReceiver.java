/*
 * Adds a just-submitted article to the top of the activity's list when a broadcast with action 18
 * arrives, and ignores other actions. The entry gets status 0 with the auditing text, the size int
 * extra as text for its content, and the current time as its post time. The adapter is then told
 * the data changed, and the list view is shown.
 */
package com.elderex.reader.postArticle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elderex.reader.R;
import com.elderex.reader.entity.article;

import common.HandlerTask;

/**
 * 投稿结束接受器
 */
public final class PostArticleReceiver extends BroadcastReceiver {
    public final myArticleActivity activity;

    public PostArticleReceiver(myArticleActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // The intent's extras are used without a null check, so every broadcast sent to this
        // receiver needs a Bundle with an int action.
        switch (extras.getInt("action")) {
            case 18:
                article article = new article(0);
                article.setStatus(0);
                article.setTitle(extras.getString("articleTitle"));
                article.setSub_text(this.activity.getString(R.string.auditting));
                article.setContent(String.valueOf(extras.getInt("size")));
                article.setPostTime(System.currentTimeMillis());
                // Index 0 puts the new article first. onReceive runs on the main thread here, so
                // the list changes on the same thread the adapter reads it on.
                this.activity.articles.add(0, article);
                this.activity.adapter.notifyDataSetChanged();
                HandlerTask.showList(this.activity.getWindow().getDecorView());
                return;
            default:
                return;
        }
    }
}
