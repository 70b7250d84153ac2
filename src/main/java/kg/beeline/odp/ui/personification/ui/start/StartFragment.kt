/*
 * Builds the start screen of the personification flow, wires its buttons to navigation actions,
 * and posts a popup message to a view model shared with the host activity. onCreateView inflates
 * the binding first, and onViewCreated then wires the clicks and sets the message, so setViewers
 * must only run after inflation. The status button is shown only when a selected number is stored
 * in preferences.
 */
package kg.beeline.odp.ui.personification.ui.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.common.BaseFragment
import kg.beeline.odp.databinding.PerStartFragmentBinding
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class StartFragment : BaseFragment() {
    private lateinit var binding: PerStartFragmentBinding
    /**
     * Koin scopes this to the host activity, so the message set here reaches other fragments of
     * the same activity.
     */
    private val viewModel by sharedViewModel<PersonificationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PerStartFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewers()
        viewModel.setInfoMessage(getString(R.string.personification_popup))
    }

    private fun setViewers() {
        binding.proceed.setOnClick {
            Utils.navigate(this, StartFragmentDirections.actionStartToBasket())
        }
        binding.checkStatus.setOnClick {
            Timber.d("status click me")
            Utils.navigate(this, StartFragmentDirections.actionStartToStatus())
        }

        // Checked once each time the view is created, so the button's visibility does not change
        // while the screen stays open.
        if (prefs.selectedNumber != null)
            Utils.visible(binding.checkStatus, true)
        else Utils.visible(binding.checkStatus, false)

        binding.back.setOnClick {
            // Closes the whole activity instead of going back within the navigation stack.
            activity?.finish()
        }
    }

    /**
     * Lazy Koin delegate, resolved on first access in setViewers even though it is declared after
     * it.
     */
    private val prefs by inject<SharePrefs>()
}
