/*
 * Links a bank card in three steps. The link button stays disabled until the terms checkbox is
 * ticked. A tap asks the activity-scoped CardVM for the card page. The FetchAddCardUri event it
 * posts then opens FreedomWebView with that address.
 */
package kg.beeline.odp.ui.freedom_pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.FragmentAddCardBinding
import kg.beeline.odp.model.event.FreedomEvent
import kg.beeline.odp.utils.Utils
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Card linking: after the user accepts the payment provider's terms, asks the server for the
 * provider's card page and opens it in FreedomWebView.
 */
class AddCardFragment : BaseFragment<CardVM, FragmentAddCardBinding>() {

    override val vm: CardVM by activityViewModel()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAddCardBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener below fires only on changes, so the button's first state is copied from the
        // checkbox here.
        binding.btnLinkCard.isEnabled = binding.cbFreedomData.isChecked
        binding.cbFreedomData.setOnCheckedChangeListener { _, checked ->
            binding.btnLinkCard.isEnabled = checked
        }
        binding.btnLinkCard.setOnClick { vm.addCard() }
        vm.event.observe(viewLifecycleOwner) {
            if (it is FreedomEvent.FetchAddCardUri) {
                // The event is cleared before navigating, so when the view is rebuilt and the same
                // event is delivered again, the page does not open a second time.
                vm.clearEvent()
                Utils.navigate(this, AddCardFragmentDirections.toFreedomWebView(it.uri))
            }
        }
    }
}
