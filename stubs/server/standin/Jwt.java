// Stand-in backend: JWTs (HS256, base64url) for the tokens the sign-in endpoints issue.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Jwt {

    private static final Base64.Encoder ENC = Base64.getUrlEncoder().withoutPadding();
    private final byte[] secret = new byte[32];

    Jwt() {
        new SecureRandom().nextBytes(secret);
    }

    public String sign(JsonObject claims) {
        String head = ENC.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = ENC.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + ENC.encodeToString(mac(head + "." + body));
    }

    /** The claims of a token this server signed, not expired and of the given "typ"; else null. */
    public JsonObject verify(String token, String typ) {
        String[] p = token == null ? new String[0] : token.split("\\.");
        if (p.length != 3) return null;
        try {
            if (!MessageDigest.isEqual(mac(p[0] + "." + p[1]), Base64.getUrlDecoder().decode(p[2]))) return null;
            JsonObject claims = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            boolean live = claims.get("exp").getAsLong() > System.currentTimeMillis() / 1000;
            return live && typ.equals(claims.get("typ").getAsString()) ? claims : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private byte[] mac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
