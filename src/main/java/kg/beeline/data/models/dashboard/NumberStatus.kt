/*
 * Number status flags; Gson reads b2bType and promotePayment from their snake_case JSON keys.
 */
package kg.beeline.data.models.dashboard

import com.google.gson.annotations.SerializedName

data class NumberStatus(
    val isB2B: Boolean?,
    val isM2M: Boolean?,
    @SerializedName("b2b_type")
    val b2bType: String? = null,
    @SerializedName("promote_payment")
    val promotePayment: Boolean?,
)
