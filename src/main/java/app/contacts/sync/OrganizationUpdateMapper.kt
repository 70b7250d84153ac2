/*
 * Builds an update operation for one existing organization data row, selected by the numeric data
 * id in its metadata. Each field that Organization.hasValue accepts is written trimmed to its
 * column, and rejected fields are not written, so their stored values stay. No label is set here,
 * unlike the address, email and event mappers.
 */
package app.contacts.sync

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import app.contacts.entity.Organization

internal object OrganizationUpdateMapper : (Organization) -> ContentProviderOperation {
    override fun invoke(entity: Organization): ContentProviderOperation {
        // Parsing to Long and back keeps only numeric ids, e.g. "12" stays "12" while "abc" or a
        // missing id throws IllegalStateException.
        val dataId = entity.metadata?.dataId?.toLongOrNull()?.toString()
            ?: error("Cannot update organization without dataId in metadata")

        val builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
            .withSelection("${ContactsContract.Data._ID} = ?", arrayOf(dataId))
        // The entity's name field goes to the COMPANY column.
        if (Organization.hasValue(entity.name)) builder.withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, entity.name?.trim())
        if (Organization.hasValue(entity.jobTitle)) builder.withValue(ContactsContract.CommonDataKinds.Organization.TITLE, entity.jobTitle?.trim())
        if (Organization.hasValue(entity.departmentName)) builder.withValue(ContactsContract.CommonDataKinds.Organization.DEPARTMENT, entity.departmentName?.trim())
        if (Organization.hasValue(entity.jobDescription)) builder.withValue(ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION, entity.jobDescription?.trim())
        if (Organization.hasValue(entity.symbol)) builder.withValue(ContactsContract.CommonDataKinds.Organization.SYMBOL, entity.symbol?.trim())
        if (Organization.hasValue(entity.phoneticName)) builder.withValue(ContactsContract.CommonDataKinds.Organization.PHONETIC_NAME, entity.phoneticName?.trim())
        if (Organization.hasValue(entity.officeLocation)) builder.withValue(ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION, entity.officeLocation?.trim())
        return builder.build()
    }
}
