package json;

/**
 * Base of the JSON errors (JsonParseException); unchecked, like Gson's.
 */
public class JsonException extends RuntimeException {
    /**
     * Message only; pass the cause too when one exists, so the underlying error stays in the stack
     * trace.
     */
    public JsonException(String msg) {
        super(msg);
    }

    public JsonException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public JsonException(Throwable cause) {
        super(cause);
    }
}
