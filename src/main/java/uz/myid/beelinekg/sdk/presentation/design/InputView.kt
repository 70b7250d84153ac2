/*
 * Builds a titled text field in code: a TextView title above a horizontal row that holds an
 * InputEditText with 16 dp side padding. The three child views are lazy and are created when a
 * constructor first adds them. setTitle, setText and getText read and write those children.
 * createBorderDrawable and createStrokeColorList build a rounded, state-colored outline and return
 * it to the caller rather than applying it here.
 */
package uz.myid.beelinekg.sdk.presentation.design

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import uz.myid.beelinekg.sdk.InputEditText
import uz.myid.beelinekg.sdk.R
import uz.myid.beelinekg.sdk.ResourceUtils

class InputView : LinearLayout {
    private val tvTitle: TextView by lazy {
        TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                bottomMargin = ResourceUtils.dpToPx(context, 5)
            }
            setTextAppearance(R.style.body_small_regular)
            setTextColor(ResourceUtils.getColor(context, R.color.beelinekg_color_text_color_secondary))
        }
    }

    private val editText: InputEditText by lazy {
        InputEditText(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            )
            setBackgroundColor(Color.TRANSPARENT)
            setTextAppearance(R.style.body_medium_regular)
            setTextColor(ResourceUtils.getColor(context, R.color.beelinekg_color_text_color))
        }
    }

    private val inputLayout: LinearLayout by lazy {
        LinearLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            )
            setPadding(ResourceUtils.dpToPx(context, 16), 0, ResourceUtils.dpToPx(context, 16), 0)
        }
    }

    fun setTitle(title: String) {
        tvTitle.text = title
        // Setting a title also clears the hint, so only the title labels the field.
        editText.hint = ""
    }

    fun setText(text: String) {
        // Wraps the string in a fresh Editable; an empty string leaves the field empty.
        editText.setText(Editable.Factory.getInstance().newEditable(text))
    }

    fun getText(): String {
        return editText.text.toString()
    }

    /**
     * Stacks the title above the padded row. removeAllViews first drops any children inflated from
     * XML, and the other two constructors repeat the same order.
     */
    constructor(context: Context) : super(context) {
        orientation = LinearLayout.VERTICAL
        removeAllViews()
        inputLayout.addView(editText)
        addView(tvTitle)
        addView(inputLayout)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = LinearLayout.VERTICAL
        removeAllViews()
        inputLayout.addView(editText)
        addView(tvTitle)
        addView(inputLayout)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = LinearLayout.VERTICAL
        removeAllViews()
        inputLayout.addView(editText)
        addView(tvTitle)
        addView(inputLayout)
    }

    /**
     * Makes a rectangle with 8 dp corners and a black fill. The stroke is 2 dp when focused and 1
     * dp otherwise, and its color comes from createStrokeColorList.
     */
    fun createBorderDrawable(focused: Boolean): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = ResourceUtils.dpToPx(context, 8).toFloat()
            setColor(Color.BLACK)
            setStroke(
                ResourceUtils.dpToPx(context, if (focused) 2 else 1),
                createStrokeColorList(focused),
            )
        }
    }

    /**
     * States are matched in order, so a focused or hovered view gets primary. The empty last set
     * matches every other state and uses primary when focused is true, otherwise outline. For
     * example, with focused=false and the view neither focused nor hovered, the stroke is outline.
     */
    fun createStrokeColorList(focused: Boolean): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_hovered),
            intArrayOf(),
        )
        val colors = intArrayOf(
            ResourceUtils.getColor(context, R.color.beelinekg_color_primary),
            ResourceUtils.getColor(context, R.color.beelinekg_color_primary),
            if (focused) {
                ResourceUtils.getColor(context, R.color.beelinekg_color_primary)
            } else {
                ResourceUtils.getColor(context, R.color.beelinekg_color_outline)
            },
        )
        return ColorStateList(states, colors)
    }
}
