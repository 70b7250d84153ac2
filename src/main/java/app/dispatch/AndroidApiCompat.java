/*
 * Static one-call wrappers around newer Android platform APIs: camera2 extension sessions,
 * reprocessing input and multi-resolution streams, expedited jobs, rounded display corners and
 * media metrics builders. Each helper keeps no state. It passes its arguments straight to one
 * platform constructor or setter and returns what that call gives back.
 */
package app.dispatch;

import android.app.job.JobInfo;
import android.hardware.camera2.CameraExtensionSession;
import android.hardware.camera2.params.ExtensionSessionConfiguration;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.MultiResolutionStreamInfo;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import java.util.ArrayList;

import app.executor.ExtensionExecutor;

public abstract class AndroidApiCompat {
    /**
     * The arguments go in the platform's order: extension type, output list, executor, then the
     * state callback that receives session events.
     */
    public static ExtensionSessionConfiguration createExtensionSessionConfiguration(int i, ArrayList arrayList, ExtensionExecutor extensionExecutor, CameraExtensionSession.StateCallback cameraExtensionSession$StateCallback) {
        return new ExtensionSessionConfiguration(i, arrayList, extensionExecutor, cameraExtensionSession$StateCallback);
    }

    /**
     * The helper takes (format, stream list), but the platform constructor takes the list first,
     * so the order is swapped here. The list holds MultiResolutionStreamInfo entries.
     */
    public static InputConfiguration createInputConfiguration(int i, ArrayList arrayList) {
        return new InputConfiguration(arrayList, i);
    }

    public static MultiResolutionStreamInfo createMultiResolutionStreamInfo(int i, int i2, String str) {
        return new MultiResolutionStreamInfo(i, i2, str);
    }

    public static void noOp() {
    }

    /**
     * The builder is changed in place and nothing is returned.
     */
    public static void setJobExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    /**
     * 3 is RoundedCorner.POSITION_BOTTOM_LEFT. The result is null when the insets report no
     * rounded corner there.
     */
    public static RoundedCorner getBottomLeftCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(3);
    }

    /**
     * 2 is RoundedCorner.POSITION_BOTTOM_RIGHT, and the result is likewise null when that corner
     * is not rounded.
     */
    public static RoundedCorner getBottomRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(2);
    }

    public static PlaybackMetrics.Builder createPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    public static void setTrackVideoFrameRate(TrackChangeEvent.Builder builder, float f) {
        builder.setVideoFrameRate(f);
    }

    public static void setTrackLanguageRegion(TrackChangeEvent.Builder builder, String str) {
        builder.setLanguageRegion(str);
    }
}
