/*
 * Builds the contacts-provider insert for a company or job entry and defines equality that ignores
 * metadata. buildInsertOperation links the row to a raw contact or an earlier batch result and
 * sets the organization MIME type. It then writes each of the seven text fields, trimmed, only
 * when the field holds non-whitespace text. The private hasText extension and the public hasValue
 * apply the same test, the latter for code outside the class.
 */
package app.contacts.entity

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import java.util.Objects

/**
 * Represents a company or organization.
 * 
 * @property name Company name
 * @property jobTitle Job title in the company
 * @property departmentName Department within the company
 * @property phoneticName Phonetic spelling of the company name
 * @property jobDescription Description of the job responsibilities
 * @property symbol Stock ticker symbol
 * @property officeLocation Office location
 */
data class Organization(
    val name: String?,
    val jobTitle: String?,
    val departmentName: String?,
    val phoneticName: String?,
    val jobDescription: String?,
    val symbol: String?,
    val officeLocation: String?,
    val metadata: Metadata?
) {
    /**
     * If every field is null or blank, the operation still inserts a row holding only the raw
     * contact link and the MIME type.
     */
    internal fun buildInsertOperation(
        rawContactId: Long? = null,
        backReference: Int = 0,
        yieldAllowed: Boolean = false
    ): ContentProviderOperation {
        return ContentProviderOperation
            .newInsert(ContactsContract.Data.CONTENT_URI).run {
                if (rawContactId != null) {
                    withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                } else {
                    // backReference is the batch index of the operation whose result supplies the
                    // raw contact id. It is read only when rawContactId is null.
                    withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, backReference)
                }
            }.run {
                if (yieldAllowed) {
                    withYieldAllowed(true)
                } else {
                    this
                }
            }
            .withValue(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
            )
            .run {
                // Example: name = " Acme " is written as COMPANY "Acme". A name of "\t" or null
                // leaves COMPANY unset.
                if (name.hasText()) {
                    // hasText has already excluded null, so ?.trim() here always yields a non-null
                    // trimmed string.
                    withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, name?.trim())
                } else {
                    this
                }
            }
            .run {
                if (jobTitle.hasText()) {
                    withValue(ContactsContract.CommonDataKinds.Organization.TITLE, jobTitle?.trim())
                } else {
                    this
                }
            }
            .run {
                if (departmentName.hasText()) {
                    withValue(ContactsContract.CommonDataKinds.Organization.DEPARTMENT, departmentName?.trim())
                } else {
                    this
                }
            }
            .run {
                if (jobDescription.hasText()) {
                    withValue(ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION, jobDescription?.trim())
                } else {
                    this
                }
            }
            .run {
                if (symbol.hasText()) {
                    withValue(ContactsContract.CommonDataKinds.Organization.SYMBOL, symbol?.trim())
                } else {
                    this
                }
            }
            .run {
                if (phoneticName.hasText()) {
                    withValue(ContactsContract.CommonDataKinds.Organization.PHONETIC_NAME, phoneticName?.trim())
                } else {
                    this
                }
            }
            .run {
                if (officeLocation.hasText()) {
                    withValue(ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION, officeLocation?.trim())
                } else {
                    this
                }
            }
            .build()
    }

    /**
     * Null and whitespace-only strings count as empty, while " x " counts as text.
     */
    private fun String?.hasText(): Boolean {
        return this?.isNotBlank() ?: false
    }

    companion object {
        /** The same test for callers outside the class. */
        fun hasValue(s: String?): Boolean = s?.isNotBlank() ?: false
    }

    // Metadata is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Organization) return false
        // Compares the seven fields untrimmed. Values that differ only by surrounding spaces are
        // unequal even though they write the same row.
        return name == other.name && jobTitle == other.jobTitle && departmentName == other.departmentName &&
            phoneticName == other.phoneticName && jobDescription == other.jobDescription &&
            symbol == other.symbol && officeLocation == other.officeLocation
    }

    /**
     * Hashes the same seven fields as equals.
     */
    override fun hashCode(): Int =
        Objects.hash(name, jobTitle, departmentName, phoneticName, jobDescription, symbol, officeLocation)
}
