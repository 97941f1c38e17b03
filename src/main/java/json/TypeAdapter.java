package json;

/**
 * TypeAdapters are used to serialise and deserialise an object of a given type.
 *
 */
public abstract class TypeAdapter<T> {
        /**
         * Writes one value of type T to the writer.
         */
        public abstract void  write(n4.b_2 writer, T value);
        /**
         * Reads one value of type T from the reader.
         */
        public abstract T     read(n4.a_2 reader);
}
