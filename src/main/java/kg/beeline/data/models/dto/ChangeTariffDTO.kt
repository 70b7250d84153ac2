/*
 * Builds a tariff-change payload whose default package list holds one PackagesDTO with the same
 * code.
 */
package kg.beeline.data.models.dto

data class ChangeTariffDTO(
    val code: String,
    val channel: String = "MYBEELINE",
    val packages: List<PackagesDTO> = listOf(PackagesDTO(code = code))
)
