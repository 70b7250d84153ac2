/*
 * Runnable that carries several kinds of deferred event over one target, payload and int code,
 * chosen by kind. Kind 0 tells a CaptureWrapper how many items a ResultData holds. Kind 1 passes a
 * change to each live entry in a copy-on-write listener set. Kind 2 enqueues the payload on a
 * request queue. Kind 3 delivers a Serializable result to a ResultRegistry by request code. Any
 * other kind reports a failed IntentSender launch to the registry as a cancelled result.
 */
package app.dispatch;

import android.content.Intent;
import android.content.IntentSender;

import java.io.Serializable;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import app.result.ResultData;
import app.capture.CaptureWrapper;
import app.bridge2.DispatchAdapter;
import checksum.ChangeListener;
import checksum.ListenerEntry;
import app.requests.RequestQueue;
import app.queue.QueueHolder;
import app.registry.ResultRegistry;
import app.callbacks.CallbackEntry;
import app.callbacks.Consumer2;

public final class EventDispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int requestCode;

    /**
     * General form: the caller picks kind, and the int serves as request code, listener counter
     * value or queue argument, depending on kind.
     */
    public EventDispatchTask(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.target = obj;
        this.requestCode = i;
        this.payload = obj2;
    }

    public EventDispatchTask(CaptureWrapper captureWrapper, ClosableHolder closableHolder, ResultData resultData, int i) {
        this.kind = 0;
        this.target = captureWrapper;
        this.payload = resultData;
        this.requestCode = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CaptureWrapper captureWrapper = (CaptureWrapper) this.target;
                ResultData resultData = (ResultData) this.payload;
                int i = this.requestCode;
                int count = ClosableHolder.count(resultData);
                captureWrapper.notifyCount(count, i);
                return;
            case 1:
                CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) this.target;
                ChangeListener changeListener = (ChangeListener) this.payload;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // during the loop do not disturb this pass.
                Iterator it = copyOnWriteArraySet.iterator();
                while (it.hasNext()) {
                    ListenerEntry listenerEntry = (ListenerEntry) it.next();
                    // Entries marked removed are skipped. A code of -1 skips only the counter
                    // update; the entry is still marked notified and invoked.
                    if (!listenerEntry.removed) {
                        int i2 = this.requestCode;
                        if (i2 != -1) {
                            listenerEntry.counter.record(i2);
                        }
                        listenerEntry.notified = true;
                        changeListener.invoke(listenerEntry.listener);
                    }
                }
                return;
            case 2:
                QueueHolder queueHolder = (QueueHolder) this.target;
                RequestQueue requestQueue = (RequestQueue) queueHolder.queue;
                requestQueue.enqueue(this.requestCode, this.payload);
                return;
            case 3:
                ResultRegistry resultRegistry = (ResultRegistry) this.target;
                Serializable serializable = (Serializable) ((DispatchAdapter) this.payload).target;
                // The request code is first mapped to a string key, and an unknown code drops the
                // result without effect.
                String str = (String) resultRegistry.keyToRequest.get(this.requestCode);
                if (str != null) {
                    CallbackEntry callbackEntry = (CallbackEntry) resultRegistry.keyInfo.get(str);
                    Consumer2 consumer2 = callbackEntry != null ? callbackEntry.callback : null;
                    // With a callback registered, the value is passed only if the key was still in
                    // pendingCallbacks. Removing it there also clears that mark, so a second
                    // delivery for the same key is ignored.
                    if (consumer2 != null) {
                        if (resultRegistry.pendingCallbacks.remove(str)) {
                            consumer2.accept(serializable);
                            return;
                        }
                        return;
                    }
                    // With no callback registered, the key leaves pending and the result is kept
                    // in stored under that key.
                    resultRegistry.pending.remove(str);
                    resultRegistry.stored.put(str, serializable);
                    return;
                }
                return;
            default:
                ResultRegistry resultRegistry2 = (ResultRegistry) this.target;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.payload;
                // The exception is carried in an Intent under the androidx Activity Result
                // contract's action and extra names. Result code 0 (Activity.RESULT_CANCELED)
                // marks the request as not completed.
                Intent putExtra = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException);
                resultRegistry2.dispatchResult(this.requestCode, 0, putExtra);
                return;
        }
    }
}
