/*
 * Shows a bottom sheet for choosing the kind of identity document and returns the choice as an
 * IDTypeEnum through a callback. The companion create stores the callback and the recovery flag on
 * a new sheet before showing it. onViewCreated reads the flag to decide whether the digital
 * passport option is shown. Each change of the checked button maps to one enum value, then closes
 * the sheet.
 */
package kg.beeline.odp.ui.registration.registration.id_selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kg.beeline.data.models.registration.enums.IDTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BottomSheetIdTypeSelectionBinding

class IDTypeSelectionBottomSheet : BottomSheetDialogFragment() {

    private lateinit var function: (IDTypeEnum) -> Unit
    /**
     * When true, the digital passport button is hidden, so TUNDUK cannot be picked; it defaults to
     * false, which shows all four options.
     */
    private var isRecoverySim = false

    private val binding by lazy { BottomSheetIdTypeSelectionBinding.inflate(layoutInflater) }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ConstraintLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.digitalPassportBtn.isVisible = !isRecoverySim

        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.digital_passport_btn -> function(IDTypeEnum.TUNDUK)
                R.id.foreign_id_btn -> function(IDTypeEnum.FOREIGN_ID)
                R.id.foreign_passport_btn -> function(IDTypeEnum.FOREIGN)
                R.id.kg_citizen_btn -> function(IDTypeEnum.KG)
            }
            // This runs after the when for every checked id, including one that matches no branch,
            // so the sheet closes even if no callback fires.
            dismiss()
        }
    }

    companion object {

        fun create(
            fragmentManager: FragmentManager,
            isRecoverySim: Boolean,
            function: (IDTypeEnum) -> Unit
        ) {
            IDTypeSelectionBottomSheet().apply {
                this.function = function
                this.isRecoverySim = isRecoverySim
            }.show(fragmentManager, null)
        }
    }
}
