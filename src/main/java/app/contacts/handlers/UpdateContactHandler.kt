/*
 * Updates one contact from a map sent over the method channel. It requires an id and metadata with
 * a non-empty property set, then re-reads the stored contact for those properties across all of
 * its raw contacts and picks one raw contact to write to. ContactOperations builds the changes,
 * which are applied in batches before the photo is handled. Every check that ends in an error
 * reply runs before any write.
 */
package app.contacts.handlers

import app.channel.bridge.BaseMethodHandler
import app.contacts.sync.ContactsLoader
import app.net.ContactMapper
import app.net.ContactOperations
import app.net.RawContactGroupWriter
import app.net.RawContactQueries
import android.content.Context
import android.provider.ContactsContract
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService

internal class UpdateContactHandler(
    context: Context,
    executor: ExecutorService
) : BaseMethodHandler(context, executor) {

    override fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        val contactMap = call.argument<Map<String, Any?>>("contact")!!
        val contact = ContactMapper.fromMap(contactMap)
        val contactId = contact.id

        if (contactId == null) {
            replyError(result, "Contact ID is required for update")
            return
        }

        // Missing metadata or an empty property set throws instead of replying with an error. The
        // property set decides which fields are read back and compared.
        val metadata = contact.metadata
            ?: throw IllegalStateException("Contact must have metadata. Contact must be fetched using getContact() or getAllContacts() before updating.")
        
        val properties = metadata.properties
        if (properties.isEmpty()) {
            throw IllegalStateException("Contact metadata contains no properties. Contact must be fetched with at least one property before updating.")
        }

        val contentResolver = context.contentResolver
        val allRawIds = RawContactQueries.queryRawContactIdsForContact(null, contentResolver, contactId)

        if (allRawIds.isEmpty()) {
            replyError(result, "No raw contacts found for contact: $contactId")
            return
        }

        // The stored copy is read with no account filter and lookup off, limited to the raw
        // contacts found above.
        val existingContact = ContactsLoader.getContact(
            contentResolver, contactId, properties, null, allRawIds, false
        )

        if (existingContact == null) {
            replyError(result, "Contact not found: $contactId")
            return
        }

        // The default account goes in as a lambda, so it is only queried if
        // pickPrimaryRawContactId invokes it.
        val rawContactId = RawContactQueries.pickPrimaryRawContactId(
            contentResolver, existingContact, contactId, allRawIds, { RawContactQueries.getDefaultAccount(contentResolver) }
        )

        // Delegate all operation building to ContactOperations
        val operations = ContactOperations.buildUpdateOperations(
            contentResolver, existingContact, contact, properties, rawContactId
        )

        // Operations go in batches of at most 200, so 450 operations become 200, 200 and 50. Each
        // applyBatch is separate, so a failure in a later batch leaves the earlier ones applied.
        operations.chunked(200).forEach { chunk ->
            contentResolver.applyBatch("com.android.contacts", ArrayList(chunk))
        }

        // Handle photo
        val photoData = contact.photo?.fullSize ?: contact.photo?.thumbnail
        if (photoData != null) {
            val displayPhotoUri = android.net.Uri.withAppendedPath(
                android.content.ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId),
                ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY
            )
            // The bytes go to the display photo of the chosen raw contact. If no descriptor is
            // returned, nothing is written and success is still reported.
            contentResolver.openAssetFileDescriptor(displayPhotoUri, "rw")?.use { afd ->
                afd.createOutputStream().use { it.write(photoData) }
            }
        } else if (existingContact.photo?.thumbnail != null || existingContact.photo?.fullSize != null) {
            // Runs only when the update carries no photo but the stored contact had one.
            RawContactGroupWriter.write(contentResolver, contactId.toLong(), allRawIds)
        }

        replySuccess(result, null)
    }
}
