/*
 * Runs a PIN entry flow. PinKeyboard reports each digit change to onPinEnter for the indicators,
 * and the full PIN to onPinFinish. onPinFinish disables the keyboard and passes the text to
 * onPinTyped. next or showError clears and re-enables the keyboard for the following entry.
 * Subclasses alter only startMessage, locksApp and onPinTyped.
 */
package kg.beeline.odp.ui.pin

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import kg.beeline.core.ui.EmptyVM
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.color
import kg.beeline.core.utils.gone
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityPinEnterBinding
import kg.beeline.odp.objects.Pin
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Sets a new 4-digit PIN: typed twice, saved when both match. Started from Settings it also locks
 * the app; started from the wallet ("return_result") it guards the wallet and returns RESULT_OK.
 */
open class PinCreateActivity : BaseActivity<EmptyVM, ActivityPinEnterBinding>(), PinKeyboarListener {

    private lateinit var pinIndicators: PinIndicator
    private lateinit var pinKeyBoard: PinKeyboard

    override val vm by viewModel<EmptyVM>()
    protected val pin by lazy { Pin.getInstance(this) }
    private var isReturnResult = false
    /**
     * Null while the first entry is awaited; afterwards it holds that entry until the repeat is
     * compared.
     */
    private var firstPin: String? = null

    override val viewBinding: ActivityPinEnterBinding
        get() = ActivityPinEnterBinding.inflate(layoutInflater)

    /** The message shown before the new PIN is typed. */
    protected open val startMessage = R.string.create_pin

    /** Whether the saved PIN locks the app. */
    protected open val locksApp get() = !isReturnResult

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before any PIN is typed, because locksApp depends on it at save time.
        isReturnResult = intent.getBooleanExtra("return_result", false)
        pinIndicators = PinIndicator(binding.pinIndicators)
        pinKeyBoard = PinKeyboard(binding.keyboardContainer.pinKeyboard, 4, this)
        binding.textForgetPin.gone()
        binding.textMessage.setText(startMessage)
    }

    override fun onPinEnter(text: String) {
        pinIndicators.update(text.length)
    }

    override fun onPinFinish(text: String) {
        // Keeps keys, including delete, inert until next or showError resets the keyboard.
        pinKeyBoard.isEnabled = false
        onPinTyped(text)
    }

    /** First the new PIN, then the same again; a mismatch starts over. */
    protected open fun onPinTyped(text: String) {
        // A local copy, so the var can be compared and smart-cast.
        val first = firstPin
        when {
            first == null -> {
                firstPin = text
                next(R.string.repeat_pin)
            }
            first == text -> {
                pin.savePin(text)
                // locksApp is evaluated at save time, so an override decides the app lock here.
                pin.setPinEnabledForApp(locksApp)
                binding.textMessage.setTextColor(ContextCompat.getColor(this, R.color.green))
                binding.textMessage.setText(R.string.success)
                pinIndicators.success()
                // Other callers get the default activity result.
                if (isReturnResult) setResult(RESULT_OK, Intent())
                finish()
            }
            else -> {
                // Clearing it makes the following entry a new first PIN, e.g. 1234 then 1243 shows
                // the mismatch and asks for the PIN from scratch.
                firstPin = null
                showError(R.string.pins_do_not_match, startMessage)
            }
        }
    }

    protected fun next(message: Int) {
        binding.textMessage.setText(message)
        pinKeyBoard.clear()
        pinKeyBoard.isEnabled = true
    }

    protected fun showError(error: Int, then: Int) {
        binding.textMessage.setTextColor(ContextCompat.getColor(this, R.color.red))
        binding.textMessage.setText(error)
        // After the error animation the message turns white again and next clears and re-enables
        // the keyboard.
        pinIndicators.error(true) {
            binding.textMessage.setTextColor(color(R.color.white))
            next(then)
        }
    }

    /**
     * The fingerprint key acts only while its icon is visible, and this screen never shows it.
     */
    override fun onFingerPrintClick() {}
}
