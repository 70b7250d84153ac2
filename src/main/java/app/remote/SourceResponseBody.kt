/*
 * Wraps an already-open buffered source as a response body, reporting the length given at
 * construction. Each call to getContentType parses the optional header again and yields null when
 * the header is absent or unparseable.
 */
package app.remote

import app.core.ResponseBodyBase
import app.http.MediaType
import app.io.BufferedSource
import app.io.Source
import app.net.MediaTypeParser

class SourceResponseBody(
    @JvmField val contentTypeHeader: String?,
    @JvmField val contentLength: Long,
    @JvmField val source: BufferedSource,
) : ResponseBodyBase() {
    override fun getContentLength() = contentLength

    override fun getContentType(): MediaType? = contentTypeHeader?.let {
        try {
            MediaTypeParser.parse(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    override fun getSource(): Source = source
}
