/*
 * Builds an update operation for one existing phone row in the Data table. It sets the number,
 * label and primary flag on the row whose _id comes from the record's metadata.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import app.contacts.entity.ContactPhoneRecord
import app.contacts.label.PhoneTypes
import app.net.addIsPrimary
import app.net.addLabel

/**
 * 更新手机号码操作
 */
internal object PhoneUpdateOperation : (ContactPhoneRecord) -> ContentProviderOperation {
    override fun invoke(phone: ContactPhoneRecord): ContentProviderOperation {
        val typeConfig = PhoneTypes.pairOf(phone.label.type, phone.label.customLabel)
        val authorization = phone.metadata
        // Going through Long makes the id canonical, so "0042" becomes "42". Null metadata, a null
        // id, or text such as "abc" throws IllegalStateException.
        val dataId =
            authorization
                ?.dataId
                ?.toLongOrNull()
                ?.toString()
                ?: error("Cannot update phone without dataId in metadata")

        val operation =
            ContentProviderOperation
                .newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection("_id = ?", arrayOf(dataId))

        operation.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone.number)
        operation.addLabel(typeConfig)
        operation.addIsPrimary(phone.isPrimary)

        return operation.build()
    }
}
