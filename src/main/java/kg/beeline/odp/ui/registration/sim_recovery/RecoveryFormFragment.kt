package kg.beeline.odp.ui.registration.sim_recovery

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout

/**
 * colorIdRes is a color resource, resolved with this layout's context and used for every state.
 */
fun TextInputLayout.setHintColor(colorIdRes: Int) {
    setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, colorIdRes)))
}
