/*
 * Tracker callback that holds an atomic video usage counter starting at 0. Events are ignored, and
 * reset sets the counter back to 0, logging under the CXCP tag when that tag is enabled.
 */
package app.dispatch;

import android.util.Log;

import app.bridge.AppLog;
import app.bridge.Atomics;
import app.atomic.IntCounter;

public final class VideoUsageTracker implements TrackerCallbacks {
    public final IntCounter videoUsage = Atomics.createCounter(0);

    @Override
    public final void onEvent(TrackerEvent trackerEvent) {
    }

    @Override
    public final void reset() {
        this.videoUsage.value = 0;
        if (AppLog.isEnabled("CXCP")) {
            Log.d("CXCP", "reset: videoUsage = 0");
        }
    }
}
