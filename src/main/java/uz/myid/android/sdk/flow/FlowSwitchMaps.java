/*
 * Builds, once when the class loads, four lookup arrays that turn an enum constant's ordinal into
 * a fixed case number starting at 1, so switches elsewhere can branch on an int. The four arrays
 * cover the liveness UI variant, the liveness step, the head direction and the entry mode. Each
 * array is filled completely and only then published to its static field. The stateA and stateB
 * counters are advanced as a side effect of some entries.
 */
package uz.myid.android.sdk.flow;

import uz.myid.android.sdk.capture.model.IDFlowActiveLivenessUiVariant;
import uz.myid.android.sdk.capture.model.IDFlowEntryMode;
import uz.myid.android.sdk.crypto2.LivenessStep;

/** Ordinal lookup tables for switches over the flow's enums. */
public abstract class FlowSwitchMaps {
    /**
     * Indexed by IDFlowActiveLivenessUiVariant ordinal: Variant1 gives 1 and Variant2 gives 2; any
     * other ordinal reads 0.
     */
    public static final int[] $SwitchMap$uz$myid$android$sdk$capture$model$IDFlowActiveLivenessUiVariant;
    public static int stateA;
    public static int stateB;
    /**
     * Indexed by LivenessStep ordinal, with values 1 through 8 in the order FrameYourFaceInOval,
     * GetCloser, HeadRotation, HoldSteady, LookLeft, LookRight, LookUp, LookDown; 0 means
     * unmapped.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Indexed by HeadDirection ordinal: Center, LookRight, LookLeft, LookUp and LookDown give 1 to
     * 5 in that order.
     */
    public static final int[] $SwitchMap$uz$myid$android$sdk$flow$HeadDirection;
    /**
     * Indexed by IDFlowEntryMode ordinal, from SelfieThenDocument as 1 through SelfieOnly,
     * FullIdent and SelfieWithDocument to DocumentOnly as 5.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        // When every constant resolves, the counters run as follows: stateA = (1 + 115) % 128 =
        // 116, then stateB = (116 + 109) % 128 = 97, then stateA = (97 + 13) % 128 = 110, then
        // stateB = (110 + 69) % 128 = 51.
        stateB = 1;
        // The array is sized from values().length, so every constant has a slot, and any slot that
        // is not assigned stays 0.
        int[] variantMap = new int[IDFlowActiveLivenessUiVariant.values().length];
        try {
            // If a constant is missing at run time, NoSuchFieldError is thrown here. Catching it
            // for each entry lets the later entries and the class itself still initialise, leaving
            // only that slot at 0.
            variantMap[IDFlowActiveLivenessUiVariant.Variant1.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            variantMap[IDFlowActiveLivenessUiVariant.Variant2.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$uz$myid$android$sdk$capture$model$IDFlowActiveLivenessUiVariant = variantMap;
        int[] stepMap = new int[LivenessStep.values().length];
        try {
            stepMap[LivenessStep.FrameYourFaceInOval.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stepMap[LivenessStep.GetCloser.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stepMap[LivenessStep.HeadRotation.ordinal()] = 3;
            stateA = (stateB + 115) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stepMap[LivenessStep.HoldSteady.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stepMap[LivenessStep.LookLeft.ordinal()] = 5;
            stateB = (stateA + 109) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stepMap[LivenessStep.LookRight.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stepMap[LivenessStep.LookUp.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stepMap[LivenessStep.LookDown.ordinal()] = 8;
            stateA = (stateB + 13) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = stepMap;
        int[] directionMap = new int[HeadDirection.values().length];
        try {
            directionMap[HeadDirection.Center.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            directionMap[HeadDirection.LookRight.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            directionMap[HeadDirection.LookLeft.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            directionMap[HeadDirection.LookUp.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            directionMap[HeadDirection.LookDown.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$uz$myid$android$sdk$flow$HeadDirection = directionMap;
        int[] modeMap = new int[IDFlowEntryMode.values().length];
        try {
            modeMap[IDFlowEntryMode.SelfieThenDocument.ordinal()] = 1;
            stateB = (stateA + 69) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[IDFlowEntryMode.SelfieOnly.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[IDFlowEntryMode.FullIdent.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[IDFlowEntryMode.SelfieWithDocument.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[IDFlowEntryMode.DocumentOnly.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$1 = modeMap;
    }
}
