/*
 * Shows the card options screen and routes the user onward depending on whether any card is
 * linked. When the view is created, it asks the activity-scoped CardVM to fetch cards and auto
 * payments, then reacts to the view model's events. A card result wires the three blocks to their
 * screens if at least one card exists, or to card linking otherwise. An auto-payment result fills
 * in the amount and day. A FREEDOM_AUTOPAY intent extra can trigger one automatic jump to auto
 * payments, guarded by isShow.
 */
package kg.beeline.odp.ui.freedom_pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.freedomPay.AutoPay
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentCardOptionsBinding
import kg.beeline.odp.model.event.FreedomEvent
import kg.beeline.odp.utils.Utils
import androidx.navigation.NavDirections
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CardOptionsFragment : BaseFragment<CardVM, FragmentCardOptionsBinding>() {

    /**
     * Scoped to the host activity, so fragments of that activity share one instance and its
     * fetched state.
     */
    override val vm: CardVM by activityViewModel()

    // Auto payments are opened from the FREEDOM_AUTOPAY extra only once
    var isShow = true

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCardOptionsBinding =
        FragmentCardOptionsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToLiveData()
    }

    private fun FragmentCardOptionsBinding.setupViews(isCardLinked: Boolean) {
        // Without extras, isShow is left unchanged. With any extras, isShow becomes false after
        // the first card event even if no card was linked, so a later event with cards will not
        // jump.
        requireActivity().intent.extras?.let {
            if (it.getBoolean("FREEDOM_AUTOPAY") && isCardLinked && isShow) {
                navigateByAction(CardOptionsFragmentDirections.toAutoPayments())
            }
            isShow = false
        }
        // Listeners are reassigned on every card event, so the latest card list decides each
        // destination.
        autoPaymentsBlock.setOnClick { navigateByAction(
            if (isCardLinked) CardOptionsFragmentDirections.toAutoPayments() else CardOptionsFragmentDirections.toCardLinking())
        }
        topUpBalanceBlock.setOnClick { navigateByAction(
            if (isCardLinked) CardOptionsFragmentDirections.toTopUpBalance() else CardOptionsFragmentDirections.toCardLinking())
        }
        layoutCards.setOnClick { navigateByAction(
            if (isCardLinked) CardOptionsFragmentDirections.toUserCards() else CardOptionsFragmentDirections.toCardLinking())
        }
    }

    private fun subscribeToLiveData() {
        // Both fetches start before the observer is attached; results arrive as events observed
        // with viewLifecycleOwner, so delivery stops when the view is destroyed.
        vm.fetchCards()
        vm.fetchAutoPayments()
        vm.event.observe(viewLifecycleOwner) {
            when (it) {
                is FreedomEvent.AutoPaymentsFetch -> showAutoPayment(it.autoPay)
                is FreedomEvent.CardFetch -> binding.setupViews(it.cards.isNotEmpty())
            }
        }
    }

    private fun showAutoPayment(autoPay: AutoPay) {
        binding.apply {
            // Passing 0 for all four sides removes any drawables around the text.
            enableAutoPayments.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            amount.visible()
            amount.text = getString(R.string.kgs, autoPay.amount)
            autoPaymentsText.text =
                getString(R.string.auto_pay_day, autoPay.autoPayDate.split("-")[2])
            change.visible()
            icon.setBackgroundResource(R.drawable.bg_rounded_yellow_24dp)
        }
    }

    private fun navigateByAction(action: NavDirections) = Utils.navigate(this, action)

}
