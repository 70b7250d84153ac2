/*
 * Shows a bottom sheet of service variants as single-choice radio rows and reports the chosen
 * variant's service code to a callback from the caller. start() creates the sheet, stores the
 * variants, callback and trial flag in plain fields, then shows it. onViewCreated hands these to
 * the adapter. A row tap enables the confirm button, and pressing confirm passes the selected code
 * on and then dismisses.
 */
package kg.beeline.odp.ui.oyundai

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.dashboard.Variant
import kg.beeline.odp.databinding.BottomSheetKidsServiceVariantsBinding
import kg.beeline.odp.ui.oyundai.adapter.VariantsSingleRadioRV

class ServiceVariantsBottomSheet : BottomSheetDialogFragment() {

    /**
     * The binding is inflated lazily from the fragment's own layoutInflater, so onCreateView
     * ignores the inflater and container it is given.
     */
    private val binding by lazy { BottomSheetKidsServiceVariantsBinding.inflate(layoutInflater) }
    private var variants: List<Variant>? = null
    private var onVariantSelected: ((String) -> Unit)? = null
    private var isTrial: Boolean = false
    private val adapter = VariantsSingleRadioRV()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Variants are only passed through start(); a recreated sheet has none
        if (variants == null) {
            dismiss()
            return
        }
        binding.rvVariants.adapter = adapter
        adapter.setVariants(variants!!,isTrial)
        adapter.setOnItemClick {
            binding.btnConfirm.isEnabled = true
        }
        binding.btnConfirm.setOnClick {
            // If no row is selected, the callback is skipped, but the sheet is still dismissed.
            onVariantSelected?.let { action ->
                adapter.getSelectedServiceCode()?.let { action.invoke(it) }
            }
            dismiss()
        }
    }

    companion object {
        fun start(
            fragmentManager: FragmentManager,
            variants: List<Variant>,
            isTrial: Boolean? = false,
            action: (String) -> Unit
        ) {
            val bottomSheet = ServiceVariantsBottomSheet()
            bottomSheet.variants = variants
            bottomSheet.onVariantSelected = action
            // A null isTrial leaves the field at its false default, so null behaves the same as
            // false.
            isTrial?.let {
                bottomSheet.isTrial = it
            }
            bottomSheet.show(fragmentManager, "")
        }
    }

}
