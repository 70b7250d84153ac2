/*
 * Shows the participation screen, where the user reads the prizes, accepts the rules and starts
 * the game. CardBoomVM is shared at activity scope. onViewCreated wires the views first, then
 * requests participation content and fills the title, subtitle, three prize labels and image when
 * the LiveData emits.
 */
package kg.beeline.odp.ui.card_boom

import android.os.Bundle
import kg.beeline.data.common.ApiKeys
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.card_boom.CardBoomParticipationContent
import kg.beeline.data.utils.MyAnalytics
import kg.beeline.odp.databinding.FragmentCardBoomParticipationBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CardBoomParticipationFragment : BaseFragment<CardBoomVM, FragmentCardBoomParticipationBinding>() {

    private val analytics: MyAnalytics by inject()

    override val vm: CardBoomVM by activityViewModel()


    companion object {
        // The getter rebuilds the URL on each access; the "%s" placeholder is later filled with
        // vm.fetchLang().
        val RULES_URL get() = ApiKeys.webUrl() + "%s/card-boom"
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCardBoomParticipationBinding.inflate(inflater)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        subscriberToLiveData()
    }

    private fun subscriberToLiveData() {
        // The request is issued before the observer is attached; LiveData still delivers its
        // latest value to a newly attached observer.
        vm.fetchParticipationContent()
        vm.participationContent.observe(viewLifecycleOwner) { content ->
            setupParticipationContent(content!!)
        }
    }

    private fun setupViews() {
        binding.apply {
            tvRules.setOnClickListener {
                val url = RULES_URL.format(vm.fetchLang())
                requireContext().openUrlInBrowser(url)
            }
            // Unchecking before the listener is attached does not trigger the listener, so
            // btnParticipate keeps its layout-defined enabled state until the user toggles the
            // box.
            cbRules.isChecked = false
            cbRules.setOnCheckedChangeListener { compoundButton, isChecked ->
                binding.btnParticipate.isEnabled = isChecked
            }

            btnRules.setOnClick {
                // This clears earlier observers so that repeated taps do not stack observers that
                // each open a sheet. A new observer receives any current value at once, which
                // opens the sheet immediately.
                vm.sheetContent.removeObservers(viewLifecycleOwner)
                vm.sheetContent.observe(viewLifecycleOwner) { content ->
                    CardBoomBottomSheet.create(childFragmentManager, content!!)
                }
            }
            btnParticipate.setOnClick {
                analytics.logEvent("cardboom_start_game")
                findNavController().navigate(
                    CardBoomParticipationFragmentDirections.toCardBoom()
                )
            }
        }
    }

    private fun setupParticipationContent(content: CardBoomParticipationContent) {
        binding.apply {
            tvTitle.text = content.title
            tvSubtitle.text = content.subTitle
            // The indices 0 to 2 require at least three places; a shorter list throws
            // IndexOutOfBoundsException.
            tvFirstPlacePrize.text = content.places[0].title
            tvSecondPlacePrize.text = content.places[1].title
            tvThirdPlacePrize.text = content.places[2].title
            imgPrizes.loadImage(content.image.fullUrl)
        }
    }
}
