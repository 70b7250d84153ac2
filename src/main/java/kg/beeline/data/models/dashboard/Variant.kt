/*
 * Holds one variant; only trial_text is optional.
 */
package kg.beeline.data.models.dashboard

class Variant (
    val title: String,
    val price: String,
    val period: String,
    val serviceCode: String,
    val trial_text: String? = null
) {
    /**
     * Quotes the four strings but not trial_text, so a null prints as trial_text=null.
     */
    override fun toString(): String {
        return "VariantEntity(title='$title', price='$price', period='$period', serviceCode='$serviceCode', trial_text=$trial_text)"
    }
}
