/*
 * Status of an automatic payment, one of two values: ACTIVE or IN_ACTIVE.
 */
package kg.beeline.data.enums

enum class AutoPaymentStatusEnum {
    ACTIVE,
    IN_ACTIVE
}
