/*
 * JUnit rule plus static helpers for tests that need the ContentServer process. start and stop
 * lock the System properties object and keep the Process there, because each Robolectric sandbox
 * loads this class again and a static field would not be shared. A socket probe, answers(),
 * decides whether to start, refuse to stop, or keep waiting. waitFor and await drive the
 * Robolectric main looper while polling a condition. fetch returns a URL's body as text.
 */
package app.keyboard.testing;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

/**
 * Keeps the content servers' stand-in (stubs/app/keyboard/standin/ContentServer) running as its own java process on
 * 127.0.0.1:443, once per JVM: {@code @Rule public final ContentServerRule server = new ContentServerRule();}.
 * A server that already answers on 443 is reused. {@link #stop()} / {@link #start()} take it down and bring it back.
 */
public class ContentServerRule extends ExternalResource {
    /** The process is kept in the system properties: each Robolectric sandbox loads this class anew. */
    private static final String PROCESS_KEY = "app.keyboard.standin.process";

    @Override
    protected void before() {
        // There is no after(): the process outlives the test and ends through stop() or the
        // shutdown hook.
        start();
    }

    /** Starts the stand-in unless something answers on 127.0.0.1:443 already. */
    public static void start() {
        // Locking the shared Properties object, rather than this class, serialises callers across
        // the sandboxes' class loaders.
        synchronized (System.getProperties()) {
            // A server that already answers is reused. It may come from an earlier test or from
            // outside the tests; in the second case no Process is recorded, and stop() refuses to
            // take it down.
            if (answers()) {
                return;
            }
            // Each path can be overridden with a -D system property; the defaults are relative to
            // the working directory.
            String classes = System.getProperty("standin.classes", "target/classes");
            String keystore = System.getProperty("standin.keystore", "target/https-standin/server.p12");
            String data = System.getProperty("standin.data", "stubs/standin-data");
            // Runs ContentServer with the java binary of the JVM running the tests, passing the
            // keystore, the data folder and --watch-stdin.
            ProcessBuilder builder = new ProcessBuilder(
                    new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", classes,
                    "app.keyboard.standin.ContentServer", keystore, data, "--watch-stdin");
            builder.redirectErrorStream(true);
            // Output and errors go, appended, to server.log next to the keystore; with the
            // defaults that is target/https-standin/server.log.
            builder.redirectOutput(ProcessBuilder.Redirect.appendTo(new File(new File(keystore).getParentFile(), "server.log")));
            try {
                Process process = builder.start();
                // The process is recorded before the wait, so a later stop() can still find it
                // even if start throws below.
                System.getProperties().put(PROCESS_KEY, process);
                // Destroys the child when the test JVM exits, so no server is left holding port
                // 443.
                Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
                // Polls every 50 ms for up to 15 s of wall time. A process that dies early fails
                // at once instead of waiting out the deadline.
                long deadline = System.currentTimeMillis() + 15000;
                while (!answers()) {
                    if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                        throw new IllegalStateException("content stand-in did not start, see server.log beside " + keystore);
                    }
                    Thread.sleep(50);
                }
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("content stand-in did not start", e);
            }
        }
    }

    /** Stops the stand-in that {@link #start()} started; fetches then fail until the next start. */
    public static void stop() {
        synchronized (System.getProperties()) {
            // remove rather than get, so a second stop() finds nothing.
            Process process = (Process) System.getProperties().remove(PROCESS_KEY);
            if (process == null) {
                // With no recorded process, whatever answers on the port was not started here, and
                // it is left running.
                if (answers()) {
                    throw new IllegalStateException("the server on port 443 was not started by the tests");
                }
                return;
            }
            process.destroy();
            try {
                // Waits up to 10 s for the process to exit, then polls until the port refuses
                // connections, so fetches fail once stop returns.
                process.waitFor(10, TimeUnit.SECONDS);
                while (answers()) {
                    Thread.sleep(50);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static boolean answers() {
        try (Socket socket = new Socket()) {
            // A 200 ms connect timeout keeps the probe short. Only a completed TCP connect counts;
            // nothing checks that HTTPS answers.
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds (callbacks posted to it run only then); false on time-out. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        // The condition is checked before each pass, so one that already holds returns true
        // without running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            // Runs only tasks already due, without moving the looper clock. The 10 ms sleep gives
            // other threads time to post their results.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /** Advances the main looper's clock until the condition holds (delayed tasks run too); fails after 15 s. */
    public static void await(BooleanSupplier condition) {
        // Unlike waitFor, each pass moves looper time forward by 50 ms, so delayed posts fire. The
        // 15 s limit is wall time, not looper time.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Moves the main looper's clock forward 50 ms, running every task that falls due
            // within that span.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The body of a GET on the stand-in, e.g. a counter: {@code {"count":3}}. */
    public static String fetch(String url) throws IOException {
        // For a response status of 400 or above, getInputStream throws an IOException instead of
        // returning a body.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // The connection is released even when reading throws.
            connection.disconnect();
        }
    }
}
