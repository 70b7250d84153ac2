/*
 * Verifies a four-digit SMS code for the phone number stored under "msisdn". It then saves the
 * returned tokens and picks a payment method before opening the main screen on the balance tab.
 * The code can be typed in, or filled from an SMS through the SMS User Consent flow. A receiver
 * registered in onStart launches the system consent prompt, and the result handler pulls out four
 * digits and submits them. Three view-model observers chain the steps: verified tokens trigger a
 * payment-method fetch, its result selects the method, and a successful resend restarts the
 * 60-second countdown that hides the resend link.
 */
package kg.beeline.odp.ui.balance

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.hideKeyboard
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.toast
import kg.beeline.core.utils.visible
import kg.beeline.data.models.balance.verify.BalancePaymentResponse
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityBalanceVerifyOtpBinding
import kg.beeline.odp.objects.Pin
import kg.beeline.odp.ui.MainActivity
import kg.beeline.odp.utils.Utils
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.regex.Pattern

class BalanceVerifyOTPActivity : BaseActivity<BalanceVM, ActivityBalanceVerifyOtpBinding>() {
    override val vm: BalanceVM by viewModel()

    /**
     * Supplies the "msisdn" used by every request here and receives the balance tokens and the
     * chosen payment method id.
     */
    private val prefs: SharedPreferences by lazy { getSharedPreferences("prefs", MODE_PRIVATE) }
    private val pin: Pin by lazy { Pin.getInstance(this) }
    /**
     * Only one countdown exists at a time, because startTimer cancels the previous one before
     * creating a new one; onDestroy cancels it so ticks stop after the screen is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    private val smsVerificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
                val extras = intent.extras
                val smsRetrieverStatus = extras!![SmsRetriever.EXTRA_STATUS] as Status
                // Only the SUCCESS status is acted on; other codes, such as a timeout, are ignored
                // and the user must type the code.
                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val consentIntent =
                            extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        try {
                            // The consent intent shows the system prompt that asks the user to
                            // share the message; the outcome arrives in startForResult.
                            startForResult.launch(consentIntent)
                        } catch (e: ActivityNotFoundException) {

                        }
                    }
                }
            }
        }
    }

    override val viewBinding get() = ActivityBalanceVerifyOtpBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initUI()
        startTimer()
        setupObservers()
    }

    override fun onStart() {
        super.onStart()
        // Listening starts here and the receiver is removed in onStop, so broadcasts are handled
        // only while the screen is visible; each onStart opens a new consent window.
        initSMSRetriever()
    }

    private fun initSMSRetriever() {
        val filter = IntentFilter()
        filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)

        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps cannot
        // deliver this action to it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(smsVerificationReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(smsVerificationReceiver, filter)
        }

        // A null sender means messages from any sender are eligible for the consent prompt.
        SmsRetriever.getClient(this).startSmsUserConsent(null)
    }

    private fun initUI() {
        // If "msisdn" is missing, the empty default is used and the info text shows no number.
        val phoneNumber = prefs.getString("msisdn", "")!!

        binding.textInfo.text = getString(R.string.sent_sms_code_to_number, phoneNumber)
        binding.textSmsAgain.text = Utils.useHtml(getString(R.string.get_sms_again))
        binding.textSmsAgain.setOnClick {
            alertSendSMSAgain()
        }

        binding.btnSend.setOnClick {
            verifyOtp()
        }

        binding.imageBack.setOnClick { finish() }

        binding.editOtp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The send button is enabled only at exactly four characters; both shorter and
                // longer input disable it.
                if (s != null && s.length == 4) {
                    enableButton()
                } else disableButton()
            }
        })
    }

    private fun setupObservers() {
        vm.verifyOtp.observe(this) {
            // Tokens are stored only when both are present; otherwise the flow stops silently
            // without a message.
            if (it.access_token != null && it.refresh_token != null) {
                // save token
                prefs.edit().putString("balance_token", it.access_token).apply()
                prefs.edit().putString("balance_refresh_token", it.refresh_token).apply()

                vm.fetchPaymentMethod()
            }
        }

        vm.paymentMethod.observe(this) {
            // Navigation needs status "SUCCESS" and a non-empty list; otherwise the message is
            // toasted, and a null message shows as the text "null".
            if (it.status == "SUCCESS" && it.data.isNotEmpty()) {
                setPaymentMethod(it)
            } else toast(it.message.toString())
        }

        vm.otpRequest.observe(this) {
            // A successful resend restarts the countdown; a failure shows a toast only when a
            // message is present.
            if (it.status != null && it.status == "SUCCESS") {
                toast(getString(R.string.new_sms_sent))
                startTimer()
            } else if (it.message != null) {
                toast(it.message.toString())
            }
        }
    }

    private fun setPaymentMethod(data: BalancePaymentResponse) {
        var paymentMethodId = 0

        // Every entry is scanned and the last one marked "BEELINE" wins, e.g. [CARD id 5, BEELINE
        // id 12] gives 12; 0 means none was found.
        data.data.forEach { 
            if (it.paymentMethod == "BEELINE") {
                paymentMethodId = it.id!!
            }
        }

        if (paymentMethodId != 0) {
            prefs.edit().putInt("balance_payment_method_id", paymentMethodId).apply()
            hideKeyboard()
            // The Pin skip flag is set before MainActivity opens on the balance fragment.
            pin.setSkipCheck(true)
            MainActivity.start(this, R.id.balance_fragment)
        } else toast(R.string.not_payment_method_for_number)
    }

    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val message = result.data!!.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                // Takes the first run of four digits in the message, e.g. "Code 58213" yields
                // "5821"; a message without four digits leaves otp empty, so nothing is filled in.
                val p = Pattern.compile("(\\d{4})")
                val m = p.matcher(message.toString())
                var otp = ""
                if (m.find()) {
                    otp = m.group(0)
                }

                if (otp?.length == 4) {
                    binding.editOtp.setText(otp)
                    verifyOtp()
                }
            }
        }

    override fun onStop() {
        super.onStop()
        try {
            unregisterReceiver(smsVerificationReceiver)
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    private fun startTimer() {
        // The link and countdown views are swapped only while the activity is not finishing, but
        // the timer is still recreated.
        if (!this.isFinishing) {
            binding.textSmsAgain.gone()
            binding.textCountdownTimer.visible()
        }

        countDownTimer?.cancel()
        // Runs 60000 ms and ticks every 1000 ms; the label shows whole seconds by integer
        // division, e.g. 42300 ms becomes "42".
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.textCountdownTimer.text =
                    getString(R.string.send_sms_again_after_n_secs, (millisUntilFinished / 1000).toString())
            }

            override fun onFinish() {
                if (!this@BalanceVerifyOTPActivity.isFinishing) {
                    binding.textSmsAgain.visible()
                    binding.textCountdownTimer.gone()
                }
            }
        }.start()
    }

    private fun alertSendSMSAgain() {
        MaterialAlertDialogBuilder(this, R.style.Widget_App_AlertDialog)
            .setTitle(R.string.new_sms_code)
            .setMessage(R.string.really_want_to_request_new_sms_code_for_balance)
            .setPositiveButton(R.string.request) { dialog, _ ->
                dialog.dismiss()
                val phoneNumber = prefs.getString("msisdn", "")
                // The resend uses the same stored number, and its result reaches the otpRequest
                // observer, which restarts the timer.
                vm.fetchOtpRequest(phoneNumber!!)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    private fun verifyOtp() {
        val phoneNumber = prefs.getString("msisdn", "")!!
        val otp = binding.editOtp.text.toString().trim()

        Timber.tag("###").e(phoneNumber)
        // Length is checked on the raw text, while the trimmed value is the one sent.
        if (binding.editOtp.text.toString().length != 4) {
            toast(R.string.validation_must_be_4_digits)
        } else if (binding.editOtp.text.toString() == "") {
            toast(R.string.validation_empty_field)
        } else {
            // The response comes back through the verifyOtp observer, which saves the tokens and
            // continues to the payment-method fetch.
            vm.fetchVerifyOtp(otp, phoneNumber)
        }
    }

    private fun disableButton() {
        binding.btnSend.isEnabled = false
    }

    private fun enableButton() {
        binding.btnSend.isEnabled = true
    }
}
