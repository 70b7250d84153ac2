/*
 * Carries a required user token string and an optional login, with no behaviour.
 */
package kg.beeline.data.models.digital_tariff

class YandexToken(
    val userToken: String,
    val login: String? = null
)
