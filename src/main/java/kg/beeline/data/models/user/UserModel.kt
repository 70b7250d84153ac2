/*
 * Holds a subscriber's access and refresh tokens with lifetimes, plus optional profile fields
 * defaulting to null.
 */
package kg.beeline.data.models.user

/**
 * Every property is mutable; isCurrent defaults to true.
 */
data class UserModel(
    var msisdn: String,
    var access_token: String,
    var expires_in: Long,
    var refresh_expires_in: Long,
    var refresh_token: String,
    var subscription_id: String,
    var gender: String? = null,
    var name: String? = null,
    var locale: String? = null,
    var family_name: String? = null,
    var email: String? = null,
    var isCurrent: Boolean = true,
    var userName: String = ""
)
