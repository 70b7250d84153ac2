/*
 * Groups a nullable list of HistoryInfo orders with a nullable count and sum.
 */
package kg.beeline.data.models.balance.history

data class History(
    var orders: List<HistoryInfo>?,
    var count: Int?,
    var sum: String?,
)
