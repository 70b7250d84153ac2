/*
 * Runnable that delivers one result, its timestamp and its metadata to a ResultSink. Kind 0 calls
 * record, and any other kind calls report. Everything is captured at construction, so delivery can
 * happen on whatever thread runs the task.
 */
package app.dispatch;

import app.metadata.ResultInfo;
import app.result.ResultData;
import app.result.ResultSink;

public final class DispatchTask2 implements Runnable {
    public final int kind;
    public final ResultSink target;
    public final ResultData value;
    /**
     * Passed unchanged as the second argument to the sink, in whatever unit the caller used.
     */
    public final long time;
    public final ResultInfo info;

    public DispatchTask2(ResultSink resultSink, ResultData resultData, long j, ResultInfo resultInfo, int i) {
        this.kind = i;
        this.target = resultSink;
        this.value = resultData;
        this.time = j;
        this.info = resultInfo;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                long j = this.time;
                ResultInfo resultInfo = this.info;
                this.target.record(this.value, j, resultInfo);
                return;
            default:
                long j2 = this.time;
                ResultInfo resultInfo2 = this.info;
                this.target.report(this.value, j2, resultInfo2);
                return;
        }
    }
}
