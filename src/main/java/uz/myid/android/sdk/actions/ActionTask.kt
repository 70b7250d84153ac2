/*
 * Carries one deferred action as a Runnable: the kind picks a branch of run(), which casts the
 * stored target and payload to the types that branch expects and applies the payload to the
 * target. Branches set text on a view, hand a bitmap or camera side to a screen, forward argument
 * arrays to static dispatch routines, deliver a capture result or notification string, or store a
 * user id and queue a reset. Several branches also update static counters in the host classes,
 * kept in 0..127 by modulo 128.
 */
package uz.myid.android.sdk.actions

import android.graphics.Bitmap
import android.widget.TextView
import callbacks.ValueConsumer
import capture.CaptureResult
import reporting.Notifier
import reporting.SessionHolder
import session.UserMetadata
import tasks.ResetTask
import text.StringLimiter
import tokens.ActivityToken
import tokens.ClientToken
import tokens.HelperToken
import tokens.IntentToken
import uz.myid.android.sdk.crypto.IDFlowClient2
import uz.myid.android.sdk.flow.IDFlowClient
import uz.myid.android.sdk.flow2.CountdownLoop
import uz.myid.android.sdk.core.flow2.FlowIntent
import uz.myid.android.sdk.flow2.IdentActivity
import uz.myid.android.sdk.idflow.ActivityHelper
import uz.myid.android.sdk.crypto2.CameraSide
import uz.myid.android.sdk.flow.IDFlowClient.Callback
import workers.Dispatcher
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * The caller must pair target and payload with kind so the casts in run() match; otherwise the
 * chosen branch throws ClassCastException.
 */
class ActionTask(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 0 through 9 have their own branches, and any other value, including a negative
        // one, runs the user-id update.
        when(kind){
            0 -> {
                val host = target as IDFlowHost
                val text = payload as String
                // The next statement overwrites this with branchSeed + 79, so a seed of 1 leaves
                // branchState at 80.
                IDFlowHost.branchState = (IDFlowHost.branchSeed + 47) % 128
                IDFlowHost.branchState = (IDFlowHost.branchSeed + 79) % 128
                // messageView holds its view untyped, so it is cast to TextView before the payload
                // text is assigned.
                val view = host.messageView.value as TextView
                val step = IDFlowHost.branchState + 9
                IDFlowHost.branchSeed = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                view.text = text
                val nextStep = IDFlowHost.branchSeed + 29
                IDFlowHost.branchState = nextStep % 128
                if (nextStep % 2 != 0) {
                    throw NullPointerException()
                }
                return
            }

            1 -> {
                IDFlowClient2.applyBitmap(target as IDFlowClient2, payload as Bitmap)
                return
            }

            2 -> {
                val args = arrayOf<Any?>(target as IDFlowClient, payload as String)
                val mark = IDFlowClient.branchMark
                val first = ClientToken.next()
                val second = ClientToken.next()
                // Two tokens are fetched into locals and two more inline, then passed in a
                // different positional order, so reordering the next() calls changes which
                // argument gets which value.
                IDFlowClient.dispatch(1104671100, -1104671100, ClientToken.next(), second, ClientToken.next(), first, args)
                return
            }

            3 -> {
                // This packs the arguments the same way as kind 2, but for a FlowIntent target.
                val args = arrayOf<Any?>(target as FlowIntent, payload as String)
                val mark = FlowIntent.branchMark
                val first = IntentToken.next()
                FlowIntent.dispatch(IntentToken.next(), -1813205664, 1813205673, IntentToken.next(), IntentToken.next(), first, args)
                return
            }

            4 -> {
                val args = arrayOf<Any?>(target as IdentActivity)
                val text = payload as String
                IdentActivity.branchState = (IdentActivity.branchSeed + 121) % 128
                val first = ActivityToken.next()
                // The dispatch result is cast to TextView and given the payload text, so this
                // argument array must make the routine return a view.
                val second = ActivityToken.next()
                (IdentActivity.dispatch(614480555, -614480553, ActivityToken.next(), second, ActivityToken.next(), first, args) as TextView)
                    .text = text
                IdentActivity.branchSeed = (IdentActivity.branchState + 123) % 128
                return
            }

            5 -> {
                // Here the target is the IDFlowClient callback and the payload is the
                // IdentActivity, and both go to IdentActivity's dispatch.
                val args = arrayOf<Any?>(target as Callback, payload as IdentActivity)
                val mark = IdentActivity.branchMark
                val first = ActivityToken.next()
                val second = ActivityToken.next()
                IdentActivity.dispatch(732465896, -732465885, ActivityToken.next(), second, ActivityToken.next(), first, args)
                return
            }

            6 -> {
                val activity = target as IdentActivity
                val side = payload as CameraSide
                // Both parity paths make the same IdentActivity counter update and then pass the
                // payload side to bindCamera.
                val step = CountdownLoop.branchState + 57
                CountdownLoop.branchSeed = step % 128
                if (step % 2 != 0) {
                    val activityStep = IdentActivity.branchState + 93
                    IdentActivity.branchSeed = activityStep % 128
                    val parity = activityStep % 2
                    activity.bindCamera(side)
                    if (parity == 0) {
                        throw NullPointerException()
                    }
                    val loopStep = CountdownLoop.branchSeed + 33
                    CountdownLoop.branchState = loopStep % 128
                    if (loopStep % 2 != 0) {
                        val quotient = 31 / 0
                    }
                    return
                }
                val activityStep = IdentActivity.branchState + 93
                IdentActivity.branchSeed = activityStep % 128
                val parity = activityStep % 2
                activity.bindCamera(side)
                if (parity != 0) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }

            7 -> {
                val helper = target as ActivityHelper
                val text = payload as String
                // In both paths the TextView comes from the same dispatch call, with the helper as
                // its only argument.
                val step = ActivityHelper.branchState + 11
                ActivityHelper.branchSeed = step % 128
                if (step % 2 == 0) {
                    val args = arrayOf<Any?>(helper)
                    val first = HelperToken.next()
                    val second = HelperToken.next()
                    (ActivityHelper.dispatch(HelperToken.next(), second, -1570385471, HelperToken.next(), 1570385477, first, args) as TextView)
                        .text = text
                    val quotient = 75 / 0
                } else {
                    val args = arrayOf<Any?>(helper)
                    val first = HelperToken.next()
                    val second = HelperToken.next()
                    (ActivityHelper.dispatch(HelperToken.next(), second, -1570385471, HelperToken.next(), 1570385477, first, args) as TextView)
                        .text = text
                }
                return
            }

            8 -> {
                (target as ValueConsumer<CaptureResult>).accept(payload as CaptureResult)
                return
            }

            // The payload string is sent with the flag argument false.
            9 -> {
                (target as Notifier).send(payload as String, false)
                return
            }

            else -> {
                val holder = target as SessionHolder
                val userId = payload as String
                val metadata: UserMetadata = holder.controller.metadata
                // The id is passed through StringLimiter with the limit 1024, and the compare
                // below uses its result, which may be null.
                val sanitized: String? = StringLimiter.truncate(1024, userId)
                // userIdRef is both the lock and the stored value, and compare and set happen
                // under it. A changed id is stored with its mark true, and ResetTask(2, metadata)
                // is queued only after the lock is released.
                synchronized(metadata.userIdRef as AtomicMarkableReference<String?>) {
                    val current = (metadata.userIdRef as AtomicMarkableReference<String?>).reference
                    // Null matches only null; otherwise equals decides, so storing "abc" while
                    // "abc" is held counts as unchanged.
                    val unchanged = if (sanitized == null) {
                        current == null
                    } else {
                        sanitized == current
                    }
                    // The return leaves run() from inside the lock, so nothing is marked and no
                    // reset is queued.
                    if (unchanged) {
                        return
                    }
                    (metadata.userIdRef as AtomicMarkableReference<String?>).set(sanitized, true)
                }
                (metadata.dispatcher as Dispatcher).worker.submit(ResetTask(2, metadata))
                return
            }
        }
    }
}
