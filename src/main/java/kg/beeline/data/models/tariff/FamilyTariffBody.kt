/*
 * Generic response wrapper holding a result code, a message and a payload, all nullable.
 */
package kg.beeline.data.models.tariff

data class FamilyTariffBody<out T>(
        val resultCode: Int?,
        val resultMessage: String?,
        val resultData: T?)
