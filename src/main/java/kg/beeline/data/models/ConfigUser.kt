/*
 * Holds one customer number with its access and refresh tokens.
 */
package kg.beeline.data.models

class ConfigUser (
                   val number: String,
                   val token: String,
                   val refreshToken: String
)
