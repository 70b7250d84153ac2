/*
 * Shows a ranking list and the current user's own place and score, using the activity-scoped
 * CalendarVM. onViewCreated logs a view event and observes ranking and claimTerms, then calls
 * fetchRanking. Each ranking emission refills the adapter and the user's header row. Tapping the
 * more label calls fetchClaimTerms, and a non-null claimTerms emission opens a terms bottom sheet.
 */
package kg.beeline.odp.ui.advent_calendar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.updateLeftMargin
import kg.beeline.odp.databinding.FragmentRankingBinding
import kg.beeline.odp.ui.advent_calendar.CalendarVM
import kg.beeline.odp.ui.advent_calendar.adapter.RankingAdapter
import kg.beeline.odp.ui.advent_calendar.bottom_sheet.CalendarTermsBottomSheet
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.add8dpMarginDecorator
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RankingFragment : BaseFragment<CalendarVM, FragmentRankingBinding>() {
    /**
     * Being scoped to the activity, this CalendarVM instance, with its ranking, tasks and
     * claimTerms data, is shared with other fragments in the same activity.
     */
    override val vm: CalendarVM by activityViewModel()
    private val adapter: RankingAdapter by lazy {
        RankingAdapter()
    }
    private val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) =
        FragmentRankingBinding.inflate(inflater, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        analytics.logEvent("view_newyear_rating")

        vm.ranking.observe(viewLifecycleOwner) {
            adapter.setData(it, vm.fetchMsisdn())
            // indexOfFirst returns -1 when the user's number is not in the list, and getOrNull(-1)
            // is null, which selects the else branch. If the user is at index 2, place shows 3.
            val position = it.indexOfFirst { c -> c.msisdn == vm.fetchMsisdn() }
            binding.apply {
                val userRank = it.getOrNull(position)
                if (userRank != null) {
                    tvPlace.text = getString(R.string._place, position + 1)
                    tvPlace.visible()
                    tvScore.text = "${userRank.score}"
                    tvMsisdn.updateLeftMargin(8)
                } else {
                    // If the user is not in the ranking, the score comes from the latest tasks
                    // value instead. If tasks has no value yet, the labels keep their previous
                    // contents.
                    vm.tasks.value?.let { task->
                        tvPlace.gone()
                        tvScore.text = "${task.score}"
                    }
                }
                // Show the number in local format: the 996 prefix becomes 0
                tvMsisdn.text = vm.fetchMsisdn()?.replaceFirst(Regex("996"), "0")
            }
        }
        vm.claimTerms.observe(viewLifecycleOwner) {
            // Null emissions are ignored, so the sheet only opens for loaded terms.
            if (it != null) {
                // The lambda passed to create logs the more-bonuses event, and the sheet is shown
                // in the child fragment manager.
                CalendarTermsBottomSheet.create(it){
                    analytics.logEvent("view_newyear_more_bonuses")
                }.show(childFragmentManager, "")
            }
        }
        vm.fetchRanking()
        binding.apply {
            btnBack.setOnClick {
                findNavController().popBackStack()
            }

            rvRanking.adapter = adapter
            rvRanking.add8dpMarginDecorator()
            tvMoreLabel.setOnClick {
                vm.fetchClaimTerms()
            }
        }
    }
}
