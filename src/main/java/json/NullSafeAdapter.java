package json;

/**
 * Wraps a delegate adapter so null is written and read as a JSON null without reaching the
 * delegate.
 */
public final class NullSafeAdapter extends TypeAdapter<Object> {
    public final TypeAdapter delegate;

    public  NullSafeAdapter(TypeAdapter delegate) { this.delegate = delegate; }

    @Override public void write(n4.b_2 writer, Object value) {
        // Null values never reach the delegate.
        if (value == null) { writer.F(); return; }
        delegate.write(writer, value);
    }
    @Override public Object read(n4.a_2 reader) {
        // 9: the next token is a null literal
        if (reader.U() == 9) { reader.Q(); return null; }
        return delegate.read(reader);
    }
}
