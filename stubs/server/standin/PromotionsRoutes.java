// Stand-in backend: promotions and games: the lottery, the quiz, the card game, the advent calendar, the quest and the prayer calendar.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Promotion periods come from the CMS (quiz and card game stages, lottery content) and from
 * stubs/data/promotions.json (advent calendar days and tasks, quest tasks, prayer times, the other
 * players of the ratings). Each subscriber keeps "lottery", "quiz", "cardBoom", "advent" and
 * "quest" objects in its JSON.
 */
final class PromotionsRoutes {

    static final String BILLING = "mb/billing/api/v1/";
    static final String LOTTERY = "Lottery2025";
    static final ZoneId ZONE = ZoneId.of("Asia/Bishkek");
    static final int QUIZ_BOXES_A_DAY = 3;

    static void register(StandIn s) {
        // Lottery: taking part is the lottery service; connected services give tickets.
        String lottery = BILLING + "lottery/{s}/{m}/";
        s.route("GET", lottery + "participation", req -> ServicesRoutes.codes(sub(s, req)).contains(LOTTERY));
        s.route("GET", lottery + "tickets", req -> {
            JsonObject l = sub(s, req).obj("lottery");
            l.addProperty("seen", tickets(l).size());
            JsonObject o = new JsonObject();
            o.add("ticket_list", tickets(l));
            return o;
        });
        s.route("GET", lottery + "tickets/new", req -> {
            JsonObject l = sub(s, req).obj("lottery");
            return tickets(l).size() - (l.has("seen") ? l.get("seen").getAsInt() : 0);
        });
        s.route("GET", lottery + "amount", req -> {
            JsonObject l = sub(s, req).obj("lottery");
            JsonObject o = new JsonObject();
            o.addProperty("balance", l.has("spent") ? l.get("spent").getAsInt() : 0);
            o.addProperty("ticket_count", tickets(l).size());
            return o;
        });

        // Quiz ("supergame"): three boxes a day, each worth points; the rating follows the points.
        String quiz = "mb/quiz/api/v1/supergame/{s}/{m}/";
        s.route("GET", quiz + "status", req -> quizStatus(s, sub(s, req)));
        s.route("POST", quiz + "participate", req -> {
            Subscriber sub = sub(s, req);
            if (stageIndex(s) < 0) return over();
            sub.obj("quiz").addProperty("participant", true);
            ServicesRoutes.done(sub);
            return null;
        });
        s.route("POST", quiz + "send-box", req -> sendBox(s, sub(s, req), req.json().getAsJsonObject().get("index").getAsInt()));

        // Card game: pairs of cards give points, the bomb takes them.
        String cards = BILLING + "card-boom/{s}/{m}/";
        s.route("GET", cards + "participation", req -> sub(s, req).obj("cardBoom").has("played"));
        s.route("POST", cards + "cards", req -> pickCards(s, sub(s, req), req.json().getAsJsonObject()));
        s.route("GET", cards + "points", req -> {
            Subscriber sub = sub(s, req);
            JsonObject o = new JsonObject();
            o.addProperty("msisdn", sub.msisdn());
            o.addProperty("currentPoints", points(sub, "cardBoom"));
            o.addProperty("rank", rank(s, sub, "cardBoom"));
            return o;
        });
        s.route("GET", cards + "ratings", req -> {
            Subscriber sub = sub(s, req);
            JsonArray ranking = new JsonArray();
            for (JsonObject p : ranking(s, sub, "cardBoom")) ranking.add(Long.parseLong(p.get("msisdn").getAsString()));
            JsonObject o = new JsonObject();
            o.add("current_stage", ranking);
            o.add("first_stage", new JsonArray());
            o.add("second_stage", new JsonArray());
            return o;
        });

        // Advent calendar: one task a day; a visit of the task's page marks it done.
        String advent = "mb/configurator/api/v1/advent-calendar/{s}/{m}/";
        s.route("GET", advent + "fetch-advent-participation-status", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("isUserParticipating", sub(s, req).obj("advent").has("participant"));
            return o;
        });
        s.route("PUT", advent + "participate", req -> {
            Subscriber sub = sub(s, req);
            if (adventDay(s) >= adventTasks(s).size()) return over();
            sub.obj("advent").addProperty("participant", true);
            return null;
        });
        s.route("GET", advent + "advent-calendar-status", req -> adventStatus(s, sub(s, req)));
        s.route("GET", advent + "ranking", req -> {
            Subscriber sub = sub(s, req);
            JsonArray out = new JsonArray();
            for (JsonObject p : ranking(s, sub, "advent")) {
                JsonObject r = new JsonObject();
                r.add("msisdn", p.get("msisdn"));
                r.add("score", p.get("points"));
                out.add(r);
            }
            return out;
        });
        s.route("POST", advent + "visit", req -> {
            Subscriber sub = sub(s, req);
            JsonObject a = sub.obj("advent");
            int day = adventDay(s);
            boolean finished = false;
            if (a.has("participant") && day >= 0 && day < adventTasks(s).size() && !ServicesRoutes.list(sub, "adventDone").contains(new JsonPrimitive(day))
                    && adventTasks(s).get(day).getAsJsonObject().get("deeplink").getAsString().equals(req.json().getAsJsonObject().get("deeplink").getAsString())) {
                ServicesRoutes.list(sub, "adventDone").add(day);
                a.addProperty("points", points(sub, "advent") + 10);
                finished = true;
            }
            JsonObject o = new JsonObject();
            o.addProperty("isUserFinishedCalendarQuest", finished);
            return o;
        });

        // Quest: four tasks in order, each with an award.
        String quest = BILLING + "quest/{m}/";
        s.route("GET", quest + "state", req -> questState(s, sub(s, req)));
        s.route("GET", quest + "services", req -> {
            JsonArray out = new JsonArray();
            for (String code : ServicesRoutes.codes(sub(s, req))) {
                JsonObject o = new JsonObject();
                o.addProperty("code", code);
                out.add(o);
            }
            return out;
        });
        StandIn.Handler taskDone = req -> {
            JsonObject task = questTask(s, sub(s, req), req.path("type"));
            task.addProperty("taskStatus", 1);
            task.addProperty("taskDate", questDate());
            return null;
        };
        s.route("POST", quest + "task/{type}", taskDone);
        // The add-account task comes through the no-auth base, with the number's token in its header.
        s.route("POST", "noauth/billing/api/v1/quest/{m}/task/{type}", taskDone);
        s.route("POST", quest + "award/{type}/apply", req -> {
            Subscriber sub = sub(s, req);
            JsonObject task = questTask(s, sub, req.path("type"));
            if (task.get("taskStatus").getAsInt() != 1) return ServicesRoutes.error(400, "TASK_NOT_DONE", "Задание ещё не выполнено");
            if (task.get("awardStatus").getAsInt() == 1) return ServicesRoutes.error(409, "AWARD_TAKEN", "Награда уже получена");
            ServicesRoutes.remains(sub).addProperty("internetMb",
                    ServicesRoutes.remains(sub).get("internetMb").getAsDouble() + task.get("awardMb").getAsDouble());
            task.addProperty("awardStatus", 1);
            task.addProperty("awardDate", questDate());
            JsonObject o = new JsonObject();
            o.addProperty("status", "OK");
            o.addProperty("message", "Награда начислена");
            return o;
        });
        s.route("POST", quest + "award/{type}", req -> {
            JsonObject task = questTask(s, sub(s, req), req.path("type"));
            if (task.get("awardStatus").getAsInt() != 1) {
                task.addProperty("awardStatus", 1);
                task.addProperty("awardDate", questDate());
            }
            return null;
        });

        // Prayer calendar: cities of a region and the month's suhoor and iftar times of a city.
        String orozo = "mb/configurator/api/v1/orozo/";
        s.route("GET", orozo + "cities/{region}", req -> {
            JsonObject regions = promotions(s).getAsJsonObject("orozo").getAsJsonObject("regions");
            JsonArray cities = regions.getAsJsonArray(req.path("region"));
            if (cities == null) return ServicesRoutes.error(404, "REGION_NOT_FOUND", "Регион " + req.path("region") + " не найден");
            JsonObject region = city(req.path("region"));
            JsonArray list = new JsonArray();
            for (JsonElement c : cities) list.add(city(c.getAsString()));
            region.add("cities", list);
            JsonArray out = new JsonArray();
            out.add(region);
            return out;
        });
        s.route("GET", orozo + "calendar/{city}", req -> orozoCalendar(s, req.path("city")));
    }

    // ---- lottery

    static JsonArray tickets(JsonObject lottery) {
        if (!lottery.has("tickets")) lottery.add("tickets", new JsonArray());
        return lottery.getAsJsonArray("tickets");
    }

    /** Called on every connect: lottery participants get tickets for the lottery's services. */
    static void ticketsFor(StandIn s, Subscriber sub, String code, double charge) {
        if (!ServicesRoutes.codes(sub).contains(LOTTERY) || s.state.cms("lottery-contents") == null) return;
        for (JsonElement e : s.state.cms("lottery-contents")) {
            for (JsonElement svc : e.getAsJsonObject().getAsJsonArray("services")) {
                JsonObject service = svc.getAsJsonObject();
                if (!code.equals(service.get("service_code").getAsString())) continue;
                JsonObject l = sub.obj("lottery");
                int count = service.has("tickets") ? service.get("tickets").getAsInt() : 1;
                for (int i = 0; i < count; i++) {
                    JsonObject t = new JsonObject();
                    t.addProperty("ticket_id", String.format("%s-%04d", sub.msisdn().substring(sub.msisdn().length() - 4), tickets(l).size() + 1));
                    t.addProperty("date", LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")));
                    tickets(l).add(t);
                }
                l.addProperty("spent", (l.has("spent") ? l.get("spent").getAsInt() : 0) + (int) charge);
                return;
            }
        }
    }

    // ---- quiz

    /** Index of the quiz stage today falls in, or -1 when the quiz is over (or not started). */
    static int stageIndex(StandIn s) {
        LocalDate today = LocalDate.now(ZONE);
        for (JsonElement e : s.state.cms("etapy-maj-24-s")) {
            JsonObject st = e.getAsJsonObject();
            if (!today.isBefore(LocalDate.parse(st.get("startDate").getAsString()))
                    && !today.isAfter(LocalDate.parse(st.get("endDate").getAsString()))) return st.get("index").getAsInt();
        }
        return -1;
    }

    static JsonObject quiz(Subscriber sub) {
        JsonObject q = sub.obj("quiz");
        String today = LocalDate.now(ZONE).toString();
        if (!q.has("day") || !today.equals(q.get("day").getAsString())) {
            q.addProperty("day", today);
            q.add("opened", new JsonArray());
        }
        return q;
    }

    static JsonObject quizStatus(StandIn s, Subscriber sub) {
        JsonObject q = quiz(sub);
        JsonObject o = new JsonObject();
        o.addProperty("isParticipant", q.has("participant"));
        o.addProperty("isGameExpired", stageIndex(s) < 0);
        o.addProperty("score", points(sub, "quiz"));
        o.addProperty("rating", rank(s, sub, "quiz"));
        o.addProperty("currentStageIndex", stageIndex(s));
        o.add("listOfStages", s.state.cms("etapy-maj-24-s"));
        o.add("alreadyOpened", q.getAsJsonArray("opened"));
        o.addProperty("nextOpenPrice", 0);
        long left = q.getAsJsonArray("opened").size() < QUIZ_BOXES_A_DAY ? 0
                : java.time.Duration.between(LocalDateTime.now(ZONE), LocalDate.now(ZONE).plusDays(1).atStartOfDay()).getSeconds();
        o.addProperty("secondsLeft", left);
        return o;
    }

    /** A box's points depend on the box and the day: 10 to 50. */
    static Object sendBox(StandIn s, Subscriber sub, int index) {
        JsonObject q = quiz(sub);
        if (stageIndex(s) < 0) return over();
        if (!q.has("participant")) return ServicesRoutes.error(400, "NOT_PARTICIPANT", "Сначала примите участие в викторине");
        JsonArray opened = q.getAsJsonArray("opened");
        if (opened.contains(new JsonPrimitive(index))) return ServicesRoutes.error(409, "BOX_OPENED", "Эта коробка уже открыта");
        if (opened.size() >= QUIZ_BOXES_A_DAY) return ServicesRoutes.error(429, "BOX_LIMIT", "Открыть можно не больше трёх коробок в день");
        int points = 10 * (1 + (index * 7 + LocalDate.now(ZONE).getDayOfYear()) % 5);
        opened.add(index);
        q.addProperty("points", points(sub, "quiz") + points);
        JsonObject content = new JsonObject();
        content.addProperty("title", "+" + points);
        content.addProperty("description", "Вы получили " + points + " баллов");
        JsonObject o = new JsonObject();
        o.addProperty("index", index);
        o.add("content", content);
        return o;
    }

    // ---- card game

    static final String[] DECK = {"Card1", "Card1", "Card2", "Card2", "Card3", "Card3", "Card4", "Card4", "Bomb"};

    /** Empty cards start a round; a pair gives 10 points, the bomb takes 5. The answer is the next deck. */
    static Object pickCards(StandIn s, Subscriber sub, JsonObject body) {
        JsonObject c = sub.obj("cardBoom");
        String first = body.get("firstCard").getAsString(), second = body.get("secondCard").getAsString();
        if (!first.isEmpty()) {
            int points = points(sub, "cardBoom");
            if (first.equals("Bomb") || second.equals("Bomb")) points = Math.max(0, points - 5);
            else if (first.equals(second)) points += 10;
            c.addProperty("points", points);
            c.addProperty("played", true);
        }
        c.addProperty("round", (c.has("round") ? c.get("round").getAsInt() : 0) + 1);
        List<String> deck = new ArrayList<>(List.of(DECK));
        Collections.shuffle(deck, new Random(sub.msisdn().hashCode() * 31L + c.get("round").getAsInt()));
        JsonArray out = new JsonArray();
        deck.forEach(out::add);
        c.add("deck", out);
        return out;
    }

    // ---- advent calendar

    /** Today's index in the calendar's days (negative before the start). */
    static int adventDay(StandIn s) {
        JsonObject a = promotions(s).getAsJsonObject("advent");
        LocalDate start = LocalDate.now(ZONE).plusDays(-a.get("startedDaysAgo").getAsInt());
        return (int) java.time.temporal.ChronoUnit.DAYS.between(start, LocalDate.now(ZONE)) ;
    }

    static JsonArray adventTasks(StandIn s) {
        return promotions(s).getAsJsonObject("advent").getAsJsonArray("tasks");
    }

    /** Past days are done or skipped, today's task is ready; days to come are not shown. */
    static JsonObject adventStatus(StandIn s, Subscriber sub) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        int today = adventDay(s);
        JsonArray done = ServicesRoutes.list(sub, "adventDone");
        JsonArray tasks = new JsonArray();
        for (int day = 0; day <= today && day < adventTasks(s).size(); day++) {
            JsonObject content = adventTasks(s).get(day).getAsJsonObject().deepCopy();
            LocalDate date = LocalDate.now(ZONE).minusDays(today - day);
            content.addProperty("date", iso.format(Date.from(date.atStartOfDay(ZONE).toInstant())));
            JsonObject t = new JsonObject();
            t.addProperty("status", done.contains(new JsonPrimitive(day)) ? "DONE" : day == today ? "READY" : "SKIPPED");
            t.add("content", content);
            tasks.add(t);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", 1);
        o.addProperty("currentDate", iso.format(new Date()));
        o.addProperty("score", points(sub, "advent"));
        o.add("tasks", tasks);
        return o;
    }

    // ---- quest

    static JsonArray questState(StandIn s, Subscriber sub) {
        JsonArray out = new JsonArray();
        for (JsonElement e : quest(s, sub)) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("msisdn", sub.msisdn());
            t.remove("awardMb");
            out.add(t);
        }
        return out;
    }

    static JsonArray quest(StandIn s, Subscriber sub) {
        if (!sub.json.has("quest")) {
            JsonArray tasks = promotions(s).getAsJsonArray("quest").deepCopy();
            for (JsonElement e : tasks) {
                e.getAsJsonObject().addProperty("taskStatus", 0);
                e.getAsJsonObject().addProperty("awardStatus", 0);
            }
            sub.json.add("quest", tasks);
        }
        return sub.json.getAsJsonArray("quest");
    }

    static JsonObject questTask(StandIn s, Subscriber sub, String type) {
        for (JsonElement e : quest(s, sub)) if (type.equals(e.getAsJsonObject().get("type").getAsString())) return e.getAsJsonObject();
        throw new Reply.Fail(ServicesRoutes.error(404, "TASK_NOT_FOUND", "Задание квеста " + type + " не найдено"));
    }

    static String questDate() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date());
    }

    // ---- prayer calendar

    static JsonObject city(String name) {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("isSelected", false);
        return c;
    }

    /** Thirty days from two days ago; each city's times are shifted by its offset in minutes. */
    static Object orozoCalendar(StandIn s, String city) {
        JsonObject o = promotions(s).getAsJsonObject("orozo");
        JsonElement shift = o.getAsJsonObject("offsets").get(city);
        if (shift == null) return ServicesRoutes.error(404, "CITY_NOT_FOUND", "Город " + city + " не найден");
        LocalTime suhoor = LocalTime.parse(o.get("suhoor").getAsString()).plusMinutes(shift.getAsInt());
        LocalTime iftar = LocalTime.parse(o.get("iftar").getAsString()).plusMinutes(shift.getAsInt());
        LocalDate first = LocalDate.now(ZONE).minusDays(2);
        JsonArray out = new JsonArray();
        for (int i = 0; i < 30; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("date", first.plusDays(i).toString());
            t.addProperty("suhoorTime", suhoor.minusMinutes(i).toString());
            t.addProperty("iftarTime", iftar.plusMinutes(i).toString());
            out.add(t);
        }
        return out;
    }

    // ---- helpers

    static JsonObject promotions(StandIn s) {
        return s.state.data("promotions.json").getAsJsonObject();
    }

    static int points(Subscriber sub, String game) {
        JsonObject g = sub.obj(game);
        return g.has("points") ? g.get("points").getAsInt() : 0;
    }

    /** The game's players, best first: subscribers who played and the other players of promotions.json. */
    static List<JsonObject> ranking(StandIn s, Subscriber me, String game) {
        List<JsonObject> players = new ArrayList<>();
        for (Subscriber sub : s.state.subscribers) {
            if (sub.json.has(game) && (sub == me || points(sub, game) > 0)) {
                JsonObject p = new JsonObject();
                p.addProperty("msisdn", sub.msisdn());
                p.addProperty("points", points(sub, game));
                players.add(p);
            }
        }
        for (JsonElement e : promotions(s).getAsJsonArray("players")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.add("points", p.get(game));
            players.add(p);
        }
        players.sort(Comparator.comparingInt((JsonObject p) -> -p.get("points").getAsInt()));
        return players;
    }

    static int rank(StandIn s, Subscriber sub, String game) {
        List<JsonObject> r = ranking(s, sub, game);
        for (int i = 0; i < r.size(); i++) if (sub.msisdn().equals(r.get(i).get("msisdn").getAsString())) return i + 1;
        return r.size() + 1;
    }

    static Subscriber sub(StandIn s, Request req) {
        return ServicesRoutes.sub(s, req);
    }

    static Reply over() {
        return ServicesRoutes.error(400, "PROMOTION_OVER", "Акция завершена");
    }
}
