package com.elderex.reader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
        // With the property cleared, the next startServer() starts a new stub. Within a class, the
        // first @Before starts it and later calls reuse it.
        System.clearProperty("reader.server");
    }

    /**
     * synchronized so that the check and the set below happen as one step.
     */
    static synchronized void startServer() throws IOException {
        if (System.getProperty("reader.server") != null) {
            return;
        }
        int port;
        // Port 0 picks a free port. The socket is closed so that StubServer can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        StubServer.start(port);
        // Set only after start succeeds, so a failed start leaves the check above to try again.
        System.setProperty("reader.server", "http://127.0.0.1:" + port);
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 10_000L;
        while (true) {
            // idle() runs only the tasks due now. Replies posted later from OkHttp threads are
            // picked up on the next loop, hence the sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so one holding at the last poll still
            // passes.
            if (System.currentTimeMillis() > until) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /**
     * Runs no main-looper task: waits until a worker thread has posted its UI work to the main looper (five seconds
     * at most), and fails if the list the adapter reads changed before that, off the main thread.
     */
    static void assertListLeftToMainThread(BooleanSupplier listChanged) throws InterruptedException {
        long until = System.currentTimeMillis() + 5_000L;
        // Stops at whichever comes first: the list changes, the main looper gets a task, or five
        // seconds pass.
        while (!listChanged.getAsBoolean() && shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < until) {
            Thread.sleep(5);
        }
        assertFalse("list changed off the main thread", listChanged.getAsBoolean());
    }

    /** Sends a "(key,value)%%..." body to the stub backend, as the app does, and returns its reply. */
    static String call(String route, String body) {
        return post(route, "text/plain; charset=utf-8", body);
    }

    /** A request straight to the backend, as another user's app would send it (form fields: key, value, ...). */
    static String backend(String route, String... form) {
        StringBuilder body = new StringBuilder();
        // form alternates key and value; an odd length throws ArrayIndexOutOfBoundsException. Only
        // values are URL-encoded.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i > 0 ? "&" : "").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        return post(route, "application/x-www-form-urlencoded", body.toString());
    }

    private static String post(String route, String type, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("reader.server") + route).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            // getInputStream throws IOException on an HTTP error status, and that becomes an
            // UncheckedIOException below.
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The shown view holding exactly this text under root, or null. */
    static TextView findText(View root, String text) {
        // Matches only shown views, and only on the whole text. The walk is depth-first, so the
        // first match in tree order wins.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(View root, String text) {
        return findText(root, text) != null;
    }

    /** Clicks the shown view under root that displays this text. */
    static boolean click(View root, String text) {
        TextView found = findText(root, text);
        // false when no view matches or the view has no click listener.
        return found != null && found.performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Pulls the list down and lets the refresh run. */
    static void pull(SmartRefreshLayout layout) {
        // Lets pending UI work settle before the refresh. autoRefresh returning false fails the
        // test, and the 3 s after it let the refresh run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("refresh started", layout.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Lays a list out on a phone-sized screen so that its rows exist as views. */
    static void layOut(RecyclerView list) {
        // Exact 1080x1920 specs give the list a fixed size, so its visible rows are created as
        // child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
