/*
 * Stands in for many small single-argument callbacks. An integer kind picks the branch in invoke,
 * and each branch casts the captured payload and the call argument to the types it expects. Most
 * kinds return Unit, while some return a Boolean, a String or whatever the called code returns.
 * The two secondary constructors fix the kind to 11 or 14 and keep only one of their arguments.
 */
package app.dispatch

import G5.P5_2
import android.app.Activity
import android.content.ContentResolver
import android.hardware.camera2.CaptureResult
import android.provider.ContactsContract
import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import uz.myid.android.sdk.capture.model.a_2
import uz.myid.android.sdk.flow2.IDFlowClient
import java.util.concurrent.CancellationException

class LambdaWrapper : (Any?) -> Any? {

    /**
     * Values 0 through 22 have their own branches in invoke, and any other value falls to the
     * completion handler in else.
     */
    @JvmField
    val kind: Int

    /**
     * The object that the selected branch casts to its own type, so its meaning depends entirely
     * on kind.
     */
    @JvmField
    val payload: Any?

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Stores only the string; the owner argument is dropped, and kind 11 reaches P7.l_2 through
     * its static members instead.
     */
    constructor(owner: P7.l_2, value: String) {
        kind = 11
        payload = value
    }

    /**
     * Stores only the mutex for kind 14; the owner argument is not kept.
     */
    constructor(mutex: Y9.c_2, owner: Y9.b_2) {
        kind = 14
        payload = mutex
    }

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // Clears the holder's job reference; the call argument is ignored.
            val holder = payload as JobHolder
            holder.job = null
            Unit
        }
        1 -> {
            val factory = payload as CameraGraphFactory
            val config = arg as E.j_2
            val creator = factory.graphCreator
            // Builds the graph under creator.c's lock, and check throws IllegalStateException once
            // creator.d is set, so no graph is created after that. Each name is "CameraGraph-"
            // followed by the number this call returns.
            synchronized(creator.c) {
                check(!creator.d)
                val counter = E.n_2.b
                val name = "CameraGraph-" + O9.b_2.b.incrementAndGet(counter)
                creator.c(config, E.n_2(name))
            }
        }
        2 -> {
            val deferred = payload as CompletableDeferred<Unit>
            // A second invocation does nothing, because complete returns false on a deferred that
            // is already completed.
            deferred.complete(Unit)
            Unit
        }
        3 -> {
            val owner = payload as F.J1_2
            owner.b.complete(Unit)
            Unit
        }
        4 -> {
            val owner = payload as F.G1_2
            val activeCamera = arg as F.d_2
            val target = owner.e
            // Wraps the reported active camera in F.H1_2 and forwards it to the owner's target.
            val update = F.H1_2(activeCamera)
            (target.x0 as R9.j_2).l(update)
            Unit
        }
        5 -> {
            // Appends the argument to the holder's queue, so items stay in the order they arrive;
            // kind 6 does the same for another holder type.
            val holder = payload as A1.b_2
            (holder.y0 as ArrayDeque<Any?>).addLast(arg)
            Unit
        }
        6 -> {
            val holder = payload as e7.p_2
            (holder.y0 as ArrayDeque<Any?>).addLast(arg)
            Unit
        }
        7 -> {
            val owner = payload as H8.l_2
            val index = arg as Int
            val target = owner.n
            // Does nothing unless a target is attached and its D call returns true for the index.
            if (target != null && target.D(index)) {
                target.N()
            }
            Unit
        }
        8 -> {
            val expected = payload as Map<*, *>
            val frameMetadata = arg as F.s_2
            // Returns true only if, for every key, the frame's value is among that key's allowed
            // values, and an empty map yields true. For example, {K: [2, 3]} matches a frame
            // reporting 3 for K but not one reporting 1.
            expected.all { (key, value) ->
                (value as List<*>).contains(frameMetadata.c(key as CaptureResult.Key<*>))
            }
        }
        9 -> {
            val owner = payload as Ka.n_2
            // A true argument pauses the player if one is set; false delegates to owner.d.
            if (arg as Boolean) {
                val player = owner.e
                if (player != null) {
                    player.pause()
                }
            } else {
                owner.d()
            }
            Unit
        }
        10 -> {
            val provider = payload as ResultProvider
            // Ignores the argument and returns the provider's result.
            provider.invoke()
        }
        11 -> {
            val value = payload as String
            val receiver = arg as p1.b_2
            // Hands the stored string to the receiver and then to P7.l_2.d, and returns null
            // rather than Unit.
            receiver.e(P7.l_2.d, value)
            P7.l_2.d(receiver, value)
            null
        }
        12 -> {
            val target = payload as F7.f_2
            (arg as R.M_2).a == target
        }
        13 -> {
            val data = payload as U.t_2
            // Passes the argument through data.n and stores the result back with data.l.
            data.l(data.n.apply_2(arg))
            Unit
        }
        14 -> {
            val mutex = payload as Y9.c_2
            // Calls f(null) on the captured mutex; the argument is ignored.
            mutex.f(null)
            Unit
        }
        15 -> {
            val resolver = payload as ContentResolver
            val batch = arg as List<String>
            // Joins one IndexedLambda(13) rendering per id with commas, while the ids themselves
            // are passed as selection arguments. Their count must therefore match the placeholders
            // produced, and every raw contact whose contact_id is in the batch is deleted.
            val placeholders = batch.joinToString(",", transform = IndexedLambda(13))
            resolver.delete(ContactsContract.RawContacts.CONTENT_URI, "contact_id IN ($placeholders)", batch.toTypedArray())
            Unit
        }
        16 -> {
            val serializer = payload as b8.H_2
            val ex = arg as l1.b_2
            // Logs the corruption and returns a replacement built from serializer.a.a(null), with
            // its other two fields null.
            Log.w("FirebaseSessions", "CorruptionException in session data DataStore", ex)
            val session = serializer.a.a(null)
            b8.G_2(session, null, null)
        }
        17 -> {
            val descriptor = payload as ea.m_2
            val index = arg as Int
            // For example, index 0 with the name "id" renders as "id: " followed by that element's
            // a() text.
            descriptor.e[index] + ": " + descriptor.j(index).a()
        }
        18 -> {
            val holder = payload as L.x_2
            holder.m
        }
        19 -> {
            val collection = payload as AbstractCollection<*>
            // Prints "(this Collection)" for a self reference, which keeps the collection's
            // toString from recursing forever.
            if (arg === collection) "(this Collection)" else arg.toString()
        }
        20 -> {
            val sink = payload as R9.b_2
            val item = arg as L6.k
            uz.myid.android.sdk.a.c_2.e = (uz.myid.android.sdk.a.c_2.f + 99) % 128
            // Forwards item.a to the sink with two null arguments, and updates the static counters
            // modulo 128 before and after the call.
            sink.b(item.a, null, null)
            val counter = uz.myid.android.sdk.a.c_2.e + 47
            uz.myid.android.sdk.a.c_2.f = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            Unit
        }
        21 -> {
            val activity: Activity = payload as IDFlowClient
            val result = arg as g.a_2
            val counter = IDFlowClient.l1 + 31
            IDFlowClient.k1 = counter % 128
            if (counter % 2 != 0) {
                a_2.Success.b()
                throw NullPointerException()
            }
            val code = result.X
            // Success, Error and Permission codes skip to the final else, where the activity
            // result is set to the code and data Y.
            if (code != a_2.Success.b() && code != a_2.Error.b() && code != a_2.Permission.b()) {
                IDFlowClient.k1 = (IDFlowClient.l1 + 117) % 128
                if (code != a_2.Timeout.b()) {
                    val next = IDFlowClient.k1 + 109
                    IDFlowClient.l1 = next % 128
                    if (next % 2 == 0) {
                        val guideCode = a_2.ShowGuide.b()
                        val trap = 85 / 0
                        if (code == guideCode) {
                            activity.setResult(result.X, result.Y)
                            IDFlowClient.l1 = (IDFlowClient.k1 + 31) % 128
                        }
                    } else if (code == a_2.ShowGuide.b()) {
                        activity.setResult(result.X, result.Y)
                        IDFlowClient.l1 = (IDFlowClient.k1 + 31) % 128
                    }
                } else {
                    // A Timeout code is set as the activity result unchanged.
                    activity.setResult(result.X, result.Y)
                    IDFlowClient.l1 = (IDFlowClient.k1 + 31) % 128
                }
            } else {
                activity.setResult(result.X, result.Y)
                IDFlowClient.l1 = (IDFlowClient.k1 + 31) % 128
            }
            // Closes the activity after the result, if any, has been set.
            activity.finish()
            Unit
        }
        22 -> {
            // Packs the payload and argument into an array and passes it, along with four P5_2.a()
            // values and two integer constants, to the static o_2.u.
            val args = arrayOf<Any?>(payload as uz.myid.android.sdk.e.d.o_2, arg as uz.myid.android.sdk.b.a.e1_2)
            val first = P5_2.a()
            val second = P5_2.a()
            val third = P5_2.a()
            uz.myid.android.sdk.e.d.o_2.u(-631143704, P5_2.a(), second, 631143707, first, third, args) as Unit
        }
        else -> {
            val completer = payload as D0.i_2
            val e1 = arg as Throwable?
            if (e1 != null) {
                if (e1 is CancellationException) {
                    completer.c()
                } else {
                    completer.d(e1)
                }
            } else {
                completer.b(null)
            }
            Unit
        }
    }
}
