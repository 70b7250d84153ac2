/*
 * Holds an offer's ids, names, type and list position, all non-null.
 */
package kg.beeline.data.models

class Offer(
        val id: Long,
        val offer_id: Long,
        val offer_type_name: String,
        val offer_name: String,
        val position: Int,
        val action_type_name : String

)
