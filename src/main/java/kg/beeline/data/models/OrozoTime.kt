/*
 * Holds suhoor and iftar times with their date, all as plain strings.
 */
package kg.beeline.data.models

data class OrozoTime(val suhoorTime: String, val iftarTime: String, val date : String)
