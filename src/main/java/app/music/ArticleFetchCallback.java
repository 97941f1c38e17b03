/*
 * Turns the article fetch response into UI work posted to the fragment's uiHandler. A failed
 * request, a body of "empty" or a body without "title" all post the same UiTask action 7.
 * Otherwise the JSON is parsed into an article and handed to ViewPostRunnable action 0, which
 * hides the loading view and shows the favorite dialog.
 */
package app.music;

import com.elderex.reader.entity.article;

import app.article.callbacks.UiTask;
import http.HttpResponse;
import com.google.gson.Gson;
import network.ApiClient;

import java.io.IOException;

// 文章获取回调
public final class ArticleFetchCallback implements ApiClient.HttpCallback {
    public final PersonFragment fragment;

    public ArticleFetchCallback(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(IOException e) {
        fragment.uiHandler.post(new UiTask(fragment, 7));
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        // The raw body is kept on the fragment in pendingText, replacing whatever the previous
        // fetch left there.
        fragment.pendingText = response.body.string();
        if ("empty".equals(fragment.pendingText) || !fragment.pendingText.contains("title")) {
            fragment.uiHandler.post(new UiTask(fragment, 7));
        } else {
            final article item = new Gson().fromJson(fragment.pendingText, article.class);
            fragment.uiHandler.post(new ViewPostRunnable(this, item, 0));
        }
    }
}
