/*
 * Base class for coroutine continuation interceptors, each registered under
 * ContinuationInterceptor.Key. get and minusKey accept two kinds of key. A polymorphic
 * AbstractCoroutineContextKey matches only when this element's key equals it or is its sub-key and
 * the key's caster accepts this object. A plain key matches only if it is
 * ContinuationInterceptor.Key itself.
 */
package runtime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineContextElement extends AbstractCoroutineContextElement implements ContinuationInterceptor {
    /**
     * The key is based on ContinuationInterceptor.Key and uses CoroutineKeyCaster, so lookups with
     * it find only instances of this class.
     */
    public static final CoroutineKey Key = new CoroutineKey();

    public static final class CoroutineKey extends AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineContextElement> {
        public CoroutineKey() {
            super(ContinuationInterceptor.Key, CoroutineKeyCaster.INSTANCE);
        }
    }

    public CoroutineContextElement() {
        super(ContinuationInterceptor.Key);
    }

    @Override
    @Nullable
    public final <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        boolean isBaseKey = key instanceof AbstractCoroutineContextKey;
        CoroutineContext.Element element = null;
        if (isBaseKey) {
            AbstractCoroutineContextKey baseKey = (AbstractCoroutineContextKey) key;
            CoroutineContext.Key ownKey = getKey();
            Intrinsics.checkNotNullParameter(ownKey, "key");
            // If the caster returns null, element stays null and the lookup misses even though the
            // keys match.
            if (ownKey == baseKey || baseKey.isSubKey$kotlin_stdlib(ownKey)) {
                CoroutineContext.Element cast = (CoroutineContext.Element) baseKey.tryCast$kotlin_stdlib(this);
                if (cast instanceof CoroutineContext.Element) {
                    element = cast;
                }
            }
        } else if (ContinuationInterceptor.Key == key) {
            element = this;
        }
        return (E) element;
    }

    @Override
    @NotNull
    public final CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (key instanceof AbstractCoroutineContextKey) {
            AbstractCoroutineContextKey baseKey = (AbstractCoroutineContextKey) key;
            CoroutineContext.Key ownKey = getKey();
            Intrinsics.checkNotNullParameter(ownKey, "key");
            // The element itself is returned when the key does not match or the caster rejects it.
            // Only a real match yields EmptyCoroutineContext.INSTANCE.
            if (!(ownKey == baseKey || baseKey.isSubKey$kotlin_stdlib(ownKey)) || (CoroutineContext.Element) baseKey.tryCast$kotlin_stdlib(this) == null) {
                return this;
            }
        } else if (ContinuationInterceptor.Key != key) {
            return this;
        }
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        // For a class named Foo whose identity hash is 255, this prints "Foo@ff".
        return getClass().getSimpleName() + "@" + DebugUtils.identityHex(this);
    }
}
