/*
 * Holds one nullable package code, which ChangeTariffDTO fills from its own code by default.
 */
package kg.beeline.data.models.dto

data class PackagesDTO(
    val code: String?
)
