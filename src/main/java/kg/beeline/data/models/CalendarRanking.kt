package kg.beeline.data.models

/**
 * msisdn is kept as a String, so leading zeros or a plus sign are preserved.
 */
data class CalendarRanking(
    val msisdn: String, // номер
    val score: Double, //очки юзера
)
