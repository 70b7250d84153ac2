/*
 * Shows card-boom stages and a rating list in two RecyclerViews, fed by a CardBoomVM that is
 * shared at activity scope. Once the view exists, the adapters are attached first; then the view
 * model is asked to fetch stages and ratings, and its LiveData streams are observed for the view's
 * lifecycle. The rating adapter combines four inputs that arrive independently: stage content,
 * prize places, the ratings carried by an OnFetchRatings event, and the user's points and rank.
 * Points and rank are also written into two text views through formatted string resources.
 */
package kg.beeline.odp.ui.card_boom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.data.models.card_boom.CardBoomPointsResponse
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentCardBoomRatingBinding
import kg.beeline.odp.model.event.CardBoomEvent
import kg.beeline.odp.ui.card_boom.adapter.CardBoomRatingAdapter
import kg.beeline.odp.ui.card_boom.adapter.CardBoomStagesAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CardBoomRatingFragment : BaseFragment<CardBoomVM, FragmentCardBoomRatingBinding>() {
    /**
     * Activity-scoped, so this fragment shares the view model's state with any other fragment of
     * the same activity that uses CardBoomVM.
     */
    override val vm by activityViewModel<CardBoomVM>()
    private val adapterStages by lazy { CardBoomStagesAdapter() }
    private val adapterRating by lazy { CardBoomRatingAdapter() }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentCardBoomRatingBinding.inflate(inflater)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapters()
        subscriberToLiveData()
    }

    private fun setupAdapters() {
        binding.rvStages.adapter = adapterStages
        binding.rvRating.adapter = adapterRating
    }

    private fun subscriberToLiveData() {
        vm.fetchStagesContent()
        vm.fetchRatings()
        vm.stagesContent.observe(viewLifecycleOwner) {
            adapterStages.setData(it)
            adapterRating.isSecondStageEmpty(it)
        }
        vm.participationContent.observe(viewLifecycleOwner) {
            adapterRating.setPrizes(it.places)
        }
        // Other event types on the shared stream are ignored here.
        vm.event.observe(viewLifecycleOwner) { event ->
            if (event is CardBoomEvent.OnFetchRatings) {
                adapterRating.setData(event.fetchRatings.currentStage)
            }
        }
        vm.pointsAndRank.observe(viewLifecycleOwner) {
            setUpPoints(it)
            adapterRating.setCurrentNumberAndRank(it)
        }
    }

    private fun setUpPoints(fetchPoints: CardBoomPointsResponse) {
        binding.tvRating.text = getString(R.string._place_, fetchPoints.rank)
        binding.tvPoints.text = getString(R.string._points, fetchPoints.currentPoints)
    }
}
