/*
 * Bookkeeping for one piece of pending work tied to a CameraController: a cancel flag, an attempt
 * counter and a ScheduledFuture, all starting cleared, plus the listener, audio settings and
 * session id given at construction. Building one also writes the boolean argument into the
 * controller's flag.
 */
package app.tasks2;

import app.session.CameraListener;

import app.surface.AudioSettings;

import java.util.concurrent.ScheduledFuture;

public final class PendingFlush {
    public final CameraController owner;
    public boolean cancelled;
    public int attempts;
    public ScheduledFuture future;
    public final CameraListener config;
    public final AudioSettings recorder;
    public final int sessionId;

    public PendingFlush(CameraController cameraController, CameraListener cameraListener, AudioSettings audioSettings, boolean z, int i) {
        this.owner = cameraController;
        this.cancelled = false;
        this.attempts = 0;
        this.future = null;
        this.config = cameraListener;
        this.recorder = audioSettings;
        cameraController.flag = z;
        this.sessionId = i;
    }
}
