/*
 * Static helpers shared by the screens: converting dp to pixels, padding and formatting numbers,
 * phone numbers, byte sizes and durations, showing dialogs and toasts, and opening Custom Tabs. It
 * also builds "tel:" URIs and dial intents for codes that contain '#' or '*', and maps a
 * phone-number prefix to an operator label, which two switch lookups turn into a numeric id or a
 * display name. No method keeps state between calls, and getFormattedTime reuses leadingZero for
 * both of its fields.
 */
package kg.beeline.odp.includes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.DecimalFormat;
import java.util.Calendar;

import kg.beeline.odp.R;

public class Helper {

    /**
     * The float result is truncated by the cast, so at density 1.5 a size of 15 gives 22 pixels,
     * not 22.5.
     */
    public static int getDp(Context context, int size) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
    }

    /**
     * The context must be an Activity because of the cast; if it is already finishing, no dialog
     * is shown, so none is attached to a window that is being torn down.
     */
    public static void showDialog(Context context, String title, String message) {
        if (!((Activity) context).isFinishing()) {
            MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(context, R.style.Widget_App_AlertDialog);
            alertBuilder.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    /**
     * Pads one-digit values to two characters: 7 becomes "07", while 12 stays "12".
     */
    public static String leadingZero(int value) {
        if (value < 10) {
            return "0" + value;
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * "996555123456" gains spaces at indexes 3, 7 and 11, giving "996 555 123 456", and the first
     * "996 " is then replaced, giving "0555 123 456".
     */
    public static String formatPhone(String phone) {
        if (phone.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder(phone);
        // Each insert lengthens the builder by one, so stepping by 4 skips the space just added,
        // and the bound is re-read against the growing length.
        for (int i = 3; i < sb.length(); i += 4) {
            sb.insert(i, " ");
        }
        String number = sb.toString();
        number = number.replaceFirst("996 ", "0");
        return number;
    }

    /**
     * Returns a 24-hour "HH:mm" string, for example "09:05" for 9:05.
     */
    public static String getFormattedTime(Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return leadingZero(hour) + ":" + leadingZero(minute);
    }

    public static void toast(Context ctx, int resId) {
        Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context ctx, String text) {
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds "tel:" only if it is missing and turns each '#' into "%23", because an unescaped '#'
     * would start the URI fragment and cut off the rest of the code; "*100#" becomes
     * "tel:*100%23".
     */
    public static Uri ussdToCallableUri(String ussd) {

        String uriString = "";

        if (!ussd.startsWith("tel:"))
            uriString += "tel:";

        for (char c : ussd.toCharArray()) {

            if (c == '#')
                uriString += Uri.encode("#");
            else
                uriString += c;
        }

        return Uri.parse(uriString);
    }

    public static String getDynamicSpace(double aDiskSpaceUsed) {

        // Zero and negative sizes return "0" and never reach the logarithm.
        if (aDiskSpaceUsed <= 0.0) {
            return "0";
        }

        int aIndexPlaceHolder;
        String aSeriesUnits[] = new String[]{"B", "Кб", "Мб", "Гб", "Тб"};
        // Truncating the base-1024 logarithm picks the unit: 1536 gives about 1.06, so index 1.
        aIndexPlaceHolder = (int) (Math.log10(aDiskSpaceUsed) / Math.log10(1024));

        // There are only five labels, so sizes from about 1024^5 upward return an infinity sign.
        if (aIndexPlaceHolder > 4) {
            return "∞";
        }

        // The pattern prints at most two fraction digits, has no grouping and uses the default
        // locale's separator, so 1536 becomes 1.5 followed by the second label.
        return new DecimalFormat("###0.##")
                .format(aDiskSpaceUsed / Math.pow(1024, aIndexPlaceHolder)) + " " + aSeriesUnits[aIndexPlaceHolder];
    }

    /**
     * Tints both toolbars with primaryDark and shows the page title. Any exception during building
     * or launch is swallowed, so a failed open leaves the user on the current screen with no
     * message.
     */
    public static void openCustomTabs(Context ctx, String url) {

        try {

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            int color = ctx.getResources().getColor(R.color.primaryDark);
            builder.setToolbarColor(color);
            builder.setSecondaryToolbarColor(color);
            builder.setShowTitle(true);

            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(ctx, Uri.parse(url));
        } catch (Exception ignore) {
        }

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. Every
     * '#' and '*' is passed through Uri.encode, where '#' becomes "%23"; input without either
     * character is used unchanged, and "tel:" is always prepended.
     */
    public static Intent getUSSDCallIntent(String _cmd) {

        String newCmd = "";

        if (_cmd.contains("#") || _cmd.contains("*")) {

            for (char c : _cmd.toCharArray()) {

                if (c == '#') {
                    newCmd += Uri.encode("#");
                } else if (c == '*') {
                    newCmd += Uri.encode("*");
                } else {
                    newCmd += c;
                }
            }

        } else {
            newCmd = _cmd;
        }

        newCmd = "tel:" + newCmd;
        return new Intent("android.intent.action.DIAL", Uri.parse(newCmd));
    }

    /**
     * Branches are tested in order and the first matching prefix wins; input that does not start
     * with 996, such as a number with a leading 0 or '+', returns "unknown".
     */
    public static String getMobileOperator(String digits) {

        String operator;

        if (digits.startsWith("99655")
                || digits.startsWith("996755")
                || digits.startsWith("996999")
                || digits.startsWith("996997")
                || digits.startsWith("996995")
                || digits.startsWith("996990"))
            operator = "MEGA";
        else if (digits.startsWith("99677")
                || digits.startsWith("99622"))
            operator = "Beeline";
        else if (digits.startsWith("99670")
                || digits.startsWith("99650"))
            operator = "O!";
        else if (digits.startsWith("996880"))
            operator = "Salam";
        else
            operator = "unknown";

        return operator;
    }

    /**
     * The String switch matches exactly and is case-sensitive; any unmatched label, including
     * "unknown", gives 0.
     */
    public static int getMobileOperatorServiceId(String operator) {
        switch (operator) {
            case "MEGA":
                return 1816;
            case "Beeline":
                return 1127;
            case "O!":
                return 2550;
            case "salam":
                return 32;
            case "z generation":
                return 1174;
            case "beeline business":
                return 227;
            default:
                return 0;
        }
    }

    /**
     * Exact, case-sensitive matching; anything unmatched, "unknown" included, gets the fixed
     * fallback label.
     */
    public static String getMobileOperatorNameByCode(String operator) {
        String result;
        switch (operator) {
            case "MEGA":
                result = "MEGA";
                break;
            case "Beeline":
                result = "Beeline";
                break;
            case "O!":
                result = "O!";
                break;
            case "Salam":
                result = "Salam";
                break;
            case "beeline business":
                result = "Beeline Business";
                break;
            case "z generation":
                result = "Z Generation";
                break;
            default:
                result = "Неизвестно";
                break;
        }
        return result;
    }

    /**
     * Every non-fallback result of getMobileOperatorNameByCode passes this check, while that
     * fallback and "unknown" fail it.
     */
    public static boolean isMobile(String operator) {
        return operator.equals("MEGA") || operator.equals("O!") || operator.equals("Beeline") || operator.equals("\u041e!")
                || operator.equals("Salam") || operator.equals("Beeline Business") || operator.equals("Z Generation")
                || operator.equals("Beeline 0.1");
    }

    /**
     * For 3725, hours = 1, minutes = 2 and seconds = 5; the minutes and seconds are zero-padded
     * because a larger unit is present, giving "1 ч 02 м 05 сек".
     */
    public static String formatRemainingTime(int totalSec) {
        int hours = totalSec / 3600;
        int minutes = (totalSec % 3600) / 60;
        int seconds = totalSec % 60;

        String hh = hours > 0 ? hours + " ч" : "";
        String mm = minutes < 10 && minutes > 0 && hours > 0 ? "0" : "";
        if (minutes > 0)
            mm += hours > 0 && seconds == 0 ? String.valueOf(minutes) : minutes + " м";
        String ss = "";
        // Seconds appear when they are non-zero or when the whole value is under a minute, so 0
        // still gives "0 сек".
        if (seconds != 0 || (hours <= 0 && minutes <= 0))
            ss = (seconds < 10 && (hours > 0 || minutes > 0) ? "0" : "") + seconds + " сек";
        return hh + (hours > 0 ? " " : "") + mm + (minutes > 0 ? " " : "") + ss;
    }

    /**
     * getPackageInfo throws when the name is not found, and any exception yields false.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
