package uz.myid.android.sdk.crypto2

import app.dispatch.IndexedCallback
import uz.myid.android.sdk.crypto.config.IntentConfig

/** Holds an [IntentConfig] together with a lazily computed value derived from it. */
class IntentHolder(@JvmField val intent: IntentConfig) {
    /**
     * Created once per holder. The derived value is computed on first read, not at construction.
     */
    @JvmField
    val lazyHolder: r9.i_2 = H5.y_2.b(IndexedCallback(24, this))

    companion object {
        @JvmField
        var sequenceA: Int = 0
        @JvmField
        var sequenceB: Int = 1
    }
}
