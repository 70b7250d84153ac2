/*
 * Turns a relation entry into a delete operation by passing its metadata and the label "relation"
 * to OperationHelper.requireDataId, then passing that id to deleteOperation.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import app.contacts.entity.ContactWebsiteRecord
import app.net.OperationHelper

/**
 * 删除关系操作
 */
internal object RelationDeleteOperation : (ContactWebsiteRecord) -> ContentProviderOperation {
    override fun invoke(relation: ContactWebsiteRecord): ContentProviderOperation {
        val metadata = relation.metadata
        val dataId =
            OperationHelper
                .requireDataId(metadata, "relation")
        return OperationHelper.deleteOperation(dataId)
    }
}
