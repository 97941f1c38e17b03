/*
 * Per-thread slot for the current thread's event loop; each thread's slot is empty until set.
 */
package runtime;

public final class ThreadLocalEventLoop {
    public static final ThreadLocalEventLoop INSTANCE = null;
    public static final ThreadLocal<EventLoopBase> eventLoop = new ThreadLocal<>();
}
