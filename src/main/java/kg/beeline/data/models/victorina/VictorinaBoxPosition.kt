/*
 * Wraps a single integer index as a typed value with data-class equality.
 */
package kg.beeline.data.models.victorina

data class VictorinaBoxPosition(val index : Int)
