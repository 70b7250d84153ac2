package kg.beeline.odp.common.retrofit.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kg.beeline.data.models.bonuskana.BonusType

/**
 * Reads a bonus type by its name; a type this app does not know is read as COMMON.
 */
class BonusMoshiAdapter {

    @FromJson
    fun fromJson(value: String?): BonusType =
        BonusType.values().firstOrNull { it.name == value } ?: BonusType.COMMON

    @ToJson
    fun toJson(type: BonusType): String = type.name
}
