/*
 * Empty generic interface; it declares no methods, only a type parameter.
 */
package app.function;

public interface Marker<T> {
}
