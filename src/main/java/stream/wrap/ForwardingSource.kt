package stream.wrap

import exchange.StreamExchange
import iostream.ForwardingTimeout
import iostream.Sink
import iostream.StreamSource
import iostream.Timeout
import java.io.IOException

/**
 * Обёртка над источником [exchange], которая пробрасывает чтение и тайм-аут этого источника.
 */
abstract class ForwardingSource(val exchange: StreamExchange) : StreamSource {
  /** Тайм-аут, делегирующий тайм-ауту источника [exchange]. */
  private val timeout = ForwardingTimeout().apply { setDelegate(exchange.source.timeout()) }

  /** 'true', если этот источник уже был закрыт. */
  var closed = false

  /**
   * Завершает чтение: отключает тайм-аут источника и переводит [exchange] в состояние 6.
   * Допустимо только из состояния 5; повторный вызов в состоянии 6 ничего не делает.
   */
  fun complete(): Unit {
    if (exchange.state == 6) return
    check(exchange.state == 5) {
      "state: ${exchange.state}"
    }
    // The original delegate is read before being replaced, so its deadline and timeout can still
    // be cleared after this source stops forwarding to it.
    val delegate = timeout.delegate
    timeout.setDelegate(Timeout.NONE)
    delegate.finishDeadline()
    delegate.finishTimeout()
    exchange.state = 6
  }

  override fun timeout(): Timeout {
    return timeout
  }

  /**
   * Any IOException abandons the connection and moves the exchange to state 6 before being
   * rethrown.
   */
  override fun read(byteCount: Long, sink: Sink): Long {
    try {
      return exchange.source.read(byteCount, sink)
    } catch (e: IOException) {
      exchange.apply { connection.abandon() }
      complete()
      throw e
    }
  }
}
