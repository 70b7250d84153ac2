package common.retrofit.result

/**
 * A value that is handled once: getContentIfNotHandled gives it the first time only.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}
