// Stand-in backend: services (catalog, connect, disable, statuses, the doctor service), personal offers, bonuses, Happy Day and the birthday promotion.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.temporal.ChronoUnit;
import java.util.UUID;

/**
 * The service catalog is the CMS collection stubs/data/cms/services.json; an item's numeric "fee"
 * (som) is charged from "balance" when the service is connected. Each subscriber keeps in its JSON
 * object: "services" (connected codes, shared with the tariffs), "balance", "bonusPoints", and this
 * part's "serviceHistory" (codes ever connected, for trials), "bonusExchanges", "happyDay",
 * "birthDate", "birthday", "offersTaken", "daryger" and "lastRequest".
 */
final class ServicesRoutes {

    static final String BILLING = "mb/billing/api/v1/";
    /** The bonus programme's own service and its account in the balances. */
    static final String BEEBONUS = "BEEBONUS";
    static final String BONUS_ACCOUNT = "62";
    /** Bonus packages: points, and the megabytes or minutes they add to the remains. */
    static final String[][] PACKAGES = {
            {"BEEBONUS50DATA", "50", "internetMb", "1024"}, {"BEEBONUS100DATA", "100", "internetMb", "3072"},
            {"BEEBONUS200DATA", "200", "internetMb", "7168"}, {"BEEBONUS50", "50", "minutes", "50"},
            {"BEEBONUS100", "100", "minutes", "120"}, {"BEEBONUS200", "200", "minutes", "300"}};
    /** A package may be taken again only after this many minutes. */
    static final long PACKAGE_PAUSE_MINUTES = 10;
    static final long HAPPY_DAY_MS = 24 * 3600_000L;

    static void register(StandIn s) {
        String products = BILLING + "products/";
        s.route("GET", products + "{s}/{m}/available-detailed-products", req -> catalog(s, sub(s, req)));
        s.route("GET", products + "{m}/connected", req -> {
            JsonArray out = new JsonArray();
            for (String code : codes(sub(s, req))) out.add(product(s, code));
            return out;
        });
        s.route("GET", products + "{s}/{m}/connected/detailed", req -> {
            Subscriber sub = sub(s, req);
            JsonArray out = new JsonArray();
            for (JsonElement e : catalog(s, sub)) if (e.getAsJsonObject().get("isConnected").getAsBoolean()) out.add(e);
            return out;
        });
        s.route("POST", products + "{s}/{m}/{code}", req -> {
            if (MainRoutes.exchangeCashback(sub(s, req), req.path("code"))) done(sub(s, req));
            else connect(s, sub(s, req), req.path("code"), null);
            return tasks(sub(s, req));
        });
        // A connect with an empty code (the cashback exchanged with no option chosen).
        s.route("POST", products + "{s}/{m}", req -> error(400, "VALIDATION", "Не выбрана услуга для подключения"));
        s.route("POST", products + "{s}/{m}/{code}/disable", req -> disable(s, sub(s, req), req.path("code")));
        s.route("POST", products + "{s}/{m}/cvm", req -> acceptOffer(s, sub(s, req), req.json().getAsJsonObject().get("offerId").getAsLong()));
        s.route("GET", products + "{s}/{m}/balances", req -> balances(sub(s, req)));
        // The request status the screens poll after a connect (RequestStatusesEnum names).
        s.route("GET", BILLING + "subscriptions/{s}/{m}/last-request-status", req -> {
            Subscriber sub = sub(s, req);
            if (!sub.obj("lastRequest").has("status")) done(sub);
            return sub.obj("lastRequest");
        });
        s.route("POST", products + "{s}/megogo", req -> {
            if (!codes(s.byToken(req)).contains("MEGOGO")) return error(400, "SERVICE_NOT_CONNECTED", "Megogo не подключён");
            return null;
        });
        for (String kind : new String[]{"kids-club", "spbtv", "daryger", "kidsecurity", "etnomedia"}) {
            s.route("GET", products + "{s}/{m}/" + kind + "/status", req -> status(sub(s, req), kind));
        }
        s.route("POST", products + "{s}/{m}/daryger/{code}", req -> daryger(s, sub(s, req), req));
        // The terms of the kids security service that its connect dialog links to.
        s.route("GET", "web/kid-security.pdf", req -> Reply.bytes(MainRoutes.pdf("Детская безопасность: условия использования"), "application/pdf"));

        // Personal offers (SpecialOffersService); the push delivery report is the shell's.
        s.route("GET", "mb/offers/api/v1/{s}/{m}", req -> personalOffers(s, sub(s, req)));
        s.route("POST", "mb/offers/api/v1/{s}/{m}/feedback", req -> {
            sub(s, req);
            return result("OK", new JsonPrimitive(true));
        });
        s.route("POST", "mb/offers/api/v1/{s}/{m}/interactive", req -> {
            Subscriber sub = sub(s, req);
            JsonObject offer = offerByHash(s, req.json().getAsJsonObject().get("hashId").getAsString());
            if (offer == null) return error(404, "OFFER_NOT_FOUND", "Такого предложения нет");
            long id = offer.getAsJsonObject("content").getAsJsonObject("body").get("offerId").getAsLong();
            acceptOffer(s, sub, id);
            return result("OK", new JsonPrimitive(id));
        });

        // Bonus programme (NewBonusService)
        String bonus = BILLING + "bonus/";
        s.route("GET", bonus + "{s}/{m}/balances", req -> {
            Subscriber sub = sub(s, req);
            JsonObject b = new JsonObject();
            b.addProperty("id", BONUS_ACCOUNT);
            b.addProperty("dedicatedAccountId", Integer.parseInt(BONUS_ACCOUNT));
            b.addProperty("amount", String.valueOf((int) sub.num("bonusPoints")));
            b.addProperty("availableAmount", String.valueOf((int) sub.num("bonusPoints")));
            b.addProperty("unit", "POINTS");
            JsonArray out = new JsonArray();
            out.add(b);
            return out;
        });
        s.route("GET", bonus + "{m}/services", req -> {
            JsonArray out = new JsonArray();
            for (String code : codes(sub(s, req))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", code);
                o.addProperty("code", code);
                out.add(o);
            }
            return out;
        });
        s.route("POST", bonus + "{s}/{m}/services/{code}", req -> {
            connect(s, sub(s, req), req.path("code"), 0.0);
            return null;
        });
        s.route("POST", bonus + "{s}/{m}/exchange", req -> exchange(s, sub(s, req),
                req.json().getAsJsonObject().getAsJsonObject("data").get("id").getAsString()));

        // Happy Day: one free package a week, active for a day.
        String happy = BILLING + "happy-day/";
        s.route("GET", happy + "{s}/{m}", req -> happyDayWait(sub(s, req)));
        s.route("GET", happy + "{s}/{m}/status", req -> {
            Subscriber sub = sub(s, req);
            JsonObject o = new JsonObject();
            o.addProperty("isConnectionAvailable", happyDayWait(sub) == 0);
            JsonArray codes = new JsonArray();
            if (happyDayWait(sub) == 0) for (JsonElement e : s.state.cms("bloki-obmena-na-internet-i-gb-dlya-schastlivyj-dens")) {
                JsonObject block = e.getAsJsonObject();
                if (block.has("serviceCode")) codes.add(block.get("serviceCode"));
            }
            o.add("availableProducts", codes);
            return o;
        });
        s.route("GET", happy + "{m}/connected-services", req -> {
            JsonObject h = sub(s, req).obj("happyDay");
            JsonArray out = new JsonArray();
            if (h.has("usedAt") && System.currentTimeMillis() - h.get("usedAt").getAsLong() < HAPPY_DAY_MS) {
                JsonObject o = new JsonObject();
                o.add("code", h.get("code"));
                o.add("name", h.get("code"));
                out.add(o);
            }
            return out;
        });
        s.route("POST", happy + "{s}/{m}/{code}", req -> {
            Subscriber sub = sub(s, req);
            if (happyDayWait(sub) > 0) return error(400, "HAPPY_DAY_USED", "Пакет счастливого дня на этой неделе уже получен");
            JsonObject h = sub.obj("happyDay");
            h.addProperty("code", req.path("code"));
            h.addProperty("usedAt", System.currentTimeMillis());
            return null;
        });

        // Birthday promotion: open for a week from the subscriber's birthday.
        String birthday = BILLING + "birthday-promotion/{s}/{m}/";
        s.route("GET", birthday + "state", req -> {
            Subscriber sub = sub(s, req);
            JsonObject b = sub.obj("birthday");
            JsonObject o = new JsonObject();
            o.addProperty("isPromotionAvailable", birthdayOpen(sub));
            o.addProperty("isParticipated", b.has("participated"));
            o.addProperty("isBonusReceived", b.has("participated"));
            return o;
        });
        s.route("POST", birthday + "participate", req -> {
            Subscriber sub = sub(s, req);
            if (!birthdayOpen(sub)) return error(400, "PROMOTION_OVER", "Акция ко дню рождения завершена");
            JsonObject b = sub.obj("birthday");
            if (b.has("participated")) return error(409, "ALREADY_PARTICIPATED", "Подарок ко дню рождения уже получен");
            b.addProperty("participated", LocalDate.now().toString());
            remains(sub).addProperty("internetMb", remains(sub).get("internetMb").getAsDouble() + 5120);
            return null;
        });
    }

    // ---- services

    /** The CMS services, each with isConnected for the subscriber. */
    static JsonArray catalog(StandIn s, Subscriber sub) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.state.cms("services")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("isConnected", codes(sub).contains(item.get("serviceCode").getAsString()));
            out.add(CmsRoutes.webLinks(s, item));
        }
        return out;
    }

    static JsonObject service(StandIn s, String code) {
        for (JsonElement e : s.state.cms("services")) {
            if (code.equals(e.getAsJsonObject().get("serviceCode").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** A connected service as the billing lists it (Product). */
    static JsonObject product(StandIn s, String code) {
        JsonObject item = service(s, code);
        String title = item == null ? code : item.get("title").getAsString();
        JsonObject name = new JsonObject();
        name.addProperty("ru", title);
        name.addProperty("ky", title);
        name.addProperty("en", title);
        JsonObject p = new JsonObject();
        p.addProperty("id", code);
        p.addProperty("code", code);
        p.add("name", name);
        p.addProperty("periodicAmount", item == null || !item.has("fee") ? 0 : item.get("fee").getAsInt());
        p.addProperty("periodicUnit", "month");
        p.addProperty("allowReActivation", true);
        p.addProperty("display_order", item == null ? 0 : item.get("display_order").getAsInt());
        return p;
    }

    /**
     * Connects a known service: not twice, and only with enough balance for its fee (or the given
     * fee, e.g. an offer's price). Lottery participants get the tickets the service gives.
     */
    static void connect(StandIn s, Subscriber sub, String code, Double fee) {
        JsonObject item = service(s, code);
        if (item == null) throw new Reply.Fail(error(404, "SERVICE_NOT_FOUND", "Услуга " + code + " не найдена"));
        if (codes(sub).contains(code)) {
            throw new Reply.Fail(error(409, "SERVICE_ALREADY_CONNECTED", "Услуга " + item.get("title").getAsString() + " уже подключена"));
        }
        double charge = fee != null ? fee : item.has("fee") ? item.get("fee").getAsDouble() : 0;
        if (sub.num("balance") < charge) {
            throw new Reply.Fail(error(400, "NOT_ENOUGH_BALANCE", "Недостаточно средств на балансе: нужно " + charge + " сом"));
        }
        sub.json.addProperty("balance", sub.num("balance") - charge);
        services(sub).add(code);
        JsonArray history = list(sub, "serviceHistory");
        if (!history.contains(new JsonPrimitive(code))) history.add(code);
        done(sub);
        PromotionsRoutes.ticketsFor(s, sub, code, charge);
    }

    static Object disable(StandIn s, Subscriber sub, String code) {
        if (!services(sub).remove(new JsonPrimitive(code))) {
            return error(400, "SERVICE_NOT_CONNECTED", "Услуга " + code + " не подключена");
        }
        done(sub);
        return tasks(sub);
    }

    /** Trial is open until the service has been connected once. */
    static JsonObject status(Subscriber sub, String kind) {
        String prefix = kind.replace("-", "").toUpperCase();
        JsonObject o = new JsonObject();
        boolean active = false, ever = false;
        for (String code : codes(sub)) active |= code.replace("_", "").toUpperCase().startsWith(prefix);
        for (JsonElement e : list(sub, "serviceHistory")) ever |= e.getAsString().replace("_", "").toUpperCase().startsWith(prefix);
        o.addProperty("isActive", active);
        o.addProperty("isTrial", !ever);
        return o;
    }

    /** The doctor service: the patient is registered and the service connected. */
    static Object daryger(StandIn s, Subscriber sub, Request req) {
        JsonObject patient = req.json().getAsJsonObject();
        for (String field : new String[]{"lastName", "firstName", "birthday", "sex"}) {
            if (!patient.has(field) || patient.get(field).getAsString().isBlank()) {
                return error(400, "INVALID_PATIENT", "Не заполнены данные пациента: " + field);
            }
        }
        connect(s, sub, req.path("code"), null);
        sub.json.add("daryger", patient);
        JsonObject o = new JsonObject();
        o.addProperty("code", "OK");
        o.addProperty("message", "Пациент зарегистрирован");
        o.addProperty("guid", UUID.nameUUIDFromBytes(sub.msisdn().getBytes()).toString());
        o.addProperty("login", sub.msisdn());
        o.addProperty("patientId", Math.abs(sub.msisdn().hashCode() % 100000));
        o.addProperty("isCreated", true);
        return o;
    }

    static JsonArray balances(Subscriber sub) {
        JsonArray out = new JsonArray();
        out.add(balance("MAIN", sub.num("balance"), "KGS", null, true));
        out.add(balance(BONUS_ACCOUNT, sub.num("bonusPoints"), "POINTS", BONUS_ACCOUNT, false));
        return out;
    }

    private static JsonObject balance(String id, double amount, String unit, String account, boolean main) {
        JsonObject b = new JsonObject();
        b.addProperty("id", id);
        b.addProperty("amount", amount);
        b.addProperty("unit", unit);
        b.addProperty("isMainBalance", main);
        b.addProperty("isB2BBalance", false);
        if (account != null) b.addProperty("dedicatedAccountId", account);
        return b;
    }

    // ---- personal offers

    /** Offers of stubs/data/special-offers.json the subscriber has not taken yet. */
    static JsonObject personalOffers(StandIn s, Subscriber sub) {
        JsonArray data = new JsonArray();
        JsonArray taken = list(sub, "offersTaken");
        for (JsonElement e : s.state.data("special-offers.json").getAsJsonArray()) {
            JsonElement id = e.getAsJsonObject().getAsJsonObject("content").getAsJsonObject("body").get("offerId");
            if (!taken.contains(id)) data.add(e);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    static JsonObject offerByHash(StandIn s, String hash) {
        for (JsonElement e : s.state.data("special-offers.json").getAsJsonArray()) {
            if (hash.equals(e.getAsJsonObject().get("hashId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** Takes an offer: its service is connected at the offer's price, once; else one of the subscriber's personal offers. */
    static Object acceptOffer(StandIn s, Subscriber sub, long offerId) {
        for (JsonElement e : s.state.data("special-offers.json").getAsJsonArray()) {
            JsonObject body = e.getAsJsonObject().getAsJsonObject("content").getAsJsonObject("body");
            if (body.get("offerId").getAsLong() != offerId) continue;
            JsonArray taken = list(sub, "offersTaken");
            if (taken.contains(body.get("offerId"))) return error(409, "OFFER_TAKEN", "Предложение уже принято");
            connect(s, sub, body.get("serviceCode").getAsString(), body.get("actualPrice").getAsDouble());
            taken.add(body.get("offerId"));
            return null;
        }
        return MainRoutes.acceptOffer(s, sub, offerId);
    }

    // ---- bonuses

    /**
     * A package or a bonus-discount service for points. The app reads "not enough bonuses" from a
     * message naming the parser that fails on the negative balance, and the pause from "too quickly".
     */
    static Object exchange(StandIn s, Subscriber sub, String id) {
        if (!codes(sub).contains(BEEBONUS)) return error(400, "NOT_A_MEMBER", "Бонусная программа не подключена");
        int points = -1;
        String[] pack = null;
        JsonObject discount = null;
        for (String[] p : PACKAGES) if (p[0].equals(id)) { pack = p; points = Integer.parseInt(p[1]); }
        if (pack == null) for (JsonElement e : s.state.cms("beeline-bonus-discounts")) {
            if (id.equals(e.getAsJsonObject().get("serviceId").getAsString())) {
                discount = e.getAsJsonObject();
                points = discount.get("discountAmount").getAsInt();
            }
        }
        if (points < 0) return error(404, "PRODUCT_NOT_FOUND", "Бонусный пакет " + id + " не найден");
        if (sub.num("bonusPoints") < points) {
            return error(400, "NOT_ENOUGH_BONUSES", "com.fasterxml.jackson.databind.exc.InvalidFormatException: bonus balance "
                    + (int) sub.num("bonusPoints") + " is less than " + points);
        }
        JsonObject taken = sub.obj("bonusExchanges");
        long now = System.currentTimeMillis();
        if (taken.has(id) && now - taken.get(id).getAsLong() < PACKAGE_PAUSE_MINUTES * 60_000) {
            return error(429, "TOO_QUICKLY", "You can't buy the same package too quickly");
        }
        if (discount != null) connect(s, sub, discount.get("serviceCode").getAsString(), 0.0);
        else remains(sub).addProperty(pack[2], remains(sub).get(pack[2]).getAsDouble() + Double.parseDouble(pack[3]));
        sub.json.addProperty("bonusPoints", sub.num("bonusPoints") - points);
        taken.addProperty(id, now);
        return null;
    }

    // ---- Happy Day and birthday

    /** Seconds until the next happy day package may be taken (0: now). */
    static int happyDayWait(Subscriber sub) {
        JsonObject h = sub.obj("happyDay");
        if (!h.has("usedAt")) return 0;
        long left = h.get("usedAt").getAsLong() + 7 * HAPPY_DAY_MS - System.currentTimeMillis();
        return (int) Math.max(0, left / 1000);
    }

    static boolean birthdayOpen(Subscriber sub) {
        String date = sub.str("birthDate");
        if (date == null) return false;
        LocalDate today = LocalDate.now();
        LocalDate day = MonthDay.from(LocalDate.parse(date)).atYear(today.getYear());
        if (day.isAfter(today)) day = day.minusYears(1);
        return ChronoUnit.DAYS.between(day, today) < 7;
    }

    // ---- helpers

    static Subscriber sub(StandIn s, Request req) {
        Subscriber sub = s.byToken(req);
        String m = req.path("m");
        if (m != null && !State.normalize(m).equals(sub.msisdn())) {
            throw new Reply.Fail(Reply.billingError(403, "FORBIDDEN", "Номер " + m + " не ваш"));
        }
        return sub;
    }

    static JsonArray list(Subscriber sub, String field) {
        if (!sub.json.has(field) || !sub.json.get(field).isJsonArray()) sub.json.add(field, new JsonArray());
        return sub.json.getAsJsonArray(field);
    }

    static JsonArray services(Subscriber sub) {
        return list(sub, "services");
    }

    static java.util.List<String> codes(Subscriber sub) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (JsonElement e : services(sub)) out.add(e.getAsString());
        return out;
    }

    static JsonObject remains(Subscriber sub) {
        JsonObject r = sub.obj("remains");
        for (String k : new String[]{"minutes", "sms", "internetMb"}) if (!r.has(k)) r.addProperty(k, 0);
        return r;
    }

    /** The last request, which the app polls, is done. */
    static void done(Subscriber sub) {
        JsonObject last = sub.obj("lastRequest");
        last.addProperty("requestId", UUID.randomUUID().toString());
        last.addProperty("scheduledAt", java.time.Instant.now().toString());
        last.addProperty("status", "DONE");
    }

    static JsonArray tasks(Subscriber sub) {
        JsonObject last = sub.obj("lastRequest");
        JsonObject task = new JsonObject();
        task.addProperty("id", last.get("requestId").getAsString());
        task.addProperty("requestId", last.get("requestId").getAsString());
        task.addProperty("scheduledAt", last.get("scheduledAt").getAsString());
        task.addProperty("status", "DONE");
        JsonArray out = new JsonArray();
        out.add(task);
        return out;
    }

    static JsonObject result(String code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("data", data);
        return o;
    }

    static Reply error(int status, String code, String message) {
        return Reply.billingError(status, code, message);
    }
}
