/*
 * Runnable that passes one int argument to one target object and switches on kind to pick an
 * action for that target's type. The actions cover capture completion, thread priority, audio
 * focus, session state, camera config events, surface channel updates, request results, scrolling,
 * button icon size, Flutter system-UI visibility, audio buffer resizing, encoder input frames,
 * decoder index updates and side-sheet positioning. The target is stored as Object and cast in
 * run. The kind given at construction must therefore match the target's type, or run throws
 * ClassCastException.
 */
package app.dispatch;

import android.os.Looper;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.gms.internal.mlkit_vision_mediapipe.a2_2;

import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.Reference;
import java.util.Arrays;

import app.bridge.AppLog;
import app.bridge.CheckUtils;
import app.dispatch3.MultiDispatcher;
import app.dispatch3.SavedStateRegistry;
import app.tasks2.PlatformViewHolder;
import checksum.ChannelCounter;
import checksum.ChannelHost;
import checksum.MediaConstants;
import app.surface.SurfaceConsumer;
import app.surface.SurfaceIndex;
import app.surface.SurfaceRecord;
import app.surface.SurfaceSlot;
import app.config.CameraConfig;
import app.config.ConfigEvent;
import app.pending.RequestSession;
import app.session.RequestHolder;
import app.session.SessionHolder;
import app.session.SessionState;
import app.session.Gate;
import app.handlers.ResultCallback;
import app.scroll.ScrollListener;
import app.focus.FocusHolder;
import app.capture.CaptureWrapper;
import app.decoder.DecoderHolder;
import app.decoder.Decoder;
import app.recorder.CodecCallback;
import app.recorder.RecorderController;
import app.audio.AudioDelegate;

public final class GenericRunnable implements Runnable {
    public final int kind;
    public final int arg;
    public final Object target;

    /**
     * Kind 1: run sets the executing thread's priority to the given value, then runs the wrapped
     * task on that thread.
     */
    public GenericRunnable(int i, Runnable runnable) {
        this.kind = 1;
        this.arg = i;
        this.target = runnable;
    }

    public GenericRunnable(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.arg = i;
    }

    /**
     * Kind 4: the int is used as an index into the record's slots array.
     */
    public GenericRunnable(SurfaceRecord surfaceRecord, int i, boolean z) {
        this.kind = 4;
        this.target = surfaceRecord;
        this.arg = i;
    }

    @Override
    public final void run() {
        int i = this.arg;
        Object obj = this.target;
        boolean z = false;
        switch (this.kind) {
            case 0:
                ((CaptureWrapper) obj).onDone(i);
                return;
            case 1:
                Runnable runnable = (Runnable) obj;
                // Nothing restores the old priority afterwards, so the change stays on the
                // executing thread after this task returns.
                android.os.Process.setThreadPriority(i);
                runnable.run();
                return;
            case 2:
                ((FocusHolder) obj).listener.onAudioFocusChange(i);
                return;
            case 3:
                SessionHolder sessionHolder = (SessionHolder) obj;
                // Dispatch happens only while the holder's active flag is set, and events that
                // arrive after it is cleared are dropped.
                if (sessionHolder.active.get()) {
                    SessionState sessionState = (SessionState) sessionHolder.session.state;
                    sessionState.dispatch(i);
                    return;
                }
                return;
            case 4:
                SurfaceRecord surfaceRecord = (SurfaceRecord) obj;
                CameraConfig cameraConfig = surfaceRecord.config;
                // An index outside the slots array throws ArrayIndexOutOfBoundsException before
                // any event is sent.
                int i2 = ((SurfaceSlot) surfaceRecord.slots[i].slot).index;
                // Each call takes a fresh request id from the config before the event is sent.
                cameraConfig.sendEvent(cameraConfig.newRequestId(), 1033, new ConfigEvent(5));
                return;
            case 5:
                String mediaTag = MediaConstants.TAG;
                ChannelCounter channelCounter = ((SurfaceConsumer) ((MultiDispatcher) obj).secondary).owner.channel;
                SurfaceIndex surfaceIndex2 = new SurfaceIndex(i);
                Runnable dispatchRunnable = new DispatchRunnable(18, channelCounter, surfaceIndex2);
                Looper myLooper = Looper.myLooper();
                ChannelHost channelHost = (ChannelHost) channelCounter.host;
                // This must run on the looper of the channel host's handler. The check fails
                // before the counter or channel is touched.
                CheckUtils.check(myLooper == channelHost.handler.getLooper() ? true : z);
                channelCounter.count++;
                channelCounter.post(dispatchRunnable);
                Integer num = (Integer) channelCounter.last;
                channelCounter.update(i);
                return;
            case 6:
                RequestSession requestSession = (RequestSession) ((RequestHolder) obj).requestSession;
                ResultCallback resultCallback = (ResultCallback) requestSession.callback;
                // A session with no callback set drops the result.
                if (resultCallback != null) {
                    resultCallback.onResult(i);
                    return;
                }
                return;
            case 7:
                ((ScrollListener) obj).onScroll(i);
                return;
            case 8:
                MaterialButton materialButton = (MaterialButton) obj;
                int[] iArr = MaterialButton.j1;
                materialButton.setIconSize(i);
                return;
            case 9:
                io.flutter.plugin.platform.d_2 uiListener = (io.flutter.plugin.platform.d_2) obj;
                SavedStateRegistry savedStateRegistry = (SavedStateRegistry) uiListener.b.y0;
                // Flag 4 is the fullscreen flag; when it is clear the system overlays are visible.
                if ((i & 4) == 0) {
                    // The visibility flag travels as a one-element argument list, and the null
                    // handler means no reply is awaited from the Flutter side.
                    MethodChannel methodChannel = (MethodChannel) savedStateRegistry.channel;
                    Boolean bool = Boolean.TRUE;
                    methodChannel.invokeMethod("SystemChrome.systemUIChange", Arrays.asList(bool), null);
                    return;
                }
                MethodChannel methodChannel2 = (MethodChannel) savedStateRegistry.channel;
                Boolean bool2 = Boolean.FALSE;
                methodChannel2.invokeMethod("SystemChrome.systemUIChange", Arrays.asList(bool2), null);
                return;
            case 10:
                AudioDelegate audioDelegate = (AudioDelegate) obj;
                int i3 = audioDelegate.bufferSize;
                // Only a different size is applied, and it is rounded down to whole frames. For
                // example, i = 1000 with frameSize 4 gives 1000, and with frameSize 6 gives 996,
                // since 1000/6 = 166 and 166*6 = 996. A frameSize of 0 throws ArithmeticException.
                if (i3 != i) {
                    int i4 = audioDelegate.frameSize;
                    audioDelegate.bufferSize = (i / i4) * i4;
                    String tag = "BufferedAudioStream";
                    StringBuilder start = a2_2.q("Update buffer size from ", i3, " to ");
                    start.append(audioDelegate.bufferSize);
                    AppLog.info(tag, start.toString());
                    return;
                }
                return;
            case 11:
                CodecCallback codecCallback = (CodecCallback) obj;
                RecorderController recorderController = codecCallback.recorder;
                // Input frames that arrive after the codec was reset are logged and dropped.
                if (codecCallback.reset) {
                    AppLog.warn(recorderController.tag, "Receives input frame after codec is reset.");
                    return;
                }
                // State ordinals 1 to 6 queue the frame index and process it at once, and 0, 7 and
                // 8 drop it. Any other ordinal throws.
                switch (recorderController.state.ordinal()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        recorderController.pending.offer(i);
                        recorderController.process();
                        return;
                    case 0:
                    case 7:
                    case 8:
                        return;
                    default:
                        throw new IllegalStateException("Unknown state: " + recorderController.state);
                }
            case 12:
                DecoderHolder decoderHolder = (DecoderHolder) obj;
                // Only while active: the index is stored on the decoder, then the gate is released
                // if it matches, then the queue is updated, then the platform view is released if
                // it matches.
                if (decoderHolder.active.get()) {
                    Decoder decoder = decoderHolder.owner.decoder;
                    decoder.index = i;
                    Gate gate = decoder.gate;
                    if (gate.matches(i)) {
                        gate.release();
                    }
                    decoder.queue.update(i);
                    PlatformViewHolder platformViewHolder = decoder.view;
                    if (platformViewHolder.matches(i)) {
                        platformViewHolder.release();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Default kind: the behavior is called with i only while its view reference is set
                // and not yet cleared. Otherwise this is a no-op.
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                Reference reference = sideSheetBehavior.I0;
                View view = reference == null ? null : (View) reference.get();
                if (view != null) {
                    sideSheetBehavior.z(view, i, false);
                    return;
                }
                return;
        }
    }
}
