/*
 * Immutable phone number offer with prefix, full and short forms, type, and old and new prices.
 */
package kg.beeline.data.models.personification

data class Number(val prefix : String,
                  val fullMsisdn : String,
                  val msisdn : String,
                  val msisdnType : String,
                  val price: Int,
                  val newPrice: Int)
