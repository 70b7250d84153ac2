/*
 * Bottom sheet that lists the user's saved cards and reports which one is tapped. create stores
 * the card list and callback on a new instance before showing it. setupSheet then fills the
 * CardsRV adapter and wires the selection and add-card actions, each of which closes the sheet
 * afterwards.
 */
package kg.beeline.odp.ui.freedom_pay.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.freedomPay.Cards
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BottomSheetSelectCardBinding
import kg.beeline.odp.ui.freedom_pay.adapter.CardsRV
import kg.beeline.odp.utils.BaseBottomSheet

class SelectCardBottomSheet : BaseBottomSheet<BottomSheetSelectCardBinding>() {

    companion object {
        fun create(
            fragmentManager: FragmentManager,
            cards: List<Cards>,
            onCardSelected: (Cards) -> Unit
        ) {
            SelectCardBottomSheet().apply {
                this.cards = cards
                this.onCardSelected = onCardSelected
            }.show(fragmentManager, null)
        }
    }

    /**
     * Stays null unless the sheet is built through create, and then setupSheet leaves the list and
     * buttons unset.
     */
    private var cards: List<Cards>? = null
    private var onCardSelected: ((Cards) -> Unit)? = null
    private val adapter: CardsRV by lazy { CardsRV() }

    override fun setupSheet() {
        cards?.let { card ->
            binding.run {
                // The add-card button is offered only below five cards: with 4 cards it shows, and
                // with 5 or more it is hidden.
                binding.addCard.setIsVisible(card.size < 5)
                rvCards.adapter = adapter
                adapter.setCards(card)
                adapter.setOnCardSelected {
                    onCardSelected?.invoke(it)
                    dismiss()
                }
                binding.addCard.setIsVisible(card.size < 5)
                addCard.setOnClick {
                    findNavController().navigate(R.id.addCardFragment)
                    dismiss()
                }
            }
        } ?: return
    }


    override fun createSheet(inflater: LayoutInflater): BottomSheetSelectCardBinding {
        return BottomSheetSelectCardBinding.inflate(inflater)
    }
}
