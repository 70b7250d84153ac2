/*
 * Builds two switch lookup tables from enum ordinals to case numbers: IDFlowVideoUiVariant maps
 * Variant1 to 1 and Variant2 to 2, and DetectionPhase maps Detect to 1 and Moving to 2. Each table
 * is sized to its enum's constant count at run time, and slots left unset stay 0. Each
 * NoSuchFieldError is caught, so a constant missing at run time leaves its slot at 0 instead of
 * stopping the class from loading.
 */
package uz.myid.android.sdk.idflow.client;

import uz.myid.android.sdk.capture.model.IDFlowVideoUiVariant;
import uz.myid.android.sdk.idflow.DetectionPhase;

public abstract class VariantSwitchMap {
    public static final int[] $SwitchMap$uz$myid$android$sdk$capture$model$IDFlowVideoUiVariant;
    public static final int[] $SwitchMap$uz$myid$android$sdk$idflow$DetectionPhase;

    static {
        int[] variants = new int[IDFlowVideoUiVariant.values().length];
        try {
            variants[IDFlowVideoUiVariant.Variant1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            variants[IDFlowVideoUiVariant.Variant2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$uz$myid$android$sdk$capture$model$IDFlowVideoUiVariant = variants;
        int[] phases = new int[DetectionPhase.values().length];
        try {
            phases[DetectionPhase.Detect.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            phases[DetectionPhase.Moving.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$uz$myid$android$sdk$idflow$DetectionPhase = phases;
    }
}
