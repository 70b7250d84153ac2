/*
 * Suspend-state holder for Pipeline.fetch that keeps a Cursor across suspensions. Resuming stores
 * the input, sets the sign bit and re-enters fetch with 0, null and itself.
 */
package app.dispatch;

import app.continuations.BaseContinuation;

public final class RetryContinuation extends BaseContinuation {
    public final Pipeline owner;
    public Cursor cursor;
    public int stateBits;
    public Object input;

    public RetryContinuation(Pipeline pipeline, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The sign bit marks this continuation as resumed.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.fetch(0L, null, this);
    }
}
