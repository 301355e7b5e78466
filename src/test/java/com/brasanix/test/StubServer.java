/*
 * Manages the Node server the tests talk to. start launches server.js with node when nothing
 * answers on PORT, and reset POSTs to the server's reset endpoint to restore its seeded data. A
 * lock file in the temp directory is taken on the first start and kept for the JVM's life, so test
 * JVMs on one machine queue for the server. waitFor is the polling helper the tests use while
 * asynchronous work posts back to the Robolectric main looper.
 */
package com.brasanix.test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.function.BooleanSupplier;

/**
 * Test helper for the stand-in forum server (stubs/server/server.js, Node.js): the server the
 * app's string resources point at (http://localhost:18899/). {@link #start()} runs it once per
 * JVM when the port does not answer yet and stops it when the JVM exits; {@link #reset()} brings
 * back its seeded data. Test JVMs on one machine take turns (a lock file held until the JVM
 * exits), so two builds never share its data. Seeded accounts: stubs/server/README.md.
 */
public final class StubServer {

    public static final int PORT = 18899;
    public static final String BASE_URL = "http://localhost:" + PORT + "/";

    /** A seeded account (stubs/server/data.json). */
    public static final String USER_NAME = "alice";
    public static final String PASSWORD = "alice123";

    /**
     * This is the node process this JVM started, if any. It is kept so a later start can stop one
     * that no longer answers.
     */
    private static Process process;
    /**
     * Set once takeTurn has finished. The channel is never closed, so the lock lasts until the JVM
     * exits.
     */
    private static FileChannel lock;

    private StubServer() {
    }

    /**
     * Starts the stand-in server unless something answers on its port already, and waits until it
     * answers. Cheap when it runs: call it before each test class (or test).
     */
    public static synchronized void start() {
        // The machine-wide turn comes first, so this JVM probes and starts the server only while
        // no other test JVM holds it.
        takeTurn();
        if (isAnswering()) {
            return;
        }
        // A process here means the one started earlier no longer answers. It is destroyed before a
        // new one binds the port.
        if (process != null) {
            process.destroy();
        }
        File script = findScript();
        ProcessBuilder builder = new ProcessBuilder("node", script.getAbsolutePath());
        builder.environment().put("PORT", String.valueOf(PORT));
        builder.environment().put("STUB_EXIT_WITH_STDIN", "1");
        builder.redirectErrorStream(true);
        // Output and errors go to one log file in the temp directory, the file the start failure
        // message points to.
        builder.redirectOutput(new File(System.getProperty("java.io.tmpdir"), "stub-server.log"));
        try {
            process = builder.start();
        } catch (IOException e) {
            throw new IllegalStateException("cannot run node " + script, e);
        }
        // A final local copy lets the hook and the wait loop keep this process even if the field
        // is replaced later.
        final Process started = process;
        // The shutdown hook stops the server when the JVM exits normally.
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        // Polls every 100 ms for up to 20 s. A process that has already exited fails at once
        // instead of waiting out the deadline.
        long deadline = System.currentTimeMillis() + 20000;
        while (!isAnswering()) {
            if (!started.isAlive() || System.currentTimeMillis() > deadline) {
                throw new IllegalStateException("stand-in server did not start (see "
                        + System.getProperty("java.io.tmpdir") + "/stub-server.log)");
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // The interrupt flag is set again before throwing, so callers further up still see
                // the interruption.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    /** Restores the seeded data of the stand-in server (starting it if needed). */
    public static void reset() {
        // start ensures the server runs and that this JVM holds the turn before the data is
        // touched.
        start();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(BASE_URL + "stub/reset.do")
                    .openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // The empty body is written and the answer read in full before the status is checked.
            // An IOException at any step, including the one getInputStream throws for an error
            // status, becomes IllegalStateException.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(new byte[0]);
            }
            try (InputStream in = conn.getInputStream()) {
                while (in.read() >= 0) {
                    // the answer is {"rs":1}
                }
            }
            // Error statuses have already thrown above, so this check catches other non-200
            // answers, such as 204.
            if (conn.getResponseCode() != 200) {
                throw new IllegalStateException("reset answered " + conn.getResponseCode());
            }
        } catch (IOException e) {
            throw new IllegalStateException("reset of the stand-in server failed", e);
        }
    }

    /** Waits (up to ten minutes) until no other JVM holds the server; this JVM then holds it. */
    private static void takeTurn() {
        // Once this JVM holds the turn it keeps it, so later calls return at once.
        if (lock != null) {
            return;
        }
        long deadline = System.currentTimeMillis() + 600000;
        try {
            // The file sits in java.io.tmpdir so all JVMs on the machine share it. CREATE lets the
            // first caller create the file.
            FileChannel channel = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"),
                    "stub-server.lock"), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
            while (System.currentTimeMillis() < deadline) {
                try {
                    // tryLock answers null while another process holds the lock, so the loop
                    // retries every half second until the ten-minute deadline.
                    if (channel.tryLock() != null) {
                        break;
                    }
                } catch (OverlappingFileLockException e) {
                    // another class loader of this JVM (a Robolectric sandbox) holds it already
                    break;
                }
                Thread.sleep(500);
            }
            lock = channel;
        } catch (IOException e) {
            throw new IllegalStateException("cannot open the stand-in server's lock file", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    private static boolean isAnswering() {
        try (Socket socket = new Socket()) {
            // A connect within 500 ms counts as answering. Nothing is sent, so any program
            // listening on the port passes.
            socket.connect(new InetSocketAddress("localhost", PORT), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static File findScript() {
        // Walks up from the working directory to the file-system root, so tests run from a module
        // folder still find the script higher up.
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (; dir != null; dir = dir.getParentFile()) {
            File script = new File(dir, "stubs/server/server.js");
            if (script.isFile()) {
                return script;
            }
        }
        throw new IllegalStateException("stubs/server/server.js not found above "
                + System.getProperty("user.dir"));
    }

    /** Runs the main looper until done holds (10 s at most), then asserts it. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of a 50 ms sleep plus a looper idle, about ten seconds in all. The
        // condition is tested before each round, so one that already holds costs nothing.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final check turns a timeout into an AssertionError in the calling test.
        assertTrue(done.getAsBoolean());
    }
}
