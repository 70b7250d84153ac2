/*
 * Turns requested property names into query projections: the data mime types to read, the
 * contacts-table columns, and the generic data columns. Unknown property names add nothing to any
 * of them.
 */
package app.contacts.sync

import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data

/** The columns and data mime types a set of requested properties reads. */
internal object ProjectionBuilder {
    /**
     * "name" needs two mime types, so nickname rows come with it. Contact-level properties such as
     * "favorite" have no entry here.
     */
    private val mimeTypesByProperty = mapOf(
        "name" to listOf(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, CommonDataKinds.Nickname.CONTENT_ITEM_TYPE),
        "phone" to listOf(CommonDataKinds.Phone.CONTENT_ITEM_TYPE),
        "email" to listOf(CommonDataKinds.Email.CONTENT_ITEM_TYPE),
        "address" to listOf(CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE),
        "organization" to listOf(CommonDataKinds.Organization.CONTENT_ITEM_TYPE),
        "website" to listOf(CommonDataKinds.Website.CONTENT_ITEM_TYPE),
        "socialMedia" to listOf(CommonDataKinds.Im.CONTENT_ITEM_TYPE),
        "event" to listOf(CommonDataKinds.Event.CONTENT_ITEM_TYPE),
        "relation" to listOf(CommonDataKinds.Relation.CONTENT_ITEM_TYPE),
        "note" to listOf(CommonDataKinds.Note.CONTENT_ITEM_TYPE),
        "photoThumbnail" to listOf(CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
    )

    /**
     * Example: {"phone", "name", "favorite"} gives {Phone, StructuredName, Nickname}. The order
     * follows the properties, and the set drops repeats.
     */
    fun getMimeTypes(properties: Set<String>): Set<String> =
        properties.flatMapTo(LinkedHashSet()) { mimeTypesByProperty[it].orEmpty() }

    /** Contacts-table columns: id and display name always, the rest only when requested. */
    fun getContactColumns(properties: Set<String>, withPhotoUri: Boolean): Array<String> =
        buildList {
            // These two come first for every request, so the projection is never empty.
            add(Contacts._ID)
            add(Contacts.DISPLAY_NAME)
            if ("favorite" in properties) add(Contacts.STARRED)
            if ("ringtone" in properties) add(Contacts.CUSTOM_RINGTONE)
            if ("sendToVoicemail" in properties) add(Contacts.SEND_TO_VOICEMAIL)
            if ("timestamp" in properties) add(Contacts.CONTACT_LAST_UPDATED_TIMESTAMP)
            if ("identifiers" in properties) add(Contacts.LOOKUP_KEY)
            // Chosen by the caller's flag, not by a property name.
            if (withPhotoUri) add(Contacts.PHOTO_THUMBNAIL_URI)
        }.toTypedArray()

    /** Data-table columns ContactDataMapper.readDataRow reads; the photo blob only when requested. */
    fun getDataColumns(properties: Set<String>): List<String> =
        listOf(Data._ID, Data.CONTACT_ID, Data.RAW_CONTACT_ID, Data.MIMETYPE, Data.IS_PRIMARY) +
            (1..10).map { "data$it" } +
            (if ("photoThumbnail" in properties) listOf(Data.DATA15) else emptyList())
}
