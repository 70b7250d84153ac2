/*
 * Decides for each frame, from the in-limits flag, whether a hold has lasted long enough or
 * whether the frame can be accepted, and it keeps the hold and progress state on the shared
 * client. While in limits, a hold timer starts on the first such frame. Once the timer reaches the
 * pose-dependent timeout, it is cleared, progress is reset and a step is dispatched. Otherwise a
 * frame is accepted only if the face center did not jump and the mesh matches any stored
 * reference. Accepted frames are recorded and dispatched, and one may become the reference.
 */
package uz.myid.android.sdk.capture.analysis

import android.graphics.RectF
import android.os.SystemClock
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.facemesh.FaceMesh
import guard.Noise
import uz.myid.android.sdk.crypto2.LivenessStep
import uz.myid.android.sdk.flow.HeadPose
import uz.myid.android.sdk.flow.createIntent
import kotlin.math.abs
import kotlin.math.sqrt

internal class FaceMeshTracker(
    private val client: IDFlowClient,
    private val rect: RectF,
    private val mesh: FaceMesh,
    private val face: Face,
    private val x: Int,
    private val y: Int
) : (Boolean, Boolean) -> Unit {
    override fun invoke(hasFaceMesh: Boolean, inLimits: Boolean) {
        // A null pose is treated like Center, so the center hold time applies before any pose is
        // set.
        val timeout = when (client.headPose) {
            null, HeadPose.Center -> client.centerHoldTime
            else -> client.turnHoldTime
        }

        if (inLimits) {
            // Zero means no hold is running, and every reset below writes zero so that the next
            // in-limits frame restarts the timer.
            if (client.holdStartTime == 0L)
                client.holdStartTime = SystemClock.elapsedRealtime()
            if (SystemClock.elapsedRealtime() - client.holdStartTime >= timeout) {
                // Clearing the start time makes the next in-limits frame begin a new hold instead
                // of firing again at once.
                client.holdStartTime = 0L
                client.resetProgress()
                // Indirect call: the opcode pair selects the target, the other ints are filler
                val args = arrayOf<Any?>(client, LivenessStep.GetCloser)
                val first = Noise.next()
                val second = Noise.next()
                IDFlowClient.dispatch(Noise.next(), Noise.next(), -362744101, first, second, 362744102, args)
            }
        } else {
            val faceCenterX = rect.centerX()

            // With width 1000 and a last center of 400, a center of 700 gives 0.3, which is over
            // 0.25, so the frame is a jump; a negative last center skips this test.
            if (!(client.lastFaceCenterX >= 0 && client.width > 0 && abs(faceCenterX - client.lastFaceCenterX) / client.width > .25f)) {
                if (client.referenceMesh != null) {
                    val faceMesh = IDFlowClient.meshSignature(mesh)
                    if (faceMesh != null) {
                        // Root mean square of the relative deviation from the reference mesh
                        var err = 0f
                        // The loop runs over the reference indices, so faceMesh is read at every
                        // index the reference has.
                        for (i in client.referenceMesh!!.indices) {
                            val x = faceMesh[i]
                            val y = client.referenceMesh!![i]
                            // Each deviation is scaled by its reference value, so 11 against 10
                            // adds 0.01 to err.
                            val delta = (x - y) / y
                            err += delta * delta
                        }

                        // Four points each off by 10% give err 0.04 and a root mean square of 0.1,
                        // which passes.
                        if (!(sqrt(err / client.referenceMesh!!.size) < .12f)) {
                            client.lastFaceCenterX = -1f
                            client.holdStartTime = 0L
                            client.resetProgress()
                            return
                        }
                    }
                }

                // This center is kept for the next frame's jump test.
                client.lastFaceCenterX = faceCenterX
                client.holdStartTime = 0L
                val listener = client.listener
                if (listener != null) {
                    val flowClient = listener as uz.myid.android.sdk.flow.IDFlowClient
                    val boundingBox = mesh.boundingBox
                    flowClient.frames.add(
                        createIntent(
                            RectF(boundingBox),
                            face.headEulerAngleX,
                            face.headEulerAngleY,
                            face.headEulerAngleZ,
                            mesh.allPoints,
                            x,
                            y
                        )
                    )
                }
                val args = arrayOf<Any?>(client, face)
                val first = Noise.next()
                val second = Noise.next()
                IDFlowClient.dispatch(Noise.next(), Noise.next(), 119971519, first, second, -119971519, args)
                // The reference is taken only while one is pending and none is stored yet, so
                // later accepted frames do not replace it.
                if (client.pendingReference != null && client.referenceMesh == null) {
                    client.referenceMesh = IDFlowClient.meshSignature(mesh)
                }
            } else {
                // A jump clears the last center, so the following frame is not tested for a jump.
                client.lastFaceCenterX = -1f
                client.holdStartTime = 0L
                client.resetProgress()
            }
        }
    }
}
