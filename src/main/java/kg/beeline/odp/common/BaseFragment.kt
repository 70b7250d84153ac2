package kg.beeline.odp.common

import androidx.lifecycle.LiveData
import kg.beeline.core.ui.fragment.CoreFragment
import kg.beeline.data.models.network.Resource
import kg.beeline.data.models.network.ResultStatus

/**
 * Base of the personification fragments: the loading state and error messages of their work
 * reach them through onLoad and onError (from onObserver), which show nothing unless overridden.
 */
abstract class BaseFragment : CoreFragment() {

    open fun onLoad(isLoading: Boolean) {}

    open fun onError(it: String) {}

    /**
     * Observes while the view exists; null values are skipped.
     */
    fun <T> observer(data: LiveData<T>, block: (T) -> Unit) =
        data.observe(viewLifecycleOwner) { it?.let(block) }

    /**
     * Observes a Resource: its loading state goes to onLoad, an error's message to onError and the
     * data of a success to block.
     */
    fun <T> onObserver(data: LiveData<Resource<T>>, block: (T?) -> Unit) =
        data.observe(viewLifecycleOwner) {
            onLoad(it.status == ResultStatus.LOADING)
            when (it.status) {
                ResultStatus.SUCCESS -> block(it.data)
                ResultStatus.ERROR -> it.message?.let(::onError)
                else -> {}
            }
        }
}
