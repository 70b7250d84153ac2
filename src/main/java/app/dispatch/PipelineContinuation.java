/*
 * Suspend-state holder for Pipeline.process that keeps a ProjectionBuilder, an item list and the
 * current index across suspensions. On resume it stores the input, sets the resumed bit and calls
 * process again with null and zero arguments plus itself, so the call can continue from the state
 * kept here.
 */
package app.dispatch;

import java.util.List;

import app.continuations.BaseContinuation;

public final class PipelineContinuation extends BaseContinuation {
    public final Pipeline owner;
    public ProjectionBuilder flow;
    public List items;
    public int index;
    public int stateBits;
    public Object input;

    public PipelineContinuation(Pipeline pipeline, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The sign bit marks this continuation as resumed.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.process(null, 0, 0, null, this);
    }
}
