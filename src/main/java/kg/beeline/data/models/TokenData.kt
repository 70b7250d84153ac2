/*
 * Mutable holder of token fields; only scope, sid and subscription_id must be given, and every
 * other field defaults to null when omitted.
 */
package kg.beeline.data.models

class TokenData(
    var scope: String,
    var sid: String,
    var subscription_id: String,
    var email_verified: Boolean? = null,
    var gender: String? = null,
    var name: String? = null,
    var preferred_username: String? = null,
    var given_name: String? = null,
    var locale: String? = null,
    var family_name: String? = null,
    var email: String? = null,
)
