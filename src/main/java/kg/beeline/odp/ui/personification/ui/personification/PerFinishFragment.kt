/*
 * Shows the final screen of the personification flow, using view models shared across the activity
 * so values set elsewhere are visible here. After the binding is inflated, it clears the toolbar
 * title, swallows back presses and adapts the screen to the personification type the shared view
 * model publishes. The confirm button navigates to the method-of-obtaining destination whatever
 * the type, and the base class's loading and error callbacks are passed to the shared view model.
 */
package kg.beeline.odp.ui.personification.ui.personification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.common.BaseFragment
import kg.beeline.odp.databinding.PerFinishFragmentBinding
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.ui.personification.ui.sign.SignViewModel
import kg.beeline.odp.ui.personification.utils.PersonificationType
import kg.beeline.odp.utils.Utils.navigate
import kg.beeline.odp.utils.Utils.visible

class PerFinishFragment : BaseFragment() {

    private lateinit var binding: PerFinishFragmentBinding
    /**
     * Both view models come from sharedViewModel, so they are the activity's instances, not new
     * ones for this fragment.
     */
    private val viewModel: PersonificationViewModel by sharedViewModel()
    private val signViewModel: SignViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PerFinishFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setToolbarTitle("")
        // Enabled from the start with an empty handler, so a back press here does nothing.
        val calLback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back navigation is blocked on this screen
            }
        }
        // Registering against viewLifecycleOwner removes the callback when this view is destroyed,
        // so back works again on other screens.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, calLback)

        observer(viewModel.personificationType) {
            when (it) {
                PersonificationType.Registration -> {
                    // Registration sets the sign flag to true, hides exp, and swaps the title and
                    // button text.
                    signViewModel.setFromMore(true)
                    binding.exp.visible(false)
                    binding.title.text = getString(R.string.personification_finish_title2)
                    binding.confirm.text = getString(R.string.verify)
                }
                PersonificationType.OrderSim -> {
                    // OrderSim sets the flag to false and shows exp, leaving the layout's own
                    // texts.
                    signViewModel.setFromMore(false)
                    binding.exp.visible(true)
                }
                else -> {}
            }
        }

        binding.confirm.setOnClick {
            navigate(PerFinishFragmentDirections.actionFinishpersonificationToMethodofobtaining())
        }
    }

    /**
     * Loading state from the base class is handled by the shared view model, not by this fragment.
     */
    override fun onLoad(isLoading: Boolean) {
        viewModel.showLoadingAnimBg(isLoading)
    }

    override fun onError(it: String) {
        viewModel.setErrorMessage(it)
    }
}
