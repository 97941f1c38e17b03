/*
 * Contract for objects that can turn themselves into a JsonElement.
 */
package json;

public interface JsonElementSupplier<T> {
    JsonElement toJsonElement();
}
