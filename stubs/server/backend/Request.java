// Stands in for the servers' request handling: one parsed call to the backend replacement.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Request {
    public String name;
    public Map<String, String> form = new LinkedHashMap<>();
    public Map<String, byte[]> files = new LinkedHashMap<>();
    private final HttpExchange ex;

    Request(HttpExchange ex) throws IOException {
        this.ex = ex;
        String path = ex.getRequestURI().getPath();
        name = path.substring(path.lastIndexOf('/') + 1);
        urlencoded(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = header("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            urlencoded(new String(body, StandardCharsets.UTF_8));
        }
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> json() {
        try {
            Object o = Json.parse(form.get("data"));
            if (o instanceof Map) return (Map<String, Object>) o;
        } catch (RuntimeException e) {
            // empty or not JSON
        }
        return new LinkedHashMap<>();
    }

    /** The file parts image<index>, in index order. */
    public List<byte[]> images() {
        Map<Integer, byte[]> images = new TreeMap<>();
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            if (f.getKey().startsWith("image")) images.put(Integer.valueOf(f.getKey().substring(5)), f.getValue());
        }
        return new ArrayList<>(images.values());
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    private void urlencoded(String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String p : s.split("&")) {
            int eq = p.indexOf('=');
            String k = eq < 0 ? p : p.substring(0, eq);
            form.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(p.substring(eq + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end);
            String content = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String field = attr(head, "name");
            if (field == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attr(head, "filename") != null) files.put(field, bytes);
            else form.put(field, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) at = head.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int st = at + key.length() + 3;
        return head.substring(st, head.indexOf('"', st));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
