/*
 * Builds an update operation for one existing email data row, selected by the numeric data id in
 * its metadata, and sets the address, label and primary flag.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import app.contacts.entity.Email
import app.contacts.label.EmailLabels
import app.net.addLabel
import app.net.addIsPrimary

internal object EmailUpdateMapper : (Email) -> ContentProviderOperation {
    override fun invoke(entity: Email): ContentProviderOperation {
        val labelPair = EmailLabels.pairOf(entity.label.type, entity.label.customLabel)
        // A missing or non-numeric data id throws before any builder is made.
        val dataId = entity.metadata?.dataId?.toLongOrNull()?.toString()
            ?: error("Cannot update email without dataId in metadata")

        val builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
            .withSelection("${ContactsContract.Data._ID} = ?", arrayOf(dataId))
        // Unlike the address parts in AddressUpdateMapper, the address is written as given, with
        // no text check or trim.
        builder.withValue(ContactsContract.CommonDataKinds.Email.DATA, entity.address)
        builder.addLabel(labelPair)
        builder.addIsPrimary(entity.isPrimary)
        return builder.build()
    }
}
