/*
 * Builds an update operation that sets the URL and label of one existing Website row in the Data
 * table. The row is located by the _id held in the entry's metadata.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import app.contacts.entity.WebsiteEntry
import app.contacts.label.WebsiteTypes
import app.net.addLabel

/**
 * 更新网站操作
 */
internal object WebsiteUpdateOperation : (WebsiteEntry) -> ContentProviderOperation {
    override fun invoke(website: WebsiteEntry): ContentProviderOperation {
        val typeLabel =
            WebsiteTypes
                .pairOf(website.label.type, website.label.customLabel)
        val authorization = website.metadata
        val dataId =
            authorization
                ?.dataId
                ?.toLongOrNull()
                ?.toString()
                ?: error("Cannot update website without dataId in metadata")

        val operation =
            ContentProviderOperation
                .newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection("_id = ?", arrayOf(dataId))

        // withValue changes this builder in place, so its return value can be ignored; build()
        // only describes the update and writes nothing to the provider.
        operation.withValue(ContactsContract.CommonDataKinds.Website.URL, website.url)
        operation.addLabel(typeLabel)

        return operation.build()
    }
}
