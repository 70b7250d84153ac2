/*
 * Drives the More screen: it wires its menu rows to other activities, analytics events and
 * dialogs, and reflects state from the activity-scoped MoreVM. onViewCreated sets up click
 * handlers first, then starts the contract PDF fetch and observes personification status and
 * one-off events; the contract button is shown only after an OnFetchPDFContract event arrives.
 * Choosing a language stores the code under "initial_lang" in the "prefs" SharedPreferences, which
 * onViewCreated reads back to highlight the active switch, and restarts MainActivity on the
 * more_fragment destination. Logout asks for confirmation, then deletes the current user through
 * the VM and tears down the Pin singleton.
 */
package kg.beeline.odp.ui.more

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.edit
import androidx.core.text.HtmlCompat

import kg.beeline.chat_platform.chat.ChatActivity
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.LocaleUtil
import kg.beeline.core.utils.MobileOperatorUtils
import kg.beeline.core.utils.color
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.showToast
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.common.ApiKeys
import kg.beeline.data.models.LanguagesEnum
import kg.beeline.data.models.more.PersonificationStatus
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.updateMarginTop
import kg.beeline.odp.databinding.FragmentMoreBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.model.event.MoreEvent
import kg.beeline.odp.objects.Pin
import kg.beeline.odp.ui.MainActivity
import kg.beeline.odp.ui.faq.FaqActivity
import kg.beeline.odp.ui.more.imei.ImeiActivity
import kg.beeline.odp.ui.more.pers_contract.PersonificationContractActivity
import kg.beeline.odp.ui.more.settings.SettingsActivity
import kg.beeline.odp.ui.registration.RegistrationActivity
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils

import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.activityViewModel

import java.util.Locale

class MoreFragment : BaseFragment<MoreVM, FragmentMoreBinding>() {

    /**
     * Private "prefs" file shared by this screen for "msisdn" and "initial_lang"; lazy because
     * requireContext is only valid once the fragment is attached.
     */
    private val prefs: SharedPreferences by lazy {
        requireContext().getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }
    private val analytics: MyAnalyticsImpl by lazy { MyAnalyticsImpl(requireContext()) }
    /**
     * Read and formatted once, on the first logout dialog, then cached for the fragment's
     * lifetime. A missing key gives an empty string to the formatter rather than null.
     */
    private val msisdn by lazy {
        MobileOperatorUtils.getUiFormattedPhone(
                prefs.getString("msisdn", "")!!)
    }
    /**
     * Scoped to the host activity, so the same VM instance outlives this fragment and is shared
     * with anything else in that activity.
     */
    override val vm: MoreVM by activityViewModel()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMoreBinding {
        return FragmentMoreBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        subscribeToLiveData()

        // Falls back to RU when no language has been saved yet.
        val curLang = prefs.getString("initial_lang", LanguagesEnum.RU.lang)!!
        setupLanguageViews(LanguagesEnum.getLang(curLang))
        analytics.logEvent("view_more")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity-scoped VM survives this fragment, so contract PDF state is cleared on each
        // destroy.
        vm.clearContractPDF()
    }

    private fun subscribeToLiveData() {
        // The fetch starts before the observers are attached; its result reaches this fragment as
        // an OnFetchPDFContract event on vm.event.
        vm.fetchContractPDF()
        vm.personificationStatus.observe(viewLifecycleOwner) {
            // The !! throws if a status object arrives without personificationStatus;
            // level1Comment may be null.
            onGetPersonificationStatus(it.personificationStatus!!, it.level1Comment)
        }
        // The when is a statement, so any other event type is ignored.
        vm.event.observe(viewLifecycleOwner) { coreEvent ->
            when (coreEvent) {
                is MoreEvent.UserSuccessfullyDeleted -> MainActivity.start(requireContext())
                is MoreEvent.OnFetchPDFContract -> setupContractButton(coreEvent.pdfUri)
            }
        }
    }

    private fun setupContractButton(pdfUri: Uri?) {
        // Each fetch event replaces the click listener. With a null uri the button still becomes
        // visible, but a tap only logs the analytics event.
        with(binding.btnContract!!) {
            setOnClick {
                analytics.logEvent("pers_read_agreement")
                pdfUri?.let {
                    PersonificationContractActivity.start(requireContext(), it)
                }
            }
            visible()
        }
    }

    private fun onGetPersonificationStatus(status: String, comment: String? = null) {
        // WAITING keeps the default not-started text and leaves the row enabled and tappable; the
        // in-process and approved states disable the row and hide its chevron; the two failure
        // states show the server comment. Any other status, for example an unrecognised string,
        // hides the row.
        when {
            status == PersonificationStatus.WAITING -> {
                binding.layoutPersonification.visible()
                binding.divider.visible()
            }
            status == PersonificationStatus.PENDING || status == PersonificationStatus.IN_PROGRESS -> {
                binding.chevronRight.gone()
                binding.personificationTitleText.setText(R.string.personification_on_process)
                binding.perDot.setImageResource(R.drawable.ic_orange_dot)
                binding.layoutPersonification.isEnabled = false
                binding.layoutPersonification.visible()
                binding.divider.visible()
            }
            status == PersonificationStatus.APPROVED -> {
                binding.chevronRight.gone()
                binding.personificationTitleText.setText(R.string.confirmed)
                binding.perDot.setImageResource(R.drawable.ic_green_dot)
                binding.layoutPersonification.isEnabled = false
                binding.layoutPersonification.visible()
                binding.divider.visible()
            }
            status == PersonificationStatus.INELIGIBLE || status == PersonificationStatus.ERROR_DURING_PERSONIFICATION -> {
                binding.personificationTitleText.text = comment
                binding.layoutPersonification.visible()
                binding.divider.visible()
            }
            else -> {
                // With the personification row gone, the list below is pushed down 16 dp so it
                // does not sit against the toolbar.
                binding.linear.updateMarginTop(Utils.getDp(16))
                binding.layoutPersonification.gone()
            }
        }
    }

    private fun setupView() {

        binding.swipe.setOnRefreshListener {
            // A pull to refresh only refetches the contract PDF; the spinner is stopped
            // immediately, not when the fetch finishes.
            vm.fetchContractPDF()
            binding.swipe.isRefreshing = false
        }

        binding.cvToolbar.setTitle(getString(R.string.more))
        analytics.setCurrentScreen(requireActivity(), "more")

        // Parsed as HTML so markup in the string resource renders; this text stays in place for
        // the WAITING status.
        binding.personificationTitleText.text = HtmlCompat.fromHtml(getString(R.string.personification_not_start), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
        binding.personificationTitleText.visible()

        // Account deletion is only offered for the demo number
        binding.layoutDeleteAccount.visibility = if (vm.fetchMsisdn()?.contains(getString(R.string.demo_num)) == true) View.VISIBLE else View.GONE
        binding.langSwitchRu.setOnClick {
            // setupLang already starts MainActivity; alertChangeLang then saves the choice and
            // sets the transition animation for that start.
            onLangSelected(LanguagesEnum.RU)
            alertChangeLang("ru")
        }

        binding.langSwitchKy.setOnClick {
            onLangSelected(LanguagesEnum.KY)
            alertChangeLang("ky")
        }

        binding.layoutFaq.setOnClick { startActivity(Intent(requireContext(), FaqActivity::class.java)) }

        binding.layoutPersonification.setOnClick {
            analytics.logEvent("pers_registration_status")
            // A fraud-blocked user gets a toast instead of the registration flow.
            if (vm.isFraudBlocked())
                showToast(getString(R.string.fraud_block_text))
            else RegistrationActivity.start(requireContext(), RegistrationTypeEnum.REGISTRATION)
        }

        binding.layoutRecoversim.setOnClick {
            RegistrationActivity.start(requireContext(), RegistrationTypeEnum.RECOVER_SIM)
        }

        binding.layoutOffices.setOnClick {
            analytics.logEvent("view_offices")
            // The map path always uses the "ru/" segment, whichever language is selected.
            Helper.openCustomTabs(requireContext(), ApiKeys.webUrl() + "ru/map")
        }

        binding.layoutSettings.setOnClick {
            startActivity(Intent(requireContext(), SettingsActivity::class.java))
            analytics.logEvent("view_settings")
        }

        binding.layoutHelpdesk.setOnClick {
            analytics.logEvent("click_support_icon")
            startActivity(Intent(requireContext(), ChatActivity::class.java))
        }

        binding.layoutCheckIMEI.setOnClick {
            analytics.logEvent("click_imei_check")
            startActivity(Intent(requireContext(), ImeiActivity::class.java))
        }

        binding.layoutLogout.setOnClick { clickLogout() }
        binding.layoutDeleteAccount.setOnClick { clickDelete() }
    }

    private fun alertChangeLang(lang: String) {
        analytics.logEvent("change_language", "language", lang)
        prefs.edit { putString("initial_lang", lang) }
        vm.clearServicesDataBase()
        // Flag set on the Pin singleton before the activity restart.
        Pin.getInstance(requireContext()).setSkipCheck(true)
        // overridePendingTransition affects the activity transition just requested in setupLang;
        // the null check avoids the exception requireActivity throws when detached.
        if (activity != null) requireActivity().overridePendingTransition(R.anim.fade_in_lang, R.anim.fade_out_lang)
    }

    private fun onLangSelected(lang: LanguagesEnum) {
        setupLanguageViews(lang)
        setupLang(lang)
    }

    private fun setupLang(lang: LanguagesEnum) {
        // The application resources' Configuration object is changed in place.
        val configuration = requireActivity().applicationContext.resources.configuration
        configuration.setLocale(Locale(lang.lang))

        requireActivity().createConfigurationContext(configuration)

        // LocaleUtil receives the plain language code, for example "ky", taken from the enum.
        LocaleUtil.updateLocale(requireContext(), lang.lang)
        MainActivity.start(requireContext(), R.id.more_fragment)
    }

    private fun setupLanguageViews(lang: LanguagesEnum) {
        // Exactly one switch is highlighted; a language other than RU or KY leaves both as they
        // were.
        when (lang) {
            LanguagesEnum.RU -> {
                setActiveState(binding.langSwitchRu)
                setInactiveState(binding.langSwitchKy)
            }
            LanguagesEnum.KY -> {
                setActiveState(binding.langSwitchKy)
                setInactiveState(binding.langSwitchRu)
            }
            else -> {}
        }
    }

    private fun setInactiveState(view: TextView) {
        view.setTextColor(requireContext().color(R.color.textColorSecondary))
        view.setBackgroundResource(R.color.transparent)
    }

    private fun setActiveState(view: TextView) {
        view.setTextColor(requireContext().color(R.color.textColorPrimary))
        view.setBackgroundResource(R.drawable.lang_swith_item_selected)
    }

    private fun clickLogout() {
        requireContext().materialDialog {
            title(R.string.logout)
            // The formatted msisdn is inserted into the confirmation text, so an empty stored
            // number shows an empty phone in the message.
            messageText(getString(R.string.sure_to_log_out, msisdn))
            positiveButton(R.string.logout) {
                logout()
                it.dismiss()
            }
            negativeButton(R.string.cancel) { it.dismiss() }
        }
    }

    private fun clickDelete() {
        // Informational dialog only: its single OK button dismisses it and nothing else happens.
        requireContext().materialDialog {
            title(R.string.account_delete)
            messageText(getString(R.string.mainsite_delete_account))
            positiveButton(R.string.ok) {
                it.dismiss()
            }
        }
    }

    /**
     * Only JSONException is caught; any other exception from these calls propagates to the caller.
     * reset runs before destroy so it still acts on the existing Pin instance.
     */
    fun logout() {
        try {
            analytics.logEvent("logout")
            vm.deleteCurrentUser()
            Pin.getInstance(requireContext()).reset()
            Pin.destroy()

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    companion object {
        /**
         * Class name used as the tag when this fragment is identified by name.
         */
        val TAG = MoreFragment::class.java.canonicalName
        fun newInstance() = MoreFragment()
    }
}
