/*
 * Singleton interceptor named Dispatchers.Unconfined. It hands each continuation back unwrapped,
 * so no dispatching happens.
 */
package runtime;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public final class UnconfinedDispatcher extends CoroutineContextElement {
    public static final UnconfinedDispatcher INSTANCE = new UnconfinedDispatcher();

    @Override
    @NotNull
    public final String toString() {
        return "Dispatchers.Unconfined";
    }

    /**
     * Continuations resume right in the thread that resumes them.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
        // Resuming therefore happens directly in the caller's thread.
        return (Continuation<T>) continuation;
    }

    @Override
    public void releaseInterceptedContinuation(Continuation<?> continuation) {
    }
}
