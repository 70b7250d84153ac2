/*
 * Fixes the order of a sheet's setup: createSheet builds the binding in onCreateView, then
 * setupSheet and setupObservers run once the view exists, so both can use binding. Reading binding
 * before onCreateView throws, because it is lateinit.
 */
package kg.beeline.widget.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose subclass inflates its binding in createSheet and wires it in setupSheet.
 */
abstract class BaseBottomSheet<B : ViewBinding> : BottomSheetDialogFragment() {

    lateinit var binding: B

    abstract fun createSheet(inflater: LayoutInflater): B

    abstract fun setupSheet()

    open fun setupObservers() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createSheet(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSheet()
        setupObservers()
    }
}
