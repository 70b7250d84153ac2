/*
 * Deletes aggregated contacts by id, splitting the ids across several provider delete calls and
 * replying null on success.
 */
package app.contacts.handlers

import android.content.Context
import android.provider.ContactsContract
import app.channel.bridge.BaseMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService

/**
 * Handler for deleting contacts
 */
class DeleteHandler(
    context: Context,
    executor: ExecutorService
) : BaseMethodHandler(context, executor) {

    override fun dispatch(call: MethodCall, result: MethodChannel.Result) {

        // Entries that are not strings are dropped; if none remain, the call succeeds at once
        // without touching the provider.
        val ids =
            call.argument<Iterable<*>>("ids")!!
                .mapNotNull { it as? String }

        if (ids.isEmpty()) {

            replySuccess(result, null)
            return
        }

        // Ids are deleted in chunks of at most 900 per call.
        val resolver = context.contentResolver

        try {

            val deleteById: (List<String>) -> Unit = { chunk ->
                resolver.delete(
                    ContactsContract.Contacts.CONTENT_URI,
                    "${ContactsContract.Contacts._ID} IN (${chunk.joinToString(",") { "?" }})",
                    chunk.toTypedArray()
                )
            }

            // Example: 2000 ids give deletes of 900, 900 and 200, each with one placeholder per
            // id.
            ids
                .asSequence()
                .chunked(900)
                .forEach { chunk ->
                    deleteById(chunk)
                }

            replySuccess(result, null)

        } catch (e: Exception) {

            // An exception in any chunk replies an error with its message, and chunks deleted
            // before it stay deleted.
            replyError(
                result,
                "Failed to delete contacts: ${e.message}"
            )
        }
    }
}
