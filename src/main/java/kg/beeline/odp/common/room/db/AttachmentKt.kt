/*
 * Extension helpers that derive a token-bearing URL and a file extension from an attachment's
 * stored fields.
 */
package kg.beeline.odp.common.room.db

import com.github.amr.mimetypes.MimeTypes
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Replaces any token query parameter with the given one, so ?token=old becomes ?token=new. A null
 * or unparsable url yields an empty string.
 */
fun Attachment.privateUrl(token: String) =
    url?.toHttpUrlOrNull()?.newBuilder()?.removeAllQueryParameters("token")
        ?.addQueryParameter("token", token)?.build()?.toUri()?.toString().orEmpty()

fun Attachment.toExtension(): String? {
    // Any NullPointerException during the lookup, such as one from an unmatched type, gives null.
    return try {
        MimeTypes.getInstance().getByType(contentType).extension
    } catch (ex: NullPointerException) {
        null
    }
}
