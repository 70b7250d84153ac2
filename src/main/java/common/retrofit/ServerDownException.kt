/*
 * A ConnectException subtype that exposes the supplied throwable through cause.
 */
package common.retrofit

import java.net.ConnectException

class ServerDownException(msg: String, override val cause: Throwable?) : ConnectException(msg)
