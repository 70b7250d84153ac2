package kg.beeline.odp.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * A dialog built from one view binding, drawn on a transparent window so the layout gives its
 * own shape: createSheet inflates it, setupSheet fills it once the view exists.
 */
abstract class SheetFragment<B : ViewBinding> : DialogFragment() {

    lateinit var binding: B

    abstract fun createSheet(inflater: LayoutInflater): B

    abstract fun setupSheet()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createSheet(inflater)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSheet()
    }
}
