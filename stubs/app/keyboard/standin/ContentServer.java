// Stand-in for the app's content servers (www.themes.example, www.stickers.example, www.wallpapers.example, ...).
package app.keyboard.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One HTTPS server for every content host, serving from a data folder laid out as {@code <data>/<host>/<path>}:
 * <ul>
 * <li>a path ending in {@code /views/}, {@code /download/} or {@code /favours/} is a counter: each request adds one
 * (in memory, per host and path) and the answer is {@code {"count":N}};</li>
 * <li>{@code <path>/} or a folder is answered with its {@code index.json}; {@code <path>} without a file is answered
 * with {@code <path>.json};</li>
 * <li>a JSON array asked with {@code page} (from 1) and {@code limit} (default 10) is cut to that page; past the end
 * the answer is {@code []};</li>
 * <li>{@code <name>.zip} with no such file but a folder {@code <name>} is that folder zipped;</li>
 * <li>any other file is sent as it is; a missing one gets 404.</li>
 * </ul>
 * Usage: {@code java app.keyboard.standin.ContentServer <keystore.p12> <data-folder> [--watch-stdin]}
 * (keystore password "changeit"; listens on 127.0.0.1:443; prints READY when it listens;
 * with --watch-stdin it ends when its standard input closes).
 */
public final class ContentServer {
    private static final String[] COUNTERS = {"views", "download", "favours"};
    private final File dataDir;
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();

    private ContentServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws Exception {
        File keystore = new File(args.length > 0 ? args[0] : "target/https-standin/server.p12");
        File data = new File(args.length > 1 ? args[1] : "stubs/standin-data");
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1",
                Integer.getInteger("standin.port", 443)), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        ContentServer handler = new ContentServer(data.getCanonicalFile());
        server.createContext("/", handler::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("READY");
        System.out.flush();
        if (args.length > 2 && "--watch-stdin".equals(args[2])) {
            while (System.in.read() >= 0) {
                // wait for the parent to go away
            }
            server.stop(0);
            System.exit(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "localhost" : host.replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String[] segments = path.split("/");
            String last = segments.length == 0 ? "" : segments[segments.length - 1];
            for (String counter : COUNTERS) {
                if (path.endsWith("/") && counter.equals(last)) {
                    int count = counts.merge(host + path, 1, Integer::sum);
                    send(exchange, 200, "application/json", ("{\"count\":" + count + "}").getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            File hostDir = new File(dataDir, host);
            File file = new File(hostDir, path).getCanonicalFile();
            if (!file.getPath().startsWith(hostDir.getCanonicalPath())) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            if (file.isDirectory()) {
                file = new File(file, "index.json");
            } else if (!file.exists() && new File(file.getPath() + ".json").isFile()) {
                file = new File(file.getPath() + ".json");
            }
            String name = file.getName();
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                if (name.endsWith(".json") && query.containsKey("page")) {
                    body = cutPage(new String(body, StandardCharsets.UTF_8), query).getBytes(StandardCharsets.UTF_8);
                }
                send(exchange, 200, contentType(name), body);
            } else if (name.endsWith(".zip") && new File(file.getParentFile(), name.substring(0, name.length() - 4)).isDirectory()) {
                send(exchange, 200, "application/zip", zip(new File(file.getParentFile(), name.substring(0, name.length() - 4))));
            } else {
                send(exchange, 404, "text/plain", ("no " + host + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return query;
    }

    /** The page-th slice (from 1) of limit elements of a JSON array; anything else is sent whole. */
    static String cutPage(String json, Map<String, String> query) {
        List<String> items = splitArray(json);
        if (items == null) {
            return json;
        }
        int page = Math.max(1, Integer.parseInt(query.get("page")));
        int limit = query.containsKey("limit") ? Math.max(1, Integer.parseInt(query.get("limit"))) : 10;
        int from = Math.min(items.size(), (page - 1) * limit);
        int to = Math.min(items.size(), from + limit);
        return "[" + String.join(",", items.subList(from, to)) + "]";
    }

    /** The top-level elements of a JSON array as text, or null if the text is no array. */
    private static List<String> splitArray(String json) {
        String text = json.trim();
        if (!text.startsWith("[") || !text.endsWith("]")) {
            return null;
        }
        List<String> items = new ArrayList<>();
        int depth = 0;
        int start = 1;
        boolean inString = false;
        for (int i = 1; i < text.length() - 1; i++) {
            char c = text.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '[' || c == '{') {
                depth++;
            } else if (c == ']' || c == '}') {
                depth--;
            } else if (c == ',' && depth == 0) {
                items.add(text.substring(start, i).trim());
                start = i + 1;
            }
        }
        String tail = text.substring(start, text.length() - 1).trim();
        if (!tail.isEmpty()) {
            items.add(tail);
        }
        return items;
    }

    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            addToZip(out, dir, "");
        }
        return bytes.toByteArray();
    }

    private static void addToZip(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        java.util.Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                out.putNextEntry(new ZipEntry(prefix + f.getName() + "/"));
                out.closeEntry();
                addToZip(out, f, prefix + f.getName() + "/");
            } else {
                out.putNextEntry(new ZipEntry(prefix + f.getName()));
                Files.copy(f.toPath(), out);
                out.closeEntry();
            }
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".gif")) return "image/gif";
        if (name.endsWith(".webp")) return "image/webp";
        if (name.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
