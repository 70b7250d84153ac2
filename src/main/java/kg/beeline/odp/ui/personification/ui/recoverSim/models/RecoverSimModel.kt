/*
 * Carries SIM-recovery input; the ICC number and eSIM flag may be null.
 */
package kg.beeline.odp.ui.personification.ui.recoverSim.models

data class RecoverSimModel(
    val lostMsisdn: String,
    val contactPhoneNumber: String,
    val iccNumber: String?,
    val isEmbeddedSim: Boolean?
)
