/*
 * Fills, once when the class loads, a table from each EdgeSide ordinal to a fixed case number
 * (LEFT 1, RIGHT 2, TOP 3, BOTTOM 4), so switches can branch on these numbers whatever order the
 * enum constants have; slots not filled stay 0.
 */
package uz.myid.android.sdk.capture.analysis;

// Switch table for EdgeSide; the guard fields are opaque counters.
public abstract class EdgeSideMap {
    public static int guardCheck;
    public static int guardState;
    public static final int[] sideMapping;

    static {
        guardState = 1;
        // A constant missing at run time raises NoSuchFieldError, which is caught, so only that
        // slot stays 0.
        int[] mapping = new int[EdgeSide.values().length];
        try {
            mapping[EdgeSide.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        right: {
            try {
                mapping[EdgeSide.RIGHT.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
                break right;
            }
            // Runs only if RIGHT was stored: (1 + 49) % 128 = 50.
            guardCheck = (guardState + 49) % 128;
        }
        try {
            mapping[EdgeSide.TOP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        bottom: {
            try {
                mapping[EdgeSide.BOTTOM.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {
                break bottom;
            }
            // With guardCheck at 50 this gives (50 + 95) % 128 = 17.
            guardState = (EdgeSideMap.guardCheck + 95) % 128;
        }
        sideMapping = mapping;
    }
}
