/*
 * Builds LinearLayout and FrameLayout params, converting dp sizes to pixels through values.dpToPx.
 * Sizes go through scaleDimension, so layout constants pass unchanged while real sizes are scaled.
 * Margins go straight through dpToPx.
 */
package uz.myid.android.sdk.layout

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import uz.myid.android.sdk.click.values

object ViewParamsFactory {

    // Negative values are layout constants (MATCH_PARENT / WRAP_CONTENT) and are passed through unscaled
    @JvmStatic
    fun scaleDimension(context: Context, dimension: Int): Int {
        // Zero counts as a real size and goes through dpToPx.
        return if (dimension < 0) dimension else values.dpToPx(context, dimension)
    }

    @JvmStatic
    fun createWeightedParams(context: Context): LinearLayout.LayoutParams {
        // A width of 0 with weight 1 lets the weight decide the child's width in a horizontal
        // LinearLayout. All four margins are zero.
        return LinearLayout.LayoutParams(
            scaleDimension(context, 0), scaleDimension(context, ViewGroup.LayoutParams.WRAP_CONTENT), 1f
        ).apply {
            setMargins(
                values.dpToPx(context, 0),
                values.dpToPx(context, 0),
                values.dpToPx(context, 0),
                values.dpToPx(context, 0)
            )
        }
    }

    @JvmStatic
    fun createLinearParams(context: Context, width: Int, flags: Int): LinearLayout.LayoutParams {
        // The top margin applies only while bit 0x10 of flags is clear
        val topMargin = if ((flags and 0x10) == 0) 8 else 0
        return LinearLayout.LayoutParams(
            scaleDimension(context, width), scaleDimension(context, ViewGroup.LayoutParams.WRAP_CONTENT)
        ).apply {
            setMargins(
                values.dpToPx(context, 0),
                values.dpToPx(context, topMargin),
                values.dpToPx(context, 0),
                values.dpToPx(context, 0)
            )
        }
    }

    @JvmStatic
    fun createFrameParams(context: Context, width: Int): FrameLayout.LayoutParams {
        // Height is MATCH_PARENT, which is negative and so skips scaling. A negative width such as
        // WRAP_CONTENT passes through the same way.
        return FrameLayout.LayoutParams(
            scaleDimension(context, width), scaleDimension(context, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }
}
