/*
 * Runs the authorization screen and feeds incoming SMS text to its view model. onCreate starts the
 * Play services SMS Retriever, registers a permission-guarded exported receiver for retriever
 * results and a non-exported receiver for an app-local action, then forwards certain deeplinks.
 * onDestroy unregisters both receivers, so they must have been registered in onCreate first. The
 * companion start overloads build the launch intent with different extras and task flags.
 */
package kg.beeline.odp.ui.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.google.android.gms.auth.api.phone.SmsRetriever

import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.odp.databinding.ActivityAuthorizationBinding
import kg.beeline.odp.ui.auth.receiver.SmsBroadcastReceiver
import kg.beeline.odp.utils.DeeplinkHandler

import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthorizationActivity :
    BaseActivity<AuthorizationVM, ActivityAuthorizationBinding>() {

    private val authorizationVm by viewModel<AuthorizationVM>()
    private val smsReceiver = SmsBroadcastReceiver()
    /**
     * Assigned in onCreate; onDestroy reads it, so it must be set by then.
     */
    private lateinit var localSmsReceiver: BroadcastReceiver

    override val vm: AuthorizationVM
        get() = authorizationVm

    override val viewBinding: ActivityAuthorizationBinding
        get() = ActivityAuthorizationBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupSmsRetriever()

        localSmsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == "kg.beeline.odp.SMS_RECEIVED_ACTION") {
                    // A missing extra yields null, and then nothing reaches the view model.
                    val message = intent.getStringExtra("EXtRA_MESSAGE_KEY")
                    message?.let {
                        vm.setReceivedSms(it)
                    }
                }
            }
        }

        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // SEND_PERMISSION limits delivery to senders holding that permission; the receiver is
        // exported because retriever results come from outside the app.
        ContextCompat.registerReceiver(
            this,
            smsReceiver,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )

        // Not exported, so only broadcasts from inside this app reach it.
        ContextCompat.registerReceiver(
            this,
            localSmsReceiver,
            IntentFilter("kg.beeline.odp.SMS_RECEIVED_ACTION"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Only URIs that DeeplinkHandler marks as needing no authorization start the target it
        // picks; this screen stays open underneath.
        intent.data?.let { uri ->
            if (with(DeeplinkHandler) { uri.isNoAuthorizationDeeplink() }) {
                startActivity(with(DeeplinkHandler) { decideTarget(intent) })
            }
        }
    }

    private fun setupSmsRetriever() {
        val client = SmsRetriever.getClient(this)
        client.startSmsRetriever()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes both registrations from onCreate.
        unregisterReceiver(localSmsReceiver)
        unregisterReceiver(smsReceiver)
    }

    companion object {
        private fun createIntent(context: Context): Intent =
            Intent(context, AuthorizationActivity::class.java)

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }

        @JvmStatic
        fun start(context: Context, isItAdditionalAccount: Boolean = false) {
            val intent = createIntent(context)
            intent.putExtra("add_account", isItAdditionalAccount)

            // A primary login replaces the whole task
            if (!isItAdditionalAccount) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
        }

        fun start(context: Context, deeplink: Uri?) {
            val intent = createIntent(context)
            intent.data = deeplink
            // Always clears the task, as a primary login does.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }
}
