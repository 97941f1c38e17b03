package runtime;

import org.jetbrains.annotations.NotNull;

public final class UnconfinedDispatcher extends CoroutineContextElement {
    /**
     * There is a single shared instance, and its toString is a fixed name.
     */
    public static final UnconfinedDispatcher INSTANCE = new UnconfinedDispatcher();

    @Override
    @NotNull
    public final String toString() {
        return "Dispatchers.Unconfined";
    }
}
