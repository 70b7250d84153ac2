/*
 * Room entity holding an optional subscription title, keyed by the user id.
 */
package kg.beeline.odp.common.room.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SubscriptionDB(
    @PrimaryKey
    val userId: String,
    val title: String?
)
