package json;

import com.google.gson.Gson;

/**
 * The app's Gson object. Gson is final, so this holds one and passes the calls on.
 */
public final class JsonParser {
    public final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return this.gson.fromJson(json, type);
    }

    public <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public String toJson(Object src) {
        return this.gson.toJson(src);
    }
}
