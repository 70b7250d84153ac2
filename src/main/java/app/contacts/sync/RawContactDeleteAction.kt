/*
 * Appends operations that rebuild the name and nickname data rows of one raw contact to a shared
 * operations list. When the contact has a name, one delete is queued first that removes all
 * StructuredName and Nickname rows for rawContactId. A name operation follows, plus a nickname
 * operation only when the nickname does not trim to null.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import app.contacts.entity.Name
import app.contacts.model.Contact as ResultContact

internal class RawContactDeleteAction(
    private val rawContact: ResultContact,
    private val operations: ArrayList<ContentProviderOperation>,
    private val rawContactId: Long
) : () -> Unit {
    override fun invoke() {
        // Without a name nothing is appended, so the existing name and nickname rows stay.
        val rawName = rawContact.name ?: return
        val preOps = buildList {
            // A single delete with an OR over the two mimetypes clears both kinds of row for this
            // raw contact.
            add(
                ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                    .withSelection(
                        "${ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID} = ? AND (" +
                            "${ContactsContract.Data.MIMETYPE} = ? OR ${ContactsContract.Data.MIMETYPE} = ?)",
                        arrayOf(
                            rawContactId.toString(),
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                            ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE
                        )
                    )
                    .build()
            )
        }
        val postOps = buildList {
            add(rawName.buildNameOperation(rawContactId, 0, yieldAllowed = false))
            // A nickname that trims to null gets no new row, so after the delete the raw contact
            // is left with no nickname.
            if (Name.trimToNull(rawName.nickname) != null) {
                add(rawName.buildNicknameOperation(rawContactId, 0, yieldAllowed = false))
            }
        }
        // The delete goes ahead of the new rows in the list, so when the batch is applied the old
        // rows are removed before the new ones are written.
        operations += preOps + postOps
    }
}
