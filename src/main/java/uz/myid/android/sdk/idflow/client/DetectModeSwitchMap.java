/*
 * Builds a lookup table from DetectionPhase ordinals to switch case numbers, with Detect mapped to
 * 1 and Moving to 2. Phases left unset stay 0, so a switch on them falls to its default branch,
 * and a constant missing at run time is skipped rather than failing class loading.
 */
package uz.myid.android.sdk.idflow.client;

import uz.myid.android.sdk.idflow.DetectionPhase;

public abstract class DetectModeSwitchMap {
    public static final int[] $SwitchMap$uz$myid$android$sdk$idflow$DetectionPhase;

    static {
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
