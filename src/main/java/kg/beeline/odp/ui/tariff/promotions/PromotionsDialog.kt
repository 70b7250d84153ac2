/*
 * A bottom sheet that shows a fixed title and an HTML-formatted description whose links can be
 * tapped. Its only button dismisses the sheet.
 */
package kg.beeline.odp.ui.tariff.promotions

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.text.HtmlCompat
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.PromotionInfoDialogBinding
import kg.beeline.odp.utils.SheetFragment

class PromotionsDialog : SheetFragment<PromotionInfoDialogBinding>() {

    /**
     * The inflater parameter is ignored, and the layout is inflated with the fragment's own
     * layoutInflater.
     */
    override fun createSheet(inflater: LayoutInflater) =
        PromotionInfoDialogBinding.inflate(layoutInflater)

    override fun setupSheet() = with(binding) {
        title.text = this@PromotionsDialog.getString(R.string._130_tv_channels)
        // Without LinkMovementMethod, the links in the parsed HTML would appear but would not
        // respond to taps.
        description.movementMethod = LinkMovementMethod.getInstance()

        // Legacy mode is used, and the null image getter and tag handler leave images and unknown
        // tags without custom handling.
        description
            .text = HtmlCompat.fromHtml(
                getString(R.string.activate_subscription_get_tv_channels),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                null,
                null
            )

        btnConfirm.setOnClick {
            dismiss()
        }
    }

}
