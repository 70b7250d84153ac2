/*
 * Builds, once, a table that maps each IDFlowDocumentUiVariant ordinal to 1 for Variant1, 2 for
 * Variant2 and 0 for any other constant. It also records in branchState whether the Variant1 entry
 * was set.
 */
package app.quavedor;

import uz.myid.android.sdk.capture.model.IDFlowDocumentUiVariant;

public abstract class UiVariantOrdinalTable {
    public static int branchState;
    public static final int[] $EnumSwitchMapping$0;

    static {
        branchState = 1;
        // The array is sized from the enum as it is at runtime, so constants not named here keep
        // the entry 0.
        int[] iArr = new int[IDFlowDocumentUiVariant.values().length];
        l1: {
            try {
                iArr[IDFlowDocumentUiVariant.Variant1.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                // If Variant1 is missing at runtime, the labelled break skips the assignment below
                // and branchState stays 1.
                break l1;
            }
            branchState = 99;
        }
        try {
            iArr[IDFlowDocumentUiVariant.Variant2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
        if ((branchState + 51) % 2 != 0) {
            int i = 66 / 0;
        }
    }
}
