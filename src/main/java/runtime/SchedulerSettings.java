/*
 * Reads the system property kotlinx.coroutines.scheduler once during class initialization and
 * stores whether the default scheduler is used.
 */
package runtime;

public final class SchedulerSettings {
    public static final boolean useScheduler;

    static {
        String str = System.getProperty("kotlinx.coroutines.scheduler");
        boolean enabled;
        if (str != null) {
            // Each branch checks the hash code first as a cheap filter, and equals then confirms
            // the exact string.
            int hashCode = str.hashCode();
            if (hashCode == 0 && str.equals("")) {
                enabled = true;
            } else if (hashCode == 3551 && str.equals("on")) {
                enabled = true;
            } else if (hashCode == 109935 && str.equals("off")) {
                enabled = false;
            } else {
                String message = "System property 'kotlinx.coroutines.scheduler' has unrecognized value '" + str + "'";
                // Because this throws during class initialization, the first access surfaces it as
                // ExceptionInInitializerError.
                throw new IllegalStateException(message);
            }
        } else {
            // An absent property means the scheduler is on, the same as an empty value or "on".
            enabled = true;
        }
        useScheduler = enabled;
    }
}
