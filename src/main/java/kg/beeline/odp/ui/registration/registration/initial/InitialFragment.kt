/*
 * Shows the first registration screen: it asks the activity-scoped RegistrationVM for three
 * agreement texts and renders each returned event into its matching text view, with a tap that
 * opens that agreement's link in the browser. Three checkboxes gate the proceed button. The
 * personal-data box also sets the other two. Proceed logs analytics and opens the age-confirmation
 * dialog. Loading events toggle the loader, and error events become a long toast.
 */
package kg.beeline.odp.ui.registration.registration.initial

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import kg.beeline.core.model.event.Event
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.odp.databinding.FragmentRegistrationInitialBinding
import kg.beeline.odp.model.event.RegistrationEvent
import kg.beeline.odp.ui.registration.RegistrationVM
import kg.beeline.odp.ui.registration.registration.ManualActivity
import kg.beeline.odp.ui.registration.registration.initial.dialog.AgeControlDialog
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class InitialFragment :
    BaseFragment<RegistrationVM, FragmentRegistrationInitialBinding>() {

    /**
     * Scoped to the host activity, so this fragment shares one RegistrationVM, and its event
     * stream, with the activity's other screens.
     */
    override val vm by activityViewModel<RegistrationVM>()
    private val analytics by inject<MyAnalyticsImpl>()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRegistrationInitialBinding =
        FragmentRegistrationInitialBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
        setCheckbox()

        analytics.logEvent("view_personification2_start")

        setupViews()
    }

    private fun setObservers() = with(binding) {
        with(vm) {
            // These requests are fired before the observer is attached; their results are handled
            // only through the event branches below.
            fetchTermsOfUse()
            fetchPersOffer()
            fetchPersStandartAgreement()

            event.observe(viewLifecycleOwner) {
                when (it) {
                    is RegistrationEvent.ShowAgreement -> {
                        // Flags 0 is HtmlCompat's legacy mode; with no image getter or tag
                        // handler, images and unknown tags get default handling.
                        tvPersData.text = HtmlCompat.fromHtml(it.userAgreement.text, 0, null, null)
                        // The click lambda captures this event's link, so a later ShowAgreement
                        // replaces both the text and where a tap leads.
                        tvPersData.setOnClick { _ ->
                            openLink(it.userAgreement.link)
                        }
                    }

                    is RegistrationEvent.ShowOffer -> {
                        tvMobileConnection.text = HtmlCompat.fromHtml(it.userAgreement.text, 0, null, null)
                        tvMobileConnection.setOnClick { _ ->
                            openLink(it.userAgreement.link)
                        }
                    }

                    is RegistrationEvent.ShowStandartAgreement -> {
                        tvTypeForm.text = HtmlCompat.fromHtml(it.userAgreement.text, 0, null, null)
                        tvTypeForm.setOnClick { _ ->
                            openLink(it.userAgreement.link)
                        }
                    }

                    is Event.Loading -> this@InitialFragment.setIsLoading(it.isLoading)

                    is Event.NotificationError -> requireActivity().showToast(
                        it.throwable.getErrorMessage(requireContext()),
                        true
                    )
                }
            }
        }
    }

    private fun openLink(link: String) {
        requireContext().openUrlInBrowser(link)
    }

    private fun setupViews() = with(binding) {
        btnRegistrationInstruction.setOnClick {
            // Opens the manual as a separate activity using the fragment's context; no result is
            // expected back.
            requireContext().startActivity(Intent(requireContext(), ManualActivity::class.java))
        }

        btnProceed.setOnClick {
            analytics.logEvent("pers_registration_step1")
            // Shown on the child fragment manager, so the dialog belongs to this fragment; the
            // dialog alone decides when the confirm-age callback runs.
            AgeControlDialog.start(childFragmentManager) {
                analytics.logEvent("pers_confirm_age")
            }
        }
    }

    // The personal data checkbox checks or clears the other two together with itself
    private fun setCheckbox() = with(binding) {
        cbPersData.setOnCheckedChangeListener { _, checked ->
            if (cbPersData.isChecked) {
                // Setting these programmatically fires their own listeners, which recompute
                // enablement mid-cascade; the recompute below settles the final state.
                cbTypeForm.isChecked = true
                cbMobileConnection.isChecked = true
            } else {
                cbTypeForm.isChecked = false
                cbMobileConnection.isChecked = false
            }
            btnProceed.isEnabled = isPrimaryBtnEnabled()
        }

        cbTypeForm.setOnCheckedChangeListener { _, isChecked ->
            btnProceed.isEnabled = isPrimaryBtnEnabled()
        }

        cbMobileConnection.setOnCheckedChangeListener { _, isChecked ->
            btnProceed.isEnabled = isPrimaryBtnEnabled()
        }
    }

    /**
     * Example: personal data and type form checked, mobile connection unchecked gives false, so
     * proceed stays disabled; checking personal data alone turns all three on.
     */
    private fun isPrimaryBtnEnabled() = with(binding) {
        cbPersData.isChecked && cbTypeForm.isChecked && cbMobileConnection.isChecked
    }
}
