/*
 * Builder over g0_2 that hands its k0_2 message to the superclass constructor and declares nothing
 * of its own.
 */
package scanner;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;

public final class ListBuilder extends g0_2 implements D0_2 {
    public ListBuilder(k0_2 message) {
        super(message);
    }
}
