package kg.beeline.odp.ui.advent_calendar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.CalendarTaskStatuses
import kg.beeline.odp.databinding.FragmentAdventCalendarBinding
import kg.beeline.odp.ui.advent_calendar.AdventCalendarActivity
import kg.beeline.odp.ui.advent_calendar.CalendarVM
import kg.beeline.odp.ui.advent_calendar.adapter.CalendarAdapter
import kg.beeline.odp.ui.advent_calendar.bottom_sheet.CalendarTermsBottomSheet
import kg.beeline.odp.ui.advent_calendar.dialog.CalendarTaskDialog
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The calendar of a participant: today's cell, the weekday headers, the days with their tasks and
 * the score. The gift button opens today's ready task; its button follows the task's link, and the
 * screen that link opens reports the visit.
 */
class CalendarFragment : BaseFragment<CalendarVM, FragmentAdventCalendarBinding>() {

    override val vm: CalendarVM by activityViewModel()

    private val adapter by lazy { CalendarAdapter() }
    private val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAdventCalendarBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.logEvent("view_newyear_calendar")
        setupViews()
        subscribeToLiveData()
        vm.fetchTasks()
        openTermsFromDeeplink()
    }

    private fun setupViews() = binding.apply {
        // Today's cell takes a whole row of seven; weekday headers and days take one cell each.
        rvCalendar.layoutManager = GridLayoutManager(requireContext(), 7).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = if (position == 0) 7 else 1
            }
        }
        rvCalendar.adapter = adapter
        btnBack.setOnClick { requireActivity().finish() }
        btnRanking.setOnClick { findNavController().navigate(CalendarFragmentDirections.toRanking()) }
        btnTerms.setOnClick {
            findNavController().navigate(CalendarFragmentDirections.toTerms(displayParticipateButton = false))
        }
        btnGetMore.setOnClick { vm.fetchClaimTerms() }
    }

    private fun subscribeToLiveData() {
        vm.tasks.observe(viewLifecycleOwner) { tasks ->
            adapter.setData(tasks)
            binding.tvScore.text = "${tasks.score.toInt()}"
            val readyTask = tasks.tasks.firstOrNull { it.status == CalendarTaskStatuses.READY }
            // With no ready task the day's gift is taken or the promotion is over.
            binding.btnGetGift.setIsVisible(readyTask != null)
            binding.promotionEndContainer.setIsVisible(readyTask == null)
            binding.btnGetGift.setOnClick {
                readyTask ?: return@setOnClick
                analytics.logEvent("click_newyear_get_gift")
                CalendarTaskDialog.build(requireContext(), readyTask) {
                    readyTask.content?.deeplink?.let { link -> requireContext().openUrlInBrowser(link) }
                }.show()
            }
        }
        vm.claimTerms.observe(viewLifecycleOwner) {
            if (it != null) {
                CalendarTermsBottomSheet.create(it) {
                    analytics.logEvent("view_newyear_more_bonuses")
                }.show(childFragmentManager, "")
            }
        }
    }

    /**
     * The terms deeplink starts the activity with PARTICIPATION_TERMS; the terms open once.
     */
    private fun openTermsFromDeeplink() {
        val intent = requireActivity().intent
        if (intent.getIntExtra("CALENDAR_DEEPLINK", 0) == AdventCalendarActivity.PARTICIPATION_TERMS) {
            intent.removeExtra("CALENDAR_DEEPLINK")
            findNavController().navigate(CalendarFragmentDirections.toTerms(displayParticipateButton = false))
        }
    }
}
