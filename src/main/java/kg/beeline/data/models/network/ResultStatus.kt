package kg.beeline.data.models.network

/**
 * The three states a Resource can hold; BaseFragment.onObserver switches on them.
 */
enum class ResultStatus {
    SUCCESS,
    LOADING,
    ERROR
}
