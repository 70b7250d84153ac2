/*
 * Holds a request's id, scheduled time and status, all as non-null strings.
 */
package kg.beeline.data.models

class LastRequestStatus(
        val requestId: String,
        val scheduledAt: String,
        val status: String
)
