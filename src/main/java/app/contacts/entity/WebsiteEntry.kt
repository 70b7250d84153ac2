/*
 * Builds the insert for a website data row, mapping the label through WebsiteTypes into the shared
 * type and label columns.
 */
package app.contacts.entity

import android.content.ContentProviderOperation
import android.provider.ContactsContract.CommonDataKinds.Website
import app.contacts.label.TypeLabel
import app.contacts.label.WebsiteTypes
import app.net.OperationHelper
import app.net.addLabel

/** A web address of the contact. */
data class WebsiteEntry(
    val url: String,
    val label: TypeLabel,
    val metadata: Metadata?
) {
    /**
     * The URL is stored as given. A type name outside WebsiteTypes, such as "custom", is stored as
     * code 0 with customLabel.
     */
    internal fun buildInsertOperation(
        rawContactId: Long? = null,
        backReference: Int = 0,
        yieldAllowed: Boolean = false
    ): ContentProviderOperation =
        OperationHelper.insertBuilder(Website.CONTENT_ITEM_TYPE, rawContactId, backReference, yieldAllowed)
            .withValue(Website.URL, url)
            .addLabel(WebsiteTypes.pairOf(label.type, label.customLabel))
            .build()
}
