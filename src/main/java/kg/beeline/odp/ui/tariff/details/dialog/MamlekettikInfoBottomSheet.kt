/*
 * Shows a bottom sheet with one button that dismisses it by overriding the two hooks of
 * BaseBottomSheet: createSheet inflates the binding and setupSheet wires the button.
 */
package kg.beeline.odp.ui.tariff.details.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.MamlekettikInfoBottomSheetBinding
import kg.beeline.odp.utils.BaseBottomSheet

class MamlekettikInfoBottomSheet : BaseBottomSheet<MamlekettikInfoBottomSheetBinding>() {

    override fun setupSheet() {
        binding.apply {
            btn.setOnClick {
                dismiss()
            }
        }
    }

    override fun createSheet(inflater: LayoutInflater): MamlekettikInfoBottomSheetBinding =
        MamlekettikInfoBottomSheetBinding.inflate(inflater)

    companion object {
        // Each call shows a new instance with a null tag, so the sheet cannot be looked up later
        // by tag.
        @JvmStatic
        fun start(manager: FragmentManager) =
            MamlekettikInfoBottomSheet().show(manager, null)
    }
}
