/*
 * Adapts a b_2 callback to a Kotlin function, unpacking the value by type. Type 0 passes an a_2,
 * type 1 passes a Boolean, and any other type reduces a map of Boolean values to one Boolean.
 */
package uz.myid.android.sdk.click

import g.a_2
import g.b_2

class ResultCallback(type: Int, action: Function1<Any, Unit>) :
    b_2 {
    @JvmField
    val type: Int
    @JvmField
    val action: Function1<Any, Unit>

    init {
        this.type = type
        this.action = action
    }

    override fun a(t: Any?) {
        when (type) {
            0 -> {
                action.invoke(t as a_2)
            }

            1 -> {
                action.invoke(t as Boolean)
            }

            else -> {
                // True only when every requested entry was granted
                val map = t as Map<*, *>
                // An empty map yields true, since all holds when there are no entries. A value
                // that is not a Boolean throws ClassCastException.
                action.invoke(map.all { it.value as Boolean })
            }
        }
    }
}
