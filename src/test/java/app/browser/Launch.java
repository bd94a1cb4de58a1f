package app.browser;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.Permission;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: starts the app as a user does, runs the main looper's clock, serves files on
 * 127.0.0.1 and keeps System.exit from ending the test JVM.
 */
public final class Launch {

    private Launch() {
    }

    /** MainActivity from the launcher or from the given intent, before the welcome countdown ends. */
    public static MainActivity open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** MainActivity after the welcome countdown: the page is loaded. */
    public static MainActivity started() {
        MainActivity activity = open(new Intent(Intent.ACTION_MAIN));
        // 4 s of looper time moves the clock past the welcome countdown, so the page is loaded.
        idle(4000);
        return activity;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    public static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s. It returns quietly if the condition never holds,
        // and the caller's next assertion then fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Serves body at http://127.0.0.1:port/path; stop it with server.stop(0). */
    public static HttpServer serve(String path, String type, byte[] body) throws Exception {
        // Port 0 picks a free port, so parallel servers never clash. url() reads the port back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().add("Content-Type", type);
            // The exact length is declared, and the whole body is written before the stream
            // closes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Runs the action and tells whether it called System.exit, which is kept from ending the JVM. */
    @SuppressWarnings("removal")
    public static boolean exits(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        // The empty checkPermission allows everything else, including restoring the previous
        // manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing here stops the exit, and the exception escapes from action.run.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException e) {
            // Any SecurityException counts as an exit, even one the action throws for another
            // reason.
            return true;
        } finally {
            // The previous manager is restored even when the action throws something else.
            System.setSecurityManager(before);
        }
    }
}
