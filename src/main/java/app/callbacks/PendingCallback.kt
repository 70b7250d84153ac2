/*
 * Builds Runnable tasks whose behaviour is chosen by an integer kind, with five untyped arguments
 * that each task casts to the types its kind expects. Kind 0 completes or cancels a future, kind 1
 * applies window flags from two themes, kind 2 captures a view hierarchy into an AtomicReference
 * and releases a latch, kinds 3 and 4 forward WebView login and HTTP-auth events over a Pigeon
 * channel, and any other value answers a contact-picker call. The casts run only when the Runnable
 * runs, so wrong arguments fail with ClassCastException then, not when the task is built.
 */
package app.callbacks

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import app.activity.ActivityHolder
import app.compat.PermissionCompat
import app.contacts.model.Contact
import app.contacts.picker.ContactsPickerHandler
import app.contacts.sync.ContactsLoader
import app.pigeon.PigeonMessageChannel
import app.pigeon.reply.ReplyCallback
import app.util.DatabaseIdFormatter
import app.webview.callbacks.PigeonCallback
import app.webview.callbacks.PigeonInstanceHolder
import app.window.ThemeInfo
import app.window.WindowFlagApplier
import com.google.android.gms.internal.mlkit_vision_mediapipe.a2_2
import com.google.common.util.concurrent.ListenableFuture
import io.flutter.plugin.common.MethodChannel
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.ViewHierarchyEventProcessor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * Builds one of several deferred tasks; [kind] selects which one and how the
 * arguments are interpreted.
 */
@Suppress("UNCHECKED_CAST")
fun PendingCallback(
    arg0: Any?,
    arg1: Any?,
    arg2: Any?,
    arg3: Any?,
    arg4: Any?,
    kind: Int,
): Runnable {
    // Any kind outside 0 to 4 falls through to the contact-picker branch, so unknown values raise
    // no error here.
    return when (kind) {
        0 -> {
            Runnable {
                val target = arg0 as ViewHierarchyHolder
                val destination = arg1 as ListenableFutureHolder
                val listenableFuture = arg2 as ListenableFuture<*>
                val copy = arg3 as ListenableFuture<*>
                val isDomBarrierEnabled = arg4 as CancelableState
                // If target has already finished, destination is completed with listenableFuture.
                // Otherwise target is cancelled only when copy is cancelled and compareAndSet from
                // NOT_RUN to CANCELLED succeeds, so a second run does not cancel again.
                if (target.isDone()) {
                    destination.completeWith(listenableFuture)
                } else if (copy.isCancelled() && isDomBarrierEnabled.compareAndSet(FutureStates.NOT_RUN, FutureStates.CANCELLED)) {
                    target.cancel(false)
                }
            }
        }
        1 -> {
            Runnable {
                val applier = arg0 as WindowFlagApplier
                val light = arg1 as ThemeInfo
                val dark = arg2 as ThemeInfo
                val activityHolder = arg3 as ActivityHolder
                val view = arg4 as View
                // Each theme's dark-mode flag is computed from the view's resources when the task
                // runs, so it reflects the configuration at that moment, not at scheduling.
                applier.applyFlags(
                    light, dark, activityHolder.window, view,
                    light.detectDarkMode.invoke(view.resources),
                    dark.detectDarkMode.invoke(view.resources),
                )
            }
        }
        2 -> {
            Runnable {
                val target = arg0 as AtomicReference<io.sentry.protocol.y_2>
                val content = arg1 as View
                val copy = arg2 as List<Nothing>
                val destination = arg3 as CountDownLatch
                val isDomBarrierEnabled = arg4 as ILogger
                try {
                    val children = mutableListOf<io.sentry.protocol.z_2>()
                    val viewHierarchy = io.sentry.protocol.y_2("android_view_system", children)
                    val rootNode = ViewHierarchyEventProcessor.d(content)
                    children.add(rootNode)
                    ViewHierarchyEventProcessor.c(content, rootNode, copy)
                    // The hierarchy is stored before the latch is counted down, so a thread
                    // released by the latch finds it in target.
                    target.set(viewHierarchy)
                    destination.countDown()
                } catch (throwable: Throwable) {
                    // Any Throwable is caught and logged at ERROR level, so nothing escapes the
                    // Runnable.
                    isDomBarrierEnabled.f(SentryLevel.ERROR, "Failed to process view hierarchy.", throwable)
                }
            }
        }
        3 -> {
            Runnable {
                val url = arg0 as PigeonInstanceHolder
                val listener = arg1 as WebView
                val e = arg2 as String
                val cookie = arg3 as String?
                val request = arg4 as String
                val callback = DatabaseIdFormatter(3)
                // The message is sent only while url is still tracked by its instance manager;
                // otherwise a2_2.t is called with a missing-instance-error code and nothing is
                // sent.
                if (!url.access.builder.instanceManager.containsInstance(url)) {
                    a2_2.t("missing-instance-error", "Callback to `WebViewClient.onReceivedLoginRequest` failed because native instance was not in the instance manager.", "")
                } else {
                    // The list is sent positionally, so its order gives each value its meaning;
                    // cookie may be null.
                    PigeonMessageChannel(
                        url.access.builder.binaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedLoginRequest",
                        url.access.builder.getMessageCodec(),
                        null,
                    ).send(listOf(url, listener, e, cookie, request), ReplyCallback(29, callback))
                }
            }
        }
        4 -> {
            Runnable {
                val boundingBox = arg0 as PigeonInstanceHolder
                val snapshot = arg1 as WebView
                val cookie = arg2 as HttpAuthHandler
                val correlationId = arg3 as String
                val url = arg4 as String
                val callback = DatabaseIdFormatter(3)
                // Same instance-manager guard as the login branch; here the payload carries the
                // HttpAuthHandler itself along with the two strings.
                if (!boundingBox.access.builder.instanceManager.containsInstance(boundingBox)) {
                    a2_2.t("missing-instance-error", "Callback to `WebViewClient.onReceivedHttpAuthRequest` failed because native instance was not in the instance manager.", "")
                } else {
                    PigeonMessageChannel(
                        boundingBox.access.builder.binaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest",
                        boundingBox.access.builder.getMessageCodec(),
                        null,
                    ).send(listOf(boundingBox, snapshot, cookie, correlationId, url), PigeonCallback(6, callback))
                }
            }
        }
        else -> {
            Runnable {
                val properties = arg0 as Set<String>
                val handler = arg1 as ContactsPickerHandler
                val result = arg2 as MethodChannel.Result
                val id = arg3 as String
                val uri = arg4 as Uri
                // With no properties requested, only the display name is read from uri and this
                // branch makes no permission check; with properties, READ_CONTACTS must be granted
                // before the full contact is loaded.
                if (properties.isEmpty()) {
                    // A failed lookup only leaves the display name empty.
                    val displayName = runCatching {
                        // query may return null, and an empty cursor gives null through
                        // moveToFirst; use closes the cursor in both the found and not-found
                        // cases.
                        handler.context.contentResolver.query(
                            uri,
                            arrayOf(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY),
                            null, null, null,
                        )?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
                    }.getOrNull()
                    handler.replySuccess(
                        result,
                        Contact(id = id, displayName = displayName).toMap(),
                    )
                } else if (PermissionCompat.checkSelfPermission(handler.context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    handler.replyError(
                        result,
                        "showPicker(properties: …) requires READ_CONTACTS on Android. " +
                            "Grant the permission or call showPicker() without properties.",
                    )
                } else {
                    // Groups, labels and thumbnails are not loaded; only the requested properties
                    // are read for the picked id.
                    val picked = ContactsLoader.getContact(
                        contentResolver = handler.context.contentResolver,
                        contactId = id,
                        properties = properties,
                        groupsById = null,
                        labelsByName = null,
                        withThumbnails = false,
                    )
                    // If the loader finds no contact for the id, a Contact holding only the id is
                    // sent instead of an error.
                    handler.replySuccess(
                        result,
                        (picked ?: Contact(id = id)).toMap(),
                    )
                }
            }
        }
    }
}
