package login;

/**
 * Stand-in for the sign-in SDK's one-off set-up call made before the QQ login helper is created
 * (the SDK itself is stubbed and needs none).
 */
public final class LoginSetup {

    /**
     * Does nothing; the call may be made any number of times.
     */
    public static void prepare() {
    }
}
