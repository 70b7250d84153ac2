/*
 * Holds a product record whose name is a Naming object.
 */
package kg.beeline.data.models.dashboard

class Product(
    val id: String,
    val code: String,
    val name: Naming,
    val periodicAmount:Int,
    val periodicUnit:String,
    val allowReActivation:Boolean,
    val display_order:Int
)
