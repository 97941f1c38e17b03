/*
 * Wraps another TypeAdapter so that JSON null and Java null map onto each other in both
 * directions. Every non-null value and every non-null token is passed to the delegate unchanged.
 */
package json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class NullSafeAdapter extends TypeAdapter<Object> {
    public final TypeAdapter delegate;

    public  NullSafeAdapter(TypeAdapter delegate) { this.delegate = delegate; }

    @Override public void write(JsonWriter writer, Object value) throws IOException {
        // The delegate is never called with a null value on write.
        if (value == null) { writer.nullValue(); return; }
        delegate.write(writer, value);
    }
    @Override public Object read(JsonReader reader) throws IOException {
        // The next token is a null literal.
        if (reader.peek() == JsonToken.NULL) { reader.nextNull(); return null; }
        return delegate.read(reader);
    }
}
