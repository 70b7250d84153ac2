/*
 * Gives auth screens a shared window setup: on view creation it saves the activity window's
 * soft-input mode and system UI flags, then sets adjust-resize and a light status bar.
 * onDestroyView puts the saved values back.
 */
package kg.beeline.odp.ui.auth.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import kg.beeline.core.ui.BaseVM
import kg.beeline.core.ui.fragment.BaseFragment

abstract class BaseAuthFragment<ViewModel : BaseVM, Binding : ViewBinding> :
    BaseFragment<ViewModel, Binding>() {
    /**
     * Null until onViewCreated records the window's mode; while it is null, onDestroyView leaves
     * the mode alone.
     */
    private var initialSoftInputMode: Int? = null
    private var initialSystemUiVisibility: Int? = null

    /**
     * False when the activity intent has no extras or no "add_account" entry.
     */
    fun isAddAccount() =
        requireActivity().intent.extras?.getBoolean("add_account", false) ?: false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSystemUiVisibility()
        initAdjustResize()
    }

    private fun initAdjustResize() {
        requireActivity().window.apply {
            this@BaseAuthFragment.initialSoftInputMode = attributes.softInputMode
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    private fun initSystemUiVisibility() {
        initialSystemUiVisibility = requireActivity().window.decorView.systemUiVisibility
        // Replaces every existing flag with the light-status-bar flag alone, which is why the
        // prior value is saved first.
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun onDestroyView() {
        initialSoftInputMode?.run { requireActivity().window.setSoftInputMode(this) }

        initialSystemUiVisibility?.run {
            requireActivity().window.decorView.systemUiVisibility = this
        }
        super.onDestroyView()
    }

}
