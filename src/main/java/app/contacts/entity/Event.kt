package app.contacts.entity

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import app.contacts.label.EventLabels
import app.contacts.label.TypeLabel
import app.net.addLabel
import java.util.Locale
import java.util.Objects

/**
 * Represents a date associated with the contact.
 * 
 * @property year Year of the event. If `null`, only month and day are used
 *   (e.g., for birthdays without year)
 * @property month Month of the event
 * @property day Day of the month
 * @property label Type with optional custom text
 */
data class Event(
    val year: Int?,
    val month: Int,
    val day: Int,
    val label: TypeLabel,
    val metadata: Metadata?
) {
    /**
     * Example: year 1990, month 3, day 7 gives "1990-03-07", and with a null year it gives
     * "--03-07". Month and day are not range-checked, so 13 is written as "13".
     */
    internal fun formatDate(): String {
        return if (year != null) {
            String.format(Locale.ROOT, "%04d-%02d-%02d", year, month, day)
        } else {
            String.format(Locale.ROOT, "--%02d-%02d", month, day)
        }
    }

    internal fun buildInsertOperation(
        rawContactId: Long? = null,
        backReference: Int = 0,
        yieldAllowed: Boolean = false
    ): ContentProviderOperation {

        // The label pair is resolved before the builder chain and added after START_DATE.
        val labelPair = EventLabels.pairOf(this.label.type, this.label.customLabel)
        return ContentProviderOperation
            .newInsert(ContactsContract.Data.CONTENT_URI)
            .run {
                // A non-null rawContactId links the row directly; otherwise the row takes the
                // batch result at backReference.
                if (rawContactId != null) {
                    withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                } else {
                    withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, backReference)
                }
            }.run {
                if (yieldAllowed) {
                    withYieldAllowed(true)
                } else {
                    this
                }
            }
            .withValue(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
            )
            .withValue(
                ContactsContract.CommonDataKinds.Event.START_DATE,
                formatDate()
            )
            .apply {
                addLabel(labelPair)
            }
            .build()
    }

    // Metadata is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event) return false
        // Metadata is excluded, so events that differ only in metadata are treated as duplicates.
        return year == other.year && month == other.month && day == other.day && label == other.label
    }

    override fun hashCode(): Int = Objects.hash(year, month, day, label)
}
