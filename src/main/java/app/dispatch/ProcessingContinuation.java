/*
 * Suspend-state holder for Chain.step. On resume it saves the input, sets the sign bit and
 * re-enters Chain.step with null, 0 and itself, so the step continues from the bits kept here.
 */
package app.dispatch;

import app.continuations.BaseContinuation;

public final class ProcessingContinuation extends BaseContinuation {
    public final Chain owner;
    public int stateBits;
    public Object input;

    public ProcessingContinuation(Chain chain, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = chain;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The sign bit marks this continuation as resumed.
        this.stateBits |= Integer.MIN_VALUE;
        return Chain.step(this.owner, null, 0L, this);
    }
}
