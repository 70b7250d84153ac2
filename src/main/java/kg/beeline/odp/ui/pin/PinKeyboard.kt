package kg.beeline.odp.ui.pin

import android.view.View
import android.widget.LinearLayout
import kg.beeline.odp.R

/**
 * The digit keys of ly_keyboard: collects up to [length] digits and reports them to [listener]
 * (onPinEnter on every change, onPinFinish once full). The bottom-left key asks for biometrics
 * once showFingerprintIcon has shown it.
 */
class PinKeyboard(
    private val view: LinearLayout,
    private val length: Int,
    private val listener: PinKeyboarListener
) {

    private val text = StringBuilder()

    /** While false, keys do nothing. */
    var isEnabled = true

    init {
        listOf(
            R.id.col_4_2, R.id.col_1_1, R.id.col_1_2, R.id.col_1_3, R.id.col_2_1,
            R.id.col_2_2, R.id.col_2_3, R.id.col_3_1, R.id.col_3_2, R.id.col_3_3
        ).forEachIndexed { digit, id ->
            view.findViewById<View>(id).setOnClickListener { onDigit(digit) }
        }
        view.findViewById<View>(R.id.col_4_3).setOnClickListener { onDelete() }
        view.findViewById<View>(R.id.col_4_1).setOnClickListener {
            if (isEnabled && view.findViewById<View>(R.id.fingerprint_icon).visibility == View.VISIBLE) {
                listener.onFingerPrintClick()
            }
        }
    }

    fun showFingerprintIcon() {
        view.findViewById<View>(R.id.fingerprint_icon).visibility = View.VISIBLE
    }

    fun clear() {
        text.clear()
        listener.onPinEnter("")
    }

    private fun onDigit(digit: Int) {
        if (!isEnabled || text.length >= length) return
        text.append(digit)
        listener.onPinEnter(text.toString())
        if (text.length == length) listener.onPinFinish(text.toString())
    }

    private fun onDelete() {
        if (!isEnabled || text.isEmpty()) return
        text.deleteCharAt(text.length - 1)
        listener.onPinEnter(text.toString())
    }
}
