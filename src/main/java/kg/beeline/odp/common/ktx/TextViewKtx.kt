/*
 * TextView helpers for setting text size in sp, loading fonts from resources, and running a
 * one-second count animation from the shown integer to a new one.
 */
package kg.beeline.odp.common.ktx

import android.animation.ValueAnimator
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import timber.log.Timber

fun TextView.sp(sp: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
}

fun TextView.font(@FontRes fontRes: Int) {
    typeface = ResourcesCompat.getFont(context, fontRes)
}

fun TextView.animInteger(newValue: Int) {
    // Non-numeric current text starts the count at 0; text "5" with newValue 10 counts from 5 to
    // 10.
    var lastVal = try {
        text.toString().toInt()
    } catch (e: NumberFormatException) {
        0
    }
    Timber.d("huzzyVal lastVal $lastVal newVal $newValue")
    val animator = ValueAnimator.ofInt(lastVal, newValue)
    animator.duration = 1000L
    animator.addUpdateListener { animation ->
        text = animation.animatedValue.toString()
    }
    animator.start()
}
