/*
 * Collects one contact's rows into mutable fields as the loader reads them. toResult then copies
 * them into the immutable model contact sent over the channel. toResult reads the resolver only
 * when the full-size photo is requested.
 */
package app.contacts.sync

import android.content.ContentResolver
import android.content.ContentUris
import android.provider.ContactsContract
import app.contacts.entity.ContactNicknameRecord
import app.contacts.entity.ContactPhoneRecord
import app.contacts.entity.ContactSource
import app.contacts.entity.ContactWebsiteRecord
import app.contacts.entity.Email
import app.contacts.entity.Event
import app.contacts.entity.Name
import app.contacts.entity.Note
import app.contacts.entity.Organization
import app.contacts.entity.PhotoData
import app.contacts.entity.PostalAddress
import app.contacts.entity.WebsiteEntry
import app.contacts.model.ContactMetadata
import app.contacts.model.ContactPreferences

/** A contact while the loader fills it from the contacts, raw contacts and data tables. */
class Contact(val id: String) {
    /**
     * Fields stay null or empty when their property was not requested, and reach the result that
     * way.
     */
    var displayName: String? = null
    var photo: PhotoData? = null
    var name: Name? = null
    val phones = ArrayList<ContactPhoneRecord>()
    val emails = ArrayList<Email>()
    val addresses = ArrayList<PostalAddress>()
    val organizations = ArrayList<Organization>()
    val websites = ArrayList<WebsiteEntry>()
    val socialMedia = ArrayList<ContactNicknameRecord>()
    val events = ArrayList<Event>()
    val relations = ArrayList<ContactWebsiteRecord>()
    val notes = ArrayList<Note>()
    /**
     * toResult turns these into ContactPreferences: favorite becomes starred, ringtone becomes
     * customRingtone, and lastUpdated becomes lastUpdatedTimestamp.
     */
    var favorite: Boolean? = null
    var ringtone: String? = null
    var sendToVoicemail: Boolean? = null
    var lastUpdated: Long? = null
    var lookupKey: String? = null
    /**
     * Sent as the metadata's accounts list.
     */
    var accountNames: List<String> = emptyList()
    /**
     * Sent as the preferences' rawContacts list.
     */
    val sources = ArrayList<ContactSource>()

    /** The contact to send; "photoFullSize" also reads the full-size photo through the resolver. */
    fun toResult(properties: Set<String>, resolver: ContentResolver): app.contacts.model.Contact {
        // Any failure in opening or reading the photo gives null, including an id that is not a
        // number. A contact with no photo stream also gives null.
        val fullSize = if ("photoFullSize" !in properties) null else runCatching {
            val uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id.toLong())
            // The true argument asks for the high-resolution photo. use closes the stream after
            // its bytes are read.
            ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri, true)?.use { it.readBytes() }
        }.getOrNull()
        // With no full-size bytes the read photo is kept as it is. Otherwise a new PhotoData pairs
        // those bytes with the read thumbnail, or with null when none was read. toList copies keep
        // later changes to the loader's lists out of the result.
        return app.contacts.model.Contact(
            id = id,
            displayName = displayName,
            photo = if (fullSize == null) photo else PhotoData(photo?.thumbnail, fullSize),
            name = name,
            phones = phones.toList(),
            emails = emails.toList(),
            addresses = addresses.toList(),
            organizations = organizations.toList(),
            websites = websites.toList(),
            socialMedia = socialMedia.toList(),
            events = events.toList(),
            relations = relations.toList(),
            notes = notes.toList(),
            preferences = ContactPreferences(favorite, ringtone, sendToVoicemail, lastUpdated, lookupKey, sources.toList()),
            metadata = ContactMetadata(properties, accountNames)
        )
    }
}
