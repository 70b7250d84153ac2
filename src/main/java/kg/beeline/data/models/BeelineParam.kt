/*
 * Key/value pair for an event parameter. The value may be of any type or null.
 */
package kg.beeline.data.models

class BeelineParam(
        val key: String,
        val value: Any?
)
