/*
 * Wraps a Function1 consumer as a two-argument suspend lambda that casts its first argument to
 * p1.b_2, passes it to the consumer, and finishes with the unit value m_2.a. e builds a fresh copy
 * bound to the given continuation and stores the argument in L$0. invoke calls e and then g with
 * unit, so the consumer runs at once without suspending.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import r9.m_2;

public final class ConsumeSuspendLambda extends w9.h_2 implements Function2 {
    public Object L$0;
    public final Function1 $consumer;

    public ConsumeSuspendLambda(Function1 function1, u9.e_2 continuation) {
        this.$consumer = function1;
        super(2, continuation);
    }

    @Override
    public final Object g(Object obj) {
        v9.a_2 coroutineSingletons = v9.a_2.COROUTINE_SUSPENDED;
        // Rethrows when obj holds a failure, so the consumer is never called on a failed resume.
        ResultKt.throwOnFailure(obj);
        this.$consumer.invoke((p1.b_2) this.L$0);
        return m_2.a;
    }

    @Override
    public final u9.e_2 e(Object obj, u9.e_2 continuation) {
        ConsumeSuspendLambda consumeSuspendLambda = new ConsumeSuspendLambda(this.$consumer, continuation);
        consumeSuspendLambda.L$0 = obj;
        return consumeSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConsumeSuspendLambda consumeSuspendLambda = (ConsumeSuspendLambda) e((p1.b_2) obj, (u9.e_2) obj2);
        m_2 unit = m_2.a;
        consumeSuspendLambda.g(unit);
        return unit;
    }
}
