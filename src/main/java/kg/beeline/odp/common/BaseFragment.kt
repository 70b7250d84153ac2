package kg.beeline.odp.common

import androidx.fragment.app.Fragment

/**
 * Base of the personification fragments: the loading state and error messages of their work
 * reach them through onLoad and onError, which show nothing unless overridden.
 */
abstract class BaseFragment : Fragment() {

    open fun onLoad(isLoading: Boolean) {}

    open fun onError(it: String) {}
}
