/*
 * Shows a full-screen alert dialog whose body renders an HTML description and whose close button
 * dismisses it. start builds the dialog, assigns the text, then shows it.
 */
package kg.beeline.odp.ui.happyday.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BirthdayInfoDialogBinding

class HappyDayInfoDialog(context: Context) :
    AlertDialog(context, R.style.FullScreenDialogStyle) {

    private var description = ""

    private val binding by lazy { BirthdayInfoDialogBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupViews()
    }

    private fun setupViews(){
        binding.btnClose.setOnClick {
            dismiss()
        }

        // Flag 0 is the legacy HTML mode, so tags in the string are shown as styled text rather
        // than as raw markup.
        binding.description.text = HtmlCompat.fromHtml(description, 0)
    }

    companion object {
        fun start(
            context: Context, description: String,
        ) {
            val infoDialog = HappyDayInfoDialog(context)

            // Must be set before show(), because onCreate runs on the first show and setupViews
            // reads description there.
            infoDialog.description = description
            infoDialog.show()
        }
    }
}
