// Stand-in backend: tariffs (list, details, connect), digital tariff powers, bonus-pick and business bonuses, family group, Yandex Plus, TV, reminders and the Bilim application API.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Tariffs come from the CMS collection stubs/data/cms/tariffs.json; each has a numeric fee
 * ("fee", som a month). Every subscriber keeps its own state in its JSON object: "tariff",
 * "balance", "services", and this part's "powers", "bonuses", "businessBonus", "family",
 * "yandex", "tv", "reminders", "lastRequest". Subscribers of this part's jobs are added from
 * stubs/data/tariff-subscribers.json.
 */
final class TariffRoutes {

    static final String BILLING = "mb/billing/api/v1/";
    static final String CONFLICT_CODE = "DT_COMMON_ERROR";
    static final String CONFLICT_TYPE = "PaidProductConnectedException";
    /** Most numbers a family group holds, its main number included. */
    static final int FAMILY_MAX = 5;
    /** Members beyond this many (main included) are paid: the family component's button_cost. */
    static final int FAMILY_FREE = 3;

    static void register(StandIn s) {
        JsonElement extra = s.state.data("tariff-subscribers.json");
        if (extra != null) extra.getAsJsonArray().forEach(e -> s.state.subscribers.add(new Subscriber(e.getAsJsonObject())));

        // Tariff list, details and connect (BaseService)
        s.route("GET", BILLING + "subscription-types/{s}/{m}/available-detailed-subscription-types", req -> tariffs(s));
        s.route("GET", BILLING + "subscription-types/{s}/{m}/detailed-subscription-type", req -> {
            JsonObject t = tariff(s, req.query("serviceCode"));
            return t == null ? Reply.billingError(404, "TARIFF_NOT_FOUND", "Тариф " + req.query("serviceCode") + " не найден") : t;
        });
        s.route("GET", BILLING + "subscription-types/{s}/{m}/tunduk-check", req -> bool(sub(s, req), "govEmployee"));
        s.route("GET", BILLING + "subscriptions/{s}/{m}/last-request-status", req -> {
            JsonObject last = sub(s, req).obj("lastRequest");
            if (!last.has("status")) {
                last.addProperty("requestId", "0");
                last.addProperty("scheduledAt", now());
                last.addProperty("status", "done");
            }
            return last;
        });
        s.route("POST", BILLING + "subscriptions/{u}/{m}/subscription-types", req -> connect(s, req));

        // Family group
        String family = BILLING + "family-plan/";
        s.route("GET", family + "information/{u}/{m}", req -> groupInfo(s, sub(s, req)));
        s.route("GET", family + "member/list/{u}/{m}", req -> body(0, "Success", members(s, sub(s, req))));
        s.route("GET", family + "member/remains/{u}/{m}/{second}", req -> remains(s, req));
        s.route("POST", family + "member/propose/{u}/{m}/{second}", req -> propose(s, req));
        s.route("POST", family + "member/invite/{u}/{m}/{second}", req -> invite(s, req));
        s.route("POST", family + "group/{u}/{m}", req -> createGroup(s, sub(s, req)));
        s.route("DELETE", family + "group/{u}/{m}", req -> deleteGroup(s, sub(s, req)));
        s.route("DELETE", family + "member/leave/{u}/{m}", req -> leave(s, sub(s, req)));
        s.route("PUT", family + "member/rename/{u}/{m}/{second}", req -> rename(s, req));
        s.route("DELETE", family + "member/remove/{u}/{m}/{second}", req -> remove(s, req));
        s.route("POST", family + "choose/{u}/{m}/bonus", req -> chooseFamilyBonus(s, req));

        // Digital tariff powers
        String digital = BILLING + "digital-tariff/{s}/{m}/";
        s.route("GET", digital + "state", req -> powerState(s, sub(s, req)));
        s.route("POST", digital + "superpowers", req -> changePowers(s, req));
        s.route("DELETE", digital + "superpowers/delayed", req -> {
            sub(s, req).obj("powers").add("delayed", new JsonArray());
            return null;
        });

        // Bonus-pick tariff bonuses
        String bonus = BILLING + "bonus/{s}/{m}/";
        s.route("GET", bonus + "state", req -> bonusState(s, sub(s, req)));
        s.route("POST", bonus + "change-bonuses", req -> changeBonuses(s, req));
        s.route("DELETE", bonus + "clear-delayed-bonuses", req -> {
            sub(s, req).obj("bonuses").add("delayed", new JsonArray());
            return null;
        });
        s.route("GET", bonus + "available-detailed-subscription-types", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : tariffs(s)) if (t.getAsJsonObject().has("bonuskana")) out.add(t);
            return out;
        });

        // Business bonuses
        String business = BILLING + "business-bonus/{s}/{m}/";
        s.route("GET", business + "state", req -> businessState(s, sub(s, req)));
        s.route("POST", business + "change", req -> changeBusiness(s, req));
        s.route("DELETE", business + "delayed", req -> {
            sub(s, req).obj("businessBonus").add("delayed", new JsonArray());
            return null;
        });

        // Yandex Plus, its promotion, the TV package, kids and ethnic media services
        s.route("GET", BILLING + "yandex/{s}/{m}/state", req -> yandexState(sub(s, req)));
        String plus = "mb/yandex/api/v1/yandex-plus/{s}/{m}/";
        s.route("PUT", plus + "assign", req -> assignYandex(sub(s, req), req));
        s.route("POST", plus + "subscribe", req -> setPlus(sub(s, req), true));
        s.route("POST", plus + "unsubscribe", req -> setPlus(sub(s, req), false));
        s.route("GET", BILLING + "promotions/{s}/{m}/yandex", req -> yandexPromotion(s, sub(s, req)));
        s.route("POST", BILLING + "promotions/{s}/{m}/yandex", req -> {
            Subscriber sub = sub(s, req);
            assignYandex(sub, req);
            return setPlus(sub, true);
        });
        s.route("GET", "mb/ukmush/api/v1/state/{s}/{m}", req -> tvState(sub(s, req)));
        s.route("POST", "mb/ukmush/api/v1/activate/{s}/{m}", req -> {
            JsonObject tv = tvState(sub(s, req));
            if ("true".equals(req.query("isTV"))) tv.addProperty("is_tv_activated", true);
            if ("true".equals(req.query("isKyrgyzcha"))) tv.addProperty("is_kyrgyzcha_activated", true);
            if ("true".equals(req.query("isPremier"))) tv.addProperty("is_premier_activated", true);
            return null;
        });
        s.route("POST", BILLING + "kids/{s}/{m}/activate", req -> addService(sub(s, req), "KIDSECURITYETO"));
        s.route("POST", BILLING + "etnomedia/{s}/{m}/activate/{code}", req -> addService(sub(s, req), req.path("code")));

        // Reminders of the Yandex popups
        String reminders = BILLING + "dashboard-reminder/{s}/{m}";
        s.route("GET", reminders, req -> sub(s, req).obj("reminders").getAsJsonArray("list") == null
                ? new JsonArray() : sub(s, req).obj("reminders").getAsJsonArray("list"));
        s.route("POST", reminders + "/increment/{code}", req -> reminder(sub(s, req), req.path("code").trim(), 1));
        s.route("POST", reminders + "/reset/{code}", req -> reminder(sub(s, req), req.path("code").trim(), 0));

        // Bilim application API, with its own client token
        s.route("POST", "bilim/identity-server/connect/token", req -> {
            if (!"client_credentials".equals(req.field("grant_type")) || req.field("client_id") == null) {
                return Reply.authError(400, "invalid_client", "Unknown client");
            }
            String token = UUID.randomUUID().toString();
            bilim(s).getAsJsonArray("tokens").add(token);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("token_type", "Bearer");
            o.addProperty("expires_in", 3600);
            return o;
        });
        s.route("GET", "bilim/api/content/applications/{type}", req -> bilimCheck(s, req));
        s.route("POST", "bilim/api/apps/applications/assets", req -> {
            bilimAuth(s, req);
            Request.Part file = req.part("file");
            if (file == null || file.bytes().length == 0) return Reply.billingError(400, "NO_FILE", "Файл не приложен");
            String id = UUID.randomUUID().toString();
            bilim(s).getAsJsonArray("assets").add(id);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            return o;
        });
        s.route("POST", "bilim/api/content/applications/{type}", req -> {
            bilimAuth(s, req);
            JsonObject form = req.json().getAsJsonObject();
            JsonArray assets = bilim(s).getAsJsonArray("assets");
            for (String side : List.of("passportFront", "passportBack", "documentFile")) {
                JsonElement ids = form.has(side) ? form.getAsJsonObject(side).get("iv") : null;
                if (ids == null || ids.getAsJsonArray().isEmpty() || !assets.contains(ids.getAsJsonArray().get(0))) {
                    return Reply.billingError(400, "VALIDATION", "Нет изображения: " + side);
                }
            }
            JsonObject app = new JsonObject();
            app.addProperty("type", req.path("type"));
            app.add("data", form);
            bilim(s).getAsJsonArray("applications").add(app);
            return Reply.status(201);
        });
    }

    // ---- tariffs and connect ----

    static JsonArray tariffs(StandIn s) {
        JsonArray all = s.state.cms("tariffs");
        return all == null ? new JsonArray() : all;
    }

    static JsonObject tariff(StandIn s, String serviceCode) {
        for (JsonElement e : tariffs(s)) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("serviceCode") && t.get("serviceCode").getAsString().equals(serviceCode)) return t;
        }
        return null;
    }

    /**
     * ConnectModel {code, channel, packages:[{code}]}: the first package is the tariff, the rest
     * are its chosen powers or bonuses. The fee is charged from the balance; too little balance,
     * a wrong number of options or an option that conflicts with a connected paid service is
     * refused. Done at once: the last request's status is "done".
     */
    private static Object connect(StandIn s, Request req) {
        Subscriber sub = sub(s, req);
        JsonArray packages = req.json().getAsJsonObject().getAsJsonArray("packages");
        if (packages == null || packages.isEmpty()) return Reply.billingError(400, "VALIDATION", "Не выбран тариф для подключения");
        String code = packages.get(0).getAsJsonObject().get("code").getAsString();
        JsonObject tariff = tariff(s, code);
        if (tariff == null) return Reply.billingError(404, "TARIFF_NOT_FOUND", "Тариф " + code + " не найден");
        List<String> options = new ArrayList<>();
        for (int i = 1; i < packages.size(); i++) options.add(packages.get(i).getAsJsonObject().get("code").getAsString());

        if (tariff.has("powers_container") && !options.isEmpty()) {
            Object bad = checkPowers(tariff, options);
            if (bad != null) return bad;
        }
        if (tariff.has("bonuskana") && !options.isEmpty()) {
            Object bad = checkBonuses(s, sub, tariff, options);
            if (bad != null) return bad;
        }
        double fee = tariff.has("fee") ? tariff.get("fee").getAsDouble() : 0;
        if (sub.num("balance") < fee) {
            return Reply.billingError(400, "NOT_ENOUGH_BALANCE",
                    "Недостаточно средств на балансе для подключения тарифа " + tariff.get("title").getAsString() + ": нужно " + fee + " сом");
        }
        sub.json.addProperty("balance", sub.num("balance") - fee);
        sub.obj("tariff").addProperty("serviceCode", code);
        sub.obj("tariff").addProperty("name", tariff.get("title").getAsString());
        sub.json.remove("powers");
        sub.json.remove("bonuses");
        sub.json.remove("businessBonus");
        if (tariff.has("powers_container")) {
            sub.obj("powers").add("current", strings(options));
            sub.obj("powers").add("expected", strings(options));
        }
        if (tariff.has("bonuskana")) {
            sub.obj("bonuses").add("current", strings(options));
            sub.obj("bonuses").add("expected", strings(options));
        }
        String requestId = UUID.randomUUID().toString();
        JsonObject last = sub.obj("lastRequest");
        last.addProperty("requestId", requestId);
        last.addProperty("scheduledAt", now());
        last.addProperty("status", "done");
        JsonObject task = new JsonObject();
        task.addProperty("id", requestId);
        task.addProperty("requestId", requestId);
        task.addProperty("href", "subscriptions/" + sub.subscriptionId() + "/" + requestId);
        JsonArray out = new JsonArray();
        out.add(task);
        return out;
    }

    // ---- powers ----

    private static JsonObject powerState(StandIn s, Subscriber sub) {
        JsonObject p = sub.obj("powers");
        JsonObject o = new JsonObject();
        o.addProperty("isChargeActive", true);
        o.addProperty("isSuperPowerChangeable", !p.has("changeable") || p.get("changeable").getAsBoolean());
        o.add("currentSuperPowers", arr(p, "current"));
        o.add("delayedSuperPowers", arr(p, "delayed"));
        o.add("expectedSuperPowers", arr(p, "expected"));
        o.addProperty("tariffChargedAt", now());
        o.addProperty("tariffExpiredAt", Instant.now().plus(30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
        return o;
    }

    /** The new powers apply at once while the state allows changes, otherwise at the next charge. */
    private static Object changePowers(StandIn s, Request req) {
        Subscriber sub = sub(s, req);
        JsonObject tariff = tariff(s, sub.obj("tariff").get("serviceCode").getAsString());
        if (tariff == null || !tariff.has("powers_container")) {
            return Reply.billingError(400, "NOT_DIGITAL_TARIFF", "В текущем тарифе нет суперсил");
        }
        List<String> codes = stringList(req.json().getAsJsonArray());
        Object bad = checkPowers(tariff, codes);
        if (bad != null) return bad;
        JsonObject p = sub.obj("powers");
        boolean changeable = !p.has("changeable") || p.get("changeable").getAsBoolean();
        if (changeable) {
            p.add("current", strings(codes));
            p.add("expected", strings(codes));
            p.addProperty("changeable", false);
        } else {
            p.add("delayed", strings(codes));
        }
        return Reply.text("\"" + (changeable ? "CHANGED" : "SCHEDULED") + "\"");
    }

    /** Exactly max_powers_count distinct powers, every one the tariff's own. */
    static Object checkPowers(JsonObject tariff, List<String> codes) {
        JsonObject container = tariff.getAsJsonObject("powers_container");
        int max = container.get("max_powers_count").getAsInt();
        List<String> own = new ArrayList<>();
        for (JsonElement e : container.getAsJsonArray("powers")) own.add(e.getAsJsonObject().get("service_code").getAsString());
        if (codes.size() != max || codes.stream().distinct().count() != codes.size()) {
            return Reply.billingError(400, "WRONG_POWERS_COUNT", "Выберите суперсилы: их должно быть ровно " + max);
        }
        for (String c : codes) if (!own.contains(c)) return Reply.billingError(400, "UNKNOWN_POWER", "Суперсила " + c + " не найдена");
        return null;
    }

    // ---- bonuses ----

    private static JsonObject bonusState(StandIn s, Subscriber sub) {
        JsonObject b = sub.obj("bonuses");
        JsonObject o = new JsonObject();
        o.addProperty("tariffChargedAt", now());
        o.addProperty("tariffExpiredAt", Instant.now().plus(30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
        o.addProperty("isChargeActive", true);
        o.addProperty("areBonusesChangeable", true);
        o.add("expectedBonuses", arr(b, "expected"));
        o.add("currentBonuses", arr(b, "current"));
        o.add("delayedBonuses", arr(b, "delayed"));
        return o;
    }

    /** A first choice (nothing chosen yet) applies at once; a change waits for the next charge. */
    private static Object changeBonuses(StandIn s, Request req) {
        Subscriber sub = sub(s, req);
        JsonObject tariff = tariff(s, sub.obj("tariff").get("serviceCode").getAsString());
        if (tariff == null || !(tariff.has("bonuskana") || tariff.has("familyComponent"))) {
            return Reply.billingError(400, "NOT_BONUS_TARIFF", "В текущем тарифе нет бонусов");
        }
        List<String> codes = stringList(req.json().getAsJsonArray());
        Object bad = checkBonuses(s, sub, tariff, codes);
        if (bad != null) return bad;
        JsonObject b = sub.obj("bonuses");
        if (arr(b, "current").isEmpty() && arr(b, "expected").isEmpty()) {
            b.add("current", strings(codes));
            b.add("expected", strings(codes));
        } else {
            b.add("delayed", strings(codes));
        }
        return null;
    }

    /**
     * As many bonuses as the quota (1 on a family tariff); none may stand beside a paid service of
     * the same kind that is connected (the bonus's "conflictsWith" in the CMS categories): that is
     * refused with the conflict error naming the service.
     */
    static Object checkBonuses(StandIn s, Subscriber sub, JsonObject tariff, List<String> codes) {
        int quota = tariff.has("bonuskana") ? tariff.getAsJsonObject("bonuskana").get("quota").getAsInt() : 1;
        if (codes.size() != quota) return Reply.billingError(400, "WRONG_BONUS_COUNT", "Выберите бонусы: их должно быть ровно " + quota);
        JsonArray services = sub.json.has("services") ? sub.json.getAsJsonArray("services") : new JsonArray();
        for (String collection : List.of("bonuskana-kategoriis", "bonuskana-kategorii-nedelnyes")) {
            JsonArray categories = s.state.cms(collection);
            if (categories == null) continue;
            for (JsonElement c : categories) {
                for (JsonElement e : c.getAsJsonObject().getAsJsonArray("bonuses")) {
                    JsonObject bonus = e.getAsJsonObject();
                    if (codes.contains(bonus.get("service_code").getAsString()) && bonus.has("conflictsWith")
                            && services.contains(bonus.get("conflictsWith"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("code", CONFLICT_CODE);
                        o.addProperty("type", CONFLICT_TYPE);
                        JsonArray errors = new JsonArray();
                        JsonObject m = new JsonObject();
                        m.addProperty("message", bonus.get("conflictsWith").getAsString());
                        errors.add(m);
                        o.add("errors", errors);
                        return Reply.json(409, o);
                    }
                }
            }
        }
        return null;
    }

    // ---- business bonuses ----

    private static JsonObject businessState(StandIn s, Subscriber sub) {
        JsonObject b = sub.obj("businessBonus");
        JsonObject tariff = tariff(s, sub.obj("tariff").get("serviceCode").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("tariffChargedAt", now());
        o.addProperty("tariffExpiredAt", Instant.now().plus(30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
        o.addProperty("isChargeActive", true);
        o.add("expectedBonuses", arr(b, "expected"));
        o.add("currentBonuses", arr(b, "current"));
        o.add("delayedBonuses", arr(b, "delayed"));
        o.add("isConnectedViaUSSD", arr(b, "ussd"));
        o.addProperty("business_bonus_quota", tariff != null && tariff.has("business_bonus_quota")
                ? tariff.get("business_bonus_quota").getAsInt() : 0);
        return o;
    }

    private static Object changeBusiness(StandIn s, Request req) {
        Subscriber sub = sub(s, req);
        JsonObject tariff = tariff(s, sub.obj("tariff").get("serviceCode").getAsString());
        if (tariff == null || !tariff.has("business_bonus_quota")) {
            return Reply.billingError(400, "NOT_BUSINESS_TARIFF", "В текущем тарифе нет бизнес-бонусов");
        }
        List<String> codes = stringList(req.json().getAsJsonArray());
        int quota = tariff.get("business_bonus_quota").getAsInt();
        if (codes.size() != quota) return Reply.billingError(400, "WRONG_BONUS_COUNT", "Выберите бонусы: их должно быть ровно " + quota);
        JsonObject b = sub.obj("businessBonus");
        if (arr(b, "current").isEmpty()) {
            b.add("current", strings(codes));
            b.add("expected", strings(codes));
        } else {
            b.add("delayed", strings(codes));
        }
        return null;
    }

    // ---- family group ----

    /** The group this subscriber is in: its own (as main) or the main number's. */
    private static Subscriber groupOwner(StandIn s, Subscriber sub) {
        if (sub.json.has("family") && sub.obj("family").has("members")) return sub;
        for (Subscriber other : s.state.subscribers) {
            if (other.json.has("family") && other.obj("family").has("members")) {
                for (JsonElement m : other.obj("family").getAsJsonArray("members")) {
                    if (sub.msisdn().equals(m.getAsJsonObject().get("msisdn").getAsString())) return other;
                }
            }
        }
        return null;
    }

    private static JsonArray members(StandIn s, Subscriber sub) {
        Subscriber owner = groupOwner(s, sub);
        return owner == null ? new JsonArray() : owner.obj("family").getAsJsonArray("members");
    }

    private static JsonObject member(JsonArray members, String msisdn) {
        for (JsonElement e : members) if (e.getAsJsonObject().get("msisdn").getAsString().equals(msisdn)) return e.getAsJsonObject();
        return null;
    }

    private static Object groupInfo(StandIn s, Subscriber sub) {
        Subscriber owner = groupOwner(s, sub);
        if (owner == null) return body(1, "Номер не состоит в семейной группе", null);
        JsonObject o = new JsonObject();
        o.addProperty("groupID", Integer.parseInt(owner.subscriptionId().replaceAll("\\D", "")) % 100000);
        o.addProperty("groupType", 1);
        o.addProperty("memberType", owner == sub ? "main" : "member");
        o.addProperty("mainSim", owner.msisdn());
        o.addProperty("feeStatus", "PAID");
        o.addProperty("feeLastSuccessDate", now());
        o.addProperty("feeNextDate", Instant.now().plus(30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
        return body(0, "Success", o);
    }

    private static Object createGroup(StandIn s, Subscriber sub) {
        if (groupOwner(s, sub) != null) return body(1, "Номер уже состоит в семейной группе", false);
        JsonArray members = new JsonArray();
        members.add(memberJson(sub.msisdn(), "main", sub.str("firstName")));
        sub.obj("family").add("members", members);
        return body(0, "Success", true);
    }

    /**
     * The main number adds a member by number and name. The first FAMILY_FREE numbers (main
     * included) are free, the next ones cost the family component's button_cost, and a group
     * holds at most FAMILY_MAX.
     */
    private static Object invite(StandIn s, Request req) {
        Subscriber sub = sub(s, req);
        String msisdn = State.normalize(req.path("second"));
        if (msisdn == null || !msisdn.matches("996\\d{9}")) return body(1, "Неверный номер " + req.path("second"), false);
        if (groupOwner(s, sub) == null) createGroup(s, sub);
        if (groupOwner(s, sub) != sub) return body(1, "Добавлять участников может только основной номер", false);
        JsonArray members = sub.obj("family").getAsJsonArray("members");
        if (member(members, msisdn) != null) return body(1, "Номер " + msisdn + " уже в группе", false);
        if (members.size() >= FAMILY_MAX) return body(1, "В группе нет свободных мест", false);
        if (members.size() >= FAMILY_FREE) {
            double cost = familyCost(s, sub);
            if (sub.num("balance") < cost) return body(1, "Недостаточно средств на балансе: нужно " + cost + " сом", false);
            sub.json.addProperty("balance", sub.num("balance") - cost);
        }
        String name = req.query("aliasName");
        members.add(memberJson(msisdn, "member", name == null || name.isEmpty() ? msisdn : name));
        return body(0, "Success", true);
    }

    private static double familyCost(StandIn s, Subscriber sub) {
        JsonObject tariff = tariff(s, sub.obj("tariff").get("serviceCode").getAsString());
        return tariff != null && tariff.has("familyComponent") ? tariff.getAsJsonObject("familyComponent").get("button_cost").getAsDouble() : 0;
    }

    private static Object rename(StandIn s, Request req) {
        Subscriber sub = sub(s, req);
        JsonObject m = member(members(s, sub), State.normalize(req.path("second")));
        if (m == null || groupOwner(s, sub) != sub) return body(1, "Такого участника нет", false);
        m.addProperty("aliasName", req.query("aliasName"));
        return body(0, "Success", true);
    }

    private static Object remove(StandIn s, Request req) {
        Subscriber sub = sub(s, req);
        String msisdn = State.normalize(req.path("second"));
        JsonObject m = member(members(s, sub), msisdn);
        if (m == null || groupOwner(s, sub) != sub || "main".equals(m.get("type").getAsString())) return body(1, "Такого участника нет", false);
        members(s, sub).remove(m);
        return body(0, "Success", true);
    }

    /** The main number hands the group over to a member, who becomes its main number. */
    private static Object propose(StandIn s, Request req) {
        Subscriber sub = sub(s, req);
        String msisdn = State.normalize(req.path("second"));
        Subscriber next = s.state.byMsisdn(msisdn);
        JsonArray members = members(s, sub);
        if (groupOwner(s, sub) != sub || member(members, msisdn) == null || next == null) return body(1, "Такого участника нет", false);
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("type", m.get("msisdn").getAsString().equals(msisdn) ? "main" : "member");
        }
        members.remove(member(members, sub.msisdn()));
        next.obj("family").add("members", members);
        sub.json.remove("family");
        return body(0, "Success", true);
    }

    private static Object deleteGroup(StandIn s, Subscriber sub) {
        if (groupOwner(s, sub) != sub) return body(1, "Удалить группу может только основной номер", false);
        sub.json.remove("family");
        return body(0, "Success", true);
    }

    private static Object leave(StandIn s, Subscriber sub) {
        Subscriber owner = groupOwner(s, sub);
        if (owner == null || owner == sub) return body(1, "Основной номер не может выйти из своей группы", false);
        JsonArray members = owner.obj("family").getAsJsonArray("members");
        members.remove(member(members, sub.msisdn()));
        return body(0, "Success", true);
    }

    private static Object remains(StandIn s, Request req) {
        Subscriber sub = sub(s, req);
        String msisdn = State.normalize(req.path("second"));
        if (member(members(s, sub), msisdn) == null) return body(1, "Такого участника нет", null);
        Subscriber member = s.state.byMsisdn(msisdn);
        JsonObject r = member == null ? new JsonObject() : member.obj("remains");
        JsonObject o = new JsonObject();
        o.addProperty("mainBalance", member == null ? 0 : member.num("balance"));
        o.addProperty("voiceOnNet", num(r, "minutes"));
        o.addProperty("voiceOnNetTotal", 500);
        o.addProperty("smsOnNet", num(r, "sms"));
        o.addProperty("smsOnNetTotal", 100);
        o.addProperty("voiceOffNet", num(r, "minutes") / 2);
        o.addProperty("voiceOffNetTotal", 250);
        o.addProperty("internet", num(r, "internetMb"));
        o.addProperty("internetTotal", 20480);
        o.addProperty("expiryDate", Instant.now().plus(30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
        return body(0, "Success", o);
    }

    /** The bonus a family tariff's member chose: one of the family component's bonuses. */
    private static Object chooseFamilyBonus(StandIn s, Request req) {
        Subscriber sub = sub(s, req);
        JsonArray packages = req.json().getAsJsonObject().getAsJsonArray("packages");
        List<String> codes = new ArrayList<>();
        for (int i = 1; packages != null && i < packages.size(); i++) codes.add(packages.get(i).getAsJsonObject().get("code").getAsString());
        JsonObject tariff = tariff(s, sub.obj("tariff").get("serviceCode").getAsString());
        if (tariff == null || !tariff.has("familyComponent")) return body(1, "Тариф не семейный", false);
        List<String> allowed = new ArrayList<>();
        for (JsonElement e : tariff.getAsJsonObject("familyComponent").getAsJsonArray("bonuses")) {
            allowed.add(e.getAsJsonObject().get("service_code").getAsString());
        }
        if (codes.size() != 1 || !allowed.contains(codes.get(0))) return body(1, "Выберите один из семейных бонусов", false);
        sub.obj("bonuses").add("current", strings(codes));
        sub.obj("bonuses").add("expected", strings(codes));
        return body(0, "Success", true);
    }

    private static JsonObject memberJson(String msisdn, String type, String name) {
        JsonObject m = new JsonObject();
        m.addProperty("msisdn", msisdn);
        m.addProperty("type", type);
        m.addProperty("aliasName", name);
        m.addProperty("status", "ACTIVE");
        return m;
    }

    // ---- Yandex, TV, services, reminders ----

    private static JsonObject yandexState(Subscriber sub) {
        JsonObject y = sub.obj("yandex");
        JsonObject o = new JsonObject();
        o.addProperty("isYandexAccountAssigned", bool(y, "accountAssigned"));
        if (y.has("login")) o.add("yandexLogin", y.get("login"));
        o.addProperty("isYandexPlusActive", bool(y, "plusActive"));
        return o;
    }

    /** YandexToken {userToken, login}: the account the token belongs to is linked to the number. */
    private static Object assignYandex(Subscriber sub, Request req) {
        JsonObject body = req.json().getAsJsonObject();
        String token = body.has("userToken") && !body.get("userToken").isJsonNull() ? body.get("userToken").getAsString() : null;
        if (token == null || token.isEmpty()) return Reply.billingError(400, "NO_TOKEN", "Нет токена Яндекса");
        JsonObject y = sub.obj("yandex");
        y.addProperty("accountAssigned", true);
        y.addProperty("login", body.has("login") && !body.get("login").isJsonNull()
                ? body.get("login").getAsString() : "plus-" + token.substring(0, Math.min(6, token.length())));
        return null;
    }

    private static Object setPlus(Subscriber sub, boolean active) {
        JsonObject y = sub.obj("yandex");
        if (active && !bool(y, "accountAssigned")) return Reply.billingError(400, "NO_YANDEX_ACCOUNT", "Сначала привяжите аккаунт Яндекса");
        y.addProperty("plusActive", active);
        return null;
    }

    private static JsonObject yandexPromotion(StandIn s, Subscriber sub) {
        JsonObject y = sub.obj("yandex");
        JsonObject o = new JsonObject();
        o.addProperty("isTariffCharged", true);
        if (y.has("login")) o.add("yandexLogin", y.get("login"));
        o.addProperty("subscriptionState", bool(y, "plusActive") ? "ACTIVATED" : "NOT_ACTIVATED");
        o.addProperty("yandexTrialExpiryDays", 30);
        o.addProperty("isYandexPlusActive", bool(y, "plusActive"));
        return o;
    }

    private static JsonObject tvState(Subscriber sub) {
        JsonObject tv = sub.obj("tv");
        for (String f : List.of("is_tv_activated", "is_kyrgyzcha_activated", "is_premier_activated", "is_has_sbp_tv")) {
            if (!tv.has(f)) tv.addProperty(f, false);
        }
        return tv;
    }

    private static Object addService(Subscriber sub, String code) {
        if (!sub.json.has("services")) sub.json.add("services", new JsonArray());
        JsonArray services = sub.json.getAsJsonArray("services");
        if (!services.contains(new JsonPrimitive(code))) services.add(code);
        return null;
    }

    private static Object reminder(Subscriber sub, String code, int delta) {
        JsonObject r = sub.obj("reminders");
        if (!r.has("list")) r.add("list", new JsonArray());
        JsonObject found = null;
        for (JsonElement e : r.getAsJsonArray("list")) if (code.equals(e.getAsJsonObject().get("code").getAsString())) found = e.getAsJsonObject();
        if (found == null) {
            found = new JsonObject();
            found.addProperty("id", r.getAsJsonArray("list").size() + 1);
            found.addProperty("code", code);
            found.addProperty("showCount", 0);
            r.getAsJsonArray("list").add(found);
        }
        found.addProperty("showCount", delta == 0 ? 0 : found.get("showCount").getAsInt() + delta);
        return null;
    }

    // ---- Bilim ----

    /** The Bilim API's own state (client tokens, uploaded assets, applications) of each server. */
    private static final Map<StandIn, JsonObject> BILIM = new WeakHashMap<>();

    private static synchronized JsonObject bilim(StandIn s) {
        JsonObject b = BILIM.computeIfAbsent(s, k -> new JsonObject());
        for (String f : List.of("tokens", "assets", "applications")) if (!b.has(f)) b.add(f, new JsonArray());
        return b;
    }

    private static void bilimAuth(StandIn s, Request req) {
        String token = req.bearer();
        if (token == null || !bilim(s).getAsJsonArray("tokens").contains(new JsonPrimitive(token))) {
            throw new Reply.Fail(Reply.billingError(401, "UNAUTHORIZED", "Недействительный токен Bilim"));
        }
    }

    /** q = {"filter":{"path":"data.phone.iv","op":"eq","value":<number>}}: the applications of that number. */
    private static Object bilimCheck(StandIn s, Request req) {
        bilimAuth(s, req);
        String value = null;
        try {
            JsonObject q = com.google.gson.JsonParser.parseString(req.query("q")).getAsJsonObject();
            value = q.getAsJsonObject("filter").get("value").getAsString();
        } catch (Exception e) {
            return Reply.billingError(400, "VALIDATION", "Неверный запрос");
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : bilim(s).getAsJsonArray("applications")) {
            JsonObject app = e.getAsJsonObject();
            JsonObject data = app.getAsJsonObject("data");
            if (app.get("type").getAsString().equals(req.path("type")) && value.equals(data.getAsJsonObject("phone").get("iv").getAsString())) {
                JsonObject item = new JsonObject();
                JsonObject d = new JsonObject();
                d.add("status", data.getAsJsonObject("status").get("iv"));
                item.add("data", d);
                items.add(item);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", items.size());
        o.add("items", items);
        return o;
    }

    // ---- helpers ----

    /** The subscriber of the request's token; its number must be the path's {m}. */
    static Subscriber sub(StandIn s, Request req) {
        Subscriber sub = s.byToken(req);
        String m = req.path("m");
        if (m != null && !State.normalize(m).equals(sub.msisdn())) {
            throw new Reply.Fail(Reply.billingError(403, "FORBIDDEN", "Номер " + m + " не ваш"));
        }
        return sub;
    }

    private static JsonObject body(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultMessage", message);
        o.add("resultData", Reply.GSON.toJsonTree(data));
        return o;
    }

    private static JsonArray arr(JsonObject o, String field) {
        if (!o.has(field)) o.add(field, new JsonArray());
        return o.getAsJsonArray(field);
    }

    private static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static List<String> stringList(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    private static boolean bool(JsonObject o, String field) {
        return o.has(field) && o.get(field).getAsBoolean();
    }

    private static boolean bool(Subscriber sub, String field) {
        return bool(sub.json, field);
    }

    private static double num(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsDouble() : 0;
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }
}
