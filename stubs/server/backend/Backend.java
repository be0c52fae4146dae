// Stands in for the app's servers (forum, www, common api, juhe, wallet): one JDK HTTP/HTTPS process, state in memory.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    public interface Endpoint {
        Object handle(Request r) throws Exception;
    }

    public static class HttpError extends Exception {
        final int status;

        public HttpError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private static final String KEYSTORE = "stubs/server.p12", KEYSTORE_PASSWORD = "backend";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final Map<String, Endpoint> routes = new HashMap<>();
    private static final Map<String, Map<String, Object>> seeds = new HashMap<>();
    static final SecureRandom RANDOM = new SecureRandom();

    public static void route(String methodName, Endpoint e) {
        routes.put(methodName, e);
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errcode", "0");
        m.put("errmsg", "ok");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(String errmsg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errcode", "1");
        m.put("errmsg", errmsg);
        return m;
    }

    public static Map<String, Object> seed(String key) {
        return seeds.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    /** ok(null) with its own message. */
    static Map<String, Object> message(String errmsg) {
        Map<String, Object> m = ok(null);
        m.put("errmsg", errmsg);
        return m;
    }

    static Map<String, Object> wrap(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    static boolean empty(Object s) {
        return s == null || "".equals(s);
    }

    /** Keeps an uploaded file; answers its address. */
    static String store(String name, byte[] bytes) {
        seed("uploads").put(name, bytes);
        return "http://bbs.platform.example/uploads/" + name;
    }

    /** Sends a new verification code to phone (printed here, in place of the SMS) and keeps it in codes. */
    static void sendCode(Map<String, String> codes, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("vcode " + phone + " " + code);
    }

    /** True when code is the one sent to phone, or phone's fixed code in the seed section "vcodes". */
    static boolean codeOk(Map<String, String> codes, Object phone, Object code) {
        return code != null && (code.equals(codes.get(phone)) || code.equals(seed("vcodes").get(phone)));
    }

    /** The stored file of uid's uploaded avatar ("" when none). */
    private static String avatarFile(String uid) {
        Object user = seed("users").get(uid);
        String avatar = user instanceof Map ? String.valueOf(((Map<?, ?>) user).get("avatar")) : "";
        return avatar.substring(avatar.lastIndexOf('/') + 1);
    }

    @SuppressWarnings("unchecked")
    public static void main(String[] seedFiles) throws Exception {
        for (String f : seedFiles) {
            Map<String, Object> all = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(Paths.get(f)), StandardCharsets.UTF_8));
            for (Map.Entry<String, Object> e : all.entrySet()) seed(e.getKey()).putAll((Map<String, Object>) e.getValue());
        }
        CommonEndpoints.register();
        PostEndpoints.register();
        WalletEndpoints.register();
        MainEndpoints.register();
        PersonEndpoints.register();
        IndexEndpoints.register();
        ThreadEndpoints.register();

        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new FileInputStream(KEYSTORE), KEYSTORE_PASSWORD.toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        ExecutorService one = Executors.newSingleThreadExecutor();
        for (HttpServer s : new HttpServer[]{HttpServer.create(new InetSocketAddress(80), 0), HttpServer.create(new InetSocketAddress(8080), 0), https}) {
            s.createContext("/", Backend::serve);
            s.setExecutor(one);
            s.start();
        }
        System.out.println("backend ready");
    }

    private static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        try {
            Request r = new Request(ex);
            Endpoint e = routes.get(r.name);
            String path = ex.getRequestURI().getPath();
            if (e != null) {
                Object body = e.handle(r);
                boolean page = body instanceof String && ((String) body).startsWith("<html>"); // an HTML page, not JSON
                if (page) type = "text/html;charset=utf-8";
                out = (page ? (String) body : Json.write(body)).getBytes(StandardCharsets.UTF_8);
            } else if (!"GET".equals(ex.getRequestMethod())) {
                status = 404;
                out = Json.write(fail("no such method: " + r.name)).getBytes(StandardCharsets.UTF_8);
            } else if (path.contains("/uploads/") || "avatar".equals(r.name)) { // a stored file, or the user's avatar
                String name = "avatar".equals(r.name) ? avatarFile(r.form.get("uid")) : r.name;
                Object stored = seed("uploads").get(name);
                out = stored instanceof byte[] ? (byte[]) stored : PNG;
                type = out == PNG || name.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if ("setauth.php".equals(r.name)) { // the H5 page's first load goes on to its link
                status = 302;
                ex.getResponseHeaders().set("Location", r.header("link"));
                out = new byte[0];
            } else {
                type = "text/html;charset=utf-8";
                out = ("<html><body><h1>" + path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError err) {
            status = err.status;
            out = Json.write(fail(err.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (Exception err) {
            err.printStackTrace();
            status = 500;
            out = Json.write(fail(String.valueOf(err))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }
}
