/*
 * Lists the payment statuses with the title, colour, button visibility and share-draft flag that
 * each one shows, and maps server status strings onto them.
 */
package kg.beeline.data.models.balance

import android.view.View
import kg.beeline.data.R

enum class PaymentStatusType(val status: String, val title: Int = R.string.in_progress, val color: Int = R.color.orange, val buttonVisibility: Int = View.GONE, val isShareDraft: Boolean = SHARE_DRAFT_UNAVAILABLE) {
    IN_PROCESSING(status = "IN_PROCESSING", title = R.string.in_progress, color = R.color.orange, buttonVisibility = View.VISIBLE),
    CANCELED(status = "CANCELED", title = R.string.cancelled, color = R.color.red, buttonVisibility = View.VISIBLE),
    ERROR(status = "ERROR", title = R.string.error_v2, color = R.color.red, buttonVisibility = View.VISIBLE),
    /**
     * SUCCESS is the only entry that sets isShareDraft, and the only one that hides the button.
     */
    SUCCESS(status = "SUCCESS", title = R.string.success, color = R.color.green, buttonVisibility = View.GONE, isShareDraft = SHARE_DRAFT_AVAILABLE)

    ;

    companion object {
        fun from(value: String): PaymentStatusType {
            // Matches on the status string, not the enum name. An unmatched value falls back to
            // ERROR instead of throwing.
            return entries.find { it.status == value } ?: ERROR
        }
    }
}
