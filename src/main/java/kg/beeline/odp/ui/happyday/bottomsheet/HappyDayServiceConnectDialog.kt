/*
 * Shows a full-screen confirmation dialog with HTML text and close and confirm buttons; start
 * stores the text and callback on a new dialog before show, because onCreate, run on first show,
 * reads them in setupViews.
 */
package kg.beeline.odp.ui.happyday.bottomsheet

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ConnectInfoDialogBinding

class HappyDayServiceConnectDialog(context: Context) : AlertDialog(context, R.style.FullScreenDialogStyle){

    private var description: String = ""
    private var action: (() -> Unit)? = null
    private val binding by lazy { ConnectInfoDialogBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        binding.apply {
            btnClose.setOnClick {
                dismiss()
            }
            // Confirm runs the callback, if any, before dismissing; close only dismisses.
            btnConfirm.setOnClick {
                action?.invoke()
                dismiss()
            }
            // Inside apply, description names the binding's text view, so the dialog's stored
            // string is reached through the labelled this.
            description.text = HtmlCompat.fromHtml(this@HappyDayServiceConnectDialog.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }
    companion object {
        fun start(context: Context, description: String, action: () -> Unit) {
            val dialog = HappyDayServiceConnectDialog(context)
            dialog.action = action
            dialog.description = description
            dialog.show()
        }
    }
}
