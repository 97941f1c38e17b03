package json;

/**
 * Thrown when JSON input cannot be parsed; carries a message, a cause, or both.
 */
public final class JsonParseException extends JsonException {
    /**
     * Creates a {@code JsonParseException} with the specified detail message.
     *
     * @param msg the detail message
     */
    public  JsonParseException(String msg)                { super(msg); }
    /**
     * Creates a {@code JsonParseException} with the specified detail message and cause.
     *
     * @param msg   the detail message
     * @param cause the cause of the exception
     */
    public  JsonParseException(String msg, Throwable cause){ super(msg, cause); }
    /**
     * Creates a {@code JsonParseException} with the specified cause.
     *
     * @param cause the cause of the exception
     */
    public  JsonParseException(Throwable cause)           { super(cause); }
}
