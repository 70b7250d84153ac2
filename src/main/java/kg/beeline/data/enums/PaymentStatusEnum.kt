/*
 * Three payment states: still in progress, finished with success, or ended in error.
 */
package kg.beeline.data.enums

enum class PaymentStatusEnum {
    IN_PROGRESS,
    SUCCESS,
    ERROR
}
