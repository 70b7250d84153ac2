/*
 * Asks which kind of foreign document the user holds before its scans, on the shared
 * BaseDataValidationFragment layout. The type sheet opens on entry and again on each tap of the
 * document field. Next stays disabled until a type is picked and then leads to the ID scan screen;
 * reject pops back.
 */
package kg.beeline.odp.ui.registration.registration.data_validation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.registration.enums.ForeignPassportTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.toEditable
import kg.beeline.odp.ui.registration.registration.data_validation.bottom_sheet.ForeignPassportTypeBottomSheet

/**
 * Before a foreign document is scanned: its type (internal ID or international passport) from the
 * sheet, then on to the scans.
 */
class ForeignPassportValidationFragment : BaseDataValidationFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(R.string.confirmdatas)
        binding.btnNext.isEnabled = false
        // Not focusable, so the type can only be set through the sheet.
        binding.documentType.isFocusable = false
        binding.documentType.setOnClick { chooseType() }
        binding.btnNext.setOnClick {
            findNavController().navigate(ForeignPassportValidationFragmentDirections.toForeignPassportScanID())
        }
        binding.btnReject.setOnClick { findNavController().popBackStack() }
        // Opens the sheet right away, so a type is asked for on entry.
        chooseType()
    }

    /**
     * Any pick other than FOREIGN_PASSPORT_ID is labelled as an international passport. The pick
     * is only shown and unlocks next; nothing here stores it.
     */
    private fun chooseType() = ForeignPassportTypeBottomSheet.create(childFragmentManager) { type ->
        binding.documentType.text = getString(
            if (type == ForeignPassportTypeEnum.FOREIGN_PASSPORT_ID) R.string.reg_foreign_id_card else R.string.reg_foreign_passport
        ).toEditable()
        binding.btnNext.isEnabled = true
    }

    /**
     * Nothing to observe on this screen.
     */
    override fun subscribeToLiveData() {}
}
