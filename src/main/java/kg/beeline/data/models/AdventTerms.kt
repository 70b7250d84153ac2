/*
 * Immutable holder for a single terms description text.
 */
package kg.beeline.data.models

data class AdventTerms(val description: String)
