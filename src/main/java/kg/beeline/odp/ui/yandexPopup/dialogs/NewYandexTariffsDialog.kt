/*
 * Bottom sheet announcing new Yandex tariffs that back presses and outside taps cannot close. Its
 * ok button logs a click event and then dismisses the sheet.
 */
package kg.beeline.odp.ui.yandexPopup.dialogs

import android.view.LayoutInflater
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.BsNewYandexTariffsBinding
import kg.beeline.odp.utils.BaseBottomSheet
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope

class NewYandexTariffsDialog : BaseBottomSheet<BsNewYandexTariffsBinding>() {

    override fun createSheet(inflater: LayoutInflater) = BsNewYandexTariffsBinding.inflate(inflater)

    @OptIn(KoinInternalApi::class)

    val analytics: MyAnalyticsImpl by lazy { getKoinScope().get() }

    override fun setupSheet() {
        with(binding) {
            isCancelable = false
            ok.setOnClick {
                analytics.logEvent("clicked_new_yandex_tariffs")
                dismiss()
            }
        }
    }
}
