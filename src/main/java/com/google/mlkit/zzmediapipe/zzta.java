/*
 * Immutable logging options behind zzte's three getters: zzb returns the library name, zzc the
 * Firelog flag and zza the event type. equals and hashCode use these same three values, and
 * toString prints them by name.
 */
package com.google.mlkit.zzmediapipe;

import uz.myid.android.sdk.capture.CaptureUtils;

final class zzta extends zzte {
    private final String zza;
    private final boolean zzb;
    private final int zzc;

    /**
     * libraryName must be non-null, because equals and hashCode call methods on it; the zzsz
     * argument is not stored.
     */
    public zzta(String libraryName, boolean enableFirelog, int firelogEventType, zzsz unused) {
        this.zza = libraryName;
        this.zzb = enableFirelog;
        this.zzc = firelogEventType;
    }

    @Override
    public final String zzb() {
        return this.zza;
    }

    @Override
    public final boolean zzc() {
        return this.zzb;
    }

    @Override
    public final int zza() {
        return this.zzc;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof zzte)) {
            return false;
        }
        zzte other = (zzte) obj;
        return this.zza.equals(other.zzb()) && this.zzb == other.zzc() && this.zzc == other.zza();
    }

    @Override
    public final int hashCode() {
        // Each step XORs in one field and multiplies by 1000003; the flag contributes 1231 when
        // true and 1237 when false.
        return ((((this.zza.hashCode() ^ 1000003) * 1000003) ^ (true != this.zzb ? 1237 : 1231)) * 1000003) ^ this.zzc;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MLKitLoggingOptions{libraryName=").append(this.zza)
                .append(", enableFirelog=").append(this.zzb).append(", firelogEventType=");
        return CaptureUtils.appendAndFinish(this.zzc, "}", builder);
    }
}
