/*
 * Continuation built from a continuation and a j_2 context. Its g rethrows a failed result via
 * ResultKt.throwOnFailure and otherwise returns it unchanged.
 */
package app.coroutine;

import kotlin.ResultKt;

import app.context.e_2;
import app.context.j_2;

public final class ContextContinuation extends w9.c_2 {
    public ContextContinuation(e_2 continuation, j_2 context) {
        super(continuation, context);
    }

    @Override
    public final Object g(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }
}
