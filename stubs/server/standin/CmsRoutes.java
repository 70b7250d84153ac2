// Stand-in backend: the CMS (STRAPI_SERVICE): collections from stubs/data/cms/<collection>.json and their images.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CmsRoutes {

    /** Query names that mean the item's language, and the item fields that hold it. */
    static final List<String> LANGUAGE_PARAMS = List.of("language", "lang", "Lang");
    static final List<String> LANGUAGE_FIELDS = List.of("language", "lang", "Lang", "locale");
    static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4c+YMAATMAmU5mmUsAAAAAElFTkSuQmCC");

    static void register(StandIn s) {
        s.route("GET", "cms/{collection}", req -> list(s, req));
        s.route("GET", "cms/{collection}/{id}", req -> {
            for (JsonElement e : collection(s, req.path("collection"))) {
                if (e.isJsonObject() && req.path("id").equals(str(e.getAsJsonObject().get("id")))) return e;
            }
            return Reply.cmsError(404, "NotFoundError", "Не найдено");
        });
        s.route("POST", "cms/{collection}", req -> {
            JsonArray items = s.state.cmsOrNew(req.path("collection"));
            JsonObject item = req.json().isJsonObject() ? req.json().getAsJsonObject() : new JsonObject();
            if (!item.has("id")) {
                long max = 0;
                for (JsonElement e : items) max = Math.max(max, (long) number(e.getAsJsonObject().get("id"), 0));
                item.addProperty("id", max + 1);
            }
            items.add(item);
            return item;
        });
        s.route("GET", "cms/uploads/{name}", req -> {
            Path file = s.state.dataDir.resolve("cms/uploads").resolve(req.path("name")).normalize();
            // A missing file, or a name that resolves outside the uploads folder, gets the PIXEL
            // PNG bytes here, whereas a server of uploaded files answers such a request with 404
            // Not Found.
            if (!file.startsWith(s.state.dataDir.resolve("cms/uploads").normalize()) || !Files.isRegularFile(file)) {
                return Reply.bytes(PIXEL, "image/png");
            }
            String type = Files.probeContentType(file);
            return Reply.bytes(Files.readAllBytes(file), type == null ? "application/octet-stream" : type);
        });
    }

    private static JsonArray collection(StandIn s, String name) {
        JsonArray items = s.state.cms(name);
        if (items == null) {
            System.out.println("stand-in: no CMS collection " + name + " (stubs/data/cms/" + name + ".json)");
            throw new Reply.Fail(Reply.cmsError(404, "NotFoundError", "Не найдено"));
        }
        return items;
    }

    /**
     * Query: field=value (repeated: any of them), field_in=value (repeated), field_gte=number,
     * _sort=field:ASC|DESC[,field2:...], language/lang/Lang against the item's language field.
     * A parameter no item has is ignored.
     */
    private static Object list(StandIn s, Request req) {
        JsonArray items = collection(s, req.path("collection"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        for (Map.Entry<String, List<String>> q : req.query.entrySet()) {
            String key = q.getKey();
            if (key.startsWith("_")) continue;
            boolean gte = key.endsWith("_gte");
            String field = gte || key.endsWith("_in") ? key.substring(0, key.lastIndexOf('_')) : key;
            String f = fieldOf(items, field);
            if (f == null) continue;
            List<String> values = q.getValue();
            out.removeIf(item -> {
                JsonElement v = item.get(f);
                if (gte) return number(v, Double.NEGATIVE_INFINITY) < number(values.get(0), Double.POSITIVE_INFINITY);
                for (String want : values) if (same(v, want)) return false;
                return true;
            });
        }
        String sort = req.query("_sort");
        if (sort != null) {
            Comparator<JsonObject> order = null;
            for (String part : sort.split(",")) {
                String[] fd = part.split(":");
                Comparator<JsonObject> c = (a, b) -> compare(a.get(fd[0]), b.get(fd[0]));
                if (fd.length > 1 && fd[1].equalsIgnoreCase("DESC")) c = c.reversed();
                order = order == null ? c : order.thenComparing(c);
            }
            out.sort(order);
        }
        List<JsonElement> linked = new ArrayList<>();
        for (JsonObject item : out) linked.add(webLinks(s, item.deepCopy()));
        return linked;
    }

    /** Links to the stand-in's own web pages are stored as "web/..."; the app gets them whole. */
    static JsonElement webLinks(StandIn s, JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) f.setValue(webLinks(s, f.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, webLinks(s, a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("web/")) {
            return new com.google.gson.JsonPrimitive(s.url() + e.getAsString());
        }
        return e;
    }

    /** The field a query name filters on, or null when no item has it. */
    private static String fieldOf(JsonArray items, String name) {
        List<String> names = new ArrayList<>(List.of(name));
        if (LANGUAGE_PARAMS.contains(name)) names.addAll(LANGUAGE_FIELDS);
        for (String n : names) {
            for (JsonElement e : items) if (e.isJsonObject() && e.getAsJsonObject().has(n)) return n;
        }
        return null;
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static double number(Object o, double fallback) {
        String s = o instanceof JsonElement e ? str(e) : (String) o;
        try {
            return s == null ? fallback : Double.parseDouble(s);
        } catch (NumberFormatException x) {
            return fallback;
        }
    }

    private static boolean same(JsonElement v, String want) {
        String have = str(v);
        if (have == null) return false;
        double a = number(have, Double.NaN), b = number(want, Double.NaN);
        return have.equals(want) || (!Double.isNaN(a) && a == b);
    }

    /** Numbers by value, else text; a missing value counts as the greatest. */
    private static int compare(JsonElement x, JsonElement y) {
        String a = str(x), b = str(y);
        if (a == null || b == null) return a == null ? (b == null ? 0 : 1) : -1;
        double na = number(a, Double.NaN), nb = number(b, Double.NaN);
        return Double.isNaN(na) || Double.isNaN(nb) ? a.compareTo(b) : Double.compare(na, nb);
    }
}
