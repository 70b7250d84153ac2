/*
 * Room row caching one balance for one user. The composite key keeps the same balance id separate
 * per userId, so REPLACE overwrites only that user's copy.
 */
package kg.beeline.odp.common.room.db

import androidx.room.Entity

@Entity(primaryKeys = ["id", "userId"])
data class BalanceDB(
    val id: String,
    val userId: String,
    val balanceName: String?,
    val totalAmount: Float?,
    val amount: String?,
    val availableAmount: String?,
    val dedicatedAccountId: Int?,
    val unit: String?,
    val expiryAt: String?,
    val productId: String?,
    val type: String?,
    val hasPhoneBalance: Int,
)
