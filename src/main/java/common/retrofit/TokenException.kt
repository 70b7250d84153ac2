/*
 * A ConnectException subtype; cause returns the throwable passed at construction.
 */
package common.retrofit

import java.net.ConnectException

class TokenException(msg: String, override val cause: Throwable?) : ConnectException(msg)
