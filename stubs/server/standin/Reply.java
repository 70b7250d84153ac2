// Stand-in backend: an HTTP answer, with the error bodies the app's interceptors parse.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;

public final class Reply {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final int status;
    public final byte[] body;
    public final Headers headers = new Headers();

    private Reply(int status, byte[] body, String contentType) {
        this.status = status;
        this.body = body;
        if (contentType != null) headers.add("Content-Type", contentType);
    }

    /** Thrown by a handler to answer with the given reply at once. */
    public static final class Fail extends RuntimeException {
        public final Reply reply;

        public Fail(Reply reply) {
            super("HTTP " + reply.status + " " + new String(reply.body, StandardCharsets.UTF_8), null, false, false);
            this.reply = reply;
        }
    }

    /** Any object or JsonElement as JSON (through Gson). */
    public static Reply json(Object value) {
        return json(200, value);
    }

    public static Reply json(int status, Object value) {
        return new Reply(status, GSON.toJson(value).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    public static Reply text(String text) {
        return text(200, text);
    }

    public static Reply text(int status, String text) {
        return new Reply(status, text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }

    public static Reply bytes(byte[] data, String contentType) {
        return new Reply(200, data, contentType);
    }

    public static Reply html(String html) {
        return new Reply(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** A status with an empty body (200 suits a Unit answer, 204 a nullable one). */
    public static Reply status(int status) {
        return new Reply(status, new byte[0], null);
    }

    public static Reply empty() {
        return status(200);
    }

    public Reply header(String name, String value) {
        headers.add(name, value);
        return this;
    }

    /** MY_BEELINE and the other billing-style APIs: {code, type, errors:[{message}]}. */
    public static Reply billingError(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("type", code);
        JsonArray errors = new JsonArray();
        JsonObject m = new JsonObject();
        m.addProperty("message", message);
        errors.add(m);
        o.add("errors", errors);
        return json(status, o);
    }

    /** Sign-in (AUTHORIZATION, token endpoints): {error, error_description}. */
    public static Reply authError(int status, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return json(status, o);
    }

    /** CMS: {error:{status, name, message}}. */
    public static Reply cmsError(int status, String name, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("status", status);
        e.addProperty("name", name);
        e.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return json(status, o);
    }

    /** Wallet (BALANCE): {status, error, message}. */
    public static Reply walletError(int status, String error, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", String.valueOf(status));
        o.addProperty("error", error);
        o.addProperty("message", message);
        return json(status, o);
    }
}
