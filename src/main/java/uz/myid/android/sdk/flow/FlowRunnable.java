/*
 * Task bound to an IDFlowClient. Variant 0 hands the client to the static runScheduledTask; any
 * other variant closes the screen with the Error result code and an empty Intent, then advances
 * sequenceCounter.
 */
package uz.myid.android.sdk.flow;

import android.content.Intent;

import uz.myid.android.sdk.capture.model.ResultCode;

public final class FlowRunnable implements Runnable {
    public final int variant;
    public final IDFlowClient flow;

    public FlowRunnable(IDFlowClient client, int variant) {
        this.variant = variant;
        this.flow = client;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                IDFlowClient.runScheduledTask(this.flow);
                return;
            default: {
                int marker = IDFlowClient.classInitMarker;
                Intent intent = new Intent();
                // The result is set before finish, so it is already recorded when the screen
                // closes and the caller receives the Error code.
                this.flow.setResult(ResultCode.Error.getCode(), intent);
                this.flow.finish();
                IDFlowClient.sequenceCounter = (IDFlowClient.sequenceShadow + 71) % 128;
                return;
            }
        }
    }
}
