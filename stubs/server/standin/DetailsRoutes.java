// Stand-in backend: spending details (DetailsService), computed from the subscriber's usage records.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A subscriber's "usage" holds records {eventAt | daysAgo + time, type, descr, contragent, amount,
 * points}: type as the app's DetailsType, amount in som, points in seconds (calls), messages or
 * bytes (internet). Charges are positive amounts; REFILL records are top-ups.
 */
final class DetailsRoutes {

    static final DateTimeFormatter QUERY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final Map<String, String> FEES = new LinkedHashMap<>();

    static {
        FEES.put("SUBSCRIPTION", "subscriptionFee");
        FEES.put("CALLS", "callsFee");
        FEES.put("INCOME_CALLS", "incomingCallsFee");
        FEES.put("MESSAGES", "messagesFee");
        FEES.put("INCOME_MESSAGES", "incomingMessagesFee");
        FEES.put("INTERNET", "internetFee");
        FEES.put("BALANCE_KG", "balanceKgFee");
    }

    static void register(StandIn s) {
        s.route("GET", "mb/billing/api/v1/details/{subscriptionId}/{msisdn}", req -> details(s, req));
    }

    /** A record made now, as a payment or a top-up leaves it. */
    static void record(Subscriber sub, String type, String descr, String contragent, double amount, double points) {
        JsonObject r = new JsonObject();
        r.addProperty("eventAt", LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        r.addProperty("type", type);
        r.addProperty("descr", descr);
        r.addProperty("contragent", contragent);
        r.addProperty("amount", amount);
        r.addProperty("points", points);
        usage(sub).add(r);
    }

    static JsonArray usage(Subscriber sub) {
        if (!sub.json.has("usage")) sub.json.add("usage", new JsonArray());
        JsonArray usage = sub.json.getAsJsonArray("usage");
        for (JsonElement e : usage) {
            JsonObject r = e.getAsJsonObject();
            if (!r.has("eventAt")) {
                r.addProperty("eventAt", LocalDate.now().minusDays(r.get("daysAgo").getAsLong())
                        .atTime(LocalTime.parse(r.get("time").getAsString())).toString());
            }
        }
        return usage;
    }

    static Object details(StandIn s, Request req) {
        Subscriber sub = s.byToken(req);
        if (!sub.msisdn().equals(State.normalize(req.path("msisdn")))) {
            return Reply.billingError(403, "FORBIDDEN", "Это не ваш номер");
        }
        LocalDateTime from = LocalDate.parse(req.query("from"), QUERY).atStartOfDay();
        LocalDateTime to = LocalDate.parse(req.query("to"), QUERY).plusDays(1).atStartOfDay();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : usage(sub)) {
            JsonObject r = e.getAsJsonObject();
            LocalDateTime at = LocalDateTime.parse(r.get("eventAt").getAsString());
            if (!at.isBefore(from) && at.isBefore(to)) found.add(r);
        }
        found.sort((a, b) -> b.get("eventAt").getAsString().compareTo(a.get("eventAt").getAsString()));
        JsonObject o = new JsonObject();
        double refill = 0, spent = 0;
        Map<String, double[]> fees = new LinkedHashMap<>();
        for (String type : FEES.keySet()) fees.put(type, new double[2]);
        JsonArray list = new JsonArray();
        for (JsonObject r : found) {
            String type = r.get("type").getAsString();
            double amount = r.get("amount").getAsDouble();
            double[] fee = fees.get(type);
            if (type.equals("REFILL")) refill += amount;
            else spent += amount;
            if (fee != null) {
                fee[0] += amount;
                fee[1] += type.equals("INTERNET") ? r.get("points").getAsDouble() : 1;
            }
            JsonObject d = new JsonObject();
            for (String f : List.of("eventAt", "type", "descr", "contragent", "amount", "points")) d.add(f, r.get(f));
            list.add(d);
        }
        o.addProperty("totalRefillAmount", WalletRoutes.round(refill));
        o.addProperty("totalSpendingAmount", WalletRoutes.round(spent));
        for (Map.Entry<String, String> f : FEES.entrySet()) {
            JsonObject fee = new JsonObject();
            fee.addProperty("amount", WalletRoutes.round(fees.get(f.getKey())[0]));
            fee.addProperty("points", fees.get(f.getKey())[1]);
            o.add(f.getValue(), fee);
        }
        o.add("details", list);
        return o;
    }
}
