/*
 * Each function multiplies a value by screen density; toDp adds 0.5 to round (10 at density 2.75
 * gives 28), while toPx truncates (27).
 */
package kg.beeline.core.utils

import android.content.Context
import android.content.res.Resources

fun Number.toDp(): Int = (this.toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Int.dpToPx(context: Context): Float = this * context.resources.displayMetrics.density
