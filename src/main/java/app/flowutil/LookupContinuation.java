/*
 * Holds the state of a suspended PairCollector.lookup call: a list, a ScanConfigPair, two ints and
 * the label. g saves the resumed value, marks label, and calls lookup again with this
 * continuation.
 */
package app.flowutil;

import java.util.List;

public final class LookupContinuation extends w9.c_2 {
    public List L$0;
    public ScanConfigPair L$1;
    public int I$0;
    public int I$1;
    public int label;
    public Object result;
    public final PairCollector this$0;

    public LookupContinuation(PairCollector pairCollector, u9.e_2 continuation) {
        super(continuation);
        this.this$0 = pairCollector;
    }

    @Override
    public final Object g(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.lookup(null, this);
    }
}
