/*
 * Coroutine body that derives a mode number from a set of keys and writes it into a shared
 * SyncState. It builds a StateSource over the keys and reads the current value only if the
 * snapshot reports ready. It uses the value's entry id as the mode, falling back to 1. The mode is
 * compared and written under the state's lock, and refresh runs outside the lock only when the
 * mode changed. An empty key set does nothing.
 */
package app.dispatch;

import java.util.Set;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import app.context.Continuation;
import app.coroutine.CoroutineSingletons;
import app.loader.StateSource;
import app.scope.CoroutineScope;
import app.core.Unit;
import app.capture.CaptureConfigEntry;
import app.capture.StateSnapshot;
import app.capture.StateValue;
import app.continuations.ContinuationBase;

public final class StateSyncCoroutine extends ContinuationBase implements Function2 {
    public final Set keys;
    public final SyncState state;

    public StateSyncCoroutine(Continuation continuation, Set set, SyncState syncState) {
        super(2, continuation);
        this.keys = set;
        this.state = syncState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gives a new coroutine object that shares the same key set and SyncState.
        return new StateSyncCoroutine(continuation, this.keys, this.state);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        if (!this.keys.isEmpty()) {
            StateSource stateSource = new StateSource(this.keys, true);
            boolean isReady = ((StateSnapshot) stateSource.snapshot.getValue()).isReady();
            StateValue stateValue = null;
            if (isReady) {
                stateValue = (StateValue) stateSource.valueFlow.getValue();
            }
            // Example: a snapshot that is not ready, a null value, a null entry or an id of -1 all
            // leave the mode at 1, while an entry id of 4 gives mode 4.
            int i = 1;
            if (stateValue != null) {
                CaptureConfigEntry captureConfigEntry = stateValue.entry;
                // An id of -1 means none is set, so the default of 1 stays.
                if (captureConfigEntry != null && captureConfigEntry.id != -1) {
                    i = captureConfigEntry.id;
                }
            }
            SyncState syncState = this.state;
            // Because the compare and write happen together under the lock, only the caller that
            // actually changes the mode sees z true for that value.
            synchronized (syncState.lock) {
                if (syncState.mode != i) {
                    syncState.mode = i;
                    z = true;
                } else {
                    z = false;
                }
            }
            // refresh is called after the lock is released, so it never runs while holding it.
            if (z) {
                syncState.refresh();
            }
        }
        return Unit.INSTANCE;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once on the calling thread with Unit as input and returns Unit. The
        // body has no suspension point, so nothing is left pending.
        StateSyncCoroutine coroutine = (StateSyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
