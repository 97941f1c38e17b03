package image;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide's RequestListener for callers that only want the loaded image or the news that loading
 * failed. The app's listeners use one of three pairs of names (onResourceReady/onLoadFailed,
 * onSuccess/onFailure, onLoaded/onFailed); each overrides its own pair and all of them are called.
 * Glide still puts the image into its target (both methods return false).
 */
public interface ImageLoadCallback<R> extends RequestListener<R> {

    default void onResourceReady(Object resource) {
    }

    default void onLoadFailed() {
    }

    default void onSuccess(Object resource) {
    }

    default void onFailure() {
    }

    default void onLoaded(Object resource) {
    }

    default void onFailed() {
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady(resource);
        onSuccess(resource);
        onLoaded(resource);
        return false;
    }

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        onLoadFailed();
        onFailure();
        onFailed();
        return false;
    }
}
