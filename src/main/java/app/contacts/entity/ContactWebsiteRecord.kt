/*
 * Inserts a Relation data row from this record. value goes to the relation's name column, and the
 * label's type name is mapped through RelationTypes.
 */
package app.contacts.entity

import android.content.ContentProviderOperation
import android.provider.ContactsContract.CommonDataKinds.Relation
import app.contacts.label.RelationTypes
import app.contacts.label.TypeLabel
import app.net.OperationHelper
import app.net.addLabel

/** A related person: value is their name, the label how they are related. */
data class ContactWebsiteRecord(
    val value: String,
    val label: TypeLabel,
    val metadata: Metadata?
) {
    /**
     * Example: label ("spouse", null) writes Relation.TYPE_SPOUSE and a null custom label.
     * ("custom", "Mentor") writes code 0 with "Mentor".
     */
    internal fun buildInsertOperation(
        rawContactId: Long? = null,
        backReference: Int = 0,
        yieldAllowed: Boolean = false
    ): ContentProviderOperation =
        OperationHelper.insertBuilder(Relation.CONTENT_ITEM_TYPE, rawContactId, backReference, yieldAllowed)
            .withValue(Relation.NAME, value)
            .addLabel(RelationTypes.pairOf(label.type, label.customLabel))
            .build()
}
