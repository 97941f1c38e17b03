package json;

import com.google.gson.reflect.TypeToken;

/**
 * Creates an adapter for the given type, with access to the parser for nested types.
 */
public interface TypeAdapterFactory {
          <T> TypeAdapter<T> create(JsonParser gson, TypeToken<T> type);
}
