package json;

/**
 * Base of the JSON values (JsonPrimitive).
 */
public abstract class JsonElement {
}
