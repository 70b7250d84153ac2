/*
 * Fills, once at class load, three tables that map enum ordinals to case numbers: DocumentType
 * (Passport 1, TypeI 2, TypeC 3), IDFlowScreenOrientation (Portrait 1, Landscape 2) and CameraSide
 * (Back 1, Front 2, Finish 3). Slots not filled stay 0. ScreenViewProvider switches over
 * cameraSideMapping and documentTypeMapping.
 */
package uz.myid.android.sdk.flow2;

import uz.myid.android.sdk.capture.model.IDFlowScreenOrientation;
import uz.myid.android.sdk.domain.model.document.DocumentType;
import uz.myid.android.sdk.crypto2.CameraSide;

// Switch tables for DocumentType, IDFlowScreenOrientation and CameraSide; the guard fields are opaque counters.
public abstract class NavigationSwitchMaps {
    public static final int[] documentTypeMapping;
    public static int guardState;
    public static final int[] orientationMapping;
    public static int guardCheck;
    public static final int[] cameraSideMapping;

    static {
        guardState = 1;
        int[] documentTypes = new int[DocumentType.values().length];
        // Each store is wrapped so that a constant missing at run time (NoSuchFieldError) only
        // leaves its own slot at 0.
        try {
            documentTypes[DocumentType.Passport.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            documentTypes[DocumentType.TypeI.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            documentTypes[DocumentType.TypeC.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        documentTypeMapping = documentTypes;
        int[] orientations = new int[IDFlowScreenOrientation.values().length];
        portrait: {
            try {
                orientations[IDFlowScreenOrientation.Portrait.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
                break portrait;
            }
            // guardCheck is still 0 here, so guardState becomes 61.
            guardState = (guardCheck + 61) % 128;
        }
        try {
            orientations[IDFlowScreenOrientation.Landscape.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        orientationMapping = orientations;
        int[] sides = new int[CameraSide.values().length];
        try {
            sides[CameraSide.Back.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        front: {
            try {
                sides[CameraSide.Front.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
                break front;
            }
            // With guardState 61 this gives 84, and the Finish store below overwrites it with 124.
            // If Portrait was missing, guardState stays 1 and these give 24 and 64.
            guardCheck = (guardState + 23) % 128;
        }
        finish: {
            try {
                sides[CameraSide.Finish.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
                break finish;
            }
            guardCheck = (guardState + 63) % 128;
        }
        cameraSideMapping = sides;
    }
}
