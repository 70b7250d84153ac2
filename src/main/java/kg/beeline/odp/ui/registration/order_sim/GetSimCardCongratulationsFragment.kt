/*
 * Shows the congratulations screen of the SIM-order registration flow and shares the
 * activity-scoped RegistrationVM with the other screens in that flow. While its view exists,
 * system back does nothing, so the user can only leave through the confirm button. That button
 * opens the obtaining-method destination.
 */
package kg.beeline.odp.ui.registration.order_sim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.FragmentGetSimCardCongratulationsBinding
import kg.beeline.odp.ui.registration.RegistrationVM
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class GetSimCardCongratulationsFragment :
    BaseFragment<RegistrationVM, FragmentGetSimCardCongratulationsBinding>() {

    /**
     * Scoped to the host activity, so this screen gets the same RegistrationVM instance as the
     * other registration fragments.
     */
    override val vm: RegistrationVM by activityViewModel()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGetSimCardCongratulationsBinding {
        return FragmentGetSimCardCongratulationsBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back is swallowed on this screen
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object: OnBackPressedCallback(true) {
                // The empty body consumes the press. Because the callback is bound to
                // viewLifecycleOwner, it is removed when this view is destroyed, so back works
                // normally again on later screens.
                override fun handleOnBackPressed() {
                }
            }
        )
        binding.btnConfirm.setOnClick {
            // This is the only way forward from this screen, since back is disabled.
            findNavController().navigate(GetSimCardCongratulationsFragmentDirections.toObtainingMethod())
        }
    }
}
