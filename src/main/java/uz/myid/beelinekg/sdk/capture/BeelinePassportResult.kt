package uz.myid.beelinekg.sdk.capture

/**
 * Document fields read during the verification flow.
 *
 * @property pinfl Personal identification number read from the document, when available.
 * @property document Document number returned by the verification flow.
 * @property lastName Family name from the document.
 * @property firstName Given name from the document.
 * @property birthDate Date of birth as presented in the document.
 * @property expiryDate Document expiry date as presented in the document.
 * @property countryCode Country code returned for the document.
 * @property mrz Machine-readable zone text, when the document produces one.
 */
data class BeelinePassportResult(
    val pinfl: String = "",
    val document: String = "",
    val lastName: String = "",
    val firstName: String = "",
    val birthDate: String = "",
    val expiryDate: String = "",
    val countryCode: String = "",
    val mrz: String = ""
)
