// Stand-in backend: one HTTP request as the handlers see it.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {

    public final String method;
    /** Decoded path segments, without empty ones. */
    public final String[] segments;
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    public final Map<String, List<String>> query;
    public final Headers headers;
    public final byte[] bytes;
    private JsonElement json;
    private Map<String, List<String>> form;
    private List<Part> parts;

    /** One part of a multipart body; filename is null for a plain field. */
    public record Part(String name, String filename, String contentType, byte[] bytes) {
        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    Request(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase();
        segments = Arrays.stream(ex.getRequestURI().getRawPath().split("/")).filter(x -> !x.isEmpty())
                .map(x -> URLDecoder.decode(x.replace("+", "%2B"), StandardCharsets.UTF_8)).toArray(String[]::new);
        query = decodeForm(ex.getRequestURI().getRawQuery());
        headers = ex.getRequestHeaders();
        bytes = ex.getRequestBody().readAllBytes();
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    /** First value of a query parameter, or null. */
    public String query(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public List<String> queries(String name) {
        return query.getOrDefault(name, List.of());
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    public String body() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The body as JSON (JsonNull when empty); a malformed body answers 400. */
    public JsonElement json() {
        if (json == null) {
            try {
                json = bytes.length == 0 ? JsonNull.INSTANCE : JsonParser.parseString(body());
            } catch (RuntimeException e) {
                throw new Reply.Fail(Reply.billingError(400, "BAD_REQUEST", "Неверный формат запроса"));
            }
        }
        return json;
    }

    /** Fields of an x-www-form-urlencoded body, and the plain (non-file) parts of a multipart body. */
    public Map<String, List<String>> form() {
        if (form == null) {
            String type = String.valueOf(header("Content-Type")).toLowerCase();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form = decodeForm(body());
            } else {
                form = new LinkedHashMap<>();
                for (Part p : parts()) {
                    if (p.filename == null) form.computeIfAbsent(p.name, k -> new ArrayList<>()).add(p.text());
                }
            }
        }
        return form;
    }

    /** A field from the form, else from a JSON object body, else from the query; null if absent. */
    public String field(String name) {
        List<String> v = form().get(name);
        if (v != null && !v.isEmpty()) return v.get(0);
        String type = String.valueOf(header("Content-Type")).toLowerCase();
        if (type.contains("json") && json() instanceof JsonObject o && o.has(name) && o.get(name).isJsonPrimitive()) {
            return o.get(name).getAsString();
        }
        return query(name);
    }

    public List<Part> parts() {
        if (parts == null) parts = parseMultipart();
        return parts;
    }

    public Part part(String name) {
        for (Part p : parts()) if (p.name.equals(name)) return p;
        return null;
    }

    /** Tokens of every "Authorization: Bearer ..." header, in order; empty ones left out. */
    public List<String> bearers() {
        List<String> out = new ArrayList<>();
        List<String> values = headers.get("Authorization");
        for (String h : values == null ? List.<String>of() : values) {
            if (h.regionMatches(true, 0, "Bearer ", 0, 7) && !h.substring(7).isBlank()) out.add(h.substring(7).trim());
        }
        return out;
    }

    public String bearer() {
        List<String> b = bearers();
        return b.isEmpty() ? null : b.get(0);
    }

    static Map<String, List<String>> decodeForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private List<Part> parseMultipart() {
        List<Part> out = new ArrayList<>();
        String type = String.valueOf(header("Content-Type"));
        String boundary = param(type, "boundary");
        if (!type.toLowerCase().startsWith("multipart/") || boundary == null) return out;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(bytes, delim, 0);
        while (pos >= 0) {
            pos += delim.length;
            if (pos + 1 < bytes.length && bytes[pos] == '-' && bytes[pos + 1] == '-') break;
            int headStart = pos + 2;
            int headEnd = indexOf(bytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int end = headEnd < 0 ? -1 : indexOf(bytes, next, headEnd + 4);
            if (end < 0) break;
            String name = null, filename = null, contentType = null;
            for (String line : new String(bytes, headStart, headEnd - headStart, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = param(line, "name");
                    filename = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    contentType = line.substring(13).trim();
                }
            }
            out.add(new Part(name, filename, contentType, Arrays.copyOfRange(bytes, headEnd + 4, end)));
            pos = end + 2;
        }
        return out;
    }

    /** A `key=value` or `key="value"` parameter of a header line. */
    private static String param(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.regionMatches(true, 0, key + "=", 0, key.length() + 1)) {
                String v = p.substring(key.length() + 1).trim();
                return v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) if (data[i + j] != target[j]) continue outer;
            return i;
        }
        return -1;
    }
}
