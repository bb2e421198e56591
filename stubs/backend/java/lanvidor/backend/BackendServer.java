/*
 * Test-only stand-in for the app's backend server (no part of the app): JDK HttpServer, fastjson,
 * in-memory. Tests start it in-process; main() runs it on 18080 for a manual start.
 */
package lanvidor.backend;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes: {@code POST /api/<methodName>} (form-encoded, signed; see {@link Api}),
 * {@code PUT/GET /oss/<bucket>/<objectKey>} (object storage) and {@code GET /html/<page>}
 * (about, agreement, privacy, repay).
 */
public class BackendServer {
    /** The key the app signs with (KoinFixedUtils.SIGN_KEY). */
    public static final String SIGN_KEY = "lanvidor-app-sign";
    public static final int DEFAULT_PORT = 18080;

    private final Store store = new Store();
    private final Api api = new Api(store);
    private HttpServer server;
    private ExecutorService executor;

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("[backend] listening on http://127.0.0.1:" + backend.port() + "/ (SMS codes are printed here; Ctrl-C stops)");
    }

    public Store store() {
        return store;
    }

    /** Starts listening on 127.0.0.1 at the port (0 picks a free one). */
    public synchronized void start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        store.base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    public synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String base = "http://" + host(ex) + "/";
            if (path.startsWith("/api/")) {
                Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(parse(new String(body(ex), StandardCharsets.UTF_8)));
                }
                String token = ex.getRequestHeaders().getFirst("token");
                JSONObject reply = api.call(path.substring(5), params, token, base);
                if (reply == null) {
                    send(ex, 404, "application/json; charset=utf-8", bytes(Api.fail("unknown method").toJSONString()));
                } else {
                    send(ex, 200, "application/json; charset=utf-8",
                            bytes(JSONObject.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)));
                }
            } else if (path.startsWith("/oss/")) {
                oss(ex, path.substring(5));
            } else if (path.startsWith("/html/")) {
                String page = path.substring(6).replaceAll("\\.html?$", "");
                String html = page.equals("repay")
                        ? api.repayPage(parse(ex.getRequestURI().getRawQuery()))
                        : PAGES.get(page);
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        bytes(html == null ? page("Tidak ditemukan", "<p>Halaman tidak ditemukan.</p>") : html));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", bytes("not found"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", bytes(Api.fail("server error: " + e).toJSONString()));
        } finally {
            ex.close();
        }
    }

    /**
     * PUT stores the body if the headers carry a key pair that getImageParams issued for that
     * bucket; GET serves a stored object or a drawn banner/product picture.
     */
    private void oss(HttpExchange ex, String rest) throws IOException {
        int slash = rest.indexOf('/');
        if (slash <= 0 || slash == rest.length() - 1) {
            send(ex, 404, "text/plain", bytes("no object"));
            return;
        }
        String bucket = decode(rest.substring(0, slash));
        String key = decode(rest.substring(slash + 1));
        if (ex.getRequestMethod().equals("PUT")) {
            Store.UploadKey k = store.uploadKey(bucket, ex.getRequestHeaders().getFirst("x-oss-access-key-id"),
                    ex.getRequestHeaders().getFirst("x-oss-security-token"));
            if (k == null) {
                send(ex, 403, "text/plain", bytes("AccessDenied"));
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            store.putObject(bucket, key, type == null ? contentType(key) : type, body(ex), k.uid);
            send(ex, 200, "text/plain", new byte[0]);
        } else {
            Store.StoredObject o = store.object(bucket, key);
            byte[] data = o != null ? o.bytes : api.picture(bucket, key);
            if (data == null) {
                send(ex, 404, "text/plain", bytes("NoSuchKey"));
            } else {
                send(ex, 200, o != null ? o.contentType : "image/png", data);
            }
        }
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    /** The lower-case hex MD5 of the params sorted by key (sign left out) joined as k=v&amp;… plus &amp;key=SIGN_KEY. */
    static String sign(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        keys.remove("sign");
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            if (sb.length() > 0) sb.append('&');
            sb.append(k).append('=').append(params.get(k));
        }
        sb.append("&key=").append(SIGN_KEY);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort();
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] body(HttpExchange ex) throws IOException {
        return ex.getRequestBody().readAllBytes();
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static final Map<String, String> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("about", page("Tentang kami",
                "<p>Lanvidor adalah layanan pinjaman online untuk kebutuhan dana tunai jangka pendek.</p>"
                        + "<p>Ajukan pinjaman dengan KTP, selesaikan empat langkah verifikasi, dan dana dikirim ke rekening bank Anda.</p>"));
        PAGES.put("agreement", page("Perjanjian Pendaftaran Pengguna",
                "<p>Dengan mendaftar, Anda menyetujui bahwa data yang Anda berikan benar dan dapat digunakan untuk menilai pengajuan pinjaman.</p>"
                        + "<p>Anda bertanggung jawab menjaga kerahasiaan kode verifikasi dan akun Anda.</p>"
                        + "<p>Pinjaman wajib dibayar kembali sesuai jumlah dan tanggal jatuh tempo; keterlambatan dikenakan denda harian.</p>"));
        PAGES.put("privacy", page("Kebijakan Privasi",
                "<p>Kami mengumpulkan nomor HP, data identitas, lokasi dan informasi perangkat hanya untuk verifikasi dan penilaian pinjaman.</p>"
                        + "<p>Data tidak dibagikan kepada pihak lain tanpa persetujuan Anda, kecuali diwajibkan oleh hukum.</p>"));
    }
}
