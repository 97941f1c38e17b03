/*
 * Triggers initialization of the coroutine dispatchers. Its static block chooses DefaultScheduler
 * or FallbackDispatcher by SchedulerSettings.useScheduler and also loads UnconfinedDispatcher.
 */
package runtime;

import java.util.Objects;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class DispatcherConfig {
    public static final int BASE_VALUE;

    static {
        BASE_VALUE = 0;
        // Reading these fields makes their classes initialize.
        if (SchedulerSettings.useScheduler) {
            DefaultScheduler scheduler = DefaultScheduler.INSTANCE;
        } else {
            FallbackDispatcher fallback = FallbackDispatcher.INSTANCE;
        }
        UnconfinedDispatcher unconfinedDispatcher = UnconfinedDispatcher.INSTANCE;
        // DefaultScheduler.INSTANCE is read here in either case, so it is initialized even when
        // the fallback branch was taken.
        Objects.requireNonNull(DefaultScheduler.INSTANCE);
    }
}
