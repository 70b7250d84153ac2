/*
 * Turns a phone number into a data row insert, with its type code and custom label in the shared
 * label columns. normalizedNumber is never written.
 */
package app.contacts.entity

import android.content.ContentProviderOperation
import android.provider.ContactsContract.CommonDataKinds.Phone
import app.contacts.label.PhoneTypes
import app.contacts.label.TypeLabel
import app.net.OperationHelper
import app.net.addIsPrimary
import app.net.addLabel

/** A phone number; normalizedNumber is the provider's form of it and is only read. */
data class ContactPhoneRecord(
    val number: String,
    val normalizedNumber: String?,
    val isPrimary: Boolean?,
    val label: TypeLabel,
    val metadata: Metadata?
) {
    /**
     * A null rawContactId links the row to the raw contact at backReference in the same batch. A
     * null isPrimary writes no primary column, and "custom" or any unlisted name becomes code 0
     * with customLabel.
     */
    internal fun buildInsertOperation(
        rawContactId: Long? = null,
        backReference: Int = 0,
        yieldAllowed: Boolean = false
    ): ContentProviderOperation =
        OperationHelper.insertBuilder(Phone.CONTENT_ITEM_TYPE, rawContactId, backReference, yieldAllowed)
            .withValue(Phone.NUMBER, number)
            .addLabel(PhoneTypes.pairOf(label.type, label.customLabel))
            .addIsPrimary(isPrimary)
            .build()
}
