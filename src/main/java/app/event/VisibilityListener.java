package app.event;

import app.launcher.ResultCallback;

/**
 * A result callback under another method name: articleActivity hands its ArticleScrollListener to
 * the launcher, which reports the underline screen's result here (source = result code, data =
 * the returned Intent).
 */
public interface VisibilityListener extends ResultCallback {
    void onVisibilityChanged(Object source, Object data);

    @Override
    default void onResult(Object resultCode, Object data) {
        onVisibilityChanged(resultCode, data);
    }
}
