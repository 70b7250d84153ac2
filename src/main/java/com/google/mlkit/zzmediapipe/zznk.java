/*
 * Immutable value with two set fields, zza and zzb, copied from a zznh builder. The @zzce numbers
 * on the getters tag them as fields 1 and 2, and zzlx pairs this class with encoder zzhg.
 */
package com.google.mlkit.zzmediapipe;

import java.util.Arrays;

import common.ModuleRegistrar;

public final class zznk {
    private final zzni zza;
    private final Integer zzb;
    private final Integer zzc;
    private final Boolean zzd;

    /**
     * The builder is read through zznh.zzc and zznh.zze. zzc and zzd are always null, so equals
     * and hashCode depend only on zza and zzb, and the zznj argument is never read.
     */
    public zznk(zznh builder, zznj unused) {
        this.zza = zznh.zzc(builder);
        this.zzb = zznh.zze(builder);
        this.zzc = null;
        this.zzd = null;
    }

    @zzce(zza = 1)
    public final zzni zza() {
        return this.zza;
    }

    @zzce(zza = 2)
    public final Integer zzb() {
        return this.zzb;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof zznk)) {
            return false;
        }
        zznk other = (zznk) obj;
        return ModuleRegistrar.equal(this.zza, other.zza) && ModuleRegistrar.equal(this.zzb, other.zzb) && ModuleRegistrar.equal(null, null) && ModuleRegistrar.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.zza, this.zzb, null, null});
    }
}
