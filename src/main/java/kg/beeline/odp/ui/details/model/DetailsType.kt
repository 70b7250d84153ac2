package kg.beeline.odp.ui.details.model

/**
 * Categories that filter options point to through DetailFilterModel.type.
 */
enum class DetailsType {
    SHOW_ALL,
    INTERNET,
    MESSAGES,
    SUBSCRIPTION,
    CALLS,
    BALANCE_KG,
    REFILL,
    INCOME_CALLS,
    INCOME_MESSAGES
}
