package kg.beeline.odp.ui.registration.tunduk

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.TundinInstructionBottomSheetBinding
import kg.beeline.odp.utils.BaseBottomSheet
import kotlin.jvm.JvmStatic

class TundukInstructionBottomSheet : BaseBottomSheet<TundinInstructionBottomSheetBinding>() {
    /**
     * This is set only by start(). A sheet built any other way leaves it uninitialized, and a
     * click then only closes the sheet.
     */
    private lateinit var action: () -> Unit

    override fun setupSheet() {
        binding.tundukLink.setOnClick {
            // The caller's action runs before the sheet closes.
            if (::action.isInitialized) action()
            dismiss()
        }
    }

    override fun createSheet(inflater: LayoutInflater) =
        TundinInstructionBottomSheetBinding.inflate(inflater)


    companion object {
        @JvmStatic
        fun start(manager: FragmentManager, action: () -> Unit) {
            TundukInstructionBottomSheet().apply {
                this.action = action
            }.show(manager, null)
        }
    }
}
