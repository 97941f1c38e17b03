package app.launcher;

/**
 * Receives the result of a screen started through helpers.ActivityHelper: the result code and the
 * returned Intent (null when the screen set none).
 */
public interface ResultCallback {
    /**
     * Both arguments are typed Object, and data may be null.
     */
    void onResult(Object resultCode, Object data);
}
