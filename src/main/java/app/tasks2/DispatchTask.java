/*
 * Packs many deferred one-step actions into a single Runnable: an integer id picks the action, and
 * two untyped slots carry the object acted on and the value it needs. run() switches on the id,
 * casts both slots to the types that branch expects and does one thing. Depending on the id, it
 * forwards an event, detaches or unregisters a listener, reports a print-job outcome, closes or
 * flushes Sentry components, mirrors scope data into the native Sentry layer, runs replay work
 * with error logging, or updates camera surface state. Whoever builds an instance must pair the id
 * with matching objects, because a mismatch only shows up as a ClassCastException when run
 * executes. Any id outside 0 to 28 falls to the default camera-session branch.
 */
package app.tasks2;

import app.media.ViewHierarchyHolder;

import app.net.TimestampFormatter;

import app.surface.SurfaceUpdateHolder;
import app.surface.SurfaceUpdateSource;
import app.surface.Releasable;

import app.dispatch.CallbackAdapter;
import app.dispatch3.EventHolder;
import app.dispatch3.MultiDispatcher;
import app.bridge3.FrameRateRange;
import app.media.MediaSurface;
import app.printing.JobWaiter;
import app.printing.PrintCallback;
import app.concurrent.ScopedRunner;
import app.bridge.BridgeHost;
import app.capture.CameraOwner;
import app.capture.SurfaceConsumer;
import app.capture.SurfaceOwner;
import app.capture.SurfaceRequest;
import app.capture.SurfaceSession;
import app.capture.ViewHolderUpdate;
import app.config.CameraConfig;
import app.config.CameraEvent;
import app.config.CameraRequest;
import app.constants.MediaConstants;

import android.app.Activity;
import android.app.Application;
import android.print.PrintJob;
import android.util.Log;
import android.view.Choreographer;

import io.sentry.Breadcrumb;
import io.sentry.D0_2;
import io.sentry.ILogger;
import io.sentry.IScopes;
import io.sentry.ISentryExecutorService;
import io.sentry.ISpan;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.U0;
import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.android.core.FeedbackShakeIntegration;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.anr.AnrProfilingIntegration;
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector;
import io.sentry.android.core.v0_2;
import io.sentry.android.core.z0_2;
import io.sentry.android.replay.ReplayIntegration;
import io.sentry.android.replay.ScreenshotRecorderConfig;
import io.sentry.android.replay.util.ReplayExecutorService;
import io.sentry.ndk.NativeScope;
import io.sentry.protocol.User;
import io.sentry.u1_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class DispatchTask implements Runnable {
    /**
     * Chooses the branch in run; the two typed constructors below fix it at 8 and 28.
     */
    public final int taskId;
    /**
     * Cast in run to the receiver type of the chosen branch, so it must match taskId or run throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * Cast in run to the input type of the chosen branch; case 17 accepts null here, and most
     * other branches dereference it.
     */
    public final Object argument;

    /**
     * General form: the caller supplies the id and both objects and is responsible for their types
     * matching that id's branch.
     */
    public DispatchTask(int i, Object obj, Object obj2) {
        this.taskId = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Declared outside the switch so case 11's catch block can tell whether the dialog object
        // was built before the failure.
        z0_2 feedbackDialog = null;
        // Stays null unless case 16 finds non-empty breadcrumb data that serializes without error.
        String serializedData = null;
        Object arg = this.argument;
        Object receiver = this.target;
        // Every branch ends in return or a thrown exception, so no case falls through into the
        // next.
        switch (this.taskId) {
            case 0:
                ((ConsumerHolder) receiver).consumer.accept((Event) arg);
                return;
            case 1:
                PlatformViewHolder platformViewHolder = (PlatformViewHolder) receiver;
                Releasable releasable = (Releasable) arg;
                // The check is by identity, so a release notice for any releasable other than the
                // one currently held leaves the holder attached.
                if (releasable == platformViewHolder.releasable) {
                    platformViewHolder.detach();
                    return;
                }
                return;
            case 2:
                SurfaceUpdateListener surfaceUpdateListener = (SurfaceUpdateListener) receiver;
                SurfaceUpdateHolder surfaceUpdateHolder = (SurfaceUpdateHolder) ((SurfaceUpdateSource) arg);
                ArrayList arrayList = (ArrayList) surfaceUpdateHolder.listeners.items;
                // The listener is removed from both the listener list and the pending collection,
                // so neither keeps a reference to it.
                arrayList.remove(surfaceUpdateListener);
                surfaceUpdateHolder.pending.remove(surfaceUpdateListener);
                return;
            case 3:
                JobWaiter jobWaiter = (JobWaiter) receiver;
                boolean[] waiting = (boolean[]) arg;
                PrintCallback printCallback = jobWaiter.callback;
                PrintJob printJob = jobWaiter.job;
                // A missing job is treated as state 6, so it takes the same "Unable to print"
                // failure path as a job reporting state 6.
                int state = printJob == null ? 6 : printJob.getInfo().getState();
                // State 5 reports success and state 7 reports failure with no message; both clear
                // waiting[0]. Any state other than 5, 6 or 7 leaves the flag set and reports
                // nothing.
                if (state == 5) {
                    printCallback.onFinished(jobWaiter, true, null);
                    waiting[0] = false;
                    return;
                } else if (state == 7) {
                    printCallback.onFinished(jobWaiter, false, null);
                    waiting[0] = false;
                    return;
                } else {
                    if (state == 6) {
                        printCallback.onFinished(jobWaiter, false, "Unable to print");
                        waiting[0] = false;
                        return;
                    }
                    return;
                }
            case 4:
                JobWaiter jobWaiter2 = (JobWaiter) receiver;
                Exception exc = (Exception) arg;
                PrintCallback printCallback2 = jobWaiter2.callback;
                PrintJob printJob2 = jobWaiter2.job;
                boolean completed = false;
                // Success is reported only when a job exists and says it is completed; otherwise
                // the outcome is false, with the exception's message (possibly null) as the
                // reason.
                if (printJob2 != null && printJob2.isCompleted()) {
                    completed = true;
                }
                printCallback2.onFinished(jobWaiter2, completed, exc.getMessage());
                return;
            case 5:
                ((U0) arg).s(((io.flutter.plugins.localauth.c_2) receiver).y0);
                return;
            case 6:
                D0_2 optionsHolder = (D0_2) receiver;
                ((ISentryExecutorService) arg).close(optionsHolder.getOptions().getShutdownTimeoutMillis());
                return;
            case 7:
                ((IScopes) receiver).flush(((SentryOptions) arg).getFlushTimeoutMillis());
                return;
            case 8:
                ActivityLifecycleIntegration.e((ISpan) receiver, (ISpan) arg);
                return;
            case 9:
                ((io.sentry.android.core.G_2) receiver).b((ILogger) arg);
                return;
            case 10:
                FeedbackShakeIntegration feedbackShakeIntegration = (FeedbackShakeIntegration) receiver;
                SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) arg;
                v0_2 shakeDetector = feedbackShakeIntegration.Y;
                Application application = feedbackShakeIntegration.X;
                ILogger logger = sentryAndroidOptions.getLogger();
                // Assigning the logger and calling b(application) under the receiver's lock keeps
                // both steps together against other code that locks the same object.
                synchronized (shakeDetector) {
                    shakeDetector.f = logger;
                    shakeDetector.b(application);
                }
                return;
            case 11:
                FeedbackShakeIntegration feedbackShakeIntegration2 = (FeedbackShakeIntegration) receiver;
                Activity activity = (Activity) arg;
                // Proceeds only when w0 is true, a(activity) returns false, and the activity is
                // neither finishing nor destroyed; otherwise nothing happens.
                if (feedbackShakeIntegration2.w0 && !feedbackShakeIntegration2.a(activity) && !activity.isFinishing() && !activity.isDestroyed()) {
                    Throwable error;
                    try {
                        feedbackShakeIntegration2.z0.getClass();
                        feedbackDialog = new z0_2(activity, null, null);
                        feedbackDialog.show();
                        return;
                    } catch (Throwable th) {
                        error = th;
                    }
                    // feedbackDialog is still null if construction threw, so b is called only when
                    // show() itself failed on an already built dialog.
                    if (feedbackDialog != null) {
                        feedbackShakeIntegration2.b(feedbackDialog);
                    }
                    feedbackShakeIntegration2.Z.getLogger().log(SentryLevel.ERROR, "Failed to show feedback dialog on shake.", error);
                    return;
                }
                return;
            case 12:
                z0_2 feedbackDialog2 = (z0_2) receiver;
                Activity activity2 = (Activity) arg;
                feedbackDialog2.getClass();
                // Uses the same live-activity guard as case 11 and skips show() silently when the
                // activity is finishing or destroyed.
                if (!activity2.isFinishing() && !activity2.isDestroyed()) {
                    feedbackDialog2.show();
                    return;
                }
                return;
            case 13:
                AnrProfilingIntegration anrProfilingIntegration = (AnrProfilingIntegration) receiver;
                io.sentry.android.core.anr.d_2 profileManager = (io.sentry.android.core.anr.d_2) arg;
                anrProfilingIntegration.getClass();
                // A null manager means there is nothing to close. An IOException from close is
                // logged as a warning and not rethrown.
                if (profileManager != null) {
                    try {
                        profileManager.close();
                        return;
                    } catch (IOException unused) {
                        anrProfilingIntegration.B0.g(SentryLevel.WARNING, "Failed to close AnrProfileManager");
                        return;
                    }
                }
                return;
            case 14:
                SentryFrameMetricsCollector sentryFrameMetricsCollector = (SentryFrameMetricsCollector) receiver;
                ILogger iLogger = (ILogger) arg;
                int i2 = SentryFrameMetricsCollector.K0;
                try {
                    // Each lookup has its own try block, so failing to obtain the Choreographer is
                    // logged and does not stop the field lookup below.
                    sentryFrameMetricsCollector.D0 = Choreographer.getInstance();
                } catch (Throwable th) {
                    iLogger.log(SentryLevel.ERROR, "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.", th);
                }
                try {
                    // getDeclaredField finds the field even though it is not public, and only
                    // NoSuchFieldException is caught here.
                    Field declaredField = Choreographer.class.getDeclaredField("mLastFrameTimeNanos");
                    sentryFrameMetricsCollector.E0 = declaredField;
                    // Lets later reflective reads of this field skip Java's access checks.
                    declaredField.setAccessible(true);
                    return;
                } catch (NoSuchFieldException e) {
                    iLogger.log(SentryLevel.ERROR, "Unable to get the frame timestamp from the choreographer: ", e);
                    return;
                }
            case 15:
                io.sentry.android.ndk.d_2 ndkScope = (io.sentry.android.ndk.d_2) receiver;
                u1_2 traceContext = (u1_2) arg;
                NativeScope nativeScope = ndkScope.b;
                // Both ids are turned into strings before the native call, which takes plain
                // strings.
                String traceId = traceContext.X.toString();
                String spanId = traceContext.Y.a();
                nativeScope.getClass();
                NativeScope.nativeSetTrace(traceId, spanId);
                return;
            case 16:
                io.sentry.android.ndk.d_2 ndkScope2 = (io.sentry.android.ndk.d_2) receiver;
                Breadcrumb breadcrumb = (Breadcrumb) arg;
                SentryOptions sentryOptions = ndkScope2.a;
                // A null level is passed on as null. Locale.ROOT keeps the lowercase name
                // independent of the device locale; for example, the name "ERROR" becomes "error".
                String lowerCase = breadcrumb.getLevel() != null ? breadcrumb.getLevel().name().toLowerCase(Locale.ROOT) : null;
                String format = TimestampFormatter.format(breadcrumb.getTimestamp());
                // Anything thrown while reading or serializing the data is logged and
                // serializedData stays null, so the breadcrumb is still sent, just without data.
                try {
                    Map<String, Object> data = breadcrumb.getData();
                    // Empty data is not serialized, so an empty map reaches the native layer as
                    // null rather than as a serialized empty map.
                    if (!data.isEmpty()) {
                        serializedData = sentryOptions.getSerializer().serialize(data);
                    }
                } catch (Throwable th) {
                    sentryOptions.getLogger().log(SentryLevel.ERROR, th, "Breadcrumb data is not serializable.");
                }
                NativeScope nativeScope2 = ndkScope2.b;
                String message = breadcrumb.getMessage();
                String category = breadcrumb.getCategory();
                String type = breadcrumb.getType();
                nativeScope2.getClass();
                // All six values are passed positionally; the level and data may be null, as
                // computed above.
                NativeScope.nativeAddBreadcrumb(lowerCase, message, category, type, format, serializedData);
                return;
            case 17:
                io.sentry.android.ndk.d_2 ndkScope3 = (io.sentry.android.ndk.d_2) receiver;
                User user = (User) arg;
                NativeScope nativeScope3 = ndkScope3.b;
                // A null user clears the native user instead of setting one with empty fields.
                if (user == null) {
                    nativeScope3.getClass();
                    NativeScope.nativeRemoveUser();
                    return;
                }
                String id = user.getId();
                String email = user.getEmail();
                String ipAddress = user.getIpAddress();
                String username = user.getUsername();
                nativeScope3.getClass();
                NativeScope.nativeSetUser(id, email, ipAddress, username);
                return;
            case 18:
                ReplayIntegration.t((ReplayIntegration) receiver, (CountDownLatch) arg);
                return;
            case 19:
                ((io.sentry.android.replay.capture.e_2) receiver).e((Date) arg);
                return;
            case 20:
                File file = (File) receiver;
                io.sentry.android.replay.capture.h_2 replayCapture = (io.sentry.android.replay.capture.h_2) arg;
                io.sentry.util.a_2.g(file);
                replayCapture.f(-1);
                return;
            case 21:
                io.sentry.android.replay.l_2 finalizeTask = (io.sentry.android.replay.l_2) receiver;
                SentryOptions sentryOptions2 = (SentryOptions) arg;
                // The Throwable is caught and logged with the task's name, so a failure does not
                // escape run.
                try {
                    finalizeTask.run();
                    return;
                } catch (Throwable th) {
                    sentryOptions2.getLogger().log(SentryLevel.ERROR, "Failed to execute task ReplayIntegration.finalize_previous_replay", th);
                    return;
                }
            case 22:
                Runnable runnable = (Runnable) receiver;
                ReplayExecutorService replayExecutorService = (ReplayExecutorService) arg;
                // Any Throwable from the wrapped task is logged through the receiver's Y logger
                // and not rethrown.
                try {
                    runnable.run();
                    return;
                } catch (Throwable th) {
                    ILogger logger2 = replayExecutorService.Y.getLogger();
                    SentryLevel sentryLevel = SentryLevel.ERROR;
                    StringBuilder sb = new StringBuilder("Failed to execute task ");
                    // The name is appended only for a g_2 runnable. Any other runnable logs just
                    // "Failed to execute task " with nothing after it.
                    Object taskName = "";
                    if (runnable instanceof io.sentry.android.replay.util.g_2) {
                        taskName = ((io.sentry.android.replay.util.g_2) runnable).X;
                    }
                    sb.append(taskName);
                    logger2.log(sentryLevel, sb.toString(), th);
                    return;
                }
            case 23:
                io.sentry.flutter.c_2 flutterRecorder = (io.sentry.flutter.c_2) receiver;
                ScreenshotRecorderConfig screenshotRecorderConfig = (ScreenshotRecorderConfig) arg;
                // The recording width, height and frame rate are forwarded together. Only
                // Exception is caught, and it is logged under the tag "Sentry".
                try {
                    flutterRecorder.X.replayConfigChanged(screenshotRecorderConfig.getRecordingWidth(), screenshotRecorderConfig.getRecordingHeight(), screenshotRecorderConfig.getFrameRate());
                    return;
                } catch (Exception e) {
                    Log.w("Sentry", "Failed to propagate configuration change to Flutter", e);
                    return;
                }
            case 24:
                ScopedRunner scopedRunner = (ScopedRunner) receiver;
                Runnable runnable2 = (Runnable) arg;
                scopedRunner.getClass();
                try {
                    runnable2.run();
                    return;
                } finally {
                    scopedRunner.release();
                }
            case 25:
                ((BridgeHost) ((MultiDispatcher) receiver).secondary).hierarchy.attach((ViewHierarchyHolder) arg);
                return;
            case 26:
                String configTag = MediaConstants.TAG;
                // Applies the camera owner's config to the incoming request through
                // MultiDispatcher's static helper; the owner is reached through the event holder's
                // consumer.
                MultiDispatcher.applyConfig(((SurfaceConsumer) ((EventHolder) receiver).consumer).owner.config, (SurfaceRequest) arg);
                return;
            case 27:
                EventHolder eventHolder2 = (EventHolder) receiver;
                ViewHierarchyHolder viewHierarchyHolder = (ViewHierarchyHolder) arg;
                SurfaceConsumer surfaceConsumer2 = (SurfaceConsumer) eventHolder2.consumer;
                String viewTag = MediaConstants.TAG;
                CameraOwner cameraOwner2 = surfaceConsumer2.owner;
                // The holder is stored before event 25 is sent, so the owner already holds it when
                // sendEvent runs.
                cameraOwner2.viewHolder = viewHierarchyHolder;
                cameraOwner2.listeners.sendEvent(25, new ViewHolderUpdate(viewHierarchyHolder));
                return;
            case 28:
                EventHolder eventHolder3 = (EventHolder) receiver;
                MediaSurface mediaSurface = (MediaSurface) arg;
                SurfaceConsumer surfaceConsumer3 = (SurfaceConsumer) eventHolder3.consumer;
                String surfaceTag = MediaConstants.TAG;
                CameraOwner cameraOwner3 = surfaceConsumer3.owner;
                // Records the surface on the owner, then posts the current request under code 1017
                // with a CameraEvent built from 24.
                cameraOwner3.pendingSurface = mediaSurface;
                CameraConfig cameraConfig2 = cameraOwner3.cameraConfig;
                cameraConfig2.post(cameraConfig2.createCurrentRequest(), 1017, new CameraEvent(24));
                return;
            default:
                EventHolder eventHolder = (EventHolder) receiver;
                SurfaceSession surfaceSession = (SurfaceSession) arg;
                // The empty block acquires and releases the session's monitor, so this branch
                // first waits for any thread currently holding that lock.
                synchronized (surfaceSession) {
                }
                SurfaceConsumer surfaceConsumer = (SurfaceConsumer) eventHolder.consumer;
                String sessionTag = MediaConstants.TAG;
                CameraOwner cameraOwner = surfaceConsumer.owner;
                CameraConfig cameraConfig = cameraOwner.cameraConfig;
                // The request is built from the frame-rate range currently stored in the config's
                // range value.
                FrameRateRange frameRateRange = (FrameRateRange) cameraConfig.range.value;
                CameraRequest createRequest = cameraConfig.createRequest(frameRateRange);
                // The callback carries id 28 together with the same request and session, so the
                // follow-up can reach both.
                cameraConfig.post(createRequest, 1020, new CallbackAdapter(28, createRequest, surfaceSession));
                // pendingSurface is cleared only after the request has been posted.
                cameraOwner.pendingSurface = null;
                return;
        }
    }

    /**
     * Fixes the id at 8, so run passes the two spans to ActivityLifecycleIntegration.e.
     */
    public DispatchTask(ActivityLifecycleIntegration activityLifecycleIntegration, ISpan iSpan, ISpan iSpan2) {
        this.taskId = 8;
        this.target = iSpan;
        this.argument = iSpan2;
    }

    /**
     * Fixes the id at 28, so run stores the media surface on the camera owner and posts a request.
     */
    public DispatchTask(EventHolder eventHolder, MediaSurface mediaSurface, SurfaceOwner surfaceOwner) {
        this.taskId = 28;
        this.target = eventHolder;
        this.argument = mediaSurface;
    }
}
