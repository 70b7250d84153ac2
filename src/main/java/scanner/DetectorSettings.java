/*
 * A message class over k0_2 holding two strings, two V_2 points, four float thresholds, an int aim
 * type and a bitfield. A static default instance backs newBuilder, and m answers requests by
 * methodId.
 */
package scanner;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.K0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.V_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;

public final class DetectorSettings extends k0_2 implements D0_2 {
    private int aimType_;
    private int bitField0_;
    private String label_ = "";
    private V_2 primaryPoint_;
    private V_2 secondaryPoint_;
    private float thresholdHigh_;
    private float thresholdLow_;
    private float thresholdMax_;
    private float thresholdMid_;
    private String name_;
    private static final DetectorSettings DEFAULT_INSTANCE;

    static {
        // Made once at class load and passed to k0_2.h; m returns it for methodId 6.
        DetectorSettings instance = new DetectorSettings();
        DEFAULT_INSTANCE = instance;
        k0_2.h(DetectorSettings.class, instance);
    }

    /**
     * New instances share the V_2.Y object for both points and start with thresholds 0.25, 0.25,
     * 0.5 and 0.85.
     */
    public DetectorSettings() {
        V_2 empty = V_2.Y;
        this.primaryPoint_ = empty;
        this.name_ = "";
        this.secondaryPoint_ = empty;
        this.thresholdLow_ = (0.25F);
        this.thresholdMid_ = (0.25F);
        this.thresholdHigh_ = (0.5F);
        this.thresholdMax_ = (0.85F);
        this.aimType_ = 1;
    }

    public static ScanResultBuilder newBuilder() {
        return (ScanResultBuilder)DEFAULT_INSTANCE.d();
    }

    public static void setPrimaryPoint(DetectorSettings settings, V_2 point) {
        // A null point throws NullPointerException before any field changes, so a failed call
        // leaves the bitfield untouched.
        point.getClass();
        // Bit value 2 marks the primary point and 8 the secondary; neither setter clears a bit.
        settings.bitField0_ |= 2;
        settings.primaryPoint_ = point;
    }

    public static void setSecondaryPoint(DetectorSettings settings, V_2 point) {
        point.getClass();
        settings.bitField0_ |= 8;
        settings.secondaryPoint_ = point;
    }

    @Override
    public final Object m(int methodId, k0_2 argument) {
        // Ids map through methodId - 1: 1 gives byte 1, 3 a K0_2 over the default instance with a
        // ten-entry array, 4 a new DetectorSettings, 5 a new ScanResultBuilder, 6 the default
        // instance, and others such as 2 give null; the argument is ignored.
        int step = methodId - 1;
        if (step != 0) {
            if (step != 2) {
                if (step != 3) {
                    if (step != 4) {
                        if (step != 5) {
                            return null;
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new ScanResultBuilder(DEFAULT_INSTANCE);
                    }
                } else {
                    return new DetectorSettings();
                }
            } else {
                Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", ""};
                return new K0_2(DEFAULT_INSTANCE, "", objects);
            }
        } else {
            return (byte)1;
        }
    }
}
