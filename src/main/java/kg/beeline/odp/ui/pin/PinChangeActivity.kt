package kg.beeline.odp.ui.pin

import kg.beeline.odp.R

/**
 * Changes the PIN: the current one first, then the new one twice as in PinCreateActivity.
 */
class PinChangeActivity : PinCreateActivity() {

    private var isCurrentChecked = false

    override val startMessage get() = if (isCurrentChecked) R.string.create_pin else R.string.enter_current_pin

    override val locksApp get() = pin.isEnabledForApp

    override fun onPinTyped(text: String) {
        when {
            isCurrentChecked -> super.onPinTyped(text)
            pin.comparePin(text) -> {
                isCurrentChecked = true
                next(R.string.create_pin)
            }
            else -> showError(R.string.incorrect_pin, R.string.enter_current_pin)
        }
    }
}
