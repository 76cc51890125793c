package com.talvolix.lifes;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

/**
 * Starts the server stand-in (stubs/server/server.py) once per test JVM on 127.0.0.1:80, where the hosts file
 * that surefire hands the JVM sends the app's debug hosts, and runs the paused main looper until a result arrives.
 */
public final class TestServer {
    private static Process process;
    private static HttpServer fixed;
    private static int fixedStatus;
    private static byte[] fixedBody;

    private TestServer() {
    }

    public static synchronized void start() throws Exception {
        enableClicks();
        if (process != null || listening()) {
            return;
        }
        process = new ProcessBuilder("python3", "stubs/server/server.py", "80")
                .redirectErrorStream(true)
                .redirectOutput(File.createTempFile("server", ".log"))
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 300 && !listening(); i++) {
            Thread.sleep(100);
        }
        if (!listening()) {
            throw new IllegalStateException("server stand-in did not start, see its log in the temp folder");
        }
    }

    /** Starts the stand-in if need be and takes back every change made to its data, so that a test starts from the data files. */
    public static void reset() throws Exception {
        start();
        HttpURLConnection reset = (HttpURLConnection) new URL("http://127.0.0.1/_reset").openConnection();
        if (reset.getResponseCode() != 200) {
            throw new IllegalStateException("the stand-in did not reset");
        }
        reset.disconnect();
    }

    /**
     * ButterKnife turns its click listeners off after a click until a message on the main looper turns them on again;
     * Robolectric drops that message when a test ends first, which would leave the next tests' clicks ignored.
     */
    private static void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 80), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Answers that the stand-in's data never gives (an empty body, a page that is no JSON, an error status): a server
     * on 127.0.0.1 that gives every request this status and body. Returns its API address, for AppConfig.BASE_URL.
     */
    public static synchronized String answering(int status, String body) throws IOException {
        fixedStatus = status;
        fixedBody = body.getBytes(StandardCharsets.UTF_8);
        if (fixed == null) {
            fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            fixed.createContext("/", exchange -> {
                exchange.getRequestBody().readAllBytes();
                byte[] bytes = fixedBody;
                exchange.sendResponseHeaders(fixedStatus, bytes.length == 0 ? -1 : bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            fixed.start();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> fixed.stop(0)));
        }
        return "http://127.0.0.1:" + fixed.getAddress().getPort() + "/TalvoLix_Api/";
    }

    /** The order that the Alipay stand-in was last handed, decoded (its out_trade_no and total_amount), or "". */
    public static String alipayOrder() throws Exception {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PayTask");
        return logs.isEmpty() ? "" : URLDecoder.decode(logs.get(logs.size() - 1).msg, "UTF-8");
    }

    /**
     * Makes the stand-in answer one endpoint with body, put in its data file (a path under the API's folder of
     * stubs/server/data), until the returned handle is closed, which puts the file back; the screen's other requests
     * still get their data, unlike with answering.
     */
    public static AutoCloseable replacing(String file, String body) throws IOException {
        return changing("test.service.example/TalvoLix_Api/" + file, kept -> body);
    }

    /**
     * Changes one of the stand-in's data files (a path under stubs/server/data) by change, until the returned handle
     * is closed, which puts the file back: for a test of data that no screen of the app changes.
     */
    public static AutoCloseable changing(String file, UnaryOperator<String> change) throws IOException {
        Path path = Paths.get("stubs/server/data", file);
        byte[] kept = Files.readAllBytes(path);
        Files.write(path, change.apply(new String(kept, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        return () -> Files.write(path, kept);
    }

    /** Runs the main looper for a while, so that answers under way arrive. */
    public static void idleFor(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs the main looper until the condition holds; false when 10 seconds pass first. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
