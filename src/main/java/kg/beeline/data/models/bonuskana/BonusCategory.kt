/*
 * Groups bonuses under a title; the bonus list can be replaced after construction.
 */
package kg.beeline.data.models.bonuskana

data class BonusCategory(
    val title: String,
    var bonuses: List<Bonus>
)
