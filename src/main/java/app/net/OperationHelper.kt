package app.net

import android.content.ContentProviderOperation
import android.provider.ContactsContract.Data
import app.contacts.entity.Metadata

/** Pieces shared by the data-row insert, update and delete operations. */
internal object OperationHelper {
    /** The record's data row id; a record never read from the provider has none, and this throws. */
    fun requireDataId(metadata: Metadata?, kind: String): String =
        metadata?.dataId?.toLongOrNull()?.toString() ?: error("Cannot delete $kind without dataId in metadata")

    fun deleteOperation(dataId: String): ContentProviderOperation =
        ContentProviderOperation.newDelete(Data.CONTENT_URI)
            .withSelection("${Data._ID} = ?", arrayOf(dataId))
            .build()

    /**
     * A data row insert of one mime type, linked to rawContactId when given, else to the raw
     * contact inserted at backReference in the same batch.
     */
    fun insertBuilder(mimeType: String, rawContactId: Long?, backReference: Int, yieldAllowed: Boolean): ContentProviderOperation.Builder =
        ContentProviderOperation.newInsert(Data.CONTENT_URI).apply {
            if (rawContactId != null) withValue(Data.RAW_CONTACT_ID, rawContactId) else withValueBackReference(Data.RAW_CONTACT_ID, backReference)
            if (yieldAllowed) withYieldAllowed(true)
            withValue(Data.MIMETYPE, mimeType)
        }
}

/** Writes a label pair from the label tables: the type code (data2) and the custom label (data3). */
internal fun ContentProviderOperation.Builder.addLabel(label: Pair<Int, String?>): ContentProviderOperation.Builder =
    withValue(Data.DATA2, label.first).withValue(Data.DATA3, label.second)

/** A null flag leaves the column as it is. */
internal fun ContentProviderOperation.Builder.addIsPrimary(isPrimary: Boolean?): ContentProviderOperation.Builder =
    if (isPrimary == null) this else withValue(Data.IS_PRIMARY, if (isPrimary) 1 else 0)

internal fun String?.hasText(): Boolean = this?.isNotBlank() == true
