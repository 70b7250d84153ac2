/*
 * Executor that routes each task by kind. Kind 0 wraps the task in a DispatchRunnable with the
 * CaptureExecutor and hands it to that executor's sequential executor. Kind 1 enqueues on a
 * ChannelHost. Any other kind posts to an Android Handler. The target must match the kind, or
 * execute throws ClassCastException.
 */
package app.dispatch;

import android.os.Handler;

import java.util.concurrent.Executor;

import checksum.ChannelHost;

public final class SwitchingExecutor implements Executor {
    public final int kind;
    public final Object target;

    public SwitchingExecutor(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((CaptureExecutor) this.target).sequentialExecutor.execute(new DispatchRunnable(3, (CaptureExecutor) this.target, runnable));
                return;
            case 1:
                ((ChannelHost) this.target).enqueue(runnable);
                return;
            default:
                ((Handler) this.target).post(runnable);
                return;
        }
    }
}
