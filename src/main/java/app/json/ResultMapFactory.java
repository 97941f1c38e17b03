package app.json;

/**
 * Makes the empty map that a request's results are collected into.
 */
public interface ResultMapFactory {
    /**
     * Typed Object, so callers cast it to the map type they expect.
     */
    Object newResultMap();
}
