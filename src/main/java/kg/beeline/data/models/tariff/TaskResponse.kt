/*
 * Plain mutable holder for a task reply; every field defaults to null.
 */
package kg.beeline.data.models.tariff

data class TaskResponse(
    var href: String? = null,
    var id: String? = null,
    var requestId: String? = null,
    var scheduledAt: String? = null,
    var status: String? = null
)
