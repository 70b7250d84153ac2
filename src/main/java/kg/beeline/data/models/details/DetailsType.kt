/*
 * Categories of detail events, including a SHOW_ALL entry.
 */
package kg.beeline.data.models.details

enum class DetailsType {
    SHOW_ALL, INTERNET, MESSAGES, SUBSCRIPTION, CALLS, BALANCE_KG, REFILL, INCOME_CALLS, INCOME_MESSAGES
}
