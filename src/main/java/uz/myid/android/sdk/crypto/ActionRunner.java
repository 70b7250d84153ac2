/*
 * Runs one of four actions on an IDFlowClient2, chosen by the mode fixed at construction. Modes 0,
 * 2 and any other value call IDFlowClient2.dispatch with the client and a constant pair. Mode 0
 * casts the result to CaptureController and executes it, while the others discard it. Mode 1
 * passes the client's tracking source to FaceTracker.dispatch. Modes 0 and 1 also step the shared
 * counter and savedCounter modulo 128.
 */
package uz.myid.android.sdk.crypto;

import G5.l1_2;

import uz.myid.android.sdk.face.tracking.FaceTracker;
import uz.myid.android.sdk.flow.camera.controller.CaptureController;
import uz.myid.android.sdk.idflow.client.FlowTimer;

public final class ActionRunner implements Runnable {

    public final int mode;

    public final IDFlowClient2 target;

    public ActionRunner(IDFlowClient2 client, int i) {
        this.mode = i;
        this.target = client;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        IDFlowClient2 client = this.target;
        switch (i) {
            case 0:
                {
                    // Worked example: savedCounter 50 gives (50 + 87) % 128 = 9.
                    IDFlowClient2.counter = (IDFlowClient2.savedCounter + 87) % 128;
                    Object[] args = {client};
                    // Java evaluates arguments left to right. Of the four
                    // FlowTimer.nextThreadCount calls, dispatch therefore receives the third as
                    // its first argument, the second as its second, the first as its third and the
                    // fourth as its fifth. Reordering these lines changes which value lands where.
                    int count1 = FlowTimer.nextThreadCount();
                    int count2 = FlowTimer.nextThreadCount();
                    ((CaptureController) IDFlowClient2.dispatch(FlowTimer.nextThreadCount(), count2, count1, 66158999,
                            FlowTimer.nextThreadCount(), -66158991, args)).execute();
                    IDFlowClient2.counter = (IDFlowClient2.savedCounter + 107) % 128;
                    return;
                }
            case 1:
                {
                    IDFlowClient2.counter = (IDFlowClient2.savedCounter + 21) % 128;
                    Object[] args = {client.getTrackingSource()};
                    int a1 = l1_2.a();
                    int a2 = l1_2.a();
                    int a3 = l1_2.a();
                    FaceTracker.dispatch(1965733937, a1, l1_2.a(), -1965733937, a2, a3, args);
                    // Reads the counter written at the start of this mode. For example,
                    // savedCounter 11 makes counter 32, and savedCounter then becomes (32 + 97) %
                    // 128 = 1.
                    int i1 = IDFlowClient2.counter + 97;
                    IDFlowClient2.savedCounter = i1 % 128;
                    if (i1 % 2 == 0) {
                        int i2 = 77 / 0;
                    }
                    return;
                }
            case 2:
                {
                    char guard = IDFlowClient2.guardChar;
                    Object[] args = {client};
                    int count1 = FlowTimer.nextThreadCount();
                    int count2 = FlowTimer.nextThreadCount();
                    IDFlowClient2.dispatch(FlowTimer.nextThreadCount(), count2, count1, 29338971,
                            FlowTimer.nextThreadCount(), -29338968, args);
                    return;
                }
            default:
                {
                    char guard = IDFlowClient2.guardChar;
                    Object[] args = {client};
                    int count1 = FlowTimer.nextThreadCount();
                    int count2 = FlowTimer.nextThreadCount();
                    IDFlowClient2.dispatch(FlowTimer.nextThreadCount(), count2, count1, -959725061,
                            FlowTimer.nextThreadCount(), 959725073, args);
                    return;
                }
        }
    }
}
