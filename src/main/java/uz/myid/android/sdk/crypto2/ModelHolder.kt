package uz.myid.android.sdk.crypto2

import app.dispatch.IndexedCallback
import uz.myid.android.sdk.detection.model.DetectionModel

/** Holds a [DetectionModel] together with a lazily computed value derived from it. */
class ModelHolder(@JvmField val model: DetectionModel) {
    /**
     * Created once per holder. The derived value is computed on first read, not at construction.
     */
    @JvmField
    val lazyHolder: r9.i_2 = H5.y_2.b(IndexedCallback(25, this))

    companion object {
        @JvmField
        var sequenceA: Int = 0
        @JvmField
        var sequenceB: Int = 1
    }
}
