/*
 * Collects the SIM recipient's contact number and keeps the continue button off until the number
 * has a valid shape; continue navigates on to registration. Each edit is passed to the
 * activity-scoped RecipientVM, and the check reads the number back from vm.phoneNumber straight
 * after, so it sees whatever setPhoneNumber has stored by then.
 */
package kg.beeline.odp.ui.registration.order_sim.recipient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.RecipientFragmentBinding
import kg.beeline.odp.utils.Utils
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Who receives the ordered SIM: a contact number (nine digits, after a leading 0 if any), then the
 * recipient's document.
 */
class RecipientFragment : BaseFragment<RecipientVM, RecipientFragmentBinding>() {

    override val vm: RecipientVM by activityViewModel()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RecipientFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recipientText.text = Utils.useHtml(getString(R.string.recipienttext))
            // Starts disabled; only the text watcher below turns it on.
            goPersonification.isEnabled = false
            editPhone.doAfterTextChanged {
                vm.setPhoneNumber(it)
                // Accepts nine digits after at most one leading 0, or twelve digits starting with
                // 996. For example, "0555123456" becomes "555123456" (9) and passes,
                // "996555123456" passes the second test, "00555123456" leaves 10 characters and
                // fails, and "555-12-34" fails the digit check. No value is read as "" and fails.
                goPersonification.isEnabled =
                    vm.phoneNumber.value.orEmpty().let { n ->
                        (n.removePrefix("0").length == 9 || n.length == 12 && n.startsWith("996")) && n.all(Char::isDigit)
                    }
            }
            goPersonification.setOnClick {
                findNavController().navigate(RecipientFragmentDirections.toRegistration())
            }
        }
    }
}
