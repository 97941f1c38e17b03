package com.elderex.reader;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * What the job tests share: the backend's stand-in on 127.0.0.1 with the app's server setting pointed at it
 * (one per test class), and waiting for the app's network replies, which arrive on OkHttp's threads and post their
 * UI work to the main looper.
 */
public abstract class JobTest {
    /** Each test class gets a fresh backend: the data one class leaves doesn't reach another's. */
    @org.junit.BeforeClass
    public static void newServer() {
        System.clearProperty("reader.server");
    }

    static synchronized void startServer() throws IOException {
        if (System.getProperty("reader.server") != null) {
            return;
        }
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        StubServer.start(port);
        System.setProperty("reader.server", "http://127.0.0.1:" + port);
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 10_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > until) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Whether a view under root holds this text (a snackbar's message, a label). */
    static boolean showsText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
