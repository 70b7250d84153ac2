/*
 * Adds an extension that recolors a TextInputLayout's hint from a color resource.
 */
package kg.beeline.odp.ui.personification.ui.personification

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.setHintColor(colorIdRes: Int) {
    // ColorStateList.valueOf builds a one-color list, so the hint has the same color in every
    // state.
    defaultHintTextColor = ColorStateList.valueOf(ContextCompat.getColor(context, colorIdRes))
}
