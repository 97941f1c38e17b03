/*
 * Small helpers for debug strings: an object's identity hash in hex and its class's simple name.
 */
package runtime;

import org.jetbrains.annotations.NotNull;

public final class DebugUtils {
    @NotNull
    public static final String identityHex(@NotNull Object obj) {
        // An identity hash of 255 yields "ff", with no padding or prefix.
        return Integer.toHexString(System.identityHashCode(obj));
    }

    @NotNull
    public static final String simpleName(@NotNull Object obj) {
        return obj.getClass().getSimpleName();
    }
}
