/*
 * Builds the provider insert for one IM-style handle. The label's type name becomes an IM protocol
 * code, and the handle goes into the row's data column.
 */
package app.contacts.entity

import android.content.ContentProviderOperation
import android.provider.ContactsContract.CommonDataKinds.Im
import app.contacts.label.ImTypes
import app.contacts.label.TypeLabel
import app.net.OperationHelper

/** A social media or messenger handle, stored as an IM row whose protocol is the label. */
data class ContactNicknameRecord(
    val value: String,
    val label: TypeLabel,
    val metadata: Metadata?
) {
    /**
     * A given rawContactId links the row to an existing raw contact. A null one links it through
     * backReference to a raw contact inserted earlier in the same batch.
     */
    internal fun buildInsertOperation(
        rawContactId: Long? = null,
        backReference: Int = 0,
        yieldAllowed: Boolean = false
    ): ContentProviderOperation {
        // Known names give (code, null), e.g. "skype" gives (Im.PROTOCOL_SKYPE, null). Any other
        // name gives (Im.PROTOCOL_CUSTOM, customLabel), so a custom handle keeps its own protocol
        // text.
        val protocol = ImTypes.pairOf(label.type, label.customLabel)
        return OperationHelper.insertBuilder(Im.CONTENT_ITEM_TYPE, rawContactId, backReference, yieldAllowed)
            .withValue(Im.DATA, value)
            .withValue(Im.PROTOCOL, protocol.first)
            .withValue(Im.CUSTOM_PROTOCOL, protocol.second)
            .build()
    }
}
