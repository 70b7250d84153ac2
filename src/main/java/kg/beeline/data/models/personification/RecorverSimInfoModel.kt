/*
 * A title and a language tag paired with a list of dashboard Details.
 */
package kg.beeline.data.models.personification

import kg.beeline.data.models.dashboard.Details

data class RecorverSimInfoModel(
    val title: String,
    val lang: String,
    val details: List<Details>
)
