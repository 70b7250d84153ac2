/*
 * Maps rows of an Android contacts cursor onto a Contact object, limited to the property names the
 * caller requests. readContactFields copies contact-level columns from one row. readDataRow
 * handles one data row per call: it switches on the row's mimetype and either replaces a
 * single-valued field (name, photo) or appends to a list (phones, emails, addresses, events,
 * organizations, notes, relations, websites, socialMedia). State builds up in the Contact that is
 * passed in, so all data rows of one contact must go into the same instance. Name and nickname
 * rows merge into one Name whichever comes first, and a photo row keeps any full-size image
 * already set.
 */
package app.net

import android.database.Cursor
import app.channel.bridge.CursorUtils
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
import app.contacts.label.AddressLabels
import app.contacts.label.EmailLabels
import app.contacts.label.EventLabels
import app.contacts.label.ImTypes
import app.contacts.label.PhoneTypes
import app.contacts.label.RelationTypes
import app.contacts.label.TypeLabel
import app.contacts.label.WebsiteTypes
import app.contacts.sync.Contact

/**
 * Its only members live in the companion object, so the mapping functions hold no instance state
 * and everything they produce is written into the Contact argument.
 */
abstract class ContactDataMapper {
    companion object {
        /**
         * Copies contact-level columns from the cursor's current row into contactData. displayName
         * is written on every call. Each other field is read only when its property name is in
         * properties and is set to null otherwise, so calling this again with a smaller set clears
         * values from an earlier call instead of keeping them.
         */
        @JvmStatic
        fun readContactFields(cursor: Cursor, properties: Set<String>, contactData: Contact) {
            // Not gated by properties, so the display name is read whatever set the caller passes.
            contactData.displayName = CursorUtils.getStringOrNull(cursor, "display_name")
            // starred is an integer flag: 1 becomes true, any other number becomes false, and a
            // null from the helper stays null. For example, starred 0 gives false, not null.
            contactData.favorite = if (properties.contains("favorite")) {
                CursorUtils.getIntOrNull(cursor, "starred")?.let { it == 1 }
            } else null
            // The custom_ringtone string is stored as read, with no parsing.
            contactData.ringtone = if (properties.contains("ringtone"))
                CursorUtils.getStringOrNull(cursor, "custom_ringtone") else null
            // send_to_voicemail uses the same mapping as starred: only the value 1 counts as true.
            contactData.sendToVoicemail = if (properties.contains("sendToVoicemail")) {
                CursorUtils.getIntOrNull(cursor, "send_to_voicemail")?.let { it == 1 }
            } else null
            // The property name differs from the column: "timestamp" selects
            // contact_last_updated_timestamp, which is stored as a Long with no conversion.
            contactData.lastUpdated = if (properties.contains("timestamp"))
                CursorUtils.getLongOrNull(cursor, "contact_last_updated_timestamp") else null
            // The property "identifiers" gates the lookup column, which is stored as lookupKey.
            contactData.lookupKey = if (properties.contains("identifiers"))
                CursorUtils.getStringOrNull(cursor, "lookup") else null
        }

        /**
         * Reads one data row, chosen by its mimetype, and merges it into contactData. It reads
         * only the cursor's current row, so the caller moves the cursor and calls again for each
         * row. Mimetypes that are not listed match no branch and change nothing. A row whose
         * property is missing from properties is skipped entirely.
         */
        @JvmStatic
        fun readDataRow(cursor: Cursor, properties: Set<String>, contactData: Contact) {
            // The mimetype is read with the OrEmpty helper, so the when always receives a non-null
            // String; a value that matches no branch is ignored.
            when (CursorUtils.getStringOrEmpty(cursor, "mimetype")) {
                "vnd.android.cursor.item/name" -> {
                    // Name and nickname rows are both gated by the "name" property and both write
                    // the same contactData.name.
                    if (properties.contains("name")) {
                        // The current name is captured before it is overwritten, so that a
                        // nickname stored by an earlier nickname row can be carried into the new
                        // Name.
                        val currentName = contactData.name
                        // The mimetype is read again here. Because the outer branch already
                        // matched the name type, the first case below is the one that runs.
                        val currentMimetype = CursorUtils.getStringOrEmpty(cursor, "mimetype")
                        when {
                            currentMimetype == "vnd.android.cursor.item/name" -> {
                                // Maps the structured name columns: data2 first, data3 last, data4
                                // prefix, data5 middle, data6 suffix, and data7 to data9 the
                                // phonetic first, middle and last. The whole Name is replaced, so
                                // a second name row for the same contact overwrites the first and
                                // only the nickname survives.
                                contactData.name = Name(
                                    first = CursorUtils.getStringOrNull(cursor, "data2"),
                                    middle = CursorUtils.getStringOrNull(cursor, "data5"),
                                    last = CursorUtils.getStringOrNull(cursor, "data3"),
                                    prefix = CursorUtils.getStringOrNull(cursor, "data4"),
                                    suffix = CursorUtils.getStringOrNull(cursor, "data6"),
                                    phoneticFirst = CursorUtils.getStringOrNull(cursor, "data7"),
                                    phoneticMiddle = CursorUtils.getStringOrNull(cursor, "data8"),
                                    phoneticLast = CursorUtils.getStringOrNull(cursor, "data9"),
                                    nickname = currentName?.nickname,
                                    metadata = CursorUtils.getLongOrNull(cursor, "_id")?.toString().let { id ->
                                        val relatedId = CursorUtils.getLongOrNull(cursor, "raw_contact_id")?.toString()
                                        // Metadata is null only when both ids are null. The outer
                                        // let is not a safe call, so a null _id still reaches this
                                        // check. Example: _id 42 with no raw_contact_id gives
                                        // Metadata(dataId "42", rawContactId null); _id 7 with
                                        // raw_contact_id 3 gives "7" and "3".
                                        if (id == null && relatedId == null) null
                                        else Metadata(
                                            dataId = id,
                                            rawContactId = relatedId
                                        )
                                    }
                                )
                            }

                            currentMimetype == "vnd.android.cursor.item/nickname" -> {
                                if (currentName == null) {
                                    contactData.name = Name()
                                }
                                contactData.name = Name(
                                    first = contactData.name?.first,
                                    middle = contactData.name?.middle,
                                    last = contactData.name?.last,
                                    prefix = contactData.name?.prefix,
                                    suffix = contactData.name?.suffix,
                                    phoneticFirst = contactData.name?.phoneticFirst,
                                    phoneticMiddle = contactData.name?.phoneticMiddle,
                                    phoneticLast = contactData.name?.phoneticLast,
                                    nickname = CursorUtils.getStringOrNull(cursor, "data1"),
                                    metadata = contactData.name?.metadata,
                                )
                            }

                            currentName == null ->
                                contactData.name = Name()
                        }
                    }
                }

                "vnd.android.cursor.item/phone_v2" -> {
                    // Each phone row appends a new record. Rows are not merged, so two rows with
                    // the same number produce two entries.
                    if (properties.contains("phone")) {
                        contactData.phones.add(
                            ContactPhoneRecord(
                                number = CursorUtils.getStringOrEmpty(cursor, "data1"),
                                normalizedNumber = CursorUtils.getStringOrNull(cursor, "data4"),
                                // A missing flag counts as primary; an explicit 0 leaves it unset
                                isPrimary = CursorUtils.getIntOrNull(cursor, "is_primary")
                                    .let { if (it == null || it != 0) true else null },
                                label = (CursorUtils.getIntOrNull(cursor, "data2") ?: 0).let { phoneType ->
                                    // Type 0 means a custom label stored in data3
                                    val customLabel = CursorUtils.getStringOrNull(cursor, "data3")
                                    // A missing data2 becomes 0 and is treated as custom even when
                                    // data3 is null, which leaves the label text null. A non-zero
                                    // code that is not in PhoneTypes.typeToLabelMap falls back to
                                    // "mobile".
                                    if (phoneType == 0)
                                        TypeLabel(
                                            "custom", customLabel
                                        )
                                    else TypeLabel(
                                        PhoneTypes.typeToLabelMap[phoneType] ?: "mobile", null
                                    )
                                },
                                metadata = CursorUtils.getLongOrNull(cursor, "_id")?.toString().let { id ->
                                    val relatedId = CursorUtils.getLongOrNull(cursor, "raw_contact_id")?.toString()
                                    // Uses the same id rule as the name row. A phone row with
                                    // neither id is still added, with null metadata.
                                    if (id == null && relatedId == null) null
                                    else Metadata(
                                        dataId = id,
                                        rawContactId = relatedId
                                    )
                                }
                            )
                        )
                    }
                }

                "vnd.android.cursor.item/email_v2" -> {
                    // Each email row appends one Email, with its address taken from data1.
                    if (properties.contains("email")) {
                        // is_primary is handled as it is for phones: null, 1 or any other non-zero
                        // value gives true, and 0 gives null. The value is never false.
                        contactData.emails.add(
                            Email(
                                address = CursorUtils.getStringOrEmpty(cursor, "data1"),
                                isPrimary = CursorUtils.getIntOrNull(cursor, "is_primary")
                                    .let { if (it == null || it != 0) true else null },
                                label = (CursorUtils.getIntOrNull(cursor, "data2") ?: 0).let { emailType ->
                                    val customLabel = CursorUtils.getStringOrNull(cursor, "data3")
                                    // Type 0, or a missing data2, gives a custom label taken from
                                    // data3. A code that is not in EmailLabels.typeToLabelMap
                                    // falls back to "home".
                                    if (emailType == 0)
                                        TypeLabel(
                                            "custom", customLabel
                                        )
                                    else TypeLabel(
                                        EmailLabels.typeToLabelMap[emailType] ?: "home", null
                                    )
                                },
                                metadata = CursorUtils.getLongOrNull(cursor, "_id")?.toString().let { id ->
                                    val relatedId = CursorUtils.getLongOrNull(cursor, "raw_contact_id")?.toString()
                                    // Example: _id 15 and raw_contact_id 4 give Metadata("15",
                                    // "4") on this email.
                                    if (id == null && relatedId == null) null
                                    else Metadata(
                                        dataId = id,
                                        rawContactId = relatedId
                                    )
                                }
                            )
                        )
                    }
                }

                "vnd.android.cursor.item/postal-address_v2" -> {
                    // Each address row appends one PostalAddress. The formatted text in data1 is
                    // stored next to the structured parts; neither is derived from the other here.
                    if (properties.contains("address")) {
                        // Maps the structured parts: data4 street, data5 PO box, data6
                        // neighborhood, data7 city, data8 state, data9 postal code, data10
                        // country.
                        contactData.addresses.add(
                            PostalAddress(
                                formatted = CursorUtils.getStringOrNull(cursor, "data1"),
                                label = (CursorUtils.getIntOrNull(cursor, "data2") ?: 0).let { addressType ->
                                    val customLabel = CursorUtils.getStringOrNull(cursor, "data3")
                                    // Custom handling matches the other labelled rows. A code that
                                    // is not in AddressLabels.typeToLabelMap falls back to "home".
                                    if (addressType == 0)
                                        TypeLabel(
                                            "custom", customLabel
                                        )
                                    else TypeLabel(
                                        AddressLabels.typeToLabelMap[addressType] ?: "home", null
                                    )
                                },
                                street = CursorUtils.getStringOrNull(cursor, "data4"),
                                city = CursorUtils.getStringOrNull(cursor, "data7"),
                                state = CursorUtils.getStringOrNull(cursor, "data8"),
                                postalCode = CursorUtils.getStringOrNull(cursor, "data9"),
                                country = CursorUtils.getStringOrNull(cursor, "data10"),
                                poBox = CursorUtils.getStringOrNull(cursor, "data5"),
                                neighborhood = CursorUtils.getStringOrNull(cursor, "data6"),
                                metadata = CursorUtils.getLongOrNull(cursor, "_id")?.toString().let { id ->
                                    val relatedId = CursorUtils.getLongOrNull(cursor, "raw_contact_id")?.toString()
                                    // Address metadata follows the same rule: it is null only when
                                    // both ids are absent.
                                    if (id == null && relatedId == null) null
                                    else Metadata(
                                        dataId = id,
                                        rawContactId = relatedId
                                    )
                                }
                            )
                        )
                    }
                }

                "vnd.android.cursor.item/contact_event" -> {
                    // Event rows are gated by "event". A null data1 adds nothing.
                    if (properties.contains("event")) {
                        // The date string in data1 must take one of two shapes, and both are
                        // checked with matches, which tests the whole string.
                        CursorUtils.getStringOrNull(cursor, "data1")?.let { eventDate ->
                            val datePattern = Regex("\\d{4}-(0[1-9]|1[0-2])-(0[1-9]|[12][0-9]|30|31)")
                            // A date with no year has a leading "--", for example "--12-25".
                            val noYearDatePattern = Regex("--(0[1-9]|1[0-2])-(0[1-9]|[12][0-9]|30|31)")
                            // The result is unpacked from a Triple. Any other text gives three
                            // nulls, so no event is added for it.
                            val (year, month, day) = when {
                                // The full-date shape is tested first; a string cannot match both
                                // patterns, because one starts with digits and the other with
                                // dashes.
                                datePattern.matches(eventDate) -> {
                                    // For "1990-07-15": characters 0 to 4 give 1990, 5 to 7 give
                                    // "07" (that is, 7), and 8 to 10 give 15. The regex ensures
                                    // these are digits, so toIntOrNull parses them.
                                    val year = eventDate.substring(0,4).toIntOrNull()
                                    val month = eventDate.substring(5,7).toIntOrNull()
                                    val day = eventDate.substring(8,10).toIntOrNull()
                                    // The year is kept as parsed, so a full date yields year,
                                    // month and day together.
                                    Triple(year, month, day)
                                }
                                // Reached only when the string is not a full date.
                                noYearDatePattern.matches(eventDate) -> {
                                    // For "--12-25": characters 2 to 4 give 12 and 5 to 7 give 25.
                                    val month = eventDate.substring(2,4).toIntOrNull()
                                    val day = eventDate.substring(5,7).toIntOrNull()
                                    // The year stays null, so the event is recorded as a month and
                                    // day only.
                                    Triple(null, month, day)
                                }
                                else -> Triple(null, null, null)
                            }

                            // An event is added only when month and day were both parsed and fall
                            // in range. A string in neither shape gives nulls here, and the row is
                            // dropped without an error.
                            if (
                                month != null && day != null &&
                                month in 1..12 && day in 1..31
                            ) {
                                // Each valid event row appends one Event; events are not merged
                                // with earlier ones.
                                contactData.events.add(
                                    Event(
                                        year = year,
                                        month = month,
                                        day = day,
                                        label = (CursorUtils.getIntOrNull(cursor, "data2") ?: 0).let { eventType ->
                                            val customLabel = CursorUtils.getStringOrNull(cursor, "data3")
                                            // Custom handling matches the other labelled rows. A
                                            // code that is not in EventLabels.typeToLabelMap falls
                                            // back to "other".
                                            if (eventType == 0)
                                                TypeLabel(
                                                    "custom", customLabel
                                                )
                                            else TypeLabel(
                                                EventLabels.typeToLabelMap[eventType] ?: "other", null
                                            )
                                        },
                                        metadata = CursorUtils.getLongOrNull(cursor, "_id")?.toString().let { id ->
                                            val relatedId = CursorUtils.getLongOrNull(cursor, "raw_contact_id")?.toString()
                                            // Event metadata uses the same rule as the other rows:
                                            // it is null only when both ids are null.
                                            if (id == null && relatedId == null) null
                                            else Metadata(
                                                dataId = id,
                                                rawContactId = relatedId
                                            )
                                        }
                                    )
                                )
                            }
                        }
                    }
                }

                "vnd.android.cursor.item/organization" -> {
                    // The Organization is built first and then filtered before it is added.
                    if (properties.contains("organization")) {
                        // Maps the columns: data1 company name, data4 job title, data5 department,
                        // data6 job description, data7 symbol, data8 phonetic name, data9 office
                        // location.
                        Organization(
                            name = CursorUtils.getStringOrNull(cursor, "data1"),
                            jobTitle = CursorUtils.getStringOrNull(cursor, "data4"),
                            departmentName = CursorUtils.getStringOrNull(cursor, "data5"),
                            phoneticName = CursorUtils.getStringOrNull(cursor, "data8"),
                            jobDescription = CursorUtils.getStringOrNull(cursor, "data6"),
                            symbol = CursorUtils.getStringOrNull(cursor, "data7"),
                            officeLocation = CursorUtils.getStringOrNull(cursor, "data9"),
                            metadata = CursorUtils.getLongOrNull(cursor, "_id")?.toString().let { id ->
                                val relatedId = CursorUtils.getLongOrNull(cursor, "raw_contact_id")?.toString()
                                // The ids are read into metadata here, but the filter below does
                                // not count them.
                                if (id == null && relatedId == null) null
                                else Metadata(
                                    dataId = id,
                                    rawContactId = relatedId
                                )
                            }
                        ).let {
                            // The Organization is added only when at least one of its seven text
                            // fields is non-null. Example: a row where every text column is null
                            // but _id is 5 is dropped.
                            if (listOf(
                                    it.name, it.jobTitle, it.departmentName,
                                    it.phoneticName, it.jobDescription, it.symbol,
                                    it.officeLocation
                                ).any { field -> field != null }
                            ) contactData.organizations.add(it)
                        }
                    }
                }

                "vnd.android.cursor.item/photo" -> {
                    // Photo rows are gated by "photoThumbnail". Each photo row replaces
                    // contactData.photo, so the last one read wins.
                    if (properties.contains("photoThumbnail")) {
                        // The thumbnail comes from the data15 blob. fullSize is copied from the
                        // previous photo, so a full-size image set before this row survives.
                        contactData.photo = PhotoData(
                            thumbnail = CursorUtils.getColumnIndexCached(cursor, "data15")
                                .takeIf { it >= 0 }?.let { index ->
                                    runCatching {
                                        // A negative cached column index counts as a missing
                                        // column and gives a null thumbnail. runCatching also
                                        // turns any exception from getBlob into a null thumbnail
                                        // instead of ending the row.
                                        cursor.getBlob(index)
                                    }.getOrNull()
                                },
                            fullSize = contactData.photo?.fullSize
                        )
                    }
                }

                "vnd.android.cursor.item/nickname" -> {
                    // Nickname rows share the "name" gate with name rows and update the same Name
                    // object.
                    if (properties.contains("name")) {
                        // The existing name is captured so the merge below can tell whether a Name
                        // is already present.
                        val currentName = contactData.name
                        // The mimetype is read again. Because the outer branch matched the
                        // nickname type, the case at the nickname check is the one that runs.
                        val currentMimetype = CursorUtils.getStringOrEmpty(cursor, "mimetype")
                        when {
                            currentMimetype == "vnd.android.cursor.item/name" -> {
                                val nickname = currentName?.nickname
                                contactData.name = Name(
                                    first = CursorUtils.getStringOrNull(cursor, "data2"),
                                    middle = CursorUtils.getStringOrNull(cursor, "data5"),
                                    last = CursorUtils.getStringOrNull(cursor, "data3"),
                                    prefix = CursorUtils.getStringOrNull(cursor, "data4"),
                                    suffix = CursorUtils.getStringOrNull(cursor, "data6"),
                                    phoneticFirst = CursorUtils.getStringOrNull(cursor, "data7"),
                                    phoneticMiddle = CursorUtils.getStringOrNull(cursor, "data8"),
                                    phoneticLast = CursorUtils.getStringOrNull(cursor, "data9"),
                                    nickname = nickname,
                                )
                            }

                            // Merges the nickname into whatever name is already stored.
                            currentMimetype == "vnd.android.cursor.item/nickname" -> {
                                // When no name exists yet, an empty Name is set first so the copy
                                // below reads only nulls.
                                if (currentName == null) {
                                    contactData.name = Name()
                                }
                                // Every structured part and the metadata are carried over; only
                                // the nickname comes from data1. Example: a nickname row "Bo" read
                                // first gives Name(nickname "Bo"), and a later name row keeps
                                // "Bo". A name row read first keeps its parts and ids here.
                                contactData.name = Name(
                                    first = contactData.name?.first,
                                    middle = contactData.name?.middle,
                                    last = contactData.name?.last,
                                    prefix = contactData.name?.prefix,
                                    suffix = contactData.name?.suffix,
                                    phoneticFirst = contactData.name?.phoneticFirst,
                                    phoneticMiddle = contactData.name?.phoneticMiddle,
                                    phoneticLast = contactData.name?.phoneticLast,
                                    nickname = CursorUtils.getStringOrNull(cursor, "data1"),
                                    metadata = contactData.name?.metadata,
                                )
                            }

                            currentName == null -> {
                                contactData.name = Name()
                            }
                        }
                    }
                }

                "vnd.android.cursor.item/note" -> {
                    // Note rows are gated by "note".
                    if (properties.contains("note")) {
                        // A null or empty note adds nothing. A note made only of spaces is not
                        // empty and is kept.
                        CursorUtils.getStringOrNull(cursor, "data1")?.takeIf { it.isNotEmpty() }?.let { note ->
                            contactData.notes.add(
                                Note(
                                    metadata = CursorUtils.getLongOrNull(cursor, "_id")?.toString().let { id ->
                                        val relatedId = CursorUtils.getLongOrNull(cursor, "raw_contact_id")?.toString()
                                        // The note metadata uses the same two ids; either one
                                        // alone is enough to create it.
                                        if (id == null && relatedId == null) null
                                        else Metadata(
                                            dataId = id,
                                            rawContactId = relatedId
                                        )
                                    },
                                    note = note
                                )
                            )
                        }
                    }
                }

                "vnd.android.cursor.item/relation" -> {
                    // Relation rows are stored as ContactWebsiteRecord entries in relations, with
                    // the value taken from data1.
                    if (properties.contains("relation")) {
                        // Each relation row appends a new entry; duplicates are kept.
                        contactData.relations.add(
                            ContactWebsiteRecord(
                                value = CursorUtils.getStringOrEmpty(cursor, "data1"),
                                label = (CursorUtils.getIntOrNull(cursor, "data2") ?: 0).let { relationType ->
                                    val customLabel = CursorUtils.getStringOrNull(cursor, "data3")
                                    // Type 0 or a missing data2 gives custom. A code that is not
                                    // in RelationTypes.typeToLabelMap falls back to "other".
                                    if (relationType == 0)
                                        TypeLabel(
                                            "custom", customLabel
                                        )
                                    else TypeLabel(
                                        RelationTypes.typeToLabelMap[relationType] ?: "other", null
                                    )
                                },
                                metadata = CursorUtils.getLongOrNull(cursor, "_id")?.toString().let { id ->
                                    val relatedId = CursorUtils.getLongOrNull(cursor, "raw_contact_id")?.toString()
                                    // Relation metadata is built the same way as for the other
                                    // appended rows.
                                    if (id == null && relatedId == null) null
                                    else Metadata(
                                        dataId = id,
                                        rawContactId = relatedId
                                    )
                                }
                            )
                        )
                    }
                }

                "vnd.android.cursor.item/website" -> {
                    // Website rows are gated by "website" and append one WebsiteEntry each, with
                    // the URL from data1.
                    if (properties.contains("website")) {
                        contactData.websites.add(
                            WebsiteEntry(
                                url = CursorUtils.getStringOrEmpty(cursor, "data1"),
                                label = (CursorUtils.getIntOrNull(cursor, "data2") ?: 0).let { websiteType ->
                                    val customLabel = CursorUtils.getStringOrNull(cursor, "data3")
                                    // Type 0 or a missing data2 gives custom. A code that is not
                                    // in WebsiteTypes.typeToLabelMap falls back to "homepage".
                                    if (websiteType == 0)
                                        TypeLabel(
                                            "custom", customLabel
                                        )
                                    else TypeLabel(
                                        WebsiteTypes.typeToLabelMap[websiteType] ?: "homepage", null
                                    )
                                },
                                metadata = CursorUtils.getLongOrNull(cursor, "_id")?.toString().let { id ->
                                    val relatedId = CursorUtils.getLongOrNull(cursor, "raw_contact_id")?.toString()
                                    // Website metadata follows the shared id rule.
                                    if (id == null && relatedId == null) null
                                    else Metadata(
                                        dataId = id,
                                        rawContactId = relatedId
                                    )
                                }
                            )
                        )
                    }
                }

                "vnd.android.cursor.item/im" -> {
                    // IM rows are gated by "socialMedia" and stored as ContactNicknameRecord
                    // entries, with the handle from data1.
                    if (properties.contains("socialMedia")) {
                        // Each IM row appends an entry; duplicates are kept.
                        contactData.socialMedia.add(
                            ContactNicknameRecord(
                                value = CursorUtils.getStringOrEmpty(cursor, "data1"),
                                // Protocol -1 means a custom protocol stored in data6
                                label = (CursorUtils.getIntOrNull(cursor, "data5") ?: -1).let { protocol ->
                                    val customProtocol = CursorUtils.getStringOrNull(cursor, "data6")
                                    // Unlike the other rows, the label comes from the protocol
                                    // column data5 rather than data2. A missing data5 becomes -1
                                    // and is treated as custom even when data6 is null. A protocol
                                    // that is not in ImTypes.typeToLabelMap falls back to "other".
                                    if (protocol == -1)
                                        TypeLabel(
                                            "custom", customProtocol
                                        )
                                    else TypeLabel(
                                        ImTypes.typeToLabelMap[protocol] ?: "other", null
                                    )
                                },
                                metadata = CursorUtils.getLongOrNull(cursor, "_id")?.toString().let { id ->
                                    val relatedId = CursorUtils.getLongOrNull(cursor, "raw_contact_id")?.toString()
                                    // IM metadata follows the same rule: it is null only when both
                                    // ids are null.
                                    if (id == null && relatedId == null) null
                                    else Metadata(
                                        dataId = id,
                                        rawContactId = relatedId
                                    )
                                }
                            )
                        )
                    }
                }
            }
        }
    }
}
