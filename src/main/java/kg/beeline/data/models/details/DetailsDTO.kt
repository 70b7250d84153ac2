/*
 * One detail event: timestamp string, type, description, optional counterpart, amount and points.
 */
package kg.beeline.data.models.details

data class DetailsDTO(
        val eventAt: String,
        val type: String,
        val descr: String,
        val contragent: String?,
        val amount: Double,
        val points: Double)
