/*
 * Shows a tooltip bubble in a focusable PopupWindow anchored to a view; setText fills it and the
 * OK button dismisses it. The popup is built lazily, but the cardView and okBtn properties read
 * its content view during construction, so it exists as soon as this view does. Each show variant
 * returns unless the context is a non-finishing Activity, then restyles arrows, card gravity and
 * button around showAsDropDown. The same popup is reused, so styling from one call carries into
 * the next.
 */
package kg.beeline.odp.ui.tariff.tooltip

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.utils.Utils

class TooltipDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Side margins of 32 dp are set on child_view before the window is created; the window spans
     * full width, wraps content height and is focusable.
     */
    private val popupWindow: PopupWindow by lazy {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.tooltip_dialog, null)
        val popupView = view.findViewById<LinearLayout>(R.id.child_view)
        val popupParams = popupView.layoutParams as ViewGroup.MarginLayoutParams
        popupParams.setMargins(32.dpToPx(), 0, 32.dpToPx(), 0)
        popupView.layoutParams = popupParams
        PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    }

    /**
     * Reading popupWindow here triggers its lazy creation during construction, before the init
     * block runs.
     */
    val cardView = popupWindow.contentView.findViewById<LinearLayout>(R.id.child_view)
    val okBtn = popupWindow.contentView.findViewById<CardView>(R.id.okBtn)

    companion object {
        const val TOOLTIP_SUPER_DESCRIPTION = "tooltip_super_description"
        const val TOOLTIP_SUPER_CHANGEABLE = "tooltip_super_changeable"
        const val TOOLTIP_SUPER_DISABLED = "tooltip_super_disabled"
        const val TOOLTIP_ACTIVATE_YANDEX = "tooltip_activate_yandex"
    }

    /**
     * Works because property initialisers run in declaration order before this block, so okBtn is
     * already set.
     */
    init {
        okBtn.setOnClick {
            popupWindow.dismiss()
        }
    }

    fun setText(text: String) {
        popupWindow.contentView.findViewById<TextView>(R.id.textDescription).text = Utils.useHtml(text)
    }

    fun show(anchorView: View, isErrorView: Boolean?) {
        setErrorView(isErrorView)
        // Returns unless a view with the anchor's id exists within this layout; setErrorView has
        // already run, so error styling applies even then.
        findViewById<View>(anchorView.id) ?: return
        val activity: Activity = context as? Activity ?: return
        if (!activity.isFinishing) {
            // popupWindow.width holds MATCH_PARENT, which is -1, so an anchor 100 px wide gives an
            // x offset of (100 + 1) / 2 = 50.
            popupWindow.showAsDropDown(
                anchorView, (anchorView.width - popupWindow.width) / 2,
                -popupWindow.height
            )
        }
    }

    fun show(anchorView: View, gravity: Int) {
        val activity: Activity = context as? Activity ?: return
        if (!activity.isFinishing) {
            val image = popupWindow.contentView.findViewById<ImageView>(R.id.topSideIcon)
            val layoutParam = image.layoutParams as LinearLayout.LayoutParams
            // This gravity positions the top arrow icon horizontally within the LinearLayout
            // content.
            layoutParam.gravity = gravity
            val xOffset = (anchorView.width - popupWindow.width) / 2
            image.layoutParams = layoutParam
            popupWindow.showAsDropDown(
                anchorView, xOffset,
                -popupWindow.height
            )
        }
    }

    fun showPointed(anchorView: View, isBtnVisible: Boolean = true) {
        val activity: Activity = context as? Activity ?: return
        if (!activity.isFinishing) {
            val image = popupWindow.contentView.findViewById<ImageView>(R.id.topSideIcon)
            val layoutParam = image.layoutParams as ViewGroup.MarginLayoutParams

            val imgLocation = IntArray(2)
            anchorView.getLocationInWindow(imgLocation)
            // The arrow's left margin is the anchor's x in the window minus one and a half anchor
            // widths: x 300 and width 40 give 300 - 40 - 20 = 240.
            layoutParam.setMargins(
                imgLocation[0] - anchorView.width - anchorView.width / 2,
                0,
                0, 0
            )

            image.layoutParams = layoutParam
            val xOffset = (anchorView.width - popupWindow.width) / 2
            popupWindow.showAsDropDown(
                anchorView, xOffset, -popupWindow.height
            )

            // Card gravity and button visibility change after showing, so they also remain in
            // effect for later calls.
            cardView.gravity = if (isBtnVisible) Gravity.START else Gravity.END
            okBtn.visibility =
                if (isBtnVisible) View.VISIBLE else View.GONE
        }
    }

    fun showPointedTop(anchorView: View, isGame:Boolean = false) {
        val activity: Activity = context as? Activity ?: return
        if (!activity.isFinishing) {
            val topSideIcon = popupWindow.contentView.findViewById<ImageView>(R.id.topSideIcon)
            val bottomSideIcon = popupWindow.contentView.findViewById<ImageView>(R.id.bottomSideIcon)

            val layoutParam = bottomSideIcon.layoutParams as ViewGroup.MarginLayoutParams
            layoutParam.setMargins(0,0,0,0)
            bottomSideIcon.layoutParams = layoutParam

            // Zero measure specs are UNSPECIFIED, giving the content's natural height; it reflects
            // visibilities left by the previous call, since those are toggled only after showing.
            popupWindow.contentView.measure(0, 0)
            val xOffset = (anchorView.width - popupWindow.width) / 2
            // Shifting up by content height plus anchor height puts the popup's bottom at the
            // anchor's top: 200 px content and a 48 px anchor give -248.
            val yOffset = - ((popupWindow.contentView).measuredHeight + anchorView.height)
            popupWindow.showAsDropDown(
                anchorView, xOffset, yOffset
            )

            cardView.gravity = if (isGame) Gravity.CENTER else Gravity.START

            // Game mode swaps the top arrow for the bottom one, centres the card and hides the OK
            // button.
            topSideIcon.visibility = if (isGame) View.GONE else View.VISIBLE
            okBtn.visibility =
                if (isGame) View.GONE else View.VISIBLE
            bottomSideIcon.visibility = if (isGame) View.VISIBLE else View.GONE
        }
    }

    private fun setErrorView(isError: Boolean? = false) {
        // Only true applies the red arrow and red tint; false or null change nothing, and nothing
        // here restores the default look.
        if (isError == true) {
            val topSideIcon = popupWindow.contentView.findViewById<ImageView>(R.id.topSideIcon)
            val mainBackground = popupWindow.contentView.findViewById<CardView>(R.id.mainBackground)
            topSideIcon.setImageResource(R.drawable.ic_tooltip_topside_red)
            mainBackground.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.red)
        }
    }

    private fun Int.dpToPx(): Int {
        // Uses the system display density rather than this context's resources; 32 dp at density
        // 2.0 gives 64 px, with fractions truncated.
        val density = Resources.getSystem().displayMetrics.density
        return (this * density).toInt()
    }
}
