/*
 * Full-screen dialog that shows one calendar task and lets the user act on it. build stores the
 * task and callback before the dialog is shown. onCreate sets the layout and background, and views
 * are filled on each show. The main button runs the callback with this dialog as its
 * DialogInterface.
 */
package kg.beeline.odp.ui.advent_calendar.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.CalendarTask
import kg.beeline.odp.R
import kg.beeline.odp.databinding.DialogCalendarTaskBinding

class CalendarTaskDialog(context: Context) :
    AlertDialog(context, R.style.FullScreenDialogStyle) {

    /**
     * Set only through build; if it is still null when the dialog shows, the dialog closes itself.
     */
    private var task: CalendarTask? = null
    private var action: ((DialogInterface) -> Unit)? = null

    private val binding by lazy { DialogCalendarTaskBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.color.background_64)
        // Views are filled from the show listener, so the title, text, image and click handlers
        // are reapplied each time the dialog is shown.
        setOnShowListener { setupViews() }
    }

    private fun setupViews() = binding.apply {
        // dismiss does not stop this function, so the return below ends it when there is no task.
        if (task == null) dismiss()
        val item = task ?: return@apply

        // Each content field replaces the layout's default only when it is non-null; the image
        // view becomes visible only when a full URL exists.
        item.content?.run {
            title?.let { tvTitle.text = it }
            description?.let { tvDescription.text = it }
            btnText?.let { btnGo.text = it }
            image?.fullUrl?.let {
                ivImage.loadImage(it)
                ivImage.visible()
            }
        }

        // The dialog closes on this button only when an action was supplied
        btnGo.setOnClick {
            action?.let {
                // The callback gets this dialog, so it can act on it before it closes.
                it.invoke(this@CalendarTaskDialog)
                dismiss()
            }
        }
        btnClose.setOnClick { dismiss() }
    }

    companion object {

        fun build(
            context: Context,
            calendarTask: CalendarTask,
            function: (DialogInterface) -> Unit
        ): CalendarTaskDialog {
            val dialog = CalendarTaskDialog(context)
            dialog.task = calendarTask
            dialog.action = function
            return dialog
        }
    }
}
