package kg.beeline.data.models.network

/**
 * A value with its loading state; message is set on errors.
 */
data class Resource<out T>(val status: ResultStatus, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(ResultStatus.SUCCESS, data, null)

        fun <T> error(message: String?, data: T? = null): Resource<T> = Resource(ResultStatus.ERROR, data, message)

        fun <T> loading(data: T? = null): Resource<T> = Resource(ResultStatus.LOADING, data, null)
    }
}
