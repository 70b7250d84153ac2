/*
 * Invoked with each frame's metadata, it wraps the metadata in a FrameResult bound to the owning
 * tracker. It then passes a ResultCallback built from the tracker's result target and that result,
 * together with the enabled flag, to R.b0_2.a and returns what that call returns.
 */
package app.dispatch

import app.loader.ResultCallback

class FrameResultCallback : (Any?) -> Any? {

    @JvmField
    val owner: FrameTracker

    @JvmField
    val enabled: Boolean

    constructor(components: FrameTracker, enabled: Boolean) {
        this.owner = components
        this.enabled = enabled
    }

    override fun invoke(frameMetadata: Any?): Any? {
        val metadata = frameMetadata as F.s_2
        val y = FrameResult(metadata, owner)
        val target = owner.resultTarget
        metadata.X.getFrameNumber()
        return R.b0_2.a(ResultCallback(target, y), enabled)
    }
}
