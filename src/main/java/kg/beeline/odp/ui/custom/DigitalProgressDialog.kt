/*
 * Shows a full-screen dialog with two states: loading, with a spinner, a please-wait title and a
 * description, and result, with an icon and a result title. Each show returns it to loading, and
 * the caller then calls disableLoading to switch to the result. The dialog then closes itself 4 s
 * later.
 */
package kg.beeline.odp.ui.custom

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.invisible
import kg.beeline.core.utils.visible
import kg.beeline.odp.R
import kg.beeline.odp.databinding.DialogDigitalTariffLoadingBinding

class DigitalProgressDialog(context: Context) :
    AlertDialog(context, R.style.FullScreenDialogStyle) {

    /**
     * String resource id for the loading description; null selects the default connecting text.
     */
    private var subtitle: Int? = null

    /**
     * String resource id for the result title; null selects the default success text.
     */
    private var resultText: Int? = null

    companion object {

        fun build(context: Context, text: Int, subtitle: Int): DigitalProgressDialog {
            return DigitalProgressDialog(context).also {
                it.resultText = text
                it.subtitle = subtitle
            }
        }
    }

    private val binding by lazy { DialogDigitalTariffLoadingBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.color.background_64)
        // Runs on every show, so a reshown dialog starts again in the loading state.
        setOnShowListener {
            setupViews()
        }
    }

    private fun setupViews() = with(binding) {
        progress.visible()
        icon.gone()
        title.visible()
        title.setText(R.string.pls_wait)
        if (subtitle != null) {
            description.setText(subtitle!!)
        } else {
            description.setText(R.string.we_connecting_tariff)
        }
        description.visible()
    }

    /**
     * Call after the dialog has been shown, since the content view is only attached in onCreate.
     */
    fun disableLoading(): Unit = with(binding) {
        progress.invisible()
        icon.visible()
        title.visible()
        if (resultText != null) {
            title.setText(resultText!!)
        } else {
            title.setText(R.string.tariff_successfully_connected)
        }
        description.gone()
        // Dismiss the dialog after a delay
        Handler(Looper.getMainLooper()).postDelayed({
            this@DigitalProgressDialog.dismiss()
        }, 4000L)
    }
}
