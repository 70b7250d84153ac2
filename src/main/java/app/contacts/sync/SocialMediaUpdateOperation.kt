/*
 * Builds an update operation for one existing IM row in the Data table. It writes the entry's
 * value and the protocol pair from ImTypes onto the row whose _id is taken from the metadata.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import app.contacts.entity.ContactNicknameRecord
import app.contacts.label.ImTypes

/**
 * 更新社交媒体操作
 */
internal object SocialMediaUpdateOperation : (ContactNicknameRecord) -> ContentProviderOperation {
    override fun invoke(socialMedia: ContactNicknameRecord): ContentProviderOperation {
        val typeConfig = ImTypes.pairOf(socialMedia.label.type, socialMedia.label.customLabel)
        val authorization = socialMedia.metadata
        val dataId =
            authorization
                ?.dataId
                ?.toLongOrNull()
                ?.toString()
                ?: error("Cannot update social media without dataId in metadata")

        val operation =
            ContentProviderOperation
                .newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection("_id = ?", arrayOf(dataId))

        operation.withValue(ContactsContract.CommonDataKinds.Im.DATA, socialMedia.value)
        // The pair's first part fills PROTOCOL and its second fills CUSTOM_PROTOCOL; the platform
        // reads CUSTOM_PROTOCOL only when PROTOCOL holds the custom value.
        operation.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL, typeConfig.first)
        operation.withValue(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL, typeConfig.second)

        return operation.build()
    }
}
