/*
 * Reads the requested properties, an optional filter, an account and a limit from a channel call.
 * It loads the matching contacts through ContactsLoader and replies with each contact converted to
 * a map, keeping the loader's order.
 */
package app.contacts.handlers

import android.content.Context
import app.accounts.model.ContactAccount
import app.bridge.MethodCallArgs
import app.channel.bridge.BaseMethodHandler
import app.contacts.sync.ContactsLoader
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService

/**
 * Handler that loads contacts and replies with them as maps
 */
class GetContactsHandler(
    context: Context,
    executor: ExecutorService
) : BaseMethodHandler(context, executor) {

    override fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        // A missing properties argument becomes an empty set, and entries that are not strings are
        // skipped.
        val propertiesList = call.argument<List<*>>("properties")
        
        // Convert properties list to Set<String>
        val propertiesArray = propertiesList?.mapNotNull { it as? String }?.toSet() ?: emptySet()

        val filterArg = MethodCallArgs.getMapArgument(call, "filter")
        val accountArg = MethodCallArgs.getMapArgument(call, "account")
        // Unlike the insert handlers, a missing or incomplete account yields null here rather than
        // the default account.
        val accountName = accountArg?.get("name") as? String
        val accountType = accountArg?.get("type") as? String
        
        // Create account if both name and type are present
        val account = if (!accountName.isNullOrEmpty() && !accountType.isNullOrEmpty()) {
            ContactAccount(accountType, accountName)
        } else {
            null
        }
        
        // limit is passed on as given and may be null.
        val limit = call.argument<Int>("limit")

        val context = this.context
        // run makes ContactsLoader the receiver, so loadContacts is called on it; the result is
        // then mapped index by index into the reply list.
        ContactsLoader.run {
            val resolver = context.contentResolver
            loadContacts(
                contentResolver = resolver,
                properties = propertiesArray,
                filter = filterArg,
                account = account,
                limit = limit
            )
        }.let { contacts ->
            replySuccess(
                result,
                List(contacts.size) { i -> contacts[i].toMap() }
            )
        }
    }
}
