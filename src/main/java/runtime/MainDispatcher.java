/*
 * Base for main-thread dispatchers whose toString names them after the loaded main dispatcher, or
 * after its immediate variant, when this instance is one of them.
 */
package runtime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MainDispatcher extends CoroutineContextElement {
    @Nullable
    public final String describe() {
        // Reading this forces DispatcherConfig to initialize before the main dispatcher is read.
        int i = DispatcherConfig.BASE_VALUE;
        Object main = kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher;
        if (this == main) {
            return "Dispatchers.Main";
        }
        try {
            // If the main dispatcher has no immediate variant, the exception is ignored and main
            // keeps the value that already failed to match, so describe returns null.
            main = ((kotlinx.coroutines.MainCoroutineDispatcher) main).getImmediate();
        } catch (UnsupportedOperationException ignored) {
        }
        if (this == main) {
            return "Dispatchers.Main.immediate";
        }
        return null;
    }

    @Override
    @NotNull
    public String toString() {
        String name = describe();
        return name != null ? name : getClass().getSimpleName() + '@' + DebugUtils.identityHex(this);
    }

    @NotNull
    public abstract MainDispatcher getImmediate();
}
