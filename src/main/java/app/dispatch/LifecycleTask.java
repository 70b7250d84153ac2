/*
 * Runnable that applies one lifecycle step to a ResultData on a ResultSink: kind 0 publishes, kind
 * 1 commits and any other kind discards. Sink and value are fixed at construction, so the step can
 * be queued and run later on any thread.
 */
package app.dispatch;

import app.result.ResultData;
import app.result.ResultSink;

public final class LifecycleTask implements Runnable {
    public final int kind;
    public final ResultSink target;
    public final ResultData value;

    public LifecycleTask(ResultSink resultSink, ResultData resultData, int i) {
        this.kind = i;
        this.target = resultSink;
        this.value = resultData;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.publish(this.value);
                return;
            case 1:
                this.target.commit(this.value);
                return;
            default:
                this.target.discard(this.value);
                return;
        }
    }
}
