package kg.beeline.widget.view

import android.content.Context
import android.util.AttributeSet

/**
 * The platform picker, usable from layouts of this module.
 */
class NumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : android.widget.NumberPicker(context, attrs)
