/*
 * Holds one payment response as strings, each defaulting to null except pgRedirectUrl, which every
 * constructor call must supply.
 */
package kg.beeline.data.models.freedomPay

data class FreedomModel(
    val pgStatus: String? = null,
    val pgSalt: String? = null,
    val pgSig: String? = null,
    val pgErrorCode: String? = null,
    val pgErrorDescription: String? = null,
    val pgPaymentId: String? = null,
    val pgMerchantId: String? = null,
    val pgOrderId: String? = null,
    val pgRedirectUrl: String,
    val pgType: String? = null,
)
