/*
 * Shows the advent calendar terms and, when requested, the opt-in controls, using CalendarVM
 * shared at activity scope. onViewCreated attaches observers first, then asks the view model for
 * the participation status (only in participate-button mode) and the terms. The status observer
 * either moves straight to the calendar or reveals the checkbox and button, and a successful
 * participate event also moves to the calendar. The displayParticipateButton argument decides when
 * the page becomes visible and whether back closes the activity or pops the stack.
 */
package kg.beeline.odp.ui.advent_calendar.fragments

import android.os.Bundle
import kg.beeline.data.models.bonuskana.Bonus
import kg.beeline.data.common.ApiKeys
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.noties.markwon.Markwon
import kg.beeline.core.model.event.Event
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentParticipationBinding
import kg.beeline.odp.model.event.AdventCalendarEvent
import kg.beeline.odp.ui.advent_calendar.CalendarVM
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter.CategoriesActionListener
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.getMarkwonInstance
import okhttp3.internal.format
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ParticipationFragment : BaseFragment<CalendarVM, FragmentParticipationBinding>() {
    /** Links in the terms open in the browser. */
    private val listener = object : CategoriesActionListener {
        // Only this callback acts: its string argument is opened in the browser as a link, and the
        // other two callbacks do nothing.
        override fun onBlockedBonusClick(tariffServiceCode: String) = requireContext().openUrlInBrowser(tariffServiceCode)
        override fun onInfoClick(bonus: Bonus) = Unit
        override fun onCheckChangeListener(bonus: Bonus, isChecked: Boolean, view: View) = Unit
    }

    /**
     * Scoped to the activity, so the same instance and its LiveData are shared with any fragment
     * of that activity that also uses activityViewModel.
     */
    override val vm: CalendarVM by activityViewModel()

    private val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }
    /**
     * Lazy because requireContext only works once the fragment is attached; it is first used when
     * terms arrive.
     */
    private val markwon: Markwon by lazy { requireContext().getMarkwonInstance(listener) }
    private val args: ParticipationFragmentArgs by navArgs()
    private val sharedPreference by inject<SharePrefs>()

    companion object {
        // Recomputed on each access; %s receives the stored language code, so "ru" yields webUrl()
        // followed by "ru/adventcalendar".
        private val ADVENT_CALENDAR_URL get() = ApiKeys.webUrl() + "%s/adventcalendar"
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentParticipationBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToLiveData()
        // Without the participate button no status is fetched, so the terms observer alone makes
        // the page visible.
        if (args.displayParticipateButton) vm.fetchUserParticipationStatus()
        vm.fetchTerms()
        setupViews()
    }

    private fun setupViews() {
        binding.apply {
            btnBack.setOnClick { onBackPressedAction() }
            txtTerms.setOnClick {
                // Terms page is localized by the language code in the URL path
                sharedPreference.lang?.let {
                    requireContext().openUrlInBrowser(
                        format(
                            ADVENT_CALENDAR_URL,
                            it
                        )
                    )
                }
            }
            btnParticipate.setOnClick {
                analytics.logEvent("click_newyear_join")
                vm.participate()
            }
        }
        // Enabled from the start and registered with viewLifecycleOwner, so it handles every back
        // press until the view is destroyed.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedAction()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    private fun onBackPressedAction() {
        // In participate-button mode back closes the whole activity; otherwise it returns to the
        // previous destination.
        if (args.displayParticipateButton) requireActivity().finish()
        else findNavController().popBackStack()
    }

    private fun subscribeToLiveData() {
        vm.participationStatus.observe(viewLifecycleOwner) {
            // A null status is ignored, so the page stays as it is.
            it?.let { participationStatus ->
                if (participationStatus.isUserParticipating)
                    findNavController()
                        .navigate(ParticipationFragmentDirections.toCalendar())
                else {
                    setupParticipation()
                }
            }
        }
        vm.terms.observe(viewLifecycleOwner) { markdown ->
            markwon.setMarkdown(binding.tvDescription, markdown)
            // In participate-button mode the root is shown by setupParticipation instead, so the
            // page appears only after the status is known.
            if (!args.displayParticipateButton)
                binding.root.visible()
        }
        vm.event.observe(viewLifecycleOwner) {
            when (it) {
                is AdventCalendarEvent.OnSuccessParticipation -> findNavController()
                    .navigate(ParticipationFragmentDirections.toCalendar())
                is Event.NotificationError -> {
                    // A notification error closes the activity rather than leaving the user on
                    // this page.
                    requireActivity().finish()
                }
                else -> {}
            }
        }
    }

    private fun setupParticipation() {
        binding.apply {
            cbTerms.visible()
            btnParticipate.visible()
            txtTerms.text = getString(R.string.agreement_rules)
            // The participate button is enabled only while the terms checkbox is checked.
            cbTerms.setOnCheckedChangeListener { _, isChecked -> btnParticipate.isEnabled = isChecked }
            root.visible()
        }
    }
}
