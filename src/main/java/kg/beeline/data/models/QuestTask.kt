/*
 * Holds one quest level: Int display fields, prizeTitle as text.
 */
package kg.beeline.data.models

data class QuestTask(
    val level: Int,
    val imageSrc: Int,
    val title: Int,
    val subtitle: Int,
    val btnText: Int,
    val congrats: Int,
    val prizeTitle: String
)
