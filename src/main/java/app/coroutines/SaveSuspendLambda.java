/*
 * Wraps a call to p1.b_2.e in a two-argument suspend lambda, using a captured p1.e_2 store and
 * Long key, and finishes with m_2.a. e builds a copy bound to the given continuation and puts the
 * argument in L$0. invoke runs e and then g with unit in the same call, so nothing suspends.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import r9.m_2;

public final class SaveSuspendLambda extends w9.h_2 implements Function2 {
    public Object L$0;
    /**
     * May be null; g passes it to e as it is, with no check.
     */
    public final Long $cacheKey;
    public final p1.e_2 $store;

    public SaveSuspendLambda(p1.e_2 store, Long l, u9.e_2 continuation) {
        this.$store = store;
        this.$cacheKey = l;
        super(2, continuation);
    }

    @Override
    public final Object g(Object obj) {
        v9.a_2 coroutineSingletons = v9.a_2.COROUTINE_SUSPENDED;
        // A failed resume throws here, before the store is touched.
        ResultKt.throwOnFailure(obj);
        ((p1.b_2) this.L$0).e(this.$store, this.$cacheKey);
        return m_2.a;
    }

    @Override
    public final u9.e_2 e(Object obj, u9.e_2 continuation) {
        SaveSuspendLambda saveSuspendLambda = new SaveSuspendLambda(this.$store, this.$cacheKey, continuation);
        saveSuspendLambda.L$0 = obj;
        return saveSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveSuspendLambda saveSuspendLambda = (SaveSuspendLambda) e((p1.b_2) obj, (u9.e_2) obj2);
        m_2 unit = m_2.a;
        saveSuspendLambda.g(unit);
        return unit;
    }
}
