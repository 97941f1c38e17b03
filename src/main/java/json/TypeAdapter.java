package json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * TypeAdapters are used to serialise and deserialise an object of a given type.
 *
 */
public abstract class TypeAdapter<T> {
        /**
         * Writes one value of type T to the writer.
         */
        public abstract void  write(JsonWriter writer, T value) throws IOException;
        /**
         * Reads one value of type T from the reader.
         */
        public abstract T     read(JsonReader reader) throws IOException;
}
