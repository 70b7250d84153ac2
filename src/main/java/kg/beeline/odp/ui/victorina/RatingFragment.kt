/*
 * Shows the user's victorina place, points, stage list and prize rating, read from a view model
 * scoped to the host activity. When the view is created it requests rating content, then rebuilds
 * both lists each time that content is emitted. Place, points and stages come from the first
 * element of the view model's status pair as it stands at that moment, not from an observer. If
 * status is still null when content arrives, those parts are left unset.
 */
package kg.beeline.odp.ui.victorina

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.victorina.VictorinaRatingContent
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentRatingBinding
import kg.beeline.odp.ui.victorina.adapter.VictorinaRatingRV
import kg.beeline.odp.ui.victorina.adapter.VictorinaStagesRV
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RatingFragment : BaseFragment<VictorinaVM, FragmentRatingBinding>() {

    /**
     * Scoped to the host activity, so this fragment gets the same instance, and the same status,
     * as any other user of that activity's view model.
     */
    override val vm: VictorinaVM by activityViewModel()

    private val ratingRV by lazy { VictorinaRatingRV() }
    private val stagesRV by lazy { VictorinaStagesRV() }
    private val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRatingBinding {
        return FragmentRatingBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new ratingContent value re-runs both setups, which reassign the adapters and
        // replace the click listeners.
        vm.fetchRatingContent()
        vm.ratingContent.observe(viewLifecycleOwner) {
            setupView(it)
            setupStages()
        }
    }

    private fun setupStages() {
        binding.rvStages.adapter = stagesRV
        // When status has no current stage index, the stage list uses 0.
        vm.status.value?.first?.let { status ->
            stagesRV.setData(status.listOfStages, status.currentStageIndex ?: 0)
        }
        binding.btnShowMore.setOnClick {
            stagesRV.decideListCollapsing()
            analytics.logEvent("promo_more_info")
        }
    }

    private fun setupView(content: VictorinaRatingContent) {
        binding.rvRating.adapter = ratingRV
        val prize = content.prize
        vm.status.value?.first?.rating?.let { currentRating ->
            ratingRV.setCurrentPlace(currentRating)
        }
        ratingRV.setData(prize.rating)

        binding.btnWinners.text = content.winners_link.title
        binding.btnWinners.setOnClick {
            analytics.logEvent("view_winners")
            requireContext().openUrlInBrowser(content.winners_link.link)
        }
        binding.morePoints.text = content.instructions_link.title
        binding.morePoints.setOnClick {
            analytics.logEvent("promo_more_points")
            requireContext().openUrlInBrowser(content.instructions_link.link)
        }
        // Score goes through toInt before formatting, and a null rating or score is passed to the
        // format string as null.
        vm.status.value?.first?.let {
            binding.tvRating.text = getString(R.string._place_, it.rating)
            binding.tvPoints.text = getString(R.string._points, it.score?.toInt())
        }

    }


}
