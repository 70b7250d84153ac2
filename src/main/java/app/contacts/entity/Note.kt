/*
 * Builds the contacts-provider insert for a note row and defines equality on the note text only,
 * leaving metadata out. The row is bound either to a given raw contact id or to an earlier
 * operation's result in the same batch.
 */
package app.contacts.entity

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import java.util.Objects

/**
 * Represents a note associated with the contact.
 * 
 * @property note The contact note text
 */
data class Note(
    val note: String,
    val metadata: Metadata?
) {
    /**
     * The note text is written unchanged, with no trimming or blank check, unlike the name and
     * address builders. An empty string is stored as an empty NOTE.
     */
    internal fun buildInsertOperation(
        rawContactId: Long? = null,
        backReference: Int = 0,
        yieldAllowed: Boolean = false
    ): ContentProviderOperation {

        return ContentProviderOperation
            .newInsert(ContactsContract.Data.CONTENT_URI).run {
                if (rawContactId != null) {
                    withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                } else {
                    withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, backReference)
                }
            }.run {
                if (yieldAllowed) {
                    withYieldAllowed(true)
                } else {
                    this
                }
            }
            .withValue(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE
            )
            .withValue(ContactsContract.CommonDataKinds.Note.NOTE, note)
            .build()
    }

    // Metadata is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Note) return false
        return note == other.note
    }

    /**
     * Hashes only note, matching equals.
     */
    override fun hashCode(): Int = Objects.hash(note)
}
