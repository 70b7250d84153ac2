/*
 * Immutable pair of pin and otp strings; as a data class it gets value equality and copy.
 */
package kg.beeline.data.models

data class TundukPassportRequest(
    val pin: String,
    val otp: String
)
