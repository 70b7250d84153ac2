/*
 * Holds the state of a suspended LoaderConfig.awaitResult call. g saves the resumed value, sets
 * the sign bit of label, and calls awaitResult again.
 */
package app.flowutil;

public final class ResultAwaitContinuation extends w9.c_2 {
    public Object result;
    public int label;
    public final LoaderConfig this$0;

    public ResultAwaitContinuation(LoaderConfig loaderConfig, w9.c_2 continuation) {
        super(continuation);
        this.this$0 = loaderConfig;
    }

    @Override
    public final Object g(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitResult(this);
    }
}
