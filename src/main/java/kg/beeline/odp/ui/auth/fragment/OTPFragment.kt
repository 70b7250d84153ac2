/*
 * Runs the one-time-code step of sign-in. A code the user types, or one pulled from SMS text that
 * the shared AuthorizationVM delivers through otpSms, is passed to vm.authorize. The result comes
 * back through vm.event: success may record an added account and reset the stored PIN, then opens
 * MainActivity and finishes the host activity, while failure is only logged. A 60-second countdown
 * locks the resend link, restarts on each resend and is cancelled when the view is destroyed.
 */
package kg.beeline.odp.ui.auth.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showKeyboard
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentOtpBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.model.event.AuthorizationEvent
import kg.beeline.odp.objects.Pin
import kg.beeline.odp.ui.MainActivity
import kg.beeline.odp.ui.auth.AuthorizationVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.core.network.model.ServerException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.regex.Pattern

class OTPFragment : BaseFragment<AuthorizationVM, FragmentOtpBinding>() {

    /**
     * Scoped to the host activity, so msisdn and LiveData are shared with the other fragments of
     * that activity.
     */
    override val vm: AuthorizationVM by activityViewModel()

    /**
     * Set only when a code came from SMS and never cleared, then reported as autofill_code on
     * manual sends.
     */
    private var isRetrieveSmsUsed = false

    internal val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }

    private val isAddAccount by lazy {
        // Read from the activity's launch intent; false when it has no extras.
        requireActivity().intent.extras?.getBoolean("add_account", false) ?: false
    }

    private val isResetPin by lazy {
        requireActivity().intent.extras?.getBoolean("resetting_pin", false) ?: false
    }

    private val sharePrefs: SharePrefs by inject()
    /**
     * Lazy, so in add-account mode the values are read from prefs in setupViews, before any code
     * is submitted.
     */
    private val msisdn by lazy { sharePrefs.msisdn }
    private val token by lazy { sharePrefs.token }

    /**
     * Keep the msisdn and token held before the new account is added; they stay empty otherwise.
     */
    private var msisdnTemp = ""
    private var tokenTemp: String? = ""

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentOtpBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.setCurrentScreen(requireActivity(), "verify_otp")
        setupViews()
        subscribeToLiveData()
        setupKeyboard()
    }

    private fun setupKeyboard() {
        binding.editOtp.requestFocus()
        showKeyboard(requireContext(), binding.editOtp)
    }

    private fun setupViews() {
        if (isAddAccount) {
            binding.textWelcome.setText(R.string.confirm_number)
            msisdnTemp = msisdn
            tokenTemp = token
        }
        binding.textInfo.text =
            getString(R.string.sent_sms_code_to_number, Helper.formatPhone(vm.msisdn))
        binding.editOtp.requestFocus()
        binding.editOtp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // Enables sending only for 4 or 5 characters, so "1234" enables it while "123" or
                // "123456" disables it; null text gives false.
                binding.btnSend.isEnabled = p0?.length == 5 || p0?.length == 4
            }
        })
        binding.btnSend.setOnClick {
            analytics.logEvent("verify_otp", Bundle().apply {
                putString("phone", vm.msisdn)
                putBoolean("add_account", isAddAccount)
                putBoolean("autofill_code", isRetrieveSmsUsed)
            })
            authorize()
        }

        binding.btnBack.setOnClick { findNavController().popBackStack() }
        startTimer()
    }

    // Takes the first five-digit code found in the SMS text
    private fun extractCodeFromMessage(signInMessage: String) {
        // A run of exactly five digits with no word boundary check, so "123456" yields "12345".
        val m = Pattern.compile("\\d{5}").matcher(signInMessage)
        if (m.find()) {
            val otp = m.group(0)
            isRetrieveSmsUsed = true
            // Filling the field enables the button via the watcher, but the code is submitted
            // directly without the verify_otp event.
            binding.editOtp.setText(otp)
            vm.authorize(otp)
        }
    }

    private fun authorize() {
        // Reached only from the button, which is enabled just for 4–5 characters.
        binding.editOtp.text?.toString()?.let { vm.authorize(it) }
    }

    private fun subscribeToLiveData() {
        vm.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is AuthorizationEvent.AuthSuccess -> successAuth()
                is AuthorizationEvent.AuthFail -> authFail(event.throwable)
            }
        }

        vm.otpSms.observe(viewLifecycleOwner) { extractCodeFromMessage(it) }
    }

    private fun successAuth() {
        analytics.logEvent("verify_otp_successful", Bundle().apply {
            putString("phone", vm.msisdn)
            putBoolean("add_account", isAddAccount)
        })
        if (isAddAccount) {
            analytics.logEvent("add_account")
            // Runs before MainActivity starts, using the values captured in setupViews.
            vm.setThirdAddAdditionalAccountQuest(msisdnTemp, tokenTemp)
        }
        if (isResetPin) {
            // Resets the current instance before destroy is called.
            Pin.getInstance(requireContext()).reset()
            Pin.destroy()
        }
        MainActivity.start(requireContext())
        // Finishing the host activity keeps back navigation from returning to this screen.
        requireActivity().finish()
    }

    private fun authFail(errorMessage: ServerException) {
        val phone = vm.msisdn
        // Only logs the event; error_code is added when the exception carries one.
        analytics.logEvent("verify_opt_unsuccessful", Bundle().apply {
            putString("phone", phone)
            putBoolean("add_account", isAddAccount)
            errorMessage.code?.let { putInt("error_code", it) }
        })
    }

    private var timer: CountDownTimer? = null
    internal fun startTimer() {
        // Clears any resend handler so no new code can be requested while counting down.
        binding.textCountdownTimer.setOnClick(null)
        // Runs for 60000 ms with 1000 ms ticks; the remaining ms are divided down, so 59400 shows
        // "59".
        timer = object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onTick(p0: Long) {
                binding.textCountdownTimer.text =
                    getString(R.string.send_sms_again_after_n_secs, (p0 / 1000).toString())
            }

            override fun onFinish() {
                binding.textCountdownTimer.text =
                    HtmlCompat.fromHtml(getString(R.string.get_sms_again), HtmlCompat.FROM_HTML_MODE_LEGACY)
                // The resend link becomes clickable only once the countdown ends.
                binding.textCountdownTimer.setOnClick { showOtpDialog() }
            }
        }.start()
    }

    internal fun showOtpDialog() {
        requireContext().materialDialog {
            title(R.string.new_sms_code)
            message(R.string.really_want_to_request_new_sms_code)
            positiveButton(R.string.request) {
                analytics.logEvent("request_otp_again")
                startTimer()
                // Skipped when msisdn is null, although the timer has already restarted.
                vm.msisdn?.let(vm::requestOtp)
                it.dismiss()
            }
            negativeButton(R.string.cancel) {
                it.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        // Stops ticks from writing to the binding after the view is gone.
        timer?.cancel()
        super.onDestroyView()
    }
}
