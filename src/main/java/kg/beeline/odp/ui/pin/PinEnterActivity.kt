/*
 * Gates entry behind a PIN or, when the device reports usable biometrics, a biometric prompt that
 * opens straight away. PinKeyboard reports input back through PinKeyboarListener: partial input
 * only refreshes PinIndicator, and a complete entry is checked with Pin.comparePin. Either kind of
 * success finishes the activity, after setting RESULT_OK when the "return_result" extra is true
 * and turning on app-wide PIN when "enable_pin" is true. A forgotten PIN can reset stored accounts
 * through MoreVM, whose RecreateActivity event starts MainActivity.
 */
package kg.beeline.odp.ui.pin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kg.beeline.core.ui.EmptyVM
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.color
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityPinEnterBinding
import kg.beeline.odp.model.event.MainEvent
import kg.beeline.odp.objects.Pin
import kg.beeline.odp.ui.MainActivity
import kg.beeline.odp.ui.more.MoreVM
import org.json.JSONArray
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PinEnterActivity : BaseActivity<EmptyVM, ActivityPinEnterBinding>(), PinKeyboarListener {

    private lateinit var pinIndicators: PinIndicator
    private lateinit var pinKeyBoard: PinKeyboard

    override val vm by viewModel<EmptyVM>()
    private val moreVM by viewModel<MoreVM>()
    private val pin by lazy { Pin.getInstance(this) }
    /**
     * Same preferences file that resetPin reads the saved account list from, under
     * "user_accounts".
     */
    private val prefs by lazy {
        this.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }
    private var biometricPrompt: BiometricPrompt? = null
    private val executor by lazy { ContextCompat.getMainExecutor(this) }
    /**
     * Both flags are read from intent extras in onCreate and stay false when those extras are
     * absent; they decide what a successful unlock does besides finishing.
     */
    private var isReturnResult = false
    private var isEnablePinForApp = false

    override val viewBinding get() = ActivityPinEnterBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back finishes this activity together with those beneath it in the task that share its
        // affinity, rather than returning to a screen behind the lock.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishAffinity()
            }
        })

        intent?.extras?.let {
            isReturnResult = it.getBoolean("return_result", false)
            isEnablePinForApp = it.getBoolean("enable_pin", false)
        }

        pinIndicators = PinIndicator(findViewById(R.id.pinIndicators))
        // The 4 passed here is the expected entry length for the keyboard that calls back into
        // onPinEnter and onPinFinish.
        pinKeyBoard = PinKeyboard(binding.keyboardContainer.pinKeyboard, 4, this)
        binding.textForgetPin.setOnClick {
            MaterialAlertDialogBuilder(this, R.style.Widget_App_AlertDialog)
                .setTitle(R.string.reset_pin)
                .setMessage(R.string.relogin_to_reset_pin)
                .setPositiveButton(R.string.reset) { dialog, _ ->
                    resetPin()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }.show()
        }

        val manager = BiometricManager.from(this)
        // Only BIOMETRIC_SUCCESS shows the fingerprint key and opens the prompt; the other listed
        // results just log, leaving PIN entry, and results not matched here do nothing.
        when (manager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                Timber.e("onCreate %s", "App can authenticate using biometrics")
                pinKeyBoard.showFingerprintIcon()
                setUpBiometric()
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Timber.e("onCreate %s", "No biometric features available on this device.")
            }

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Timber.e("onCreate %s", "Biometric features are currently unavailable.")
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Timber.e(
                    "onCreate %s",
                    "The user hasn't associated any biometric credentials " +
                            "with their account."
                )
            }
        }

        // When MoreVM emits RecreateActivity, such as after an account reset, this screen responds
        // by starting MainActivity.
        moreVM.event.observe(this) {
            if (it is MainEvent.RecreateActivity) {
                MainActivity.start(this)
            }
        }
    }

    /**
     * Builds a new BiometricPrompt on every call and shows it at once, so it runs both from
     * onCreate and on each fingerprint-key tap; callbacks arrive on the main executor.
     */
    private fun setUpBiometric() {
        biometricPrompt =
            BiometricPrompt(this@PinEnterActivity, executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(
                        errorCode: Int,
                        errString: CharSequence
                    ) {
                        // Errors, including the negative "use PIN" button, are only logged, so the
                        // PIN keyboard stays the fallback.
                        super.onAuthenticationError(errorCode, errString)
                        Timber.e("onAuthenticationError %s", "Authentication error: $errString")
                    }

                    override fun onAuthenticationSucceeded(
                        result: BiometricPrompt.AuthenticationResult
                    ) {
                        super.onAuthenticationSucceeded(result)
                        Timber.e("onAuthenticationSucceeded %s", "Authentication succeeded!")
                        // Same effects as the success branch of onPinFinish, so both unlock
                        // methods behave alike.
                        if (isReturnResult) {
                            val returnIntent = Intent()
                            setResult(RESULT_OK, returnIntent)
                        }
                        if (isEnablePinForApp) {
                            pin!!.setPinEnabledForApp(true)
                        }
                        finish()
                    }

                    // One unrecognised attempt; the prompt stays open for retries, so nothing else
                    // changes here.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        Timber.e("onAuthenticationFailed %s", "Authentication failed")
                    }
                })

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.app_name))
            .setSubtitle(getString(R.string.use_biomteric_data))
            .setNegativeButtonText(getString(R.string.use_pin))
            .build()

        biometricPrompt!!.authenticate(promptInfo)
    }

    override fun onFingerPrintClick() {
        setUpBiometric()
    }

    /**
     * Called on each keystroke; only the number of digits entered is shown, never the digits
     * themselves.
     */
    override fun onPinEnter(text: String) {
        pinIndicators.update(text.length)
    }

    override fun onPinFinish(text: String) {
        // Input stays locked while the result is shown; on a wrong PIN, clearErrors enables it
        // again once PinIndicator.error invokes its callback.
        pinKeyBoard.isEnabled = false

        if (pin!!.comparePin(text)) {
            binding.textMessage.setTextColor(ContextCompat.getColor(this, R.color.green))
            binding.textMessage.setText(R.string.success)
            pinIndicators.success()
            if (isReturnResult) {
                setResult(RESULT_OK, Intent())
            }
            if (isEnablePinForApp) {
                pin!!.setPinEnabledForApp(true)
            }
            finish()
        } else {
            binding.textMessage.setTextColor(ContextCompat.getColor(this, R.color.red))
            binding.textMessage.setText(R.string.incorrect_pin)
            pinIndicators.error(true) { clearErrors() }
        }
    }

    /**
     * Restores the prompt text and an empty keyboard, the state PIN entry starts from.
     */
    private fun clearErrors() {
        binding.textMessage.setTextColor(color(R.color.white))
        binding.textMessage.setText(R.string.enter_your_pin_code)
        pinKeyBoard.clear()
        pinKeyBoard.isEnabled = true
    }

    /**
     * Parses the stored account list, defaulting to an empty JSON array. Exactly one account
     * resets directly, while zero or several go to alertChooseNumber; malformed JSON is only
     * printed, so nothing is reset.
     */
    private fun resetPin() {
        try {
            val array = JSONArray(prefs.getString("user_accounts", "[]"))
            if (array.length() == 1) {
                resetAccounts()
            } else {
                alertChooseNumber()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the stored PIN, drops the Pin singleton, then deletes the current user through
     * MoreVM.
     */
    private fun resetAccounts() {
        Pin.getInstance(this).reset()
        Pin.destroy()
        moreVM.deleteCurrentUser()
    }

    /**
     * Asks for confirmation before running the same reset that resetPin does for a single account.
     */
    fun alertDifferentNumber() {
        MaterialAlertDialogBuilder(this, R.style.Widget_App_AlertDialog)
            .setTitle(R.string.warn)
            .setMessage(R.string.added_numbers_will_be_reset)
            .setPositiveButton(R.string.login) { dialog, _ ->
                resetAccounts()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    private fun alertChooseNumber() {
    }
}
