/*
 * Only "GET" and "HEAD", matched case-sensitively, are treated as forbidding a request body.
 */
package app.net

object HttpMethods {
    fun permitsRequestBody(method: String): Boolean = !(method == "GET" || method == "HEAD")
}
