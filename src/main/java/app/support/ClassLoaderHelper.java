package app.support;

/**
 * Told when the request it belongs to is cancelled.
 */
public interface ClassLoaderHelper {
    void onCancel();
}
