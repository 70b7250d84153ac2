/*
 * Extension property multiplying a quest's intervalS by sixty, so 5 becomes 300.
 */
@file:JvmName("QuestDTOKt")

package kg.beeline.data.database.quest

val QuestDTO.second: Int
    get() = this.intervalS * 60
