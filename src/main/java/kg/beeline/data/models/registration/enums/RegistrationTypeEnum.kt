/*
 * Pairs each registration flow constant with a string value, and Serializable lets the constant be
 * passed inside Java-serialized containers.
 */
package kg.beeline.data.models.registration.enums

import java.io.Serializable

enum class RegistrationTypeEnum(val value: String) : Serializable {
    RECOVER_SIM("RecoverSim"),
    ORDER_SIM("OrderSim"),
    REGISTRATION("Registration"),
    REGISTRATION_ESIM("RegistrationEsim"),
    REGISTRATION_REAPED("RegistrationReaped")
}
