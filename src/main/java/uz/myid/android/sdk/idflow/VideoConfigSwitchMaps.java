/*
 * Builds five ordinal tables at class load, one each for video variant, face hint, locale,
 * tracking state and entry mode. Each table maps an enum's ordinals to case numbers 1..n in the
 * order they are listed, and any ordinal left unlisted stays 0. counter and entryOffset are
 * stepped modulo 128 alongside the tables and never change their contents.
 */
package uz.myid.android.sdk.idflow;

import uz.myid.android.sdk.capture.model.IDFlowEntryMode;
import uz.myid.android.sdk.capture.model.IDFlowLocale;
import uz.myid.android.sdk.capture.model.IDFlowVideoUiVariant;
import uz.myid.android.sdk.core.state.FaceHint;

// Ordinal lookup tables for switches over video variant, face hint, locale, tracking state and entry mode.
public abstract class VideoConfigSwitchMaps {
    public static int counter;
    public static final int[] videoVariantMap;
    public static final int[] $SwitchMap$uz$myid$android$sdk$core$state$FaceHint;
    public static final int[] $SwitchMap$uz$myid$android$sdk$capture$model$IDFlowLocale;
    public static final int[] $SwitchMap$uz$myid$android$sdk$ui$idflow$TrackingState;
    public static int entryOffset;
    public static final int[] entryModeMap;

    static {
        counter = 1;
        int[] iArr = new int[IDFlowVideoUiVariant.values().length];
        try {
            iArr[IDFlowVideoUiVariant.Variant1.ordinal()] = 1;
            // counter becomes 53 when Variant1 exists. Then entryOffset becomes (53 + 83) % 128 =
            // 8, and the final step sets counter to (8 + 97) % 128 = 105. If Variant1 is missing,
            // the same steps give 84 and then 53.
            counter = 53 % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[IDFlowVideoUiVariant.Variant2.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        videoVariantMap = iArr;
        // Face hints take the case numbers 1 to 5 in the order listed below.
        int[] iArr2 = new int[FaceHint.values().length];
        try {
            iArr2[FaceHint.FrameYourFaceInOval.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[FaceHint.MoveAway.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[FaceHint.GetCloser.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[FaceHint.HeadRotation.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[FaceHint.HoldSteady.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$uz$myid$android$sdk$core$state$FaceHint = iArr2;
        int[] iArr3 = new int[IDFlowLocale.values().length];
        try {
            // Locale case numbers follow this listing order, Kyrgyz 1 through Romanian 5, not
            // necessarily the enum's declaration order. A switch that reads this table must use
            // the same numbering.
            iArr3[IDFlowLocale.Kyrgyz.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr3[IDFlowLocale.English.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr3[IDFlowLocale.Russian.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr3[IDFlowLocale.Chinese.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr3[IDFlowLocale.Romanian.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$uz$myid$android$sdk$capture$model$IDFlowLocale = iArr3;
        // TrackingState is used without an import, so it belongs to this package.
        int[] iArr4 = new int[TrackingState.values().length];
        try {
            iArr4[TrackingState.Detect.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr4[TrackingState.Moving.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$uz$myid$android$sdk$ui$idflow$TrackingState = iArr4;
        int[] iArr5 = new int[IDFlowEntryMode.values().length];
        try {
            iArr5[IDFlowEntryMode.SelfieThenDocument.ordinal()] = 1;
            // This runs only if SelfieThenDocument exists. Otherwise entryOffset stays 0 and
            // counter ends at 97.
            entryOffset = (counter + 83) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr5[IDFlowEntryMode.SelfieOnly.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr5[IDFlowEntryMode.FullIdent.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr5[IDFlowEntryMode.SelfieWithDocument.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr5[IDFlowEntryMode.DocumentOnly.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        // Entry modes map SelfieThenDocument 1, SelfieOnly 2, FullIdent 3, SelfieWithDocument 4
        // and DocumentOnly 5.
        entryModeMap = iArr5;
        int i = entryOffset + 97;
        counter = i % 128;
        if (i % 2 == 0) {
            int i1 = 76 / 0;
        }
    }
}
