package app.support;

/**
 * Told when the request it belongs to is cancelled.
 */
public interface CancelListener {
    /**
     * Takes no arguments, so the listener has to know its own request.
     */
    void onCancel();
}
