// Stand-in backend: the shell, home and More screens (dashboard, number status, offers, banners, cashback, push token, contacts, personification, barring, contract, chat token).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class MainRoutes {

    static final String BILLING = "mb/billing/api/v1/";
    static final String CONFIGURATOR = "mb/configurator/api/v1/";

    static void register(StandIn s) {
        s.route("GET", BILLING + "dashboard/{userId}/{msisdn}/ANDROID/{version}", req -> dashboard(s, req));
        s.route("GET", BILLING + "dashboard/{msisdn}/status", req -> {
            Subscriber sub = subscriber(s, req);
            JsonObject o = new JsonObject();
            o.addProperty("isB2B", "B2B".equals(sub.str("type")));
            o.addProperty("isM2M", "M2M".equals(sub.str("type")));
            o.addProperty("b2b_type", "B2B".equals(sub.str("type")) ? "CORPORATE" : null);
            o.addProperty("promote_payment", !sub.json.has("paymentSeen") && sub.num("balance") < 50);
            return o;
        });
        // The wallet tab was opened: the payment reminder is not promoted any more.
        s.route("GET", BILLING + "dashboard/payment/{msisdn}", req -> {
            subscriber(s, req).json.addProperty("paymentSeen", true);
            return null;
        });
        s.route("GET", BILLING + "dashboard/{userId}/{msisdn}/cashback/status",
                req -> flag(subscriber(s, req), "cashbackAvailable"));
        s.route("GET", BILLING + "offers/{subscriptionId}/{msisdn}/{channel}", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject offer : offers(s, subscriber(s, req), "ru")) {
                JsonObject o = new JsonObject();
                o.add("id", offer.get("offer_id"));
                o.add("offer_id", offer.get("offer_id"));
                o.add("offer_type_name", offer.get("type"));
                o.add("offer_name", offer.get("title"));
                o.add("position", offer.get("display_order"));
                o.addProperty("action_type_name", "ACCEPT");
                out.add(o);
            }
            return out;
        });
        s.route("POST", BILLING + "offers/{userId}/{msisdn}/accept", req -> acceptOffer(s, req));
        s.route("GET", "mb/banner/api/v1/offers/{subscriptionId}/{msisdn}/show", req -> popupBanners(s, req));
        s.route("POST", "mb/notification/api/v1/push/{msisdn}/token", req -> {
            Subscriber sub = subscriber(s, req);
            sub.json.add("pushToken", req.json().getAsJsonObject().get("pushToken"));
            return null;
        });
        s.route("POST", BILLING + "customers/contact/{subscriptionId}/{msisdn}/upload", req -> {
            subscriber(s, req).json.add("contacts", req.json());
            return null;
        });
        s.route("POST", "mb/offers/api/v1/push/delivery", req -> {
            Subscriber sub = s.byToken(req);
            if (!sub.json.has("pushEvents")) sub.json.add("pushEvents", new JsonArray());
            sub.json.getAsJsonArray("pushEvents").add(req.json());
            return null;
        });
        s.route("GET", CONFIGURATOR + "personification/{msisdn}/actual-status", req -> {
            Subscriber sub = subscriber(s, req);
            JsonObject o = new JsonObject();
            o.addProperty("msisdn", sub.msisdn());
            o.addProperty("personificationStatus", sub.str("personificationStatus"));
            o.addProperty("level1Comment", sub.str("personificationComment"));
            return o;
        });
        s.route("GET", CONFIGURATOR + "personification/{subscriptionId}/{msisdn}/subscription-state", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("preRegistration", !"APPROVED".equals(subscriber(s, req).str("personificationStatus")));
            return o;
        });
        s.route("GET", CONFIGURATOR + "barring/{msisdn}/{subscriptionId}/hasBarring",
                req -> flag(subscriber(s, req), "barring"));
        s.route("GET", CONFIGURATOR + "personification/{subscriptionId}/{msisdn}/contract/view", req -> {
            Subscriber sub = subscriber(s, req);
            if (!"APPROVED".equals(sub.str("personificationStatus"))) {
                return Reply.billingError(404, "CONTRACT_NOT_FOUND", "Нет подписанного договора для номера " + sub.msisdn());
            }
            return Reply.bytes(pdf("Договор: " + sub.str("firstName") + " " + sub.str("familyName")
                    + ", номер " + sub.msisdn()), "application/pdf");
        });
        // CMS collections whose links point at the stand-in's own web pages (stored as "web/...").
        for (String collection : List.of("offer-and-privacy-policies", "qaz-code-version-blocks")) {
            s.route("GET", "cms/" + collection, req -> {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.state.cms(collection)) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    String lang = req.query("lang");
                    if (lang != null && item.has("lang") && !lang.equals(item.get("lang").getAsString())) continue;
                    for (String field : new ArrayList<>(item.keySet())) {
                        JsonElement v = item.get(field);
                        if (v.isJsonPrimitive() && v.getAsString().startsWith("web/")) item.addProperty(field, s.url() + v.getAsString());
                    }
                    out.add(item);
                }
                return out;
            });
        }
        s.route("GET", "web/{page}", req -> Reply.html("<html><body><h1>" + req.path("page") + "</h1></body></html>"));
        s.route("GET", "web/{lang}/{page}", req -> Reply.html("<html><body><h1>" + req.path("page") + "</h1></body></html>"));
        // Chat visitor token of a number (LIVETEX, on the sign-in base URL).
        s.route("GET", "auth/livetex/api/v1/{subscriptionId}/{msisdn}/token", req -> {
            Subscriber sub = known(s, req.path("msisdn"));
            if (sub.str("chatToken") == null) return Reply.status(204);
            JsonObject o = new JsonObject();
            o.addProperty("token", sub.str("chatToken"));
            return o;
        });
        s.route("POST", "auth/livetex/api/v1/{subscriptionId}/{msisdn}/token", req -> {
            known(s, req.path("msisdn")).json.add("chatToken", req.json().getAsJsonObject().get("token"));
            return null;
        });
    }

    /** The token's subscriber, who must own the number in the path. */
    static Subscriber subscriber(StandIn s, Request req) {
        Subscriber sub = s.byToken(req);
        String msisdn = req.path("msisdn");
        if (msisdn != null && !State.normalize(msisdn).equals(sub.msisdn())) {
            throw new Reply.Fail(Reply.billingError(403, "FORBIDDEN", "Номер " + msisdn + " не ваш"));
        }
        return sub;
    }

    /** The options the cashback offer is exchanged for (the popup's choices). */
    static final List<String> CASHBACK_OPTIONS = List.of("CVMDATA15GBPUB", "OTTYOUTUBEWA28DAY", "OTTINSTAWA28DAY");

    /**
     * A product connected through products/{userId}/{msisdn}/{code} (ServicesRoutes) that is a
     * cashback option: connected free of charge, and the offer is taken once. False for others.
     */
    static boolean exchangeCashback(Subscriber sub, String code) {
        if (!CASHBACK_OPTIONS.contains(code)) return false;
        if (!services(sub).contains(code)) sub.json.getAsJsonArray("services").add(code);
        sub.json.addProperty("cashbackAvailable", false);
        return true;
    }

    private static boolean flag(Subscriber sub, String field) {
        return sub.json.has(field) && sub.json.get(field).getAsBoolean();
    }

    private static Subscriber known(StandIn s, String msisdn) {
        Subscriber sub = s.state.byMsisdn(msisdn);
        if (sub == null) throw new Reply.Fail(Reply.billingError(404, "NOT_FOUND", "Абонент " + msisdn + " не найден"));
        return sub;
    }

    private static List<String> services(Subscriber sub) {
        if (!sub.json.has("services")) sub.json.add("services", new JsonArray());
        List<String> out = new ArrayList<>();
        for (JsonElement e : sub.json.getAsJsonArray("services")) {
            out.add(e.isJsonObject() ? e.getAsJsonObject().get("serviceCode").getAsString() : e.getAsString());
        }
        return out;
    }

    private static Object dashboard(StandIn s, Request req) {
        Subscriber sub = subscriber(s, req);
        String lang = req.query("language") == null ? "ru" : req.query("language");
        JsonObject remains = sub.obj("remains"), total = sub.obj("remainsTotal");
        JsonArray balances = new JsonArray();
        balances.add(balance("main", sub.num("balance"), "KGS", null, true, "Основной баланс", "Негизги баланс", "Main balance"));
        balances.add(balance("voice", remains.get("minutes").getAsDouble(), "Min", total.get("minutes"), false,
                "Минуты", "Мүнөттөр", "Voice On-Net"));
        balances.add(balance("sms", remains.get("sms").getAsDouble(), "SMS", total.get("sms"), false,
                "SMS", "SMS", "SMS On-Net"));
        balances.add(balance("internet", remains.get("internetMb").getAsDouble(), "Mb", total.get("internetMb"), false,
                "Интернет", "Интернет", "Internet"));

        JsonObject tariff = sub.obj("tariff").deepCopy();
        tariff.add("title", tariff.get("name"));
        // The tariff's price and duration from its CMS card, as the detailed tariff carries them.
        JsonObject card = TariffRoutes.tariff(s, tariff.get("serviceCode").getAsString());
        if (card != null) {
            tariff.add("price", card.get("price"));
            tariff.add("duration", card.get("duration"));
        }
        JsonObject type = new JsonObject();
        type.add("serviceCode", tariff.get("serviceCode"));
        type.add("name", naming(tariff.get("name").getAsString(), tariff.get("name").getAsString(), tariff.get("name").getAsString()));
        JsonObject subscription = new JsonObject();
        subscription.addProperty("id", Long.parseLong(sub.subscriptionId()));
        subscription.addProperty("msisdn", sub.msisdn());
        subscription.addProperty("contractId", Long.parseLong(sub.subscriptionId()));
        subscription.addProperty("contractStatus", "ACTIVE");
        subscription.addProperty("paymentType", "PREPAID");
        subscription.addProperty("status", "ACTIVE");
        subscription.add("subscriptionType", type);

        JsonArray offers = new JsonArray();
        offers(s, sub, lang).forEach(offers::add);
        JsonObject o = new JsonObject();
        o.add("balances", balances);
        o.add("subscription", subscription);
        o.add("offers", offers);
        o.add("currentSubscription", tariff);
        return o;
    }

    private static JsonObject balance(String id, double amount, String unit, JsonElement total, boolean main,
                                      String ru, String ky, String en) {
        JsonObject b = new JsonObject();
        b.addProperty("id", id);
        b.addProperty("amount", amount);
        b.addProperty("unit", unit);
        b.addProperty("isMainBalance", main);
        b.addProperty("isB2BBalance", false);
        if (total != null) b.add("totalAmount", total);
        b.add("balanceName", naming(ru, ky, en));
        return b;
    }

    private static JsonObject naming(String ru, String ky, String en) {
        JsonObject n = new JsonObject();
        n.addProperty("ru", ru);
        n.addProperty("ky", ky);
        n.addProperty("en", en);
        return n;
    }

    /** The CMS offer cards (collection "banners") of the subscriber's personal offers, in one language. */
    private static List<JsonObject> offers(StandIn s, Subscriber sub, String lang) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray cards = s.state.cms("banners");
        if (cards == null || !sub.json.has("offers")) return out;
        for (JsonElement id : sub.json.getAsJsonArray("offers")) {
            for (JsonElement e : cards) {
                JsonObject card = e.getAsJsonObject();
                if (card.get("offer_id").getAsLong() == id.getAsLong() && lang.equals(card.get("language").getAsString())) {
                    out.add(card);
                }
            }
        }
        return out;
    }

    private static Object acceptOffer(StandIn s, Request req) {
        return acceptOffer(s, subscriber(s, req), req.json().getAsJsonObject().get("offerId").getAsLong());
    }

    /** Accepting a personal offer connects what it offers and takes it off the list. */
    static Object acceptOffer(StandIn s, Subscriber sub, long offerId) {
        JsonObject card = null;
        for (JsonObject c : offers(s, sub, "ru")) if (c.get("offer_id").getAsLong() == offerId) card = c;
        if (card == null) return Reply.billingError(404, "OFFER_NOT_FOUND", "Предложение " + offerId + " для номера " + sub.msisdn() + " не найдено");
        String code = card.get("serviceCode").getAsString();
        if ("TARIFF".equalsIgnoreCase(card.get("type").getAsString())) {
            sub.obj("tariff").addProperty("serviceCode", code);
            sub.obj("tariff").add("name", card.get("title"));
        } else if (!services(sub).contains(code)) {
            sub.json.getAsJsonArray("services").add(code);
        }
        JsonArray left = new JsonArray();
        for (JsonElement id : sub.json.getAsJsonArray("offers")) if (id.getAsLong() != offerId) left.add(id);
        sub.json.add("offers", left);
        return Reply.text("{\"status\":\"ACCEPTED\"}");
    }

    /** Popup banners (stubs/data/popup-banners.json) meant for this number and not shown to it yet. */
    private static Object popupBanners(StandIn s, Request req) {
        Subscriber sub = subscriber(s, req);
        JsonElement all = s.state.data("popup-banners.json");
        if (!sub.json.has("shownBanners")) sub.json.add("shownBanners", new JsonArray());
        JsonArray shown = sub.json.getAsJsonArray("shownBanners");
        JsonArray out = new JsonArray();
        if (all != null) {
            for (JsonElement e : all.getAsJsonArray()) {
                JsonObject b = e.getAsJsonObject();
                if (shown.contains(b.get("id")) || !b.getAsJsonArray("msisdns").contains(new JsonPrimitive(sub.msisdn()))) continue;
                JsonObject copy = b.deepCopy();
                copy.remove("msisdns");
                out.add(copy);
            }
        }
        if (!"false".equals(req.query("markAsShown"))) for (JsonElement b : out) shown.add(b.getAsJsonObject().get("id"));
        return out;
    }

    /** A one-page PDF with one line of text. */
    static byte[] pdf(String text) {
        return RegistrationRoutes.pdf(List.of(text));
    }
}
