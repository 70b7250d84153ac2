/*
 * Converts model contacts to nested maps of strings, numbers, booleans, byte arrays and lists for
 * the channel, and back. toMap writes every field, nulls included. fromMap casts each value to the
 * type it expects, so a value of the wrong type throws. The private label and meta helpers come in
 * pairs, one per direction, so every record kind shares one label layout and one metadata layout.
 */
package app.net

import app.contacts.entity.ContactNicknameRecord
import app.contacts.entity.ContactPhoneRecord
import app.contacts.entity.ContactWebsiteRecord
import app.contacts.entity.Email
import app.contacts.entity.Event
import app.contacts.entity.Metadata
import app.contacts.entity.Name
import app.contacts.entity.Note
import app.contacts.entity.Organization
import app.contacts.entity.PhotoData
import app.contacts.entity.PostalAddress
import app.contacts.entity.WebsiteEntry
import app.contacts.label.TypeLabel
import app.contacts.model.Contact
import app.contacts.model.ContactMetadata
import app.contacts.model.ContactPreferences

/** Converts contacts to and from the maps the channel carries; fromMap reads what toMap writes. */
object ContactMapper {
    /**
     * Every record list becomes a list of maps, even when empty. A null nested object becomes a
     * null value rather than a missing key.
     */
    fun toMap(contact: Contact): Map<String, Any?> = with(contact) {
        mapOf(
            "id" to id,
            "displayName" to displayName,
            "photo" to photo?.let { mapOf("thumbnail" to it.thumbnail, "fullSize" to it.fullSize) },
            "name" to name?.let {
                // The name's metadata sits inside the name map, apart from the contact-level
                // metadata.
                mapOf(
                    "first" to it.first, "middle" to it.middle, "last" to it.last, "prefix" to it.prefix,
                    "suffix" to it.suffix, "phoneticFirst" to it.phoneticFirst, "phoneticMiddle" to it.phoneticMiddle,
                    "phoneticLast" to it.phoneticLast, "nickname" to it.nickname, "metadata" to meta(it.metadata)
                )
            },
            "phones" to phones.map {
                // normalizedNumber is sent and read back, but the phone insert does not write it.
                mapOf(
                    "number" to it.number, "normalizedNumber" to it.normalizedNumber, "isPrimary" to it.isPrimary,
                    "label" to label(it.label), "metadata" to meta(it.metadata)
                )
            },
            "emails" to emails.map {
                mapOf("address" to it.address, "isPrimary" to it.isPrimary, "label" to label(it.label), "metadata" to meta(it.metadata))
            },
            "addresses" to addresses.map {
                // formatted is sent beside the separate parts, and fromMap reads both back.
                mapOf(
                    "formatted" to it.formatted, "street" to it.street, "city" to it.city, "state" to it.state,
                    "postalCode" to it.postalCode, "country" to it.country, "poBox" to it.poBox,
                    "neighborhood" to it.neighborhood, "label" to label(it.label), "metadata" to meta(it.metadata)
                )
            },
            "organizations" to organizations.map {
                mapOf(
                    "name" to it.name, "jobTitle" to it.jobTitle, "departmentName" to it.departmentName,
                    "phoneticName" to it.phoneticName, "jobDescription" to it.jobDescription, "symbol" to it.symbol,
                    "officeLocation" to it.officeLocation, "metadata" to meta(it.metadata)
                )
            },
            "websites" to websites.map { mapOf("url" to it.url, "label" to label(it.label), "metadata" to meta(it.metadata)) },
            "socialMedia" to socialMedia.map { mapOf("value" to it.value, "label" to label(it.label), "metadata" to meta(it.metadata)) },
            "events" to events.map {
                mapOf("year" to it.year, "month" to it.month, "day" to it.day, "label" to label(it.label), "metadata" to meta(it.metadata))
            },
            "relations" to relations.map { mapOf("name" to it.value, "label" to label(it.label), "metadata" to meta(it.metadata)) },
            "notes" to notes.map { mapOf("note" to it.note, "metadata" to meta(it.metadata)) },
            "preferences" to preferences?.let { p ->
                mapOf(
                    "isFavorite" to p.starred, "customRingtone" to p.customRingtone, "sendToVoicemail" to p.sendToVoicemail,
                    "lastUpdatedTimestamp" to p.lastUpdatedTimestamp,
                    "identifiers" to mapOf(
                        "lookupKey" to p.lookupKey,
                        "rawContacts" to p.rawContacts.map {
                            // Each raw contact carries its account as a map, or null when it has
                            // none.
                            mapOf("rawContactId" to it.rawContactId, "sourceId" to it.sourceId, "account" to it.account?.toMap())
                        }
                    )
                )
            },
            "metadata" to metadata?.let { mapOf("properties" to it.properties.sorted(), "accounts" to it.accounts) }
        )
    }

    /** Missing lists read as empty; a record without its required value or label throws. */
    fun fromMap(map: Map<String, Any?>): Contact {
        // A missing or null list gives no records; an element that is not a map throws.
        fun records(key: String) = (map[key] as List<*>?).orEmpty().map { it as Map<*, *> }
        // A key absent from the map reads as null, which every nullable cast accepts, so those
        // fields come back null.
        return Contact(
            id = map["id"] as String?,
            displayName = map["displayName"] as String?,
            photo = (map["photo"] as Map<*, *>?)?.let { PhotoData(it["thumbnail"] as ByteArray?, it["fullSize"] as ByteArray?) },
            name = (map["name"] as Map<*, *>?)?.let {
                // The arguments are positional, so their order must match Name's constructor: the
                // nine name parts, then metadata.
                Name(
                    it.text("first"), it.text("middle"), it.text("last"), it.text("prefix"), it.text("suffix"),
                    it.text("phoneticFirst"), it.text("phoneticMiddle"), it.text("phoneticLast"), it.text("nickname"), meta(it)
                )
            },
            phones = records("phones").map {
                // number and label are required. A missing isPrimary stays null and leaves the
                // primary column unwritten on insert.
                ContactPhoneRecord(it["number"] as String, it.text("normalizedNumber"), it["isPrimary"] as Boolean?, label(it), meta(it))
            },
            emails = records("emails").map { Email(it["address"] as String, it["isPrimary"] as Boolean?, label(it), meta(it)) },
            addresses = records("addresses").map {
                // PostalAddress takes the label second, after formatted and before the address
                // parts.
                PostalAddress(
                    it.text("formatted"), label(it), it.text("street"), it.text("city"), it.text("state"),
                    it.text("postalCode"), it.text("country"), it.text("poBox"), it.text("neighborhood"), meta(it)
                )
            },
            organizations = records("organizations").map {
                // Organizations have no label, only text fields and metadata.
                Organization(
                    it.text("name"), it.text("jobTitle"), it.text("departmentName"), it.text("phoneticName"),
                    it.text("jobDescription"), it.text("symbol"), it.text("officeLocation"), meta(it)
                )
            },
            websites = records("websites").map { WebsiteEntry(it["url"] as String, label(it), meta(it)) },
            socialMedia = records("socialMedia").map { ContactNicknameRecord(it["value"] as String, label(it), meta(it)) },
            events = records("events").map {
                // Numbers are read as Number and then converted, so Int or Long from the channel
                // both work; for example, a month of 3L becomes 3. year may be missing, but month
                // and day may not.
                Event((it["year"] as Number?)?.toInt(), (it["month"] as Number).toInt(), (it["day"] as Number).toInt(), label(it), meta(it))
            },
            relations = records("relations").map { ContactWebsiteRecord(it["name"] as String, label(it), meta(it)) },
            notes = records("notes").map { Note(it["note"] as String, meta(it)) },
            preferences = (map["preferences"] as Map<*, *>?)?.let {
                // Only the three settable preferences are read. The timestamp, lookup key and raw
                // contacts take their defaults.
                ContactPreferences(it["isFavorite"] as Boolean?, it.text("customRingtone"), it["sendToVoicemail"] as Boolean?)
            },
            metadata = (map["metadata"] as Map<*, *>?)?.let { m ->
                ContactMetadata((m["properties"] as List<*>).map { it as String }.toSet(), (m["accounts"] as List<*>?).orEmpty().map { it as String })
            }
        )
    }

    /**
     * A missing key gives null; a value that is not a string throws.
     */
    private fun Map<*, *>.text(key: String) = this[key] as String?

    private fun label(label: TypeLabel) = mapOf("type" to label.type, "customLabel" to label.customLabel)

    /**
     * The label map and its type are required; customLabel may be null.
     */
    private fun label(record: Map<*, *>) = (record["label"] as Map<*, *>).let { TypeLabel(it["type"] as String, it.text("customLabel")) }

    /**
     * Null metadata is written as null, so a record without ids round-trips with none.
     */
    private fun meta(metadata: Metadata?) = metadata?.let { mapOf("dataId" to it.dataId, "rawContactId" to it.rawContactId) }

    /**
     * A missing metadata map gives null, and OperationHelper.requireDataId then throws for that
     * record.
     */
    private fun meta(record: Map<*, *>) = (record["metadata"] as Map<*, *>?)?.let { Metadata(it.text("dataId"), it.text("rawContactId")) }
}
