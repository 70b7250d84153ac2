/*
 * A message class over k0_2 holding one q0_2 list of GeometryData points. addPoints is its only
 * mutator, m dispatches by methodId, and a static default instance backs newBuilder.
 */
package scanner;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.K0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.L_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;

public final class PointsList extends k0_2 implements D0_2 {
    private q0_2 points_;
    private static final PointsList DEFAULT_INSTANCE;

    static {
        PointsList instance = new PointsList();
        DEFAULT_INSTANCE = instance;
        k0_2.h(PointsList.class, instance);
    }

    public PointsList() {
        // Each new instance starts with the shared J0_2.w0 list.
        J0_2 empty = J0_2.w0;
        this.points_ = empty;
    }

    public static PointsBuilder newBuilder() {
        return (PointsBuilder)DEFAULT_INSTANCE.d();
    }

    public static void addPoints(PointsList list, GeometryData point) {
        q0_2 current = list.points_;
        // When X is false, points_ is replaced by current.b(capacity) before adding, with capacity
        // 10 when empty and double the size otherwise, e.g. 5 points give 10.
        if (!((L_2)current).X) {
            int size = current.size();
            int capacity;
            if (size == 0) {
                capacity = 10;
            } else {
                capacity = size + size;
            }

            list.points_ = current.b(capacity);
        }

        list.points_.add(point);
    }

    @Override
    public final Object m(int methodId, k0_2 argument) {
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
                        return new PointsBuilder(DEFAULT_INSTANCE);
                    }
                } else {
                    return new PointsList();
                }
            } else {
                // Id 3 passes a two-entry array whose second entry is GeometryData.class, the type
                // addPoints takes; id 5 yields a PointsBuilder, and other ids follow the rest of
                // the scanner messages.
                Object[] objects = new Object[]{"", GeometryData.class};
                return new K0_2(DEFAULT_INSTANCE, "", objects);
            }
        } else {
            return (byte)1;
        }
    }
}
