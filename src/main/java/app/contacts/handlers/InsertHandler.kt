/*
 * Inserts a single contact from a channel call and replies with its aggregated contact id as a
 * string. The raw contact insert is applied first and its id is resolved to the contact id by a
 * query. After that, preferences are updated and any photo is written through the raw contact's
 * display photo directory. Each step after the insert needs the raw id or the contact id from the
 * step before.
 */
package app.contacts.handlers

import android.content.Context
import android.content.ContentUris
import android.net.Uri
import android.provider.ContactsContract
import app.accounts.model.ContactAccount
import app.bridge.ContactBatchApplier
import app.bridge.MethodCallArgs
import app.channel.bridge.BaseMethodHandler
import app.channel.bridge.getLongOrNull
import app.net.ContactMapper
import app.net.ContactOperations
import app.net.RawContactQueries
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService

class InsertHandler(
    context: Context,
    executor: ExecutorService
) : BaseMethodHandler(context, executor) {

    override fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        val contactMap =
            call.argument<Map<String, Any?>>("contact")!!

        val contact = ContactMapper.fromMap(contactMap)

        val accountMap = MethodCallArgs.getMapArgument(call, "account")
        val name = accountMap?.get("name") as? String
        val type = accountMap?.get("type") as? String

        // An explicit account needs both a non-empty name and type; otherwise the resolver's
        // default account is used.
        val account =
            if (!name.isNullOrEmpty() && !type.isNullOrEmpty()) {
                ContactAccount(type, name)
            } else {
                RawContactQueries.getDefaultAccount(context.contentResolver)
            }

        // startIndex 0 fits because these operations are applied as a batch of their own.
        val ops =
            ContactOperations.buildInsertOperations(
                contact = contact,
                account = account,
                type = 0,
                startIndex = 0,
                mapper = null
            )

        val results =
            ContactBatchApplier.applyContactOperations(
                context.contentResolver,
                ops
            )

        // The first result is read as the raw contact's URI, and the raw id is parsed from it.
        val rawContactUri = results[0]!!.uri!!

        val rawId = ContentUris.parseId(rawContactUri)

        // If no row is found or contact_id is null, an error is replied and dispatch returns,
        // while the raw contact stays inserted.
        val contactId =
            context.contentResolver.query(
                ContactsContract.RawContacts.CONTENT_URI,
                arrayOf(ContactsContract.RawContacts.CONTACT_ID),
                "${ContactsContract.RawContacts._ID} = ?",
                arrayOf(rawId.toString()),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getLongOrNull(
                        ContactsContract.RawContacts.CONTACT_ID
                    )
                } else null
            }
                ?: return replyError(
                    result,
                    "Failed to get contact ID after creation"
                )

        // At most one preference operation exists here, so chunking by 200 yields one batch.
        ContactOperations.buildPreferencesUpdate(contactId, contact)
            ?.let { prefOp ->
                listOf(prefOp)
                    .chunked(200)
                    .forEach { batch ->
                        context.contentResolver.applyBatch(
                            ContactsContract.AUTHORITY,
                            ArrayList(batch)
                        )
                    }
            }

        // Full-size bytes win over the thumbnail when both are set.
        val photoBytes = contact.photo?.fullSize ?: contact.photo?.thumbnail

        if (photoBytes != null) {

            val photoUri =
                Uri.withAppendedPath(
                    ContentUris.withAppendedId(
                        ContactsContract.RawContacts.CONTENT_URI,
                        rawId
                    ),
                    ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY
                )

            // The bytes are written only if the provider returns a descriptor; a null descriptor
            // skips the photo and the call still succeeds.
            context.contentResolver.openAssetFileDescriptor(photoUri, "rw")
                ?.use { afd ->
                    afd.createOutputStream().use { out ->
                        out.write(photoBytes)
                    }
                }
        }

        replySuccess(result, contactId.toString())
    }
}
