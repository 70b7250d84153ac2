package kg.beeline.odp.ui.personification.utils

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import kg.beeline.odp.common.BaseFragment

/**
 * A personification screen that handles the system back press itself, while its view exists.
 */
abstract class BackPressFragment : BaseFragment() {

    abstract fun onBackPressed()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = onBackPressed()
            })
    }
}
