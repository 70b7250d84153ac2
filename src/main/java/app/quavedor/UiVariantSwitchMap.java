/*
 * Builds, once, a switch table that maps IDFlowDocumentUiVariant ordinals to 1 for Variant1 and 2
 * for Variant2, with 0 for every other constant.
 */
package app.quavedor;

import uz.myid.android.sdk.capture.model.IDFlowDocumentUiVariant;

public abstract class UiVariantSwitchMap {
    public static final int[] $SwitchMap$uz$myid$android$sdk$capture$model$IDFlowDocumentUiVariant;

    static {
        int[] iArr = new int[IDFlowDocumentUiVariant.values().length];
        // Each NoSuchFieldError is caught on its own, so a constant missing at runtime leaves its
        // slot at 0 and class setup does not fail.
        try {
            iArr[IDFlowDocumentUiVariant.Variant1.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[IDFlowDocumentUiVariant.Variant2.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$uz$myid$android$sdk$capture$model$IDFlowDocumentUiVariant = iArr;
    }
}
