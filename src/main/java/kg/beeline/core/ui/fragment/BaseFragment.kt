package kg.beeline.core.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kg.beeline.core.ui.BaseVM

/**
 * The fragment counterpart of BaseActivity: subclasses give the view model and inflate their
 * binding in getViewBinding; binding is set in onCreateView.
 */
abstract class BaseFragment<ViewModel : BaseVM, B : ViewBinding> : CoreFragment() {

    abstract val vm: ViewModel

    lateinit var binding: B

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): B

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getViewBinding(inflater, container)
        return binding.root
    }
}
