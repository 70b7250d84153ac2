/*
 * Builds a vertical form field: a label above a rounded, black-filled horizontal frame that holds
 * one text input. The three child views are created lazily, and each constructor calls init, which
 * puts the input inside the frame and then adds the label and the frame in that order. The frame's
 * border width and colors come from createBackground and createTextColors, both keyed on an error
 * flag. setErrorMessage switches the frame between its normal and error forms and copies the
 * message onto the input's own error.
 */
package uz.myid.android.sdk.input

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import compat.Api26Compat
import textutils.TextViewUtils
import uz.myid.android.sdk.R
import uz.myid.android.sdk.core.click.values
import uz.myid.android.sdk.layout.ViewParamsFactory
import app.quavedor.InputEditText

class InputField : LinearLayout {
    private val titleView by lazy { createLabel() }
    val editText by lazy { createEditText() }
    val container by lazy { createContainer() }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Reading container and editText here is what first creates them, so the views exist before
     * the constructor returns.
     */
    private fun init() {
        orientation = VERTICAL
        removeAllViews()
        container.addView(editText)
        
        addView(titleView)
        addView(container)
    }

    private fun createLabel(): TextView {
        return TextView(this.context).apply {
            TextViewUtils.setTypefaceFromResource(this, R.font.montserrat_bold)
            includeFontPadding = false
            isAllCaps = false
            setTextColor(Color.BLACK)
            textSize = 16f
            layoutParams = ViewParamsFactory.createLinearParams(context, ViewGroup.LayoutParams.WRAP_CONTENT, 120)
            // This overrides the black color from a few lines above, and the later textSize
            // overrides 16f, so the label ends up at 14sp with the non-error state-list color.
            setTextColor(createTextColors(false))
            textSize = 14f
        }
    }

    private fun createContainer(): LinearLayout {
        return LinearLayout(this.context).apply {
            layoutParams = ViewParamsFactory.createLinearParams(context, ViewGroup.LayoutParams.MATCH_PARENT, 104)
            orientation = HORIZONTAL
            // The frame starts in its non-error form with a 1dp border.
            background = createBackground(false)
            gravity = android.view.Gravity.CENTER_VERTICAL
        }
    }

    private fun createEditText(): InputEditText {
        return InputEditText(this, this.context).apply {
            layoutParams = ViewParamsFactory.createWeightedParams(context)
            background = null
            TextViewUtils.setTypefaceFromResource(this, R.font.montserrat_black)
            includeFontPadding = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Api26Compat.configureEditText(this)
            }
            // The keyboard is asked for capital letters and no suggestions, but isAllCaps below
            // stays false, so text is shown and returned exactly as entered.
            inputType = android.text.InputType.TYPE_CLASS_TEXT or
                    android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or
                    android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                    android.text.InputType.TYPE_TEXT_VARIATION_NORMAL
            isAllCaps = false
            textSize = 16f
            setTextColor(Color.WHITE)
            setHintTextColor(values.getContextColor(context, R.color.white_60))
            setPadding(
                values.dpToPx(context, 16),
                values.dpToPx(context, 18),
                values.dpToPx(context, 16),
                values.dpToPx(context, 18)
            )
        }
    }

    fun createBackground(hasError: Boolean): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = values.dpToPx(context, 8).toFloat()
            setColor(Color.BLACK)
            // In the error form the border is 2dp wide instead of 1dp, and it follows the same
            // state-dependent colors as the label.
            setStroke(values.dpToPx(context, if (hasError) 2 else 1), createTextColors(hasError))
        }
    }

    fun createTextColors(hasError: Boolean): ColorStateList {
        // ColorStateList uses the first state set that matches and the empty set catches
        // everything else, so the order is focused, then hovered, then default. For example, an
        // unfocused, unhovered frame gets white_60 normally and white_80 in error.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_hovered),
            intArrayOf()
        )
        val colors = intArrayOf(
            values.getContextColor(context, R.color.white_80),
            values.getContextColor(context, R.color.white_80),
            if (hasError) values.getContextColor(context, R.color.white_80) else values.getContextColor(context, R.color.white_60)
        )
        return ColorStateList(states, colors)
    }

    /**
     * The hint defaults to empty, so passing only a title clears any earlier hint.
     */
    fun setTitleAndHint(title: String, hint: String = "") {
        titleView.text = title
        editText.hint = hint
    }

    fun setText(text: String) {
        editText.setText(TextViewUtils.toEditable(text))
    }

    fun getInputText(): String {
        return editText.text.toString()
    }

    fun setErrorMessage(message: String?) {
        if (message != null) {
            // The error frame is always drawn with a solid red stroke.
            container.background = createBackground(true).apply {
                // This replaces the state-list stroke that createBackground(true) set up.
                setStroke(values.dpToPx(context, 2), Color.RED)
            }
            // Setting error to null in the else branch removes the platform error indicator again.
            editText.error = message
        } else {
            container.background = createBackground(false)
            editText.error = null
        }
    }
}
