/*
 * Shows a full-screen dialog with a caller-chosen, HTML-formatted description and a close button,
 * and runs the caller's callback whenever the dialog is dismissed. The start function sets
 * onDismiss and descriptionRes before calling show, because onCreate reads both when it renders
 * the text and registers the dismiss listener.
 */
package kg.beeline.odp.ui.tariff.details.dialog

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.DialogOnPowerChangeBinding

class OnPowerChangeDialog(context: Context) :
    AlertDialog(context, R.style.FullScreenDialogStyle) {
    private val binding by lazy { DialogOnPowerChangeBinding.inflate(layoutInflater) }

    /**
     * Must be assigned before the dialog is dismissed; start assigns it before showing the dialog.
     */
    private lateinit var onDismiss: () -> Unit

    @StringRes
    private var descriptionRes: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        binding.apply {
            btnClose.setOnClick { dismiss() }
            // Legacy mode turns the resource's HTML tags into styled text instead of showing them
            // as raw markup.
            description.text =
                HtmlCompat.fromHtml(
                    context.getString(descriptionRes),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
        }
        setOnDismissListener { onDismiss.invoke() }
    }

    companion object {
        fun start(context: Context, @StringRes description: Int, onDismiss: () -> Unit) {
            val dialog = OnPowerChangeDialog(context)
            dialog.onDismiss = onDismiss
            dialog.descriptionRes = description
            dialog.show()
        }
    }
}
