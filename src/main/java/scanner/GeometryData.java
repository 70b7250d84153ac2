/*
 * A message class over k0_2 with int x, y, width and height fields, two float lists xs_ and ys_,
 * and a bitfield. Static setters write a field and set its bit, while addXs and addYs may swap in
 * a larger list before appending; m dispatches by methodId like the other scanner messages.
 */
package scanner;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.K0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.L_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o0_2;

import java.util.Arrays;

public final class GeometryData extends k0_2 implements D0_2 {
    private int bitField0_;
    private int height_;
    private o0_2 xs_;
    private o0_2 ys_;
    private int width_;
    private int x_;
    private int y_;
    private static final GeometryData DEFAULT_INSTANCE;

    static {
        GeometryData instance = new GeometryData();
        DEFAULT_INSTANCE = instance;
        k0_2.h(GeometryData.class, instance);
    }

    public GeometryData() {
        // Both lists start as the same shared e0_2.w0 object.
        e0_2 empty = e0_2.w0;
        this.xs_ = empty;
        this.ys_ = empty;
    }

    public static GeometryBuilder newBuilder() {
        return (GeometryBuilder)DEFAULT_INSTANCE.d();
    }

    public static void setHeight(GeometryData data, int height) {
        // setHeight sets bit value 2; setWidth uses 1, so the bits for both can be set together.
        data.bitField0_ |= 2;
        data.height_ = height;
    }

    // An immutable list is copied into a larger mutable one before the value is appended.
    public static void addXs(GeometryData data, float value) {
        o0_2 current = data.xs_;
        // When X is false the list is replaced: capacity is 10 when empty and twice the size
        // otherwise, e.g. 4 elements give 8, and Arrays.copyOf pads array Y with zeros to that
        // length.
        if (!((L_2)current).X) {
            int size = current.size();
            int capacity;
            if (size == 0) {
                capacity = 10;
            } else {
                capacity = size + size;
            }

            e0_2 list = (e0_2)current;
            // A capacity below list.Z throws IllegalArgumentException before xs_ changes.
            if (capacity < list.Z) {
                throw new IllegalArgumentException();
            }
            data.xs_ = new e0_2(Arrays.copyOf(list.Y, capacity), list.Z, true);
        }

        ((e0_2)data.xs_).c(value);
    }

    public static void addYs(GeometryData data, float value) {
        o0_2 current = data.ys_;
        // Same growth rule as addXs, applied to ys_: e.g. 10 elements give a copy with capacity
        // 20.
        if (!((L_2)current).X) {
            int size = current.size();
            int capacity;
            if (size == 0) {
                capacity = 10;
            } else {
                capacity = size + size;
            }

            e0_2 list = (e0_2)current;
            if (capacity < list.Z) {
                throw new IllegalArgumentException();
            }
            data.ys_ = new e0_2(Arrays.copyOf(list.Y, capacity), list.Z, true);
        }

        ((e0_2)data.ys_).c(value);
    }

    public static void setWidth(GeometryData data, int width) {
        data.bitField0_ |= 1;
        data.width_ = width;
    }

    @Override
    public final Object m(int methodId, k0_2 argument) {
        // Matches DetectorSettings.m except that id 3 uses a seven-entry array and id 5 yields a
        // GeometryBuilder; unlisted ids return null.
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
                        return new GeometryBuilder(DEFAULT_INSTANCE);
                    }
                } else {
                    return new GeometryData();
                }
            } else {
                Object[] objects = new Object[]{"", "", "", "", "", "", ""};
                return new K0_2(DEFAULT_INSTANCE, "", objects);
            }
        } else {
            return (byte)1;
        }
    }
}
