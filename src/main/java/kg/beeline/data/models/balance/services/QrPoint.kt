/*
 * Describes one QR payment point read from JSON with Gson, where SerializedName binds each
 * property to its key, mixing camelCase keys such as createdDate with snake_case ones such as
 * point_name.
 */
package kg.beeline.data.models.balance.services

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor; Gson uses it, leaving
 * the three flags false when their keys are absent, though an explicit JSON null still sets them
 * null.
 */
data class QrPoint(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("createdDate")
    var createdDate: String? = null,
    @SerializedName("amount")
    var amount: Float? = null,
    @SerializedName("requisite")
    var requisite: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("point_name")
    var pointName: String? = null,
    @SerializedName("comment")
    var comment: String? = null,
    @SerializedName("merchant_name")
    var merchantName: String? = null,
    @SerializedName("service_id")
    var serviceId: Int? = null,
    @SerializedName("ewallet_service_id")
    var ewalletServiceId: Int? = null,
    @SerializedName("is_deleted")
    var isDeleted: Boolean? = false,
    @SerializedName("is_requisite_editable")
    var isRequisiteEditable: Boolean? = false,
    @SerializedName("is_amount_editable")
    var isAmountEditable: Boolean? = false
)
