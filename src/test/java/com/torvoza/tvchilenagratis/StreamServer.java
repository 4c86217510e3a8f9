package com.torvoza.tvchilenagratis;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A loopback HTTP server on the proxy port that the test JVM sends every stream request to. It
 * answers with the status it is given and records each requested URL and User-Agent.
 */
final class StreamServer implements AutoCloseable {

    static final String AGENT = "StreamTest/1.0";

    static {
        // Set in a static block so http.agent is in place before any code that reads it runs, such
        // as playerService's field initializer.
        System.setProperty("http.agent", AGENT);
    }

    /**
     * Copy-on-write lists, because the server thread appends while the test thread reads.
     */
    final List<String> urls = new CopyOnWriteArrayList<>();
    final List<String> agents = new CopyOnWriteArrayList<>();
    /**
     * Tests change the status while the server thread reads it.
     */
    volatile int status;
    private final HttpServer server;

    StreamServer(int status) throws IOException {
        this.status = status;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.getInteger("http.proxyPort")), 0);
        server.createContext("/", exchange -> {
            urls.add(exchange.getRequestURI().toString());
            agents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
            // Every response has this same body, whatever the URL or status.
            byte[] body = "#EXTM3U\n".getBytes();
            exchange.sendResponseHeaders(this.status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @Override
    public void close() {
        // Stops at once, freeing the port for the next server in the same test.
        server.stop(0);
    }

    /** Runs the main Looper, without moving its clock, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        runUntil(done, Duration.ZERO);
    }

    /** Moves the main Looper's clock in steps, letting each retry's load finish, until done holds. */
    static void retryUntil(BooleanSupplier done) throws InterruptedException {
        runUntil(done, Duration.ofMillis(100));
    }

    private static void runUntil(BooleanSupplier done, Duration step) throws InterruptedException {
        // A wall-clock limit of 10 s, independent of the Looper's clock.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // A zero step runs only tasks already due. 100 ms steps let retry waits elapse.
            shadowOf(Looper.getMainLooper()).idleFor(step);
            // The sleep lets the loader and server threads make progress between polls.
            Thread.sleep(10);
        }
    }
}
