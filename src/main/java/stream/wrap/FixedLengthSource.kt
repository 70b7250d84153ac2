/*
 * Limits reading from an exchange's source to a declared byte count, completing the exchange once
 * that count is consumed and treating an earlier end of stream as a protocol failure.
 */
package stream.wrap

import exchange.StreamExchange
import iostream.Sink
import java.io.IOException
import java.net.ProtocolException
import util.StreamUtils

/**
 * Обёртка над [iostream.StreamSource], которая никогда не использует более [contentLength] байтов.
 * Также следит за тем, чтобы вызывающая сторона получила все [contentLength] байты до конца потока.
 */
class FixedLengthSource(
  exchange: StreamExchange,
  private var contentLength: Long,
) : ForwardingSource(exchange) {

  init {
    if (contentLength == 0L) {
      complete()
    }
  }

  override fun close() {
    if (closed) return
    if (contentLength != 0L) {
      val discarded = try {
        StreamUtils.discard(this, 100)
      } catch (e: IOException) {
        false
      }
      // The connection is abandoned only when the leftover body could not be drained.
      if (!discarded) {
        exchange.apply { connection.abandon() }
        complete()
      }
    }
    closed = true
  }

  override fun read(byteCount: Long, sink: Sink): Long {
    check(!closed) { "closed" }
    if (contentLength == 0L) return -1
    // Each read ignores byteCount and asks for the remaining count capped at 8192; with 10000
    // remaining, one read asks for 8192 bytes.
    val read = super.read(minOf(contentLength, 8192L), sink)
    if (read == -1L) {
      exchange.apply { connection.abandon() }
      val e = ProtocolException("unexpected end of stream")
      complete()
      throw e
    }
    contentLength -= read
    if (contentLength == 0L) {
      complete()
    }
    return read
  }
}
