/*
 * Shows a full-screen dialog whose back button closes it and whose info button runs a
 * caller-supplied action and then closes it. The start function builds the dialog, stores the
 * action and shows it; onCreate then inflates the layout and wires both buttons.
 */
package kg.beeline.odp.ui.tariff.details.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.MamlekettikConnectDialogBinding

class MamlekettikConnectDialog(context: Context) :
    AlertDialog(context, R.style.FullScreenDialogStyle) {
    private val binding by lazy { MamlekettikConnectDialogBinding.inflate(layoutInflater) }

    /**
     * Stays null when the dialog is built without start, in which case the info button only
     * dismisses.
     */
    private var action: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        binding.apply {
            btnBack.setOnClick { dismiss() }
            btnInfo.setOnClick {
                action?.invoke()
                dismiss()
            }
        }
    }

    companion object {
        fun start(context: Context, action: () -> Unit) {
            val dialog = MamlekettikConnectDialog(context)
            dialog.action = action
            dialog.show()
        }
    }
}
