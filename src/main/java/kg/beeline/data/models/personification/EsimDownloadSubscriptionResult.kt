/*
 * Two-valued outcome of an eSIM subscription download: SUCCESS or ERROR.
 */
package kg.beeline.data.models.personification

enum class EsimDownloadSubscriptionResult {
    SUCCESS, ERROR
}
