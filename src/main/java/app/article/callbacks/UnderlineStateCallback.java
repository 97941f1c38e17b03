package app.article.callbacks;

import com.elderex.reader.article.articleActivity;

import http.HttpResponse;
import network.ApiClient;

import java.io.IOException;

/**
 * Fetches whether a range is underlined and, if so, makes it the current selection and highlights
 * it.
 */
public final class UnderlineStateCallback implements ApiClient.HttpCallback {
    public final articleActivity activity;
    public final int start;
    public final int end;

    public UnderlineStateCallback(articleActivity articleactivity, int i, int i2) {
        this.activity = articleactivity;
        this.start = i;
        this.end = i2;
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) throws IOException {
        articleActivity articleactivity = this.activity;
        int i = this.start;
        int i2 = this.end;
        // The raw body is also stored on the activity, so other code can read the last answer.
        articleactivity.responseBody = httpResponse.body.string();
        // A substring test: any body that contains "true" anywhere counts as yes. The text is
        // changed on the UI thread.
        if (articleactivity.responseBody.contains("true")) {
            articleactivity.handler.post(() -> {
                articleactivity.selectionStart = i;
                articleactivity.selectionEnd = i2;
                // substring throws if the range is outside the current text or start is after end.
                articleactivity.selectedText = articleactivity.contentText.substring(i, i2);
                articleactivity.highlightRange(i, i2, false);
            });
        }
    }

    /**
     * A failed request leaves the selection and highlight unchanged.
     */
    @Override
    public final void onFailure(IOException iOException) {
    }
}
