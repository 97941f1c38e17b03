/*
 * Single-method interface that turns a value of type F into type T.
 */
package app.function;

public interface Converter<F, T> {
    T convert(F input);
}
