package image;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide's RequestListener for callers that only want the loaded image or the news that loading
 * failed. Glide still puts the image into its target (both methods return false).
 */
public interface ImageLoadCallback<R> extends RequestListener<R> {

    /**
     * This takes Object rather than R, so implementers need not name the resource type. It differs
     * from Glide's method by its parameters.
     */
    default void onResourceReady(Object resource) {
    }

    default void onLoadFailed() {
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady(resource);
        return false;
    }

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        // Glide's exception is dropped here. Callers only learn that loading failed.
        onLoadFailed();
        return false;
    }
}
