/*
 * Abstract interceptor element that can also be closed; its static block checks that the shared
 * key is non-null.
 */
package runtime;

import java.io.Closeable;

public abstract class CloseableDispatcher extends CoroutineContextElement implements Closeable {
    static {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(CoroutineContextElement.Key, "baseKey");
    }
}
