/*
 * Lets one Function0 class stand in for three lazy initializers of a LivenessOverlayView: invoke
 * passes the held overlay to the static factory that selector picks.
 */
package uz.myid.android.sdk.capture.analysis;

import kotlin.jvm.functions.Function0;

public final class PoseFunctionInvoker implements Function0 {
    public final int selector;
    public final LivenessOverlayView overlay;

    public PoseFunctionInvoker(LivenessOverlayView overlay, int selector) {
        this.selector = selector;
        this.overlay = overlay;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return LivenessOverlayView.lazyPrimary(overlay);
            case 1:
                return LivenessOverlayView.lazySecondary(overlay);
            // Every selector other than 0 and 1, including negatives, lands here.
            default:
                return LivenessOverlayView.lazyFallback(overlay);
        }
    }
}
