/*
 * Updates many contacts in one method-channel call. It checks that all contacts share one
 * non-empty metadata property set, groups raw contact IDs per contact, and loads the stored
 * versions in chunks of 900 IDs. The call is rejected if any contact lacks raw contacts or stored
 * data. Update operations are then built per contact and accumulated, with applyPendingBatch
 * flushing them before the pending list would pass 200. Photo writes and RawContactGroupWriter
 * calls are deferred until every batch has applied. The errored flag, shared by the local function
 * and the loop, keeps the reply to a single error.
 */
package app.contacts.handlers

import app.channel.bridge.BaseMethodHandler
import app.contacts.sync.ContactBatchLoader
import app.contacts.sync.ContactsLoader
import app.contacts.sync.ProjectionBuilder
import app.contacts.sync.RawContactGrouper
import app.net.ContactMapper
import app.net.ContactOperations
import app.net.RawContactGroupWriter
import app.net.RawContactQueries
import app.contacts.model.Contact
import android.content.ContentProviderOperation
import android.content.Context
import android.provider.ContactsContract
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService

internal class UpdateContactsHandler(
    context: Context,
    executor: ExecutorService
) : BaseMethodHandler(context, executor) {

    override fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        // A missing "contacts" argument throws NullPointerException.
        val contactsList = call.argument<List<Map<String, Any>>>("contacts")!!
        val contentResolver = context.contentResolver

        val contacts = contactsList.map { ContactMapper.fromMap(it) }
        // Contacts without an id are skipped here. If none has an id, the call succeeds without
        // writing anything.
        val contactIds = contacts.mapNotNull { it.id }

        if (contactIds.isEmpty()) {
            replySuccess(result, null)
            return
        }

        // The first contact's property set is the reference, and every other contact must equal it
        // exactly. Otherwise the shared projection below would not cover each contact's fields.
        val properties = if (contacts.isNotEmpty()) {
            val firstMetadata = contacts.first().metadata
                ?: throw IllegalStateException("Contact must have metadata. Contact must be fetched using getContact() or getAllContacts() before updating.")
            
            val propertiesPrefix = firstMetadata.properties
            if (propertiesPrefix.isEmpty()) {
                throw IllegalStateException("Contact metadata contains no properties. Contact must be fetched with at least one property before updating.")
            }
            
            contacts.drop(1).forEach { contact ->
                val metadata = contact.metadata
                    ?: throw IllegalStateException("Contact must have metadata. Contact must be fetched using getContact() or getAllContacts() before updating.")
                
                val contactProperties = metadata.properties
                if (contactProperties.isEmpty()) {
                    throw IllegalStateException("Contact metadata contains no properties. Contact must be fetched with at least one property before updating.")
                }
                
                if (contactProperties != propertiesPrefix) {
                    throw IllegalStateException("All contacts must have the same set of properties in metadata. All contacts must be fetched with the same properties parameter.")
                }
            }
            
            propertiesPrefix
        } else {
            emptySet()
        }

        val rawContactIdsByContactId = if (contactIds.isNotEmpty()) {
            // Each id starts with an empty list that RawContactGrouper fills. With 900 IDs per
            // chunk, 2000 IDs are grouped as 900, 900 and 200.
            val contactIdToRawContactIds = contactIds.associateWithTo(mutableMapOf()) { mutableListOf<Long>() }
            contactIds.chunked(900)
                .forEach(RawContactGrouper(contentResolver, contactIdToRawContactIds))
            contactIdToRawContactIds
        } else {
            emptyMap()
        }

        // All ids left with an empty list are reported in one error, for example "No raw contacts
        // found for contact(s): 3, 7".
        val missingRawContacts = contactIds.filter { rawContactIdsByContactId[it].isNullOrEmpty() }
        if (missingRawContacts.isNotEmpty()) {
            replyError(result, "No raw contacts found for contact(s): ${missingRawContacts.joinToString(", ")}")
            return
        }

        val contactsById: Map<String, Contact> = if (contactIds.isNotEmpty()) {
            val contactsMap = LinkedHashMap<String, Contact>()
            // The MIME types and data columns come from the shared property set. needsPhoto
            // decides whether the summary query loads all details.
            val contactProperties = ProjectionBuilder.getMimeTypes(properties)
            val needsAllDetails = ContactsLoader.needsPhoto(contactProperties)
            val propertySelection = ProjectionBuilder.getDataColumns(properties)
            val summaries = ContactsLoader.queryContacts(contentResolver, contactIds, properties, needsAllDetails)
            // With no summaries, the map stays empty and every id is then reported at the
            // not-found check.
            if (summaries.isEmpty()) {
                emptyMap()
            } else {
                // The loader writes into contactsMap as it is applied to each 900-ID chunk.
                val batchLoader = ContactBatchLoader(
                    contactProperties,
                    needsAllDetails,
                    contentResolver,
                    properties,
                    propertySelection,
                    summaries,
                    rawContactIdsByContactId,
                    contactsMap
                )
                // Load the contact data in chunks
                contactIds.chunked(900).forEach(batchLoader)
                contactsMap
            }
        } else {
            emptyMap()
        }

        val notFoundContacts = contactIds.filter { it !in contactsById }
        if (notFoundContacts.isNotEmpty()) {
            replyError(result, "Contact(s) not found: ${notFoundContacts.joinToString(", ")}")
            return
        }

        // When some contacts have ids and others do not, the call is rejected here, after the
        // queries have already run.
        if (contacts.any { it.id == null }) {
            replyError(result, "Contact ID is required for update")
            return
        }

        val allOperations = ArrayList<ContentProviderOperation>()
        val photoWrites = ArrayList<Pair<Long, ByteArray>>()
        val groupSyncUpdates = ArrayList<Pair<Long, List<Long>>>()
        var errored = false

        // The default account is queried once and shared by every pickPrimaryRawContactId call
        // through contactIdCallback.
        val defaultAccount = RawContactQueries.getDefaultAccount(contentResolver)
        val contactIdCallback = { defaultAccount }
        // Flushes pending operations in 200-sized chunks. On an exception it replies with one
        // error and sets errored. The list is cleared either way, and chunks applied before the
        // failure stay applied.
        fun applyPendingBatch() {
            if (allOperations.isNotEmpty() && !errored) {
                try {
                    allOperations.chunked(200).forEach { chunk ->
                        contentResolver.applyBatch("com.android.contacts", ArrayList(chunk))
                    }
                } catch (e: Exception) {
                    replyError(result, "Failed to apply batch: ${e.message}")
                    errored = true
                }
                allOperations.clear()
            }
        }

        for (contact in contacts) {
            // Stops the loop once a batch has failed, so no second reply is sent.
            if (errored) return

            val contactId = contact.id
            if (contactId == null) {
                replyError(result, "Contact ID is required for update")
                errored = true
                return
            }

            // Both lookups are safe to assert, because the earlier checks rejected any id missing
            // from either map.
            val rawContactIds = rawContactIdsByContactId[contactId]!!

            val existingContact = contactsById[contactId]!!

            val rawContactId = RawContactQueries.pickPrimaryRawContactId(
                contentResolver, existingContact, contactId, rawContactIds, contactIdCallback
            )

            val contactOperations = ContactOperations.buildUpdateOperations(
                contentResolver, existingContact, contact, properties, rawContactId
            )

            // Flushes before adding when the total would pass 200. With 150 pending and 80 new,
            // the 150 are applied first and 80 remain. A single contact with more than 200
            // operations enters an empty list and is split later by chunked(200).
            if (allOperations.isNotEmpty() && allOperations.size + contactOperations.size > 200) {
                applyPendingBatch()
                if (errored) return
            }

            allOperations.addAll(contactOperations)

            val contactPhoto = contact.photo
            // Photo work is only recorded here, so it waits until every data batch has succeeded.
            val photoData = contactPhoto?.fullSize ?: contactPhoto?.thumbnail
            if (photoData != null) {
                photoWrites.add(rawContactId to photoData)
            } else if (existingContact.photo?.thumbnail != null || existingContact.photo?.fullSize != null) {
                // The first element is the contact ID. The loop below names it rawContactId.
                groupSyncUpdates.add(contactId.toLong() to rawContactIds)
            }
        }

        // Applies the operations still pending after the last contact.
        applyPendingBatch()
        if (errored) return

        for ((rawContactId, photoData) in photoWrites) {
            val photoUri = android.net.Uri.withAppendedPath(
                android.content.ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId),
                ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY
            )
            // A null descriptor is skipped silently, and that contact's photo is not written.
            val afd = contentResolver.openAssetFileDescriptor(photoUri, "rw")
            afd?.use { it.createOutputStream().use { os -> os.write(photoData) } }
        }

        // Runs only for contacts whose update carried no photo while the stored contact had one.
        for ((rawContactId, rawContactIds) in groupSyncUpdates) {
            RawContactGroupWriter.write(contentResolver, rawContactId, rawContactIds)
        }

        replySuccess(result, null)
    }
}
