/*
 * HTTP callback that reads the article text from the response and posts it to the activity's
 * handler, so the text is used on the handler's thread rather than the network thread.
 */
package app.article.callbacks;

import com.elderex.reader.article.articleActivity;

import http.HttpResponse;
import network.ApiClient;
import common.HandlerTask;

import java.io.IOException;

public final class ArticleTextCallback implements ApiClient.HttpCallback {
    public final articleActivity activity;

    public ArticleTextCallback(articleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) throws IOException {
        // The body is read here, before posting; an IOException while reading propagates out of
        // onResponse.
        String responseText = httpResponse.body.string();
        activity.handler.post(new PairTask(this, responseText, 0));
    }

    @Override
    public final void onFailure(IOException iOException) {
        // On failure, a HandlerTask of type 3 is posted in place of the text.
        this.activity.handler.post(new HandlerTask(this, 3));
    }
}
