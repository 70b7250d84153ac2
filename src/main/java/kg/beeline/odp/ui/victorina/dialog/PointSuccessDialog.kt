/*
 * Shows a full-screen alert dialog whose title, description, optional icon and optional button
 * text come from a content object, and runs a callback when the button is pressed. The build
 * factory sets content and action before the dialog is shown. The views are filled from the show
 * listener registered in onCreate, so both must be set before show() is called.
 */
package kg.beeline.odp.ui.victorina.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.may24.May24DialogContent
import kg.beeline.odp.R
import kg.beeline.odp.databinding.DialogMay24Binding

class PointSuccessDialog(context: Context) :
    AlertDialog(context, R.style.FullScreenDialogStyle) {

    /**
     * Inflated on first access, which happens in onCreate when it becomes the content view.
     */
    private val binding: DialogMay24Binding by lazy {
        DialogMay24Binding.inflate(layoutInflater)
    }

    lateinit var content: May24DialogContent

    private lateinit var action: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.color.background_64)
        setOnShowListener {
            setupViews()
        }
    }

    private fun setupViews() {
        if (!::content.isInitialized) {
            dismiss()
        }

        with(binding) {
            tvTitle.text = content.title
            tvDescription.text = content.description
            // A null icon or null button text leaves the layout's own image or label in place.
            content.iconRes?.let(ivImage::setImageResource)
            content.buttonText?.let(btnUnderstand::setText)

            btnUnderstand.setOnClick {
                if (::action.isInitialized) {
                    action.invoke()
                    dismiss()
                }
            }
        }
    }

    companion object {

        fun build(
            context: Context,
            content: May24DialogContent,
            function: () -> Unit
        ) = PointSuccessDialog(context).apply {
            this.content = content
            this.action = function
        }
    }
}
