/*
 * Maps a Balance into the BalanceDB row cached for one user.
 */
package kg.beeline.odp.common.room.db

import kg.beeline.data.models.Balance

/**
 * userId must be non-null or !! throws. A missing id or balanceName.ru becomes an empty string.
 */
fun Balance.toDb(userId: String?, isPhoneBalance: Int) = BalanceDB(
    id ?: "",
    userId!!,
    balanceName?.ru ?: "",
    totalAmount,
    amount,
    availableAmount,
    dedicatedAccountId,
    unit,
    expiryAt,
    productId,
    type,
    isPhoneBalance
)
