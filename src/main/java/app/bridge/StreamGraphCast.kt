/*
 * Offers a static helper that casts a holder's w0 field to I.J_2, throwing ClassCastException on
 * mismatch.
 */
package app.bridge

abstract class StreamGraphCast : A8.b_2 {
    companion object {
        @JvmStatic
        fun asStreamGraph(holder: e7.p_2): I.J_2 = (holder.w0 as E.p0_2) as I.J_2
    }
}
