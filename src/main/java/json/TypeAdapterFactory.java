/*
 * Creates a TypeAdapter for a requested type, given the Gson instance.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {
          <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
