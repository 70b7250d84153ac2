// Stand-in for the app's backend: one HTTP server on loopback, each base URL under its own path prefix.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Routes are "prefix/path" patterns with {name} segments. Handlers run one at a time, so they may
 * change the state freely.
 */
public final class StandIn {

    /** Each part adds its routes file here with one line. */
    static final List<Consumer<StandIn>> ROUTES = List.of(
            AuthRoutes::register,
            CmsRoutes::register,
            ServicesRoutes::register,
            PromotionsRoutes::register,
            AnalyticsRoutes::register,
            MainRoutes::register,
            TariffRoutes::register,
            WalletRoutes::register,
            CardRoutes::register,
            DetailsRoutes::register,
            RegistrationRoutes::register
    );

    /** Base URL prefixes of the app; a path the app wrote with a leading "/" arrives without one. */
    static final List<String> PREFIXES = List.of("mb", "auth", "noauth", "wallet", "site", "he", "bilim",
            "numbers", "ordersim", "reg", "oauth", "web", "cms");

    public interface Handler {
        /** Returns a Reply, null (200, empty body) or any object sent as JSON. May throw Reply.Fail. */
        Object handle(Request req) throws Exception;
    }

    private record Route(String method, String[] segments, Handler handler, int literals) {}

    public final State state;
    public final Jwt jwt = new Jwt();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;

    private StandIn(State state) {
        this.state = state;
    }

    public static StandIn start(int port) {
        StandIn s = new StandIn(new State(State.defaultDataDir()));
        ROUTES.forEach(r -> r.accept(s));
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in: cannot listen on port " + port, e);
        }
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::serve);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public void route(String method, String pattern, Handler h) {
        String[] segs = split(pattern);
        int literals = 0;
        for (String seg : segs) if (!seg.startsWith("{")) literals++;
        routes.add(new Route(method.toUpperCase(), segs, h, literals));
    }

    /** Claims of the request's access token (a subscriber's or a temporary one); 401 with the billing error body if none. */
    public JsonObject claims(Request req) {
        for (String token : req.bearers()) {
            JsonObject claims = jwt.verify(token, "Bearer");
            if (claims != null) return claims;
        }
        throw new Reply.Fail(Reply.billingError(401, "UNAUTHORIZED", "Токен доступа недействителен или отсутствует"));
    }

    /** The subscriber whose access token the request carries; 401 with the billing error body if none. */
    public Subscriber byToken(Request req) {
        JsonObject claims = claims(req);
        Subscriber sub = claims.has("preferred_username") ? state.byMsisdn(claims.get("preferred_username").getAsString()) : null;
        if (sub == null) throw new Reply.Fail(Reply.billingError(401, "UNAUTHORIZED", "Токен не принадлежит ни одному абоненту"));
        return sub;
    }

    static String[] split(String path) {
        return Arrays.stream(path.split("/")).filter(x -> !x.isEmpty()).toArray(String[]::new);
    }

    private void serve(HttpExchange ex) throws IOException {
        long t0 = System.currentTimeMillis();
        Reply reply;
        try {
            reply = dispatch(new Request(ex));
        } catch (Reply.Fail f) {
            reply = f.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.billingError(500, "INTERNAL", String.valueOf(e));
        }
        String q = ex.getRequestURI().getRawQuery();
        System.out.println("stand-in: " + ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath()
                + (q == null ? "" : "?" + q) + " -> " + reply.status + " (" + (System.currentTimeMillis() - t0) + " ms)");
        ex.getResponseHeaders().putAll(reply.headers);
        boolean empty = reply.body.length == 0 || reply.status == 204 || reply.status == 304;
        ex.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
        if (!empty) try (OutputStream out = ex.getResponseBody()) { out.write(reply.body); }
        ex.close();
    }

    private Reply dispatch(Request req) throws Exception {
        List<String[]> candidates = new ArrayList<>();
        candidates.add(req.segments);
        if (req.segments.length > 0 && !PREFIXES.contains(req.segments[0])) {
            for (String p : PREFIXES) {
                String[] c = new String[req.segments.length + 1];
                c[0] = p;
                System.arraycopy(req.segments, 0, c, 1, req.segments.length);
                candidates.add(c);
            }
        }
        for (String[] path : candidates) {
            Route best = null;
            for (Route r : routes) {
                if ((r.method.equals(req.method) || r.method.equals("*")) && matches(r.segments, path)
                        && (best == null || r.literals > best.literals)) best = r;
            }
            if (best == null) continue;
            for (int i = 0; i < path.length; i++) {
                String seg = best.segments[i];
                if (seg.startsWith("{")) req.pathParams.put(seg.substring(1, seg.length() - 1), path[i]);
            }
            synchronized (this) {
                Object result = best.handler.handle(req);
                if (result instanceof Reply r) return r;
                return result == null ? Reply.empty() : Reply.json(result);
            }
        }
        System.out.println("stand-in: no route for " + req.method + " /" + String.join("/", req.segments));
        return Reply.billingError(404, "NOT_FOUND", "No route for " + req.method + " /" + String.join("/", req.segments));
    }

    private static boolean matches(String[] pattern, String[] path) {
        if (pattern.length != path.length) return false;
        for (int i = 0; i < path.length; i++) {
            if (!pattern[i].startsWith("{") && !pattern[i].equals(path[i])) return false;
        }
        return true;
    }

    public static void main(String[] args) throws InterruptedException {
        StandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in: listening on " + s.url() + " (data: " + s.state.dataDir.toAbsolutePath() + ")");
        Thread.currentThread().join();
    }
}
