/*
 * Entry screen of the SIM-order registration. Each time the view is created, it shows a toast,
 * wires the proceed and status buttons, and makes system back close the whole activity. The status
 * button is shown only when stored preferences hold a selected number, so it appears only after an
 * earlier step has saved one.
 */
package kg.beeline.odp.ui.registration.order_sim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import kg.beeline.core.model.ToastMessage
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.R
import kg.beeline.odp.databinding.OrderSimInitialFragmentBinding
import kg.beeline.odp.ui.registration.RegistrationVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class InitialFragment : BaseFragment<RegistrationVM, OrderSimInitialFragmentBinding>() {
    /**
     * Activity-scoped, so the registration state lives past this fragment while the user moves
     * through the flow.
     */
    override val vm: RegistrationVM by activityViewModel()
    private val prefs: SharePrefs by inject()
    private val analytics: MyAnalyticsImpl by inject()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OrderSimInitialFragmentBinding {
        return OrderSimInitialFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewers()

        // This runs on every view creation, so the toast appears again when the user returns here
        // from the back stack.
        requireActivity().showToast(ToastMessage(
            getString(R.string.personification_popup)
        ))
        // Callback, вызываемый при нажатии системной кнопки "Назад"
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Finishing the activity, rather than popping the back stack, leaves the
                // registration flow entirely from its first screen.
                requireActivity().finish()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun setViewers() = with(binding) {
        btnProceed.setOnClick {
            // The analytics event is logged before navigation, once per tap on proceed.
            analytics.logEvent("pers_registration_step1")
            findNavController().navigate(InitialFragmentDirections.toNumberSelection())
        }
        checkStatus.setOnClick {
            findNavController().navigate(InitialFragmentDirections.toOrderStatus())
        }

        // Visibility is recomputed on each view creation, so a number saved elsewhere shows up
        // once the user comes back to this screen.
        if (prefs.selectedNumber != null) {
            Utils.visible(checkStatus, true)
        } else Utils.visible(checkStatus, false)
    }
}
