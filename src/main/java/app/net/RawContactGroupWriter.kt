package app.net

import android.content.ContentResolver
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.Data

internal object RawContactGroupWriter {
    /** Removes the photo rows of the contact's raw contacts, which is how a photo is taken away. */
    fun write(resolver: ContentResolver, contactId: Long, rawContactIds: List<Long>) {
        if (rawContactIds.isEmpty()) return
        resolver.delete(
            Data.CONTENT_URI,
            "${Data.CONTACT_ID} = ? AND ${Data.MIMETYPE} = ? AND ${Data.RAW_CONTACT_ID} IN (${rawContactIds.joinToString(",") { "?" }})",
            arrayOf(contactId.toString(), Photo.CONTENT_ITEM_TYPE) + rawContactIds.map(Long::toString)
        )
    }
}
