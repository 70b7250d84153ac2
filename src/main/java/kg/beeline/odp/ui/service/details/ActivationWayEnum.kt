/*
 * Three constants that Gson maps to and from lowercase JSON strings.
 */
package kg.beeline.odp.ui.service.details

import com.google.gson.annotations.SerializedName

enum class ActivationWayEnum {
    @SerializedName("ussd")
    USSD,
    @SerializedName("cvm")
    CVM,
    @SerializedName("api")
    API
}
