/*
 * Shows a service's terms, taken from a ServiceComponent, in a dialog with connect, cancel and a
 * neutral button that opens the component's link. The companion create must assign component
 * before calling show, because show runs the overridden create, which reads it. It then disables
 * the positive button until the checkbox is ticked. Checkbox changes flow through isChecked into
 * the companion's listener, which enables the positive button and changes its color.
 */
package kg.beeline.odp.ui.service.details.dialogs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kg.beeline.data.models.dashboard.ServiceComponent
import kg.beeline.odp.R
import kg.beeline.odp.databinding.LyTermsOfUseDialogBinding
import kg.beeline.widget.ktx.fetchColor

class TermsOfUseAlertDialog(context: Context) :
    MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme) {

    /**
     * Declared lateinit, so calling create or show on a builder whose component was never assigned
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var component: ServiceComponent
    private var onPositiveClick: (() -> Unit)? = null
    private var isChecked: ((Boolean) -> Unit)? = null
    private val binding by lazy { LyTermsOfUseDialogBinding.inflate(LayoutInflater.from(context)) }

    fun onChecked(listener: (Boolean) -> Unit) {
        isChecked = listener
    }

    override fun create(): AlertDialog {
        setView(binding.root)
        setTitle(R.string.title_service_add)
        binding.apply {
            textTerms.text = component.text
            // When the component has no title, textTitle keeps the text it was inflated with.
            if (component.title != null) {
                textTitle.text = component.title
            }
        }
        binding.apply {
            textTerms.text = component.text
            if (component.title != null) {
                textTitle.text = component.title
            }
        }


        setPositiveButton(R.string.connect) { dialog, _ ->
            onPositiveClick?.invoke()
            dialog.dismiss()
        }

        setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        // The neutral button does nothing when link is null; otherwise it opens the link with
        // ACTION_VIEW.
        setNeutralButton(component.button_title) { _, _ ->
            component.link?.let { link ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        }
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            this.isChecked?.invoke(isChecked)
        }
        return super.create()
    }

    companion object {
        /**
         * Returns nothing, unlike IviServiceDialog.create, so callers cannot keep a reference to
         * the builder.
         */
        fun create(
            context: Context,
            component: ServiceComponent,
            onPositiveClick: () -> Unit
        ) {
            TermsOfUseAlertDialog(context).also {
                it.component = component
                it.onPositiveClick = onPositiveClick
                // show runs the overridden create, so component and onPositiveClick must already
                // be assigned at this point.
                val dialog = it.show()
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
