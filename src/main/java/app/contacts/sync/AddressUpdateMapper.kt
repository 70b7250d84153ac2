/*
 * Builds an update operation for one existing postal address data row, selected by the numeric
 * data id in the address metadata. Each address part for which hasText returns true is written
 * trimmed, and the other parts are not written, so their stored columns stay as they are. The
 * label pair from AddressLabels is added last, whatever parts were written.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import app.contacts.entity.PostalAddress
import app.contacts.label.AddressLabels
import app.net.addLabel
import app.net.hasText

internal object AddressUpdateMapper : (PostalAddress) -> ContentProviderOperation {
    override fun invoke(entity: PostalAddress): ContentProviderOperation {
        val labelPair = AddressLabels.pairOf(entity.label.type, entity.label.customLabel)
        // Parsing to Long and back keeps only numeric ids and normalises them, e.g. "007" becomes
        // "7"; a missing or non-numeric id throws IllegalStateException through error().
        val dataId = entity.metadata?.dataId?.toLongOrNull()?.toString()
            ?: error("Cannot update address without dataId in metadata")

        // The id goes in as a bound argument, so the selection matches exactly one data row by
        // _ID.
        val builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
            .withSelection("${ContactsContract.Data._ID} = ?", arrayOf(dataId))

        if (entity.formatted.hasText()) builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, entity.formatted?.trim())
        if (entity.street.hasText()) builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET, entity.street?.trim())
        if (entity.poBox.hasText()) builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.POBOX, entity.poBox?.trim())
        if (entity.neighborhood.hasText()) builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD, entity.neighborhood?.trim())
        if (entity.city.hasText()) builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY, entity.city?.trim())
        // The entity's state field is stored in the REGION column.
        if (entity.state.hasText()) builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.REGION, entity.state?.trim())
        if (entity.postalCode.hasText()) builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, entity.postalCode?.trim())
        if (entity.country.hasText()) builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, entity.country?.trim())

        builder.addLabel(labelPair)
        return builder.build()
    }
}
