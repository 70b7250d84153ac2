/*
 * Builds the contacts-provider insert for one email address and defines equality that ignores
 * metadata. buildInsertOperation starts a Data-table insert and ties it to a raw contact. It
 * optionally marks a yield point. It then sets the email MIME type, the address, the label pair
 * resolved by EmailLabels.pairOf and the primary flag.
 */
package app.contacts.entity

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import app.contacts.label.EmailLabels
import app.contacts.label.TypeLabel
import app.net.addIsPrimary
import app.net.addLabel
import java.util.Objects

/**
 * Represents an email address.
 * 
 * @property address The email address
 * @property isPrimary True if this is the primary or preferred email address
 * @property label label of the email address
 */
data class Email(
    val address: String,
    val isPrimary: Boolean?,
    val label: TypeLabel,
    val metadata: Metadata?
) {
    internal fun buildInsertOperation(
        rawContactId: Long? = null,
        backReference: Int = 0,
        yieldAllowed: Boolean = false
    ): ContentProviderOperation {

        val labelPair = EmailLabels.pairOf(this.label.type, this.label.customLabel)
        return ContentProviderOperation
            .newInsert(ContactsContract.Data.CONTENT_URI).run {
                // A known rawContactId wins. Otherwise the id comes from the result of the batch
                // operation at index backReference, so that index must be the raw contact insert
                // placed earlier in the same batch.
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
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
            )
            .withValue(ContactsContract.CommonDataKinds.Email.DATA, address)
            .apply {
                addLabel(labelPair)
                addIsPrimary(isPrimary)
            }
            .build()
    }

    // Metadata is not part of equality
    override fun equals(other: Any?): Boolean {
        // Equal emails must share address, isPrimary and label. hashCode hashes the same three
        // fields, so equal emails hash alike.
        if (this === other) return true
        if (other !is Email) return false
        return address == other.address && isPrimary == other.isPrimary && label == other.label
    }

    override fun hashCode(): Int = Objects.hash(address, isPrimary, label)
}
