/*
 * Relays an activity result back to Dart. IDFlowSdk stores the pending method-channel reply here.
 * When the host activity reports a result, the client turns the result code into a response, which
 * is sent as a map before the reply is dropped.
 */
package uz.uzinfocom.idflow_myid

import android.content.Intent
import androidx.annotation.Keep
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import uz.myid.android.sdk.capture.IDFlowClient

@Keep
internal class IDFlowActivityListener(private val client: IDFlowClient) : PluginRegistry.ActivityResultListener {
    private var flutterResult: MethodChannel.Result? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only resultCode reaches the client; requestCode and data are not consulted, and true is
        // returned for every result.
        client.handleActivityResult(resultCode) { response ->
            flutterResult?.success(
                hashMapOf(
                    "resultCode" to response.resultCode,
                    "transactionId" to response.transactionId,
                    "strTransactionId" to response.strTransactionId,
                    "errorMessage" to response.errorMessage,
                    "buildVersion" to response.buildVersion,
                )
            )
            // Clearing keeps it to one reply per call, since a Flutter method-channel result may
            // be answered only once.
            flutterResult = null
        }

        // Return true to signal that the event was handled
        return true
    }

    fun setCurrentFlutterResult(result: MethodChannel.Result?) {
        flutterResult = result
    }
}
