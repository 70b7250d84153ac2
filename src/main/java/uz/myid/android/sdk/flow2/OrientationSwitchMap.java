/*
 * Builds two ordinal tables at class load: screen orientation (Portrait 1, Landscape 2) and camera
 * side in lensMap (Front 1, Back 2, Finish 3). The static ints seed and sideOffset are stepped
 * alongside modulo 128, but they never feed into the table values.
 */
package uz.myid.android.sdk.flow2;

import uz.myid.android.sdk.capture.model.IDFlowScreenOrientation;
import uz.myid.android.sdk.crypto2.CameraSide;

// Ordinal lookup tables for switches over screen orientation and camera side.
public abstract class OrientationSwitchMap {
    public static final int[] $SwitchMap$uz$myid$android$sdk$capture$model$IDFlowScreenOrientation;
    public static int sideOffset;
    public static final int[] lensMap;
    public static int seed;

    static {
        // seed starts at 1, so sideOffset becomes (1 + 37) % 128 = 38, and seed ends at (38 + 109)
        // % 128 = 19.
        seed = 1;
        int[] orientationMap = new int[IDFlowScreenOrientation.values().length];
        try {
            orientationMap[IDFlowScreenOrientation.Portrait.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            orientationMap[IDFlowScreenOrientation.Landscape.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$uz$myid$android$sdk$capture$model$IDFlowScreenOrientation = orientationMap;
        int[] iArr = new int[CameraSide.values().length];
        try {
            iArr[CameraSide.Front.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[CameraSide.Back.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[CameraSide.Finish.ordinal()] = 3;
            // This runs only if the Finish entry was stored. If that constant is missing,
            // sideOffset keeps 0 and seed ends at 109.
            sideOffset = (seed + 37) % 128;
        } catch (NoSuchFieldError unused3) {
        }
        lensMap = iArr;
        seed = (sideOffset + 109) % 128;
    }
}
