/*
 * Builds an update operation that rewrites the note text of one existing data row, selected by the
 * numeric data id in its metadata.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import app.contacts.entity.Note

internal object NoteUpdateMapper : (Note) -> ContentProviderOperation {
    override fun invoke(entity: Note): ContentProviderOperation {
        val dataId = entity.metadata?.dataId?.toLongOrNull()?.toString()
            ?: error("Cannot update note without dataId in metadata")

        // The note is written as given, with no trim or emptiness check.
        val builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
            .withSelection("${ContactsContract.Data._ID} = ?", arrayOf(dataId))
            .withValue(ContactsContract.CommonDataKinds.Note.NOTE, entity.note)
        return builder.build()
    }
}
