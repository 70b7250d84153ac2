/*
 * Shows a full-screen alert dialog that renders the description string as HTML and has a close
 * button that dismisses it. The description is read only in onCreate, so start assigns it before
 * calling show.
 */
package kg.beeline.odp.ui.beeline_birthday.dialog

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat

import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BirthdayInfoDialogBinding

class BirthdayInfoDialog(context: Context) :
    AlertDialog(context, R.style.FullScreenDialogStyle) {

    private val binding: BirthdayInfoDialogBinding by lazy {
        BirthdayInfoDialogBinding.inflate(layoutInflater)
    }

    /**
     * Must be set before the first show; changes after onCreate has run are not shown.
     */
    var description: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        binding.btnClose.setOnClick {
            dismiss()
        }
        binding.description.text =
            HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
    }

    companion object {

        fun start(context: Context, description: String) = BirthdayInfoDialog(context).apply {
            this.description = description
        }.show()
    }
}
