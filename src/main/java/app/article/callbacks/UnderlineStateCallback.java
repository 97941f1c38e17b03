/*
 * Handles the reply for one text range. When the reply contains "true", it makes that range the
 * current selection and highlights it.
 */
package app.article.callbacks;

import com.elderex.reader.article.articleActivity;

import http.HttpResponse;
import network.ApiClient;

import java.io.IOException;

public final class UnderlineStateCallback implements ApiClient.HttpCallback {
    public final articleActivity activity;
    /**
     * start and end are fixed when the callback is created, so a later change to the activity's
     * selection does not change which range is highlighted.
     */
    public final int start;
    public final int end;

    public UnderlineStateCallback(articleActivity activity, int start, int end) {
        this.activity = activity;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) throws IOException {
        // The body is kept on the activity as well as being tested.
        activity.responseBody = httpResponse.body.string();
        // A substring test: any body that contains "true" anywhere counts as yes. The text is
        // changed on the UI thread.
        if (activity.responseBody.contains("true")) {
            activity.handler.post(() -> {
                activity.selectionStart = start;
                activity.selectionEnd = end;
                // substring needs 0 <= start <= end <= the length of contentText, or it throws
                // StringIndexOutOfBoundsException.
                activity.selectedText = activity.contentText.substring(start, end);
                activity.highlightRange(start, end, false);
            });
        }
    }

    /**
     * Failures are ignored, so the selection and highlights stay as they were.
     */
    @Override
    public final void onFailure(IOException iOException) {
    }
}
