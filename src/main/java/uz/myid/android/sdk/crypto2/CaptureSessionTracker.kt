/*
 * Acts in one of three callback roles depending on which interface method is called, with first
 * and second holding that role's state. For surfaces, first is a lock and second an ArrayList of
 * z.h_2 entries that c appends to, a scans and b drains. For task failure, first is a continuation
 * and second a bitmap. For settings, second is the worker and first an optional string.
 */
package uz.myid.android.sdk.crypto2

import android.graphics.Bitmap
import android.util.Log
import com.google.android.gms.internal.mlkit_vision_mediapipe.a2_2
import java.util.Arrays

/**
 * Acts as a camera surface registry, a task failure listener or a settings continuation,
 * depending on what [first] and [second] were set to.
 */
class CaptureSessionTracker : S5.g_2, S5.j_2, z.g_2 {
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null

    override fun a(deferrableSurface: R.f0_2) {
        // All three list methods lock on first, so appends, scans and the drain in b never
        // interleave; a null first throws at the !!.
        synchronized(first!!) {
            for (entry in second as ArrayList<z.h_2>) {
                // This is equality, not identity, and an argument matching several entries gets
                // a() once per entry.
                if (entry.b == deferrableSurface) {
                    deferrableSurface.a()
                }
            }
        }
    }

    override fun b() {
        synchronized(first!!) {
            for (entry in second as ArrayList<z.h_2>) {
                entry.c.e(entry.a, null)
                entry.b.a()
            }
            (second as ArrayList<z.h_2>).clear()
        }
    }

    override fun c(id: Int, deferrableSurface: R.f0_2, graph: I.b_2) {
        synchronized(first!!) {
            (second as ArrayList<z.h_2>).add(z.h_2(id, deferrableSurface, graph))
        }
    }

    override fun onFailure(exception: Exception) {
        val continuation = first as P9.m_2
        // A failure resumes the caller successfully with the untouched bitmap, so no exception
        // reaches it.
        continuation.resumeWith(Result.success(second as Bitmap))
    }

    override fun then(settings: Any?): S5.k {
        val appSettings = settings as F7.c_2?
        val worker = second as x7.i_2
        val controller = worker.f
        if (appSettings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            return F5.h6_2.e(null)
        }
        return F5.h6_2.f(
            Arrays.asList(
                x7.k.a(controller),
                controller.m.x(controller.e.a, if (worker.e) first as String? else null)
            )
        )
    }

    companion object {
        @JvmField
        var callCount: Int = 0
        @JvmField
        var result: Int = 0

        /** Refreshes the cached value once every 5710921 calls. */
        @JvmStatic
        fun nextCachedResult(): Int {
            val count = callCount
            // Count 0 refreshes from a2_2.b(), counts 1 to 5710920 reuse result, and count 5710921
            // refreshes again.
            val remainder = count % 5710921
            callCount = count + 1
            if (remainder != 0) {
                return result
            }
            result = a2_2.b()
            return result
        }
    }
}
