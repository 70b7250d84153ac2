/*
 * Treats a null list exactly like one with no elements.
 */
package kg.beeline.widget.animated_pie.utils;

import java.util.List;

public class Util {

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.size() <= 0;
    }
}
