/*
 * Overrides cause because ConnectException has no constructor that accepts one.
 */
package common.retrofit

import java.net.ConnectException

class NoInternetException(msg: String, override val cause: Throwable?) : ConnectException(msg)
