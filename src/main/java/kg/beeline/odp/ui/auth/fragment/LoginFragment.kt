/*
 * Drives the phone-number login screen, which takes a 9-digit local number, prefixes it with 996
 * and asks the shared AuthorizationVM to send an OTP. When the send button is tapped, the VM first
 * looks up a stored user and replies with GetUserByMsisdnFromDb. If no user is found, requestOtp
 * runs, and an OtpSent or OtpSentFail event then triggers navigation or analytics. The number
 * field is prefilled from the "last_number" preference and from the number the VM fetches, and
 * both paths strip the country code before display. The screen also offers language switching,
 * which recreates the activity, and eSIM and SIM entry points that open registration or a browser.
 */
package kg.beeline.odp.ui.auth.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.euicc.EuiccManager
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.res.Configuration
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Locale
import kg.beeline.core.utils.LocaleUtil
import kg.beeline.core.utils.MobileOperatorUtils
import kg.beeline.core.utils.color
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showKeyboard
import kg.beeline.core.utils.showToast
import kg.beeline.core.utils.toast
import kg.beeline.data.common.ApiKeys
import kg.beeline.data.models.DialogContent
import kg.beeline.data.models.LanguagesEnum
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentLoginBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.model.event.AuthorizationEvent
import kg.beeline.odp.ui.auth.AuthorizationVM
import kg.beeline.odp.ui.auth.base.BaseAuthFragment
import kg.beeline.odp.ui.registration.RegistrationActivity
import kg.beeline.odp.ui.registration.esim.bottom_sheet.SimOperationsBottomSheet
import kg.beeline.odp.ui.registration.esim.dialog.UniversalInfoDialog
import kg.beeline.odp.ui.registration.esim.fragments.EsimStatusActivity
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.parseAsHtmlWithClickableSpans
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Экран авторизации по номеру телефона
 *
 */
class LoginFragment : BaseAuthFragment<AuthorizationVM, FragmentLoginBinding>() {

    /**
     * The VM is scoped to the host activity, so values set here, such as msisdn, stay on the same
     * model instance after navigating to the OTP destination.
     */
    override val vm: AuthorizationVM by activityViewModel()

    /**
     * аналитика
     */
    private val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }

    /**
     * признак сброса пин-кода, переданный в интенте активити
     */
    private val isResetPin by lazy {
        // This is false when the activity has no extras or the flag is absent. When true,
        // setupViews disables the phone field so the prefilled number cannot be edited.
        requireActivity().intent.extras?.getBoolean("resetting_pin", false) ?: false
    }

    private val prefs by lazy {
        requireContext().getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }

    /**
     * Because this is lazy, getSystemService runs only on first access, and handleEsimClick
     * reaches it only after its API 28 check has passed.
     */
    private val mgr by lazy { requireContext().getSystemService(Context.EUICC_SERVICE) as EuiccManager }


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLoginBinding {
        return FragmentLoginBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics.setCurrentScreen(
            requireActivity(), "login"
        )

        setupViews()
        subscribeToLiveData()

        // Subscribing before fetchMsisdn ensures the observer is in place when MsisdnReceived
        // arrives. The saved number shown right away is overwritten by the fetched one once that
        // event is handled.
        if (!this.isAddAccount()) {
            vm.fetchMsisdn()
            restoreSavedMsisdn()
        }

        setupKeyboard()
    }

    /**
     * Закрытие активити по кнопке назад
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to the fragment's lifecycle, and back closes the whole activity
        // instead of popping the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        )
    }

    private fun setupKeyboard() {
        binding.apply {
            editPhone.requestFocus()
            requireContext().showKeyboard(editPhone)
        }
    }

    private fun restoreSavedMsisdn() {
        // replaceFirst removes the first "996" anywhere in the string, not only a leading one; for
        // example, "996555123456" becomes "555123456".
        prefs.getString("last_number", "").also {
            if (it != null && !it.contentEquals("")) {
                binding.editPhone.setText(it.replaceFirst("996", ""))
            }
        }
    }

    private fun subscribeToLiveData() {
        // The policies request starts here, and the result replaces the static agreement text that
        // setupViews put into textLoginProblem.
        vm.fetchOfferPrivacyPolicies()

        vm.event.observe(viewLifecycleOwner) {
            when (it) {
                is AuthorizationEvent.OtpSent -> onOtpSent()
                is AuthorizationEvent.OtpSentFail -> onOtpSentFail(it)

                is AuthorizationEvent.MsisdnReceived -> onMsisdnReceived(it)
                is AuthorizationEvent.GetUserByMsisdnFromDb -> {
                    // This is the second step of the send-button flow: a number already stored
                    // locally only shows a toast, and any other number goes on to request an OTP.
                    if (it.userByMsisdn != null) {
                        toast(R.string.already_authorized)
                    } else onSendRequestOtp()
                }
            }
        }

        vm.agreementContent.observe(viewLifecycleOwner) {
            binding.textLoginProblem.text =
                it.text.parseAsHtmlWithClickableSpans(it, requireContext())
            // LinkMovementMethod is needed for the clickable spans in the parsed HTML to react to
            // taps.
            binding.textLoginProblem.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun onMsisdnReceived(it: AuthorizationEvent.MsisdnReceived) {
        // The regex form strips the first match of 996, so the saved preference and the field both
        // hold the number without the country code.
        val msisdn = it.msisdn.replaceFirst("996".toRegex(), "")
        requireContext().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putString("last_number", msisdn).apply()
        binding.editPhone.setText(msisdn)
    }

    private fun onOtpSentFail(it: AuthorizationEvent.OtpSentFail) {
        analytics.logEvent(
            "request_otp_unsuccessful",
            bundleOf(
                "phone" to getPhoneNumber(),
                "add_account" to this.isAddAccount(),
                "error_code" to it.statusCode
            )
        )
    }

    private fun onOtpSent() {
        // The full number with its prefix is kept on the VM, while the preference below stores the
        // field's displayed text minus its first character.
        vm.msisdn = getPhoneNumber()
        val msisdn = binding.editPhone.text.toString().drop(1)
        prefs.edit().putString("last_number", msisdn).apply()

        logOtpRequest()
        // Navigating only while the current destination is still loginFragment avoids a second
        // navigate from another destination, where the toOtp action would not exist and the call
        // would throw.
        findNavController().currentDestination?.id?.let {
            if (it == R.id.loginFragment) {
                findNavController().navigate(
                    LoginFragmentDirections.toOtp()
                )
            }
        }
    }

    private fun logOtpRequest() {
        analytics.logEvent(
            "request_otp_successful",
            bundleOf("phone" to getPhoneNumber(), "add_account" to this.isAddAccount(),)
        )
    }

    /**
     * Подготовка View
     */
    private fun setupViews() {
        binding.apply {
            // The version string is a literal passed into R.string.version_, not read from the
            // build.
            textVersion.text = getString(R.string.version_, "3.75")

            /*** соглашение */
            textLoginProblem.text = HtmlCompat.fromHtml(
                getString(R.string.login_agreement),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            editPhone.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    toggleButton()
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }
            })

            editPhone.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Enter sends the OTP request directly on key-up, so once per press, when the
                    // raw number has 9 digits, without the stored-user lookup that btnSend goes
                    // through. Enter is consumed either way, so it never reaches the field.
                    if (event.action == KeyEvent.ACTION_UP && editPhone.rawText.length == 9) vm.requestOtp(getPhoneNumber())
                    return@setOnKeyListener true
                }
                false
            }

            btnSend.setOnClick {
                if (editName.text.isNotEmpty() && this@LoginFragment.isAddAccount()) {
                    vm.setAdditionalAccountName(binding.editName.text.toString())
                }

                vm.getUserByMsisdnFromDb(getPhoneNumber())
            }

            recoveryNumBlock.setOnClick {
                goToPersonification(RegistrationTypeEnum.RECOVER_SIM)
            }

            beelineSubscriberBlock.setOnClick {
                analytics.logEvent("become_user")

                SimOperationsBottomSheet().also { bag ->
                    bag.onOrderSimClick {

                        this@LoginFragment.analytics.logEvent("view_personification")

                        // The sheet's own context is used here because these callbacks run from
                        // inside the sheet while it is shown.
                        bag.requireContext().openUrlInBrowser(ApiKeys.webUrl() + "ru/onboarding")
                    }
                    bag.onEsimStatusClick {
                        EsimStatusActivity.start(bag.requireContext())
                    }
                    bag.onEsimRegistrationClick {
                        handleEsimClick()
                    }
                }.run {
                    show(this@LoginFragment.childFragmentManager, "sim_operations")
                }
            }


            // Focus is requested here and again in setupKeyboard, which also shows the keyboard
            // after the rest of onViewCreated has run.
            editPhone.isEnabled = !isResetPin
            editPhone.requestFocus()

            if (this@LoginFragment.isAddAccount()) {
                textWelcome.text = getString(R.string.adding_number)
                textInfo.text = getString(R.string.enter_number_to_get_sms)
            }

            editName.setIsVisible(this@LoginFragment.isAddAccount())

            btnRu.setOnClick {
                onLangSelected(LanguagesEnum.RU)
            }

            btnKy.setOnClick {
                onLangSelected(LanguagesEnum.KY)
            }

            /*** установка активного языка при открытии*/
            val initialLang: String? =
                prefs.getString("initial_lang", LanguagesEnum.RU.lang)
            // When no language was stored, the default of RU is used, so the !! only ever sees a
            // non-null value.
            setupLanguageStates(LanguagesEnum.getLang(initialLang!!))
        }
    }

    private fun toggleButton() {
        binding.apply {
            // The button is enabled only when the operator check accepts the full 996-prefixed
            // number and the raw input has exactly 9 characters. For example, 8 characters keeps
            // it disabled whatever the operator check says.
            btnSend.isEnabled =
                MobileOperatorUtils.isBeelineSubscriber(getPhoneNumber()) && editPhone.rawText.length == 9
        }
    }

    /**
     * Запрос кода из СМС
     */
    private fun onSendRequestOtp() {
        // The number is read once so the request and the analytics event carry the same value.
        val msisdn = getPhoneNumber()
        vm.requestOtp(msisdn)

        analytics.logEvent(
            "request_otp",
            bundleOf("phone" to msisdn, "add_account" to this.isAddAccount(),)
        )
    }

    internal fun handleEsimClick() {
        // EuiccManager exists only from API 28 (P), so older devices get a toast and never touch
        // mgr.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            requireActivity().showToast(R.string.esim_not_supported)
            return
        }

        // When eSIM is not enabled, a dialog is shown instead of registration, and its button logs
        // an event and opens the web onboarding page.
        if (mgr == null || !mgr.isEnabled) {
            UniversalInfoDialog.start(
                childFragmentManager, DialogContent(
                    iconResourse = R.drawable.ic_error,
                    descriptionText = getString(R.string.esim_not_supported),
                    btnText = getString(R.string.order_sim_card),
                )
            ) {
                analytics.logEvent("go_to_beeline")

                requireContext().openUrlInBrowser(ApiKeys.webUrl() + "ru/onboarding")

            }
            return
        }

        // Only devices that pass both checks reach eSIM registration.
        goToPersonification(RegistrationTypeEnum.REGISTRATION_ESIM)
    }

    private fun goToPersonification(registrationType: RegistrationTypeEnum) =
        RegistrationActivity.start(requireContext(), registrationType)

    /**
     * переход на браузер чтобы открыть публичную оферту
     */
    private fun openPublicOffer() {
        Helper.openCustomTabs(requireContext(), ApiKeys.publicOfferUrl())

        analytics.logEvent(
            "view_public_offer", bundleOf("page" to "login")
        )
    }

    /**
     * получить номер абонента, соединив --сам номер-- и --префикс кода страны-- вместе
     */
    internal fun getPhoneNumber(): String = StringBuilder().apply {
        val prefix = "996"
        append(prefix)
        // rawText is trimmed of control characters and spaces, and inner spaces are removed. For
        // example, "555 123 456" gives "996555123456".
        val msisdn = binding.editPhone.rawText.trim { it <= ' ' }.replace(" ", "")
        append(msisdn)
    }.toString()

    /**
     * Нажатие на кнопку выбора языка
     *
     * @param lang код языка
     */
    private fun onLangSelected(lang: LanguagesEnum) {
        setupLanguageStates(lang)
        setupLang(lang)
    }

    /**
     * установка стейтов языка
     *
     * @param currentLang текущий язык
     */
    private fun setupLanguageStates(currentLang: LanguagesEnum) {
        binding.apply {
            // For any other LanguagesEnum value, neither button's look is changed.
            when (currentLang) {
                LanguagesEnum.RU -> {
                    btnRu.setActiveState()
                    btnKy.setInactiveState()
                }
                LanguagesEnum.KY -> {
                    btnKy.setActiveState()
                    btnRu.setInactiveState()
                }
                else -> {
                }
            }
        }
    }

    private fun TextView.setInactiveState() {
        // The inactive look is the secondary text colour on a transparent background, which
        // mirrors setActiveState.
        setTextColor(requireContext().color(R.color.textColorSecondary))
        setBackgroundResource(R.color.transparent)
    }

    private fun TextView.setActiveState() {
        setTextColor(requireContext().color(R.color.textColorPrimary))
        setBackgroundResource(R.drawable.lang_swith_item_selected)
    }

    /**
     * Установка, получение локали
     * @param lang код языка
     */
    private fun setupLang(lang: LanguagesEnum) {
        val configuration: Configuration =
            requireActivity().applicationContext.resources.configuration
        // The locale is set on the application context's configuration, and
        // LocaleUtil.updateLocale is then applied to the fragment context.
        configuration.setLocale(Locale(lang.lang))
        requireActivity().createConfigurationContext(configuration)

        LocaleUtil.updateLocale(requireContext(), lang.lang)
        // Recreating the activity rebuilds this fragment, so onViewCreated runs again and the
        // language buttons are set from the "initial_lang" preference.
        requireActivity().recreate()
    }

    // for whatsapp
    private fun openWhatsApp() {
        analytics.logEvent(
            "dial_help_center", bundleOf(
                "type" to "whatsapp",
                "source" to "sign_in"
            )
        )

        // The default is registered asynchronously, and the value read just below comes from
        // whatever Remote Config holds at that moment.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "support_whatsapp_link" to "https://api.whatsapp.com/send?phone=996000000000"
            )
        )

        // Any exception from startActivity, such as ActivityNotFoundException when no app handles
        // the URI, is swallowed, so the tap then does nothing visible.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        FirebaseRemoteConfig.getInstance()
                            .getString("support_whatsapp_link")
                    )
                )
            )
        } catch (_: Exception) {
        }
    }
}
