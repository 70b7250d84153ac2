/*
 * Loads contacts from the Android contacts provider into a LinkedHashMap keyed by contact id,
 * reading Contacts rows first, then optionally photo thumbnails, Data rows and raw-contact
 * sources. loadContacts narrows ids by one filter key, then by account and limit, and hands the
 * remaining ids in chunks of at most 900 to ContactBatchLoader, which fills the returned list.
 * getContact is the single-contact path: it resolves a lookup key if asked, reuses queryContacts,
 * and merges Data rows fetched by fetchDataConcurrently. Data rows are split by mime type across a
 * shared four-thread pool, and each partial map is folded into the result by mergeContacts on the
 * calling thread.
 */
package app.contacts.sync

import android.content.ContentResolver
import android.net.Uri
import android.provider.ContactsContract
import app.accounts.model.ContactAccount
import app.channel.bridge.getLongOrNull
import app.channel.bridge.getStringOrEmpty
import app.channel.bridge.getStringOrNull
import app.contacts.entity.ContactSource
import app.contacts.entity.Name
import app.contacts.entity.PhotoData
import app.net.BatchAction
import app.net.ContactDataMapper
import app.net.ContactQuery
import app.net.RawContactQueries
import java.util.concurrent.Executors

object ContactsLoader {
    /**
     * Fixed pool shared by every fetchDataConcurrently call in the process; its size matches the
     * cap of four mime-type batches computed there.
     */
    val executor = Executors.newFixedThreadPool(4)

    /**
     * Reads visible Contacts rows for the given ids, with columns chosen from properties, and
     * returns them in cursor order. When shouldGetPhoto is set, each row's thumbnail is read
     * synchronously while the cursor is open.
     */
    fun queryContacts(
        contentResolver: ContentResolver,
        contactIds: List<String>,
        properties: Set<String>,
        shouldGetPhoto: Boolean
    ): LinkedHashMap<String, Contact> {
        // Insertion order is kept, so callers iterate contacts in the order the cursor returned
        // them.
        val resultMap = LinkedHashMap<String, Contact>()
        val selectionArgs = VisibleContactQuery.build(contactIds)
        val projection = ProjectionBuilder.getContactColumns(properties, shouldGetPhoto)

        // No sort order is given. A null cursor leaves the map empty, and use closes the cursor
        // even if a read throws.
        contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            projection, selectionArgs.selection, selectionArgs.selectionArgs, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    // getOrCreateContact returns null when _id reads empty, so such rows are
                    // skipped. A repeated id reuses the same Contact, so its fields accumulate.
                    val contact = getOrCreateContact(resultMap, cursor.getStringOrEmpty("_id"))
                    contact?.let {
                        ContactDataMapper.readContactFields(cursor, properties, it)
                        if (shouldGetPhoto) {
                            val photoThumbUri = cursor.getStringOrNull("photo_thumb_uri")
                            loadPhoto(it, contentResolver, photoThumbUri)
                        }
                    }
                } while (cursor.moveToNext())
            }
        }
        return resultMap
    }

    /**
     * Does nothing for a null or empty uri. Any exception while opening or reading is swallowed,
     * so one unreadable photo does not abort the caller's cursor loop. The whole stream is read
     * into memory.
     */
    fun loadPhoto(contact: Contact, contentResolver: ContentResolver, photoThumbUri: String?) {
        photoThumbUri?.takeIf { it.isNotEmpty() }?.let { uriStr ->
            val bytes = try {
                contentResolver.openInputStream(Uri.parse(uriStr))?.use { it.readBytes() }
            } catch (e: Exception) {
                null
            }
            if (bytes != null) {
                val photoData = PhotoData(bytes)
                // An existing photo is merged with the new bytes; otherwise the new PhotoData
                // becomes the photo.
                contact.photo = contact.photo?.merge(photoData) ?: photoData
            }
        }
    }

    /**
     * Appends one ContactSource per raw contact row whose contact id is already in resultMap. Rows
     * for other ids are ignored, and no new map entries are created.
     */
    fun addRawContactInfo(
        contentResolver: ContentResolver,
        contactIds: List<String>,
        resultMap: LinkedHashMap<String, Contact>
    ) {
        // Returning early avoids building an empty "IN ()" clause.
        if (contactIds.isEmpty()) return
        // One placeholder per id, for example three ids give "contact_id IN (?,?,?)" with the ids
        // bound as arguments.
        contentResolver.query(
            ContactsContract.RawContacts.CONTENT_URI,
            arrayOf(
                ContactsContract.RawContacts.CONTACT_ID,
                ContactsContract.RawContacts._ID,
                ContactsContract.RawContacts.SOURCE_ID,
                ContactsContract.RawContacts.ACCOUNT_TYPE,
                ContactsContract.RawContacts.ACCOUNT_NAME
            ),
            "${ContactsContract.RawContacts.CONTACT_ID} IN (${contactIds.joinToString(",") { "?" }})",
            contactIds.toTypedArray(), null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val cid = cursor.getStringOrNull(ContactsContract.RawContacts.CONTACT_ID)
                    cid?.let { resultMap[it] }?.let { contact ->
                        val rid = cursor.getLongOrNull("${ContactsContract.RawContacts._ID}")?.toString()
                        val sid = cursor.getStringOrNull(ContactsContract.RawContacts.SOURCE_ID)
                        val acctType = cursor.getStringOrNull(ContactsContract.RawContacts.ACCOUNT_TYPE)
                        val acctName = cursor.getStringOrNull(ContactsContract.RawContacts.ACCOUNT_NAME)
                        // An account is built only when both type and name are non-empty; a row
                        // with a type but an empty name gets a null account.
                        val account = if (!acctType.isNullOrEmpty() && !acctName.isNullOrEmpty()) {
                            ContactAccount(acctType, acctName)
                        } else null

                        // Rows with no raw id, no source id and no account add nothing.
                        if (rid != null || sid != null || account != null) {
                            contact.sources.add(ContactSource(rid, sid, account))
                        }
                    }
                } while (cursor.moveToNext())
            }
        }
    }

    /**
     * Runs in fixed order: resolve filter ids, query Contacts sorted by display name, keep the
     * account's contacts, apply limit, then load details chunk by chunk through
     * ContactBatchLoader, which appends to the returned list.
     */
    fun loadContacts(
        contentResolver: ContentResolver,
        properties: Set<String>,
        filter: Map<*, *>?,
        account: ContactAccount?,
        limit: Int?
    ): List<app.contacts.model.Contact> {

        // A null filter gives an IdHolder with null ids.
        val idHolder = if (filter == null) {
            IdHolder(null)
        } else {
            // Only the first key present, checked in the order id, name, phone, email, group, is
            // used. A filter holding both name and phone filters by name only. A filter with none
            // of these keys gives null ids.
            val filterIds = when {
                // The id value is used as given; if it is not a List, the safe cast yields null.
                filter["id"] != null -> (filter["id"] as? List<String>)

                // filter by name: use contacts filter URI
                filter["name"] != null -> {
                    val name = filter["name"] as String
                    // The name is encoded as one path segment of the provider's filter URI, so the
                    // provider does the matching; results are limited to contacts in visible
                    // groups.
                    val filterUri =
                        Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(name))
                    ContactQuery.queryIds(
                        contentResolver,
                        filterUri,
                        ContactsContract.Contacts._ID,
                        arrayOf(ContactsContract.Contacts._ID),
                        "${ContactsContract.Contacts.IN_VISIBLE_GROUP} = 1",
                        null
                    )
                }

                // filter by phone: query phone table
                filter["phone"] != null -> {
                    // Substring match against both the stored and the normalized number; "555"
                    // becomes "%555%" for each placeholder.
                    val phone = filter["phone"] as String
                    ContactQuery.queryIds(
                        contentResolver,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID),
                        "${ContactsContract.CommonDataKinds.Phone.NUMBER} LIKE ? OR ${ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER} LIKE ?",
                        arrayOf("%$phone%", "%$phone%")
                    )
                }

                // filter by email
                filter["email"] != null -> {
                    // Substring match on the email address, for example "ann" becomes "%ann%".
                    val email = filter["email"] as String
                    ContactQuery.queryIds(
                        contentResolver,
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                        arrayOf(ContactsContract.CommonDataKinds.Email.CONTACT_ID),
                        "${ContactsContract.CommonDataKinds.Email.ADDRESS} LIKE ?",
                        arrayOf("%$email%")
                    )
                }

                // filter by group
                filter["group"] != null -> {
                    // The single group id is wrapped in a list so the IN clause and its arguments
                    // are built the same way as for several ids.
                    val groupIds = listOf(filter["group"] as String)
                    val selClause = groupIds.joinToString(",") { "?" }
                    val conditions = mutableListOf<String>()
                    val selArgs = mutableListOf<String>()
                    conditions.add("${ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID} IN ($selClause)")
                    selArgs.addAll(groupIds)
                    // The mime type condition limits Data rows to group membership rows. Its
                    // argument is appended after the group ids, so the placeholders and arguments
                    // stay in the same order.
                    val fullSelection = "${conditions.joinToString(" AND ")} AND ${ContactsContract.Data.MIMETYPE} = ?"
                    val fullSelArgs = (selArgs + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE).toTypedArray()

                    ContactQuery.queryIds(
                        contentResolver, ContactsContract.Data.CONTENT_URI,
                        ContactsContract.Data.CONTACT_ID, arrayOf(ContactsContract.Data.CONTACT_ID),
                        fullSelection, fullSelArgs
                    )
                }

                else -> null
            }
            IdHolder(filterIds)
        }

        // query contacts table with filtered IDs + properties
        val contactSelection = VisibleContactQuery.build(idHolder.ids)
        // Mime types derived from properties; needsPhoto is true only when the photo type is the
        // sole entry.
        val contactCols = ProjectionBuilder.getMimeTypes(properties)
        val shouldGetPhoto = this.needsPhoto(contactCols)
        val dataColumns = ProjectionBuilder.getDataColumns(properties)
        // Replaced by the account and limit steps below, so it is a var.
        var contactIds = arrayListOf<String>()
        val resultMap = linkedMapOf<String, Contact>()
        // Sorted by display name with Unicode collation, so contactIds and resultMap follow name
        // order and the limit keeps the first contacts by name.
        contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            ProjectionBuilder.getContactColumns(properties, shouldGetPhoto),
            contactSelection.selection, contactSelection.selectionArgs,
            "${ContactsContract.Contacts.DISPLAY_NAME} COLLATE UNICODE ASC"
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val contact = getOrCreateContact(resultMap, cursor.getStringOrEmpty("_id"))
                    contact?.let {
                        ContactDataMapper.readContactFields(cursor, properties, it)
                        if (shouldGetPhoto) {
                            val photoThumbUri = cursor.getStringOrNull(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI)
                            loadPhoto(it, contentResolver, photoThumbUri)
                        }
                        // Collected ids drive the account, limit and batch steps that follow.
                        contactIds.add(it.id)
                    }
                } while (cursor.moveToNext())
            }
        }

        // keep only contacts of the account
        if (account != null) {
            // Passed to BatchAction and read only after every chunk has been processed.
            val accountContactIds = linkedSetOf<String>()

            // With no contacts found, the account's raw contacts are queried directly by account
            // type and name.
            val accountIds: List<String> = if (contactIds.isEmpty()) {
                // no contacts found: query raw contacts of the account directly
                contentResolver.query(
                    ContactsContract.RawContacts.CONTENT_URI,
                    arrayOf(ContactsContract.RawContacts.CONTACT_ID),
                    "${ContactsContract.RawContacts.ACCOUNT_TYPE} = ? AND ${ContactsContract.RawContacts.ACCOUNT_NAME} = ?",
                    arrayOf(account.type, account.name), null
                )?.use { cursor ->
                    val ids: List<String?> = if (!cursor.moveToFirst()) {
                        emptyList()
                    } else {
                        buildList {
                            do {
                                add(cursor.getStringOrNull(ContactsContract.RawContacts.CONTACT_ID))
                            } while (cursor.moveToNext())
                        }
                    }
                    // Null contact ids are dropped and duplicates removed; toSet keeps first-seen
                    // order.
                    ids.filterNotNull().toSet().toList()
                } ?: emptyList()
            } else {
                // Invoked once per chunk; 2000 ids give three calls with 900, 900 and 200 ids.
                val collectIds = BatchAction(1, account, contentResolver, accountContactIds)
                contactIds.chunked(900).forEach { batch ->
                    collectIds(batch)
                }
                accountContactIds.toList()
            }

            // keep only ids belonging to the account
            val accountIdSet = accountIds.toSet()
            // Filtering keeps the name order of contactIds, while the set gives constant-time
            // lookups.
            contactIds = ArrayList(contactIds.filter { accountIdSet.contains(it) })
        }

        // apply limit
        if (limit != null) {
            // Applied after the account step, so the limit counts only the account's contacts.
            // With limit 10 and 25 ids the first 10 by name remain; a limit of 0 leads to an empty
            // result, and a negative limit makes take throw IllegalArgumentException.
            contactIds = ArrayList(contactIds.take(limit))
        }

        // Returns before creating the batch loader when nothing is left.
        if (contactIds.isEmpty()) return emptyList()

        val filteredContactIds = ArrayList<app.contacts.model.Contact>()
        // The loader receives resultMap, which already holds the Contacts-table fields, and the
        // list it appends its results to.
        val queryContacts = ContactBatchLoader(contactCols, shouldGetPhoto, contentResolver, account, properties, dataColumns, resultMap, filteredContactIds)

        // batch query contacts
        contactIds.chunked(900).forEach { chunk ->
            queryContacts(chunk)
        }

        return filteredContactIds
    }

    /**
     * Returns null when the lookup key does not resolve or when the contact row is not found.
     */
    fun getContact(
        contentResolver: ContentResolver,
        contactId: String,
        properties: Set<String>,
        account: ContactAccount?,
        ids: List<Long>?,
        isLookupUri: Boolean
    ): app.contacts.model.Contact? {
        var actualContactId = contactId
        // The lookupContact call resolves the key to a contact URI, whose last path segment is
        // then used as the numeric contact id.
        if (isLookupUri) {
            val lookupUri =
                Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, contactId)
            val contactUri =
                ContactsContract.Contacts.lookupContact(contentResolver, lookupUri) ?: return null
            actualContactId = contactUri.lastPathSegment ?: return null
        }

        val contactCols = ProjectionBuilder.getMimeTypes(properties)
        val shouldGetPhoto = this.needsPhoto(contactCols)

        // Reuses the batch Contacts query with a one-element id list.
        val batchResultMap = queryContacts(
            contentResolver, listOf(actualContactId),
            properties, shouldGetPhoto
        )

        val contact = batchResultMap[actualContactId] ?: return null

        val dataColumns = ProjectionBuilder.getDataColumns(properties)
        // Data rows are fetched only when some mime type is needed and photo is not the sole one.
        // The photo-only case is already served by the thumbnail loaded in queryContacts.
        if (contactCols.isNotEmpty() && !shouldGetPhoto) {
            fetchDataConcurrently(
                contentResolver, actualContactId, null, ids, account, properties,
                dataColumns, contactCols, batchResultMap
            )
        }

        // Set after the Data merge, so it replaces any accountNames the merge carried in.
        contact.accountNames = RawContactQueries.getContactAccountNames(contentResolver, actualContactId)

        // Raw-contact sources are added only when identifiers are requested.
        if (properties.contains("identifiers")) {
            addRawContactInfo(contentResolver, listOf(actualContactId), batchResultMap)
        }

        return contact.toResult(properties, contentResolver)
    }

    /**
     * Returns null for an empty id; otherwise returns the existing Contact or inserts a new one at
     * the end of the map.
     */
    fun getOrCreateContact(map: LinkedHashMap<String, Contact>, cid: String): Contact? {
        return cid.takeIf { it.isNotEmpty() }?.let { id ->
            map.getOrPut(id) { Contact(id) }
        }
    }

    /**
     * Fill-in merge: each scalar field keeps the target's non-null value and takes the source's
     * only when the target's is null, while list fields are appended. A target with displayName
     * null and a source with "Ann" ends with "Ann".
     */
    fun mergeContacts(
        target: LinkedHashMap<String, Contact>,
        source: Map<String, Contact>
    ) {
        for ((id, src) in source) {
            getOrCreateContact(target, id)?.let { dst ->
                with(dst) {
                    displayName = displayName ?: src.displayName
                    // If both have photos they are merged, with the target's photo as the
                    // receiver; if only one has a photo, that one is kept.
                    photo = photo?.let { existing -> src.photo?.let { existing.merge(it) } ?: existing } ?: src.photo
                    // Names merge field by field with the target winning. Target first "A" and
                    // last null, merged with source last "B", gives first "A" and last "B".
                    name = name?.let { existing ->
                        src.name?.let { s ->
                            Name(
                                first = existing.first ?: s.first, middle = existing.middle ?: s.middle,
                                last = existing.last ?: s.last, prefix = existing.prefix ?: s.prefix,
                                suffix = existing.suffix ?: s.suffix, phoneticFirst = existing.phoneticFirst ?: s.phoneticFirst,
                                phoneticMiddle = existing.phoneticMiddle ?: s.phoneticMiddle, phoneticLast = existing.phoneticLast ?: s.phoneticLast,
                                nickname = existing.nickname ?: s.nickname, metadata = existing.metadata ?: s.metadata
                            )
                        } ?: existing
                    } ?: src.name
                    // List fields are appended without removing duplicates.
                    emails.addAll(src.emails)
                    phones.addAll(src.phones)
                    addresses.addAll(src.addresses)
                    events.addAll(src.events)
                    organizations.addAll(src.organizations)
                    socialMedia.addAll(src.socialMedia)
                    websites.addAll(src.websites)
                    relations.addAll(src.relations)
                    notes.addAll(src.notes)
                    favorite = favorite ?: src.favorite
                    ringtone = ringtone ?: src.ringtone
                    sendToVoicemail = sendToVoicemail ?: src.sendToVoicemail
                    lastUpdated = lastUpdated ?: src.lastUpdated
                    // accountNames is replaced only when the target's list is empty.
                    if (accountNames.isEmpty()) accountNames = src.accountNames
                }
            }
        }
    }

    /**
     * {photo} gives true; {photo, email} and the empty set give false.
     */
    fun needsPhoto(contactCols: Set<String>) = contactCols.size == 1 && contactCols.contains(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)

    /**
     * Builds an AND-ed Data selection that always includes the visible-group condition, and
     * returns the rows grouped into Contacts keyed by contact_id.
     */
    fun queryDataRows(
        contentResolver: ContentResolver,
        singleId: String?,
        batchIds: List<String>?,
        rawContactIds: List<Long>?,
        account: ContactAccount?,
        properties: Set<String>,
        dataColumns: List<String>,
        mimeTypeFilter: Set<String>?
    ): LinkedHashMap<String, Contact> {
        val resultMap = LinkedHashMap<String, Contact>()
        val patterns = mutableListOf<String>()
        val selArgs = mutableListOf<String>()

        // singleId takes precedence over batchIds; with neither, no contact id condition is added.
        if (singleId != null) {
            patterns.add("${ContactsContract.Data.CONTACT_ID} = ?")
            selArgs.add(singleId)
        } else if (!batchIds.isNullOrEmpty()) {
            patterns.add("${ContactsContract.Data.CONTACT_ID} IN (${batchIds.joinToString(",") { "?" }})")
            selArgs.addAll(batchIds)
        }

        patterns.add("${ContactsContract.Data.IN_VISIBLE_GROUP} = 1")
        // A null or empty mime filter leaves every mime type in.
        if (!mimeTypeFilter.isNullOrEmpty()) {
            patterns.add("${ContactsContract.Data.MIMETYPE} IN (${mimeTypeFilter.joinToString(",") { "?" }})")
            selArgs.addAll(mimeTypeFilter)
        }

        // Explicit rawContactIds win. Otherwise, with an account, raw ids are resolved per chunk
        // for batches or per contact for singleId. Without an account there is no raw id
        // restriction.
        val rawIds = rawContactIds ?: if (account != null) {
            if (!batchIds.isNullOrEmpty()) {
                val resolved = mutableListOf<Long>()
                val resolver = BatchAction(
                    2,
                    account,
                    contentResolver,
                    resolved
                )
                batchIds.chunked(900).forEach { chunk ->
                    resolver(chunk)
                }
                resolved
            } else if (singleId != null) {
                RawContactQueries.queryRawContactIdsForContact(account, contentResolver, singleId)
            } else null
        } else null

        // An empty resolved list adds no raw id condition.
        if (!rawIds.isNullOrEmpty()) {
            patterns.add("${ContactsContract.Data.RAW_CONTACT_ID} IN (${rawIds.joinToString(",") { "?" }})")
            // Raw ids are bound as their decimal strings, in the same order as their placeholders.
            selArgs.addAll(rawIds.map { "$it" })
        }

        // The selection always has at least one condition; the argument array is null when nothing
        // is bound.
        contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            dataColumns.toTypedArray(),
            patterns.joinToString(" AND "),
            if (selArgs.isNotEmpty()) selArgs.toTypedArray() else null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    // Rows whose contact_id reads empty are skipped; several data rows of one
                    // contact accumulate into the same Contact.
                    val contact = getOrCreateContact(resultMap, cursor.getStringOrEmpty("contact_id"))
                    contact?.let {
                        ContactDataMapper.readDataRow(cursor, properties, it)
                    }
                } while (cursor.moveToNext())
            }
        }
        return resultMap
    }

    /**
     * Queries Data rows for the given mime types in up to four parallel batches and folds each
     * batch's map into resultMap. Returns without querying when contactCols is empty.
     */
    fun fetchDataConcurrently(
        contentResolver: ContentResolver,
        singleId: String?,
        batchIds: List<String>?,
        rawContactIds: List<Long>?,
        account: ContactAccount?,
        properties: Set<String>,
        dataColumns: List<String>,
        contactCols: Set<String>,
        resultMap: LinkedHashMap<String, Contact>
    ) {
        val mimeTypeBatches = if (contactCols.isEmpty()) emptyList()
        else {
            val types = contactCols.toList()
            // Ceiling division spreads types over at most four batches. 10 types give threads 4
            // and batchSize 3, so chunks of 3, 3, 3, 1; 5 types give batchSize 2, so chunks of 2,
            // 2, 1.
            val threads = minOf(4, types.size)
            val batchSize = (types.size + threads - 1) / threads
            types.chunked(batchSize).map { it.toSet() }
        }
        if (mimeTypeBatches.isEmpty()) {
            return
        }
        // A single batch runs on the calling thread without using the pool.
        if (mimeTypeBatches.size == 1) {
            mergeContacts(
                resultMap, queryDataRows(
                    contentResolver, singleId, batchIds, rawContactIds, account, properties,
                    dataColumns, mimeTypeBatches.first()
                )
            )
        } else {
            // Tasks receive no resultMap, so it is only touched here. get blocks in submission
            // order, and a failed task surfaces from get as an ExecutionException.
            val futures = mimeTypeBatches.map { mimeTypes ->
                executor.submit(
                    DataQueryTask(
                        contentResolver, singleId, batchIds, rawContactIds, account,
                        properties, dataColumns, mimeTypes
                    )
                )
            }
            futures.forEach { future -> mergeContacts(resultMap, future.get()) }
        }
    }
}
