/*
 * Fills a dialog builder with an error title, a message that offers are unavailable for B2B users,
 * and an OK button that only dismisses.
 */
package kg.beeline.odp.ui.home.fragment

import kg.beeline.core.utils.MaterialDialogDsl
import kg.beeline.odp.R

internal object OfferB2BDialogConfig: (MaterialDialogDsl) -> Unit{
    override fun invoke(materialDialog: MaterialDialogDsl) {
        with(materialDialog) {
            title(R.string.error_occurred)
            message(R.string.offers_not_available_b2b)
            negativeButton(R.string.ok, OfferDismissAction)
        }
    }

}
