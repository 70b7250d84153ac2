/*
 * Reads Android contacts-provider raw contact rows to find which accounts a contact belongs to and
 * which raw contact should count as its primary one. The account lookups turn rows into
 * ContactAccount values, drop duplicates through a set and return their formatted strings.
 * pickPrimaryRawContactId scores raw contacts by how many of the contact's data rows point at
 * them, using countMatchingRawContact. It falls back to the account from the supplied
 * getDefaultAccount lambda, looked up through queryRawContactIdsForAccount. Every query closes its
 * cursor with use and yields an empty result when the provider returns no cursor.
 */
package app.net

import android.content.ContentResolver
import android.os.Build
import android.provider.ContactsContract
import android.provider.ContactsContract.RawContacts
import app.accounts.model.ContactAccount
import app.channel.bridge.getLongOrNull
import app.channel.bridge.getStringOrNull
import app.contacts.entity.Metadata
import app.contacts.model.Contact

internal object RawContactQueries {
    fun getContactAccountNames(
        contentResolver: ContentResolver,
        contactId: String,
    ): List<String> {
        val projection = arrayOf(
            ContactsContract.RawContacts.ACCOUNT_TYPE,
            ContactsContract.RawContacts.ACCOUNT_NAME,
        )
        // Only raw contacts with both account columns set are requested; rows that still carry
        // empty strings become null below and are filtered out.
        val selection = "${ContactsContract.RawContacts.CONTACT_ID} = ? AND " +
            "${ContactsContract.RawContacts.ACCOUNT_TYPE} IS NOT NULL AND " +
            "${ContactsContract.RawContacts.ACCOUNT_NAME} IS NOT NULL"
        val selectionArgs = arrayOf(contactId)

        return contentResolver.query(
            ContactsContract.RawContacts.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null,
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Each row adds either a ContactAccount or null, and the later filterNotNull and
                // toSet mean two raw contacts in the same account yield one formatted name.
                buildList<ContactAccount?> {
                    do {
                        val accountType = cursor.getStringOrNull(ContactsContract.RawContacts.ACCOUNT_TYPE)
                        val accountName = cursor.getStringOrNull(ContactsContract.RawContacts.ACCOUNT_NAME)
                        add(
                            if (!accountName.isNullOrEmpty() && !accountType.isNullOrEmpty()) {
                                ContactAccount(
                                    type = accountType,
                                    name = accountName,
                                )
                            } else {
                                null
                            },
                        )
                    } while (cursor.moveToNext())
                }
            } else {
                // An empty cursor gives an empty list here, while a null cursor falls through to
                // orEmpty.
                emptyList<ContactAccount?>()
            }
                .filterNotNull()
                .toSet()
                .map(ContactAccount::format)
        }
            .orEmpty()
    }

    fun getAccountNamesByContacts(
        contentResolver: ContentResolver,
        contactIds: List<String>,
    ): Map<String, List<String>> {
        // Returning early also avoids building an IN () clause with no arguments.
        if (contactIds.isEmpty()) return emptyMap()

        // For 2000 IDs, chunks of 900, 900 and 200 give three queries whose rows merge into one
        // map keyed by contact ID; a contact with no qualifying raw contact gets no entry at all.
        return buildMap<String, MutableSet<ContactAccount>> {
            // Chunked so each IN (...) selection stays below SQLite's bound-argument limit.
            contactIds.chunked(900).forEach { chunk ->
                contentResolver.query(
                    RawContacts.CONTENT_URI,
                    arrayOf(RawContacts.CONTACT_ID, RawContacts.ACCOUNT_TYPE, RawContacts.ACCOUNT_NAME),
                    "${RawContacts.CONTACT_ID} IN (${chunk.joinToString { "?" }}) AND " +
                        "${RawContacts.ACCOUNT_TYPE} IS NOT NULL AND " +
                        "${RawContacts.ACCOUNT_NAME} IS NOT NULL",
                    chunk.toTypedArray(),
                    null,
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        // Rows without a contact ID are skipped rather than stored under a null
                        // key.
                        val contactId = cursor.getStringOrNull(RawContacts.CONTACT_ID) ?: continue
                        val accountType = cursor.getStringOrNull(RawContacts.ACCOUNT_TYPE)
                        val accountName = cursor.getStringOrNull(RawContacts.ACCOUNT_NAME)
                        if (accountType.isNullOrEmpty() || accountName.isNullOrEmpty()) continue
                        // The per-contact set drops repeated accounts before mapValues formats
                        // them.
                        getOrPut(contactId) { mutableSetOf() } += ContactAccount(
                            type = accountType,
                            name = accountName,
                        )
                    }
                }
            }
        }.mapValues { (_, accounts) -> accounts.map(ContactAccount::format) }
    }

    fun getDefaultAccount(contentResolver: ContentResolver): ContactAccount? {
        // The API 36 default account wins when both its name and type are non-empty; otherwise
        // control falls through to the Settings lookup.
        if (Build.VERSION.SDK_INT >= 36) {
            // RawContacts.DefaultAccount (API 36) is missing from the API 35 classes the build
            // compiles against, so it is called by name.
            (Class.forName("android.provider.ContactsContract\$RawContacts\$DefaultAccount")
                .getMethod("getDefaultAccountForNewContacts", ContentResolver::class.java)
                .invoke(null, contentResolver)
                .let { it.javaClass.getMethod("getAccount").invoke(it) } as android.accounts.Account?)
                ?.let { account ->
                    if (account.name.isNotEmpty() && account.type.isNotEmpty()) {
                        return ContactAccount(
                            type = account.type,
                            name = account.name,
                        )
                    }
                }
        }

        // On API 33 to 35, or when the newer lookup gave nothing usable, the Settings default
        // account is tried with the same non-empty check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContactsContract.Settings
                .getDefaultAccount(contentResolver)
                ?.let { account ->
                    if (account.name.isNotEmpty() && account.type.isNotEmpty()) {
                        return ContactAccount(
                            type = account.type,
                            name = account.name,
                        )
                    }
                }
        }
        // Below API 33, or when no account has both fields set, there is no default.
        return null
    }

    fun pickPrimaryRawContactId(
        contentResolver: ContentResolver,
        contact: Contact,
        contactId: String,
        rawContactIds: List<Long>,
        getDefaultAccount: () -> ContactAccount?,
    ): Long {
        if (rawContactIds.isNotEmpty()) {
            val rawContactIdsAsString = rawContactIds.mapTo(mutableSetOf(), Long::toString)
            // Every candidate starts at zero, so a raw contact with no data rows can still be
            // chosen.
            val rawContactScores = mutableMapOf<Long, Int>().apply { rawContactIds.forEach { put(it, 0) } }

            // Each data row votes for the raw contact it belongs to.
            countMatchingRawContact(rawContactIdsAsString, rawContactIds, rawContactScores, contact.name?.metadata)
            // Each list entry votes once, so two phones from raw contact 7 add 2 to its score.
            contact.phones.forEach { entry -> countMatchingRawContact(rawContactIdsAsString, rawContactIds, rawContactScores, entry.metadata) }
            contact.emails.forEach { entry -> countMatchingRawContact(rawContactIdsAsString, rawContactIds, rawContactScores, entry.metadata) }
            contact.addresses.forEach { entry -> countMatchingRawContact(rawContactIdsAsString, rawContactIds, rawContactScores, entry.metadata) }
            contact.organizations.forEach { entry -> countMatchingRawContact(rawContactIdsAsString, rawContactIds, rawContactScores, entry.metadata) }
            contact.websites.forEach { entry -> countMatchingRawContact(rawContactIdsAsString, rawContactIds, rawContactScores, entry.metadata) }
            contact.socialMedia.forEach { entry -> countMatchingRawContact(rawContactIdsAsString, rawContactIds, rawContactScores, entry.metadata) }
            contact.events.forEach { entry -> countMatchingRawContact(rawContactIdsAsString, rawContactIds, rawContactScores, entry.metadata) }
            contact.relations.forEach { entry -> countMatchingRawContact(rawContactIdsAsString, rawContactIds, rawContactScores, entry.metadata) }
            contact.notes.forEach { entry -> countMatchingRawContact(rawContactIdsAsString, rawContactIds, rawContactScores, entry.metadata) }

            // maxByOrNull keeps the first entry with the highest count, and mutableMapOf keeps
            // insertion order, so ties go to the earliest ID in rawContactIds; for IDs [5, 7]
            // scoring 2 and 2, 5 is returned. Because every candidate has an entry, this is
            // non-null whenever the list is non-empty.
            val scoreBased = rawContactScores
                .entries
                .maxByOrNull { (_, count) -> count }
                ?.key
            if (scoreBased != null) return scoreBased
        }

        // Reached only when rawContactIds is empty; the default account's raw contacts for this
        // contact ID are then queried and the first one is returned.
        return getDefaultAccount()?.let { defaultAccount ->
            queryRawContactIdsForAccount(
                account = defaultAccount,
                contentResolver = contentResolver,
                contactId = contactId,
            ).firstOrNull()
                ?: rawContactIds.last()
        } ?: rawContactIds.last()
    }

    fun countMatchingRawContact(
        rawContactIdsAsString: Set<String>,
        rawContactIds: List<Long>,
        rawContactScores: MutableMap<Long, Int>,
        metadata: Metadata?,
    ) {
        // Data rows without metadata or without a raw contact ID cast no vote.
        val rawContactIdAsString = metadata?.rawContactId ?: return
        // The string set gives a membership test before parsing, so an ID outside the candidates,
        // or one that fails toLongOrNull, is ignored.
        if (!rawContactIdsAsString.contains(rawContactIdAsString)) return

        val rawContactId = rawContactIdAsString.toLongOrNull() ?: return
        if (rawContactIds.contains(rawContactId)) {
            // For data rows pointing at raw contacts 5, 5 and 7, the scores end as 5 to 2 and 7 to
            // 1.
            rawContactScores.put(rawContactId, rawContactScores.getOrDefault(rawContactId, 0) + 1)
        }
    }

    fun queryRawContactIdsForAccount(
        account: ContactAccount,
        contentResolver: ContentResolver,
        contactId: String?,
    ): List<Long> {
        // Account type and name are always matched; a non-null contactId narrows the result to
        // that contact, while null lists the account's raw contacts across all contacts.
        val conditions = arrayListOf(
            "${RawContacts.ACCOUNT_TYPE} = ?",
            "${RawContacts.ACCOUNT_NAME} = ?",
        )
        val values = arrayListOf<String>(account.type, account.name)
        if (contactId != null) {
            conditions += "${RawContacts.CONTACT_ID} = ?"
            values += contactId
        }

        contentResolver.query(
            RawContacts.CONTENT_URI,
            arrayOf(RawContacts._ID),
            conditions.joinToString(" AND "),
            values.toTypedArray(),
            null,
        )?.use { rawContactCursor ->
            if (rawContactCursor.moveToFirst()) {
                // Rows with a null _ID are dropped, so the list can be shorter than the cursor.
                return buildList<Long?> {
                    do {
                        val rawContactId = rawContactCursor.getLongOrNull(RawContacts._ID)
                        add(rawContactId)
                    } while (rawContactCursor.moveToNext())
                }.filterNotNull()
            }
        }
        // Reached when the cursor is null or has no rows.
        return emptyList()
    }

    fun queryRawContactIdsForContact(
        account: ContactAccount?,
        contentResolver: ContentResolver,
        contactId: String,
    ): List<Long> {
        // Here the contact ID is always required, and a non-null account adds type and name
        // conditions, all joined with AND and passed as bound arguments.
        val conditions = arrayListOf("${RawContacts.CONTACT_ID} = ?")
        val values = arrayListOf(contactId)
        if (account != null) {
            conditions += "${RawContacts.ACCOUNT_TYPE} = ?"
            values += account.type
            conditions += "${RawContacts.ACCOUNT_NAME} = ?"
            values += account.name
        }

        contentResolver.query(
            RawContacts.CONTENT_URI,
            arrayOf(RawContacts._ID),
            conditions.joinToString(" AND "),
            values.toTypedArray(),
            null,
        )?.use { rawContactCursor ->
            if (rawContactCursor.moveToFirst()) {
                // As in the account query, null _ID values are removed after the cursor is read.
                return buildList<Long?> {
                    do {
                        val rawContactId = rawContactCursor.getLongOrNull(RawContacts._ID)
                        add(rawContactId)
                    } while (rawContactCursor.moveToNext())
                }.filterNotNull()
            }
        }
        // A null or empty cursor yields no IDs.
        return emptyList()
    }
}
