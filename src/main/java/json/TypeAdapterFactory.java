package json;

/**
 * Creates an adapter for the given type, with access to the parser for nested types.
 */
public interface TypeAdapterFactory {
          <T> TypeAdapter<T> create(JsonParser gson, m4.a_2<T> type);
}
