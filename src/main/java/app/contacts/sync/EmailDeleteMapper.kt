/*
 * Turns an email into a ContentProviderOperation that deletes its data row, found by the data id
 * its metadata must hold.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import app.contacts.entity.Email
import app.net.OperationHelper

internal object EmailDeleteMapper : (Email) -> ContentProviderOperation {
    override fun invoke(entity: Email): ContentProviderOperation {
        return OperationHelper.deleteOperation(
            OperationHelper.requireDataId(entity.metadata, "email")
        )
    }
}
