/*
 * Holds a tariff group with a required numeric id, an optional title and an optional order value.
 */
package kg.beeline.data.models.personification

data class TariffGroup(val id: Int, val title: String?, val order: Int?)
