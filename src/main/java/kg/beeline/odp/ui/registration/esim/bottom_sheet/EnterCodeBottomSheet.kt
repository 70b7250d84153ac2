/*
 * Collects a unique code from the user in a bottom sheet and hands it to the activity-scoped
 * EsimStatusVM. The send button starts disabled, and a text watcher swaps its icon and click
 * handler as the input becomes empty or non-empty. Tapping send logs an analytics event, stores
 * the typed text through setUniqueCode and closes the sheet.
 */
package kg.beeline.odp.ui.registration.esim.bottom_sheet

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BottomSheetEnterUniqueCodeBinding
import kg.beeline.odp.ui.registration.esim.vm.EsimStatusVM
import kg.beeline.odp.utils.BaseBottomSheet
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EnterCodeBottomSheet: BaseBottomSheet<BottomSheetEnterUniqueCodeBinding>()
{
    /**
     * Lazy, so requireContext runs only on first use, after the sheet is attached.
     */
    internal val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }

    /**
     * Scoped to the host activity, so the code set here is visible to anything else in that
     * activity that uses the same view model.
     */
    val vm by activityViewModel<EsimStatusVM>()
    override fun setupSheet()
    {
        with(binding) {
            Utils.enable(codeAction, false)
            codeInput.addTextChangedListener(object : TextWatcher
            {
                override
                fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
                {

                }

                override
                fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
                {
                }

                override
                fun afterTextChanged(s: Editable?)
                {
                    // Reads the field itself rather than s; clearing the field drops the click
                    // listener, so an empty code cannot be submitted.
                    if (codeInput.text.isNullOrEmpty())
                    {
                        codeAction.setImageResource(R.drawable.ic_send_disabled)
                        codeAction.setOnClickListener(null)
                    }
                    else
                    {
                        codeAction.setImageResource(R.drawable.ic_send_enabled)
                        Utils.enable(codeAction, true)
                        // Re-registered on every non-empty edit; the text is read at tap time, so
                        // the latest input is the one sent.
                        codeAction.setOnClick {
                            analytics.logEvent("esim_check_num")
                            codeInput.text?.toString()?.let { vm.setUniqueCode(it) }
                            dismiss()
                        }
                    }

                }
            })
        }
    }

    override
    fun createSheet(inflater: LayoutInflater): BottomSheetEnterUniqueCodeBinding
    {
        return BottomSheetEnterUniqueCodeBinding.inflate(inflater)
    }
}
