package utils;

/**
 * Stand-in for the SDK set-up call the login screen makes before creating the QQ login helper;
 * no analytics service is part of this build, so there is nothing to set up.
 */
public final class Analytics {

    /**
     * Does nothing, so it can be called any number of times.
     */
    public static void init() {
    }
}
