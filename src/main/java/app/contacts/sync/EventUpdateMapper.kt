/*
 * Builds an update operation for one existing event data row, selected by the numeric data id in
 * its metadata, writing the start date and the label pair from EventLabels.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import app.contacts.entity.Event
import app.contacts.label.EventLabels
import app.net.addLabel

internal object EventUpdateMapper : (Event) -> ContentProviderOperation {
    override fun invoke(entity: Event): ContentProviderOperation {
        val labelPair = EventLabels.pairOf(entity.label.type, entity.label.customLabel)
        // A missing or non-numeric data id throws IllegalStateException.
        val dataId = entity.metadata?.dataId?.toLongOrNull()?.toString()
            ?: error("Cannot update event without dataId in metadata")

        val builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
            .withSelection("${ContactsContract.Data._ID} = ?", arrayOf(dataId))
        // The start date is whatever string formatDate returns, written without any check.
        builder.withValue(ContactsContract.CommonDataKinds.Event.START_DATE, entity.formatDate())
        builder.addLabel(labelPair)
        return builder.build()
    }
}
