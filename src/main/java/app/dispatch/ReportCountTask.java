/*
 * Runnable that counts a ResultData through ClosableHolder.count and reports the number to a
 * CaptureWrapper. Kind 0 calls onCount, and any other kind calls onDone. The count is taken when
 * the task runs, not when it is built, so it reflects the data at that moment.
 */
package app.dispatch;

import app.capture.CaptureWrapper;
import app.result.ResultData;

public final class ReportCountTask implements Runnable {
    public final int kind;
    public final CaptureWrapper callback;
    public final ResultData value;

    public ReportCountTask(CaptureWrapper captureWrapper, ClosableHolder closableHolder, ResultData resultData, int i) {
        this.kind = i;
        this.callback = captureWrapper;
        this.value = resultData;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int count = ClosableHolder.count(this.value);
                CaptureWrapper captureWrapper = this.callback;
                captureWrapper.onCount(count);
                return;
            default:
                int count2 = ClosableHolder.count(this.value);
                CaptureWrapper captureWrapper2 = this.callback;
                captureWrapper2.onDone(count2);
                return;
        }
    }
}
