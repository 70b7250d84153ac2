/*
 * Converts a social media entry into a delete operation: its metadata and the label "social media"
 * go to OperationHelper.requireDataId, and the id it returns goes to deleteOperation.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import app.contacts.entity.ContactNicknameRecord
import app.net.OperationHelper

/**
 * 删除社交媒体操作
 */
internal object SocialMediaDeleteOperation : (ContactNicknameRecord) -> ContentProviderOperation {
    override fun invoke(socialMedia: ContactNicknameRecord): ContentProviderOperation {
        val metadata = socialMedia.metadata
        val dataId =
            OperationHelper
                .requireDataId(metadata, "social media")
        return OperationHelper.deleteOperation(dataId)
    }
}
