package kg.beeline.data.common

/**
 * Opens the sign-in or the main screen; the app implements it.
 */
interface UserAuthNavigator {
    fun startAuthorization()
    fun startMain()
}
