// Stand-in backend: one subscriber, a view over its JSON object in stubs/data/subscribers.json.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The JsonObject is the state; parts read and change its fields (and add their own) directly. */
public final class Subscriber {

    public final JsonObject json;

    Subscriber(JsonObject json) {
        this.json = json;
    }

    public String msisdn() {
        return str("msisdn");
    }

    /** The app's {userId} and {subscriptionId} path values. */
    public String subscriptionId() {
        return str("subscriptionId");
    }

    public String str(String field) {
        JsonElement e = json.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public double num(String field) {
        JsonElement e = json.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** A nested object (e.g. "remains", "tariff", "wallet"), created empty when absent. */
    public JsonObject obj(String field) {
        if (!json.has(field) || !json.get(field).isJsonObject()) json.add(field, new JsonObject());
        return json.getAsJsonObject(field);
    }
}
