/*
 * Screens built on this supply a view binding and a view model, and onCreate shows the binding and
 * sends the model's events to toasts or to the loader from CoreActivity. The two helpers tie flow
 * collection and LiveData observation to this activity.
 */
package kg.beeline.core.ui.activity

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kg.beeline.core.model.event.Event
import kg.beeline.core.ui.BaseVM
import kg.beeline.core.utils.showToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

abstract class BaseActivity<ViewModel : BaseVM, B : ViewBinding> : CoreActivity() {

    abstract val viewBinding: B

    abstract val vm: ViewModel

    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewBinding is read once here, so binding is unset until onCreate runs.
        binding = viewBinding
        setContentView(binding.root)
        // Event kinds without a branch are ignored.
        vm.event.observe(this) {
            when (it) {
                is Event.NotificationError -> showToast(it.throwable.getErrorMessage(this), true)
                is Event.Notification -> showToast(it.message)
                is Event.NotificationRes -> showToast(it.messageRes)
                is Event.Loading -> setIsLoading(it.isLoading)
                else -> {}
            }
        }
    }

    /**
     * The job runs in lifecycleScope, so collection is cancelled when the activity is destroyed.
     */
    fun <T> Flow<T>.collector(collector: FlowCollector<T>): Job = lifecycleScope.launch { this@collector.collect(collector) }

    open fun <T> LiveData<T>.observer(observer: Observer<T>) {
        observe(this@BaseActivity) {
            // Null values are dropped, so observer never receives null.
            it?.let(observer::onChanged)
        }
    }
}
