package app.contacts.model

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
import app.net.ContactMapper

/**
 * A contact as the channel carries it. A fetched contact has its id and metadata; a contact to
 * insert has neither.
 */
data class Contact(
    val id: String? = null,
    val displayName: String? = null,
    val photo: PhotoData? = null,
    val name: Name? = null,
    val phones: List<ContactPhoneRecord> = emptyList(),
    val emails: List<Email> = emptyList(),
    val addresses: List<PostalAddress> = emptyList(),
    val organizations: List<Organization> = emptyList(),
    val websites: List<WebsiteEntry> = emptyList(),
    val socialMedia: List<ContactNicknameRecord> = emptyList(),
    val events: List<Event> = emptyList(),
    val relations: List<ContactWebsiteRecord> = emptyList(),
    val notes: List<Note> = emptyList(),
    val preferences: ContactPreferences? = null,
    val metadata: ContactMetadata? = null
) {
    fun toMap(): Map<String, Any?> = ContactMapper.toMap(this)
}

/** Contact-level settings; the timestamp and identifiers are only read. */
data class ContactPreferences(
    val starred: Boolean?,
    val customRingtone: String?,
    val sendToVoicemail: Boolean?,
    val lastUpdatedTimestamp: Long? = null,
    val lookupKey: String? = null,
    val rawContacts: List<ContactSource> = emptyList()
)

/** The properties the contact was fetched with and the accounts holding it. */
data class ContactMetadata(
    val properties: Set<String>,
    val accounts: List<String>
)
