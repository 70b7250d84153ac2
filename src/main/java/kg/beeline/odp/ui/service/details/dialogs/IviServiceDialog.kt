/*
 * Builds a confirmation dialog for adding a service; its positive button stays disabled until the
 * agreement checkbox is ticked. The companion create stores the action and shows the dialog, and
 * show runs the overridden create. That method sets the view, title, HTML terms text and buttons,
 * and routes checkbox changes to the isChecked callback. After show, the companion greys out and
 * disables the positive button and registers a check listener that toggles it. Buttons exist only
 * once the dialog is shown, so they must be adjusted after show.
 */
package kg.beeline.odp.ui.service.details.dialogs

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kg.beeline.odp.R
import kg.beeline.odp.databinding.LyTermsOfUseDialogBinding
import kg.beeline.widget.ktx.fetchColor

class IviServiceDialog(context: Context) :
    MaterialAlertDialogBuilder(context, R.style.Widget_App_AlertDialog) {
    /**
     * Run by the positive button; it is set only through the companion create.
     */
    private var action: (() -> Unit)? = null
    /**
     * Receives checkbox state changes; while it is null, changes are ignored.
     */
    private var isChecked: ((Boolean) -> Unit)? = null
    private val binding by lazy { LyTermsOfUseDialogBinding.inflate(LayoutInflater.from(context)) }

    private fun requireContext(): Context = context

    fun onChecked(listener: (Boolean) -> Unit) {
        isChecked = listener
    }

    override fun create(): AlertDialog {
        setView(binding.root)
        setTitle(R.string.title_service_add)

        binding.run {
            // LinkMovementMethod makes the links in the HTML agreement text tappable.
            textTerms.movementMethod = LinkMovementMethod.getInstance()
            textTerms.text =
                HtmlCompat.fromHtml(
                    requireContext().getString(R.string.agreement_to_send_ivi_phone_number),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
        }

        setPositiveButton(R.string.connect) { _, _ ->
            action?.invoke()
        }

        setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        // The lambda parameter isChecked shadows the field, so the field is reached as
        // this.isChecked.
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            this.isChecked?.invoke(isChecked)
        }
        return super.create()
    }

    companion object {
        fun create(context: Context, action: () -> Unit): IviServiceDialog {
            return IviServiceDialog(context).also {
                it.action = action
                val dialog = it.show()
                // getButton returns the button only after show has built the dialog, which is why
                // this step follows show.
                val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton.isEnabled = false
                positiveButton.setTextColor(context.fetchColor(R.color.textColorSecondary))
                it.onChecked {
                    val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    // it is the checkbox state: true enables the button in the primary color, and
                    // false disables it in the secondary color.
                    if (it == true) {
                        positiveButton.isEnabled = true
                        positiveButton.setTextColor(
                            context.fetchColor(R.color.textColorPrimary)
                        )
                    } else {
                        positiveButton.isEnabled = false
                        positiveButton.setTextColor(
                            context.fetchColor(R.color.textColorSecondary)
                        )
                    }

                }
            }
        }
    }
}
