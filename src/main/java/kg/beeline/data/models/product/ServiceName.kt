/*
 * Holds one text in four languages, each nullable and mutable.
 */
package kg.beeline.data.models.product

data class ServiceName(
    var en: String? = null,
    var ky: String? = null,
    var ru: String? = null,
    var uz: String? = null
)
