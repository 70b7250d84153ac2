/*
 * Shows the language-switch layout as a bottom sheet; setupSheet is empty, so no click handling is
 * attached here.
 */
package kg.beeline.odp.ui.registration.esim.bottom_sheet

import android.view.LayoutInflater
import kg.beeline.odp.databinding.BottomSheetSwitchLangBinding
import kg.beeline.widget.sheet.BaseBottomSheet

class SwitchLangBottomSheet : BaseBottomSheet<BottomSheetSwitchLangBinding>() {
    override fun createSheet(inflater: LayoutInflater) =
        BottomSheetSwitchLangBinding.inflate(inflater)

    override fun setupSheet() {}
}
