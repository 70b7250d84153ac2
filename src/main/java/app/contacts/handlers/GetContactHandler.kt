/*
 * Reads one contact by ID for a Flutter method-channel call and replies with it as a map. dispatch
 * gathers the arguments, passes them to ContactsLoader.getContact with the context's content
 * resolver, and replies with an error when nothing comes back.
 */
package app.contacts.handlers

import app.accounts.model.ContactAccount
import app.bridge.MethodCallArgs
import app.channel.bridge.BaseMethodHandler
import app.contacts.sync.ContactsLoader
import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService

internal class GetContactHandler(
    context: Context,
    executor: ExecutorService
) : BaseMethodHandler(context, executor) {

    override fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        // A missing "id" argument throws NullPointerException here, before any query runs.
        val id = call.argument<String>("id")!!
        // Non-string entries are dropped and duplicates collapse; an absent list becomes an empty
        // set.
        val properties = call.argument<List<*>>("properties")?.filterIsInstance<String>()?.toSet() ?: emptySet()
        
        @Suppress("UNCHECKED_CAST")
        val accountMap = MethodCallArgs.getMapArgument(call, "account")
        val accountName = accountMap?.get("name") as? String
        val accountType = accountMap?.get("type") as? String
        // An account is built only when both name and type are non-empty, so name "a" with type ""
        // gives null.
        val account = if (!accountName.isNullOrEmpty() && !accountType.isNullOrEmpty()) {
            ContactAccount(accountType, accountName)
        } else {
            null
        }
        
        // Numbers arrive as Int or Long from the channel and are widened, so 5 becomes 5L; an
        // absent argument stays null rather than an empty list.
        val rawContactIds = call.argument<List<*>>("rawContactIds")?.filterIsInstance<Number>()?.map { it.toLong() }
        val lookup = call.argument<Boolean>("lookup") ?: false
        val contentResolver = context.contentResolver
        val result2 = ContactsLoader.getContact(contentResolver, id, properties, account, rawContactIds, lookup)
        if (result2 != null) {
            replySuccess(result, result2.toMap())
        } else {
            replyError(result, "Contact with ID $id not found")
        }
    }
}
