/*
 * Shows a success screen for the Bilim flow, and its only behaviour is a back button that passes
 * control to the activity's back dispatcher. The screen shares its BilimVM with the host activity
 * instead of holding its own.
 */
package kg.beeline.odp.ui.bilim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.FragmentBilimSuccessBinding

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BilimSuccessFragment : BaseFragment<BilimVM, FragmentBilimSuccessBinding>() {
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBilimSuccessBinding = FragmentBilimSuccessBinding.inflate(inflater, container, false)

    /**
     * The view model is scoped to the activity, so this fragment gets the same BilimVM instance as
     * other fragments in that activity.
     */
    override val vm: BilimVM by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            back.setOnClick {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
