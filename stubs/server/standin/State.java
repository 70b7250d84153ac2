// Stand-in backend: the in-memory state, seeded from the JSON files under stubs/data.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The JSON read from the files is the state: handlers change the JsonObjects in place. Nothing is
 * written back to disk.
 */
public final class State {

    public final Path dataDir;
    public final List<Subscriber> subscribers = new ArrayList<>();
    /** Sign-in codes sent and not used yet, by msisdn. */
    public final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonArray> cms = new HashMap<>();
    private final Map<String, JsonElement> files = new HashMap<>();

    State(Path dataDir) {
        this.dataDir = dataDir;
        JsonElement subs = data("subscribers.json");
        if (subs != null) subs.getAsJsonArray().forEach(e -> subscribers.add(new Subscriber(e.getAsJsonObject())));
    }

    static Path defaultDataDir() {
        return Path.of(System.getProperty("standin.data", "stubs/data"));
    }

    /** A data file (path relative to the data folder) read once and kept in memory; null if absent. */
    public JsonElement data(String relative) {
        return files.computeIfAbsent(relative, k -> {
            Path p = dataDir.resolve(k);
            if (!Files.isRegularFile(p)) return null;
            try {
                return JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** The CMS collection cms/<name>.json, kept in memory; null if there is none. */
    public JsonArray cms(String name) {
        if (!name.matches("[A-Za-z0-9_.-]+")) return null;
        JsonArray a = cms.get(name);
        if (a == null) {
            JsonElement e = data("cms/" + name + ".json");
            if (e == null) return null;
            a = e.getAsJsonArray();
            cms.put(name, a);
        }
        return a;
    }

    /** The collection, created empty when absent (e.g. for POST). */
    public JsonArray cmsOrNew(String name) {
        JsonArray a = cms(name);
        if (a == null) cms.put(name, a = new JsonArray());
        return a;
    }

    /** Digits only: "+996 555 12-34-56" gives "996555123456". */
    public static String normalize(String msisdn) {
        return msisdn == null ? null : msisdn.replaceAll("[^0-9]", "");
    }

    public Subscriber byMsisdn(String msisdn) {
        String n = normalize(msisdn);
        for (Subscriber s : subscribers) if (s.msisdn().equals(n)) return s;
        return null;
    }

    /** By subscriptionId (the app's {userId} and {subscriptionId} path values). */
    public Subscriber bySubscriptionId(String id) {
        for (Subscriber s : subscribers) if (s.subscriptionId().equals(id)) return s;
        return null;
    }
}
