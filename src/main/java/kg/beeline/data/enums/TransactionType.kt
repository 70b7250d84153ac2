/*
 * Two transaction kinds, telling a top-up apart from an auto payment.
 */
package kg.beeline.data.enums

enum class TransactionType {
    TOP_UP,
    AUTO_PAYMENT
}
