// Stand-in backend: sign-in (AUTHORIZATION), token refresh (TOKEN_REFRESH) and the no-auth temporary token.
package standin;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

final class AuthRoutes {

    /** AuthorizationService.authorize, TokenService.refreshToken, TemporaryTokenAuthorizationService.getToken. */
    static final List<String> TOKEN_PATHS = List.of("auth/api/v1/token", "oauth/token",
            "noauth/auth/realms/skymobile/protocol/openid-connect/token");
    static final long ACCESS_SECONDS = 3600, REFRESH_SECONDS = 30L * 24 * 3600;

    static void register(StandIn s) {
        s.route("POST", "auth/api/v1/otp", req -> requestCode(s, req));
        for (String path : TOKEN_PATHS) s.route("POST", path, req -> token(s, req));
        // Header enrichment knows the number only on the operator's mobile data, never on loopback.
        s.route("GET", "he/msisdn", req -> new JsonObject());
    }

    /** Body {number} (MsisdnBody) or {msisdn}: a random 4-digit code, written to the log. */
    private static Object requestCode(StandIn s, Request req) {
        String number = req.field("number") != null ? req.field("number") : req.field("msisdn");
        String msisdn = State.normalize(number);
        if (msisdn == null || !msisdn.matches("996\\d{9}")) {
            return Reply.authError(400, "Неверный формат номера", "Malformed number: " + number);
        }
        if (s.state.byMsisdn(msisdn) == null) {
            return Reply.authError(400, "Номер не обслуживается оператором", "No subscriber with number " + msisdn);
        }
        String code = String.format("%04d", ThreadLocalRandom.current().nextInt(10000));
        s.state.codes.put(msisdn, code);
        System.out.println("stand-in: code for " + msisdn + " is " + code);
        return null;
    }

    /** Form (or JSON) fields grant_type, client_id and: username + password, refresh_token, or client_secret. */
    private static Object token(StandIn s, Request req) {
        String grant = String.valueOf(req.field("grant_type"));
        String client = req.field("client_id");
        switch (grant) {
            case "password": {
                if (!"mobile".equals(client)) return Reply.authError(401, "invalid_client", "Unknown client " + client);
                String msisdn = State.normalize(req.field("username"));
                Subscriber sub = s.state.byMsisdn(msisdn);
                String code = s.state.codes.get(msisdn);
                if (sub == null || code == null || !code.equals(req.field("password"))) {
                    return Reply.authError(400, "invalid_grant", "Invalid user credentials");
                }
                s.state.codes.remove(msisdn);
                return tokens(s, sub, client);
            }
            case "refresh_token": {
                JsonObject claims = s.jwt.verify(req.field("refresh_token"), "Refresh");
                Subscriber sub = claims == null ? null : s.state.byMsisdn(claims.get("preferred_username").getAsString());
                if (sub == null) return Reply.authError(400, "invalid_grant", "Invalid refresh token");
                return tokens(s, sub, claims.get("azp").getAsString());
            }
            case "client_credentials": {
                // In this stub any non-empty client_id passes with any client_secret, and the
                // secret's value is never compared, while an OAuth 2.0 token endpoint must
                // authenticate the client before it issues a client_credentials token.
                if (client == null || client.isEmpty() || req.field("client_secret") == null) {
                    return Reply.authError(401, "invalid_client", "Invalid client credentials");
                }
                JsonObject claims = claims(s, client, ACCESS_SECONDS, "Bearer");
                claims.addProperty("subscription_id", "");
                // The reply carries refresh_token as an empty string with refresh_expires_in 0,
                // whereas OAuth 2.0 says a client_credentials reply should include no refresh
                // token at all.
                return response(s.jwt.sign(claims), ACCESS_SECONDS, "", 0);
            }
            default:
                return Reply.authError(400, "unsupported_grant_type", "Unsupported grant type " + grant);
        }
    }

    /**
     * The app copies claim "name" into UserModel.subscription_id (the {userId}/{subscriptionId} of its
     * paths) and claim "subscription_id" into UserModel.name and subs_id, so both carry the subscription id.
     */
    private static JsonObject tokens(StandIn s, Subscriber sub, String client) {
        JsonObject access = claims(s, client, ACCESS_SECONDS, "Bearer");
        access.addProperty("sub", sub.subscriptionId());
        access.addProperty("subscription_id", sub.subscriptionId());
        access.addProperty("name", sub.subscriptionId());
        access.addProperty("given_name", sub.str("firstName"));
        access.addProperty("family_name", sub.str("familyName"));
        access.addProperty("email", sub.str("email"));
        access.addProperty("email_verified", true);
        access.addProperty("locale", sub.str("locale"));
        access.addProperty("preferred_username", sub.msisdn());
        JsonObject refresh = claims(s, client, REFRESH_SECONDS, "Refresh");
        refresh.addProperty("sid", access.get("sid").getAsString());
        refresh.addProperty("preferred_username", sub.msisdn());
        return response(s.jwt.sign(access), ACCESS_SECONDS, s.jwt.sign(refresh), REFRESH_SECONDS);
    }

    private static JsonObject claims(StandIn s, String client, long seconds, String typ) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject c = new JsonObject();
        c.addProperty("exp", now + seconds);
        c.addProperty("iat", now);
        c.addProperty("jti", UUID.randomUUID().toString());
        c.addProperty("iss", s.url() + "auth/realms/skymobile");
        c.addProperty("typ", typ);
        c.addProperty("azp", client);
        c.addProperty("sid", UUID.randomUUID().toString());
        c.addProperty("scope", "profile email");
        return c;
    }

    private static JsonObject response(String access, long expires, String refresh, long refreshExpires) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("expires_in", expires);
        o.addProperty("refresh_expires_in", refreshExpires);
        o.addProperty("refresh_token", refresh);
        o.addProperty("token_type", "Bearer");
        o.addProperty("scope", "profile email");
        return o;
    }
}
