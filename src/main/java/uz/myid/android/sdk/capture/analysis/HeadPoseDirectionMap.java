/*
 * Fills, once at class load, a table from each HeadPose ordinal to a fixed case number (Center 1,
 * LookLeft 2, LookRight 3, LookUp 4, LookDown 5) for switches over head poses; any slot not filled
 * stays 0.
 */
package uz.myid.android.sdk.capture.analysis;

import uz.myid.android.sdk.flow.HeadPose;

// Switch table for HeadPose; the guard fields are opaque counters.
public abstract class HeadPoseDirectionMap {
    public static int guardCheck;
    public static int guardState;
    public static final int[] poseMapping;

    static {
        guardState = 1;
        // Sized by values().length so every ordinal is a valid index; a missing constant throws
        // NoSuchFieldError, which is caught so the remaining entries are still filled.
        int[] mapping = new int[HeadPose.values().length];
        try {
            mapping[HeadPose.Center.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[HeadPose.LookLeft.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        lookRight: {
            try {
                mapping[HeadPose.LookRight.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
                break lookRight;
            }
            // Reached only when LookRight was stored: (1 + 69) % 128 = 70.
            guardCheck = (guardState + 69) % 128;
        }
        try {
            mapping[HeadPose.LookUp.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        lookDown: {
            try {
                mapping[HeadPose.LookDown.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {
                break lookDown;
            }
            // With guardCheck at 70: (70 + 119) % 128 = 61.
            guardState = (HeadPoseDirectionMap.guardCheck + 119) % 128;
        }
        poseMapping = mapping;
    }
}
