/*
 * Shows SIM recovery info in a sheet and turns the blur off on the activity-scoped SimRecoveryVM
 * when it closes. Callers use start, which sets the eSIM flag before the sheet is shown, so
 * setupSheet can pick either plain eSIM text or HTML text with tappable links.
 */
package kg.beeline.odp.ui.registration.sim_recovery.dialog

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.DialogRecoveryBinding
import kg.beeline.odp.ui.registration.sim_recovery.SimRecoveryVM
import kg.beeline.odp.utils.SheetFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RecoveryDialog : SheetFragment<DialogRecoveryBinding>() {

    /**
     * Scoped to the activity, so setToggleBlur reaches the same view model the host screen uses.
     */
    private val vm: SimRecoveryVM by activityViewModel()

    /**
     * Set only through start; otherwise it stays false and the non-eSIM text is shown.
     */
    private var isEsim: Boolean = false

    companion object {
        @JvmStatic
        fun start(manager: FragmentManager, isEsim: Boolean) {
            RecoveryDialog().also {
                it.isEsim = isEsim
                it.show(manager, null)
            }
        }
    }

    override fun createSheet(inflater: LayoutInflater): DialogRecoveryBinding {
        return DialogRecoveryBinding.inflate(inflater)
    }

    override fun setupSheet() {
        with(binding) {
            // Covers dismissals that bypass the close button, such as swiping the sheet away.
            dialog?.setOnDismissListener {
                vm.setToggleBlur(false)
                dismiss()
            }

            text.apply {
                text =
                    if (isEsim) getString(R.string.recoverysim_card_esiminfo)
                    else HtmlCompat.fromHtml(
                        getString(R.string.recoverysim_card_info),
                        HtmlCompat.FROM_HTML_MODE_LEGACY,
                        null,
                        null
                    )
                // Links in the parsed HTML respond to taps only with this movement method, and the
                // eSIM string is plain text, so it gets none.
                if (!isEsim) setMovementMethod(LinkMovementMethod.getInstance())
            }

            close.setOnClick {
                vm.setToggleBlur(false)
                dismiss()
            }
        }
    }
}
