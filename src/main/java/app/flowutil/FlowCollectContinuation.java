/*
 * Holds the state of a suspended PairCollector.collect call. The L$ and I$ fields keep its locals
 * across suspension points, and label holds the resume point. g stores the resumed value and calls
 * collect again with this object, so collect carries on where it stopped.
 */
package app.flowutil;

import java.util.List;

public final class FlowCollectContinuation extends w9.c_2 {
    public F9.r_2 L$2;
    public List L$0;
    public List L$3;
    public ScanConfigPair L$1;
    public ScanConfigPair L$4;
    public int I$0;
    public int I$1;
    public int label;
    public Object result;
    public final PairCollector this$0;

    public FlowCollectContinuation(PairCollector pairCollector, u9.e_2 continuation) {
        super(continuation);
        this.this$0 = pairCollector;
    }

    @Override
    public final Object g(Object obj) {
        this.result = obj;
        // Setting the sign bit tells collect that it is being resumed with this continuation and
        // is not starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, 0, null, this);
    }
}
