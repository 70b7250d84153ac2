/*
 * Wraps a single non-null preRegistration flag in its own type.
 */
package kg.beeline.data.models

class PredregState(
        val preRegistration: Boolean
)
