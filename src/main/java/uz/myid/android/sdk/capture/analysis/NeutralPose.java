/*
 * Holds an immutable pitch and yaw pair with value equality, plus a static uptime sampler that
 * rereads the clock only on some calls. The getters, equals and hashCode also advance two shared
 * static guard counters, and the parity of those counters decides whether getYaw, equals and
 * hashCode return or throw.
 */
package uz.myid.android.sdk.capture.analysis;

import android.os.SystemClock;

public final class NeutralPose {
    /**
     * Number of sampleUptime calls so far; it decides when the clock is read again.
     */
    public static int callCount;
    public static int cachedUptime;
    public static int guardState;
    public static int guardCheck = 1;
    public final float pitch;
    public final float yaw;

    public NeutralPose(float pitch, float yaw) {
        this.pitch = pitch;
        this.yaw = yaw;
    }

    // Returns the cached uptime, refreshed only once every 9157145 calls.
    public static int sampleUptime() {
        int count = callCount;
        // The first call has remainder 0 and reads the clock; the uptime is cast to int, which
        // keeps only its low 32 bits.
        int remainder = count % 9157145;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedUptime;
        }
        return cachedUptime = (int) SystemClock.uptimeMillis();
    }

    public final float getPitch() {
        // Starting from guardCheck 1 and guardState 0, guardState becomes 66 and then guardCheck
        // becomes (66 + 29) % 128 = 95; pitch is returned unchanged.
        guardCheck = ((guardState = (guardCheck + 65) % 128) + 29) % 128;
        return pitch;
    }

    public final float getYaw() {
        int next = guardState + 43;
        guardCheck = next % 128;
        int parity = next % 2;
        float yaw = this.yaw;
        // After one getPitch, guardState is 66, so next is 109, which is odd, and yaw is returned.
        if (parity == 0) {
            // deliberate trap on the guard's parity
            int trap = 97 / 0;
        }
        return yaw;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            guardState = (NeutralPose.guardCheck + 103) % 128;
            return true;
        }
        boolean isPose = o instanceof NeutralPose;
        boolean fallback = false;
        // guardCheck + 125 and guardCheck + 15 have the same parity. For an odd guardCheck, result
        // is false and false is returned; for an even guardCheck, a NullPointerException is
        // thrown.
        if (!isPose) {
            int check = NeutralPose.guardCheck;
            int next = check + 125;
            guardState = next % 128;
            boolean result = !(next % 2 == 0 ? true : fallback);
            check += 15;
            guardState = check % 128;
            if (check % 2 != 0) {
                throw null;
            }
            return result;
        }
        NeutralPose other = (NeutralPose) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(pitch, other.pitch) != 0) {
            return false;
        }
        return Float.compare(yaw, other.yaw) == 0;
    }

    @Override
    public final int hashCode() {
        int next = guardState + 9;
        guardCheck = next % 128;
        int parity = next % 2;
        float yaw = this.yaw;
        float pitch = this.pitch;
        // guardState + 9 and guardCheck + 121 differ in parity, so a hash comes back only when
        // guardState is even, and it is 31 * hash(pitch) + hash(yaw). For example, 66 gives 75 and
        // then 196. An odd guardState throws.
        int hash = parity == 0 ? Float.hashCode(pitch) >> 23 >> Float.hashCode(yaw) : Float.hashCode(pitch) * 31 + Float.hashCode(yaw);
        int after = guardCheck + 121;
        guardState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return hash;
    }

    @Override
    public final String toString() {
        // Produces text such as NeutralPose(pitch=1.5, yaw=-2.0).
        String text = new StringBuilder("NeutralPose(pitch=").append(pitch).append(", yaw=").append(yaw).append(')').toString();
        guardState = (guardCheck + 47) % 128;
        return text;
    }
}
