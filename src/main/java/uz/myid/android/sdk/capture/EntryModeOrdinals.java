/*
 * Maps each IDFlowEntryMode ordinal to a switch case number, filled once at class load: FullIdent
 * 1, SelfieThenDocument 2, SelfieWithDocument 3, DocumentOnly 4, SelfieOnly 5. A constant whose
 * field is missing at run time is skipped through the caught NoSuchFieldError and, like any
 * unlisted constant, reads as 0.
 */
package uz.myid.android.sdk.capture;

import uz.myid.android.sdk.capture.model.IDFlowEntryMode;

public abstract class EntryModeOrdinals {
    public static final int[] $SwitchMap$uz$myid$android$sdk$capture$model$IDFlowEntryMode;

    static {
        int[] ordinals = new int[IDFlowEntryMode.values().length];
        try {
            ordinals[IDFlowEntryMode.FullIdent.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[IDFlowEntryMode.SelfieThenDocument.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ordinals[IDFlowEntryMode.SelfieWithDocument.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ordinals[IDFlowEntryMode.DocumentOnly.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            ordinals[IDFlowEntryMode.SelfieOnly.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$uz$myid$android$sdk$capture$model$IDFlowEntryMode = ordinals;
    }
}
