/*
 * Runs the countdowns of the face capture flow on top of Android's CountDownTimer, with one tick
 * per second. The mode field picks the behaviour. In mode 0 each tick goes to the capture view,
 * and on finish the view shows the HoldSteady hint before the view and its listener are notified.
 * Mode 1 ignores ticks, and on finish notifies the view, reports a capture timeout and closes
 * capture. Mode 2 is built from an analysis client with a caller-given length; on finish it
 * updates the client's timerActive flag and tells the client's callback the timer ended.
 */
package uz.myid.android.sdk.idflow.client;

import G5.H5_2;
import G5.L5;
import G5.N5;

import android.os.CountDownTimer;
import android.widget.FrameLayout;

import com.google.android.gms.internal.mlkit_vision_mediapipe.a2_2;

import uz.myid.android.sdk.crypto2.FaceCaptureCallback;
import uz.myid.android.sdk.crypto2.FlowAction;
import uz.myid.android.sdk.crypto2.FlowClientCallback;
import uz.myid.android.sdk.idflow.ActivityHelper;

/**
 * Countdown for the capture view (mode 0: 2 s, mode 1: 20 s) and for the capture client (mode 2).
 */
public final class FlowTimer extends CountDownTimer {
    /**
     * Call counters and cached samples for the three static samplers below; each counter is taken
     * modulo its own period to decide when the cached sample is refreshed.
     */
    public static int freeMemoryCalls;
    public static int freeMemorySample;
    public static int viewStep;
    public static int viewStepNext = 1;
    public static int threadCounterCalls;
    public static int threadCounterSample;
    public static int totalMemoryCalls;
    public static int totalMemorySample;
    public static int clientStep;
    public static int clientStepNext = 1;
    /**
     * Mode fixed at construction: the capture-view constructor stores whatever mode it is given,
     * and the client constructor always stores 2. It selects the branch taken in onTick and
     * onFinish.
     */
    public final int allConstraints;
    /**
     * Target of the timer: a FaceCaptureView in modes 0 and 1 and an analysis IDFlowClient in mode
     * 2; each branch casts it back to the type that mode expects.
     */
    public final FrameLayout view;

    @Override
    public final void onTick(long j) {
        // Only mode 0 does visible work on a tick, passing the remaining milliseconds to the
        // capture view; mode 1 ignores ticks, and the default branch only advances clientStep.
        switch (this.allConstraints) {
            case 0: {
                FaceCaptureView captureView = (FaceCaptureView) this.view;
                int i = viewStep + 73;
                viewStepNext = i % 128;
                if (i % 2 == 0) {
                    FaceCaptureView.onCountdownTick(captureView, j);
                    int i1 = 18 / 0;
                } else {
                    FaceCaptureView.onCountdownTick(captureView, j);
                }
                viewStep = (viewStepNext + 67) % 128;
                return;
            }
            case 1:
                break;
            default: {
                int i = clientStepNext + 23;
                clientStep = i % 128;
                if (i % 2 != 0) {
                    int i1 = 59 / 0;
                }
                break;
            }
        }
    }

    public FlowTimer(FaceCaptureView captureView, int mode) {
        // Any mode other than 1 gets the short duration here, and every timer built by this
        // constructor uses a 1000 ms tick interval.
        super((long) (mode == 1 ? 20000 : 2000), 1000);
        this.allConstraints = mode;
        this.view = captureView;
    }

    private final void onTimerTick(long j) {}

    // The cached value is refreshed only once every 5822369 calls.
    public static int getTotalMemorySample() {
        int i = totalMemoryCalls;
        // The counter starts at 0, so the first call reads the runtime; calls 1 through 5822368
        // return the cached value, and call 5822369 reads it again.
        int i2 = i % 5822369;
        totalMemoryCalls = i + 1;
        if (i2 != 0) {
            return totalMemorySample;
        }
        // Runtime.totalMemory returns a long, and the cast to int keeps only its low 32 bits.
        return totalMemorySample = (int) Runtime.getRuntime().totalMemory();
    }

    // The cached value is refreshed only once every 7276674 calls.
    public static int getFreeMemorySample() {
        int i = freeMemoryCalls;
        // Same period rule as the total-memory sampler: the first call reads Runtime.freeMemory,
        // and the next 7276673 calls reuse it.
        int i2 = i % 7276674;
        freeMemoryCalls = i + 1;
        if (i2 != 0) {
            return freeMemorySample;
        }
        return freeMemorySample = (int) Runtime.getRuntime().freeMemory();
    }

    // The cached value is refreshed only once every 6072164 calls.
    public static int getThreadLocalCounter() {
        int i = threadCounterCalls;
        int i2 = i % 6072164;
        threadCounterCalls = i + 1;
        if (i2 != 0) {
            return threadCounterSample;
        }
        // The sample comes from a2_2.b(), refreshed under the same period rule with a period of
        // 6072164 calls.
        return threadCounterSample = a2_2.b();
    }

    @Override
    public final void onFinish() {
        switch (this.allConstraints) {
            case 0: {
                viewStepNext = (viewStep + 107) % 128;
                FaceCaptureView captureView = (FaceCaptureView) this.view;
                // Mode 0 ends in a fixed order: the HoldSteady hint is shown with the view's
                // current hintFlags, the view is notified through its static dispatcher, and only
                // then is the listener reached.
                FlowAction action = FlowAction.HoldSteady;
                int i = FaceCaptureView.stateCounterNext = (FaceCaptureView.stateCounter + 71) % 128;
                int hintFlags = captureView.hintFlags;
                int i2 = i + 25;
                int i3 = i2 % 128;
                FaceCaptureView.stateCounter = i3;
                if (i2 % 2 != 0) {
                    throw null;
                }
                i3 += 93;
                FaceCaptureView.stateCounterNext = i3 % 128;
                captureView.showHint(action, hintFlags);
                FaceCaptureView.stateCounter = (FaceCaptureView.stateCounterNext + 89) % 128;
                Object[] args = {captureView};
                int seed1 = H5_2.a();
                int seed2 = H5_2.a();
                int seed3 = H5_2.a();
                // Calls the view's static dispatcher with the view as its only argument, passing
                // the values from H5_2.a() alongside two fixed constants. Mode 1 passes the same
                // constant pair, so both modes run the same view step before the listener is
                // contacted.
                FaceCaptureView.dispatch(H5_2.a(), seed1, 1157955385, -1157955382, seed3, seed2, args);
                // A null listener means only the view is notified when the short countdown ends.
                FaceCaptureCallback listener = FaceCaptureView.getListener(captureView);
                if (listener != null) {
                    int i4 = viewStepNext + 103;
                    viewStep = i4 % 128;
                    if (i4 % 2 != 0) {
                        Object[] listenerArgs = {(ActivityHelper) listener};
                        int seed4 = L5.a();
                        int seed5 = L5.a();
                        ActivityHelper.dispatch(L5.a(), seed5, 55205409, L5.a(), -55205398, seed4, listenerArgs);
                        throw null;
                    }
                    Object[] listenerArgs = {(ActivityHelper) listener};
                    int seed4 = L5.a();
                    int seed5 = L5.a();
                    // The listener is an ActivityHelper and is reached through ActivityHelper's
                    // static dispatcher, which receives the listener as its only argument, rather
                    // than through a direct method call.
                    ActivityHelper.dispatch(L5.a(), seed5, 55205409, L5.a(), -55205398, seed4, listenerArgs);
                    int i5 = viewStepNext + 77;
                    viewStep = i5 % 128;
                    if (i5 % 2 != 0) {
                        throw null;
                    }
                } else {
                    int i4 = viewStepNext + 55;
                    viewStep = i4 % 128;
                    if (i4 % 2 != 0) {
                        throw null;
                    }
                }
                return;
            }
            // When the long countdown runs out, the view gets the same dispatch as in mode 0. The
            // listener is then told about the timeout and asked to close capture.
            case 1: {
                Object[] args = new Object[1];
                FaceCaptureView captureView = (FaceCaptureView) this.view;
                args[0] = captureView;
                int seed1 = H5_2.a();
                int seed2 = H5_2.a();
                int seed3 = H5_2.a();
                FaceCaptureView.dispatch(H5_2.a(), seed1, 1157955385, -1157955382, seed3, seed2, args);
                FaceCaptureCallback listener = FaceCaptureView.getListener(captureView);
                if (listener != null) {
                    ((ActivityHelper) listener).onCaptureTimeout();
                }
                // The listener is read again instead of reused, so a listener that was cleared
                // during onCaptureTimeout is not asked to close capture.
                FaceCaptureCallback listener1 = FaceCaptureView.getListener(captureView);
                if (listener1 != null) {
                    ((ActivityHelper) listener1).closeCapture();
                }
                return;
            }
            // Mode 2 first updates the client's timerActive flag from its step counter. A non-null
            // callback is then told the timer ended, first through a direct call and then through
            // the flow client's dispatcher.
            default: {
                clientStep = (clientStepNext + 51) % 128;
                uz.myid.android.sdk.capture.analysis.IDFlowClient iDFlowClient = (uz.myid.android.sdk.capture.analysis.IDFlowClient) this.view;
                int i = uz.myid.android.sdk.capture.analysis.IDFlowClient.stepCounter + 97;
                int i2 = i % 128;
                uz.myid.android.sdk.capture.analysis.IDFlowClient.stepCounterNext = i2;
                // The flag takes the parity of stepCounter plus 97. For example, a stepCounter of
                // 0 gives 97, which is odd, so timerActive becomes true; a stepCounter of 1 gives
                // 98, so it becomes false.
                iDFlowClient.timerActive = i % 2 != 0;
                i2 += 3;
                uz.myid.android.sdk.capture.analysis.IDFlowClient.stepCounter = i2 % 128;
                int i3 = uz.myid.android.sdk.capture.analysis.IDFlowClient.stepCounterNext + 21;
                uz.myid.android.sdk.capture.analysis.IDFlowClient.stepCounter = i3 % 128;
                if (i3 % 2 == 0) {
                    throw null;
                }
                // The callback must be the flow-level IDFlowClient for this cast to succeed, since
                // onTimerFinished is called on that type.
                FlowClientCallback callback = iDFlowClient.callback;
                if (callback != null) {
                    ((uz.myid.android.sdk.flow.IDFlowClient) callback).onTimerFinished();
                    clientStepNext = (clientStep + 19) % 128;
                }
                int i4 = uz.myid.android.sdk.capture.analysis.IDFlowClient.stepCounterNext + 21;
                uz.myid.android.sdk.capture.analysis.IDFlowClient.stepCounter = i4 % 128;
                if (i4 % 2 == 0) {
                    throw null;
                }
                // The callback is read again after onTimerFinished, so a callback cleared by that
                // call is not dispatched to.
                FlowClientCallback callback1 = iDFlowClient.callback;
                if (callback1 != null) {
                    int i5 = clientStepNext + 115;
                    clientStep = i5 % 128;
                    if (i5 % 2 != 0) {
                        Object[] args = {(uz.myid.android.sdk.flow.IDFlowClient) callback1};
                        int seed1 = N5.a();
                        int seed2 = N5.a();
                        uz.myid.android.sdk.flow.IDFlowClient.dispatch(263970471, -263970460, N5.a(), seed2, N5.a(), seed1, args);
                        throw null;
                    }
                    // Unlike the view dispatcher, this call takes the two fixed constants first
                    // and the N5.a() values after them, with the callback as the only argument.
                    Object[] args = {(uz.myid.android.sdk.flow.IDFlowClient) callback1};
                    int seed1 = N5.a();
                    int seed2 = N5.a();
                    uz.myid.android.sdk.flow.IDFlowClient.dispatch(263970471, -263970460, N5.a(), seed2, N5.a(), seed1, args);
                }
                return;
            }
        }
    }

    /**
     * The client constructor fixes mode 2 and lets the caller choose the total duration in
     * milliseconds, with ticks every 1000 ms.
     */
    public FlowTimer(uz.myid.android.sdk.capture.analysis.IDFlowClient iDFlowClient, long j) {
        super(j, 1000);
        this.allConstraints = 2;
        this.view = iDFlowClient;
    }
}
