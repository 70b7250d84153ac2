/*
 * Turns a postal address into a ContentProviderOperation that deletes its data row, found by the
 * data id that its metadata must hold.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import app.contacts.entity.PostalAddress
import app.net.OperationHelper

internal object AddressDeleteMapper : (PostalAddress) -> ContentProviderOperation {
    override fun invoke(entity: PostalAddress): ContentProviderOperation {
        return OperationHelper.deleteOperation(
            OperationHelper.requireDataId(entity.metadata, "address")
        )
    }
}
