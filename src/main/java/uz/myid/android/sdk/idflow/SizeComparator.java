/*
 * Compares two DetectedObject values by width × height of their bounds and passes the two boxed
 * areas to H5.x2_2.a, whose result is returned as the comparison. Both arguments must be
 * DetectedObject, or the casts throw ClassCastException. getFreeMemory keeps a cached free-heap
 * figure that it rereads on a fixed call interval.
 */
package uz.myid.android.sdk.idflow;

import java.util.Comparator;

// Orders detected objects by the area of their bounds.
public final class SizeComparator implements Comparator {
    public static int counterA;
    public static int cachedFreeMemory;
    public static int counterB;
    public static int stateC = 1;

    // Returns free heap memory, re-reading it only every 9462617 calls.
    public static int getFreeMemory() {
        int i = counterA;
        counterA = i + 1;
        if (i % 9462617 != 0) return cachedFreeMemory;
        // freeMemory returns a long, and the int cast keeps only its low 32 bits, so a value above
        // Integer.MAX_VALUE wraps.
        return cachedFreeMemory = (int) Runtime.getRuntime().freeMemory();
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        stateC = (counterB + 97) % 128;
        DetectedObject detectedObject = (DetectedObject) obj;
        // For example, bounds 40 wide and 30 high give an area of 1200, boxed as 1200.0.
        Float valueOf = Float.valueOf(detectedObject.getBounds().width() * detectedObject.getBounds().height());
        DetectedObject detectedObject2 = (DetectedObject) obj2;
        int compare = H5.x2_2.a(valueOf, Float.valueOf(detectedObject2.getBounds().width() * detectedObject2.getBounds().height()));
        int i2 = stateC + 19;
        counterB = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return compare;
    }

    /**
     * Both constructors give the same comparator.
     */
    public SizeComparator() {}

    /**
     * The int argument is ignored.
     */
    public SizeComparator(int i) {}
}
