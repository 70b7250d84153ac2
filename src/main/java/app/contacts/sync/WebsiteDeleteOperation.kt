/*
 * Maps a website entry to a delete operation, handing its metadata and the label "website" to
 * OperationHelper.requireDataId and that id to deleteOperation.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import app.contacts.entity.WebsiteEntry
import app.net.OperationHelper

/**
 * 删除网站操作
 */
internal object WebsiteDeleteOperation : (WebsiteEntry) -> ContentProviderOperation {
    override fun invoke(website: WebsiteEntry): ContentProviderOperation {
        val metadata = website.metadata
        val dataId =
            OperationHelper
                .requireDataId(metadata, "website")
        return OperationHelper.deleteOperation(dataId)
    }
}
