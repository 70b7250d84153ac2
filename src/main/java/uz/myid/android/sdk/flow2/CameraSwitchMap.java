/*
 * Builds, once at class load, a table that maps each CameraSide ordinal to a fixed case number:
 * Front 1, Back 2, Finish 3. Switch statements over camera side then index this table by ordinal.
 */
package uz.myid.android.sdk.flow2;

import uz.myid.android.sdk.crypto2.CameraSide;

// Ordinal lookup table for switches over camera side.
public abstract class CameraSwitchMap {
    public static final int[] $SwitchMap$uz$myid$android$sdk$core$state$CameraSide;

    static {
        // The table is sized from values(), so every ordinal has a slot, and a slot left unset
        // stays 0, which no case number matches.
        int[] iArr = new int[CameraSide.values().length];

        // Each entry has its own guard, so a constant missing at run time leaves only its own slot
        // at 0.
        try {
            iArr[CameraSide.Front.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            iArr[CameraSide.Back.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            iArr[CameraSide.Finish.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        $SwitchMap$uz$myid$android$sdk$core$state$CameraSide = iArr;
    }
}
