/*
 * Forwards a retrieved SMS as an in-app broadcast. onReceive checks the action, the status and the
 * message text, then sends SMS_RECEIVED_ACTION carrying the text under EXTRA_MESSAGE_KEY.
 */
package kg.beeline.odp.ui.auth.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

const val SMS_RECEIVED_ACTION = "kg.beeline.odp.SMS_RECEIVED_ACTION"
const val EXTRA_MESSAGE_KEY = "EXtRA_MESSAGE_KEY"

/**
 * Takes the sign-in SMS from the SMS Retriever and passes its text on inside the app as
 * SMS_RECEIVED_ACTION.
 */
class SmsBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any failed check ends the call with nothing sent: another action, no extras, a missing
        // or non-success status, or no message.
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode != CommonStatusCodes.SUCCESS) return
        val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        context.sendBroadcast(
            Intent(SMS_RECEIVED_ACTION)
                .setPackage(context.packageName)
                .putExtra(EXTRA_MESSAGE_KEY, message)
        )
    }
}
