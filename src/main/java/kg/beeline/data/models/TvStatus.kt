/*
 * Maps TV activation flags from snake_case JSON keys to camelCase properties through Gson's
 * SerializedName.
 */
package kg.beeline.data.models

import com.google.gson.annotations.SerializedName

/**
 * Only isTvActivated is a var, so it alone can be changed after parsing.
 */
data class TvStatus(
    @SerializedName("is_tv_activated")
    var isTvActivated: Boolean,
    @SerializedName("is_kyrgyzcha_activated")
    val isKyrgyzchaActivated: Boolean,
    @SerializedName("is_premier_activated")
    val isPremierActivated: Boolean,
    @SerializedName("is_has_sbp_tv")
    val isHasSbpTv: Boolean
)
