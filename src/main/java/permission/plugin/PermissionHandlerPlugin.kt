/*
 * Routes permission method calls by name to check, request and openSettings handlers that share
 * the given context and executor; getHandlers hands that fixed map to the MethodRouter base.
 */
package permission.plugin

import android.content.Context
import handlers.CheckHandler
import handlers.OpenSettingsHandler
import handlers.RequestHandler
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import java.util.concurrent.ExecutorService
import app.channel.bridge.MethodRouter

class PermissionHandlerPlugin(context:Context,private val executor:ExecutorService):MethodRouter(){
    var activityBinding : ActivityPluginBinding? = null

    /**
     * The check handler's binding is cleared right after construction.
     */
    private val checkHandler = CheckHandler(context,executor).apply { this.activityBinding = null }
    private val requestHandler = RequestHandler(context,executor,activityBinding)

    private val handlerMap = mapOf(
        "check" to checkHandler,
        "request" to requestHandler,
        "openSettings" to OpenSettingsHandler(context,executor)
    )

     override fun getHandlers() = handlerMap

 }
