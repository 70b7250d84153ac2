/*
 * Turns an organization into a ContentProviderOperation that deletes its data row, found by the
 * data id its metadata must hold.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import app.contacts.entity.Organization
import app.net.OperationHelper

internal object OrganizationDeleteMapper : (Organization) -> ContentProviderOperation {
    override fun invoke(entity: Organization): ContentProviderOperation {
        return OperationHelper.deleteOperation(
            OperationHelper.requireDataId(entity.metadata, "organization")
        )
    }
}
