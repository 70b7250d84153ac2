/*
 * Holds a subscription's active and trial flags, each null when absent.
 */
package kg.beeline.data.models

import com.google.gson.annotations.SerializedName

data class SubscriptionStatus(
    var isActive: Boolean? = null,
    @SerializedName(value = "isTrial", alternate = ["isTrialAvailable"])
    val isTrial: Boolean? = null,
)
