/*
 * Bridges Flutter method calls to Android features on the host activity, and the constructor's
 * type decides which method names this handler answers. signIn replies nowhere here and starts the
 * sign-in flow. getJwt builds a token from the passed string and the auth SDK's client id.
 * launchApp starts another installed app, and isEsimSupported queries the system eUICC service.
 */
package esim.channel

import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.euicc.EuiccManager
import authsdk.AuthException
import authsdk.AuthRequest
import authtype.AuthMode
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import app.core2.JwtGenerator
import kg.beeline.odp.MainActivity

/**
 * Handles method calls for [mainActivity]; [type] selects the channel:
 * 0 - sign-in and JWT, 1 - launching other apps, anything else - eSIM support check.
 */
class MainActivityMethodHandler(
    private val mainActivity: MainActivity,
    private val type: Int
) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
        when (type) {
            0 -> {
                when (methodCall.method) {
                    "signIn" -> {
                        // No reply is sent in this branch; the result is kept as pendingResult on
                        // the activity so the call can be answered later from there.
                        mainActivity.pendingResult = result
                        mainActivity.yandexAuthLauncher.launch(
                            AuthRequest(
                                AuthMode.NATIVE
                            )
                        )
                    }

                    "getJwt" -> {
                        val token = methodCall.argument<String?>("token")
                        // A missing or null token argument is rejected before the auth SDK is
                        // touched.
                        if (token == null) {
                            result.error("INVALID_ARGS", "token is required", null)
                            return
                        }
                        try {
                            val authSdk = mainActivity.yandexAuthSdk
                            val jwt = try {
                                JwtGenerator(token, authSdk.config.clientId).generate()
                            } catch (e: IOException) {
                                // Wrapping changes only the exception's type; the outer catch
                                // still turns it into a JWT_ERROR reply like any other failure.
                                throw AuthException(e)
                            }
                            result.success(jwt)
                        } catch (e: Exception) {
                            result.error("JWT_ERROR", e.message, null)
                        }
                    }

                    else -> {
                        result.notImplemented()
                    }
                }
            }

            1 -> {
                if (methodCall.method == "launchApp") {
                    val packageName = methodCall.argument<String?>("package")
                    // Without a package argument, or when that package has no launchable activity,
                    // the reply is false rather than an error.
                    val launchIntent =
                        if (packageName != null) mainActivity.packageManager.getLaunchIntentForPackage(
                            packageName
                        ) else null
                    if (launchIntent != null) {
                        // NEW_TASK starts the app in its own task instead of this activity's
                        // stack; RESET_TASK_IF_NEEDED lets an existing task of that app be reset
                        // when brought forward.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        mainActivity.startActivity(launchIntent)
                        result.success(true)
                    } else {
                        result.success(false)
                    }
                } else {
                    result.notImplemented()
                }
            }

            else -> {
                if (methodCall.method == "isEsimSupported") {
                    var supported = false
                    // EuiccManager exists only from API 28, so older devices report false without
                    // any query.
                    if (Build.VERSION.SDK_INT >= 28) {
                        try {
                            val euiccMgr =
                                mainActivity.getSystemService(Context.EUICC_SERVICE) as? EuiccManager
                            // A missing or wrongly typed service becomes null through as? and
                            // counts as unsupported, as does a disabled manager; exceptions also
                            // fold into false.
                            supported = euiccMgr != null && euiccMgr.isEnabled()
                        } catch (e: Exception) {
                            supported = false
                        }
                    }
                    result.success(supported)
                } else {
                    result.notImplemented()
                }
            }
        }
    }
}
