/*
 * Non-cancelable bottom sheet offering Yandex activation. The host registers a callback through
 * onActivateClicked, and setupSheet wires the buttons. The later button logs an event and
 * dismisses. An HTML terms link opens the conditions page in a browser. The action button
 * dismisses, logs with a source parameter, then runs the callback.
 */
package kg.beeline.odp.ui.yandexPopup.dialogs

import android.view.LayoutInflater
import androidx.core.text.HtmlCompat
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BsYandexActivateBinding
import kg.beeline.odp.utils.BaseBottomSheet
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope

class YandexActivateBottomSheetDialog : BaseBottomSheet<BsYandexActivateBinding>() {

    /**
     * Null until onActivateClicked is called. The safe call below then leaves the action button to
     * only dismiss and log.
     */
    private var activateClicked: (() -> Unit)? = null

    fun onActivateClicked(listener: () -> Unit) {
        this.activateClicked = listener
    }

    override fun createSheet(inflater: LayoutInflater): BsYandexActivateBinding {
        return BsYandexActivateBinding.inflate(inflater)
    }

    @OptIn(KoinInternalApi::class)

    private val analytics: MyAnalyticsImpl by lazy { getKoinScope().get() }

    override fun setupSheet() {
        isCancelable = false
        with(binding) {
            btnAnotherTime.setOnClick {
                analytics.logEvent("yandex_activate_later_click")
                dismiss()
            }

            yandexView.termsOfUse.apply {
                // read_terms is parsed as HTML in legacy mode so its markup renders as styled
                // text. A tap anywhere on the view opens the terms page.
                text = HtmlCompat.fromHtml(
                    requireContext().getString(R.string.read_terms),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

                this.setOnClick {
                    requireContext().openUrlInBrowser("https://yandex.ru/legal/yandex_plus_conditions/")
                }
                this.visible()
            }

            yandexView.btnAction.setOnClick {
                // Dismissal is requested before the callback runs, so the listener is invoked
                // while the sheet is already closing.
                dismiss()
                analytics.logEvent("yandex_activate_click", "from", "bottom_sheet")
                activateClicked?.invoke()
            }
        }

    }
}
