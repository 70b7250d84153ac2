/*
 * Routes one argument by kind. Kind 0 ignores the argument, calls release on each list element and
 * returns Completion.instance. Every other kind casts the argument to a Pair, uses its first part
 * as an index into strings and passes that string with the second part, cast to Pattern2, to
 * StringsKt.I. Kinds 1, 3 and the default also write nextState on a shared counter object.
 */
package app.dispatch

import completion.Completion
import kotlin.text.StringsKt
import pattern.Pattern2
import release.Releasable
import uz.myid.android.sdk.internal.core.flow.client.ClientCounter
import uz.myid.android.sdk.internal.core.flow.client.ClientState
import uz.myid.android.sdk.b.a.c.e.IDFlowClient
import uz.myid.android.sdk.internal.core.flow.guard.GuardState

/**
 * Kind 0 releases every element of [strings]; every other kind takes an
 * (index, range) pair and applies the range to the string at that index.
 */
class PairStringMapper(
    val kind: Int,
    val strings: List<*>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> {
                // A non-Pair argument throws ClassCastException, and an index outside strings
                // throws from the list lookup.
                val pair = p1 as Pair<*, *>
                // Advances the shared guard counter; an even value ends in a failure.
                val counter = GuardState.state + 125
                // Example: a state of 3 gives 128 and a nextState of 0, and that even sum takes
                // the throwing branch.
                GuardState.nextState = counter % 128
                if (counter % 2 == 0) {
                    StringsKt.I(strings[(pair.first as Number).toInt()] as String, pair.second as Pattern2)
                    throw NullPointerException()
                }
                return StringsKt.I(strings[(pair.first as Number).toInt()] as String, pair.second as Pattern2)
            }
            2 -> {
                val pair = p1 as Pair<*, *>
                val client = IDFlowClient.instance
                return StringsKt.I(strings[(pair.first as Number).toInt()] as String, pair.second as Pattern2)
            }
            3 -> {
                val pair = p1 as Pair<*, *>
                // Both offsets are added to state, so the write after the call replaces this one
                // unless state changes during the call.
                ClientCounter.nextState = (ClientCounter.state + 25) % 128
                val result = StringsKt.I(strings[(pair.first as Number).toInt()] as String, pair.second as Pattern2)
                ClientCounter.nextState = (ClientCounter.state + 53) % 128
                return result
            }
            0 -> {
                // The element cast happens inside the loop, so a non-Releasable element fails only
                // after the elements before it are released.
                for (releasable in strings as List<Releasable>) {
                    releasable.release()
                }
                return Completion.instance
            }
            else -> {
                val pair = p1 as Pair<*, *>
                // Advances the shared client counter; an odd value ends in a failure.
                val counter = ClientState.state + 91
                // Example: a state of 37 gives 128 and a nextState of 0, so the call's result is
                // returned.
                ClientState.nextState = counter % 128
                if (counter % 2 != 0) {
                    StringsKt.I(strings[(pair.first as Number).toInt()] as String, pair.second as Pattern2)
                    throw NullPointerException()
                }
                return StringsKt.I(strings[(pair.first as Number).toInt()] as String, pair.second as Pattern2)
            }
        }
    }
}
