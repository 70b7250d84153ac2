/*
 * Carries login credentials alongside fixed grant_type, client_id and scope values.
 */
package kg.beeline.data.models.auth

/**
 * The three defaults are private, so callers supply only username and password.
 */
class LoginBody(
    val username: String,
    val password: String,
    private val grant_type: String = "password",
    private val client_id: String = "mobile",
    private val scope: String = "profile",
)
