// Stand-in backend: SIM registration (state registry, digital passport, contracts), eSIM, SIM orders, number search, regions and SIM recovery.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * State (stubs/data/registration, changed in place): citizens.json is the state registry the
 * passport data are checked against; numbers.json the free numbers to order; esim-numbers.json the
 * eSIM numbers (FREE, RESERVED, REGISTERED, ACTIVATED); regions.json the delivery regions and
 * cities; sim-cards.json the ICC of subscribers' SIM cards; contracts.json, orders.json and recoveries.json start empty. Registering with a contract
 * sets the subscriber's "personificationStatus". Document recognition is not rebuilt: an image reads
 * no text (the user fills the fields) and a selfie with the document shows two faces.
 */
final class RegistrationRoutes {

    private final StandIn s;

    private RegistrationRoutes(StandIn s) {
        this.s = s;
    }

    static void register(StandIn s) {
        RegistrationRoutes r = new RegistrationRoutes(s);
        for (String api : List.of("mb", "reg")) {
            s.route("POST", api + "/configurator/api/v1/gov/{sid}/{msisdn}/grs-document", r::grs);
            s.route("POST", api + "/configurator/api/v1/gov/{sid}/{msisdn}/digital-document", r::digitalPassport);
            s.route("POST", api + "/configurator/api/v1/personification/{msisdn}/register", r::register);
            s.route("POST", api + "/configurator/api/v1/personification/{msisdn}/sign", r::sign);
            s.route("POST", api + "/configurator/api/v1/recognition/{sid}/{msisdn}/image", req -> r.caller(req, null) == null ? null
                    : json("{\"responses\":[{\"textAnnotations\":[{\"description\":\"\",\"locale\":\"ru\"}]}]}"));
            s.route("POST", api + "/configurator/api/v1/recognition/{sid}/{msisdn}/face", req -> r.caller(req, null) == null ? null
                    : json("{\"responses\":[{\"faceAnnotations\":[{\"detectionConfidence\":0.9},{\"detectionConfidence\":0.9}]}]}"));
        }
        // Someone ordering a SIM is signed in nowhere: the app asks with empty subscription and number.
        s.route("POST", "mb/configurator/api/v1/gov/grs-document", r::grs);
        s.route("POST", "mb/configurator/api/v1/personification/{msisdn}/agreement", r::agreement);
        s.route("POST", "reg/configurator/api/v2/personification/{msisdn}/generate", r::agreement);
        s.route("POST", "mb/configurator/api/v1/personification/{msisdn}/contract", r::contractPdf);

        s.route("GET", "reg/configurator/api/v1/esim/numbers", r::esimNumbers);
        s.route("GET", "reg/configurator/api/v1/esim/{msisdn}/tariffs", r::esimTariffs);
        s.route("POST", "reg/configurator/api/v1/esim/{msisdn}/activate", r::esimReserve);
        s.route("POST", "reg/configurator/api/v1/esim/{msisdn}/data", r::esimData);
        s.route("GET", "reg/configurator/api/v1/esim/status/{code}", r::esimStatus);
        s.route("GET", "reg/configurator/api/v1/esim/{msisdn}/info", r::esimActivate);

        s.route("GET", "ordersim/default", r::orderDefaults);
        s.route("POST", "ordersim/order", r::order);
        s.route("GET", "ordersim/status", r::orderStatus);
        s.route("POST", "numbers/search", r::searchNumbers);
        s.route("GET", "site/regions", req -> r.regions(null));
        s.route("GET", "site/cities", req -> r.regions(req.query("regionId")));

        s.route("POST", "noauth/configurator/api/v1/sim-recovery", r::recover);
        s.route("GET", "web/manual/{name}", req -> Reply.bytes(pdf(List.of("Регистрация SIM-карты",
                "1. Примите условия.", "2. Отсканируйте документ и сделайте селфи.", "3. Проверьте данные и подпишите.")), "application/pdf"));
    }

    // ---- state registry and digital passport

    /** GRSRequest {pin, series, number}: the registry's record of the person, else 404. */
    private Object grs(Request req) {
        if (req.path("msisdn") != null) caller(req, req.path("msisdn"));
        JsonObject person = citizen(req.field("pin"));
        if (person == null || !str(person, "passportSeries").equalsIgnoreCase(String.valueOf(req.field("series")))
                || !str(person, "passportNumber").equals(req.field("number"))) {
            return Reply.billingError(404, "NOT_FOUND", "В реестре нет человека с такими данными документа");
        }
        JsonObject responses = person.deepCopy();
        responses.remove("tundukCode");
        JsonObject inner = new JsonObject();
        inner.add("response", responses);
        JsonObject data = new JsonObject();
        data.addProperty("pin", str(person, "pin"));
        data.add("response", inner);
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        out.add("data", data);
        return out;
    }

    /** TundukPassportRequest {pin, otp}: the digital passport (a PDF) when the one-time code is the person's. */
    private Object digitalPassport(Request req) {
        caller(req, req.path("msisdn"));
        JsonObject person = citizen(req.field("pin"));
        if (person == null || !str(person, "tundukCode").equals(req.field("otp"))) {
            return Reply.billingError(404, "NOT_FOUND", "Нет цифрового паспорта для этого номера и кода");
        }
        return Reply.bytes(pdf(List.of("Цифровой паспорт",
                str(person, "surname") + " " + str(person, "name") + " " + str(person, "patronymic"),
                "Персональный номер: " + str(person, "pin"),
                "Паспорт: " + str(person, "passportSeries") + str(person, "passportNumber"),
                "Дата рождения: " + str(person, "dateOfBirth").substring(0, 10))), "application/pdf");
    }

    // ---- contracts and registration

    /** SubscriptionAgreementGenerationBody: a contract number for complete data of an adult's valid document. */
    private Object agreement(Request req) {
        String msisdn = State.normalize(req.path("msisdn"));
        caller(req, msisdn);
        JsonObject body = req.json().isJsonObject() ? req.json().getAsJsonObject() : new JsonObject();
        for (String f : List.of("personalNumber", "surname", "name", "dateOfBirth", "documentNumber", "expiredDate")) {
            if (str(body, f).isBlank()) return Reply.billingError(400, "VALIDATION", "Не заполнено: " + f);
        }
        LocalDate born = date(str(body, "dateOfBirth")), expires = date(str(body, "expiredDate"));
        if (born == null || born.plusYears(16).isAfter(LocalDate.now())) {
            return Reply.billingError(400, "UNDERAGE", "Абоненту должно быть не меньше 16 лет");
        }
        if (expires == null || !expires.isAfter(LocalDate.now())) {
            return Reply.billingError(400, "DOCUMENT_EXPIRED", "Срок действия документа истёк");
        }
        JsonArray contracts = list("contracts.json");
        String number = String.format("KG-%06d", contracts.size() + 1);
        JsonObject contract = new JsonObject();
        contract.addProperty("number", number);
        contract.addProperty("msisdn", msisdn);
        contract.addProperty("status", "GENERATED");
        contract.add("data", body);
        contracts.add(contract);
        JsonObject out = new JsonObject();
        out.addProperty("number", number);
        return out;
    }

    /** The older screens' contract (GenerateDTO) as a PDF to sign. */
    private Object contractPdf(Request req) {
        caller(req, req.path("msisdn"));
        JsonObject body = req.json().getAsJsonObject();
        return Reply.bytes(pdf(List.of("Договор об оказании услуг связи", "Абонент: " + str(body, "surname") + " "
                + str(body, "name") + " " + str(body, "patronymic"), "Персональный номер: " + str(body, "personalNumber"),
                "Документ: " + str(body, "documentNumber"))), "application/pdf");
    }

    /**
     * Multipart: contractNumber, msisdn, subscriberPhoto (+ document photos, isEsim). The contract
     * generated for this number is registered: an eSIM number gets its unique code, a subscriber
     * becomes APPROVED. The older screens send no contract: their request waits for a check (PENDING).
     */
    private Object register(Request req) {
        String msisdn = State.normalize(req.path("msisdn"));
        caller(req, msisdn);
        if (req.part("subscriberPhoto") == null || req.part("subscriberPhoto").filename() == null) {
            return Reply.billingError(400, "VALIDATION", "Нет фото абонента");
        }
        String number = req.field("contractNumber");
        JsonObject out = new JsonObject();
        out.addProperty("id", String.valueOf(ThreadLocalRandom.current().nextInt(100000, 999999)));
        out.addProperty("msisdn", msisdn);
        if (number == null) {
            setStatus(msisdn, "PENDING");
            out.addProperty("status", "PENDING");
            return out;
        }
        JsonObject contract = find(list("contracts.json"), "number", number);
        if (contract == null || !msisdn.equals(str(contract, "msisdn"))) {
            return Reply.billingError(400, "CONTRACT_NOT_FOUND", "Договор " + number + " для номера " + msisdn + " не найден");
        }
        contract.addProperty("status", "REGISTERED");
        out.addProperty("contractNumber", number);
        out.addProperty("status", "APPROVED");
        JsonObject esim = find(list("esim-numbers.json"), "msisdn", msisdn);
        if (esim != null) {
            if (!"RESERVED".equals(str(esim, "state"))) return Reply.billingError(409, "NUMBER_TAKEN", "Номер не забронирован");
            String code = String.format("%08d", ThreadLocalRandom.current().nextInt(100000000));
            esim.addProperty("state", "REGISTERED");
            esim.addProperty("code", code);
            esim.addProperty("personificationStatus", "APPROVED");
            out.addProperty("esimStatusCode", code);
        } else {
            setStatus(msisdn, "APPROVED");
        }
        return out;
    }

    /** Multipart contractFile, sign, secretWord, msisdn: the signed contract is kept with the number. */
    private Object sign(Request req) {
        String msisdn = State.normalize(req.path("msisdn"));
        caller(req, msisdn);
        if (req.part("contractFile") == null || String.valueOf(req.field("sign")).isBlank()) {
            return Reply.billingError(400, "VALIDATION", "Нет подписанного договора");
        }
        Subscriber sub = s.state.byMsisdn(msisdn);
        if (sub != null) sub.json.addProperty("secretWord", req.field("secretWord"));
        return Reply.text("SIGNED");
    }

    // ---- eSIM

    private Object esimNumbers(Request req) {
        int page = intOr(req.query("page"), 0), size = Math.max(1, intOr(req.query("size"), 10));
        List<String> free = new ArrayList<>();
        for (JsonElement e : list("esim-numbers.json")) {
            if ("FREE".equals(str(e.getAsJsonObject(), "state"))) free.add(str(e.getAsJsonObject(), "msisdn"));
        }
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(free.size(), (page + 1) * size); i++) content.add(free.get(i));
        JsonObject out = new JsonObject();
        out.add("content", content);
        out.addProperty("totalElements", free.size());
        out.addProperty("totalPages", (free.size() + size - 1) / size);
        out.addProperty("last", (page + 1) * size >= free.size());
        return out;
    }

    /** The tariffs of the CMS, in the form the eSIM screens read. */
    private Object esimTariffs(Request req) {
        JsonArray out = new JsonArray();
        JsonArray tariffs = s.state.cms("tariffs");
        if (tariffs != null) for (JsonElement e : tariffs) {
            JsonObject t = e.getAsJsonObject(), o = new JsonObject();
            for (String f : List.of("id", "title", "price", "duration", "serviceCode", "display_order", "tariff_tabs")) if (t.has(f)) o.add(f, t.get(f));
            o.addProperty("parentCode", str(t, "serviceCode"));
            o.add("properties", new JsonArray());
            out.add(o);
        }
        return out;
    }

    /** A free eSIM number is reserved for the one who picked it. */
    private Object esimReserve(Request req) {
        JsonObject esim = esimOr404(req.path("msisdn"));
        if (!"FREE".equals(str(esim, "state"))) return Reply.billingError(409, "NUMBER_TAKEN", "Номер уже занят");
        esim.addProperty("state", "RESERVED");
        return esimView(esim);
    }

    /** UserEsimData {tariffParentCode, tariffServiceCode, tariffName, contactNumber, email}. */
    private Object esimData(Request req) {
        JsonObject esim = esimOr404(req.path("msisdn"));
        JsonObject body = req.json().getAsJsonObject();
        for (String f : List.of("tariffParentCode", "tariffServiceCode", "tariffName", "contactNumber", "email")) {
            if (body.has(f)) esim.add(f, body.get(f));
        }
        return esimView(esim);
    }

    /** By the unique code of a registered eSIM; an unknown code answers CODE_NOT_FOUND. */
    private Object esimStatus(Request req) {
        JsonObject out = new JsonObject();
        JsonObject esim = find(list("esim-numbers.json"), "code", req.path("code"));
        out.addProperty("msisdn", esim == null ? "" : str(esim, "msisdn"));
        out.addProperty("sid", esim == null ? "" : str(esim, "sid"));
        out.addProperty("personificationStatus", esim == null ? "CODE_NOT_FOUND" : str(esim, "personificationStatus"));
        out.addProperty("qr", "");
        return out;
    }

    /** The activation code (LPA) of an approved eSIM; once given the eSIM is activated and taken. */
    private Object esimActivate(Request req) {
        JsonObject esim = esimOr404(req.path("msisdn"));
        if (!"REGISTERED".equals(str(esim, "state"))) {
            return Reply.billingError(409, "NOT_AVAILABLE", "eSIM недоступна: " + str(esim, "state").toLowerCase());
        }
        esim.addProperty("state", "ACTIVATED");
        return Reply.text("LPA:1$smdp.stand-in$" + str(esim, "sid") + "-" + str(esim, "code"));
    }

    private JsonObject esimOr404(String msisdn) {
        JsonObject esim = find(list("esim-numbers.json"), "msisdn", State.normalize(msisdn));
        if (esim == null) throw new Reply.Fail(Reply.billingError(404, "NOT_FOUND", "Номер eSIM " + msisdn + " не найден"));
        return esim;
    }

    private static JsonObject esimView(JsonObject esim) {
        JsonObject o = new JsonObject();
        for (String f : List.of("sid", "msisdn", "icc", "tariffParentCode", "tariffServiceCode", "tariffName", "email", "contactNumber")) {
            if (esim.has(f)) o.add(f, esim.get(f));
        }
        o.addProperty("status", str(esim, "state"));
        o.addProperty("reserved", !"FREE".equals(str(esim, "state")));
        o.addProperty("barring", false);
        return o;
    }

    // ---- SIM orders, number search, regions

    private Object orderDefaults(Request req) {
        JsonArray numbers = list("numbers.json"), tariffs = s.state.cms("tariffs");
        if (numbers.isEmpty() || tariffs == null || tariffs.isEmpty()) {
            return Reply.billingError(404, "NOT_FOUND", "Нет свободных номеров или тарифов для заказа");
        }
        JsonObject out = new JsonObject();
        out.add("defaultMsisdn", numbers.get(0));
        out.add("defaultTariff", tariffs.get(0));
        return out;
    }

    /** Multipart order with personification: the number leaves the free numbers, the order waits (PENDING). */
    private Object order(Request req) {
        String number = String.valueOf(req.field("number")), contact = State.normalize(req.field("resNumber"));
        JsonObject free = null;
        for (JsonElement e : list("numbers.json")) {
            JsonObject n = e.getAsJsonObject();
            if (number.equals("996" + str(n, "fullMsisdn")) || number.equals(str(n, "fullMsisdn"))) free = n;
        }
        if (free == null) return Reply.billingError(409, "NUMBER_TAKEN", "Номер " + number + " уже занят");
        if (contact == null || !contact.matches("996\\d{9}")) return Reply.billingError(400, "VALIDATION", "Неверный контактный номер");
        for (String f : List.of("pin", "lastName", "firstName", "seriesNumber", "street", "houseNumber")) {
            if (req.field(f) == null || req.field(f).isBlank()) return Reply.billingError(400, "VALIDATION", "Не заполнено: " + f);
        }
        for (String f : List.of("passport.frontSidePhoto", "passport.backSidePhoto", "passport.subscriberPhoto")) {
            if (req.part(f) == null) return Reply.billingError(400, "VALIDATION", "Не заполнено: " + f);
        }
        list("numbers.json").remove(free);
        JsonObject order = new JsonObject();
        JsonArray orders = list("orders.json");
        order.addProperty("id", orders.size() + 1);
        order.addProperty("msisdn", "996" + str(free, "fullMsisdn"));
        for (String f : List.of("planName", "price", "regionId", "cityId", "street", "houseNumber", "appartement",
                "firstName", "lastName", "surname", "pin", "seriesNumber", "birthDate", "salesChannel")) {
            order.addProperty(f, req.field(f));
        }
        order.addProperty("contactNumber", contact);
        order.addProperty("status", "PENDING");
        orders.add(order);
        return null;
    }

    /** The status of the latest order of the number, NOT_FOUND when there is none. */
    private Object orderStatus(Request req) {
        String msisdn = State.normalize(req.query("msisdn"));
        String status = "NOT_FOUND";
        for (JsonElement e : list("orders.json")) {
            if (str(e.getAsJsonObject(), "msisdn").equals(msisdn)) status = str(e.getAsJsonObject(), "status");
        }
        return new JsonPrimitive(status);
    }

    /**
     * {actionType, prefix, searchString}: "1" every free number; "2" the number asked for first, then others
     * with the prefix sharing its last two digits, then the prefix's other numbers; with none of the prefix, any
     * (those sharing the digits first).
     */
    private Object searchNumbers(Request req) {
        String type = req.field("actionType"), prefix = req.field("prefix"), digits = req.field("searchString");
        String tail = digits == null ? "" : digits.substring(Math.max(0, digits.length() - 2));
        JsonArray out = new JsonArray();
        List<JsonObject> rest = new ArrayList<>(), far = new ArrayList<>(), other = new ArrayList<>();
        for (JsonElement e : list("numbers.json")) {
            JsonObject n = e.getAsJsonObject();
            if (!"2".equals(type)) {
                out.add(n);
            } else if (prefix == null || prefix.isEmpty() || prefix.equals(str(n, "prefix"))) {
                if (digits != null && str(n, "fullMsisdn").equals(prefix + digits)) out.add(n);
                else if (str(n, "msisdn").contains(tail)) rest.add(n);
                else far.add(n);
            } else {
                other.add(n);
            }
        }
        rest.forEach(out::add);
        far.forEach(out::add);
        other.sort(Comparator.comparing(n -> !str(n, "msisdn").contains(tail)));
        if (out.isEmpty()) other.forEach(out::add);
        JsonObject o = new JsonObject();
        o.add("response", out);
        return o;
    }

    private Object regions(String regionId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("regions.json")) {
            JsonObject r = e.getAsJsonObject();
            if (regionId == null) {
                JsonObject o = r.deepCopy();
                o.remove("cities");
                out.add(o);
            } else if (str(r, "id").equals(regionId)) {
                out = r.getAsJsonArray("cities");
            }
        }
        return out;
    }

    // ---- SIM recovery

    /**
     * Multipart lostMsisdn, contactPhoneNumber, isEsim, iccNumber, document photos: the lost number
     * must be a subscriber's, the contact another number, and a physical SIM's ICC the one on file;
     * a refusal answers COMMON_ERROR, the code the app shows a refused recovery for.
     */
    private Object recover(Request req) {
        String lost = State.normalize(req.field("lostMsisdn")), contact = State.normalize(req.field("contactPhoneNumber"));
        boolean esim = Boolean.parseBoolean(String.valueOf(req.field("isEsim")));
        Subscriber sub = s.state.byMsisdn(lost);
        if (sub == null) return Reply.billingError(404, "COMMON_ERROR", "Абонент с номером " + lost + " не найден");
        if (contact == null || contact.equals(lost)) return Reply.billingError(400, "COMMON_ERROR", "Контактный номер должен отличаться от восстанавливаемого");
        JsonObject card = find(list("sim-cards.json"), "msisdn", lost);
        if (!esim && card != null && !str(card, "icc").equals(req.field("iccNumber"))) {
            return Reply.billingError(400, "COMMON_ERROR", "ICC не совпадает с SIM-картой этого номера");
        }
        for (String f : List.of("passportFrontSide", "passportBackSide", "subscriberPhoto")) {
            if (req.part(f) == null) return Reply.billingError(400, "VALIDATION", "Не заполнено: " + f);
        }
        JsonArray recoveries = list("recoveries.json");
        JsonObject r = new JsonObject();
        r.addProperty("id", recoveries.size() + 1);
        r.addProperty("lostMsisdn", lost);
        r.addProperty("contactNumber", contact);
        r.addProperty("esim", esim);
        r.addProperty("status", "PENDING");
        recoveries.add(r);
        return null;
    }

    // ---- helpers

    /**
     * The token's subscriber must own the number; a temporary token (no subscriber) may act for any.
     * The registration API (reg/) is called without a token: the app's client for it sends none.
     */
    private JsonObject caller(Request req, String msisdn) {
        if (req.segments[0].equals("reg") && req.bearers().isEmpty()) return new JsonObject();
        JsonObject claims = s.claims(req);
        if (msisdn != null && claims.has("preferred_username")
                && !State.normalize(msisdn).equals(claims.get("preferred_username").getAsString())) {
            throw new Reply.Fail(Reply.billingError(403, "FORBIDDEN", "Это не ваш номер"));
        }
        return claims;
    }

    private JsonObject citizen(String pin) {
        return pin == null ? null : find(list("citizens.json"), "pin", pin);
    }

    private void setStatus(String msisdn, String status) {
        Subscriber sub = s.state.byMsisdn(msisdn);
        if (sub == null) throw new Reply.Fail(Reply.billingError(404, "NOT_FOUND", "Абонент с номером " + msisdn + " не найден"));
        sub.json.addProperty("personificationStatus", status);
    }

    private JsonArray list(String file) {
        JsonElement e = s.state.data("registration/" + file);
        if (e == null) throw new IllegalStateException("stand-in: missing stubs/data/registration/" + file);
        return e.getAsJsonArray();
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement e : items) if (value != null && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        return null;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static LocalDate date(String iso) {
        try {
            return LocalDate.parse(iso.length() > 10 ? iso.substring(0, 10) : iso);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int intOr(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Object json(String text) {
        return com.google.gson.JsonParser.parseString(text);
    }

    /** A one-page PDF with the lines in the app's font, embedded: the text in windows-1251, whose upper half the encoding names. */
    static byte[] pdf(List<String> lines) {
        Charset cp1251 = Charset.forName("windows-1251");
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 20 TL");
        for (String l : lines) text.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        text.append(" ET");
        StringBuilder names = new StringBuilder(), widths = new StringBuilder();
        for (int c = 128; c < 256; c++) names.append(String.format(" /uni%04X", (int) new String(new byte[]{(byte) c}, cp1251).charAt(0)));
        byte[] font;
        try {
            font = Files.readAllBytes(Path.of("src/main/res/font/fira_sans_regular.ttf"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (int c = 32; c < 256; c++) widths.append(' ').append(advance(font, new String(new byte[]{(byte) c}, cp1251).charAt(0)));
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /TrueType /BaseFont /DejaVuSans /FontDescriptor 6 0 R /FirstChar 32 /LastChar 255 /Widths [" + widths
                        + "] /Encoding << /BaseEncoding /WinAnsiEncoding /Differences [128" + names + "] >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + new String(text.toString().getBytes(cp1251), StandardCharsets.ISO_8859_1) + "\nendstream",
                "<< /Type /FontDescriptor /FontName /DejaVuSans /Flags 32 /FontBBox [-1021 -463 1794 1233] /ItalicAngle 0"
                        + " /Ascent 928 /Descent -236 /CapHeight 729 /StemV 80 /FontFile2 7 0 R >>",
                "<< /Length " + font.length + " /Length1 " + font.length + " >>\nstream\n" + new String(font, StandardCharsets.ISO_8859_1) + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int o : offsets) x.append(String.format("%010d 00000 n \n", o));
        x.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, x.toString());
        return out.toByteArray();
    }

    /** A character's advance in a TrueType font, in thousandths of the em: its glyph from the (3,1) cmap, that glyph's hmtx width. */
    private static int advance(byte[] font, char ch) {
        ByteBuffer b = ByteBuffer.wrap(font);
        Map<String, Integer> tables = new HashMap<>();
        for (int i = 0; i < b.getShort(4); i++) tables.put(new String(font, 12 + 16 * i, 4, StandardCharsets.ISO_8859_1), b.getInt(20 + 16 * i));
        int cmap = tables.get("cmap"), sub = 0, glyph = 0;
        for (int i = 0; i < b.getShort(cmap + 2); i++) {
            if (b.getShort(cmap + 4 + 8 * i) == 3 && b.getShort(cmap + 6 + 8 * i) == 1) sub = cmap + b.getInt(cmap + 8 + 8 * i);
        }
        int segments = (b.getShort(sub + 6) & 0xffff) / 2;
        for (int i = 0; i < segments; i++) {
            int end = b.getShort(sub + 14 + 2 * i) & 0xffff, start = b.getShort(sub + 16 + 2 * segments + 2 * i) & 0xffff;
            if (ch < start || ch > end) continue;
            int delta = b.getShort(sub + 16 + 4 * segments + 2 * i), at = sub + 16 + 6 * segments + 2 * i, offset = b.getShort(at) & 0xffff;
            glyph = (offset == 0 ? ch + delta : b.getShort(at + offset + 2 * (ch - start)) + delta) & 0xffff;
            break;
        }
        int metrics = b.getShort(tables.get("hhea") + 34) & 0xffff;
        return (b.getShort(tables.get("hmtx") + 4 * Math.min(glyph, metrics - 1)) & 0xffff) * 1000 / b.getShort(tables.get("head") + 18);
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
