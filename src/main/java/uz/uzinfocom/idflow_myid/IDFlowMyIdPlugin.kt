/*
 * Registers the "idflow_myid" method channel and hands its "startSdk" call to IDFlowSdk. It also
 * keeps IDFlowSdk's activity and the activity-result listener in step with the Flutter activity
 * lifecycle. One IDFlowClient is shared by the listener and IDFlowSdk, and both are built when the
 * engine attaches. The engine must therefore attach before any activity callback or method call
 * touches these lateinit fields.
 */
package uz.uzinfocom.idflow_myid

import android.content.Context
import androidx.annotation.Keep
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import uz.myid.android.sdk.capture.IDFlowClient

@Keep
class IDFlowMyIdPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private lateinit var methodChannel: MethodChannel
    private var applicationContext: Context? = null
    private val idflowClient = IDFlowClient()
    private lateinit var pluginBinding: ActivityPluginBinding
    private lateinit var activityListener: IDFlowActivityListener
    private lateinit var idflowSdk: IDFlowSdk


    /**
     * The listener is built before IDFlowSdk because IDFlowSdk takes it, so each pending reply can
     * be handed over to it.
     */
    private fun onAttachedToEngine(context: Context, binaryMessenger: BinaryMessenger) {
        applicationContext = context
        methodChannel = MethodChannel(binaryMessenger, "idflow_myid")
        methodChannel.setMethodCallHandler(this)
        activityListener = IDFlowActivityListener(idflowClient)
        idflowSdk = IDFlowSdk(idflowClient, activityListener)
    }


    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        onAttachedToEngine(
            flutterPluginBinding.applicationContext,
            flutterPluginBinding.binaryMessenger
        )
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        methodChannel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "startSdk" -> {
                // Arguments must be a map; any other value, including null, throws here, before
                // IDFlowSdk's error handling. A missing or non-map "config" becomes null, which
                // IDFlowSdk answers with error "900".
                val args = call.arguments as HashMap<String, Any>
                val config = args["config"] as? HashMap<String, Any>
                idflowSdk.start(config, result)
            }

            else -> {
                result.notImplemented()
            }
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        idflowSdk.setActivity(binding.activity)
        pluginBinding = binding
        // Registered so activity results reach the listener; a reattach after a config change runs
        // this again with the new binding.
        binding.addActivityResultListener(activityListener)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        idflowSdk.setActivity(null)
        // Uses the binding saved on attach, so the listener is removed from the same binding it
        // was added to.
        pluginBinding.removeActivityResultListener(activityListener)
    }
}
