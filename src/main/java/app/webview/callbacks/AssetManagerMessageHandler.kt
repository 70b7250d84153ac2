/*
 * Answers incoming binary messages for asset operations; the constructor's type picks one of three
 * actions: removing an instance from the instance manager, listing asset names under a path, or
 * looking up a key for a path. Each action unpacks its arguments from the message list and runs
 * inside a try. It then passes either a wrapped result or an error built from the caught exception
 * to reply.s.
 */
package app.webview.callbacks

import android.util.Log
import assets.CaptureController
import io.sentry.internal.debugmeta.b_2
import java.io.IOException
import java.util.Arrays
import kotlin.collections.j_2
import messaging.BinaryMessageHandler
import app.net.CollectionBuilders

/**
 * type is fixed at construction, so one handler serves a single action: 0 and 1 are explicit and
 * every other value takes the lookup branch.
 */
class AssetManagerMessageHandler(val api: AssetManagerApiBase, val type: Int) : BinaryMessageHandler {

    override fun handle(message: Any?, reply: b_2) {
        val payload: List<Any?>
        when (type) {
            0 -> {
                payload = message as List<Any?>
                val instanceId = payload[0] as Long
                val result = try {
                    ((api as AssetManagerApi).registrar.instanceManager as PigeonInstanceManager).remove(instanceId, (api as AssetManagerApi).registrar.assetManager as AssetHandle)
                    CollectionBuilders.wrap(null)
                } catch (e: Throwable) {
                    // An ApiException supplies its own code, message and details; any other
                    // throwable is reported by class name, text, and cause with stack trace.
                    if (e is ApiException) {
                        j_2.g(e.code, e.errorMessage, e.details)
                    } else {
                        j_2.g(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
                    }
                }
                reply.s(result)
            }

            1 -> {
                payload = message as List<Any?>
                val component = payload[0] as AssetHandle
                val relativePath = payload[1] as String
                val result = try {
                    api as AssetManagerApi
                    val paths: List<String> = try {
                        // list may return null; that becomes an empty list rather than an error.
                        val names = component.assets.list(relativePath)
                        if (names == null) ArrayList() else Arrays.asList(*names)
                    } catch (e: IOException) {
                        // Only the message survives the rewrap, and the outer catch turns it into
                        // an error named RuntimeException.
                        throw RuntimeException(e.message)
                    }
                    CollectionBuilders.wrap(paths)
                } catch (e: Throwable) {
                    if (e is ApiException) {
                        j_2.g(e.code, e.errorMessage, e.details)
                    } else {
                        j_2.g(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
                    }
                }
                reply.s(result)
            }

            else -> {
                payload = message as List<Any?>
                val component = payload[0] as AssetHandle
                val relativePath = payload[1] as String
                val result = try {
                    api as AssetManagerApi
                    // Resolves relativePath through the component's lookup holder; any failure,
                    // including a failed cast of that lookup, becomes an error reply.
                    CollectionBuilders.wrap((component.lookupHolder.lookup as CaptureController).lookupKey(relativePath))
                } catch (e: Throwable) {
                    if (e is ApiException) {
                        j_2.g(e.code, e.errorMessage, e.details)
                    } else {
                        j_2.g(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
                    }
                }
                reply.s(result)
            }
        }
    }
}
