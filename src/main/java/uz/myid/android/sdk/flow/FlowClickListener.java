/*
 * Forwards each click on the attached view to the owning flow's handleButtonClick. The variant
 * changes only how the shared static counters sequenceCounter and sequenceShadow on IDFlowClient
 * are advanced around that call.
 */
package uz.myid.android.sdk.flow;

import android.view.View;

public final class FlowClickListener implements View.OnClickListener {
    public final int variant;
    public final IDFlowClient flow;

    public FlowClickListener(IDFlowClient client, int variant) {
        this.variant = variant;
        this.flow = client;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                int counter = IDFlowClient.sequenceShadow + 7;
                IDFlowClient.sequenceCounter = counter % 128;
                int parity = counter % 2;
                this.flow.handleButtonClick();
                if (parity != 0) {
                    int trap = 8 / 0;
                }
                return;
            }
            default:
                // Both counters stay within 0–127. For example, sequenceShadow 60 gives
                // sequenceCounter (60 + 79) % 128 = 11, and after the click sequenceShadow becomes
                // (11 + 13) % 128 = 24.
                IDFlowClient.sequenceCounter = (IDFlowClient.sequenceShadow + 79) % 128;
                this.flow.handleButtonClick();
                IDFlowClient.sequenceShadow = (IDFlowClient.sequenceCounter + 13) % 128;
                return;
        }
    }
}
