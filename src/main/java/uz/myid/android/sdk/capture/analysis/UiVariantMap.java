/*
 * Fills, once at class load, a table from each IDFlowActiveLivenessUiVariant ordinal to a case
 * number (Variant1 1, Variant2 2), leaving other slots at 0, and then sets its final guard
 * counter.
 */
package uz.myid.android.sdk.capture.analysis;

import uz.myid.android.sdk.capture.model.IDFlowActiveLivenessUiVariant;

// Switch table for IDFlowActiveLivenessUiVariant; the guard fields are opaque counters.
public abstract class UiVariantMap {
    public static int guardState;
    public static final int[] variantMapping;
    public static final int guardCheck;

    static {
        guardState = 1;
        int[] mapping = new int[IDFlowActiveLivenessUiVariant.values().length];
        try {
            mapping[IDFlowActiveLivenessUiVariant.Variant1.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        variant2: {
            try {
                mapping[IDFlowActiveLivenessUiVariant.Variant2.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
                break variant2;
            }
            // guardCheck is not yet assigned here, so the read sees 0 and guardState becomes 53.
            guardState = (UiVariantMap.guardCheck + 53) % 128;
        }
        variantMapping = mapping;
        // 53 gives (53 + 81) % 128 = 6; if Variant2 is missing, guardState is still 1 and this
        // gives 82.
        guardCheck = (guardState + 81) % 128;
    }
}
