package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;

public class StandInTest {

    private final StandIn server = StandIn.start(0);
    private final HttpClient http = HttpClient.newHttpClient();

    @After
    public void stop() {
        server.stop();
    }

    private HttpResponse<String> send(String method, String path, String type, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.url() + path));
        if (type != null) b.header("Content-Type", type);
        b.method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private HttpResponse<String> authorize(String msisdn, String code) throws Exception {
        return send("POST", "auth/api/v1/token", "application/x-www-form-urlencoded",
                "username=" + msisdn + "&password=" + code + "&grant_type=password&client_id=mobile");
    }

    @Test
    public void signInWithTheLoggedCode() throws Exception {
        assertEquals(200, send("POST", "auth/api/v1/otp", "application/json", "{\"number\":\"996770000001\"}").statusCode());
        String code = server.state.codes.get("996770000001");
        String wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);

        HttpResponse<String> refused = authorize("996770000001", wrong);
        assertEquals(400, refused.statusCode());
        assertEquals("invalid_grant", JsonParser.parseString(refused.body()).getAsJsonObject().get("error").getAsString());

        HttpResponse<String> ok = authorize("996770000001", code);
        assertEquals(200, ok.statusCode());
        String token = JsonParser.parseString(ok.body()).getAsJsonObject().get("access_token").getAsString();
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token.split("\\.")[1])))
                .getAsJsonObject();
        assertEquals("5100001", claims.get("name").getAsString());
        assertEquals("5100001", claims.get("subscription_id").getAsString());
        // the code is used up
        assertEquals(400, authorize("996770000001", code).statusCode());
    }

    @Test
    public void unknownNumberIsRefused() throws Exception {
        HttpResponse<String> r = send("POST", "auth/api/v1/otp", "application/json", "{\"number\":\"996700999999\"}");
        assertEquals(400, r.statusCode());
        assertNotNull(JsonParser.parseString(r.body()).getAsJsonObject().get("error_description"));
    }

    @Test
    public void cmsFiltersAndSorts() throws Exception {
        for (String item : new String[]{"{\"serviceCode\":\"A\",\"language\":\"ru\",\"order\":2}",
                "{\"serviceCode\":\"B\",\"language\":\"ru\",\"order\":1}", "{\"serviceCode\":\"C\",\"language\":\"ky\",\"order\":3}",
                "{\"serviceCode\":\"D\",\"language\":\"ru\",\"order\":0}"}) {
            assertEquals(200, send("POST", "cms/test-items", "application/json", item).statusCode());
        }
        JsonArray got = JsonParser.parseString(send("GET",
                "cms/test-items?lang=ru&serviceCode_in=A&serviceCode_in=B&serviceCode_in=C&order_gte=1&isActive=true&_sort=order:DESC",
                null, null).body()).getAsJsonArray();
        assertEquals(2, got.size());
        assertEquals("A", got.get(0).getAsJsonObject().get("serviceCode").getAsString());
        assertEquals("B", got.get(1).getAsJsonObject().get("serviceCode").getAsString());
    }
}
