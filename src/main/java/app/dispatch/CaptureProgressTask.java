/*
 * Runnable that holds one camera2 capture-progress callback so it can be posted to an executor and
 * run later. The constructor stores the holder, session, request and partial result. run casts the
 * listener back to CaptureCallbackHolder and passes the other three to its callback's
 * onCaptureProgressed. The kind field selects a branch, and both branches make the same call.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

import app.capture.CaptureWrapper;
import app.loader.CaptureCallbackHolder;

public final class CaptureProgressTask implements Runnable {
    public final int kind;
    /**
     * Declared as CaptureWrapper, but the only constructor sets it from a CaptureCallbackHolder,
     * so the casts in run hold.
     */
    public final CaptureWrapper listener;
    public final CameraCaptureSession session;
    public final CaptureRequest request;
    public final CaptureResult result;

    public CaptureProgressTask(CaptureCallbackHolder captureCallbackHolder, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureResult captureResult, int i) {
        this.kind = i;
        this.listener = captureCallbackHolder;
        this.session = cameraCaptureSession;
        this.request = captureRequest;
        this.result = captureResult;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CaptureCallbackHolder captureCallbackHolder = (CaptureCallbackHolder) this.listener;
                captureCallbackHolder.callback.onCaptureProgressed(this.session, this.request, this.result);
                return;
            default:
                CaptureCallbackHolder captureCallbackHolder2 = (CaptureCallbackHolder) this.listener;
                captureCallbackHolder2.callback.onCaptureProgressed(this.session, this.request, this.result);
                return;
        }
    }
}
