package kg.beeline.odp.objects;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The PIN of the signed-in number, kept in the "prefs" file as a SHA-256 digest: whether it is
 * set, whether it locks the app (otherwise it guards the wallet only), and a one-time skip of the
 * lock. One instance serves the number signed in when it was made; destroy() drops it after a
 * sign-out, a reset or an account switch.
 */
public final class Pin {

    private static Pin instance;

    private final SharedPreferences prefs;
    private final String msisdn;

    private Pin(Context context) {
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        msisdn = prefs.getString("msisdn", "");
    }

    public static synchronized Pin getInstance(Context context) {
        if (instance == null) instance = new Pin(context.getApplicationContext());
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public boolean isPinSet() {
        return prefs.contains(key("pin"));
    }

    public boolean isEnabledForApp() {
        return isPinSet() && prefs.getBoolean(key("pin_for_app"), false);
    }

    public void setPinEnabledForApp(boolean enabled) {
        prefs.edit().putBoolean(key("pin_for_app"), enabled).apply();
    }

    /** True once after a restart the app makes itself (e.g. a language change), so no lock then. */
    public boolean isSkipCheck() {
        return prefs.getBoolean("pin_skip_check", false);
    }

    public void setSkipCheck(boolean skip) {
        prefs.edit().putBoolean("pin_skip_check", skip).apply();
    }

    public void savePin(String pin) {
        prefs.edit().putString(key("pin"), digest(pin)).apply();
    }

    public boolean comparePin(String pin) {
        return digest(pin).equals(prefs.getString(key("pin"), null));
    }

    /** Forgets the PIN and the app lock of this number. */
    public void reset() {
        prefs.edit().remove(key("pin")).remove(key("pin_for_app")).apply();
    }

    private String key(String name) {
        return name + "_" + msisdn;
    }

    private static String digest(String pin) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
