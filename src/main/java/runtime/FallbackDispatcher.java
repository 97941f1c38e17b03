package runtime;

import java.util.concurrent.ForkJoinPool;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * The default dispatcher when the coroutine scheduler is switched off
 * ("kotlinx.coroutines.scheduler" = "off"): continuations resume on the common fork-join pool.
 */
public final class FallbackDispatcher extends CoroutineContextElement {
    public static final FallbackDispatcher INSTANCE = new FallbackDispatcher();

    @Override
    public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
        // The wrapper keeps the original context, so the coroutine sees the same context after
        // interception.
        return new Continuation<T>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                // Each resume is a separate pool task, so successive resumes may run on different
                // threads.
                ForkJoinPool.commonPool().execute(() -> continuation.resumeWith(result));
            }
        };
    }

    /**
     * Nothing to release: the wrapper holds no resources of its own.
     */
    @Override
    public void releaseInterceptedContinuation(Continuation<?> continuation) {
    }
}
