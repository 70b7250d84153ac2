/*
 * Shows a full-screen dialog with a fixed, HTML-formatted description and a close button that
 * dismisses it. The start function only builds and shows the dialog; onCreate then inflates the
 * binding, sets it as the content view and fills in the views.
 */
package kg.beeline.odp.ui.tariff.details.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.DialogSuperpowersChangedBinding

class SuperpowersChangedDialog(context: Context) : AlertDialog(context, R.style.FullScreenDialogStyle) {

    private val binding by lazy { DialogSuperpowersChangedBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        binding.apply {
            // FROM_HTML_MODE_LEGACY renders the string resource's HTML markup as styled text
            // rather than as literal tags.
            description.text = HtmlCompat.fromHtml(
                context.getString(R.string.changed_superpower_description),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            btnClose.setOnClick { dismiss() }
        }
    }

    companion object {
        fun start(context: Context) {
            SuperpowersChangedDialog(context).show()
        }
    }
}
