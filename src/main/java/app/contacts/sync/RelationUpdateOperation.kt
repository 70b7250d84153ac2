/*
 * Builds an update operation that rewrites the Relation.NAME column and the label of one existing
 * Data row. The row is found by the _id read from the entry's metadata.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import app.contacts.entity.ContactWebsiteRecord
import app.contacts.label.RelationTypes
import app.net.addLabel

/**
 * 更新关系操作
 */
internal object RelationUpdateOperation : (ContactWebsiteRecord) -> ContentProviderOperation {
    override fun invoke(relation: ContactWebsiteRecord): ContentProviderOperation {
        val typeConfig = RelationTypes.pairOf(relation.label.type, relation.label.customLabel)
        val authorization = relation.metadata
        val dataId =
            authorization
                ?.dataId
                ?.toLongOrNull()
                ?.toString()
                ?: error("Cannot update relation without dataId in metadata")

        // The "_id = ?" selection binds dataId as an argument, so the update touches only that one
        // row. Only the columns added below are changed.
        val operation =
            ContentProviderOperation
                .newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection("_id = ?", arrayOf(dataId))

        operation.withValue(ContactsContract.CommonDataKinds.Relation.NAME, relation.value)
        operation.addLabel(typeConfig)

        return operation.build()
    }
}
