package runtime;

import java.io.Closeable;

/**
 * This is a closeable element, and it inherits the key lookup of CoroutineContextElement.
 */
public abstract class CloseableDispatcher extends CoroutineContextElement implements Closeable {
    static {
        x3.e_2.o(CoroutineContextElement.Key, "baseKey");
    }
}
