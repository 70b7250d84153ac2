/*
 * Builds the contacts-provider insert for a postal address and defines equality and a printed form
 * for it. buildInsertOperation links the row to a raw contact or to an earlier batch result and
 * sets the structured-postal MIME type. It writes each of the eight text fields, trimmed, only
 * when hasText from app.net accepts it. Finally it adds the label pair that AddressLabels.pairOf
 * resolves from the label's type and custom text. Equality and hashing skip metadata, while
 * toString includes it.
 */
package app.contacts.entity

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import app.contacts.label.AddressLabels
import app.contacts.label.TypeLabel
import app.net.addLabel
import app.net.hasText
import java.util.Objects

/**
 * Represents a postal address.
 * 
 * @property formatted Pre-formatted address
 * @property label Type with optional custom text
 * @property street Street address
 * @property city City or municipality
 * @property state State, province, or region
 * @property postalCode ZIP or postal code
 * @property country Country name
 * @property poBox PO Box or similar postal delivery identifier
 * @property neighborhood Neighborhood or area name
 */
data class PostalAddress(
    val formatted: String?,
    val label: TypeLabel,
    val street: String?,
    val city: String?,
    val state: String?,
    val postalCode: String?,
    val country: String?,
    val poBox: String?,
    val neighborhood: String?,
    val metadata: Metadata?
) {
    internal fun buildInsertOperation(
        rawContactId: Long? = null,
        backReference: Int = 0,
        yieldAllowed: Boolean = false
    ): ContentProviderOperation {

        // The label pair is resolved before the builder chain starts and is attached last, after
        // all address parts.
        val labelPair = AddressLabels.pairOf(this.label.type, this.label.customLabel)
        return ContentProviderOperation
            .newInsert(ContactsContract.Data.CONTENT_URI)
            .run {
                if (rawContactId != null) {
                    withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                } else {
                    // Reached only when rawContactId is null. backReference must then index the
                    // batch operation that created the raw contact.
                    withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, backReference)
                }
            }
            .run {
                if (yieldAllowed) {
                    withYieldAllowed(true)
                } else {
                    this
                }
            }
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
            .run {
                // The formatted address and the separate parts are written independently, so both
                // may be present on the same row.
                if (formatted.hasText()) {
                    withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, formatted?.trim())
                } else {
                    this
                }
            }
            .run {
                if (street.hasText()) {
                    withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET, street?.trim())
                } else {
                    this
                }
            }
            .run {
                if (poBox.hasText()) {
                    withValue(ContactsContract.CommonDataKinds.StructuredPostal.POBOX, poBox?.trim())
                } else {
                    this
                }
            }
            .run {
                if (city.hasText()) {
                    withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY, city?.trim())
                } else {
                    this
                }
            }
            .run {
                if (state.hasText()) {
                    // The state property is stored in the REGION column.
                    withValue(ContactsContract.CommonDataKinds.StructuredPostal.REGION, state?.trim())
                } else {
                    this
                }
            }
            .run {
                if (postalCode.hasText()) {
                    withValue(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, postalCode?.trim())
                } else {
                    this
                }
            }
            .run {
                if (neighborhood.hasText()) {
                    withValue(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD, neighborhood?.trim())
                } else {
                    this
                }
            }
            .run {
                if (country.hasText()) {
                    withValue(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, country?.trim())
                } else {
                    this
                }
            }
            .apply {
                // addLabel runs inside apply, so the builder itself, not addLabel's result,
                // continues on to build().
                addLabel(labelPair)
            }
            .build()
    }

    // Metadata is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostalAddress) return false
        // Fields are compared untrimmed. So " Main St" and "Main St" make unequal addresses,
        // though both write STREET "Main St".
        return formatted == other.formatted && label == other.label && street == other.street &&
            city == other.city && state == other.state && postalCode == other.postalCode &&
            country == other.country && poBox == other.poBox && neighborhood == other.neighborhood
    }

    /**
     * Hashes the same nine fields as equals, leaving out metadata.
     */
    override fun hashCode(): Int =
        Objects.hash(formatted, label, street, city, state, postalCode, country, poBox, neighborhood)

    /**
     * Replaces the data-class form: it prints the name Address rather than PostalAddress, and
     * unlike equals and hashCode it includes metadata.
     */
    override fun toString(): String =
        "Address(formatted=$formatted, label=$label, street=$street, city=$city, state=$state, " +
            "postalCode=$postalCode, country=$country, poBox=$poBox, neighborhood=$neighborhood, metadata=$metadata)"
}
