/*
 * Turns a note into a ContentProviderOperation that deletes its data row, found by the data id its
 * metadata must hold.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import app.contacts.entity.Note
import app.net.OperationHelper

internal object NoteDeleteMapper : (Note) -> ContentProviderOperation {
    override fun invoke(entity: Note): ContentProviderOperation {
        return OperationHelper.deleteOperation(
            OperationHelper.requireDataId(entity.metadata, "note")
        )
    }
}
