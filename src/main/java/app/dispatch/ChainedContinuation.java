/*
 * Suspend-state holder for a call into Chain. On resume it saves the input, sets the resumed bit
 * and re-enters Chain.resume with itself, so that call can continue.
 */
package app.dispatch;

import app.continuations.BaseContinuation;

public final class ChainedContinuation extends BaseContinuation {
    public final Chain owner;
    public int stateBits;
    public Object input;

    public ChainedContinuation(Chain chain, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = chain;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The sign bit marks this continuation as resumed.
        this.stateBits |= Integer.MIN_VALUE;
        return Chain.resume(this.owner, this);
    }
}
