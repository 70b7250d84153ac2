/*
 * Singleton DataEncoder that zzlx registers for zzsu values. Its encode casts the two arguments to
 * zzsu and DataEncoderContext, and a static initializer passes the numbers 1 and 2 through chained
 * a2_2 calls when the class loads.
 */
package com.google.mlkit.zzmediapipe;

import encoding.DataEncoder;
import encoding.DataEncoderContext;

import com.google.android.gms.internal.mlkit_vision_mediapipe.a2_2;

import java.util.HashMap;

final class zzlv implements DataEncoder {
    /**
     * This is the single shared instance, since the constructor is private; zzlx registers this
     * field.
     */
    static final zzlv zza = new zzlv();

    // Builds the field descriptors; the results are not kept.
    static {
        zzce firstField = a2_2.g(1);
        HashMap firstProperties = new HashMap<>();
        zzce secondField = a2_2.h(firstField, firstProperties, firstField, firstProperties, 2);
        HashMap secondProperties = new HashMap<>();
        a2_2.s(secondField, secondProperties, secondField, secondProperties);
    }

    @Override
    public final void encode(Object object, Object encoderContext) {
        zzsu value = (zzsu) object;
        DataEncoderContext context = (DataEncoderContext) encoderContext;
        throw null;
    }

    private zzlv() {
    }
}
