/*
 * Maps a SubscriptionDTO to its Room row, keeping the title and taking the user id from the
 * caller.
 */
@file:JvmName("SubscriptionDBKt")

package kg.beeline.odp.common.room.db

import kg.beeline.data.models.dto.SubscriptionDTO

fun SubscriptionDTO.toDB(id: String) = SubscriptionDB(
    userId = id,
    title = title
)
