/*
 * Answers a method-channel call with every account registered in the device AccountManager, each
 * reduced to its type and name and turned into a map for the Flutter side.
 */
package app.accounts

import android.accounts.AccountManager
import android.content.Context
import app.accounts.model.ContactAccount
import app.channel.bridge.BaseMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService

class AccountListHandler(context: Context, service: ExecutorService) :
    BaseMethodHandler(context, service) {

    override fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        val accounts = AccountManager.get(context).accounts.map { account ->
            ContactAccount(type = account.type, name = account.name)
        }
        // With no accounts on the device, the reply is an empty list, not null.
        replySuccess(result, accounts.map { it.toMap() })
    }
}
