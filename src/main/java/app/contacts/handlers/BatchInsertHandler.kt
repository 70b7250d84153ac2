/*
 * Inserts a list of contacts from a channel call in batches of about 200 provider operations and
 * replies with their aggregated contact ids as strings, in input order. Each contact's insert
 * operations are added to a shared pending batch. When the next contact would push that batch past
 * 200, flushBatch applies it, maps each new raw contact id to its contact id, applies preference
 * updates, writes any photos and then resets the four pending lists. Once a flush has replied an
 * error, nothing more runs.
 */
package app.contacts.handlers

import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import app.accounts.model.ContactAccount
import app.bridge.ContactBatchApplier
import app.channel.bridge.BaseMethodHandler
import app.channel.bridge.getLongOrNull
import app.contacts.model.Contact
import app.net.ContactMapper
import app.net.ContactOperations
import app.net.RawContactQueries
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService

/**
 * Handler for batch inserting contacts
 */
class BatchInsertHandler(
    context: Context,
    executor: ExecutorService
) : BaseMethodHandler(context, executor) {

    override fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        val contactsList =
            call.argument<List<Map<String, Any?>>>("contacts")!!

        val resolver = context.contentResolver

        val contacts =
            contactsList.map(ContactMapper::fromMap)

        // An account is used only when both name and type are non-empty; otherwise, including when
        // the argument is absent, the resolver's default account is taken.
        val account =
            call.argument<Map<String, Any?>>("account")?.let { acc ->

                val name = acc["name"] as? String
                val type = acc["type"] as? String

                if (!name.isNullOrEmpty() && !type.isNullOrEmpty()) {
                    ContactAccount(type, name)
                } else null

            } ?: RawContactQueries.getDefaultAccount(resolver)

        val ids = ArrayList<String>()

        // Passed to every insert built for a batch
        val allowYield: (Int) -> Boolean =
            { true }

        var ops = ArrayList<android.content.ContentProviderOperation>()
        var rawStarts = ArrayList<Int>()
        var pendingPhotos = ArrayList<Pair<Int, ByteArray>>()
        var pendingContacts = ArrayList<Contact>()

        var failed = false

        // Applies the pending operations and completes those contacts; it does nothing when
        // nothing is pending or an error was already replied. On success it clears every pending
        // list, so back-reference indices restart at 0 for the next batch.
        fun flushBatch() {

            if (ops.isEmpty() || failed) return

            val results =
                ContactBatchApplier.applyContactOperations(resolver, ops)

            // Each rawStarts entry is the position of a contact's first operation in ops, and the
            // result URI at that position is read as that contact's new raw contact id.
            val rawIds = rawStarts.map { index ->

                val uri = results[index]!!.uri!!

                ContentUris.parseId(uri)
            }

            // Maps each raw contact id to its aggregated contact id
            val idMap: Map<Long, Long> =
                if (rawIds.isEmpty()) {
                    emptyMap()
                } else {
                    // One query resolves every raw id of the batch, with one placeholder per id;
                    // rows with a null _id or contact_id are dropped before the map is built.
                    resolver.query(
                        ContactsContract.RawContacts.CONTENT_URI,
                        arrayOf("_id", "contact_id"),
                        "_id IN (${rawIds.joinToString(",") { "?" }})",
                        rawIds.map { it.toString() }.toTypedArray(),
                        null
                    )?.use { cursor ->

                        val rows =
                            if (!cursor.moveToFirst()) {
                                emptyList()
                            } else {
                                buildList {
                                    do {
                                        add(
                                            cursor.getLongOrNull("_id")?.let { rawId ->
                                                cursor.getLongOrNull("contact_id")?.let { contactId ->
                                                    rawId to contactId
                                                }
                                            }
                                        )
                                    } while (cursor.moveToNext())
                                }
                            }

                        rows.filterNotNull().toMap()
                    } ?: emptyMap()
                }

            // Any raw id without a contact id fails the whole call, and the ids of contacts
            // already inserted are not returned.
            val missing =
                rawIds.count { it !in idMap }

            if (missing > 0) {

                replyError(result, "Failed to get contact IDs for $missing raw contact(s)")

                failed = true
                return
            }

            // pendingContacts and rawIds share the same order, so zip pairs each contact with its
            // own raw id; a contact for which buildPreferencesUpdate returns null adds no
            // operation.
            val prefOps =
                pendingContacts.zip(rawIds)
                    .mapNotNull { (contact, rawId) ->
                        val contactId = idMap[rawId]!!

                        ContactOperations.buildPreferencesUpdate(
                            contactId = contactId,
                            contact = contact
                        )
                    }

            if (prefOps.isNotEmpty()) {

                prefOps.asSequence()
                    .chunked(200)
                    .forEach { batch ->

                        resolver.applyBatch(
                            ContactsContract.AUTHORITY,
                            ArrayList(batch)
                        )
                    }
            }

            // The stored index is the contact's position in this batch, which is also its position
            // in rawIds.
            pendingPhotos.forEach { (index, bytes) ->

                val rawId = rawIds[index]

                val uri = ContentUris.withAppendedId(
                    ContactsContract.RawContacts.CONTENT_URI,
                    rawId
                )

                val photoUri = Uri.withAppendedPath(
                    uri,
                    ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY
                )

                resolver.openAssetFileDescriptor(photoUri, "rw")
                    ?.use { fd ->

                        fd.createOutputStream().use { out ->
                            out.write(bytes)
                        }
                    }
            }

            // Ids are appended batch by batch, so the final list follows the order of the input
            // contacts.
            ids += rawIds.map {
                idMap[it]!!.toString()
            }

            ops = ArrayList()
            rawStarts = ArrayList()
            pendingPhotos = ArrayList()
            pendingContacts = ArrayList()
        }

        for (contact in contacts) {

            if (failed) return

            var rawIndex = ops.size

            var contactOps =
                ContactOperations.buildInsertOperations(
                    contact = contact,
                    account = account,
                    type = rawIndex,
                    startIndex = ops.size,
                    mapper = allowYield
                )

            // Example: with 150 pending operations and a contact needing 60, the total of 210
            // exceeds 200, so the batch is flushed and the contact is rebuilt against index 0. A
            // contact needing more than 200 operations is still added whole when the batch is
            // empty.
            if (ops.isNotEmpty() && ops.size + contactOps.size > 200) {

                flushBatch()

                if (failed) return

                // Back references must point into the new, empty batch
                rawIndex = ops.size

                contactOps =
                    ContactOperations.buildInsertOperations(
                        contact = contact,
                        account = account,
                        type = rawIndex,
                        startIndex = ops.size,
                        mapper = allowYield
                    )
            }

            // rawStarts and pendingContacts are appended together, so their indices stay aligned
            // for flushBatch.
            rawStarts.add(rawIndex)

            ops.addAll(contactOps)

            pendingContacts.add(contact)

            // The full-size photo is preferred; the thumbnail is used only when there are no
            // full-size bytes.
            val photoBytes =
                contact.photo?.fullSize ?: contact.photo?.thumbnail

            if (photoBytes != null) {

                pendingPhotos.add(
                    (pendingContacts.size - 1) to photoBytes
                )
            }
        }

        // For non-empty input this applies at least the last contact. For empty input nothing is
        // applied and an empty list is replied.
        flushBatch()

        if (failed) return

        replySuccess(result, ids)
    }
}
