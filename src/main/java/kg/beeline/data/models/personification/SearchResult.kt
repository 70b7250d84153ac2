/*
 * Names three possible search outcomes; no data is attached to them.
 */
package kg.beeline.data.models.personification

enum class SearchResult {
    SELECT,
    CHOISE,
    OTHER
}
