/*
 * A switch row that reports only user toggles to a callback registered through setOnActivateClick,
 * while setStates drives its enabled and checked state from tariff and Yandex status. The listener
 * is attached before the first setStates call, and the pressed check keeps programmatic changes,
 * including that initial call, from reaching the callback.
 */
package kg.beeline.odp.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import kg.beeline.odp.databinding.CustomYandexBinding

class YandexCustomView constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding = CustomYandexBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    private var onActivateButtonClick: ((CompoundButton, Boolean) -> Unit)? = null

    init {
        // Only user-initiated toggles are reported, not programmatic state changes
        binding.switchActivate.setOnCheckedChangeListener { compoundButton, b ->
            if (compoundButton.isPressed) {
                onActivateButtonClick?.invoke(compoundButton, b)
            }
        }
        // Starts disabled and unchecked until the caller supplies real states.
        setStates(false, false)
    }

    fun setStates(isTariffConnected: Boolean, isYandexConnected: Boolean? = null) {
        binding.switchActivate.isEnabled = isTariffConnected
        when (isYandexConnected) {
            // An unknown Yandex status disables the switch even when the tariff is connected, and
            // leaves the checked state as it was.
            null -> binding.switchActivate.isEnabled = false
            true -> binding.switchActivate.isChecked = true
            false -> binding.switchActivate.isChecked = false
        }
    }

    fun setOnActivateClick(function: (CompoundButton, Boolean) -> Unit) {
        onActivateButtonClick = function
    }
}
