/*
 * Full-screen congratulations dialog whose get button runs a callback supplied through build and
 * then closes. The close button only closes it.
 */
package kg.beeline.odp.ui.advent_calendar.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.DialogCalendarCongratulationsBinding

class CongratulationsDialog(context: Context) : AlertDialog(context, R.style.FullScreenDialogStyle) {

    private var action: (() -> Unit)? = null

    private val binding by lazy { DialogCalendarCongratulationsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Closes when no callback was set, but the layout and show listener are still set up after
        // this line.
        if (action == null) dismiss()
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.color.background_64)
        setOnShowListener { setupViews() }
    }

    private fun setupViews() = binding.apply {
        btnGet.setOnClick {
            // Runs the supplied callback first, then closes the dialog.
            action!!.invoke()
            dismiss()
        }
        btnClose.setOnClick { dismiss() }
    }

    companion object {

        fun build(
            context: Context,
            function: () -> Unit
        ) = CongratulationsDialog(context).apply {
            this.action = function
        }
    }
}
