/*
 * Wraps a single non-null isdn string in its own type.
 */
package kg.beeline.data.models

class MegogoMsisdn(
        val isdn: String
)
