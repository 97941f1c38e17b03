/*
 * Event loop bound to one thread, which subclasses report through getThread.
 */
package runtime;

import org.jetbrains.annotations.NotNull;

public abstract class ThreadBoundEventLoop extends EventLoopBase {
    @NotNull
    public abstract Thread getThread();
}
