/*
 * Immutable value holder in which only the ICC number and embedded flag may be null.
 */
package kg.beeline.data.models.registration

data class SimRecoveryModel(
    val lostMsisdn: String,
    val contactPhoneNumber: String,
    val iccNumber: String?,
    val isEmbeddedSim: Boolean?,
    val isUserAgreement: Boolean,
)
