/*
 * Turns a phone record into a delete operation: the record's metadata goes to
 * OperationHelper.requireDataId with the label "phone", and the id it returns goes to
 * deleteOperation.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import app.contacts.entity.ContactPhoneRecord
import app.net.OperationHelper

/**
 * 删除手机号码操作
 */
internal object PhoneDeleteOperation : (ContactPhoneRecord) -> ContentProviderOperation {
    override fun invoke(phone: ContactPhoneRecord): ContentProviderOperation {
        val metadata = phone.metadata
        val dataId =
            OperationHelper
                .requireDataId(metadata, "phone")
        return OperationHelper.deleteOperation(dataId)
    }
}
