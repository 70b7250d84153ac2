/*
 * Suspend-state holder for Pipeline.delay that keeps a timestamp and an AutoCloseable across a
 * suspension, next to the flag bits and resume value. Resuming records the input, sets the sign
 * bit and re-enters Pipeline.delay with a 0 placeholder and itself.
 */
package app.dispatch;

import app.continuations.BaseContinuation;

public final class LongResultContinuation extends BaseContinuation {
    public final Pipeline owner;
    public long timestamp;
    public AutoCloseable resource;
    public int stateBits;
    public Object input;

    public LongResultContinuation(Pipeline pipeline, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The sign bit marks this continuation as resumed.
        this.stateBits |= Integer.MIN_VALUE;
        return Pipeline.delay(this.owner, 0L, this);
    }
}
