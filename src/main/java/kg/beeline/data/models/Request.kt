/*
 * Request fields, each a nullable var that defaults to null.
 */
package kg.beeline.data.models

data class Request(
    var pin: String? = null,
    var number: String? = null,
    var secret: String? = null,
    var series: String? = null,
    var clientid: String? = null
)
