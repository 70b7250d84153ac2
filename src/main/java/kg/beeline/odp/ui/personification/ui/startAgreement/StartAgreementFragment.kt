/*
 * Shows the opening screen of a personification flow, where the user must tick a checkbox before
 * the proceed button works. When the view is created, it wires the checkbox, logs a view event,
 * requests the user agreement, and then observes the results. The two view models come from
 * sharedViewModel, so they are scoped to the hosting activity and can share state with sibling
 * fragments there. Back navigation finishes the whole activity.
 */
package kg.beeline.odp.ui.personification.ui.startAgreement

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.core.model.event.Event
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.odp.databinding.StartFragmentBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.ui.personification.dialog.AgeControlDialog
import kg.beeline.odp.ui.personification.ui.ManualActivity
import kg.beeline.odp.ui.personification.ui.confirmNumber.ConfirmNumberViewModel
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.ui.personification.utils.BackPressFragment
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class StartAgreementFragment : BackPressFragment() {

    private lateinit var binding: StartFragmentBinding
    private val confirmNumberViewModel by sharedViewModel<ConfirmNumberViewModel>()
    private val viewModel by sharedViewModel<PersonificationViewModel>()
    internal val analytics by inject<MyAnalyticsImpl>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StartFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener reacts only to changes, so proceed keeps the enabled state from its layout
        // until the box is first toggled.
        setCheckbox()
        viewModel.setAnalytics("view_personification2_start")
        setViewers()
        setObservers()
    }

    private fun setObservers() = with(binding) {
        confirmNumberViewModel.agreement.observe(viewLifecycleOwner) {

            // Only the first agreement entry's link is used. An empty list leaves checkText
            // without a click handler from this observer.
            it.firstOrNull()?.let { user ->
                checkText.setOnClick {
                    Helper.openCustomTabs(
                        context,
                        user.link
                    )
                }
            }

        }

        // Only loading and notification-error events are handled. Any other Event subtype is
        // ignored.
        confirmNumberViewModel.event.observe(viewLifecycleOwner, { event ->
            when (event) {
                is Event.Loading -> setIsLoading(event.isLoading)
                is Event.NotificationError -> {
                    requireActivity().showToast(
                        event.throwable.getErrorMessage(requireContext()),
                        true
                    )
                }
            }
        })
    }

    /**
     * Back finishes the activity instead of popping a fragment back stack.
     */
    override fun onBackPressed() {
        activity?.finish()
    }

    private fun setViewers() = with(binding) {
        // The request runs each time the view is created. Its result arrives through the agreement
        // observer set up in setObservers.
        confirmNumberViewModel.userAgreement()

        back.setOnClick {
            activity?.finish()
        }

        goBack.setOnClick {
            requireContext().startActivity(
                Intent(
                    requireContext(),
                    ManualActivity::class.java
                )
            )
        }

        proceed.setOnClick {
            // The analytics event is logged only when the dialog invokes this callback.
            AgeControlDialog.start(childFragmentManager) {
                analytics.logEvent("pers_data_check")
            }
        }
    }

    private fun setCheckbox() = with(binding) {
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.proceed.isEnabled = isChecked
        }
    }
}
