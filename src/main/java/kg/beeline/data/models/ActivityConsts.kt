/*
 * Holds the class name string of the authorization screen for lookup by name.
 */
package kg.beeline.data.models

object ActivityConsts {
    @JvmField
    val AuthorizationActivity: String = "ui.auth.AuthorizationActivity"
}
