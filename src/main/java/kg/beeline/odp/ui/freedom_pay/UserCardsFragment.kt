/*
 * Shows the user's saved cards in a list backed by a CardVM that is shared with the host activity.
 * The list is reloaded on every resume and again after the main card changes. Tapping a card
 * either makes it the main card through the view model, or stores it as the selected card and
 * opens transaction history. An empty list sends the user back up, and the add button is hidden
 * once five cards exist.
 */
package kg.beeline.odp.ui.freedom_pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.FragmentUserCardsBinding
import kg.beeline.odp.model.event.FreedomEvent
import kg.beeline.odp.ui.freedom_pay.adapter.UserCardsRV
import kg.beeline.odp.utils.Utils

class UserCardsFragment : BaseFragment<CardVM, FragmentUserCardsBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentUserCardsBinding.inflate(inflater, container, false)

    /**
     * Scoped to the activity, so the selected card and cached cards outlive this fragment's view
     * and are seen by other fragments of the same activity.
     */
    override val vm: CardVM by activityViewModel()

    /**
     * Held as a field, so it outlives each view; this is why it is detached in onDestroyView.
     */
    private val adapter = UserCardsRV()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        subscribeToLiveData()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here picks up a card added on the add-card screen when the user returns.
        vm.fetchCards()
    }

    override fun onDestroyView() {
        // Detaching stops the long-lived adapter from keeping a reference to the destroyed
        // RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun setupViews() = with(binding) {
        addCardBtn.setOnClick {
            Utils.navigate(this@UserCardsFragment, UserCardsFragmentDirections.addCardFragment())
        }
        recyclerView.adapter = adapter
        adapter.apply {
            changeMainCard {
                vm.changeMainCard(it)
            }
            fetchCard {
                vm.setRequiredCard(it)
                Utils.navigate(this@UserCardsFragment, UserCardsFragmentDirections.toTransactionHistory())
            }
        }
    }

    private fun subscribeToLiveData() {
        vm.cards.observe(viewLifecycleOwner) { cards ->
            if (cards.isNotEmpty()) {
                // Adding a card is offered only while fewer than 5 cards exist
                binding.addCardBtn.setIsVisible(cards.size < 5)
                adapter.setCards(cards)
            } else {
                // An empty emission, including the first one, closes this screen instead of
                // showing an empty list.
                Utils.navigateUp(this@UserCardsFragment)
            }
        }

        vm.event.observe(viewLifecycleOwner) { event ->
            if (event is FreedomEvent.IsMainCardChanged)
                // Reloads so the list reflects which card is now the main one.
                vm.fetchCards()
        }
    }
}
