/*
 * Shows a bottom sheet where the user picks one of two foreign passport types and returns the
 * choice through a callback. The companion create sets the callback on a new sheet before showing
 * it, so the callback exists before the view does. Once the view is created, the radio group
 * listener maps the checked button to an enum value, calls the callback and closes the sheet.
 */
package kg.beeline.odp.ui.registration.registration.data_validation.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kg.beeline.data.models.registration.enums.ForeignPassportTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BottomSheetForeignPassportTypeSelectionBinding

class ForeignPassportTypeBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned only by create, before show; because it is lateinit, it must be set before any
     * button is checked.
     */
    private lateinit var function: (ForeignPassportTypeEnum) -> Unit

    /**
     * Inflated once, on first access in onCreateView, from the fragment's own layoutInflater
     * rather than the inflater passed in.
     */
    private val binding by lazy {
        BottomSheetForeignPassportTypeSelectionBinding.inflate(layoutInflater)
    }

    companion object {
        fun create(
            fragmentManager: FragmentManager, function: (ForeignPassportTypeEnum) -> Unit
        ) {
            ForeignPassportTypeBottomSheet().apply {
                this.function = function
            }.show(fragmentManager, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ConstraintLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.btn_internal_passport -> {
                    function(ForeignPassportTypeEnum.FOREIGN_PASSPORT_ID)
                    // The callback runs before dismiss, so the caller receives the choice before
                    // the sheet starts closing.
                    dismiss()
                }
                R.id.btn_international_passport -> {
                    function(ForeignPassportTypeEnum.FOREIGN_INTERNATIONAL_PASSPORT)
                    dismiss()
                }
            }
        }
    }
}
