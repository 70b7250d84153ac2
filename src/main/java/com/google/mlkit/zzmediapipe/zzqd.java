/*
 * Immutable value holding one zzqb taken from a zzqa builder, read through zza(), which is tagged
 * as @zzce field 2; zzlx pairs this class with encoder zzjm.
 */
package com.google.mlkit.zzmediapipe;

import java.util.Arrays;

import common.ModuleRegistrar;

public final class zzqd {
    /**
     * Always null, so equals and hashCode depend on zzb alone.
     */
    private final Boolean zza = null;
    private final zzqb zzb;

    public zzqd(zzqa builder, zzqc unused) {
        this.zzb = zzqa.zzb(builder);
    }

    @zzce(zza = 2)
    public final zzqb zza() {
        return this.zzb;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof zzqd)) {
            return false;
        }
        zzqd other = (zzqd) obj;
        Boolean otherFlag = other.zza;
        return ModuleRegistrar.equal(null, null) && ModuleRegistrar.equal(this.zzb, other.zzb);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null, this.zzb});
    }
}
