/*
 * Builds three lookup tables once at class load. Each table turns the ordinal of a FaceStepState,
 * IDFlowLocale or IDFlowEntryMode constant into a case number from 1 to 5 for switch statements
 * over those enums. Each array is sized by the enum's values() length, so an unlisted constant
 * reads as 0, as does a listed name whose field is missing at run time (the NoSuchFieldError is
 * caught). guardSeed and guardIndex are stepped modulo 128 after three of the mappings succeed.
 */
package uz.myid.android.sdk.actions;

import uz.myid.android.sdk.capture.model.IDFlowEntryMode;
import uz.myid.android.sdk.capture.model.IDFlowLocale;
import uz.myid.android.sdk.crypto2.FaceStepState;

public abstract class OrdinalMaps {

    /**
     * Indexed by FaceStepState.ordinal(). FrameYourFaceInOval through HoldSteady map to 1 through
     * 5 in listed order.
     */
    public static final int[] faceStepOrdinals;
    /**
     * Starts at 1. If every mapping succeeds, it ends the static block as (112 + 57) % 128 = 41.
     */
    public static int guardSeed;
    public static int guardIndex;

    public static final int[] localeOrdinals;

    /**
     * Numbers IDFlowEntryMode differently from EntryModeOrdinals; for example, SelfieThenDocument
     * is 1 here but 2 there. A switch must read the table it was written against.
     */
    public static final int[] $SwitchMap$uz$myid$android$sdk$capture$model$IDFlowEntryMode;

    static {
        guardSeed = 1;
        int[] ordinalMap = new int[FaceStepState.values().length];
        try {
            ordinalMap[FaceStepState.FrameYourFaceInOval.ordinal()] = 1;
        } catch (NoSuchFieldError e14) {
        }
        try {
            ordinalMap[FaceStepState.GetCloser.ordinal()] = 2;
        } catch (NoSuchFieldError e15) {
        }
        try {
            ordinalMap[FaceStepState.MoveAway.ordinal()] = 3;
            // The counter only moves when the entry was mapped.
            guardIndex = (guardSeed + 65) % 128;
        } catch (NoSuchFieldError e16) {
        }
        try {
            ordinalMap[FaceStepState.HeadRotation.ordinal()] = 4;
        } catch (NoSuchFieldError e17) {
        }
        try {
            ordinalMap[FaceStepState.HoldSteady.ordinal()] = 5;
        } catch (NoSuchFieldError e18) {
        }
        faceStepOrdinals = ordinalMap;
        int[] localeMap = new int[IDFlowLocale.values().length];
        try {
            localeMap[IDFlowLocale.Kyrgyz.ordinal()] = 1;
            // Computed from guardSeed, which is still 1 at this point, so guardIndex becomes 112
            // whether or not the MoveAway step ran.
            guardIndex = (guardSeed + 111) % 128;
        } catch (NoSuchFieldError e19) {
        }
        try {
            localeMap[IDFlowLocale.English.ordinal()] = 2;
        } catch (NoSuchFieldError e20) {
        }
        try {
            localeMap[IDFlowLocale.Russian.ordinal()] = 3;
        } catch (NoSuchFieldError e21) {
        }
        try {
            localeMap[IDFlowLocale.Chinese.ordinal()] = 4;
            guardSeed = (guardIndex + 57) % 128;
        } catch (NoSuchFieldError e22) {
        }
        try {
            localeMap[IDFlowLocale.Romanian.ordinal()] = 5;
        } catch (NoSuchFieldError unused23) {
        }
        localeOrdinals = localeMap;
        int[] entryModeMap = new int[IDFlowEntryMode.values().length];
        try {
            entryModeMap[IDFlowEntryMode.SelfieThenDocument.ordinal()] = 1;
        } catch (NoSuchFieldError unused24) {
        }
        try {
            entryModeMap[IDFlowEntryMode.SelfieOnly.ordinal()] = 2;
        } catch (NoSuchFieldError unused25) {
        }
        try {
            entryModeMap[IDFlowEntryMode.FullIdent.ordinal()] = 3;
        } catch (NoSuchFieldError unused26) {
        }
        try {
            entryModeMap[IDFlowEntryMode.SelfieWithDocument.ordinal()] = 4;
        } catch (NoSuchFieldError unused27) {
        }
        try {
            entryModeMap[IDFlowEntryMode.DocumentOnly.ordinal()] = 5;
        } catch (NoSuchFieldError unused28) {
        }
        $SwitchMap$uz$myid$android$sdk$capture$model$IDFlowEntryMode = entryModeMap;
    }
}
