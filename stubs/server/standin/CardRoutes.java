// Stand-in backend: bank cards (FreedomPayService): linking through a 3-D Secure page, main card, top-up, auto payments, receipts.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * A subscriber's "cards" object holds "list" (Cards), "pending" (orders of cards being linked),
 * "autoPayments" (AutoPay) and "receipts" (Receipt plus the card's cardOrderId).
 */
final class CardRoutes {

    static final String BASE = "mb/billing/api/v1/cards/{subscriptionId}/{msisdn}";

    static void register(StandIn s) {
        s.route("GET", BASE, req -> list(me(s, req)));
        s.route("POST", BASE, req -> link(s, me(s, req)));
        s.route("PUT", BASE + "/main/{orderId}", req -> {
            Subscriber sub = me(s, req);
            card(sub, req.path("orderId"));
            for (JsonElement e : list(sub)) {
                e.getAsJsonObject().addProperty("mainCard", e.getAsJsonObject().get("orderId").getAsString().equals(req.path("orderId")));
            }
            return null;
        });
        s.route("DELETE", BASE + "/{orderId}", req -> {
            Subscriber sub = me(s, req);
            JsonObject card = card(sub, req.path("orderId"));
            list(sub).remove(card);
            if (card.get("mainCard").getAsBoolean() && !list(sub).isEmpty()) {
                list(sub).get(0).getAsJsonObject().addProperty("mainCard", true);
            }
            JsonObject o = new JsonObject();
            o.addProperty("pgStatus", "ok");
            return o;
        });
        s.route("GET", BASE + "/auto-payments", req -> array(me(s, req), "autoPayments"));
        s.route("POST", BASE + "/auto-payments", req -> {
            Subscriber sub = me(s, req);
            JsonObject a = new JsonObject();
            a.addProperty("id", array(sub, "autoPayments").size() + 1);
            a.addProperty("sid", sub.subscriptionId());
            a.addProperty("msisdn", sub.msisdn());
            array(sub, "autoPayments").add(a);
            return autoPay(sub, a, req, "ACTIVE");
        });
        s.route("PUT", BASE + "/auto-payments/{id}", req -> {
            Subscriber sub = me(s, req);
            for (JsonElement e : array(sub, "autoPayments")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(req.path("id"))) {
                    return autoPay(sub, e.getAsJsonObject(), req, "true".equals(req.query("status")) ? "ACTIVE" : "IN_ACTIVE");
                }
            }
            return Reply.billingError(404, "NOT_FOUND", "Автоплатёж " + req.path("id") + " не найден");
        });
        s.route("POST", BASE + "/pay", req -> pay(s, me(s, req), req));
        s.route("GET", BASE + "/transactions/{cardOrderId}", req -> transactions(me(s, req), req));
        s.route("GET", BASE + "/receipts/last", req -> {
            JsonArray r = array(me(s, req), "receipts");
            if (r.isEmpty()) return Reply.billingError(404, "NOT_FOUND", "Платежей пока нет");
            return r.get(r.size() - 1);
        });
        s.route("GET", BASE + "/receipts/{paymentId}", req -> {
            for (JsonElement e : array(me(s, req), "receipts")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(req.path("paymentId"))) return e;
            }
            return Reply.billingError(404, "NOT_FOUND", "Платёж " + req.path("paymentId") + " не найден");
        });
        s.route("GET", "web/3ds/{orderId}", req -> Reply.html("<html><body><h1>Проверка карты</h1>"
                + "<form method=\"post\" action=\"" + req.path("orderId") + "\">"
                + "<input name=\"card\" placeholder=\"Номер карты\"/><input name=\"code\" placeholder=\"SMS-код\"/>"
                + "<button type=\"submit\">Подтвердить</button></form></body></html>"));
        s.route("POST", "web/3ds/{orderId}", req -> confirm(s, req));
        s.route("GET", "web/freedomPay", req -> Reply.html("<html><body><h1>Карта привязана</h1></body></html>"));
    }

    /** The subscriber of the token, who must be the one the path names. */
    static Subscriber me(StandIn s, Request req) {
        Subscriber sub = s.byToken(req);
        if (!sub.msisdn().equals(State.normalize(req.path("msisdn")))) {
            throw new Reply.Fail(Reply.billingError(403, "FORBIDDEN", "Это не ваш номер"));
        }
        return sub;
    }

    static JsonArray array(Subscriber sub, String name) {
        JsonObject cards = sub.obj("cards");
        if (!cards.has(name)) cards.add(name, new JsonArray());
        return cards.getAsJsonArray(name);
    }

    static JsonArray list(Subscriber sub) {
        return array(sub, "list");
    }

    static JsonObject card(Subscriber sub, String orderId) {
        for (JsonElement e : list(sub)) {
            if (e.getAsJsonObject().get("orderId").getAsString().equals(orderId)) return e.getAsJsonObject();
        }
        throw new Reply.Fail(Reply.billingError(404, "NOT_FOUND", "Карта " + orderId + " не найдена"));
    }

    static int nextOrder(StandIn s) {
        int max = 1000;
        for (Subscriber sub : s.state.subscribers) {
            for (String name : new String[]{"list", "pending"}) {
                for (JsonElement e : array(sub, name)) max = Math.max(max, e.getAsJsonObject().get("orderId").getAsInt());
            }
        }
        return max + 1;
    }

    static JsonObject link(StandIn s, Subscriber sub) {
        JsonObject pending = new JsonObject();
        pending.addProperty("orderId", nextOrder(s));
        array(sub, "pending").add(pending);
        JsonObject o = new JsonObject();
        o.addProperty("pgStatus", "ok");
        o.addProperty("pgOrderId", pending.get("orderId").getAsString());
        o.addProperty("pgPaymentId", pending.get("orderId").getAsString());
        o.addProperty("pgRedirectUrl", s.url() + "web/3ds/" + pending.get("orderId").getAsString());
        return o;
    }

    /** The bank's page was filled in: a 16-digit number links the card, then back to the app's return address. */
    static Object confirm(StandIn s, Request req) {
        String number = String.valueOf(req.field("card")).replaceAll("\\s", "");
        for (Subscriber sub : s.state.subscribers) {
            for (JsonElement e : array(sub, "pending")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.get("orderId").getAsString().equals(req.path("orderId"))) continue;
                // Only the card field is checked here: the SMS code field is never read and no
                // bank is asked, so any 16-digit number links the card, whereas on a real 3-D
                // Secure page the card's issuing bank verifies the holder before the card is
                // linked.
                if (!number.matches("\\d{16}")) {
                    return Reply.html("<html><body><h1>Проверка карты</h1><p>Неверный номер карты</p></body></html>");
                }
                array(sub, "pending").remove(p);
                JsonObject card = new JsonObject();
                card.add("orderId", p.get("orderId"));
                card.addProperty("bankName", number.startsWith("4") ? "Visa" : number.startsWith("5") ? "Mastercard" : "Elcard");
                card.addProperty("card", number.substring(0, 4) + " **** **** " + number.substring(12));
                card.addProperty("mainCard", list(sub).isEmpty());
                list(sub).add(card);
                return Reply.status(302).header("Location", s.url() + "web/freedomPay?orderId=" + p.get("orderId").getAsString());
            }
        }
        return Reply.html("<html><body><h1>Проверка карты</h1><p>Ссылка устарела</p></body></html>");
    }

    static JsonObject autoPay(Subscriber sub, JsonObject a, Request req, String status) {
        card(sub, req.query("cardOrderId"));
        a.addProperty("amount", Integer.parseInt(req.query("amount")));
        a.addProperty("autoPayDate", LocalDate.parse(req.query("date")).toString());
        a.addProperty("updateDate", LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        a.addProperty("status", status);
        a.addProperty("cardOrderId", Integer.parseInt(req.query("cardOrderId")));
        return a;
    }

    /** A top-up of the phone balance from the card. */
    static Object pay(StandIn s, Subscriber sub, Request req) {
        card(sub, req.query("cardOrderId"));
        int amount = Integer.parseInt(String.valueOf(req.query("amount")));
        if (amount <= 0) return Reply.billingError(400, "BAD_REQUEST", "Неверная сумма");
        // In this stub the balance rises at once and no card is debited, so every top-up with a
        // linked card and a positive amount ends in a SUCCESS receipt, whereas a real card payment
        // can be declined by the bank.
        sub.json.addProperty("balance", WalletRoutes.round(sub.num("balance") + amount));
        JsonObject r = new JsonObject();
        int n = 1;
        for (Subscriber other : s.state.subscribers) n += array(other, "receipts").size();
        r.addProperty("id", "FP" + (100000 + n));
        r.addProperty("msisdn", Long.parseLong(sub.msisdn()));
        r.addProperty("amount", amount);
        r.addProperty("paymentDate", LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        r.addProperty("status", "SUCCESS");
        r.addProperty("paymentType", "TOP_UP");
        r.addProperty("cardOrderId", Integer.parseInt(req.query("cardOrderId")));
        array(sub, "receipts").add(r);
        DetailsRoutes.record(sub, "REFILL", "Пополнение с карты", null, amount, 0);
        return new JsonObject();
    }

    static JsonArray transactions(Subscriber sub, Request req) {
        String from = req.query("from"), to = req.query("to");
        JsonArray out = new JsonArray();
        JsonArray all = array(sub, "receipts");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i).getAsJsonObject();
            String day = r.get("paymentDate").getAsString().substring(0, 10);
            if (!r.get("cardOrderId").getAsString().equals(req.path("cardOrderId"))) continue;
            if ((from != null && day.compareTo(from) < 0) || (to != null && day.compareTo(to) > 0)) continue;
            out.add(r);
        }
        return out;
    }
}
