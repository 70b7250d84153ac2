/*
 * Groups the parts of a foreign address, all required, non-null and read-only.
 */
package kg.beeline.data.models.registration

class ForeignAddressData (
    val region: String,
    val city: String,
    val street: String,
    val house: String,
    val contactNumber: String,
    val country:String
)
