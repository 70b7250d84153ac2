package kg.beeline.core.ui.fragment

import androidx.fragment.app.Fragment
import kg.beeline.core.ui.activity.CoreActivity

/**
 * Shows and hides the host activity's loader; outside a CoreActivity loading calls do nothing.
 */
abstract class CoreFragment : Fragment() {

    open fun setIsLoading(value: Boolean) {
        (activity as? CoreActivity)?.setIsLoading(value)
    }
}
