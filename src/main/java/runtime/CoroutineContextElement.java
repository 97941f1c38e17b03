package runtime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This context element answers lookups for its own key and for polymorphic keys built on it.
 */
public abstract class CoroutineContextElement extends n7.a_2 implements n7.d_2 {
    public static final CoroutineKey Key = new CoroutineKey();

    /**
     * The key uses CoroutineKeyCaster, so it matches only instances of this class and its
     * subclasses.
     */
    public static final class CoroutineKey extends n7.b_2<n7.d_2, CoroutineContextElement> {
        public CoroutineKey() {
            super(n7.d_2.a_2.d, CoroutineKeyCaster.INSTANCE);
        }
    }

    public CoroutineContextElement() {
        super(n7.d_2.a_2.d);
    }

    @Override
    @Nullable
    public final <E extends n7.e_2.a_2> E get(@NotNull n7.e_2.b_2<E> key) {
        x3.e_2.o(key, "key");
        // A polymorphic key matches when it is this element's key or its e field is. The result
        // must still pass the key's caster, otherwise null is returned.
        boolean isBaseKey = key instanceof n7.b_2;
        n7.e_2.a_2 element = null;
        if (isBaseKey) {
            n7.b_2 baseKey = (n7.b_2) key;
            n7.e_2.b_2 ownKey = getKey();
            x3.e_2.o(ownKey, "key");
            if (ownKey == baseKey || baseKey.e == ownKey) {
                n7.e_2.a_2 cast = (n7.e_2.a_2) baseKey.d.d(this);
                if (cast instanceof n7.e_2.a_2) {
                    element = cast;
                }
            }
        } else if (n7.d_2.a_2.d == key) {
            element = this;
        }
        return (E) element;
    }

    @Override
    @NotNull
    public final n7.e_2 minusKey(@NotNull n7.e_2.b_2<?> key) {
        x3.e_2.o(key, "key");
        if (key instanceof n7.b_2) {
            n7.b_2 baseKey = (n7.b_2) key;
            n7.e_2.b_2 ownKey = getKey();
            x3.e_2.o(ownKey, "key");
            // The element itself is returned when the key does not match or the caster rejects it.
            // Only a real match yields n7.g_2.d.
            if (!(ownKey == baseKey || baseKey.e == ownKey) || (n7.e_2.a_2) baseKey.d.d(this) == null) {
                return this;
            }
        } else if (n7.d_2.a_2.d != key) {
            return this;
        }
        return n7.g_2.d;
    }

    @Override
    @NotNull
    public String toString() {
        // The output looks like "SomeElement@1b6d3586", using the identity hash in hex.
        return getClass().getSimpleName() + "@" + DebugUtils.identityHex(this);
    }
}
