/*
 * Parses the raw article list on its own thread and hands each result to the owning activity's
 * main-thread handler. The raw text in owner.articlesRaw is split on a two-character separator.
 * Each non-empty piece is read with Gson as one article JSON object, and its sub text is set from
 * its review status before it is queued for adding. A UiResultTask is queued last, after all the
 * adds.
 */
package com.elderex.reader.postArticle;

import common.UiResultTask;

import com.elderex.reader.R;
import com.elderex.reader.entity.article;

import com.google.gson.Gson;

/**
 * 文章解析
 */
public final class ArticleParser extends Thread {
    public final myArticleActivity owner;

    public ArticleParser(myArticleActivity activity) {
        this.owner = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        super.run();
        // articlesRaw must be filled before start; loadArticles sets it in the response callback
        // just before starting this thread.
        String[] split = this.owner.articlesRaw.split("￥￥");
        Gson jsonParser = new Gson();
        for (String str : split) {
            if (!str.isEmpty()) {
                article jsonToArticleBean = jsonParser.fromJson(str, article.class);


                // Status 0 and -1 get a string resource and 1 gets an empty sub text; any other
                // status keeps whatever the JSON held.
                switch (jsonToArticleBean.getStatus()) {
                    case 0:
                        jsonToArticleBean.setSub_text(this.owner.getString(R.string.auditting));
                        break;
                    case 1:
                        jsonToArticleBean.setSub_text("");
                        break;
                    case -1:
                        jsonToArticleBean.setSub_text(this.owner.getString(R.string.audit_failed));

                        break;
                }
                // The list the adapter reads is changed only on the main thread: each article is
                // added through the activity's handler, ahead of the notify posted below.
                this.owner.handler.post(() -> this.owner.articles.add(jsonToArticleBean));
            }
        }
        this.owner.handler.post(new UiResultTask(this, 14));
    }
}
