package kg.beeline.odp.utils.tooltip

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import kg.beeline.odp.common.ktx.getBitmap
import kg.beeline.odp.utils.dp

/**
 * A full-screen dimmed overlay over the activity with a text bubble under the point it is aimed
 * at; views added with addPeekThroughView stay visible through the dimming. A tap closes it.
 */
class TooltipDialog(context: Context, activity: Activity) :
    Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar) {

    private val root = FrameLayout(context).apply {
        setBackgroundColor(0x99000000.toInt())
        setOnClickListener { dismiss() }
    }

    private val text = TextView(context).apply {
        setBackgroundColor(Color.WHITE)
        setTextColor(Color.BLACK)
        setPadding(16.dp, 12.dp, 16.dp, 12.dp)
    }

    init {
        setContentView(root)
        root.addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun content(value: String) {
        text.text = value
    }

    /**
     * Centres the bubble on x, just below the anchor view whose top is at y (window coordinates).
     */
    fun pointTo(x: Int, y: Int, anchor: View) {
        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        (text.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.TOP or Gravity.START
            leftMargin = (x - text.measuredWidth / 2).coerceAtLeast(0)
            topMargin = y + anchor.height + 8.dp
        }
    }

    fun addPeekThroughView(view: View) {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val copy = ImageView(context).apply { setImageBitmap(view.getBitmap()) }
        root.addView(copy, 0, FrameLayout.LayoutParams(view.width, view.height).apply {
            leftMargin = location[0]
            topMargin = location[1]
        })
    }
}
