/*
 * Singleton DataEncoder that zzlx registers for zzst values. Its encode casts the two arguments to
 * zzst and DataEncoderContext, and a static initializer passes the numbers 1, 2 and 3 through
 * chained a2_2 calls when the class loads.
 */
package com.google.mlkit.zzmediapipe;

import encoding.DataEncoder;
import encoding.DataEncoderContext;

import com.google.android.gms.internal.mlkit_vision_mediapipe.a2_2;

import java.util.HashMap;

final class zzlw implements DataEncoder {
    /**
     * This is the single shared instance, since the constructor is private; zzlx registers this
     * field.
     */
    static final zzlw zza = new zzlw();

    // Builds the field descriptors; the results are not kept.
    static {
        zzce firstField = a2_2.g(1);
        HashMap firstProperties = new HashMap<>();
        zzce secondField = a2_2.h(firstField, firstProperties, firstField, firstProperties, 2);
        HashMap secondProperties = new HashMap<>();
        // Each h call takes the previous result and map together with the next field number, and s
        // closes the chain after the last one.
        zzce thirdField = a2_2.h(secondField, secondProperties, secondField, secondProperties, 3);
        HashMap thirdProperties = new HashMap<>();
        a2_2.s(thirdField, thirdProperties, thirdField, thirdProperties);
    }

    @Override
    public final void encode(Object object, Object encoderContext) {
        zzst value = (zzst) object;
        DataEncoderContext context = (DataEncoderContext) encoderContext;
        throw null;
    }

    private zzlw() {
    }
}
