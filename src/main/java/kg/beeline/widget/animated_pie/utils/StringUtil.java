/*
 * Null-tolerant string helpers over TextUtils: two emptiness tests, one of which also counts the
 * literal word null in three casings as empty, and a trim that returns null unchanged.
 */
package kg.beeline.widget.animated_pie.utils;

import android.text.TextUtils;

/**
 * Вспомогательный класс для работы с строками.
 */
public class StringUtil {

    public static boolean noEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isEmptyWithNull(String text) {
        return TextUtils.isEmpty(text) ||
                TextUtils.equals(text, "null") ||
                TextUtils.equals(text, "Null") ||
                TextUtils.equals(text, "NULL");
    }

    public static String trim(String text) {
        return noEmpty(text) ? text.trim() : text;
    }
}
