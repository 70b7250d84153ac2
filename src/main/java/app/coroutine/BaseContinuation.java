/*
 * Continuation whose g rethrows a failed result through ResultKt.throwOnFailure and otherwise
 * returns the result unchanged.
 */
package app.coroutine;

import kotlin.ResultKt;

import app.context.e_2;

import w9.g_2;

public final class BaseContinuation extends g_2 {
    public BaseContinuation(e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object g(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }
}
