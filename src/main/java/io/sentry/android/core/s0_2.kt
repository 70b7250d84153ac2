/*
 * Handles a value delivered through a ResultCallback, where X chooses the handler and Y is the
 * object that handler casts. Branch 0 receives a picked screenshot URI and checks its size against
 * the attachment limit before attaching it to the dialog. Every other X maps an authentication
 * outcome to exactly one reply on the activity's callback and then clears that callback.
 */
package io.sentry.android.core

import android.net.Uri
import android.widget.Button
import android.widget.Toast

import auth.AuthCancelled
import auth.AuthFailure
import auth.AuthOutcome
import auth.AuthSuccess

import io.sentry.SentryLevel
import io.sentry.SentryOptions

import kg.beeline.odp.MainActivity

import kotlin.NoWhenBranchMatchedException

import results.ResultCallback

class s0_2(
    @JvmField val X: Int,
    @JvmField val Y: Any?
) : ResultCallback {

    override fun onResult(value: Any?) {
        when (X) {
            0 -> {
                val holder = Y as e_2
                val uri = value as Uri?
                if (uri != null) {
                    val dialog = holder.X as z0_2
                    val options = holder.Y as SentryOptions
                    val button = holder.Z as Button
                    val localizedStrings = dialog.x0
                    val contentResolver = dialog.context.contentResolver

                    // -1 means the size is unknown. It stays -1 when the query throws, returns no
                    // row, lacks a _size column or holds null there, and it passes the size check
                    // below whenever the limit is not negative.
                    var uriSize: Long = -1L
                    try {
                        // use closes the cursor even when reading from it throws.
                        uriSize = contentResolver.query(uri, null, null, null, null).use { cursor ->
                            if (cursor?.moveToFirst() == true) {
                                val sizeIndex = cursor.getColumnIndex("_size")
                                if (sizeIndex != -1 && !cursor.isNull(sizeIndex)) {
                                    return@use cursor.getLong(sizeIndex)
                                }
                            }
                            -1L
                        }
                    } catch (e: Throwable) {
                        io.sentry.util.a_2.t(e)
                        options.logger.f(
                            SentryLevel.WARNING,
                            "Unable to determine the size of the selected screenshot, the attachment size limit is applied when the feedback is captured.",
                            e
                        )
                    }

                    // A file over the limit is dropped with a warning log and a short toast
                    // showing string v. Otherwise the URI is stored in B0 and the button text
                    // changes to string u.
                    if (uriSize > options.getMaxAttachmentSize()) {
                        options.logger.g(
                            SentryLevel.WARNING,
                            "Selected screenshot is larger than the maxAttachmentSize of %d bytes, dropping it.",
                            options.getMaxAttachmentSize()
                        )
                        Toast.makeText(dialog.context, localizedStrings.v, Toast.LENGTH_SHORT).show()
                    } else {
                        dialog.B0 = uri
                        button.text = localizedStrings.u
                    }
                }
            }
            else -> {
                val activity = Y as MainActivity
                val result = value as AuthOutcome
                // Each outcome sends one reply: success with the code, or failure and cancellation
                // with an error code and message. authCallback is then nulled, so the safe call
                // makes any later outcome send nothing.
                if (result is AuthSuccess) {
                    activity.authCallback?.b(result.data.code)
                    activity.authCallback = null
                } else if (result is AuthFailure) {
                    activity.authCallback?.c("AUTH_FAILED", result.error.message, null)
                    activity.authCallback = null
                } else {
                    // Any outcome other than success, failure or AuthCancelled throws
                    // NoWhenBranchMatchedException.
                    if (result != AuthCancelled) {
                        throw NoWhenBranchMatchedException()
                    }
                    activity.authCallback?.c("AUTH_CANCELLED", "Авторизация отменена", null)
                    activity.authCallback = null
                }
            }
        }
    }
}
