/*
 * Turns an event into a ContentProviderOperation that deletes its data row, found by the data id
 * its metadata must hold.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import app.contacts.entity.Event
import app.net.OperationHelper

internal object EventDeleteMapper : (Event) -> ContentProviderOperation {
    override fun invoke(entity: Event): ContentProviderOperation {
        return OperationHelper.deleteOperation(
            OperationHelper.requireDataId(entity.metadata, "event")
        )
    }
}
