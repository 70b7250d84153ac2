// Stand-in backend: the wallet (BALANCE): its own sign-in by SMS code, categories, services, account checks, orders, history, QR points, offers.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Catalogue in stubs/data/wallet.json. A subscriber's wallet is its "wallet" object: "balance" (the
 * e-wallet, method DOS) and "history" (orders, incoming ones marked "incoming"); method BEELINE pays
 * from the phone balance ("balance"). A subscriber with "walletAllowed": false is refused (403).
 */
final class WalletRoutes {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
    static final String TYP = "Wallet";
    static final long ACCESS_SECONDS = 3600, REFRESH_SECONDS = 30L * 24 * 3600;
    static final int BEELINE = 1, DOS = 2;

    static void register(StandIn s) {
        s.route("POST", "wallet/users/{msisdn}/otp", req -> otp(s, req));
        s.route("POST", "wallet/oauth/token", req -> token(s, req));
        s.route("GET", "wallet/categories", req -> ok(categories(s, user(s, req))));
        s.route("GET", "wallet/services", req -> ok(services(s, user(s, req))));
        s.route("GET", "wallet/payment_methods/user", req -> ok(methods(user(s, req))));
        s.route("GET", "wallet/services/{serviceId}/accounts/v1", req -> check(s, req));
        s.route("POST", "wallet/orders/v1", req -> pay(s, req));
        s.route("GET", "wallet/orders/v2", req -> history(s, req));
        s.route("GET", "wallet/paymentById/{id}", req -> receipt(s, req));
        s.route("POST", "wallet/qr/point", req -> qrPoint(s, req));
        s.route("GET", "wallet/software/offers", req -> {
            if (!req.bearers().isEmpty()) user(s, req);
            return ok(catalogue(s).get("offers"));
        });
        // Every image name returns the same fixed CmsRoutes.PIXEL PNG, whatever was asked for,
        // where the wallet serves the picture of that service or category.
        s.route("GET", "wallet/img/{name}", req -> Reply.bytes(CmsRoutes.PIXEL, "image/png"));
        s.route("GET", "web/offers/{name}", req -> {
            String title = req.path("name");
            for (JsonElement o : catalogue(s).getAsJsonArray("offers"))
                if (o.getAsJsonObject().get("offer_url").getAsString().equals(title)) title = o.getAsJsonObject().get("name").getAsString();
            return Reply.html("<html><body><h1>" + title + "</h1><p>Условия кошелька.</p></body></html>");
        });
        s.route("GET", "web/store/apps/details", req -> Reply.html("<html><body><h1>Приложение кошелька</h1><p>"
                + req.query("id") + "</p></body></html>"));
    }

    static JsonObject catalogue(StandIn s) {
        return s.state.data("wallet.json").getAsJsonObject();
    }

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "SUCCESS");
        o.add("data", Reply.GSON.toJsonTree(data));
        o.addProperty("message", "OK");
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "FAIL");
        o.addProperty("error", "FAIL");
        o.addProperty("message", message);
        return o;
    }

    /** The subscriber of the wallet token the request carries; 401 with the wallet error body if none. */
    static Subscriber user(StandIn s, Request req) {
        for (String token : req.bearers()) {
            JsonObject claims = s.jwt.verify(token, TYP);
            Subscriber sub = claims == null ? null : s.state.byMsisdn(claims.get("preferred_username").getAsString());
            if (sub != null) return sub;
        }
        throw new Reply.Fail(Reply.walletError(401, "invalid_token", "Токен доступа истёк или недействителен"));
    }

    static Object otp(StandIn s, Request req) {
        Subscriber sub = s.state.byMsisdn(req.path("msisdn"));
        if (sub == null) return Reply.walletError(404, "not_found", "Неизвестный номер");
        if (sub.json.has("walletAllowed") && !sub.json.get("walletAllowed").getAsBoolean()) {
            return Reply.walletError(403, "forbidden", "Кошелёк недоступен для этого номера");
        }
        String code = String.format("%04d", ThreadLocalRandom.current().nextInt(10000));
        s.state.codes.put("wallet:" + sub.msisdn(), code);
        // The code is only printed to standard output and no SMS is sent, though the reply says
        // one was; the wallet sign-in this imitates delivers the code by SMS.
        System.out.println("stand-in: wallet code for " + sub.msisdn() + " is " + code);
        JsonObject data = new JsonObject();
        data.addProperty("message", "SMS отправлено");
        return ok(data);
    }

    static Object token(StandIn s, Request req) {
        if (!String.valueOf(req.header("Authorization")).startsWith("Basic ")) {
            return Reply.walletError(401, "invalid_client", "Нет данных клиента");
        }
        Subscriber sub;
        if ("password".equals(req.query("grant_type"))) {
            sub = s.state.byMsisdn(req.query("username"));
            String code = sub == null ? null : s.state.codes.get("wallet:" + sub.msisdn());
            if (code == null || !code.equals(req.query("password"))) {
                return Reply.walletError(400, "invalid_grant", "Неверный SMS-код");
            }
            s.state.codes.remove("wallet:" + sub.msisdn());
        } else if ("refresh_token".equals(req.query("grant_type"))) {
            JsonObject claims = s.jwt.verify(req.query("refresh_token"), TYP + "Refresh");
            sub = claims == null ? null : s.state.byMsisdn(claims.get("preferred_username").getAsString());
            if (sub == null) return Reply.walletError(401, "invalid_grant", "Токен обновления истёк или недействителен");
        } else {
            return Reply.walletError(400, "unsupported_grant_type", "Неподдерживаемый тип авторизации");
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", sign(s, sub, TYP, ACCESS_SECONDS));
        o.addProperty("refresh_token", sign(s, sub, TYP + "Refresh", REFRESH_SECONDS));
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", ACCESS_SECONDS);
        o.addProperty("scope", "read write");
        return o;
    }

    static String sign(StandIn s, Subscriber sub, String typ, long seconds) {
        JsonObject c = new JsonObject();
        c.addProperty("preferred_username", sub.msisdn());
        c.addProperty("typ", typ);
        c.addProperty("exp", System.currentTimeMillis() / 1000 + seconds);
        c.addProperty("jti", Long.toHexString(ThreadLocalRandom.current().nextLong()));
        return s.jwt.sign(c);
    }

    static String image(StandIn s, JsonObject o) {
        return o.has("image") ? s.url() + o.get("image").getAsString() : null;
    }

    static JsonArray categories(StandIn s, Subscriber sub) {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue(s).getAsJsonArray("categories")) out.add(category(s, e.getAsJsonObject()));
        return out;
    }

    static JsonObject category(StandIn s, JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("image", image(s, c));
        JsonArray subs = new JsonArray();
        int count = 0;
        if (c.has("subcategories")) for (JsonElement e : c.getAsJsonArray("subcategories")) {
            JsonObject sc = category(s, e.getAsJsonObject());
            count += sc.get("servicesCount").getAsInt();
            subs.add(sc);
        }
        for (JsonObject sv : catalogueServices(s)) {
            if (sv.get("category_id").getAsInt() == c.get("id").getAsInt() && !flag(sv, "hidden")) count++;
        }
        o.add("subcategories", subs);
        o.addProperty("servicesCount", count);
        return o;
    }

    static List<JsonObject> catalogueServices(StandIn s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : catalogue(s).getAsJsonArray("services")) out.add(e.getAsJsonObject());
        return out;
    }

    static boolean flag(JsonObject o, String name) {
        return o.has(name) && o.get(name).getAsBoolean();
    }

    static JsonArray services(StandIn s, Subscriber sub) {
        JsonArray out = new JsonArray();
        for (JsonObject sv : catalogueServices(s)) out.add(service(s, sv));
        return out;
    }

    static JsonObject service(StandIn s, JsonObject sv) {
        JsonObject o = new JsonObject();
        for (String f : List.of("id", "name", "category_id", "requisiteName", "requisiteMask", "payAlarm")) {
            if (sv.has(f)) o.add(f, sv.get(f));
        }
        o.addProperty("image", s.url() + "wallet/img/service" + sv.get("id").getAsInt() + ".png");
        o.addProperty("available", true);
        o.addProperty("hidden", flag(sv, "hidden"));
        o.addProperty("requisiteInvisible", false);
        o.addProperty("repeatable", true);
        o.addProperty("fixedSum", false);
        return o;
    }

    static JsonObject serviceById(StandIn s, int id) {
        for (JsonObject sv : catalogueServices(s)) if (sv.get("id").getAsInt() == id) return sv;
        return null;
    }

    static JsonArray methods(Subscriber sub) {
        JsonArray out = new JsonArray();
        out.add(method(BEELINE, "BEELINE", sub.msisdn(), sub.num("balance")));
        out.add(method(DOS, "DOS", sub.msisdn(), sub.obj("wallet").get("balance").getAsDouble()));
        return out;
    }

    static JsonObject method(int id, String name, String account, double balance) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("paymentMethod", name);
        o.addProperty("account", account);
        o.addProperty("balance", balance);
        return o;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Who the account belongs to, or null when the service knows no such account. */
    static String holder(StandIn s, JsonObject sv, String account) {
        if (account == null || !account.matches(sv.get("accountPattern").getAsString())) return null;
        Subscriber other = flag(sv, "operator") ? s.state.byMsisdn(account) : null;
        if (other != null) return other.str("firstName") + " " + other.str("familyName").charAt(0) + ".";
        if (sv.has("accounts")) {
            JsonObject accounts = sv.getAsJsonObject("accounts");
            return accounts.has(account) ? accounts.get(account).getAsString() : null;
        }
        return account;
    }

    static Object check(StandIn s, Request req) {
        user(s, req);
        JsonObject sv = serviceById(s, Integer.parseInt(req.path("serviceId")));
        if (sv == null) return fail("Неизвестная услуга");
        String account = req.query("account");
        String holder = holder(s, sv, account);
        if (holder == null) return fail("Счёт " + account + " не найден");
        double amount;
        try {
            amount = Double.parseDouble(String.valueOf(req.query("amount")));
        } catch (NumberFormatException e) {
            return fail("Неверная сумма");
        }
        if (amount <= 0) return fail("Неверная сумма");
        double commission = round(amount * sv.get("commissionPercent").getAsDouble() / 100);
        JsonObject data = new JsonObject();
        data.addProperty("amount", amount);
        data.addProperty("commissionAmount", commission);
        data.addProperty("totalAmount", round(amount + commission));
        data.addProperty("smsCheck", false);
        data.addProperty("confirmationType", "NONE");
        data.addProperty("message", holder);
        JsonObject o = ok(data);
        o.addProperty("message", holder);
        return o;
    }

    /** Body BalancePay2PostModel: amount is the total (commission included). */
    static Object pay(StandIn s, Request req) {
        Subscriber sub = user(s, req);
        JsonObject body = req.json().getAsJsonObject();
        JsonObject sv = serviceById(s, body.get("serviceId").getAsInt());
        String account = body.get("account").getAsString();
        String holder = sv == null ? null : holder(s, sv, account);
        if (holder == null) return fail("Счёт " + account + " не найден");
        double total = round(body.get("amount").getAsDouble());
        double commission = round(body.has("commissionAmount") ? body.get("commissionAmount").getAsDouble() : 0);
        int method = body.get("paymentMethodId").getAsInt();
        JsonObject wallet = sub.obj("wallet");
        double available = method == DOS ? wallet.get("balance").getAsDouble() : sub.num("balance");
        if (method != BEELINE && method != DOS) return fail("Неизвестный способ оплаты");
        if (total <= 0 || total > available) return fail("Недостаточно средств: доступно " + available + ", нужно " + total);
        if (method == DOS) wallet.addProperty("balance", round(available - total));
        else sub.json.addProperty("balance", round(available - total));

        JsonObject order = new JsonObject();
        order.addProperty("id", nextId(s));
        order.addProperty("bill", "B" + order.get("id").getAsInt());
        order.addProperty("createdDate", LocalDateTime.now().format(DATE));
        order.addProperty("serviceName", sv.get("name").getAsString());
        order.addProperty("serviceId", sv.get("id").getAsInt());
        order.addProperty("destination", account);
        order.addProperty("amount", round(total - commission));
        order.addProperty("commission", commission);
        order.addProperty("sourceType", "MOBILE");
        order.addProperty("phone", sub.msisdn());
        order.addProperty("paymentMethod", method == DOS ? "DOS" : "BEELINE");
        order.addProperty("comment", body.has("comment") ? body.get("comment").getAsString() : "");
        order.addProperty("paymentStatus", "SUCCESS");
        order.addProperty("categoryName", sv.get("category_id").getAsString());
        order.addProperty("repeatable", true);
        order.addProperty("serviceMessage", holder);
        order.addProperty("serviceIcon", s.url() + "wallet/img/service" + sv.get("id").getAsInt() + ".png");
        history(wallet).add(order);
        if (method == BEELINE) DetailsRoutes.record(sub, "BALANCE_KG", sv.get("name").getAsString(), account, total, 1);

        Subscriber other = flag(sv, "operator") ? s.state.byMsisdn(account) : null;
        if (other != null) {
            other.json.addProperty("balance", round(other.num("balance") + total - commission));
            JsonObject in = order.deepCopy();
            in.addProperty("id", nextId(s));
            in.addProperty("incoming", true);
            in.addProperty("account", sub.msisdn());
            in.addProperty("repeatable", false);
            history(other.obj("wallet")).add(in);
            DetailsRoutes.record(other, "REFILL", "Пополнение с номера " + sub.msisdn(), sub.msisdn(), total - commission, 0);
        }
        JsonObject data = new JsonObject();
        data.addProperty("bill", order.get("bill").getAsString());
        data.addProperty("message", "Платёж принят");
        return ok(data);
    }

    static int nextId(StandIn s) {
        int max = 1000;
        for (Subscriber sub : s.state.subscribers) {
            for (JsonElement e : history(sub.obj("wallet"))) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /** The orders; seeded ones given as "daysAgo" get their date here. */
    static JsonArray history(JsonObject wallet) {
        if (!wallet.has("history")) wallet.add("history", new JsonArray());
        JsonArray h = wallet.getAsJsonArray("history");
        for (JsonElement e : h) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("createdDate") && o.has("daysAgo")) {
                o.addProperty("createdDate", LocalDate.now().minusDays(o.get("daysAgo").getAsLong())
                        .atTime(12, 0).format(DATE));
            }
        }
        return h;
    }

    static Object history(StandIn s, Request req) {
        Subscriber sub = user(s, req);
        LocalDateTime from = LocalDateTime.parse(req.query("from_dt"), DATE);
        LocalDateTime to = LocalDateTime.parse(req.query("to_dt"), DATE);
        boolean incoming = "true".equals(req.query("incoming"));
        boolean outgoing = req.query("aggregation") != null;
        String service = req.query("service_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : history(sub.obj("wallet"))) {
            JsonObject o = e.getAsJsonObject();
            LocalDateTime at = LocalDateTime.parse(o.get("createdDate").getAsString(), DATE);
            boolean in = flag(o, "incoming");
            if (at.isBefore(from) || at.isAfter(to) || (incoming && !in) || (outgoing && in)) continue;
            if (service != null && !service.equals(o.get("serviceId").getAsString())) continue;
            found.add(o);
        }
        found.sort((a, b) -> LocalDateTime.parse(b.get("createdDate").getAsString(), DATE)
                .compareTo(LocalDateTime.parse(a.get("createdDate").getAsString(), DATE)));
        int start = req.query("start") == null ? 0 : Integer.parseInt(req.query("start"));
        int limit = req.query("limit") == null ? found.size() : Integer.parseInt(req.query("limit"));
        double sum = 0;
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + limit); i++) page.add(found.get(i));
        for (JsonObject o : found) sum += o.get("amount").getAsDouble();
        JsonObject data = new JsonObject();
        data.add("orders", page);
        data.addProperty("count", found.size());
        data.addProperty("sum", String.valueOf(round(sum)));
        return ok(data);
    }

    static Object receipt(StandIn s, Request req) {
        Subscriber sub = user(s, req);
        String id = req.path("id");
        for (JsonElement e : history(sub.obj("wallet"))) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(o.get("bill").getAsString()) || id.equals(o.get("id").getAsString())) return ok(o);
        }
        return Reply.walletError(404, "not_found", "Платёж " + id + " не найден");
    }

    /**
     * A merchant's code from the catalogue, or a person's code (c2c, as the app draws it) that pays
     * to the number it carries.
     */
    static Object qrPoint(StandIn s, Request req) {
        user(s, req);
        String code = String.valueOf(req.query("qrCode"));
        for (JsonElement e : catalogue(s).getAsJsonArray("qrPoints")) {
            JsonObject p = e.getAsJsonObject();
            if (code.contains(p.get("code").getAsString())) return ok(p);
        }
        Matcher m = Pattern.compile("c2c\\.balance\\.kg\\d*?(996\\d{9})").matcher(code);
        Subscriber to = m.find() ? s.state.byMsisdn(m.group(1)) : null;
        if (to != null) {
            JsonObject p = new JsonObject();
            p.addProperty("point_name", to.str("firstName"));
            p.addProperty("merchant_name", to.str("firstName") + " " + to.str("familyName"));
            p.addProperty("service_id", 1127);
            p.addProperty("requisite", to.msisdn());
            p.addProperty("phone", to.msisdn());
            p.addProperty("is_requisite_editable", false);
            p.addProperty("is_amount_editable", true);
            return ok(p);
        }
        return Reply.walletError(404, "not_found", "Неизвестный QR-код");
    }
}
