/*
 * Maps each IDFlowGraphicFieldType ordinal to a switch case number, filled once at class load in
 * order from Selfie as 1 to DocumentBackCropped as 7. The array length follows values().length, so
 * every ordinal is a valid index. A constant that is unlisted, or whose field is missing at run
 * time (the NoSuchFieldError is caught), keeps the default 0.
 */
package uz.myid.android.sdk.capture.model;

public abstract class GraphicFieldTypeOrdinals {
    public static final int[] $SwitchMap$uz$myid$android$sdk$capture$model$IDFlowGraphicFieldType;

    static {
        int[] t = new int[IDFlowGraphicFieldType.values().length];
        try {
            t[IDFlowGraphicFieldType.Selfie.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            t[IDFlowGraphicFieldType.SelfieWithDocument.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            t[IDFlowGraphicFieldType.DocumentFace.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            t[IDFlowGraphicFieldType.DocumentFront.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            t[IDFlowGraphicFieldType.DocumentBack.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            t[IDFlowGraphicFieldType.DocumentFrontCropped.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            t[IDFlowGraphicFieldType.DocumentBackCropped.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        $SwitchMap$uz$myid$android$sdk$capture$model$IDFlowGraphicFieldType = t;
    }
}
