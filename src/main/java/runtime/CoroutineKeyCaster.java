/*
 * Cast function for CoroutineKey that returns its argument when it is a CoroutineContextElement
 * and null otherwise, so polymorphic lookups skip other interceptors.
 */
package runtime;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CoroutineKeyCaster extends Lambda implements Function1 {
    public static final CoroutineKeyCaster INSTANCE = new CoroutineKeyCaster();

    public CoroutineKeyCaster() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // An argument that is not a CoroutineContext.Element throws ClassCastException here.
        CoroutineContext.Element element = (CoroutineContext.Element) o;
        return (CoroutineContextElement) (!(element instanceof CoroutineContextElement) ? null : element);
    }
}
