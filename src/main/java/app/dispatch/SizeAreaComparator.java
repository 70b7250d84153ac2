/*
 * Comparator that orders android.util.Size objects by pixel area, width times height.
 */
package app.dispatch;

import android.util.Size;

import java.util.Comparator;

import app.util.FloatCompare;

public final class SizeAreaComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Size size = (Size) obj;
        // Width is widened to long before multiplying so large areas cannot overflow int. For
        // example, 50000 x 50000 = 2,500,000,000, which is above Integer.MAX_VALUE.
        Long l = Long.valueOf(((long) size.getWidth()) * size.getHeight());
        Size size2 = (Size) obj2;
        return FloatCompare.compare(l, Long.valueOf(((long) size2.getWidth()) * size2.getHeight()));
    }
}
