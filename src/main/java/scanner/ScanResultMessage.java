/*
 * A message class over k0_2 with detector, format and position fields and a bitfield of which are
 * set. setDetector and setFormat store a value and set bits 1 and 2, and m dispatches by methodId.
 */
package scanner;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.K0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;

public final class ScanResultMessage extends k0_2 implements D0_2 {
    private int bitField;
    private DetectorInfo detector;
    private DetectorSettings format;
    private PositionInfo position;
    private static final ScanResultMessage DEFAULT_INSTANCE;

    static {
        ScanResultMessage instance = new ScanResultMessage();
        DEFAULT_INSTANCE = instance;
        k0_2.h(ScanResultMessage.class, instance);
    }

    public ScanResultMessage() {
    }

    public static ScanResultMessageBuilder newBuilder() {
        return (ScanResultMessageBuilder)DEFAULT_INSTANCE.d();
    }

    public static void setDetector(ScanResultMessage message, DetectorInfo value) {
        // No null check is made, so a null value is stored and its bit is still set; setFormat
        // behaves the same.
        message.detector = value;
        message.bitField |= 1;
    }

    public static void setFormat(ScanResultMessage message, DetectorSettings value) {
        message.format = value;
        message.bitField |= 2;
    }

    @Override
    public final Object m(int methodId, k0_2 argument) {
        // Id 1 gives byte 1, 3 a K0_2 with a four-entry array, 4 a new instance, 5 a new
        // ScanResultMessageBuilder, 6 the default instance, and others such as 2 give null.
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
                        return new ScanResultMessageBuilder(DEFAULT_INSTANCE);
                    }
                } else {
                    return new ScanResultMessage();
                }
            } else {
                Object[] objects = new Object[]{"", "", "", ""};
                return new K0_2(DEFAULT_INSTANCE, "", objects);
            }
        } else {
            return (byte)1;
        }
    }
}
