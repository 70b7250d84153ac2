/*
 * Holds an amount and a points value for one fee category.
 */
package kg.beeline.data.models.details

data class CallDetailsDTO(val amount: Double, val points: Double)
