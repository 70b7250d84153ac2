package stream.wrap

import exchange.StreamExchange
import iostream.Sink

/**
 * Обёртка над [iostream.StreamSource] для потока заранее неизвестной длины: читает,
 * пока источник не закончится.
 */
class UnknownLengthSource(exchange: StreamExchange) : ForwardingSource(exchange) {
  private var exhausted = false

  override fun close() {
    if (closed) return

    // Closing before end of stream completes the exchange without abandoning the connection.
    if (!exhausted) {
      complete()
    }

    closed = true
  }

  override fun read(byteCount: Long, sink: Sink): Long {
    check(!closed) { "closed" }
    if (exhausted) return -1
    // Always requests 8192 bytes, whatever byteCount is.
    val read = super.read(8192L, sink)

    if (read == -1L) {
      exhausted = true
      complete()
      return -1
    }

    return read
  }
}
