/*
 * Carries a suspended IdentActivity call across its pause. When g is resumed, it stores the
 * incoming value in result, marks resultCode, and reenters IdentActivity.invokeSuspend with this
 * same object so the call can continue. getUid keeps a cached process uid and rereads it on a
 * fixed call interval.
 */
package uz.myid.android.sdk.flow2;

import android.graphics.Bitmap;

public final class ResumeContinuation extends w9.c_2 {
    public static int uidCallCount;
    public static int cachedUid;
    public static int stateA;
    public static int stateB = 1;
    public Bitmap bitmap;
    public Object result;
    public int resultCode;
    public final IdentActivity owner;

    public ResumeContinuation(IdentActivity identActivity, w9.c_2 baseContinuation) {
        super(baseContinuation);
        this.owner = identActivity;
    }

    // Returns the process uid, re-reading it only every 9509968 calls.
    public static int getUid() {
        int current = uidCallCount;
        uidCallCount = current + 1;
        // The counter starts at 0, so the first call reads the uid and the next 9509967 calls
        // return the cached copy.
        if (current % 9509968 != 0) return cachedUid;
        return cachedUid = android.os.Process.myUid();
    }

    @Override
    public final Object g(Object obj) {
        // stateA and stateB are shared static counters that each call steps modulo 128. They do
        // not affect the value returned.
        stateA = (stateB + 101) % 128;
        this.result = obj;
        // Setting the sign bit flags resultCode while keeping its lower bits intact, so the
        // reentered call can tell it is being resumed through this continuation.
        this.resultCode |= Integer.MIN_VALUE;
        // The owner is passed with a null second argument and this continuation, whose result
        // field now holds the resumed value.
        Object access$invokeSuspend = IdentActivity.invokeSuspend(this.owner, null, this);
        int i2 = stateA;
        stateB = (i2 + 81) % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return access$invokeSuspend;
    }
}
